/*
 * Supplies a File to Dagger by taking one from the delegate provider and passing it through
 * AppModule.wrapFile. Both steps run again on every get().
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.io.File;

public final class FileFactory implements Factory<File> {
  public final Provider<File> delegate;

  public FileFactory(Provider<File> delegate) {
    this.delegate = delegate;
  }

  @Override
  public File get() {
    return provideFile(delegate.get());
  }

  public static FileFactory create(Provider<File> delegate) {
    return new FileFactory(delegate);
  }

  public static File provideFile(File value) {
    // A null result from wrapFile throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        AppModule.wrapFile(value), "Cannot return null from a non-@Nullable @Provides method");
  }
}
