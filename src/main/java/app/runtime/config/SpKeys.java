package app.runtime.config;

import com.norvadex.needou.commonsdk.model.LoginUserService;

/**
 * The keys that end in the user id are methods, so each use reads the id of the user logged in
 * then (a field of an interface would keep the id read when the interface was first loaded).
 */
public interface SpKeys {
    static String replaceMessageTimeKey() { return "sp_replace_message_time_"+ LoginUserService.getInstance().getId(); }
    static String buyVideoCardExitTimeKey() { return "sp_buy_video_card_exit_time"+LoginUserService.getInstance().getId(); }
    /** When the video show last sent a man without coins to the recharge page (a pay dialog the rest of that day). */
    static String LAST_RECHARGE_TIP_TIME() { return "sp_last_recharge_tip_time" + LoginUserService.getInstance().getId(); }
    static String buyVideoCardExitTimeCallRoomKey() { return "sp_buy_video_card_exit_time_c2ccallromm"+LoginUserService.getInstance().getId(); }
    /** When the call page last showed the video VIP guide (one a day). */
    static String KEY_VIP_GUIDE_TIME() { return "sp_vip_guide_time" + LoginUserService.getInstance().getId(); }
    /** The gift panel's knapsack: how many items it held, whether its tab's dot was shown. */
    String KNAPSACK_COUNT = "sp_knapsack_count";
    String KNAPSACK_DOT_SHOWN = "sp_knapsack_dot_shown";
    /** The red dot on the backpack tab. */
    String BACKPACK_RED_DOT = "sp_backpack_red_dot";
    /** The gift count the chat's gift panel last saw, and whether a newer gift is still unread. */
    static String LAST_GIFT_COUNT() { return "sp_last_gift_count" + LoginUserService.getInstance().getId(); }
    static String GIFT_UNREAD() { return "sp_gift_unread" + LoginUserService.getInstance().getId(); }
    // Cleared at log-out (LogoutManager): the knapsack count and its dot go back to 0 and not shown,
    // so the next user's knapsack is compared from scratch.
    String intKey=KNAPSACK_COUNT;
    String boolKey=KNAPSACK_DOT_SHOWN;
    String removeKey="sp_remove_key";
}
