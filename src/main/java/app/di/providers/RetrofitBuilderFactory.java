/*
 * Supplies a Retrofit.Builder to Dagger from AppModule.createRetrofitBuilder. The factory takes no
 * inputs, so create() hands out one shared instance, while each get() still calls the module
 * again.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder();
  }

  public static RetrofitBuilderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Retrofit.Builder provideRetrofitBuilder() {
    return Preconditions.checkNotNull(
        AppModule.createRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds the single shared factory, which is created when this nested class is first loaded by
   * the first create() call.
   */
  public static final class InstanceHolder {
    public static final RetrofitBuilderFactory INSTANCE = new RetrofitBuilderFactory();

    public static RetrofitBuilderFactory getInstance() {
      return INSTANCE;
    }
  }
}
