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
import com.jess.arms.c.j;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseActivity<P extends com.jess.arms.mvp.b_2> extends AndroidPopupActivity implements com.jess.arms.b.b.d, com.jess.arms.base.a.h {

    protected final String tag = this.getClass().getSimpleName();
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Nullable
    protected P presenter;
    private Unbinder unbinder;
    private com.jess.arms.b.a.a_2<String, Object> cache;

    /**
     * 是否使用 EventBus
     */
    @Override
    public boolean j_() {
        return true;
    }

    @Override
    public boolean k_() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = 0;
        try {
            layoutResID = a(savedInstanceState);
            //如果返回0,则不会调用setContentView()
            if (layoutResID != 0) {
                setContentView(layoutResID);
                //绑定到butterknife
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            if (e instanceof InflateException) throw e;
            e.printStackTrace();
        }
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = j.a(name, context, attrs);
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }


    @Override
    @NonNull
    public synchronized com.jess.arms.b.a.a_2<String, Object> h_() {
        if (cache == null) {
            cache = com.jess.arms.c.a_2.b(this).j().a(com.jess.arms.b.a.b_2.d);
        }
        return cache;
    }

    @Override
    @NonNull
    public final Subject<ActivityEvent> i_() {
        return lifecycleSubject;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        this.unbinder = null;
        if (presenter != null) presenter.a();
        this.presenter = null;
    }


}
