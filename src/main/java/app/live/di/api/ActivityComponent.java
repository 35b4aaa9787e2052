package app.live.di.api;

import com.app.base.mvp.core.OnSingleClickListener;

/**
 * View type bound into DaggerMainComponent; every implementor is also an OnSingleClickListener.
 */
public interface ActivityComponent extends OnSingleClickListener {

}
