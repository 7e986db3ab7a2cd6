// Stand-in for the RxWebSocket library (com.dhh.websocket), not served: only the members this app calls.
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

/** One event of a connection: opened, a text or binary message, reconnecting, or closed. */
public class WebSocketInfo {
    private final WebSocket webSocket;
    private final String stringMsg;
    private final ByteString byteStringMsg;
    private final boolean onOpen;
    private final boolean onReconnect;
    private final boolean onClose;

    WebSocketInfo(WebSocket webSocket, String stringMsg, ByteString byteStringMsg, boolean onOpen, boolean onReconnect, boolean onClose) {
        this.webSocket = webSocket;
        this.stringMsg = stringMsg;
        this.byteStringMsg = byteStringMsg;
        this.onOpen = onOpen;
        this.onReconnect = onReconnect;
        this.onClose = onClose;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String getStringMsg() {
        return stringMsg;
    }

    public ByteString getByteStringMsg() {
        return byteStringMsg;
    }

    public boolean isOnOpen() {
        return onOpen;
    }

    public boolean isOnReconnect() {
        return onReconnect;
    }

    public boolean isOnClose() {
        return onClose;
    }
}
