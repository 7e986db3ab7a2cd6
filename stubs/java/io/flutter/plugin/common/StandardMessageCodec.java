// Stand-in for Flutter's old embedding (io.flutter), not served: only the members this app calls.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
}
