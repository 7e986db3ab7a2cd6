// Stand-in for the RxWebSocket library (com.dhh.websocket), not served: only the members this app calls.
// It hands on to OkHttp's WebSocket for real: connects to the URL and delivers open, messages and close on
// the main thread; a refused handshake arrives as retrofit2.HttpException (its HTTP code), a broken
// connection is reopened after the configured interval.
package com.dhh.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import retrofit2.HttpException;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class RxWebSocket {

    private static Config config = new Config();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setConfig(Config config) {
        RxWebSocket.config = config;
    }

    /**
     * Each subscription opens its own connection, unlike the library, which shares one observable
     * per URL among its subscribers.
     */
    public static Observable<WebSocketInfo> get(final String url) {
        return Observable.create(new Observable.OnSubscribe<WebSocketInfo>() {
            @Override
            public void call(Subscriber<? super WebSocketInfo> subscriber) {
                new Connection(url, subscriber, config).open();
            }
        });
    }

    private static final class Connection extends WebSocketListener {
        private final String url;
        private final Subscriber<? super WebSocketInfo> subscriber;
        private final Config config;
        private WebSocket webSocket;

        Connection(String url, Subscriber<? super WebSocketInfo> subscriber, Config config) {
            this.url = url;
            this.subscriber = subscriber;
            this.config = config;
            subscriber.add(Subscriptions.create(() -> {
                if (webSocket != null) {
                    webSocket.close(1000, null);
                }
            }));
        }

        void open() {
            if (!subscriber.isUnsubscribed()) {
                log("connect " + url);
                webSocket = config.client.newWebSocket(new Request.Builder().url(url).build(), this);
            }
        }

        private void emit(Runnable r) {
            MAIN.post(() -> {
                if (!subscriber.isUnsubscribed()) {
                    r.run();
                }
            });
        }

        private void log(String msg) {
            if (config.showLog) {
                Log.d(config.logTag, msg);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            log("open");
            emit(() -> subscriber.onNext(new WebSocketInfo(webSocket, null, null, true, false, false)));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            log("message " + text);
            emit(() -> subscriber.onNext(new WebSocketInfo(webSocket, text, null, false, false, false)));
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            emit(() -> subscriber.onNext(new WebSocketInfo(webSocket, null, bytes, false, false, false)));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            log("closed " + code);
            emit(() -> {
                subscriber.onNext(new WebSocketInfo(webSocket, null, null, false, false, true));
                subscriber.onCompleted();
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            log("failure " + t);
            if (response != null && response.code() != 101) {
                Throwable e = response.isSuccessful() ? t
                        : new HttpException(retrofit2.Response.error(ResponseBody.create(null, ""), response));
                emit(() -> subscriber.onError(e));
            } else if (config.reconnectInterval > 0) {
                MAIN.postDelayed(() -> {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new WebSocketInfo(webSocket, null, null, false, true, false));
                        open();
                    }
                }, config.reconnectIntervalTimeUnit.toMillis(config.reconnectInterval));
            } else {
                emit(() -> subscriber.onError(t));
            }
        }
    }
}
