/*
 * Shows a popup that sums up the current withdrawal account from a real-info bean, and exposes the
 * change-account view so the caller can attach its own click handling.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.UserRealInfoBean;

import razerdp.basepopup.BasePopupWindow;

public class ChangeAccountPopup extends BasePopupWindow {

    public TextView changeAccountView;

    public ChangeAccountPopup(Context context, UserRealInfoBean userRealInfo) {
        super(context);
        setContentView(createPopupById(R.layout.popup_change_withdrawal_account));
        TextView accountTypeView = findViewById(R.id.tvAccountType);
        TextView realNameView = findViewById(R.id.tvRealName);
        TextView accountView = findViewById(R.id.tvAccount);
        TextView idCardNumView = findViewById(R.id.tvIdCardNum);
        changeAccountView = findViewById(R.id.tvChangeAccount);
        // Each value is appended after a full-width colon to the label text already set in the
        // layout, so the label stays in front. A null getter result is joined in as the text null.
        realNameView.append("："+userRealInfo.getCert_name());
        accountView.append("："+userRealInfo.getMobile());
        idCardNumView.append("："+userRealInfo.getCert_no());
    }

    public TextView getChangeAccountView() {
        return changeAccountView;
    }
}
