package com.norvadex.needou.user.mvp.presenter;

import app.framework.core.integration.ActivityProvider;
import app.media.api.RxThreadTransformers;
import app.core.common.mvp.contract.user.UserApi;
import app.core.common.mvp.contract.user.UserInfoView;
import app.net.response.ResponseHandler;
import app.file.storage.StoragePaths;
import app.core.common.util.transformer.rx.RequestTransformers;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.expose.model.MedalIdeBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.user.di.module.entity.GoldGradeBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.ui.activity.setting.FeedbackActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for user profile screens. Every result reaches the view through showData with a
 * numeric request code, so the view can only tell responses apart by that code.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    public Application application;

    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;

    public Timer timer;
    public TimerTask timerTask;
    public int counter;
    // index of the next file to upload in a sequential upload
    public int pageNum;


    /**
     * Builds a new timer and a task that posts message 1 to updateHandler each time it runs.
     * stopTimer is called first because both fields are overwritten here.
     */
    public final void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                updateHandler.sendEmptyMessage(1);
            }
        };
    }


    public void callUser(int requestCode, String targetId, String callType, String roomType, String source, String tip) {
        mModel.callUser(targetId, callType, roomType, source)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataWithTip(activityProvider.getActivity(), tip))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        // The response arrives untyped, so it is written back to JSON and read
                        // again as CallRoomInfo. The two Gson instances behave the same because
                        // neither is configured.
                        CallRoomInfo info = new Gson().fromJson(gson.toJson(data), new TypeToken<CallRoomInfo>() {
                        }.getType());
                        mRootView.showData(requestCode, info);
                    }
                });
    }


    public void largeRechargeReminder(String amount) {
        // Only the request matters here. The response is ignored, and the call stays subscribed
        // until the activity is destroyed.
        mModel.largeRechargeReminder(amount)
                .compose(RequestTransformers.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }
                });
    }


    public void sortGifts(List<String> giftIds) {
        // Ids are sent in list order, so ["5","2"] becomes {"giftIds":["5","2"]}. An empty list
        // sends an empty array.
        JsonArray giftIdsArray = new JsonArray();
        for (int i = 0; i < giftIds.size(); i++) {
            giftIdsArray.add(giftIds.get(i));
        }
        JsonObject object = new JsonObject();
        object.add("giftIds", giftIdsArray);
        String jsonString = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        mModel.giftsSort(body)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Code 39 tells the view the sort was saved. It is sent from onComplete,
                        // so it does not fire when the request fails.
                        mRootView.showData(39, null);
                    }

                    @Override
                    public void onNext(Object data) {
                    }
                });
    }


    public void loadGold() {
        mModel.getGold().compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GoldGradeBean>(errorHandler) {
                    @Override
                    public void onNext(GoldGradeBean data) {
                        mRootView.showData(101, data);
                    }
                });
    }

    public void loadMedals(int userId) {
        mModel.getMedalInfo()
                .compose(RequestTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<MedalIdeBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<MedalIdeBean> data) {
                        // The user id is passed as the request code, so the view has to match on
                        // that id.
                        mRootView.showData(userId, data);
                    }
                });
    }


    public void loadUserSeal(String userId) {
        mModel.userSeal(userId)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserSealBean>(errorHandler) {
                    @Override
                    public void onNext(UserSealBean data) {
                        mRootView.showData(40, data);
                    }
                });
    }


    public void loadUserBaseInfo(int requestCode, String userId) {
        mModel.userBaseInfo(userId)
                .compose(RequestTransformers.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(UserCache data) {
                        mRootView.showData(requestCode, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only ApiException messages reach the view, and they use the same request
                        // code as the success data. The view therefore gets either a UserCache or
                        // a String under that code. Other errors go only to the error handler.
                        if (t instanceof ApiException) {
                            mRootView.showData(requestCode, t.getMessage());
                        }
                    }
                });
    }


    public void prepareFileAsync(Context context, int requestCode, String url, String
            fileName) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> saveBitmapToFile(url, fileName, emitter))
                .compose(RequestTransformers.bindView(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String filePath) {
                        mRootView.showData(requestCode, filePath);
                    }
                });
    }


    public void uploadUserTags(List<String> sysTags, List<String> customTags) {
        // Both arrays are always sent, and an array is empty when no tags are given:
        // {"sysTags":[...],"customTags":[...]}.
        JsonArray sysTagsArray = new JsonArray();
        JsonArray customTagsArray = new JsonArray();

        for (int i = 0; i < sysTags.size(); i++) {
            sysTagsArray.add(sysTags.get(i));
        }

        for (int i = 0; i < customTags.size(); i++) {
            customTagsArray.add(customTags.get(i));
        }

        JsonObject object = new JsonObject();
        object.add("sysTags", sysTagsArray);
        object.add("customTags", customTagsArray);
        String jsonString = object.toString();

        // 创建RequestBody对象
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);

        mModel.uploadUserLabel(body)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Code 96 reaches the view only after the upload completes without error.
                        mRootView.showData(96, null);
                    }
                });
    }


    // Uploads the files one after another; each finished upload starts the next one.
    public void uploadFeedbackImages(String sign, List<String> dataList, int second) {
        int total ;
        total = dataList.size();
        // pageNum is a field shared with uploadFeedbackMedia, so starting either upload resets the
        // other's position.
        pageNum = 0;
        // With no files, the feedback is submitted at once with an empty image string.
        if (total == 0) {
            submitFeedback(sign, "");
            return;
        }
        List<FeedbackActivity.FeedBackUploadBean> list = new ArrayList<>();
        if (pageNum < total) {
            String s = dataList.get(pageNum);
            String netString = StoragePaths.feedbackObjectKey(s);
            uploadFile(netString, s, new ErrorHandleSubscriber<String>(errorHandler) {
                @Override
                public void onNext(String netUrl) {
                    FeedbackActivity.FeedBackUploadBean bean = new FeedbackActivity.FeedBackUploadBean();
                    bean.url = netUrl;
                    // Only the file at position second is marked as video. A value of second
                    // outside the list range marks every file as image.
                    bean.type = pageNum == second ? "video" : "image";
                    list.add(bean);
                    pageNum++;
                    if (pageNum < total) {
                        String s1 = dataList.get(pageNum);
                        // Passing this reuses the same subscriber, so its list carries over from
                        // one upload to the next. Since each upload starts only after the previous
                        // one finishes, the urls stay in input order.
                        uploadFile(StoragePaths.feedbackObjectKey(s1), s1, this);
                    } else {
                        submitFeedback(sign, new Gson().toJson(list));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // A failed upload stops the chain, and nothing already uploaded is submitted.
                    mRootView.hideLoading();
                }
            });
        }
    }


    // Uploads the files one after another, then sends the report with their urls.
    public void uploadFeedbackMedia(String sign, String category, String content, int experience, int star, List<String> dataList, int second, String orderId) {
        int total = dataList.size();
        pageNum = 0;
        List<FeedbackActivity.FeedBackUploadBean> list = new ArrayList<>();
        // With an empty list nothing is uploaded and reportUser is never called.
        if (pageNum < total) {
            String s = dataList.get(pageNum);
            String netString = StoragePaths.feedbackObjectKey(s);
            uploadFile(netString, s, new ErrorHandleSubscriber<String>(errorHandler) {
                @Override
                public void onNext(String netUrl) {
                    FeedbackActivity.FeedBackUploadBean bean = new FeedbackActivity.FeedBackUploadBean();
                    bean.url = netUrl;
                    bean.type = pageNum == second ? "video" : "image";
                    list.add(bean);
                    pageNum++;
                    if (pageNum < total) {
                        String s1 = dataList.get(pageNum);
                        uploadFile(StoragePaths.feedbackObjectKey(s1), s1, this);
                    } else {
                        // Arguments map by position: sign to userId, category to objId, experience
                        // to type and star to childType. flag is always 0 from here.
                        reportUser(sign, category, content, experience, star, new Gson().toJson(list), orderId, 0);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mRootView.hideLoading();
                }
            });
        }
    }



    public void deletePhoto(String albumIds, String userIds, int userId) {
        mModel.photoAlbumDelete(albumIds)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }

                    @SuppressLint("TimberArgCount")
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showData(111, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed delete reloads the album so the view shows what the server
                        // still holds.
                        loadPhotoAlbum(userIds, userId);
                    }
                });
    }



    public void uploadPhotosInParallel(String user, List<String> img, int second) {
        List<Observable<String>> observables = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < img.size(); i++) {
            // Empty paths are skipped, so a list holding only empty paths returns before any
            // request is made.
            if (!TextUtils.isEmpty(img.get(i))) {
                String netString = StoragePaths.albumObjectKey(img.get(i));
                Observable<String> observable = uploadObservable(netString, img.get(i));
                observables.add(observable);
            }
        }

        Observable<String>[] observablesArray = observables.toArray(new Observable[observables.size()]);
        if (observablesArray.length <= 0)
            return;
        // mergeArrayDelayError runs the uploads concurrently and holds back any error until all of
        // them have finished, so urls follow completion order, not input order. If any upload
        // fails, onError runs instead of onComplete and forwardUpload is not called, even for urls
        // already collected.
        Observable.mergeArrayDelayError(observablesArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxThreadTransformers.bindToView(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String url) {
                        urls.add(url);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // urls can be empty here when the uploads complete without emitting. In
                        // that case only the loading state is cleared.
                        if (urls.isEmpty())
                            mRootView.hideLoading();
                        else
                            forwardUpload(user, urls, second);
                    }
                });
    }



    public void openSystemChat(int requestCode, int sex) {
        mModel.openSystemChatUp(sex)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showData(requestCode, sex);
                        // The chosen sex is stored only after the server call completes, so a
                        // failed call leaves the saved match state unchanged.
                        ConfigService.saveFateMatchState(application, sex);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void loadUserSign() {
        mModel.getUserSign()
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserSignBean>(errorHandler) {
                    @Override
                    public void onNext(UserSignBean data) {
                        mRootView.showData(1111, data);
                    }
                });
    }

    public final void reportUser(String userId, String objId, String content, int type, int childType, String images, String orderId, int flag) {
        mModel.reportUser(userId, objId, content, type, childType, images, orderId, flag)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The success message and code 19 come only from onComplete, so a failed
                        // report shows neither.
                        mRootView.showMessage(mRootView.getString(com.norvadex.needou.user.R.string.success_report));
                        mRootView.showData(19, null);
                    }

                    @Override
                    public void onNext(Object data) {
                    }
                });
    }


}
