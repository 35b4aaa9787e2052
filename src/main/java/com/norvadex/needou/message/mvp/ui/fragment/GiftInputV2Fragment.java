package com.norvadex.needou.message.mvp.ui.fragment;

import app.core.util.text.DebugPrinter;
import com.jess.arms.mvp.IPresenter;
import app.combo.gift.timer.ComboGiftHelper;
import app.ui.dialog.reminder.ReminderDialog;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.adapter.PrivilegeGiftRecyclerAdapter;
import com.norvadex.needou.adapter.SealRecyclerAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.utils.VapUtilRv;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.KnapsackGiftUsePopup;
import com.norvadex.needou.message.mvp.ui.popup.LuckDrawPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.youth.banner.Banner;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements IPresenter {

    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData giftData);

        void onDismiss2();
    }

    public ProgressBar progressBar;
    public String extraType;
    public Banner bannerAdvert;
    public ConstraintLayout comboLayout;
    public TextView tvGold;
    public String giftArea;
    @Autowired(name = "face_url")
    public String faceUrl;
    public TextView tvGoldUnit;
    public View emptyView;
    public TextView tvTips;
    @Autowired(name = "isDarkMode")
    public boolean isDarkMode;
    public SurfaceView surfaceView;
    public Button btnSend;
    public VapUtilRv vapUtil;
    public SuperPopup superPopup;
    public TextView tvRecharge;
    public List<AdvertBean> adverts;
    public GiftRecyclerAdapter giftAdapter;
    @Autowired(name = "action")
    public int action;
    public TextView tvEmptyTips;
    public TextView tvBottomTips;
    public String conversationId;
    public TextView tvTitle;
    public KnapsackRecyclerAdapter knapsackAdapter;
    public TextView tvDescReward;
    public QMUIViewPager viewPager;
    public LuckDrawPopup luckDrawPopup;
    public GiftCallback giftCallback;
    public ImageView ivPhoto;
    public RewardLayoutUtil rewardLayoutUtil;
    @Autowired(name = "name")
    public String displayName;
    public ProgressBar loadingBar;
    public SealRecyclerAdapter sealAdapter;
    public RecyclerView rvGift;
    public int currentTab;
    public TextView tvNickName;
    public TextView tvPrivilegeDesc;
    public TextView headerTips;
    public View lineCombo;
    public RecyclerView rvBackpackGift;
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean enableGiftCombo;
    public String extraInfo;
    public KnapsackGiftUsePopup knapsackGiftUsePopup;
    @Autowired(name = "param_gift_id")
    public String paramGiftId;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public ComboButton comboButton;
    public ConstraintLayout contentLayout;
    public ConstraintLayout sendLayout;
    @Autowired(name = "type")
    public int giftType;
    public TextView tvGiftDesc;
    public LinearLayout llRechargeTips;
    public boolean isShowPanel;
    public SDKSlidingTabLayout sdkSlidingTabLayout;
    public int giftMode;
    public ReminderDialog reminderDialog;
    public LinearLayout bottomLayout;
    public TextView tvSendGiftNum;
    public PrivilegeGiftRecyclerAdapter privilegeAdapter;
    @Autowired(name = "id")
    public String targetId;
    @Autowired(name = "isOnlyGift")
    public boolean isOnlyGift;
    public RecyclerView rvComboGift;
    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;
    public final int requestGiftList;
    public final int requestBackpack;
    public final int requestPrivilege;
    public final int requestSeal;
    public final int requestBalance;
    public final int requestSendGift;
    public final int requestSendBackpack;
    public final int requestCombo;
    public final int requestAdvert;
    public final int requestLuckDraw;
    public final int requestUseBackpack;
    public final int requestSuperPopup;
    public final int requestVideoCall;
    public int pendingCode;
    public int noneCode;
    public List<GroupMember> selectedGroupMembers;
    public int mCurrentGiftNum;
    public List<GroupMember> groupMembers;
    public long lastSendTime;
    public boolean isSending;
    public long goldRemain;
    public long goldCost;
    public Runnable animRun;

    /**
     * The final request codes are assigned only here. The gift count starts at 1, and the send and
     * gold state starts at zero or false.
     */
    public GiftInputV2Fragment() {
        requestGiftList = 4;
        requestBackpack = 5;
        requestPrivilege = 6;
        requestSeal = 7;
        requestBalance = 8;
        requestSendGift = 9;
        requestSendBackpack = 10;
        requestCombo = 11;
        requestAdvert = 12;
        requestLuckDraw = 13;
        requestUseBackpack = 14;
        requestSuperPopup = 15;
        requestVideoCall = 20;
        pendingCode = 102;
        noneCode = 999;
        selectedGroupMembers = new ArrayList<>();
        mCurrentGiftNum = 1;
        groupMembers = new ArrayList<>();
        lastSendTime = 0L;
        isSending = false;
        goldRemain = 0L;
        goldCost = 0L;
        animRun = null;
    }

    // Handles a click on a backpack item according to its backpack type
    private void useBackpackItem(KnapsackGiftItem item) {
        // This runs before any type check, so the animation plays for every clicked item, even
        // ones that end up doing nothing.
        playGiftSvga(item.getSvgaUrl(), knapsackAdapter.selectedPosition);
        // Types 4 and 5 only open their URL, and do nothing when it is empty. Type 6 dispatches a
        // scheme, 7 shows a use popup or a tip, and 8 shows its description. Every other type goes
        // through the send check below.
        if (item.getBackpackType() != 4 && item.getBackpackType() != 5) {
            if (item.getBackpackType() == 6) {
                SchemeDispatcher.dispatch(getContext(), item.getUrl(), "", "backpack");
            } else if (item.getBackpackType() == 7) {
                // The use popup appears only when giftType is 0. Other gift types show just the
                // popup's tip text as a toast. Without dialog data, neither happens.
                if (giftType == 0) {
                    if (item.getDialogJsonDate() == null) {
                        return;
                    }
                    showGiftUsePopup(item.getPrizeId(), item.getDialogJsonDate());
                } else if (item.getDialogJsonDate() != null) {
                    showToast(item.getDialogJsonDate().getTips());
                }
            } else if (item.getBackpackType() == 8) {
                Toaster.show(DebugPrinter.format(item.getGiftDesc()));
            } else if (canSendGift(false, 1, 1, 106)) {
                comboButton.setActive(false);
                ComboGiftHelper.getInstance().onFinish();
                setGiftCount(1);
                // Type 1 leaves the send, combo and bottom layouts as they are. Every other type
                // hides the send and bottom layouts. The combo layout stays visible only when the
                // panel is shown and sending is not hidden.
                if (item.getBackpackType() != 1) {
                    if (!hideSendGift) {
                        if (isShowPanel) {
                            sendLayout.setVisibility(View.GONE);
                            comboLayout.setVisibility(View.VISIBLE);
                        } else {
                            sendLayout.setVisibility(View.GONE);
                            comboLayout.setVisibility(View.GONE);
                        }
                    } else {
                        comboLayout.setVisibility(View.GONE);
                        sendLayout.setVisibility(View.GONE);
                    }
                    bottomLayout.setVisibility(View.GONE);
                }
                // Selection is cleared on every path that passed the send check, type 1 included.
                knapsackAdapter.clearSelection();
            }
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            openUrl(item.getUrl());
        }
    }

    // Confirm click of the backpack gift use popup: follows the cursor's link type
    @SensorsDataInstrumented
    private void onGiftUseConfirmClick(KnapsackGiftItem.DialogJsonDate date, String giftId, View view) {
        // The popup is dismissed first for every cursor type. A null cursor therefore only
        // dismisses the popup and records the click.
        knapsackGiftUsePopup.dismiss();
        KnapsackGiftItem.DialogJsonDate.CursorDTOBean cursorDTO = date.getCursorDTO();
        if (cursorDTO != null) {
            if (cursorDTO.getType() == 1) {
                if (TextUtils.equals(cursorDTO.getLink(), "videoCall")) {
                    if (mPresenter != null) {
                        // The literal 20 equals requestVideoCall. If nothing is called because the
                        // presenter is null, the click is silently dropped.
                        mPresenter.startCall(20, targetId, "video", "c2c_call", "Backpack", "Backpack");
                    }
                } else {
                    SchemeDispatcher.dispatch(getContext(), cursorDTO.getLink(), cursorDTO.getData(), "ImChat");
                }
            } else if (cursorDTO.getType() == 2) {
                RouteNavigator.navigate(getContext(), cursorDTO.getLink(), "");
            } else if (cursorDTO.getType() == 3) {
                // The body always asks for one unit, shaped like {"userId": targetId, "nums": 1,
                // "giftId": giftId}, and is posted to the cursor's link.
                JsonObject object = new JsonObject();
                object.addProperty("userId", targetId);
                object.addProperty("nums", 1);
                object.addProperty("giftId", giftId);
                if (mPresenter != null) {
                    mPresenter.requestByUrl(cursorDTO.getLink(), object.toString());
                }
            }
        }
        // No branch returns early, so the click is tracked on every path.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBannerClick(int position) {
        // The position must be inside adverts. The type must be non-null, because a switch on a
        // null String throws NullPointerException. Types other than "1" and "2" are ignored.
        AdvertBean bean = adverts.get(position);
        String type = bean.getType();
        switch (type) {
            case "1":
                // Type "1" opens the advert URL in the in-app web page under its title. Type "2"
                // treats the URL as a scheme tagged "banner".
                ChatManagerHolder.getInstance().build("/app/web").withString("title", bean.getTitle())
                        .withString("url", bean.getUrl()).navigation(getContext());
                break;
            case "2":
                SchemeDispatcher.dispatch(getContext(), bean.getUrl(), "", "banner");
                break;
        }
    }
}
