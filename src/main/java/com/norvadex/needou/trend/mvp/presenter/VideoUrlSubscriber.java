/*
 * Second step of the video publish chain. It receives the uploaded video's URL, stores it on the
 * video held by the parent ThumbUploadSubscriber, and calls the presenter's publish method with
 * the parameters the parent carries. Failures take the same path as the thumbnail step: base error
 * handling, then a failed-publish report and dismissal of the loading dialog.
 */
package com.norvadex.needou.trend.mvp.presenter;

import roomDesc.log.AppLogger;

import app.tracking.events.ErrorReporter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class VideoUrlSubscriber extends ErrorHandleSubscriber<String> {
    public final ThumbUploadSubscriber parent;

    public VideoUrlSubscriber(ThumbUploadSubscriber thumbUploadSubscriber, RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
        this.parent = thumbUploadSubscriber;
    }

    @Override
    public void onNext(String url) {
        // The parent has already set the thumbnail, so the video now carries both URLs into the
        // publish call below.
        parent.video.setUrl(url);
        AppLogger.d( "=================uploadVideo   videoBean.setUrl(video_url);");
        MainPresenter.uploadVideoWithPicturesStatic(parent.presenter, parent.type, parent.topicId, parent.title, parent.desc, parent.video, parent.groupId, parent.userId, parent.tag, parent.duration, parent.count, parent.extra);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        AppLogger.d( "=================uploadVideo  onError");
        ErrorReporter.reportPublishResult(parent.presenter.lifecycleProvider.getActivity(), 2, 0, 0, parent.title,
                parent.desc, false, t.getMessage());
        MainPresenter.getViewForVideo(parent.presenter).dismissLoadingDialog();
    }
}
