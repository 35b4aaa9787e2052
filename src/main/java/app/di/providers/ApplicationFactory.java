/*
 * Supplies an ActivityProvider to Dagger by taking an Application from the delegate provider and
 * passing it to AppModule.createActivityProvider. Nothing is cached, so each get() asks the
 * delegate again and builds a new result.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;

import app.framework.core.integration.ActivityProvider;
public final class ApplicationFactory
    implements Factory<ActivityProvider> {
  public final Provider<Application> delegate;

  public ApplicationFactory(Provider<Application> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ActivityProvider get() {
    return provideApplicationModule(delegate.get());
  }

  public static ApplicationFactory create(Provider<Application> delegate) {
    return new ApplicationFactory(delegate);
  }

  public static ActivityProvider provideApplicationModule(Application application) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        AppModule.createActivityProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
