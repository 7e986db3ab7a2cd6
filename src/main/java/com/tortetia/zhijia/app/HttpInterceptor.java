/*
 * An OkHttp interceptor that passes each request on unchanged and writes one Timber debug line per
 * completed call.
 */
package com.tortetia.zhijia.app;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each request's method, URL and answer code.
 */
public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Reached only when proceed returns, so a call that throws logs nothing.
        timber.log.Timber.d("%s %s -> %d", chain.request().method(), chain.request().url(), response.code());
        return response;
    }
}
