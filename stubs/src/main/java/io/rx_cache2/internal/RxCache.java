// Stand-in for RxCache (io.rx_cache2, not served). The code only passes an RxCache.Builder to its
// configuration hook and uses no cache, so both hold nothing.
package io.rx_cache2.internal;

public final class RxCache {

    private RxCache() {
    }

    public static final class Builder {
    }
}
