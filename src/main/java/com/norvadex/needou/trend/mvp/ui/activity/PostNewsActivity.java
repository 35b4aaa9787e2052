/*
 * Composes and publishes a trend post made of up to nine images, one video or a shared link, with
 * optional text, voice note, location, topic and subject tag. initData reads the "type" and
 * "action" extras, wires views and listeners, then either shows the link preview or opens a media
 * picker. Picker and camera results pass through handleMediaResult, which fills selectedPaths and
 * selectedMedia or builds the VideoBean and sets postType. Holding the record button drives a
 * Timer that counts recordSeconds while the voice router writes the file whose path lands in
 * voicePath. publishPost switches on postType and hands everything to the presenter, which answers
 * through onDataResult with the subject list or a success code that closes the screen.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnItemClickListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;

import app.call.beautyoverlay.live.room.voice.record.RecordCallback;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.lifecycle.api.impl.ImageListCompressor;
import base.app.module.picker.CropStyle;
import app.lifecycle.api.impl.FileCompressor;
import lib.picture.selector.core.engine.GlideEngineFactory;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import base.app.module.picker.PickerFilter;
import com.luck.picture.lib.style.PictureSelectorStyle;
import app.jsbridge.RouteNavigator;
import app.trend.di.DaggerMainComponent;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.file.storage.FileUtils;
import app.network.ApiConfig;
import app.network.NetworkErrorHandler;
import app.ui.popup.MessagePopup2;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.media.api.util.DensityUtil;
import app.media.api.LocalMediaPathKt;
import component.common.permission.PermissionHelper;
import component.common.permission.PermissionHelper.PermissionCallback;
import app.media.api.ScreenUtils;
import roomDesc.log.AppLogger;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.LocationUtil;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SDKImageUtils;
import com.norvadex.needou.commonsdk.widget.QMUIProgressBar;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout;
import com.norvadex.needou.expose.model.VideoBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.ImagesAddAdapter;
import com.norvadex.needou.trend.mvp.ui.adapter.MoveCallBack;
import com.norvadex.needou.trend.mvp.ui.popup.TrendExitPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.Subscriber;

/**
 * Screen reached through the "/trend/publish" route; it is the view for MainPresenter and also
 * receives event-bus messages for topics, album reopening and the tips page.
 */
@Route(path = "/trend/publish")
public class PostNewsActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView, OnItemClickListener {
    public EditText contentEdit;
    public TextView countText, locationText, tipsText;
    public ImageView cameraButton,backButton, voiceButton,videoImage;
    public Button postButton;
    public ImagesAddAdapter imageAdapter;
    /**
     * Picker entries behind the thumbnails; previews and removals find items here by matching
     * their paths against selectedPaths.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Local image paths shown in the grid and sent on publish; the adapter and the drag helper are
     * built on this same list instance, so reordering or removal there changes what gets uploaded.
     */
    public List<String> selectedPaths = new ArrayList<>();
    public final int  typePicture = 1;
    public QMUIFloatLayout tagLayout;
    public ConstraintLayout trickLayout ;
    /**
     * Request code checked in onRequestPermissionsResult to open the address selector once
     * location is granted.
     */
    public final int locationRequestCode  = 256;
    /**
     * Request code whose OK result clears the chosen video and puts the 80dp add placeholder back.
     */
    public final int videoRequestCode  = 512;
    public ImageView completeButton,locationCancel,albumButton;
    public FrameLayout imgDeleteLayout;
    public ImageView  voicePlayButton ,videoPlayState;
    public TextView voiceText,imgDeleteText,recordTips;
    public  FrameLayout videoLayout;

    public ImageView recordPlayButton;
    public VideoBean video;
    public int videoHeight;
    public TextView longTouchText;
    public Group completeGroup,recordGroup,voiceGroup,recordingGroup;
    public ImageView recordButton,recordAgainButton,voiceDeleteButton;
    public  RecyclerView imageRecycler;
    /**
     * Whole seconds counted by the record timer; publish sends it as milliseconds, so 7 seconds
     * goes out as "7000".
     */
    public int recordSeconds;
    /**
     * Task and timer are replaced on each new recording and cancelled and nulled by
     * resetRecordState, so at most one ticks at a time.
     */
    public TimerTask recordTask;
    public Timer recordTimer;
    /**
     * File path of the finished voice note; delete, re-record and a cancelled swipe set it back to
     * an empty string.
     */
    public String voicePath;
    public SwitchButton commentSwitch;
    /**
     * Zero means no topic is chosen; the topic row and its arrow both branch on this value.
     */
    public int topicId;
    public String topicName;
    public LinearLayout topicLayout;
    public  TextView topicTitle,topicTips;
    public ImageView topicArrow;
    public QMUIProgressBar recordProgress;
    /**
     * actionType holds the chosen subject tag id; postType picks the publish branch and the picker
     * kind, with 0 when the extras give no type or every image was removed.
     */
    public  int actionType,postType=1;//1 图文  2视频  3链接
    /**
     * Code passed to loadLoveSubjects in initData; onDataResult uses the same value to recognise
     * the subject list.
     */
    public  final int subjectRequestCode = 101;
    public  View linkView;
    public  ImageView linkImage;
    public  TextView linkTitle,linkDesc;
    /**
     * Looks up every view and sets up the three-column image grid; it must run before initListener
     * and setupImageList, which use these fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView(){
        tagLayout = findViewById(R.id.ll_tag);
        voiceText = findViewById(R.id.tv_voice);
        voicePlayButton = findViewById(R.id.iv_voice_play);
        trickLayout = findViewById(R.id.cl_trick);
        backButton = findViewById(R.id.iv_back);
        postButton = findViewById(R.id.btn_post);
        countText = findViewById(R.id.tv_num);
        tipsText = findViewById(R.id.tv_tips);
        voiceButton = findViewById(R.id.iv_voice);
        cameraButton = findViewById(R.id.iv_camera);
        completeButton = findViewById(R.id.iv_complete);
        longTouchText = findViewById(R.id.tv_long_touch);
        albumButton = findViewById(R.id.iv_photo_album);
        locationText = findViewById(R.id.tvLocation);
        locationCancel = findViewById(R.id.tvCancel);
        imgDeleteLayout = findViewById(R.id.flImgDelete);
        imgDeleteText = findViewById(R.id.tvImgDelete);
        recordPlayButton = findViewById(R.id.iv_record_play);
        recordButton = findViewById(R.id.iv_record);
        recordAgainButton = findViewById(R.id.iv_record_again);
        voiceDeleteButton = findViewById(R.id.iv_voice_del);
        contentEdit = findViewById(R.id.edit_content);
        recordGroup = findViewById(R.id.group_record);
        imageRecycler = findViewById(R.id.recyclerView);
        completeGroup = findViewById(R.id.group_complete);
        recordingGroup = findViewById(R.id.group_recording);
        recordProgress = findViewById(R.id.qmuiProgressBar);
        voiceGroup = findViewById(R.id.group_voice);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setHasFixedSize(true);  //固定大小
        imageRecycler.setNestedScrollingEnabled(false);
        // The adapter receives selectedPaths itself, so later changes only need a notify call to
        // show up.
        imageAdapter = new ImagesAddAdapter(this,selectedPaths);
        imageRecycler.setAdapter(imageAdapter);
        videoLayout = findViewById(R.id.flVideo);
        videoImage = findViewById(R.id.ivVideo);
        videoPlayState = findViewById(R.id.ivVideoPlayState);
        linkView = findViewById(R.id.include_link);
        linkImage = findViewById(R.id.ivLinkImg);
        linkTitle = findViewById(R.id.tvLinkTitle);
        linkDesc = findViewById(R.id.tvLinkDesc);
        commentSwitch = (SwitchButton)findViewById(R.id.switch_button);
        topicLayout = findViewById(R.id.ly_topic);
        topicTitle = findViewById(R.id.tv_topic_title);
        topicArrow = findViewById(R.id.iv_topic_right);
        topicTips = findViewById(R.id.tv_topic_tips);
        // Spacing for the subject tags that onDataResult inflates into this layout.
        tagLayout.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(20));
        tagLayout.setChildVerticalSpacing(QMUIDisplayHelper.dpToPx(5));

    }
    /**
     * 初始化点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initListener(){
        // The arrow only clears a chosen topic; with no topic, taps fall through to nothing here
        // and the row click opens the dialog.
        topicArrow.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if(topicId!=0){
                    resetTopic();
                }
            }
        });
        topicLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The add-topic dialog opens only when no topic is set; its choice comes back
                // through the "event_topic_id" subscriber.
                if(topicId==0) {
                    RouteNavigator.getAddTopicDialog(PostNewsActivity.this)
                            .show(PostNewsActivity.this.getSupportFragmentManager(), "addTopicDialog");
                }
            }
        });
        // Back asks through the exit popup instead of closing at once, matching onBackPressed.
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                TrendExitPopup popup = new TrendExitPopup(PostNewsActivity.this);
                popup.showPopupWindow();

            }
        });
        // Clearing the location goes through updateLocation with an empty string, which restores
        // the placeholder and hides this button.
        locationCancel.setOnClickListener(v -> onLocationCancelClick(v));

        trickLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Opens the tips page with type=2; the event-bus version in onTrendTrick uses
                // type=1.
                RouteNavigator.openWebUrl(PostNewsActivity.this, ApiConfig.AgreementLinks.TRICK_URL+"?type=2",getString(R.string.trend_trick));
            }
        });

        completeButton.setOnClickListener(new SingleClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSingleClick() {
                    // resetVoiceUi cancels any running timer before the finished length is shown,
                    // for example "12”" for a 12-second note.
                    resetVoiceUi();
                    voiceText.setText(recordSeconds+"”");
                    voiceGroup.setVisibility(View.VISIBLE);
                    recordGroup.setVisibility(View.GONE);
                    completeGroup.setVisibility(View.GONE);
            }
        });
        cameraButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                requestCameraPermission();
            }
        });

        voicePlayButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The play icon is swapped for an animation drawable and started, and onComplete
                // swaps back to a static icon.
                voicePlayButton.setImageResource(R.drawable.anim_record_play);
                ((AnimationDrawable) voicePlayButton.getDrawable()).start();
                // Any current playback is stopped first so a second tap restarts the note rather
                // than layering two sounds.
                MediaPlayerHelper.getInstance().stopPlay();
                MediaPlayerHelper.getInstance().setMediaPlayerDefaultVolume(PostNewsActivity.this.getApplication());
                MediaPlayerHelper.getInstance().startPlay(voicePath, new MediaPlayerHelper.OnPlayCompleteListener() {
                    @Override
                    public void onComplete() {
                        voicePlayButton.setImageResource(R.drawable.ic_ear3);
                    }

                    @Override
                    public void onError() {
                        showToast(getResString(R.string.error_audio_play));
                    }
                });
            }
        });
        albumButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                 // New images are allowed only while fewer than nine are chosen and no video is
                 // set, which keeps images and video apart.
                 if(selectedPaths.size()<9&&video==null){
                     openPickerByType();
                } else {
                    showToast(getString(R.string.image_sel_tips));
                }
            }
        });
        locationText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // With fine location already granted, the address selector opens at once;
                // otherwise the presenter asks first.
                if( PermissionChecker.isCheckSelfPermission(PostNewsActivity.this ,
                        new String[] {  Manifest.permission.ACCESS_FINE_LOCATION })){
                    RouteNavigator.openSelectAddress(PostNewsActivity.this,1);
                } else {
                    if (presenter != null){
                        presenter.requestLocationPermission(new PermissionCallback() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                 // Location updates start only on a fresh grant, right before the
                                 // selector opens.
                                 LocationUtil.getDefault().startLocation();
                                RouteNavigator.openSelectAddress(PostNewsActivity.this,1);
                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> deniedPermissions) {

                                showToast(getString(R.string.location_permission_tips));

                            }

                            // When the user chose not to be asked again, the popup offers a jump
                            // to the app's system settings instead of another request.
                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                                MessagePopup popup = new MessagePopup(PostNewsActivity.this);
                                popup.getTitleView().setText(getString(R.string.location_permission_tips));
                                popup.getCancelButton().setText(R.string.btn_cancel);
                                Button confirmButton = popup.getConfirmButton();
                                confirmButton.setText(R.string.open);
                                confirmButton.setOnClickListener(new SingleClickListener() {
                                    @Override
                                    public void onSingleClick() {
                                        popup.dismiss();
                                        openAppSettings();
                                    }
                                });
                                popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                                    @Override
                                    public void onSingleClick() {
                                        popup.dismiss();
                                    }
                                });
                                popup.showPopupWindow();
                            }
                        });
                    }
                }
            }
        });
        videoImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Without a video the tap opens the picker; with one it goes to checkVideoState.
                if (video==null){
                    openPickerByType();
                } else {
                    checkVideoState();
                }
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 150, for example 42 characters gives "42/150";
                // nothing here stops longer input.
                countText.setText(contentEdit.getText().toString().length()+"/150");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Toggles the recording panel, after a microphone permission check.
        voiceButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                startVoiceRecord();
            }
        });
        // All record-button touches go to handleVoiceTouch, and onRecordTouch always reports them
        // as consumed.
        recordButton.setOnTouchListener((v, event) -> onRecordTouch(v,event));
        voiceDeleteButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Removes the recording file and clears its path and length so publish sends no
                // voice note; INVISIBLE keeps the panel's layout space.
                FileUtils.delete(voicePath);
                voicePath="";
                recordSeconds=0;
                voiceGroup.setVisibility(View.INVISIBLE);
            }
        });
        // Drops the current take and returns to the hold-to-record state without closing the
        // record panel.
        recordAgainButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // 删除录音文件
                FileUtils.delete(voicePath);
                voicePath="";
                recordSeconds=0;
                // 重置UI
                completeGroup.setVisibility(View.GONE);
                recordGroup.setVisibility(View.VISIBLE);
                longTouchText.setText(R.string.long_touch_record);
                resetVoiceUi();
            }
        });
        recordPlayButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Acts as a toggle: while the shared player is playing it stops, otherwise it
                // restarts playback of voicePath with the playing icon.
                if (MediaPlayerHelper.getInstance().isPlaying()) {
                    recordPlayButton.setImageResource(R.drawable.ic_trend_record_play);
                    MediaPlayerHelper.getInstance().stopPlay();
                } else {
                    recordPlayButton.setImageResource(R.drawable.ic_trend_record_operate); //播放时的样子
                    MediaPlayerHelper.getInstance().stopPlay();
                    MediaPlayerHelper.getInstance().setMediaPlayerDefaultVolume(PostNewsActivity.this.getApplication());
                    MediaPlayerHelper.getInstance().startPlay(voicePath, new MediaPlayerHelper.OnPlayCompleteListener() {
                        @Override
                        public void onComplete() {
                            recordPlayButton.setImageResource(R.drawable.ic_trend_record_play);//播放完恢复
                        }

                        @Override
                        public void onError() {
                            recordPlayButton.setImageResource(R.drawable.ic_trend_record_play);//播放错误恢复
                            showToast(getResString(R.string.error_audio_play));
                        }
                    });

                }
            }
        });
        // Every publish path goes through publishPost, which validates by postType before calling
        // the presenter.
        postButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                publishPost();
            }
        });
    }

    /**
     * Analytics-instrumented click handler; the click is reported after the location is cleared.
     */
    @SensorsDataInstrumented
    private void onLocationCancelClick(View view) {
        updateLocation("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 发布动态
     */
    public final void publishPost() {
        // Content may be empty for image and video posts; only the link post rejects empty text.
        String content = contentEdit.getText().toString();
        if (presenter == null) {
            return;
        }
        // The comment switch is sent as 1 when on and 0 when off.
        int showReply = commentSwitch.isChecked()?1:0;

        switch (postType) {
            // Image post: at least one path is required; voice length goes as milliseconds and
            // topic and tag ride along with the image list.
            case 1:
                // 检查图片
                if (selectedPaths.size() == 0) {
                    showToast(getResString(R.string.unselect_picture));
                    return;
                }
                ((MainPresenter) presenter).uploadImageTrend(actionType, content, voicePath, "", selectedPaths, recordSeconds*1000 + "", "", "", showReply, topicId, topicName);
                break;

            // Both local file paths must be filled before the video is uploaded.
            case 2:
                // 检查视频
                if (video != null && !TextUtils.isEmpty(video.getLocalUrl()) && !TextUtils.isEmpty(video.getThumbLocalUrl())) {
                    ((MainPresenter) presenter).uploadVideoTrend(actionType, content, voicePath, "", video,recordSeconds*1000 + "", "", "", showReply, topicId, topicName);
                } else {
                    showToast(getResString(R.string.unselect_video));
                }
                break;

            // Link post: text is required, and the share fields are read from the same intent
            // extras that showLinkPreview displayed.
            case 3:
                // 处理分享内容
                if (TextUtils.isEmpty(content)) {
                    showToast(getResString(R.string.tips_trend_content_null));
                    return;
                }
                // 获取分享参数
                Bundle bundle = getIntent().getExtras();
                String id = bundle.getString("id");
                String user_id = bundle.getString("user_id");
                String face_url = bundle.getString("face_url");
                String title = bundle.getString("title");
                String text = bundle.getString("text");
                ((MainPresenter) presenter).uploadVideoWithPictures(actionType, content, voicePath, "", ""+recordSeconds*1000, "", "", id, face_url, user_id, title, text, showReply, topicId, topicName);
                break;

            // Any other postType, such as 0, only warns when neither images nor a video with a
            // local file exist; otherwise nothing is sent.
            default:
                if (selectedPaths.size() == 0 && (video == null || TextUtils.isEmpty(video.getLocalUrl()))) {
                    showToast(getResString(R.string.trend_post_tips));
                }

        }
    }
    /**
     * Opens the picker that matches postType: images for 1, video for 2, and the mixed picker for
     * anything else, including 0.
     */
    public final void openPickerByType(){
        if (presenter == null) {
            return;
        }
        // 检查是否有相机和存储权限
        if (!PermissionUtils.checkPermission(6, this)) {
            // Without permission, an explanation popup comes first; the system request runs only
            // after the user taps confirm, and a granted result opens the same picker.
            MessagePopup2 messagePopup = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
            messagePopup.getTitle().setText("申请发布动态相关权限");
            messagePopup.getMessage().setText("成双需要摄像头权限、访问照片和存储权限，以便为您提供发送相册图片和拍照发送图片服务。如您同意，请点击授权");
            messagePopup.getConfirmButton().setText("授权");
            messagePopup.getCancelButton().setText("取消");
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    presenter.requestCameraPermissionWithCallback(new PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            if(postType==1){
                                openImagePicker();
                            }else if(postType==2){
                                openVideoPicker();
                            }else{
                                openCameraPicker();
                            }
                        }
                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {
                            showToast(getResString(R.string.error_permission_camera_two));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                            // A never-ask-again denial sends the user to the app's settings page.
                            openAppSettings();
                        }
                    });
                    messagePopup.dismiss();
                }
            });
            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });
            messagePopup.show();
        } else {
            // 有权限的话，直接进行选择
            if(postType==1){
                openImagePicker();
            }else if(postType==2){
                openVideoPicker();
            }else{
                openCameraPicker();
            }
        }
    }

    /**重置话题*/
    public final void resetTopic(){
        // Returns the topic row to its empty look; a zero topicId means the next publish sends no
        // topic.
        topicId = 0;
        topicName = "";
        topicTitle.setText("添加话题");
        topicTitle.setTextColor(Color.parseColor("#1A1A1A"));
        topicArrow.setImageResource(R.drawable.arrow_right);
        topicTips.setVisibility(View.VISIBLE);
    }

    /**
     * Bridges the camera callback to the same handling that picker results get in
     * onActivityResult.
     */
    public final void forwardSelectedMedia(ArrayList<LocalMedia> result){
        handleMediaResult(result);
    }

    /**
     * Result listener for the camera opened in requestCameraPermission; cancel does nothing, so
     * earlier selections stay.
     */
    public class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {
        public MediaResultCallback() {}

        @Override
        public void onResult(ArrayList<LocalMedia> result){
            forwardSelectedMedia(result);
        }
        @Override
        public void onCancel(){}
    }
    /**
     * Adds drag reordering, long-press detection and preview/add/remove callbacks to the image
     * grid; initData calls it before the picker opens.
     */
    public final void setupImageList() {
        // The move callback gets the adapter and selectedPaths, so a drag reorders the list that
        // publish later sends.
        MoveCallBack moveCallBack= new MoveCallBack(imageAdapter, selectedPaths);
        moveCallBack.setCallback(new MoveCallBack.Callback() {
            @Override
            public void clearView() {
            }
            @Override
            public void onDragStateChanged(boolean dragState) {
                // Drag state changes are only logged.
                AppLogger.d("dragState = " + dragState);
            }
            @Override
            public void onMoved(boolean moved) {
            }
        });
        //初始化ItemTouchHelper
        ItemTouchHelper touchHelper = new ItemTouchHelper(moveCallBack);
        //绑定item触摸事件分发
        touchHelper.attachToRecyclerView(imageRecycler);
        //自定义GestureDetector,这里只处理长按手势
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                // Dragging starts only on a long press over an item whose view type is 1; other
                // view types are left alone.
                View childView = imageRecycler.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    int position = imageRecycler.getChildLayoutPosition(childView);
                    int type=imageAdapter.getItemViewType(position);
                    if (type==1){
                        touchHelper.startDrag(imageRecycler.getChildViewHolder(childView));
                    }
                }
            }

        });

        // Every touch on the grid passes through the gesture detector so long presses are caught;
        // the detector's return value decides interception.
        imageRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        });
        imageAdapter.setOnItemClickListener(new ImagesAddAdapter.ImageActionListener() {
            @Override
            public void onPreviewClick(List<String> imagePaths, int position) {
                // Builds the preview list from the clicked grid paths; paths with no matching
                // media are skipped, so the start index is recomputed. With paths [a, b, c], b
                // unmatched and position 2, the list is [a, c] and the index is 1.
                ArrayList<LocalMedia> ordered = new ArrayList<>();
                // Stays -1 if the clicked path has no media, and previewImagesAt then returns
                // without opening.
                int index = -1;
                for (int i = 0; i < imagePaths.size(); i++) {
                    LocalMedia media = findMediaByPath(imagePaths.get(i));
                    if (media == null) {
                        continue;
                    }
                    if (i == position) {
                        index = ordered.size();
                    }
                    ordered.add(media);
                }
                previewImagesAt(index,ordered);
            }

            @Override
            public void onAddClick(int position) {
                // The add tile uses the same permission-checked picker as the rest of the screen.
                openPickerByType();
            }

            @Override
            public void onImageRemoved(String imagePath) {
                // 从原始媒体列表中移除
                if (!TextUtils.isEmpty(imagePath)) {
                    // Walks backwards so removing an element does not shift the index of ones not
                    // yet checked. Every media whose compress path or available path equals the
                    // removed path is dropped.
                    for (int i = selectedMedia.size() - 1; i >= 0; i--) {
                        LocalMedia media = selectedMedia.get(i);
                        if (imagePath.equals(media.getCompressPath())
                                || imagePath.equals(LocalMediaPathKt.getAvailablePath(media))) {
                            selectedMedia.remove(media);
                        }
                    }
                    // Once the last image is removed postType drops to 0, so the next picker
                    // offers both images and video.
                    if(selectedMedia.isEmpty()){
                        postType = 0;
                    }
                }
            }

        });
    }

    /**
     * Clears the timer and progress, shows the record button again and restores the hold-to-record
     * label and tip text.
     */
    public final void  resetVoiceUi(){
        resetRecordState();
        recordButton.setVisibility(View.VISIBLE);
        longTouchText.setText(R.string.long_touch_record);
        tipsText.setTextColor(Color.parseColor("#333333"));
        tipsText.setText(R.string.coice_transmission);
    }
    /**
     * Opens this app's system settings page in a new task; on API 9 and above it uses the
     * app-details action with a package URI.
     */
    public void openAppSettings() {
        Intent dialogIntent = new Intent();
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            dialogIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            dialogIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // API 8 and below have no details action, so the installed-app screen is targeted by
            // component with the package name as an extra.
            dialogIntent.setAction(Intent.ACTION_VIEW);
            dialogIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            dialogIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(dialogIntent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views must exist before listeners are attached, and both before the picker or link
        // preview uses them.
        initView();
        initListener();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Missing extras leave postType at 0 and actionType at 0, meaning the mixed picker and
            // no preselected tag.
            postType = bundle.getInt("type", 0);
            actionType = bundle.getInt("action", 0);

            // 根据动态类型初始化UI
            if (postType == 3) {
                // 分享动态的UI初始化
                showLinkPreview(bundle);
            } else {
                // 非分享动态的UI初始化
                setupImageList();
                // Non-link posts open the picker right away so the user starts by choosing media.
                openPickerByType();
            }
        } else {
            // With no extras at all the screen behaves like postType 0 and offers the mixed
            // picker.
            setupImageList();
            openPickerByType();
        }

        if (presenter != null) {
            // Asks for the subject tag list; the reply comes back to onDataResult under code 101.
            presenter.loadLoveSubjects(101);
        }
    }

    /**
     * 展示分享链接预览
     */
    public final void showLinkPreview(Bundle bundle){
        // Link posts hide the media, camera and grid views and show only the preview card.
        videoLayout.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
        imageRecycler.setVisibility(View.GONE);
        linkView.setVisibility(View.VISIBLE);

        // 获取分享参数
        String faceUrl = bundle.getString("face_url");
        String title = bundle.getString("title");
        String text = bundle.getString("text");

        // 展示分享链接预览
        GlideUtil.loadRoundImage(faceUrl, linkImage, DensityUtil.dpToPx(this, 12.0F));
        // The cover image is loaded with 12dp rounded corners before the title and description are
        // filled in.
        linkTitle.setText(title);
        linkDesc.setText(text);
    }


    /**
     * 处理录音触摸事件
     */
    public final void handleVoiceTouch(MotionEvent event) {
        // Handles only press and release; a cancel or move does nothing here, so a swipe is judged
        // from the release position alone.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 检查是否已有语音录制权限
                if (presenter != null && !presenter.hasRecordAudioPermission()) {
                    // 请求录音权限
                    presenter.requestRecordAudioPermissionWithCallback(new PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {
                            showToast(getResString(R.string.error_permission_microphone));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                            showToast(getResString(R.string.error_permission_microphone));
                        }
                    });
                    // 因为权限请求是异步的，这次触摸事件无效，需要重新触发
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    // With no microphone permission, the request is fired and the event is
                    // re-dispatched as a cancel, which no case handles, so this press starts no
                    // recording and the user presses again after granting.
                    handleVoiceTouch(MotionEvent.obtain(event));
                    return;
                }

                // 记录触摸的Y坐标，用于判断是否要取消录制
                touchStartY = event.getY();
                // From here the UI switches to recording mode and the record button is hidden
                // until the recording ends or fails.
                longTouchText.setText(R.string.up_stop_record);
                recordingGroup.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.INVISIBLE);
                // The router records without a voice changer and reports the result path through
                // onRecordFinished.
                VoiceRecordRouter.startWithoutVoiceChanger(this, new RecordCallback() {
                    @Override
                    public void onRecordFinished(String path, int duration){
                        // The path arrives from the router, while the shown length comes from the
                        // activity's own timer, for example "9s".
                        voicePath = path;
                        completeGroup.setVisibility(View.VISIBLE);
                        longTouchText.setText(R.string.record_play);
                        tipsText.setText(MessageFormat.format("{0}s", recordSeconds));
                        recordingGroup.setVisibility(View.GONE);
                        // The timer stops once the file is ready, so recordSeconds holds the final
                        // length.
                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }
                    }
                    @Override
                    public void onError(int errorCode) {
                        // Error code 1102 gets the too-short message; any other code gets the
                        // generic failure message, and the panel resets.
                        if (errorCode == 1102){
                            showToast(getResString(R.string.error_audio_record_short));
                        } else {
                            showToast(getResString(R.string.error_audio_record_failed));
                        }
                        recordingGroup.setVisibility(View.GONE);
                        resetVoiceUi();
                    }
                });
                startRecordTimer();
                break;

            case MotionEvent.ACTION_UP:
                // 结束录制
                recordingGroup.setVisibility(View.GONE);
                completeGroup.setVisibility(View.VISIBLE);
                // Vertical distance between press and release in pixels decides between keeping
                // and discarding the take.
                float offsetY = Math.abs(touchStartY - event.getY());
                // Recording is stopped before the swipe check, so both keep and discard start from
                // a stopped recorder.
                VoiceRecordRouter.stopRecording();
                // Moving more than 100 pixels vertically discards the take: the file is deleted,
                // length and path are cleared and the hold-to-record state returns.
                if (offsetY > 100) {
                    // 取消录制
                    FileUtils.delete(voicePath);
                    voicePath="";
                    recordSeconds=0;
                    completeGroup.setVisibility(View.GONE);
                    resetVoiceUi();
                }
                break;
        }
    }

    /**
     * Y position of the last press on the record button, compared at release.
     */
    public  float touchStartY=0;
    /**
     * Toggles the voice panel through voiceButton's selected state; a grant from the popup path
     * does the same toggle as the already-granted path.
     */
    public final void startVoiceRecord(){
        // Without permission, an explanation popup comes first and the system request runs only if
        // the user confirms.
        if (!PermissionUtils.checkPermission(2, this)) {
            // 创建并显示权限申请弹窗
            MessagePopup2 messagePopup = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
            messagePopup.getTitle().setText("申请麦克风权限");
            messagePopup.getMessage().setText("成双需要麦克风权限，以保证为您提供发送语音消息，语音/视频通话服务。如您同意，请点击授权。");
            messagePopup.getConfirmButton().setText("授权");
            messagePopup.getCancelButton().setText("取消");
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // 用户同意，请求权限
                    PermissionHelper.requestPermission(new PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // Each toggle starts from zero seconds and a reset UI, so a reopened
                            // panel never shows an old length.
                            recordSeconds = 0;

                            resetVoiceUi();
                            voiceButton.setSelected(!voiceButton.isSelected());


                            if (voiceButton.isSelected()) {
                                recordGroup.setVisibility(View.VISIBLE);
                            } else {
                                recordGroup.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {
                            showToast(getResString(R.string.error_permission_microphone));

                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                            showToast(getResString(R.string.error_permission_microphone));
                            // A never-ask-again denial both warns and opens the app's settings.
                            PermissionHelper.openSettings(PostNewsActivity.this);
                        }
                    }, new RxPermissions(PostNewsActivity.this),
                            RxErrorHandler.builder()
                                    .with(PostNewsActivity.this)
                                    .responseErrorListener(new NetworkErrorHandler())
                                    .build(),
                            Manifest.permission.RECORD_AUDIO);

                    messagePopup.dismiss();
                }
            });
            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });
            messagePopup.show();
        } else {
            // 有权限的话，直接进行记录
            recordSeconds = 0;
            // Same steps as the granted callback above: reset, flip the button state, and show or
            // hide the record panel to match it.
            resetVoiceUi();
            voiceButton.setSelected(!voiceButton.isSelected());

            if (voiceButton.isSelected()) {
                recordGroup.setVisibility(View.VISIBLE);
            } else {
                recordGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理录音按钮的触摸事件
     */
    private boolean onRecordTouch(View view, MotionEvent motionEvent) {
        // Always returns true so the button keeps receiving the release that ends the recording.
        handleVoiceTouch(motionEvent);
        return true;
    }

    /**
     * 录音开始时View的重置
     */
    public final void resetRecordState() {
        // Null checks let this run from onDestroy or early resets before views or timers exist.
        if (tipsText != null) {
            tipsText.setTextColor(Color.parseColor("#333333"));
            tipsText.setText(R.string.coice_transmission);
        }

        if (recordProgress != null) {
            recordProgress.setProgress(0);
        }

        // 移除定时器
        if (recordTask != null) {
            // Both task and timer are cancelled, then nulled, so the next recording builds fresh
            // ones.
            recordTask.cancel();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }

        recordTask = null;
        recordTimer = null;
    }

    /**
     * 启动录音计时器
     */
    public final void startRecordTimer() {
        // Clearing first keeps a second press from leaving an older timer counting into
        // recordSeconds; the new task is scheduled with a one-second delay and one-second period.
        resetRecordState();

        // 创建计时器
        recordTimer = new Timer();
        recordTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; the first increment lands one second
                // after the press.
                recordSeconds++;

                // View updates are posted to the main thread because TimerTask runs off it.
                runOnUiThread(() -> {
                    // 更新UI
                    tipsText.setTextColor(Color.parseColor("#3C70FF"));
                    tipsText.setText(getString(R.string.trend_recording, recordSeconds));
                    // The progress bar is set to the elapsed whole seconds.
                    recordProgress.setProgress(recordSeconds);
                });
            }
        };

        // 启动定时器，每秒执行一次
        recordTimer.schedule(recordTask, 1000, 1000);
    }


    public final void openImagePicker() {
        // Allows up to nine images in total, for example five more when four are already chosen;
        // the result returns under code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setCropEngine(new CropStyle())
                .setSandboxFileEngine(new FileCompressor())
                .isGif(false)
                .setQueryFilterListener(new PickerFilter())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .setMaxSelectNum(9-selectedPaths.size())
                .forResult(188);
    }
    /**
     * Mixed picker for postType 0 and others: images and at most one video, with camera recording
     * capped at 60 seconds, under the same nine-item limit.
     */
    public final void openCameraPicker(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setCropEngine(new CropStyle())
                .setSandboxFileEngine(new FileCompressor())
                .isGif(false)
                .setMaxVideoSelectNum(1)
                .setRecordVideoMaxSecond(60)
                .setQueryFilterListener(new PickerFilter())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .setMaxSelectNum(9-selectedPaths.size())
                .forResult(188);
    }
    /**
     * Video-only picker limited to one item, returning under code 188.
     */
    public final void openVideoPicker(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setCropEngine(new CropStyle())
                .setSandboxFileEngine(new FileCompressor())
                .isGif(false)
                .setQueryFilterListener(new PickerFilter())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .setMaxSelectNum(1).forResult(188);
    }
    public final void checkVideoState() {
    if (video!=null&&TextUtils.isEmpty(video.getLocalUrl())){
        }
    }

    /**
     * Does nothing for a -1 index or an empty list, such as when the clicked path had no matching
     * media.
     */
    public final void previewImagesAt(int index, List<LocalMedia> images) {
        if (index < 0 || images == null || images.size()== 0) {
            return;
        }
        // The cast relies on the caller passing an ArrayList, as onPreviewClick does.
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .startActivityPreview( index, true, (ArrayList<LocalMedia>) images);
    }

    /**
     * Returns the first media whose available path equals the given path, or null for a null path
     * or no match; compress paths are not checked here.
     */
    private LocalMedia findMediaByPath(String path) {
        for (LocalMedia media : selectedMedia) {
            if (path != null && path.equals(LocalMediaPathKt.getAvailablePath(media))) {
                return media;
            }
        }
        return null;
    }

    /**
     * Branches on the first result item's MIME type only: a video there builds the VideoBean from
     * it, an image there adds every image item to the grid.
     */
    public final void handleMediaResult(List<LocalMedia> result) {
        if (result.isEmpty()){
            return;
        }
        // Video branch: resolves the real file path and a thumbnail, sizes the preview and
        // switches the UI from grid to video.
        if (PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
            //视频类型
            postType = 2;
            // The VideoBean is assigned before the paths are checked. An early return clears it
            // again, so the album button can pick another video.
            video = new VideoBean();
            // An empty real path means the file cannot be used, so the toast shows and the
            // half-built VideoBean is dropped.
            String srcPath = SDKImageUtils.getRealVideoPath(this, result.get(0).getPath(),result.get(0).getFileName());
            if (TextUtils.isEmpty(srcPath)){
                showToast(getResString(R.string.file_no_exists));
                video = null;
                return;
            }
            video.setLocalUrl(srcPath);

            // The thumbnail is taken from the video's URI; without one the video is dropped as
            // well, since publish needs both local paths.
            String videoImgPath=SDKImageUtils.getImageFromVideo(this, Uri.parse(result.get(0).getPath()));
            if (TextUtils.isEmpty(videoImgPath)){
                showToast(getResString(R.string.file_no_exists));
                video = null;
                return;
            }
            AppLogger.d("====videoImgPath："+videoImgPath);
            // Width and height of the thumbnail become the video's stored size and drive the
            // preview layout below.
            int[] size = SDKImageUtils.getImageWidthHeight(videoImgPath);
            video.setThumbLocalUrl(videoImgPath);
            video.setWidth(size[0] + "");
            video.setHeight(size[1] + "");
            // The longer side of the preview is capped at 250dp in pixels and the other side
            // follows the aspect ratio.
            int maxHeightOrWidth = DensityUtil.dpToPx(this, 250.0F);
            AppLogger.d("====videoImg maxWH："+maxHeightOrWidth+" width："+size[0] + " height: "+ size[1]);

            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoImage.getLayoutParams();
            // Landscape: width takes the cap. With a 1920×1080 thumbnail and a 750px cap the ratio
            // is about 1.78, giving a height of 421.
            if (size[0] > size[1]) {
                float aspectRatio = size[0] / (float) size[1];
                videoParams.width = maxHeightOrWidth;
                videoHeight = (int) (maxHeightOrWidth / aspectRatio);
                videoParams.height = videoHeight;
            } else {
                // Portrait and square: height takes the cap. With 1080×1920 and a 750px cap the
                // width is 750 × 0.5625 = 421; a square gets 750 both ways.
                float aspectRatio = size[0] / (float) size[1];
                videoHeight = maxHeightOrWidth;
                videoParams.height = videoHeight;
                videoParams.width = (int) (maxHeightOrWidth * aspectRatio);
            }
            // The grid is made INVISIBLE rather than GONE, so it keeps its space under the video.
            videoLayout.setVisibility(View.VISIBLE);
            imageRecycler.setVisibility(View.INVISIBLE);
            AppLogger.d("====ivVideo layoutParams width："+videoParams.width+" height: "+ videoParams.height);
            videoImage.setLayoutParams(videoParams);
            // Duration is read from the resolved local file and stored as a string.
            video.setTime(String.valueOf(SDKImageUtils.getLocalVideoDuration(srcPath)));
            videoPlayState.setVisibility(View.VISIBLE);
            GlideUtil.load(videoImage,videoImgPath,0);
        } else if (PictureMimeType.isHasImage(result.get(0).getMimeType())) {
            // Non-image items in a mixed result are left out of the path list.
            for (int i = 0; i < result.size(); i++) {
                if(PictureMimeType.isHasImage(result.get(i).getMimeType())){
                    selectedPaths.add(LocalMediaPathKt.getAvailablePath(result.get(i)));
                }
            }
            // A result of nine or more items replaces the media list instead of adding to it,
            // while the path list is still appended to.
            if(result.size()>=9){
                selectedMedia.clear();
            }
            // All result items go into selectedMedia, including non-image ones. Previews look up
            // items in this list by their path in selectedPaths.
            selectedMedia.addAll(result);
            // The adapter shares selectedPaths, so a full refresh is enough to show the new
            // images.
            imageAdapter.notifyDataSetChanged();

            videoLayout.setVisibility(View.GONE);
            imageRecycler.setVisibility(View.VISIBLE);
            // Image results fix postType at 1, so later picker opens are image-only.
            postType = 1;
        }
    }
    /**
     * An empty string means no location: placeholder text, grey style, cancel hidden; any other
     * text shows it highlighted with the cancel button.
     */
    public final void updateLocation(String location) {
        locationText.setSelected(!TextUtils.isEmpty(location));
        if (TextUtils.isEmpty(location)){
            locationText.setText(R.string.location_tip);
            locationText.setTextColor(Color.parseColor("#CCCCCC"));
            locationText.setBackgroundResource(R.drawable.selector_trends_location_bg);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_trend_location);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            locationText.setCompoundDrawables(drawable, null, null, null);
            if (locationCancel.getVisibility() != View.GONE) {
                locationCancel.setVisibility(View.GONE);
            }
        } else {
            locationText.setText(location);
            locationText.setTextColor(Color.parseColor("#975DF3"));
            locationText.setBackgroundResource(R.drawable.shape_trend_location_bg);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_trend_location_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            locationText.setCompoundDrawables(drawable, null, null, null);
            if (locationCancel.getVisibility() != View.VISIBLE) {
                locationCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects this activity's
        // dependencies.
        DaggerMainComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tiles open the picker only under the same nine-image, no-video limit as the album
        // button; position 0 picks images and 1 picks video, both returning under code 188.
        if (selectedPaths.size() < 9 && video == null) {
            if (position == 0) {
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .setCropEngine(new CropStyle())
                        .setSandboxFileEngine(new FileCompressor())
                        .isGif(false)
                        .setQueryFilterListener(new PickerFilter())
                        .setPermissionDeniedListener(new PermissionDeniedHandler())
                        .forResult(188);
            } else if (position == 1) {
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .setCropEngine(new CropStyle())
                        .setSandboxFileEngine(new FileCompressor())
                        .isGif(false)
                        .setQueryFilterListener(new PickerFilter())
                        .setPermissionDeniedListener(new PermissionDeniedHandler())
                        .forResult(188);
            }
            return;
        }
        // Reached when the limit is hit; any other position under the limit just returns.
        showToast(getString(R.string.image_sel_tips));
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_post_news;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier selections stay as they were.
        if (resultCode == RESULT_OK) {
            // Code 188 carries picker results from every gallery opened on this screen.
            if (requestCode == 188) {
                // 图片、视频选择结果回调
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                handleMediaResult(result);
            } else if (requestCode == 1) {
                // The address selector opened with request code 1 returns here; a null intent is
                // dropped.
                if (data == null){
                    return;
                }
            } else if (requestCode == videoRequestCode) {
                // Clears the video and restores the add placeholder at 80dp square, with postType
                // back to 0 for the mixed picker.
                video = null;
                postType = 0;
                videoPlayState.setVisibility(View.GONE);
                ((ImageView) videoImage).setImageResource(R.drawable.ic_trends_publish_add);

                FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoImage.getLayoutParams();
                videoParams.width = (int) ScreenUtils.dp2px(this, 80.0F);
                videoParams.height = (int) ScreenUtils.dp2px(this, 80.0F);
                videoImage.setLayoutParams(videoParams);
                videoHeight =  (int) ScreenUtils.dp2px(this, 80.0F);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the exit popup decides.
        TrendExitPopup popup = new TrendExitPopup(PostNewsActivity.this);
        popup.showPopupWindow();
    }

    @Override
    public void showToast(@NonNull String msg) {
        super.showToast(msg);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    /**
     * Receives the topic picked in the add-topic dialog; a null bean is ignored and the current
     * topic stays.
     */
    @Subscriber(tag = "event_topic_id")
    public void getTopicID(TopicSubjectBean bean){
        if( bean!= null){
            applyTopic(bean);
        }
    }

    /**
     * Stores id and title for publish, shows the title with a leading "#", and swaps the arrow for
     * a delete icon so the arrow listener can clear it.
     */
    public final void applyTopic(TopicSubjectBean bean) {
        topicId = bean.getId();
        topicName = bean.getTitle();
        topicTitle.setText("#" + bean.getTitle());
        topicTips.setVisibility(View.GONE);
        topicArrow.setImageResource(R.drawable.ic_topic_delete);
        topicTitle.setTextColor(Color.parseColor("#FFA400"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is handled; a first grant result of granted opens the
        // address selector.
        if (requestCode == locationRequestCode) {
            // 用户同意授权
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RouteNavigator.openSelectAddress(this,1);
                // 用户拒绝授权
            } else {
                showToast(getString(R.string.location_permission_refuse));
            }
        }
    }

    @Subscriber(tag = "openAlbum")
    public void  onOpenAlbum(Object event){
        // Event-bus request to reopen the picker for the current postType, without the permission
        // popup that openPickerByType shows.
        if (postType == 1){
            openImagePicker();
        } else if (postType == 2) {
            openVideoPicker();
        } else {
            openCameraPicker();
        }
    }
    @Override
    public void onPermissionGranted() {
        // Delegates to the call helper, which shows its permission dialog for this activity.
        CallActivityHelper.showPermissionDialog(this);
    }
    @Override
    public void onPermissionDenied() {
        // Delegates to the call helper, which hides that dialog.
        CallActivityHelper.hidePermissionDialog(this);
    }

    /**
     * Without camera permission the presenter's request runs after the explanation popup is
     * confirmed; with it, the camera opens for images or video.
     */
    public final void requestCameraPermission(){
        if ( !PermissionUtils.checkPermission(this, Manifest.permission.CAMERA) ) {
            // 创建并显示权限申请弹窗
            MessagePopup2 messagePopup = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
            messagePopup.getTitle().setText("申请摄像头权限");
            messagePopup.getMessage().setText("成双需要摄像头权限，以便为您提供拍照,录制功能");
            messagePopup.getConfirmButton().setText("授权");
            messagePopup.getCancelButton().setText("取消");
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // 用户同意，请求权限
                    presenter.requestCameraPermission();
                    // The popup closes right after the request is started, without waiting for its
                    // result.
                    messagePopup.dismiss();
                }
            });
            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });
            messagePopup.show();
        } else {
            // Camera output comes back through MediaResultCallback instead of onActivityResult,
            // ending in the same handleMediaResult.
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofAll())
                    .setCameraInterceptListener(null)
                    .setCompressEngine(new ImageListCompressor())
                    .setCropEngine(new CropStyle())
                    .setRecordAudioInterceptListener(null)
                    .setPermissionsInterceptListener(null)
                    .setRequestedOrientation(-2)
                    .setSandboxFileEngine(new FileCompressor())
                    .isOriginalControl(false)
                    .setSelectLimitTipsListener(null)
                    .setOutputCameraDir("")
                    .forResult(new MediaResultCallback());
        }
    }

    @Override
    public void onLoadingChanged(boolean isActive) {
    }
    @Subscriber(tag = "open_trend_trick")
    public void onTrendTrick(String event){
        // Same tips page as the tips row, with type=1.
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.TRICK_URL+"?type=1",getString(R.string.trend_trick));
    }
    @Override
    public void onDestroy() {
        // Stops the record timer and the shared player before teardown so neither keeps running
        // after the screen is gone.
        resetRecordState();
        MediaPlayerHelper.getInstance().stopPlay();
        super.onDestroy();
    }
    @Override
    public void closeActivity() {
        finish();
    }
    @Override
    public void onDataResult(int eventCode, Object eventData) {
        // Code 100 means the post went through: the OK result goes to the caller and the screen
        // finishes.
        if (eventCode == 100) {
            onLoadingChanged(true);
            setResult(RESULT_OK);
            AppLogger.d("发布成功");
            closeActivity();
        } else if (eventCode == subjectRequestCode) {
            // 标签列表
            List<LoveSubjectBean> list = (List<LoveSubjectBean>) eventData;
            tagLayout.removeAllViews();
            for (LoveSubjectBean item : list) {
                // Each tag is inflated with no parent and then added to the float layout.
                View subjectView = LayoutInflater.from(this).inflate(R.layout.item_love_subject, null);
                TextView tvSubject = subjectView.findViewById(R.id.tvSubjectLove);
                tvSubject.setText(item.getTitle());

                // 如果有预设选中项，则选中
                if (actionType > 0 && item.getId() == actionType) {
                    // The tag whose id equals a positive actionType from the extras starts
                    // selected.
                    tvSubject.setSelected(true);
                } else {
                    tvSubject.setSelected(false);
                }

                tagLayout.addView(subjectView);

                // Single-choice selection: every tag root is deselected, which carries down to its
                // text view, then the tapped one is selected and its id becomes actionType.
                tvSubject.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        for (int i = 0; i < tagLayout.getChildCount(); i++) {
                            tagLayout.getChildAt(i).setSelected(false);
                        }
                        tvSubject.setSelected(true);
                        actionType = item.getId();
                    }
                });
            }
        }
    }
}
