package com.app.module.index.contract.view;

import index.injection.source.PresenterMembersInjector;

/**
 * The goddess dating page as the presenter's screen (IndexDatingFragment).
 */
public interface ComponentInjectable extends PresenterMembersInjector {
}
