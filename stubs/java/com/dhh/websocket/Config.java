// Stand-in for the RxWebSocket library (com.dhh.websocket), not served: only the members this app calls.
package com.dhh.websocket;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Config {
    long reconnectInterval = 1;
    TimeUnit reconnectIntervalTimeUnit = TimeUnit.SECONDS;
    boolean showLog;
    String logTag = "RxWebSocket";
    OkHttpClient client = new OkHttpClient();

    public static class Builder {
        private final Config config = new Config();

        public Builder setShowLog(boolean showLog) {
            config.showLog = showLog;
            return this;
        }

        public Builder setShowLog(boolean showLog, String logTag) {
            config.showLog = showLog;
            config.logTag = logTag;
            return this;
        }

        public Builder setReconnectInterval(long reconnectInterval, TimeUnit reconnectIntervalTimeUnit) {
            config.reconnectInterval = reconnectInterval;
            config.reconnectIntervalTimeUnit = reconnectIntervalTimeUnit;
            return this;
        }

        public Config build() {
            return config;
        }
    }
}
