/*
 * Generic single-method callback that delivers one result value, which may be null.
 */
package app.update.download;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {

    void onResult(@Nullable T result);
}
