/*
 * Carries the options of one image load: a Builder fills a single ImageConfig, and the getters
 * read its fields back, with hasErrorResId and hasFallbackResId telling whether a resource id was
 * given. Only url, imageView, isCircle and target have builder setters; every other field keeps
 * its default of false, 0 or null.
 */
package com.tortetia.zhijia;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;

/**
 * What GlideImageLoader loads: the url, the view and the target, built with {@link #builder()}.
 */
public class ImageConfig extends com.jess.arms.http.imageloader.ImageConfig {
    private boolean isCircle;
    private boolean isCenterCrop;
    private boolean isCrossFade;
    private int errorResId;
    private int fallbackResId;
    private int defaultResId;
    private int loadingResId;
    private int placeholderResId;
    private Transformation<Bitmap> transformation;
    private Target<Drawable> target;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    /**
     * Resource ids are positive, so 0, the field's default, reads as no error image.
     */
    public boolean hasErrorResId() {
        return errorResId > 0;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean hasFallbackResId() {
        return fallbackResId > 0;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public Target<Drawable> getTarget() {
        return target;
    }

    public static final class Builder {
        /**
         * Created with the Builder and returned as is by build(), so calling build() twice gives
         * the same object, and setters called after build() still change it.
         */
        private final ImageConfig config = new ImageConfig();

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            config.isCircle = isCircle;
            return this;
        }

        /**
         * The raw Target is stored as Target<Drawable> with no run-time check, hence the
         * suppressed warning, so the caller has to pass a target that takes drawables.
         */
        @SuppressWarnings("unchecked")
        public Builder target(Target target) {
            config.target = target;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
