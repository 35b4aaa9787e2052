/*
 * Shows one filtered view of the messaging conversation list, chosen by listType, together with
 * custom entries built from presenter results. initView looks up the views that initData then
 * wires up: a connection listener that drives errorView, the adapter with a ConversationManager
 * listener that filters each conversation list it receives, sorts it and submits it, and
 * pull-to-refresh handlers. Those handlers reload conversations and ask the presenter for data,
 * whose results come back through onResult keyed by index. Every instance shares the static unread
 * counters, and only the C2C instance publishes them. onDestroyView removes both listeners.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import lib.im.chat.support.core.util.ErrorLog;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.conversation.ImSdkFacade;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import roomDesc.log.AppLogger;
import app.common.util.log.Logger;
import app.storage.prefs.core.PreferenceHelper;
import app.tracking.events.ErrorReporter;
import app.base.common.config.constant.Constants;
import app.db.dao.IntimateFriendDao;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.runtime.config.prefs.ChatRoomListCache;
import app.chat.linkhandler.EmojiInitializer;
import app.push.register.PushRegistrar;
import app.message.di.DaggerMessageComponent2;
import app.lorsafen.contract.DataModule;
import app.ui.popup.FloatTextSelectPopup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonres.bean.EventIsLike;
import com.norvadex.needou.commonres.bean.UnreadMessageBean;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ReceiveChangeEventBean;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.LookMeBean;
import com.norvadex.needou.expose.model.RecentVisitorGroupBean;
import com.norvadex.needou.expose.model.TomorrowStar;
import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.DayRecommendDetail;
import com.norvadex.needou.message.mvp.model.entity.UnAnsweredConversation;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2Conversation;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationC2CInfo;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationRollInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Several instances can exist side by side, one per listType. They differ only in which branch of
 * the conversation change listener runs for them.
 */
@Route(path = "/message/message")
public class V2MessageFragment extends YiQiBaseFragment<MainPresenter> implements DataModule {

    /**
     * Compared against the TYPE_ constants in the change listener, lazyLoad and refreshData. A
     * value matching none of them makes the listener submit an empty list every time.
     */
    @Autowired(name = "action")
    public int listType;

    /**
     * Seeds the adapter's showing flag when initConversationList builds it. After that, only
     * startAvatarAnimation and stopAvatarAnimation change it, and each returns early when the flag
     * is already in the state it would set.
     */
    @Autowired(name = "param_is_show")
    public volatile boolean isShowing;

    /**
     * Each prefix is joined with the login user's id to form a per-user preference key. initData
     * keeps a 1 or 2 tip count under this key and the last tip timestamp under timeKeyPrefix.
     */
    public final String tipsKeyPrefix = "sp_msg_chatvip_tips_";
    public final String timeKeyPrefix = "sp_msg_chatvip_time_";

    // 数据加载计数器
    public int loadedC2cCount = 0;
    /**
     * The loaded counters only grow inside the change listener for this instance's listType.
     * resetCounters zeroes them, and that happens only on a refresh load.
     */
    public int loadedGroupCount = 0;
    public int loadedCountdownCount = 0;
    public int loadedLikeMeCount = 0;
    public int loadedRecentCount = 0;
    public int loadedOnlineCount = 0;
    /**
     * Incremented once per loadConversations call and set back to zero when a refresh resets the
     * counters.
     */
    public int loadRequestCount = 0;
    /**
     * Read once from preferences when the fragment object is constructed, with 1 as the default.
     */
    public int loadMessageNumber = PreferenceHelper.getInstance().getInt("key_message_load_number", 1);


    // 未读消息计数
    public static volatile int unreadCountdownCount = 0;
    /**
     * Static, so every instance of this fragment shares them. Each instance recomputes only the
     * total for its own listType, starting from zero. The C2C instance then posts all six, so the
     * other five carry whatever the other instances computed last, or zero if they never ran.
     */
    public static volatile int unreadLikeMeCount = 0;
    public static volatile int unreadC2cCount = 0;
    public static volatile int unreadRecentCount = 0;
    public static volatile int unreadOnlineCount = 0;
    public static volatile int unreadGroupCount = 0;

    // 会话类型常量
    public static int TYPE_C2C = 0;
    /**
     * These are plain mutable statics compared with listType. Countdown is 1, like-me 2, recent 5,
     * online 6 and group 7.
     */
    public static int TYPE_LIKE_ME = 2;
    public static int TYPE_COUNTDOWN = 1;
    public static int TYPE_RECENT = 5;
    public static int TYPE_ONLINE = 6;
    public static int TYPE_GROUP = 7;

    /**
     * Found in initView. The button opens the real-person tips route through a SingleClickListener
     * set in initData.
     */
    public LinearLayout authLayout;
    public Button authButton;

    /**
     * Hosts both pull-to-refresh and load-more. The listener set in initData maps them to
     * loadConversations(true) and loadConversations(false).
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initConversationList and fed only by the change listener. It stays null until
     * initData runs, which the null checks in the animation methods and onReceiveEvent rely on.
     */
    public V2ConversationAdapter conversationAdapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    /**
     * Cached on the first scroll-state change and reused afterwards. The cast assumes the
     * RecyclerView keeps the LinearLayoutManager set in initConversationList.
     */
    public LinearLayoutManager scrollLayoutManager = null;
    /**
     * Kept so that onDestroyView can unregister the same instance from ConversationManager.
     */
    public ConversationManager.ConversationListener conversationChangeListener;

    /**
     * Stays -1 until the user first scrolls. After that it holds the first visible row after each
     * scroll-state change. scrollToTopDelayed only moves the list when this is -1 or 0, so new
     * data does not yank a user who has scrolled down.
     */
    public int firstVisiblePosition = -1;
    public TextView errorView;

    /**
     * joinChatRoom joins the group of the first element and passes the whole list to the chat room
     * route. While it is empty, joinChatRoom does nothing.
     */
    public final ArrayList<ChatGroupBaseBean> chatGroups = new ArrayList<>();

    /**
     * Runs from the popup's show listener, so the content view is inflated before the lookups.
     * Each number is shown with a unit string appended, for example 12 followed by the people
     * string.
     */
    private void fillDayRecommend(QuickPopup popup, DayRecommendDetail detail) {
        View contentView = popup.getContentView();
        TextView tvRecommendTodayView = contentView.findViewById(R.id.tv_recommend_today);
        TextView tvRelationshipView = contentView.findViewById(R.id.tv_today_relationship);
        TextView tvIncomeView = contentView.findViewById(R.id.tv_today_income);

        tvRecommendTodayView.setText(detail.dayPeople + getStringById(R.string.people));
        tvRelationshipView.setText(detail.successDayPeople + getStringById(R.string.people));
        tvIncomeView.setText(detail.points + getStringById(R.string.integral_edit));
    }

    /**
     * Static accessors used by the anonymous listener classes below to reach fields and methods of
     * the enclosing fragment.
     */
    public static RecyclerView getRecyclerView(V2MessageFragment fragment) {
        return fragment.recyclerView;
    }

    public static V2ConversationAdapter getConversationAdapter(V2MessageFragment fragment) {
        return fragment.conversationAdapter;
    }

    /**
     * All six presenter accessors return the same field. A null check through any one of them
     * therefore covers calls through the others.
     */
    public static MainPresenter getPresenterForRefresh(V2MessageFragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterForCheck(V2MessageFragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterForLoad(V2MessageFragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterForDeleteCheck(V2MessageFragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterForMessageDelete(V2MessageFragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterForGroupDelete(V2MessageFragment fragment) {
        return fragment.presenter;
    }

    public static TextView getErrorView(V2MessageFragment fragment) {
        return fragment.errorView;
    }

    /**
     * Forwards to loadConversations; the isRefresh flag decides whether the counters are reset
     * first.
     */
    public static void loadConversationsFor(V2MessageFragment fragment, boolean isRefresh) {
        fragment.loadConversations(isRefresh);
    }

    public static ArrayList getChatGroups(V2MessageFragment fragment) {
        return fragment.chatGroups;
    }

    public static void reLoginIm(V2MessageFragment fragment) {
        fragment.loginIm();
    }

    public static void triggerScrollToTop(V2MessageFragment fragment) {
        fragment.scrollToTopDelayed();
    }

    /**
     * Ends both the refresh and the load-more animation with no delay. It runs from both callbacks
     * of loadConversations, so the indicator stops whether loading succeeds or fails.
     */
    @Override
    public void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore(0);
        }
    }

    /**
     * Called after banners arrive in onResult so that the header returns to its resting offset.
     */
    public void resetRefreshScroll() {
        if (refreshLayout != null) {
            refreshLayout.scrollTo(0, 0);
        }
    }

    @Override
    public String getStringById(int id) {
        return super.getStringById(id);
    }

    /**
     * Logs the text through ErrorLog before the base class shows it, so every user-facing message
     * is also recorded.
     */
    @Override
    public void showMessage(@NonNull String message) {
        ErrorLog.log(message);
        super.showMessage(message);
    }

    /**
     * Shows waiting as the pull-to-refresh animation instead of a dialog. Starting the auto
     * refresh also runs the onRefresh listener set in initData.
     */
    @Override
    public void showDefaultWaitDialog() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh(0);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoadingDialog(boolean show) {
        super.showLoadingDialog(show);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Only the C2C list starts a refresh when it becomes visible. Every call, whether visible or
     * not, marks ConversationManager active, and onPause clears that flag. refreshLayout has to be
     * looked up by initView before a visible C2C call.
     */
    @Override
    public void lazyLoad(boolean isVisibleToUser) {
        super.lazyLoad(isVisibleToUser);
        if (isVisibleToUser && listType == TYPE_C2C) {
            refreshLayout.autoRefresh();
        }
        ConversationManager.getInstance().setActive(true);
    }

    /**
     * Only inflates the layout and looks up views. initData depends on the fields found here,
     * including authButton, refreshLayout and recyclerView.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        errorView = rootView.findViewById(R.id.tvError);
        authLayout = rootView.findViewById(R.id.lin_auth);
        authButton = rootView.findViewById(R.id.btn_realperson_auth);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.conversationListLayout);

        Logger.d("V2MessageFragment", "当前fragment的mFlag:" + listType);
        return rootView;
    }

    /**
     * Clears the per-instance loaded and request counters. The static unread totals are left as
     * they are because the change listener recomputes them on every update.
     */
    public void resetCounters() {
        loadedC2cCount = 0;
        loadedGroupCount = 0;
        loadedLikeMeCount = 0;
        loadedRecentCount = 0;
        loadedOnlineCount = 0;
        loadRequestCount = 0;
        loadedCountdownCount = 0;
        Logger.d("V2MessageFragment", "重置变量完成");
    }

    /**
     * A refresh zeroes the counters before the request is counted. The callbacks only stop the
     * refresh indicators and log, and onSuccess ignores its data; the conversations themselves
     * reach the screen through conversationChangeListener.
     */
    public final void loadConversations(boolean isRefresh) {
        if (isRefresh) {
            resetCounters();
        }
        Logger.d("V2MessageFragment", "开始load数据: isRefresh:" + isRefresh + "----mFlag:" + listType);
        loadRequestCount++;
        ConversationManager.getInstance().loadConversation(isRefresh, new app.conversation.listener.MessageListener() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                V2MessageFragment.this.finishLoading();
                Logger.d("V2MessageFragment", "load数据回调 error" + errMsg + "----" + errCode + "----module:" + module);
            }

            @Override
            public void onSuccess(Object data) {
                V2MessageFragment.this.finishLoading();
                Logger.d("V2MessageFragment", "load数据回调 success");
            }
        });
    }

    /**
     * Builds the Dagger component with this fragment as its message module, which is possible
     * because the fragment implements DataModule. It then injects the fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerMessageComponent2.builder().appComponent(appComponent).messageModule(this).build().injectV2Message(this);
    }

    /**
     * Dispatches presenter results by the same index the caller passed. For example, onRefresh
     * requests 0, 1, 2, 4 and 3, which become banners, index tops, chat rooms, look-me and
     * tomorrow star, and 103 comes from loadGiftSlots. Each cast is unchecked, so a payload of
     * another type throws ClassCastException. Indices with no branch are ignored.
     */
    @Override
    public void onResult(int index, Object data) {
        if (index == 0) {
            List<AdvertBean> advertBeans = (List<AdvertBean>) data;

            showBanners(advertBeans);
            resetRefreshScroll();
            return;
        }

        if (index == 1) {
            ArrayList<IndexTopBean> indexTopBeans = (ArrayList<IndexTopBean>) data;
            // The list is saved so that initConversationList can restore it from ChatRoomListCache
            // on the next setup before the network answers.
            ChatRoomListCache.saveChatRoomList(getContext(), indexTopBeans);
            updateIndexTops(indexTopBeans);
            return;
        }

        if (index == 4) {
            LookMeBean lookMeBean = (LookMeBean) data;
            showLookMe(lookMeBean);
            return;
        }

        if (index == 3) {
            TomorrowStar tomorrowStar = (TomorrowStar) data;
            showTomorrowStar(tomorrowStar);
            return;
        }

        // Indices 101 and 102 clear or set the intimacy relation locally, then broadcast
        // ReceiveChange with a null toId. receiveUserIntimacyRelationEvent in this class skips an
        // empty toId, so it does not apply the change a second time.
        if (index == 101) {
            String toId = (String) data;
            ConversationManager.getInstance().setIntimacyRelation(toId, false);
            EventBus.getDefault().post(new ReceiveChangeEventBean(false, null), "ReceiveChange");
            return;
        }

        if (index == 102) {
            String toId = (String) data;
            ConversationManager.getInstance().setIntimacyRelation(toId, true);
            EventBus.getDefault().post(new ReceiveChangeEventBean(true, null), "ReceiveChange");
            return;
        }

        // The online-status list is only handed to ConversationManager. The ONLINE instance sees
        // its effect when the manager next reports changed conversations.
        if (index == 5) {
            List onLineBeans = (List) data;
            ConversationManager.getInstance().updateOnlineStatus(onLineBeans);
            return;
        }

        // Index 6 is the unanswered request from onRefresh; an empty list removes the custom entry
        // instead of showing it.
        if (index == 6) {
            showUnanswered((List<UnAnsweredConversation>) data);
            return;
        }

        if (index == 103) {
            DayRecommendDetail dayRecommendDetail = (DayRecommendDetail) data;
            showDayRecommend(dayRecommendDetail);
            return;
        }

        // An empty list still replaces the manager's chat rooms but does not overwrite the saved
        // JSON. The next initConversationList therefore restores the last non-empty list.
        if (index == 2) {
            List<RecentVisitorGroupBean> recentVisitorGroupBeans = (List<RecentVisitorGroupBean>) data;
            ConversationManager.getInstance().setChatRooms(recentVisitorGroupBeans);
            if (recentVisitorGroupBeans.size() > 0) {
                SPHelper.setStringSF(getContext(), "save_message_chat_room", new Gson().toJson(recentVisitorGroupBeans));
            }
            return;
        }

    }

    public final void updateIndexTops(List<IndexTopBean> tops) {

    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * The connection listener is registered before the list is built, so errorView reflects the
     * connection state from the start. Then the list, the auth button, the refresh handlers and
     * finally the daily chat VIP tip counter are set up.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImSdkFacade.setConversationListener(connectionListener);
        initConversationList();

        authButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openRealPersonTips(V2MessageFragment.this.requireActivity());
            }
        });

        // Load more asks ConversationManager for more without resetting counters, while a refresh
        // resets and reloads everything.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadConversations(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Posts an event tagged for a banner refresh; the payload is an array holding a
                // single null element.
                EventBus.getDefault().post(new Byte[1], "event_refresh_message_banner");
                loadConversations(true);

                // The null check goes through one accessor and the calls through others, but all
                // of them read the same presenter field.
                if (getPresenterForLoad(V2MessageFragment.this) != null) {
                    // Each argument is the index that onResult later receives for that result.
                    getPresenterForRefresh(V2MessageFragment.this).loadHomeData(
                            0, 1, 2, 4, 3
                    );
                    getPresenterForRefresh(V2MessageFragment.this).loadUnAnsweredConversation(6, LoginUserService.getInstance().getId());
                    // Online status is only requested when ConversationManager knows at least one
                    // C2C conversation id; the result returns as index 5.
                    List<String> lastConversations = ConversationManager.getInstance().getC2CConversationIds();
                    if (lastConversations.size() > 0) {
                        getPresenterForCheck(V2MessageFragment.this).loadConversationOnline(5, lastConversations);
                    }
                }
                // Runs on every refresh. loginIm returns at once when the user is already logged
                // in, so this only retries a failed or missing login.
                reLoginIm(V2MessageFragment.this);
            }
        });

        // Both values are read before the check, so the counter decision below uses the values
        // stored before today's write.
        int chatVipShowTimes = SPHelper.getIntergerSF(requireContext(), tipsKeyPrefix + LoginUserService.getInstance().getId(), 0);
        long chatVipCacheTime = SPHelper.getLongSF(requireContext(), timeKeyPrefix + LoginUserService.getInstance().getId());

        // Runs at most once per calendar day in the default time zone, and only for a male user
        // who is neither a chat VIP nor new. It stores the current time, then alternates the tip
        // count: any value other than 1 becomes 1 and 1 becomes 2, giving 0, 1, 2, 1, 2 over
        // successive days.
        if (!LoginUserService.getInstance().getLoginUerInfo().isChatVip() && LoginUserService.getInstance().isMale()
                && !LoginUserService.getInstance().isNewUser()
                && !DataTimeUtils.isSameDay(chatVipCacheTime, System.currentTimeMillis(), TimeZone.getDefault())) {
            SPHelper.setLongSF(requireContext(), timeKeyPrefix + LoginUserService.getInstance().getId(), System.currentTimeMillis());
            if (chatVipShowTimes != 1) {
                SPHelper.setIntergerSF(requireContext(), tipsKeyPrefix + LoginUserService.getInstance().getId(), 1);
            } else {
                SPHelper.setIntergerSF(requireContext(), tipsKeyPrefix + LoginUserService.getInstance().getId(), 2);
            }
        }
    }

    /**
     * Maps connection state to errorView: visible with a connecting or reconnecting text while not
     * connected, hidden and cleared once connected. The null checks cover calls that arrive before
     * initView or after the view is gone.
     */
    public final app.im.chat.conversation.tim.listener.ImEventListener connectionListener =
            new app.im.chat.conversation.tim.listener.ImEventListener() {
                @Override
                public void onConnecting() {
                    super.onConnecting();
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("连接中...");
                    }
                }

                @Override
                public void onDisconnected(int code, String error) {
                    super.onDisconnected(code, error);
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("网络异常、正在重连...");
                    }
                }

                @Override
                public void onConnected() {
                    super.onConnected();
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                        errorView.setText("");
                    }
                }
            };

    /**
     * Acts on the SDK's current login status. When logged in it hides errorView. While logging in
     * it shows a waiting text. In any other state it shows the failure text and then, if auto
     * login is on and an IM signature exists, starts a new login.
     */
    public final void loginIm() {
        AppLogger.d("loginIM");
        int statusInt = V2TIMManager.getInstance().getLoginStatus();
        if (statusInt == V2TIMManager.V2TIM_STATUS_LOGINED) {
            // 异步登录，有可能已经登录成功了
            AppLogger.d("loginIM - 已登录");
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            return;
        }

        if (statusInt == V2TIMManager.V2TIM_STATUS_LOGINING) {
            AppLogger.d("loginIM - 登录中");
            if (errorView != null) {
                errorView.setText("正在登录...");
                errorView.setVisibility(View.VISIBLE);
            }
            return;
        }

        AppLogger.d("loginIM - 登录失败");
        if (errorView != null) {
            errorView.setText("连接失败，请确认网络正常后刷新重试");
            errorView.setVisibility(View.VISIBLE);
        }

        String imSign = LoginUserService.getInstance().getImSign();
        if (LoginUserService.getInstance().isAutoLogin() && !TextUtils.isEmpty(imSign)) {
            // The SDK is registered with the application context and the emoji set only when
            // ImSdkFacade has no context yet, so a repeated login does not register it again.
            if (ImSdkFacade.getContext() == null) {
                EmojiInitializer emojiInitializer = new EmojiInitializer();
                ImSdkFacade.registerCallback(BaseApplication.application, Constants.Im.SDK_APP_ID,
                        emojiInitializer.initEmoji(BaseApplication.application));
            }

            // Both callbacks remove this listener from the facade, so each login attempt reports
            // only once. Success registers push and tags error reports with the user id.
            ImSdkFacade.fetchById(LoginUserService.getInstance().getId(), imSign,
                    new app.conversation.listener.MessageListener() {

                @Override
                public void onSuccess(Object response) {
                    AppLogger.d("loginIM - 登录成功");
                    PushRegistrar.registerPush(ImSdkFacade.getContext());
                    ErrorReporter.setUserId(LoginUserService.getInstance().getId());
                    ImSdkFacade.removeLongListener(this);
                }

                @Override
                public void onError(String s, int code, String msg) {
                    AppLogger.d("登录失败 - errCode = " + code + ", errInfo = " + msg);
                    ImSdkFacade.removeLongListener(this);
                    // Only error codes 6206 and 70001 send the user to the log-out route with
                    // argument 1; any other failure is only logged, and errorView keeps the
                    // failure text.
                    if (code == 6206 || code == 70001) {
                        RouteNavigator.openLoginOut(V2MessageFragment.this.getActivity(), 1);
                    }
                }
            });

        } else {
            AppLogger.d("loginIM - 用户签名为空");
        }
    }

    /**
     * Wires the list: layout manager, adapter, scroll tracking, cached index tops and chat rooms,
     * then the change listener and the item click handlers. Cached data is restored before the
     * listener is added, so the first update already sees the cached chat rooms in
     * ConversationManager.
     */
    public final void initConversationList() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter takes a copy of isShowing here. Later changes reach it only through
        // setShowing in startAvatarAnimation and stopAvatarAnimation.
        conversationAdapter = new V2ConversationAdapter(isShowing, true);

        recyclerView.setAdapter(conversationAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollLayoutManager == null) {
                    scrollLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }
                // Updated only when the scroll state changes, not on each scrolled pixel, which is
                // enough for scrollToTopDelayed to know whether the user left the top.
                firstVisiblePosition = scrollLayoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        ConversationManager.getInstance().setFamilyGroupId(LoginUserService.getInstance().getGroupId());
        updateIndexTops(ChatRoomListCache.loadChatRoomList(getContext()));
        // The saved chat rooms JSON comes from onResult index 2. An empty string, a null parse
        // result or an empty list leaves the manager's chat rooms unchanged.
        String chatRoomStr = SPHelper.getStringSF(getContext(), "save_message_chat_room");
        if (!TextUtils.isEmpty(chatRoomStr)) {
            List<RecentVisitorGroupBean> isCache = new Gson().fromJson(chatRoomStr, new TypeToken<List<RecentVisitorGroupBean>>() {
            }.getType());
            if (isCache != null && isCache.size() != 0) {
                ConversationManager.getInstance().setChatRooms(isCache);
            }
        }

        Logger.d("V2MessageFragment", "添加数据改变回调监听---mFlag:" + listType);
        // Receives the manager's whole conversation list on each change and builds a fresh list
        // for this instance's listType. The matching static unread total is zeroed first and then
        // summed over the kept conversations. The list is then sorted, submitted and followed by a
        // scroll-to-top attempt.
        conversationChangeListener = new ConversationManager.ConversationListener() {
            @Override
            public void onConversationsChanged(List<V2ConversationInfo> conversations) {
                Logger.d("V2MessageFragment", "数据改变回调:setConversationChangeListener---mFlag:" + listType);
                List<V2ConversationInfo> list = new ArrayList<>();
                // Keeps C2C conversations whose intimacy number is at least 0.1. An entry at 0.05
                // is dropped, one at 0.1 is kept, and entries without C2C info are skipped.
                if (listType == TYPE_COUNTDOWN) {
                    unreadCountdownCount = 0;
                    for (int i = 0; i < conversations.size(); i++) {
                        V2ConversationInfo conv = conversations.get(i);
                        if (conv.getC2cInfo() != null && conv.getC2cInfo().getIntimacyNumber() >= 0.1) {
                            list.add(conv);
                            unreadCountdownCount += conv.getUnreadCount();
                        }
                    }
                    loadedCountdownCount += list.size();
                } else if (listType == TYPE_C2C) {
                    // Unlike most other types, C2C and group count every conversation received,
                    // not only the kept ones.
                    loadedC2cCount += conversations.size();

                    unreadC2cCount = 0;
                    for (int i = 0; i < conversations.size(); i++) {
                        V2ConversationInfo conv = conversations.get(i);
                        // The conversation with id "10000" also has its unread count, face URL and
                        // name written to preferences, and true or false is posted depending on
                        // whether it has unread messages. It still stays in the list and in
                        // unreadC2cCount.
                        if (!TextUtils.isEmpty(conv.getId()) && conv.getId().equals("10000")) {
                            PreferenceHelper.getInstance().putLong("key_unread_message_c2c_10000", conv.getUnreadCount());
                            PreferenceHelper.getInstance().putString("KEY_SYSTEM_C2C_10000_HEAD", conv.getFaceUrl());
                            PreferenceHelper.getInstance().putString("KEY_SYSTEM_C2C_10000_NAME", conv.getShowName());
                            if (conv.getUnreadCount() > 0) {
                                EventBus.getDefault().post(true, "EVENT_UNREAD_MESSAGE_C2C_10000");
                            } else {
                                EventBus.getDefault().post(false, "EVENT_UNREAD_MESSAGE_C2C_10000");
                            }
                        }
                        unreadC2cCount += conv.getUnreadCount();

                        list.add(conv);
                    }

                } else if (listType == TYPE_GROUP) {
                    // Counts every received conversation before filtering. Skipped are system
                    // notifications, entries with empty extra or empty id, and official ids; the
                    // rest are kept and summed.
                    loadedGroupCount += conversations.size();

                    unreadGroupCount = 0;
                    for (int i = 0; i < conversations.size(); i++) {
                        V2ConversationInfo conv = conversations.get(i);
                        if (conv.isSystemNotify()) {
                            continue;
                        }
                        if (TextUtils.isEmpty(conv.getExtra())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(conv.getId())) {
                            continue;
                        }
                        if (app.conversation.util.IdChecker.isOfficialId(conv.getId())) {
                            continue;
                        }
                        unreadGroupCount += conv.getUnreadCount();
                        list.add(conv);
                    }

                } else if (listType == TYPE_LIKE_ME) {

                    // Male users keep C2C conversations whose relationSource is "1" or "2". All
                    // other users keep those whose relationSource is "3". Entries without C2C info
                    // are always dropped.
                    unreadLikeMeCount = 0;
                    if (LoginUserService.getInstance().isMale()) {
                        for (int i = 0; i < conversations.size(); i++) {
                            V2ConversationInfo conv = conversations.get(i);
                            V2ConversationC2CInfo c2cInfo = conv.getC2cInfo();
                            if (c2cInfo != null && !TextUtils.isEmpty(c2cInfo.relationSource)) {
                                if (TextUtils.equals(c2cInfo.relationSource, "1")
                                        || TextUtils.equals(c2cInfo.relationSource, "2")) {
                                    list.add(conv);
                                    unreadLikeMeCount += conv.getUnreadCount();
                                }
                            }

                        }
                    } else {
                        for (int i = 0; i < conversations.size(); i++) {
                            V2ConversationInfo conv = conversations.get(i);
                            V2ConversationC2CInfo c2cInfo = conv.getC2cInfo();
                            if (c2cInfo != null && !LoginUserService.getInstance().isMale()) {
                                if (c2cInfo != null && (TextUtils.equals(c2cInfo.relationSource, "3"))) {
                                    list.add(conv);
                                    unreadLikeMeCount += conv.getUnreadCount();
                                }
                            }
                        }
                    }
                    loadedLikeMeCount += list.size();

                } else if (listType == TYPE_RECENT) {
                    // The window is one day, or three days for male users; createdAt is in seconds
                    // and is scaled to milliseconds. For example, a conversation created two days
                    // ago is 172,800,000 ms old: a male user keeps it (limit 259,200,000) and
                    // anyone else drops it. Empty ids and id "10000" are excluded.
                    unreadRecentCount = 0;
                    long time = 86400000; // 一天的毫秒数
                    if (LoginUserService.getInstance().isMale()) {
                        time = time * 3; // 三天的毫秒数
                    }
                    for (int i = 0; i < conversations.size(); i++) {
                        V2ConversationInfo conv = conversations.get(i);
                        V2ConversationC2CInfo c2cInfo = conv.getC2cInfo();
                        if (c2cInfo != null && System.currentTimeMillis() - c2cInfo.getCreatedAt() * 1000L <= time) {
                            if (TextUtils.isEmpty(conv.getId()) || conv.getId().equals("10000")) continue;
                            list.add(conv);
                            unreadRecentCount += conv.getUnreadCount();
                        }
                    }
                    loadedRecentCount += list.size();
                } else if (listType == TYPE_ONLINE) {
                    // Keeps only conversations whose C2C info reports the peer as online; the
                    // online flags arrive through onResult index 5.
                    unreadOnlineCount = 0;
                    for (int i = 0; i < conversations.size(); i++) {
                        V2ConversationInfo conv = conversations.get(i);
                        V2ConversationC2CInfo c2cInfo = conv.getC2cInfo();
                        if (c2cInfo != null) {
                            if (c2cInfo.isOnLine()) {
                                list.add(conv);
                                unreadOnlineCount += conv.getUnreadCount();
                            }
                        }
                    }
                    loadedOnlineCount += list.size();
                }
                // Sorts by the natural ordering of V2ConversationInfo, which must implement
                // Comparable. Each update submits a new list object rather than changing the old
                // one.
                Collections.sort(list);
                getConversationAdapter(V2MessageFragment.this).submitList(list);
                triggerScrollToTop(V2MessageFragment.this);

                // Only the C2C instance posts the combined unread bean, so the totals are sent
                // once per C2C update and not once per instance.
                if (listType == TYPE_C2C) {
                    UnreadMessageBean bean = new UnreadMessageBean(unreadCountdownCount, unreadLikeMeCount, unreadC2cCount
                            , unreadRecentCount, unreadOnlineCount, unreadGroupCount);
                    Logger.d("V2MessageFragment", bean.toString());
                    EventBus.getDefault().post(bean, "event_message_unread");
                }
            }
        };

        // Registered once per initConversationList call and removed in onDestroyView.
        ConversationManager.getInstance().addConversationChangeListener(conversationChangeListener);

        // Clicks and long clicks are forwarded with the adapter's position and item; for banner
        // items onItemClick uses that position as an index into the roll infos.
        conversationAdapter.setOnItemClickListener((view, position, item) -> {
            onItemClick(view, position, item);
        });

        conversationAdapter.setOnItemLongClickListener((view, position, item) -> {
            onItemLongClick(view, position, item);
        });
    }

    /**
     * The popup's texts are filled in its show listener, which runs after the layout has been
     * inflated. The confirm click handler only reports the click to the analytics helper.
     */
    public final void showDayRecommend(DayRecommendDetail dayRecommendDetail) {
        QuickPopup quickPopup = QuickPopupBuilder.with(this)
                .config(new QuickPopupConfig()
                        .withClick(R.id.btnConfirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }, true))
                .contentView(R.layout.popup_day_recommend)
                .build();

        quickPopup.setOnPopupWindowShowListener(new QuickPopup.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                fillDayRecommend(quickPopup, dayRecommendDetail);
            }
        });
        quickPopup.showPopupWindow();
    }

    /**
     * Turns the adverts into one custom entry of type 99 with id custom_banner. Each advert's type
     * goes into both id and title and its URL into desc, and onItemClick reads them back from
     * there. An empty list adds nothing, so any banner already present is kept.
     */
    public final void showBanners(List<AdvertBean> beans) {
        if (beans.size() > 0) {
            V2ConversationInfo info = new V2ConversationInfo();
            info.setType(99);
            info.setConversationId("custom_banner");

            List<V2ConversationRollInfo> infos = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                AdvertBean advert = beans.get(i);
                V2ConversationRollInfo rollInfo = new V2ConversationRollInfo();
                rollInfo.setId(advert.getType());
                rollInfo.setUrl(advert.getImg());
                rollInfo.setTitle(advert.getType());
                rollInfo.setDesc(advert.getUrl());

                infos.add(rollInfo);
            }
            info.setRollInfos(infos);
            ConversationManager.getInstance().addCustomConversation(info);
        }
    }

    /**
     * Builds up to two roll items: the newest visitor and the chat VIP promotion. The visitor line
     * is built only when nickname and age are both non-empty, with the city part added only when
     * present. An id of "all" means needVague is 0; any other value gives "needVague".
     */
    public final void showLookMe(LookMeBean lookMeBean) {
        List<V2ConversationRollInfo> infos = new ArrayList<>();

        LookMeBean.NewVisitorDTO newVisitor = lookMeBean.getNewVisitor();
        if (newVisitor != null) {
            V2ConversationRollInfo rollInfo = new V2ConversationRollInfo()
                    .setUrl(newVisitor.getReadUserAvatar())
                    .setTitle(getStringById(R.string.who_look_me))
                    .setCount(newVisitor.getUnreadNum())
                    .setId(newVisitor.getReadUserNeedVague() == 0 ? "all" : "needVague");


            if (!TextUtils.isEmpty(newVisitor.getVisitorNickname()) && !TextUtils.isEmpty(newVisitor.getVistiorOld())) {
                SpanUtils utils = new SpanUtils();
                utils.append(newVisitor.getVisitorNickname()).setForegroundColor(Color.parseColor("#999999"))
                        .append(newVisitor.getVistiorOld()).setForegroundColor(Color.parseColor("#FFB748"))
                        .append(getStringById(R.string.sui)).setForegroundColor(Color.parseColor("#999999"));

                if (!TextUtils.isEmpty(newVisitor.getVistiorCity())) {
                    utils.append(getStringById(R.string.from_city)).setForegroundColor(Color.parseColor("#999999"));
                    utils.append(newVisitor.getVistiorCity()).setForegroundColor(Color.parseColor("#FFB748"));
                }

                utils.append(getStringById(R.string.flowing_you)).setForegroundColor(Color.parseColor("#999999"));

                rollInfo.setDesc(utils.create());
            }

            infos.add(rollInfo);
        }

        LookMeBean.ChatVipInfoDTO chatVipInfo = lookMeBean.getChatVipInfo();
        if (chatVipInfo != null) {
            infos.add(new V2ConversationRollInfo().setUrl(chatVipInfo.getLeftIcon())
                    .setTitle(chatVipInfo.getTitle())
                    .setDesc(chatVipInfo.getContent())
                    .setRightIcon(chatVipInfo.getRightIcon()));
        }

        V2ConversationInfo info = new V2ConversationInfo();
        info.setConversationId("custom_look_me");
        info.setType(95);
        // The entry's unread count follows the visitor's unread number, or 0 without a visitor;
        // clicking it or the event_look_me event clears it.
        info.setUnreadCount(newVisitor == null ? 0 : newVisitor.getUnreadNum());
        info.setLastMessageTime(lookMeBean.getTime());
        info.setRollInfos(infos);
        ConversationManager.getInstance().addCustomConversation(info);
    }

    /** The unanswered entry: how many users wrote last and wait for an answer (none: no entry). */
    public final void showUnanswered(List<UnAnsweredConversation> unanswered) {
        // An empty list removes the entry instead of showing zero. Three items, for example, show
        // as "3" followed by the people string. Clicks reach this entry through its conversation
        // id, not its type 94.
        if (unanswered.isEmpty()) {
            ConversationManager.getInstance().removeCustomConversation("custom_no_answer_message");
            return;
        }
        V2ConversationInfo info = new V2ConversationInfo();
        info.setConversationId("custom_no_answer_message");
        info.setType(94);
        info.setShowName(getStringById(R.string.unanswer_title));
        info.setExtra(unanswered.size() + getStringById(R.string.people));
        ConversationManager.getInstance().addCustomConversation(info);
    }

    /**
     * Builds a type 96 entry with up to three roll items: yesterday's star, the task progress, and
     * a stay-online item that is always added. The stay-online item also uses id "progress" and
     * gets a title only when progress exists. Each item gets the task link, icon and type when a
     * task is present.
     */
    public final void showTomorrowStar(TomorrowStar tomorrowStar) {
        List<V2ConversationRollInfo> infos = new ArrayList<>();

        TomorrowStar.YesterdayStar yesterdayStar = tomorrowStar.getYesterdayStar();
        if (yesterdayStar != null) {
            V2ConversationRollInfo rollInfo = new V2ConversationRollInfo()
                    .setId("yesterdayStar")
                    .setTitle(MessageFormat.format(getStringById(R.string.user_id), yesterdayStar.getId()))
                    .setDesc(new SpanUtils()
                            .append("昨日总收益").setForegroundColor(Color.parseColor("#999999"))
                            .append(yesterdayStar.getIncomeTotal() + "元").setForegroundColor(Color.parseColor("#975DF3"))
                            .create());
            if (tomorrowStar.getTask() != null) {
                rollInfo.setUrl(tomorrowStar.getTask().getLink()).setRightIcon(tomorrowStar.getTask().getImg()).setCount(tomorrowStar.getTask().getType());
            }
            infos.add(rollInfo);
        }

        TomorrowStar.Progress progress = tomorrowStar.getProgress();
        if (progress != null) {
            V2ConversationRollInfo rollInfo = new V2ConversationRollInfo()
                    .setId("progress")
                    .setTitle(MessageFormat.format(getStringById(R.string.task_progress), progress.getNextLevel(), progress.getProgress()));
            // With zero progress, the text shows how many matches finishing the task would give;
            // otherwise it shows the matches already counted.
            if (progress.getProgress() == 0) {
                rollInfo.setDesc(new SpanUtils()
                        .append("完成任务后升级，可获得")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(progress.getWillChatUpTotal() + "次")
                        .setForegroundColor(Color.parseColor("#3C70FF"))
                        .append("系统缘分匹配")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .create());
            } else {
                rollInfo.setDesc(new SpanUtils()
                        .append(getStringById(R.string.star_matching)).setForegroundColor(Color.parseColor("#999999"))
                        .append(progress.getChatUpTotal()).setForegroundColor(Color.parseColor("#3C70FF"))
                        .append("次").setForegroundColor(Color.parseColor("#999999"))
                        .create());
            }

            if (tomorrowStar.getTask() != null) {
                rollInfo.setUrl(tomorrowStar.getTask().getLink()).setRightIcon(tomorrowStar.getTask().getImg()).setCount(tomorrowStar.getTask().getType());
            }
            infos.add(rollInfo);
        }


        V2ConversationRollInfo rollInfo = new V2ConversationRollInfo()
                .setId("progress");
        if (progress != null) {
            rollInfo.setTitle(MessageFormat.format(getStringById(R.string.task_progress), progress.getNextLevel(), progress.getProgress()));
        }

        rollInfo.setDesc(new SpanUtils()
                .append("保持在线，可获得")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("更多系统缘分匹配")
                .setForegroundColor(Color.parseColor("#3C70FF"))
                .append("哦~")
                .setForegroundColor(Color.parseColor("#999999"))
                .create());


        if (tomorrowStar.getTask() != null) {
            rollInfo.setUrl(tomorrowStar.getTask().getLink()).setRightIcon(tomorrowStar.getTask().getImg()).setCount(tomorrowStar.getTask().getType());
        }
        infos.add(rollInfo);

        V2ConversationInfo info = new V2ConversationInfo();
        info.setConversationId("custom_rising_star");
        info.setType(96);
        info.setIconResId(R.drawable.icon_conversaton_star);
        info.setRollInfos(infos);
        ConversationManager.getInstance().addCustomConversation(info);
    }

    /**
     * Scrolls only when the user has never scrolled (-1) or was last at row 0. The 500 ms delay on
     * the UI thread leaves time for the submitted list to be laid out first.
     */
    public final void scrollToTopDelayed() {
        if (firstVisiblePosition <= 0) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView(V2MessageFragment.this).smoothScrollToPosition(0);
                }
            }, 500);
        }
    }

    /**
     * A tap on the recommend label asks for index 103, which returns through onResult and opens
     * the day recommend popup. Other taps are routed by entry type first and then by custom
     * conversation id, so the unanswered and matching entries are reached only when no type branch
     * matches.
     */
    private void onItemClick(View view, int position, V2ConversationInfo item) {
        if (view.getId() == R.id.conversation_recommend_label) {
            if (presenter != null) {
                presenter.loadGiftSlots(103);
            }

            return;
        }

        // For banners, position indexes the roll infos. Ids "1" and "2" take a URL from desc, "3"
        // to "6" open profile-related screens, and any other id does nothing.
        if (item.getType() == 99) {
            V2ConversationRollInfo rollInfo = item.getRollInfos().get(position);

            switch (rollInfo.getId()) {
                case "1":
                    RouteNavigator.openWebUrl(getContext(), rollInfo.getDesc().toString(), rollInfo.getTitle().toString());
                    break;
                case "2":
                    SchemeDispatcher.dispatch(getContext(), rollInfo.getDesc().toString(), "", "messageBanner");
                    break;
                case "3":
                    RouteNavigator.openRealPersonTips(requireActivity());
                    break;
                case "4":
                    RouteNavigator.openEditInfo(requireActivity(), 100, LoginUserService.getInstance().getId(), false);
                    break;
                case "5":
                    RouteNavigator.openMyPhotoAlbum(requireActivity(), LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname(), LoginUserService.getInstance().getAvatar());
                    break;
                case "6":
                    RouteNavigator.openEditInfo(requireActivity(), 100, LoginUserService.getInstance().getId(), true);
                    break;
            }

        } else if (item.getType() == 98) {
            joinChatRoom();
        } else if (item.getType() == 97) {
            if (TextUtils.isEmpty(item.getId())) {
                RouteNavigator.openMainTab(getContext(), 2, 1);
            } else {
                RouteNavigator.openGroupChatWithFlag(getContext(), item.getId(), item.getShowName(), item.getFaceUrl(), false);
            }
        } else if (item.getType() == 96) {
            RouteNavigator.openWebUrl(getContext(), Constants.Web.RISING_STAR_URL, "");
        } else if (item.getType() == 95) {
            ConversationManager.getInstance().clearCustomUnread(item.getConversationId());
            RouteNavigator.openMyVisitorRecord(getContext());
        } else if (TextUtils.equals(item.getConversationId(), "custom_no_answer_message")) {
            RouteNavigator.openUnansweredConversation(getContext());
        } else if (TextUtils.equals(item.getConversationId(), "custom_matching")) {
            RouteNavigator.openMatchingConversation(getContext());
        } else if (item.isGroup()) {
            RouteNavigator.openGroupChatWithFlag(getContext(), item.getId(), item.getShowName(), item.getFaceUrl(), false);
        } else {
            HTProtectHelper.trackView(view, "聊天item");
            // The reply reward end time is in seconds, so it is compared with the current time
            // divided by 1000. Only a reward that is still running opens the award chat.
            if (item.getC2cInfo() != null && item.getC2cInfo().getReplyRewardEndTime() > System.currentTimeMillis() / 1000) {
                RouteNavigator.openC2cChatAward(getContext(), item.getId(), item.getShowName(), item.getFaceUrl(),
                        item.getC2cInfo().getReplyRewardEndTime(), item.getC2cInfo().replyRewardNote, "conversationList");
            } else {
                RouteNavigator.openC2cChatDefault(getContext(), item.getId(), item.getShowName(), item.getFaceUrl(), "");
            }

        }
    }

    private void onItemLongClick(View view, int position, V2ConversationInfo conversationInfo) {
        showConversationMenu(view, conversationInfo);
    }

    /**
     * Does nothing, and shows no loading, when there are no chat groups. Otherwise it joins the
     * first group, hides loading in both callbacks, and opens the chat room on success or on error
     * code 10013; code 10038 and other codes show a message.
     */
    public void joinChatRoom() {
        if (chatGroups.size() == 0) {
            return;
        }
        showLoading();
        V2TIMManager.getInstance().joinGroup(chatGroups.get(0).getGroupId(), "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                AppLogger.d("joinChatRoom  === onError code:" + code + " desc:" + desc);
                V2MessageFragment.this.hideLoading();
                if (code == 10013) {
                    RouteNavigator.openChatRoom(V2MessageFragment.this.getContext(), 0, getChatGroups(V2MessageFragment.this));
                } else if (code == 10038) {
                    V2MessageFragment.this.showMessage(V2MessageFragment.this.getStringById(R.string.chat_room_hot));
                } else {
                    V2MessageFragment.this.showMessage(V2MessageFragment.this.getStringById(R.string.error_join_chat_room) + code);
                }
            }

            @Override
            public void onSuccess() {
                AppLogger.d("joinChatRoom  === onSuccess");
                V2MessageFragment.this.hideLoading();
                RouteNavigator.openChatRoom(V2MessageFragment.this.getContext(), 0, getChatGroups(V2MessageFragment.this));
            }
        });
    }

    /**
     * Highlights the row and marks it selected until the menu is dismissed. The menu items depend
     * on the conversation: the user's own family group offers only delete, official ids and users
     * without an intimate friend record offer pin and delete, and users with a record also get
     * item 1.
     */
    public final void showConversationMenu(View itemView, V2ConversationInfo conversationInfo) {
        itemView.setBackgroundResource(R.color.conversation_select_color);
        conversationInfo.setSelected(true);
        FloatTextSelectPopup menuPop = new FloatTextSelectPopup(getContext(), new FloatTextSelectPopup.SelectListener() {
            @Override
            public void onItemClick(FloatTextSelectPopup.SelectItem item) {
                switch (item.type) {
                    case 0: // 置顶或取消置顶
                        // Toggles pinning by passing the opposite of the current pinned state.
                        ConversationManager.getInstance().setConversationTop(conversationInfo.getId(), conversationInfo.getConversationId(), !conversationInfo.isPinned());

                        break;
                    case 1: // 设为密友
                        IntimateFriendDao.getInstance().setIntimateFriend(conversationInfo.getId(), LoginUserService.getInstance().getId());
                        EventBus.getDefault().post(1, "EVENT_INTIMATE_FRIEND");

                        break;
                    case 2: // 删除
                        MessagePopup popup = new MessagePopup(getContext());
                        popup.getTitleView().setText(R.string.dialog_title_delete_chat_record);
                        popup.getMessageView().setText(R.string.dialog_message_delete_chat_record);
                        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                            @Override
                            public void onSingleClick() {
                                // The confirm dialog is dismissed first, so with no presenter the
                                // tap just closes it and deletes nothing.
                                popup.dismiss();
                                if (getPresenterForDeleteCheck(V2MessageFragment.this) == null) return;

                                // Groups that are not valid C2C leave the group through index 100.
                                // Everything else goes through deleteRecent with index 101, whose
                                // result clears the intimacy relation in onResult. The local
                                // conversation is deleted right away without waiting for either
                                // result.
                                if (conversationInfo.isGroup() && !conversationInfo.isValidC2C()) {
                                    getPresenterForGroupDelete(V2MessageFragment.this).exitGroupChat(100, conversationInfo.getId());
                                } else {
                                    getPresenterForMessageDelete(V2MessageFragment.this).deleteRecent(101, conversationInfo.getId());
                                }
                                ConversationManager.getInstance().deleteConversation2(conversationInfo.getId(), conversationInfo.isGroup());
                            }
                        });
                        popup.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        popup.showPopupWindow();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {
                // Restores the row's background to match its pinned state, because the same view
                // can show either colour.
                conversationInfo.setSelected(false);
                if (conversationInfo.isPinned()) {
                    itemView.setBackgroundResource(R.color.conversation_top_color);
                } else {
                    itemView.setBackgroundResource(R.color.white);
                }
            }
        });

        if (conversationInfo.isGroup() && TextUtils.equals(LoginUserService.getInstance().getGroupId(), conversationInfo.getId())) {
            menuPop.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.delete), 0, R.drawable.icon_conversation_pop_delete)});
        } else if (app.conversation.util.IdChecker.isOfficialId(conversationInfo.getId())) {
            menuPop.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(0, getString(conversationInfo.isPinned() ? R.string.chat_to_top_cancel : R.string.chat_to_top), 0, R.drawable.icon_conversation_pop_top),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.delete), 0, R.drawable.icon_conversation_pop_delete)});
        } else if (IntimateFriendDao.getInstance().findByUserIdAndLoginUserId(conversationInfo.getId(), LoginUserService.getInstance().getId()) == null) {
            menuPop.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(0, getString(conversationInfo.isPinned() ? R.string.chat_to_top_cancel : R.string.chat_to_top), 0, R.drawable.icon_conversation_pop_top),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.delete), 0, R.drawable.icon_conversation_pop_delete)});
        } else {
            menuPop.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(0, getString(conversationInfo.isPinned() ? R.string.chat_to_top_cancel : R.string.chat_to_top), 0, R.drawable.icon_conversation_pop_top),
                    new FloatTextSelectPopup.SelectItem(1, getString(R.string.rest_intimate_friend), 0, R.drawable.icon_conversation_pop_intimate),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.delete), 0, R.drawable.icon_conversation_pop_delete)});
        }

        // When the row has a MotionEvent stored under touch_tag, the menu opens at that touch
        // position; otherwise it drops down below the row.
        MotionEvent event = null;
        if (itemView.getTag(R.id.touch_tag) != null) {
            event = (MotionEvent) itemView.getTag(R.id.touch_tag);
        }
        if (event == null) {
            menuPop.showAsDropDown(itemView);
        } else {
            menuPop.showPopup(itemView, (int) event.getX(), (int) event.getY());
        }
    }

    /**
     * Requires initView and initData to have run, since both views are used without null checks.
     * The auto refresh also reloads the data.
     */
    public void scrollListToTop() {
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    // 打开第一个有未读消息的单聊会话
    public void openFirstUnreadConversation(String from) {
        // Searches ConversationManager's full list rather than this fragment's filtered list, and
        // opens the first type-0, non-group, non-official conversation with unread messages. An
        // empty list or no match does nothing.
        List<V2ConversationInfo> conversations = ConversationManager.getInstance().getConversations();
        int size = conversations.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            V2ConversationInfo conv = conversations.get(i);
            if (conv.getType() == 0 && !conv.isGroup()
                    && !app.conversation.util.IdChecker.isOfficialId(conv.getId())
                    && conv.getUnreadCount() > 0) {
                RouteNavigator.openC2cChatDefault(getContext(), conv.getId(), conv.getShowName(), conv.getFaceUrl(), from);
                return;
            }
        }
    }

    /**
     * The flag is set before the null checks, so a call made before the list exists is still
     * honoured: initConversationList later builds the adapter with isShowing. Only visible rows
     * are walked, and positions without a view are skipped.
     */
    public void startAvatarAnimation() {
        if (isShowing) {
            return;
        }
        isShowing = true;
        if (layoutManager == null) return;
        if (conversationAdapter == null) return;

        conversationAdapter.setShowing(isShowing);
        Logger.i("memeryopt", "starAvasarSvga----V2MessageFragment");
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);

            if (holder instanceof V2ConversationAdapter.CommonViewHolder) {
                ((V2ConversationAdapter.CommonViewHolder) holder).startAvatarAnimation();
            }
        }
    }

    /**
     * Mirrors startAvatarAnimation, but the adapter gets the flag before the layout manager check.
     * Rows bound later then stay still even if no visible rows can be walked.
     */
    public void stopAvatarAnimation() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (conversationAdapter == null) return;

        conversationAdapter.setShowing(isShowing);
        if (layoutManager == null) return;
        Logger.i("memeryopt", "stopAvatarSvga----V2MessageFragment");
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);

            if (holder instanceof V2ConversationAdapter.CommonViewHolder) {
                ((V2ConversationAdapter.CommonViewHolder) holder).stopAvatarAnimation();
            }
        }
    }

    /**
     * Unregisters both the conversation change listener and the connection listener, so neither
     * keeps calling into views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (conversationChangeListener != null) {
            ConversationManager.getInstance().removeConversationChangeListener(conversationChangeListener);
        }
        ImSdkFacade.removeConversationListener(connectionListener);
    }

    /**
     * Pairs with lazyLoad, which sets ConversationManager active again.
     */
    @Override
    public void onPause() {
        super.onPause();
        ConversationManager.getInstance().setActive(false);
    }

    /**
     * Looks for the first type-0 item with unread messages whose laid-out view lies below the
     * current scrollY and scrolls by that view's y. A view at y 420 with scrollY 0, for example,
     * scrolls by 420 pixels. An item without a laid-out view counts as y 0 and is passed over.
     */
    @Subscriber(tag = "ScrollToUnread")
    public void onReceiveEvent(boolean arg) {
        if (conversationAdapter == null) return;

        if (recyclerView == null || recyclerView.getLayoutManager() == null) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstIndex = -1;
        for (int i = 0; i < conversationAdapter.getItemCount(); i++) {
            V2Conversation item = conversationAdapter.getItem(i);
            if (item == null || item.getType() != 0 || item.getUnreadCount() <= 0) continue;
            if (firstIndex < 0) firstIndex = i;

            int scrollY = recyclerView.getScrollY();
            View firstUnreadView = manager.findViewByPosition(i);
            int lastPosition = firstUnreadView != null ? (int) firstUnreadView.getY() : 0;
            if (scrollY >= lastPosition) continue;
            recyclerView.smoothScrollBy(0, lastPosition);
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscriber(tag = "ReceiveChange")
    public void receiveUserIntimacyRelationEvent(ReceiveChangeEventBean bean) {
        if (!TextUtils.isEmpty(bean.toId)) {
            ConversationManager.getInstance().setIntimacyRelation(bean.toId, bean.isAdd);
        }
    }

    @Subscriber(tag = "REFRESH_V2MESSAGE_LIST")
    public void refreshData(EventIsLike bean) {
        if (refreshLayout == null) {
            return;
        }
        if (listType == TYPE_C2C) {
            if (bean.status == 0) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConversationManager.getInstance().refreshC2CConversation(bean.getChatUserId());
                    }
                }, 1000);
            } else {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Subscriber(tag = "rising_star")
    public void showRisingStar(String key) {
        if (!LoginUserService.getInstance().isMale()) {
            if (presenter != null) {
                presenter.loadTomorrowStar(3);
            }
        }
    }

    @Subscriber(tag = "event_look_me")
    public void updateLookMe(String key) {
        ConversationManager.getInstance().clearCustomUnread("custom_look_me");
    }
}
