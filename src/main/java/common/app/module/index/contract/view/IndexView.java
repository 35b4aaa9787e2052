package common.app.module.index.contract.view;

import index.injection.source.PresenterMembersInjector;

/**
 * The index screens that the presenter reports to (IndexFragment, IndexUserNearFragment,
 * ClipGiftDialogFragment).
 */
public interface IndexView extends PresenterMembersInjector {
}
