/*
 * Supplies a TrendDetailView to Dagger by reading it from the stored AppComponent on each get().
 * The static provideTrendDetailView does the same work without an instance.
 */
package app.di.providers;

import com.jess.arms.di.component.AppComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.callback.TrendDetailView;

public final class TextUtil2 implements Factory<TrendDetailView> {
  public final AppComponent component;

  public TextUtil2(AppComponent component) {
    this.component = component;
  }

  @Override
  public TrendDetailView get() {
    return provideTrendDetailView(component);
  }

  public static TextUtil2 create(AppComponent component) {
    return new TextUtil2(component);
  }

  public static TrendDetailView provideTrendDetailView(AppComponent component) {
    // A null from the component throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        component.getTrendDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
