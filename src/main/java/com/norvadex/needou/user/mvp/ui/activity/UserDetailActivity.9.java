package com.norvadex.needou.user.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.popup.LeftRightButtonPop;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.MessageThreeButtonPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.popup.MoreInfoDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

import app.common.util.log.Logger;
import app.tracking.events.ErrorReporter;
import app.module.common.contract.user.view.UserInfoView;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;
import app.svga.player.SvgaParserUtils;
import app.call.beautyoverlay.MediaPlayerController;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.svga.drawable.SvgaDynamicItem;
import app.svga.drawable.SvgaEffectDrawable;
import app.widget.banner.listener.BannerPageListener;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public ActivityUserDetailBinding binding;

    //个人详情
    public UserDetailsInfoBean userDetails;

    public boolean flagShown = false;
    public boolean isGroupAdmin = false;
    public boolean canFreeVideoCall = false;

    public final List<GiftNewBean> giftList = new ArrayList<>();
    public Integer moreInfoValue;
    public String callTag;
    public String userId;
    public String userName;

    //自己的还是查询的
    public boolean isOwnProfile = true;
    public int giftCount;
    //礼物列表
    public ArrayList<GiftItem> giftItems;

    public String shareText;

    public BannerPageListener bannerPageListener;

    public int giftWallType;

    public UserSealBean userSeal;

    public IMProvider imProvider;
    public YiQiBaseDialogFragment<?> dialogFragment2;

    @Override
    public void initData(@Nullable Bundle bundle) {
        callTag = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("action");
        String pageFrom = getIntent().getStringExtra("pageFrom");

        MediaPlayerController.getInstance().enableSecondaryLoop(-1);

        // A missing or empty user_id means the viewer's own profile; the logged-in id is then used
        // for every load below.
        if (TextUtils.isEmpty(userId)) {
            isOwnProfile = true;
            userId = LoginUserService.getInstance().getId();
        } else {
            // An explicit id equal to the logged-in id still counts as the viewer's own profile.
            isOwnProfile = TextUtils.equals(userId, LoginUserService.getInstance().getId());
        }

        initView();
        initListener();

        if (presenter != null) {
            presenter.loadUserData(406, userId);
            presenter.loadGuard(302, userId);

            // Call charges are only loaded for someone else's profile.
            if (!isOwnProfile) {
                presenter.loadCallCharge(405, 400, userId, 18);
            }
        }

        ErrorReporter.trackUserPageVisit(getApplicationContext(), userId, pageFrom);
        imProvider = ProviderRouter.getImProvider(this);

        // 资料未完善时提示，男用户每天最多提示一次
        if (!isOwnProfile &&  LoginUserService.getInstance().getCompleteProgress() != 100) {
            if(LoginUserService.getInstance().isMale()) {
                long timestamp = SPHelper.getLongSF(this,"showCompleteTipsDialogTime");
                // Same day or flag set leaves this branch empty, so no tip is shown.
                if (DataTimeUtils.isSameDay(timestamp, System.currentTimeMillis(), TimeZone.getDefault())
                        || SPHelper.getBooleanSF(this,"showCompleteTipsDialog",false)) { // 判断是否为同一天的时间戳
                } else {
                    showCompleteTipsDialog();
                }
            }else {
                showCompleteTipsDialog();
            }
        }
        ErrorReporter.trackPageView(UserDetailActivity.this, "个人主页");

        if (presenter != null) {
            presenter.loadIntimacy(1006);
        }
        presenter.loadGiftWall(true, 0, userId, "", giftWallType, 1, 10);
    }


    public final void playSvgaEffects() {
        // Both effects read userDetails, so nothing runs, not even the banner stop, until details
        // have loaded.
        if (userDetails == null) {
            return;
        }

        stopBannerMedia();

        // The car effect needs both a URL and a key. The key names the slot the greeting text is
        // drawn into.
        if (userDetails.getCarInfo() != null && !TextUtils.isEmpty(userDetails.getCarInfo().getSvgaUrl()) && !TextUtils.isEmpty(userDetails.getCarInfo().getSvgaKey())) {
            SvgaParserUtils.getInstance().decodeWithCache(userDetails.getCarInfo().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        TextPaint textPaint = new TextPaint();
                        // An empty font color falls back to white. A malformed color makes
                        // parseColor throw, which the catch below swallows, so the car effect is
                        // skipped.
                        textPaint.setColor(TextUtils.isEmpty(userDetails.getCarInfo().getFontColor()) ? Color.parseColor("#ffffff") : Color.parseColor(userDetails.getCarInfo().getFontColor()));
                        textPaint.setTextSize(18.0f);

                        SvgaDynamicItem dynamicItem = new SvgaDynamicItem();

                        // Text has the form "<first part of nickname>乘着[<car name>]来了".
                        String nickName = StringUtils.getFirstStr(userDetails.getNickname(), 4) + "乘着[" + userDetails.getCarInfo().getName() + "]来了";
                        // Laid out centered in a 320 px wide box, so longer text wraps onto more
                        // lines. The 18.0f size above is in raw pixels, since TextPaint takes
                        // pixels.
                        StaticLayout staticLayout = new StaticLayout(nickName, 0, nickName.length(), textPaint, 320, Layout.Alignment.ALIGN_CENTER, 0.0f, 0.0f, false);

                        dynamicItem.setDynamicText(staticLayout, userDetails.getCarInfo().getSvgaKey());

                        SvgaEffectDrawable drawable = new SvgaEffectDrawable(videoItem, dynamicItem);
                        binding.svgaIv.setVisibility(View.VISIBLE);
                        binding.svgaIv.setImageDrawable(drawable);
                        // The car effect plays once. The dress-up effect below sets no loop count,
                        // so it keeps the view's own setting.
                        binding.svgaIv.setLoops(1);
                        binding.svgaIv.O00UOUYY00();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError() {
                }
            });
        }

        Logger.log("UserDetailActivity", "播放svga " + userDetails.getHomeDressUp());
        if (userDetails.getHomeDressUp() != null && !TextUtils.isEmpty(userDetails.getHomeDressUp().getSvgaUrl())) {
            Logger.log("UserDetailActivity", "播放svga " + userDetails.getHomeDressUp().toString());

            // The dress-up decode starts 1000 ms later. It reads userDetails when it runs, not
            // when it was scheduled.
            ThreadUtils.YU0UOY(new Runnable() {
                @Override
                public void run() {
                    SvgaParserUtils.getInstance().decodeWithCache(userDetails.getHomeDressUp().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(final SVGAVideoEntity svgaVideoEntity) {
                            try {
                                SvgaDynamicItem dynamicItem = new SvgaDynamicItem();
                                SvgaEffectDrawable drawable = new SvgaEffectDrawable(svgaVideoEntity, dynamicItem);
                                binding.svgaIv2.setVisibility(View.VISIBLE);
                                binding.svgaIv2.setImageDrawable(drawable);
                                binding.svgaIv2.O00UOUYY00();
                                Logger.log("UserDetailActivity", "播放svga onComplete");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.log("UserDetailActivity", "播放svga Exception");
                            }
                        }

                        @Override
                        public void onError() {
                            Logger.log("UserDetailActivity", "播放svga onError");
                        }
                    });
                }
            }, 1000L);

        }

        // Runs right away, before either asynchronous decode has finished.
        updateEffectVisibility();
    }

    public final void showGiftCountText(ArrayList<GiftItem> giftItems) {
        // A null list leaves the title as it was.
        if (giftItems == null) {
            return;
        }
        // Only the count is shown in the accent color. For example, own profile, giftCount 3 and
        // 10 items gives "点亮的礼物（3/10)".
        SpanUtils.with(binding.layoutUserInfo.tvGiftTitle)
                .Y0UOY(isOwnProfile ? "点亮的礼物（" : "我们一起点亮的礼物（")
                .OOYUUUU0(ContextCompat.getColor(this, R.color.color_333333))
                .Y0UOY(giftCount + "")
                .OOYUUUU0(ContextCompat.getColor(this, R.color.color_ff46d2))
                .Y0UOY("/" + giftItems.size() + ")")
                .OOYUUUU0(ContextCompat.getColor(this, R.color.color_333333))
                .YUYO0UYU();
    }

    /*微信 - 弹窗*/
    public final void showWechatInfoPopup(UserWeChatInfo userInfo) {
        // Confirm and close dismiss the popup on click; the rule link leaves it open.
        QuickPopupConfig config = new QuickPopupConfig()
                .withClick(R.id.btnConfirm, view -> onGiftItemClick(userInfo, view), true)
                .withClick(R.id.tvRule, view -> onAddFriendClick(view))
                .withClick(R.id.ivClose, view -> SensorsDataAutoTrackHelper.trackViewOnClick(view), true)
                .gravity(Gravity.BOTTOM);
        QuickPopup popup = QuickPopupBuilder.with(UserDetailActivity.this)
                .contentView(userInfo.getType() == 1 ? R.layout.popup_wechat_unlock : R.layout.popup_wechat_lock)
                .config(config)
                .build();
        // Views are bound once the popup is shown, so the inflated content is available.
        popup.setOnPopupWindowShowListener(() -> {
            bindWechatPopup(popup, userInfo);
        }).showPopupWindow();
    }

    /**
     * Only id, image, price and title are copied; classId is always reset to empty and price is
     * stored as a string.
     */
    public final GiftItem copyGiftItem(GiftItem original) {
        GiftItem copy = new GiftItem();
        copy.setClassId("");
        copy.setId(original.getId());
        copy.setImg(original.getImg());
        copy.setPrice(String.valueOf(original.getPrice()));
        copy.setTitle(original.getTitle());
        return copy;
    }

    /**
     * The view has no text or layout params yet; the caller adds them.
     */
    public final TextView createTagView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#777777"));
        textView.setBackgroundResource(R.drawable.shape_user_item_more_bg);
        return textView;
    }

    public final void showWechatAuthDialog() {
        // 数据为空时重新查询
        if (userDetails == null) {
            presenter.loadUserDetails(userId, userName);
            return;
        }
        // Status 0 or 3 falls through to the "go authenticate" popup. Any other status gets the
        // manage popup with change and delete actions.
        if (userDetails.getIntimacyWeixinAuthStatus() != 0 && userDetails.getIntimacyWeixinAuthStatus() != 3) {

            MessageThreeButtonPopup messagePopup = new MessageThreeButtonPopup(this);
            messagePopup.getTitleView().setText("我的微信号");
            messagePopup.getMessageView().setText("认证微信号之后，15天内不能更换/删除，亲密度达到" + userDetails.getIntimacyUnlockNumber() + "以上的好友可以查看你的微信号");
            messagePopup.getConfirmButton().setText("更换微信号");
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Status is read at click time. Status 2, pending review, shows a toast and
                    // keeps the popup open.
                    if (userDetails.getIntimacyWeixinAuthStatus() == 2) {
                        showToast("正在审核，请勿重复提交");
                    } else {
                        RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT, "");
                        messagePopup.dismiss();
                    }
                }
            });
            messagePopup.getCancelButton().setText("取消");
            // Style 0 is Typeface.NORMAL, which clears any bold set by the popup layout.
            messagePopup.getCancelButton().setTypeface(null, 0);
            messagePopup.getCancelButton().setBackground(getDrawable(R.drawable.bg_stoke_cl9));
            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });

            messagePopup.getDeleteButton().setText("删除微信号");
            messagePopup.getDeleteButton().setTypeface(null, 0);
            messagePopup.getDeleteButton().setBackground(getDrawable(R.drawable.bg_stoke_color_theme));
            messagePopup.getDeleteButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {

                    LeftRightButtonPop duplicateSearch = new LeftRightButtonPop(UserDetailActivity.this);
                    duplicateSearch.getTitleText().setText("确定删除微信号吗？");
                    duplicateSearch.getMessageText().setText("1、删除微信号之后，别人不能再看到你资料页的微信号：\n2、删除微信号之后，15天内不能再次申请认证：\n3、如果你只想更换微信号，只需在本页面重新提交微信认证图片即可");
                    duplicateSearch.getMessageText().setGravity(Gravity.START);
                    duplicateSearch.getConfirmButton().setText("删除微信号");
                    duplicateSearch.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // The unbind request is sent and the dialog closes without waiting for
                            // the result.
                            presenter.unbindWechat(1007);
                            duplicateSearch.dismiss();

                        }
                    });
                    duplicateSearch.getCancelButton().setText("取消");
                    duplicateSearch.getCancelButton().setBackground(getDrawable(R.drawable.bg_stoke_cl9));
                    duplicateSearch.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            duplicateSearch.dismiss();
                        }
                    });
                    // The first popup closes before the confirmation opens, so only one is on
                    // screen.
                    messagePopup.dismiss();
                    duplicateSearch.showPopupWindow();

                }
            });

            //如果待审核，则不能删除微信号
            if (userDetails.getIntimacyWeixinAuthStatus() == 2) {
                messagePopup.getDeleteButton().setVisibility(View.GONE);
            } else {
                messagePopup.getDeleteButton().setVisibility(View.VISIBLE);
            }
            messagePopup.showPopupWindow();
            return;
        }

        MessagePopup messagePopup = new MessagePopup(this);
        messagePopup.getTitleView().setText("我的微信号");
        messagePopup.getMessageView().setText("认证微信号之后，15天内不能更换/删除，亲密度达到" + userDetails.getIntimacyUnlockNumber() + "以上的好友可以查看你的微信号");
        messagePopup.getConfirmButton().setText("去认证微信号");
        messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Same pending-review rule as the manage popup.
                if (userDetails.getIntimacyWeixinAuthStatus() == 2) {
                    showToast("正在审核，请勿重复提交");
                } else {
                    RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT, "");
                    messagePopup.dismiss();
                }
            }
        });
        messagePopup.getCancelButton().setText("取消");
        messagePopup.getCancelButton().setTypeface(null, 0);
        messagePopup.getCancelButton().setBackground(getDrawable(R.drawable.bg_stoke_cl9));
        messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                messagePopup.dismiss();
            }
        });

        messagePopup.showPopupWindow();
    }

    public final void showMoreInfoDialog(View anchor) {
        // The menu needs loaded details; before then, taps do nothing.
        if (userDetails == null) {
            return;
        }
        MoreInfoDialog dialog = new MoreInfoDialog(this, isGroupAdmin, canFreeVideoCall, userDetails, view -> onMoreActionClick(view));
        dialog.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        // Opens below the anchor, aligned to its right edge. moreInfoValue is an Integer and may
        // still be null here.
        dialog.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        dialog.setMoreInfoValue(moreInfoValue);
        dialog.showPopupWindow(anchor);
    }

}
