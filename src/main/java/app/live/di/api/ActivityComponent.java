package app.live.di.api;

import app.ui.listener.OnSingleClickListener;
/**
 * View type bound into DaggerMainComponent; every implementor is also an OnSingleClickListener.
 */
public interface ActivityComponent extends OnSingleClickListener {

}
