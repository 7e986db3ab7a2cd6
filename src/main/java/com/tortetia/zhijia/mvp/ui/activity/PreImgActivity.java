package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortetia.zhijia.ImageConfig;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerPreImgComponent;
import com.tortetia.zhijia.mvp.contract.ReservedContract;
import com.tortetia.zhijia.mvp.presenter.PreImgPresenter;
import com.jess.arms.base.b_2;
import com.jess.arms.c.a_2;
import com.jess.arms.c.h;

/**
 * Shows the image whose path arrives in extra_path.
 */
public class PreImgActivity extends b_2<PreImgPresenter> implements ReservedContract.View2 {
    @BindView(R.id.iv_pre_img)
    ImageView ivPreImg;

    @Override
    public void a(@NonNull Intent intent) {
        h.a(intent);
        a_2.a(intent);
    }

    @Override
    public void a(@NonNull com.jess.arms.a.a.a_2 appComponent) {
        DaggerPreImgComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pre_img;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_path");
        // A missing or empty path leaves the view blank, and no load is started.
        if (!TextUtils.isEmpty(url)) {
            a_2.b(this).e().a(this, ImageConfig.builder()
                    .url(url)
                    .imageView(ivPreImg)
                    .target(new SimpleTarget() {
                        public void showDrawable(@NonNull Drawable resource, @Nullable Transition transition) {
                            ivPreImg.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            // The target is raw, so the resource arrives as Object and is cast to
                            // Drawable before display.
                            showDrawable((Drawable) resource, transition);
                        }
                    }).build());
        }
    }

    @Override
    public void a_(@NonNull String message) {
        h.a(message);
        a_2.a(message);
    }

    @Override
    public void d_() {
    }

    @Override
    public void f() {

    }

    @Override
    public void g() {
        finish();
    }
}
