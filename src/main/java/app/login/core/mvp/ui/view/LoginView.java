package app.login.core.mvp.ui.view;

/**
 * 登录模块各页面的 View：LoginPresenter 通过它回报请求结果。
 * The screens answer onTaskStatus with the id the presenter call was given (or the presenter's own
 * codes: 1 logged in, 4 failed, 1003 profile to complete, 10009 account being cancelled).
 */
public interface LoginView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    String getResString(int resId);

    void showToast(String message);

    void onTaskStatus(int id, Object data);

    default void showMessage(String message) {
        showToast(message);
    }

    /** Seconds left before another SMS code may be asked for. */
    default void updateCountdown(int seconds) {
    }

    default void onPasswordChecked() {
    }

    /** The backend refused to send the code (2015): the screen asks for WeChat authorization. */
    default void requestWechatLogin() {
    }
}
