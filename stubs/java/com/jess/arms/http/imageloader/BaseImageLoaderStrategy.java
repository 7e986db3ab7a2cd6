// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

/** How images are actually loaded (the app gives one in its ConfigModule). */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(@Nullable Context ctx, @Nullable T config);
}
