package app.common.module.videoshow.contract;

import app.ui.listener.OnSingleClickListener;

/**
 * The view of VideoShowPresenter: each request's result (or its error, often with null data)
 * comes back under the result code the caller gave.
 */
public interface VideoShowView extends OnSingleClickListener {

    void onResult(int type, Object data);
}
