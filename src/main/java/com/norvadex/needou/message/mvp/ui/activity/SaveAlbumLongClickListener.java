/*
 * Shows a bottom-anchored popup from popup_save_album when the video is long-pressed, wiring its
 * Save and Cancel views to listeners that receive this object. It holds the activity and the
 * download URL as public fields so the later steps (save click, permission callback, download) can
 * read them through that chain.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.norvadex.needou.message.R;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class SaveAlbumLongClickListener implements View.OnLongClickListener {
    public final VideoViewActivity activity;
    public final String downloadUrl;

    public SaveAlbumLongClickListener(VideoViewActivity videoViewActivity, String downloadUrl) {
        this.activity = videoViewActivity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public boolean onLongClick(View v) {
        // Each long press builds and shows a fresh popup with new listener instances; nothing is
        // reused between presses.
        QuickPopupBuilder.with(activity)
                .contentView(R.layout.popup_save_album)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.BOTTOM)
                        .withClick(R.id.tvSaveAlbum, new SaveAlbumClickListener(this), true)
                        .withClick(R.id.tvCancel, new CancelClickListener(this), true)
                ).show();
        // Returning true consumes the long press, so releasing it does not also deliver the tap
        // that toggles playback.
        return true;
    }
}
