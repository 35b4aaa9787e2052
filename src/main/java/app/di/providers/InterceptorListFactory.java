/*
 * Supplies the list of OkHttp interceptors to Dagger by reading it from the AppComponent stored at
 * construction. The component is asked again on each get().
 */
package app.di.providers;

import com.jess.arms.di.component.AppComponent;
import dagger.internal.Factory;

import androidx.annotation.Nullable;

import java.util.List;

import okhttp3.Interceptor;

public final class InterceptorListFactory implements Factory<List<Interceptor>> {
  public final AppComponent component;

  public InterceptorListFactory(AppComponent component) {
    this.component = component;
  }

  @Nullable
  @Override
  public List<Interceptor> get() {
    return provideInterceptors(component);
  }

  public static InterceptorListFactory create(AppComponent component) {
    return new InterceptorListFactory(component);
  }

  @Nullable
  public static List<Interceptor> provideInterceptors(AppComponent component) {
    // No null check is made here, so a null list from the component reaches callers of get()
    // unchanged.
    return component.getInterceptors();
  }
}
