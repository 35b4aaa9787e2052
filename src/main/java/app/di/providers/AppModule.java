package app.di.providers;

import android.app.Application;
import android.content.Context;

import java.io.File;

import app.framework.base.di.component.GiftAnimHelper;
import app.framework.core.integration.ActivityProvider;
import io.rx_cache2.internal.RxCache;
import retrofit2.Retrofit;

/**
 * The app module's hooks: how the RxCache of the repository is configured (CacheConfigurator),
 * and what the module's provider factories (ApplicationFactory, FileFactory, MapProviderFactory,
 * RetrofitBuilderFactory) provide.
 */
public final class AppModule {

    private AppModule() {
    }

    /** The open activities, as the application's lifecycle callbacks keep them. */
    public static ActivityProvider createActivityProvider(Application application) {
        return ActivityProvider.getInstance();
    }

    /** The extras cache (MVPArms' CacheType.EXTRAS, 500 entries) from the cache factory. */
    public static GiftAnimHelper<String, Object> mapOf(GiftAnimHelper.Factory factory) {
        return factory.build(500);
    }

    /** The RxCache folder under the given cache folder, made if missing. */
    public static File wrapFile(File cacheDir) {
        File directory = new File(cacheDir, "RxCache");
        directory.mkdirs();
        return directory;
    }

    public static Retrofit.Builder createRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /** Configures the RxCache builder; may return the cache to use, or null to build it from the builder. */
    public interface CacheConfigurer {
        RxCache configureCache(Context context, RxCache.Builder builder);
    }
}
