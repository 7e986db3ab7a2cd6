/*
 * Turns an ImageConfig into a Glide request through the framework's GlideArms wrapper. The method
 * checks the required inputs, loads the URL, applies each option the config enables, and then
 * starts the load into the config's target.
 */
package com.tortetia.zhijia.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.tortetia.zhijia.ImageConfig;

public class GlideImageLoader implements com.jess.arms.http.imageloader.BaseImageLoaderStrategy<ImageConfig> {
    @Override
    public void loadImage(@Nullable Context context, @Nullable ImageConfig config) {
        // A null context, config or ImageView fails here, before any request is built.
        com.jess.arms.utils.Preconditions.checkNotNull(context, "Context is required");
        com.jess.arms.utils.Preconditions.checkNotNull(config, "ImageConfigImpl is required");
        com.jess.arms.utils.Preconditions.checkNotNull(config.getImageView(), "ImageView is required");

        com.jess.arms.http.imageloader.glide.GlideRequest<Drawable> drawable = com.jess.arms.http.imageloader.glide.GlideArms.with(context).load(config.getUrl());

        if (config.isCrossFade()) {
            drawable.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        }
        if (config.isCenterCrop())
            drawable.centerCrop();

        if (config.isCircle())
            drawable.circleCrop();

        if (config.hasErrorResId()) {
            drawable.error(config.getErrorResId());
        }
        if (config.hasFallbackResId()) {
            drawable.fallback(config.getFallbackResId());
        }

        if (config.getTransformation() != null)
            drawable.transform(config.getTransformation());

        // Each placeholder call replaces the previous one, so when several are set,
        // placeholderResId wins over loadingResId, which wins over defaultResId; 0 means not set.
        if (config.getDefaultResId() != 0)
            drawable.placeholder(config.getDefaultResId());

        if (config.getLoadingResId() != 0)
            drawable.placeholder(config.getLoadingResId());

        if (config.getPlaceholderResId() != 0)
            drawable.placeholder(config.getPlaceholderResId());
        drawable.into(config.getTarget());
    }
}
