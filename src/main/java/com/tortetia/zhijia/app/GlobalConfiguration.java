package com.tortetia.zhijia.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.jess.arms.a.b.n;
import com.jess.arms.http.log.RequestInterceptor;
import com.squareup.leakcanary.RefWatcher;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;

public class GlobalConfiguration implements com.jess.arms.b.e {
    TrustAllManager trustManager;
    @Override
    public void a(Context context, n.a_2 configBuilder) {
        configBuilder.a(RequestInterceptor.Level.NONE);
        configBuilder.a("http://server.example:80/")
                .a(new GlideImageLoader())
                .a(new TokenHttpHandler(context))
                .a(new HttpInterceptor())
                .a((com.jess.arms.a.b.a_2.a_3) (context1, builder) -> {
                    configureRetrofit(context1, builder);
                })
                .a((com.jess.arms.a.b.f.b_2) (context1, builder) -> {
                    configureGson(context1, builder);
                })
                .a((com.jess.arms.a.b.f.a_2) (context1, builder) -> {
                    configureOkHttp(context1, builder);
                })
                .a((context1, rxCacheBuilder) -> {
                    return configureRxCache(context1, rxCacheBuilder);
                });
    }


    @Override
    public void a(Context context, List<com.jess.arms.base.a.e> lifecycles) {
        lifecycles.add(new AppLifecycleImpl());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new AppActivityCallbacks());
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                f.setRetainInstance(true);
                if (f instanceof com.jess.arms.base.d && ((com.jess.arms.base.d) f).j()) {
                    EventBus.getDefault().register(f);
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                ((RefWatcher) com.jess.arms.c.a_2.b(f.getActivity()).i().a(RefWatcher.class.getName())).watch(f);
                if (f instanceof com.jess.arms.base.d && ((com.jess.arms.base.d) f).j()) {
                    EventBus.getDefault().unregister(f);
                }
            }
        });
    }

    private static void configureRetrofit(Context context, Retrofit.Builder builder) {

    }

    private static void configureGson(Context context, GsonBuilder builder) {
        builder.serializeNulls().enableComplexMapKeySerialization();
    }

    private static io.rx_cache2.internal.a_2 configureRxCache(Context context, io.rx_cache2.internal.a_2.a_3 rxCacheBuilder) {
        rxCacheBuilder.a(true);
        return null;
    }

    private void configureOkHttp(Context context, OkHttpClient.Builder builder) {

        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        me.jessyan.progressmanager.b_2.a().a(builder);
        RetrofitUrlManager.getInstance().with(builder);
    }

    class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }

        private X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
                throw new KeyStoreException("No X509TrustManager available");
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
        }
    }

    public SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            trustManager = new TrustAllManager();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }
}
