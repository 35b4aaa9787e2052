/*
 * A popup window subclass whose only constructor passes a null Dialog to the base class.
 */
package com.norvadex.needou.trend.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class AudioVolumeSetPopup extends BasePopupWindow {

  protected AudioVolumeSetPopup() {
    super((Dialog) null);
  }
}
