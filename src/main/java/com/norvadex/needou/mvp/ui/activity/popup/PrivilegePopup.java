/*
 * Only a protected constructor, which passes a null Dialog to BasePopupWindow.
 */
package com.norvadex.needou.mvp.ui.activity.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class PrivilegePopup extends BasePopupWindow {
	protected PrivilegePopup() {
		super((Dialog) null);
	}
}
