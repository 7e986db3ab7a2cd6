/*
 * Attaches the stored auth token to outgoing requests and reacts to the server's auth error codes
 * in responses. onHttpRequestBefore adds the token from Hawk's key_token. onHttpResultResponse
 * parses the body as a BaseResponse. For code 10101 it obtains a fresh token through resolveToken
 * and replays the request; codes 10100 and 10103 log the user out. key_new_token holds the token
 * from the latest refresh and is cleared before each refresh attempt.
 */
package com.tortetia.zhijia.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.RefreshTokenResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenHttpHandler implements com.jess.arms.http.GlobalHttpHandler {
    private Context context;

    public TokenHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public Response onHttpResultResponse(String json, Interceptor.Chain chain, Response response) {
        BaseResponse data = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).gson().fromJson(json, BaseResponse.class);

        // key_new_token is cleared first, so resolveToken makes a fresh refresh call instead of
        // reusing a token from an earlier refresh.
        if (null != data && data.getCode() == 10101){
            com.orhanobut.hawk.Hawk.put("key_new_token","");
            try {
                String token = resolveToken(context);

                // Null or empty means there is no stored login token or the refresh failed, so the
                // user is logged out and the original response passes through.
                if (TextUtils.isEmpty(token)) {
                    AppUtils.logout("身份已过期，请重新登录");
                    return response;
                }
                // The request is rebuilt with the new token and sent on a new default
                // OkHttpClient. That client has none of the app's interceptors, so this handler
                // does not run again for the retry.
                Request request = chain.request().newBuilder()
                        .header("x-auth-token",token)
                        .header("Accept", "application/json;version=1.2")
                        .build();

                OkHttpClient client = new OkHttpClient();
                Response execute = client.newCall(request).execute();
                // On 200 the retry body is read once and wrapped back into the original response,
                // keeping its status and headers. For example, a retry returning {"code":0} yields
                // the first response carrying that body. Any other status returns the retry
                // response unchanged.
                if (execute.code() == 200) {
                    ResponseBody body = execute.body();
                    String s = body.string();
                    MediaType mediaType = body.contentType();
                    execute = response.newBuilder().body(ResponseBody.create(mediaType, s)).build();
                }
                return execute;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("GlobalHttpHandlerImpl", "刷新token失败，error:" + e.getMessage());
                return response;
            }
        }else if (null != data && data.getCode() == 10100) {
            // 10100 logs out with a fixed message and 10103 with the server's message. Any other
            // code, or a body that parsed to null, returns the response untouched.
            AppUtils.logout("身份已过期，请重新登录");
        } else if (null != data && data.getCode() == 10103){
            AppUtils.logout(data.getMessage());
        }
        return response;
    }

    @Override
    @NonNull
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // Both headers replace any existing value; when no token is stored, x-auth-token is sent
        // empty.
        return chain.request().newBuilder()
                .header("x-auth-token", com.orhanobut.hawk.Hawk.get("key_token", ""))
                .header("Accept-Language", "zh-CN,zh;q=0.9")
                .build();
    }


    /**
     * Being static synchronized, this method serializes refreshes across all handler instances. It
     * returns null when no login token is stored. If key_new_token already holds a token, for
     * example one stored by a refresh that finished while this caller waited for the lock, that
     * token is returned without a network call. Otherwise refreshToken is called, blocking the
     * calling thread. A non-empty token is saved as both key_token and key_new_token; any other
     * result clears key_new_token and yields null.
     */
    private static synchronized String resolveToken(Context context) throws IOException {
        String tokenValue = (String) com.orhanobut.hawk.Hawk.get("key_token");
        if (TextUtils.isEmpty(tokenValue)) {
            return null;
        }
        String newToken = (String) com.orhanobut.hawk.Hawk.get("key_new_token");
        if (TextUtils.isEmpty(newToken)) {
            RefreshTokenResponse entity = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
                    .obtainRetrofitService(ZhijiaApi.class)
                    .refreshToken()
                    .blockingFirst();
            if (entity.isSuccessed() && null != entity.getData() && !TextUtils.isEmpty(entity.getData().getToken())) {
                com.orhanobut.hawk.Hawk.put("key_token", entity.getData().getToken());
                com.orhanobut.hawk.Hawk.put("key_new_token", entity.getData().getToken());
                return entity.getData().getToken();
            }else com.orhanobut.hawk.Hawk.put("key_new_token","");
            return null;
        } else {
            return newToken;
        }
    }
}
