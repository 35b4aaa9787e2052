package index.injection.source;

import app.feature.main.base.view.OnSingleClickListener;

/**
 * Declares no members of its own; implementations only have to satisfy OnSingleClickListener.
 */
public interface PresenterMembersInjector extends OnSingleClickListener, IndexModule {
}
