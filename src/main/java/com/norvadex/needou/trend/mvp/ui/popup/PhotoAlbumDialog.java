package com.norvadex.needou.trend.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class PhotoAlbumDialog extends BasePopupWindow {
  /**
   * Hands the base class a null Dialog and sets no content.
   */
  protected PhotoAlbumDialog() {
    super((Dialog) null);
  }

}
