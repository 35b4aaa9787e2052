/*
 * Declares injection entry points for the live-room and one-to-one call activities. Each method
 * takes one activity instance and returns nothing, so the caller keeps working with the instance
 * it passed in. The nested Builder collects an AppComponent and an ActivityComponent through
 * setters that return the Builder, so the calls chain and end in build().
 */
package app.live.di.component;

import com.jess.arms.di.component.AppComponent;
import app.live.di.api.ActivityComponent;

import com.norvadex.live.mvp.ui.activity.AuctionRecordActivity;
import com.norvadex.live.mvp.ui.activity.FollowLiveRoomActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomCloseActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomCreateActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomGiftHistoryActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomInviteDialogActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomInviteSeatDialogActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomManagerSetActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomNoticeEditActivity;
import com.norvadex.live.mvp.ui.activity.LiveRoomOnlineUserActivity;
import com.norvadex.live.mvp.ui.activity.LiveSquareActivity;
import com.norvadex.live.mvp.ui.activity.MainActivity;
import com.norvadex.live.mvp.ui.activity.TransferActivity;
import com.norvadex.live.mvp.ui.activity.VoiceLiveRoomActivity;
import com.norvadex.live.mvp.ui.activity.VoicePartyActivity;
import com.norvadex.live.mvp.ui.activity.c2c.BeforeVideoMatchActivity;
import com.norvadex.live.mvp.ui.activity.c2c.C2CCallRoomActivity;
import com.norvadex.live.mvp.ui.activity.c2c.CallEndReminderDialogActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoBeautySetActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoMatchActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoMatchInviteActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoShowActivity;

/**
 * An activity passes itself to the method for its own class. There is one method per activity
 * class, and the parameter type alone decides which one a caller reaches.
 */
public interface ActivityInjector {
    void injectMainActivity(MainActivity mainActivity);

    void injectBeforeVideoMatchActivity(BeforeVideoMatchActivity beforeVideoMatchActivity);

    // 开始视频匹配页
    void injectVideoMatchActivity(VideoMatchActivity videoMatchActivity);

    void injectC2CCallRoomActivity(C2CCallRoomActivity c2CCallRoomActivity);

    //视频美颜设置
    void injectVideoBeautySetActivity(VideoBeautySetActivity videoBeautySetActivity);

    // 多人语音房
    void injectVoiceLiveRoomActivity(VoiceLiveRoomActivity voiceLiveRoomActivity);

    void injectVideoMatchInviteActivity(VideoMatchInviteActivity videoMatchInviteActivity);

    void injectLiveSquareActivity(LiveSquareActivity liveSquareActivity);

    void injectVideoShowActivity(VideoShowActivity videoShowActivity);

    // 声音派对（轰趴房）
    void injectVoicePartyActivity(VoicePartyActivity voicePartyActivity);

    // 直播间在线用户
    void injectLiveRoomOnlineUserActivity(LiveRoomOnlineUserActivity liveRoomOnlineUserActivity);

    void injectFollowLiveRoomActivity(FollowLiveRoomActivity followLiveRoomActivity);

    //直播间礼物历史记录
    void injectLiveRoomGiftHistoryActivity(LiveRoomGiftHistoryActivity liveRoomGiftHistoryActivity);

    void injectLiveRoomCloseActivity(LiveRoomCloseActivity liveRoomCloseActivity);

    /**
     * This invite dialog screen and the seat invite screen below have separate methods, so a
     * caller holding one type cannot land in the other's method by mistake.
     */
    void injectLiveRoomInviteDialogActivity(LiveRoomInviteDialogActivity liveRoomInviteDialogActivity);

    //房间主动邀请上麦
    void injectLiveRoomInviteSeatDialogActivity(LiveRoomInviteSeatDialogActivity liveRoomInviteSeatDialogActivity);

    void injectLiveRoomNoticeEditActivity(LiveRoomNoticeEditActivity liveRoomNoticeEditActivity);

    void injectCallEndReminderDialogActivity(CallEndReminderDialogActivity callEndReminderDialogActivity);

    /**
     * The methods take concrete classes, so a new or renamed activity needs its own method
     * declared here before it can be passed in.
     */
    void injectTransferActivity(TransferActivity transferActivity);

    void injectAuctionRecordActivity(AuctionRecordActivity auctionRecordActivity);

    // 创建直播间 场景
    void injectLiveRoomCreateActivity(LiveRoomCreateActivity liveRoomCreateActivity);
    // 直播间管理页
    void injectLiveRoomManagerSetActivity(LiveRoomManagerSetActivity liveRoomManagerSetActivity);

    /**
     * Gathers the two inputs the injector is built from. Each setter returns this same Builder so
     * calls can be chained, with build() as the final call.
     */
    interface Builder {
        /**
         * Receives the application-level component; set it together with userComponent before
         * calling build().
         */
        Builder appComponent(AppComponent component);

        /**
         * Takes the live activity view (ActivityComponent) rather than a component object, whatever the method name
         * suggests, so callers pass a view instance here.
         */
        Builder userComponent(ActivityComponent component);

        /**
         * Produces the injector from whatever the two setters received, so call it only after both
         * have been set.
         */
        ActivityInjector build();
    }
}
