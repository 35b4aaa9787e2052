package app.common.module.user.mvp.contract;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.hjq.toast.Toaster;

/**
 * What the user screens' view hooks do by default, for a screen that overrides a hook and still
 * wants the default behaviour: a resource toast shows that string, finishing a page finishes its
 * activity (or dismisses its dialog); the other hooks (loading, empty and error states, dialogs,
 * pages to open) have nothing to do by default.
 */
public final class UserInfoViewDefaults {

    private UserInfoViewDefaults() {
    }

    public static void showToastRes(Object view, int resId) {
        Toaster.show(resId);
    }

    public static void finishPage(Object view) {
        if (view instanceof Activity) {
            ((Activity) view).finish();
        } else if (view instanceof DialogFragment) {
            ((DialogFragment) view).dismissAllowingStateLoss();
        }
    }

    public static void navigateBack(Object view) {
        finishPage(view);
    }

    public static void showLoading(Object view) {
    }

    public static void hideLoading(Object view) {
    }

    public static void showEmptyView(Object view) {
    }

    public static void onLoginRequired(Object view) {
    }

    public static void navigateToLogin(Object view) {
    }

    public static void navigateToVerify(Object view) {
    }

    public static void onStatusChanged(Object view, int status) {
    }

    public static void onUserInfoLoaded(Object view) {
    }

    public static void onUserInfoChanged(Object view, int type) {
    }

    public static void onNetworkError(Object view) {
    }

    public static void onErrorCode(Object view, int code) {
    }

    public static void openUserInfoPage(Object view) {
    }

    public static void navigateWithCode(Object view, int resultCode) {
    }

    public static void openUserInfo(Object view) {
    }

    public static void openUserInfoAt(Object view, int index) {
    }

    public static void open(Object view) {
    }

    public static void openPage(Object view, int userId) {
    }

    public static void handleUserAction(Object view) {
    }

    public static void handleUserAction(Object view, int code) {
    }

    public static void requestPermissions(Object view) {
    }

    public static void onPermissionDenied(Object view) {
    }

    public static void showWechatDialog(Object view) {
    }

    public static void showGroupDialog(Object view) {
    }

    public static void showCountDialog(Object view, int count) {
    }

    public static void showRouteDialog(Object view) {
    }

    public static void showUserDialog(Object view) {
    }

    public static void resetState(Object view) {
    }

    public static void onStateChanged(Object view, int state) {
    }

    public static void handleAction(Object view, int action) {
    }

    public static void inject(Object view) {
    }
}
