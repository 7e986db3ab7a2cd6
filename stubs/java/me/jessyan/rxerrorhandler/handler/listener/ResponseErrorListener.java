// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), not served: only the members this app calls.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

/** What is done with a stream's error. */
public interface ResponseErrorListener {
    void handleResponseError(@NonNull Context context, @NonNull Throwable t);

    /** Logs the error; used when the app gives no listener. */
    ResponseErrorListener EMPTY = (context, t) -> Log.w("RxErrorHandler", "Unhandled stream error", t);
}
