// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.cache.LruCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The app-wide objects, built once by BaseApplication from the GlobalConfigModule (written by hand:
 * no annotation processing).
 */
public class AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager;
    private final Gson mGson;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private final Cache.Factory mCacheFactory = LruCache::new;
    private final Cache<String, Object> mExtras;

    public AppComponent(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        this.mAppManager = AppManager.getAppManager().init(application);
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.provideGsonConfiguration() != null) {
            config.provideGsonConfiguration().configGson(application, gsonBuilder);
        }
        this.mGson = gsonBuilder.create();
        this.mRepositoryManager = new RepositoryManager(application, config, mGson);
        // Built with no response error listener, unlike MVPArms, which passes the
        // ResponseErrorListener set through GlobalConfigModule.
        this.mRxErrorHandler = RxErrorHandler.builder().with(application).build();
        this.mImageLoader = new ImageLoader(config.provideImageLoaderStrategy());
        this.mExtras = mCacheFactory.build(CacheType.EXTRAS);
    }

    public Application application() {
        return mApplication;
    }

    public AppManager appManager() {
        return mAppManager;
    }

    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    public Gson gson() {
        return mGson;
    }

    /** A store for anything the app wants to keep app-wide. */
    public Cache<String, Object> extras() {
        return mExtras;
    }

    public Cache.Factory cacheFactory() {
        return mCacheFactory;
    }
}
