/*
 * Hands the RxCache builder to GlobalConfiguration.configRxCache for setup, through one shared
 * INSTANCE; configureCache then returns null rather than a built cache.
 */
package app.runtime.config;

import app.di.providers.AppModule;

import android.content.Context;

import com.norvadex.needou.commonsdk.core.GlobalConfiguration;

import io.rx_cache2.internal.RxCache;

public final class CacheConfigurator implements AppModule.CacheConfigurer {
    public static final CacheConfigurator INSTANCE = new CacheConfigurator();

    @Override
    public final RxCache configureCache(Context context, RxCache.Builder builder) {
        GlobalConfiguration.configRxCache(context, builder);
        return null;
    }
}
