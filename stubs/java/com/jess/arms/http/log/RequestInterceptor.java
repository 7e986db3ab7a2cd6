// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.http.log;

import android.support.annotation.Nullable;
import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the GlobalHttpHandler around each call: onHttpRequestBefore on the request, then
 * onHttpResultResponse with the text body of the response. Logs calls at the configured level.
 */
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";
    private final GlobalHttpHandler mHandler;
    private final Level printLevel;

    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, Level printLevel) {
        this.mHandler = handler;
        this.printLevel = printLevel == null ? Level.ALL : printLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) request = mHandler.onHttpRequestBefore(chain, request);
        // MVPArms logs through its FormatPrinter and decodes gzip or deflate response bodies
        // before handing them on. This stub writes single debug lines with android.util.Log and
        // reads the body text without decoding it.
        if (printLevel == Level.REQUEST || printLevel == Level.ALL) {
            Log.d(TAG, request.method() + " " + request.url() + " " + request.headers());
        }
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String text = null;
        if (body != null && isText(body.contentType())) {
            text = response.peekBody(Long.MAX_VALUE).string();
        }
        if (printLevel == Level.RESPONSE || printLevel == Level.ALL) {
            Log.d(TAG, response.code() + " " + request.url() + " " + text);
        }
        if (mHandler != null) response = mHandler.onHttpResultResponse(text, chain, response);
        return response;
    }

    private static boolean isText(@Nullable MediaType type) {
        if (type == null) return true;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("plain") || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
