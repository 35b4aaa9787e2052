/*
 * Shows a video-match invite popup for an incoming caller and lets the user accept it, close it,
 * or mark the caller as liked or disliked. showPopupWindow posts "stop" under the "match_sign"
 * tag, starts a ring that stops after 5 seconds, creates the VAP player and ties release to
 * dismissal. showCall then stores callInfo, fills the card through bindInfo and starts a muted,
 * looping preview on the shared MediaPlayerController. Like, dislike and like-count lookups are
 * JSON posts whose callbacks update the selection state and the liking flag, which playSvga clears
 * when the like animation arrives. Accepting first checks camera and microphone permission, then
 * stores the chosen call mode and routes to the call room.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.core.util.text.DebugPrinter;
import lib.common.utils.storage.SpCache;
import app.media.api.util.DensityUtil;
import component.common.permission.PermissionHelper;
import app.framework.core.integration.ActivityProvider;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.call.session.CallTimerManager;
import app.ui.dialog.TipsDialog;
import app.file.storage.StoragePaths;
import app.svga.player.SvgaParserUtils;
import app.network.ApiConfig;
import app.network.NetworkErrorHandler;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.call.beautyoverlay.MediaPlayerController;
import app.jsbridge.RouteNavigator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonres.bean.TipsCollapsibleBean;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.TextUtil;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.message.custom.LikePlaySvga;

import java.lang.reflect.Type;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Also observes a lifecycle owner, so it can dismiss itself on stop and unregister on destroy;
 * registering the observer is left to the caller.
 */
public class VideoInviteDialog extends BasePopupWindow implements View.OnClickListener, LifecycleObserver {
    public TextView nextView;
    public ImageView avatarView;
    public TextView nameView, infoView;
    public ConstraintLayout acceptNoCameraLayout, acceptLayout;
    public TextureView videoTextureView;
    /**
     * 原来价格
     */
    public TextView priceView;
    public TextView matchPriceView;
    /**
     * The call being offered; bindInfo, the like and dislike requests, playVideoUrl and both
     * accept buttons read it, and most of them return early while it or its call user is null.
     */
    public CallRoomInfo callInfo;
    /**
     * The constructor's context, passed to Glide and to the call-room route; the permission flow
     * instead casts getContext() to FragmentActivity.
     */
    public Context context;
    public LinearLayout videoCardLayout;
    public TextView likeView;
    public LinearLayout likeLayout;
    public TextView noLikeView;
    /**
     * Created anew on every showPopupWindow and destroyed in release, so it only exists while the
     * popup is shown; playSvga reaches it only after its isShowing check.
     */
    public VapUtil vapUtil;
    public SVGAImageView svgaView;
    /**
     * Set just before the like request is sent and cleared on request failure, on an error code,
     * or at the start of playSvga.
     */
    public boolean liking = false;

    /**
     * 是否正在点赞中
     */
    public boolean isLiking() {
        return liking;
    }

    /**
     * Inflates the invite layout and wires each clickable view to onClick, except the next button,
     * whose SingleClickListener asks the server to search again.
     */
    public VideoInviteDialog(@NonNull Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_match_invite));
        this.context = context;
        nextView = findViewById(R.id.tv_next);
        avatarView = findViewById(R.id.ivAvatarVideo);
        nameView = findViewById(R.id.tv_name);
        infoView = findViewById(R.id.tv_info);
        avatarView.setOnClickListener(this);
        acceptNoCameraLayout = findViewById(R.id.cl_accept_no_camera);
        acceptNoCameraLayout.setOnClickListener(this);
        acceptLayout = findViewById(R.id.cl_accept);
        acceptLayout.setOnClickListener(this);
        priceView = findViewById(R.id.tv_price);
        matchPriceView = findViewById(R.id.tv_match_price);
        videoCardLayout = findViewById(R.id.ll_video_card);
        videoTextureView = findViewById(R.id.textureView);
        findViewById(R.id.iv_video_close).setOnClickListener(this);
        // A click on the root closes the popup, and the content and video-card views get their own
        // listeners so taps on them are consumed there rather than reaching the root.
        findViewById(R.id.cl_root).setOnClickListener(this);
        findViewById(R.id.ll_content).setOnClickListener(this);
        noLikeView = findViewById(R.id.tv_no_like);
        noLikeView.setOnClickListener(this);
        likeLayout = findViewById(R.id.ll_like);
        likeView = findViewById(R.id.tv_like);
        likeLayout.setOnClickListener(this);
        svgaView = findViewById(R.id.svgaiv);
        nextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                requestFindWoman();
            }
        });
        videoCardLayout.setOnClickListener(this);
        // Turns off closing and touch passing outside the popup, so it only closes through
        // dismiss.
        setOutSideDismiss(false);
        setOutSideTouchable(false);
    }

    /**
     * Text comes from the callInfo parameter, but the cover and the like-count request read the
     * callInfo field, so the field must already point at the same call, as showCall ensures by
     * assigning it first.
     */
    public void bindInfo(CallRoomInfo callInfo, boolean isPlayVideo) {
        CallRoomInfo.CallUser callUser = callInfo.getCallUser();
        if (callUser == null) return;
        // The original charge is struck through next to the discounted match charge.
        priceView.setText("原价：" + callInfo.getCharge() + "金币/分钟");
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        matchPriceView.setText(callInfo.getVideoMatchCharge() + "金币/分钟");
        nameView.setText(TextUtil.INSTANCE.textCutOut(DebugPrinter.toSafeText(callUser.getNickname()), 5));
        // Builds a line such as "25岁|170cm|Paris|" for age 25, height "170" and city Paris; an
        // empty or "0" height and an empty city are left out, and a trailing "|" is always added.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(callUser.getAge() + "岁");
        if (!TextUtils.isEmpty(callInfo.getHeight()) && !callInfo.getHeight().equals("0")) {
            stringBuffer.append("|" + DebugPrinter.toSafeText(callInfo.getHeight()) + "cm");
        }
        if (!TextUtils.isEmpty(callUser.getCity()))
            stringBuffer.append("|" + DebugPrinter.toSafeText(callUser.getCity()));
        stringBuffer.append("|");
        infoView.setText(stringBuffer.toString());
        avatarView.setVisibility(View.VISIBLE);
        // Uses the video cover when present, falling back to the avatar, cropped to the center
        // with 12dp rounded corners.
        if (isPlayVideo) Glide.with(context).load(TextUtils.isEmpty(this.callInfo.getCallUser().getVideoCover()) ? this.callInfo.getCallUser().getAvatar() : this.callInfo.getCallUser().getVideoCover()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 12f)))).into(avatarView);
        // Resets the label to the bare text before requestIsLike replaces it with the count.
        likeView.setText("喜欢");
        requestIsLike(this.callInfo.getCallUser().getUserId());
        // Like status 1 selects the like button, 0 selects the dislike button, and null or any
        // other value clears both.
        if (null != this.callInfo.getLikeStatus() && 1 == this.callInfo.getLikeStatus()) {
            likeLayout.setSelected(true);
            noLikeView.setSelected(false);
        } else if (null != this.callInfo.getLikeStatus() && 0 == this.callInfo.getLikeStatus()) {
            likeLayout.setSelected(false);
            noLikeView.setSelected(true);
        } else {
            likeLayout.setSelected(false);
            noLikeView.setSelected(false);
        }
    }

    /**
     * 请求是否喜欢
     */
    public final void requestIsLike(String userId) {
        String url = ApiConfig.BASE_URL + "/spring/chatup/isLike";
        JsonObject jsonObject = new JsonObject();
        // The guard checks the callInfo field, not userId, so the request is skipped whenever no
        // call is bound.
        if (null == callInfo || null == callInfo.getCallUser()) return;
        jsonObject.addProperty("toUserId", userId);
        OkHttpUtils.getInstance().postData(url, jsonObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String url, String response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResponseWrapBean<SelectLikeBean>>() {
                }.getType();
                ResponseWrapBean<SelectLikeBean> wrapBean = gson.fromJson(response, type);
                // wrapBean is null when the response body is empty, so the code assumes a
                // non-empty reply.
                if (wrapBean.getCode() == 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            if (likeView != null) {
                                SelectLikeBean selectLikeBean = wrapBean.getData();
                                if (selectLikeBean == null) return;
                                String likeNum = selectLikeBean.likeNum;
                                // Counts above 9999 show as 9999, so "12345" gives "喜欢(9999)" and
                                // "42" gives "喜欢(42)"; a non-numeric value fails to parse and is
                                // shown as received.
                                if (!TextUtils.isEmpty(likeNum)) {
                                    try {
                                        int num = Integer.parseInt(likeNum);
                                        if (num > 9999) {
                                            likeNum = "9999";
                                        }
                                    } catch (Exception e) {
                                    }
                                    likeView.setText("喜欢(" + likeNum + ")");
                                } else {
                                    // An empty count falls back to the bare label without a
                                    // number.
                                    likeView.setText("喜欢");
                                }
                            }
                        }
                    });
                } else {
                    Toaster.show(DebugPrinter.toSafeText(wrapBean.getMessage()));
                }
            }

            @Override
            public void onFail(String error) {
                Toaster.show(DebugPrinter.toSafeText(error));
            }
        });
    }

    /**
     * Entry point for a new invite: the field is set before bindInfo so that its reads of the
     * field see this call, then the preview video starts.
     */
    public void showCall(CallRoomInfo info) {
        callInfo = info;
        bindInfo(info, true);
        playVideoUrl();
    }

    /**
     * Only stores the call; nothing is rebound or replayed.
     */
    public void setCallInfo(CallRoomInfo callInfo) {
        this.callInfo = callInfo;
    }

    /**
     * Downloads the image to a local path derived from the URL, then decodes that file into the
     * avatar view; callback.onFinish runs after failure and, through the finally block, after
     * success even when decoding throws.
     */
    public void loadCoverImage(String url, InviteCallback callback) {
        if (TextUtils.isEmpty(url)) return;
        String path = StoragePaths.imageLocalPath(getContext(), url);
        app.download.core.ImageRequestBuilder builder = app.download.core.ImageRequestBuilder.create();
        builder.setCache(true);
        /***设置url*/
        builder.setUrl(url)
                /***设置存储路径*/
                .setOutputPath(path)
                /***设置异步 同步*/
                .setAsync(false)
                /***设置重试次数*/
                .setRetryCount(3)
                /***设置tag*/
                .setTag(url)
                /***设置回调*/
                .setListener(new app.image.load.ImageLoadCallback() {
                    @Override
                    public void onStart(app.image.load.ImageTask task) {

                    }

                    @Override
                    public void onProgress(app.image.load.ImageTask task, int cur, int total) {

                    }

                    @Override
                    public void onLoading(app.image.load.ImageTask task, int cur, int total) {

                    }

                    @Override
                    public void onTranscode(app.image.load.ImageTask task, int cur, int total) {

                    }

                    @Override
                    public void onFailure(app.image.load.ImageTask task, Throwable e) {
                        if (callback != null) callback.onFinish();
                    }

                    @Override
                    public void onSuccess(app.image.load.ImageTask task) {
                        try {
                            if (null != avatarView) {
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                                avatarView.setImageDrawable(drawable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (callback != null) callback.onFinish();
                        }
                    }
                })
                /***开始请求*/
                .start();
    }

    /**
     * 不喜欢
     */
    public final void sendDislike() {
        String url = ApiConfig.BASE_URL + "/spring/chatup/likeOrDisLike";
        JsonObject jsonObject = new JsonObject();
        // Returns before any request when no caller is bound.
        if (null == callInfo || null == callInfo.getCallUser()) return;
        jsonObject.addProperty("toUserId", callInfo.getCallUser().getUserId());
        jsonObject.addProperty("status", 0);//1 喜欢 0 不喜欢
        jsonObject.addProperty("type", 3);
        OkHttpUtils.getInstance().postData(url, jsonObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String url, String response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResponseWrapBean<Object>>() {
                }.getType();
                ResponseWrapBean<Object> wrapBean = gson.fromJson(response, type);
                if (wrapBean.getCode() == 0) {
                    // Unlike the like request, these view updates are not wrapped in
                    // runOnUiThread.
                    likeLayout.setSelected(false);
                    noLikeView.setSelected(true);
                    ConversationManager.getInstance().sendBackC2CConversation(callInfo.getCallUser().getUserId());
                    EventBus.getDefault().post("start", "match_sign");
                    requestFindWoman();
                } else {
                    Toaster.show(DebugPrinter.toSafeText(wrapBean.getMessage()));
                }
            }

            @Override
            public void onFail(String error) {
                Toaster.show(DebugPrinter.toSafeText(error));
            }
        });
    }

    /**
     * Called when the like animation arrives; liking is cleared before the null and showing
     * checks, so even a skipped animation ends the liking state.
     */
    public void playSvga(LikePlaySvga data) {
        liking = false;
        if (null == data) return;
        if (!isShowing()) return;
        // The SVGA and MP4 checks are independent: an SVGA file is decoded with the cache and
        // played once in svgaView, while an MP4 is queued on vapUtil.
        if (StringUtils.isSvga(data.getSvag())) {
            SvgaParserUtils.getInstance().decodeWithCache(data.getSvag(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    final app.svga.drawable.SvgaDynamicEntity dynamicEntity = new app.svga.drawable.SvgaDynamicEntity();
                    final app.svga.drawable.SvgaDrawable drawable = new app.svga.drawable.SvgaDrawable(videoItem, dynamicEntity);
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setImageDrawable(drawable);
                    // One loop only, so the finished callback set in showPopupWindow clears and
                    // hides the view afterwards.
                    svgaView.setLoops(1);
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        }
        if (StringUtils.isMp4(data.getSvag())) {
            vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(data.getSvag()), null, data.getSvag(), 1, 1));
        }
    }

    /**
     * 延迟后停止提醒
     */
    public void stopAfterDelay(long time) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                CallTimerManager.getInstance().stopRingAndVibrate();
            }
        }, time);
    }

    /**
     * Plays a given URL in the shared primary player, muted and looping, and only when the
     * video-show setting equals 1; a player error reports through callback.onFinish.
     */
    public void playVideo(String url, InviteCallback callback) {
        if (TextUtils.isEmpty(url)) return;
        if (ConfigService.getVideoShowStatus(getContext()) != 1)
            return;
        // The listener replaces any earlier primary listener, and dismiss sets it back to null.
        MediaPlayerController.getInstance().setPrimaryStateListener(new MediaPlayerController.PlaybackStateListener() {
            @Override
            public void onStall() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onError() {
                if (callback != null)
                    callback.onFinish();
            }
        });
        // Stops whatever the shared player was playing before rebinding it to this popup's texture
        // view.
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        MediaPlayerController.getInstance().setPrimaryVolume(0);
        MediaPlayerController.getInstance().enablePrimaryLoop(-1);
        MediaPlayerController.getInstance().bindPrimaryView(videoTextureView);
        MediaPlayerController.getInstance().bindPrimaryViewWithInit(videoTextureView);
        // Unlike playVideoUrl, this calls loadPrimaryResource rather than loadAndPlayPrimary.
        MediaPlayerController.getInstance().loadPrimaryResource(url);
    }

    /**
     * Sends the dislike right away once the user has chosen not to see the tip again; otherwise it
     * shows a tip explaining the dislike and sends it only after the user confirms.
     */
    public void handleNoLike() {
        if (SpCache.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
            sendDislike();
            return;
        }
        // The tip dialog is created once and reused; it attaches to the activity found by
        // RouteNavigator's UI provider class, or to the top activity when that one is not open.
        if (null == tipsDialog) {
            Activity targetActivity = ActivityProvider.getInstance().findActivity(RouteNavigator.getUiProvider().getActivityClass());
            if (null == targetActivity) {
                targetActivity = ActivityProvider.getInstance().getTopActivity();
            }
            tipsDialog = new TipsDialog(targetActivity);
        }
        // The listener is replaced on every call, so each showing sends at most the current
        // dislike; closing the dialog sends nothing.
        tipsDialog.setListener(new TipsDialog.Listener() {
            @Override
            public void onKnow() {
                sendDislike();
            }

            @Override
            public void onNoPop() {
                // Saved before sending so later dislikes skip the tip through the early return
                // above.
                SpCache.getInstance().putBoolean("sp_no_pop_coll_tips", true);
                sendDislike();
            }

            @Override
            public void close() {
            }
        });
        TipsCollapsibleBean tipsCollapsibleBean = new TipsCollapsibleBean();
        tipsCollapsibleBean.setTitle("不喜欢的对象");
        tipsCollapsibleBean.setSubTitle("选择不喜欢对方之后，对方的消息会折叠进消息盒子，且不会再刷到他的视频秀。");
        tipsDialog.bind(tipsCollapsibleBean);
        tipsDialog.show();
    }

    /**
     * Starts the caller's preview video muted and looping when a call user with a video URL is
     * bound and the video-show setting equals 1.
     */
    public void playVideoUrl() {
        if (null == callInfo || null == callInfo.getCallUser() || TextUtils.isEmpty(callInfo.getCallUser().getVideoUrl()))
            return;
        if (ConfigService.getVideoShowStatus(getContext()) != 1)
            return;
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        MediaPlayerController.getInstance().setPrimaryVolume(0);
        MediaPlayerController.getInstance().enablePrimaryLoop(-1);
        MediaPlayerController.getInstance().bindPrimaryView(videoTextureView);
        MediaPlayerController.getInstance().bindPrimaryViewWithInit(videoTextureView);
        MediaPlayerController.getInstance().loadAndPlayPrimary(callInfo.getCallUser().getVideoUrl());
    }

    /**
     * Runs from the dismiss listener set in showPopupWindow: stops and clears the SVGA view, stops
     * the ring and destroys the VAP player.
     */
    public void release() {
        if (null != svgaView) {
            svgaView.stopAnimation();
            svgaView.clear();
        }
        CallTimerManager.getInstance().stopRingAndVibrate();
        if (null != vapUtil) {
            vapUtil.onDestory();
        }
    }

    /**
     * 再次搜索
     */
    public final void requestFindWoman() {
        String url = ApiConfig.BASE_URL + "/spring/video/find/woman";
        OkHttpUtils.getInstance().postFormData(url, "", new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String url, String response) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Stops the shared primary player, which may still be playing for this popup; the listener
     * stays set.
     */
    public void stopVideo() {
        if (videoTextureView == null) return;
        MediaPlayerController.getInstance().stopPrimaryPlayer();
    }

    /**
     * The player listener is cleared before stopping, so this popup no longer receives its
     * callbacks after it closes.
     */
    @Override
    public void dismiss() {
        MediaPlayerController.getInstance().setPrimaryStateListener(null);
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        CallTimerManager.getInstance().stopRingAndVibrate();
        super.dismiss();
    }

    /**
     * Handles every view that uses this as its click listener; the early returns report the click
     * to analytics themselves because they skip the report at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The no-camera accept stores false under "key_video_match_call_mode" before routing,
        // while the camera accept below stores true; the rest of the two branches is identical.
        if (id == R.id.cl_accept_no_camera) {
            if (null != callInfo) {
                // With permission already granted, the else branch routes at once; otherwise an
                // explanation popup asks first, and only its confirm button starts the system
                // request.
                if (!PermissionUtils.checkPermission(3, this.getContext())) {
                    MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
                    popup.getTitle().setText("申请视频通话相关权限");
                    popup.getMessage().setText("示例App需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
                    popup.getConfirmButton().setText("授权");
                    popup.getCancelButton().setText("取消");
                    popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // 权限申请回调
                            PermissionHelper.PermissionCallback mRequestPermissionCallback = new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {
                                    ToastUtils.showShort("使用该功能，需要开启文件读写、相机、录音权限");
                                }

                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    ToastUtils.showShort("使用该功能，需要开启文件读写、相机、录音权限");
                                    // After a permanent denial, the app settings screen is opened
                                    // as well as the toast.
                                    PermissionHelper.openAppSettings(getContext());
                                }

                                @Override
                                public void onRequestPermissionSuccess() {
                                    //切换模式
                                    SpCache.getInstance().putBoolean("key_video_match_call_mode", false);
                                    // Routes with "waiting" and "notice_float" plus the bound
                                    // call, then dismisses, which stops the preview and the ring.
                                    RouteNavigator.openC2cCallRoomVideoMatch(context, "waiting", "notice_float", callInfo);
                                    dismiss();
                                }
                            };
                            //动态权限申请
                            PermissionHelper.requestPermission(mRequestPermissionCallback, new RxPermissions((FragmentActivity) getContext()), RxErrorHandler.builder().with(getContext()).responseErrorListener(new NetworkErrorHandler()).build(), Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                            // The explanation popup closes right after the request starts; the
                            // result arrives later through the callback.
                            popup.dismiss();
                        }
                    });
                    popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            popup.dismiss();
                        }
                    });
                    popup.show();
                } else {
                    //切换模式
                    SpCache.getInstance().putBoolean("key_video_match_call_mode", false);
                    RouteNavigator.openC2cCallRoomVideoMatch(context, "waiting", "notice_float", callInfo);
                    dismiss();
                }
            }
        }else if (id == R.id.cl_accept) {
            if (null != callInfo) {
                if (!PermissionUtils.checkPermission(3, this.getContext())) {
                    MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
                    popup.getTitle().setText("申请视频通话相关权限");
                    popup.getMessage().setText("示例App需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
                    popup.getConfirmButton().setText("授权");
                    popup.getCancelButton().setText("取消");
                    popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // 权限申请回调
                            PermissionHelper.PermissionCallback mRequestPermissionCallback = new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {
                                    ToastUtils.showShort("使用该功能，需要开启文件读写、相机、录音权限");
                                }

                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    ToastUtils.showShort("使用该功能，需要开启文件读写、相机、录音权限");
                                    PermissionHelper.openAppSettings(getContext());
                                }

                                @Override
                                public void onRequestPermissionSuccess() {
                                    //切换模式
                                    SpCache.getInstance().putBoolean("key_video_match_call_mode", true);
                                    RouteNavigator.openC2cCallRoomVideoMatch(context, "waiting", "notice_float", callInfo);
                                    dismiss();
                                }
                            };
                            //动态权限申请
                            PermissionHelper.requestPermission(mRequestPermissionCallback, new RxPermissions((FragmentActivity) getContext()), RxErrorHandler.builder().with(getContext()).responseErrorListener(new NetworkErrorHandler()).build(), Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                            popup.dismiss();
                        }
                    });
                    popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            popup.dismiss();
                        }
                    });
                    popup.show();
                } else {
                    //切换模式
                    SpCache.getInstance().putBoolean("key_video_match_call_mode", true);
                    RouteNavigator.openC2cCallRoomVideoMatch(context, "waiting", "notice_float", callInfo);
                    dismiss();
                }
            }
        } else if (id == R.id.iv_video_close || id == R.id.cl_root) {
            //关闭
            EventBus.getDefault().post("start", "match_sign");
            dismiss();
        } else if (id == R.id.ll_video_card) {
            //视频卡片点击不做处理
        } else if (id == R.id.ll_like) {
            // 点赞
            String url = ApiConfig.BASE_URL + "/spring/chatup/likeOrDisLike";
            JsonObject jsonObject = new JsonObject();
            if (null == callInfo || null == callInfo.getCallUser()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 取消或重复点赞
            if (likeView.isSelected()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Status 1 means like, and type 3 matches the value sent by the dislike request.
            jsonObject.addProperty("toUserId", callInfo.getCallUser().getUserId());
            jsonObject.addProperty("status", 1);//1 喜欢 0 不喜欢
            jsonObject.addProperty("type", 3);
            // The flag set here is cleared in playSvga, or when this request fails or returns an
            // error code.
            liking = true;
            OkHttpUtils.getInstance().postData(url, jsonObject.toString(), new OkHttpUtils.CallBackData() {
                @Override
                public void onResponse(String url, String response) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ResponseWrapBean<Object>>() {}.getType();
                    ResponseWrapBean<Object> wrapBean = gson.fromJson(response, type);
                    if (wrapBean.getCode() == 0) {
                        // The selection update and the count refresh are skipped when the popup
                        // has already closed.
                        if (!VideoInviteDialog.this.isShowing()) return;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                likeLayout.setSelected(true);
                                noLikeView.setSelected(false);
                            }
                        });
                        // Refreshes the count after a successful like.
                        requestIsLike(callInfo.getCallUser().getUserId());
                    } else {
                        liking = false;
                        Toaster.show(DebugPrinter.toSafeText(wrapBean.getMessage()));
                    }
                }

                @Override
                public void onFail(String error) {
                    liking = false;
                    Toaster.show(DebugPrinter.toSafeText(error));
                }
            });
        } else if (id == R.id.tv_no_like) {
            // 不喜欢
            if (noLikeView.isSelected()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            handleNoLike();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Lazily created by handleNoLike and then reused for the lifetime of this popup.
     */
    public TipsDialog tipsDialog;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        source.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onstop(LifecycleOwner source) {
        if (isShowing()) {
            dismiss();
        }
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        EventBus.getDefault().post("stop", "match_sign");
        CallTimerManager.getInstance().startRinging(getContext());
        stopAfterDelay(5 * 1000);
        // A fresh VAP player is bound to the container on every showing, and release destroys it
        // when the popup closes.
        vapUtil = new VapUtil();
        vapUtil.init(findViewById(R.id.fl_vap_contain), getContext());

        svgaView.setCallback(new app.svga.drawable.SvgaCallback() {
            @Override
            public void onFinished() {
                // Clears and hides the SVGA view once its single loop ends, so a finished like
                // animation does not stay on screen.
                svgaView.clear();
                svgaView.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onPause() {
            }
        });
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Ties cleanup to dismissal so every way of closing reaches release.
                release();
            }
        });
    }

    /**
     * Lets callers know when the cover load ends, whether it succeeded or failed, or when the
     * preview player reports an error.
     */
    public interface InviteCallback {
        void onFinish();
    }
}
