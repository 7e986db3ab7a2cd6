// Stand-in for the RxWebSocket library (com.dhh.websocket), not served: only the members this app calls.
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;
import rx.Subscriber;

public abstract class WebSocketSubscriber extends Subscriber<WebSocketInfo> {

    @Override
    public final void onNext(WebSocketInfo info) {
        if (info.isOnOpen()) {
            onOpen(info.getWebSocket());
        } else if (info.getStringMsg() != null) {
            onMessage(info.getStringMsg());
        } else if (info.getByteStringMsg() != null) {
            onMessage(info.getByteStringMsg());
        } else if (info.isOnReconnect()) {
            onReconnect();
        } else if (info.isOnClose()) {
            onClose();
        }
    }

    protected void onOpen(WebSocket webSocket) {
    }

    protected void onMessage(String text) {
    }

    protected void onMessage(ByteString bytes) {
    }

    protected void onReconnect() {
    }

    protected void onClose() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
