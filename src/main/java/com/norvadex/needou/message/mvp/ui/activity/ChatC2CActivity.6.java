package com.norvadex.needou.message.mvp.ui.activity;

import app.storage.prefs.core.PreferenceHelper;
import core.base.util.helper.YQLogUtils;
import com.jess.arms.di.component.AppComponent;
import core.uikit.chat.module.ui.view.intimate.contract.IntimateView;
import core.uikit.chat.module.ui.view.bubble.callback.AiBubbleIconCallback;
import core.app.common.message.contract.view.ChatView;
import app.message.di.DaggerMessageComponent;
import app.db.dao.AiBubbleRecordDao;
import app.db.dao.MsgPlayHomeDressRecordDao;
import app.ui.voice.OnSingleClickListener;
import app.svga.player.IntimateSvgaView;
import app.svga.player.SvgaRequest;
import core.app.common.support.media.svga.YQSvgaManager;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.svga.drawable.SvgaDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.AiBubbleRecordEntity;
import com.norvadex.needou.commonsdk.db.entity.MsgPlayHomeDressRecordEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.IntimateGift;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.FreeGiftDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements ChatView, IntimateView {

    public LinearLayout chatBottomLayout;
    public UnreadCountTextView unreadCountView;
    public TextView reportTipsText;
    @Autowired(name = "user_id")
    public String userId;
    public Group bannerGroup;
    public ImageView iconImage;
    public SVGAImageView giftSvgaView;
    public ImageView bubbleImage;
    public boolean isBlocked;
    public Group advertGroup;
    public ChatLayout chatLayout;
    public FreeGiftDialog freeGiftDialog;
    @Autowired(name ="videoShowId")
    public String videoShowId;
    public SVGAImageView taskSvgaView;
    public ProgressBar progressBar;
    public ImageView aiBubbleIcon;
    @Autowired(name ="video_cover")
    public String videoCover;
    public int pendingCount = 0;
    public boolean hasLoaded = false;
    public AiBubbleIconCallback aiReplayCallback;


    @Override
    public void inject(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).activity(this).build().injectChatC2C(this);
    }

    public final void trackDailyHomeDressView() {

        if (presenter == null) {
            return;
        }

        // With no record, or a record from an earlier day in the default time zone, the request is
        // sent, so there is at most one request per peer per day.
        MsgPlayHomeDressRecordEntity dressRecord = MsgPlayHomeDressRecordDao.getInstance().find(userId, LoginUserService.getInstance().getId());
        if (dressRecord != null) {
            if (DateTimeUtil.isSameDay(dressRecord.playTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                return;
            }
        }

        MessagePresenter p = presenter;
        p.loadMsgHomePage(232, userId);
    }

    @Override
    public void showTipDialog(boolean reachTheLimit) {
        super.showTipDialog(reachTheLimit);
    }

    public final void updateTaskProgress(int progress, int progressMax) {

        // While the advert group is visible the banner is made INVISIBLE, not GONE, which keeps
        // the else branch below from showing it again. The type "-1" bean is put at index 0 so it
        // leads the list, and only when adverts exist and are due.
        if (advertGroup.getVisibility() == View.VISIBLE) {
            bannerGroup.setVisibility(View.INVISIBLE);
            List<AdvertBean> adverts = AppPrefs.getAdverts(this);
            if (adverts != null && adverts.size() > 0 && AppPrefs.isAdvertDue(this)) {
                AdvertBean bean = new AdvertBean();
                bean.setType("-1");
                adverts.add(0, bean);
                showBanner(adverts);
            }
        } else if (bannerGroup.getVisibility() == View.GONE) {
            bannerGroup.setVisibility(View.VISIBLE);
        }

        // The max is set before the progress update, so progress is measured against it.
        // showRedPacketDialog treats progress equal to this max as complete.
        progressBar.setMax(progressMax);
        // Parsing completes in a callback, so the animation may start after this method returns.
        // On error the view is left as it was.
        YQSvgaManager.getInstance().parse("task_redpacket.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                getSvgaView(ChatC2CActivity.this).setImageDrawable(drawable);
                getSvgaView(ChatC2CActivity.this).O00UOUYY00();
            }

            @Override
            public void onError() {

            }
        });
        updateMissionProgress(progress);
    }

    public final void showVoiceLimitPopup() {
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.tips_reminder);
        String message = "语音转文字已达到每日使用上限，如有疑问请联系客服~";
        popup.getMessageView().setText(message);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText("联系客服");

        popup.getCancelButton().setOnClickListener(v -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        popup.getConfirmButton().setOnClickListener(v -> {
            onServiceClicked(popup, v);
        });

        popup.showPopupWindow();
    }


    /**
     * 检查ai气泡
     */
    public final void checkAiBubble() {

        // Each check below returns early, so the bubble refreshes only when the switch is on and
        // it has not been shown to this peer today.
        if (!PreferenceHelper.getInstance().getBoolean("sp_ai_bubble_switch")) {
            YQLogUtils.YQLoggerD("ai bubble 开关关闭");
            return;
        }

        AiBubbleRecordEntity record = AiBubbleRecordDao.getInstance().find(userId, LoginUserService.getInstance().getId());
        if (record != null) {
            if (DataTimeUtils.isSameDay(record.lastShowTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                YQLogUtils.YQLoggerD("ai bubble 当前用户当天显示过");
                return;
            }
        }

        // pendingCount values 1 and 2 suppress the refresh. Any other value, including the initial
        // 0, triggers it.
        int status = pendingCount;
        if (status == 1 || status == 2) {
            YQLogUtils.YQLoggerD("ai bubble 正在请求中，或者已经请求成功");
        } else {
           aiReplayCallback.refresh(2);
        }
    }

    public final void showRedPacketDialog() {

        // A full bar opens the reward page. Otherwise the popup shows only a confirm button, which
        // just closes it.
        if (progressBar.getProgress() == progressBar.getMax()) {
            RouteNavigator.openRedPacketSimple(userId, getResString(R.string.task_complete_get_coin), "",
                    getResString(R.string.coins_have_been_deposited_into_the_account), getResString(R.string.gold));
        } else {
            MessagePopup popup = new MessagePopup(this);
            popup.getTitleView().setText(R.string.random_red_envelope);
            popup.getMessageView().setText(R.string.chat_red_envelope_tips);
            popup.getCancelButton().setVisibility(View.GONE);
            popup.getConfirmButton().setText(R.string.continue_chat);
            popup.getConfirmButton().setOnClickListener(v -> {
                popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            popup.showPopupWindow();
        }
    }


    /**
     * 检查亲密度礼物
     */
    public final void showIntimateGiftDialog() {
        SvgaRequest request = IntimateSvgaView.getInstance().getPendingItem();
        if (request != null && request.getExtra() instanceof IntimateGift) {
            IntimateGift gift = (IntimateGift) request.getExtra();

            // A pending gift for another peer is left queued and is not played here.
            if (!TextUtils.equals(userId, gift.getBoyUserId())) {
                return;
            }

            // Only a user who is not male gets the free gift dialog. playIfReady runs for both.
            if (!LoginUserService.getInstance().isMale()) {
                freeGiftDialog = new FreeGiftDialog(this, gift, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        getFreeGiftDialog(ChatC2CActivity.this).dismiss();
                        // The presenter can be gone by the time of the click. The gift is then not
                        // sent, but the dialog is still dismissed.
                        if (currentPresenterOf(ChatC2CActivity.this) != null) {
                            KnapsackGiftItem item = new KnapsackGiftItem();
                            item.setPrizeId(gift.getGiftId());
                            ((MessagePresenter) presenterOf(ChatC2CActivity.this)).sendKnapsackGift(10000, item, false,
                                    "",
                                    userId,
                                    1, gift.getBackpackId(),
                                    videoShowId, videoCover, userId);
                        }
                    }
                });
                freeGiftDialog.showPopupWindow();
            }
            IntimateSvgaView.getInstance().playIfReady();
        }
    }


    public final void showReportTips() {

        // The stored tips time plus 7 days (604,800,000 ms, which fits in an int before widening
        // to long) must have passed before the bottom report bar is shown. A missing key is only
        // safe if getLong returns a value in the past.
        long disableTo = PreferenceHelper.getInstance().getLong("sp_report_chat_tips") + (7 * 24 * 60 * 60 * 1000);

        if (DataTimeUtils.timestamp() > disableTo) {

            // 用户 10000 不显示举报提示
            if (!TextUtils.equals(userId, "10000")) {

                chatBottomLayout.setVisibility(View.VISIBLE);
            }
        }
        // The text and colours are set even when the bar stays hidden, so it is ready when it
        // later becomes visible.
        String tips = new StringBuilder()
                .append("一切以色情服务、刷单兼职、投资理财")
                .append("诱导私加联系方式(微信/QQ号/手机号)的行为均视为诈骗，请")
                .append("立即举报").toString();

        // The first span covers fixed offsets 3 to 17 of tips, so rewording the first sentence
        // moves the coloured range.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tips);

        //设置指定位置文字的颜色
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.read_dot_bg)), 3, 17,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The last four characters, the "立即举报" link text, are coloured. This follows the string
        // length, so it survives edits to the earlier text.
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.read_dot_bg)), stringBuilder.length() - 4, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        reportTipsText.setText(stringBuilder);

        chatLayout.getInputLayout().showRecommend();
    }
}
