package app.runtime.config;

import com.norvadex.needou.commonsdk.model.LoginUserService;

/**
 * Fields of an interface are static final. The user id is read once, when this interface is first
 * loaded, and stays in the keys after that.
 */
public interface SpKeys {
    String replaceMessageTimeKey="sp_replace_message_time_"+ LoginUserService.getInstance().getId();
    String buyVideoCardExitTimeKey="sp_buy_video_card_exit_time"+LoginUserService.getInstance().getId();
    String buyVideoCardExitTimeCallRoomKey="sp_buy_video_card_exit_time_c2ccallromm"+LoginUserService.getInstance().getId();
    // Cleared at log-out (LogoutManager).
    String intKey="sp_int_key";
    String boolKey="sp_bool_key";
    String removeKey="sp_remove_key";
}
