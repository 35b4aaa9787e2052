/*
 * Handles the Save entry of the popup by requesting external-storage permission through
 * PermissionHelper. The request uses an RxPermissions and an RxErrorHandler, both bound to the
 * VideoViewActivity reached through saveAlbumLongClickListener, with errors routed to
 * NetworkErrorHandler. The outcome goes to a SaveAlbumPermissionListener, which reads the activity
 * and URL back through this object's field.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import component.common.permission.PermissionHelper;
import app.network.NetworkErrorHandler;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SaveAlbumClickListener implements View.OnClickListener {
    public final SaveAlbumLongClickListener saveAlbumLongClickListener;

    public SaveAlbumClickListener(SaveAlbumLongClickListener saveAlbumLongClickListener) {
        this.saveAlbumLongClickListener = saveAlbumLongClickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A new permission callback and error handler are built on every tap, each wrapping this
        // listener.
        PermissionHelper.requestExternalStorage(new SaveAlbumPermissionListener(SaveAlbumClickListener.this),
                new RxPermissions(saveAlbumLongClickListener.activity),
                RxErrorHandler.builder()
                        .with(saveAlbumLongClickListener.activity)
                        .responseErrorListener(new NetworkErrorHandler())
                        .build());
        // Tracking runs once the request call returns, whatever the permission outcome turns out
        // to be.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
