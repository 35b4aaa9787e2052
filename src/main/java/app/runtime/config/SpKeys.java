package app.runtime.config;

import com.norvadex.needou.commonsdk.model.LoginUserService;

/**
 * Fields of an interface are static final. The user id is read once, when this interface is first
 * loaded, and stays in the keys after that.
 */
public interface SpKeys {
    String replaceMessageTimeKey="sp_replace_message_time_"+ LoginUserService.getInstance().getId();
    String buyVideoCardExitTimeKey="sp_buy_video_card_exit_time"+LoginUserService.getInstance().getId();
    /** When the video show last sent a man without coins to the recharge page (a pay dialog the rest of that day). */
    String LAST_RECHARGE_TIP_TIME = "sp_last_recharge_tip_time" + LoginUserService.getInstance().getId();
    String buyVideoCardExitTimeCallRoomKey="sp_buy_video_card_exit_time_c2ccallromm"+LoginUserService.getInstance().getId();
    /** When the call page last showed the video VIP guide (one a day). */
    String KEY_VIP_GUIDE_TIME = "sp_vip_guide_time" + LoginUserService.getInstance().getId();
    /** The gift panel's knapsack: how many items it held, whether its tab's dot was shown. */
    String KNAPSACK_COUNT = "sp_knapsack_count";
    String KNAPSACK_DOT_SHOWN = "sp_knapsack_dot_shown";
    /** The red dot on the backpack tab. */
    String BACKPACK_RED_DOT = "sp_backpack_red_dot";
    /** The gift count the chat's gift panel last saw, and whether a newer gift is still unread. */
    String LAST_GIFT_COUNT = "sp_last_gift_count" + LoginUserService.getInstance().getId();
    String GIFT_UNREAD = "sp_gift_unread" + LoginUserService.getInstance().getId();
    // Cleared at log-out (LogoutManager): the knapsack count and its dot go back to 0 and not shown,
    // so the next user's knapsack is compared from scratch.
    String intKey=KNAPSACK_COUNT;
    String boolKey=KNAPSACK_DOT_SHOWN;
    String removeKey="sp_remove_key";
}
