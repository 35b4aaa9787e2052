package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.framework.base.di.component.GiftAnimHelper;
import javax.inject.Provider;

public final class MapProviderFactory implements Factory<GiftAnimHelper<String, Object>> {
  public final Provider<GiftAnimHelper.Factory> delegate;

  public MapProviderFactory(Provider<GiftAnimHelper.Factory> delegate) {
    this.delegate = delegate;
  }

  @Override
  public GiftAnimHelper<String, Object> get() {
    return provideMap(delegate.get());
  }

  public static MapProviderFactory create(Provider<GiftAnimHelper.Factory> delegate) {
    return new MapProviderFactory(delegate);
  }

  /**
   * Throws NullPointerException with the message below if mapOf returns null. Nothing is cached:
   * each get() asks delegate for a Factory and calls mapOf again.
   */
  public static GiftAnimHelper<String, Object> provideMap(GiftAnimHelper.Factory element) {
    return Preconditions.checkNotNull(
        AppModule.mapOf(element), "Cannot return null from a non-@Nullable @Provides method");
  }
}
