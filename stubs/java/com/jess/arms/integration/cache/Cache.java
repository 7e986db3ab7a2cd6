// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.integration.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** A key-value cache. */
public interface Cache<K, V> {
    @Nullable
    V get(K key);

    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    void clear();

    interface Factory {
        @NonNull
        Cache build(CacheType type);
    }
}
