package app.framework.base.di.component;

import android.util.LruCache;

import java.util.Set;

/**
 * A page's cache (see framework.arch.app.base.cache.GiftAnimHelper), and the factory the pages get
 * theirs from: an LRU cache of the given size.
 */
public interface GiftAnimHelper<K, V> extends framework.arch.app.base.cache.GiftAnimHelper<K, V> {

    /** Told when a video view (UIKitVideoView) is ready to play; the player is not handed on. */
    interface OnPreparedListener {
        void onPrepared(GiftAnimHelper player);
    }

    /** Makes the caches of the pages. */
    final class Factory {
        public <K, V> GiftAnimHelper<K, V> build(int maxSize) {
            return new Lru<>(maxSize);
        }
    }

    /** What the pages reach through DensityUtil.getAppComponent: the factory of their caches. */
    final class Caches {
        private static final Factory FACTORY = new Factory();

        public Factory cacheFactory() {
            return FACTORY;
        }
    }

    final class Lru<K, V> implements GiftAnimHelper<K, V> {
        private final LruCache<K, V> cache;

        public Lru(int maxSize) {
            cache = new LruCache<>(maxSize);
        }

        @Override
        public int size() {
            return cache.size();
        }

        @Override
        public int getMaxSize() {
            return cache.maxSize();
        }

        @Override
        public V get(K key) {
            return cache.get(key);
        }

        @Override
        public V put(K key, V value) {
            return cache.put(key, value);
        }

        @Override
        public V remove(K key) {
            return cache.remove(key);
        }

        @Override
        public boolean containsKey(K key) {
            return cache.get(key) != null;
        }

        @Override
        public Set<K> keySet() {
            return cache.snapshot().keySet();
        }

        @Override
        public void clear() {
            cache.evictAll();
        }
    }
}
