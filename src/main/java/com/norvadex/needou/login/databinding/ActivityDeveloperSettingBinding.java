/*
 * Binds the activity_developer_setting layout, a ScrollView holding three buttons, five check
 * boxes, an EditText and a TextView. inflate delegates to bind, which checks the ten children one
 * by one and casts the root to ScrollView only after all are found. Code driving the screen reads
 * and listens through these fields. A missing child stops binding with a NullPointerException
 * naming its id.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class ActivityDeveloperSettingBinding implements ViewBinding {

  /**
   * Top view of the layout. ScrollView accepts only one direct child, so the ten bound views sit
   * deeper and are reached through the subtree search of findViewById.
   */
  @NonNull
  public ScrollView rootView;

  @NonNull
  public final Button btnAddHostError;

  @NonNull
  public final Button btnCleanHostSave;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final CheckBox cbAwayShowSign;

  @NonNull
  public final CheckBox cbDeleteConversation;

  @NonNull
  public final CheckBox cbDeveloperLog;

  @NonNull
  public final CheckBox cbRemoveUnread;

  @NonNull
  public final CheckBox cbScUpload;

  @NonNull
  public final EditText etExpiredTime;

  @NonNull
  public final TextView tvFixInfo;

  public ActivityDeveloperSettingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAddHostError, @NonNull Button btnCleanHostSave, @NonNull Button btnReset,
      @NonNull CheckBox cbAwayShowSign, @NonNull CheckBox cbDeleteConversation,
      @NonNull CheckBox cbDeveloperLog, @NonNull CheckBox cbRemoveUnread,
      @NonNull CheckBox cbScUpload, @NonNull EditText etExpiredTime, @NonNull TextView tvFixInfo) {
    this.rootView = rootView;
    this.btnAddHostError = btnAddHostError;
    this.btnCleanHostSave = btnCleanHostSave;
    this.btnReset = btnReset;
    this.cbAwayShowSign = cbAwayShowSign;
    this.cbDeleteConversation = cbDeleteConversation;
    this.cbDeveloperLog = cbDeveloperLog;
    this.cbRemoveUnread = cbRemoveUnread;
    this.cbScUpload = cbScUpload;
    this.etExpiredTime = etExpiredTime;
    this.tvFixInfo = tvFixInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from XML do not become layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back for bind; the parent, if any,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_developer_setting, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btn_add_host_error;
      Button btnAddHostError = rootView.findViewById(id);
      if (btnAddHostError == null) {
        break missingId;
      }

      id = R.id.btn_clean_host_save;
      Button btnCleanHostSave = rootView.findViewById(id);
      if (btnCleanHostSave == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cb_away_show_sign;
      CheckBox cbAwayShowSign = rootView.findViewById(id);
      if (cbAwayShowSign == null) {
        break missingId;
      }

      id = R.id.cb_delete_conversation;
      CheckBox cbDeleteConversation = rootView.findViewById(id);
      if (cbDeleteConversation == null) {
        break missingId;
      }

      id = R.id.cb_developer_log;
      CheckBox cbDeveloperLog = rootView.findViewById(id);
      if (cbDeveloperLog == null) {
        break missingId;
      }

      id = R.id.cb_remove_unread;
      CheckBox cbRemoveUnread = rootView.findViewById(id);
      if (cbRemoveUnread == null) {
        break missingId;
      }

      id = R.id.cb_sc_upload;
      CheckBox cbScUpload = rootView.findViewById(id);
      if (cbScUpload == null) {
        break missingId;
      }

      // Example: if the three buttons and five check boxes are present but et_expiredTime is not,
      // the break leaves id at R.id.et_expiredTime. The message then ends with its resource name.
      id = R.id.et_expiredTime;
      EditText etExpiredTime = rootView.findViewById(id);
      if (etExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_fixInfo;
      TextView tvFixInfo = rootView.findViewById(id);
      if (tvFixInfo == null) {
        break missingId;
      }

      // The constructor does no checks of its own; this call is reached only once all ten lookups
      // have returned views.
      return new ActivityDeveloperSettingBinding((ScrollView) rootView, btnAddHostError, btnCleanHostSave, btnReset,
          cbAwayShowSign, cbDeleteConversation, cbDeveloperLog, cbRemoveUnread,
          cbScUpload, etExpiredTime, tvFixInfo);
    }
    // getResourceName throws Resources.NotFoundException for an id without a name, and that
    // exception then leaves bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
