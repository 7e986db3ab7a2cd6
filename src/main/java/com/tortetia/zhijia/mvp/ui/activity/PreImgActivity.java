/*
 * Previews a single image whose path or URL comes in the extra_path extra, as the avatar photo
 * sheet sends it. initData hands the path to the app-wide image loader with a custom target. That
 * target casts the loaded resource to a Drawable and puts it into the ButterKnife-bound ImageView;
 * an empty or missing extra leaves the view blank. The loading callbacks do nothing, and messages
 * go to a snackbar.
 */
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
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class PreImgActivity extends BaseActivity<PreImgPresenter> implements ReservedContract.View2 {
    /**
     * Set by PreImgActivity_ViewBinding when ButterKnife binds the layout.
     */
    @BindView(R.id.iv_pre_img)
    ImageView ivPreImg;

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerPreImgComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pre_img;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_path");
        // A null or an empty path both skip loading.
        if (!TextUtils.isEmpty(url)) {
            ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfig.builder()
                    .url(url)
                    .imageView(ivPreImg)
                    .target(new SimpleTarget() {
                        // Helper called from onResourceReady, not a library override.
                        public void showDrawable(@NonNull Drawable resource, @Nullable Transition transition) {
                            ivPreImg.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Adds nothing beyond the base class behaviour.
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            // The target is a raw SimpleTarget, so the resource arrives as an
                            // Object and is cast to Drawable here.
                            showDrawable((Drawable) resource, transition);
                        }
                    }).build());
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Messages show as a snackbar.
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }
}
