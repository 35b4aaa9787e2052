package com.norvadex.needou.commonsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Runtime permission checks by the feature that needs them, and the system settings pages the
 * user is sent to when they are refused.
 * Features: 1 real-person photo (camera), 2 voice message (microphone), 3 video call (camera and
 * microphone), 6 photos and avatar (camera and storage), 7 video (camera and microphone),
 * 8 nearby users (location), 10 live-person check (camera).
 */
public class PermissionUtils {

    public interface RequestPermission extends PermissionUtil.RequestPermission {
    }

    /**
     * The permissions feature type needs; empty for an unknown type.
     */
    static String[] permissionsOf(int type) {
        switch (type) {
            case 1:
            case 10:
                return new String[]{Manifest.permission.CAMERA};
            case 2:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case 3:
            case 7:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            case 6:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 8:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            default:
                return new String[0];
        }
    }

    /**
     * Whether every permission of feature type is granted (false for an unknown type).
     */
    public static boolean checkPermission(int type, Context context) {
        String[] permissions = permissionsOf(type);
        if (context == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks for the storage permission the image saving needs.
     */
    public static void requestPermissions(RequestPermission callback, RxPermissions rxPermissions,
                                          RxErrorHandler errorHandler) {
        PermissionUtil.externalStorage(callback, rxPermissions, errorHandler);
    }

    /**
     * Opens the app's page of the system settings.
     */
    public static void goSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void intentSystemSet(Context context) {
        goSetting(context);
    }

    /**
     * Opens the app's notification settings.
     */
    public static void intentNoticeSystemSet(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
