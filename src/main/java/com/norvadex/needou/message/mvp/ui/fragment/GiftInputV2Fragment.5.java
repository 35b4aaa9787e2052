package com.norvadex.needou.message.mvp.ui.fragment;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.VapUtilRv;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.KnapsackGiftUsePopup;
import com.norvadex.needou.message.mvp.ui.popup.LuckDrawPopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.zhangyf.gift.bean.SendGiftBean;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.lib.base.mvp.view.IView;
import app.combo.gift.timer.ComboGiftHelper;
import app.runtime.config.prefs.AppPrefs;
import app.svga.player.SvgaParserUtils;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements IView {

    public ProgressBar loadingProgress;
    public String conversationId;
    public ConstraintLayout contentLayout;
    public String extraInfo;
    public View emptyView;

    @Autowired(name = "isDarkMode")
    public boolean darkMode;

    public SurfaceView animationView;
    public Button sendButton;
    public List<AdvertBean> adverts;
    public GiftRecyclerAdapter giftAdapter;
    public TextView goldText;
    public String fromType;
    public QMUIViewPager viewPager;
    public LuckDrawPopup luckDrawPopup;
    public RewardLayoutUtil rewardLayoutUtil;
    public RecyclerView giftRecycler;

    @Autowired(name = "enableGiftCombo", required = true)
    public boolean comboEnabled;

    public KnapsackGiftUsePopup knapsackUsePopup;
    public ComboButton comboButton;
    public ConstraintLayout bottomLayout;

    @Autowired(name = "type")
    public int giftType;

    public TextView emptyHint;
    public LinearLayout bottomBar;
    public TextView descView;

    @Autowired(name = "id")
    public String targetId;

    public final int noneCode;
    public final int pendingCode;
    public final int remainedCode;
    public final int requestVapCode;
    public final int requestSvgaCode;
    public final int requestPriceCode;
    public final int requestComboCode;
    public final int requestBalanceCode;
    public final int requestPrivateCode;
    public final int requestRetryCode;
    public final int requestGroupCode;
    public final int requestTargetCode;
    public int currentTab;
    public int currentPage;

    public List<GroupMember> groupMembers;

    public List<GroupMember> selectedMembers;
    /**
     * This holds the pending VAP preview task so that a later tap can cancel it before it runs.
     */
    public Runnable collapseRunnable;


    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData data);

        void onDismiss();
    }

    /**
     * Each call builds a new adapter and wires both click paths. It loads the cached gift list for
     * the current giftType, filters it, restores the scroll position to the selected gift, and
     * wraps everything in a new RecyclerView.
     */
    public final RecyclerView getGiftRecyclerView() {
        giftAdapter = new GiftRecyclerAdapter(darkMode);
        giftAdapter.setOnItemClickListener(new GiftRecyclerAdapter.OnGiftClickListener() {
            @Override
            public void onGiftSelected(GiftItem gift) {
                // The send stops here when the cost check fails, before the recipient checks and
                // before any balance change.
                if (!checkGiftCostFor(GiftInputV2Fragment.this, gift.getPrice(), 1, 1, 106)) return;
                if (isGiftAffordableFor(GiftInputV2Fragment.this, gift)) {
                    // 检查是否有接受人
                    if (selectedMembers == null || selectedMembers.size() == 0) {
                        showToast(getResString(R.string.tips_select_give_some_one));
                        return;
                    }
                    // For a group send (giftType above 0) with every member selected, the
                    // selection is reset and nothing is sent or charged, since this check runs
                    // before the balance is reduced.
                    if (giftType > 0 && selectedMembers.size() >= groupMembers.size()) {
                        resetSelectionFor(GiftInputV2Fragment.this);
                        return;
                    }
                    // The elapsed amount is taken off the remaining balance before any message
                    // goes out. The label clamps a negative result to 0, so a remaining value of
                    // -20 shows as "0".
                    decreaseRemainingMs(GiftInputV2Fragment.this, getElapsedMs(GiftInputV2Fragment.this));
                    getGoldNumView(GiftInputV2Fragment.this).setText(MessageFormat.format("{0}",
                            getRemainingMs(GiftInputV2Fragment.this) >= 0 ? getRemainingMs(GiftInputV2Fragment.this) : 0L));
                    // Combo mode needs exactly one recipient. The first tap commits the adapter
                    // selection and starts the combo. Later taps, once the selection is committed,
                    // only refresh the combo data and bump the counter.
                    if (comboEnabled && selectedMembers.size() == 1) {
                        getComboButton(GiftInputV2Fragment.this).setAutoResetEnabled(comboEnabled);
                        if (!getGiftAdapter(GiftInputV2Fragment.this).isCommitted()) {
                            getGiftAdapter(GiftInputV2Fragment.this).commitSelection();
                            CustomMsgGiftData data = buildGiftData(selectedMembers.get(0));
                            ComboGiftHelper.getInstance().setComboGiftData(data);
                            ComboGiftHelper.getInstance().startCombo();
                        } else {
                            CustomMsgGiftData data = buildGiftData(selectedMembers.get(0));
                            ComboGiftHelper.getInstance().setComboGiftData(data);
                            ComboGiftHelper.getInstance().incrementCombo();
                            ComboGiftHelper.getInstance().onCombo();
                        }
                    } else {
                        // With several recipients, or with combo off, the selection is committed
                        // on every tap and no combo is started.
                        getGiftAdapter(GiftInputV2Fragment.this).commitSelection();
                        getComboButton(GiftInputV2Fragment.this).setAutoResetEnabled(comboEnabled);
                    }
                    // Black box gifts are handed to the presenter, not shown locally
                    if (TextUtils.equals(gift.getId(), "5555") || TextUtils.equals(gift.getId(), "5556")) {
                        if (giftType > 0 && selectedMembers.size() >= groupMembers.size()) {
                            showToast(getResString(R.string.black_box_not_support_all));
                            return;
                        }
                        // Each selected member gets its own custom message. Their user ids are
                        // then passed together in a single presenter call, with an empty target id
                        // outside group mode. The messages are sent even when no presenter is
                        // available.
                        List<String> categoryNameList = new ArrayList<>();
                        for (GroupMember member : selectedMembers) {
                            categoryNameList.add(member.userId);
                            CustomMsgGiftData data = buildGiftData(member);
                            sendCustomGiftMessage(data);
                        }
                        if (obtainPresenter(GiftInputV2Fragment.this) != null) {
                            ((MainPresenter) currentPresenter(GiftInputV2Fragment.this)).giveBlackBox3(11,
                                    TextUtils.equals(gift.getId(), "5555") ? 1 : 2, giftType > 0 ? targetId : "",
                                    categoryNameList, getSendCount(GiftInputV2Fragment.this));
                        }
                        return;
                    }


                    // Type 2 gifts join the recipient ids with commas, so members "a" and "b"
                    // become "a,b". They are sent in one presenter request, with the count passed
                    // as a string.
                    if (gift.getGiftType() == 2) {
                        StringBuilder sb = new StringBuilder();
                        for (GroupMember member : selectedMembers) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(member.userId);
                            CustomMsgGiftData data = buildGiftData(member);
                            sendCustomGiftMessage(data);
                        }
                        if (fetchPresenter(GiftInputV2Fragment.this) != null) {
                            ComboGiftHelper.getInstance().startCombo();
                            sendGiftItemFor(GiftInputV2Fragment.this, gift, getSendCount(GiftInputV2Fragment.this));
                            ((MainPresenter) presenterOf(GiftInputV2Fragment.this)).sendGift(13, gift.getUrl(),
                                    giftType > 0 ? targetId : "", sb.toString(),
                                    getSendCount(GiftInputV2Fragment.this) + "", gift.getId(), conversationId,
                                    fromType, extraInfo);
                        }
                        return;
                    }

                    // Every other gift sends one message per member. When a reward layout exists,
                    // a banner is also queued for each member with a 5000 ms display time.
                    for (GroupMember member : selectedMembers) {
                        CustomMsgGiftData data = buildGiftData(member);
                        if (getRewardLayout(GiftInputV2Fragment.this) != null) {
                            SendGiftBean dataBean = new SendGiftBean(data.getFrom_account(), data.gift_id,
                                    data.getSenderName(), data.giftName, data.url, 5000L);
                            dataBean.setTheSendGiftSize(data.getTheSendGiftSize());
                            getRewardLayout(GiftInputV2Fragment.this).addGift(dataBean);
                        }
                        sendGiftMessage(data);
                    }
                }
            }


            @Override
            public void onGiftClick(GiftItem gift, int position) {
                // Tapping an item shows the gift's description and animation only when it is
                // affordable, and then may start a preview.
                boolean buyYet = false;
                buyYet = isGiftAffordableFor(GiftInputV2Fragment.this, gift);
                if (gift != null && buyYet) {
                    playGiftAnimationFor(GiftInputV2Fragment.this, gift.getTitle(), gift.getGiftDesc(),
                            getSendCount(GiftInputV2Fragment.this), gift.getIntimacyVal(), gift.getIntimacyReta());
                }

                // A preview switch value of 0 turns off all previews. The affordable-gift
                // animation above still runs.
                if (AppPrefs.getGiftPreviewSwitch(requireContext()) == 0) {
                    return;
                }
                if (TextUtils.isEmpty(gift.getSvgaUrl())) {
                    return;
                }
                // This cancels a preview still waiting on its 200 ms delay, so a quick second tap
                // does not play the earlier gift's preview.
                if (collapseRunnable != null) {
                    ThreadUtils.INSTANCE.removeCallbacks(collapseRunnable);
                    collapseRunnable = null;
                }
                // MP4 previews play through VAP on a surface, others through SVGA
                if (StringUtils.isMp4(gift.getSvgaUrl())) {
                    ThreadUtils.INSTANCE.runOnUiThread((collapseRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The item may have scrolled off screen during the delay. In that case
                            // no view is found and the preview is skipped.
                            View view = getListRecycler(GiftInputV2Fragment.this).getLayoutManager()
                                    .findViewByPosition(position);
                            if (view == null) return;
                            RecyclerView.ViewHolder viewHolder = getListRecycler(GiftInputV2Fragment.this)
                                    .getChildViewHolder(view);
                            if (viewHolder instanceof GiftRecyclerAdapter.ViewHolder) {
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.GONE);
                                // The previous VAP player is detached from the lifecycle and
                                // destroyed before a new one is made, so only one player observes
                                // the fragment at a time.
                                if (getVapUtil(GiftInputV2Fragment.this) != null) {
                                    getLifecycle().removeObserver(getVapUtil(GiftInputV2Fragment.this));
                                    getVapUtil(GiftInputV2Fragment.this).clear();
                                    getVapUtil(GiftInputV2Fragment.this).onDestory();
                                    setVapUtil(GiftInputV2Fragment.this, null);
                                }
                                // This empties the container of the old surface so the stale
                                // SurfaceView does not stay attached.
                                if (animationView != null && animationView.getParent() != null) {
                                    ((ViewGroup) animationView.getParent()).removeAllViews();
                                }
                                // A fresh player and surface are created for each preview and fill
                                // the item's surface container.
                                setVapUtil(GiftInputV2Fragment.this, new VapUtilRv());
                                animationView = new SurfaceView(getContext());
                                FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                animationView.setLayoutParams(surfaceParams);

                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.removeAllViews();
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.addView(animationView);

                                getVapUtil(GiftInputV2Fragment.this).init(animationView, getContext());
                                getLifecycle().addObserver(getVapUtil(GiftInputV2Fragment.this));
                                getVapUtil(GiftInputV2Fragment.this).setPlayListener(new VapUtilRv.PlayListener() {
                                    @Override
                                    public void beginPlay() {
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.GONE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.setVisibility(View.VISIBLE);
                                    }

                                    // On a playback error, the static preview image is shown again
                                    // in place of the surface.
                                    @Override
                                    public void error(@NonNull String path) {
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.setVisibility(View.GONE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.VISIBLE);
                                    }
                                });
                                // The cache file name is taken from the preview URL, so repeated
                                // taps on the same gift reuse the same name.
                                getVapUtil(GiftInputV2Fragment.this).putAnim(new VapVideoInfo(
                                        getVapUtil(GiftInputV2Fragment.this).urlGetFileName(gift.getSvgaUrl()),
                                        null, gift.getSvgaUrl(), 1, 1));
                            }
                        }
                    }), 200L);
                } else {
                    // Decoding is asynchronous, so the item view is looked up again only once
                    // decoding completes.
                    SvgaParserUtils.getInstance().decodeFromUrl(gift.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity f) {
                            View view = getListRecycler(GiftInputV2Fragment.this).getLayoutManager()
                                    .findViewByPosition(position);
                            if (view == null) return;
                            RecyclerView.ViewHolder viewHolder = getListRecycler(GiftInputV2Fragment.this)
                                    .getChildViewHolder(view);
                            if (viewHolder instanceof GiftRecyclerAdapter.ViewHolder) {
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.GONE);
                                // The SVGA preview plays a single loop. When it finishes, it is
                                // hidden, stopped and cleared, and the static image comes back.
                                SvgaDrawable drawable = new SvgaDrawable(f);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setLoops(1);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setVisibility(View.VISIBLE);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setImageDrawable(drawable);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.startAnimation();
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setCallback(new SvgaCallback() {
                                    @Override
                                    public void onFinished() {
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setVisibility(View.GONE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.VISIBLE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.stopAnimation();
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.clear();
                                    }

                                    @Override
                                    public void onRepeat() {
                                    }

                                    @Override
                                    public void onPause() {
                                    }

                                    @Override
                                    public void onStep(int frame, double percentage) {

                                    }
                                });
                            }
                        }

                        // On a decode failure, the static image is simply left in place.
                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });

        // The list comes from preferences keyed by giftType, so group and private panels can show
        // different gifts.
        List<GiftItem> datas = filterGiftItems(AppPrefs.getGiftList(mContext, giftType));
        giftAdapter.setGifts(datas);
        scrollToSelectedGift();

        return createGiftRecyclerView(giftAdapter);
    }
}
