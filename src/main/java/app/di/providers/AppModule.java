package app.di.providers;

import android.content.Context;

import io.rx_cache2.internal.RxCache;

/**
 * The app module's hooks: how the RxCache of the repository is configured (CacheConfigurator).
 */
public final class AppModule {

    private AppModule() {
    }

    /** Configures the RxCache builder; may return the cache to use, or null to build it from the builder. */
    public interface CacheConfigurer {
        RxCache configureCache(Context context, RxCache.Builder builder);
    }
}
