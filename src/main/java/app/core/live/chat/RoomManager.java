/*
 * Routes IM messages for live-room groups into typed room and auction callbacks, and holds the
 * room's current group and admin list. Callers share one instance through getInstance, and screens
 * register a RoomEventListener and an AuctionListener. addMessage first passes each message to the
 * parent presenter. It then decodes custom elements from groups whose ID begins with "VP" and
 * calls the matching listener method. Outer type 1411 carries a VPImBody whose own subtype picks
 * the callback, while other outer types carry gifts, expressions, red packets, animations and
 * airdrops. The admin list is refreshed by a subtype 14 event or by setAdmins and read by isAdmin,
 * and reset drops the group and room listener.
 */
package app.core.live.chat;

import app.chat.message.ChatPresenter;
import lib.im.chat.support.core.util.ImLogger;
import roomDesc.log.AppLogger;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.uikit.chat.base.entity.BiddingProcess;
import com.norvadex.uikit.chat.base.entity.OnlineUser;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.base.entity.VPImBody;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgEnterData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 直播间房间管理：管理员、房间的聊天室、公屏
 */
public class RoomManager extends ChatPresenter {
    /**
     * Log tag used by setCurrentChatInfo.
     */
    public static final String TAG = "RoomManager";

    /**
     * Created on the first getInstance call and returned on every later one; being public, it can
     * also be reassigned directly.
     */
    public static RoomManager instance;
    /**
     * Set by setCurrentChatInfo and cleared by reset; getCurrentChatInfo and isCurrentGroup read
     * it, so both see null or false until a group is set.
     */
    public GroupInfo currentGroup;
    /**
     * Holds one listener at a time. While it is null, every room event is decoded and then
     * dropped, except that subtype 14 still updates admins.
     */
    public RoomEventListener roomListener;
    /**
     * Receives the auction subtypes (17–20, 22–25); reset leaves it in place, so it stays set
     * until setAuctionListener replaces it.
     */
    public AuctionListener auctionListener;
    /**
     * Replaced wholesale, never merged: both subtype 14 and setAdmins clear it before adding the
     * new entries.
     */
    public List<RoomAdmin> admins = new ArrayList<>();

    public RoomManager() {
        init();
    }

    public static RoomManager getInstance() {
        // The first call constructs the manager, which also runs init; later calls reuse that
        // object.
        if (instance == null) {
            instance = new RoomManager();
        }
        return instance;
    }

    /**
     * Linear scan over admins; an empty list gives false. TextUtils.equals is null-safe, so a null
     * userId matches an entry whose user id is also null.
     */
    public boolean isAdmin(String userId) {
        for (RoomAdmin item : admins) {
            if (TextUtils.equals(userId, item.getUserId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addMessage(V2TIMMessage msg) {

        // The parent handles the message before any filtering, so messages this method ignores
        // still reach the parent presenter.
        super.addMessage(msg);
        // Only live-room groups go on: for example, a group ID "VP1001" passes, while an empty ID,
        // an ID without the "VP" prefix, or a deleted message stops here.
        if(TextUtils.isEmpty(msg.getGroupID()) || !msg.getGroupID().startsWith("VP") || msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED){
            return;
        }

        switch (msg.getElemType()) {
            // Plain text needs no room-event handling, so it stops after the parent's handling.
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem elem = msg.getCustomElem();
                // A missing element or an empty payload carries no event to decode.
                if (elem == null || elem.getData()==null||elem.getData().length==0) {
                    return;
                }
                String data = new String(elem.getData());
                // The "group_create" marker and typing-indicator payloads are signals rather than
                // room events, so they are skipped before JSON parsing.
                if(data.equals("group_create") || MessageInfoUtil.isTyping(elem.getData())) return;
                Gson gson = new Gson();
                CustomMessage myCustomMessage = null;

                // Malformed JSON is printed and leaves myCustomMessage null, and the next line
                // then drops the message.
                try {
                    myCustomMessage = gson.fromJson(new String(data), CustomMessage.class);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (myCustomMessage == null) return;
                // Any exception from the nested parsing below, or thrown by a listener callback,
                // is printed and ends handling of this message only; later messages are still
                // processed.
                try {
                    // The outer type picks how custom_data is read: as a VPImBody (1411), a gift,
                    // an expression, an animation, or raw JSON keys.
                    switch (myCustomMessage.type) {
                        case 1411:
                            // custom_data is itself a JSON string, so it is parsed a second time
                            // into the room-event body.
                            VPImBody vpImBody = gson.fromJson(myCustomMessage.custom_data, VPImBody.class);
                            AppLogger.log("LIVE_MSG--"+myCustomMessage.custom_data);
                             // The body's subtype picks the callback; subtypes not listed fall to
                             // default and are ignored.
                             switch (vpImBody.getType()) {
                                 case 18:
                                     if (auctionListener != null) {
                                         auctionListener.onHostRemoved(vpImBody.getHost());
                                     }
                                     break;
                                 case 2:
                                     if (roomListener != null) {
                                         roomListener.onAudienceUpdated(vpImBody.getAudienceCnt(), vpImBody.getAudienceUserList());
                                     }
                                     break;
                                 case 5:
                                     if (roomListener != null) {
                                         roomListener.onFireValueChanged(vpImBody.getFireVal());
                                     }
                                     break;
                                 case 4:
                                     if (roomListener != null) {
                                         roomListener.onRoomInfoUpdated(vpImBody.getTopic(), vpImBody.getRoomType(), vpImBody.getPattern(), vpImBody.getBackgroundImg());
                                     }
                                     break;
                                 case 1:
                                     if (roomListener != null) {
                                         roomListener.onSeatsUpdated(vpImBody.getSeatList());
                                     }
                                     break;
                                 case 23:
                                     if (auctionListener != null) {
                                         auctionListener.onAuctionEnded();
                                     }
                                     break;
                                 case 6:
                                     if (roomListener != null) {
                                         roomListener.onApplyCountChanged(vpImBody.getApplyCnt());
                                     }
                                     break;
                                 case 19:
                                     if (auctionListener != null) {
                                         auctionListener.onBidderSeatsUpdated(vpImBody.getBidder());
                                     }
                                     break;
                                 case 13:
                                     if (roomListener != null) {
                                         roomListener.onKicked(vpImBody.getReason());
                                     }
                                     break;
                                 case 14:
                                     if (roomListener != null) {
                                         roomListener.onAdminsUpdated(vpImBody.getAdminList());
                                     }
                                     // The admin list is updated after the listener is notified,
                                     // so isAdmin called inside onAdminsUpdated still answers from
                                     // the previous list. The update happens even with no room
                                     // listener, and a null or empty list leaves admins empty.
                                     admins.clear();
                                     if (vpImBody.getAdminList() != null && vpImBody.getAdminList().size() > 0) {
                                         admins.addAll(vpImBody.getAdminList());
                                     }
                                     break;
                                 case 15:
                                     if (roomListener != null) {
                                         roomListener.onNoticeChanged(vpImBody.getNotice());
                                     }
                                     break;
                                 case 12:
                                     if (roomListener != null) {
                                         roomListener.onRankTop3(vpImBody.getRankTop3());
                                     }
                                     break;
                                 case 28:
                                     if (roomListener != null) {
                                         roomListener.onApplyChanged(vpImBody.getTargetUserId(), vpImBody.isApply());
                                     }
                                     break;
                                 case 17:
                                     if (auctionListener != null) {
                                         auctionListener.onHostSet(vpImBody.getHost());
                                     }
                                     break;
                                 case 20:
                                     //开始竞拍
                                     if (auctionListener != null) {
                                         // A new auction gets only the item fields (status,
                                         // content, days, gift image, name, and the gift's coin
                                         // value as its price); the bid fields are filled only by
                                         // subtype 22 below.
                                         auctionListener.onAuctionStarted(new BiddingProcess().setAuctionStatus(vpImBody.getAuctionStatus())
                                                 .setContent(vpImBody.getContent())
                                                 .setDays(vpImBody.getDays())
                                                 .setGiftImg(vpImBody.getGiftImg())
                                                 .setGiftName(vpImBody.getGiftName())
                                                 .setGiftPrice(vpImBody.getGiftCoin())
                                                 .setSessionId(vpImBody.getSessionId()));
                                     }
                                     break;
                                 case 22: //竞拍
                                     if (auctionListener != null) {
                                         // On top of the subtype 20 item fields, each bid update
                                         // carries the bid description, amount, auction count, and
                                         // the bidding and receiving users' id, avatar and
                                         // nickname.
                                         auctionListener.onAuctionUpdated(new BiddingProcess().setAuctionStatus(vpImBody.getAuctionStatus())
                                                 .setContent(vpImBody.getContent())
                                                 .setDays(vpImBody.getDays())
                                                 .setGiftImg(vpImBody.getGiftImg())
                                                 .setGiftName(vpImBody.getGiftName())
                                                 .setGiftPrice(vpImBody.getGiftCoin())
                                                 .setDesc(vpImBody.getDesc())
                                                 .setAmount(vpImBody.getAmount())
                                                 .setNumOfAuctions(vpImBody.getNumOfAuctions())
                                                 .setFromUserId(vpImBody.getFromUserId())
                                                 .setFromUserAvatar(vpImBody.getFromUserAvatar())
                                                 .setFromUserNickname(vpImBody.getFromUserNickname())
                                                 .setToUserId(vpImBody.getToUserId())
                                                 .setToUserAvatar(vpImBody.getToUserAvatar())
                                                 .setToUserNickname(vpImBody.getToUserNickname()));

                                     }
                                     break;
                                 case 16:
                                     if (roomListener != null) {
                                         roomListener.onHiddenChanged(vpImBody.isHidden());
                                     }
                                     break;
                                 case 11:
                                     if (roomListener != null) {
                                         // Seats are always refreshed, but the mic callback fires
                                         // only when the logged-in user is the target; another
                                         // user's mic change updates seats only.
                                         roomListener.onSeatsUpdated(vpImBody.getSeatList());
                                         if (LoginUserService.getInstance().isSelf(vpImBody.getTargetUserId())) {
                                             //mic is off
                                             roomListener.onMicStateChanged(false);
                                         }
                                     }
                                     break;
                                 case 10:
                                     if (roomListener != null) {
                                         // Mirrors subtype 11 with the mic turned on: seats first,
                                         // then onMicStateChanged(true) only for the logged-in
                                         // user.
                                         roomListener.onSeatsUpdated(vpImBody.getSeatList());
                                         if (LoginUserService.getInstance().isSelf(vpImBody.getTargetUserId())) {
                                             //mic is on
                                             roomListener.onMicStateChanged(true);
                                         }
                                     }
                                     break;
                                 case 24:
                                     if (auctionListener != null) {
                                         auctionListener.onCrownReceived(vpImBody.getNum(), vpImBody.getAvatar());
                                     }
                                     break;
                                 case 25:
                                     //是否启用头饰
                                     if (auctionListener != null) {
                                         auctionListener.onHatEnabled(vpImBody.isEnableHat());
                                     }
                                     break;
                                 case 9:
                                     if(roomListener !=null){
                                         AppLogger.log("LIVE_MSG--type" + vpImBody.getCarWindow().getWindowType());
                                         roomListener.onCarWindow(vpImBody.getCarWindow());
                                     }
                                     break;
                                 case 26:
                                     if (roomListener != null) {
                                         // This subtype re-reads the whole custom_data as
                                         // CustomMsgEnterData rather than using the VPImBody, and
                                         // only parses it when a listener is registered.
                                         CustomMsgEnterData enterData = gson.fromJson(myCustomMessage.custom_data, CustomMsgEnterData.class);
                                         roomListener.onUserEntered(enterData);
                                     }
                                     break;
                                 default:
                                     break;
                             }
                            break;
                        case 1123:
                            // Gift notifications go to the listener field inherited from the
                            // parent presenter, reported as successful (true) with null as the
                            // third argument.
                            CustomMsgGiftData giftData = gson.fromJson(myCustomMessage.custom_data, CustomMsgGiftData.class);
                            if (listener != null) {
                                listener.onGiftSent(true, giftData, null);
                            }
                            break;
                        case 1465:
                            ExpressionInfoBean expressionInfoBean = gson.fromJson(myCustomMessage.custom_data, ExpressionInfoBean.class);
                            // The expression is delivered only when parsing produced a bean and a
                            // room listener exists.
                            if (expressionInfoBean != null && roomListener != null) {
                                roomListener.onExpressionReceived(expressionInfoBean);
                            }
                            break;
                        case 1415:
                            // Red packets are read with org.json instead of Gson, and the callback
                            // fires only when the "redID" key is present.
                            JSONObject jsonObject = new JSONObject(myCustomMessage.custom_data);
                            if (jsonObject.has("redID") && roomListener != null) {
                                roomListener.onRedPacket(jsonObject.optString("redID"));
                            }
                            break;
                        case 1472:
                            // Because this case falls through into 1405, one payload can fire both
                            // onSvgaAnim and onAirdrop when it also contains "airdropId".
                            CustomMsgSvgaAnimData animData = gson.fromJson(myCustomMessage.custom_data, CustomMsgSvgaAnimData.class);
                            if (roomListener != null) {
                                roomListener.onSvgaAnim(animData);
                            }
                            // 不 break，继续按空投消息检查
                        case 1405:
                            // jsonObject is the variable declared in case 1415, which is in scope
                            // because all cases share one block; it is reassigned from custom_data
                            // for both 1472 and 1405.
                            jsonObject = new JSONObject(myCustomMessage.custom_data);
                            if (jsonObject.has("airdropId") && roomListener != null) {
                                roomListener.onAirdrop(jsonObject.optString("airdropId"));
                            }
                            break;
                        default:
                            break;

                    }
                } catch (Exception e) {
                    // The stack trace is printed and the message is discarded; nothing is reported
                    // to the listeners.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 竞拍相关事件的监听器
     */
    public interface AuctionListener {
        /**
         * Called for subtype 25 with the body's hat-enabled flag.
         */
        void onHatEnabled(boolean enabled);
        /**
         * 竞拍人信息有更新
         *
         * @param bidder 竞拍人信息
         */
        void onBidderSeatsUpdated(List<MikeSeatInfo> bidder);

        /**
         * 设置了新的主持人
         *
         * @param seatInfo 主持人信息
         */
        void onHostSet(MikeSeatInfo seatInfo);

        /**
         * 主持人下线
         */
        void onHostRemoved(MikeSeatInfo mikeSeatInfo);

        /**
         * 当前的竞拍物品已经更新
         *
         * @param biddingProcess 竞拍物品
         */
        void onAuctionUpdated(BiddingProcess biddingProcess);

        /**
         * 收到皇冠
         *
         * @param num    num
         * @param avatar 头像
         */
        void onCrownReceived(int num, String avatar);

        /**
         * 有新的竞拍物品
         *
         * @param biddingProcess 当前商品的竞拍进度
         */
        void onAuctionStarted(BiddingProcess biddingProcess);

        /**
         * 竞拍直接取消了
         */
        void onAuctionEnded();
    }


    /**
     * 用户聊天的监听器
     */
    public interface RoomEventListener {

        /**
         * Fired only for subtypes 10 (true) and 11 (false), after onSeatsUpdated, and only when
         * the logged-in user is the target.
         */
        void onMicStateChanged(boolean micOn);

        /**
         * Called for subtype 16 with the body's hidden flag.
         */
        void onHiddenChanged(boolean isHidden);

        /**
         * 有用户进入了房间
         *
         * @param data data
         */
        void onUserEntered(CustomMsgEnterData data);

        /**
         * 观众更新，1411 消息，VPImBody 类型为 2
         *
         * @param cnt              消息体：观众人数
         * @param audienceUserList 消息体：观众用户列表
         */
        void onAudienceUpdated(long cnt, List<OnlineUser> audienceUserList);

        /**
         * Called for subtype 9 with the body's car window data.
         */
        void onCarWindow(CustomMsgGroupJoinData windowBean);

        /**
         * 更新admin列表 1411，VPImBody 类型为 14
         *
         * @param adminList admin列表
         */
        void onAdminsUpdated(List<RoomAdmin> adminList);

        /**
         * 房间的基本信息已更新 1411，VPImBody 类型为 4
         */
        void onRoomInfoUpdated(String topic, String roomType, String pattern, String backgroundImg);

        /**
         * Called for subtype 5 with the room's fire value.
         */
        void onFireValueChanged(long value);

        /**
         * 申请上麦的人数有变化
         *
         * @param applyCnt 申请上麦的人数
         */
        void onApplyCountChanged(long applyCnt);

        /**
         * 断开了房间的连接
         *
         * @param reason reason
         */
        void onKicked(String reason);

        /**
         * 允许or禁止上麦
         *
         * @param targetUserId targetUserId
         * @param isApply      isApply
         */
        void onApplyChanged(String targetUserId, boolean isApply);

        /**
         * 房间动画
         *
         * @param data data
         */
        void onSvgaAnim(CustomMsgSvgaAnimData data);

        /**
         * 1411 消息，VPImBody 类型为 12
         *
         * @param rankTop3 rankTop3
         */
        void onRankTop3(List<String> rankTop3);

        /**
         * 麦位信息有更新
         *
         * @param seatList seatList
         */
        void onSeatsUpdated(List<MikeSeatInfo> seatList);

        /**
         * 房间公告更新
         *
         * @param notice notice内容
         */
        void onNoticeChanged(String notice);

        /**
         * 空投红包开启
         *
         * @param id id
         */
        void onAirdrop(String id);

        /**
         * Called for outer type 1415 with the "redID" value, only when that key is present.
         */
        void onRedPacket(String redID);

        /**
         * 有表情
         *
         * @param msg msg
         */
        void onExpressionReceived(ExpressionInfoBean msg);

    }


    /**
     * Replaces any earlier auction listener; passing null stops auction callbacks, since each call
     * site checks for null first.
     */
    public void setAuctionListener(AuctionListener auctionListener) {
        this.auctionListener = auctionListener;
    }

    /**
     * Compares groupName against the current group's ID. With no group, or an empty ID, the answer
     * is false even if groupName is also empty.
     */
    public boolean isCurrentGroup(String groupName) {
        if (currentGroup != null && !TextUtils.isEmpty(currentGroup.getId())) {
            return TextUtils.equals(currentGroup.getId(), groupName);
        }
        return false;
    }

    /**
     * Same replace rule as subtype 14: a null or empty list clears admins.
     */
    public void setAdmins(List<RoomAdmin> adminList) {
        admins.clear();
        if (adminList != null && adminList.size() > 0) {
            admins.addAll(adminList);
        }
    }

    /**
     * 设置房间的事件监听器
     *
     * @param listener listener
     */
    public void setRoomListener(RoomEventListener listener) {
        this.roomListener = listener;
    }

    @Override
    public void reset() {
        // The parent resets first; then this manager forgets its group and room listener, so room
        // events arriving afterwards are dropped.
        super.reset();
        currentGroup = null;
        roomListener = null;
    }
    @Override
    public boolean isGroup() {
        // Always true, so this presenter handles only group chats.
        return true;
    }

    @Override
    public void assembleGroupMessage(MessageInfo messageInfo) {
        // Every outgoing message is marked as a group message and credited to the user currently
        // logged into the IM SDK.
        messageInfo.setGroup(true);
        messageInfo.setFromUser(V2TIMManager.getInstance().getLoginUser());

    }

    @Override
    public ChatInfo getCurrentChatInfo() {
        // Null before setCurrentChatInfo is called and again after reset.
        return currentGroup;
    }

    @Override
    public void setCurrentChatInfo(ChatInfo currentChatInfo) {
        super.setCurrentChatInfo(currentChatInfo);
        // The argument must be a GroupInfo, since any other ChatInfo subtype throws
        // ClassCastException here. It must also be non-null, because the log line below reads its
        // id.
        currentGroup = (GroupInfo) currentChatInfo;
        ImLogger.d(TAG, "setCurrentChatInfo info：" +currentChatInfo.getId());

    }

}
