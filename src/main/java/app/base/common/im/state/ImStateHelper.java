/*
 * Keeps the IM login user; volatile makes each update visible to other threads.
 */
package app.base.common.im.state;

/**
 * 当前 IM 登录的用户：IM 登录成功后记下。
 */
public class ImStateHelper {
    private static volatile String loginUser;

    public static void update(String imLoginUser) {
        loginUser = imLoginUser;
    }
}
