/*
 * Resolves service objects by route path through the shared ChatManagerHolder instance and casts
 * each one to its provider interface. Each getter builds a fixed path string, calls navigation
 * with the caller's Context and casts the result. The class keeps no state, so the getters may be
 * called in any order.
 */
package app.jsbridge;

import android.content.Context;

import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.expose.router.provider.LiveRoomProvider;
import com.norvadex.needou.expose.router.provider.LoginProvider;
import com.norvadex.needou.expose.router.provider.LogoutProvider;
import com.norvadex.needou.expose.router.provider.VideoCardProvider;

import app.routing.core.api.launcher.ChatManagerHolder;
public class ProviderRouter {

    /**
     * 获取直播间服务
     */
    public static LiveRoomProvider getLiveRoomProvider(Context context) {
        // A null result passes the cast and is returned as null; an object of another type makes
        // the cast throw ClassCastException.
        return (LiveRoomProvider) ChatManagerHolder.getInstance().build("/message/live_room_provider")
                .navigation(context);
    }
    /**
     * 获取登录服务
     */
    public static LoginProvider getLoginProvider(Context context) {
        return (LoginProvider) ChatManagerHolder.getInstance().build("/login/provider_login").navigation(context);
    }

    /**
     * 获取IM服务
     */
    public static IMProvider getImProvider(Context context) {
        return (IMProvider) ChatManagerHolder.getInstance().build("/message/provider_im").navigation(context);
    }

    /**
     * 获取视频卡片的服务
     */
    public static VideoCardProvider getVideoCardProvider(Context context) {
        // This route sits under "/user", unlike the "/message" and "/login" paths used by the
        // other getters.
        return (VideoCardProvider) ChatManagerHolder.getInstance().build("/user/provider_video_card").navigation(context);
    }

    /**
     * 获取退出账号服务
     */
    public static LogoutProvider getLogoutProvider(Context context) {
        return (LogoutProvider) ChatManagerHolder.getInstance().build("/message/login_out_provider").navigation(context);
    }
}
