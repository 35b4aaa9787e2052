package framework.arch.app.base.cache;

import java.util.Set;

/** A page's in-memory cache of key-value pairs, holding at most getMaxSize() entries. */
public interface GiftAnimHelper<K, V> {

    int size();

    int getMaxSize();

    V get(K key);

    /** Stores the value; the least recently used entry goes when the cache is full. */
    V put(K key, V value);

    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();
}
