// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), not served: only the members this app calls.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** Hands the errors of the app's streams to one listener. */
public final class RxErrorHandler {
    private final Context mContext;
    private final ResponseErrorListener mResponseErrorListener;

    private RxErrorHandler(Builder builder) {
        this.mContext = builder.context;
        this.mResponseErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void handleError(Throwable t) {
        mResponseErrorListener.handleResponseError(mContext, t);
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener responseErrorListener = ResponseErrorListener.EMPTY;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        /**
         * With no listener given this stub falls back to EMPTY, which logs; the library's build
         * throws IllegalStateException when none was set.
         */
        public RxErrorHandler build() {
            if (context == null) throw new IllegalStateException("Context is required");
            return new RxErrorHandler(this);
        }
    }
}
