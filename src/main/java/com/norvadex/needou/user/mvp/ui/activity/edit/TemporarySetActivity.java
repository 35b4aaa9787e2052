/*
 * Screen where the logged-in user records two voice clips, an intro voice and a greeting voice,
 * and switches one join flag on or off. initData binds the views, fills them from the cached login
 * user info and wires the taps. Each row tap asks the presenter for record and storage permission,
 * then opens the recording dialog with type 1 or 2. A finished clip is passed to
 * presenter.syncUserData and shown at once in the matching play view. The presenter reports back
 * through onAction, which reloads user info, stores the join flag or refreshes the voice views.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import component.common.permission.PermissionHelper;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.user.di.component.UserComponentImpl;
import app.chat.voice.VoiceRecordController;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import java.util.List;

@Route(path = "/user/temporary_set")
public class TemporarySetActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

  /**
   * These view fields stay null until initView runs inside initData, so loadVoiceInfo and the
   * recording callback must not run before it.
   */
  public LinearLayout userLayout;
  public VoicePlayView userVoicePlayView;
  public TextView userTips;

  public LinearLayout callLayout;
  public VoicePlayView callVoicePlayView;
  public TextView callTips;

  public CheckBox checkBox;

  /**
   * Intro row handler: it does nothing while no presenter has been injected, opens the type 1
   * dialog once permission is granted, and shows the same toast for both kinds of denial.
   */
  private void onUserRecordClick(View view) {
    if (presenter != null) {
      presenter.requestRecordAndStoragePermission(new PermissionHelper.PermissionCallback() {
        @Override
        public void onRequestPermissionSuccess() {
          showVoiceRecordDialog(1);
        }

        @Override
        public void onRequestPermissionFailure(List<String> deniedPermissions) {
          showToast(getResString(R.string.error_permission_recode_audio));
        }

        @Override
        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
          showToast(getResString(R.string.error_permission_recode_audio));
        }
      });
    }
  }

  /**
   * Greeting row handler, the same as the intro one except that a grant opens the type 2 dialog.
   */
  private void onCallRecordClick(View view) {
    if (presenter != null) {
      presenter.requestRecordAndStoragePermission(new PermissionHelper.PermissionCallback() {
        @Override
        public void onRequestPermissionSuccess() {
          showVoiceRecordDialog(2);

        }

        @Override
        public void onRequestPermissionFailure(List<String> deniedPermissions) {
          showToast(getResString(R.string.error_permission_recode_audio));
        }

        @Override
        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
          showToast(getResString(R.string.error_permission_recode_audio));
        }
      });
    }
  }

  // type 1 records the intro voice, any other type the greeting voice
  public final void showVoiceRecordDialog(int type) {
    // Recording is refused while either call flag on ApiConfig is set, so a clip is never captured
    // during a call.
    if (ApiConfig.isChatCalling || ApiConfig.isBusting) {
      showToast(getResString(R.string.in_call));
      return;
    }
    // Any clip still playing is stopped first so it cannot overlap the new recording.
    MediaPlayerHelper.getInstance().stopPlay();
    // The callback receives the dialog, the saved file path and the duration, and it is the only
    // place a new recording reaches the presenter.
    VoiceRecordController.create(this, 1, 15, (dialogInterface, savePath, duration) -> {
      dialogInterface.dismiss();
      MediaPlayerHelper.getInstance().stopPlay();
      // The play view is updated only when the presenter exists, so the screen never shows a clip
      // that was not handed to syncUserData.
      if (presenter != null) {
        presenter.syncUserData(savePath, duration, type);
        if (type == 1) {
          userVoicePlayView.setStatus(true, 1);
          userVoicePlayView.setPath(savePath);
          userVoicePlayView.setDuration(duration);
          userTips.setText(R.string.personal_detail_record_voice);
        } else {
          callVoicePlayView.setStatus(true, 1);
          callVoicePlayView.setPath(savePath);
          callVoicePlayView.setDuration(duration);
          callTips.setText(R.string.personal_detail_record_voice);
        }
      }
    }).showDialog(type == 1 ? R.string.user_intro_voice : R.string.being_greeted_voice, 0);
  }

  @Override
  public void onAction(int action, Object ent) {
    // Action codes: 5 reloads user info, 1 stores ent as the join flag and 4 refreshes the voice
    // views; other codes are ignored. For code 1, ent must be an Integer, since a null fails on
    // unboxing and any other type fails the cast.
    if (action == 5) {
      presenter.loadUserInfo("",false);
    } else if (action == 1) {
      LoginUserService.getInstance().setJoinTemporary((Integer) ent);
    } else if (action == 4) {
      loadVoiceInfo();
    }
  }

  public final void loadVoiceInfo() {
    // The cached login info is read again on each call, so this also serves as the refresh after
    // the presenter changes it.
    LoginUserInfo userInfo = LoginUserService.getInstance().getLoginUerInfo();
    userVoicePlayView.setStatus(true, userInfo.getVerifyVoiceStatus());
    // Path and duration are set only for a non-empty voice, so an empty one leaves whatever the
    // view already held.
    if (!TextUtils.isEmpty(userInfo.getVoice())) {
      userVoicePlayView.setPath(userInfo.getVoice());
      userVoicePlayView.setDuration(userInfo.getVoiceTime());
    }
    // Only statuses 0 and 3 change the tip; any other status keeps the current text.
    if (userInfo.getVerifyVoiceStatus() == 0) {
      userTips.setText(R.string.not_record);
    } else if (userInfo.getVerifyVoiceStatus() == 3) {
      userTips.setText(R.string.personal_detail_record_voice);
    }
    callVoicePlayView.setStatus(true, userInfo.getMatchVoiceStatus());
    if (!TextUtils.isEmpty(userInfo.getMatchVoice())) {
      callVoicePlayView.setPath(userInfo.getMatchVoice());
      callVoicePlayView.setDuration(userInfo.getMatchVoiceTime());
    }
    if (userInfo.getMatchVoiceStatus() == 0) {
      callTips.setText(R.string.not_record);
    } else if (userInfo.getMatchVoiceStatus() == 3) {
      callTips.setText(R.string.personal_detail_record_voice);
    }
    // The box is checked only when the flag equals 1; for example, a flag of 0 or 2 leaves it
    // unchecked.
    checkBox.setChecked(userInfo.getJoinTemporary() == 1);
  }

  @Override
  public void showLoadingDialog() {
    super.showLoadingDialog();
  }

  @Override
  public void dismissLoadingDialog() {
    super.dismissLoadingDialog();
  }

  @Override
  public void showTipDialog(boolean isEnd) {
    super.showTipDialog(isEnd);
  }

  @Override
  public void navigateBack() {
    UserInfoViewDefaults.navigateBack(this);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    initToolbarWithDefaultIcon(true, getResString(R.string.group_chat_call_set));
    // initView must come before loadVoiceInfo and the listener setup, because both use the fields
    // it fills.
    initView();
    loadVoiceInfo();
    userLayout.setOnClickListener(view -> onUserRecordClick(view));
    callLayout.setOnClickListener(view -> onCallRecordClick(view));
    checkBox.setOnCheckedChangeListener((button, isChecked) -> {
      // isPressed is true only for a user tap, so the setChecked call in loadVoiceInfo does not
      // send an update back to the server. The update passes 1 when checked and 0 when not.
      if (button.isPressed() && presenter != null) {
        presenter.updateTemporarySetting(1, isChecked ? 1 : 0);
      }
    });
  }

  @Override
  public void showToast(@NonNull String message) {
    // Every toast, including the permission errors, is also written through ErrorLogger.
    ErrorLogger.log(message);
    super.showToast(message);
  }

  @Override
  public void injectComponent(@NonNull AppComponent appComponent) {
    // The builder injects this activity as the view and supplies the presenter used throughout.
    // Until it runs, the null checks on presenter skip all requests.
    UserComponentImpl.builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .injectTemporarySetActivity(this);
  }

  @Override
  public int getLayoutResId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_fcwr_setting;
  }

  @Override
  public String getResString(int id) {
    return super.getResString(id);
  }

  /**
   * The ids must exist in the layout returned by getLayoutResId, or the fields stay null.
   */
  public final void initView() {
    userLayout = findViewById(R.id.layoutUser);
    userVoicePlayView = findViewById(R.id.voicePlayViewUser);
    userTips = findViewById(R.id.tvUserTips);
    callLayout = findViewById(R.id.layoutCall);
    callVoicePlayView = findViewById(R.id.voicePlayViewCall);
    callTips = findViewById(R.id.tvCallTips);
    checkBox = findViewById(R.id.checkbox);
  }

  @Override
  public void openVoiceRecorder() {
    DensityUtil.openVoiceRecorder(this);
  }

  @Override
  public void openVoiceRecorderByType(int type) {
    DensityUtil.openVoiceRecorderByType(this, type);
  }

  @Override
  public void openHelper() {
    CallActivityHelper.openHelper(this);
  }

  @Override
  public void openHelperPage() {
    CallActivityHelper.openHelperPage(this);
  }
}
