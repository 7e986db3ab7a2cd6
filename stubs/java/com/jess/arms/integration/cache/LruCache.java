// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache that drops its least recently used entry when it grows past its type's size. */
public class LruCache<K, V> implements Cache<K, V> {
    private final Map<K, V> map;

    public LruCache(CacheType type) {
        final int maxSize = type.maxSize();
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return map.remove(key);
    }

    @Override
    public synchronized void clear() {
        map.clear();
    }
}
