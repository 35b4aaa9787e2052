package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.framework.base.di.component.GiftAnimHelper;
import javax.inject.Provider;

public final class MapProviderFactory implements Factory<GiftAnimHelper<String, Object>> {
  public final Provider<GiftAnimHelper.Entry> delegate;

  public MapProviderFactory(Provider<GiftAnimHelper.Entry> delegate) {
    this.delegate = delegate;
  }

  @Override
  public GiftAnimHelper<String, Object> get() {
    return provideMap(delegate.get());
  }

  public static MapProviderFactory create(Provider<GiftAnimHelper.Entry> delegate) {
    return new MapProviderFactory(delegate);
  }

  /**
   * Throws NullPointerException with the message below if mapOf returns null. Nothing is cached:
   * each get() asks delegate for an Entry and calls mapOf again.
   */
  public static GiftAnimHelper<String, Object> provideMap(GiftAnimHelper.Entry element) {
    return Preconditions.checkNotNull(
        ActivityNavigator.mapOf(element), "Cannot return null from a non-@Nullable @Provides method");
  }
}
