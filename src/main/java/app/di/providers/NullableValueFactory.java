/*
 * Supplies a GiftAnimHelper to Dagger by reading it from the stored AppComponent each time get()
 * is called. The result is marked nullable.
 */
package app.di.providers;

import com.jess.arms.di.component.AppComponent;
import dagger.internal.Factory;

import app.framework.base.di.component.GiftAnimHelper;
import androidx.annotation.Nullable;

public final class NullableValueFactory implements Factory<GiftAnimHelper> {
  public final AppComponent component;

  public NullableValueFactory(AppComponent component) {
    this.component = component;
  }

  @Nullable
  @Override
  public GiftAnimHelper get() {
    return provideValue(component);
  }

  public static NullableValueFactory create(AppComponent component) {
    return new NullableValueFactory(component);
  }

  @Nullable
  public static GiftAnimHelper provideValue(AppComponent component) {
    // No null check is made, so a null from the component is returned unchanged.
    return component.getGiftAnimHelper();
  }
}
