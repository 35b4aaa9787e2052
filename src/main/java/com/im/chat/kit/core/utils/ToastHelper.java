package com.im.chat.kit.core.utils;

import com.hjq.toast.Toaster;

/**
 * Toasts of the IM task: a plain notice and a warning (e.g. too few coins for the call).
 */
public class ToastHelper {

    public static void showToast(String message) {
        Toaster.show(message);
    }

    public static void showWarning(String message) {
        Toaster.show(message);
    }
}
