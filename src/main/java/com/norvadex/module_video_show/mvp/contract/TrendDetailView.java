package com.norvadex.module_video_show.mvp.contract;

import app.videoshow.api.VideoShowApiComponent;

/**
 * The view of the woman's video-show pages (the upload page and her own show's page): the
 * presenter's results come back through onResult; the page shows no loading state of its own
 * unless it gives one.
 */
public interface TrendDetailView extends VideoShowApiComponent {

    @Override
    default void showLoading() {
    }

    @Override
    default void hideLoading() {
    }
}
