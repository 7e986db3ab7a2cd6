/*
 * Supplies the framework's global setup: network options, the image loader, the response handler
 * and the lifecycle callbacks. applyOptions sets the base URL, turns framework HTTP logging off,
 * installs GlideImageLoader, TokenHttpHandler and HttpInterceptor, and routes the Retrofit, Gson,
 * OkHttp and RxCache hooks to the private configure methods. The inject methods add
 * AppLifecycleImpl, AppActivityCallbacks and a fragment callback to the framework's lists. The
 * nested trust manager and createSslSocketFactory build TLS settings backed by the platform's
 * default certificate checks.
 */
package com.tortetia.zhijia.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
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

public class GlobalConfiguration implements com.jess.arms.integration.ConfigModule {
    /**
     * Set by createSslSocketFactory; it is null until that method has run.
     */
    TrustAllManager trustManager;
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder configBuilder) {
        configBuilder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        // TokenHttpHandler is the global handler that attaches auth tokens to requests and reacts
        // to auth error codes in responses.
        configBuilder.baseurl("http://server.example:80/")
                .imageLoaderStrategy(new GlideImageLoader())
                .globalHttpHandler(new TokenHttpHandler(context))
                .addInterceptor(new HttpInterceptor())
                .retrofitConfiguration((com.jess.arms.di.module.ClientModule.RetrofitConfiguration) (context1, builder) -> {
                    configureRetrofit(context1, builder);
                })
                .gsonConfiguration((com.jess.arms.di.module.AppModule.GsonConfiguration) (context1, builder) -> {
                    configureGson(context1, builder);
                })
                .okhttpConfiguration((com.jess.arms.di.module.ClientModule.OkhttpConfiguration) (context1, builder) -> {
                    configureOkHttp(context1, builder);
                })
                .rxCacheConfiguration((context1, rxCacheBuilder) -> {
                    return configureRxCache(context1, rxCacheBuilder);
                });
    }


    @Override
    public void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycleImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new AppActivityCallbacks());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Every fragment is set to be retained across configuration changes. BaseFragment
                // subclasses that opt in are registered with EventBus, and the unregister in
                // onFragmentDestroyed matches it.
                f.setRetainInstance(true);
                if (f instanceof com.jess.arms.base.BaseFragment && ((com.jess.arms.base.BaseFragment) f).useEventBus()) {
                    EventBus.getDefault().register(f);
                }
            }

            // In the main process the RefWatcher fetched from the app component's extras is the
            // RefWatcher.DISABLED that AppLifecycleImpl stored.
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                ((RefWatcher) com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName())).watch(f);
                if (f instanceof com.jess.arms.base.BaseFragment && ((com.jess.arms.base.BaseFragment) f).useEventBus()) {
                    EventBus.getDefault().unregister(f);
                }
            }
        });
    }

    private static void configureRetrofit(Context context, Retrofit.Builder builder) {

    }

    private static void configureGson(Context context, GsonBuilder builder) {
        // serializeNulls writes null fields as JSON null instead of omitting them; complex map
        // keys are written as key/value arrays instead of through toString.
        builder.serializeNulls().enableComplexMapKeySerialization();
    }

    private static io.rx_cache2.internal.RxCache configureRxCache(Context context, io.rx_cache2.internal.RxCache.Builder rxCacheBuilder) {
        // Lets RxCache serve expired data when the loader cannot supply fresh data; the builder is
        // not built here and null is returned.
        rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    private void configureOkHttp(Context context, OkHttpClient.Builder builder) {

        // Sets 30-second write and read timeouts. ProgressManager and RetrofitUrlManager then hook
        // into the same builder for transfer-progress tracking and runtime base-URL switching.
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        me.jessyan.progressmanager.ProgressManager.getInstance().with(builder);
        RetrofitUrlManager.getInstance().with(builder);
    }

    /**
     * Delegates every check to the platform's default X509 trust manager, so certificates are
     * validated against the system trust store.
     */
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
                // getAcceptedIssuers cannot throw, so a lookup failure yields an empty issuer
                // list.
                return new X509Certificate[0];
            }
        }

        /**
         * A new factory is created on each call, and initializing it with a null KeyStore loads
         * the system default trust store. The first X509TrustManager found is used. Any lookup
         * failure surfaces as a CertificateException, so callers see a single exception type.
         */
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

    /**
     * Builds a TLS socket factory around a new trust manager and keeps that manager in
     * trustManager; on any exception it prints the trace and returns null.
     */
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
