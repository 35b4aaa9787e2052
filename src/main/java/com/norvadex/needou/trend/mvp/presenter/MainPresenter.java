/*
 * Presenter for the trend screens that turns view requests into TrendDetailModel calls and hands
 * results back through TrendDetailView.onDataResult, using an integer code to tell the view which
 * result it is. Most request methods follow the same chain. They call the model, compose a
 * scheduler transformer from RxUtils, unwrap the response with ResponseHandler.dataOnly, and
 * subscribe with an ErrorHandleSubscriber built on errorHandler. Publishing a feed is a multi-step
 * path: an optional voice file goes to COS first, then images or a video thumbnail, then feedAdd
 * runs, and finally a local TrendsBean is saved through TrendUtils and the result is reported.
 * Every upload first fetches temporary credentials and then runs the upload inside concatMap. The
 * sequential image chains share the uploadIndex cursor. The rest of the class covers translation
 * cached in MessageTransDao, permission requests, and saving a watermarked photo.
 */
package com.norvadex.needou.trend.mvp.presenter;

import app.common.util.AppContextHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import component.common.permission.PermissionHelper;
import app.media.api.RxThreadTransformers;
import app.module.common.base.rx.transformer.LifecycleTransformers;
import core.common.base.util.TextUtil2;
import app.module.stats.StatsReporter;
import app.db.dao.MessageTransDao;
import app.db.dao.UserChatUpDao;
import app.network.ApiConfig;
import lib.feature.sdk.common.net.rx.RxUtils;
import app.file.storage.CosUploader;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import app.tracking.events.ErrorReporter;
import app.oss.OssUploader;
import app.net.response.ResponseHandler;
import app.runtime.config.prefs.SpHelper;
import lib.feature.sdk.trend.mvp.contract.TrendDetailModel;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.file.storage.StoragePaths;
import lib.permissions.core.check.util.PermissionsUtil;
import roomDesc.log.AppLogger;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.thirty.alioss.AliOssSecret;
import com.norvadex.needou.commonsdk.utils.SDKImageUtils;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.VideoBean;
import com.norvadex.needou.expose.utils.TrendUtils;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentWrap;
import com.norvadex.needou.trend.mvp.model.entity.PhonographTopic;
import com.norvadex.needou.trend.mvp.model.entity.TrendNoticeBean;
import com.norvadex.needou.trend.mvp.model.entity.UploadBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainPresenter extends BasePresenter<TrendDetailModel, TrendDetailView> {
    /**
     * Handed to every ErrorHandleSubscriber and permission helper built here. It is set from
     * outside the class and cleared to null in onDestroy.
     */
    public RxErrorHandler errorHandler;
    /**
     * Context passed to the COS and OSS uploaders, to Glide, to the watermark resource decode and
     * to the gallery save. It is cleared in onDestroy.
     */
    public Application application;
    public ImageLoader mediaHelper;
    /**
     * Supplies the current top activity. That activity goes to ResponseHandler.dataOnly, SpHelper,
     * ErrorReporter and GiftAnimationView, and is cast to FragmentActivity for permission
     * requests.
     */
    public ActivityProvider lifecycleProvider;
    /**
     * Shared cursor for both sequential image uploads (report files and feed images).
     * uploadImageFeed and uploadImageFeedStatic both reset it at their start. Only one such chain
     * can run at a time, because
     * both move the same counter.
     */
    public int uploadIndex = 0;

    /**
     * The model and view go to BasePresenter, and the methods below use them as mModel and
     * mRootView.
     */
    public MainPresenter(TrendDetailModel model, TrendDetailView rootView) {
        super(model, rootView);
    }

    /**
     * The voice file at path is uploaded to COS under the key from
     * StoragePaths.feedVoiceObjectKey. The returned URL is then sent with the duration and content
     * through phonographSend. If the upload fails, the error goes to errorHandler and no send
     * request is made. On success the view receives type with an empty string.
     */
    public void sendPhonographWithUpload(int type, String path, int second, String content) {
        fetchTencentCosUpload(StoragePaths.feedVoiceObjectKey(path), path, new ErrorHandleSubscriber<String>(errorHandler) {
            @Override
            public void onNext(@NonNull String s) {
                // This request is nested in the upload's onNext, so it starts only after the
                // upload has emitted its URL. That emission is delivered on the main thread by
                // fetchTencentCosUpload.
                mModel.phonographSend(s, second, content)
                        .compose(RxUtils.applySchedulers(mRootView))
                        .compose(ResponseHandler.dataOnly(
                                lifecycleProvider.getTopActivity()))
                        .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {

                            @Override
                            public void onNext(@NonNull Boolean aBoolean) {
                                mRootView.onDataResult(type, "");

                            }
                        });

            }
        });

    }

    /**
     * 删除语音播报
     */
    public void deletePhonograph(int subject, int positon, int topic_id, String phonographId) {
        // The view is notified from onComplete, not onNext. It therefore hears nothing if dataOnly
        // turns the response into an error. subject and positon are echoed back unchanged so the
        // view can locate the removed item.
        mModel.phonographDelete(topic_id, phonographId)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onDataResult(subject, positon);
                    }
                });
    }


    /**
     * The view code depends on loadMore. True yields 1 and false yields 2, so loadTrendDetail,
     * which passes true, receives its first comment page under code 1. loadMore is also handed to
     * applyWithFlag.
     */
    public void loadTrendComments(final boolean loadMore, String moId, int pageIndex,
                                  int pageSize) {
        mModel.trendsCommentList(moId, pageIndex, pageSize)
                .compose(RxUtils
                        .applyWithFlag(
                                mRootView,
                                loadMore))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<CommentBean>>(errorHandler) {
                    @Override
                    public void onNext(List<CommentBean> trendssBeans) {
                        mRootView.onDataResult(loadMore ? 1 : 2, trendssBeans);
                    }
                });
    }

    /**
     * The mapping differs from loadTrendComments. A first load (loadMore false) yields code 1, and
     * a further page (loadMore true) yields 0. All filter arguments go to trendsList unchanged.
     */
    public void loadTrendsList(final boolean loadMore, String topicId, String jinqu, int type,
                               int otherUserId, int pageIndex, int pageSize) {
        mModel.trendsList(topicId, jinqu, type, otherUserId, pageIndex, pageSize)
                .compose(RxUtils
                        .applyWithFlag(
                                mRootView,
                                loadMore))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<TrendsBean>>(errorHandler) {

                    @Override
                    public void onNext(ArrayList<TrendsBean> trendssBeans) {
                        mRootView.onDataResult(!loadMore ? 1 : 0,
                                trendssBeans);
                    }


                });
    }

    /**
     * 删除动态
     */
    public void deleteTrend(String moId) {
        // The response body is ignored. Code 8 with null reaches the view only when the stream
        // completes without error.
        mModel.trendsDelete(moId)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onDataResult(8, null);
                    }
                });
    }

    /**
     * 发表评论
     */
    public void postComment(String moId, String atId, String id, String content, int pageIndex,
                            int fetchMemberSize, List<?> data) {
        // The stats event is sent before the comment request, whatever its outcome. A null data
        // list counts as 0. Age and sex become strings by concatenating them with an empty string.
        StatsReporter.report(
                AppContextHolder.getContext(),
                pageIndex,
                fetchMemberSize,
                data == null ? 0 : data.size(),
                LoginUserService.getInstance().getId(),
                "comment",
                LoginUserService.getInstance().getAge() + "",
                LoginUserService.getInstance().getSex() + "");

        mModel.comment(moId, atId, id, content)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<CommentBean>(errorHandler) {
                    @Override
                    public void onNext(CommentBean commentBean) {
                        // Any successful comment stores the reply-hint preference as true before
                        // the view gets code 4 with the created CommentBean.
                        SpHelper.putBoolean2(lifecycleProvider.getTopActivity(),
                                "spKeyTrendsReplyHint", true);
                        mRootView.onDataResult(4, commentBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // On failure the view still gets code 4, but with null, so it can tell
                        // failure from the bean. The ErrorHandleSubscriber default handling runs
                        // afterwards.
                        mRootView.onDataResult(4, null);
                        super.onError(t);
                    }
                });
    }

    /**
     * 动态的点赞
     */
    public void likeTrend(String moId, String atId, boolean isLike, int pageIndex,
                          int fetchMember, List<?> fetchMember2) {

        // This is the same stats report as postComment, with the action "like", sent before the
        // request.
        StatsReporter.report(
                AppContextHolder.getContext(),
                pageIndex,
                fetchMember,
                fetchMember2 == null ? 0 : fetchMember2.size(),
                LoginUserService.getInstance().getId(),
                "like",
                LoginUserService.getInstance().getAge() + "",
                LoginUserService.getInstance().getSex() + "");

        // isLike is not sent. The same trendsLike call is made for both directions, and isLike is
        // only echoed to the view with code 3 once the stream completes.
        mModel.trendsLike(moId, atId)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onDataResult(3, isLike);
                    }
                });
    }


    /**
     * 删除评论
     *
     * @param commentId 评论的id
     */
    public void deleteComment(final int type, int position, String commentId) {
        // type and position come back unchanged on completion, so the caller chooses the code the
        // view sees.
        mModel.commentDelete(commentId)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onDataResult(type, position);
                    }
                });
    }

    /**
     * 评论的点赞
     *
     * @param moId      动态Id
     * @param commentId 评论的id
     */
    public void likeComment(final int pos, String moId, String commentId) {
        // Code 6 with pos reaches the view on completion. The response body is ignored.
        mModel.commentLike(moId, commentId)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onDataResult(6, pos);
                    }
                });
    }


    /**
     * 发布视频动态，有语音时先上传语音
     */
    public void uploadVideoTrend(int subject, String content, String voicePath, String feedTag,
                                 VideoBean videoBean, String voiceTime, String time_bar, String mMatrix,
                                 int isOpenbubble, int topicId, String topicTitle) {
        // A video must be present with a non-empty local URL. Otherwise control skips to the
        // unselected-video message at the end of the method.
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getLocalUrl())) {

            // These two log lines only print the URL, the thumb path and whether those paths
            // exist. They do not affect the flow.
            AppLogger.d(" ===videoBean.getUrl()" + videoBean.getUrl() + "" +
                    "                   videoBean.getRealThumbPath() " + videoBean.getRealThumbPath());

            AppLogger.d("==============" + FileUtils.pathExists(videoBean.getUrl()) +
                    "                    " + FileUtils.pathExists(videoBean.getRealThumbPath()));

            // The file check is skipped when the thumb already starts with "http". Otherwise both
            // the local video file and the real thumb file must exist. For example, a local thumb
            // with a deleted video file shows video_no_exists, reports a type 2 failure and
            // returns before any loading is shown.
            if (!videoBean.getThumb().startsWith("http")
                    && (!FileUtils.pathExists(videoBean.getLocalUrl()) ||
                    !FileUtils.pathExists(videoBean.getRealThumbPath()))) {
                mRootView.showMessage(mRootView.getString(R.string.video_no_exists));

                ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                        2, 0, 0,
                        voicePath, feedTag, false, mRootView.getString(R.string.video_no_exists));
                return;
            }

            // Loading is shown before either branch. The failure callbacks below hide it, and the
            // success path hides it in uploadVideoFeedOnly.
            mRootView.showLoading();
            // Without a voice file, both the voice URL and the voice time go on as empty strings.
            // The given voiceTime is dropped, so no duration travels with a feed that has no
            // voice.
            if (TextUtils.isEmpty(voicePath)) {
                uploadVideoFeedStatic(subject, content, "", feedTag, videoBean, "", time_bar, mMatrix,
                        isOpenbubble, topicId, topicTitle);

            } else {
                // The voice is uploaded first. Its URL then feeds uploadVideoFeedStatic, which
                // uploads the thumbnail and publishes.
                fetchTencentCosUpload(StoragePaths.feedVoiceObjectKey(voicePath), voicePath,
                        new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(@NonNull String url) {
                        AppLogger.d("=================onNext");

                        uploadVideoFeedStatic(subject, content, url, feedTag, videoBean, voiceTime, time_bar,
                                mMatrix, isOpenbubble, topicId, topicTitle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppLogger.d("=================onError");
                        // The report type 2 matches the feedAdd type used for video in
                        // uploadVideoFeedOnly. The error message from the voice upload becomes the
                        // reason.
                        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                2, 0, 0,
                                voicePath, feedTag, false, e.getMessage());
                        mRootView.hideLoading();
                    }
                });
            }
            // Returning here limits the unselected-video message to a null video or an empty local
            // URL.
            return;
        }

        mRootView.showMessage(mRootView.getString(R.string.unselect_video));

        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                2, 0, 0,
                voicePath, feedTag, false, mRootView.getString(R.string.unselect_video));
    }

    /**
     * This wrapper declares throws Exception so it fits the Action lambda in fetchAliOssUpload's
     * doFinally.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * 图片动态，有语音时先上传语音
     */
    public void uploadImageTrend(int subject, String content, String voicePath, String feedTag,
                                 List<String> imgs, String voiceTime, String time_bar, String mMatrix,
                                 int isOpenbubble, int topicId, String topicTitle) {
        // An empty list stops before any upload and reports type 1 with count 0. imgs itself must
        // not be null, because isEmpty is called on it.
        if (imgs.isEmpty()) {
            mRootView.showMessage(mRootView.getString(R.string.unselect_picture));

            ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                    1, imgs.size(), subject,
                    voicePath, feedTag, false, mRootView.getString(R.string.unselect_picture));
            return;
        }
        // No loading is shown here. The COS wrapper shows it on subscribe, and uploadImageFeedOnly
        // shows it before publishing.
        if (TextUtils.isEmpty(voicePath)) {
            uploadImageFeedStatic(subject, content, "", feedTag, imgs, "", time_bar, mMatrix,
                    isOpenbubble, topicId, topicTitle);

        } else {
            // The voice is uploaded first. Its URL then passes to uploadImageFeedStatic, which
            // uploads every image before publishing.
            fetchTencentCosUpload(StoragePaths.feedVoiceObjectKey(voicePath), voicePath,
                    new ErrorHandleSubscriber<String>(errorHandler) {
                @Override
                public void onNext(@NonNull String url) {
                    uploadImageFeedStatic(subject, content, url, feedTag, imgs, voiceTime, time_bar,
                            mMatrix, isOpenbubble, topicId, topicTitle);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The failure report uses type 1, the full image count and subject, matching
                    // the report made after a successful publish.
                    ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                            1, imgs.size(), subject,
                            voicePath, feedTag, false, e.getMessage());
                    mRootView.hideLoading();
                }
            });
        }
    }

    /**
     * 文字动态，有语音时先上传语音
     */
    public void uploadVideoWithPictures(int subject, String content, String voicePath, String feedTag,
                                        String voiceTime, String time_bar, String mMatrix, String videoPath,
                                        String videoThumb, String videoThumbPath, String videoWidth,
                                        String videoHeight, int isOpenbubble, int topicId, String topicTitle) {

        // The voice-less branch passes an empty string for both the voice URL and the voice time.
        // The video path, thumb and size strings go straight to uploadTextFeed with no upload step
        // here.
        if (TextUtils.isEmpty(voicePath)) {
            uploadTextFeed(subject, content, "", feedTag, "", time_bar, mMatrix, videoPath, videoThumb,
                    videoThumbPath, videoWidth, videoHeight, isOpenbubble, topicId, topicTitle);

        } else {
            fetchTencentCosUpload(StoragePaths.feedVoiceObjectKey(voicePath), voicePath,
                    new ErrorHandleSubscriber<String>(errorHandler) {
                @Override
                public void onNext(@NonNull String url) {
                    uploadTextFeed(subject, content, url, feedTag, voiceTime, time_bar, mMatrix, videoPath,
                            videoThumb, videoThumbPath, videoWidth, videoHeight, isOpenbubble, topicId,
                            topicTitle);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Type 4 matches the feedAdd type used in uploadTextFeed. Only a voice-upload
                    // failure is reported from here.
                    ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                            4, 0, 0,
                            voicePath, feedTag, false, e.getMessage());
                    mRootView.hideLoading();
                }
            });
        }

    }

    /**
     * 只文本的动态
     */
    public final void uploadTextFeed(int subject, String content, String voiceUrl, String feedTag,
                                     String voiceTime, String time_bar, String mMatrix, String videoPath,
                                     String videoThumb, String videoThumbPath, String videoWidth,
                                     String videoHeight, int isOpenbubble, int topicId, String topicTitle) {
        // feedAdd receives 0 as its first argument and type 4, with no video bean and no image
        // list. The video path, thumb, thumb path and size strings are sent exactly as given.
        mRootView.showLoading();
        mModel.feedAdd(0, 4, content, voiceUrl, feedTag, null,
                        null, voiceTime, time_bar, mMatrix, "", "", "",
                        videoPath, videoThumb, videoThumbPath, videoWidth, videoHeight, isOpenbubble, topicId)

                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject responseBean) {
                        mRootView.hideLoading();

                        // A local TrendsBean is assembled from the request arguments and the
                        // logged-in user's profile. It is saved through TrendUtils before the view
                        // gets code 100.
                        TrendsBean trendsBean = new TrendsBean();
                        trendsBean.setAvatar(LoginUserService.getInstance().getAvatar());
                        trendsBean.setNickname(LoginUserService.getInstance().getNickname());
                        // The local bean is marked with c_type 3, while the request used feedAdd
                        // type 4.
                        trendsBean.setC_type(3);
                        trendsBean.setContent(content);
                        trendsBean.setSex(
                                LoginUserService.getInstance().getSex() + "");
                        trendsBean.setIs_vip(LoginUserService.getInstance().getIsVip());
                        trendsBean.setVoice_time(voiceTime);
                        trendsBean.setVoice(voiceUrl);
                        trendsBean.setU_id(
                                LoginUserService.getInstance().getId());
                        // The time is stored in whole seconds, so 12,345 milliseconds becomes 12.
                        trendsBean.setTime(System.currentTimeMillis() / 1000);
                        trendsBean.setSubject(subject);
                        trendsBean.setSelf(true);
                        trendsBean.setTopicId(topicId);
                        trendsBean.setTopicsTitle(topicTitle);
                        // If the response has no "feedId", get returns null and getAsString
                        // throws. That exception is caught, so the bean is saved without an id and
                        // the publish is still reported as a success.
                        try {
                            trendsBean.setId(responseBean.get("feedId").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        trendsBean.setReal_verify_status(
                                LoginUserService.getInstance().getRealVerifyStatus());
                        trendsBean.setOld(
                                LoginUserService.getInstance().getOld());
                        TrendUtils.getInstance().saveTrendsBean(trendsBean);

                        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                4, 0, 0,
                                voiceUrl, feedTag, true, null);
                        // Code 100 tells the view the publish finished. It follows the local save
                        // and the success report.
                        mRootView.onDataResult(100, null);

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On failure no local bean is saved. Loading is hidden, and a type 4
                        // failure is reported with the error message.
                        super.onError(e);
                        mRootView.hideLoading();
                        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                4, 0, 0,
                                voiceUrl, feedTag, false, e.getMessage());

                    }
                });

    }


    /**
     * This is the final publish step for image feeds. imgs already holds uploaded ImageBeans with
     * a URL, width and height. subject is passed as feedAdd's first argument, where the text and
     * video publishes pass 0.
     */
    public final void uploadImageFeedOnly(int subject, String content, String voiceUrl, String feedTag,
                                          List<ImageBean> imgs, String voiceTime, String time_bar, String mMatrix,
                                          int isOpenbubble, int topicId, String topicTitle) {
        mRootView.showLoading();
        mModel.feedAdd(subject, 1, content, voiceUrl, feedTag, null,
                        imgs, voiceTime, time_bar, mMatrix, "", "", "",
                        "", "", "", "", "", isOpenbubble, topicId)
                .compose(RxUtils.applySchedulersUntil(mRootView, ActivityEvent.DESTROY))

                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject responseBean) {
                        mRootView.hideLoading();
                        TrendsBean trendsBean = new TrendsBean();
                        trendsBean.setAvatar(LoginUserService.getInstance().getAvatar());
                        trendsBean.setNickname(LoginUserService.getInstance().getNickname());
                        trendsBean.setC_type(1);
                        trendsBean.setImgs(imgs);
                        trendsBean.setContent(content);
                        trendsBean.setSex(
                                LoginUserService.getInstance().getSex() + "");
                        trendsBean.setIs_vip(LoginUserService.getInstance().getIsVip());
                        trendsBean.setVoice_time(voiceTime);
                        trendsBean.setVoice(voiceUrl);
                        trendsBean.setU_id(
                                LoginUserService.getInstance().getId());
                        trendsBean.setTime(System.currentTimeMillis() / 1000);
                        trendsBean.setSubject(subject);
                        trendsBean.setSelf(true);
                        try {
                            trendsBean.setId(responseBean.get("feedId").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        trendsBean.setReal_verify_status(
                                LoginUserService.getInstance().getRealVerifyStatus());
                        trendsBean.setOld(
                                LoginUserService.getInstance().getOld());
                        trendsBean.setTopicId(topicId);
                        trendsBean.setTopicsTitle(topicTitle);
                        TrendUtils.getInstance().saveTrendsBean(trendsBean);

                        // The success report counts the uploaded images, treating a null list as
                        // 0. That count also feeds the failure report below.
                        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                1, imgs == null ? 0 : imgs.size(), subject,
                                voiceUrl, feedTag, true, null);
                        mRootView.onDataResult(100, null);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        String errorMsg = "onError" + e.getMessage();
                        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                1, imgs == null ? 0 : imgs.size(), subject,
                                voiceUrl, feedTag, false, e.getMessage());
                    }

                });
    }

    /**
     * The response value is ignored. The view gets type with an empty string once the stream
     * completes.
     */
    public void likePhonograph(int type, String phonographId) {

        mModel.phonographLike(phonographId)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onDataResult(type, "");
                    }
                });

    }

    /**
     * The whole PhonographTopic result goes to the view under the caller's type.
     */
    public void loadPhonographTopic(int type) {
        mModel.phonographTopic()
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<PhonographTopic>(errorHandler) {
                    @Override
                    public void onNext(@NonNull PhonographTopic beans) {
                        mRootView.onDataResult(type, beans);
                    }
                });

    }

    /**
     * The flag given to applyWithFlag is true only for page 1. If the wrapper carries a null
     * comment list, the view is not called at all.
     */
    public void loadPhonographComments(int type, int pageIndex, int pageSize, String commentBean) {

        mModel.phonographComments(pageIndex, pageSize, commentBean)
                .compose(RxUtils
                        .applyWithFlag(
                                mRootView,
                                pageIndex == 1))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<PhonographCommentWrap>(errorHandler) {
                    @Override
                    public void onNext(@NonNull PhonographCommentWrap beans) {
                        if (beans.getComments() != null) {
                            mRootView.onDataResult(type, beans.getComments());
                        }
                    }
                });

    }


    /**
     * This detail request uses the silent scheduler transformer. The result goes to the view under
     * type.
     */
    public void loadPhonographDetail(int type, String phonographId) {

        mModel.phonographDetails(phonographId)
                .compose(RxUtils.applySilentSchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<PhonographBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull PhonographBean beans) {
                        mRootView.onDataResult(type, beans);
                    }


                });

    }

    /**
     * The view receives the created PhonographCommentBean under type. aid, pid and refid go to the
     * model unchanged.
     */
    public void replyPhonograph(int type, String aid, String pid, String refid, String reply) {
        mModel.phonographReply(aid, pid, refid, reply)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<PhonographCommentBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull PhonographCommentBean aBoolean) {

                        mRootView.onDataResult(type, aBoolean);
                    }

                });
    }

    /**
     * The model is always asked with the fixed argument 1. The list result goes to the view under
     * type.
     */
    public void loadLoveSubjects(int type) {
        mModel.loveSubject(1)
                .compose(RxUtils.applySilentSchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<LoveSubjectBean>>(errorHandler) {
                    @Override
                    public void onNext(List<LoveSubjectBean> beans) {

                        mRootView.onDataResult(type, beans);
                    }
                });
    }


    /**
     * 消息提醒数据列表
     */
    public void loadTrendNotice(int type, boolean loadMore, int pageIndex, int pageSize) {
        // loadMore only selects the applyWithFlag behaviour. The view always receives the caller's
        // type with the list.
        mModel.trendNotice(pageIndex, pageSize)
                .compose(RxUtils
                        .applyWithFlag(
                                mRootView,
                                loadMore))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<TrendNoticeBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<TrendNoticeBean> beans) {

                        mRootView.onDataResult(type, beans);
                    }
                });
    }


    /**
     * After the detail arrives under code 0, the first comment page (page 1, size 10, loadMore
     * true) is requested. Those comments therefore reach the view under code 1.
     */
    public void loadTrendDetail(final String moId) {
        mModel.trendsDetail(moId)
                .compose(RxUtils
                        .applyWithFlag(
                                mRootView,
                                true))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<TrendsBean>(errorHandler) {
                    @Override
                    public void onNext(TrendsBean trendsBean) {
                        mRootView.onDataResult(0, trendsBean);
                        loadTrendComments(true, moId, 1, 10);
                    }


                });
    }

    /**
     * A report without images sends an empty images JSON, remark and extra. It completes with code
     * 7, while reportTrendStatic2 uses code 19.
     */
    public void reportTrend(String moId, String atId, String reportType, int inputSource, int type, int position) {
        mModel.report(moId, atId, reportType, inputSource, type, "", "",
                        position, "")
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onDataResult(7, null);
                    }
                });

    }

    // 逐个上传举报图片，全部上传完成后提交举报
    public void uploadImageFeed(String moId, String atId, String reportType, int inputSource, int type,
                                List<String> imgs, int videoIndex, String remark, String extra) {
        // The report files are uploaded one at a time to OSS. The same subscriber records each
        // result and starts the next upload, and after the last file the report is submitted with
        // the collected list.
        int size = imgs.size();
        uploadIndex = 0;

        List<UploadBean> uploadBeanList = new ArrayList<>();

        // Gson serialises the empty list as "[]", so a report without files still submits with an
        // empty JSON array.
        if (size == 0) {
            reportTrendStatic2(moId, atId, reportType, inputSource, type,
                    new Gson().toJson(uploadBeanList), remark, 0, extra);
            return;
        }

        // This condition always holds here, because uploadIndex was just set to 0 and size is
        // positive.
        if (uploadIndex < size) {
            String filePath = imgs.get(uploadIndex);

            // Report files go to the OSS bucket from ApiConfig, while feed images go to COS.
            fetchAliOssUpload(ApiConfig.AliOss.BUCKET,
                    StoragePaths.feedImageObjectKey(filePath), filePath,
                    new ErrorHandleSubscriber<String>(errorHandler) {
                        @Override
                        public void onNext(String s) {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.url = s;
                            // The type compares the index before the increment with videoIndex.
                            // With three files and videoIndex 2, the types are image, image,
                            // video. A videoIndex outside 0 to size-1 marks every file as an
                            // image.
                            uploadBean.type = uploadIndex == videoIndex ? "video" : "image";
                            uploadBeanList.add(uploadBean);
                            // The increment comes after recording, so the type test above used the
                            // index of the file that was just uploaded.
                            uploadIndex++;

                            if (uploadIndex < size) {
                                String item = imgs.get(uploadIndex);
                                // Passing this reuses the same subscriber, list and counter. Files
                                // are therefore uploaded strictly in list order, each starting
                                // only after the previous one succeeds.
                                fetchAliOssUpload(ApiConfig.AliOss.BUCKET,
                                        StoragePaths.feedImageObjectKey(item), item, this);
                            } else {
                                // The collected list goes as JSON with position 0. Success is
                                // signalled to the view by reportTrendStatic2.
                                reportTrendStatic2(moId, atId, reportType, inputSource, type,
                                        new Gson().toJson(uploadBeanList), remark, 0, extra);
                            }
                        }

                    });

        }

    }

    // 逐个上传动态图片，全部上传完成后发布动态
    public final void uploadImageFeedStatic(int subject, String content, String voiceUrl, String feedTag,
                                            List<String> imgs, String voiceTime, String time_bar, String mMatrix,
                                            int isOpenbubble, int topicId, String topicTitle) {
        // Uploads feed images one at a time to COS, recording each URL with the width and height
        // read from the local file, then publishes through uploadImageFeedOnly. An empty list
        // publishes with no images. The cursor is reset to the first file before the uploads
        // start.
        List<ImageBean> uploadBeanList = new ArrayList<>();
        int size = imgs.size();

        if (size == 0) {
            uploadImageFeedOnly(subject, content, voiceUrl, feedTag, uploadBeanList, voiceTime, time_bar,
                    mMatrix, isOpenbubble, topicId, topicTitle);
            return;
        }

        // The reset sits after the empty-list return, so an empty call leaves the counter
        // untouched.
        uploadIndex = 0;

        if (uploadIndex < size) {
            String filePath = imgs.get(uploadIndex);

            fetchTencentCosUpload(StoragePaths.feedImageObjectKey(filePath), filePath,
                    new ErrorHandleSubscriber<String>(errorHandler) {
                        @Override
                        public void onNext(String s) {
                            // Width and height are read from the local file at the current index,
                            // before the increment. That is the file just uploaded. Index 0 of the
                            // array is the width and index 1 the height.
                            int[] imageWidthHeight = SDKImageUtils.getImageWidthHeight(imgs.get(uploadIndex));

                            // The constructor already receives the URL and size, and the setters
                            // below assign the same values again.
                            ImageBean uploadBean = new ImageBean(s, imageWidthHeight[0],
                                    imageWidthHeight[1]);
                            uploadBean.setUrl(s);
                            uploadBean.setWidth(imageWidthHeight[0]);
                            uploadBean.setHeight(imageWidthHeight[1]);
                            uploadBeanList.add(uploadBean);

                            uploadIndex++;

                            if (uploadIndex < size) {
                                String item = imgs.get(uploadIndex);
                                // The same subscriber object is passed again, so its list and the
                                // shared counter carry across every upload.
                                fetchTencentCosUpload(StoragePaths.feedImageObjectKey(item), item, this);
                            } else {
                                // Once the last file has uploaded, the publish starts and the
                                // shared counter returns to 0 for the next chain.
                                uploadImageFeedOnly(subject, content, voiceUrl, feedTag, uploadBeanList,
                                        voiceTime, time_bar, mMatrix, isOpenbubble, topicId, topicTitle);
                                uploadIndex = 0;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After default handling, a type 1 failure is reported with the full
                            // list size. The remaining files are not uploaded, nothing is
                            // published, and uploadIndex stays at the failed position.
                            super.onError(e);

                            ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                    1, imgs.size(), subject,
                                    voiceUrl, feedTag, false, e.getMessage());
                            mRootView.hideLoading();
                        }
                    });

        } else {
            // Not reached: uploadIndex was just set to 0 and size is positive.
            uploadImageFeedOnly(subject, content, voiceUrl, feedTag, uploadBeanList, voiceTime, time_bar,
                    mMatrix, isOpenbubble, topicId, topicTitle);
            uploadIndex = 0;
        }

    }

    // 先上传视频封面，再发布视频动态
    public final void uploadVideoFeedStatic(int subject, String content, String voiceUrl, String feedTag,
                                            VideoBean videoBean, String voiceTime, String time_bar,
                                            String mMatrix, int isOpenbubble, int topicId, String topicTitle) {
        // The thumbnail at the real thumb path is uploaded under an image key.
        // ThumbUploadSubscriber receives the presenter, the handler and the remaining publish
        // arguments.
        fetchTencentCosUpload(StoragePaths.feedImageObjectKey(videoBean.getRealThumbPath()),
                videoBean.getRealThumbPath(),
                new ThumbUploadSubscriber(this, errorHandler, videoBean, subject, content,
                        voiceUrl, feedTag, voiceTime, time_bar, mMatrix, isOpenbubble,
                        topicId, topicTitle));
    }

    /** The video upload chain's steps (ThumbUploadSubscriber, VideoUrlSubscriber) call back through these. */
    public static void fetchTencentCosUploadStatic(MainPresenter presenter, String cosPath, String localPath,
                                                   ErrorHandleSubscriber<String> subscriber) {
        // This forwards to the instance method, so code outside the class can start a COS upload
        // through a presenter reference.
        presenter.fetchTencentCosUpload(cosPath, localPath, subscriber);
    }

    public static void uploadVideoWithPicturesStatic(MainPresenter presenter, int subject, String content, String voiceUrl,
                                                     String feedTag, VideoBean videoBean, String voiceTime, String time_bar,
                                                     String mMatrix, int isOpenbubble, int topicId, String topicTitle) {
        // This forwards every argument unchanged to uploadVideoFeedOnly.
        presenter.uploadVideoFeedOnly(subject, content, voiceUrl, feedTag, videoBean, voiceTime, time_bar,
                mMatrix, isOpenbubble, topicId, topicTitle);
    }

    /**
     * Returns the presenter's view so code outside the class can reach it. getViewForVideo returns
     * the same object.
     */
    public static TrendDetailView getViewForUpload(MainPresenter presenter) {
        return presenter.mRootView;
    }

    public static TrendDetailView getViewForVideo(MainPresenter presenter) {
        return presenter.mRootView;
    }

    public final void uploadVideoFeedOnly(int subject, String content, String voiceUrl, String feedTag,
                                          VideoBean videoBean, String voiceTime, String time_bar,
                                          String mMatrix, int isOpenbubble, int topicId, String topicTitle) {
        // Loading is shown again here, because the upload wrapper hid it before delivering the
        // thumbnail result.
        mRootView.showLoading();

        // feedAdd receives 0 as its first argument and type 2, together with the video bean and no
        // image list.
        mModel.feedAdd(0, 2, content, voiceUrl, feedTag, videoBean,
                        null, voiceTime, time_bar, mMatrix, "", "", "",
                        "", "", "", "", "", isOpenbubble, topicId)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject s) {
                        mRootView.hideLoading();

                        TrendsBean trendsBean = new TrendsBean();
                        trendsBean.setAvatar(LoginUserService.getInstance().getAvatar());
                        trendsBean.setNickname(LoginUserService.getInstance().getNickname());
                        // The local bean is marked with c_type 2 and keeps the VideoBean passed to
                        // the request.
                        trendsBean.setC_type(2);
                        trendsBean.setVideo(videoBean);
                        trendsBean.setContent(content);
                        trendsBean.setSex(
                                LoginUserService.getInstance().getSex() + "");
                        trendsBean.setIs_vip(LoginUserService.getInstance().getIsVip());
                        trendsBean.setVoice_time(voiceTime);
                        trendsBean.setVoice(voiceUrl);
                        trendsBean.setU_id(
                                LoginUserService.getInstance().getId());
                        trendsBean.setTime(System.currentTimeMillis() / 1000);
                        trendsBean.setSubject(subject);
                        trendsBean.setSelf(true);
                        try {
                            trendsBean.setId(s.get("feedId").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        trendsBean.setReal_verify_status(
                                LoginUserService.getInstance().getRealVerifyStatus());
                        trendsBean.setOld(
                                LoginUserService.getInstance().getOld());

                        trendsBean.setTopicsTitle(topicTitle);
                        trendsBean.setTopicId(topicId);
                        TrendUtils.getInstance().saveTrendsBean(trendsBean);
                        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                2, 0, 0,
                                voiceUrl, feedTag, true, null);
                        mRootView.onDataResult(100, null);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        ErrorReporter.reportPublishResult(lifecycleProvider.getTopActivity(),
                                2, 0, 0,
                                voiceUrl, feedTag, false, e.getMessage());
                    }
                });
    }

    // 用腾讯云临时密钥上传文件
    private void uploadToTencentCos(String cosPath, String localPath, TencentCosSecretBean bean, ObservableEmitter<String> emitter) throws Exception {
        // The COS upload is given the temporary id, key and session token from the credential
        // bean. The callback becomes emitter events: success emits the URL and then completes, and
        // failure emits an ApiException built from the message and code.
        CosUploader.getInstance()
                .upload2(
                        application,
                        "YOUR_COS_BUCKET",
                        cosPath,
                        localPath,
                        null,
                        bean.getTmpSecretId(),
                        bean.getTmpSecretKey(),
                        bean.getSessionToken(),
                        new CosUploader.UploadCallback() {

                            @Override
                            public void onSuccess2(String url) {
                                emitter.onNext(url);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail2(int errorCode, String msg) {
                                emitter.onError(new ApiException(msg, errorCode));
                            }

                        });

    }

    // 用阿里云 STS 凭证上传文件
    private void uploadToAliOss(AliOssSecret aliYunSecretBean, String bucketName, String objectKey,
                                String localPath, ObservableEmitter<String> emitter) throws Exception {
        // The OSS client is re-initialised with the fresh STS values before every upload. The host
        // comes from the same secret object.
        OssUploader.getInstance()
                .init(application, aliYunSecretBean.AccessKeyId,
                        aliYunSecretBean.AccessKeySecret, aliYunSecretBean.SecurityToken);
        OssUploader.getInstance()
                .upload(aliYunSecretBean.host, bucketName,
                        objectKey, localPath,
                        new OssUploader.UploadCallback() {

                            @Override
                            public void onSuccess(String msg) {
                                // The string the callback passes is what gets emitted.
                                // uploadImageFeed stores it as the uploaded file's URL.
                                emitter.onNext(msg);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                emitter.onError(new ApiException(errorMsg, code));
                            }
                        });
    }

    public final ObservableSource<String> createTencentCosObservable(String cosPath, String localPath, TencentCosSecretBean bean) {
        // Observable.create defers the upload until subscription. Nothing is uploaded until
        // concatMap subscribes, after the credentials have arrived.
        return Observable.create(emitter -> uploadToTencentCos(cosPath, localPath, bean, emitter));
    }

    public final ObservableSource<String> createAliOssObservable(String bucketName, String objectKey, String localPath, AliOssSecret aliYunSecretBean) {
        // The work is deferred the same way as in the COS version. The credentials object is read
        // only when the upload starts.
        return Observable.create(emitter -> uploadToAliOss(aliYunSecretBean, bucketName, objectKey, localPath, emitter));
    }

    // 下载图片，加水印后保存到相册
    private void savePhotoWithWatermark(String photoUrl, ObservableEmitter<String> emitter) throws Exception {
        // Glide's submit().get() blocks the calling thread until the bitmap has loaded, so this
        // must run off the main thread.
        Bitmap bitmap = Glide.with(application).asBitmap().load(photoUrl).submit().get();

        // The watermark is a third of the photo's width, so a 900-pixel-wide photo gets a
        // 300-pixel target.
        Bitmap watermarkBitmap = createWatermarkBitmap((int) (bitmap.getWidth() / 3.0f));

        // A copy is passed because overlayBitmap recycles its inputs. The recycle then hits the
        // copy and leaves the bitmap Glide returned untouched.
        Bitmap watermarkedBitmap = overlayBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false), watermarkBitmap);

        FileUtils.saveBitmapToGallery(application, watermarkedBitmap);

        // The "success" string only signals completion. savePhotoToGallery shows a fixed message
        // and ignores the value.
        emitter.onNext("success");
        emitter.onComplete();
    }

    // 记下正文译文，再翻译话题标题
    private ObservableSource<ResponseWrapBean<TransLanguageTextBean>> translateTrendText(TrendsBean trendsBean, String language, String topicTitle, TransLanguageTextBean bean) throws Exception {
        // This has a side effect on trendsBean. The body translation is stored on it before the
        // topic-title request is returned.
        trendsBean.setTranslatorsText(bean.getDst());
        return mModel.onTransLanguageText(language, topicTitle);
    }

    private ObservableSource<String> aliOssSecretToUpload(String bucketName, String objectKey, String localPath, ResponseWrapBean<AliOssSecret> bean) throws Exception {
        // Code 0 means success, so the credentials are used for the upload. Any other code becomes
        // an ApiException carrying the server message and code.
        if (bean.getCode() == 0) {
            AliOssSecret aliYunSecretBean = bean.getData();
            return createAliOssObservable(bucketName, objectKey, localPath, aliYunSecretBean);
        } else {
            return Observable.error(new ApiException(bean.getMessage(), bean.getCode()));
        }
    }

    private ObservableSource<String> tencentCosSecretToUpload(String cosPath, String localPath, ResponseWrapBean<TencentCosSecretBean> bean) throws Exception {
        // This applies the same rule as the OSS version: code 0 starts the COS upload, and any
        // other code ends the stream with an ApiException.
        if (bean.getCode() == 0) {
            TencentCosSecretBean secretBean = bean.getData();
            return createTencentCosObservable(cosPath, localPath, secretBean);
        } else {
            return Observable.error(new ApiException(bean.getMessage(), bean.getCode()));
        }
    }

    /**
     * This behaves like showLoading. It declares throws Exception to fit the Consumer lambda in
     * fetchTencentCosUpload.
     */
    private void showLoadingTencent(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    public void chatUpGirl(int event, String receiveId, String text,
                           String gifId, int sourceId) {
        // Only receiveId is sent, through the silent scheduler transformer.
        mModel.girlChatup(receiveId)
                .compose(RxUtils.applySilentSchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // 保存已经搭讪过的账号
                        UserChatUpDao.getInstance()
                                .saveOrUpdate(LoginUserService.getInstance().getId(),
                                        receiveId, true);
                        // The chat-up record is saved for the logged-in user and the receiver
                        // before the view gets code 100000.
                        mRootView.onDataResult(100000, null);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }

    public void accordChatUp4(String g_id, String s_token, String s_guid) {

        // The request sends g_id, s_token and s_guid. Any successful response stores the chat-up
        // record for g_id.
        mModel.accordChatUp(g_id, s_token, s_guid)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {


                        UserChatUpDao.getInstance().
                                saveOrUpdate(LoginUserService.getInstance().getId(),
                                        g_id, true);

                        // The gift animation runs only when the response carries "giftImg" and an
                        // activity is on top. Otherwise the flow goes straight to the message and
                        // code 100000.
                        if (jsonObject != null && jsonObject.has("giftImg")) {

                            if (lifecycleProvider.getTopActivity() != null) {
                                GiftAnimationView.showGift(lifecycleProvider.getTopActivity(), jsonObject.get("giftImg").getAsString());

                            }

                        }

                        mRootView.showMessage("搭讪成功");
                        mRootView.onDataResult(100000, null);

                    }
                });


    }

    /**
     * 获取阿里的secret(带调用上传)
     */
    public final void fetchAliOssUpload(String bucketName, String objectKey, String localPath, ErrorHandleSubscriber<String> errorHandleSubscriber) {
        // The first subscribeOn (io) decides where the credential request runs. subscribeOn(main)
        // makes doOnSubscribe show loading on the main thread. concatMap starts the upload once
        // the credentials arrive, and observeOn(main) delivers results to the subscriber.
        // doFinally hides loading after success, error or disposal, and the chain is bound to the
        // view's lifecycle.
        mModel.getAliOssSecret().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(bean -> aliOssSecretToUpload(bucketName, objectKey, localPath, bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(
                        LifecycleTransformers
                                .bindUntilEvent(mRootView))
                .subscribe(errorHandleSubscriber);
    }

    /**
     * This wrapper exists only to fit doOnSubscribe. The Disposable is ignored.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * 获取腾讯云的secret(带调用上传)
     */
    public final void fetchTencentCosUpload(String cosPath, String localPath, ErrorHandleSubscriber<String> errorHandleSubscriber) {
        // The threading is the same as fetchAliOssUpload, but there is no doFinally. Instead an
        // inner Observer hides loading in onNext and onError and forwards every event to the given
        // subscriber. That subscriber may be null, in which case the upload still runs and its
        // result is dropped.
        mModel.tencentCosSecret().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingTencent(disposable))

                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(bean -> tencentCosSecretToUpload(cosPath, localPath, bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .compose(
                        LifecycleTransformers
                                .bindUntilEvent(mRootView))
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Forwarding the Disposable lets the given subscriber see onSubscribe as
                        // if it had subscribed directly. Both image chains resubscribe it on every
                        // file.
                        if (errorHandleSubscriber != null) {
                            errorHandleSubscriber.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Loading is hidden before forwarding. A chained upload started inside the
                        // forwarded onNext then shows it again through doOnSubscribe when it
                        // subscribes.
                        mRootView.hideLoading();
                        if (errorHandleSubscriber != null) {
                            errorHandleSubscriber.onNext(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on failure too, before the subscriber's own onError,
                        // which handles reporting.
                        mRootView.hideLoading();
                        if (errorHandleSubscriber != null) {
                            errorHandleSubscriber.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion only forwards. Loading was already hidden in onNext.
                        if (errorHandleSubscriber != null) {
                            errorHandleSubscriber.onComplete();
                        }
                    }

                });
    }

    /**
     * The photo is downloaded, watermarked and saved to the gallery. The view gets the success
     * message, and failures go to errorHandler.
     */
    public void savePhotoToGallery(String photoUrl) {
        Observable.<String>create(emitter -> savePhotoWithWatermark(photoUrl, emitter))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String s) {
                        mRootView.showMessage(mRootView.getString(R.string.save_photo_success));
                    }
                });
    }

    /**
     * The same scale applies to both axes, so the logo keeps its aspect ratio. For a 400-pixel
     * logo and a watermarkWidth of 300, the factor is 300 × 0.98 / 400 = 0.735, giving a logo 294
     * pixels wide.
     */
    public final Bitmap createWatermarkBitmap(int watermarkWidth) {
        Bitmap logoBitmap = BitmapFactory.decodeResource(application.getResources(),
                R.drawable.ic_yiqi_watermark_text);
        float mXScale = watermarkWidth * 0.98f / logoBitmap.getWidth();
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(mXScale, mXScale);

        Bitmap resized = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(),
                logoBitmap.getHeight(),
                mMatrix, true);


        // Release memory for the logo bitmap
        try {
            // The decoded logo is recycled once the scaled copy exists. Only the resized bitmap is
            // returned.
            logoBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resized;
    }

    public final Bitmap overlayBitmap(Bitmap mainBitmap, Bitmap overlayBitmap) {
        Bitmap resultBitmap = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        // The padding is a tenth of the overlay width. For a 900-pixel photo and a 294-pixel logo,
        // the padding is 29, x is 900 − (294 + 29) = 577 and y is 29.
        int padding = overlayBitmap.getWidth() / 10;

        // Calculate the position to draw the logo on the top right corner of the main bitmap
        int overlayX = mainBitmap.getWidth() - (overlayBitmap.getWidth() + padding);
        int overlayY = padding;

        Canvas canvas = new Canvas(resultBitmap);

        // Draw the main bitmap first
        canvas.drawBitmap(mainBitmap, 0, 0, null);

        // Draw the logo on top of the main bitmap
        canvas.drawBitmap(overlayBitmap, overlayX, overlayY, null);

        try {
            // Both inputs are recycled after drawing, so callers must not use them afterwards.
            // savePhotoWithWatermark passes a copy for this reason.
            mainBitmap.recycle();
            overlayBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBitmap;
    }

    public boolean hasRecordAudioPermission() {
        // Checks only RECORD_AUDIO. The top activity must be a FragmentActivity, or the cast
        // throws.
        return PermissionsUtil.hasPermissions((FragmentActivity) lifecycleProvider.getTopActivity(),
                new String[]{"android.permission.RECORD_AUDIO"});
    }

    public void requestRecordAudioPermission(PermissionHelper.PermissionCallback permissionCallback) {
        // The dedicated audio helper is used with a fresh RxPermissions on the top activity. The
        // caller's callback receives the outcome.
        PermissionHelper.requestRecordAudio(permissionCallback,
                new RxPermissions((FragmentActivity) lifecycleProvider.getTopActivity()), errorHandler);
    }

    public void requestRecordAudioPermissionWithCallback(PermissionHelper.PermissionCallback permissionCallback) {
        // This requests RECORD_AUDIO through the generic helper instead of requestRecordAudio. The
        // callback and the FragmentActivity requirement are the same.
        PermissionHelper.requestPermissions(permissionCallback,
                new RxPermissions((FragmentActivity) lifecycleProvider.getTopActivity()), errorHandler,
                "android.permission.RECORD_AUDIO");
    }

    public void requestCameraPermission() {
        // The success case does nothing. Both denial cases show the same message, and the
        // never-ask-again case also opens the app settings.
        PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(
                    List<String> deniedPermissions) {
                mRootView.showMessage("亲,要打开相机权限才能正常使用哦");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(
                    List<String> deniedPermissions) {
                mRootView.showMessage("亲,要打开相机权限才能正常使用哦");
                PermissionHelper.openAppSettings(lifecycleProvider.getTopActivity());

            }
        };
        PermissionHelper.requestPermissions(permissionCallback, new RxPermissions(
                        (FragmentActivity) lifecycleProvider.getTopActivity()),
                errorHandler, "android.permission.CAMERA");
    }

    public void requestCameraAndAudioPermission() {
        // Camera and audio are requested together. Only success reaches the view, as code 99. Both
        // denial cases only show a message and never open the settings.
        PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.onDataResult(99, null);
            }

            @Override
            public void onRequestPermissionFailure(
                    List<String> deniedPermissions) {
                mRootView.showMessage(mRootView.getString(R.string.error_permission_camera_recode_audio));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(
                    List<String> deniedPermissions) {
                mRootView.showMessage(mRootView.getString(R.string.error_permission_camera_recode_audio));
            }
        };
        PermissionHelper.requestPermissions(permissionCallback, new RxPermissions(
                        (FragmentActivity) lifecycleProvider.getTopActivity()),
                errorHandler, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    public void requestCameraPermissionWithCallback(PermissionHelper.PermissionCallback permissionCallback) {
        // The dedicated camera helper is used. The caller's callback decides what follows.
        PermissionHelper.requestCamera(permissionCallback, new RxPermissions(
                        (FragmentActivity) lifecycleProvider.getTopActivity()),
                errorHandler);
    }

    /** Location, for the place a trend is posted from. */
    public void requestLocationPermission(PermissionHelper.PermissionCallback permissionCallback) {
        // requestPermission, not requestPermissions, is used, with the fine and coarse location
        // permissions together.
        PermissionHelper.requestPermission(permissionCallback, new RxPermissions(
                        (FragmentActivity) lifecycleProvider.getTopActivity()),
                errorHandler, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ============================================================================================
    // 点击事件上报
    // ============================================================================================
    public void reportTrendClick(int trendId, String trendDocID) {
        // The click is reported silently, and the response is ignored.
        mModel.trendsClickEvent(trendId, trendDocID)
                .compose(RxUtils.applySilentSchedulers(
                        mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    public final void reportTrendStatic2(String moId, String atId, String reportType, int inputSource, int type,
                                         String imagesJson, String remark, int position, String extra) {
        // The remark, position and extra go to the model as given. The success message and code 19
        // follow completion.
        mModel.report(moId, atId, reportType, inputSource, type, imagesJson, remark, position, extra)
                .compose(RxUtils.applySchedulers
                        (mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showMessage(mRootView.getString(R.string.success_report));
                        mRootView.onDataResult(19, null);

                    }

                });

    }

    /**
     * 翻译说说日志
     */
    public void translateTrend(int type, String language, String content, String topicTitle, int pos,
                               TrendsBean trendsBean) {
        // An empty topic title takes the body-only path, which needs only the body translation in
        // the cache.
        if (TextUtils.isEmpty(topicTitle)) {
            translateTrendIfNeeded(type, language, content, pos, trendsBean);
            return;
        }
        MessageTransEntity messageTransEntity = loadTrendTranslation(trendsBean);
        // A cache hit needs both the body and the topic-title translation. If either is missing,
        // both are requested again, even when the body is cached.
        if (messageTransEntity != null &&
                !TextUtils.isEmpty(messageTransEntity.getTransText()) &&
                !TextUtils.isEmpty(messageTransEntity.getTransTrendTopicTitle())) {
            TransLanguageTextBean bean = new TransLanguageTextBean();
            bean.setPosition(pos);
            bean.setDst(messageTransEntity.getTransText());
            trendsBean.setTranslatorsText(messageTransEntity.getTransText());
            trendsBean.setTransTrendTopicTitle(messageTransEntity.getTransTrendTopicTitle());
            mRootView.onDataResult(type, bean);
            return;
        }
        // 先翻译正文，再翻译话题标题
        mModel.onTransLanguageText(language, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // subscribeOn(main) sits below this doOnSubscribe, so loading is shown on the
                    // main thread while the first request runs on io.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .observeOn(Schedulers.io())
                .flatMap(new Function<TransLanguageTextBean, ObservableSource<ResponseWrapBean<TransLanguageTextBean>>>() {
                    // The first dataOnly has already unwrapped the body translation. This step
                    // stores it on trendsBean and returns the topic-title request. The later
                    // dataOnly unwraps that second response.
                    @Override
                    public ObservableSource<ResponseWrapBean<TransLanguageTextBean>> apply(@NonNull TransLanguageTextBean bean) throws Exception {
                        return translateTrendText(trendsBean, language, topicTitle, bean);
                    }
                })
                .compose(RxUtils.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxThreadTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                    // The bean the view receives carries the topic-title translation in dst, with
                    // pos added. The translation is cached before the view is called.
                    @Override
                    public void onNext(TransLanguageTextBean bean) {
                        bean.setPosition(pos);
                        trendsBean.setTransTrendTopicTitle(TextUtil2.nullToEmpty(bean.getDst()));
                        saveTrendTranslation(trendsBean);
                        mRootView.onDataResult(type, bean);
                    }

                });

    }

    /**
     * A null bean is ignored. The id, the content and an empty url match the key that
     * loadTrendTranslation looks up. Missing translations are saved as empty strings.
     */
    public void saveTrendTranslation(TrendsBean trendsBean) {
        if (trendsBean == null) {
            return;
        }

        MessageTransEntity messageTransEntity = new MessageTransEntity();
        messageTransEntity.id = TextUtil2.nullToEmpty(trendsBean.getId());
        messageTransEntity.text = TextUtil2.nullToEmpty(
                TextUtils.isEmpty(trendsBean.getContent()) ? "" : trendsBean.getContent());
        messageTransEntity.url = "";
        messageTransEntity.transText = TextUtil2.nullToEmpty(TextUtils.isEmpty(trendsBean.getTranslatorsText())
                ? "" : trendsBean.getTranslatorsText().toString());
        messageTransEntity.transTrendTopicTitle = TextUtil2.nullToEmpty(
                !TextUtils.isEmpty(trendsBean.getTransTrendTopicTitle())
                        ? trendsBean.getTransTrendTopicTitle().toString() : "");
        MessageTransDao.getInstance().save(messageTransEntity);

    }

    /**
     * The lookup uses (id, content, ""). A bean whose content changed after caching will not find
     * the old entry.
     */
    public MessageTransEntity loadTrendTranslation(TrendsBean trendsBean) {
        if (trendsBean == null) {
            return null;
        }
        return MessageTransDao.getInstance()
                .find(TextUtil2.nullToEmpty(trendsBean.getId()),
                        TextUtil2.nullToEmpty(
                                TextUtils.isEmpty(trendsBean.getContent()) ? ""
                                        : trendsBean.getContent()), "");
    }

    /**
     * A cached body translation is enough here. On a hit the view gets a bean built from the
     * cache, and no request is made.
     */
    public void translateTrendIfNeeded(int type, String language, String content, int pos,
                                       TrendsBean trendsBean) {
        MessageTransEntity messageTransEntity = loadTrendTranslation(trendsBean);
        if (messageTransEntity != null && !TextUtils.isEmpty(messageTransEntity.getTransText())) {
            TransLanguageTextBean cachedBean = new TransLanguageTextBean();
            cachedBean.setPosition(pos);
            cachedBean.setDst(messageTransEntity.getTransText());
            trendsBean.setTranslatorsText(messageTransEntity.getTransText());
            mRootView.onDataResult(type, cachedBean);
            return;
        }

        mModel.onTransLanguageText(language, content)
                .compose(RxUtils.applySchedulers(
                        mRootView))
                .compose(ResponseHandler.dataOnly(
                        lifecycleProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull TransLanguageTextBean bean) {
                        bean.setPosition(pos);
                        trendsBean.setTranslatorsText(TextUtil2.nullToEmpty(bean.getDst()));
                        saveTrendTranslation(trendsBean);
                        mRootView.onDataResult(type, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request flips the bean's show-translation flag. The cached and
                        // successful paths leave the flag as it was.
                        trendsBean.setShowTransText(!trendsBean.isShowTransText());
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The base class is torn down first. After that, the application, provider, image loader
        // and handler references are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.lifecycleProvider = null;
        this.mediaHelper = null;
        this.application = null;
    }
}
