package app.videoshow.api;

import app.common.module.videoshow.contract.VideoShowView;
import app.ui.listener.OnSingleClickListener;
/**
 * Adds no members; gives the presenter factory a distinct injectable type.
 */
public interface VideoShowApiComponent extends OnSingleClickListener, VideoShowView {

}
