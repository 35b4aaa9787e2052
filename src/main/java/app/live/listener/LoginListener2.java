/*
 * Login outcome callback: a token on success, or a reason code and a description on failure.
 */
package app.live.listener;

public interface LoginListener2 {
    void loginSuccess(String token); //登录成功
    void loginFailed(int reason, String desc); //登录失败
}
