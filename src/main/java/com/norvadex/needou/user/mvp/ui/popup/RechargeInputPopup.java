/*
 * Popup that holds an account adapter and passes account lists on to it.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.app.Dialog;

import com.norvadex.needou.commonsdk.db.entity.SearchUser;
import com.norvadex.needou.user.mvp.adapter.AccountAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RechargeInputPopup extends BasePopupWindow {
    public AccountAdapter accountAdapter;

    /**
     * Null or empty lists are ignored, so the adapter keeps its previous items instead of being
     * cleared.
     */
    public void update(List<SearchUser> data){
        if (data != null && data.size() > 0){
            accountAdapter.update(data);
        }
    }


    protected RechargeInputPopup() {
        super((Dialog) null);
    }
}
