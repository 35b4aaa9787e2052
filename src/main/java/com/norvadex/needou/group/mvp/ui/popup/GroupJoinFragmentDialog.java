/*
 * Bottom-anchored dialog for applying to join a group, opened through the "/group/group_join"
 * route with a group_id argument. initData asks the presenter for the group's join limits, and the
 * replies come back through onResult, keyed by the request codes defined here. A limit fills the
 * form through bindLimit, and a failure shows an error that re-sends the request when tapped. The
 * join button sends an application with the typed answer, or a default reason built from the
 * logged-in user, and the reply to that closes the dialog. joinLimit keeps the last bound limit
 * for the chat and red-packet click branches.
 */
package com.norvadex.needou.group.mvp.ui.popup;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import app.group.module.mvp.contract.view.GroupView;
import app.group.di.DaggerGroupComponent2;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import lib.app.common.widget.loading.LoadingHelper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.expose.model.GroupJoinLimit;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

@Route(path = "/group/group_join")
public class GroupJoinFragmentDialog extends YiQiBaseDialogFragment<GroupPresenter> implements GroupView {

  /**
   * Filled by the ARouter injector from the "group_id" argument, and used in every presenter
   * request and for the red-packet dialog.
   */
  @Autowired(name = "group_id")
  public String groupId;

  /**
   * Request codes passed to the presenter and matched in onResult: REQUEST_LIMIT carries a
   * GroupJoinLimit, REQUEST_CHECK_LIMIT an error message, and REQUEST_CHECK_PWD the reply to the
   * join application.
   */
  private static final int REQUEST_LIMIT = 1000;
  public static final int REQUEST_CHECK_LIMIT = 1001;
  public static final int REQUEST_CHECK_PWD = 1002;


  public ConstraintLayout contentLayout;
  public TextView titleView;
  public OptionView realVerifyOption;
  public OptionView richOption;
  public OptionView charmOption;
  public ImageView avatarView;
  public TextView issueView;
  public EditText answerEdit;
  public TextView redPackageView;
  public Button chatButton;
  public Button joinButton;
  public View loadingView;
  public ProgressBar loadingBar;
  public ImageButton cancelButton;
  public TextView errorView;

  /**
   * Null until bindLimit runs; the chat and red-packet click branches dereference it, so they rely
   * on a limit having been bound.
   */
  public GroupJoinLimit joinLimit;



  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title style leaves only the inflated layout on screen.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialog);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_group_join, container,
        false);
    initViews(view);
    return view;
  }

  @Override
  public void injectComponent(@NonNull AppComponent appComponent) {
    // Dagger injection supplies the presenter; initData and the click handler skip their requests
    // while presenter is still null.
    DaggerGroupComponent2.builder().appComponent(appComponent).activityModule(this).build().injectGroupJoinDialog(this);
  }

  /**
   * Binds every view field and routes the four clickable views to the shared clickListener; it
   * must run before onResult or bindLimit touch these fields.
   */
  public final void initViews(View view) {
    contentLayout = view.findViewById(R.id.cl_content);
    titleView = view.findViewById(R.id.tv_title);
    realVerifyOption = view.findViewById(R.id.op_real_verify);
    richOption = view.findViewById(R.id.op_grade_rich);
    charmOption = view.findViewById(R.id.op_grade_charm);
    avatarView = view.findViewById(R.id.iv_group_avatar);
    issueView = view.findViewById(R.id.tv_join_group_issue);
    answerEdit = view.findViewById(R.id.group_join_answer);
    redPackageView = view.findViewById(R.id.tv_join_red_package);
    chatButton = view.findViewById(R.id.btn_chat);
    joinButton = view.findViewById(R.id.btn_join);
    loadingView = view.findViewById(R.id.fl_loading);
    cancelButton = view.findViewById(R.id.bt_cancel);
    errorView = view.findViewById(R.id.tv_error);
    loadingBar = view.findViewById(R.id.loading);
    redPackageView.setOnClickListener(clickListener);
    chatButton.setOnClickListener(clickListener);
    joinButton.setOnClickListener(clickListener);
    cancelButton.setOnClickListener(clickListener);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    if (null != presenter) {
      // The two codes choose the onResult branch for the reply: the limit branch or the error
      // branch.
      presenter.requestJoinLimit(REQUEST_LIMIT, REQUEST_CHECK_LIMIT, groupId);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog() != null) {
      Window window = getDialog().getWindow();
      if (window != null) {
        // System dimming is turned off; instead the window fills the whole screen with a
        // translucent background colour, and gravity pins its content to the bottom.
        window.setDimAmount(0f);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.norvadex.needou.commonsdk.R.style.AlphaDialog_Animation);
        window.setBackgroundDrawableResource(R.color.color_66000000);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
      }
    }
  }

  @Override
  public void onResult(int type, Object data) {
    // Dispatches presenter replies by request code; unknown codes are ignored.
    switch (type) {
      case REQUEST_LIMIT:
        if (null != data) {
          contentLayout.setVisibility(View.VISIBLE);
          loadingView.setVisibility(View.INVISIBLE);
          // Content is shown and the loading frame hidden before binding, so the bound form is not
          // left covered.
          bindLimit((GroupJoinLimit) data);
          break;
        }
        // A null limit falls through to the error state
      case REQUEST_CHECK_LIMIT:
        contentLayout.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        // In this branch data is cast to String, so a non-String payload throws
        // ClassCastException; the message is shown under the generic failure text.
        errorView.setText(getString(R.string.error_fail) + "\n" + (String) data);
        // Tapping the error goes back to the spinner state and repeats the same limit request, so
        // a later REQUEST_LIMIT reply replaces the error with content.
        errorView.setOnClickListener(new SingleClickListener() {
          @Override
          public void onSingleClick() {
            contentLayout.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            if (null != presenter) {
              presenter.requestJoinLimit(REQUEST_LIMIT, REQUEST_CHECK_LIMIT, groupId);
            }
          }
        });
        break;
      case REQUEST_CHECK_PWD:
        // The join application has finished, so both the loading dialog opened by the click
        // handler and this dialog close.
        dismissLoadingDialog();
        dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Renders one GroupJoinLimit: each condition row is shown only when the limit requires it, and
   * its checkbox is checked when the user meets that condition.
   */
  public final void bindLimit(GroupJoinLimit limit) {
    this.joinLimit = limit;
    titleView.setText(getString(R.string.group_apply_join_pop_title, limit.name));

    if (limit.needRealVerify()) {
      realVerifyOption.setVisibility(View.VISIBLE);
      ((LinearLayout.LayoutParams) realVerifyOption.getLeftImage().getLayoutParams())
          .setMarginEnd((int) ScreenUtils.dp2px(getContext(), 8));
      // A real_verify value of 1 counts as verified; any other value shows an empty box.
      realVerifyOption.getRightImage().setImageResource(limit.real_verify == 1 ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
    } else {
      realVerifyOption.setVisibility(View.GONE);
    }
    if (limit.needTuhaoLimit()) {
      richOption.setVisibility(View.VISIBLE);
      ((LinearLayout.LayoutParams) richOption.getLeftImage().getLayoutParams())
          .setMarginEnd((int) ScreenUtils.dp2px(getContext(), 8));
      // Checked once the user's value reaches the threshold; for example, tuhaov 5 with
      // tuhaov_limit 5 is checked, and tuhaov 4 is not.
      richOption.getRightImage().setImageResource(limit.tuhaov >= limit.tuhaov_limit ?
          R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
      richOption.getRightText().setText(getString(R.string.group_join_tuhao_limit, String.valueOf(limit.tuhaov_limit)));
    } else {
      richOption.setVisibility(View.GONE);
    }
    if (limit.needMeiliLimit()) {
      charmOption.setVisibility(View.VISIBLE);
      ((LinearLayout.LayoutParams) charmOption.getLeftImage().getLayoutParams())
          .setMarginEnd((int) ScreenUtils.dp2px(getContext(), 8));
      charmOption.getRightImage().setImageResource(limit.meili_level >= limit.meili_limit ?
          R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
      charmOption.getRightText().setText(getString(R.string.group_join_tuhao_limit, String.valueOf(limit.meili_limit)));
    } else {
      charmOption.setVisibility(View.GONE);
    }
    // When an answer is required, join stays disabled until the trimmed answer is non-empty, so "
    // " keeps it off; the watcher checks again on each edit.
    if (limit.getMustAnswer()) {
      joinButton.setEnabled(answerEdit.getText().toString().trim().length() > 0);
      answerEdit.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          joinButton.setEnabled(answerEdit.getText().toString().trim().length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
    } else {
      // Without a required answer, join is always enabled, and an empty answer gets a default
      // reason at click time.
      joinButton.setEnabled(true);
    }
    GlideUtil.loadRoundImage(limit.owner_avatar, avatarView, (int) ScreenUtils.dp2px(getContext(), 6));
    issueView.setText(TextUtils.isEmpty(limit.question) ? getString(R.string.group_apply_join_question_default) : limit.question);
    // Any non-zero red_envelopes count shows the red-packet entry with that number.
    if (limit.red_envelopes != 0) {
      redPackageView.setVisibility(View.VISIBLE);
      redPackageView.setText(getString(R.string.group_apply_join_red_package, String.valueOf(limit.red_envelopes)));
    } else {
      redPackageView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showToast(@NonNull String message) {
    // Each message is logged before the toast is shown.
    ErrorLogger.log(message);
    super.showToast(message);
  }

  @Override
  public void closePage() {
    ActivityNavigator.finishView(this);
  }

  public void setLoading(boolean loading) {
    throw null;
  }

  @Override
  public void setData(@Nullable Object data) {
  }

  @Override
  public void hideLoading() {
    LoadingHelper.hideLoading(this);
  }

  @Override
  public void showLoading() {
    LoadingHelper.showLoading(this);
  }

  /**
   * One listener is shared by the chat, join, cancel and red-packet views; as a field initializer,
   * it already exists when initViews assigns it.
   */
  public View.OnClickListener clickListener = new JoinClickListener();

  public class JoinClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
      // Chat opens a one-to-one chat with the group owner taken from joinLimit, then closes this
      // dialog.
      if (v.getId() == R.id.btn_chat) {
        RouteNavigator.openC2cChatDefault(getContext(), joinLimit.Owner_Account, "", joinLimit.owner_avatar, "groupJoinPop");
        dismiss();
      } else if (v.getId() == R.id.btn_join) {
        String groupAsmsg = "";
        // This emptiness check does not trim, so a whitespace-only answer is sent as typed.
        // Otherwise the default reason is the nickname, then the man string if getSex() is 1 or
        // the lady string if not, then the certified text only when the real-verify status is 3,
        // joined by full-width commas and put into the default-reason template.
        if (TextUtils.isEmpty(answerEdit.getEditableText().toString())) {
          String userInfo = LoginUserService.getInstance().getNickname() + "，" +
              (LoginUserService.getInstance().getSex() == 1 ? getResString(R.string.man) : getResString(R.string.lady)) + "，" +
              (LoginUserService.getInstance().getRealVerifyStatus() == 3 ? getResString(R.string.certified_by_real_person) : "");
          groupAsmsg = MessageFormat.format(getResString(R.string.group_default_apply_reason), userInfo);
        } else {
          groupAsmsg = answerEdit.getEditableText().toString();
        }
        // The loading dialog opens before the request, and onResult closes it on
        // REQUEST_CHECK_PWD.
        showLoadingDialog();
        if (null != presenter) {
          presenter.applyJoinGroup(REQUEST_CHECK_PWD, groupId, "", groupAsmsg);
        }
      } else if (v.getId() == R.id.bt_cancel) {
        dismiss();
      } else if (v.getId() == R.id.tv_join_red_package) {
        // The red-packet dialog goes on the parent fragment manager, not this dialog's, just
        // before this dialog dismisses itself.
        RouteNavigator.getJoinGroupRedPacketDialog(getContext(), groupId, joinLimit.red_envelopes)
            .show(getParentFragmentManager(), "joinRedPackage");
        dismiss();
      }
      // Each click is reported to Sensors Data tracking, whichever branch ran.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  }
}
