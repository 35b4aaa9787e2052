package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ScreenUtils;
import app.chat.linkhandler.ChatLayoutHelper;
import app.chat.linkhandler.SvgaGiftPlayer;
import GARTARA.UYY0.OUUUYO.image.popup.FloatTextSelectPopup;
import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.conversation.callback.LongResultCallback;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.utils.IconAnimator;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import java.util.List;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    @Autowired(name = "user_id")
    public String userId;
    public IconAnimator iconAnimator;
    public UserMissionHint missionHint;
    public ImageView bubbleImage;
    public ChatLayoutHelper chatHelper;
    public SvgaGiftPlayer giftSender;
    public YiQiBaseDialogFragment<?> inviteDailog;
    public C2CChatData c2CChatData;
    public Group swPrivateChat;
    public InvitePopupBean invitePopupBean;
    public TextView missionTitle;
    public Integer recommendPageIndex;
    public List<MessageInfo> messageList;
    public TextView recommendTips;
    public SVGAImageView svgaImageView;
    public ProgressBar missionProgress;
    public final boolean first;
    public boolean awaitingRedPacketReward;

    public final void showUserMoreMenu(final String userId, final String username, String avatar) {
        // A finishing activity should not get a new popup window, so the menu is silently skipped.
        if (isFinishing()) {
            return;
        }
        // Each item's value, not its position in the list, picks the branch below, so the two item
        // lists can be reordered freely.
        FloatTextSelectPopup popup = new FloatTextSelectPopup(this, new FloatTextSelectPopup.SelectListener() {
            @Override
            public void onItemClick(FloatTextSelectPopup.SelectItem item) {
                // 0 follow, 1 recommendation, 2 report, 3 blacklist, 4 remark
                switch (item.value) {
                    // Cases 0, 3 and 4 use the userId parameter, while cases 1 and 2 use the field
                    // injected from the "user_id" route extra.
                    case 0:
                        if (getPresenterForChannel(ChatC2CActivity.this) != null) {
                            // Without chat data the user is treated as not followed, so this
                            // branch follows the user.
                            if (getChatData(ChatC2CActivity.this) != null && getChatData(ChatC2CActivity.this).isFollow()) {
                                ((MessagePresenter) getPresenterForFriend(ChatC2CActivity.this)).unfollowUser(211, userId);
                            } else {
                                ((MessagePresenter) getPresenterForSecondary(ChatC2CActivity.this)).followUser(210, 213, userId);
                            }
                        }
                        break;
                    case 1:
                        if (getPresenterForVip(ChatC2CActivity.this) != null) {
                            // A null, 1 or 2 index counts as still recommended and passes 0; any
                            // other index passes 1. The item 1 label is built from the negation of
                            // this test, so both must change together.
                            if (recommendPageIndex == null || 2 == recommendPageIndex || 1 == recommendPageIndex) {
                                ((MessagePresenter) getPresenterForCard(ChatC2CActivity.this)).showPayDialog(225, ChatC2CActivity.this.userId, 0);
                            } else {
                                ((MessagePresenter) getPresenterForInvite(ChatC2CActivity.this)).showPayDialog(225, ChatC2CActivity.this.userId, 1);
                            }
                        }
                        break;
                    case 2:
                        RouteNavigator.openReport(ChatC2CActivity.this, 3, 0, ChatC2CActivity.this.userId, "", "", true);
                        break;
                    case 3:
                        // When the user is blacklisted, the return skips notifyChatSwitch even if
                        // no presenter is available to cancel the blacklist.
                        if (getChatData(ChatC2CActivity.this) != null && getChatData(ChatC2CActivity.this).isBlack()) {
                            if (getPresenterForBlack(ChatC2CActivity.this) != null) {
                                ((MessagePresenter) getPresenterForBlackCancel(ChatC2CActivity.this)).cancelBlack(2, userId);
                            }
                            return;
                        }
                        notifyChatSwitch(ChatC2CActivity.this, userId, username);
                        break;
                    case 4:
                        RouteNavigator.openRemark(userId);
                        break;
                }
            }

            @Override
            public void onDismiss() {
            }
        });

        // Male users get no item with value 1, so case 1 is only reachable for other users.
        if (LoginUserService.getInstance().isMale()) {
            popup.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(0, getString(c2CChatData != null && c2CChatData.isFollow() ? R.string.follow_cancel : R.string.follow), 0, R.drawable.icon_c2c_follow),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.chat_user_more_report_user), 0, R.drawable.icon_c2c_report_user),
                    new FloatTextSelectPopup.SelectItem(3, getString(c2CChatData != null && c2CChatData.isBlack() ? R.string.chat_user_more_black_user_cancel : R.string.chat_user_more_black_user), 0, R.drawable.icon_c2c_black_user),
                    new FloatTextSelectPopup.SelectItem(4, "设置备注名", 0, R.drawable.ic_setting_remark)
            });
        } else {
            popup.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(0, getString(c2CChatData != null && c2CChatData.isFollow() ? R.string.follow_cancel : R.string.follow), 0, R.drawable.icon_c2c_follow),
                    new FloatTextSelectPopup.SelectItem(1, recommendPageIndex != null && 2 != recommendPageIndex && 1 != recommendPageIndex ? "恢复推荐他" : "不再推荐他", 0, R.drawable.ic_no_recommend),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.chat_user_more_report_user), 0, R.drawable.icon_c2c_report_user),
                    new FloatTextSelectPopup.SelectItem(3, getString(c2CChatData != null && c2CChatData.isBlack() ? R.string.chat_user_more_black_user_cancel : R.string.chat_user_more_black_user), 0, R.drawable.icon_c2c_black_user),
                    new FloatTextSelectPopup.SelectItem(4, "设置备注名", 0, R.drawable.ic_setting_remark)
            });
        }
        popup.showPopup(bubbleImage, (int) ScreenUtils.getScreenWidth(ChatC2CActivity.this), (int) ScreenUtils.dp2px(ChatC2CActivity.this, 20));
    }

    public final void updateMissionProgress(int newProgress) {
        missionProgress.setProgress(newProgress);
        // The unlock title shows until progress reaches the bar's max. For example, with a max of
        // 100, a progress of 99 keeps the unlock text and 100 switches to the draw text.
        if (newProgress < missionProgress.getMax()) {
            missionTitle.setText(R.string.mission_unlock_red_envelope);
        } else {
            missionTitle.setText(R.string.draw_coin_red_envelope);
        }
    }
}
