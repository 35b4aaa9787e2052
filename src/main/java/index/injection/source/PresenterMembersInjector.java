package index.injection.source;

import app.ui.listener.OnSingleClickListener;
/**
 * Declares no members of its own; implementations only have to satisfy OnSingleClickListener.
 */
public interface PresenterMembersInjector extends OnSingleClickListener, IndexModule {
}
