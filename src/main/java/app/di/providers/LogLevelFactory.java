/*
 * Supplies the RequestInterceptor logging level to Dagger by reading it from the stored
 * AppComponent on every get(). The static provideLogLevel does the same work without a factory
 * instance.
 */
package app.di.providers;

import com.jess.arms.di.component.AppComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jess.arms.http.log.RequestInterceptor;

public final class LogLevelFactory implements Factory<RequestInterceptor.Level> {
  public final AppComponent component;

  public LogLevelFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public RequestInterceptor.Level get() {
    return provideLogLevel(component);
  }

  public static LogLevelFactory create(AppComponent component) {
    return new LogLevelFactory(component);
  }

  public static RequestInterceptor.Level provideLogLevel(AppComponent component) {
    // A null level from the component throws NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(
        component.getLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
