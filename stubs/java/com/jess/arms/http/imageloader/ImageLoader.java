// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.http.imageloader;

import android.content.Context;

/** Hands image requests to the configured strategy. */
public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        if (mStrategy == null) throw new IllegalStateException("No image loader strategy: set one in GlobalConfigModule.Builder.imageLoaderStrategy");
        mStrategy.loadImage(context, config);
    }
}
