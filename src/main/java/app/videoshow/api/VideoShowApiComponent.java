package app.videoshow.api;

import app.common.module.videoshow.contract.VideoShowView;

/**
 * The video-show pages as the presenter's view (the type the presenter factory is given). A page
 * that takes no results keeps the default, which drops them.
 */
public interface VideoShowApiComponent extends VideoShowView {

    @Override
    default void onResult(int type, Object data) {
    }
}
