package com.norvadex.needou.user.mvp.presenter;

import roomDesc.log.AppLogger;
import component.common.permission.PermissionHelper;
import app.media.api.RxThreadTransformers;
import app.framework.core.integration.ActivityProvider;
import app.net.response.ResponseHandler;
import core.base.common.utils.LogUtil;
import app.module.common.user.mvp.contract.UserApi;
import app.module.common.user.mvp.contract.UserInfoView;
import app.module.common.utils.file.FileUtils;
import app.module.common.utils.invite.tracker.InviteTracker;
import base.common.core.support.rx.transformer.RxSchedulers;
import android.annotation.SuppressLint;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.utils.GsonExtKt;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.trend.mvp.model.entity.TrendCacheProvide;
import com.norvadex.needou.user.di.module.entity.ChargeSetBean;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.VerifyStatusBean;
import com.norvadex.needou.user.mvp.model.entity.BlackUserBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Each request reports to the view through showData with an integer code naming which result it
 * is. Each one goes through the shared error handler and the ResponseHandler unwrapping first.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
  public RxErrorHandler errorHandler;
  public ActivityProvider activityProvider;
  public Application application;
  /**
   * 倒计时控制
   */
  public Timer timer;
  public TimerTask timerTask;
  public int counter;
  public int secondsLeft;


  /**
   * 重置倒计时
   */
  public final void resetCountdown() {
    // Clear anything already queued on countdownHandler and stop the old timer first. Otherwise
    // two countdowns would tick at once. A cancelled Timer or TimerTask cannot be scheduled again,
    // so both are dropped here and rebuilt by startTimer.
    countdownHandler.removeCallbacksAndMessages(null);
    if(timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    if(timer != null) {
      timer.cancel();
      timer = null;
    }
    // The counter is reset to 60 before the new task exists, so the first tick already sees the
    // full count.
    secondsLeft = 60;
    // recreates timer and timerTask
    startTimer();
    // The first tick runs at once and then one runs every 1000 ms. This relies on startTimer
    // having just set timer and timerTask to fresh objects. A null here throws.
    timer.schedule(timerTask, 0L, 1000L);
   }


  public void loadTrends(boolean refresh, int pageSize, String city, String sex, int offset,
      int type, int isFree) {
    mModel.trendsList(pageSize, city, sex, offset, type, isFree)
        .compose(RxSchedulers.applySchedulersOnRefresh(mRootView, refresh))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<ArrayList<TrendsBean>>(errorHandler) {
          @Override
          public void onNext(ArrayList<TrendsBean> isSuccess) {
            // The cache is only rewritten on a refresh, never on later pages.
            if(refresh) {
              // An empty refresh clears the attention cache only. For other types an empty result
              // leaves the recommend cache as it was.
              if(isSuccess.isEmpty()) {
                if(type == 1) {
                  TrendCacheProvide.cacheAttentionTrend(application, "");
                }
              }else {
                if(type == 1) {
                  //缓存关注的动态
                  TrendCacheProvide.cacheAttentionTrend(application, new Gson().toJson(isSuccess));
                }else {
                  //缓存推荐的动态
                  TrendCacheProvide.cacheRecommendTrend(application, new Gson().toJson(isSuccess));
                }
              }
            }
            // The view tells a refresh from a paged load only by this code.
            mRootView.showData(refresh ? 12345 : 666, isSuccess);
          }
        });
  }

  /**
   * 积分兑换
   */
  public void transIntegral(String order,int integral) {
    mModel.integralTrans(order)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
          @Override
          public void onNext(Object resp) {
          }

          @Override
          public void onComplete() {
            super.onComplete();
            // The view gets the caller's integral value, not anything from the server. This
            // happens only once the call completes without error.
            mRootView.showData(30,integral);
          }
        });
  }

  //获取用户主页
  public void loadUserHomePage(int from, String userId) {
    mModel.userHomePage(userId)
        .compose(RxSchedulers.applyBackgroundSchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<BlackUserBean>(errorHandler) {
          @Override
          public void onNext(@io.reactivex.annotations.NonNull BlackUserBean resp) {
            mRootView.showData(from, resp);
          }
        });
  }

  public void loadUser(String userId) {
    loadUserInfo(userId, true);
  }


  public void saveCharge(String key,String voiceCharge) {
    Map<String,String> map = new HashMap<>();
    // The map holds exactly one entry, and its key is chosen by the caller.
    map.put(key,voiceCharge);
    mModel.chargeSetting(map)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<ChargeSetBean>(errorHandler) {
          @Override
          public void onNext(ChargeSetBean resp) {
            mRootView.showData(96,resp);
          }
        });
  }

  /**
   * 加载收到的礼物
   */
  public void loadGifts(int pageSize, int fromOffset) {
    // Gifts are always loaded for the logged-in user, never for the profile being viewed.
    mModel.giftsReceived(LoginUserService.getInstance().getId(),pageSize, fromOffset)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<List<GiftNewBean>>(errorHandler) {
          @Override
          public void onNext(List<GiftNewBean> resp) {

            mRootView.showData(37,resp);
          }
          @Override
          public void onComplete() {
            super.onComplete();
          }
        });
  }


  public void likeVoice(String voiceId) {
    mModel.voiceLike(voiceId)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
          @Override
          public void onNext(JsonObject resp) {
            GsonExtKt.getInt(resp, "likes");

          }
        });
  }

  public void submitRealPeopleAuth(String phone, String filePath) {
    // The auth request starts only after the upload emits its id. concatMap keeps one auth request
    // per emitted id, in order.
    uploadFile(FileUtils.getFileName(filePath), filePath)
            .concatMap(cosId -> requestRealPeopleAuth(cosId))
            .compose(RxSchedulers.applySchedulers(mRootView))
            .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
            .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
              @Override
              public void onNext(Object o) {
              }

              @Override
              public void onError(Throwable e) {
                // Only ApiException code 10011 is turned into a view result (31). Every other
                // error goes to the shared error handler.
                if(e instanceof ApiException) {
                  if(((ApiException)e).getCode() == 10011) {
                    mRootView.showData(31, null);
                  }else {
                    super.onError(e);
                  }
                }else {
                  super.onError(e);
                }
              }

              @Override
              public void onComplete() {
                super.onComplete();
                // Success is reported on completion, so an error never shows code 15.
                mRootView.showData(15, null);
              }
            });
  }


  public void loadLicense(int type) {
    mModel.aboutLicense()
        .compose(RxSchedulers.applyDetachedSchedulers())
        .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
          @Override
          public void onNext(Object resp) {
            mRootView.showData(type,resp);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  public void sendChatInfo(String userId) {
    mModel.chatByUserInfo(userId)
        .compose(RxSchedulers.applyBackgroundSchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                     @Override
                     public void onNext(JsonObject object) {
                     }
                   }
                  );
  }
  @SuppressLint("CheckResult")
  public final void uploadPhotoAlbum(String userId,List<String> photoAlbum,int from) {
    // There is one request per path. An empty list gives an empty array: loading is not shown, the
    // merge completes at once, and hideLoading and loadPhotoAlbum still run.
    Observable<Object>[] observableList = new Observable[photoAlbum.size()];
    for(int i=0; i<observableList.length; i++) {
      observableList[i] =mModel.addUserPhotoAlbum(photoAlbum.get(i));
    }
    if(observableList.length > 0) {
      mRootView.showLoading();
    }
    // mergeArrayDelayError runs every upload to the end before any error is reported. onNext fires
    // once per successful photo. A single failure goes to onError, which skips the album reload in
    // onComplete.
    Observable.mergeArrayDelayError(observableList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxSchedulers.applyBackgroundSchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object value) {
            mRootView.showData(20004, value);
            AppLogger.log("upload---"+value.toString());
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mRootView.hideLoading();
          }


          @Override
          public void onComplete() {
            super.onComplete();
            mRootView.hideLoading();
            loadPhotoAlbum(userId,from);
          }
        });
  }

  public final void uploadToCos(String cosId,String filePath, ErrorHandleSubscriber<String> cosCallback) {
    // The subscribeOn placed after doOnSubscribe makes dismissLoading run on the main thread. The
    // subscribeOn before it keeps the secret request on io.
    mModel.tencentCosSecret()
         .subscribeOn(Schedulers.io())
         .doOnSubscribe(disposable -> dismissLoading(disposable))
         .subscribeOn(AndroidSchedulers.mainThread())
         .concatMap(bean -> fetchCosSecret(cosId,filePath,bean))
         .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
         .doFinally(() -> showLoading())
         .compose(RxThreadTransformers.bindView(mRootView))
         .subscribe(cosCallback);
  }

  public void loadVerifyStatus() {
    mModel.verifyStatus()
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<VerifyStatusBean>(errorHandler) {
          @Override
          public void onNext(VerifyStatusBean resp) {
            mRootView.showData(900,resp );
            AppLogger.log("==================="+resp.getDlSignStatus());
          }

        });
  }

  public void requestPermission(PermissionHelper.PermissionCallback permissionCallback, String... permission) {
    // The current activity must be a FragmentActivity, or this cast throws ClassCastException.
    PermissionHelper.request(permissionCallback, new RxPermissions((FragmentActivity) activityProvider.getActivity()),errorHandler,permission);
  }

  public void reportUser(String id,int type,String content,String attachment,int from) {
    reportUser2(id,"","",type,3,content,attachment,from);
  }

  public void addBlacklist(String userId) {
    mModel.addBlacklist(userId)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
          @Override
          public void onNext(Object resp) {
          }
          @Override
          public void onComplete() {
            super.onComplete();
            // The view is told the user was blacklisted only on completion, since the response
            // body is ignored.
            mRootView.showData(20, null);
            mRootView.showToast("");
          }
        });
  }

  public void checkUpdate(int from,String currentVersion) {
    mModel.checkAppUpdate(currentVersion,true, DeviceService.getAndroidOAId(application))
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<AppUpdateBean>(errorHandler) {
                     @Override
                     public void onNext(AppUpdateBean resp) {
                    AppLogger.log("========="+"user"+resp.isHideVideo());
                    AppLogger.log("========="+"user"+resp.isHideVoice());
                       // The server sends "hide" flags, and they are stored as "show", hence the
                       // negation. These settings are saved before the version check, so they
                       // update even when no update is offered.
                       ConfigService.saveShowVideoCall(application,!resp.isHideVideo());
                       ConfigService.saveShowVoiceCall(application,!resp.isHideVoice());
                       ConfigService.saveEmoticon(application,resp.getEmoticon());
                       ConfigService.saveEnableChatRoom(application,resp.isEnableChatRoom());
                       // The version name is only logged. The decision uses the code from the next
                       // line.
                       String thisVersion =  LogUtil.getVersionName(application);
                       int thisVersionName =  LogUtil.getVersionCode(application);
                       AppLogger.log("========更新 thisVersionName："+thisVersion);
                       AppLogger.log("========更新 updateVersionName："+resp.getVersionCode());

                       AppLogger.log("===========客服上班时间："+resp.getServerTime());

                       // This compares version codes, not names. For example, local 12 and server
                       // 13 passes the update to the view. Local 13 or higher against 13 only
                       // shows the "newest version" toast, and the view never gets resp.
                       if(thisVersionName >= resp.getVersionCode()) {
                         mRootView.showToast(mRootView.getString(com.norvadex.needou.user.R.string.is_newest_version));
                       }else {
                         mRootView.showData(from,resp);
                       }
                     }

                     @Override
                     public void onError(Throwable e) {
                       super.onError(e);
                     }

                   }
        );
  }

  public void changePhone(int type,String phone,String captcha) {
    mModel.userChangePhone(phone,captcha)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                     @Override
                     public void onNext(Object object) {
                       mRootView.showData(type,object);
                     }

                     @Override
                     public void onError(Throwable e) {
                       super.onError(e);
                     }
                   }
                  );
  }

  public void inviteOperation(String userId,String id) {
    mModel.inviteOperation(userId,id)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                     @Override
                     public void onNext(Object object) {
                     }

                     @Override
                     public void onComplete() {
                       super.onComplete();
                       // The result and tracking only happen after the request completes without
                       // error. A failed invite never reaches them.
                       mRootView.setInviteResult(true);
                       InviteTracker.getInstance().track(id,LoginUserService.getInstance().getId(),userId);
                     }
                   }
                  );
  }
}
