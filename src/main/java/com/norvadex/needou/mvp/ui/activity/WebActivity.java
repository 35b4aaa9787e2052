/*
 * Hosts an H5 page in an embedded web view and shapes the native chrome around it from the URL and
 * the routed extras. initData runs handleIntent, which builds the URL, picks a toolbar layout
 * (hidden, immersive with a scroll-tinted bar, or standard), wires the web view callbacks and
 * loads the decoded address, then sets up the VAP and SVGA players. The page reaches the activity
 * through the callback object and event-bus tags, and the activity answers by loading javascript:
 * URLs such as paySuccess() or giftSuccess(). The fields resumed, stopped, prohibited and url are
 * shared state that gates back handling, resume notifications and gift animations.
 */
package com.norvadex.needou.mvp.ui.activity;

import lib.common.utils.storage.SpCache;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import roomDesc.log.AppLogger;
import app.framework.core.integration.ActivityProvider;
import app.main.mvp.presentation.contract.ViewModule;
import app.module.common.login.ui.view.popup.AccountPopup;
import app.common.module.ui.call.CallActivityHelper;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;
import app.ui.dialog.loading.LoadingDialogHelper;
import app.player.SvgaPlayer;
import app.jsbridge.RouteNavigator;
import app.login.hint.OneKeyLoginUtil;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import app.network.ApiConfig;
import app.runtime.config.prefs.SpHelper;
import app.svga.player.SvgaParserUtils;
import app.ui.voice.OnSingleClickListener;
import app.injection.DaggerViewInjector;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.love.needou.expose.model.ShowGiftInputFragmentBean;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.R;
import com.norvadex.needou.chat.databinding.ActivityWebBinding;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.model.WebSvgaBean;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.utils.QiyuHelper;
import com.norvadex.needou.expose.wdget.BaseWebView;
import com.norvadex.needou.expose.wdget.popup.CloseVipDialog;
import com.norvadex.needou.mvp.presenter.MainPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/app/web")
public class WebActivity extends YiQiBaseActivity<MainPresenter> implements ViewModule {

    /**
     * View binding created in getLayoutResId; every other method reaches views through it, so it
     * must exist before handleIntent runs.
     */
    public ActivityWebBinding binding;
    /**
     * Set true in onResume and false in onStop; showSVGA ignores gift events while it is false, so
     * gift animations start only on a visible page.
     */
    public boolean resumed = false;
    /**
     * Becomes true at the first onStop and is not reset anywhere in this class, so every onResume
     * after that sends the page a javascript resume call.
     */
    public boolean stopped = false;
    /**
     * Set by the EVENT_WEB_PROHIBIT event; while true, onBackPressed returns at once and the back
     * key does nothing.
     */
    public boolean prohibited = false;

    /**
     * Page address built in handleIntent from the intent; most branches test it by prefix or
     * substring. It stays null until the first handleIntent call.
     */
    public String url;

    /**
     * Request code from the last uploadFile callback; onResult forwards a result only when its
     * code equals this one.
     */
    public int uploadRequestCode;

    /**
     * Picks white title text and a white back icon in the immersive bar; false gives black ones.
     */
    @Autowired
    public boolean whiteStyle;

    /**
     * Chooses the immersive layout: the custom top bar, progressBar2 and a status-bar spacer in
     * place of the standard toolbar and progressBar1.
     */
    @Autowired
    public boolean immersion;

    /**
     * red, green and blue tint the immersive bar as the page scrolls; when all three are 0, no
     * scroll listener is attached and the bar keeps no tint.
     */
    @Autowired
    public int red;

    @Autowired
    public int green;

    @Autowired
    public int blue;

    /**
     * Filled from the PARAM_NO_ACTION_BAR extra; true hides every toolbar, both progress bars and
     * the status-bar spacer. onNewIntent does not re-read it, so it keeps its first value.
     */
    @Autowired(name = "PARAM_NO_ACTION_BAR")
    public boolean noActionBar;

    /**
     * Gift panel fragment shown inside the maskview container; eventSendGift replaces it on each
     * event.
     */
    public Fragment giftFragment = null;
    /**
     * Plays SVGA gift animations in svgaImage; created and attached in initData.
     */
    public SvgaPlayer giftAnimator = null;
    public int defaultValue = 999;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerViewInjector
                .builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build()
                .injectWeb(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Content view is set here from the inflated binding, so the returned 0 carries no layout
        // id.
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Subscriber(tag = "EVENT_WEB_PROHIBIT")
    private void prohibit(int type) {
        prohibited = type == 1;
    }
    /**
     * Floating back icon over the page, built in setupBackButton; setTopBar shows it when the
     * toolbar is hidden and hides it otherwise.
     */
    public ImageView backButton;
    // 处理数据
    public final void handleIntent(Intent intent) {
        new AccountPopup(this);
        setupBackButton();
        binding.webView.hideStatusBar = immersion;
        // The web view turns the intent into the final address; later branches match features by
        // testing this string.
        url = binding.webView.buildUrlWithParams(intent);
        // Giving the preview overlay a click listener makes it clickable, so taps on it are
        // consumed and only tracked instead of reaching the page underneath.
        if (!TextUtils.isEmpty(url) && url.contains(ApiConfig.AgreementLinks.SVGA_PREVIEW_PAGE)) {
            // 拦截点击
            binding.flSvgaPre.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Either the extra or the clientNoActionBar=true flag in the URL hides all native chrome;
        // a URL containing clientNoActionBar=true hides it even when the extra is false.
        if (noActionBar || (!TextUtils.isEmpty(url) && url.contains("clientNoActionBar=true"))) {
            binding.toolbar.setVisibility(View.GONE);
            binding.rlToolbar.setVisibility(View.GONE);
            binding.rlIvTitle.setVisibility(View.GONE);
            binding.progressBar1.setVisibility(View.GONE);
            binding.progressBar2.setVisibility(View.GONE);
            binding.viewStatusBar.setVisibility(View.GONE);
        } else {
            // Immersive mode: a custom bar over the page whose back icon closes the activity
            // outright rather than stepping back in web history.
            if (immersion) {
                binding.toolbar.setVisibility(View.GONE);
                binding.rlToolbar.setVisibility(View.VISIBLE);
                binding.rlIvTitle.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        closePage();
                    }
                });
                binding.progressBar1.setVisibility(View.GONE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = binding.viewStatusBar.getLayoutParams();
                // When no status-bar height is reported (0 or less), the spacer falls back to the
                // dp_30 dimension so the bar still sits below the system icons.
                if (ScreenUtils.getStatusBarHeight(this) <= 0) {
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_30);
                } else {
                    layoutParams.height = ScreenUtils.getStatusBarHeight(this);
                }
                binding.viewStatusBar.setLayoutParams(layoutParams);
                if (whiteStyle) {
                    binding.tvImmersionTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
                    binding.rlIvTitle.setImageResource(R.drawable.ic_return_white);
                } else {
                    binding.tvImmersionTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
                    binding.rlIvTitle.setImageResource(R.drawable.ic_return);
                }
            } else {
                // Standard mode: the regular toolbar with progressBar1; the immersive bar stays
                // hidden.
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.rlToolbar.setVisibility(View.GONE);
                binding.progressBar1.setVisibility(View.VISIBLE);
                binding.progressBar2.setVisibility(View.GONE);
            }
        }
        String tbsSdkVersion = "x5 hasLoad:" + binding.webView.getX5WebViewExtension() + "  version:" + com.tencent.smtt.sdk.QbSdk.getTbsSdkVersion();
        // Empty URL: the chrome is set, but no scroll listener or callbacks are installed and
        // nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For this one exact address, all stored web data is wiped first: form data, history,
        // cache, cookies, web storage, saved passwords, icons and geolocation grants, so the page
        // opens with no earlier state.
        if (url.equals("https://beian.miit.gov.cn/#/Integrated/index")) {
            binding.webView.clearFormData();
            binding.webView.clearHistory();
            binding.webView.clearCache(true);

            com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookies(null);
            com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();
            com.tencent.smtt.sdk.WebViewDatabase.getInstance(this).clearUsernamePassword();
            com.tencent.smtt.sdk.WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
            com.tencent.smtt.sdk.WebViewDatabase.getInstance(this).clearFormData();
            com.tencent.smtt.sdk.WebIconDatabase.getInstance().removeAllIcons();
            com.tencent.smtt.sdk.GeolocationPermissions.getInstance().clearAll();
        }

        // The real-name page reached from registration calls the helper's login with a null
        // argument; onBackPressed tests the same address.
        if (!TextUtils.isEmpty(url) && url.contains(ApiConfig.AgreementLinks.REAL_NAME_AUTH + "?from=register")) {
            QiyuHelper.getsInstance().login(null);
        }

        // The next four prefix checks all set the same title-bar views, so a later match overrides
        // an earlier one. On the hidden-menu page the share icon gets the menu listener but stays
        // hidden.
        if (!TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.HIDDEN_MENU_PAGE)) {
            binding.ivTitleShare.setVisibility(View.GONE);
            binding.ivTitleShare.setImageResource(R.drawable.ic_web_share);
            binding.ivTitleShare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Each javascript load is repeated through the analytics helper, the same
                    // pairing used for every page call in this class.
                    binding.webView.loadUrl("javascript:nativeMenuBarCallJs()");
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:nativeMenuBarCallJs()");
                }
            });
        }
        // Share and menu-share pages show the icon; a tap asks the page to open its menu by
        // running nativeMenuBarCallJs().
        if (!TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.SHARE_PAGE)) {
            binding.ivTitleShare.setVisibility(View.VISIBLE);
            binding.ivTitleShare.setImageResource(R.drawable.ic_web_share);
            binding.ivTitleShare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    binding.webView.loadUrl("javascript:nativeMenuBarCallJs()");
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:nativeMenuBarCallJs()");
                }
            });
        }
        if (!TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.MENU_SHARE_PAGE)) {
            binding.ivTitleShare.setVisibility(View.VISIBLE);
            binding.ivTitleShare.setImageResource(R.drawable.ic_web_share);
            binding.ivTitleShare.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    binding.webView.loadUrl("javascript:nativeMenuBarCallJs()");
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:nativeMenuBarCallJs()");
                }
            });
        }
        // Help entry pages hide the share icon and show a help icon that loads the help page in
        // this same web view.
        if (!TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.HELP_ENTRY_PAGE)) {
            binding.ivTitleShare.setVisibility(View.GONE);
            binding.ivTitleHelp.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_web_help).into(binding.ivTitleHelp);
            binding.ivTitleHelp.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    binding.webView.loadUrl(ApiConfig.AgreementLinks.HELP_PAGE);
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webView, ApiConfig.AgreementLinks.HELP_PAGE);
                }
            });
        }
        // Scroll tint applies only in immersive mode with a colour other than 0,0,0; with the
        // injected defaults of 0 the bar stays untinted.
        if (immersion && (red != 0 || green != 0 || blue != 0)) {
            binding.webView.setListener(new BaseWebView.OnScrollListener() {
                @Override
                public void onScrollUp() {

                }

                @Override
                public void onScrollDown() {

                }

                @Override
                public void scrollHeight(int height) {
                    // The scroll offset is used directly as alpha and capped at 255: a 100 px
                    // scroll gives alpha 100, about 39% opaque, and anything past 255 px is fully
                    // opaque.
                    if (height > 255) {
                        binding.viewStatusBar.setBackgroundColor(Color.argb(
                                255, red, green, blue));

                        binding.rlToolbar.setBackgroundColor(Color.argb(
                                255, red, green, blue));
                    } else {
                        binding.rlToolbar.setBackgroundColor(Color.argb(
                                height, red, green, blue));

                        binding.viewStatusBar.setBackgroundColor(Color.argb(
                                height, red, green, blue));
                    }

                }
            });
        }
        // Callbacks the web view raises for page events: they close the activity, drive the
        // progress bars, title and right-side buttons, show the error panel, and start uploads or
        // capture through the presenter.
        binding.webView.initWebView(this, new BaseWebView.BaseWebViewCallBack() {
            @Override
            public void loadUrl(String url) {
            }

            @Override
            public void finish() {
                closePage();
            }

            @Override
            public void setProgress(int progress) {
                // Progress 100 hides the bar of the current mode; any other value shows it at that
                // value, so 40 gives a visible bar at 40.
                if (immersion) {
                    if (progress == 100) {
                        binding.progressBar2.setVisibility(View.GONE);
                    } else {
                        binding.progressBar2.setVisibility(View.VISIBLE);
                        binding.progressBar2.setProgress(progress);
                    }
                } else {
                    if (progress == 100) {
                        binding.progressBar1.setVisibility(View.GONE);
                    } else {
                        binding.progressBar1.setVisibility(View.VISIBLE);
                        binding.progressBar1.setProgress(progress);
                    }
                }
            }

            @Override
            public void setTopBar(boolean hide) {
                // Hiding the toolbar swaps in the floating backButton, so a way off the page is
                // still shown.
                binding.toolbar.setVisibility(hide ? View.GONE : View.VISIBLE);
                backButton.setVisibility(hide ? View.VISIBLE : View.GONE);
            }

            // 设置右侧标题和点击事件
            @Override
            public void setRightTitleData(BaseWebView.RightTitleData data) {
                //开启闹钟
                boolean openClockSuccess = data != null && !TextUtils.isEmpty(data.name) && TextUtils.equals(data.name, "开启领奖提醒") && SpCache.getInstance().getBoolean("key_is_open_alarm_clock_vip");
                // Skips every right-title change when the page sends the reminder entry by that
                // exact name and the saved preference says the reminder is already on.
                if (openClockSuccess) {
                    // 判断是否已经开启
                    return;
                }
                // type picks the right-side widget: -1 hides both, 0 shows text, 1 shows an image
                // from data.url, 2 shows text and an image in the second slot when immersive, or
                // text in the standard view otherwise. Other types change no views but still get
                // the click listeners below.
                if (TextUtils.equals(data.type, "-1")) {
                    binding.tvTitleRightText.setVisibility(View.GONE);
                    binding.ivTitleHelp.setVisibility(View.GONE);
                } else if (TextUtils.equals(data.type, "0")) {
                    if (!TextUtils.isEmpty(data.name)) {
                        binding.tvTitleRightText.setText(data.name);
                        binding.tvTitleRightText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(data.textColor)) {
                            // textColor goes through Color.parseColor, so it must be a colour
                            // string such as #FF0000 or a named colour; any other value throws
                            // IllegalArgumentException.
                            binding.tvTitleRightText.setTextColor(Color.parseColor(data.textColor));
                        }
                    }
                    binding.ivTitleHelp.setVisibility(View.GONE);
                } else if (TextUtils.equals(data.type, "1")) {
                    binding.tvTitleRightText.setVisibility(View.GONE);
                    // 图片
                    if (!TextUtils.isEmpty(data.url)) {
                        GlideUtil.loadCenterImage(binding.ivTitleHelp, data.url);
                        binding.ivTitleHelp.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(data.type, "2")) {
                    // In immersive mode the second text and image views in the custom bar are
                    // used; the standard right-side views are left as they were.
                    if (immersion) {
                        if (!TextUtils.isEmpty(data.name)) {
                            binding.tvTitleRightText2.setText(data.name);
                            binding.tvTitleRightText2.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(data.textColor)) {
                                binding.tvTitleRightText2.setTextColor(Color.parseColor(data.textColor));
                            }
                        }
                        if (!TextUtils.isEmpty(data.url)) {
                            GlideUtil.loadCenterImage(binding.ivTitleHelp2, data.url);
                            binding.ivTitleHelp2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 图片+文字
                        if (!TextUtils.isEmpty(data.name)) {
                            binding.tvTitleRightText.setText(data.name);
                            binding.tvTitleRightText.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(data.textColor)) {
                                binding.tvTitleRightText.setTextColor(Color.parseColor(data.textColor));
                            }
                        }
                        binding.ivTitleHelp.setVisibility(View.GONE);
                    }
                }
                // All three right-side views share one handler bound to this data; each new call
                // replaces the listeners with ones for the latest data.
                binding.tvTitleRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        handleRightTitleData(data, binding);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                binding.tvTitleRightText2.setOnClickListener(v -> {
                    handleRightTitleData(data, binding);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                binding.ivTitleHelp2.setOnClickListener(v -> {
                    handleRightTitleData(data, binding);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            @Override
            public void setTitle(String title) {
                // The toolbar title is always set; the immersive title is set as well when that
                // mode is on.
                binding.toolbarTitle.setText(title);
                if (immersion) {
                    binding.tvImmersionTitle.setText(title);
                }
            }

            @Override
            public void uploadFile(String limit, String size, int requestCode, boolean crop) {
                // Stores the code before the request so onResult can match the asynchronous result
                // to this upload.
                uploadRequestCode = requestCode;
                if (presenter != null) {
                    presenter.uploadFile("YOUR_COS_BUCKET", limit, size, requestCode, crop);
                }
            }

            @Override
            public void showError() {
                // Shows the error panel in place of the content; the retry button reloads and
                // restores the content through onRetryClick.
                binding.rlError.setVisibility(View.VISIBLE);
                binding.flContent.setVisibility(View.GONE);
                binding.btnRetry.setOnClickListener(v -> onRetryClick(v));
            }

            @Override
            public void pageBottom(boolean isBottom) {
            }

            @Override
            public void startCapture() {
                // Capture is delegated to the presenter; without a presenter the call does
                // nothing.
                if (presenter != null) {
                    presenter.openAuthPhotoIfPermitted(WebActivity.this);
                }
            }
        });

        // Loads the URL-decoded address when decoding yields text, else the raw one: a URL ending
        // in ?t=a%20b loads as ?t=a b. URLDecoder also turns every + into a space.
        String decodedUrl;
        try {
            decodedUrl = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a standard charset, so this path is not expected; if it is taken, the empty
            // value makes the raw URL load.
            decodedUrl = "";
        }
        if (!TextUtils.isEmpty(decodedUrl)) {
            binding.webView.loadUrl(decodedUrl);
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, decodedUrl);
        } else {
            binding.webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, url);
        }
        // On the VIP page for a user who is not a VIP, reloads that user's info through the
        // presenter; onResume repeats the same check.
        if (presenter != null) {
            if (!TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.VIP_PAGE)) {
                if (!LoginUserService.getInstance().getLoginUerInfo().isChatVip()) {
                    presenter.loadUserInfo(LoginUserService.getInstance().getId(), 0);
                }
            }
        }
    }

    /**
     * Runs the page's callback for a right-title tap. With no menuList it evaluates callJs with
     * callValue as a quoted string: callJs=share and callValue=1 give javascript:share('1'). A tap
     * on the reminder entry also saves the current time under the last-shown key.
     */
    public static void handleRightTitleData(BaseWebView.RightTitleData data, ActivityWebBinding binding) {
        if (TextUtils.isEmpty(data.menuList)) {
            String javascriptUrl = "javascript:" + data.callJs + "('" + data.callValue + "')";
            binding.webView.loadUrl(javascriptUrl);
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, javascriptUrl);
        }
        // 开启闹钟
        if (!TextUtils.isEmpty(data.name) && TextUtils.equals(data.name, "开启领奖提醒")) {
            SpCache.getInstance().putLong("key_last_show_open_clock_time", System.currentTimeMillis());
        }
    }

    /**
     * Places the toolbar below the status bar and builds the floating backButton inside flContent.
     * Must run before the web view can call setTopBar, which toggles backButton.
     */
    public final void setupBackButton() {
        initToolbarWithDefaultIcon(true, "");
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(this); // 获取状态栏高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        layoutParams.topMargin = statusHeight;
        binding.toolbar.setLayoutParams(layoutParams);

        // 创建一个新的返回按钮
        backButton = new ImageView(this);
        // Top padding is the status-bar height minus 8 dp: a 72 px bar at density 3 gives 72 - 24
        // = 48 px. Side and bottom padding are raw pixels.
        backButton.setPadding(15, statusHeight - QMUIDisplayHelper.dp2px(this, 8), 15, 15);
        backButton.setImageResource(R.drawable.ic_return_shadow);
        backButton.setVisibility(View.GONE);
        // 添加到布局中
        binding.flContent.addView(backButton);
        // 设置返回按钮的位置和大小
        FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) backButton.getLayoutParams();
        // The cast to FrameLayout params relies on addView having given the button its parent's
        // default params; the button wraps its icon and sits 15 dp from the left, one status-bar
        // height down.
        buttonParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        buttonParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        buttonParams.topMargin = statusHeight;
        buttonParams.leftMargin = DensityUtil.dp2px(this, 15.0F);
        backButton.setLayoutParams(buttonParams);

        // 设置返回按钮的点击事件
        backButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                // On the VIP page, male users get the close-VIP dialog instead of leaving; unlike
                // onBackPressed, this path checks neither VIP status nor web history.
                if (url != null && !TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.VIP_PAGE)) {
                    boolean male = LoginUserService.getInstance().isMale();
                    if (male) {
                        CloseVipDialog closeVipDialog = new CloseVipDialog(WebActivity.this, v -> {
                            onGiveUpClicked(v);
                        });
                        closeVipDialog.showPopupWindow();
                        return;
                    }
                }
                closePage();
            }
        });
    }


    @Override
    public void closePage() {
        WebActivity.this.finish();
    }

    @Override
    public void onResult(int requestCode, Object object) {
        // Only a non-null result whose code matches uploadRequestCode goes to the page, as
        // uploadPhoto(code, value) with the value's toString(): code 3 and value u give
        // javascript:uploadPhoto('3','u'). The loading dialog is dismissed first.
        if (requestCode == uploadRequestCode && object != null) {
            LoadingDialogHelper.dismiss(this);
            binding.webView.loadUrl("javascript:uploadPhoto('" + uploadRequestCode + "','" + object.toString() + "')");
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:uploadPhoto('" + uploadRequestCode + "','" + object.toString() + "')");
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // handleIntent runs before vapUtil is created; the close listener reads vapUtil only when
        // tapped, by which time it is set.
        handleIntent(this.getIntent());
        binding.ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                // Closing the preview stops and clears the SVGA view, hides the overlay and clears
                // the VAP player.
                binding.svgaImage.stopAnimation();
                binding.svgaImage.clear();
                binding.flSvgaPre.setVisibility(View.GONE);
                vapUtil.clear();
            }
        });
        vapUtil = new VapUtil();
        // Registering vapUtil as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(vapUtil);
        vapUtil.init(binding.flVapContain, this);

        giftAnimator = new SvgaPlayer();
        giftAnimator.attach(this, binding.svgaImage);
    }

    /**
     * VAP video player for preview and gift videos; assigned in initData, so it is null before
     * that.
     */
    public VapUtil vapUtil;

    @Override
    public void showToast(@NonNull String message) {

        // Every toast message is also logged before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    /**
     * h5发礼物
     */
    @Subscriber(tag = "event_select_send_gift")
    public void eventSendGift(ShowGiftInputFragmentBean bundle) {
        // Opens the gift panel for the user the page chose. Events without a user id are dropped.
        // Any existing panel is removed first, so each event builds a fresh fragment with the new
        // user and gift id and adds it into maskview; tapping the mask hides it.
        if (bundle == null) {
            return;
        }
        if (TextUtils.isEmpty(bundle.getmChatUserId())) return;
        if (giftFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(giftFragment).commit();
            giftFragment = null;
        }
        if (giftFragment == null) {
            giftFragment = RouteNavigator.createGiftFragment(this, true, false, false, 0, 0,
                    bundle.getmChatUserId(), bundle.getmChatUserName(), bundle.getmChatUserAvata(), bundle.getmGiftId());
        }
        if (giftFragment != null) {
            if (!giftFragment.isAdded()) {
                // commitAllowingStateLoss lets the add and show go through even after the activity
                // state has been saved.
                getSupportFragmentManager().beginTransaction().add(R.id.maskview,
                        giftFragment).commitAllowingStateLoss();
                binding.maskview.setOnClickListener(v -> {
                    v.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (giftFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(giftFragment).commitAllowingStateLoss();
            }
            binding.maskview.setVisibility(View.VISIBLE);
        }
    }

    @Subscriber(tag = "notifyH5")
    public void notifyH5(String msg) {
        // Tells the page something changed by calling noticeH5() with no argument; onResume calls
        // the same function with 'queryAli'.
        if (binding.webView != null) {
            binding.webView.loadUrl("javascript:noticeH5()");
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:noticeH5()");
            AppLogger.debug("==============noticeH5");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results go to the share SDK first, then to the web view's own handler.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//UMENG FOR CALLBACK
        binding.webView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the page has it blocked.
        if (prohibited) return;
        // Registration step: finishes the activity class from the UI provider, resets one-key
        // login and asks whether to quit. Cancel only dismisses the popup; confirm starts one-key
        // login with an empty callback and routes to the login screen. Web history is not stepped
        // back here.
        if (!TextUtils.isEmpty(url) && url.contains(ApiConfig.AgreementLinks.REAL_NAME_AUTH + "?from=register")) {
            // 新手登录，注册页，返回键处理
            ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getActivityClass().getName());
            OneKeyLoginUtil.getInstance().reset();
            MessagePopup messagePopup = new MessagePopup(this);
            messagePopup.getTitleView().setText("退出注册吗");
            messagePopup.getMessageView().setText("即将退出当前注册，返回登录页面");
            messagePopup.getCancelButton().setText("继续注册");
            messagePopup.getCancelButton().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });
            messagePopup.getConfirmButton().setText("退出");
            messagePopup.getConfirmButton().setTypeface(null, Typeface.NORMAL);
            messagePopup.getConfirmButton().setBackground(getDrawable(R.drawable.bg_stoke_cl9));
            messagePopup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    OneKeyLoginUtil.getInstance().login(new OneKeyLoginUtil.LoginCallback() {
                    });
                    RouteNavigator.navigateToLogin(WebActivity.this);
                    messagePopup.dismiss();
                }
            });
            messagePopup.showPopupWindow();
            return;
        }
        // Web history comes first; the VIP check and closing happen only when there is no earlier
        // page to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            // A male user who is not a VIP and is on the VIP page sees the close-VIP dialog; only
            // its give-up button then closes the page.
            if (url != null && !TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.VIP_PAGE) && !LoginUserService.getInstance().getLoginUerInfo().isChatVip()) {
                // 只有男用户才添加返回弹窗
                if (LoginUserService.getInstance().isMale()) {
                    CloseVipDialog closeVipDialog = new CloseVipDialog(WebActivity.this, view -> {
                        onGiveUpClicked(view);
                    });
                    closeVipDialog.showPopupWindow();
                    return;
                }
            }
            closePage();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before super.onDestroy: JavaScript is switched off, the
        // content is detached from flContent, then the view is destroyed.
        if (binding.webView != null && binding.flContent != null) {
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.flContent.removeAllViews();
            binding.webView.destroy();
        }

        // Any real-name page, not only the registration one, posts event_real_name on exit.
        if (!TextUtils.isEmpty(url) && url.contains(ApiConfig.AgreementLinks.REAL_NAME_AUTH)) {
            EventBus.getDefault().post("", "event_real_name");
        }
        // On the new-user privilege page opened from the home dialog, with the privilege-shown
        // flag saved as true, posts consumption_dialog on exit.
        if (!TextUtils.isEmpty(url) && url.contains(ApiConfig.AgreementLinks.NEW_USER_PRIVILEGE_PAGE)) {
            if (getIntent() != null && getIntent().getBooleanExtra("KEY_IS_HOME_DIALOG", false)) {
                if (SpHelper.getBoolean(this, "is_NewUser_Privilege_Show", false)) {
                    EventBus.getDefault().post("", "consumption_dialog");
                }
            }
        }
        super.onDestroy();
        // Share SDK resources are released and the SVGA view stopped and cleared after
        // super.onDestroy.
        UMShareAPI.get(this).release();
        binding.svgaImage.stopAnimation();
        binding.svgaImage.clear();
    }

    /**
     * Any event on the finishWebView tag closes this page, whatever its payload.
     */
    @Subscriber(tag = "finishWebView")
    public void onFinish(Object o) {
        closePage();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.whiteStyle = intent.getBooleanExtra("isWhite", false);
        this.immersion = intent.getBooleanExtra("isImmersion", false);
        this.red = intent.getIntExtra("r", 255);
        this.green = intent.getIntExtra("g", 255);
        this.blue = intent.getIntExtra("b", 255);
        this.handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Once the page has been stopped at least once, each resume calls a hook on it: the
        // real-name host gets noticeH5('queryAli') and every other page gets nativeGoBackH5().
        if (binding.webView != null && stopped) {
            // This local url is the web view's current address, which can differ from the field
            // after navigation inside the page; the VIP check below uses the field.
            String url = binding.webView.getUrl();
            if (!TextUtils.isEmpty(url) && BaseWebView.matchesH5Host(url, ApiConfig.AgreementLinks.REAL_NAME_AUTH)) {
                binding.webView.loadUrl("javascript:noticeH5('queryAli')");
                SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:noticeH5('queryAli')");
            } else {
                binding.webView.loadUrl("javascript:nativeGoBackH5()");
                SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:nativeGoBackH5()");
            }
        }

        if (presenter != null) {
            if (!TextUtils.isEmpty(url) && url.startsWith(ApiConfig.AgreementLinks.VIP_PAGE)) {
                if (!LoginUserService.getInstance().getLoginUerInfo().isChatVip()) {
                    presenter.loadUserInfo(LoginUserService.getInstance().getId(), 0);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the page as hidden, which stops new gift animations and arms the resume hook.
        this.stopped = true;
        this.resumed = false;
    }

    /**
     * Payment success from elsewhere reaches the page as a paySuccess() call.
     */
    @Subscriber(tag = "event_pay_success")
    public void paySuccess(String event) {
        binding.webView.loadUrl("javascript:paySuccess()");
        SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:paySuccess()");
    }

    @Subscriber(tag = "EVENT_WEB_PRE_SVGA")
    private void preSvga(String svgaBeanStr) {
        // Gson returns null for empty input, which the check below catches; malformed JSON throws
        // JsonSyntaxException.
        WebSvgaBean svgaBean = new Gson().fromJson(svgaBeanStr, WebSvgaBean.class);
        if (svgaBean != null && !TextUtils.isEmpty(svgaBean.getSvgaKey()) && !TextUtils.isEmpty(svgaBean.getSvgaUrl())) {
            // Type 1 writes a line of text into the slot named by svgaKey.
            if (svgaBean.getType() == 1) {
                showLoadingDialog();
                binding.flSvgaPre.setVisibility(View.VISIBLE);
                binding.svgaImage.setVisibility(View.VISIBLE);
                SvgaParserUtils.getInstance().decodeWithCache(svgaBean.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            dismissLoadingDialog();

                            TextPaint textPaint = new TextPaint();
                            // Font colour defaults to white when the bean gives none; a value
                            // parseColor cannot read throws and is caught below.
                            textPaint.setColor(TextUtils.isEmpty(svgaBean.getFontColor()) ? Color.parseColor("#ffffff") : Color.parseColor(svgaBean.getFontColor()));
                            textPaint.setTextSize(18.0F);
                            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                            // The nickname is shortened by StringUtils.getFirstStr with a limit of
                            // 4 and joined with the item name in fixed wording.
                            String content = StringUtils.getFirstStr(LoginUserService.getInstance().getLoginUerInfo().getNickname(), 4) + "\u4e58\u7740[" + svgaBean.getName() + "]\u6765\u4e86";
                            // The layout wraps at 320 px and centres its lines; the text size of
                            // 18 is in pixels, since TextPaint works in raw pixels.
                            StaticLayout staticLayout = new StaticLayout(content, 0, content.length(), textPaint, 320, Layout.Alignment.ALIGN_CENTER, 0f, 0f, false);
                            dynamicEntity.setDynamicText(staticLayout, svgaBean.getSvgaKey());

                            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                            binding.svgaImage.setImageDrawable(drawable);
                            binding.svgaImage.setLoops(0);
                            binding.svgaImage.startAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        dismissLoadingDialog();
                        binding.flSvgaPre.setVisibility(View.GONE);
                    }
                });
            } else if (svgaBean.getType() == 2) {//资源里2 动态设置用户头像
                showLoadingDialog();
                binding.flSvgaPre.setVisibility(View.VISIBLE);
                binding.svgaImage.setVisibility(View.VISIBLE);
                SvgaParserUtils.getInstance().decodeWithCache(svgaBean.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            dismissLoadingDialog();

                            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                            if (!TextUtils.isEmpty(LoginUserService.getInstance().getAvatar())) {
                                dynamicEntity.setDynamicImage(LoginUserService.getInstance().getAvatar(), svgaBean.getSvgaKey());
                            }

                            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                            binding.svgaImage.setVisibility(View.VISIBLE);
                            binding.svgaImage.setImageDrawable(drawable);
                            binding.svgaImage.setLoops(0);
                            binding.svgaImage.startAnimation();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        dismissLoadingDialog();
                        binding.flSvgaPre.setVisibility(View.GONE);
                    }
                });
            } else if (svgaBean.getType() == 4) {
                showLoadingDialog();
                binding.flSvgaPre.setVisibility(View.VISIBLE);
                binding.svgaImage.setVisibility(View.VISIBLE);
                SvgaParserUtils.getInstance().decodeWithCache(svgaBean.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            dismissLoadingDialog();
                            binding.svgaImage.setVisibility(View.VISIBLE);
                            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                            binding.svgaImage.setImageDrawable(drawable);
                            binding.svgaImage.setLoops(0);
                            binding.svgaImage.startAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        dismissLoadingDialog();
                        binding.flSvgaPre.setVisibility(View.GONE);
                    }
                });
            } else if (svgaBean.getType() == 5) {
                showLoadingDialog();
                binding.flSvgaPre.setVisibility(View.VISIBLE);
                binding.svgaImage.setVisibility(View.GONE);

                vapUtil.setPlayListener(new VapUtil.PlayListener() {
                    @Override
                    public void beginPlay() {
                        binding.flVapContain.setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void error(@NonNull String errorMsg) {
                        dismissLoadingDialog();
                        binding.flSvgaPre.setVisibility(View.GONE);
                    }

                    @Override
                    public void end() {

                    }
                });
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(svgaBean.getSvgaUrl()), null, svgaBean.getSvgaUrl(), 1, 0));
            }
        }
    }

    @Subscriber(tag = "show_gift_anim")
    public void showSVGA(String msgGift) {
        // Gift animations run only on a resumed page, and only when url is empty or points at the
        // gift page.
        if (!resumed) return;
        if (!TextUtils.isEmpty(url) && !url.contains(ApiConfig.AgreementLinks.GIFT_PAGE)) {
            return;
        }
        if (TextUtils.isEmpty(msgGift)) {
            return;
        } else {
            try {
                // The page is told about the gift before any animation starts; a failure there
                // does not stop the animation.
                binding.webView.loadUrl("javascript:giftSuccess()");
                SensorsDataAutoTrackHelper.loadUrl2(binding.webView, "javascript:giftSuccess()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            binding.flSvgaPre.setVisibility(View.VISIBLE);
            // Clears the overlay background and hides the close button, so the gift plays over the
            // page without the preview frame.
            binding.flSvgaPre.setBackgroundResource(0);// 清除背景
            binding.ivClose.setVisibility(View.GONE);
            CustomMsgGiftData giftData = new Gson().fromJson(msgGift, CustomMsgGiftData.class);

            // The URL type picks the player: SVGA URLs go to giftAnimator, MP4 URLs to vapUtil.
            if (StringUtils.isSvga(giftData.giftSvgaUrl)) {
                binding.svgaImage.setVisibility(View.VISIBLE);
                binding.flVapContain.setVisibility(View.GONE);
                if (null != giftAnimator) {
                    giftAnimator.playGift(giftData.giftImg, giftData.giftSvgaUrl,
                            giftData.giftPlayNum, giftData.nums);
                }
            }
            if (StringUtils.isMp4(giftData.giftSvgaUrl)) {
                binding.svgaImage.setVisibility(View.GONE);
                binding.flVapContain.setVisibility(View.VISIBLE);
                // nums becomes the play count, 1 when empty; a non-numeric value throws
                // NumberFormatException, caught below, so nothing plays.
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(giftData.giftSvgaUrl), null,
                        giftData.giftSvgaUrl, giftData.giftPlayNum,
                        TextUtils.isEmpty(giftData.nums) ? 1 : Integer.parseInt(giftData.nums)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallStart() {
        // Call start and stop are handed to the shared call helper with this activity.
        CallActivityHelper.onCallStarted(this);
    }

    @Override
    public void onCallStop() {
        CallActivityHelper.onCallStopped(this);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        binding.webView.reload();
        binding.rlError.setVisibility(View.GONE);
        binding.flContent.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onGiveUpClicked(View v) {
        // The close-VIP dialog reports taps on its views here; only the tv_giveup view closes the
        // page, while every tap is tracked.
        if (v.getId() == R.id.tv_giveup) {
            closePage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
