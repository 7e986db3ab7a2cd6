/*
 * Base class for presenter-driven activities. In onCreate the subclass first supplies a layout,
 * whose views are then bound with ButterKnife, and after that its data. onDestroy releases the
 * binding and the presenter. The class also supplies the lifecycle subject and a lazily built
 * per-activity cache to the framework interfaces it implements. The presenter field is filled from
 * outside by PresenterInjector.
 */
package com.tortetia.zhijia.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.jess.arms.utils.ThirdViewUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseActivity<P extends com.jess.arms.mvp.IPresenter> extends AndroidPopupActivity implements com.jess.arms.integration.lifecycle.ActivityLifecycleable, com.jess.arms.base.delegate.IActivity {

    protected final String tag = this.getClass().getSimpleName();
    /**
     * A BehaviorSubject keeps the latest lifecycle event, so late subscribers still see the
     * current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Nullable
    protected P presenter;
    private Unbinder unbinder;
    private com.jess.arms.integration.cache.Cache<String, Object> cache;

    /**
     * 是否使用 EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = 0;
        try {
            // A return of 0 means the subclass sets up its own content, so ButterKnife binding is
            // skipped and unbinder stays null.
            layoutResID = initView(savedInstanceState);
            //如果返回0,则不会调用setContentView()
            if (layoutResID != 0) {
                setContentView(layoutResID);
                //绑定到butterknife
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Layout inflation failures are rethrown. Any other exception from initView is only
            // printed, and initData still runs.
            if (e instanceof InflateException) throw e;
            e.printStackTrace();
        }
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // ThirdViewUtil may substitute its own view for this tag name; when it returns null,
        // normal inflation is used.
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }


    @Override
    @NonNull
    public synchronized com.jess.arms.integration.cache.Cache<String, Object> provideCache() {
        // Built on first use from the app component's cache factory as an activity-scoped cache;
        // the method is synchronized so two threads cannot each build one.
        if (cache == null) {
            cache = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(com.jess.arms.integration.cache.CacheType.ACTIVITY_CACHE);
        }
        return cache;
    }

    @Override
    @NonNull
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped because nothing was bound; the presenter gets onDestroy before
        // the reference is dropped.
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        this.unbinder = null;
        if (presenter != null) presenter.onDestroy();
        this.presenter = null;
    }


}
