package app.videoshow.api;

import app.ui.listener.OnSingleClickListener;
/**
 * Adds no members; gives the presenter factory a distinct injectable type.
 */
public interface VideoShowApiComponent extends OnSingleClickListener {

}
