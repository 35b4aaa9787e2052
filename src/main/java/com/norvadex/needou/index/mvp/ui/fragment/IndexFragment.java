/*
 * Runs the home screen: it inflates a view binding, builds a ViewPager of route-based child pages
 * whose order depends on the user's sex, and hosts the header strip, the ad banner, the headline
 * flipper, the search and filter panel and several popups. Requests go to IndexPresenter with an
 * integer code, and replies come back through onCallBack under that same code, such as 99, 111,
 * 200–201, 220, 250–255 and 999. Other input arrives from EventBus subscribers keyed by string
 * tags. Two countdowns share fragment fields: a Timer that posts message 1 to messageHandler to
 * step hours, minutes and seconds for the gold popup, and countdownHandler with countdownRunnable
 * for the 24-hour first-recharge entry. initView must create the binding before initData wires
 * listeners and calls setupPager; page selection, onResume and onPause start and stop avatar
 * animations on child pages through currentPageIndex and lastPageIndex.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import common.app.module.index.contract.view.IndexView;
import index.di.component.DaggerIndexComponent;
import app.call.beautyoverlay.LiveRoomManager;
import app.image.ImageUrls;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.runtime.config.prefs.AppPrefs;
import app.ui.voice.SingleClickListener;
import common.app.module.sdk.config.AppConstants;
import app.svga.player.SvgaQueuePlayer;
import common.app.track.Tracker;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import lib.app.common.widget.loading.LoadingHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaygoo.widget.OnRangeChangedListener;
import app.common.util.log.Logger;
import app.storage.prefs.core.PreferenceHelper;
import roomDesc.log.AppLogger;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.jaygoo.widget.RangeSeekBar;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonres.dialog.SearchPop;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.TipsIKnowBaseDialog;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.AreaBean;
import com.norvadex.needou.commonsdk.model.CharmLevelBean;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.WechatDialogBean;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.norvadex.needou.commonsdk.utils.GetJsonDataUtil;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.MyVariates;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.commonsdk.widget.RouteFragmentStatePagerAdapter;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalItemDecoration;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.HeartMatchBean;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.NewIndexTopBean;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.model.VoiceUser;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.expose.utils.HeadlinesHelper;
import com.norvadex.needou.expose.wdget.NewIndexHeadAdapter;
import com.norvadex.needou.expose.wdget.popup.CardiacSignalPopup;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.databinding.FragmentIndexBinding;
import com.norvadex.needou.index.mvp.model.entity.HeadBeat;
import com.norvadex.needou.index.mvp.model.entity.HeadLineBean;
import com.norvadex.needou.index.mvp.model.entity.IndexContentBean;
import com.norvadex.needou.index.mvp.model.entity.UserInfoBean;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;
import com.norvadex.needou.index.mvp.ui.popup.BeforeVideoMatchPop;
import com.norvadex.needou.index.mvp.ui.popup.InvitePopup;
import com.norvadex.needou.index.mvp.ui.popup.NewcomerTaskPopup;
import com.norvadex.needou.index.mvp.ui.widget.TimerTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered under the route "/home/main"; it implements IndexView so the presenter can call back
 * with results, and View.OnClickListener for the tv_search and iv_search clicks dispatched in
 * onClick.
 */
@Route(path = "/home/main")
public class IndexFragment extends YiQiBaseFragment<IndexPresenter> implements IndexView, View.OnClickListener {

    /**
     * Created in setupPager and null until then, which is why onResume, onPause, onSearchClick and
     * refreshCurrentTab check it before use.
     */
    public RouteFragmentStatePagerAdapter pagerAdapter;
    /**
     * Assigned in initView; most methods use it without a null check, so they may only run after
     * initView has returned.
     */
    public FragmentIndexBinding binding;
    /** 金币弹窗倒计时 */
    public Handler messageHandler = new Handler() {
        // Each what == 1 message comes from the TimerTask in startGoldCountdown; it steps the
        // countdown once and renders it as HH:MM:SS, e.g. hours 0, minutes 1, seconds 0 becomes
        // 0:0:59 and is shown as "00:00:59". Because the Handler was built with the no-argument
        // constructor, it runs on the looper of the thread that constructed the fragment, not on
        // the Timer's background thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tickCountdownOf(IndexFragment.this);
                TextView countdownView = IndexFragment.this.binding.tvGoldCountdown;
                if (countdownView != null) {
                    countdownView.setText(formatTimeOf(IndexFragment.this, getHoursOf(IndexFragment.this)) + ":"
                            + formatTimeOf(IndexFragment.this, getMinutesOf(IndexFragment.this)) + ":"
                            + formatTimeOf(IndexFragment.this, getSecondsOf(IndexFragment.this)));
                }
                // tickCountdown clamps at 0:0:0, so once all three reach zero the Timer is
                // cancelled and the label stays at "00:00:00"; a cancelled Timer cannot be
                // scheduled again.
                if (getSecondsOf(IndexFragment.this) == 0 && getMinutesOf(IndexFragment.this) == 0
                        && getHoursOf(IndexFragment.this) == 0 && getTimerOf(IndexFragment.this) != null) {
                    getTimerOf(IndexFragment.this).cancel();
                }
            }
        }
    };
    /**
     * Request code passed to loadDatingList in showMatchDialog and matched by case 999 in
     * onCallBack; both places must change together.
     */
    public static int matchMessageCode = 999;
    /**
     * Holds the last non-null reply of case 999; it is serialized with Gson into a JSON string
     * before being handed to BeforeVideoMatchPop.
     */
    public ArrayList<DatingBean> datingList;
    /**
     * Set from the two seek-bar thumbs in onSearchClick; the float progress is truncated, so 18.9
     * becomes 18.
     */
    public int minAge;
    public int maxAge;

    /**
     * 用户性别
     * 男：1
     * 女：2
     */
    public int sex;
    /**
     * 实名认证筛选
     * 仅实名：1
     * 全部：0
     */
    public int realAuthState;
    /**
     * Replaced by a new Timer in case 99 right before startGoldCountdown, because a cancelled
     * java.util.Timer rejects new tasks; set to null by the close handlers and onDestroy.
     */
    public Timer timer;
    /**
     * The default of 6 hours matches the 6-hour window (num) in case 99; case 99 overwrites hours,
     * minutes and seconds with the remaining time when a window is already running.
     */
    public long hours = 6;
    public long minutes = 0;
    public long seconds = 0;
    /**
     * Created lazily in startExpireCountdown and set back to null in cancelCountdown, while
     * countdownRunnable is kept and reused across restarts.
     */
    public IndexHandler countdownHandler;
    public Runnable countdownRunnable;
    /**
     * The Rx interval subscription started by startItemRefresh; the header adapter callback starts
     * a new one only while this is null or already disposed.
     */
    public Disposable disposable;
    /**
     * Set by each search action; case 1 of onCallBack ignores replies while it is empty, and
     * onFilterPanelToggle clears it whenever the panel is toggled.
     */
    public String searchKeyword;

    /**
     * Filled by onCitySelected: selectedCity receives the first-wheel (province) name and
     * selectedDistrict the second-wheel (city) name; both are handed to the current child page on
     * confirm.
     */
    public String selectedCity = "";
    public String selectedDistrict = "";

    /**
     * -1 means no onPageSelected has run yet; in that state the page listener and onPause stop
     * animations on every page except currentPageIndex instead of only on lastPageIndex.
     */
    public int lastPageIndex = -1;//ViewPager上一个页面
    public int currentPageIndex = -1;//ViewPager当前页面
    public SearchPop searchPop;
    /**
     * Written by updateMissionPopup; the mission bar is shown only while this is false.
     */
    public boolean isUserVisible = true;
    /**
     * The hint last delivered on "show_index_popup", kept so that updateMissionPopup can show it
     * later.
     */
    public UserMissionHint missionHint;
    /**
     * Searched by case 201 for the entry with id "666", whose subtitle is replaced with the opened
     * or closed text.
     */
    public List<IndexTopBean> topBeans = new ArrayList<>();
    public InvitePopup invitePopup;
    /**
     * The same prefix is written as a literal in initView, where it is joined with the user id to
     * key the once-per-day new-user tip.
     */
    public final String newUserTipsKey = "sp_new_user_tips_";

    public boolean isShownOnce = false;
    /**
     * At most one match popup is tracked; case 999 dismisses a showing one and clears this field
     * before it may create the next.
     */
    public BeforeVideoMatchPop matchPopup;
    public NewIndexHeadAdapter headAdapter;
    public long lastUpdateTime = 0;

    /**
     * These static accessors let anonymous inner classes such as the TimerTask, handlers and
     * listeners reach fragment state through an explicit instance; each reads the field at the
     * moment of the call, so a field already set to null, such as messageHandler after a close, is
     * returned as null.
     */
    public static RouteFragmentStatePagerAdapter getPagerAdapterOf(IndexFragment indexFragment) {
        return indexFragment.pagerAdapter;
    }

    public static Handler getMessageHandlerOf(IndexFragment indexFragment) {
        return indexFragment.messageHandler;
    }

    public static long getHoursOf(IndexFragment indexFragment) {
        return indexFragment.hours;
    }

    public static long getMinutesOf(IndexFragment indexFragment) {
        return indexFragment.minutes;
    }

    public static long getSecondsOf(IndexFragment indexFragment) {
        return indexFragment.seconds;
    }

    public static Timer getTimerOf(IndexFragment indexFragment) {
        return indexFragment.timer;
    }

    public static IndexHandler getCountdownHandlerOf(IndexFragment indexFragment) {
        return indexFragment.countdownHandler;
    }

    public static Runnable getCountdownRunnableOf(IndexFragment indexFragment) {
        return indexFragment.countdownRunnable;
    }

    public static NewIndexHeadAdapter getHeadAdapterOf(IndexFragment indexFragment) {
        return indexFragment.headAdapter;
    }

    public static void refreshItemOf(IndexFragment indexFragment, int position) {
        indexFragment.startItemRefresh(position);
    }

    public static void tickCountdownOf(IndexFragment indexFragment) {
        indexFragment.tickCountdown();
    }

    public static String formatTimeOf(IndexFragment indexFragment, long time) {
        return indexFragment.padTwoDigits(time);
    }

    public static void showFastPayOf(IndexFragment indexFragment) {
        indexFragment.openFastPay();
    }

    public static void showVipDialogOf(IndexFragment indexFragment) {
        indexFragment.showVipDialog();
    }

    public static void showCityPickerOf(IndexFragment indexFragment) {
        indexFragment.showCityPicker();
    }

    /**
     * The six presenter accessors below return the same presenter field; they differ only in the
     * call site that uses them.
     */
    public static IndexPresenter getSearchPresenter(IndexFragment indexFragment) {
        return indexFragment.presenter;
    }

    public static IndexPresenter getHeartPresenter(IndexFragment indexFragment) {
        return indexFragment.presenter;
    }

    public static IndexPresenter getMatchPresenter(IndexFragment indexFragment) {
        return indexFragment.presenter;
    }

    public static IndexPresenter getPopupPresenter(IndexFragment indexFragment) {
        return indexFragment.presenter;
    }

    public static IndexPresenter getBannerPresenter(IndexFragment indexFragment) {
        return indexFragment.presenter;
    }

    public static IndexPresenter getInvitePresenter(IndexFragment indexFragment) {
        return indexFragment.presenter;
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * When the fragment becomes visible it zeroes the headline red-dot counter stored under the
     * user id and posts loadHomeData to the flipper's queue, so it runs on the UI thread after the
     * current work. When hidden it only reloads the mission hint. In both cases non-paying users
     * trigger a banner request with code 230.
     */
    @Override
    public void lazyLoad(boolean isVisibleToUser) {
        super.lazyLoad(isVisibleToUser);
        if (isVisibleToUser) {
            //初始化头条小红点的值
            SPHelper.setIntergerSF(requireContext(), "sp_heartbeat_num_" + LoginUserService.getInstance().getId(), 0);
            binding.viewFlipper.post(() -> {
                loadHomeData();
            });
        } else {
            //加载任务进度弹窗
            if (presenter != null)
                presenter.loadMissionHint();
        }
        if (presenter != null && !LoginUserService.getInstance().isPayUser()) {
            presenter.loadIndexBanner(230);
        }
    }

    /**
     * Shows the mission bar only when the fragment is hidden, a hint with non-empty msg exists,
     * and the last close time under "showMissionPOPTIME" is not today in the default time zone.
     * For example, if the bar was closed yesterday and the fragment is now hidden, it shows; any
     * other state hides the bar.
     */
    public void updateMissionPopup(boolean isVisibleToUser) {
        isUserVisible = isVisibleToUser;
        if (!isUserVisible && missionHint != null && !TextUtils.isEmpty(missionHint.msg) && !DataTimeUtils.isSameDay(SPHelper.getLongSF(getContext(), "showMissionPOPTIME"), System.currentTimeMillis(), TimeZone.getDefault())) {
            showMissionPopup(missionHint);
        } else {
            if (binding != null) {
                if (binding.llTrendChatUp != null) {
                    binding.llTrendChatUp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The flipper is set up first so that headline data arriving later has a child layout and a
     * bind callback. After that it requests the invite or gold popup (99), the incoming voice
     * invite (111) and the mission hint.
     */
    private void loadHomeData() {
        setupHeadlineFlipper();
        if (presenter != null) {
            //加载新邀请弹窗
            presenter.loadInvitePopup(99);
            presenter.checkLorsaFen(111);
            //加载任务进度弹窗
            presenter.loadMissionHint();
        }
    }

    /**
     * Rebuilds the picker data from the asset "province.json": both lists are cleared first so
     * that repeated calls from initFilterViews do not duplicate entries. provinceList.get(i) and
     * cityList.get(i) describe the same province, and this index alignment is what onCitySelected
     * relies on.
     */
    public final void loadAreaData() {
        provinceList.clear();
        cityList.clear();
        GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
        String json = jsonDataUtil.getJson(getContext(), "province.json");
        ArrayList<AreaBean> areaList = parseAreaList(json);
        for (int i = 0; i < areaList.size(); i++) {
            //循环添加所有省份
            provinceList.add(areaList.get(i).getName());
            //城市列表
            ArrayList<String> cityListTemp = new ArrayList<>();
            //区域列表
            ArrayList<ArrayList<String>> areaListTemp = new ArrayList<>();
            //遍历该省份的所有城市
            for (int c = 0; c < areaList.get(i).getCityList().size(); c++) {
                //添加城市
                cityListTemp.add(((AreaBean.CityBean) areaList.get(i).getCityList().get(c)).getName());
                //区域数据
                ArrayList<String> cityAreaTemp = new ArrayList<>();
                //判断是否为空，为空添加空字符串
                if (((AreaBean.CityBean) areaList.get(i).getCityList().get(c)).getArea() != null && ((AreaBean.CityBean) areaList.get(i).getCityList().get(c)).getArea().size() != 0) {
                    cityAreaTemp.addAll(((AreaBean.CityBean) areaList.get(i).getCityList().get(c)).getArea());
                } else {
                    cityAreaTemp.add("");
                }
                //添加城市对应的区域
                areaListTemp.add(cityAreaTemp);
            }
            //添加省份对应的城市列表
            cityList.add(cityListTemp);
        }

    }

    /**
     * 选择城市
     */
    public final void showCityPicker() {
        //返回的分别是三个级别的选中位置
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            // The picker reports one selected index per wheel; only the first two are used by
            // onCitySelected.
            onCitySelected(options1, option2, options3, v);
        }).setTitleText(this.getStringById(R.string.index_city_selector)).setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK).setSubmitTextSize(20).setCancelTextSize(18).build();
        // Two lists give a two-level picker; provinceList and cityList must already be filled by
        // loadAreaData, otherwise the wheels are empty.
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();

    }

    /**
     * Maps the picked indexes back to names, e.g. options1 2 and option2 0 give
     * provinceList.get(2) as selectedCity and cityList.get(2).get(0) as both selectedDistrict and
     * the text of the right-hand label.
     */
    private void onCitySelected(int options1, int option2, int options3, View v) {
        selectedDistrict = cityList.get(options1).get(option2);
        selectedCity = provinceList.get(options1);
        binding.optionCity.getRightText().setText(cityList.get(options1).get(option2));
    }

    /**
     * First picker wheel; it must stay index-aligned with cityList, which holds the second wheel
     * for each province.
     */
    public ArrayList<String> provinceList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();//该省的城市列表（第二级）


    /**
     * 将JSON数据解析成AreaBean列表
     */
    public ArrayList<AreaBean> parseAreaList(String result) {
        // Converts each array element to a string and parses it with Gson into AreaBean. Any
        // exception, including invalid JSON or a null string, is printed and stops parsing, so the
        // caller gets the entries parsed so far, possibly an empty list.
        ArrayList<AreaBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AreaBean entity = gson.fromJson(data.optJSONObject(i).toString(), AreaBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Resets the filter panel on each opening: sex from the login, the real-name filter from
     * prefs, the age thumbs to 18 and 61, and freshly loaded area lists. The city option opens the
     * VIP dialog when getIsVip() is 0 and the picker otherwise.
     */
    public final void initFilterViews(View view) {
        sex = LoginUserService.getInstance().getSex();
        realAuthState = AppPrefs.getCertificationEnabled(getContext());
        binding.sbRangeAge.setProgress(18.0F, 61.0F);
        loadAreaData();
        binding.optionCity.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (LoginUserService.getInstance().getIsVip() == 0) {
                    showVipDialogOf(IndexFragment.this);
                } else {
                    showCityPickerOf(IndexFragment.this);
                }
            }
        });
        view.findViewById(R.id.viewOut).setOnClickListener((v) -> onCloseSearchClick(v));
        // A stored sex of 1 preselects the lady radio button and any other value the man button; a
        // realAuthState of 1 selects rbRealAuth and any other value rbRealAll.
        if (this.sex == 1) {
            binding.rbGenderLady.setChecked(true);
        } else {
            binding.rbGenderMan.setChecked(true);
        }
        if (this.realAuthState == 1) {
            binding.rbRealAuth.setChecked(true);
        } else {
            binding.rbRealAll.setChecked(true);
        }
    }

    /**
     * Builds a confirm/cancel popup: confirm opens the VIP web page and then dismisses, and cancel
     * only dismisses. Both use SingleClickListener for click handling.
     */
    public final void showVipDialog() {
        MessagePopup messagePopup = new MessagePopup(requireContext());
        messagePopup.getTitleView().setText(R.string.vip_open_tips);//标题
        messagePopup.getMessageView().setText(R.string.vip_tips_content);//内容
        messagePopup.getConfirmButton().setText(R.string.open_vip_member);//确定
        messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(requireContext(), AppConstants.WebUrl.vipUrl, "");
                messagePopup.dismiss();
            }
        });
        messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                messagePopup.dismiss();
            }
        });
        messagePopup.showPopupWindow();
    }

    /**
     * The text is inserted as is between font tags, e.g. ("5", "#FF0000") gives <font
     * color="#FF0000">5</font>, which Html.fromHtml in bindHeadlineItem turns into colored text.
     */
    public static String wrapColorFont(String text, String color) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    /** 开始倒计时 */
    public final void startGoldCountdown() {

        // The task runs on the Timer's background thread, so it only posts what = 1 to
        // messageHandler and does no view work. It fetches the handler through the accessor on
        // each tick, so once a close or onDestroy has set the handler to null, the ticks are
        // dropped.
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                Handler handler = getMessageHandlerOf(IndexFragment.this);
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

        };

        // Runs the first tick immediately and then one every 1000 ms; it does nothing unless a
        // Timer exists, which case 99 ensures by creating one just before the call.
        if (timer != null) {
            timer.schedule(timerTask, 0, 1000);
        }

    }

    /**
     * Zero-pads values below ten, e.g. 7 becomes "07" and 12 stays "12"; tickCountdown keeps the
     * fields non-negative.
     */
    public final String padTwoDigits(long num) {
        return num >= 10 ? num + "" : "0" + num;
    }

    /** 倒计时计算 */
    public final void tickCountdown() {
        // Borrows like a clock: 1:00:00 drops seconds to -1, so minutes drops to -1 and seconds
        // becomes 59, then minutes becomes 59 and hours 0, giving 0:59:59. From 0:00:00 the hours
        // go to -1, so all three fields are clamped to 0 and the countdown stays at zero.
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                hours--;

                if (hours < 0) {
                    hours = 0;
                    minutes = 0;
                    seconds = 0;
                }
            }
        }
    }


    /**
     * Reacts only to the IME search action; an empty ID returns false so the keyboard's default
     * handling continues. searchKeyword is set before the request because case 1 of onCallBack
     * ignores results while it is empty; the gender argument is 2 when the lady button is checked
     * and 1 otherwise.
     */
    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String id = binding.etFilterId.getText().toString();
            if (TextUtils.isEmpty(id)) return false;
            searchKeyword = id;
            if (presenter != null)
                presenter.requestVpRecommend(false, 0, 1, 1, 10, "0", "0", "", binding.rbGenderLady.isChecked() ? 2 : 1, id, 0, "", "", "", "", -1, -1);
            return true;
        }
        return false;
    }

    /**
     * Called on every toggle of the filter panel; the Android set...Listener methods used here
     * replace the previous listener rather than adding another one.
     */
    public final void bindFilterListeners() {
        binding.rgGender.setOnCheckedChangeListener((radioGroup, i) -> onSexFilterChanged(radioGroup, i));

        //年龄选择
        binding.sbRangeAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The age label follows the thumbs with their values truncated to int, e.g. thumbs
                // at 20.6 and 35.2 are shown as 20 and 35.
                binding.tvAge.setText(MessageFormat.format(getString(R.string.age_range), (int) leftValue, (int) rightValue));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        binding.btnConfirm.setOnClickListener(view -> onSearchClick(view));
        binding.rgReal.setOnCheckedChangeListener((radioGroup, i) -> onValidateFilterChanged(radioGroup, i));

        binding.doSearch.setOnClickListener((v) -> onSearchButtonClick(v));

        //输入框搜索
        binding.etFilterId.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));
    }

    private void hideNewUserTips() {
        binding.tvNewUserTips.setVisibility(View.GONE);
    }

    /**
     * Returns early when the fragment has no context, since the call is posted from lazyLoad. It
     * sets the placeholder image shown while there is no data, the item_headline layout used for
     * each entry, and bindHeadlineItem as the callback that fills each flipped view.
     */
    public final void setupHeadlineFlipper() {
        if (getContext() == null) return;
        ImageView defaultImageView = new ImageView(getContext());
        defaultImageView.setImageResource(R.drawable.ic_index_headline_default);
        defaultImageView.setScaleType(ImageView.ScaleType.CENTER);
        binding.viewFlipper.setDefaultView(defaultImageView);
        binding.viewFlipper.setChildView(R.layout.item_headline);
        binding.viewFlipper.setOnClickListener((v) -> onHeadlineAreaClick(v));

        binding.viewFlipper.setViewFlipperCallback((view, data) -> bindHeadlineItem(view, data));
    }

    public final void openFastPay() {
        RouteNavigator.openDialogWithIntents(getActivity(), "/user/fast_pay", null, null, true);
    }


    /**
     * A null user shows nothing. Outside taps do not dismiss the popup, so it closes only through
     * accept, which opens the call screen for that user, or refuse, which sends refuseVoice2 with
     * code 112; both then dismiss it.
     */
    public final void showInvitePopup(VoiceUser user) {
        if (user != null) {
            invitePopup = new InvitePopup(requireActivity(), user);
            invitePopup.setOutSideDismiss(false);
            invitePopup.showPopupWindow();
            invitePopup.setOnInviteListener(new InvitePopup.OnInviteListener() {
                @Override
                public void onAccept() {
                    RouteNavigator.openLorsaFenWithUser(requireActivity(), user);
                    invitePopup.dismiss();
                }

                @Override
                public void onRefuse() {

                    // The null check and the call use different accessors, but both return the
                    // same presenter field.
                    if (getInvitePresenter(IndexFragment.this) != null) {
                        getPopupPresenter(IndexFragment.this).refuseVoice2(112);
                    }

                    invitePopup.dismiss();
                }
            });

        }

    }


    @Override
    public String getStringById(int strId) {
        return super.getStringById(strId);
    }


    /**
     * Wires the filter toggle, gold-popup, newcomer-task and red-dot views, and registers the page
     * listener before setupPager attaches the adapter. Because setupPager is the last step, the
     * listener already exists when the pager receives its first page.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //筛选
        binding.ivFilter.setOnClickListener(v -> {
            onFilterPanelToggle(v);
        });
        //充值弹窗 点击
        binding.relativeInvite.setOnClickListener(v -> onIndexPopClick(v));
        binding.ivClose.setOnClickListener(v -> onGoldPopupCloseClick(v));
        //Gif点击
        binding.ivGoldGif.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openRechargeGolds(getContext(), "index_icon");
            }
        });

        // Male users see a red dot on tab 0 while the config flag is set; selecting tab 0 clears
        // the flag and the dot.
        if (ConfigService.isShowVideoDatingRedDot(getContext()) && LoginUserService.getInstance().isMale()) {
            binding.indexTab.showDot(0, true);
        }

        // The newcomer-task badge shows only when the pref value is 1, with text from prefs;
        // receiveNewcomerTaskStatusEvent later toggles it under the same pref check.
        if (AppPrefs.getShowTaskGoldIcon(getContext()) == 1) {
            binding.tvNewcomerTask.setVisibility(View.VISIBLE);
            binding.tvNewcomerTask.setText(AppPrefs.getTaskGold(getContext()));
        } else {
            binding.tvNewcomerTask.setVisibility(View.GONE);
        }

        binding.tvNewcomerTask.setOnClickListener((v) -> onNewcomerTaskClick(v));


        /*
         * 监听切换页面状态
         * viewPager切换到了新的page就会回调onPageSelected
         */
        binding.indexPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //当新的page被选中时调用
            @Override
            public void onPageSelected(int position) {
                {
                    // The steps run in a fixed order: record the current index, stop animations on
                    // the previous page, save this position as lastPageIndex, start animations on
                    // the new page, then handle tab-0 and near-page events. lastPageIndex must be
                    // read before it is overwritten, otherwise the new page would be the one
                    // stopped.
                    currentPageIndex = position;
                }

                {
                    //每次viewPager选中，都要关闭上一个页面的动画
                    if (lastPageIndex == -1) {//-1为初始值
                        //关闭除当前页面外其他page的动画
                        for (int i = 0; i < getPagerAdapterOf(IndexFragment.this).getCount(); i++) {
                            if (i != currentPageIndex) {
                                Fragment otherFragment = getPagerAdapterOf(IndexFragment.this).getItem(i);
                                if (otherFragment instanceof IndexContentFragment) {
                                    Logger.debug("memeryopt", "onPageUnSelected" + "-----position:" + i + "----IndexContentFragment");
                                    ((IndexContentFragment) otherFragment).stopAvatarAnimations();
                                } else if (otherFragment instanceof IndexUserNearFragment) {
                                    Logger.debug("memeryopt", "onPageUnSelected" + "----position:" + i + "----IndexUserNearFragment");
                                    ((IndexUserNearFragment) otherFragment).stopAvatarFrame();
                                }
                            }
                        }
                    } else {
                        //关闭上一个页面的动画
                        Fragment lastFragment = getPagerAdapterOf(IndexFragment.this).getItem(lastPageIndex);
                        if (lastFragment instanceof IndexContentFragment) {
                            Logger.debug("memeryopt", "onPageUnSelected" + "-----position:" + lastPageIndex + "----IndexContentFragment");
                            ((IndexContentFragment) lastFragment).stopAvatarAnimations();
                        } else if (lastFragment instanceof IndexUserNearFragment) {
                            Logger.debug("memeryopt", "onPageUnSelected" + "----position:" + lastPageIndex + "----IndexUserNearFragment");
                            ((IndexUserNearFragment) lastFragment).stopAvatarFrame();
                        }
                    }
                }

                {
                    //记录本次页面
                    lastPageIndex = position;
                }

                {
                    //开启viewPager当页面的svga动画
                    Fragment fragment = getPagerAdapterOf(IndexFragment.this).getItem(position);//当前选中的页面Fragment
                    if (fragment instanceof IndexContentFragment) {
                        Logger.debug("memeryopt", "onPageSelected" + "-----position:" + position + "----IndexContentFragment");
                        ((IndexContentFragment) fragment).startAvatarAnimations();
                    } else if (fragment instanceof IndexUserNearFragment) {
                        Logger.debug("memeryopt", "onPageSelected" + "----position:" + position + "----IndexUserNearFragment");
                        ((IndexUserNearFragment) fragment).startAvatarFrame();
                    }
                }

                {
                    //选中第一个页面时，有红点就关闭红点
                    if (position == 0) {
                        // Selecting tab 0 records a tracking event and, if the dating red dot is
                        // set, clears the config flag and the tab dot and posts false on
                        // "hide_index_red_dot".
                        Tracker.trackHomeTab(getContext());
                        if (ConfigService.isShowVideoDatingRedDot(getContext())) {
                            ConfigService.hideVideoDatingRedDot(getContext());
                            binding.indexTab.showDot(0, false);
                            EventBus.getDefault().post(false, "hide_index_red_dot");

                        }
                    }


                    //切换到附近的人页面时通知刷新
                    String route = getPagerAdapterOf(IndexFragment.this).getFragmentRouter(position);
                    // The near-page refresh event depends on the layout: males have
                    // "/home/user_near" at 0, while females have it at 0 (new-user type) and at 2,
                    // and only position 2 triggers the event for them.
                    if (LoginUserService.getInstance().isMale() && !TextUtils.isEmpty(route) && route.equals("/home/user_near") && position == 0) {
                        EventBus.getDefault().post(new Byte[1], "INDEX_NEAR_SHOW_REFRESH");
                    }
                    if (!LoginUserService.getInstance().isMale() && !TextUtils.isEmpty(route) && route.equals("/home/user_near") && position == 2) {
                        EventBus.getDefault().post(new Byte[1], "INDEX_NEAR_SHOW_REFRESH");
                    }
                }


            }

            //该回调有三种状态：初始空闲、滚动开始、滚动结束
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupPager();
    }

    /**
     * Writes is_show_gold = false so that later case 99 replies hide the popup, hides its views,
     * cancels the Timer and drops any queued tick messages. Setting messageHandler to null makes a
     * TimerTask still in flight find no handler.
     */
    @SensorsDataInstrumented
    private void onGoldPopupCloseClick(View v) {
        SPHelper.setBooleanSF(getContext(), "is_show_gold", false);
        if (binding.relativeInvite.getVisibility() == View.VISIBLE) {
            binding.relativeInvite.setVisibility(View.GONE);
            binding.ivClose.setVisibility(View.GONE);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (messageHandler != null) {
            messageHandler.removeMessages(1);
            messageHandler = null;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onIndexPopClick(View v) {
        RouteNavigator.openRechargeGolds(getContext(), "index_pop");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads the keyword and the two age thumbs, requests recommendations with those ages, and
     * passes the city, district and ages to the child page of the selected tab. The tab index from
     * indexTab is used directly as the adapter position. The panel is then hidden and the click
     * tracked.
     */
    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        searchKeyword = binding.etFilterId.getText().toString();
        minAge = (int) binding.sbRangeAge.getLeftSeekBar().getProgress();
        maxAge = (int) binding.sbRangeAge.getRightSeekBar().getProgress();
        if (presenter != null)
            presenter.requestVpRecommend(false, 0, 1, 1, 10, "0", "0", "", binding.rbGenderLady.isChecked() ? 2 : 1, searchKeyword, 0, "", "", "", "", minAge, maxAge);

        // 将筛选条件通知给当前页面
        if (binding.indexTab != null && pagerAdapter != null) {
            int currentTabIndex = binding.indexTab.getCurrentTab();
            Fragment currentFragment = pagerAdapter.getItem(currentTabIndex);
            if (currentFragment instanceof IndexContentFragment) {
                ((IndexContentFragment) currentFragment).updateFilterParams(selectedCity, selectedDistrict, minAge, maxAge);
            } else if (currentFragment instanceof IndexUserNearFragment) {
                ((IndexUserNearFragment) currentFragment).setSearchParams(selectedCity, selectedDistrict, minAge, maxAge);
            }
        }

        hideSearchPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseSearchClick(View v) {
        hideSearchPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts the exit animation and then sets the panel to GONE; the keyboard is hidden with the
     * edit field's window token. getContext() must be non-null here, since its result is
     * dereferenced without a check.
     */
    public final void hideSearchPanel() {
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_top);
        binding.llSearchFilter.startAnimation(enterAnimation);
        binding.llSearchFilter.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.etFilterId.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Clears searchKeyword and re-initialises the filter views and listeners on every toggle, both
     * opening and closing. On tab 0 the city option is INVISIBLE, which keeps its layout space,
     * and on other tabs it is visible.
     */
    @SensorsDataInstrumented
    private void onFilterPanelToggle(View v) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = null;
        }
        initFilterViews(binding.getRoot());
        bindFilterListeners();
        if (binding.llSearchFilter.getVisibility() == View.GONE) {
            if (binding.indexTab.getCurrentTab() == 0) {
                binding.optionCity.setVisibility(View.INVISIBLE);
            } else {
                if (binding.indexTab != null && binding.optionCity != null) {
                    binding.optionCity.setVisibility(View.VISIBLE);
                }
            }
            binding.llSearchFilter.setVisibility(View.VISIBLE);
            Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_top);
            binding.llSearchFilter.startAnimation(enterAnimation);

        } else {
            Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_top);
            binding.llSearchFilter.startAnimation(enterAnimation);
            binding.llSearchFilter.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps rb_gender_man to 1, rb_gender_lady to 2 and any other id, including the -1 reported
     * when the selection is cleared, to 0, then posts the value on "index_user_filter_sex".
     */
    @SensorsDataInstrumented
    private void onSexFilterChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_gender_man) {
            sex = 1;
        } else if (i == R.id.rb_gender_lady) {
            sex = 2;
        } else {
            sex = 0;
        }
        EventBus.getDefault().post(sex, "index_user_filter_sex");
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
    }

    /**
     * Only rb_real_auth gives 1; every other id, including a cleared selection, gives 0, and the
     * value is posted on "index_user_filter_validate".
     */
    @SensorsDataInstrumented
    private void onValidateFilterChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_real_auth) {
            realAuthState = 1;
        } else {
            realAuthState = 0;
        }
        EventBus.getDefault().post(realAuthState, "index_user_filter_validate");
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
    }

    /**
     * Does the same search as the IME action but from the button; an empty ID still records the
     * click before returning.
     */
    @SensorsDataInstrumented
    private void onSearchButtonClick(View v) {
        String id = binding.etFilterId.getText().toString();
        if (TextUtils.isEmpty(id)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        searchKeyword = id;
        if (presenter != null)
            presenter.requestVpRecommend(false, 0, 1, 1, 10, "0", "0", "", binding.rbGenderLady.isChecked() ? 2 : 1, id, 0, "", "", "", "", -1, -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The presenter replies under code 220, where onCallBack shows the newcomer task popup.
     */
    @SensorsDataInstrumented
    private void onNewcomerTaskClick(View v) {
        if (presenter != null)
            ((IndexPresenter) presenter).loadNewcomerTasks(220);//加载新手任务弹出信息
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHeadlineAreaClick(View v) {
        RouteNavigator.openWebUrl(getContext(), AppConstants.WebUrl.headlineAreaUrl, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 处理滚动头条
     */
    private void bindHeadlineItem(View onFlipView, Object data) {
        // Fills one flipper item from a HeadLineBean: its avatar, gift image, count, highlighted
        // text and lock countdown. It also sets the flipper's interval from this item's lock time.
        HeadLineBean headLineBean = (HeadLineBean) data;
        ImageView ivAvatar = onFlipView.findViewById(R.id.ivUserHead);
        TextView tvUserName = onFlipView.findViewById(R.id.tvDesc);
        ImageView ivGift = onFlipView.findViewById(R.id.ivGiftIcon);
        TextView tvGiftNum = onFlipView.findViewById(R.id.tvNun);
        LinearLayout llLock = onFlipView.findViewById(R.id.linearLock);
        TimerTextView tvLock = onFlipView.findViewById(R.id.tvLockTime);
        // The click handler is attached before the ivAvatar check, so even a view without the
        // avatar child still opens the headline link.
        onFlipView.setOnClickListener(view -> {
            RouteNavigator.openWebUrl(onFlipView.getContext(), headLineBean.getLink(), "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // A view lacking ivUserHead stops here; the remaining views are all looked up from the
        // same item layout.
        if (ivAvatar == null) return;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvUserName.getLayoutParams();
        // The avatar appears only with a non-empty URL and isLock == 1; the text's left margin
        // changes between 32 dp and 2 dp to make or drop room for it.
        if (!TextUtils.isEmpty(headLineBean.getAvatar()) && headLineBean.getIsLock() == 1) {
            ivAvatar.setVisibility(View.VISIBLE);
            params.leftMargin = QMUIDisplayHelper.dp2px(getContext(), 32);
            GlideUtil.loadRoundImage(headLineBean.getAvatar(), ivAvatar, DensityUtil.dp2px(onFlipView.getContext(), 8));
        } else {
            ivAvatar.setVisibility(View.GONE);
            params.leftMargin = QMUIDisplayHelper.dp2px(getContext(), 2);
        }
        if (!TextUtils.isEmpty(headLineBean.getImg())) {
            ivGift.setVisibility(View.VISIBLE);
            GlideUtil.loadCenterImage(ivGift, headLineBean.getImg());
        } else {
            ivGift.setVisibility(View.GONE);
        }
        if (headLineBean.getNum() > 0) {
            tvGiftNum.setVisibility(View.VISIBLE);
            tvGiftNum.setText("x" + headLineBean.getNum());
        } else {
            tvGiftNum.setVisibility(View.GONE);
        }
        // A lock time of 0 falls back to 10 seconds, so 0 gives 10000 ms and 5 gives 5000 ms; each
        // bound item resets the flipper's interval.
        int autoScrollingTime = (headLineBean.getLockTime() == 0 ? 10 : headLineBean.getLockTime()) * 1000;
        binding.viewFlipper.setFlipInterval(autoScrollingTime);

        //设置文本
        tvUserName.setText(headLineBean.getShowText());
        // Every highlight substring is replaced by a colored copy, e.g. text "A sent Rose" with
        // highlight "Rose" and color "#F00" becomes "A sent <font color="#F00">Rose</font>".
        // String.replace changes every occurrence of the substring, not only the first.
        if (headLineBean.getShowColor() != null) {
            String text = headLineBean.getShowText();
            for (HeadLineBean.TextColorWrap textColorWrap : headLineBean.getShowColor()) {
                text = text.replace(textColorWrap.getHighlightText(), wrapColorFont(textColorWrap.getHighlightText(), textColorWrap.getFontColor()));
            }
            tvUserName.setText(Html.fromHtml(text));

        }

        //设置锁定
        llLock.setVisibility(View.VISIBLE);
        tvLock.startCountdown(headLineBean.getLockTime() == 0 ? 10 : headLineBean.getLockTime());
        tvLock.setTimerEndCallback(() -> {
            llLock.setVisibility(View.GONE);
        });
        tvUserName.requestLayout();
        onFlipView.requestLayout();
    }

    /**
     * Does nothing if the activity is gone or destroyed; otherwise it asks for adverts after 500
     * ms with code 253, whose reply fills the banner.
     */
    public void fetchBannerList() {
        if (getActivity() != null && !getActivity().isDestroyed())
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((IndexPresenter) presenter).loadAdverts(253, 16);
                }
            }, 500);
    }


    /**
     * 切换到对应Index页面
     */
    public void selectTab(int position) {
        // Only positions from 1 up to one less than the pager's current child-view count are
        // accepted; position 0 and larger values are ignored.
        if (position <= 0 || position >= binding.indexPager.getChildCount()) return;
        currentPageIndex = position;
        binding.indexPager.setCurrentItem(position);
    }

    /**
     * Creates the binding that the rest of the class depends on and sets up the horizontal header
     * list with its adapter. The adapter's first callback starts the 2-second item refresh and its
     * second stops it. Greeting-edit, tips and search entries depend on sex, and the banner loader
     * expects AdvertBean items.
     */
    @Override
    public View initView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentIndexBinding.inflate(inflater);
        binding.recyclerViewHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewHead.addItemDecoration(new HorizontalItemDecoration(true, DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 10)));
        headAdapter = new NewIndexHeadAdapter(null, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                // A null position is ignored, and a refresh starts only when no subscription is
                // active, so repeated callbacks do not reset the 2-second cycle.
                if (position == null) return null;
                if (disposable == null || disposable.isDisposed()) {
                    refreshItemOf(IndexFragment.this, position);
                }
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                disposeTimer();
                return null;
            }
        });
        binding.recyclerViewHead.setAdapter(headAdapter);
        headAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewIndexTopBean newTopBean = (NewIndexTopBean) adapter.getData().get(position);
                if (newTopBean == null || TextUtils.isEmpty(newTopBean.getType())) return;
                // Type "1" opens the item URL as a web page with its title and "2" dispatches it
                // as an app scheme; any other type does nothing.
                switch (newTopBean.getType()) {
                    case "1"://1：web链接
                        RouteNavigator.openWebUrl(getContext(), newTopBean.getUrl(), newTopBean.getTitle().toString());
                        break;
                    case "2"://2：App跳转链接:
                        SchemeDispatcher.dispatch(getContext(), newTopBean.getUrl(), "", "messageBanner");
                        break;
                }
            }
        });
        headAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        LoginUserService instance = LoginUserService.getInstance();
        binding.ivGreetingEdit.setVisibility(instance.isMale() ? View.GONE : View.VISIBLE);
        // The tip is shown at most once per calendar day per user: for a female user whose stored
        // time is not today, it records now, shows the tip and hides it after 3000 ms. If the last
        // show was yesterday evening, it shows once today and then not again until tomorrow.
        if (!DataTimeUtils.isSameDay(SPHelper.getLongSF(requireContext(), "sp_new_user_tips_" + LoginUserService.getInstance().getId()), System.currentTimeMillis(), TimeZone.getDefault())) {
            if (!LoginUserService.getInstance().isMale()) {
                SPHelper.setLongSF(requireContext(), "sp_new_user_tips_" + LoginUserService.getInstance().getId(), System.currentTimeMillis());
                binding.tvNewUserTips.setVisibility(View.VISIBLE);
                binding.tvNewUserTips.postDelayed(() -> {
                    hideNewUserTips();
                }, 3 * 1000);
            }
        }
        binding.ivGreetingEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                RouteNavigator.openEditGreeting(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The tips and search entries appear only for non-male users, and their clicks go to this
        // fragment's onClick.
        if (!LoginUserService.getInstance().isMale()) {
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvSearch.setVisibility(View.VISIBLE);
        } else {
            binding.tvTips.setVisibility(View.GONE);
            binding.tvSearch.setVisibility(View.GONE);
        }
        binding.tvTips.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner's path objects are the AdvertBean items passed to update in case 253,
                // so each image URL comes from getImg().
                GlideUtil.loadCenterImage(imageView, ((AdvertBean) path).getImg());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void setupFragmentComponent(@androidx.annotation.NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the module's view and injects the
        // presenter into it.
        DaggerIndexComponent.builder().indexModule(this).appComponent(appComponent).build().injectIndex(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the search views react; they request the charm level under code 251, whose reply
        // decides between a notice and the search popup. The presenter is used without a null
        // check.
        int id = v.getId();
        if (id == R.id.tv_search || id == R.id.iv_search) {
            presenter.loadCharmLevel(251);//加载魅力等级
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 处理presenter返回的数据
     *
     * @param code 标识
     * @param data 数据
     */
    @Override
    public void onCallBack(int code, Object data) {
        // Each case handles the reply to a request sent earlier with the same code; the type of
        // data depends on the code and is cast without a check, so a mismatched code and payload
        // would throw ClassCastException.
        switch (code) {
            case 1://按ID搜索用户
                // A reply is ignored unless a search keyword is set; an empty list or a first
                // entry without userInfoBean shows a "user not found" toast, and otherwise that
                // first user's home page opens.
                if (TextUtils.isEmpty(searchKeyword)) {
                    return;
                }
                ArrayList<IndexContentBean> contentBeans = (ArrayList<IndexContentBean>) data;
                if (contentBeans == null || contentBeans.size() <= 0 || contentBeans.get(0).userInfoBean == null) {
                    showToast(getStringById(R.string.error_search_user_null));
                    return;
                }
                UserInfoBean userInfoBean = contentBeans.get(0).userInfoBean;
                RouteNavigator.openUserHome(getContext(), userInfoBean.getU_id(), userInfoBean.getAvatar(), "", "indexSearch");
                break;
            case 111:
                // Only a VoiceUser with a non-zero status opens the invite popup; other payloads
                // are ignored.
                if (data instanceof VoiceUser) {
                    VoiceUser voiceUser = (VoiceUser) data;
                    if (voiceUser.getStatus() != 0) {
                        showInvitePopup(voiceUser);
                    }
                }
                break;
            case 99:
                AppLogger.log("=====================//返回的弹窗数据");
                if (data != null) {
                    binding.relativeInvite.setVisibility(View.VISIBLE);
                    binding.ivClose.setVisibility(View.VISIBLE);
                    InvitePopupBean popupBean = (InvitePopupBean) data;
                    GlideUtil.loadRoundImage(popupBean.getFromUserAvatar(), binding.ivAvatarRight, DensityUtil.dp2px(getContext(), 4));
                    GlideUtil.loadRoundImage(popupBean.getToUserAvatar(), binding.ivToAvatar, DensityUtil.dp2px(getContext(), 4));
                    // The coin value is cast to int before formatting, so any fractional part is
                    // dropped.
                    Spanned getCoin = Html.fromHtml(MessageFormat.format(getStringById(R.string.index_gold), (int) (popupBean.getRechargeObtainCoin())));
                    /**
                     * 将接口结果存一下，app过程中用来传值
                     */
                    MyVariates.mGoldNumber = popupBean.getRechargeObtainCoin();
                    MyVariates.mFromUserAvatar = popupBean.getFromUserAvatar();
                    MyVariates.mToUserAvatar = popupBean.getToUserAvatar();
                    binding.tvGold.setText(getCoin);

                    // Length of the gold-popup window in hours; 6 × 60 × 60 × 1000 = 21,600,000
                    // ms.
                    int num = 6;
                    /** 存储当前时间 */
                    if (SPHelper.getLongSF(getContext(), "save_time_gold") < 1) {
                        SPHelper.setLongSF(getContext(), "save_time_gold", System.currentTimeMillis());
                        SPHelper.setBooleanSF(getContext(), "is_show_gold", true);
                    } else {
                        long saveTime = SPHelper.getLongSF(getContext(), "save_time_gold");
                        if (isSameYear(saveTime)) {
                            if (SPHelper.getBooleanSF(getContext(), "is_show_gold", false)) {
                                if (System.currentTimeMillis() - saveTime > num * 60 * 60 * 1000) {
                                    SPHelper.setBooleanSF(getContext(), "is_show_gold", false);
                                } else {
                                    // The local seconds shadows the field, which is why the next
                                    // assignments use this.seconds for the field.
                                    long seconds = (num * 60 * 60 * 1000 - (System.currentTimeMillis() - saveTime)) / 1000;
                                    hours = seconds / (60 * 60);
                                    minutes = (seconds / 60) % 60;
                                    this.seconds = seconds % 60;
                                }
                            }
                        } else {
                            SPHelper.setLongSF(getContext(), "save_time_gold", System.currentTimeMillis());
                            SPHelper.setBooleanSF(getContext(), "is_show_gold", true);
                        }
                    }

                    /** 判断是否显示弹框 */
                    if (SPHelper.getBooleanSF(getContext(), "is_show_gold", false)) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        startGoldCountdown();
                    } else {
                        binding.relativeInvite.setVisibility(View.GONE);
                        binding.ivClose.setVisibility(View.GONE);
                    }

                }

                else {
                    // A null reply hides the gold popup and its close button.
                    binding.relativeInvite.setVisibility(View.GONE);
                    binding.ivClose.setVisibility(View.GONE);
                }

                break;
            case 109:

                break;
            // Confirm requires a selected type while the start radio button is checked. It sends
            // state 1 with that type, or state 2 with an empty type, under code 201, and dismisses
            // the popup unless the toast path returned first.
            case 200://心动信号弹窗
                HeartMatchBean heartMatchBean = (HeartMatchBean) data;
                CardiacSignalPopup cardiacPopup = new CardiacSignalPopup(getContext(), heartMatchBean);
                cardiacPopup.getConfirmView().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        RadioButton rbOpen = cardiacPopup.getSignalRadioGroup().findViewById(R.id.rbSignalStart);
                        if (getSearchPresenter(IndexFragment.this) != null) {
                            String type = cardiacPopup.getCardiacAdapter().getSelectedValue();
                            if (rbOpen.isChecked() && TextUtils.isEmpty(type)) {
                                showToast(getStringById(R.string.error_heart_type));
                                return;
                            }
                            getHeartPresenter(IndexFragment.this).setHeart2(201, rbOpen.isChecked() ? 1 : 2, !rbOpen.isChecked() ? "" : type);
                        }
                        cardiacPopup.dismiss();
                    }
                });
                cardiacPopup.showPopupWindow();
                break;
            case 201:
                // data is unboxed as an int, where 1 selects the opened text and any other value
                // the closed text. Only the first entry with id "666" is updated, and the method
                // returns from there.
                String value = getStringById((int) data == 1 ? R.string.opened : R.string.closed);
                for (int i = 0; i < topBeans.size(); i++) {
                    IndexTopBean indexTopBean = topBeans.get(i);
                    if (TextUtils.equals(indexTopBean.getId(), "666")) {//刷新心动信号状态
                        indexTopBean.setSubtitle(value);
                        topBeans.set(i, indexTopBean);
                        return;
                    }
                }
                break;
            case 220:
                List list = (List) data;
                // The list is handed to the popup as received, without a type or emptiness check.
                final NewcomerTaskPopup newcomerTaskPopup = new NewcomerTaskPopup(getContext());
                newcomerTaskPopup.injectList(list);
                newcomerTaskPopup.showPopupWindow();
                break;

            case 999:
                // A null or empty list does nothing. Otherwise any showing match popup is
                // dismissed first, and a new one is shown only when the top activity is not one of
                // the two named activities, no live room is active and isOnSH is false.
                datingList = (ArrayList<DatingBean>) data;
                if (datingList != null && datingList.size() > 0) {
                    if (matchPopup != null && matchPopup.isShowing()) {
                        matchPopup.dismiss();
                        matchPopup = null;
                    }

                    if (ActivityProvider.getInstance().getTopActivityName().equals("com.norvadex.needou.mvp.ui.activity.FemaleGuidanceActivity") ||
                            ActivityProvider.getInstance().getTopActivityName().equals("com.norvadex.needou.user.mvp.ui.activity.FragmentDialogActivity") ||
                            LiveRoomManager.getInstance().isInRoom() || AppPrefs.isOnSH(BaseApplication.appContext)) {
                    } else {
                        matchPopup = new BeforeVideoMatchPop(getContext(), new Gson().toJson(datingList));
                        matchPopup.showPopupWindow();
                    }
                }

                break;
            case 250://加载用户信息返回
                // Copies the video card, message card and pay flag into the login service, then
                // refreshes the first-recharge entries, whose visibility depends on isPayUser.
                if (data instanceof UserCache) {
                    LoginUserInfo userInfo = LoginUserService.getInstance().getLoginUerInfo();
                    userInfo.setVideoCard(((UserCache) data).getVideoCard());
                    LoginUserService.getInstance().getLoginUerInfo().setMessageCard(((UserCache) data).getMessageCard());
                    LoginUserService.getInstance().setPayUser(((UserCache) data).isPayUser());

                    refreshVipState();
                }

                break;
            case 251://搜索时判断魅力值是否足够
                // A null reply does nothing. A false flag shows a notice with the required level;
                // otherwise any showing SearchPop is dismissed and replaced. Its confirm rejects a
                // blank trimmed ID and sends the search under code 252.
                if (data == null) {
                    return;
                }
                CharmLevelBean charmLevelBean = (CharmLevelBean) data;
                if (charmLevelBean.isFlag() == false) {
                    TipsIKnowBaseDialog tipsDialog = new TipsIKnowBaseDialog(getContext());
                    tipsDialog.getTitleView().setText("魅力等级不足");
                    tipsDialog.getDescView().setText("需要魅力等级" + charmLevelBean.getLevel() + "级可用，在平台内通过社交活动获得社交积分即可提升魅力等级哦");
                    tipsDialog.getDescView2().setVisibility(View.GONE);
                    tipsDialog.getModifyView().setText("我知道了");
                    tipsDialog.getModifyView().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            tipsDialog.dismiss();
                        }
                    });
                    tipsDialog.showPopupWindow();
                } else {
                    //先判断是不是要关闭
                    if (searchPop != null && searchPop.isShowing()) {
                        searchPop.dismiss();
                    }

                    searchPop = new SearchPop(getContext());
                    searchPop.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            searchPop.dismiss();
                        }
                    });
                    searchPop.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            if (TextUtils.isEmpty(searchPop.getSearchEditText().getText().toString().trim())) {
                                Toaster.show("请输入ID");
                                return;
                            }
                            getMatchPresenter(IndexFragment.this).search(252, searchPop.getSearchEditText().getText().toString().trim());
                        }
                    });
                    searchPop.showPopupWindow();
                }

                break;
            case 252://搜索成功，进入该用户
                //先判断是不是要关闭
                if (searchPop != null && searchPop.isShowing()) {
                    searchPop.dismiss();
                }

                RouteNavigator.openUserInfo(getContext(), (String) data, "", "", "", "");
                break;
            case 253://首页轮播广告
                ArrayList<AdvertBean> advertBeans = (ArrayList<AdvertBean>) data;
                // A null or empty list hides the banner; otherwise clicks go to onAdvertClick with
                // the same list, and the banner is started and then fed the data.
                if (advertBeans == null || advertBeans.size() <= 0) {
                    binding.banner.setVisibility(View.GONE);
                } else {
                    binding.banner.setVisibility(View.VISIBLE);
                    binding.banner.setOnBannerListener(position -> onAdvertClick(advertBeans, position));
                    binding.banner.start();
                    binding.banner.update(advertBeans);
                }
                break;
            case 254://首页头部相关数据
                List<NewIndexTopBean> items = (List<NewIndexTopBean>) data;
                // Replaces the header adapter's data with the reply list.
                headAdapter.setNewData(items);
                break;
            case 255://星级弹窗
                StarLevelBean starLevelBean = (StarLevelBean) data;
                int localLevel = PreferenceHelper.getInstance().getInt("SP_STAR_LEVEL" + LoginUserService.getInstance().getId());
                long lastShowTime = PreferenceHelper.getInstance().getLongByKey("SP_STAR_LEVEL_WEB_DIALOG_LAST_SHOW_TIME" + LoginUserService.getInstance().getId());
                // Despite its name, todayFirstShow is true when the dialog was already shown
                // today. The dialog opens when the level differs from the stored one or when it
                // has not been shown today, and the URL parameter carries the negation. Example:
                // stored level 3, new level 4, already shown today → it opens with
                // todayFirstShow=false&isUpgrade=true. A level of 0 never counts as an upgrade.
                boolean todayFirstShow = DataTimeUtils.isSameDay(System.currentTimeMillis(), lastShowTime, TimeZone.getDefault());
                //首次提醒判断,上次更新时间判断
                //页面显示规则: 当天初次登入app,弹出弹窗升级页面。当当天发生的等级升级时，打开app，弹出升级弹窗。
                /**
                 * todayFirstShow=当天是否第一次打开这个页面
                 * isUpgrade=等级是否升级
                 * */
                if (starLevelBean.getLevel() != localLevel || !todayFirstShow) {
                    Intent intent = new Intent();
                    String url = AppConstants.WebUrl.starLevelUrl + "?todayFirstShow=" + !todayFirstShow + "&isUpgrade=" + (starLevelBean.getLevel() != localLevel && starLevelBean.getLevel() != 0);
                    intent.putExtra("url", url);
                    intent.putExtra("btnBack", false);
                    intent.putExtra("btnClose", false);
                    intent.putExtra("closeOnClickOverlay", true);
                    intent.putExtra("height", 77);
                    intent.putExtra("isLoadFinishAlpha", true);
                    RouteNavigator.openDialogActivity(BaseApplication.appContext, "/app/web_dialog", intent);
                    //记录上次更新时间
                    PreferenceHelper.getInstance().putLong("SP_STAR_LEVEL_WEB_DIALOG_LAST_SHOW_TIME" + LoginUserService.getInstance().getId(), System.currentTimeMillis());
                    //存储当前等级
                    PreferenceHelper.getInstance().putInt("SP_STAR_LEVEL" + LoginUserService.getInstance().getId(), starLevelBean.getLevel());
                }
                break;
        }

    }

    @Override
    public void showLoading() {
        LoadingHelper.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.hide(this);
    }

    @Override
    public void showLoadingDialog(boolean isCancelable) {
        super.showLoadingDialog(isCancelable);
    }

    @Override
    public void showToast(@androidx.annotation.NonNull String message) {
        // The message goes to ErrorLogger before the base class shows the toast.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }

    @Override
    public void showDefaultWaitDialog() {
        super.showDefaultWaitDialog();
    }

    /**
     * Shares the llTrendChatUp bar with showTrendPopup, so whichever runs last owns its text and
     * listeners. Avatar and chat-up text are hidden in this mode. Closing stores the time in
     * "showMissionPOPTIME", which suppresses the bar for the rest of that day; "go" hides it and
     * dispatches the hint's URL.
     */
    public void showMissionPopup(UserMissionHint mDoubt) {
        final UserMissionHint userMissionHint = mDoubt;
        if (binding.llTrendChatUp.getVisibility() == View.GONE) {
            binding.llTrendChatUp.setVisibility(View.VISIBLE);
        }
        binding.ivAvatar.setVisibility(View.GONE);
        binding.tvChatUp.setVisibility(View.GONE);
        binding.btGoTo.setText(userMissionHint.btn_msg);
        Spanned msg = Html.fromHtml(userMissionHint.msg);
        binding.tvUserName.setText(msg);
        binding.ivBottomClose.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                SPHelper.setLongSF(getContext(), "showMissionPOPTIME", System.currentTimeMillis());
                if (binding.llTrendChatUp != null)
                    binding.llTrendChatUp.setVisibility(View.GONE);
            }
        });

        binding.btGoTo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (binding.llTrendChatUp != null)
                    binding.llTrendChatUp.setVisibility(View.GONE);
                SchemeDispatcher.dispatch(getContext(), userMissionHint.url, "", "index_pop");
            }
        });
    }

    /**
     * 显示首页搭讪提示
     */
    @Subscriber(tag = "show_index_accord_popup")
    public void showTrendPopup(final List<String> params) {
        // params must hold at least three entries: user id, avatar URL and display text. A null
        // list or any empty entry returns without showing; a shorter list throws
        // IndexOutOfBoundsException.
        if (params == null) return;
        if (TextUtils.isEmpty(params.get(0))) return;
        if (TextUtils.isEmpty(params.get(1))) return;
        if (TextUtils.isEmpty(params.get(2))) return;
        if (binding.llTrendChatUp.getVisibility() == View.GONE) {
            binding.llTrendChatUp.setVisibility(View.VISIBLE);
        }
        binding.ivAvatar.setVisibility(View.VISIBLE);
        binding.tvChatUp.setVisibility(View.VISIBLE);
        binding.btGoTo.setText(getStringById(R.string.go_to_see));
        binding.ivAvatar.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openUserHome(getContext(), params.get(0), params.get(1), "", "indexAccordPop");
            }
        });
        // The avatar loads through ImageUrls.lowQualityUrl with a 19 dp corner radius; tapping it
        // opens that user's home page.
        GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(params.get(1)), binding.ivAvatar, DensityUtil.dp2px(getContext(), 19));
        binding.tvUserName.setText(params.get(2));
        // Unlike the mission bar, closing this one stores no time, so the next event can show it
        // again straight away.
        binding.ivBottomClose.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (binding.llTrendChatUp != null)
                    binding.llTrendChatUp.setVisibility(View.GONE);
            }
        });

        binding.btGoTo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (binding.llTrendChatUp != null)
                    binding.llTrendChatUp.setVisibility(View.GONE);
                // "Go" hides the bar and opens a chat with the id, text and avatar from the event.
                RouteNavigator.openC2cChatDefault(getContext(), params.get(0), params.get(2), params.get(1), "indexAccordPop");
            }
        });
    }

    @Subscriber(tag = "finish_register")
    public void showInviteDialog(Object o) {
    }

    /**
     * Returns true only when the calendar year and the day of the year both match in the default
     * time zone, i.e. the same calendar day. Yesterday, or 0 which falls in 1970, gives false.
     */
    public boolean isSameYear(long mine) {
        // 当前时间
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date(System.currentTimeMillis()));
        AppLogger.log("======" + "年" + currentCalendar.get(Calendar.YEAR) + "    " + "年的多少天" + currentCalendar.get(Calendar.DAY_OF_YEAR));

        // 传入的时间
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(new Date(mine));
        AppLogger.log("======" + "年" + beforeCalendar.get(Calendar.YEAR) + "    " + "年的多少天" + beforeCalendar.get(Calendar.DAY_OF_YEAR));

        if (currentCalendar.get(Calendar.YEAR) != beforeCalendar.get(Calendar.YEAR)) {
            return false;
        }

        if (currentCalendar.get(Calendar.DAY_OF_YEAR) != beforeCalendar.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }

        return true;
    }

    //每天最多显示一次微信公众号弹窗
    public void showWechatDialogIfNeeded() {
        // Shows the dialog at most once per calendar day; the time is saved before showing, and a
        // stored default of 0 never counts as today, so the first call shows it.
        long lastShowTime = PreferenceHelper.getInstance().getLong("sp_last_show_wecaht_dialog_time", 0L);
        if (DataTimeUtils.isSameDay(System.currentTimeMillis(), lastShowTime, TimeZone.getDefault())) {
            return;
        }
        PreferenceHelper.getInstance().putLong("sp_last_show_wecaht_dialog_time", System.currentTimeMillis());
        showWechatDialog();
    }

    //显示微信公众号弹窗
    public void showWechatDialog() {
        WechatDialogBean bean = new WechatDialogBean();
        bean.setTitle("公众号每天免费抽奖");
        bean.setSubTitle("金币、会员、礼物等丰厚奖励等你拿！");
        bean.setTips("扫码将自动绑定账号，切勿发给别人！");
        // Only the description text depends on the user's sex; the bean travels to the dialog
        // route as the "object" extra.
        if (LoginUserService.getInstance().isMale()) {
            bean.setDesc("关注官方公众号【样例传媒旗下社交平台】");
        } else {
            bean.setDesc("关注官方公众号【示例科技】");
        }

        Intent intent = new Intent().putExtra("object", bean);
        RouteNavigator.openDialogWithIntents(getActivity(), "/user/publi_accout_fragment", null, intent, true);

    }

    /**
     * 不是同一天时记录邀请时间
     */
    public void showInviteIfNeeded() {
        long inviteTime = SPHelper.getLongSF(getContext(), "invite_time");
        // Only records the current time under "invite_time" when the stored time is not today and
        // a presenter exists; it shows nothing.
        if (presenter != null && !isSameYear(inviteTime)) {
            SPHelper.setLongSF(getContext(), "invite_time", System.currentTimeMillis());
        }
    }

    /**
     * Males get two pages (near, content) and females three (new-user near, content, near). The
     * default tab comes from prefs, with value 2 turned into 1 for three channel metadata values;
     * the result is clamped to the last index and becomes currentPageIndex. The adapter builds
     * each page's argument Bundle from its route and position.
     */
    public void setupPager() {
        String tabTitles[];
        List<String> routeList = new ArrayList<>();
        if (LoginUserService.getInstance().isMale()) {
            String tab2Name = this.getStringById(R.string.tab_online);
            boolean hidePeopleNearby = AppPrefs.isOnSH(BaseApplication.application);
            tabTitles = hidePeopleNearby ? new String[]{this.getStringById(R.string.tab_near_user), tab2Name} : new String[]{this.getStringById(R.string.tab_near_user), tab2Name};
            routeList.add("/home/user_near");
            routeList.add("/home/content");
        } else {
            routeList.add(0, "/home/user_near");
            routeList.add("/home/content");
            routeList.add("/home/user_near");
            tabTitles = new String[]{this.getStringById(R.string.tab_new_user), this.getStringById(R.string.tab_online), this.getStringById(R.string.tab_near_user)};
        }

        //线上版本参数控制首页默认tab页面
        int homePagePostion = AppPrefs.getHomePageSelect(getContext());

        //指定渠道默认选中第二个页签
        if (homePagePostion == 2) {
            // For the stored value 2, three specific channel metadata values select index 1 and
            // any other channel keeps 2.
            homePagePostion = TextUtils.equals(SDKDeviceUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"), "vivo") ||
                    TextUtils.equals(SDKDeviceUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"), "tencent01") ||
                    TextUtils.equals(SDKDeviceUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"), "tencent") ? 1 : 2;
        }

        // Clamps to the last page, e.g. males with stored value 2 and another channel get 2, which
        // is clamped to 1 for their two-page list.
        if (homePagePostion >= routeList.size()) {
            homePagePostion = routeList.size() - 1;
        }
        currentPageIndex = homePagePostion;


        // Copied into a final local because the anonymous adapter below can only capture
        // effectively final variables.
        int finalSelectPosition = homePagePostion;
        pagerAdapter = new RouteFragmentStatePagerAdapter(this.getChildFragmentManager(), routeList) {
            @Override
            public Bundle onNewFragment(int position, String route) {
                //用户附近页面
                if (TextUtils.equals(route, "/home/user_near")) {
                    Bundle bundle = new Bundle();
                    // The user_near page gets type 2 only for a female user at position 0 and type
                    // 1 otherwise, so a female's third page (position 2) gets type 1.
                    if (LoginUserService.getInstance().getSex() == 2 && position == 0) {
                        //女生
                        bundle.putInt("type", 2);
                    } else {
                        bundle.putInt("type", 1);
                    }
                    // param_is_show is true only for the page chosen as the default tab.
                    bundle.putBoolean("param_is_show", position == finalSelectPosition);
                    return bundle;
                } else if (TextUtils.equals(route, "/home/content")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", LoginUserService.getInstance().getSex() == 2 ? 5 : 1);
                    bundle.putBoolean("param_is_show", position == finalSelectPosition);
                    return bundle;
                }
                return null;
            }
        };
        //最大保存可见的fragment数量
        binding.indexPager.setOffscreenPageLimit(3);

        //设置viewPager适配器
        binding.indexPager.setAdapter(pagerAdapter);
        //绑定viewPager和tabLayout
        binding.indexTab.setViewPager(binding.indexPager, tabTitles);

        //从线上版本参数获取的页签 滑动到指定页签
        int homePageSelect = AppPrefs.getHomePageSelect(getContext());
        // Uses the raw pref value again rather than the clamped one; ViewPager itself limits an
        // out-of-range position to the last page.
        if (homePageSelect != 2) {
            binding.indexPager.setCurrentItem(homePageSelect);
        } else {
            binding.indexPager.setCurrentItem(TextUtils.equals(SDKDeviceUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"), "vivo") ||
                    TextUtils.equals(SDKDeviceUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"), "tencent01") ||
                    TextUtils.equals(SDKDeviceUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"), "tencent") ? 1 : 2);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("Indexfrarment reusme");
        // Asks for user info (250), header items (254) and, for non-male users, the star level
        // (255). refreshVipState runs now with the cached state and again when the 250 reply
        // arrives.
        presenter.loadUserInfo(250);//加载用户信息,是否开通视频卡，消息卡等


        presenter.loadHomeHeadList(254, 17);//加载头部按钮信息


        if (!LoginUserService.getInstance().isMale()) {
            presenter.loadStarLevel(255);//加载星级弹窗

        }


        refreshVipState();
        {
            // The return comes after the presenter calls, so those requests are sent even before
            // setupPager has created the adapter; only the animation restart depends on it.
            if (pagerAdapter == null) return;
            //开启viewPager当页面的svga动画
            if (currentPageIndex >= 0) {
                Fragment fragment = pagerAdapter.getItem(this.currentPageIndex);//当前选中的页面Fragment
                if (fragment instanceof IndexContentFragment) {
                    Logger.debug("memeryopt", "IndexFragment--onResume" + "-----position:" + currentPageIndex + "----IndexContentFragment");
                    ((IndexContentFragment) fragment).startAvatarAnimations();
                } else if (fragment instanceof IndexUserNearFragment) {
                    Logger.debug("memeryopt", "IndexFragment--onResume" + "----position:" + currentPageIndex + "----IndexUserNearFragment");
                    ((IndexUserNearFragment) fragment).startAvatarFrame();
                }
            }
        }
    }


    /**
     * 刷新首充入口的显示状态
     */
    public final void refreshVipState() {
        // Hides both entries and stops the countdown first, so each call starts from a clean
        // state. Paying users and non-male users end with neither entry shown. For males, a
        // registration more than 86,400 s ago without the new-user package shows the static entry,
        // and otherwise the 24-hour countdown; e.g. registered 3600 s ago leaves 82,800 s on the
        // clock.
        binding.ivFirstRecharge.setVisibility(View.GONE);
        cancelCountdown();
        binding.cl24FirstRecharge.setVisibility(View.GONE);
        if (LoginUserService.getInstance().isPayUser()) {
            binding.ivFirstRecharge.setVisibility(View.GONE);
            binding.cl24FirstRecharge.setVisibility(View.GONE);
        } else {
            if (LoginUserService.getInstance().isMale()) {
                binding.ivFirstRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        showFastPayOf(IndexFragment.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                binding.cl24FirstRecharge.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        showFastPayOf(IndexFragment.this);
                    }
                });
                // The free-video entry is hidden for male non-paying users whichever
                // first-recharge entry is shown.
                binding.clFreeVideo.setVisibility(View.GONE);
                long curTime = System.currentTimeMillis() / 1000;
                long secondsDiff = curTime - LoginUserService.getInstance().getCreateAt();
                if (secondsDiff > 24 * 60 * 60 && !LoginUserService.getInstance().getLoginUerInfo().isPayNewUserBackage()) {
                    binding.ivFirstRecharge.setVisibility(View.VISIBLE);
                    binding.cl24FirstRecharge.setVisibility(View.GONE);
                } else {
                    binding.ivFirstRecharge.setVisibility(View.GONE);
                    binding.cl24FirstRecharge.setVisibility(View.VISIBLE);
                    cancelCountdown();
                    startExpireCountdown(secondsDiff, 24 * 60 * 60L);
                }
            }
        }
    }

    /**
     * Setting the field back to null lets the header adapter callback start a new refresh cycle.
     */
    public void disposeTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    // 每隔2秒刷新一次头部指定位置的item
    public final void startItemRefresh(int position) {
        //关闭上一个任务
        disposeTimer();
        // Disposes any previous cycle, then emits every 2000 ms, the first emission also after 2
        // s, on the io scheduler and handles it on the main thread. On each emission it notifies
        // the item at position when the first visible position is at most position and at most the
        // last visible position. An error is printed and, under Rx rules, ends the subscription.
        disposable = Observable.interval(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.recyclerViewHead.getLayoutManager();
                // The instanceof check also rejects a null layout manager, so a detached list is
                // skipped.
                if (mLayoutManager instanceof LinearLayoutManager) {
                    //获取可见item的范围
                    int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastItem = mLayoutManager.findLastVisibleItemPosition();
                    if (firstItem <= position && firstItem <= lastItem) {
                        if (getHeadAdapterOf(IndexFragment.this) != null) {
                            getHeadAdapterOf(IndexFragment.this).notifyItemChanged(position);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The adapter check comes after super.onPause(), and with no adapter nothing is stopped.
        if (pagerAdapter == null) return;
        // Mirrors the page listener: before any selection it stops every page except
        // currentPageIndex. After a selection lastPageIndex already holds the selected position,
        // so the else branch stops the page currently shown; onResume restarts it from
        // currentPageIndex.
        if (lastPageIndex == -1) {//-1为初始值
            //关闭除当前页面外其他page的动画
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (i != currentPageIndex) {
                    Fragment otherFragment = pagerAdapter.getItem(i);
                    if (otherFragment instanceof IndexContentFragment) {
                        Logger.debug("memeryopt", "IndexFragment--onPause" + "-----position:" + i + "----IndexContentFragment");
                        ((IndexContentFragment) otherFragment).stopAvatarAnimations();
                    } else if (otherFragment instanceof IndexUserNearFragment) {
                        Logger.debug("memeryopt", "IndexFragment--onPause" + "----position:" + i + "----IndexUserNearFragment");
                        ((IndexUserNearFragment) otherFragment).stopAvatarFrame();
                    }
                }
            }
        } else {
            //关闭上一次选中页面的动画
            Fragment lastFragment = pagerAdapter.getItem(lastPageIndex);
            if (lastFragment instanceof IndexContentFragment) {
                Logger.debug("memeryopt", "IndexFragment--onPause" + "-----position:" + lastPageIndex + "----IndexContentFragment");
                ((IndexContentFragment) lastFragment).stopAvatarAnimations();
            } else if (lastFragment instanceof IndexUserNearFragment) {
                Logger.debug("memeryopt", "IndexFragment--onPause" + "----position:" + lastPageIndex + "----IndexUserNearFragment");
                ((IndexUserNearFragment) lastFragment).stopAvatarFrame();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the header refresh and the first-recharge countdown; onResume restarts the latter
        // through refreshVipState.
        disposeTimer();
        //清除倒计时的Runnable来防止内存泄漏
        cancelCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the gold-popup countdown the same way as the close handlers and dismisses any
        // invite popup still on screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (messageHandler != null) {
            messageHandler.removeMessages(1);
            messageHandler = null;
        }
        if (invitePopup != null) {
            invitePopup.dismiss();
        }
    }

    public final void saveHeadlines(HeadBeat headBeat) {

        // Each headline becomes one SVGAHeadlines entry with four parameters. "liwusul" holds the
        // text "x" + count, "liwu" the gift image, "tx" the avatar image and "wz" the show text,
        // with both text entries white and 12 sp. The link and jump fields are copied across, and
        // the entry is appended to the HeadlinesHelper singleton.
        for (HeadLineBean headLineBean : headBeat.getHeadlines()) {
            SVGAHeadlines svgaHeadlines = new SVGAHeadlines();
            svgaHeadlines.setSvgaUrl(headLineBean.getSvgUrl());
            List<SVGAHeadlines.Params> params = new ArrayList<>();
            SVGAHeadlines.Params paramLiwuSul = new SVGAHeadlines.Params();
            paramLiwuSul.setKey("liwusul");
            paramLiwuSul.setType("text");
            paramLiwuSul.setBold(false);
            paramLiwuSul.setFontColor("#ffffff");
            paramLiwuSul.setFontSize(QMUIDisplayHelper.sp2px(requireContext(), 12));
            paramLiwuSul.setContent("x" + headLineBean.getNum());

            SVGAHeadlines.Params paramLiwu = new SVGAHeadlines.Params();
            paramLiwu.setKey("liwu");
            paramLiwu.setType("image");
            paramLiwu.setContent(headLineBean.getImg());

            SVGAHeadlines.Params paramTx = new SVGAHeadlines.Params();
            paramTx.setKey("tx");
            paramTx.setType("image");
            paramTx.setContent(headLineBean.getAvatar());

            SVGAHeadlines.Params paramWZ = new SVGAHeadlines.Params();
            paramWZ.setKey("wz");
            paramWZ.setType("text");
            paramWZ.setBold(false);
            paramWZ.setFontColor("#ffffff");
            paramWZ.setFontSize(QMUIDisplayHelper.sp2px(requireContext(), 12));
            paramWZ.setContent(headLineBean.getShowText());
            params.add(paramLiwuSul);
            params.add(paramLiwu);
            params.add(paramTx);
            params.add(paramWZ);
            svgaHeadlines.setParams(params);
            svgaHeadlines.setLink(headLineBean.getLink());
            svgaHeadlines.setJumpType(headLineBean.getJumpType());
            svgaHeadlines.setJumpParam(headLineBean.getJumpParam());
            svgaHeadlines.setActionCode(headLineBean.getActionCode());
            HeadlinesHelper.getInstance().addData(svgaHeadlines);
        }
    }

    @Subscriber(tag = "event_toutiao_heartbeat")
    public void heartbeat(String s) {
        HeadBeat headBeat = null;
        // The payload is a JSON object whose "heartbeatVO" string is Base64 of gzip data holding a
        // HeadBeat JSON. Any failure, including a Base64 error thrown by gunzipBase64, is caught
        // here and leaves headBeat null, so the method returns.
        try {
            JSONObject messageInfo = new JSONObject(s);
            String heartbeatStr = messageInfo.optString("heartbeatVO");
            heartbeatStr = gunzipBase64(heartbeatStr);
            Gson gson = new Gson();
            headBeat = gson.fromJson(heartbeatStr, HeadBeat.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (headBeat == null) {
            return;
        }

        boolean hasHeadline = false;
        if (headBeat.getHeadlines() != null && headBeat.getHeadlines().size() > 0) {
            hasHeadline = true;
            int i = headBeat.getHeadlines().size();
            // Only the last element's md5 is saved, e.g. with three headlines it is the one at
            // index 2.
            AppPrefs.saveHeadLineNewestId(requireContext().getApplicationContext(), headBeat.getHeadlines().get(i - 1).getMd5());
            //保存头条
            saveHeadlines(headBeat);
            EventBus.getDefault().post("", "event_headlines");

        }
        if (headBeat.getActivity() != null && headBeat.getActivity().size() > 0) {
            hasHeadline = true;
            int i = headBeat.getActivity().size();
            AppPrefs.saveHeadLineActivityMd5(requireContext().getApplicationContext(), headBeat.getActivity().get(i - 1).getMd5());
        }
        // Firework, black-box and confession lists each save the id of their last element and
        // queue all their items on the shared SvgaQueuePlayer.
        if (headBeat.getFireworkBayWindows() != null && headBeat.getFireworkBayWindows().size() > 0) {
            int i = headBeat.getFireworkBayWindows().size();
            AppPrefs.saveFireworkId(requireContext().getApplicationContext(), headBeat.getFireworkBayWindows().get(i - 1).getId());
            SvgaQueuePlayer.getInstance().enqueueAll(headBeat.getFireworkBayWindows());
        }

        if (headBeat.getBlackBoxList() != null && headBeat.getBlackBoxList().size() > 0) {
            int i = headBeat.getBlackBoxList().size();
            AppPrefs.saveBlackBoxId(requireContext().getApplicationContext(), headBeat.getBlackBoxList().get(i - 1).getId());
            SvgaQueuePlayer.getInstance().enqueueAll(headBeat.getBlackBoxList());
        }

        if (headBeat.getConfessionList() != null && headBeat.getConfessionList().size() > 0) {
            int i = headBeat.getConfessionList().size();
            AppPrefs.saveConfessionId(requireContext().getApplicationContext(), headBeat.getConfessionList().get(i - 1).getId());
            SvgaQueuePlayer.getInstance().enqueueAll(headBeat.getConfessionList());
        }

        if (headBeat.getHeadlines() != null && headBeat.getHeadlines().size() > 0) {
            binding.viewFlipper.setData(headBeat.getHeadlines());
            hasHeadline = true;
        }
        // When both headline and activity lists are present, the activity list is set last and
        // replaces the headlines in the flipper.
        if (headBeat.getActivity() != null && headBeat.getActivity().size() > 0) {
            binding.viewFlipper.setData(headBeat.getActivity());
            hasHeadline = true;
        }

        // With neither list present the flipper flips every 5000 ms.
        if (!hasHeadline) {
            binding.viewFlipper.setFlipInterval(5000);
        }
    }

    /**
     * 显示首充入口的过期倒计时
     *
     * @param timeStamp 注册至今的秒数
     * @param effective 有效时长（秒）
     */
    public final void startExpireCountdown(long timeStamp, long effective) {
        // The runnable is built once and reused; each run recomputes the remaining time from
        // createAt instead of decrementing, so delays do not pile up. It re-posts itself every
        // second before checking for expiry, and once the time is negative it switches to the
        // static entry. It stops only when cancelCountdown removes it.
        if (countdownRunnable == null) {
            countdownRunnable = new Runnable() {
                @Override
                public void run() {

                    long dd = System.currentTimeMillis() / 1000 - LoginUserService.getInstance().getCreateAt();
                    int seconds = (int) (effective - dd);
                    binding.tvCountdown.setText(DateTimeUtil.convertSecondsToHMS(seconds) + "后过期");
                    getCountdownHandlerOf(IndexFragment.this).postDelayed(getCountdownRunnableOf(IndexFragment.this), 1000);

                    if (seconds < 0) {
                        binding.ivFirstRecharge.setVisibility(View.VISIBLE);
                        binding.cl24FirstRecharge.setVisibility(View.GONE);
                    }
                }
            };
        }
        if (countdownHandler == null) {
            countdownHandler = new IndexHandler();
        }
        // The initial remaining time is effective minus timeStamp, e.g. 86,400 − 3600 = 82,800 s.
        // A negative value shows the static entry and posts nothing.
        int seconds = (int) (effective - timeStamp);
        if (seconds < 0) {
            binding.ivFirstRecharge.setVisibility(View.VISIBLE);
            binding.cl24FirstRecharge.setVisibility(View.GONE);
            return;
        }

        binding.tvCountdown.setText(DateTimeUtil.convertSecondsToHMS(seconds) + "后过期");
        // The first repeat runs after 1000 ms; the label has already been set for the current
        // second.
        countdownHandler.postDelayed(countdownRunnable, 1000);
    }

    public final String gunzipBase64(String compressedBase64) {
        // A null input returns null. Otherwise the method Base64-decodes with Base64.DEFAULT,
        // gunzips in 1024-byte chunks and converts with ByteArrayOutputStream.toString(), which
        // uses the platform default charset. An IOException returns null, while a Base64
        // IllegalArgumentException reaches the caller. The streams are closed in finally, and
        // close errors are ignored.
        if (compressedBase64 == null) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream gzip = null;
        byte[] buffer = new byte[1024];
        int offset = -1;
        try {
            byte[] bytes = compressedBase64.getBytes(StandardCharsets.UTF_8);
            // 0 即 Base64.DEFAULT，按标准 base64 方式解码
            byte[] decode = Base64.decode(bytes, 0);
            in = new ByteArrayInputStream(decode);
            gzip = new GZIPInputStream(in);
            while ((offset = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }

            return out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {

                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }

            try {
                out.close();
            } catch (IOException e) {

            }
        }
        return null;
    }

    //关闭首页金币弹窗
    @Subscriber(tag = "event_tag_close_popup")
    public void closePopup(boolean aaa) {
        // Only true has an effect: it does what the close button does and also resets the shared
        // MyVariates gold values to 0 and empty strings.
        if (aaa == true) {
            SPHelper.setBooleanSF(getContext(), "is_show_gold", false);
            if (binding.relativeInvite.getVisibility() == View.VISIBLE) {
                binding.relativeInvite.setVisibility(View.GONE);
                binding.ivClose.setVisibility(View.GONE);
            }
            /**
             * 关闭后将存储的数值还原
             */
            MyVariates.mGoldNumber = 0;
            MyVariates.mFromUserAvatar = "";
            MyVariates.mToUserAvatar = "";

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (messageHandler != null) {
                messageHandler.removeMessages(1);
                messageHandler = null;
            }
        }

    }

    public final void cancelCountdown() {
        // Runs only when both handler and runnable exist; it clears every pending callback and
        // message and drops the handler, while the runnable is kept for the next
        // startExpireCountdown.
        if (countdownHandler != null && countdownRunnable != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Subscriber(tag = "event_show_match_diaLog")
    public void showMatchDialog(String str) {
        // The string argument is not used; the reply comes back under matchMessageCode (999),
        // where the match popup may show.
        if (presenter != null) {
            if (presenter != null) ((IndexPresenter) presenter).loadDatingList(matchMessageCode, 1);

        }

    }

    private void onAdvertClick(ArrayList<AdvertBean> list, int position) {
        // The advert's type string selects the action: "1" opens a web page, "2" dispatches an app
        // scheme, "3" shows the real-person tips, "4" and "6" open profile editing with false or
        // true, "5" opens the photo album and "7" shows the dialog from showWechatDialog. Any
        // other type does nothing.
        AdvertBean advertBean = list.get(position);
        String jumpType = advertBean.getType();
        switch (jumpType) {
            case "1":
                //网页跳转
                RouteNavigator.openWebUrl(getContext(), advertBean.getUrl(), advertBean.getTitle().toString());
                break;

            case "2":
                //app route
                SchemeDispatcher.dispatch(getContext(), advertBean.getUrl(), "", "messageBanner");
                break;

            case "3":
                RouteNavigator.openRealPersonTips(requireActivity());
                break;

            case "4":
                RouteNavigator.openEditInfo(requireActivity(), 100, LoginUserService.getInstance().getId(), false);
                break;

            case "5":
                RouteNavigator.openMyPhotoAlbum(requireActivity(),
                        LoginUserService.getInstance().getId(),
                        LoginUserService.getInstance().getNickname(),
                        LoginUserService.getInstance().getAvatar()
                );
                break;

            case "6":
                RouteNavigator.openEditInfo(requireActivity(), 100, LoginUserService.getInstance().getId(), true);
                break;
            case "7":
                showWechatDialog();
                break;

        }
    }

    public void refreshCurrentTab() {
        // Uses the tab index from indexTab as the adapter position and asks that child page to
        // scroll to the top and refresh.
        if (pagerAdapter != null && binding.indexTab != null) {
            Fragment fragment = pagerAdapter.getItem(binding.indexTab.getCurrentTab());
            if (fragment instanceof IndexContentFragment) {
                ((IndexContentFragment) fragment).scrollToTopAndRefresh();
            } else if (fragment instanceof IndexUserNearFragment) {
                ((IndexUserNearFragment) fragment).scrollToTopAndRefresh();
            }
        }
    }

    /**
     * A plain Handler with no message handling of its own, used only to post countdownRunnable; as
     * a static nested class it holds no implicit reference to the fragment.
     */
    public static class IndexHandler extends Handler {
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * 显示任务弹窗
     */
    @Subscriber(tag = "show_index_popup")
    public void showIndexPopup(UserMissionHint data) {

        // The hint is stored even when it is null or not shown, so updateMissionPopup can show it
        // later. It shows now only under the same conditions: hidden fragment, non-empty msg and
        // no close recorded today.
        missionHint = data;
        if (data != null && !TextUtils.isEmpty(data.msg) && !isUserVisible && !DataTimeUtils.isSameDay(SPHelper.getLongSF(getContext(), "showMissionPOPTIME"), System.currentTimeMillis(), TimeZone.getDefault())) {
            final UserMissionHint userMissionHint = data;

            showMissionPopup(userMissionHint);
        } else {
            if (binding.llTrendChatUp != null) {
                binding.llTrendChatUp.setVisibility(View.GONE);
            }
        }
    }

    @Subscriber(tag = "newcomer_task")
    public void receiveNewcomerTaskStatusEvent(int status) {
        // Does nothing unless the pref enables the badge; status 1 shows it with the task gold
        // text from prefs, and any other status hides it.
        if (binding.tvNewcomerTask != null && AppPrefs.getShowTaskGoldIcon(getContext()) == 1) {
            if (status == 1) {
                binding.tvNewcomerTask.setVisibility(View.VISIBLE);
                binding.tvNewcomerTask.setText(AppPrefs.getTaskGold(getContext()));
            } else {
                binding.tvNewcomerTask.setVisibility(View.GONE);
            }
        }
    }
}
