/*
 * Handles the Cancel entry of the save-to-album popup built by SaveAlbumLongClickListener. Its
 * click only reports the tap to Sensors analytics and keeps a reference to the listener that
 * created it.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CancelClickListener implements View.OnClickListener {
    public final SaveAlbumLongClickListener saveAlbumLongClickListener;

    public CancelClickListener(SaveAlbumLongClickListener saveAlbumLongClickListener) {
        this.saveAlbumLongClickListener = saveAlbumLongClickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
