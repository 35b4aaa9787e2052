/*
 * Hosts the shared behaviour of a live-room chat view: the message list, the input bar, the gift
 * panel, banners and a red-packet countdown. Setup runs through initDefault, which wires the input
 * handler, the list adapter, the gift animation player and then initListener. Subclasses supply
 * the ChatPresenter that loads, sends, deletes and revokes messages. Mention messages skip that
 * presenter and go straight through the IM SDK message manager. Gift animations, the countdown
 * timer and the conversation observer live as shared state until onDetachedFromWindow resets the
 * presenter, unregisters the observer, detaches the player and cancels the timer.
 */
package com.norvadex.uikit.chat.base;

import app.conversation.listener.MessageListener;
import app.conversation.config.ChatConfig;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.conversation.callback.LongResultCallback;
import lib.im.chat.support.core.util.ImLogger;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import app.core.live.chat.RoomManager;
import app.chat.message.ChatPresenter;
import app.live.chat.message.source.MessageListBinder;
import app.ui.voice.SingleClickListener;
import app.combo.gift.timer.ComboGiftHelper;
import app.chat.linkhandler.SvgaGiftPlayer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.uikit.chat.base.entity.BannerEntity;
import com.norvadex.uikit.chat.layout.input.LiveInputLayout;
import com.norvadex.uikit.chat.layout.input.MentionEditText;
import com.norvadex.uikit.chat.layout.message.LiveMessageLayout;
import com.norvadex.uikit.chat.layout.message.LiveMessageListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAboutUser;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * <p>聊天界面的基类，内部封装聊天界面的逻辑与交互</p>
 */
public abstract class AbsLiveChatLayout extends LiveChatLayoutUI implements LongResultCallback {

    /**
     * Filled lazily from the hosting activity by showGiftPanel when still null; hideGiftPanel
     * falls back to the activity's manager while it is unset.
     */
    public FragmentManager fragmentManager;
    /**
     * Assigned only in initDefault, and only when the message layout has no adapter yet;
     * setDataProvider does nothing while it is null.
     */
    public LiveMessageListAdapter messageAdapter;
    /**
     * Built once through the router in showGiftPanel and reused on later opens, so its dispatcher
     * and launch arguments keep their first values.
     */
    public GiftV2Fragment giftFragment;
    /**
     * Replaced wholesale by updateMembers; merged behind selfMember whenever the gift panel's
     * recipient list is rebuilt.
     */
    public List<GroupMember> members = new ArrayList<>();
    /**
     * Rebuilt from the group info in setGroupInfo and always placed first in the member lists
     * handed to the gift panel.
     */
    public GroupMember selfMember;

    public AbsLiveChatLayout(@NonNull Context context) {
        super(context);
    }

    public AbsLiveChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsLiveChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 退出聊天
     */
    public void exitChat() {
        // Null check guards a subclass whose presenter is not created yet; reset is also reached
        // from onDetachedFromWindow.
        if (getChatManager() != null) {
            getChatManager().reset();
        }
    }

    /**
     * 设置消息的数据提供者
     */
    public void setDataProvider(MessageListBinder provider) {
        // A null provider is passed on as is; loadHistory's error branch uses this to clear the
        // list source.
        if (messageAdapter != null) {
            messageAdapter.setDataSource(provider);
        }
    }

    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        super.setGroupInfo(groupInfo);
        // Reuses the same instance across calls, so lists already holding this object see the
        // updated fields.
        if (selfMember == null) {
            selfMember = new GroupMember();
        }
        // The local member is built from the group's id, face URL and chat name, with role fixed
        // at 0.
        selfMember.userRole = 0;
        selfMember.userId = groupInfo.getId();
        selfMember.userAvatar = groupInfo.getFaceUrl();
        selfMember.userNickname = groupInfo.getChatName();
    }


    /**
     * 加载历史消息
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always loads with firstLoad set to true, so a successful refresh never
        // replaces the data provider.
        loadHistory(true);
    }


    /**
     * 加载消息
     */
    public final void loadHistory(boolean firstLoad) {
        // Both callbacks stop the refresh animation first. On success the provider is swapped only
        // when firstLoad is false and data is non-null; on error the provider is cleared.
        getChatManager().loadChatMessages(firstLoad, new MessageListener() {
            @Override
            public void onSuccess(Object data) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                if (!firstLoad && data != null) {
                    setDataProvider((MessageListBinder) data);
                }
            }

            @Override
            public void onError(String module, int code, String desc) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                setDataProvider(null);
            }
        });

    }

    /**
     * 加载更多消息
     */
    private void loadMoreMessages() {
        // Triggered by the message layout's load-more handler; the refresh layout's own listener
        // then does the loading.
        getRefreshLayout().autoLoadMore();
    }

    /**
     * 删除消息
     */
    public void deleteMessage(int position, MessageInfo message) {
        getChatManager().deleteMessage(position, message);
    }

    /**
     * 撤回消息
     */
    public void revokeMessage(int position, MessageInfo message) {
        getChatManager().revokeMessage(position, message);
    }


    /**
     * 默认调用
     */
    public void initDefault() {
        // Plain messages and gift-button taps go through the presenter path, while mention
        // messages are built here and sent as group custom messages.
        getInputLayout().setMessageHandler(new LiveInputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo message) {
                sendChatMessage(message);
            }

            @Override
            public void onGiftClick() {
                showGiftPanel(0);
            }

            @Override
            public void onMentionSend(char mention, String msg, ArrayList<MentionEditText.MentionItem> mentionItems) {
                // Only '@' and '*' produce a message; any other mention character is silently
                // dropped.
                if (mention == '@' || mention == '*') {
                    List<CustomMsgAboutUser> users = new ArrayList<>();
                    for (MentionEditText.MentionItem item : mentionItems) {
                        CustomMsgAboutUser user = new CustomMsgAboutUser();
                        user.setUserId(item.userId);
                        user.setName(item.name);
                        users.add(user);
                    }
                    MessageInfo messageInfo;
                    String every;
                    // '@' uses the whole built mention payload, while '*' keeps only the toUsers
                    // field of the private-message payload.
                    if (mention == '@') {
                        //@此人
                        every = CustomMessageUtil.buildTextAitMessage(msg, groupInfo.getId(), users);
                    } else {
                        //私信
                        every = CustomMessageUtil.buildTextPrivateMessage(msg, groupInfo.getId(), users).toUsers;
                    }
                    // The custom payload becomes the message data and the typed text its
                    // description, so both travel with the message.
                    messageInfo = MessageInfoUtil.buildCustomMessage(4352, every, msg);
                    sendGroupCustomMessage(messageInfo);
                }

            }
        });
        // An adapter already set on the layout is kept, and in that case messageAdapter is not
        // assigned here.
        if (getMessageLayout().getAdapter() == null) {
            messageAdapter = new LiveMessageListAdapter();
            getMessageLayout().setAdapter(messageAdapter);
        }
        // Casting the context requires this view to be inflated in an AppCompatActivity, or a
        // ClassCastException is thrown here.
        presenter = new SvgaGiftPlayer((AppCompatActivity) getContext());
        presenter.bindView(svgaImage);
        // Must run after the adapter and player exist, because the listeners it installs reach
        // into both.
        initListener();
    }

    /**
     * 初始化监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initListener() {
        // Registers for unread-count callbacks, delivered to onResult; the matching removal is in
        // onDetachedFromWindow.
        ConversationManager.getInstance().addObserver(this);
        getRefreshLayout().setOnRefreshListener(this::onRefresh);
        getMessageLayout().setLoadMoreMessageHandler(this::loadMoreMessages);
        getMessageLayout().setEmptySpaceClickListener(this::hideInputOnEmptySpace);
        getMessageLayout().addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Only finger-up is inspected, so drags and flings never close the keyboard.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    //判断点击位置是否在空白区域
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // No row under the touch means the user tapped empty list space.
                    if (child == null) {
                        getInputLayout().hideSoftInput();
                    } else {
                        // Rows that are not ViewGroups never hide the keyboard from this path.
                        if (child instanceof ViewGroup) {
                            ViewGroup v = (ViewGroup) child;
                            int count = v.getChildCount();
                            float x1 = e.getRawX();
                            float y1 = e.getRawY();
                            View finalView = null;
                            // Walks children from last to first so the topmost drawn child wins
                            // when children overlap; the first hit ends the search.
                            for (int i = count - 1; i >= 0; i--) {
                                View innerChild = v.getChildAt(i);
                                int[] location = new int[2];
                                // Compares raw screen coordinates against on-screen child bounds,
                                // so list scrolling and row offsets need no extra maths. Edges
                                // count as hits here.
                                innerChild.getLocationOnScreen(location);
                                int x = location[0];
                                int y = location[1];
                                if (x1 >= x && x1 <= x + innerChild.getMeasuredWidth()
                                        && y1 >= y && y1 <= y + innerChild.getMeasuredHeight()) {
                                    finalView = innerChild;
                                    break;
                                }
                            }
                            // A touch inside a row but outside every child of that row counts as
                            // blank space.
                            if (finalView == null) {
                                getInputLayout().hideSoftInput();
                            }
                        }
                    }
                }
                // Never intercepts, so row clicks and long presses still reach their children.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        getMessageLayout().setPopActionClickListener(new LiveMessageLayout.OnPopActionClickListener() {
            @Override
            public void onCopyClick(int position, MessageInfo messageInfo) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && messageInfo != null) {
                    // Only messages of this type are copied; the text comes from the underlying IM
                    // message's text element, and other types leave the clipboard unchanged.
                    if (messageInfo.getMsgType() == 4096) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getTimMessage().getTextElem().getText()));
                    }
                }
            }

            @Override
            public void onDeleteMessageClick(int position, MessageInfo messageInfo) {
                AbsLiveChatLayout.this.deleteMessage(position, messageInfo);
            }

            @Override
            public void onRevokeMessageClick(int position, MessageInfo messageInfo) {
                revokeMessage(position, messageInfo);
            }

            @Override
            public void onSendMessageClick(MessageInfo messageInfo, boolean isResend) {
                // Resends reuse the normal send path; the isResend flag is not passed on.
                sendChatMessage(messageInfo);
            }
        });
        // Taps on the gift container area close the panel.
        getLayoutGroupGift().setOnClickListener(this::onGiftLayoutClick);
    }

    /**
     * 隐藏输入栏
     */
    private void hideInputOnEmptySpace() {
        getInputLayout().hideSoftInput();
    }

    public void loadMessages() {
        // Skips the call while a refresh is already running, so overlapping loads cannot start.
        if (getRefreshLayout() != null && !getRefreshLayout().isRefreshing()) {
            getRefreshLayout().autoRefreshAnimationOnly();
            // firstLoad is true when the adapter already holds items. On success the provider is
            // then swapped only for an empty list.
            loadHistory(messageAdapter.getItemCount() > 0);
        }

    }

    /**
     * 获取当前的消息管理
     */
    public abstract ChatPresenter getChatManager();

    @Override
    public void onDetachedFromWindow() {
        // Teardown order: reset the presenter, stop unread callbacks, release the animation
        // player, then stop the red-packet timer.
        super.onDetachedFromWindow();
        exitChat();
        ConversationManager.getInstance().removeObserver(this);
        if (presenter != null) {
            presenter.onDetach();
        }
        // Cleared so later gift or airdrop calls hit their null checks instead of a detached
        // player.
        presenter = null;
        cancelCountDown();
    }

    public void cancelCountDown() {
        // Only stops ticks and the finish callback; the timer and red-packet icon keep their
        // current visibility.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before normal dispatch and never consumes the event, so children still receive
        // every touch.
        handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 处理点击事件
     */
    public void handleTouchEvent(MotionEvent event) {
        // Any finger-down outside the input bar hides the keyboard; touches inside it keep the
        // keyboard open.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchInside(getInputLayout(), event)) {
                return;
            }
            getInputLayout().hideSoftInput();
        }
    }

    /**
     * 判断点击是否在view内部
     */
    public boolean isTouchInside(View view, MotionEvent event) {
        // A null view or event counts as outside.
        if (view != null && event != null) {
            int[] location = new int[]{0, 0};
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // Strict comparisons put the exact edge pixels outside. For a view at left 0 and width
            // 100, rawX 0 and 100 are outside and 1 to 99 inside.
            return event.getRawX() > left && event.getRawX() < right &&
                    event.getRawY() > top && event.getRawY() < bottom;
        } else {
            return false;
        }
    }


    /**
     * 当未读消息数发生变化的时候
     */
    @Override
    public void onResult(long unread) {
        // Called back by ConversationManager after initListener registers this layout as an
        // observer.
        getInputLayout().setUnreadCount(unread);
    }



    public void setBanners(List<BannerEntity> banners) {
        // A null or empty list hides the banner instead of showing an empty one.
        if (banners != null && banners.size() > 0) {
            getBannerView().setVisibility(View.VISIBLE);
            getBannerView().update(banners);
        } else {
            getBannerView().setVisibility(View.GONE);
        }
    }


    /**
     * Plays gift animations and airdrop effects over svgaImage. It is created in initDefault,
     * nulled on detach, and null-checked by every caller.
     */
    public SvgaGiftPlayer presenter;


    @SensorsDataInstrumented
    private void onGiftLayoutClick(View view) {
        // Closes the panel before the analytics helper records the click.
        hideGiftPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void hideGiftPanel() {
        if (getLayoutGroupGift().getVisibility() == View.VISIBLE) {
            getLayoutGroupGift().setVisibility(View.GONE);
        }
        // Hides rather than removes the fragment, so reopening shows the same instance with its
        // state.
        if (giftFragment != null && giftFragment.isVisible() && giftFragment.isAdded()) {
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().hide(giftFragment).commit();
            } else {
                ((AppCompatActivity) getContext()).getSupportFragmentManager()
                        .beginTransaction().hide(giftFragment).commit();
            }
        }
    }

    public void showGiftPanel(int giftPaneType, String... userIds) {
        // The combo helper is finished only when the panel goes from hidden to shown, not on
        // repeated opens.
        if (getLayoutGroupGift().getVisibility() == View.GONE) {
            getLayoutGroupGift().setVisibility(View.VISIBLE);
            ComboGiftHelper.getInstance().onFinish();
        }
        if (fragmentManager == null) {
            fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }
        if (giftFragment == null) {
            ChatInfo chatInfo = RoomManager.getInstance().getCurrentChatInfo();
            // With no current room there is nothing to build the panel for, so the method returns
            // after making the container visible.
            if (chatInfo == null) {
                return;
            }
            giftFragment = (GiftV2Fragment) ChatManagerHolder.getInstance()
                    .build("/live/gift_input")
                    .withBoolean("isDarkMode", true)
                    .withBoolean("isOnlyGift", false)
                    .withBoolean("enableGiftCombo", false)
                    .withInt("action", giftPaneType)
                    .withInt("type", 4)
                    .withString("id", chatInfo.getId())
                    .withString("name", chatInfo.getChatName())
                    .withString("face_url", chatInfo.getFaceUrl())
                    .navigation(getContext());
            // Gift messages carrying gift data are animated locally through postMessage;
            // sendMessage routes through the normal chat send path.
            giftFragment.setMessageDispatcher(new GiftV2Fragment.MessageDispatcher() {
                @Override
                public void postMessage(MessageInfo message) {
                    if (message.getExtraData() != null && message.getExtraData() instanceof CustomMsgGiftData
                            && presenter != null) {
                        presenter.showGift((CustomMsgGiftData) message.getExtraData());
                    }
                }

                @Override
                public void sendMessage(MessageInfo message) {
                    sendChatMessage(message);
                }
            });
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment still registered under the same tag is removed first so two gift panels never
        // share the container.
        if (!giftFragment.isAdded()) {
            GiftV2Fragment tmp = (GiftV2Fragment) fragmentManager.findFragmentByTag("input_gift");
            if (tmp != null) {
                fragmentTransaction.remove(tmp);
            }
            fragmentTransaction.add(R.id.layoutGroupGift, giftFragment, "input_gift");
        }

        fragmentTransaction.show(giftFragment).commit();
        // Recipient updates run 200 ms later, giving the committed transaction time to attach and
        // show the fragment before isVisible is checked.
        postDelayed(() -> updateGiftFragment(userIds, giftPaneType), 200);
    }

    /**
     * 更新礼物面板
     */
    private void updateGiftFragment(String[] userIds, int giftPaneType) {
        // Exactly three ids go straight to the fragment with the pane type. Any other count,
        // including none, refreshes the seat list, but only while the fragment is visible.
        if (userIds.length == 3) {
            giftFragment.setArguments(giftPaneType, userIds);
        } else {
            if (giftFragment.isVisible()) {
                // The LinkedHashSet keeps selfMember first and drops later entries that
                // GroupMember's equals treats as duplicates, so the local member is not listed
                // twice.
                LinkedHashSet<GroupMember> set = new LinkedHashSet<>();
                set.add(selfMember);
                set.addAll(members);
                giftFragment.refreshSeatMembers(new ArrayList<>(set));
            }
        }

    }

    /**
     * 更新成员列表，礼物面板可见时同步刷新
     */
    public void updateMembers(List<GroupMember> list) {
        // Replaces the list in place, so anything holding the members reference sees the new
        // contents.
        members.clear();
        members.addAll(list);
        if (giftFragment != null && giftFragment.isVisible()) {
            LinkedHashSet<GroupMember> set = new LinkedHashSet<>();
            set.add(selfMember);
            set.addAll(members);
            // Uses setData, unlike the delayed refresh after opening, which uses
            // refreshSeatMembers.
            giftFragment.setData(new ArrayList<>(set));
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift(CustomMsgGiftData giftData) {
        // Only plays the animation locally; nothing is sent over the network here.
        if (presenter != null) {
            presenter.showGift(giftData);
        }
    }


    /**
     * 发送空投
     */
    public void sendAirdrop(CustomMsgAirdropData airdropData) {
        if (presenter != null) {
            presenter.addAirdropAnim(airdropData);
        }
    }

    /**
     * 发送聊天消息
     */
    public void sendChatMessage(MessageInfo info) {
        getChatManager().sendMessage(info, false, new MessageListener() {
            @Override
            public void onSuccess(Object data) {
                // The scroll is posted through ThreadUtils instead of running in the callback.
                ThreadUtils.getInstance().post(this::scrollAfterSuccess);
            }

            private void scrollAfterSuccess() {
                scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // These specific error codes are broadcast on EventBus under the "msg" tag for
                // other screens to handle; other codes are only followed by the scroll.
                if (errCode == 120001 || errCode == 120010 || errCode == 10101 || errCode == 10102) {
                    EventBus.getDefault().post(errCode, "msg");
                }
                // The error path scrolls too, but 200 ms later, by posting and then using this
                // view's postDelayed.
                ThreadUtils.getInstance().post(this::scrollDelayed);
            }

            private void scrollDelayed() {
                postDelayed(this::scrollAfterError, 200);
            }

            private void scrollAfterError() {
                scrollToEnd();
            }
        });
    }

    /**
     * 发送自定义消息
     */
    public void sendGroupCustomMessage(MessageInfo msg) {
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        // getExtra must hold a String here, as set by the mention path's custom message build, or
        // the cast fails.
        entity.content = (String) msg.getExtra();
        entity.sender = V2TIMManager.getInstance().getLoginUser();
        entity.nickname = ChatConfig.getInstance().getUserConfig().getNickname();
        entity.faceUrl = ChatConfig.getInstance().getUserConfig().getFaceUrl();
        containerBean.entity = entity;

        String OPPO_APPID = "com.needou.her";
        String VIVO_APPID = "IM";
        String HUAWEI_APPID = "IM";
        String XIAOMI_APPID = "109193";

        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        // The offline payload is the JSON of the container bean (content, sender id, nickname,
        // avatar) encoded with the platform's default charset.
        info.setExt(new Gson().toJson(containerBean).getBytes());
        // 小米、华为、OPPO、VIVO 的第三方推送配置以下字段，用来走厂商离线消息
        info.setAndroidOPPOChannelID(OPPO_APPID);
        // Each vendor field is set only for a non-empty value, so an empty constant leaves that
        // channel unset.
        if (!TextUtils.isEmpty(VIVO_APPID)) {
            info.setAndroidVIVOCategory(VIVO_APPID);
        }
        if (!TextUtils.isEmpty(HUAWEI_APPID)) {
            info.setAndroidHuaWeiCategory(HUAWEI_APPID);
        }
        if (!TextUtils.isEmpty(XIAOMI_APPID)) {
            info.setAndroidXiaoMiChannelID(XIAOMI_APPID);
        }
        // disablePush 为 true 后，发送消息将不会触发第三方推送
        info.disablePush(true);
        //调用发送单聊消息接口发送消息
        V2TIMMessage timMessage = msg.getTimMessage();
        // Read receipts are requested on the underlying message before it is handed to the SDK.
        timMessage.setNeedReadReceipt(true);
        // Sent with the fixed receiver "110", no group id, priority 0 and not limited to online
        // users. The returned SDK message id is stored on msg straight away, before the callback
        // fires.
        msg.setId(V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), "110", null,
                0, false, info, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage timMessage) {
                        ImLogger.e("AbsChatLayout", "sendGroupCustomMessage onSuccess" + timMessage.toString());
                        // Only success scrolls the list; the error branch below just logs and
                        // broadcasts the listed codes.
                        ThreadUtils.getInstance().post(this::scrollAfterSend);
                    }

                    private void scrollAfterSend() {
                        scrollToEnd();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ImLogger.d("AbsChatLayout", "sendGroupCustomMessage onError errCode：" + code + " errMsg：" + desc);
                        if (code == 120001 || code == 120010 || code == 10101 || code == 10102) {
                            // Uses the same codes and EventBus tag as sendChatMessage, so
                            // listeners handle both send paths alike.
                            EventBus.getDefault().post(code, "msg");
                        }
                    }
                }));
    }

    public void scrollToEnd() {
        getMessageLayout().scrollToBottom();
    }


    /**
     * 显示红包倒计时，点击后回调剩余时间与红包id
     */
    public void startRedPacketCountdown(long remainingTime, String redPacketId, RedPacketListener listener) {
        // A zero or negative time shows nothing and leaves the listener and click handlers
        // unchanged.
        if (remainingTime > 0) {
            // Also stored in the shared field so the timer's onFinish can report to it.
            redPacketListener = listener;
            SingleClickListener clickListener = new SingleClickListener() {

                @Override
                public void onSingleClick() {
                    if (listener != null) {
                        // Reports the live remainingTime field updated by each tick, not the
                        // starting value passed in.
                        listener.onRedPacketAction(AbsLiveChatLayout.this.remainingTime, redPacketId);
                    }
                }
            };
            //开始倒计时
            timerView.setVisibility(View.VISIBLE);
            ivRed.setVisibility(View.VISIBLE);
            // Starting the timer cancels any earlier countdown first, so only one red packet is
            // timed at a time.
            startCountDown(remainingTime, redPacketId);
            // The timer text and the icon share one SingleClickListener.
            timerView.setOnClickListener(clickListener);
            ivRed.setOnClickListener(clickListener);
        }
    }

    /**
     * Shared between startCountDown and cancelCountDown; replaced on every start.
     */
    public CountDownTimer countDownTimer;
    /**
     * Updated on every tick in milliseconds; the click handler reads it, and it keeps its last
     * tick value after the timer finishes.
     */
    public long remainingTime;
    /**
     * Can be replaced by setOnShowRedPacketListener while a countdown runs; onFinish reads
     * whatever value is current.
     */
    public RedPacketListener redPacketListener;

    public final void startCountDown(long duration, String redPacketId) {
        cancelCountDown();
        // Ticks once per second for the given duration in milliseconds.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 将剩余时间更新到TextView上
                remainingTime = millisUntilFinished;
                // Integer division drops the fraction, so a final tick under one second leaves the
                // text unchanged.
                long totalSeconds = millisUntilFinished / 1000;
                if (totalSeconds > 0) {
                    int minutes = (int) (totalSeconds / 60);
                    int seconds = (int) (totalSeconds % 60);
                    StringBuilder sb = new StringBuilder();
                    // Pads minutes only below 10. For 125400 ms: 125 s gives 2 minutes and 5
                    // seconds, so "02:05"; 3900 s would give "65:00".
                    if (minutes < 10) {
                        sb.append("0");
                    }
                    if (seconds < 10) {
                        sb.append(minutes).append(":").append("0").append(seconds);
                    } else {
                        sb.append(minutes).append(":").append(seconds);
                    }
                    timerView.setText(MessageFormat.format(getContext().getString(R.string.timer_tips), sb.toString()));
                }

            }

            @Override
            public void onFinish() {
                // 倒计时结束后执行的代码
                if (redPacketListener != null) {
                    // Finishing reports 0 as the remaining time along with the packet id, then
                    // hides both views.
                    redPacketListener.onRedPacketAction(0, redPacketId);
                }
                ivRed.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);
            }

        };
        countDownTimer.start();
    }

    /**
     * 设置红包倒计时监听
     */
    public void setOnShowRedPacketListener(RedPacketListener onShowRedPacketListener) {
        // Overrides the listener stored by startRedPacketCountdown, but the click handler still
        // calls the listener it was built with.
        redPacketListener = onShowRedPacketListener;
    }

    /**
     * A single callback used both for taps with the current remaining milliseconds and for expiry
     * with 0.
     */
    public interface RedPacketListener {

        void onRedPacketAction(long remainingTime, String redPacketId);
    }

}
