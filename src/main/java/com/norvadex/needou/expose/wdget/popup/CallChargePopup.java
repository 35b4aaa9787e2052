/*
 * Builds a call-choice sheet with voice and video rows showing prices or earnings, an optional ad
 * banner and a chat VIP row. The constructor binds the views, fills the charge texts from
 * CallChargeData depending on whether the logged-in user is male, then reveals rows by callType.
 * Row taps forward to the CallChargeListener set through setOnClickCallListener and then dismiss
 * the popup. Banner taps route by advert type to a web page or to a scheme dispatch.
 */
package com.norvadex.needou.expose.wdget.popup;

import app.runtime.config.prefs.BeautyPrefs;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.MessageFormat;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CallChargePopup extends BasePopupWindow {
    public LinearLayout voiceCallLayout, videoCallLayout, videoCallBeginLayout;
    public TextView voiceCallTypeView, voiceCallChargeView, videoCallChargeBeginView;
    public LinearLayout downloadBeautyLayout, chatVipLayout;
    public TextView videoCallTypeView;
    public TextView videoCallChargeView;
    public TextView callCancelView;
    /**
     * Stays null until setOnClickCallListener is called; each handler checks it, so earlier taps
     * only dismiss or, on the chat VIP row, do nothing.
     */
    public CallChargeListener callListener;
    public LinearLayout bannerLayout;
    public Banner banner;

    public CallChargePopup(Context context, int callType, CallChargeData data, List<AdvertBean> bannerList) {
        super(context);

        setContentView(createPopupById(R.layout.popup_call_charge));

        voiceCallLayout = findViewById(R.id.layoutVoiceCall);
        videoCallBeginLayout = findViewById(R.id.layoutVideoCallBegin);
        voiceCallTypeView = findViewById(R.id.tvVoiceCallType);
        voiceCallChargeView = findViewById(R.id.tvVoiceCallCharge);
        videoCallChargeBeginView = findViewById(R.id.tvVideoCallChargeBegin);
        chatVipLayout = findViewById(R.id.ll_chatvip);
        downloadBeautyLayout = findViewById(R.id.layoutDownloadBeauty);

        videoCallLayout = findViewById(R.id.layoutVideoCall);
        videoCallTypeView = findViewById(R.id.tvVideoCallType);
        videoCallChargeView = findViewById(R.id.tvVideoCallCharge);
        callCancelView = findViewById(R.id.tvCallCancel);
        bannerLayout = findViewById(R.id.ll_banner);
        banner = findViewById(R.id.banner);

        // The begin row starts hidden and is shown only for a non-male user when video is offered
        // (callType 1 or 3).
        videoCallBeginLayout.setVisibility(View.GONE);

        // Banner setup runs only for a non-empty list; otherwise bannerLayout keeps the visibility
        // the layout gives it.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each banner item is an AdvertBean, so the loader casts the path object and
                    // loads its image.
                    GlideUtil.loadCenterImage(imageView, ((AdvertBean) path).getImg());
                }
            });
            // The listener indexes into the same list passed to update, so position maps directly
            // onto bannerList.
            banner.setOnBannerListener(position -> onBannerClick(bannerList, position));
            banner.stopAutoPlay();
            bannerLayout.setVisibility(View.VISIBLE);
            //设置Banner图片集合
            banner.update(bannerList);

            // This dismiss listener is registered only when there is a banner, and it halts banner
            // playback when the popup closes.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    banner.stopAutoPlay();
                }
            });
        }


        // Male users see what a call costs, while others see what they would earn or how many
        // invites remain today.
        if (LoginUserService.getInstance().isMale()) {
            // 判断用户新用户减半字段
            if (null != data.getNewUserVoicePrice() && data.getNewUserVoicePrice() > 0) {
                SpanUtils.with(voiceCallChargeView)
                        .append("原价" + data.getVoicePrice() + "金币")
                        .setForegroundColor(Color.parseColor("#AAAAAA"))
                        .setStrikethrough()
                        .append("  " + data.getNewUserVoicePrice() + "金币/分钟(新用户半价)")
                        .setForegroundColor(Color.parseColor("#3C70FF"))
                        .create();
            } else {
                voiceCallChargeView.setText(MessageFormat.format(getContext().getString(R.string.call_charge), data.getVoicePrice()));
            }
        } else {
            if (null != data.getNewUserVoicePrice() && data.getNewUserVoicePrice() > 0) {
                // Non-male users whose counterpart gets the new-user rate see that rate as their
                // earnings, in the highlight colour.
                voiceCallChargeView.setText("收益" + data.getNewUserVoicePrice() + "积分/分钟(对方新用户半价)");
                voiceCallChargeView.setTextColor(Color.parseColor("#3C70FF"));
            } else {
                // Here today_has_times is filled with the invite count rather than a price.
                voiceCallChargeView.setText(MessageFormat.format(getContext().getString(R.string.today_has_times), data.getInviteVideoCount()));
            }
        }
        // Runs after the gender branches, so a matching voiceCallText replaces whatever text was
        // set above. voiceCallText must be non-null, since equals is called on it.
        if (data.getVoiceCallText().equals("免费"))
            voiceCallChargeView.setText("免费");
        // A free video call overrides every price and earnings text for the main video row, and
        // the begin row text is left as the layout defines it.
        if (data.isCanFreeVideoCall()) {
            videoCallChargeView.setText("（" + context.getString(R.string.free) + "）");
        } else {
            if (LoginUserService.getInstance().isMale()) {
                // 判断用户新用户减半字段
                if (null != data.getNewUserVideoPrice() && data.getNewUserVideoPrice() > 0) {
                    SpanUtils.with(videoCallChargeView)
                            .append("原价" + data.getVideoPrice() + "金币")
                            .setForegroundColor(Color.parseColor("#AAAAAA"))
                            .setStrikethrough()
                            .append("  " + data.getNewUserVideoPrice() + "金币/分钟(新用户半价)")
                            .setForegroundColor(Color.parseColor("#3C70FF"))
                            .create();
                } else {
                    videoCallChargeView.setText(MessageFormat.format(getContext().getString(R.string.call_charge), data.getVideoPrice()));
                }
            } else {
                if (null != data.getNewUserVideoPrice() && data.getNewUserVideoPrice() > 0) {
                    // Both video texts get the same earnings line, because a non-male user sees
                    // the begin row as well as the main row.
                    videoCallChargeBeginView.setText("收益" + data.getNewUserVideoPrice() + "积分/分钟(对方新用户半价)");
                    videoCallChargeView.setText("收益" + data.getNewUserVideoPrice() + "积分/分钟(对方新用户半价)");
                    videoCallChargeBeginView.setTextColor(Color.parseColor("#3C70FF"));
                    videoCallChargeView.setTextColor(Color.parseColor("#3C70FF"));
                } else {
                    // new_call_income takes two arguments: the video price and the day's call
                    // count.
                    videoCallChargeBeginView.setText(MessageFormat.format(getContext().getString(R.string.new_call_income), data.getVideoPrice(), data.getDayCallCount()));
                    videoCallChargeView.setText(MessageFormat.format(getContext().getString(R.string.today_has_times), data.getInviteVideoCount()));
                }
            }
        }

        // callType 1 shows both rows, 2 only the voice row and 3 only the video row; any other
        // value reveals neither.
        if (callType == 1 || callType == 2) {
            voiceCallLayout.setVisibility(View.VISIBLE);
            if (LoginUserService.getInstance().isMale()) {
                voiceCallTypeView.setText(R.string.voice_call);
            } else {
                voiceCallTypeView.setText(R.string.invite_voice_call);
            }
        }
        if (callType == 1 || callType == 3) {
            videoCallLayout.setVisibility(View.VISIBLE);
            if (LoginUserService.getInstance().isMale()) {
                videoCallTypeView.setText(R.string.video_call);
            } else {
                // Non-male users also get the begin row, whose tap reports the begin flag as true.
                videoCallBeginLayout.setVisibility(View.VISIBLE);
                videoCallTypeView.setText(R.string.send_mine_video_show);
            }

            if (LoginUserService.getInstance().isMale() || BeautyPrefs.isBeautyReady(getContext())) {
                downloadBeautyLayout.setVisibility(View.GONE);
            } else {
                downloadBeautyLayout.setVisibility(View.GONE);
            }
        }

        // Listeners are attached whatever callType is, and rows that stay hidden simply receive no
        // taps.
        downloadBeautyLayout.setOnClickListener(this::onDownloadBeautyClick);
        voiceCallLayout.setOnClickListener(view -> onVoiceCallClick(data, view));

        chatVipLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (callListener != null) {
                    callListener.onChatVipClick();
                }
            }
        });

        videoCallLayout.setOnClickListener(view -> onVideoCallLayoutClick(data, view));

        videoCallBeginLayout.setOnClickListener(view -> onVideoCallBeginClick(data, view));

        callCancelView.setOnClickListener(this::onCallCancelClick);
    }

    @SensorsDataInstrumented
    private void onVoiceCallClick(CallChargeData data, View view) {
        if (callListener != null) {
            // Passes whether voice calls are allowed, leaving the decision to the listener; the
            // popup closes either way.
            callListener.onVoiceCall(data.isCanVoiceCall());
        }

        dismiss();
        // Each instrumented handler reports the click to the analytics helper as its last step.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBannerClick(List<AdvertBean> bannerList, int position) {
        AdvertBean advertBean = bannerList.get(position);
        // Type "1" opens the URL in a web page titled by the advert, and type "2" dispatches it as
        // a scheme with the messageBanner source. Any other type is ignored, and the popup stays
        // open.
        switch (advertBean.getType()) {
            case "1": {
                RouteNavigator.openWebUrl(getContext(), advertBean.getUrl(), advertBean.getTitle().toString());
                break;
            }
            case "2": {
//                通过进入跳转地址
                SchemeDispatcher.dispatch(getContext(), advertBean.getUrl(), "", "messageBanner");

                break;
            }
        }

    }

    @SensorsDataInstrumented
    private void onVideoCallBeginClick(CallChargeData data, View view) {
        if (callListener != null) {
            // The third argument true marks a tap on the begin row, where the main video row below
            // passes false.
            callListener.onVideoCall(data.isCanFreeVideoCall(), data.isCanVideoCall(), true);
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVideoCallLayoutClick(CallChargeData data, View view) {
        if (callListener != null) {
            callListener.onVideoCall(data.isCanFreeVideoCall(), data.isCanVideoCall(), false);
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCallCancelClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDownloadBeautyClick(View view) {
        RouteNavigator.openBeautySetOrBusy(getContext());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void hideChatVip(boolean hideChatVip) {
        chatVipLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener, and passing null makes row taps plain dismissals.
     */
    public void setOnClickCallListener(CallChargeListener listener) {
        callListener = listener;
    }

    /**
     * Receives row taps before the popup dismisses, with each flag taken straight from
     * CallChargeData.
     */
    public interface CallChargeListener {
        void onVoiceCall(boolean isCanVoiceCall);

        void onVideoCall(boolean isFreeVideo, boolean isCanVideoCall, boolean isBeginVideoCall);

        void onChatVipClick();
    }
}
