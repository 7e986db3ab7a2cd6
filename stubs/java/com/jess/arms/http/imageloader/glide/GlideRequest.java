// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.http.imageloader.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;

/** A Glide RequestBuilder (options such as centerCrop or placeholder change it in place). */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }
}
