// Stand-in for Flutter's old embedding (io.flutter), not served: only the members this app calls.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public final class BasicMessageChannel<T> {

    private final FlutterView messenger;
    private final String name;

    public BasicMessageChannel(FlutterView messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(T message) {
        messenger.send(name, message);
    }
}
