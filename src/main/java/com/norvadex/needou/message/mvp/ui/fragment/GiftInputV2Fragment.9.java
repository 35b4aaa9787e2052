package com.norvadex.needou.message.mvp.ui.fragment;
import app.animation.player.SvgaAnimCallback;
import app.svga.drawable.SvgaDrawable;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.combo.gift.timer.ComboGiftHelper;
import app.common.core.mvp.contract.view.IDataModule;
import app.svga.player.SvgaParserUtils;
import app.im.kit.modules.chat.callback.MessageSendCallback;
import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;
import app.media.api.util.DensityUtil;
import core.base.common.utils.LogUtil;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.R$color;
import com.norvadex.needou.message.R$drawable;
import com.norvadex.needou.message.R$string;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.KnapsackGiftUsePopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements IDataModule {
    @Autowired(name = "type")
    public int type;
    @Autowired(name = "id")
    public String id;
    @Autowired(name = "name")
    public String name;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;
    @Autowired(name = "isDarkMode")
    public boolean darkMode;

    public ImageView avatarImage;
    public TextView emptyHint;
    public LinearLayout actionLayout;
    public Button sendButton;
    public ConstraintLayout bottomLayout2;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout contentLayout;
    public ProgressBar loadingBar;
    public TextView bottomTip;
    public TextView goldText2;
    public TextView goldText;
    public RecyclerView knapsackRecyclerView;
    public SDKSlidingTabLayout tabLayout;
    public ComboButton comboButton;
    public TextView giftDescView;
    public TextView balanceText;
    public View emptyView;
    public TextView titleText;
    public LinearLayout bottomBar;
    public KnapsackRecyclerAdapter knapsackAdapter;
    public GiftRecyclerAdapter giftAdapter;
    public KnapsackGiftUsePopup knapsackUsePopup;
    public RecyclerView giftRecycler;
    public RewardLayoutUtil rewardLayoutUtil;
    public long goldCost;
    public List<GroupMember> groupMembers;
    public List<GroupMember> selectedMembers;
    public GiftCallback giftListener;
    public View comboDivider;

    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData gift);

        void onDismiss2();
    }

    /**
     * The "sendIntimacy" event is posted each time the popup opens, before it is shown; a click
     * hands the item and color to onCursorClicked.
     */
    public final void showGiftUsePopup(String color, KnapsackGiftItem.DialogJsonDate item) {
        knapsackUsePopup = new KnapsackGiftUsePopup(getContext(), view -> onCursorClicked(item, color, view));
        knapsackUsePopup.showGiftInfo(item.getTitle(), name, faceUrl, "0");
        EventBus.getDefault().post(true, "sendIntimacy");
        knapsackUsePopup.showPopupWindow();
    }

    /**
     * Tab 0 reads giftAdapter, tab 1 knapsackAdapter, any other tab returns false. isAll picks the
     * selected gift, otherwise the clicked one. Returns false when the tab layout, adapter or gift
     * is missing.
     */
    public final boolean canSendGift(boolean isAll, int comboNums, int selectedMemberCount, int tb) {
        if (tabLayout == null) {
            return false;
        }

        int idx = tabLayout.getCurrentTab();
        if (idx == 0 && giftAdapter != null) {
            GiftItem gift = isAll ? giftAdapter.getSelectedGift() : giftAdapter.getClickedGift();
            if (gift == null) {
                return false;
            }

            // On a false balance check nothing plays and nothing is sent.
            if (!checkGiftBalance(gift.getPrice(), comboNums, selectedMemberCount, tb)) {
                return false;
            }

            // On tab 0 the animation starts here, before the caller sends anything, and only after
            // the balance check passes.
            playGiftAnimation(gift.getTitle(), gift.getGiftDesc(), comboNums, gift.getIntimacyVal(), gift.getIntimacyReta());
            return true;

        } else if (idx == 1 && knapsackAdapter != null) {
            KnapsackGiftItem piece = isAll ? knapsackAdapter.getSelectedGift() : knapsackAdapter.getClickedGift();
            if (piece == null) {
                return false;
            }

            int quota = piece.getCount();
            // Knapsack items are limited by stock, not gold: with a count of 3, a combo of 4 is
            // refused with a toast and 3 passes.
            if (comboNums > quota) {
                showToast(getResString(R$string.tips_not_enough_gifts));
                return false;
            }

            // Only backpack type 1 animates; other types still return true so the send goes ahead.
            if (piece.getBackpackType() == 1) {
                playGiftAnimation(piece.getPrizeName(), piece.getGiftDesc(), comboNums, piece.getIntimacyVal(), piece.getIntimacyReta());
            }
            return true;
        }

        return false;
    }


    /**
     * selectedMembers must already exist. For type 0 the list holds exactly the chat partner; for
     * other types it stays empty until selectMember fills it.
     */
    public final void resetSelectedMembers() {
        selectedMembers.clear();
        // in a one-to-one chat the chat partner is the recipient
        if (type == 0) {
            selectedMembers.add(new GroupMember(id, faceUrl, name));
        }
    }

    /**
     * Both themes hide the gift list and send button and show the avatar and hint. The dark theme
     * always hides the action row and divider; the light theme changes them only when type > 0, so
     * for type 0 they keep their layout state.
     */
    public final void applyThemeStyle() {
        giftRecycler.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        avatarImage.setVisibility(View.VISIBLE);
        emptyHint.setVisibility(View.VISIBLE);

        if (darkMode) { // dark theme
            actionLayout.setVisibility(View.GONE);
            comboDivider.setVisibility(View.GONE);
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled
            };
            int[] colors = new int[]{
                    0xFF19191E
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            bottomLayout2.setBackgroundTintList(colorStateList);
            titleText.setTextColor(getResources().getColor(R$color.color_FFFFFF));
            bottomBar.setBackgroundTintList(colorStateList);

            balanceText.setTextColor(getResources().getColor(R$color.color_FFFFFF));
            giftDescView.setTextColor(getResources().getColor(R$color.color_FFFFFF));

            bottomLayout.setBackgroundTintList(colorStateList);
            bottomTip.setTextColor(getResources().getColor(R$color.color_FFFFFF));
            emptyHint.setTextColor(getResources().getColor(R$color.color_FFFFFF));
            tabLayout.setTextSelectColor(getResources().getColor(R$color.color_FFFFFF));
            tabLayout.setTextUnselectColor(Color.parseColor("#66FFFFFF"));
            goldText.setTextColor(getResources().getColor(R$color.color_FFFFFF));
            comboButton.setDarkStyle(true);
        } else {
            if (type > 0) {
                if (!hideSendGift) {
                    actionLayout.setVisibility(View.VISIBLE);
                    comboDivider.setVisibility(View.VISIBLE);
                } else {
                    actionLayout.setVisibility(View.GONE);
                    comboDivider.setVisibility(View.GONE);
                }
            }

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled
            };
            int[] colors = new int[]{
                    0xFFFFFFFF
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            bottomLayout2.setBackgroundTintList(colorStateList);

            titleText.setTextColor(getResources().getColor(R$color.color_333333));

            bottomBar.setBackgroundTintList(colorStateList);
            balanceText.setTextColor(getResources().getColor(R$color.color_333333));
            giftDescView.setTextColor(getResources().getColor(R$color.color_333333));

            bottomLayout.setBackgroundTintList(colorStateList);
            bottomTip.setTextColor(getResources().getColor(R$color.color_333333));
            emptyHint.setTextColor(getResources().getColor(R$color.color_333333));
            tabLayout.setTextSelectColor(getResources().getColor(R$color.color_333333));
            tabLayout.setTextUnselectColor(getResources().getColor(R$color.color_999999));

            goldText.setTextColor(getResources().getColor(R$color.color_333333));
            comboButton.setDarkStyle(false);
        }

        // Gold is refreshed from the logged-in user on every call, whatever the theme.
        goldText.setText(String.valueOf(LoginUserService.getInstance().getGold()));
    }

    /**
     * Switches the recipient. Either way ComboGiftHelper.onFinish is called first, so a combo
     * never carries over to a new recipient. All the view changes are skipped if the button, hint,
     * avatar or selectedMembers is null.
     */
    public final void selectMember(GroupMember info) {
        ComboButton btn = comboButton;
        // a user id of "-1" stands for all group members
        if (TextUtils.equals(info.userId, "-1")) {
            GiftItem item = this.giftAdapter.getSelectedGift();
            // These two gift ids can't be sent to all members; the toast is shown and the
            // selection is left unchanged.
            if (item != null && (TextUtils.equals(item.getId(), "5555") || TextUtils.equals(item.getId(), "5556"))) {
                showToast(getResString(R$string.black_box_not_support_all));
                return;
            } else {
                if (btn != null && emptyHint != null && avatarImage != null && selectedMembers != null) {
                    // All-member sends turn off combo auto reset and force the count to 1; picking
                    // one member turns auto reset back on. groupMembers must be non-null here,
                    // since addAll throws on null.
                    btn.setAutoResetEnabled(false);
                    ComboGiftHelper.getInstance().onFinish();
                    setGiftCount(1);
                    emptyHint.setText(R$string.all_member);
                    emptyHint.setCompoundDrawables(null, null, null, null);
                    avatarImage.setVisibility(View.VISIBLE);
                    avatarImage.setImageResource(R$drawable.ic_message_all_member);
                    selectedMembers.clear();
                    selectedMembers.addAll(groupMembers);
                }
            }

            return;
        }

        if (btn != null && emptyHint != null && avatarImage != null && selectedMembers != null) {
            btn.setAutoResetEnabled(true);
            ComboGiftHelper.getInstance().onFinish();
            emptyHint.setText(info.userNickname);
            emptyHint.setCompoundDrawables(null, null, null, null);
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadRoundImage(info.userAvatar, avatarImage, DensityUtil.dp2px(getContext(), 8.0F));
            selectedMembers.clear();
            selectedMembers.add(new GroupMember(info.userId, info.userAvatar, info.userNickname));
        }
    }

    /**
     * Airdrops that arrive while the fragment is detached, hidden or being removed are dropped.
     */
    public final void onAirdropReceived(AirdropCallBean airDropBean) {
        if (isDetached() || isHidden() || isRemoving()) {
            return;
        }
        dispatchAirdrop(0, 100, airDropBean);
    }

    /**
     * Builds the payload for a single recipient with the logged-in user as sender. The combo flag
     * is true only when the combo count is above 0, and giftPlayNum is always 1.
     */
    public void sendGiftToMember(GroupMember member, String url, String gold, String giftId, String giftName, String giftSvgaUrl, String nums) {
        CustomMsgGiftData giftData = CustomMsgGiftData.Builder.builder()
                .url(url)
                .gold(gold)
                .giftId(giftId)
                .giftName(giftName)
                .nums(nums)

                .giveUserId(member.userId)
                .giveName(member.userNickname)
                .giveUserImg(member.userAvatar)

                // the group id is only set outside one-to-one chats
                .GroupId(type == 0 ? "" : id)
                .combo(ComboGiftHelper.getInstance().getComboCount() > 0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())

                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())

                .giftSvgaUrl(giftSvgaUrl)
                .giftPlayNum(1)
                .build();

        sendCustomGiftMessage2(giftData);
    }


    public void setListener(GiftCallback giftListener) {
        this.giftListener = giftListener;
    }

    /**
     * Plays a one-shot preview on a knapsack item. It is skipped when the preview preference is 0
     * or the url is empty, and decode errors are ignored.
     */
    public final void playGiftSvga(String url, int position) {
        if (AppPrefs.getGiftPreviewSwitch(requireContext()) == 0) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        SvgaParserUtils.getInstance().decodeFromUrl(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                // Decoding is asynchronous, so the item is looked up by position only afterwards;
                // if it has scrolled off screen the lookup is null and nothing plays.
                View itemView = getComboRecycler(GiftInputV2Fragment.this).getLayoutManager().findViewByPosition(position);
                if (itemView == null) {
                    return;
                }

                final RecyclerView.ViewHolder holderItem = getComboRecycler(GiftInputV2Fragment.this).getChildViewHolder(itemView);
                // Only knapsack holders animate; any other holder at that position is left alone.
                if (holderItem instanceof KnapsackRecyclerAdapter.ViewHolder) {
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewImage.setVisibility(View.GONE);
                    SvgaDrawable svgaDrawable = new SvgaDrawable(videoEntity);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setLoops(1);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setVisibility(View.VISIBLE);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setImageDrawable(svgaDrawable);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.startAnimation();
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setCallback(new SvgaAnimCallback() {
                        @Override
                        public void onFinished() {
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewImage.setVisibility(View.VISIBLE);
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setVisibility(View.GONE);
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.stopAnimation();
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.clear();
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Type 0 opens the page for a user, 1 and 3 for a group, 2 for a room, each with id as target;
     * any other type opens the plain url.
     */
    public final void openUrl(String url) {
        if (type == 0) {
            RouteNavigator.openWebWithUser(getContext(), url, "", id);
        } else if (type == 1) {
            RouteNavigator.openWebToGroup(getContext(), url, "", id);
        } else if (type == 2) {
            RouteNavigator.openWebToRoom(getContext(), url, "", id);
        } else if (type == 3) {
            RouteNavigator.openWebToGroup(getContext(), url, "", id);
        } else {
            RouteNavigator.openWebUrl(getContext(), url, "");
        }
    }

    /**
     * With no chat layout, the message goes through the chat manager only when it is callable and
     * its current chat id equals id; otherwise the raw payload bytes go straight to V2TIMManager
     * in the platform default charset. A chat layout, when present, takes the message and no
     * events are posted here.
     */
    public void sendCustomGiftMessage2(CustomMsgGiftData model) {
        // Summary text shown for the message, e.g. giftName "Rose" and nums "3" give "[Rose]x3".
        String msgGiftText = "[" + model.giftName + "]" + "x" + model.nums;
        String customMessage = CustomMessageUtil.buildCustomMessage(type == 0 ? 1101 : 1111, new Gson().toJson(model));
        MessageInfo msg = MessageInfoUtil.buildCustomMessage(4354, customMessage, msgGiftText);
        msg.setExtraData(model);
        if (getChatLayout() != null) {
            getChatLayout().sendMessage(msg, false);
        } else {
            if (type == 0) {
                if (ChatMessageManager.getInstance().safetyCall() && ChatMessageManager.getInstance().getCurrentChatInfo().getId().equals(id)) {
                    ChatMessageManager.getInstance().sendMessage(msg, false, new MessageSendCallback() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            if (errCode == 120001 || errCode == 120010 || errCode == 10101 || errCode == 10102) {
                                EventBus.getDefault().post(errCode, "msg");
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                            EventBus.getDefault().post(new Gson().toJson(model), "show_gift_anim");
                        }
                    });
                } else {

                    V2TIMManager.getInstance().sendC2CCustomMessage(customMessage.getBytes(), id, new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            // One-to-one success posts the gift JSON on "show_gift_anim"; the
                            // group callbacks never post it.
                            EventBus.getDefault().post(new Gson().toJson(model), "show_gift_anim");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // Only these four codes are forwarded on "msg"; 120011 is posted
                            // separately as "send_gift_failed", and any other code posts nothing.
                            if (code == 120001 || code == 120010 || code == 10101 || code == 10102) {
                                EventBus.getDefault().post(code, "msg");
                            }
                            if (code == 120011) {
                                EventBus.getDefault().post(code, "send_gift_failed");
                            }
                        }
                    });


                }

                // This runs right after the send is issued, not after it succeeds, so a dark-mode
                // sender hides the fragment even if the send later fails.
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    EventBus.getDefault().post(true, "hide_gift_fragment");
                }

            } else {
                if (GroupChatManager.getInstance().safetyCall() && GroupChatManager.getInstance().getCurrentChatInfo().getId().equals(id)) {
                    GroupChatManager.getInstance().sendMessage(msg, false, new MessageSendCallback() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            if (errCode == 120001 || errCode == 120010 || errCode == 10101 || errCode == 10102) {
                                EventBus.getDefault().post(errCode, "msg");
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                        }
                    });
                } else {
                    V2TIMManager.getInstance().sendGroupCustomMessage(customMessage.getBytes(), id,
                            1, new V2TIMValueCallback<V2TIMMessage>() {
                                @Override
                                public void onError(int code, String desc) {
                                    if (code == 120001 || code == 120010 || code == 10101 || code == 10102) {
                                        EventBus.getDefault().post(code, "msg");
                                    }
                                }

                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {

                                }

                            }

                    );
                }

                // In dark mode a group send plays the animation locally and finishes the whole
                // activity right after issuing the send, whatever its result.
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    GiftAnimationView.showGift(getActivity(), model.url);
                    LogUtil.d("===========EventBus发送礼物方");
                    getActivity().finish();
                }

            }
        }
    }

}
