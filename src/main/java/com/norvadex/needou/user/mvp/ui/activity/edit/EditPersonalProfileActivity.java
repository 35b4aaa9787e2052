/*
 * Shows the signed-in user's profile-completion screen, with the album row, real-person
 * verification, a voice intro and the basic-info shortcut, and keeps it in step with presenter
 * results. initData builds the views, wires the listeners, then asks the presenter for details,
 * home page and album. Results come back through onResult by integer type: type 1 stores
 * userDetails and redraws via updateUserInfo, and type 98 pads the gallery and redraws again.
 * Screens opened with request codes 20001, 20002, 20003 and 188 return through onActivityResult,
 * which reloads or uploads. Voice playback shares the playing flag, countDownTimer and the
 * destroyed flag between togglePlay, the timer callbacks and onDestroy.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;
import component.common.permission.PermissionHelper;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.di.component.AppComponent;
import app.ui.popup.MessagePopup2;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallState;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.chat.voice.VoiceRecordController;
import app.user.di.component.UserComponentImpl;
import app.lifecycle.api.impl.ImageListCompressor;
import app.common.core.picker.PickerCropEngine;
import app.common.core.picker.PickerImageEngine;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.common.core.picker.PickerSandboxEngine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonres.popup.AvatarStandardTipsDialog;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.commonsdk.widget.AudioWaveView;
import com.norvadex.needou.commonsdk.widget.NumberProgressView;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.adapter.PhotoAdapter;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.popup.AwardTipsDialog;
import com.norvadex.needou.user.mvp.ui.widget.ItemTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/user/edit_info")
public class EditPersonalProfileActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    private ImageView backView, previousView;
    private NumberProgressView progressView;
    private LinearLayout exampleLayout, nextLayout;
    private FrameLayout certificationButton, moreLayout;
    private TextView certificationText, addText, moreText, goldBottomText, moneyText;
    private ItemTitleView authItem, photoItem, recordItem;
    private ConstraintLayout voiceLayout;
    private RecyclerView photoRecyclerView;
    private Button recordVoiceButton;
    private ImageView voicePlayStatusView;
    private AudioWaveView audioWave;
    private TextView timeText;
    private View playView, recordView;

    /**
     * Created in initView, so initView must run before initListener, which attaches the
     * image-click listener to it.
     */
    private PhotoAdapter photoAdapter;
    private final int mediaType = 1;
    private final int maxCount = 20;
    /**
     * Stays null until onResult type 1 delivers a UserDetailsInfoBean; the certification button
     * and updateCompleteStatus both check for null first.
     */
    private UserDetailsInfoBean userDetails;
    /**
     * voicePath is the last clip recorded here and is uploaded by uploadVoice. photoPath is the
     * compressed file picked under request code 188 and is reused by loadPhotoPreview.
     */
    private String voicePath, photoPath;
    /**
     * voiceDuration is the length used for the time label and the countdown, and it is overwritten
     * by every updateVoiceStatus call. selectedDuration is only what the recorder callback
     * reported and is what uploadVoice sends.
     */
    private int voiceDuration, selectedDuration;

    /**
     * Set in onDestroy so a late playback-complete callback leaves the released views alone.
     */
    private boolean destroyed;
    private boolean playing = false;
    private CountDownTimer countDownTimer;

    /**
     * Set only after a successful pick under code 188 and cleared by onResult type 7;
     * uploadPhotoPath refuses to sync while it is false.
     */
    private boolean photoSelected = false;

    /**
     * Fed from two places: updateUserInfo (photo album task equals 1) and onResult type 20004
     * (completeTask equals 1). It decides which award tip a tap on the photo row shows.
     */
    private boolean photoAlbumTaskDone = false;

    /**
     * Initial backing list handed to the adapter; onResult type 98 later replaces the adapter's
     * data through setPhotos.
     */
    private final List<UserPhotoBean> photoList = new ArrayList<>();

    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    public final void initView() {
        addText = findViewById(R.id.tv_add);
        exampleLayout = findViewById(R.id.ll_example);
        goldBottomText = findViewById(R.id.tv_gold_bottom);
        moreLayout = findViewById(R.id.fl_more);

        voiceLayout = findViewById(R.id.cl_voice);
        authItem = findViewById(R.id.item_auth);
        moneyText = findViewById(R.id.tv_money);
        backView = findViewById(R.id.iv_back);

        photoItem = findViewById(R.id.item_photo);
        photoRecyclerView = findViewById(R.id.recyclerView);
        certificationText = findViewById(R.id.tv_cer_complete);
        certificationButton = findViewById(R.id.btn_certification);
        recordItem = findViewById(R.id.item_record);
        recordVoiceButton = findViewById(R.id.btn_record_voice);
        voicePlayStatusView = findViewById(R.id.iv_voice_play_status);
        audioWave = findViewById(R.id.audioWaveView);
        timeText = findViewById(R.id.tv_time);
        playView = findViewById(R.id.view_play);
        recordView = findViewById(R.id.view_record);
        previousView = findViewById(R.id.iv_pre);
        nextLayout = findViewById(R.id.ll_next);
        moreText = findViewById(R.id.tv_more);
        progressView = findViewById(R.id.np_numberProgressBar);
        photoAdapter = new PhotoAdapter(photoList);
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoRecyclerView.setAdapter(photoAdapter);

        // Eight bar heights give the wave its resting shape, drawn in white over the play button.
        audioWave.setBarsAndColor(new int[]{12, 16, 6, 16, 12, 16, 6, 10}, "#FFFFFF");
        audioWave.setSpacingAndMinHeight(2, 4);

        previousView.setVisibility(View.INVISIBLE);

        // Male users see a gold amount of "8". Everyone else sees the currency symbol joined to
        // the double 0.1, which gives the symbol followed by "0.1", with the gold suffix blanked.
        if (LoginUserService.getInstance().isMale()) {
            goldBottomText.setText(getString(R.string.gold));
            moneyText.setText("8");
        } else {
            goldBottomText.setText("");
            moneyText.setText(getString(R.string.yuan_symbol) + 0.1);
        }
        // The example children are drawn selected only for non-male users, so the selected state
        // switches their styling by sex.
        for (int i = 0; i < exampleLayout.getChildCount(); i++) {
            exampleLayout.getChildAt(i).setSelected(!LoginUserService.getInstance().isMale());
        }
        // Reward values shown on the three task rows: photo 1, verification 2, voice 3.
        photoItem.setGold(1);
        recordItem.setGold(3);
        authItem.setGold(2);
    }

    public final void initListener() {
        // If the user is not in real-verify status 3, the tip built with true is shown. Otherwise
        // the tip built with false is shown, and only while the album task is still open; with
        // status 3 and the task done, the tap does nothing.
        photoItem.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (LoginUserService.getInstance().getRealVerifyStatus() != 3) {
                    showAwardTips(true);
                } else if (!photoAlbumTaskDone) {
                    showAwardTips(false);
                }
            }
        });

        authItem.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (LoginUserService.getInstance().getRealVerifyStatus() != 3) {
                    showAwardTips(true);
                }
            }
        });

        addText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Request code 20001 brings the result back to onActivityResult, which reloads
                // both details and album.
                RouteNavigator.openUploadPhoto(EditPersonalProfileActivity.this, 20001,
                        LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname(), LoginUserService.getInstance().getAvatar());
            }
        });

        backView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                finish();
            }
        });

        nextLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Code 20002 makes onActivityResult reload only the user details when the
                // basic-info screen returns OK.
                RouteNavigator.openEditBasicInfo(EditPersonalProfileActivity.this, 20002);
            }
        });

        certificationButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // With no details yet the tap only re-requests them, so a second tap is needed
                // once they arrive. Status 0 (unverified) or 2 (rejected) opens verification, 1
                // (pending) just shows a toast, and any other status does nothing; updateUserInfo
                // also disables the button in that case.
                if (userDetails == null) {
                    if (presenter != null)
                        presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                } else {
                    if (userDetails.getReal_verify_status() == 0 || userDetails.getReal_verify_status() == 2) {
                        RouteNavigator.openRealPersonAuth(EditPersonalProfileActivity.this);
                    } else if (userDetails.getReal_verify_status() == 1) {
                        Toaster.show(EditPersonalProfileActivity.this.getString(R.string.post_auth));
                    }
                }
            }
        });

        moreLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Passing 0 as the request code means no result branch in onActivityResult
                // matches, so nothing reloads when this screen returns.
                RouteNavigator.openEditBasicInfo(EditPersonalProfileActivity.this, 0);
            }
        });

        photoAdapter.setOnImageClickListener((bean, position) -> onPhotoClick(bean, position));
    }

    private void onPhotoClick(UserPhotoBean photo, int position) {
        // Type 1 marks the avatar entry that updateUserInfo puts at index 0. Tapping it opens the
        // avatar rules dialog instead of the preview.
        if (photo != null && photo.getType() == 1) {//点击头像
            showAvatarTips(false);
        } else if (photo != null && !TextUtils.isEmpty(photo.getUrl())) {
            // Works on a copy so the adapter's own list is untouched. The trailing empty-URL
            // upload slot and the leading avatar are dropped, and position is shifted to match.
            // Example: [avatar, p1, p2, empty] with p2 tapped at position 2 gives a preview list
            // [p1, p2] at position 1.
            ArrayList<UserPhotoBean> photoList = new ArrayList<>(photoAdapter.getInfos());
            UserPhotoBean photoBean = photoList.get(photoList.size() - 1);
            if (TextUtils.isEmpty(photoBean.getUrl())) {
                photoList.remove(photoBean);
            }
            if (photoList.get(0).getType() == 1) {
                photoList.remove(0);
                position = position - 1;
            }
            RouteNavigator.openPhotoPreview(false, EditPersonalProfileActivity.this,
                    1, 1, LoginUserService.getInstance().getId(),
                    LoginUserService.getInstance().getNickname(), LoginUserService.getInstance().getAvatar(), photoList, position);
        } else {
            // Any entry without a URL, such as the padding slots added in onResult type 98, acts
            // as an upload button.
            RouteNavigator.openUploadPhoto(EditPersonalProfileActivity.this, 20001,
                    LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname(), LoginUserService.getInstance().getAvatar());
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views first, then listeners, because the listeners dereference the views and
        // photoAdapter that initView assigns. The presenter loads follow after both.
        initView();
        initListener();
        if (presenter != null) {
            String userId = LoginUserService.getInstance().getId();
            presenter.loadUserDetails(userId, "");
            presenter.loadUserHomePage(1, userId);
            // The 100 passed here matches the 100-entry cap that onResult type 98 applies when
            // deciding whether to add an upload slot.
            presenter.loadPhotoAlbum(userId, 100);
        }
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_personal_profile;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder().appComponent(appComponent).activity(this).build().injectEditPersonalProfileActivity(this);
    }


    @Override
    public void showToast(@NonNull String message) {

    }

    @Override
    public void navigateToLogin() {
        UserInfoViewDefaults.navigateToLogin(this);
    }

    @Override
    public void navigateToVerify() {
        UserInfoViewDefaults.navigateToVerify(this);
    }

    @Override
    public void showTipDialog(boolean isMine) {
    }

    @Override
    public void onStatusChanged(int status) {
        UserInfoViewDefaults.onStatusChanged(this, status);
    }

    @Override
    public void requestPermissions() {
        UserInfoViewDefaults.requestPermissions(this);
    }

    @Override
    public void onPermissionDenied() {
        UserInfoViewDefaults.onPermissionDenied(this);
    }


    @Override
    public void onResult(int type, Object result) {
        // Each integer type selects how result is read; unmatched types are ignored.
        switch (type) {
            case 1:
                if (result instanceof UserDetailsInfoBean) {
                    userDetails = (UserDetailsInfoBean) result;
                    updateUserInfo(userDetails);
                }
                break;
            // Type 5 carries no data here and only triggers a fresh details load.
            case 5:
                if (presenter != null)
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                break;
            case 7:
                // Clears the pick flag before redrawing, so the same file cannot be synced again
                // through uploadPhotoPath until a new pick sets it.
                photoSelected = false;
                loadPhotoPreview();
                break;
            case 98:
                if (result instanceof ArrayList) {
                    ArrayList<UserPhotoBean> faceGallery = (ArrayList<UserPhotoBean>) result;
                    int size = faceGallery.size();

                    // Short galleries are padded with empty beans up to four cells, so one photo
                    // gains three empty slots. From four up to 99 photos, one empty slot is
                    // appended as the add button; at 100 or more none is added.
                    if (size < 4) {
                        for (int i = 0; i < 4 - size; i++) {
                            faceGallery.add(new UserPhotoBean());
                        }
                    } else {
                        if (faceGallery.size() < 100) {
                            faceGallery.add(new UserPhotoBean());
                        }
                    }

                    photoAdapter.setPhotos(faceGallery);

                    // Reapplying the details here lets updateUserInfo insert the avatar at the
                    // front of the newly set list, since the earlier call may have found it empty.
                    if (userDetails != null) updateUserInfo(userDetails);
                }
                // A details reload is also requested, whether or not result was a list.
                if (presenter != null)
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                break;
            case 31:
                Toaster.show(getString(R.string.please_upload_yourself_photo));
                break;
            case 20004:
                // Expects a JsonObject carrying isReality, realVerifyStatus and completeTask; a
                // missing key would make get return null and the chained call throw.
                JsonObject jsonObject = (JsonObject) result;
                int isReality = jsonObject.get("isReality").getAsInt();
                // Verification takes priority: if realVerifyStatus is 0 only that toast shows, and
                // the own-photo toast is shown only when verification is non-zero and isReality is
                // 0.
                if (jsonObject.get("realVerifyStatus").getAsByte() == 0) {
                    Toaster.show(getString(R.string.please_real_person_auth));
                } else if (isReality == 0) {
                    Toaster.show(getString(R.string.please_upload_yourself_photo));
                }
                photoAlbumTaskDone = jsonObject.get("completeTask").getAsInt() == 1;
                if (presenter != null) {
                    presenter.loadPhotoAlbum(LoginUserService.getInstance().getId(), 100);
                }
                break;
        }
    }

    @SuppressLint({"WrongConstant", "ResourceAsColor"})
    private void updateUserInfo(UserDetailsInfoBean userDetails) {
        // Rows are marked complete straight from the server flags, and verifyPhoto carries the
        // verify status so the avatar cell can show it.
        photoAlbumTaskDone = userDetails.getPhotoAlbumTask() == 1;
        UserPhotoBean verifyPhoto = new UserPhotoBean();

        photoItem.setComplete(userDetails.getPhotoAlbumTask() == 1);

        verifyPhoto.setAuthState(userDetails.getReal_verify_status());
        // Statuses 0 to 2 each restyle the certification button. Any other value is treated as
        // verified, which also disables the button.
        if (userDetails.getReal_verify_status() == 0) {//未认证
            certificationText.setText(R.string.person_certification);
            certificationButton.setSelected(true);
            authItem.setComplete(false);

            // verifyPending is set by the upload_user_photo event. It shows one toast on the next
            // refresh and is then cleared, so later refreshes stay quiet.
            if (verifyPending) {
                verifyPending = false;
                Toaster.show(R.string.please_real_person_auth);
            }
        } else if (userDetails.getReal_verify_status() == 1) {//认证中
            certificationText.setTextColor(Color.parseColor("#ffffff"));
            certificationText.setText("认证中…");
            certificationButton.setSelected(false);
            authItem.setComplete(false);

            if (verifyPending) {
                verifyPending = false;
                Toaster.show(R.string.please_real_person_auth);
            }
        } else if (userDetails.getReal_verify_status() == 2) {//拒绝
            certificationButton.setBackgroundResource(R.drawable.shape_user_notauth_bg);
            certificationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_user_auth_failed, 0, 0, 0);
            certificationText.setTextColor(Color.parseColor("#FF7D85"));
            certificationText.setText("认证不通过");
            authItem.setComplete(false);

            if (verifyPending) {
                verifyPending = false;
                Toaster.show(R.string.please_real_person_auth);
            }
        } else {
            certificationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_user_auth_success, 0, 0, 0);
            certificationText.setTextColor(ContextCompat.getColor(this, R.color.color_FF7B3E));
            certificationText.setText("已认证");
            certificationButton.setEnabled(false);
            certificationButton.setSelected(false);
            authItem.setComplete(true);

            // Once verified, the pending toast appears only while the album task is still open,
            // and verifyPending stays set otherwise.
            if (!photoAlbumTaskDone && verifyPending) {
                verifyPending = false;
                Toaster.show(R.string.not_identify_photo);
            }
        }
        // The voice section is redrawn from the server status on every refresh, which also resets
        // voiceDuration to the server's value.
        progressView.setProgress(userDetails.getCompleteProgress());
        updateVoiceStatus(userDetails.getVerify_voice_status(), userDetails.getVerify_voice(), userDetails.getVerify_voice_time());
        // The avatar entry is inserted only when index 0 is not already type 1, so repeated calls
        // never add it twice. Index 0 is read only when the list is non-empty; case 98 calls this
        // again once the padded gallery has arrived.
        if (!photoAdapter.getInfos().isEmpty() && photoAdapter.getInfos().get(0).getType() == 0) {
            verifyPhoto.setType(1);
            verifyPhoto.setUrl(userDetails.getAvatar());
            photoAdapter.getInfos().add(0, verifyPhoto);
            photoAdapter.notifyDataSetChanged();
        }
        // Needs userDetails set, which onResult type 1 does before calling here.
        updateCompleteStatus();
    }

    private void showAwardTips(boolean sex) {
        AwardTipsDialog dialog = new AwardTipsDialog(this, sex, view ->
                onAwardTipsClick(view));
        dialog.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void onAwardTipsClick(View view) {
        RouteNavigator.openRealPersonAuth(this);
        // Reports the click to the analytics helper after routing to verification.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateCompleteStatus() {
        if (userDetails == null) return;
        // Without a profession the basic-info prompt stays visible and the other fields are not
        // checked.
        if (userDetails.getProfessionV2() == null) {
            nextLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            return;
        }
        ProfessionTypeBean longTail = ProfessionTypeUtils.getProfessionTypeBeanWithIds(this, userDetails.getProfessionV2Str());
        // The profession only counts when the lookup by its ids finds an entry with at least one
        // sub-item.
        boolean hasLongTail = (longTail != null && longTail.getSubDatas() != null && longTail.getSubDatas().size() != 0);
        // Every field must be filled: non-empty nickname and hometown, and positive age, height,
        // weight, income and education. Then the next prompt becomes INVISIBLE, keeping its space,
        // and the more entry shows.
        if (!TextUtils.isEmpty(userDetails.getNickname()) && userDetails.getOld() > 0 && userDetails.getHeight() > 0 && userDetails.getWeight() > 0
                && !TextUtils.isEmpty(userDetails.getHometown()) && userDetails.getIncome() > 0 && userDetails.getEducation() > 0 && hasLongTail) {
            nextLayout.setVisibility(View.INVISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
            moreText.setText(getResString(R.string.personal_info));
        } else {
            nextLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the name, opens the image picker for one photo with camera, preview, compression and
     * crop. The result comes back to onActivityResult under the given request code.
     */
    private void startRecording(int refriger) {
        PictureSelector.create(EditPersonalProfileActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PickerImageEngine.getInstance())
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .setCompressEngine(new ImageListCompressor())
                .setCropEngine(new PickerCropEngine())
                .setSandboxFileEngine(new PickerSandboxEngine())
                .setMaxSelectNum(1)
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .isOriginalControl(false)
                .forResult(refriger);
    }

    private void loadPhotoPreview() {
        if (TextUtils.isEmpty(photoPath)) return;
        File file = new File(photoPath);
        // From API 24 (N) on, a content Uri from the FileProvider authority package name plus
        // ".fileprovider" is used; older versions take a plain file Uri.
        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(EditPersonalProfileActivity.this, getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        // Only the cell already laid out at position 0 is updated, with a radius of 18. If that
        // cell is scrolled off or not yet bound, the preview is skipped.
        View view = photoRecyclerView.getLayoutManager().findViewByPosition(0);
        if (view == null) return;
        ImageView ivHeader = view.findViewById(R.id.iv_header);
        GlideUtil.loadRoundImage(imageUri, ivHeader, 18);
    }

    @SuppressLint("SetTextI18n")
    private void togglePlay(String path) {
        // The wave is stopped up front on both paths, so the play branch restarts it after
        // stopping any earlier clip.
        audioWave.stopAnimation();
        if (TextUtils.isEmpty(path)) return;

        // Second tap stops playback, cancels the countdown and resets the label to the full
        // duration.
        if (playing) {
            playing = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            voicePlayStatusView.setImageResource(R.drawable.ic_voice_pause);
            if (MediaPlayerHelper.getInstance().isPlaying()) {
                MediaPlayerHelper.getInstance().stopPlay();
            }
            setTimeText(voiceDuration);
        } else {
            // The countdown starts before audio does, so the label runs on its own one-second
            // timer and not from player progress.
            startVoiceCountdown();
            playing = true;
            voicePlayStatusView.setImageResource(R.drawable.ic_voice_play);
            setTimeText(voiceDuration);
            audioWave.startAnimation();
            MediaPlayerHelper.getInstance().stopPlay();
            MediaPlayerHelper.getInstance().setMediaPlayerDefaultVolume(this);
            MediaPlayerHelper.getInstance().startPlay(path, new MediaPlayerHelper.OnPlayCompleteListener() {
                @Override
                public void onComplete() {
                    // Runs after playback ends. The destroyed check keeps view calls off a
                    // torn-down activity, and the try block swallows any other failure.
                    playing = false;
                    audioWave.stopAnimation();
                    try {
                        if (!destroyed) {
                            voicePlayStatusView.setImageResource(R.drawable.ic_voice_pause);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            setTimeText(voiceDuration);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    playing = false;
                    Toaster.show(R.string.error_audio_play);
                    audioWave.stopAnimation();
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateVoiceStatus(int type, String voicePath, int duration) {
        voiceDuration = duration;
        // Type 0 means no clip: only the record button shows. Any other type shows the play
        // layout, but the row counts as complete only for type 3.
        if (type == 0) {
            recordVoiceButton.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            recordItem.setComplete(false);
            // Listeners are reattached on each call, replacing the earlier ones, so they always
            // refer to the latest path.
            recordVoiceButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    startRecordingWithCheck();
                }
            });
        } else {
            recordVoiceButton.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
            recordItem.setComplete(type == 3);
            setTimeText(duration);
            recordView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    startRecordingWithCheck();
                }
            });
            playView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    togglePlay(voicePath);
                }
            });
        }
    }

    private void startVoiceCountdown() {
        // Cancels any running timer first so two countdowns never update the label at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // voiceDuration is the timer's length in milliseconds, ticking every 1000 ms. onTick shows
        // elapsed time: with 5000 total and 3200 remaining, it shows (1800 + 500) / 1000 = 2s.
        countDownTimer = new CountDownTimer(voiceDuration, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                setTimeText(voiceDuration);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                setTimeText(voiceDuration - millisUntilFinished);
            }
        };
        countDownTimer.start();
    }

    private void uploadVoice() {
        // Sends the recorder's reported duration, not voiceDuration, and does nothing until a clip
        // has been recorded here.
        if (presenter != null && voicePath != null)
            presenter.syncUserData(voicePath, selectedDuration, 1);
    }

    @SuppressLint("SetTextI18n")
    private void setTimeText(long millis) {
        // Adding 500 before integer division rounds to the nearest second: 2499 ms gives 2s, 2500
        // ms gives 3s.
        timeText.setText((millis + 500) / 1000 + "s");
    }

    private void showAvatarTips(boolean verify) {
        AvatarStandardTipsDialog dialog = new AvatarStandardTipsDialog(this);
        dialog.setStyle(verify, LoginUserService.getInstance().getSex());
        dialog.setOnConfirmClickListener(confirm -> onAvatarConfirm(dialog, confirm));
        dialog.showPopupWindow();
    }

    private void onAvatarConfirm(AvatarStandardTipsDialog dialog, boolean confirm) {
        // A cancel does nothing. On confirm the rules dialog closes, then the picker opens either
        // at once or after the permission popup succeeds.
        if (confirm) {
            dialog.dismiss();
            if (!PermissionUtils.checkPermission(6, EditPersonalProfileActivity.this)) {
                // The explanation popup is attached to the top activity from ActivityProvider and
                // shown before any system prompt.
                MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
                popup.getTitle().setText("申请修改头像相关权限");
                popup.getMessage().setText("星语需要摄像头权限、存储权限，以便为您提供拍照、保存图片和上传图片的完整服务。如您同意，请点击授权。");
                popup.getConfirmButton().setText("授权");
                popup.getCancelButton().setText("取消");
                popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // Each outcome dismisses the popup. Success opens the picker under 188, a
                        // plain denial shows an error, and a permanent denial sends the user to
                        // the app settings.
                        presenter.checkPermissions(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                startRecording(188);
                                popup.dismiss();
                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> permissions) {
                                showToast(getResString(R.string.error_permission_camera_two));
                                popup.dismiss();
                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                PermissionHelper.openAppSettings(EditPersonalProfileActivity.this);
                                popup.dismiss();
                            }
                        });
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
                startRecording(188);
            }
        }
    }

    /**
     * Upload cap passed with picks returned under code 20003.
     */
    private final int photoLimit = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 188:
                    if (data == null) break;
                    // Only the first selection's compressed path is used; if it is empty, the
                    // method returns before the flag is set and nothing is uploaded.
                    if (TextUtils.isEmpty(photoPath = PictureSelector.obtainSelectorList(data).get(0).getCompressPath()))
                        return;
                    photoSelected = true;
                    uploadPhotoPath(photoPath);
                    break;
                case 20001:
                    if (presenter != null) {
                        String userId = LoginUserService.getInstance().getId();
                        presenter.loadUserDetails(userId, "");
                        presenter.loadPhotoAlbum(userId, 100);
                    }
                    break;
                case 20002:
                    if (presenter != null) {
                        String userId = LoginUserService.getInstance().getId();
                        presenter.loadUserDetails(userId, "");
                    }
                    break;
                case 20003:
                    if (data == null) break;
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    List<String> path = new ArrayList<>();
                    // Only the first pick is read, and it is sent only if its MIME type is an
                    // image; otherwise path stays empty and nothing is uploaded or reloaded.
                    if (PictureMimeType.isHasImage(selectList.get(0).getMimeType())) {
                        path.add(selectList.get(0).getCompressPath());
                    }
                    if (presenter != null && path.size() > 0) {
                        presenter.uploadPhotosInParallel(LoginUserService.getInstance().getId(), path, photoLimit);
                        presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                    }
            }
        }
    }

    private void uploadPhotoPath(String path) {
        // Guarded by the flag that only a successful 188 pick sets.
        if (!photoSelected) return;
        if (presenter != null) {
            presenter.syncImUserInfo(path);
        }
    }

    private void startRecordingWithCheck() {
        // Recording is refused while the shared call state shows an audio or video call in
        // progress.
        if (CallState.audioCalling || CallState.videoCalling) {
            showToast(getResString(R.string.in_call));
            return;
        }
        // Playback is stopped before the recorder opens and again after it returns, so the
        // recording never overlaps the player.
        MediaPlayerHelper.getInstance().stopPlay();
        VoiceRecordController.create(this, 1, 15, (dialog, voicePath, duration) -> {
            // Stores the new clip, switches the section to its play layout with type 1 (which
            // counts as not complete), then uploads.
            selectedDuration = duration;
            this.voicePath = voicePath;
            this.voiceDuration = duration;
            dialog.dismiss();
            updateVoiceStatus(1, this.voicePath, selectedDuration);
            MediaPlayerHelper.getInstance().stopPlay();
            uploadVoice();
        }).start();
    }

    @Subscriber(tag = "edit_red_bag")
    public void onUpload(Map<String, String> map) {
    }

    @Subscriber(tag = "edit_complete")
    public void onComplete(String s) {
        finish();
    }


    @Subscriber(tag = "upload_user_photo")
    public void onUpload(String s) {
        // Only raises the flag; the toast waits for the next updateUserInfo pass.
        verifyPending = true;
    }

    private boolean verifyPending = false;

    @Override
    public void finish() {
        // Posting before super.finish means every exit path, including the back button and the
        // edit_complete event, tells subscribers to refresh user info.
        EventBus.getDefault().post("", "update_user_info");
        super.finish();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set after the view work, and together with cancelling the timer and stopping
        // the shared player it keeps late callbacks from touching this activity.
        audioWave.stopAnimation();
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MediaPlayerHelper.getInstance().stopPlay();
    }
}
