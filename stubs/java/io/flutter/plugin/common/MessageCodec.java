// Stand-in for Flutter's old embedding (io.flutter), not served: only the members this app calls.
package io.flutter.plugin.common;

/** How a channel's messages of type T are encoded; the host's part receives the values themselves. */
public interface MessageCodec<T> {
}
