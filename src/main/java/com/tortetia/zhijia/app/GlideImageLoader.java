package com.tortetia.zhijia.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.tortetia.zhijia.ImageConfig;

public class GlideImageLoader implements com.jess.arms.http.imageloader.a_2<ImageConfig> {
    @Override
    public void a(@Nullable Context context, @Nullable ImageConfig config) {
        com.jess.arms.c.h.a(context, "Context is required");
        com.jess.arms.c.h.a(config, "ImageConfigImpl is required");
        com.jess.arms.c.h.a(config.getImageView(), "ImageView is required");

        com.jess.arms.http.imageloader.glide.e<Drawable> drawable = com.jess.arms.http.imageloader.glide.c_2.a(context).a(config.getUrl());

        if (config.isCircle()) {
            drawable.a(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        }
        if (config.isCenterCrop())
            drawable.d();

        if (config.isCrossFade())
            drawable.j();

        if (config.hasErrorResId()) {
            drawable.a(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(config.getErrorResId()));
        }
        if (config.hasFallbackResId()) {
            drawable.a(new com.jess.arms.http.imageloader.glide.a_2(config.getFallbackResId()));
        }

        if (config.getTransformation() != null)
            drawable.a(config.getTransformation());

        if (config.getDefaultResId() != 0)
            drawable.a(config.getDefaultResId());

        if (config.getLoadingResId() != 0)
            drawable.c(config.getLoadingResId());

        if (config.getPlaceholderResId() != 0)
            drawable.b(config.getPlaceholderResId());
        drawable.into(config.getTarget());
    }
}
