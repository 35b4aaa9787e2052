/*
 * Handles the result of uploading a video's thumbnail, the first of two uploads before a video
 * post is published. On success it stores the returned URL as the video's thumbnail. It then
 * starts the upload of the local video file and hands itself to a VideoUrlSubscriber, which reads
 * the publish parameters kept in these fields. On failure the base error handling runs, a failed
 * publish is reported with the title, description and error message, and the loading dialog is
 * dismissed.
 */
package com.norvadex.needou.trend.mvp.presenter;

import roomDesc.log.AppLogger;

import app.file.storage.StoragePaths;
import app.tracking.events.ErrorReporter;

import com.norvadex.needou.expose.model.VideoBean;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ThumbUploadSubscriber extends ErrorHandleSubscriber<String> {
    /**
     * The fields are final and public so the chained VideoUrlSubscriber can read them after the
     * video upload. The fields from type to extra pass unchanged into the publish call.
     */
    public final MainPresenter presenter;
    public final VideoBean video;
    public final int type;
    public final String topicId;
    public final String title;
    public final String desc;
    public final String groupId;
    public final String userId;
    public final String tag;
    public final int duration;
    public final int count;
    public final String extra;

    public ThumbUploadSubscriber(MainPresenter presenter, RxErrorHandler rxErrorHandler, VideoBean video, int type, String topicId, String title, String desc, String groupId, String userId, String tag, int duration, int count, String extra) {
        super(rxErrorHandler);
        this.presenter = presenter;
        this.video = video;
        this.type = type;
        this.topicId = topicId;
        this.title = title;
        this.desc = desc;
        this.groupId = groupId;
        this.userId = userId;
        this.tag = tag;
        this.duration = duration;
        this.count = count;
        this.extra = extra;
    }

    @Override
    public void onNext(String url) {
        AppLogger.d( "=================uploadVideo  onNext");
        // The thumbnail URL is set before the video upload starts, so the same video object
        // carries it into the later publish call.
        video.setThumb(url);
        // The storage object key comes from the local file path, and the same path names the file
        // to upload. The resulting video URL arrives in VideoUrlSubscriber.onNext.
        MainPresenter.fetchTencentCosUploadStatic(presenter, StoragePaths.feedVideoObjectKey(video.getLocalUrl()), video.getLocalUrl(), new VideoUrlSubscriber(this, presenter.errorHandler));
    }

    @Override
    public void onError(Throwable t) {
        // super.onError runs first, so the shared RxErrorHandler sees the failure before the
        // report is sent and the dialog is closed.
        super.onError(t);
        ErrorReporter.reportPublishResult(presenter.lifecycleProvider.getActivity(), 2, 0, 0, title,
                desc, false, t.getMessage());
        MainPresenter.getViewForUpload(presenter).dismissLoadingDialog();
    }
}
