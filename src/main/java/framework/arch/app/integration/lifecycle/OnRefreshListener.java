package framework.arch.app.integration.lifecycle;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

/** An activity whose lifecycle events are published, so that requests can end with it. */
public interface OnRefreshListener {
    @NonNull
    Subject<ActivityEvent> getLifecycleSubject();
}
