/*
 * Runs the gold recharge page: it shows the balance and membership cards, lists packages to buy,
 * keeps one package selected, prices it with coupons and add-buy extras, and starts an Alipay or
 * WeChat payment for it. initData builds the views and asks the presenter for month cards, adverts
 * and recharge data, and onResult dispatches the answers by the flag each request carried.
 * selectedTopUp and selectedPosition are shared by list taps, bindRechargeData, the coupon
 * request, the price display and startPay; a list tap and bindRechargeData follow a new selection
 * with updatePayMethodVisibility and a cashCoupon request, whose TYPE_COUPON answer redraws the
 * price. Payment orders arrive as result flags 26 and 25 and go to the payment helpers, whose
 * results can lead to onPaySuccess, which reloads through resetPayState and closes the page, or to
 * the failure page.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import lib.common.utils.storage.SpCache;
import core.common.base.util.TextUtil2;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.di.component.AppComponent;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;
import app.ui.dialog.FirstRechargeDialog;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.runtime.config.prefs.AppPrefs;
import app.runtime.config.prefs.SpHelper;
import app.tracking.events.ErrorReporter;
import app.callback.listener.PayCallback;
import app.module.share.wechat.WechatHelper;
import app.pay.alipay.AlipayPayer;
import app.media.api.util.DensityUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import roomDesc.log.AppLogger;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonres.popup.RuleInstructionPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.TrackingUtils;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.WxPayOrder;
import com.norvadex.needou.expose.utils.QiyuHelper;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityGoldRechargeBinding;
import com.norvadex.needou.user.mvp.adapter.MultipleItemRechargeAdapter;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.GoldMonthCard;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.popup.OtherRechargePopup;
import com.norvadex.pay.ZhifuAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.loader.ImageLoader;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 充值页面
 */
@Route(path = "/user/recharge_golds")
public class GoldRechargeActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView, OtherRechargePopup.OnChildListener {
    /**
     * Filled from the KEY_PAY_ENTRANCE route extra and read only by the recharge click tracking in
     * onAlipayClick and onWechatClick, which pass it on as is, null included.
     */
    @Autowired(name = "KEY_PAY_ENTRANCE")
    public String payEntrance;      //支付入口
    /**
     * Inflated and set as the content view in getLayoutResId; every view on the page is reached
     * through it, so it must exist before initView runs and before any result arrives.
     */
    public ActivityGoldRechargeBinding binding;

    /**
     * Created in initView with an empty list. Its data is the package list: bindRechargeData
     * replaces it, a month card result without a positive goldId puts card rows at its head, and
     * the countdown tick removes expired rows. It also holds the add-buy choice, which limits
     * payment to Alipay and adds its price to the total.
     */
    public MultipleItemRechargeAdapter rechargeAdapter;
    /**
     * Prefix of the preference key for payType; initView appends the login user id, so each
     * account keeps its own value.
     */
    public final String SP_PAY_TYPE = "sp_pay_type_";
    public int payType = 0;
    /**
     * Latest TYPE_REFRESH data; the card carousel reads its expire time, and updateCouponPrice
     * adds the cash coupon price only while it is non-null.
     */
    public RechargeData rechargeData;
    /**
     * Loaded lazily by showPayDialog and set back to null on dismissal, so the next banner tap
     * after a dismissal loads a new fragment.
     */
    public YiQiBaseDialogFragment<?> dialogFragment;
    public String DIALOG_FRAGMENT = "medel_show_dialog_fragment";
    /**
     * Package that coupons, the price, the pay method buttons and startPay refer to; list taps,
     * bindRechargeData, the month card result and the new-user dialog replace it. Several readers
     * dereference it without a check.
     */
    public RechargeData.CommonTopUp selectedTopUp;
    /**
     * Created lazily by startCountDown and set to null by stopCountDown, so a non-null handler
     * means the one-second tick is scheduled.
     */
    public Handler countDownHandler;
    public Runnable countDownRunnable;
    /**
     * True between onPause and the next onResume, so onResume re-requests coupons only when coming
     * back to the page, not on first start.
     */
    public boolean paused = false;
    /**
     * Animation from animatePrice; updateCouponPrice and onDestroy cancel it first, so an older
     * animation stops writing moneyText before a new price is drawn.
     */
    public ValueAnimator priceAnimator;
    /**
     * Created by the first startPay and then reused, so its PayCallback is attached once: cancel
     * and failure reload the packages, success reloads and closes the page.
     */
    public ZhifuAdapter zhifuAdapter;
    /**
     * Receives a TYPE_SELECTED coupon only when set; otherwise that result is ignored.
     */
    public OtherRechargePopup otherRechargePopup;
    /**
     * Coupon from the latest TYPE_COUPON or TYPE_SELECTED result. startPay sends its cash coupon
     * id, or an empty string when there is none.
     */
    public CouponBean selectedCoupon;
    public double couponPriceTotal;
    /**
     * Month card rows built from the last TYPE_MONTH result. bindRechargeData puts them back at
     * the head of each rebuilt list, and the next month result removes these same objects from the
     * adapter before building new ones.
     */
    public List<RechargeData.CommonTopUp> commonTopUps;
    public Handler mainHandler = new Handler();
    /**
     * Month card info from TYPE_MONTH; the carousel shows its desc whenever the month card page is
     * selected.
     */
    public GoldMonthCard.GoldMonthlyInfo goldMonthlyInfo;

    /**
     * Request flags: each is passed to the presenter and comes back as the first argument of
     * onResult, where the switch picks the handling.
     */
    public final int TYPE_COUPON = 1;
    public final int TYPE_REFRESH = 2;
    public final int TYPE_SELECTED = 5;
    /**
     * Shares the value 5 with TYPE_SELECTED and is passed to loadAdvertList; an onResult call with
     * flag 5 takes the TYPE_SELECTED branch.
     */
    public final int TYPE_USER_CASH_COUPON = 5;
    public final int TYPE_QIYU_SERVICE = 7;
    public final int TYPE_BANNER = 256;
    public final int TYPE_MONTH = 1024;

    /**
     * Keys of the card carousel pages in the order added: monthCard from the month result,
     * goldCard or diamondCard from the recharge data. While it is empty, whichever source arrives
     * first writes dateText; resetPayState empties it before reloading both.
     */
    public List<String> cardTypes = new ArrayList<>();

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Package id preset through the goldId extra, -1 when absent. When not -1, bindRechargeData
     * selects the first recharge package with this id; when positive, a month card result neither
     * puts its rows into the adapter nor selects one.
     */
    @Autowired(name = "goldId")
    public int goldId = -1;
    /**
     * Adapter position of the last tapped package row, 0 until a tap. bindRechargeData selects the
     * row at this position after each reload and scrolls to it when it is not 0.
     */
    public int selectedPosition = 0;

    /**
     * Dispatches presenter answers by flag and casts datas to the type each request returns; flags
     * 4, 25 and 26 are used as bare numbers.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResult(int flag, Object datas) {
        switch (flag) {
            // Keeps the data for the carousel and the coupon price, then rebuilds the header and
            // the whole package list.
            case TYPE_REFRESH:
                RechargeData result = (RechargeData) datas;
                AppLogger.log("result：：：：" + result.getCommonTopUp());
                if (datas instanceof RechargeData) {
                    rechargeData = result;
                    bindRechargeData(result);
                }
                break;
            // Coupon answer for the selected package: it is stored, then the shown price and the
            // cash coupon row are recomputed from it.
            case TYPE_COUPON:
                selectedCoupon = (CouponBean) datas;
                couponPriceTotal = selectedCoupon.getCashCouponPriceTotal();
                updateCouponPrice(selectedCoupon);
                updateCashCouponTitle();
                break;
            // Service config: opens the QiyuHelper chat with the config's groupId, or with an
            // empty id when the field is missing or JSON null; any other payload type is ignored.
            case TYPE_QIYU_SERVICE:
                if (datas instanceof JsonObject) {
                    JsonObject object = (JsonObject) datas;
                    JsonElement element = object.get("groupId");
                    String groupId = element == null || element.isJsonNull() ? "" : element.getAsString();
                    QiyuHelper.getsInstance().open(this, groupId);
                }
                break;
            // Adverts for the top banner. Titles and images are collected in the same order, so a
            // click position indexes straight back into adverts; an empty or null list hides both
            // banner views and leaves onResult at once.
            case TYPE_BANNER:
                List<AdvertBean> adverts = (List<AdvertBean>) datas;
                if (datas == null || adverts.size() == 0) {
                    binding.trendsBanner.setVisibility(View.GONE);
                    binding.trendsBannerLayout.setVisibility(View.GONE);
                    return;
                }
                binding.trendsBannerLayout.setVisibility(View.VISIBLE);
                binding.trendsBanner.setVisibility(View.VISIBLE);
                List<String> titles = new ArrayList<>();
                List images = new ArrayList<>();
                for (AdvertBean advert : adverts) {
                    titles.add(advert.getTitle());
                    images.add(advert.getImg());
                }
                binding.trendsBanner.setImages(images);
                binding.trendsBanner.setBannerTitles(titles);
                binding.trendsBanner.setOnBannerListener(position -> onAdvertClick(adverts, position));
                binding.trendsBanner.start();
                break;
            // Month card answer: adds the month page to the carousel when its info is present, and
            // turns the lists into month card rows.
            case TYPE_MONTH:
                if (datas instanceof GoldMonthCard) {
                    GoldMonthCard goldMonthCard = (GoldMonthCard) datas;
                    if (goldMonthCard.getGoldMonthlyInfo() != null) {
                        goldMonthlyInfo = goldMonthCard.getGoldMonthlyInfo();
                        // Only the first carousel page writes dateText here; later pages update it
                        // through onPageSelected.
                        if (cardTypes.size() == 0) {
                            binding.dateText.setText(goldMonthCard.getGoldMonthlyInfo().getDesc());
                        }
                        cardTypes.add("monthCard");
                        binding.cardBanner.update(cardTypes);
                        binding.dateText.setVisibility(View.VISIBLE);
                        binding.cardBanner.setVisibility(View.VISIBLE);
                    }
                    // A non-empty list replaces earlier month card rows. Without a positive goldId
                    // the old rows are removed from the adapter first; with one they stay until
                    // bindRechargeData rebuilds the list from the new commonTopUps.
                    if (goldMonthCard.getLists() != null && goldMonthCard.getLists().size() > 0) {
                        if (goldId <= 0 && commonTopUps != null) rechargeAdapter.getData().removeAll(commonTopUps);
                        commonTopUps = new ArrayList<>();
                        for (GoldMonthCard.Lists datum : goldMonthCard.getLists()) {
                            RechargeData.CommonTopUp commonTopUp = new RechargeData.CommonTopUp();
                            commonTopUp.setId(datum.getId());
                            commonTopUp.setGolds(datum.getGolds());
                            commonTopUp.setContent(datum.getContent());
                            commonTopUp.setIsMonthCard(true);
                            commonTopUp.setGive_golds(datum.getGive_chat_freely_golds());
                            commonTopUp.setPrice(datum.getPrice());
                            commonTopUp.setO_price(datum.getO_price());
                            //对所有月卡进行标注
                            commonTopUps.add(commonTopUp);
                        }
                        // With no preset package, the first month card is selected (the package
                        // paid) and inserted above what is shown. With a goldId, the rows appear
                        // only when bindRechargeData next rebuilds the list.
                        if (goldId <= 0) {
                            if (commonTopUps.size() > 0) {
                                if (selectedTopUp != null) selectedTopUp.setSelect(false);
                                selectedTopUp = commonTopUps.get(0);
                                selectedTopUp.setSelect(true);
                                updatePayMethodVisibility();
                                //获取月卡可使用的现金抵扣券
                                presenter.cashCoupon(TYPE_COUPON, selectedTopUp.getId() + "");
                            }
                            // Inserted ahead of every row already shown, so all positions shift by
                            // the number of cards and the whole list is redrawn.
                            rechargeAdapter.addData(0, commonTopUps);
                            rechargeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            // User info answer: the coupon count and gold balance come from LoginUserService, the
            // card counts from the UserCache when one came back.
            case 4:
                UserCache userCache = (UserCache) datas;


                binding.couponCardText.setText(LoginUserService.getInstance().getLoginUerInfo().getUserCashCouponCount() + "张优惠劵");
                binding.goldText.setText(LoginUserService.getInstance().getGold() + "");
                // The free gold note and its help icon show unless key_is_free_golds_show is
                // false; when it is false the icon hides and freeGoldsText keeps what it had.
                if (SpCache.getInstance().getBoolean("key_is_free_golds_show", true)) {
                    binding.freeGoldsText.setText("(含" + LoginUserService.getInstance().getFreeGold() + "赠送金币)");
                    binding.questionMarkImage.setVisibility(View.VISIBLE);
                } else {
                    binding.questionMarkImage.setVisibility(View.GONE);
                }
                if (userCache != null) {
                    binding.videoCardText.setText(userCache.getVideoCard() + "张视频卡");
                    // An empty message card value reads as 0 cards with no same-day label; "0"
                    // also shows no label; any other value shows its count and the label.
                    if (TextUtils.isEmpty(userCache.getMessageCard())) {
                        binding.messageSameDayText.setVisibility(View.GONE);
                        binding.messageCardText.setText("0张消息卡");
                    } else {
                        if (TextUtils.equals(userCache.getMessageCard(), "0")) {
                            binding.messageSameDayText.setVisibility(View.GONE);
                        } else {
                            binding.messageSameDayText.setVisibility(View.VISIBLE);
                        }
                        binding.messageCardText.setText(userCache.getMessageCard() + "张消息卡");
                    }
                    if (userCache.getVideoCard() > 0) {
                        binding.videoSameDayText.setVisibility(View.VISIBLE);
                    } else {
                        binding.videoSameDayText.setVisibility(View.GONE);
                    }
                }
                break;
            // Alipay order string: the payment SDK is launched, then the order is reported with
            // the selected package's price when one is selected.
            case 26:
                String alipayOrder = (String) datas;
                launchAliPay(alipayOrder);
                if (selectedTopUp != null) {
                    String amount = selectedTopUp.getPrice() + "";
                    TrackingUtils.getInstance().reportOrder(alipayOrder, amount);
                }
                break;
            // WeChat order: payment is launched, then its prepay id is reported with the selected
            // package's price.
            case 25:
                WxPayOrder wxOrder = (WxPayOrder) datas;
                launchWechatPay(wxOrder);
                if (selectedTopUp != null) {
                    String amount = selectedTopUp.getPrice() + "";
                    TrackingUtils.getInstance().reportOrder(wxOrder.getPrepayid(), amount);
                }
                break;
            // Coupon for the other recharge popup. With no popup set nothing changes, not even
            // selectedCoupon.
            case TYPE_SELECTED:
                if (otherRechargePopup != null) {
                    selectedCoupon = ((CouponBean) datas);
                    couponPriceTotal = selectedCoupon.getCashCouponPriceTotal();
                    otherRechargePopup.applyCoupon(selectedCoupon);
                }
                break;
        }
    }


    /**
     * Rebuilds the header and the package list from fresh recharge data and settles the selection.
     * Rows go in this order: kept month card rows, all packages the server sent, then the chat
     * banner three rows from the end and the VIP row at index 5; rows with a timestamp become
     * countdown rows. It ends by asking for coupons for the chosen package, so it expects at least
     * one row.
     */
    public final void bindRechargeData(RechargeData rechargeData) {
        // The listener is removed while the server's switch state is restored, so setChecked does
        // not fire a coupon request, and attached again afterwards.
        binding.cbCoupon.setOnCheckedChangeListener(null);
        binding.cbCoupon.setChecked(rechargeData.getCashCouponSwitch() == 1);
        binding.cbCoupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A toggle re-requests coupons for the selected package; the TYPE_COUPON answer
                // then recomputes the price, which reads the new checkbox state.
                presenter.cashCoupon(1, selectedTopUp.getId() + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        binding.goldText.setText(rechargeData.getGolds() + "");
        binding.goldText.setText(LoginUserService.getInstance().getGold() + "");
        if (SpCache.getInstance().getBoolean("key_is_free_golds_show", true)) {
            binding.questionMarkImage.setVisibility(View.VISIBLE);
            binding.freeGoldsText.setText("(含" + rechargeData.getFreeGolds() + "赠送金币)");
        } else {
            binding.questionMarkImage.setVisibility(View.GONE);
        }

        // Membership type 1 is the gold card and 2 the diamond card: both get an 8 dp gap under
        // the divider, their shadow, the expiry date and their carousel page. Any other type keeps
        // the plain style and hides the carousel and date only while no month page exists.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.divider.getLayoutParams();
        if (rechargeData.getChatFreelyVipType() == 1) {

            params.bottomMargin = QMUIDisplayHelper.dpToPx(8);
            binding.shadowImage.setImageResource(R.drawable.ic_user_goldcard_shadow);
            // The date is written only while the carousel is empty, so a month card desc written
            // earlier stays. Expire time is read in seconds and multiplied by 1000 for Date.
            if (rechargeData.getExpireTime() > 0 && cardTypes.size() == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateTime = sdf.format(new Date(rechargeData.getExpireTime() * 1000));
                binding.dateText.setText(MessageFormat.format(getString(R.string.expire_date), dateTime));
            }
            // Appended once, after any month card entry already in the list.
            if (!cardTypes.contains("goldCard")) cardTypes.add("goldCard");

            //金卡
            binding.dateText.setTextColor(Color.parseColor("#845A28"));
            binding.myGoldText.setTextColor(Color.parseColor("#845A28"));
            binding.cardBanner.setVisibility(View.VISIBLE);
            binding.dateText.setVisibility(View.VISIBLE);
            binding.cardBanner.update(cardTypes);
        } else if (rechargeData.getChatFreelyVipType() == 2) {

            params.bottomMargin = QMUIDisplayHelper.dpToPx(8);
            binding.shadowImage.setImageResource(R.drawable.ic_user_diamond_shadow);
            if (rechargeData.getExpireTime() > 0 && cardTypes.size() == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateTime = sdf.format(new Date(rechargeData.getExpireTime() * 1000));
                binding.dateText.setText(MessageFormat.format(getString(R.string.expire_date), dateTime));
            }
            if (!cardTypes.contains("diamondCard")) cardTypes.add("diamondCard");

            //钻石卡
            binding.goldText.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            binding.myGoldText.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            binding.cardBanner.setVisibility(View.VISIBLE);
            binding.dateText.setVisibility(View.VISIBLE);
            binding.cardBanner.update(cardTypes);
        } else {
            // No card membership: a month card page added earlier keeps the carousel and date
            // visible.
            params.bottomMargin = 0;
            binding.shadowImage.setImageResource(R.drawable.ic_recharge_shadow);
            binding.myGoldText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            if (cardTypes.size() == 0) {
                binding.dateText.setVisibility(View.GONE);
                binding.cardBanner.setVisibility(View.GONE);
            }
        }
        binding.divider.setLayoutParams(params);
        binding.normalContainer.setVisibility(View.VISIBLE);

        //初始化列表数据
        List<RechargeData.CommonTopUp> datas = new ArrayList<>();
        // Every first recharge package is flagged, and the one matching goldId becomes the
        // selection here. It stays selected below only if it is also one of the rebuilt rows.
        if (rechargeData.getFirstTopUp() != null && rechargeData.getFirstTopUp().size() > 0) {
            for (RechargeData.CommonTopUp firstTopUp : rechargeData.getFirstTopUp()) {
                firstTopUp.setFirstRecharge(true);
                if (goldId != -1 && firstTopUp.getId() == goldId) {
                    firstTopUp.setSelect(true);
                    selectedTopUp = firstTopUp;
                    updatePayMethodVisibility();
                }
            }
        }

        //保留聊天月卡
        if (commonTopUps != null)
            datas.addAll(0, commonTopUps);
        // Month card rows go first, so they survive each reload, followed by every package the
        // server sent.
        datas.addAll(rechargeData.getNewAllTopUp());

        //添加bannner
        ArrayList<String> chatExaltedBanner = rechargeData.getChatExaltedBanner();
        // The chat banner is placed three rows before the end, and only when there are at least
        // three rows. With 8 rows it goes to index 5, ahead of the last three.
        if (chatExaltedBanner != null) {
            RechargeData.CommonTopUp banner = new RechargeData.CommonTopUp();
            banner.setBanner(chatExaltedBanner);
            banner.setItemType(RechargeData.CommonTopUp.BANNER);
            if (datas.size() >= 3)
                datas.add(datas.size() - 3, banner);
        }

        //插入金币会员数据
        RechargeData.SkipGoldVipBanner skipGoldVipBanner = rechargeData.getSkipGoldVipBanner();
        // The VIP row is a GOLD row built from the skip banner, carrying its click type and
        // action; its price reads as price/priceDays.
        if (skipGoldVipBanner != null) {
            RechargeData.CommonTopUp vipBean = new RechargeData.CommonTopUp();
            vipBean.setItemType(RechargeData.CommonTopUp.GOLD);
            vipBean.setGolds(skipGoldVipBanner.getTitle());
            vipBean.setContent(skipGoldVipBanner.getContent());
            vipBean.setPrice(skipGoldVipBanner.getPrice() + "/" + skipGoldVipBanner.getPriceDays());
            vipBean.setO_price(skipGoldVipBanner.getO_price());
            vipBean.setContent_2(skipGoldVipBanner.getPriceDetail());
            //设置点击参数
            vipBean.setType(skipGoldVipBanner.getType());
            vipBean.setAction(skipGoldVipBanner.getAction());
            vipBean.setBadgeStyle(skipGoldVipBanner.getBadgeStyle());
            vipBean.setContent(skipGoldVipBanner.getContent());
            vipBean.setContent_2(skipGoldVipBanner.getContent_2());
            // Placed at index 5 after the chat banner was inserted, so with 8 packages the banner
            // moves from 5 to 6; with fewer than 5 rows the VIP row is left out.
            if (datas.size() >= 5)
                datas.add(5, vipBean);
        }

        //设置用户卡倒计时
        for (RechargeData.CommonTopUp datum : datas) {
            // A timestamp turns a row into a countdown row, which the one-second tick in
            // startCountDown redraws and removes once expired.
            if (datum.getTimestamp() != null) {
                datum.setItemType(RechargeData.CommonTopUp.COUNT_DOWN);
            }
        }

        rechargeAdapter.setAddBuyList(rechargeData.getAddBuyTopUp());
        rechargeAdapter.setNewData(datas);
        // A stored position past the new end falls back to 0: position 6 with 4 rows becomes 0.
        if (selectedPosition >= datas.size()) selectedPosition = 0;
        // With no earlier tap, a goldId match found above is kept, else row 0 is selected;
        // otherwise the row at selectedPosition is reselected.
        if (goldId > 0 && selectedPosition == 0 && selectedTopUp != null && datas.contains(selectedTopUp)) {
            // A goldId match from the first recharge loop is kept and only its row redrawn.
            rechargeAdapter.notifyItemChanged(datas.indexOf(selectedTopUp));
        } else if (goldId <= 0 && selectedPosition == 0) {
            // With no goldId and no tap, row 0 is selected, which is the first month card row when
            // any exist.
            selectedTopUp = rechargeAdapter.getItem(0);
            selectedTopUp.setSelect(true);
            updatePayMethodVisibility();
            rechargeAdapter.notifyItemChanged(0);
        } else {
            // A tapped position is reselected on the new rows. This also runs with a positive
            // goldId that matched nothing, taking row 0.
            selectedTopUp = rechargeAdapter.getItem(selectedPosition);
            selectedTopUp.setSelect(true);
            updatePayMethodVisibility();
            rechargeAdapter.notifyItemChanged(selectedPosition);
        }
        // Posted so the scroll runs after this method returns and the new rows are in the list;
        // position 0 needs no scroll.
        binding.firstRechargeList.post(new Runnable() {
            @Override
            public void run() {
                if (binding.firstRechargeList.getLayoutManager() != null) {
                    if (selectedPosition != 0)
                        binding.firstRechargeList.getLayoutManager().scrollToPosition(selectedPosition);

                }
            }
        });
        //获取该套餐可使用的现金抵扣券
        presenter.cashCoupon(1, selectedTopUp.getId() + "");
    }
    //获取倒计时的runnable

    public final void startCountDown() {
        // Any earlier tick is cancelled first, so repeated calls from onResume leave one runnable
        // scheduled.
        stopCountDown();
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Timestamps are in seconds: a row still in the future is redrawn to update its
                // count, an expired one is removed from the list.
                if (rechargeAdapter != null && rechargeAdapter.getData() != null) {
                    for (int i = 0; i < rechargeAdapter.getData().size(); i++) {
                        RechargeData.CommonTopUp item = rechargeAdapter.getData().get(i);
                        if (item.getTimestamp() != null) {
                            if (item.getTimestamp() - System.currentTimeMillis() / 1000 > 0) {
                                rechargeAdapter.notifyItemChanged(i);
                            } else {
                                rechargeAdapter.remove(i);
                            }
                        }
                    }
                }
                countDownHandler.postDelayed(countDownRunnable, 1000);
            }
        };
        if (countDownHandler == null) {
            countDownHandler = new Handler();
        }
        countDownHandler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Removes every pending message and callback of the handler, then drops it; onStop and
     * startCountDown call it.
     */
    public final void stopCountDown() {
        if (countDownHandler != null) {
            if (countDownRunnable != null) {
                countDownHandler.removeCallbacks(countDownRunnable);
            }
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
    }

    /**
     * initView must run before the three requests, since their answers write into the adapter it
     * creates; initBanners sets the image loaders before the banners get adverts or card pages.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(true, getString(R.string.recharge_coin), R.drawable.icon_topbar_return_black);
        initView();
        initBanners();
        if (presenter != null) {
            presenter.loadGoldMonthCard(TYPE_MONTH);
            presenter.loadAdvertList(TYPE_BANNER, TYPE_USER_CASH_COUPON); //获取banner类型
            presenter.loadRechargeData(TYPE_REFRESH, true);
        }
    }

    /**
     * 统一刷新支付方式可见状态。
     */
    public final void updatePayMethodVisibility() {
        // An active add-buy choice shows Alipay only and skips the preference checks.
        if (rechargeAdapter != null && rechargeAdapter.getAddBuySelected()) {
            showAlipayOnly();
            return;
        }

        // Each method shows unless its preference is false. A package flagged isAlipay then hides
        // WeChat, but only while Alipay is visible, so this rule never hides both buttons.
        if (SpCache.getInstance().getBoolean("key_ali_pay_show", true)) {
            binding.alipayText.setVisibility(View.VISIBLE);
        } else {
            binding.alipayText.setVisibility(View.GONE);
        }
        if (SpCache.getInstance().getBoolean("key_wechat_pay_show", true)) {
            binding.wechatText.setVisibility(View.VISIBLE);
        } else {
            binding.wechatText.setVisibility(View.GONE);
        }
        if (selectedTopUp != null && selectedTopUp.isAlipay() && binding.alipayText.getVisibility() == View.VISIBLE) {
            binding.wechatText.setVisibility(View.GONE);
            binding.alipayText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化banner
     */
    public final void initBanners() {
        // Both banners use style 0 and a 3000 ms autoplay delay; the trends banner loads each
        // image path as a URL string.
        binding.trendsBanner.setBannerStyle(0);
        binding.trendsBanner.setDelayTime(3000);
        binding.trendsBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(final Context context, Object path, final ImageView imageView) {
                String bannerUrl = (String) path;
                Glide.with(context).load(bannerUrl).into(imageView);
            }
        });

        binding.cardBanner.setBannerStyle(0);
        binding.cardBanner.setDelayTime(3000);
        // Card pages are the cardTypes keys mapped to bundled drawables; an unknown key leaves the
        // image view unloaded.
        binding.cardBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(final Context context, Object path, final ImageView imageView) {
                if ("diamondCard".equals(path)){
                    Glide.with(context).load(R.drawable.ic_user_diamond_card).into(imageView);
                }else if ("goldCard".equals(path)) {
                    Glide.with(context).load(R.drawable.ic_user_gold_card).into(imageView);
                }else if ("monthCard".equals(path)) {
                    Glide.with(context).load(R.drawable.ic_user_month_card).into(imageView);
                }
            }
        });
        binding.cardBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An empty list returns at once, where get(position) would throw.
                if (cardTypes.size() == 0)  return;
                // The month page shows the month card desc; a membership page, or a month page
                // without info, shows the expiry date when there is one; otherwise dateText keeps
                // its text.
                if (TextUtils.equals(cardTypes.get(position), "monthCard") && goldMonthlyInfo != null) {
                    binding.dateText.setText(goldMonthlyInfo.getDesc());
                } else if (rechargeData != null && rechargeData.getExpireTime() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateTime = sdf.format(new Date(rechargeData.getExpireTime() * 1000));
                    binding.dateText.setText(MessageFormat.format(getString(R.string.expire_date), dateTime));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Decides on back press whether to hold the user with a dialog, returning true when one is
     * shown so onBackPressed stays on the page. New male users who have not bought the new-user
     * package see it only if a countdown row exists; older male users who are not paying users see
     * the first recharge variant. Leave closes the page, and neither dialog can be cancelled.
     */
    public final boolean showNewUserDialog() {
        final FirstRechargeDialog dialog = new FirstRechargeDialog(ActivityProvider.getInstance().getTopActivity());
        // Account age is now in seconds minus createdAt; 24 * 60 * 60 is 86400, so an account
        // created exactly 86400 seconds ago still counts as new.
        if (System.currentTimeMillis() / 1000 - LoginUserService.getInstance().getLoginUerInfo().getCreatedAt() <= 24 * 60 * 60
                && LoginUserService.getInstance().isMale() && !LoginUserService.getInstance().getLoginUerInfo().isPayNewUserBackage()) {
            boolean hasFreeOrder = false;
            if (rechargeAdapter != null && rechargeAdapter.getData() != null) {
                for (int i = 0; i < rechargeAdapter.getData().size(); i++) {
                    RechargeData.CommonTopUp item = rechargeAdapter.getData().get(i);
                    if (item != null) {
                        // Once any row has a timestamp the flag stays true for the rest of the
                        // loop.
                        if (hasFreeOrder || item.getTimestamp() != null) {
                            hasFreeOrder = true;
                        } else {
                            hasFreeOrder = false;
                        }
                    }
                }
            }
            // Without a countdown row there is no offer, so the back press goes on normally.
            if (!hasFreeOrder) {
                return false;
            }
            dialog.getTitleView().setText("新人福利");
            dialog.getDescView().setText("充值298套餐，额外再送价值140元的7天视频会员!\n限新人24小时内可享");
            dialog.getCancelView().setText("离开");
            dialog.getCancelView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    dialog.dismiss();
                    closePage();
                }
            });
            dialog.getOkView().setText("领取");
            dialog.getOkView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Every timestamped row is flagged and every other row cleared; the last
                    // timestamped row becomes the selection, and the page scrolls to the top.
                    if (rechargeAdapter != null) {
                        List<RechargeData.CommonTopUp> data = rechargeAdapter.getData();
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                RechargeData.CommonTopUp item = data.get(i);
                                if (item.getTimestamp() != null) {
                                    item.setSelect(true);
                                    selectedTopUp = item;
                                    updatePayMethodVisibility();
                                } else {
                                    item.setSelect(false);
                                }
                            }
                        }
                        binding.scrollView.scrollTo(0, 0);
                        rechargeAdapter.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            return true;
        } else if (System.currentTimeMillis() / 1000 - LoginUserService.getInstance().getLoginUerInfo().getCreatedAt() > 24 * 60 * 60
                && LoginUserService.getInstance().isMale() && !LoginUserService.getInstance().isPayUser()) {
            dialog.getTitleView().setText("首充大礼包");
            dialog.getDescView().setText("限量充值大礼包，低至9元起，每人仅一次领取机会");
            dialog.getCancelView().setText("离开");
            dialog.getCancelView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    dialog.dismiss();
                    closePage();
                }
            });
            // In this variant the OK button only dismisses, leaving the user on the page.
            dialog.getOkView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    dialog.dismiss();
                }
            });
            dialog.getOkView().setText("领取");
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void initView() {
        // Change animations are off so frequent notifyItemChanged calls, such as the countdown
        // tick's, redraw rows in place without a cross-fade.
        rechargeAdapter = new MultipleItemRechargeAdapter(new ArrayList<RechargeData.CommonTopUp>());
        if (binding.firstRechargeList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.firstRechargeList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.firstRechargeList.setAdapter(rechargeAdapter);
        binding.firstRechargeList.setLayoutManager(new LinearLayoutManager(this));
        payType = SpHelper.getIntWithDefault(getApplicationContext(), SP_PAY_TYPE + LoginUserService.getInstance().getId(), 0);

        // SpanUtils setters apply to the last appended part, so the whole sentence is white but
        // only the online service part is clickable.
        SpanUtils.with((TextView) findViewById(R.id.tv_custom))
                .append("充值遇到问题，点击联系").setForegroundColor(Color.WHITE)
                .append("在线客服").setForegroundColor(Color.WHITE)
                .setClickSpan(Color.WHITE, true, this::onOnlineServiceClick)
                .create();

        binding.commerceText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(GoldRechargeActivity.this, ApiConfig.AgreementLinks.COMMERCE, "");
            }
        });
        binding.otherAccountLayout.setOnClickListener(this::onCustomerServiceClick);
        binding.rechargeTipsText.setOnClickListener(this::onRuleInstructionClick);
        binding.otherRechargeText.setOnClickListener(this::onNoticeClick);


        rechargeAdapter.setOnItemClickListener(new MultipleItemRechargeAdapter.GiftAnimHelper() {
            @Override
            public void onItemClick(@Nullable View view, @Nullable RechargeData.CommonTopUp item, int position) {
                // The position is remembered for package rows only, in the branch below.
                // Banner rows open the dialog. VIP rows follow their link, with type 1 a web page
                // and type 2 a scheme; other types do nothing. Only package rows change the
                // selection and request coupons.
                if (item.getItemType() == RechargeData.CommonTopUp.BANNER) {
                    showPayDialog();
                } else if (item.getItemType() == RechargeData.CommonTopUp.GOLD) { //金币会员 跳转
                    //处理广告跳转
                    switch (item.getType()) {
                        case 1:
                            RouteNavigator.openWebUrl(GoldRechargeActivity.this, item.getAction(), "");
                            break;
                        case 2:
                            SchemeDispatcher.dispatch(GoldRechargeActivity.this, item.getAction(), "", "");
                            break;
                    }
                } else {
                    if (presenter == null) return;
                    //选择套餐
                    if (selectedTopUp != null) selectedTopUp.setSelect(false);
                    selectedTopUp = item;
                    selectedPosition = position;
                    updatePayMethodVisibility();
                    selectedTopUp.setSelect(true);
                    // The whole list is redrawn because the row that lost the selection may sit at
                    // any position.
                    rechargeAdapter.notifyDataSetChanged();
                    presenter.cashCoupon(TYPE_COUPON, item.getId() + "");
                }
            }

            @Override
            public void onAddBuySelectChanged(boolean show) {
                if (show) {
                    showAlipayOnly();
                } else {
                    updatePayMethodVisibility();
                }
                presenter.cashCoupon(TYPE_COUPON, selectedTopUp.getId() + "");
            }
        });
        binding.agreementText.setOnClickListener(this::onAgreementClick);

        binding.discountText.setOnClickListener(this::onSelectMealClick);

        binding.alipayText.setOnClickListener(this::onAlipayClick);
        binding.wechatText.setOnClickListener(this::onWechatClick);

        binding.questionMarkImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RuleInstructionPopup pop = new RuleInstructionPopup();
                pop.setConfig(new RuleInstructionPopup.PopupConfig(getString(R.string.gold_coin_introduction), getString(R.string.gold_coin_introduction_desc)));
                pop.show(getSupportFragmentManager(), "ruleInstru");
            }
        });

        // The video card, message card and coupon card rows, the video card button and the card
        // area open help pages; three of them share VIDEO_CARD.
        binding.videoCardLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(GoldRechargeActivity.this, ApiConfig.AgreementLinks.VIDEO_CARD, "");
            }
        });
        binding.messageCardLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(GoldRechargeActivity.this, ApiConfig.AgreementLinks.MESSAGE_CARD, "");
            }
        });

        binding.couponCardLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(GoldRechargeActivity.this, ApiConfig.AgreementLinks.COUPON_CARD, "");
            }
        });
        binding.btnVideoCard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(GoldRechargeActivity.this, ApiConfig.AgreementLinks.VIDEO_CARD, "");
            }
        });

        binding.cardLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(GoldRechargeActivity.this, ApiConfig.AgreementLinks.VIDEO_CARD, "");
            }
        });

        refreshVipInfo();

    }

    @Override
    public void onBackPressed() {
        // A shown dialog consumes the press. Otherwise the page closes and an empty JSON object is
        // posted to the cash coupon back path with no callback.
        boolean isShow = showNewUserDialog();
        if (isShow) {
            return;
        }
        super.onBackPressed();
        OkHttpUtils.getInstance().postData(ApiConfig.BASE_URL + "/spring/cashcoupon/user/back",
                 new JsonObject().toString(),null);

    }

    /**
     * With no package this shows a prompt; with one it only tracks the click.
     */
    private void onSelectMealClick(View view) {
        if (selectedTopUp == null) {
            showToast(getString(R.string.sele_recharge_meal));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tracks the click with price, golds, give golds and payEntrance, then pays for the selected
     * package over Alipay with its auto-renew flag; with nothing selected it prompts instead.
     */
    private void onAlipayClick(View view) {
        if (selectedTopUp != null) {
            ErrorReporter.trackRechargeClick(this, selectedTopUp.getPrice() + "", selectedTopUp.getGolds() + "", selectedTopUp.getGive_golds() + "", payEntrance, "支付宝", "充值金币");
            startPay(String.valueOf(selectedTopUp.getId()), true, "", selectedTopUp.isAutoRenew());
        } else {
            showToast(getString(R.string.sele_recharge_meal));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWechatClick(View view) {
        if (selectedTopUp != null) {
            ErrorReporter.trackRechargeClick(this, selectedTopUp.getPrice() + "", selectedTopUp.getGolds() + "", selectedTopUp.getGive_golds() + "", payEntrance, "微信", "充值金币");
            startPay(String.valueOf(selectedTopUp.getId()), false, "", selectedTopUp.isAutoRenew());
        } else {
            showToast(getString(R.string.sele_recharge_meal));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the payment request for the selected package and hands it to zhifuAdapter. The
     * channel comes from isAlipaySelectd, the add-buy id from the adapter, the cash coupon id from
     * selectedCoupon or an empty string, and the package's coupon pay id only while the coupon box
     * is checked, else 0. It reads selectedTopUp without a check.
     */
    public final void startPay(String id, boolean isAlipaySelectd, String payType, boolean isAutoRenew) {
        if (zhifuAdapter == null) {
            zhifuAdapter = new ZhifuAdapter(this, new PayCallback() {
                @Override
                public void payCancel() {
                    presenter.loadRechargeData(TYPE_REFRESH, true);
                }

                @Override
                public void payFail(String payType, String msg) {
                    // The failure toast shows the payType text only when it is not empty; the
                    // packages reload in any case.
                    if (!TextUtils.isEmpty(payType)) {
                        Toaster.show(payType);
                    }
                    presenter.loadRechargeData(TYPE_REFRESH, true);
                }

                // Success reloads the packages when a presenter exists and then closes the page.
                @Override
                public void paySuccess(String msg) {
                    if (presenter != null) {
                        presenter.loadRechargeData(TYPE_REFRESH, true);
                    }
                    finish();
                }
            });
        }
        ZhifuAdapter.TYPE payChannel = ZhifuAdapter.TYPE.ALI;
        if (!isAlipaySelectd) {
            payChannel = ZhifuAdapter.TYPE.WECHAT;
        }
        String giveId = null;
        if (rechargeAdapter != null) {
            giveId = rechargeAdapter.getCurrentAddBuyId();
        }

        int cashCouponId = 0;
        if (selectedTopUp.getCashCouponInfo() != null) {
            cashCouponId = selectedTopUp.getCashCouponInfo().getCouponPayID();
        }
        // The give flag is true when the package has a give VIP id or an add-buy id is set, and
        // auto-renew goes as 1 or 0; the other fixed arguments pass through as they stand.
        zhifuAdapter.setPayTypeSilent(payChannel, false)
                .preparePayWithCouponPayId("" + id, 2, "goldPay", 1,
                        LoginUserService.getInstance().getId(), selectedCoupon != null ? selectedCoupon.getCashCouponId() : "",
                        null, isAutoRenew ? 1 : 0, giveId,
                        selectedTopUp.giveVipId != 0 || !TextUtils.isEmpty(giveId),
                        binding.cbCoupon.isChecked() ? cashCouponId : 0);
    }

    /**
     * Clears pendingWechatPay so onResume does not reload a second time. Code 0 counts as success
     * and records the channel, -1 hides loading and opens the failure page, -2 only hides loading,
     * and other codes change nothing; each handled code posts a breadcrumb to CrashReport.
     */
    private void onWechatPayResult(int resultCode) {
        pendingWechatPay = false;
        if (resultCode == 0) {
            //发起微信支付 - success
            setLoadingState(true);
            // is_winxin keeps the last channel that succeeded: "weixin" here, "zhifubao" after
            // Alipay status 9000.
            SpHelper.putString2(GoldRechargeActivity.this, "is_winxin", "weixin");
            onPaySuccess();
            // 腾讯日志记录
            CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付 - success"));
        } else if (resultCode == -1) {
            // 发起微信支付 - error -1
            setLoadingState(false);
            showPayFailure();
            CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付 - error -1"));
        } else if (resultCode == -2) {
            // 发起微信支付 - error -2
            setLoadingState(false);
            CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付 - error -2"));
        }
    }

    public final void showAlipayOnly() {
        binding.alipayText.setVisibility(View.VISIBLE);
        binding.wechatText.setVisibility(View.GONE);
    }

    public final void showPayFailure() {
        RouteNavigator.openPayResultSimple(GoldRechargeActivity.this, "pay_result_status_fail", "", 1900);
    }

    /**
     * Reuses a loaded fragment, dismissing it if already added, and removes any fragment still
     * under DIALOG_FRAGMENT before showing, so the show does not meet a second copy under that
     * tag.
     */
    public final void showPayDialog() {
        if (dialogFragment == null) {
            dialogFragment = RouteNavigator.loadDialogFragment(this, "/user/medel_show_dialog_fragment");
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        // The dismiss listener clears the reference, so the next call loads a new fragment.
        dialogFragment.setDismissListener(() -> onDialogDismiss());
        removeDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), DIALOG_FRAGMENT);
    }

    private void onDialogDismiss() {
        removeDialogFragment();
        dialogFragment = null;
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the activity state was saved,
     * where commit would throw.
     */
    public final void removeDialogFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public final void setLoadingState(boolean show) {
        showTipDialog(show);
    }

    @Override
    public void showTipDialog(boolean isshow) {
        super.showTipDialog(isshow);
    }

    /**
     * Logs the order as JSON to CrashReport, builds the helper with the order's wID when present,
     * marks pendingWechatPay and starts the payment with the order's fields.
     */
    public final void launchWechatPay(WxPayOrder order) {
        String json = new Gson().toJson(order);
        CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付: " + json));
        String wid = order.getwID();
        WechatHelper wechatHelper;
        if (TextUtils.isEmpty(wid)) {
            wechatHelper = new WechatHelper(GoldRechargeActivity.this);
        } else {
            wechatHelper = new WechatHelper(GoldRechargeActivity.this, wid);
        }
        // Set before paying so that onResume reloads the page after a return from WeChat even when
        // no result callback arrived.
        pendingWechatPay = true;
        wechatHelper.pay(order.getTimestamp(),
                order.getNoncestr(),
                order.getPrepayid(),
                order.getPartnerid(),
                order.getSign());
        wechatHelper.setOnResultListener(this::onWechatPayResult);
    }

    /**
     * True from launchWechatPay until a result callback or the next onResume clears it.
     */
    public boolean pendingWechatPay = false;

    /**
     * Reloads cards and packages, refreshes user info and finishes with RESULT_OK 2000 ms later,
     * while the success page opens at once. Without a presenter only the success page opens.
     */
    public final void onPaySuccess() {
        if (presenter != null) {
            resetPayState();
            presenter.loadUserInfo("");
            mainHandler.postDelayed(() -> finishWithResult(), 2000);
        }
        RouteNavigator.openPayResultSimple(GoldRechargeActivity.this, "pay_result_status_success", "", 1900);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends the large recharge reminder when a presenter exists, then opens the C2C chat with the
     * fixed account and the recharge service title.
     */
    private void onCustomerServiceClick(View view) {
        if (presenter != null) {
            presenter.largeRechargeReminder("10");
        }
        RouteNavigator.openC2cChatDefault(GoldRechargeActivity.this, "10004", getApplication().getString(R.string.yiqi_recharge_customer_service), "", "other");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * key_kefu_type 2 asks the presenter for the service config, answered as TYPE_QIYU_SERVICE,
     * with the device brand in upper case; 1 and any other value open the service chat directly.
     */
    private void onOnlineServiceClick(View view) {
        int code = SpCache.getInstance().getInt("key_kefu_type", 1);
        if (code == 1) {
            RouteNavigator.openServiceChat(this);
        } else if (code == 2) {
            if (presenter != null) {
                presenter.loadServiceConfig(TYPE_QIYU_SERVICE, Build.BRAND.toUpperCase(Locale.ROOT));
            }
        } else {
            RouteNavigator.openServiceChat(this);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onNoticeClick(View view) {
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.NOTICE, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAgreementClick(View view) {
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.AGREEMENT, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRuleInstructionClick(View view) {
        RuleInstructionPopup pop = new RuleInstructionPopup();
        pop.setConfig(new RuleInstructionPopup.PopupConfig(getString(R.string.rechare_pop_title), getString(R.string.rechare_pop_content)));
        pop.show(getSupportFragmentManager(), "ruleInstru");

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Type "1" opens the web route with the advert's title and url, "2" dispatches the url as a
     * scheme with source banner; any other type does nothing.
     */
    private void onAdvertClick(List<AdvertBean> bannerImages, int position) {
        AdvertBean bannerImage = bannerImages.get(position);
        switch (bannerImage.getType()) {
            case "1":
                ARouter.getInstance().build("/app/web").withString("title", bannerImage.getTitle()).withString("url", bannerImage.getUrl()).navigation(this);
                break;
            case "2":
                SchemeDispatcher.dispatch(this, bannerImage.getUrl(), "", "banner");
                break;
        }
    }


    /**
     * Redraws the animated price with one decimal after ¥, e.g. 75.0 for an end value of 75;
     * nothing is drawn while moneyText is null.
     */
    private void onPriceAnimationUpdate(ValueAnimator valueAnimator) {
        Float value = (Float) valueAnimator.getAnimatedValue();
        if (binding.moneyText != null) {
            SpanUtils.with(binding.moneyText).append("¥")
                    .setFontSize(22, true)
                    .append(String.format("%.1f", value)).setFontSize(22, true)
                    .create();
        }
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Inflates the binding and sets it as the content view here, returning 0 instead of a
        // layout id.
        binding = ActivityGoldRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void setupComponent(@NonNull AppComponent component) {
        UserComponentImpl.builder().appComponent(component).view(this).build().inject(this);
    }


    /**
     * Banner autoplay and the countdown run only while the page is visible; onStart restarts
     * autoplay and onResume the countdown.
     */
    @Override
    public void onStop() {
        super.onStop();
        binding.trendsBanner.stopAutoPlay();
        binding.cardBanner.stopAutoPlay();

        stopCountDown();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.trendsBanner.startAutoPlay();
        binding.cardBanner.startAutoPlay();
        ErrorReporter.trackPageView(this, "全屏充值页面");
    }

    @Override
    public void onDestroy() {
        // Cancelled before super so no update reaches moneyText once the activity is torn down.
        cancelPriceAnimator();
        super.onDestroy();
    }

    public void cancelPriceAnimator() {
        if (priceAnimator != null) {
            priceAnimator.cancel();
            priceAnimator.removeAllUpdateListeners();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateCouponPrice(CouponBean couponBean) {
        if (couponBean == null) return;
        if (selectedTopUp == null) return;
        // A coupon tied to a package changes the discount text only when it is the selected
        // package; one without a package id only sets the color. The color falls back to #9600FF
        // when the coupon has none.
        if (!TextUtils.isEmpty(couponBean.getGoldId())&&selectedTopUp!=null) {
            if (TextUtils.equals(couponBean.getGoldId(),selectedTopUp.getId()+"")){
                //使用该套餐
                binding.discountText.setText(couponBean.getDesc()+" >");
                if (!TextUtils.isEmpty(couponBean.getColor())){
                    binding.discountText.setTextColor(Color.parseColor(couponBean.getColor()));
                }else {
                    binding.discountText.setTextColor(Color.parseColor("#9600FF"));
                }
            }
        }else {
            if (!TextUtils.isEmpty(couponBean.getColor())){
                binding.discountText.setTextColor(Color.parseColor(couponBean.getColor()));
            }else {
                binding.discountText.setTextColor(Color.parseColor("#9600FF"));
            }
        }
        String couponDesc = "";
        // The coupon description leads the tip only when the coupon takes money off.
        if (couponBean.getLessMoney() > 0) {
            couponDesc += TextUtil2.nullToEmpty(couponBean.getDesc());
        }
        //设置价格
        try {
            cancelPriceAnimator();
            // A package price that does not parse ends in the catch below, leaving the price text
            // as it was.
            float price = Float.valueOf(selectedTopUp.getPrice()) - couponBean.getLessMoney() + (rechargeAdapter == null ? 0 : rechargeAdapter.getCurrentAddBuyPrice());

            if (rechargeData != null && selectedTopUp.getCashCouponInfo() != null) {
                if (binding.cbCoupon.isChecked()) {
                    price += Float.valueOf(selectedTopUp.getCashCouponInfo().getPrice());
                    SpanUtils.with(binding.moneyText).append("¥")
                            .setFontSize(22, true)
                            .append(String.format("%.1f", price)).setFontSize(22, true)
                            .create();
                    // The threshold is compared with the package's own price, not the total with
                    // extras and coupon.
                    if (Double.parseDouble(selectedTopUp.getPrice())>= Double.parseDouble(selectedTopUp.getCashCouponInfo().getAt_least_money())){
                        binding.couponTipText.setVisibility(View.VISIBLE);
                        couponDesc += "（已减" + selectedTopUp.getCashCouponInfo().getLess_money() + "元现金抵扣券）";
                        price = price - Float.valueOf(selectedTopUp.getCashCouponInfo().getLess_money());
                        // Animates from the value just drawn, with ¥ stripped, to the reduced
                        // price.
                        animatePrice(binding.moneyText.getText().toString().replace("¥", ""), price);
                    }
                } else {
                    SpanUtils.with(binding.moneyText).append("¥")
                            .setFontSize(22, true)
                            .append(String.format("%.1f", price)).setFontSize(22, true)
                            .create();
                }
            } else {
                SpanUtils.with(binding.moneyText).append("¥")
                        .setFontSize(22, true)
                        .append(String.format("%.1f", price)).setFontSize(22, true)
                        .create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The final tip state is decided here: any description shows it and an empty one hides it,
        // even after the threshold branch made it visible.
        if (!TextUtils.isEmpty(couponDesc)) {
            binding.couponTipText.setVisibility(View.VISIBLE);
            binding.couponTipText.setText(couponDesc);
        } else {
            binding.couponTipText.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the cash coupon row of the selected package, which must be set. The title splits on
     * "-": part 0 goes to couponDescText, part 1 in color_333333 with a trailing comma, part 2 in
     * color_ed8000, later parts in color_333333 with a leading comma. E.g. "A-B-C-D" gives
     * description A and title "B,C,D".
     */
    public final void updateCashCouponTitle() {
        if (selectedTopUp.getCashCouponInfo() != null) {
            String cashCouponTitle = selectedTopUp.getCashCouponInfo().getTitle();
            if (!TextUtils.isEmpty(cashCouponTitle)) {
                String[] tempStr = cashCouponTitle.split("-");
                if (tempStr != null && cashCouponTitle.length() > 0) {
                    SpanUtils utils = SpanUtils.with(binding.couponTitleText);
                    for (int i = 0; i < tempStr.length; i++) {
                        if (i == 0) {
                            binding.couponDescText.setText(TextUtil2.nullToEmpty(tempStr[0]));
                        } else if (i == 1) {
                            if (tempStr.length > 1) {
                                utils.append(TextUtil2.nullToEmpty(tempStr[i])+",").setForegroundColor(getResources().getColor(R.color.color_333333));
                            } else {
                                utils.append(TextUtil2.nullToEmpty(tempStr[i])).setForegroundColor(getResources().getColor(R.color.color_333333));
                            }
                        }else if (i==2){
                            utils.append(TextUtil2.nullToEmpty(tempStr[i])).setForegroundColor(getResources().getColor(R.color.color_ed8000));
                        }
                        else if (i!=2){
                            utils.append(","+tempStr[i]).setForegroundColor(getResources().getColor(R.color.color_333333));
                        }
                    }
                    utils.create();

                }
            }
            // The price shows after ￥ as the server sent it, and the row shows whenever the
            // package has cash coupon info.
            binding.couponPriceText.setText("￥" + selectedTopUp.getCashCouponInfo().getPrice());
            binding.couponLayout.setVisibility(View.VISIBLE);
        } else {
            binding.couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Male users see the video VIP row and card counts; others have both hidden. A video VIP sees
     * the end date with 到期 and no buy button; others see the video note and the button.
     */
    public final void refreshVipInfo() {
        if (LoginUserService.getInstance().isMale()) {
            binding.cardLayout.setVisibility(View.VISIBLE);
            if (LoginUserService.getInstance().getLoginUerInfo().getIsVideoVip() == 1) {
                binding.btnVideoCard.setVisibility(View.GONE);
                binding.videoMoreImage.setVisibility(View.VISIBLE);
                binding.videoCardContentText.setText(LoginUserService.getInstance().getLoginUerInfo().getVideoVipEndAt() + "到期");
            } else {
                binding.videoMoreImage.setVisibility(View.GONE);
                binding.btnVideoCard.setVisibility(View.VISIBLE);
                binding.videoCardContentText.setText(LoginUserService.getInstance().getLoginUerInfo().getVideoNote());
            }
            binding.cardNumLayout.setVisibility(View.VISIBLE);
            binding.videoCardText.setText(LoginUserService.getInstance().getLoginUerInfo().getVideoCard() + "张视频卡");
            String messageCard = LoginUserService.getInstance().getLoginUerInfo().getMessageCard();

            // Card count rules match the user info answer: the video same-day label needs a
            // positive count, and the message card follows the empty, "0" and other cases.
            if (LoginUserService.getInstance().getLoginUerInfo().getVideoCard() > 0) {
                binding.videoSameDayText.setVisibility(View.VISIBLE);
            } else {
                binding.videoSameDayText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(messageCard)) {
                binding.messageSameDayText.setVisibility(View.GONE);
                binding.messageCardText.setText("0张消息卡");
            } else {
                if (TextUtils.equals(messageCard, "0")) {
                    binding.messageSameDayText.setVisibility(View.GONE);
                } else {
                    binding.messageSameDayText.setVisibility(View.VISIBLE);
                }
                binding.messageCardText.setText(messageCard + "张消息卡");
            }
        } else {
            binding.cardLayout.setVisibility(View.GONE);
            binding.cardNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Animates from startPrice, parsed as a float or 0 when empty, to endPrice over 1000 ms.
     * Float.valueOf throws on text it cannot parse, which the catch in updateCouponPrice takes.
     */
    public void animatePrice(String startPrice, float endPrice) {
        priceAnimator = ValueAnimator.ofFloat(Float.valueOf(!TextUtils.isEmpty(startPrice) ? startPrice : "0"), endPrice);

        priceAnimator.setDuration(1000);
        priceAnimator.addUpdateListener(this::onPriceAnimationUpdate);
        priceAnimator.start();
    }

    /**
     * Event bus message under recharge_payment; when a presenter exists it reloads cards and
     * packages.
     */
    @Subscriber(tag = "recharge_payment")
    public void onPayment(Object object) {
        if (presenter != null) {
            resetPayState();
        }
    }

    /**
     * Empties the carousel before reloading so the month and membership pages are added again once
     * each from fresh answers; presenter must be set.
     */
    public final void resetPayState() {
        cardTypes.clear();
        binding.cardBanner.update(cardTypes);
        presenter.loadGoldMonthCard(TYPE_MONTH);
        presenter.loadRechargeData(TYPE_REFRESH, false);

    }

    /**
     * Starts the Alipay payment with the order string; onPayResult handles the returned status.
     */
    public final void launchAliPay(String alipayOrder) {
        AlipayPayer payer = new AlipayPayer(GoldRechargeActivity.this);
        payer.payAsync(alipayOrder);
        payer.setCallback(this::onPayResult);
    }

    /**
     * Maps the Alipay status string. 9000 records the channel and goes to onPaySuccess, as do 6004
     * and 8000 without recording it; 5000, 6002 and any unknown status open the failure page; 6001
     * only ends loading. Loading stays shown on the success paths until the page finishes.
     */
    private void onPayResult(String resultStatus, String result) {
        boolean loadingState = true;

        // 支付宝返回的结果码
        switch (resultStatus) {
            case "5000":
            case "6002":
                showPayFailure();
                loadingState = false;
                break;
            case "6001":
                loadingState = false;
                break;
            case "9000":
                SpHelper.putString2(GoldRechargeActivity.this, "is_winxin", "zhifubao");
                onPaySuccess();
                break;
            case "6004":
            case "8000":
                onPaySuccess();
                break;
            default:
                showPayFailure();
                loadingState = false;
                break;
        }
        setLoadingState(loadingState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When AppPrefs allows the gold flow, the first menu item shows a 明细 text view that opens
        // the gold detail page.
        if (AppPrefs.isShowGoldFlow(this)) {
            getMenuInflater().inflate(R.menu.menu_more, menu);
            MenuItem menuItem = menu.getItem(0);
            TextView menuItemView = new TextView(this);
            menuItemView.setTextColor(getResources().getColor(R.color.color_333333));
            menuItemView.setText("明细");
            menuItemView.setPadding(0, 0, DensityUtil.dpToPx(this, 18), 0);
            menuItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            menuItem.setActionView(menuItemView);
            menuItemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openWebUrl(GoldRechargeActivity.this, ApiConfig.AgreementLinks.GOLD_DETAIL, "");
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Restarts the countdown on every resume and refreshes user info. After a WeChat launch the
     * list data is cleared and everything reloads; after a pause the coupons for the selection are
     * requested again.
     */
    @Override
    public void onResume() {
        super.onResume();
        startCountDown();
        if (pendingWechatPay && presenter != null) {
            pendingWechatPay = false;
            rechargeAdapter.getData().clear();
            resetPayState();
        }
        if (paused && selectedTopUp != null && presenter != null) {
            presenter.cashCoupon(TYPE_COUPON, selectedTopUp.getId() + "");
        }
        paused = false;
        presenter.loadUserInfo("", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

        }
        // The menu click is tracked after super handles it, and super's result is returned.
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this,item);
        return onOptionsItemSelected;
    }

    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

}
