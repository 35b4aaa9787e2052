package framework.arch.app.base.delegate;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

/** A fragment whose lifecycle events are published, so that requests can end with it. */
public interface RefreshLayout {
    @NonNull
    Subject<FragmentEvent> getLifecycleSubject();
}
