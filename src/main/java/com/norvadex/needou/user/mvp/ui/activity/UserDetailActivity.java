package com.norvadex.needou.user.mvp.ui.activity;
import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import com.jess.arms.mvp.IPresenter;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.ui.dialog.reminder.ReminderDialog;
import app.jsbridge.RouteNavigator;
import app.ui.dialog.TipsDialog;
import app.module.common.user.mvp.contract.UserInfoView;
import app.chat.voice.GiftAnimationQueue;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.IntimacyBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.adapter.GiftViewPagerAdapter;
import com.norvadex.needou.user.mvp.adapter.UserImageAdapter;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import jp.wasabeef.glide.transformations.BlurTransformation;
import razerdp.widget.QuickPopup;
import app.core.util.text.DebugPrinter;
import app.storage.prefs.core.PreferenceHelper;
import app.callback.listener.CompletionCallback;
import app.jsbridge.ProviderRouter;
import app.runtime.config.prefs.SpHelper;
import roomDesc.log.AppLogger;
import androidx.core.widget.NestedScrollView;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.trend.mvp.ui.activity.GreatActivity;
import core.base.common.utils.LogUtil;
import app.call.beautyoverlay.MediaPlayerController;
import app.runtime.config.prefs.AppPrefs;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.convenientbanner.holder.Holder;
import com.norvadex.needou.chat.umsharelib.ShareBoardPopup;
import com.norvadex.needou.expose.wdget.popup.SingleGiftPopup;
import com.norvadex.needou.user.mvp.ui.widget.BannerHolder;
import app.common.util.log.Logger;
import app.base.common.config.constant.Constants;
import app.db.dao.TrendsLikeDao;
import platform.app.common.widget.view.dialog.tip.TipDialog;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.LoginListener2;
import android.content.Intent;
import com.hjq.toast.Toaster;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.V2ConversationSelectLikeBean;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsViewHolder;
import com.norvadex.needou.user.mvp.model.entity.BestowGiftBean;
import com.norvadex.needou.user.mvp.model.entity.BlackUserBean;
import java.util.Collections;
import org.simple.eventbus.EventBus;
import lib.common.utils.storage.SpCache;
import app.db.dao.InviteDao;
import app.media.api.util.DensityUtil;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.expose.model.LabelBean;
import com.norvadex.needou.expose.model.MedalBean;
import com.norvadex.needou.user.mvp.ui.widget.EditItemView;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import com.jess.arms.di.component.AppComponent;
import app.svga.player.SvgaParserUtils;
import app.user.di.component.UserComponentImpl;
import app.ui.model.TextOption;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.ThreadUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.popup.MultilayerSelectPopup;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.user.mvp.ui.popup.CompleteInfoTipsPop;
import com.youth.banner.loader.ImageLoader;
import java.util.TimeZone;
import component.common.permission.PermissionHelper;
import app.framework.core.integration.ActivityProvider;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import app.ui.popup.MessagePopup2;
import app.jsbridge.SchemeDispatcher;
import app.svga.drawable.SvgaCallback;
import app.tracking.events.ErrorReporter;
import android.Manifest;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.norvadex.needou.expose.wdget.popup.CallChargePopup;
import com.norvadex.needou.user.mvp.ui.popup.WebPopup;
import android.text.Layout;
import android.text.StaticLayout;
import com.norvadex.needou.commonres.popup.LeftRightButtonPop;
import com.norvadex.needou.commonres.popup.MessageThreeButtonPopup;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.user.mvp.ui.popup.MoreInfoDialog;
import razerdp.basepopup.BasePopupWindow;
import app.svga.drawable.SvgaDynamicEntity;
import app.svga.drawable.SvgaDrawable;
import app.runtime.config.SpKeys;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.LinkedHashSet;
import app.common.core.mvp.contract.helper.UserInfoHelper;
import app.media.api.ScreenUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.db.dao.PickupListDao;
import app.db.dao.UserChatUpDao;
import app.db.dao.UserClipDao;
import androidx.recyclerview.widget.GridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.widget.recylerview.GridDivItemDecoration;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.needou.expose.wdget.CustomLinearLayoutManager;
import app.framework.base.mvp.IView;
import android.app.Activity;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.youth.banner.Banner;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 描述：用户详情
 */
@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter>
        implements UserInfoView {
    /**
     * View binding inflated in getLayoutResId and set as the content view there; nearly every view
     * this screen touches is reached through it, so it must exist before initData runs initView
     * and initListener.
     */
    public ActivityUserDetailBinding binding;
    /**
     * Avatar of the shown user, copied from userDetails in bindUserDetails. refreshPhotoList adds
     * it to the banner right after the videos, and showMediaAt puts it first in the big image
     * list; bindUserDetails also uses the previous value to drop a first album photo that equals
     * it.
     */
    public String avatarUrl;
    /**
     * Read from the intent's "action" extra and passed as the second argument of every
     * loadUserDetails call made with it.
     */
    public String userName;
    /**
     * Holds the gift input fragment that showGiftDialog creates once and adds into the maskView
     * container; later calls only show it again, so the tab type passed on the first call is the
     * one it keeps.
     */
    public Fragment isMaleFlag;
    /**
     * Row index in feedItems whose gift button was tapped; set in handleTrendsClick just before
     * the gift dialog opens, -1 until then.
     */
    public int giftPosition = -1;
    /**
     * Guards trend paging: the scroll preload and onLoadMore set it before calling loadTrends and
     * skip while it is true, and case 666 clears it when the page arrives. setFollowing also
     * writes this flag.
     */
    public boolean blackStatusFlag = false;
    public boolean vipFlag = false;
    /**
     * Row index of the last trend tapped outside the translate and like buttons, set in
     * handleTrendsClick.
     */
    public int clickedPosition = -1;
    /**
     * Id of the shown user from the intent's "user_id" extra; initData replaces an empty value
     * with the signed-in user's id, so the rest of the screen can rely on it being set.
     */
    public String userId;
    public String shareText = null;
    public boolean canFreeCall;
    public int callType = -1;
    /**
     * Number of lit gifts the gift wall last showed. updateGiftList returns early while the count
     * is unchanged; starting at -1 makes the first list build even when it has zero lit gifts,
     * since 0 differs from -1.
     */
    public int giftCount = -1;
    /**
     * The intent's "id" extra; getPageSource returns it, and it goes as page source into the
     * accost request and the album route.
     */
    public String callTag;
    public String likeNum;
    /**
     * Created in initView, registered as a lifecycle observer and bound to flVapContain; showSVGA
     * hands it the mp4 gift animations.
     */
    public VapUtil vapUtil;
    /**
     * Set in case 300 from the group roles; MoreInfoDialog receives it to decide what the more
     * menu offers.
     */
    public boolean isGroupAdmin = false;
    /**
     * Set from the call charge data in case 400 and flipped in case 404 when the server confirms a
     * toggle. onMoreActionClick sends 0 while it is true and 1 while it is false, asking for the
     * opposite state.
     */
    public boolean canFreeVideoCall = false;
    /**
     * Video list of the user, set in bindUserDetails only when the goddess level is above 0 and
     * AppPrefs.isOnSH is false. Null here means the banner holds no videos, which onPause and
     * refreshOnResume check before stopping or restarting its turning.
     */
    public ArrayList<VideoConverUrl> videoUrls;
    /**
     * Items behind both the media banner and the thumbnail strip, rebuilt by refreshPhotoList in
     * the order videos, avatar, then photos; positions in both views index this list.
     */
    public final ArrayList<VideoConverUrl> displayVideos = new ArrayList<>();
    /**
     * Collects the titles of the user's self labels in bindUserDetails, which clears it first; the
     * tag flow renders them with the personality style.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();
    public TrendsAdapter trendsAdapter;
    public UserImageAdapter imageAdapter;
    /**
     * Page listener built in initBanner; selectFirstTab calls it directly with 0, since the banner
     * does not report the first page on its own.
     */
    public OnPageChangeListener bannerPageListener;
    public final List<GiftNewBean> giftList = new ArrayList<>();
    /**
     * True while the shown user is the signed-in one. initData sets it before initView, which
     * reads it for the more icon and the album adapters, so that order must stay.
     */
    public boolean isOwnProfile = true;
    //亲密
    public ArrayList<IntimacyBean> intimacies;
    //守护
    public GuardBean guardBean;

    /**
     * Album photos from case 98. bindUserDetails can remove its first entry when it equals the
     * previous avatar, and refreshPhotoList reads it to fill the banner and the album grid.
     */
    public ArrayList<UserPhotoBean> userPhotos;

    /**
     * Lazily created dialog fragments: dialogFragment backs showPayDialog(), dialogFragment2 backs
     * showIntimacyDialog and bottomDialog backs showWechatCodeDialog.
     */
    public YiQiBaseDialogFragment<?> dialogFragment1, dialogFragment2, dialogFragment, dialogFragment4, bottomDialog;
    /**
     * Rebuilt by updateGiftList whenever the lit count changes, with the gifts split into pages of
     * four.
     */
    public GiftViewPagerAdapter giftPagerAdapter;
    /**
     * Recommendation state handed to MoreInfoDialog.setRecommendState. The no-recommend item sends
     * 1 when this is non-null and neither 1 nor 2, else 0; for example null or 2 send 0, while 3
     * sends 1.
     */
    public Integer moreInfoValue;
    /**
     * Obtained in initData from ProviderRouter; sendGiftToUser sends gifts through it.
     */
    public IMProvider imProvider;
    public final int REQUEST_CODE = 100;
    public final int USER_HOME_TO_MINE_PAGE_TITLE = 101;
    public final int USER_INFO_BANNER_ITEM_LAYOUT_ID = 106;
    public final int USER_INFO_TABS_MAX_ITEMS = 1001;
    public final int USER_HOME_FUN_OF_CHARM_TEXT_COLOR_ID = 1003;
    public final int USER_HOME_LEVEL_OF_CHARM_TEXT_COLOR_ID = 1002;
    public final int VIDEO_HOME_SETTING_REQUEST_CODE = 1004;
    public final int AUDIO_HOME_SETTING_REQUEST_CODE = 1005;
    public final int LOOK_MEDIA_REQUEST_CODE = 1006;
    public final int CHECK_REAL_NAME_REQUEST_CODE = 1007;
    public final int PHOTO_WALL_LAYOUT_ID = 9528;
    /**
     * Gift wall list from case 1012; updateGiftList pages it and showGiftCountText counts its
     * size.
     */
    public ArrayList<GiftItem> giftItems;
    /**
     * Copied from currentPosition when a trend row is tapped in its general area.
     */
    public int currentTab = -1;
    /**
     * bindVoiceIntro clears it the first time the auto-play setting is on, so that branch runs
     * once per screen.
     */
    public boolean isAutoPlayIntro = true;
    public int pageIndex = 1;
    /**
     * albumAdapter fills the photo grid (tagList) and albumAdapter2 the trend thumbnails
     * (photoList); both take isOwnProfile at construction to decide on an add slot.
     */
    public PersonalAlbumAdapter albumAdapter,albumAdapter2;
    /**
     * Attached to svgaImage in initView and detached in onDestroy; showSVGA queues SVGA gift
     * animations on it.
     */
    public GiftAnimationQueue callHelper;

    public ReminderDialog fzpDialog;
    public UserSealBean userSeal;

    /**
     * Passed into CallChargePopup as its advert list.
     */
    public List<AdvertBean> adverts;
    /**
     * Delivers delayed messages to onDelayedMessage; onResume posts one after 5 s and
     * bindUserDetails can post another, and onDestroy removes both kinds before dropping it.
     */
    public ActivityHandler messageHandler = new ActivityHandler(this);
    /**
     * Last profile received in case 1; most binders and click handlers read it and many return
     * early while it is null.
     */
    public UserDetailsInfoBean userDetails;
    public Fragment currentFragment;
    public int displayLimit = 3;

    /**
     * Comment dialog created on the first comment tap; its listener redraws the trend list when a
     * comment is added.
     */
    public TrendCommendFragmentDialog commendDialog;
    /**
     * One TipsDialog shared by the trend dislike button and showCollectTip; each use installs its
     * own listener before showing, replacing the previous one.
     */
    public TipsDialog dislikeTipsPopup;
    /**
     * Rows of the trends list in adapter order. Rows are not all TrendsBean, so each handler
     * checks the type before casting, and positions from the adapter index this list.
     */
    public ArrayList<Object> feedItems = new ArrayList<>();
    /**
     * Layout manager of the trend list; the scroll preload asks it for the last visible row.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Keeps only a weak reference to the activity, so a message still pending after the screen
     * closes does not keep it in memory. handleMessage ignores msg.what: any message that arrives
     * while the activity is alive runs onDelayedMessage.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<UserDetailActivity> activityRef;

        public ActivityHandler(UserDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // get() is read twice; a non-null first read is what lets the second call go ahead.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().onDelayedMessage();
            }
        }
    }

    // Accessors for the presenter, used by nested and anonymous classes
    public static IPresenter accessPresenter1(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter accessPresenter2(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter accessPresenter3(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Maps the option text chosen in showForbiddenDurationPopup to a mute length: the 24-hour
     * option passes 86400 and the permanent option passes -1, which showForbidGroupPopup treats as
     * forever. Any other text just closes the list.
     */
    private void onForbiddenWordSelected(ListSingleChoosePopup popupWindow, String userId, String groupId, String nickName, String selected) {
        popupWindow.dismiss();
        if (TextUtils.equals(selected, getResString(R.string.chat_user_more_forbidden_words_24))) {
            showForbidGroupPopup(userId, groupId, nickName, 86400);
        } else if (TextUtils.equals(selected, getResString(R.string.chat_user_more_forbidden_words_permanent))) {
            showForbidGroupPopup(userId, groupId, nickName, -1);
        }
    }

    /**
     * Stores text as shareText and returns it, so a caller can assign and use the value in one
     * expression.
     */
    public static String assignShareText(UserDetailActivity activity, String text) {
        activity.shareText = text;
        return text;
    }

    public static IPresenter accessPresenter4(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter accessPresenter5(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Dialog dismiss callback that closes the whole screen.
     */
    private void finishOnDismiss(DialogInterface dialog) {
        finish();
    }

    public static IPresenter accessPresenter6(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Static forwarder so the banner's page listener can call playVideoInView with the activity.
     */
    public static void accessPlayVideoInView(UserDetailActivity activity, String url, View view) {
        activity.playVideoInView(url, view);
    }

    public static IPresenter accessPresenter7(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Opens the user agreement page; like the other click handlers here, it reports the tap to the
     * analytics SDK as its last step.
     */
    @SensorsDataInstrumented
    private void onUserAgreementClick(View view) {
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.userAgreement, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static forwarder to showGiftDialog for anonymous classes.
     */
    public static void accessShowGiftDialog(UserDetailActivity activity, int backpack) {
        activity.showGiftDialog(backpack);
    }

    public static IPresenter accessPresenter8(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Closes the popup, then opens the video upload page with no extra data.
     */
    @SensorsDataInstrumented
    private void onUploadClick(MessagePopup popupWindow, View view) {
        popupWindow.dismiss();
        RouteNavigator.openVideoShowUpload(this, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dialog cancel callback that closes the whole screen.
     */
    private void finishOnCancel(DialogInterface dialog) {
        finish();
    }

    /**
     * Lets the banner's page listener reach the thumbnail adapter, which may still be null before
     * initView creates it.
     */
    public static UserImageAdapter getImageAdapter(UserDetailActivity activity) {
        return activity.imageAdapter;
    }

    public static IPresenter accessPresenter9(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Fills the contact popup once it is shown, since its views exist only then. Type 1 shows the
     * gift that unlocks the contact and enables confirm at once; any other type shows the info and
     * code images blurred and not clickable until the checkbox is ticked and confirm is tapped.
     */
    private void bindWeChatUnlockPopup(QuickPopup quickPopup, UserWeChatInfo userWeChatInfo) {

        View rootView = quickPopup.getContentView();
        TextView textView1 = rootView.findViewById(R.id.tvTitle);
        textView1.getPaint().setFakeBoldText(true);
        textView1.setText(userWeChatInfo.getTitle());
        TextView textView2 = rootView.findViewById(R.id.tvDesc);
        textView2.setText(userWeChatInfo.getDesc());

        SpanUtils.with((TextView) rootView.findViewById(R.id.tvRule))
                .append(getResString(R.string.user_contact_unlock_rule))
                .setForegroundColor(Color.parseColor("#4D8BFF"))
                .append(getResString(R.string.click_view))
                .setForegroundColor(Color.parseColor("#666666"))
                .create();


        Button btnConfirm = rootView.findViewById(R.id.btnConfirm);
        // Confirm starts disabled; type 1 enables it right away, the other types wait for the
        // checkbox.
        btnConfirm.setEnabled(false);
        if (userWeChatInfo.getType() == 1) {
            // 1 表示打赏
            btnConfirm.setEnabled(true);
            ImageView ivGift = rootView.findViewById(R.id.ivGift);
            GlideUtil.loadCenterImage(ivGift, userWeChatInfo.getGift().getGiftImg());
            TextView tvGiftName = rootView.findViewById(R.id.tvGiftName);
            tvGiftName.setText(userWeChatInfo.getGift().getGiftName());
            TextView tvGiftPrice = rootView.findViewById(R.id.tvGiftPrice);
            tvGiftPrice.setText(MessageFormat.format(getResString(R.string.gold_count),
                    userWeChatInfo.getGift().getGiftPrice()));

        } else {

            ImageView ivInfo = rootView.findViewById(R.id.ivInfo);

            // Blur radius 20 with sampling 1, then 10 dp rounded corners; MultiTransformation
            // applies both in order, and the same options are reused to blur again when the box is
            // unticked.
            BlurTransformation blurTransformation = new BlurTransformation(20, 1);
            RoundedCorners roundedCorners = new RoundedCorners(QMUIDisplayHelper.dpToPx(10));
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(blurTransformation, roundedCorners));
            Glide.with(ivInfo)
                    .load(userWeChatInfo.getInfo_url())
                    .placeholder(R.drawable.ic_default_conner)
                    .apply(requestOptions)
                    .into(ivInfo);

            // A tap on the info image opens it large; invokeSetNickname forwards to
            // showWechatQrPopup.
            ivInfo.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    invokeSetNickname(UserDetailActivity.this, userWeChatInfo.getInfo_url());
                }
            });

            ImageView ivQRCode = rootView.findViewById(R.id.ivQRCode);
            Glide.with(ivQRCode)
                    .load(userWeChatInfo.getCode_url())
                    .placeholder(R.drawable.ic_default_conner)
                    .apply(requestOptions)
                    .into(ivQRCode);
            ivQRCode.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    invokeSetNickname(UserDetailActivity.this, userWeChatInfo.getCode_url());
                }
            });

            // Both images stay inert until confirm unlocks them.
            ivInfo.setClickable(false);
            ivQRCode.setClickable(false);

            CheckBox checkBox = rootView.findViewById(R.id.checkbox);
            String content = getResString(R.string.wechat_lock_rule_agree);
            String keyWord = getResString(R.string.wechat_lock_rule);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            // Only the keyword part of the agreement text becomes a link, opening the privacy
            // policy page.
            SDKTextUtils.setClickableSpan(stringBuilder, content, keyWord, "#4D8BFF", new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.privacyPolicy,"");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The link keeps the paint's link color and loses the underline.
                    ds.setColor(ds.linkColor);    // 设置颜色
                    ds.setUnderlineText(false);   // 去掉下划线
                }
            });

            // Confirm reloads both images without the blur transformation and makes them tappable.
            btnConfirm.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    ivInfo.setClickable(true);
                    ivQRCode.setClickable(true);
                    // 取消模糊效果
                    GlideUtil.loadCenterImage(ivInfo, userWeChatInfo.getInfo_url());
                    GlideUtil.loadCenterImage(ivQRCode, userWeChatInfo.getCode_url());
                }
            });

            // The second lambda parameter is the checked state. Unticking disables confirm, makes
            // the images inert again and reloads them blurred; ticking only enables confirm.
            checkBox.setOnCheckedChangeListener((v, typeIndex) -> {
                btnConfirm.setEnabled(typeIndex);
                if (typeIndex == false) {
                    ivInfo.setClickable(false);
                    ivQRCode.setClickable(false);
                    // 恢复图片模糊效果
                    Glide.with(ivInfo)
                            .load(userWeChatInfo.getInfo_url())
                            .placeholder(R.drawable.ic_default_conner)
                            .apply(requestOptions)
                            .into(ivInfo);
                    Glide.with(ivQRCode)
                            .load(userWeChatInfo.getCode_url())
                            .placeholder(R.drawable.ic_default_conner)
                            .apply(requestOptions)
                            .into(ivQRCode);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Without LinkMovementMethod the ClickableSpan inside the checkbox text would not
            // receive taps.
            checkBox.setMovementMethod(LinkMovementMethod.getInstance());
            checkBox.setText(stringBuilder);
        }
    }

    public static IPresenter accessPresenter10(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter accessPresenter11(UserDetailActivity activity) {
        return activity.presenter;
    }



    /**
     * Dispatches taps inside trend rows by the tapped view's id. The last argument is the row
     * index into feedItems; the other two are not read.
     */
    private void handleTrendsClick(View v, int action, Object actionType, int position) {
        // Translate buttons: when the row's translated text is turned off the row only redraws;
        // otherwise the translation is requested with code 106, and case 106 redraws the row when
        // it arrives.
        if (v.getId() == com.norvadex.needou.trend.R.id.iv_trans
                || v.getId() == com.norvadex.needou.trend.R.id.iv_trans_friends_ship) {
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);
            if (!trendsBean.isShowTransText()) {
                trendsAdapter.notifyItemChanged(position);
                return;
            }
            presenter.translateTrend(106, trendsBean.getU_id(), DebugPrinter.safeText(trendsBean.getContent()), DebugPrinter.safeText(trendsBean.getTopicsTitle()), position, trendsBean);
        } else if (v.getId() == R.id.tv_sel_like) {
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);
            if (TextUtils.equals(trendsBean.getLikeStatus(), "1")) {
                RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
                // 跳转聊天
                return;
            }
            presenter.likeUser(101010, trendsBean.getU_id(), 1, position);
        } else if (v.getId() == R.id.tv_sel_no_like) {
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);
            if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
                if (presenter != null) {
                    presenter.likeUser(101010, trendsBean.getU_id(), 0, position);
                }
                return;
            }
            if (dislikeTipsPopup == null) {
                dislikeTipsPopup = new TipsDialog(this);
            }
            dislikeTipsPopup.setListener(new TipsDialog.Listener() {
                @Override
                public void onKnow() {
                    if (UserDetailActivity.checkPresenter(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) UserDetailActivity.peekPresenter(UserDetailActivity.this))
                                .likeUser(101010, trendsBean.getU_id(), 0, position);
                    }
                }

                @Override
                public void onNoPop() {
                    PreferenceHelper.getInstance().putBoolean("sp_no_pop_coll_tips", true);
                    if (UserDetailActivity.grabPresenter(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) UserDetailActivity.pullPresenter(UserDetailActivity.this))
                                .likeUser(101010, trendsBean.getU_id(), 0, position);
                    }
                }

                @Override
                public void close() {

                }
            });
            dislikeTipsPopup.show();
        } else {
            // The remaining ids act on trend content, so rows of other types are ignored.
            if (!(feedItems.get(position) instanceof TrendsBean)) {
                return;
            }
            currentTab = currentPosition;
            clickedPosition = position;
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);

            // Taps on the avatar, nickname or more icon do nothing here.
            if (v.getId() == com.norvadex.needou.trend.R.id.ivHead
                    || v.getId() == com.norvadex.needou.trend.R.id.tvNickname
                    || v.getId() == com.norvadex.needou.trend.R.id.ivMore) {
                //点击头像

            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvGift) {
                // The gift dialog opens on tab 0 after the row is recorded.
                giftPosition = position;
                showGiftDialog(0);
                //礼物弹层
            } else if (v.getId() == com.norvadex.needou.trend.R.id.ll_great) {
                //点赞点击
                GreatActivity.launch(this, position, trendsBean.getLikes() == 0 ? 0 : 1, new Gson().toJson(trendsBean));
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvLike) {
                //喜欢点击
                if (presenter != null) {
                    presenter.sendLike(position, trendsBean.getId(), trendsBean.getU_id(), true, trendsBean.getC_type(), trendsBean.getSubject(), trendsBean.getImgs());
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvAccost) {
                // Accost does nothing while accostLocked is set. A male viewer sends a gift with
                // source "dynamic"; a female viewer sends a chat-up with code 1000.
                if (!accostLocked) {
                    //点击搭讪
                    if (presenter != null) {
                        if (LoginUserService.getInstance().isMale()) {
                            //发送礼物 开始聊天
                            presenter.sendGift(trendsBean.getU_id(), "dynamic", trendsBean.getId(), trendsBean.getAvatar(), trendsBean.getNickname());
                        } else if (!LoginUserService.getInstance().isMale()) {
                            //发送搭讪
                            presenter.sendGirlChatUp(1000, trendsBean.getU_id(), trendsBean.getAvatar(), trendsBean.getNickname(), position);
                        } else {
                            //打开聊天页
                            RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
                        }
                    }
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.flVideo) {
                // Video, text and voice taps report a click of type 2, 8 or 3 for the trend; only
                // the video tap also opens a page.
                if (presenter != null) {
                    presenter.trackTrendsClick(2, trendsBean.getId());
                }
                RouteNavigator.openTrendVideo(this, trendsBean.getVideo().getUrl());
            } else if (v.getId() == com.norvadex.needou.trend.R.id.etvContent) {
                if (presenter != null) {
                    presenter.trackTrendsClick(8, trendsBean.getId());
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.voicePlayView) {
                if (presenter != null) {
                    presenter.trackTrendsClick(3, trendsBean.getId());
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvComment) {
                // The comment dialog is created once; the isAdded check stops a second tap from
                // showing it twice. The reply hint preference is set and the list redrawn before
                // the dialog opens.
                if (commendDialog == null) {
                    commendDialog = new TrendCommendFragmentDialog();
                    commendDialog.setCommentListener(bean -> refreshTrends(bean));
                }
                if (!commendDialog.isAdded()) {
                    SpHelper.putBoolean2(this, "spKeyTrendsReplyHint", true);
                    trendsAdapter.notifyDataSetChanged();
                    commendDialog.setTrend(trendsBean);
                    commendDialog.show(getSupportFragmentManager(), "commendPop");
                }

            } else if (v.getId() == com.norvadex.needou.trend.R.id.layoutLabelLove) {
                //点击话题
                RouteNavigator.openTrendsLove(this, trendsBean.getSubject_tabs().getId(), null);
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tv_chat) {
                RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
            } else {
                // Any other part of the row sets the reply hint preference and opens the trend
                // detail with request code 9528.
                SpHelper.putBoolean2(this, "spKeyTrendsReplyHint", true);
                RouteNavigator.openTrendDetailWithType(this, 9528, trendsBean.getId(), 0, trendsBean.getGroupName());
            }
        }
    }
    /**
     * Index handed to TrendsAdapter at construction; paging requests pass it plus one.
     */
    public int currentPosition;
    public boolean pendingRefresh;
    public int maxItems;
    /**
     * Passed to TrendsAdapter and checked before an accost from a trend row.
     */
    public boolean accostLocked;
    public int mineTitleRes;
    public int charmDescColor;

    /**
     * Set in onResume and cleared in onStop. The first details answer after a resume also clears
     * it while it plays the SVGA effects, and showSVGA drops gift animations while it is false.
     */
    public boolean flagShown = false;

    // 供回调访问 presenter 的静态方法
    public static IPresenter getPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterOf(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterFrom(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter accessPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter fetchPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter obtainPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter lookupPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter currentPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterRef(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter resolvePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter readPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter loadPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter attachedPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter boundPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter activePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterHandle(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter queryPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getFreeVideoPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getVideoPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getVoiceInvitePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getVoiceLikePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getVoicePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterCheckForFamily(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterCheckForInvite(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterCheckForWeChatView(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForAccost(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForCollect(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForCollectCheck(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForFamily(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForHeartBeat(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForInvite(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForLike(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForVideoCall(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForVideoCheck(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForVoiceCall(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForVoiceCheck(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterForWeChatView(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterOfFreeVideoCall(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterOfVideoCall(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterOfVoiceCall(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterOfVoiceInvite(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterOfVoiceLike(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static boolean accessIsOwnProfile(UserDetailActivity activity) {
        return activity.isOwnProfile;
    }

    public static void forwardShowToast(UserDetailActivity activity, String text) {
        activity.showToast(text);
    }

    public static IPresenter grabPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter peekPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter pullPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    /** The profile's user id (the user shown). */
    public static String getRemarkName(UserDetailActivity activity) {
        return activity.userId;
    }

    public static boolean isOwnProfileOf(UserDetailActivity activity) {
        return activity.isOwnProfile;
    }

    public static String getAvatarUrl(UserDetailActivity activity) {
        return activity.avatarUrl;
    }

    /** Gifts are not sent to oneself: a tap on the own profile's gift wall does nothing. */
    public static boolean shouldIgnoreGiftClick(UserDetailActivity activity) {
        return activity.isOwnProfile;
    }

    public static IPresenter checkPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter retrievePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static UserDetailsInfoBean getUserDetails(UserDetailActivity activity) {
        return activity.userDetails;
    }

    public static ArrayList getPhotos(UserDetailActivity activity) {
        return activity.userPhotos;
    }

    /**
     * Writes blocked into blackStatusFlag, the flag that also guards trend paging, and returns it.
     */
    public static boolean setFollowing(UserDetailActivity activity, boolean blocked) {
        activity.blackStatusFlag = blocked;
        return blocked;
    }

    public static int getCurrentPosition(UserDetailActivity activity) {
        return activity.currentPosition;
    }

    public static boolean isOwnProfile(UserDetailActivity activity) {
        return activity.isOwnProfile;
    }

    /**
     * Returns callTag, the intent's "id" extra.
     */
    public static String getPageSource(UserDetailActivity activity) {
        return activity.callTag;
    }

    /**
     * Needs userDetails; onConfirmMessageClick posts it 100 ms after closing the unlock popup.
     */
    private void startChatWithUser() {
        RouteNavigator.openC2cChatDefault(this, userId, userDetails.getNickname(), userDetails.getAvatar(), "UserInfo");
    }

    /**
     * Shows the no-privilege popup.
     */
    public static void invokeRefreshAll(UserDetailActivity activity) {
        activity.showNoPrivilegePopup();
    }

    /**
     * Opens the pay dialog with type as pageFrom and text as the other user's avatar.
     */
    public static void invokeHandleError(UserDetailActivity activity, int type, String text) {
        activity.showPayDialog(type, text);
    }

    /**
     * Opens the contact authentication dialog of showWechatAuthDialog.
     */
    public static void invokeLoadUserInfo(UserDetailActivity activity) {
        activity.showWechatAuthDialog();
    }

    /**
     * Starts the voice call permission flow of requestVoiceCall.
     */
    public static void invokeRefreshStatus(UserDetailActivity activity) {
        activity.requestVoiceCall();
    }

    /**
     * Starts the video call permission flow of showVideoCallPermission.
     */
    public static void invokeRefreshUserInfo(UserDetailActivity activity) {
        activity.showVideoCallPermission();
    }

    /**
     * Opens the image popup of showWechatQrPopup with name as the image URL.
     */
    public static void invokeSetNickname(UserDetailActivity activity, String name) {
        activity.showWechatQrPopup(name);
    }

    /**
     * Opens the intimacy dialog for the given bean.
     */
    public static void invokeBindUserDetails(UserDetailActivity activity, UserDetailsInfoBean bean) {
        activity.showIntimacyDialog(bean);
    }

    /**
     * Same as invokeSetNickname: the text is shown as an image URL in showWechatQrPopup.
     */
    public static void invokeSetSignature(UserDetailActivity activity, String text) {
        activity.showWechatQrPopup(text);
    }

    /**
     * Opens the single gift popup for the tapped gift wall item.
     */
    public static void invokeSendGift(UserDetailActivity activity, GiftItem item) {
        activity.showGiftPopup(item);
    }

    /**
     * Both arguments are ignored; the intimacy dialog opens for the current userDetails.
     */
    public static void invokeSetTitleAlpha(UserDetailActivity activity, boolean faded, float alpha) {
        activity.showIntimacyDialog(activity.userDetails);
    }

    /**
     * giftId is not read. A male viewer gets the guardian purchase dialog, others open the
     * guardian list; the guardian banner passes its page position here.
     */
    private void handleAccostAction(int giftId) {
        if (LoginUserService.getInstance().isMale()) {
            showGuardianDialog();
        } else {
            RouteNavigator.openGuardianList(this);
        }
    }

    /**
     * Calls the page listener directly with 0 so the first banner item starts playing without
     * waiting for a page change.
     */
    private void selectFirstTab() {
        if (bannerPageListener != null) {
            bannerPageListener.onPageSelected(0);
        }
    }

    /**
     * Opens the profile editor with request code 1001; onActivityResult reloads details and album
     * when it returns OK.
     */
    @SensorsDataInstrumented
    private void onUserInfoClick(UserDetailsInfoBean bean, View view) {
        if (bean != null) {
            RouteNavigator.openEditInfo(this, 1001, bean.getId(), false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirm of the contact popup. For type 1 the popup's gift is copied into a GiftItem and sent
     * once through the IM provider; when sending fails with one of six listed error codes, the pay
     * dialog opens with pageFrom 106 and the stored avatar.
     */
    @SensorsDataInstrumented
    private void onGiftItemClick(UserWeChatInfo item, View view) {
        if (item.getType() == 1) {
            GiftItem model = new GiftItem();
            model.setId(item.getGift().getGiftId());
            model.setTitle(item.getGift().getGiftName());
            model.setImg(item.getGift().getGiftImg());
            model.setPrice(item.getGift().getGiftPrice());
            model.setSvgaUrl(item.getGift().getSvga_url());
            model.setNum(item.getGift().getGiftNum());
            ProviderRouter.getImProvider(this).sendGift(model, 1, userId, userDetails.getNickname(), userDetails.getAvatar(), new CompletionCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errCode) {
                    if (errCode == 120001 || errCode == 10101 || errCode == 120010 || errCode == 10102 || errCode == 120011 || errCode == 10103) {
                        UserDetailActivity.invokeHandleError(UserDetailActivity.this, 106, UserDetailActivity.getAvatarUrl(UserDetailActivity.this));
                    }
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirm of the recharge offer from case 403: the popup closes and the pay dialog opens.
     */
    @SensorsDataInstrumented
    private void onPopupConfirmClick(MessagePopup popup, View view) {
        popup.dismiss();
        showPayDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The cancel button of showUnlockTipsPopup carries the send-gift label, so it opens the gift
     * dialog on tab 0.
     */
    @SensorsDataInstrumented
    private void onUnfollowConfirmClick(MessagePopup popup, View view) {
        popup.dismiss();
        showGiftDialog(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The popup stays open when there is no presenter; the blacklist answer arrives as case 20.
     */
    @SensorsDataInstrumented
    private void onBlockConfirmClick(MessagePopup popup, View view) {
        if (presenter != null) {
            presenter.addBlacklist(userId);
            popup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * height is the status bar height that initListener passes, so the toolbar becomes fully
     * opaque after scrolling that far. The alpha is integer arithmetic capped at 255.
     */
    private void onTitleScroll(int height, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // 按滚动距离设置Top的背景透明度,范围是0-255,0代表完全透明，255代表完全不透明
        int alpha = scrollY * 255 / height;
        // Example with a 72 px status bar: scrollY 45 gives 45*255/72 = 159, still light icons;
        // scrollY 46 gives 162, which reaches the 160 threshold and switches to the dark icons and
        // the visible title.
        binding.toolbar.getBackground().setAlpha(Math.min(alpha, 255));

        AppLogger.debug("Testalpha" + alpha);

        if (alpha >= 160) {
            UserDetailsInfoBean bean = userDetails;
            if (bean != null) {
                binding.toolbarTitle.setText(bean.getNickname());
            }
            binding.toolbarTitle.setAlpha(1.0F);
            binding.ivBack.setBackgroundResource(R.drawable.icon_back_black);
            binding.ivMore.setBackgroundResource(isOwnProfile ? R.drawable.icon_edit_black : R.drawable.icon_more_black);
        } else {
            binding.toolbarTitle.setText("");
            binding.toolbarTitle.setAlpha(0.0F);
            binding.ivBack.setBackgroundResource(R.drawable.icon_user_back);
            binding.ivMore.setBackgroundResource(isOwnProfile ? R.drawable.icon_user_edit : R.drawable.icon_user_more);
        }
    }
    public String sourceName;
    public YiQiBaseDialogFragment<?> moreActionDialog;
    public YiQiBaseDialogFragment<?> giftDialog;
    public String tagText;
    public YiQiBaseDialogFragment<?> guardianDialog;
    public TipsDialog tipsDialog;
    public GiftAnimationQueue giftAnimationQueue;
    public String extraText;
    public YiQiBaseDialogFragment<?> vipDialog;
    public boolean hasLoaded = false;
    public boolean isPlaying = false;
    public int headerHeight;
    public int bannerHeight;
    public int avatarSize;
    public int itemSpacing;
    public int screenWidth;

    /**
     * Tap on a banner item: a video item opens the video detail page, any other item opens the big
     * image list of avatar plus photos.
     */
    private void showMediaAt(int position) {
        if (userDetails == null) {
            return;
        }
        // displayVideos holds videos first, then the avatar, then photos, so a non-empty video URL
        // marks a video page.
        if(!TextUtils.isEmpty(displayVideos.get(position).getVideoUrl())){//当前坐标是视频
            //预览用户视频
            RouteNavigator.openVideoDetail(this, this.userDetails.getId(),this.userDetails.getNickname(),displayVideos.get(position).getVideoCover(),"-",displayVideos.get(position).getVideoUrl(),"-","", userDetails.isOnline(),"","", userDetails.getFlashChatStatus());

        }else {
            //当前坐标是照片
            ArrayList<UserPhotoBean> bannerList = userPhotos == null ? new ArrayList<>() : new ArrayList<>(userPhotos);

            String userNickName=this.userDetails.getNickname();
            // The avatar goes first in the preview list, flagged real when the verification status
            // is 3.
            if (!TextUtils.isEmpty(avatarUrl)) { // 大图预览时将用户头像插入到第一项
                UserPhotoBean avatarBean = new UserPhotoBean();
                avatarBean.setUrl(avatarUrl);
                avatarBean.setIsReality(this.userDetails.getReal_verify_status() == 3 ? 1 : 0);
                bannerList.add(0, avatarBean);
            }
            ArrayList<VideoConverUrl> tempVideoList = videoUrls;
            // Banner positions count the videos, but the preview list does not. Example: two
            // videos, then avatar, then photos; tapping banner position 3 gives 3-2 = 1, the first
            // photo after the avatar.
            int index = tempVideoList == null?position:position-tempVideoList.size();
            RouteNavigator.openBigImageList(true,this, 1, 1, userId,userNickName,this.userDetails.getAvatar(), bannerList, index);
        }


    }

    /**
     * The bean is not read; the whole list redraws.
     */
    private void refreshTrends(TrendsBean trendsBean) {
        if (trendsAdapter != null) {
            trendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The banner pages come from displayVideos, each page built by BannerHolder on the
     * item_video_image layout. Its listener moves the thumbnail selection and, unless
     * AppPrefs.isOnSH is true, plays a video page muted or lets photo pages turn.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initBanner() {

        //初始化视频集合
        binding.convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.item_video_image;
            }

            @Override
            public Holder createHolder(View itemView) {
                return new BannerHolder(itemView);
            }
        }, displayVideos);


        // Taps go to showMediaAt with the banner position.
        binding.convenientBanner.setOnItemClickListener(position -> {

                showMediaAt(position);

        });

        bannerPageListener = new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                    LogUtil.d("UserDetailActivity","轮播图onPageSelected："+position);


                    // The thumbnail adapter is set in initView; the null check covers calls made
                    // before that.
                    if (getImageAdapter(UserDetailActivity.this) != null) {
                        getImageAdapter(UserDetailActivity.this).setSelectedPosition(position);
                    }

                    if(!AppPrefs.isOnSH(UserDetailActivity.this)){
                        // A video page stops the secondary player's previous video and the
                        // auto-turning, then plays inside that page's view.
                        if(!TextUtils.isEmpty(displayVideos.get(position).getVideoUrl())){
                            //播放视频
                            RecyclerView recyclerView = (RecyclerView) binding.convenientBanner.getChildAt(0);
                            // The banner's first child is its RecyclerView; the page view can be
                            // null when it is not laid out, and playVideoInView then returns at
                            // once.
                            LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                            View itemView = layoutManager1.findViewByPosition(position);
                            accessPlayVideoInView(UserDetailActivity.this, displayVideos.get(position).getVideoUrl(), itemView);

                            // Turning stays off while the video plays; the playback listeners in
                            // playVideoInView restart it 500 ms after playback resumes or fails.
                            binding.convenientBanner.stopTurning();
                        }else{
                            // Photo pages stop any video and turn every 3 s.
                            MediaPlayerController.getInstance().stopSecondaryPlayer();
                            binding.convenientBanner.startTurning(3000L);
                        }
                    }
                }


            @Override
            public void onScrolled(RecyclerView recyclerView, int position, int positionOffsetPixels) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {

            }
        };

        binding.convenientBanner.setOnPageChangeListener(bannerPageListener );
    }

    /**
     * Stops and clears the three SVGA views: car entrance, home dress-up and guardian frame.
     * playSvgaEffects calls it before starting new effects, and onPause and finish call it too.
     */
    public final void stopBannerMedia() {
        binding.svgaIv.stopAnimation();
        binding.svgaIv.clear();
        binding.svgaIv2.stopAnimation();
        binding.svgaIv2.clear();
        binding.ivGuardianAvatarFrame.stopAnimation();
        binding.ivGuardianAvatarFrame.clear();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }


    /**
     * Item taps of the more menu built in showMoreInfoDialog. Each branch returns through the
     * analytics call at the end, and the early exits report the tap before returning.
     */
    @SensorsDataInstrumented
    private void onMoreActionClick(View view) {
        if (view.getId() == R.id.tv_follow) {
            if (presenter == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Is_follows 2 means followed, so the tap unfollows; cases 16 and 18 store the new
            // state when the server answers.
            if (userDetails.getIs_follows() == 2) {//已关注
                presenter.unfollowUser(this.userId);
            } else {
                presenter.followUser(this.userId);
            }
        } else if (view.getId() == R.id.tv_mute) {
            if(userDetails==null){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Mute uses the signed-in user's group id and goes on to the duration choice.
            showForbiddenDurationPopup(userDetails.getId(),LoginUserService.getInstance().getGroupId(),userDetails.getNickname());
        } else if (view.getId() == R.id.tv_report) {
            // openChatPage opens the report page for this user.
            openChatPage();
        } else if (view.getId() == R.id.tv_recommend) {
            // Share: the link is the stored share URL, or the default when that is empty, with
            // "?invite_code=" and the user's unique code appended.
            String msg = MessageFormat.format(getResString(R.string.web_share_recommend),
                    this.userDetails.getNickname());
            String content = getResString(R.string.share_content);
            String url = AppPrefs.getShareUrl(getApplicationContext());
            if (TextUtils.isEmpty(url)) {
                url = ApiConfig.AgreementLinks.DEFAULT_SHARE_URL;
            }
            url = url + "?invite_code=" + this.userDetails.getUnique();
            ShareBoardPopup newShortVideoShare = ShareBoardPopup.Builder.create()
                    .setWebContent(msg, content, this.userDetails.getAvatar(), url).setDescription("").build();
            newShortVideoShare.show(this);
        } else if (view.getId() == R.id.tv_pull_black) {
            // IsBlack 1 means blocked, so the tap unblocks at once; blocking first asks for
            // confirmation.
            if (this.userDetails.getIsBlack() == 1) {//已拉黑
                if (presenter != null) {
                    presenter.cancelBlack(this.userId);
                }
            } else {
                showAddBlacklistPopup();
            }
        } else if (view.getId() == R.id.tv_video_call_free) {
            if (presenter != null) {
                // Sends the opposite of the current free-call state; case 404 flips the local flag
                // when it succeeds.
                presenter.freeVideoCall(404, canFreeVideoCall ? 0 : 1, this.userId);
            }
        } else if (view.getId() == R.id.tv_remark) {
            RouteNavigator.openRemark(this.userId);
        } else if (view.getId() == R.id.tv_hiding) {
            // Sends 0 while hiding status is 0 and 1 otherwise; case 3001 flips the local status
            // and reloads.
            if (userDetails.getHidingStatus() == 0) {
                presenter.hideUser(userDetails.getId(), 0);
            } else {
                presenter.hideUser(userDetails.getId(), 1);
            }

        }else if (view.getId() == R.id.tv_no_recommend) {
            if(presenter != null){
                // See moreInfoValue for which value goes out; code 1008 answers with the new
                // state.
                if(moreInfoValue!=null&&2!=moreInfoValue&&1!=moreInfoValue)
                    presenter.updateLike(1008,userId,1);
                else
                    presenter.updateLike(1008,userId,0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tap on the guardian avatar frame: a male viewer gets the purchase dialog, others the
     * guardian list.
     */
    @SensorsDataInstrumented
    private void onSendMessageClick(View view) {
        if (LoginUserService.getInstance().isMale()) {
            showGuardianDialog();
        } else {
            // 女性用户直接进
            RouteNavigator.openGuardianList(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

        /**
         * The rule text in the contact popup opens the friend agreement page.
         */
        @SensorsDataInstrumented
    private void onAddFriendClick(View view) {
        RouteNavigator.openWebUrl(this,ApiConfig.AgreementLinks.FRIEND_AGREEMENT_URL,"");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

        /**
         * The popup closes without its exit animation, and the chat opens 100 ms later from a post
         * on the tapped view.
         */
        @SensorsDataInstrumented
    private void onConfirmMessageClick(MessagePopup messagePopup, View view) {
        messagePopup.dismiss(false);
        view.postDelayed(this::startChatWithUser, 100L);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Opens the send popup for a tapped gift wall item; without loaded details it only shows an
     * error toast, and a null item does nothing.
     */
    public final void showGiftPopup(GiftItem giftItem) {
        if(this.userDetails == null) {
            this.showToast(this.getResString(R.string.user_info_error));
            return;
        }
        if(giftItem == null) {
            return;
        }

        SingleGiftPopup mSingleGiftPopup = new SingleGiftPopup(this);
        GlideUtil.load(mSingleGiftPopup.getGiftImageView(), giftItem.getImg());
        mSingleGiftPopup.setGiftName(giftItem.getTitle())
                .setGiftPrice(String.valueOf(giftItem.getPrice()))
                .setOnGiftSendListener((popup, count, message) -> {
                    sendGift(giftItem, popup, count, message);
                })
                .showPopupWindow();
    }

            /**
             * Sends through the presenter with code 1013 for the result, which checks the balance,
             * and 1014 for closing the popup; count and message come from the popup, and 1 is
             * passed before the gift id.
             */
            private void sendGift(GiftItem giftItem, SingleGiftPopup popup, int count, String message) {
        presenter.sendGift(
                1013,
                1014,
                popup,
                count,
                message,
                userId,
                1,
                giftItem.getId(),
                giftItem
                );

    }

    public boolean refresh = false;
    public boolean loaded = false;
    //user photo list
    public ArrayList<UserPhotoBean> photos;
    /**
     * Advert list stored by case 405.
     */
    public List<AdvertBean> addBeans;
    public int selectedPosition;

    /**
     * Greeting text sent with the chat-up in case 1011.
     */
    public String sayHi;
    /**
     * Like state from case 1009 and recommend state from case 1008.
     */
    public Integer readStatus;
    //like number
    public String number;
    public ArrayList<GiftItem> gifts;

    /**
     * Counts non-empty trend pages received in case 666.
     */
    public int cursor;
    /**
     * Reminder dialog of case 1013, created once and reused.
     */
    public ReminderDialog dialog;

    public String s;
    /**
     * Seal data stored by case 40.
     */
    public UserSealBean data;
    /**
     * Intimacy list stored by case 1006.
     */
    public ArrayList<IntimacyBean> arrayList1;
    public PersonalAlbumAdapter photosAdapter;


    public YiQiBaseDialogFragment<?> mFirstDialog;

    /**
     * Single entry for presenter results: code is the request code the presenter was given and obj
     * a payload whose type depends on it. A return inside a case leaves the whole method, unlike
     * break.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onEventReceived(int code, Object obj) {
        switch (code) {
            case 3:
                // obj is a position in feedItems. feedItems holds mixed rows, so anything that is not a
                // TrendsBean is left alone. Is_like 2 marks the trend as liked, and the like is
                // also stored locally under the current user's id.
                Integer likedPosition = (Integer) obj;
                // Rows of other types keep their state; only the like count and the local like
                // record change here.
                if (feedItems.get(likedPosition) instanceof TrendsBean) {
                    TrendsBean likedTrend = (TrendsBean) feedItems.get(likedPosition);
                    likedTrend.setIs_like(2);
                    likedTrend.setLikes(likedTrend.getLikes() + 1);
                    TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(),
                            likedTrend.getId(), likedTrend.getU_id(), true));
                    trendsAdapter.notifyItemChanged(likedPosition);
                }
                break;

            case 11:
                // selectedPosition must be a valid index into feedItems. The return leaves the whole
                // handler. The holder is null when the row is not laid out, but the popup event is
                // posted either way.
                if (!(feedItems.get(selectedPosition) instanceof TrendsBean)) {
                    return;
                }
                TrendsViewHolder holder = (TrendsViewHolder) binding.layoutUserTrend.rvTrends
                        .findViewHolderForAdapterPosition(selectedPosition);
                if (holder != null) {
                    holder.resetAccostButton();
                }
                TrendsBean shownTrend = (TrendsBean) feedItems.get(selectedPosition);
                EventBus.getDefault().post(shownTrend, "show_trend_popup");
                break;

            // Follow succeeded: Is_follows 2 makes the more menu offer unfollow next time; case 18
            // sets 1 after an unfollow.
            case 16:
                if (userDetails != null) {
                    userDetails.setIs_follows(2);
                }
                break;

            case 18:
                if (userDetails != null) {
                    userDetails.setIs_follows(1);
                }
                break;

            // Block succeeded; case 14 clears it after an unblock, so the more menu picks the
            // matching action.
            case 20:
                userDetails.setIsBlack(1);
                break;

            case 14:
                userDetails.setIsBlack(0);
                break;

            // Accost answered: the bottom action becomes send gift for a male viewer and heart
            // beat otherwise, and other screens hear "event_update_like_yes" with this user's id.
            case 200:
                if (LoginUserService.getInstance().isMale()) {
                    binding.navLayout.icon.setImageResource(R.drawable.icon_user_send_gift);
                    binding.navLayout.label.setText(getString(R.string.send_gift));
                    binding.navLayout.label.setTextColor(Color.parseColor("#FF2768"));
                    binding.navLayout.container.setBackground(getDrawable(R.drawable.bg_index_user_send_gift));
                } else {
                    binding.navLayout.icon.setImageResource(R.drawable.ic_user_index_clap);
                    binding.navLayout.container.setBackground(getDrawable(R.drawable.selector_user_accost_chat_bg));
                    binding.navLayout.container.setBackground(getDrawable(R.drawable.selector_user_accost_chat_bg));
                    binding.navLayout.label.setText(getString(R.string.heart_beat));
                }
                EventBus.getDefault().post(userId, "event_update_like_yes");

                break;
            // Guard data arrived: the avatar loads only when present, and the label says guarding
            // or lacking a guard by the same test.
            case 302:
                guardBean = (GuardBean) obj;

                if (!TextUtils.isEmpty(guardBean.getToAvatar())) {
                    GlideUtil.loadCircleImage(guardBean.getToAvatar(), binding.ivGuard);
                }
                if (!TextUtils.isEmpty(guardBean.getToAvatar())) {
                    binding.tvGuard.setText(getString(R.string.user_guarding));
                } else {
                    binding.tvGuard.setText(getString(R.string.lack_guard));
                }
                break;
            // Guard changed elsewhere: the guard reload answers as case 302.
            case 303:
                if (presenter != null) {
                    presenter.loadGuard(302, userId);
                }
                break;
            case 300:
                // Whether the current user may manage the shown user in the group
                GroupManagersBean managersBean = (GroupManagersBean) obj;
                if (managersBean != null) {
                    // Role rule: an Owner manages anyone but the Owner, a VicePatriarch anyone but
                    // Owner or VicePatriarch, an Elder or the group star only Member and Visitor.
                    // Example: an Elder viewing another Elder gets false. A null payload keeps the
                    // previous value.
                    String userRole = managersBean.getGroupRoleType(userId);
                    String myUserRole = managersBean.selfRole;
                    if (TextUtils.equals(myUserRole, "Owner")) {
                        isGroupAdmin = !TextUtils.equals(userRole, "Owner");
                    }
                    //vice
                    else if (TextUtils.equals(myUserRole, "VicePatriarch")) {
                        isGroupAdmin = !TextUtils.equals(userRole, "Owner") &&
                                !TextUtils.equals(userRole, "VicePatriarch");
                    } else if (TextUtils.equals(myUserRole, "Elder")) {
                        isGroupAdmin = TextUtils.equals(userRole, "Member") ||
                                TextUtils.equals(userRole, "Visitor");
                    } else if (LoginUserService.getInstance().getId().equals(managersBean.groupStar))
                        isGroupAdmin = TextUtils.equals(userRole, "Member") ||
                                TextUtils.equals(userRole, "Visitor");
                    else
                        isGroupAdmin = false;
                }
                break;
            // Charge data: only the free video call flag is kept.
            case 400:

                CallChargeData chargeData = (CallChargeData) obj;
                canFreeVideoCall = chargeData.isCanFreeVideoCall();

                break;
            // Charge data for the video button: the charge popup opens with pay type 1.
            case 401:
                showCallChargePopup(1, (CallChargeData) obj);
                break;
            case 402:

                CallRoomInfo inviteInfo = (CallRoomInfo) obj;

                // Call invite arrived: the room is joined with its id, token, call type and mode,
                // as the signed-in user.
                LoginParams loginParams = new LoginParams(inviteInfo.getRoomId(),
                        inviteInfo.getRoomToken(),
                        inviteInfo.getCallType(),
                        inviteInfo.getCallMode(),
                        LoginUserService.getInstance().getId(),
                        LoginUserService.getInstance().getNickname());

                // A failed login only shows the server message. On success the room info is stored
                // as "waiting" and the live room provider is initialised before the call page
                // opens.
                LiveRoomManager.getInstance().loginRoom(loginParams, inviteInfo.isAnswer(), new LoginListener2() {
                    @Override
                    public void loginFailed(int errCode, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    @SuppressLint("WrongConstant")
                    public void loginSuccess(String userId) {
                        LiveRoomManager.getInstance().setRoomInfo(userId, inviteInfo.getCallType(), inviteInfo.getCallMode(),
                                "waiting", "", inviteInfo);

                        ProviderRouter.getLiveRoomProvider(UserDetailActivity.this).init(getApplicationContext());
                        RouteNavigator.openC2cCallRoomSimple(UserDetailActivity.this, "waiting", "UserInfo", inviteInfo);
                    }
                });
                break;

            case 403:
                // Payload 1 offers a discounted recharge, whose confirm opens the pay dialog; any
                // other value opens the pay dialog directly.
                if ((int) obj == 1) {
                    MessagePopup mp = new MessagePopup(UserDetailActivity.this);
                    mp.getMessageView().setText(R.string.dialog_msg_recharge_give_coin);
                    mp.getConfirmButton().setText(R.string.discount_recharge);

                    mp.getCancelButton().setOnClickListener(view -> {
                        mp.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    mp.getConfirmButton().setOnClickListener(view -> onPopupConfirmClick(mp, view));

                    mp.showPopupWindow();

                } else {
                    showPayDialog();
                }
                break;
            // Free call toggle confirmed: the local flag flips and the toast names the new state.
            case 404:
                canFreeVideoCall = !canFreeVideoCall;
                refreshCallState(true);
                break;
            case 405:
                // A null advert list leaves the method without storing anything.
                if (obj == null) {
                    return;
                }
                addBeans = (List<AdvertBean>) obj;
                break;
            case 406:
                BlackUserBean blackUserBean = (BlackUserBean) obj;
                // Status 1 blocks the profile: a dialog that cannot be cancelled shows the server
                // title and message, and its only button closes the screen.
                if (blackUserBean.getStatus() == 1) {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.getTitleView().setText(blackUserBean.getTitle());
                    tipDialog.getMessageView().setText(blackUserBean.getMsg());
                    tipDialog.getMessageView().setVisibility(View.VISIBLE);
                    tipDialog.getConfirmButton().setText("返回");
                    tipDialog.getCancelButton().setVisibility(View.GONE);
                    tipDialog.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            tipDialog.dismiss();
                            UserDetailActivity.this.finish();
                        }
                    });
                    tipDialog.setCancelable(false);
                    tipDialog.show();
                }
                break;
            // Contact data for another user: the popup picks its layout from the data's type.
            case 307:
                showWechatInfoPopup((UserWeChatInfo) obj);
                break;

            case 1006:
                arrayList1 = (ArrayList<IntimacyBean>) obj;
                break;
            // Contact unbound: details reload to show the new status.
            case 1007:
                presenter.loadUserDetails(userId, userName);
                break;
            // Hide toggle confirmed: the local status flips, the matching toast shows and details
            // reload.
            case 3001:
                if (userDetails.getHidingStatus() == 0) {
                    userDetails.setHidingStatus(1);
                    showToast(getResString(R.string.ok_hiding));
                } else {
                    userDetails.setHidingStatus(0);
                    showToast(getResString(R.string.ok_cancel_hiding));
                }
                presenter.loadUserDetails(userId, userName);
                break;
            // Dislike done: other screens hear "event_update_like_no" and this screen closes.
            case 1010:
                EventBus.getDefault().post(userId, "event_update_like_no");
                finish();
                break;
            // Like done: other screens hear "event_update_like_yes", the like score is set, a
            // chat-up goes out with code 200 (answered in case 200) and the like status reloads
            // with code 1009.
            case 1011:
                EventBus.getDefault().post(userId, "event_update_like_yes");

                userDetails.setLikeScore(1);
                presenter.sendAccordChatUp(200,
                        userDetails.getId(),
                        "homePage",
                        sayHi,
                        userDetails.getAvatar(),
                        userDetails.getNickname());
                if (presenter != null) {
                    presenter.loadLikeStatus(1009, userId);
                }
                break;

            // Like state and like count from the server.
            case 1009:
                SelectLikeBean bean = (SelectLikeBean) obj;
                readStatus = bean.status;
                number = bean.likeNum;
                break;
            // Recommend state changed; the payload is the new value.
            case 1008:
                Toaster.show("操作成功");
                readStatus = (Integer) obj;
                break;

            case 1004:
                showToast("已邀请对方上传");
                break;
            case 1005:
                // A false payload means the contact was already authenticated recently. Otherwise
                // status 2 means a pending review and only toasts; other statuses open the
                // authentication page.
                if (!(boolean) obj) {
                    showToast("15天内已经认证过微信");
                    return;
                }
                if (userDetails.getIntimacyWeixinAuthStatus() == 2) {
                    showToast("正在审核，请勿重复提交");
                } else {
                    RouteNavigator.openPage(this, Constants.Page.WECHAT_AUTH, "");
                }
                break;
            case 1:

                // Details arrived: the header binds first, then effects play once per resume while
                // flagShown is set, then the full profile and the gift wall bind.
                userDetails = (UserDetailsInfoBean) obj;
                bindUserInfo();

                if (flagShown) {
                    flagShown = false;
                    playSvgaEffects();
                }

                Logger.d("UserDetailActivity", String.valueOf(userDetails));

                // For someone else's group, the manager roles load with code 300 to decide what
                // the more menu may offer.
                if (!isOwnProfile && userDetails != null && userDetails.getGroup_info() != null
                        && !TextUtils.isEmpty(userDetails.getGroup_info().getGroupId())) {
                    if (presenter != null) {
                        presenter.loadGroupManagers(300, userDetails.getGroup_info().getGroupId());
                    }
                }
                bindUserDetails(userDetails);
                // The gift wall needs both details and gifts, so it is rebuilt here as well as
                // when the gift list arrives.
                updateGiftList();
                break;

            case 12345:
                ArrayList<?> trends = (ArrayList<?>) obj;
                // First trends page: rows are appended and the section shows when any came back;
                // an empty page turns off load-more.
                feedItems.addAll(trends);
                trendsAdapter.notifyDataSetChanged();
                if (trends != null && trends.size() > 0) {
                    binding.layoutUserTrend.trendsContent.setVisibility(View.VISIBLE);
                } else {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
                break;
            case 4:
                UserInfoUtils.saveUserInfo((UserCache) obj);

                break;
            // Album arrived: both fields point at the same list, and refreshPhotoList rebuilds
            // banner and album grid from it.
            case 98:
                photos = (ArrayList<UserPhotoBean>) obj;
                userPhotos = photos;

                refreshPhotoList();
                break;
            // Gift wall list; the cast is unchecked, so it sits inside the try.
            case 1012:
                if (obj instanceof ArrayList) {
                    try {
                        giftItems = (ArrayList<GiftItem>) obj;
                        updateGiftList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Seal arrived: only the header rebinds.
            case 40:
                data = (UserSealBean) obj;
                bindUserInfo();
                break;
            // Like from a trend row succeeded: every row by that author is marked liked, then a
            // male viewer sends a gift and any other viewer sends a chat-up with code 1000 for the
            // same row.
            case 101010:
                V2ConversationSelectLikeBean selectLikeBean = (V2ConversationSelectLikeBean) obj;
                TrendsBean trendsBean = (TrendsBean) feedItems.get(selectLikeBean.getPosition());

                updateLikeStatus(selectLikeBean.getUserId(), "1");

                if (LoginUserService.getInstance().isMale()) {

                    presenter.sendGift(
                            trendsBean.getU_id(),
                            "dynamic",
                            trendsBean.getId(),
                            trendsBean.getAvatar(),
                            trendsBean.getNickname());
                } else {
                    if (!LoginUserService.getInstance().isMale()) {
                        presenter.sendGirlChatUp(1000, trendsBean.getU_id(), trendsBean.getAvatar(),
                                trendsBean.getNickname(), selectLikeBean.getPosition());
                    }
                }
                break;

            case 666:
                ArrayList<?> momentsBeans = (ArrayList<?>) obj;
                // Clearing the paging guard lets the next scroll request another page.
                blackStatusFlag = false;

                if (momentsBeans.size() == 0) {
                    //没有数据显示，没有更多数据
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Non-empty page: the load-more spinner stops, new rows are appended, nulls
                    // removed and duplicates dropped, keeping the first copy of each.
                    cursor++;
                    binding.refreshLayout.finishLoadMore();
                    int startPosition = feedItems.size();
                    feedItems.addAll(momentsBeans);
                    feedItems.removeAll(Collections.singleton(null));
                    removeDuplicates(feedItems);
                    // Only the grown tail is announced. Example: 10 rows plus a page of 10 holding
                    // one null and two repeats leaves 17, so the range starts at 10 with 7 rows.
                    trendsAdapter.notifyItemRangeInserted(startPosition, feedItems.size() - startPosition);
                }
                break;
            // Translation arrived: the row redraws only while it is still a trend.
            case 106:
                TransLanguageTextBean translateBean = (TransLanguageTextBean) obj;
                if (feedItems.get(translateBean.getPosition()) instanceof TrendsBean) {
                    trendsAdapter.notifyItemChanged(translateBean.getPosition());
                }
                break;
            // The single gift popup comes back as payload and is closed.
            case 1014:
                if (obj != null) {
                    ((SingleGiftPopup) obj).dismiss();
                }
                break;
            // Gift ready to send. The price is parsed as a double; when the signed-in user's gold
            // is below it, the pay dialog opens and nothing is sent.
            case 1013:
                BestowGiftBean bestowGiftBean = (BestowGiftBean) obj;

                try {
                    double aDouble = Double.parseDouble(bestowGiftBean.getPrice());
                    if (!(LoginUserService.getInstance().getGold() >= aDouble)) {
                        showPayDialog();
                        return;
                    }
                    // The price is scaled by ten and truncated; a price of 5.5 gives 55.
                    int value = (int) (aDouble * 10);

                    try {
                        // When isShowFZP answers true for the scaled price and the gift's price,
                        // the reminder dialog shows, once at a time, and the gift is not sent.
                        if (LoginUserService.getInstance().isShowFZP(Long.parseLong(String.valueOf(value)), Integer.parseInt(bestowGiftBean.getGiftItem().getPrice()))){
                            if (dialog != null && dialog.isShowing()) return;
                            if (null == dialog) dialog = new ReminderDialog(this);
                            dialog.show();
                            return;
                        }

                        // Otherwise the scaled price is added to the stored sent-gift sum; a
                        // failure in this part is only printed, and sending still goes ahead.
                        LoginUserService.getInstance().setSendGiftSum(LoginUserService.getInstance().getSendGiftSum() + value);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // The gift goes out with the chosen count.
                    sendGiftToUser(
                            bestowGiftBean.getGiftItem(),
                            bestowGiftBean.getNumber()
                    );
                } catch (NumberFormatException e) {
                    // An unparsable price stops the send and shows an "error" toast.
                    e.printStackTrace();
                    showToast("error");
                }
                break;
        }
    }

    /**
     * Opens the quick pay dialog. A new fragment is made when there is none or isReady reports
     * true; one still added is dismissed, and any fragment tagged "payDialog" is removed, so the
     * show below does not meet a stale instance. Needs userDetails for the avatar.
     */
    public final void showPayDialog() {
        if (dialogFragment == null || dialogFragment.isReady()) {
            showToast(s);
            dialogFragment = RouteNavigator.getFastPayDialogWithEntrance(this, s);
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("payDialog");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        // pageFrom 100 plus the other user's avatar go to the dialog as intent data.
        Intent intent = new Intent();
        intent.putExtra("pageFrom", 100);
        intent.putExtra("other_avatar", userDetails.getAvatar());

        dialogFragment.setIntentData(intent);
        dialogFragment.show(getSupportFragmentManager(), "payDialog");
    }
    /**
     * Video list from the latest details, also stored in videoUrls.
     */
    public ArrayList<VideoConverUrl> mVideoList;
    public UserDetailsInfoBean mUserBean;
    public boolean isChatWindow = false;
    public final ArrayList<VideoConverUrl> mVideos = new ArrayList<>();
    public int bannerItemLayoutId;
    public int charmLevelColor;
    /**
     * Paging mode for loadTrends; the scroll preload sends 1 in place of 3.
     */
    public int trendMode;
    public int audioRequestCode;

    /**
     * Binds a loaded profile into the page. A null bean only shows an error toast. Most sections
     * are shown or hidden by emptiness and by isOwnProfile; lists and flows are cleared before
     * they are filled again, so calling this again does not stack views.
     */
    @SuppressLint("SetTextI18n")
    public final void bindUserDetails(UserDetailsInfoBean user) {
        if (user == null) {
            showToast(getResString(R.string.user_ino_load_error));
            return;
        }
        // The gold star level shows only when the signed-in user's sex is 2; otherwise 0 is set.
        if (LoginUserService.getInstance().getSex() == 2) {
            binding.layoutUserInfoBasic.starLevelView.setStarLevel(user.getGoldStar());
        } else {
            binding.layoutUserInfoBasic.starLevelView.setStarLevel(0);
        }
        // A male viewer on a female profile gets a delayed message after the configured seconds; 8
        // gives 8000 ms, and onDelayedMessage then fades the video call button once.
        if (LoginUserService.getInstance().isMale() &&
                user.getSex() == 2 && AppPrefs.getUserDetailsAutoVideoTime(this) > 0) {
            messageHandler.sendEmptyMessageDelayed(101, AppPrefs.getUserDetailsAutoVideoTime(this) * 1000L);
        }
        // Self label titles from an earlier bind are cleared before the tag section rebuilds them.
        imageUrls.clear();
        bindUserInfo();

        //查看微信
        binding.linearFlag.removeAllViews();
        // On one's own profile the contact row shows whether a contact is set and opens the
        // authentication dialog. On others it is masked when set, revealing only when intimacy
        // reaches the unlock number, and otherwise invites the user to upload with code 1004.
        if (LoginUserService.getInstance().isSelf(userId)) {
            if (user.getIntimacyWeixinAuthStatus() == 1) {
                binding.layoutUserInfo.tvIntimacyWechat.setText("已设置");
            } else {
                binding.layoutUserInfo.tvIntimacyWechat.setText("点击设置");
            }

            binding.layoutUserInfo.layoutIntimacyWechat.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    invokeLoadUserInfo(UserDetailActivity.this);
                }
            });
        } else {
            if (user.getIntimacyWeixinAuthStatus() == 1) {
                binding.layoutUserInfo.tvIntimacyWechat.setText("*********");
                binding.layoutUserInfo.ivIntimacyWechat.setVisibility(View.VISIBLE);
                binding.layoutUserInfo.ivIntimacyWechat.setImageResource(R.drawable.ic_number_hide);
                binding.layoutUserInfo.layoutIntimacyWechat.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // Example: intimacy 30 with an unlock number of 50 opens the intimacy
                        // dialog instead of the contact image.
                        if (user.getForIntimacy() >= user.getIntimacyUnlockNumber()) {
                            invokeSetSignature(UserDetailActivity.this, user.getIntimacyWeixinUrl());
                        } else {
                            invokeBindUserDetails(UserDetailActivity.this, user);
                        }
                    }
                });
            } else {
                binding.layoutUserInfo.tvIntimacyWechat.setText("点击邀请上传");
                binding.layoutUserInfo.ivIntimacyWechat.setVisibility(View.GONE);
                binding.layoutUserInfo.layoutIntimacyWechat.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (presenterCheckForInvite(UserDetailActivity.this) != null)
                            ((UserInfoPresenter) presenterForInvite(UserDetailActivity.this))
                                    .inviteUpdateCode(LoginUserService.getInstance().getLoginUerInfo().id,
                                            getRemarkName(UserDetailActivity.this), 1004);
                    }
                });
            }
        }

        // The "KEY_IS_LOOK" preference hides the contact row entirely.
        boolean isLOOK = SpCache.getInstance().getBoolean("KEY_IS_LOOK", false);
        if (isLOOK) {
            binding.layoutUserInfo.layoutIntimacyWechat.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.layoutIntimacyWechat.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(user.getDisplayID())) {
            binding.layoutUserInfoBasic.displayIdTag.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUserInfoBasic.displayIdTag.setVisibility(View.GONE);
        }

        // Each name in the flag list gets its own row with the shared flag icon and the name
        // followed by a suffix string.
        if (user.getFlag() != null && !TextUtils.isEmpty(user.getFlag().getUrl())
                && user.getFlag().getList() != null && user.getFlag().getList().size() > 0) {
            List<String> list = user.getFlag().getList();
            int size = list.size();
            AppLogger.log("==================================SIZE：" + size);
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_user_flag, null);
                ImageView ivFlagIcon = view.findViewById(R.id.ivFlagIcon);
                TextView tvFlagUser = view.findViewById(R.id.tvFlagUser);
                GlideUtil.load(ivFlagIcon, user.getFlag().getUrl(), 0);
                tvFlagUser.setText(list.get(i) + getResString(R.string.user_de));
                binding.linearFlag.addView(view);
                AppLogger.log("==================================addView");
            }
        }

        albumAdapter.setCountText(user.getAlbum());
        // Sex 2 profiles show the age and the authentication block; for others the block and its
        // divider are hidden.
        if (user.getSex() == 2) {
            binding.layoutUserInfoBasic.tvAge.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvAge.setText(user.getOld() + "");
            // Status 1 is authenticated: the button reads "view"; on one's own profile it opens
            // the authentication page, on others it loads the contact data with code 307.
            if (user.getWechatStatus() == 1) {
                binding.layoutUserInfoBasic.tvWechatAuth.setText(isOwnProfile ? R.string.wechat_auth_success_to_self : R.string.wechat_auth_success_to_other);
                binding.layoutUserInfoBasic.btnWechatAuth.setText(R.string.view);
                binding.layoutUserInfoBasic.btnWechatAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_primary));
                binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundResource(R.drawable.selector_btn_bg_stroke_primary);
                binding.layoutUserInfoBasic.btnWechatAuth.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (accessIsOwnProfile(UserDetailActivity.this)) {
                            RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT_AUTH_URL, "");
                        } else {
                            if (presenterCheckForWeChatView(UserDetailActivity.this) != null)
                                ((UserInfoPresenter) presenterForWeChatView(UserDetailActivity.this))
                                        .loadWeChatInfo(307, getRemarkName(UserDetailActivity.this));
                        }
                    }
                });
            } else {
                // 非本人
                if (!isOwnProfile) {
                    // An unauthenticated contact is not shown on someone else's profile at all.
                    binding.layoutUserInfoBasic.wechatAuthLayout.setVisibility(View.GONE);
                    binding.layoutUserInfoBasic.wechatAuthDivider.setVisibility(View.GONE);
                } else {
                    binding.layoutUserInfoBasic.tvWechatAuth.setText(R.string.wechat_auth_none);
                    // Status 0 is under review and gets the tinted review label; other statuses
                    // get the go-verify button.
                    if (user.getWechatStatus() == 0) {
                        binding.layoutUserInfoBasic.btnWechatAuth.setText(R.string.personal_detail_wait_review);
                        binding.layoutUserInfoBasic.btnWechatAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_primary));
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundResource(R.drawable.selector_btn_bg_stroke_primary);
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EEE8F7")));
                    } else {
                        binding.layoutUserInfoBasic.btnWechatAuth.setText(R.string.dialog_go_verify);
                        binding.layoutUserInfoBasic.btnWechatAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_common));
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundResource(R.drawable.selector_btn_bg_primary);
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundTintList(null);
                    }

                    binding.layoutUserInfoBasic.btnWechatAuth.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT_AUTH_URL, "");
                        }
                    });

                    // updateWeChatAuthRemind records the showing, so isShowWeChatAuthRemind can
                    // decide when the reminder appears again.
                    if (LoginService.isShowWeChatAuthRemind(this)) {
                        LoginService.updateWeChatAuthRemind(this);
                        // With true as the last argument of
                        // withClick, the popup closes when either button is tapped.
                        QuickPopupBuilder.with(this)
                                .contentView(R.layout.popup_wechat_auth_remind)
                                .config(new QuickPopupConfig()
                                        .gravity(Gravity.CENTER)
                                        .withClick(R.id.ivCancel, v -> SensorsDataAutoTrackHelper.trackViewOnClick(v), true)
                                        .withClick(R.id.btnSetting, v -> onWeChatRemindSettingClick(v), true))
                                .show();
                    }
                }
            }
        } else {
            binding.layoutUserInfoBasic.tvAge.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.wechatAuthLayout.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.wechatAuthDivider.setVisibility(View.GONE);
        }

        // Before avatarUrl takes the new avatar, a first album photo equal to the old avatar is
        // removed, so refreshPhotoList does not place the same image next to the avatar it adds.
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (null != userPhotos && userPhotos.size() > 0) {
                UserPhotoBean userPhotoBean = userPhotos.get(0);
                if (TextUtils.equals(userPhotoBean.getUrl(), avatarUrl)) {
                    userPhotos.remove(userPhotoBean);
                }
            }
        }
        avatarUrl = user.getAvatar();

        // Videos are taken only for a goddess level above 0 while AppPrefs.isOnSH is false;
        // otherwise videoUrls keeps what it had.
        if (user.getGoddessLevel() > 0 && !AppPrefs.isOnSH(this)) {
            mVideoList = user.getVideoShowList();
            videoUrls = mVideoList;
        }

        // Banner and album grid rebuild from the new avatar, videos and photos.
        refreshPhotoList();

        SpanUtils sp = SpanUtils.with(binding.layoutUserInfoBasic.tvCity);
        // The city shows only on others' profiles, and its text is added only when hide_city is 1.
        if (!isOwnProfile) {
            binding.layoutUserInfoBasic.tvCity.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getCity()) && user.getHide_city() == 1) {
                sp.append(" ").append(user.getCity()).setForegroundColor(Color.parseColor("#777777"));
            }
            sp.create();
        } else {
            binding.layoutUserInfoBasic.tvCity.setVisibility(View.GONE);
        }
        sp.create();
        // The display id is preferred and the raw id is the fallback.
        binding.tvUserId.setText(TextUtils.isEmpty(user.getDisplayID()) ? user.getId() : user.getDisplayID());

        // 动态
        if (user.getFeeds() != null) {
            // The trends title carries the count in brackets, e.g. a count of 12 reads "（12）" in a
            // smaller grey style.
            SpannableStringBuilder stringBuilder =
                    SDKTextUtils.setTextStyle(getResString(R.string.nv_trends), 16, Color.parseColor("#333333"),
                            "（" + user.getFeeds().getNums() + "）", 12, Color.parseColor("#999999"));
            binding.layoutUserInfoBasic.trendsItem.getLeftTextView().setText(stringBuilder);
            if (user.getFeeds().getList() != null && user.getFeeds().getList().size() > 0) {
                List<String> feedList = user.getFeeds().getList();
                // On one's own profile an empty entry goes first; the adapter treats it as the add
                // slot that opens the trends page.
                if (isOwnProfile) {
                    feedList.add(0, "");
                }
                albumAdapter2.setPhotoList(1, feedList);
            } else {
                // With no trend images one's own profile still shows the add slot, while others
                // hide the section.
                if (isOwnProfile) {
                    List<String> feedList = new ArrayList<>();
                    feedList.add(0, "");
                    albumAdapter2.setPhotoList(1, feedList);
                } else {
                    binding.layoutUserInfoBasic.trendsItem.setVisibility(View.GONE);
                    binding.layoutUserInfoBasic.rvTrends.setVisibility(View.GONE);
                }
            }
        } else {
            binding.layoutUserInfoBasic.trendsItem.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.rvTrends.setVisibility(View.GONE);
        }

        // Wealth is hidden on others' profiles when hide_tuhao_follows is 2. Levels up to 18 use
        // the low style, 19 to 36 the middle one and higher the high one; level 20 gets the middle
        // style.
        if (user.getTuHaoDetail() != null) {
            if (!isOwnProfile && user.getHide_tuhao_follows() == 2) {
                binding.layoutUserInfo.layoutWealth.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutWealth.setVisibility(View.VISIBLE);
            }

            if (user.getTuHaoDetail().getLevel() <= 18) {
                binding.layoutUserInfo.ivWealthLevel.setBackgroundResource(R.drawable.icon_wealth_level_low);
                binding.layoutUserInfo.wealthLevelBg.setBackgroundResource(R.drawable.icon_level_bg_low);
                binding.layoutUserInfo.tvWealthDesc.setTextColor(Color.parseColor("#48BEAB"));
                binding.layoutUserInfo.tvWealthLevel.setTextColor(Color.parseColor("#30A995"));
            } else if (user.getTuHaoDetail().getLevel() <= 36) {
                binding.layoutUserInfo.ivWealthLevel.setBackgroundResource(R.drawable.icon_wealth_level_middle);
                binding.layoutUserInfo.wealthLevelBg.setBackgroundResource(R.drawable.icon_level_bg_middle);
                binding.layoutUserInfo.tvWealthDesc.setTextColor(Color.parseColor("#EB962D"));
                binding.layoutUserInfo.tvWealthLevel.setTextColor(Color.parseColor("#E6861A"));
            } else {
                binding.layoutUserInfo.ivWealthLevel.setBackgroundResource(R.drawable.icon_wealth_level_height);
                binding.layoutUserInfo.wealthLevelBg.setBackgroundResource(R.drawable.icon_level_bg_height);
                binding.layoutUserInfo.tvWealthDesc.setTextColor(Color.parseColor("#BA6ECF"));
                binding.layoutUserInfo.tvWealthLevel.setTextColor(Color.parseColor("#B25ACB"));
            }
            binding.layoutUserInfo.tvWealthDesc.setText(user.getTuHaoDetail().getDesc());
            binding.layoutUserInfo.tvWealthLevel.setText(MessageFormat.format(getString(R.string.wealth_level), user.getTuHaoDetail().getLevel()));
        } else {
            binding.layoutUserInfo.layoutWealth.setVisibility(View.GONE);
        }

        // Charm follows the same tiers, with hide_meili_follows as the switch.
        if (user.getCharmDetail() != null) {
            if (!isOwnProfile && user.getHide_meili_follows() == 2) {
                binding.layoutUserInfo.layoutCharm.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutCharm.setVisibility(View.VISIBLE);
            }
            if (user.getCharmDetail().getLevel() <= 18) {
                binding.layoutUserInfo.ivCharmLevel.setBackgroundResource(R.drawable.icon_level_low);
                binding.layoutUserInfo.charmLevelBg.setBackgroundResource(R.drawable.icon_level_bg_low);
                binding.layoutUserInfo.tvCharmDesc.setTextColor(Color.parseColor("#48BEAB"));
                binding.layoutUserInfo.tvCharmLevel.setTextColor(Color.parseColor("#30A995"));
            } else if (user.getCharmDetail().getLevel() <= 36) {
                binding.layoutUserInfo.ivCharmLevel.setBackgroundResource(R.drawable.icon_level_middle);
                binding.layoutUserInfo.charmLevelBg.setBackgroundResource(R.drawable.icon_level_bg_middle);
                binding.layoutUserInfo.tvCharmDesc.setTextColor(Color.parseColor("#EB962D"));
                binding.layoutUserInfo.tvCharmLevel.setTextColor(Color.parseColor("#E6861A"));
            } else {
                binding.layoutUserInfo.ivCharmLevel.setBackgroundResource(R.drawable.icon_level_height);
                binding.layoutUserInfo.charmLevelBg.setBackgroundResource(R.drawable.icon_level_bg_height);
                binding.layoutUserInfo.tvCharmDesc.setTextColor(Color.parseColor("#BA6ECF"));
                binding.layoutUserInfo.tvCharmLevel.setTextColor(Color.parseColor("#B25ACB"));
            }
            binding.layoutUserInfo.tvCharmDesc.setText(user.getCharmDetail().getDesc());
            binding.layoutUserInfo.tvCharmLevel.setText(MessageFormat.format(getString(R.string.charm_level), user.getCharmDetail().getLevel()));
        } else {
            binding.layoutUserInfo.layoutCharm.setVisibility(View.GONE);
        }

        // The levels block disappears on others' profiles when both levels are hidden, and on any
        // profile when neither level exists.
        if (!isOwnProfile && user.getHide_meili_follows() == 2 && user.getHide_tuhao_follows() == 2) {
            binding.layoutUserInfo.layoutLevels.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.layoutLevels.setVisibility(View.VISIBLE);
            if (user.getTuHaoDetail() == null && user.getCharmDetail() == null) {
                binding.layoutUserInfo.layoutLevels.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutLevels.setVisibility(View.VISIBLE);
            }
        }

        // Group rows start hidden before the group branches run.
        binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
        binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
        binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
        binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
        binding.layoutUserInfo.flowAssets.removeAllViews();
        // Three asset tags per row: with a 1080 px screen at density 3, (1080 - 2*48 - 2*15) / 3 =
        // 318 px wide and 75 px high.
        final ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams((QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dpToPx(16) * 2 - QMUIDisplayHelper.dpToPx(5) * 2) / 3, QMUIDisplayHelper.dpToPx(25));
        // A value of 0 means unset; getArrayItem reads these arrays 1-based.
        if (user.getJuzhu() != 0) {
            TextView tvTag = createTagView();
            tvTag.getPaint().setFakeBoldText(true);//字体加粗
            tvTag.setLayoutParams(mParams);
            tvTag.setText(getArrayItem(R.array.mine_dwelling_state, user.getJuzhu()));
            binding.layoutUserInfo.flowAssets.addView(tvTag);
        }
        if (user.getGoufang() != 0) {
            TextView tvTag = createTagView();
            tvTag.getPaint().setFakeBoldText(true);//字体加粗
            tvTag.setLayoutParams(mParams);
            tvTag.setText(getArrayItem(R.array.mine_goufang_state, user.getGoufang()));
            binding.layoutUserInfo.flowAssets.addView(tvTag);
        }
        if (user.getGouche() != 0) {
            TextView tvTag = createTagView();
            tvTag.getPaint().setFakeBoldText(true);//字体加粗
            tvTag.setLayoutParams(mParams);
            tvTag.setText(getArrayItem(R.array.mine_gouche_state, user.getGouche()));
            binding.layoutUserInfo.flowAssets.addView(tvTag);
        }

        // The empty asset section shows only on one's own profile, as a prompt to fill it.
        if (isOwnProfile && binding.layoutUserInfo.flowAssets.getChildCount() == 0) {
            binding.layoutUserInfo.assetsSection.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUserInfo.assetsSection.setVisibility(View.GONE);
        }

        if (user.getCar_info() != null && !TextUtils.isEmpty(user.getCar_info().getImg())
                && !TextUtils.equals(user.getCar_info().getCars_id(), "0")) {
            GlideUtil.load(this, user.getCar_info().getImg(), binding.ivCar, 0);
            binding.ivCar.setVisibility(View.GONE);
        } else {
            if (isOwnProfile) {
                binding.ivCar.setVisibility(View.GONE);
                binding.ivCar.setBackgroundResource(R.drawable.icon_user_car);
            } else {
                binding.ivCar.setVisibility(View.GONE);
            }

        }

        if (user.getGroup_info() != null && !TextUtils.isEmpty(user.getGroup_info().getGroupId()) &&
                !TextUtils.equals(user.getGroup_info().getGroupId(), "0")) {
            binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);
            binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
            binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);

            binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
            binding.layoutUserInfo.groupItem.setVisibility(View.GONE);

            binding.layoutUserInfo.groupItem.getLeftTextView().getPaint().setFakeBoldText(true);
            ImageView leftImageView = binding.layoutUserInfo.groupItem.getLeftImage();

            LinearLayout.LayoutParams leftParam = (LinearLayout.LayoutParams) leftImageView.getLayoutParams();
            leftParam.width = QMUIDisplayHelper.dpToPx(50);
            leftParam.height = QMUIDisplayHelper.dpToPx(50);
            leftImageView.setLayoutParams(leftParam);
            GlideUtil.loadRoundImage(user.getGroup_info().getFaceUrl(), leftImageView, DensityUtil.dp2px(this, 6f));
            binding.layoutUserInfo.groupItem.getLeftTextView().setText(user.getGroup_info().getName());
        } else if (!TextUtils.isEmpty(user.getMy_group_id()) &&
                !TextUtils.equals(user.getMy_group_id(), "0")) {
            binding.layoutUserInfo.myGroupItem.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
            binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
            binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
            binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);

            GlideUtil.loadCircleImage(user.getMy_group_avatar(), binding.layoutUserInfo.ivMyGroupAvatar);
            // A family invite goes out unless InviteDao records a recent one for this pair, in
            // which case only a toast shows.
            binding.layoutUserInfo.myGroupItem.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    boolean isInviteRecent = InviteDao.getInstance().isInviteRecent("family", LoginUserService.getInstance().getId(), getRemarkName(UserDetailActivity.this));
                    if (isInviteRecent) {
                        showToast(getResString(R.string.error_invited));
                    } else {
                        if (presenterCheckForFamily(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForFamily(UserDetailActivity.this))
                                    .inviteOperation(getRemarkName(UserDetailActivity.this), "family");
                        }
                    }
                }
            });

        } else {
            if (!isOwnProfile) {
                binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);
                binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);

            }
        }

        // The anchor badge shows for status 1 only.
        if (user.getIsAnchorAuthentication() == 1) {
            binding.layoutUserInfoBasic.ivAnchorAuth.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUserInfoBasic.ivAnchorAuth.setVisibility(View.GONE);
        }

        // Online state is hidden on one's own profile or when the user hides it; otherwise the dot
        // shows while online, or the last-active text when there is one.
        if (isOwnProfile || user.getHideOnlineStatus() == 1) {
            binding.layoutUserInfoBasic.onlineIndicator.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
        } else if (user.isOnline()) {
            binding.layoutUserInfoBasic.onlineIndicator.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfoBasic.onlineIndicator.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(user.getLastActiveAt())) {
                binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.VISIBLE);
                binding.layoutUserInfoBasic.tvLastActive.setText(user.getLastActiveAt());
            } else {
                binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
            }
        }

        // An open voice room on someone else's profile replaces the last-active text.
        if (user.getProfileVPRoom() != null && !isOwnProfile) {
            binding.layoutUserInfoBasic.layoutLiveRoom.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.ivLiveRoom.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfoBasic.ivLiveRoom.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.layoutLiveRoom.setVisibility(View.GONE);
        }

        //是否真人认证
        if (user.getReal_verify_status() == 3) {
            // Status 3 counts as verified, the same test showMediaAt uses for the avatar's real
            // flag.
            binding.layoutUserInfoBasic.ivRealAuth.setBackgroundResource(R.drawable.icon_auth_real);
        } else {
            binding.layoutUserInfoBasic.ivRealAuth.setBackgroundResource(R.drawable.icon_user_no_auth);
        }

        //设置用户昵称颜色
        switch (user.getNobleParams().getNobleLevel()) {
            // Noble levels 1 to 6 each set a nickname color; any other level keeps the VIP or
            // default color that bindUserInfo set earlier in this method.
            case 1:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#2F8BDD"));
                break;
            case 2:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#8D67D6"));
                break;
            case 3:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#E04BB2"));
                break;
            case 4:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#E6861A"));
                break;
            case 5:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#B463D5"));
                break;
            case 6:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#E05D5D"));
                break;
        }
        binding.layoutUserInfoBasic.tvNickname.setText(user.getNickname());

        // The time-limited tag image shows only when its URL is present.
        if (!TextUtils.isEmpty(user.getTimeExaltedTagUrl())) {
            binding.layoutUserInfoBasic.ivExaltedTag.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getTimeExaltedTagUrl()).into(binding.layoutUserInfoBasic.ivExaltedTag);
        } else {
            binding.layoutUserInfoBasic.ivExaltedTag.setVisibility(View.GONE);
        }

        binding.layoutUserInfo.flowBasicInfo.removeAllViews();

        // Album title with the photo count, styled like the trends title.
        SpannableStringBuilder stringBuilder =
                SDKTextUtils.setTextStyle(getResString(R.string.album), 16, Color.parseColor("#333333"),
                        "（" + user.getAlbum() + "）", 12, Color.parseColor("#999999"));
        binding.layoutUserInfoBasic.albumItem.getLeftTextView().setText(stringBuilder);

        // One's own profile disables the voice view and hides the bottom bar, and the section task
        // marks follow the server's task flags; on others every section is marked complete.
        if (isOwnProfile) {
            binding.voicePlayView.setEnabled(false);
            binding.layoutUserInfo.infoHeaderItem.getRightImage().setVisibility(View.GONE);
            binding.navLayout.getRoot().setVisibility(View.GONE);
            binding.layoutUserInfo.basicInfoSection.setTaskComplete(user.getInformationTask() == 1);
            binding.layoutUserInfo.moreInfoSection.setTaskComplete(user.getInformationTask() == 1);
            binding.layoutUserInfo.assetsSection.setTaskComplete(user.getInformationMoreTask() == 1);
            binding.layoutUserInfo.tagsSection.setTaskComplete(user.getCompleteTagsAndHobbiesTask() == 1);
        } else {
            binding.navLayout.getRoot().setVisibility(View.VISIBLE);
            binding.layoutUserInfo.infoHeaderItem.getRightImage().setVisibility(View.GONE);
            binding.layoutUserInfo.basicInfoSection.setTaskComplete(true);
            binding.layoutUserInfo.moreInfoSection.setTaskComplete(true);
            binding.layoutUserInfo.assetsSection.setTaskComplete(true);
            binding.layoutUserInfo.tagsSection.setTaskComplete(true);
        }


        // Each basic row is built first and added only when its value is set; height reads in cm
        // and weight in kg.
        EditItemView item = createEditItemView(getString(R.string.personal_height));
        if (user.getHeight() > 0) {
            item.setValue(MessageFormat.format("{0}cm", user.getHeight()));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }
        binding.layoutUserInfo.flowBasicInfo.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(11));
        binding.layoutUserInfo.flowBasicInfo.setChildVerticalSpacing(QMUIDisplayHelper.dpToPx(5));

        item = createEditItemView(getString(R.string.personal_weight));
        if (user.getWeight() != 0) {
            item.setValue(MessageFormat.format("{0}kg", user.getWeight()));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_edu));
        if (user.getEducation() != 0) {
            item.setValue(getArrayItem(R.array.mine_education, (user.getEducation())));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_age));
        if (user.getOld() > 0) {
            item.setValue(user.getOld() + "");
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_annual_income));
        if (user.getIncome() != 0) {
            item.setValue(getArrayItem(R.array.mine_income, (user.getIncome())));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_job));
        if (user.getProfessionV2() != null) {
            // A v2 profession shows the name of its first sub entry; without one, the legacy index
            // is read from the position array.
            ProfessionTypeBean bean = ProfessionTypeUtils.getProfessionTypeBeanWithIds(this, user.getProfessionV2Str());

            if (bean != null && bean.getSubDatas() != null) {
                if (bean.getSubDatas().size() != 0) {
                    item.setValue(bean.getSubDatas().get(0).getName());
                    binding.layoutUserInfo.flowBasicInfo.addView(item);
                }
            }
        } else if (user.getProfession() > 0) {
            item.setValue(getArrayItem(R.array.mine_position, user.getProfession()));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        // The more-info section hides when residence, expectation, emotional status and
        // constellation are all empty.
        if (TextUtils.isEmpty(user.getLive_city()) && TextUtils.isEmpty(user.getSocial_expectancy())
                && TextUtils.isEmpty(user.getEmotional_status()) && TextUtils.isEmpty(user.getXingzuo())) {
            binding.layoutUserInfo.moreInfoSection.setVisibility(View.GONE);
            binding.layoutUserInfo.flowMoreInfo.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.moreInfoSection.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.flowMoreInfo.setVisibility(View.VISIBLE);
        }
        binding.layoutUserInfo.moreInfoSection.setOnClick(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Taps edit only on one's own profile.
                if (!accessIsOwnProfile(UserDetailActivity.this)) {
                    return;
                }
                RouteNavigator.openEditBasicInfo(UserDetailActivity.this, 304);
            }
        });
        binding.layoutUserInfo.flowMoreInfo.removeAllViews();
        binding.layoutUserInfo.flowMoreInfo.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(11));
        binding.layoutUserInfo.flowMoreInfo.setChildVerticalSpacing(QMUIDisplayHelper.dpToPx(5));

        // Each label gets a colon suffix and is added only with a value.
        EditItemView editItemView1 = createEditItemView(getString(R.string.now_residence) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getLive_city())) {
            editItemView1.setValue(user.getLive_city());
            binding.layoutUserInfo.flowMoreInfo.addView(editItemView1);
        }

        EditItemView editItemView2 = createEditItemView(getString(R.string.item_emotional_state) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getEmotional_status())) {
            editItemView2.setValue(user.getEmotional_status());
            binding.layoutUserInfo.flowMoreInfo.addView(editItemView2);
        }

        EditItemView editItemView3 = createEditItemView(getString(R.string.constellations) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getXingzuo())) {
            editItemView3.setValue(user.getXingzuo());
            binding.layoutUserInfo.flowMoreInfo.addView(editItemView3);
        }

        EditItemView editItemView4 = createEditItemView(getString(R.string.career_expectations) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getSocial_expectancy())) {
            editItemView4.setValue(user.getSocial_expectancy());

            binding.layoutUserInfo.flowMoreInfo.addView(editItemView4);
        }

        // The intro shows as a label, a grey colon and the intro text in dark grey.
        if (!TextUtils.isEmpty(user.getIntro())) {
            binding.layoutUserInfo.tvIntro.setVisibility(View.VISIBLE);
            SpanUtils.with(binding.layoutUserInfo.tvIntro)
                    // 显示 "交友宣言"
                    .append(getString(R.string.friendship))
                    // 分隔符
                    .append("：").setForegroundColor(Color.parseColor("#777777"))
                    // 显示用户的实际交友宣言
                    .append(user.getIntro()).setForegroundColor(Color.parseColor("#333333"))
                    // 结束 span 样式
                    .create();
        } else {
            binding.layoutUserInfo.tvIntro.setVisibility(View.GONE);
        }


        //是否都没有文字展示
        if (binding.layoutUserInfo.flowBasicInfo.getChildCount() <= 0 && TextUtils.isEmpty(user.getIntro())) {
            // With no basic rows and no intro, others' profiles hide the section, while one's own
            // keeps it as a prompt.
            if (!isOwnProfile) {
                binding.layoutUserInfo.basicInfoSection.setVisibility(View.GONE);
            }
        } else {
            binding.layoutUserInfo.basicInfoSection.setVisibility(View.VISIBLE);
        }

        binding.layoutUserInfo.flowTags.removeAllViews();
        binding.layoutUserInfo.flowTags.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(3));
        binding.layoutUserInfo.flowTags.setChildVerticalSpacing(QMUIDisplayHelper.dpToPx(6));
        // Other labels are collected for the interest style; self labels go into imageUrls for the
        // personality style.
        List<String> userInterest = new ArrayList<>();
        if (user.getOther_labels() != null && !user.getOther_labels().isEmpty()) {
            for (LabelBean label : user.getOther_labels()) {
                if (!TextUtils.isEmpty(label.getTitle())) {
                    userInterest.add(label.getTitle());
                }
            }
        }
        if (user.getSelf_labels_i() != null && !user.getSelf_labels_i().isEmpty()) {
            for (LabelBean label : user.getSelf_labels_i()) {
                if (!TextUtils.isEmpty(label.getTitle())) {
                    imageUrls.add(label.getTitle());
                }
            }
        }
        // 其他 —— 兴趣
        if (userInterest.size() > 0) {
            for (String title : userInterest) {
                TextView textTag = createTagView(title,
                        ContextCompat.getDrawable(this, R.drawable.shape_user_interest),
                        Color.parseColor("#2DC9B1"));
                textTag.getPaint().setFakeBoldText(true);
                binding.layoutUserInfo.flowTags.addView(textTag);
            }
        }

        // 自我
        if (imageUrls.size() > 0) {
            for (String title : imageUrls) {
                TextView textTag = createTagView(title,
                        ContextCompat.getDrawable(this, R.drawable.shape_user_personality),
                        Color.parseColor("#CF73B7"));
                textTag.getPaint().setFakeBoldText(true);
                binding.layoutUserInfo.flowTags.addView(textTag);
            }
        }

        // The tag section shows when any tag exists and hides on others' profiles when none does;
        // one's own profile keeps its previous visibility.
        if (binding.layoutUserInfo.flowTags.getChildCount() > 0) {
            binding.layoutUserInfo.tagsSection.setVisibility(View.VISIBLE);
        } else if (!isOwnProfile) {
            binding.layoutUserInfo.tagsSection.setVisibility(View.GONE);
        }
        binding.layoutUserInfo.layoutMedals.removeAllViews();
        if (user.getMedals() != null) {
            // Each medal is a 40 dp square image with a 10 dp right margin.
            LinearLayout.LayoutParams mlayoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(this, 40.0F), DensityUtil.dp2px(this, 40.0F));
            mlayoutParams.rightMargin = DensityUtil.dp2px(this, 10.0F);

            //没有勋章
            if (user.getMedals().size() == 0) {
                // With an empty medal list the label reads no medal, yet the item is hidden below
                // because no images were added.
                binding.layoutUserInfo.medalItem.getLeftTextView().setText(R.string.no_medal);
            }
            for (MedalBean medal : user.getMedals()) {
                ImageView iviewMedal = new ImageView(this);
                //设置截取方式及距离右边的距离
                iviewMedal.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutUserInfo.layoutMedals.addView(iviewMedal);
                iviewMedal.setLayoutParams(mlayoutParams);

                GlideUtil.load(iviewMedal, medal.getImg());
            }
            // The medal item shows only when at least one image was added.
            if (binding.layoutUserInfo.layoutMedals.getChildCount() > 0) {
                binding.layoutUserInfo.medalItem.setVisibility(View.VISIBLE);
            } else {
                binding.layoutUserInfo.medalItem.setVisibility(View.GONE);
            }
        } else {
            binding.layoutUserInfo.medalItem.setVisibility(View.GONE);
        }
        if (isOwnProfile) {
            // On one's own profile the reward hint hides once voice, nickname, birthday, intro,
            // height, weight, education and income are all filled.
            if (!TextUtils.isEmpty(user.getVoice()) &&
                    !TextUtils.isEmpty(user.getNickname()) &&
                    !TextUtils.isEmpty(user.getBirthday()) &&
                    !TextUtils.isEmpty(user.getIntro()) &&
                    user.getHeight() > 0 &&
                    user.getWeight() > 0 &&
                    user.getEducation() > 0 &&
                    user.getIncome() > 0
            ) {
                binding.tvGoldReceive.setVisibility(View.GONE);
            } else {
                binding.tvGoldReceive.setVisibility(View.VISIBLE);
                // The text set by the viewer's sex right after this replaces the one chosen by the
                // profile's sex.
                binding.tvGoldReceive.setText(user.getSex() == 2 ? R.string.point_no_receive : R.string.gold_no_receive);
                if (LoginUserService.getInstance().isMale()) {
                    binding.tvGoldReceive.setText(getString(R.string.gold_receive));
                } else {
                    binding.tvGoldReceive.setText(getString(R.string.money_receive));

                }
            }
            // Tapping the hint opens the profile editor.
            binding.tvGoldReceive.setOnClickListener(v -> onUserInfoClick(user, v));
        }

        // Bottom bar visibility, the flash chat button and the guardian area come last, after the
        // details are bound.
        refreshBottomActions();
        if (user.getFlashChatStatus() == 1) {
            binding.navLayout.btnFlashChat.setVisibility(View.VISIBLE);
        } else {
            binding.navLayout.btnFlashChat.setVisibility(View.GONE);
        }
        setupGuardianView();
    }
    public UserSealBean sealBean;
    public YiQiBaseDialogFragment<?> baseDialog;
    public YiQiBaseDialogFragment<?> popupDialog;
    public boolean isInitialized = false;
    public boolean isRequesting = false;
    public int ownerTitleRes;
    public int defaultTitleRes;


    /**
     * Builds the user component from the app component and this context and injects this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent userModule) {
        UserComponentImpl.builder().module(userModule).context(this).build().injectUserDetailActivity(this);
    }


    /**
     * Mute popup with reasons from the punish_reason array. durationDays -1 picks the forever
     * message, any other value the daily one; confirm needs a reason before it calls forbidGroup
     * for the group.
     */
    public final void showForbidGroupPopup(final String userId, final String groupId, final String name, final int durationDays) {
        String[] reasons = getResources().getStringArray(R.array.punish_reason);
        List<TextOption> textOptions = new ArrayList<>();
        for (String reason : reasons) {
            TextOption option = TextOption.TextOptionBuilder.newBuilder().setText(reason).build();
            textOptions.add(option);
        }
        MultilayerSelectPopup groupForbidPopup = new MultilayerSelectPopup(getWindow().getDecorView(), this, textOptions);
        groupForbidPopup.getTitleView().setText(R.string.popup_title_group_forbidden_words);
        int msgResId = durationDays == -1 ? R.string.popup_msg_group_forbidden_words_forever : R.string.popup_msg_group_forbidden_words_day;
        groupForbidPopup.getMessageView().setText(MessageFormat.format(getResString(msgResId), name));
        groupForbidPopup.getSelectedText().setHint(R.string.hint_forbidden_reason);
        groupForbidPopup.getCancelButton().setText(R.string.btn_cancel);
        groupForbidPopup.getConfirmButton().setText(R.string.chat_user_more_forbidden_words);

        groupForbidPopup.getCancelButton().setOnClickListener(v -> {
            groupForbidPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        groupForbidPopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String reason = groupForbidPopup.getSelectedText().getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    showToast(getString(R.string.error_choose_punish_reason));
                    return;
                }
                groupForbidPopup.dismiss();
                if (UserDetailActivity.obtainPresenter(UserDetailActivity.this) != null) {
                    ((UserInfoPresenter) UserDetailActivity.presenterOf(UserDetailActivity.this))
                            .forbidGroup(userId, groupId, durationDays, "group", reason);
                }
            }
        });
        groupForbidPopup.showPopupWindow();
    }


    /**
     * Plays the guardian avatar frame, an SVGA URL stored under "sp_guard_avatar_frame". Nothing
     * happens without a guard avatar or frame URL.
     */
    public final void setupGuardAvatarFrame() {
        String imageUrl = PreferenceHelper.getInstance().getString("sp_guard_avatar_frame");
        if (TextUtils.isEmpty(userDetails.getGuardAvatar()) || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The frame hides for a female viewer on another user's profile, a male viewer on his own
        // profile and a male viewer on a male profile; it shows, for example, for a male viewer on
        // a female profile or a female viewer on her own.
        if ((!LoginUserService.getInstance().isMale() && !isOwnProfile)
                || (LoginUserService.getInstance().isMale() && isOwnProfile)
                || (LoginUserService.getInstance().isMale()
                && userDetails.getSex() == 1)
                || (!LoginUserService.getInstance().isMale() && !isOwnProfile
                && userDetails.getSex() == 2)) {
            binding.ivGuardianAvatarFrame.setVisibility(View.GONE);
            binding.ivBannerGuardianBg.setVisibility(View.GONE);
            return;
        }
        // An animating frame is left alone, so repeated binds do not restart it.
        if (binding.ivGuardianAvatarFrame.isAnimating()) {
            return;
        }
        // Decoding is asynchronous and cached; the drawable is built when it completes, and decode
        // failures are ignored.
        SvgaParserUtils.getInstance().decodeWithCache(imageUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                try {
                    SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                    SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicEntity);
                    binding.ivGuardianAvatarFrame.setVisibility(View.VISIBLE);
                    binding.ivGuardianAvatarFrame.setImageDrawable(drawable);
                    binding.ivGuardianAvatarFrame.startAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Rebuilds the gift wall; both the gift list and the details must be loaded, which is why case
     * 1 and case 1012 both call it. Nothing changes while the lit count matches giftCount.
     */
    public final void updateGiftList() {
        if (giftItems == null || userDetails == null) {
            return;
        }
        int userGiftCount = 0;
        for (int i = 0; i < giftItems.size(); i++) {
            if (giftItems.get(i).getIsLitGift() == 1) {
                userGiftCount++;
            }
        }
        // Example: three lit gifts shown before and three now means no rebuild.
        if (giftCount == userGiftCount) {
            return;
        }
        if (isOwnProfile) {
            binding.layoutUserInfo.giftLockView.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.giftLockView.setVisibility(View.VISIBLE);
        }
        // Others' profiles hide the wall when hide_your_gifts is 2.
        if (!isOwnProfile && userDetails.getHide_your_gifts() == 2) {
            binding.layoutUserInfo.giftTitleView.setVisibility(View.GONE);
            binding.layoutUserInfo.giftFragment.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.giftTitleView.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.giftFragment.setVisibility(View.VISIBLE);
        }
        giftCount = userGiftCount;

        GlideUtil.loadCircleImage(DebugPrinter.getFullUrl(LoginUserService.getInstance().getAvatar()), binding.layoutUserInfo.ivMyAvatar);
        GlideUtil.loadCircleImage(DebugPrinter.getFullUrl(userDetails.getAvatar()), binding.layoutUserInfo.ivUserAvatar);

        ArrayList<ArrayList<GiftItem>> pages = new ArrayList<>();
        List<GiftItem> currentPage = new ArrayList<>();

        // Split the gifts into pages of four
        for (int i = 0; i < giftItems.size(); i++) {
            currentPage.add(giftItems.get(i));
            // A page closes at four items or at the last gift; ten gifts give pages of 4, 4 and 2.
            if (currentPage.size() == 4 || i == giftItems.size() - 1) {
                pages.add(new ArrayList<>(currentPage));
                currentPage.clear();
            }
        }

        giftPagerAdapter = new GiftViewPagerAdapter(this, pages);
        binding.layoutUserInfo.giftViewPager.setAdapter(giftPagerAdapter);
        giftPagerAdapter.setOnGiftItemClickListener(new GiftViewPagerAdapter.OnGiftItemClickListener() {

            @Override
            public void onGiftItemClick(GiftItem item) {
                // Taps do nothing on one's own profile; otherwise the single gift popup opens.
                if (UserDetailActivity.shouldIgnoreGiftClick(UserDetailActivity.this)) {
                    return;
                }
                UserDetailActivity.invokeSendGift(UserDetailActivity.this, item);
            }
        });

        // The title needs giftCount, which was updated above.
        showGiftCountText(giftItems);
    }

    /**
     * Guardian area of the profile. It shows for a male viewer on a female profile or on a female
     * user's own profile; && binds tighter than ||, so the test reads (male viewer and sex 2) or
     * (sex 2 and own).
     */
    public final void setupGuardianView() {
        if (userDetails == null) return;

        // Example: a female viewer on another female profile fails both parts and hides the area.
        boolean canView = LoginUserService.getInstance().isMale()
                && userDetails.getSex() == 2 || userDetails.getSex() == 2 && isOwnProfile;

        if (!canView) {
            binding.bannerGuardian.setVisibility(View.GONE);
            binding.ivBannerGuardianBg.setVisibility(View.GONE);
            return;
        }

        binding.bannerGuardian.setVisibility(View.VISIBLE);
        binding.ivBannerGuardianBg.setVisibility(View.VISIBLE);

        binding.bannerGuardian.setBannerStyle(0);
        binding.bannerGuardian.setDelayTime(2500);
        binding.bannerGuardian.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                String image = (String) path;
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                Glide.with(context).load(image).into(imageView);
            }
        });
        binding.bannerGuardian.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Without a guard the frame and head hide and a promotion banner shows: two images on a
        // female user's own profile, three for a male viewer on a female profile. Banner taps go
        // to handleAccostAction.
        if (TextUtils.isEmpty(userDetails.getGuardAvatar())) {
            binding.ivGuardianAvatarFrame.stopAnimation();
            binding.ivGuardianAvatarFrame.clear();

            binding.ivGuardianAvatarFrame.setVisibility(View.GONE);
            binding.ivGuardianHead.setVisibility(View.GONE);
            binding.bannerGuardian.setVisibility(View.VISIBLE);
            binding.ivBannerGuardianBg.setVisibility(View.VISIBLE);

            ArrayList<String> arrayList = new ArrayList<>();
            if (userDetails.getSex() == 2 && isOwnProfile) {
                arrayList.add("https://cdn.images.example/banner/guardian5.png");
                arrayList.add("https://cdn.images.example/banner/guardian6.png");
            }
            if (LoginUserService.getInstance().isMale() && userDetails != null && userDetails.getSex() == 2) {
                arrayList.add("https://cdn.images.example/banner/guardian1.png");
                arrayList.add("https://cdn.images.example/banner/guardian2.png");
                arrayList.add("https://cdn.images.example/banner/guardian3.png");
            }
            binding.bannerGuardian.update(arrayList);
            binding.bannerGuardian.setOnBannerListener(position -> {
                handleAccostAction(position);
            });
            binding.bannerGuardian.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With a guard its avatar shows inside the animated frame, and tapping the frame goes
            // to onSendMessageClick.
            GlideUtil.loadCircleImage(userDetails.getGuardAvatar(), binding.ivGuardianHead);
            binding.ivGuardianAvatarFrame.setVisibility(View.VISIBLE);
            binding.ivGuardianHead.setVisibility(View.VISIBLE);
            binding.bannerGuardian.setVisibility(View.GONE);
            binding.ivBannerGuardianBg.setVisibility(View.GONE);
            binding.ivGuardianAvatarFrame.setOnClickListener(v -> {
                onSendMessageClick(v);
            });
            setupGuardAvatarFrame();
        }
    }

    /**
     * Confirmation before blocking; confirm goes to onBlockConfirmClick.
     */
    public final void showAddBlacklistPopup() {
        final MessagePopup blacklistPopup = new MessagePopup(this);
        blacklistPopup.getTitleView().setText(R.string.dialog_title_add_blacklist);
        blacklistPopup.getMessageView().setText(R.string.dialog_tips_add_blacklist);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_mine_add_blacklist);
        // The icon bounds are 4 px wider than the drawable, which leaves a small gap before the
        // title text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() + 4, drawable.getMinimumHeight());
        blacklistPopup.getTitleView().setCompoundDrawables(drawable, null, null, null);
        blacklistPopup.getCancelButton().setText(R.string.btn_cancel);
        blacklistPopup.getConfirmButton().setText(R.string.btn_confirm);

        blacklistPopup.getCancelButton().setOnClickListener(v -> {
            blacklistPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        blacklistPopup.getConfirmButton().setOnClickListener(v -> onBlockConfirmClick(blacklistPopup, v));

        blacklistPopup.showPopupWindow();
    }

    /**
     * Reloads the details on the UI thread with an empty name, unless the screen is closing.
     */
    public void refreshRemarkName() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserDetailActivity.accessPresenter(UserDetailActivity.this) != null) {
                    ((UserInfoPresenter) UserDetailActivity.fetchPresenter(UserDetailActivity.this))
                            .loadUserDetails(UserDetailActivity.getRemarkName(UserDetailActivity.this), "");
                }
            }
        });
    }

    /**
     * Tells the user how many points unlock a video or voice call. The cancel button is labelled
     * send gift and opens the gift dialog; confirm is labelled chat and opens the chat.
     */
    public final void showUnlockTipsPopup(boolean isVideoCall, float point) {
        final MessagePopup blacklistPopup = new MessagePopup(this);
        blacklistPopup.getTitleView().setText(R.string.dialog_title_unlock_tips);
        blacklistPopup.getMessageView().setText(
                MessageFormat.format(getResString(R.string.dialog_tips_unlock_video_or_voice),
                        point, getResString(isVideoCall ? R.string.video_call : R.string.voice_call)));
        blacklistPopup.getTitleView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0);
        blacklistPopup.getCancelButton().setText(R.string.send_gift);
        blacklistPopup.getConfirmButton().setText(R.string.chat_text);

        blacklistPopup.getCancelButton().setOnClickListener(v -> onUnfollowConfirmClick(blacklistPopup, v));
        blacklistPopup.getConfirmButton().setOnClickListener(v -> onConfirmMessageClick(blacklistPopup, v));

        blacklistPopup.showPopupWindow();
    }

    /**
     * Tag chip 25 dp high with content width of at least 66 dp, 12 sp text and 9 dp side padding.
     */
    public final TextView createTagView(String tag, Drawable drawable, int textColor) {
        TextView view = new TextView(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                QMUIDisplayHelper.dpToPx(25)
        );

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setGravity(Gravity.CENTER);
        view.setBackground(drawable);
        view.setTextColor(textColor);
        view.setPadding(
                QMUIDisplayHelper.dpToPx(9),
                0,
                QMUIDisplayHelper.dpToPx(9),
                0
        );
        view.setMinWidth(QMUIDisplayHelper.dpToPx(66));
        view.setLayoutParams(params);
        view.setText(tag);
        return view;
    }

    /**
     * The dialog fragment is reused unless missing or released, and is shown only when not yet
     * added. Its dismissal reloads the details.
     */
    public final void showWechatCodeDialog(String action) {
        if (bottomDialog == null || bottomDialog.isReleased()) {
            bottomDialog = RouteNavigator.getDialogByPath(this, "/user/show_wechat_cod_dialog");
        }
        if (!bottomDialog.isAdded()) {
            Intent intent = new Intent().putExtra("action", action);
            bottomDialog.setIntentData(intent);
            bottomDialog.show(getSupportFragmentManager(), "showWechatCode");
        }
        if (bottomDialog.getDialog() != null) {
            bottomDialog.getDialog().setOnDismissListener(dialog -> onDismissWechatCode(dialog));
        }
    }

    /**
     * The gift animation starts before the server answers. A copy of the gift is sent with the
     * count through the IM provider; success reloads the gift wall with code 1012 and 6, and
     * errors are ignored.
     */
    public final void sendGiftToUser(GiftItem selectItem, int currentTotal) {
        GiftAnimationView.showGift(this, selectItem.getImg());
        imProvider.sendGift(copyGiftItem(selectItem), currentTotal, userId, userDetails.getNickname(), userDetails.getAvatar(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                ((UserInfoPresenter) UserDetailActivity.lookupPresenter(UserDetailActivity.this)).loadGiftList(
                        1012,
                        6,
                        UserDetailActivity.getRemarkName(UserDetailActivity.this)
                );
            }

            @Override
            public void onError(int code) {
            }
        });
    }

    public final void showCompleteInfoTipsIfNeeded() {
        long preTime = SPHelper.getLongSF(this, "KEY_LAST_SHOW_COMPLETE_INFO_TIPS");
        // Show the tips at most once a day
        if (!DataTimeUtils.isSameDay(preTime, System.currentTimeMillis(), TimeZone.getDefault())) {
            // The time of showing is stored, and isSameDay compares it in the default time zone.
            new CompleteInfoTipsPop().show(getSupportFragmentManager(), "completeInfoTips");
            SPHelper.setLongSF(this, "KEY_LAST_SHOW_COMPLETE_INFO_TIPS", System.currentTimeMillis());
        }
    }

    /**
     * Offers a 24-hour or a permanent mute; the choice goes to onForbiddenWordSelected.
     */
    public final void showForbiddenDurationPopup(String userId, String groupId, String name) {
        if (isFinishing()) {
            return;
        }
        List<TextOption> items = new ArrayList<>();
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words_24)).build());
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words_permanent)).build());

        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, items);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(text -> onForbiddenWordSelected(popup, userId, groupId, name, text));
        popup.showPopupWindow();
    }


    /**
     * Both the know button and don't-show-again dislike the user s with code 1010, whose answer
     * closes the screen; the latter also stores the flag in SpCache.
     */
    public final void showCollectTip(String s) {
        if (dislikeTipsPopup == null) {
            dislikeTipsPopup = new TipsDialog(this);
        }
        dislikeTipsPopup.setListener(new TipsDialog.Listener() {
            @Override
            public void onKnow() {
                if (presenter != null) {
                    presenter.updateLike(1010, s, 0);
                }
            }

            @Override
            public void onNoPop() {
                SpCache.getInstance().put("sp_no_pop_coll_tips", true);
                if (presenter != null) {
                    presenter.updateLike(1010, s, 0);
                }
            }

            @Override
            public void close() {

            }
        });
        dislikeTipsPopup.show();
    }

    /**
     * Opens the gift input panel inside maskView. It needs details and a user id; the fragment is
     * created once, added the first time and shown again when hidden.
     */
    public final void showGiftDialog(int tabType) {
        if (userDetails == null || TextUtils.isEmpty(userId)) {
            showToast(getResString(R.string.select_give_some_one));
            return;
        }
        if (isMaleFlag == null &&  userDetails != null) {
            isMaleFlag = RouteNavigator.getGiftInputFragment(this, true, false,false,
                    tabType, 0, userId, userDetails.getNickname(),
                    userDetails.getAvatar());
        }
        if (isMaleFlag != null) {
            if (!isMaleFlag.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.maskView, isMaleFlag).commitAllowingStateLoss();
                // A tap on the mask hides it; the "hide_gift_fragment" event does the same.
                findViewById(R.id.maskView).setOnClickListener(v->{
                    v.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (isMaleFlag.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(isMaleFlag).commitAllowingStateLoss();
            }
            findViewById(R.id.maskView).setVisibility(View.VISIBLE);
        }
    }

    public final void showVideoCallPermission() {

        // Request video-call related permissions
        if (presenter != null) {
            // With permission group 7 granted the video call starts with code 402, answered in
            // case 402. Otherwise an explanation popup asks first, and its confirm requests the
            // record permissions.
            boolean permissionGranted = PermissionUtils.checkPermission(7, this);
            if (permissionGranted) {
                // Permissions granted, start the call
                if (presenter != null) {
                    presenter.callUser(402, userId, "video", "c2c_call", "UserDetails", "视频呼叫");
                }
            } else {
                // Permissions not granted — explain and ask the user to grant them
                MessagePopup2 messagePopup = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
                messagePopup.getTitle().setText("申请视频通话相关权限");
                messagePopup.getMessage().setText("成双需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
                messagePopup.getConfirmButton().setText("授权");
                messagePopup.getCancelButton().setText("取消");
                messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        presenter.requestRecordPermissions(UserDetailActivity.this, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onRequestPermissionFailure(List<String> permissions) {
                                showToast(getResString(R.string.error_permission_video));
                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                showToast(getResString(R.string.error_permission_video));
                                // With ask-never-again the user is sent to the app settings.
                                PermissionHelper.openAppSettings(UserDetailActivity.this);
                            }

                            @Override
                            public void onRequestPermissionSuccess() {
                                if (presenter != null) {
                                    presenter.callUser(
                                            402, getRemarkName(UserDetailActivity.this), "video", "c2c_call", "UserDetails", "视频呼叫");
                                }
                            }
                        });
                        messagePopup.dismiss();
                    }
                });
                messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        messagePopup.dismiss();
                    }
                });
                messagePopup.show();
            }
        }
    }

    /**
     * Binds the header tags that need only the details: new-user label, wealth tag, medal icon and
     * the VIP nickname color.
     */
    public final void bindUserInfo() {
        if (userDetails == null && userSeal == null) {
            return;
        } else {
            // Brand New User label
            if (userDetails.getSex() == 1 && userDetails.isNewUser()) {
                binding.layoutUserInfoBasic.tvNewUser.setVisibility(View.VISIBLE);
            } else {
                binding.layoutUserInfoBasic.tvNewUser.setVisibility(View.GONE);
            }
            if (userDetails.getSex() == 1 && userDetails.getWealthLevel() != null) {
                binding.layoutUserInfoBasic.tvWealthLevel.setVisibility(View.VISIBLE);
                binding.layoutUserInfoBasic.tvWealthLevel.setText("Lv." + userDetails.getWealthLevel());
                // Wealth tag tiers: below 4, 11, 21, 31, 41, then above; level 15 gets tier 3.
                if (userDetails.getWealthLevel() < 4) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_1);
                } else if (userDetails.getWealthLevel() < 11) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_2);
                } else if (userDetails.getWealthLevel() < 21) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_3);
                } else if (userDetails.getWealthLevel() < 31) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_4);
                } else if (userDetails.getWealthLevel() < 41) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_5);
                } else {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_6);
                }
            } else {
                binding.layoutUserInfoBasic.tvWealthLevel.setVisibility(View.GONE);
            }
        }


        // medal
        if (!TextUtils.isEmpty(userDetails.getMedalIcon())) {
            binding.layoutUserInfoBasic.ivMedal.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.ivMedal.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Link type "1" opens a web page and "2" dispatches a scheme; other types do
                    // nothing.
                    if (TextUtils.equals(getUserDetails(UserDetailActivity.this).getCampLinkType(), "1")) {
                        RouteNavigator.openWebUrl(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getCampLink(), "");
                    } else if (TextUtils.equals(getUserDetails(UserDetailActivity.this).getCampLinkType(), "2")) {
                        SchemeDispatcher.dispatch(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getCampLink(), "", "userDetail");
                    }
                }
            });
            try {
                GlideUtil.load(binding.layoutUserInfoBasic.ivMedal, userDetails.getMedalIcon());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.layoutUserInfoBasic.ivMedal.setVisibility(View.GONE);
        }

        // VIP profiles get the VIP nickname color, others the default; bindUserDetails can
        // override it later with a noble color.
        if (userDetails == null || userDetails.getIs_vip() != 1) {
            binding.layoutUserInfoBasic.tvNickname.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            binding.layoutUserInfoBasic.tvNickname.setTextColor(getResources().getColor(R.color.color_VIP));
        }

    }

    /**
     * Rebuilds the banner items and the album grid from videoUrls, avatarUrl and userPhotos.
     */
    public final void refreshPhotoList() {
        List<String> urls = new ArrayList<>();
        List<Integer> isReality = new ArrayList<>();
        displayVideos.clear();
        // With videos the banner does not loop, and the first page is selected 200 ms later so its
        // video starts; without videos the banner loops every 3 s.
        if (videoUrls != null && !AppPrefs.isOnSH(this)) {
            displayVideos.addAll(videoUrls);

            binding.convenientBanner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectFirstTab();
                }
            }, 200);
            binding.convenientBanner.setCanLoop(false);
            binding.convenientBanner.startTurning();
        } else {
            binding.convenientBanner.setCanLoop(true);
            binding.convenientBanner.startTurning(3000);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            displayVideos.add(new VideoConverUrl(avatarUrl));
        }
        // An empty album returns early: one's own profile shows only the add slot, others hide the
        // album.
        if (userPhotos == null || userPhotos.size() == 0) {
            if (isOwnProfile) {
                urls.add("");
                albumAdapter.setAlbumData(0, urls, isReality);
            } else {
                binding.layoutUserInfoBasic.layoutAlbum.setVisibility(View.GONE);
                binding.layoutUserInfoBasic.tvAlbumTitle.setVisibility(View.GONE);
            }
            return;
        } else {
            binding.layoutUserInfoBasic.layoutAlbum.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvAlbumTitle.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < userPhotos.size(); i++) {
            UserPhotoBean bean = userPhotos.get(i);
            // The album grid takes at most 20 photos.
            if (i >= 20) {
                break;
            }
            urls.add(bean.getUrl());
            isReality.add(bean.getIsReality());

            // Both branches add while i is below 5, so the first five photos join the banner
            // whether or not an avatar is present.
            if (!TextUtils.isEmpty(avatarUrl) && i < 4) {
                displayVideos.add(new VideoConverUrl(bean.getUrl()));
            } else if (i < 5) {
                displayVideos.add(new VideoConverUrl(bean.getUrl()));
            }
        }
        // Turning stops once photos are in; the page listener and the playback callbacks start it
        // again.
        binding.convenientBanner.stopTurning();
        imageAdapter.notifyDataSetChanged();
        // One's own profile ends the grid with the add slot.
        if (isOwnProfile) {
            urls.add("");
        }

        albumAdapter.setAlbumData(0, urls, isReality);

    }

    /**
     * Inflates the binding and sets it as content view here, then returns 0 as the layout id.
     */
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        binding = ActivityUserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.svgaIv.setCallback(new SvgaCallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // The car effect plays once (loops 1); its view hides when it finishes.
                binding.svgaIv.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        binding.svgaIv2.setCallback(new SvgaCallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        return 0;
    }

    /**
     * Sets the like status on every trend by the given author and redraws the whole list.
     */
    public final void updateLikeStatus(String targetId, String status) {
        for (int i = 0; i < feedItems.size(); i++) {
            if (feedItems.get(i) instanceof TrendsBean) {
                TrendsBean bean = (TrendsBean) feedItems.get(i);
                if (TextUtils.equals(bean.getU_id(), targetId)) {
                    bean.setLikeStatus(status);
                }
            }
        }
        trendsAdapter.notifyDataSetChanged();
    }

    /**
     * Bottom popup showing one image; the image loads once the popup is shown and a tap on it
     * closes the popup.
     */
    public final void showWechatQrPopup(String imageUrl) {
        QuickPopup quickPopup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_wechat_view)
                .config(new QuickPopupConfig()
                        .withClick(R.id.imageView, view -> SensorsDataAutoTrackHelper.trackViewOnClick(view), true)
                        .gravity(Gravity.BOTTOM))
                .build();
        quickPopup.setOnPopupWindowShowListener(() -> {
            GlideUtil.loadCenterImage((ImageView) quickPopup.getContentView().findViewById(R.id.imageView), imageUrl);
        });
        quickPopup.showPopupWindow();
    }

    /**
     * Tells the user they lack the privilege; confirm opens the star level page.
     */
    public final void showNoPrivilegePopup()
    {
        MessagePopup messagePopup = new MessagePopup(this);
        messagePopup.getTitleView().setText(R.string.live_video_match_no_privileges);
        messagePopup.getMessageView().setText(R.string.live_video_match_privilege_desc);
        messagePopup.getConfirmButton().setText(R.string.live_video_match_view_privilege);
        messagePopup.getCancelButton().setText(R.string.live_close);
        messagePopup.getConfirmButton().setOnClickListener(v -> {
            onPrivilegeConfirmed(messagePopup, v);
        });
        messagePopup.getCancelButton().setOnClickListener(v -> {
            messagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        messagePopup.showPopupWindow();
    }

    /**
     * Opens the report page with type 3 for this user.
     */
    public final void openChatPage() {
        RouteNavigator.openTrendReport(UserDetailActivity.this, 3, 0, userId, "", "");
    }

    /**
     * The intimacy dialog fragment is reused unless missing or ready, gets the details as data and
     * is shown once; closing it reloads the details.
     */
    public final void showIntimacyDialog(UserDetailsInfoBean userDetails) {
        if (dialogFragment2 == null || dialogFragment2.isReady()) {
            dialogFragment2 = RouteNavigator.getDialogByPath(UserDetailActivity.this, "/user/intimacy_suggestion_dialog");
        }
        if (!dialogFragment2.isAdded()) {
            Intent intent = new Intent();
            intent.putExtra("pageFrom", 100);
            dialogFragment2.setData(userDetails);
            dialogFragment2.show(getSupportFragmentManager(), "intimacySuggestion");
        }
        if (dialogFragment2.getDialog() != null) {
            dialogFragment2.getDialog().setOnDismissListener(this::onIntimacyDialogDismiss);
        }
    }

    public YiQiBaseDialogFragment<?> payDialogFragment;

    /**
     * Plays a banner video on the shared secondary player inside the page's textureView, muted.
     * The player is released, stopped and rebound to the new view first, so only one banner video
     * plays.
     */
    public final void playVideoInView(String videoId, View viewGroup)
    {
        if (viewGroup == null)
            return;
        if (!TextUtils.isEmpty(videoId))
        {
            final View textureView = viewGroup.findViewById(R.id.textureView);
            final View loadingView = viewGroup.findViewById(R.id.loading_progress);
            MediaPlayerController.getInstance().releaseSecondaryPlayer();
            MediaPlayerController.getInstance().stopSecondaryPlayer();
            MediaPlayerController.getInstance().bindSecondaryView(textureView);
            MediaPlayerController.getInstance().bindSecondaryViewWithInit(textureView);
            MediaPlayerController.getInstance().setSecondaryVolume(0);
            // The loading view shows while playback stalls and hides when it resumes or at the
            // first frame.
            MediaPlayerController.getInstance().setSecondaryStateListener(new MediaPlayerController.PlaybackStateListener()
            {
                @Override
                public void onStall()
                {
                    if (loadingView != null)
                        loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResume()
                {
                    if (loadingView != null)
                        loadingView.setVisibility(View.GONE);

                }

                @Override
                public void onError()
                {
                }
            });
            MediaPlayerController.getInstance().setSecondaryEventListener(new MediaPlayerController.PlaybackEventListener()
            {
                @Override
                public void onStall()
                {

                }

                @Override
                public void onResume()
                {
                    // Turning restarts 500 ms after playback resumes or fails, so the banner moves
                    // on from the video.
                    binding.convenientBanner.startTurning(500L);
                }

                @Override
                public void onError()
                {
                    binding.convenientBanner.startTurning(500L);
                }

                @Override
                public void onFirstFrame()
                {
                    if (loadingView != null)
                        loadingView.setVisibility(View.GONE);
                }
            });
            if (!TextUtils.isEmpty(videoId))
            {
                if (loadingView != null)
                    loadingView.setVisibility(View.VISIBLE);
                MediaPlayerController.getInstance().loadAndPlaySecondary(videoId);
            } else
            {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Charge popup of the call buttons; each choice closes the popup and reports the click.
     */
    public final void showCallChargePopup(final int pay_type, final CallChargeData data)
    {
        final CallChargePopup callPopup = new CallChargePopup(this, pay_type, data, adverts);
        callPopup.setOnClickCallListener(new CallChargePopup.CallChargeListener()
        {
            @Override
            public void onVoiceCall(boolean hasVoice)
            {
                callPopup.dismiss();
                trackCallClick(UserDetailActivity.this, "语音呼叫");
                // Negative intimacy opens the intimacy dialog instead of calling.
                if (data.getIntimacy() < 0)
                {
                    invokeSetTitleAlpha(UserDetailActivity.this, false, 0.0f);
                    return;
                }
                // Without voice the coin check runs; a female viewer calls at once; others need
                // the microphone permission first, asked through an explanation popup when
                // missing.
                if (!hasVoice)
                {
                    checkVideoCallCoins("语音呼叫");
                } else if (LoginUserService.getInstance().getSex() == 2)
                {
                    if (presenterOfVoiceCall(UserDetailActivity.this) != null)
                        ((UserInfoPresenter) getVoicePresenter(UserDetailActivity.this)).callUser(402, getRemarkName(UserDetailActivity.this), "voice", "c2c_call", "UserDetails", "");
                } else
                {
                    if (!PermissionUtils.checkPermission(UserDetailActivity.this, Manifest.permission.RECORD_AUDIO))
                    {
                        final MessagePopup2 permissionPopup = new MessagePopup2(UserDetailActivity.this);
                        permissionPopup.getTitle().setText("申请麦克风权限");
                        permissionPopup.getMessage().setText("成双需要麦克风权限，以保证为您提供发送语音消息，语音/视频通话服务。如您同意，请点击授权。");
                        permissionPopup.getConfirmButton().setText("授权");
                        permissionPopup.getCancelButton().setText("取消");

                        permissionPopup.getConfirmButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                invokeRefreshStatus(UserDetailActivity.this);

                                permissionPopup.dismiss();
                            }
                        });
                        permissionPopup.getCancelButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                permissionPopup.dismiss();
                            }
                        });
                        permissionPopup.show();
                    } else
                    {
                        invokeRefreshStatus(UserDetailActivity.this);
                    }

                }
            }

            @Override
            public void onChatVipClick()
            {
                WebPopup webPopup = new WebPopup(UserDetailActivity.this, ApiConfig.AgreementLinks.CHAT_VIP_URL + "?isDialog=1", 0.6f);
                webPopup.showPopupWindow();
            }

            @Override
            public void onVideoCall(boolean isFree, boolean coinEnough, boolean mCheckHasVideo)
            {
                trackCallClick(UserDetailActivity.this, "视频呼叫");
                callPopup.dismiss();
                // Negative intimacy again opens the intimacy dialog instead of calling.
                if (data.getIntimacy() < 0)
                {
                    invokeSetTitleAlpha(UserDetailActivity.this, true, 2.5f);
                    return;
                }
                // mCheckHasVideo goes straight to the camera permission flow.
                if (mCheckHasVideo)
                {
                    invokeRefreshUserInfo(UserDetailActivity.this);
                    return;
                }
                // A female viewer with a free call sees a one-per-day confirm first; below goddess
                // level 1 she gets the no-privilege popup, otherwise the call starts.
                if (LoginUserService.getInstance().getSex() == 2)
                {

                    if (isFree && LoginService.isTodayFistShowVideoCallFreeTips(UserDetailActivity.this))
                    {
                        LoginService.updateVideoCallFreeTips(UserDetailActivity.this);
                        final MessagePopup messagePopup = new MessagePopup(UserDetailActivity.this);
                        messagePopup.getTitleView().setText(R.string.dialog_title_free_video_call);
                        messagePopup.getMessageView().setText(R.string.dialog_desc_free_video_call);
                        messagePopup.getConfirmButton().setText(R.string.dialog_btn_confirm_call);
                        messagePopup.getCancelButton().setText(R.string.btn_cancel);
                        messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                messagePopup.dismiss();
                                ErrorReporter.trackEvent(getApplicationContext(), getRemarkName(UserDetailActivity.this), "UserInfo");
                                if (presenterOfFreeVideoCall(UserDetailActivity.this) != null)
                                    ((UserInfoPresenter) getFreeVideoPresenter(UserDetailActivity.this)).callUser(402, getRemarkName(UserDetailActivity.this), "video", "c2c_call", "UserDetails", "");
                            }
                        });
                        messagePopup.getCancelButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                messagePopup.dismiss();
                            }
                        });
                        messagePopup.showPopupWindow();

                    } else
                    {
                        if (LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1)
                        {
                            invokeRefreshAll(UserDetailActivity.this);

                        } else
                        {
                            ErrorReporter.trackEvent(getApplicationContext(), getRemarkName(UserDetailActivity.this), "UserInfo");
                            if (presenterOfVideoCall(UserDetailActivity.this) != null)
                                ((UserInfoPresenter) getVideoPresenter(UserDetailActivity.this)).callUser(402, getRemarkName(UserDetailActivity.this), "video", "c2c_call", "UserDetails", "");
                        }
                    }
                } else
                {
                    // A male viewer calls when the call is free or coins suffice, otherwise the
                    // coin check runs.
                    if (isFree || coinEnough)
                    {
                        invokeRefreshUserInfo(UserDetailActivity.this);
                        return;
                    }
                    checkVideoCallCoins("视频呼叫");
                }
            }
        });
        callPopup.showPopupWindow();
    }

    /**
     * Pay dialog with a caller-given pageFrom and avatar, following the same reuse and
     * stale-fragment removal as showPayDialog() but in its own fragment.
     */
    public final void showPayDialog(int pay_type, String avatarUrl)
    {
        if (this.payDialogFragment == null || this.payDialogFragment.isReady())
        {
            this.payDialogFragment = RouteNavigator.getFastPayDialogSimple(this);
        }
        if (this.payDialogFragment.isAdded())
        {
            this.payDialogFragment.dismiss();
        }
        Fragment prev = getSupportFragmentManager().findFragmentByTag("payDialog");
        if (prev != null)
        {
            getSupportFragmentManager().beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        Intent in = new Intent().putExtra("pageFrom", pay_type).putExtra("other_avatar", avatarUrl);
        this.payDialogFragment.setIntentData(in);
        this.payDialogFragment.show(getSupportFragmentManager(), "payDialog");
    }

    /**
     * Sets the voice intro view from the verify voice status and wires its like and action
     * callbacks.
     */
    @SuppressLint("WrongConstant")
    public final void bindVoiceIntro()
    {
        if (userDetails.getVerify_voice_status() == 1 || userDetails.getVerify_voice_status() == 3)
            binding.voicePlayView.setState(isOwnProfile, 0);
        else
            binding.voicePlayView.setState(isOwnProfile, userDetails.getVerify_voice_status());

        if (userDetails.getVerify_voice_status() == 0)
            binding.voicePlayView.setState(isOwnProfile, 0);

        else if (userDetails.getVerify_voice_status() == 1)
        {
            if (isOwnProfile)
            {
                binding.voicePlayView.setState(true, 1);
                binding.voicePlayView.setPath(userDetails.getVerify_voice());
                binding.voicePlayView.setDuration(userDetails.getVerify_voice_time());
            } else
            {
                // On others' profiles, with status 1 or 2, a public voice longer than 1000 (in the
                // unit of getVoice_time) plays in state 3; a voice of 800 leaves the view in state
                // 1 or 2.
                if (userDetails.getVoice_time() > 1000 && !TextUtils.isEmpty(userDetails.getVoice()))
                {
                    binding.voicePlayView.setState(false, 3);
                    binding.voicePlayView.setPath(userDetails.getVoice());
                    binding.voicePlayView.setDuration(userDetails.getVoice_time());

                } else
                    binding.voicePlayView.setState(false, 1);
            }

        } else if (userDetails.getVerify_voice_status() == 2)
        {

            if (isOwnProfile)
            {
                binding.voicePlayView.setState(true, 2);
                binding.voicePlayView.setPath(userDetails.getVerify_voice());
                binding.voicePlayView.setDuration(userDetails.getVerify_voice_time());
            } else
            {
                if (userDetails.getVoice_time() > 1000 && !TextUtils.isEmpty(userDetails.getVoice()))
                {
                    binding.voicePlayView.setState(false, 3);
                    binding.voicePlayView.setPath(userDetails.getVoice());
                    binding.voicePlayView.setDuration(userDetails.getVoice_time());

                } else
                    binding.voicePlayView.setState(false, 2);
            }
        } else if (userDetails.getVerify_voice_status() == 3)
        {
            // Status 3 plays the verified voice and shows whether it was already liked.
            binding.voicePlayView.setState(isOwnProfile, 3);
            binding.voicePlayView.setPath(userDetails.getVerify_voice());
            binding.voicePlayView.setDuration(userDetails.getVerify_voice_time());
            binding.voicePlayView.setInitLikeState(userDetails.getIs_like_voice() == 1);

        }

        binding.voicePlayView.setPlayCallback(false, new VoicePlayView.VoicePlayListener()
        {
            @Override
            public void onLike(boolean liked)
            {
                // A voice can be liked once; a second like only toasts.
                if (getUserDetails(UserDetailActivity.this).getIs_like_voice() == 1)
                {
                    UserDetailActivity.this.showToast(UserDetailActivity.this.getResString(R.string.today_give));
                } else
                {
                    getUserDetails(UserDetailActivity.this).setIs_like_voice(1);
                    if (presenterOfVoiceLike(UserDetailActivity.this) != null)
                    {
                        ((UserInfoPresenter) getVoiceLikePresenter(UserDetailActivity.this)).likeVoice(getRemarkName(UserDetailActivity.this));
                        UserDetailActivity.this.showToast(UserDetailActivity.this.getResString(R.string.voice_give_succ));

                    }
                }
            }

            @Override
            public void onAction(int action)
            {
                // On one's own profile actions 0 and 2 open the editor; on others any action but 3
                // invites the user to record, unless InviteDao has a recent voice invite.
                if (isOwnProfileOf(UserDetailActivity.this))
                {
                    if (action == 0 || action == 2)
                    {
                        if (getUserDetails(UserDetailActivity.this) == null)
                            return;
                        RouteNavigator.openEditInfo(UserDetailActivity.this,
                                1001, getUserDetails(UserDetailActivity.this).getId(), true);
                    }
                } else if (action != 3)
                {
                    if (InviteDao.getInstance().isInviteRecent("voice", LoginUserService.getInstance().getId(), getRemarkName(UserDetailActivity.this)))
                    {
                        showToast(getResString(R.string.error_invited));
                    } else
                    {
                        if (presenterOfVoiceInvite(UserDetailActivity.this) != null)
                            ((UserInfoPresenter) getVoiceInvitePresenter(UserDetailActivity.this)).inviteUserToCall(getRemarkName(UserDetailActivity.this), "voice");
                    }
                }
            }
        });


        if (isAutoPlayIntro && LoginService.isAutoPlayUserAudioIntro(this))
        {
            isAutoPlayIntro = false;
        }
    }

    public int trendImgHeight;

    public int giftWallType;

    /**
     * Reads the extras, settles userId and isOwnProfile, builds the views, then starts the first
     * requests. Visitor recording and call charges happen only for someone else's profile.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        callTag = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("action");
        String pageFrom = getIntent().getStringExtra("pageFrom");

        MediaPlayerController.getInstance().enableSecondaryLoop(-1);

        if (TextUtils.isEmpty(userId)) {
            isOwnProfile = true;
            userId = LoginUserService.getInstance().getId();
        } else {
            isOwnProfile = TextUtils.equals(userId, LoginUserService.getInstance().getId());
        }

        initView();
        initListener();

        if (presenter != null) {
            presenter.loadUserHomePage(406, userId);
            presenter.loadGuard(302, userId);

            // Call charges are only loaded, and the visit recorded, for someone else's profile.
            if (!isOwnProfile) {
                // Charges load with code 405 for adverts and 400 for the charge data.
                presenter.loadCallCharge(405, 400, userId, 18);
                presenter.addVisitorRecord(userId);
            }
        }

        ErrorReporter.report(getApplicationContext(), userId, pageFrom);
        imProvider = ProviderRouter.getImProvider(this);

        // 资料未完善时提示，男用户每天最多提示一次
        if (!isOwnProfile &&  LoginUserService.getInstance().getCompleteProgress() != 100) {
            // The completeness prompt shows for a viewer below 100 percent on someone else's
            // profile. A male viewer is skipped when "showCompleteTipsDialogTime" is today or the
            // "showCompleteTipsDialog" flag is set; others go straight to
            // showCompleteInfoTipsIfNeeded, which has its own once-a-day limit.
            if(LoginUserService.getInstance().isMale()) {
                long timestamp = SPHelper.getLongSF(this,"showCompleteTipsDialogTime");
                if (DataTimeUtils.isSameDay(timestamp, System.currentTimeMillis(), TimeZone.getDefault())
                        || SPHelper.getBooleanSF(this,"showCompleteTipsDialog",false)) { // 判断是否为同一天的时间戳
                } else {
                    showCompleteInfoTipsIfNeeded();
                }
            }else {
                showCompleteInfoTipsIfNeeded();
            }
        }
        ErrorReporter.trackPageView(UserDetailActivity.this, "个人主页");

        if (presenter != null) {
            presenter.loadIntimacy(1006);
        }
        // Received gifts load page 1 with 10 per page.
        presenter.loadGiftsReceived(userId, 1, 10);
    }


    /**
     * Plays the car entrance and home dress-up SVGA effects after stopping any running ones; views
     * without an effect are hidden at the end.
     */
    public final void playSvgaEffects() {
        if (userDetails == null) {
            return;
        }

        stopBannerMedia();

        // The car effect needs both its SVGA URL and the key of the text slot.
        if (userDetails.getCarInfo() != null && !TextUtils.isEmpty(userDetails.getCarInfo().getSvgaUrl()) && !TextUtils.isEmpty(userDetails.getCarInfo().getSvgaKey())) {
            SvgaParserUtils.getInstance().decodeWithCache(userDetails.getCarInfo().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        TextPaint textPaint = new TextPaint();
                        // Text is 18 px in the car's font color, or white when it has none.
                        textPaint.setColor(TextUtils.isEmpty(userDetails.getCarInfo().getFontColor()) ? Color.parseColor("#ffffff") : Color.parseColor(userDetails.getCarInfo().getFontColor()));
                        textPaint.setTextSize(18.0f);

                        SvgaDynamicEntity dynamicItem = new SvgaDynamicEntity();

                        String nickName = StringUtils.getFirstStr(userDetails.getNickname(), 4) + "乘着[" + userDetails.getCarInfo().getName() + "]来了";
                        // The shortened nickname and car name are laid out centered in a 320 px
                        // wide StaticLayout and drawn into the key's slot.
                        StaticLayout staticLayout = new StaticLayout(nickName, 0, nickName.length(), textPaint, 320, Layout.Alignment.ALIGN_CENTER, 0.0f, 0.0f, false);

                        dynamicItem.setDynamicText(staticLayout, userDetails.getCarInfo().getSvgaKey());

                        SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicItem);
                        binding.svgaIv.setVisibility(View.VISIBLE);
                        binding.svgaIv.setImageDrawable(drawable);
                        binding.svgaIv.setLoops(1);
                        binding.svgaIv.startAnimation();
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

            // The dress-up effect starts one second later.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    SvgaParserUtils.getInstance().decodeWithCache(userDetails.getHomeDressUp().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(final SVGAVideoEntity svgaVideoEntity) {
                            try {
                                SvgaDynamicEntity dynamicItem = new SvgaDynamicEntity();
                                SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity, dynamicItem);
                                binding.svgaIv2.setVisibility(View.VISIBLE);
                                binding.svgaIv2.setImageDrawable(drawable);
                                binding.svgaIv2.startAnimation();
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

        updateEffectVisibility();
    }

    /**
     * Gift title as lit over total; 3 lit of 10 gifts reads "3/10" after the label, with the count
     * in the accent color. giftCount must already hold the new count.
     */
    public final void showGiftCountText(ArrayList<GiftItem> giftItems) {
        if (giftItems == null) {
            return;
        }
        SpanUtils.with(binding.layoutUserInfo.tvGiftTitle)
                .append(isOwnProfile ? "点亮的礼物（" : "我们一起点亮的礼物（")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_333333))
                .append(giftCount + "")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ff46d2))
                .append("/" + giftItems.size() + ")")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_333333))
                .create();
    }

    /*微信 - 弹窗*/
    public final void showWechatInfoPopup(UserWeChatInfo userInfo) {
        // Confirm sends the unlock gift and closes, the rule opens the friend agreement, and close
        // only closes.
        QuickPopupConfig config = new QuickPopupConfig()
                .withClick(R.id.btnConfirm, view -> onGiftItemClick(userInfo, view), true)
                .withClick(R.id.tvRule, view -> onAddFriendClick(view))
                .withClick(R.id.ivClose, view -> SensorsDataAutoTrackHelper.trackViewOnClick(view), true)
                .gravity(Gravity.BOTTOM);
        QuickPopup popup = QuickPopupBuilder.with(UserDetailActivity.this)
                .contentView(userInfo.getType() == 1 ? R.layout.popup_wechat_unlock : R.layout.popup_wechat_lock)
                .config(config)
                .build();
        // Binding waits for the show event, when the popup's views exist.
        popup.setOnPopupWindowShowListener(() -> {
            bindWeChatUnlockPopup(popup, userInfo);
        }).showPopupWindow();
    }

    /**
     * Copies only id, image, price as text, title and an empty class id; the other gift fields
     * stay unset in the copy.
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
     * Bare grey chip; the caller sets its layout params and text.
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
        // Statuses other than 0 and 3 get change, cancel and delete buttons; 0 and 3 get the
        // go-authenticate popup below.
        if (userDetails.getIntimacyWeixinAuthStatus() != 0 && userDetails.getIntimacyWeixinAuthStatus() != 3) {

            MessageThreeButtonPopup messagePopup = new MessageThreeButtonPopup(this);
            messagePopup.getTitleView().setText("我的微信号");
            messagePopup.getMessageView().setText("认证微信号之后，15天内不能更换/删除，亲密度达到" + userDetails.getIntimacyUnlockNumber() + "以上的好友可以查看你的微信号");
            messagePopup.getConfirmButton().setText("更换微信号");
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (userDetails.getIntimacyWeixinAuthStatus() == 2) {
                        showToast("正在审核，请勿重复提交");
                    } else {
                        RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT, "");
                        messagePopup.dismiss();
                    }
                }
            });
            messagePopup.getCancelButton().setText("取消");
            // Typeface.NORMAL clears any bold set by the popup layout.
            messagePopup.getCancelButton().setTypeface(null, Typeface.NORMAL);
            messagePopup.getCancelButton().setBackground(getDrawable(R.drawable.bg_stoke_cl9));
            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });

            messagePopup.getDeleteButton().setText("删除微信号");
            messagePopup.getDeleteButton().setTypeface(null, Typeface.NORMAL);
            messagePopup.getDeleteButton().setBackground(getDrawable(R.drawable.bg_stoke_color_theme));
            // Delete asks again; confirming unbinds with code 1007, whose answer reloads the
            // details.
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
                if (userDetails.getIntimacyWeixinAuthStatus() == 2) {
                    showToast("正在审核，请勿重复提交");
                } else {
                    RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT, "");
                    messagePopup.dismiss();
                }
            }
        });
        messagePopup.getCancelButton().setText("取消");
        messagePopup.getCancelButton().setTypeface(null, Typeface.NORMAL);
        messagePopup.getCancelButton().setBackground(getDrawable(R.drawable.bg_stoke_cl9));
        messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                messagePopup.dismiss();
            }
        });

        messagePopup.showPopupWindow();
    }

    /**
     * More menu anchored to the bottom right of the more icon; item taps go to onMoreActionClick.
     */
    public final void showMoreInfoDialog(View anchor) {
        if (userDetails == null) {
            return;
        }
        MoreInfoDialog dialog = new MoreInfoDialog(this, isGroupAdmin, canFreeVideoCall, userDetails, view -> onMoreActionClick(view));
        dialog.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        dialog.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        dialog.setRecommendState(moreInfoValue);
        dialog.showPopupWindow(anchor);
    }
    public String remarkName;
    public TrendCommendFragmentDialog trendCommendDialog;
    public YiQiBaseDialogFragment<?> payDialog;
    public String pageSource;
    public String giftName;
    public Integer likeState;
    public boolean isRefreshing = false;
    public boolean firstLoad = true;
    public boolean isFollowing;
    public int scrollOffset;
    public int titleBarHeight;
    public boolean isBlocked;
    public int callPrice;
    public String callSource;

    /**
     * Two info items per row: with a 1080 px screen at density 3, (1080 - 2*48 - 33) / 2 = 475 px
     * wide, 30 dp high. The value view is pinned after the title and to the parent's end.
     */
    public final EditItemView createEditItemView(String str) {
        int dpToPx = (QMUIDisplayHelper.getScreenWidth(this) - (QMUIDisplayHelper.dpToPx(16) * 2) - QMUIDisplayHelper.dpToPx(11)) / 2;
        EditItemView itemView = new EditItemView(this);
        TextView titleView = itemView.getTitleView();
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(str);
        // The size is in sp, so it follows the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        titleView.setTextColor(Color.parseColor("#777777"));
        TextView valueView = itemView.getValueView();
        valueView.getPaint().setFakeBoldText(true);
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) valueView.getLayoutParams();
        lp2.startToEnd = titleView.getId();
        lp2.endToStart = ConstraintLayout.LayoutParams.UNSET;
        lp2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        valueView.setLayoutParams(lp2);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        valueView.setTextColor(Color.parseColor("#333333"));
        itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(dpToPx, QMUIDisplayHelper.dpToPx(30)));
        return itemView;
    }

    // position is 1-based; out of range falls back to the "unset" text
    public final String getArrayItem(int resId, int position) {
        String[] arr = getResources().getStringArray(resId);
        // Example: with a five-entry array, 3 gives the third entry, while 0 or 6 give the unset
        // text.
        return (position <= 0 || position > arr.length) ? getResString(R.string.unset) : arr[position - 1];
    }

    /**
     * Asks for the audio permission; on success the voice call starts with code 402, and
     * ask-never-again leads to onNeverAskAgain.
     */
    public final void requestVoiceCall() {
        if (presenter != null) {
            ((UserInfoPresenter) presenter).requestAudioPermission(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionFailure(List<String> p0) {
                    showToast(getResString(R.string.error_permission_audio));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> p0) {
                    showToast(getResString(R.string.error_permission_audio));
                    PermissionHelper.onNeverAskAgain(UserDetailActivity.this);
                }

                @Override
                public void onRequestPermissionSuccess() {
                    if (presenterForVoiceCheck(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) presenterForVoiceCall(UserDetailActivity.this)).callUser(
                                402, getRemarkName(UserDetailActivity.this), "voice", "c2c_call",
                                "UserInfo", "语音呼叫"
                        );
                    }
                }
            });
        }
    }


    /**
     * One handler for several bottom and info buttons; the view id read at setup picks the branch,
     * and ids with no branch do nothing.
     */
    public final void setupActionClick(View item) {
        int id = item.getId();
        item.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (id == binding.layoutUserInfoBasic.layoutUserInfo.getId()) {
                    RouteNavigator.openMyTrends(UserDetailActivity.this,
                            getRemarkName(UserDetailActivity.this));
                } else if (id == R.id.layoutMonologueInfo) {
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    RouteNavigator.openLongTextEdit(UserDetailActivity.this, 1003,
                            getString(R.string.monologue),
                            getUserDetails(UserDetailActivity.this).getIntro(), 36);
                } else if (id == R.id.ll_like) {
                    HTProtectHelper.trackView(binding.navLayout.ivBack, "详情页搭讪");
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    if (presenterForLike(UserDetailActivity.this) == null) return;
                    if (LoginUserService.getInstance().isMale()) {
                        // For a male viewer the button label decides: send gift opens the gift
                        // dialog, anything else sends an accost with code 200.
                        if (binding.navLayout.ivGuardianAvatarFrame.getText().equals(getString(R.string.send_gift))) {
                            accessShowGiftDialog(UserDetailActivity.this, 0);
                        } else if (getUserDetails(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForAccost(UserDetailActivity.this)).sendAccordChatUp(200,
                                    getUserDetails(UserDetailActivity.this).getId(), "homePage",
                                    getPageSource(UserDetailActivity.this),
                                    getUserDetails(UserDetailActivity.this).getAvatar(),
                                    getUserDetails(UserDetailActivity.this).getNickname());
                        }
                    } else {
                        if (getUserDetails(UserDetailActivity.this) == null) return;
                        // For other viewers a heart beat label opens the chat, anything else sends
                        // a chat-up with code 200.
                        if (binding.navLayout.ivGuardianAvatarFrame.getText()
                                .equals(getString(R.string.heart_beat))) {
                            RouteNavigator.openC2cChatDefault(UserDetailActivity.this,
                                    getUserDetails(UserDetailActivity.this).getId(),
                                    getUserDetails(UserDetailActivity.this).getNickname(),
                                    getUserDetails(UserDetailActivity.this).getAvatar(), "");
                        } else if (getUserDetails(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForHeartBeat(UserDetailActivity.this)).sendGirlChatUp(200,
                                    getUserDetails(UserDetailActivity.this).getId(),
                                    getUserDetails(UserDetailActivity.this).getAvatar(),
                                    getUserDetails(UserDetailActivity.this).getNickname(), 0);
                        }
                    }
                } else if (id == binding.navLayout.ivGuard.getId()) {
                    HTProtectHelper.trackView(binding.navLayout.ivGuard, "详情页视频");
                    // Video button: a call needs room support and a free line, then the charges
                    // load with codes 405 and 401, and case 401 opens the charge popup.
                    if (!LiveRoomManager.getInstance().isSupported()) {
                        showToast(getResString(R.string.error_init_live_room));
                        return;
                    }
                    if (ProviderRouter.getLiveRoomProvider(UserDetailActivity.this).isBusy()) {
                        showToast(getResString(R.string.error_live_room_busy_line));
                        return;
                    }
                    if (presenterForVideoCheck(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) presenterForVideoCall(UserDetailActivity.this))
                                .loadCallCharge(405, 401, getRemarkName(UserDetailActivity.this), 18);
                    }
                } else if (id == R.id.nav_chat) {
                    HTProtectHelper.trackView(binding.navLayout.ivBack, "详情页消息");
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    RouteNavigator.openC2cChatDefault(UserDetailActivity.this,
                            getRemarkName(UserDetailActivity.this),
                            getUserDetails(UserDetailActivity.this).getNickname(),
                            getUserDetails(UserDetailActivity.this).getAvatar(), "UserInfo");
                } else if (id == R.id.tv_no_like) {
                    // Dislike sends at once when the no-tips flag is stored, otherwise the tip
                    // asks first.
                    if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
                        if (presenterForCollectCheck(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForCollect(UserDetailActivity.this))
                                    .updateLike(1010, getRemarkName(UserDetailActivity.this), 0);
                        }
                    } else {
                        showCollectTip(getRemarkName(UserDetailActivity.this));
                    }
                }
            }
        });
    }

    // Once a day, a male user without video VIP who starts a video call is shown the web dialog instead
    public final void checkVideoCallCoins(String type) {
        // A male viewer whose stored video card exit time is today gets the pay dialog. When type
        // matches the fixed literal and he has no video VIP, the video card web dialog opens with
        // the pay page as return page; any other case opens the pay dialog.
        if (LoginUserService.getInstance().isMale()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (DataTimeUtils.isSameDay(SPHelper.getLongSF(BaseApplication.appContext, SpKeys.buyVideoCardExitTimeCallRoomKey()), currentTimeMillis, TimeZone.getDefault())) {
                showPayDialog();
            } else if (!TextUtils.isEmpty(type)
                    && type.equals("\u89c6\u9891\u547c\u53eb")
                    && !LoginUserService.getInstance().getLoginUerInfo().beVideoVip()) {
                ActivityProvider.getInstance().setReturnPage(RouteNavigator.getPayService().getPayPage());
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.AgreementLinks.VIDEO_CARD_URL);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                intent.putExtra("height", 65);
                intent.putExtra("isLoadFinishAlpha", true);
                RouteNavigator.openSignTopDialog(ActivityProvider.getInstance().getTopActivity(),
                        "/app/web_dialog", intent);
                Toaster.show("金币/视频卡数量不足");
            } else {
                showPayDialog();
            }
        } else {
            // Other viewers only see the insufficient gold toast.
            showToast(getResString(R.string.other_gold_insufficient));
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    /**
     * Ends the load-more spinner; the paging guard stays as it is.
     */
    @Override
    public void stopRefreshing() {
        isRefreshing = false;
        SmartRefreshLayout smartLayout = binding.refreshLayout;
        if (smartLayout != null) {
            smartLayout.finishLoadMore();
        }
    }

    /**
     * LinkedHashSet keeps the first copy of each equal item in its original order; equality comes
     * from the items' equals and hashCode.
     */
    public final <T> void removeDuplicates(ArrayList<T> list) {
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * Guardian purchase dialog, following the reuse and stale-fragment pattern of the pay dialogs;
     * executePendingTransactions makes the show take effect at once.
     */
    public final void showGuardianDialog() {
        if (guardianDialog == null || guardianDialog.isReady()) {
            guardianDialog = RouteNavigator.getBuyGuardianDialog(this);
        }
        if (guardianDialog.isAdded()) {
            guardianDialog.dismiss();
        }
        Fragment findGuardianDialg = getSupportFragmentManager().findFragmentByTag("guardianDialog");
        if (findGuardianDialg != null) {
            getSupportFragmentManager().beginTransaction().remove(findGuardianDialg).commitAllowingStateLoss();
        }
        // Missing details send empty avatar and name.
        guardianDialog.setIntentData(new Intent()
                .putExtra("user_id", userId)
                .putExtra("other_avatar", userDetails == null ? "" : userDetails.getAvatar())
                .putExtra("param_other_name", userDetails != null ? userDetails.getNickname() : ""));
        guardianDialog.show(getSupportFragmentManager(), "guardianDialog");
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Effects stop and the guardian dialog reference is dropped when the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        stopBannerMedia();
        Logger.debug("UserDetailActivity", "播放svga finish");
        guardianDialog = null;
    }

    public UserInfoHelper userInfoHelper;

    public YiQiBaseDialogFragment<?> secondDialog;

    public final void initListener() {
        // The status bar height becomes the scroll distance at which the toolbar is fully opaque.
        int titleOffset = (int) ScreenUtils.getStatusBarHeight(this);
        binding.scrollView.setFillViewport(true);
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onTitleScroll(titleOffset, v, scrollX, scrollY, oldScrollX, oldScrollY));

        binding.flUserId.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Copies the raw user id, not the display id.
                if (getUserDetails(UserDetailActivity.this) == null || TextUtils.isEmpty(getUserDetails(UserDetailActivity.this).getId())) {
                    return;
                }
                showToast(getString(R.string.copy_success));
                ScreenUtils.copyToClipboard(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getId());
            }
        });
        binding.layoutUserInfo.editBasicInfo.setOnClick(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (!isOwnProfileOf(UserDetailActivity.this)) {
                    return;
                }
                RouteNavigator.openEditBasicInfo(UserDetailActivity.this, 304);
            }
        });
        binding.layoutUserInfo.editMore.setOnClick(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (!isOwnProfileOf(UserDetailActivity.this)) {
                    return;
                }
                RouteNavigator.openEditMore(UserDetailActivity.this, 305);
            }
        });
        // The guard view starts invisible and its tap does nothing.
        binding.ivGuard.setVisibility(View.INVISIBLE);
        binding.ivGuard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
            }
        });

        binding.voicePlayView.setOnVoiceViewStateListener(new VoicePlayView.OnVoiceViewStateListener() {
            @Override
            public void onVoiceStop() {
                // Stopping or playing the intro stores the auto-play preference, so the next
                // screen follows the user's last choice.
                LoginService.updateAutoPlayUserAudioIntro(UserDetailActivity.this, false);
            }

            @Override
            public void onVoicePlay() {
                LoginService.updateAutoPlayUserAudioIntro(UserDetailActivity.this, true);

            }
        });

        binding.ivCar.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.ADORNMENT_URL, getResString(R.string.mine_adornment));

            }
        });
        binding.layoutUserInfo.adornment.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // One's own profile opens the adornment page; others open it for this user.
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.USER_ADORNMENT_URL, "");
                } else if (getUserDetails(UserDetailActivity.this) != null)
                    RouteNavigator.openWebLookUser(UserDetailActivity.this, ApiConfig.AgreementLinks.USER_ADORNMENT_URL, "", getUserDetails(UserDetailActivity.this).getId());
            }
        });
        binding.layoutUserInfoBasic.albumEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (getUserDetails(UserDetailActivity.this) == null) {
                    showToast(getResString(R.string.user_info_error));
                    return;
                }
                // One's own profile opens the editable album with request code 1002; others open
                // the album view with the page source.
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    RouteNavigator.openMyPhotoAlbumForResult(UserDetailActivity.this, 1002, getRemarkName(UserDetailActivity.this), getUserDetails(UserDetailActivity.this).getNickname(), getUserDetails(UserDetailActivity.this).getAvatar());
                } else
                    RouteNavigator.openTrendsUserAlbum(UserDetailActivity.this, getRemarkName(UserDetailActivity.this), getUserDetails(UserDetailActivity.this).getNickname(), getUserDetails(UserDetailActivity.this).getAvatar(), getPageSource(UserDetailActivity.this));

            }
        });

        binding.ivBack.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                finish();
            }
        });

        binding.ivMore.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    if (getUserDetails(UserDetailActivity.this) != null)
                        RouteNavigator.openEditInfo(UserDetailActivity.this, 1001, getUserDetails(UserDetailActivity.this).getId(), false);
                } else {
                    showMoreInfoDialog(binding.ivMore);
                }
            }
        });
        binding.layoutUserInfoBasic.roomEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Needs the details and their voice room; the view is shown only when
                // bindUserDetails found a room.
                RouteNavigator.openLiveRoom(UserDetailActivity.this, 1, getUserDetails(UserDetailActivity.this).getProfileVPRoom().getRoomId(), getUserDetails(UserDetailActivity.this).getProfileVPRoom().getTopic(), getUserDetails(UserDetailActivity.this).getProfileVPRoom().getOwnerId(), "");

            }
        });
        binding.layoutUserInfo.editHobby.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                if (isOwnProfileOf(UserDetailActivity.this)) {
                    RouteNavigator.openEditHobby(UserDetailActivity.this, 305);
                }
            }
        });

        // On one's own profile these tips only check that details loaded.
        binding.layoutUserInfo.basicTip.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                }
            }
        });
        binding.layoutUserInfo.extraTip.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                }
            }
        });


        binding.layoutUserInfo.groupInfo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (getUserDetails(UserDetailActivity.this) == null) {
                    showToast(getResString(R.string.user_info_error));
                    return;
                }
                if (getUserDetails(UserDetailActivity.this).getGroup_info() != null && !TextUtils.isEmpty(getUserDetails(UserDetailActivity.this).getGroup_info().getGroupId())) {
                    RouteNavigator.openGroupInfo(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getGroup_info().getGroupId(), getUserDetails(UserDetailActivity.this).getGroup_info().getOwnerNickname(), getUserDetails(UserDetailActivity.this).getGroup_info().getFaceUrl());
                }
            }
        });


        // Every button wired here shares setupActionClick's id switch.
        setupActionClick(binding.layoutUserInfoBasic.actionButton);
        setupActionClick(binding.navLayout.tabTrend);

        setupActionClick(binding.navLayout.tabAlbum);

        setupActionClick(binding.navLayout.tabGift);

        setupActionClick(binding.navLayout.tabInfo);

    }

    /**
     * 初始化视图组件
     */
    public final void initView() {
        // Pull-to-refresh is off and load-more on, for the trends list.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.layoutUserInfo.flUserInfo.setVisibility(View.GONE);
        binding.voicePlayView.reset();

        binding.ivBack.setBackgroundResource(R.drawable.icon_user_back);

        binding.layoutUserInfoBasic.titleBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfoBasic.rankBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfoBasic.sortBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfo.giftBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfo.giftTitle.getLeftTextView().getPaint().setFakeBoldText(true);

        binding.layoutUserInfo.tagFlow.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(5));

        binding.ivMore.setBackgroundResource(isOwnProfile ? R.drawable.icon_user_edit : R.drawable.icon_user_more);

        binding.layoutUserInfoBasic.tagList.setHasFixedSize(true);

        // The album grid has four columns with 6 and 3 dp gaps.
        GridLayoutManager tagLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        binding.layoutUserInfoBasic.tagList.setLayoutManager(tagLayoutManager);

        binding.layoutUserInfoBasic.tagList.addItemDecoration(
                new GridDivItemDecoration(4, DensityUtil.dpToPx(this, 6.0F), DensityUtil.dpToPx(this, 3.0F),
                        DensityUtil.dpToPx(this, 6.0F), DensityUtil.dpToPx(this, 6.0F))
        );

        // When local records show this user in the pickup, chat-up or clip tables for the
        // signed-in user, the action becomes send gift for a male viewer or heart beat otherwise;
        // else it stays accost.
        if (!TextUtils.isEmpty(userId)) {
            if (PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), userId) ||
                    UserChatUpDao.getInstance().exists(LoginUserService.getInstance().getId(), userId) ||
                    UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), userId)) {
                if (LoginUserService.getInstance().isMale()) {
                    binding.navLayout.actionIcon.setImageResource(R.drawable.icon_user_send_gift);
                    binding.navLayout.actionText.setText(getString(R.string.send_gift));
                    binding.navLayout.actionText.setTextColor(Color.parseColor("#FF2768"));
                    binding.navLayout.actionBg.setBackground(getDrawable(R.drawable.bg_index_user_send_gift));
                } else {
                    binding.navLayout.actionIcon.setImageResource(R.drawable.ic_user_index_clap);
                    binding.navLayout.actionBg.setBackground(getDrawable(R.drawable.selector_user_accost_chat_bg));
                    binding.navLayout.actionText.setTextColor(getResources().getColor(R.color.color_primary));
                    binding.navLayout.actionText.setText(getString(R.string.heart_beat));
                }
            } else {
                binding.navLayout.actionIcon.setImageResource(R.drawable.ic_index_user_like);
                binding.navLayout.actionText.setText(getString(R.string.user_accost));
                binding.navLayout.actionText.setTextColor(Color.parseColor("#FF2768"));
                binding.navLayout.actionBg.setBackground(getDrawable(R.drawable.bg_index_user_like));
            }
        }


        if (!LoginUserService.getInstance().isMale()) {
            binding.navLayout.actionLeft.setVisibility(View.VISIBLE);
            binding.navLayout.actionRight.setVisibility(View.VISIBLE);
        } else {
            binding.navLayout.actionLeft.setVisibility(View.VISIBLE);
            binding.navLayout.actionRight.setVisibility(View.VISIBLE);
        }
        if (LoginUserService.getInstance().getLoginUerInfo().getId().equals(userId)) {
            binding.layoutUserTrend.trendTitle.setText("我的动态");
        } else {
            binding.layoutUserTrend.trendTitle.setText("Ta的动态");
        }

        // The add slot opens the editable album on one's own profile once the album has loaded; a
        // preview opens the big images of userPhotos.
        albumAdapter = new PersonalAlbumAdapter(this, isOwnProfile);
        albumAdapter.setOnItemClickListener(new PersonalAlbumAdapter.OnAlbumActionListener() {
            @Override
            public void onAddClick(int position) {
                if (isOwnProfile) {
                    if (userDetails == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    if (userPhotos != null) {
                        RouteNavigator.openMyPhotoAlbumForResult(UserDetailActivity.this, 1002, userId, userDetails.getNickname(), userDetails.getAvatar());


                    }
                }
            }

            @Override
            public void onPreviewClick(List<String> photos, int position) {
                if (userDetails == null)
                    return;
                RouteNavigator.openBigImageList(true, UserDetailActivity.this, 1, 1, userId, userDetails.getNickname(), userDetails.getAvatar(), userPhotos, position);


            }
        });
        binding.layoutUserInfoBasic.tagList.setAdapter(albumAdapter);

        binding.layoutUserInfoBasic.photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.layoutUserInfoBasic.photoList.setHasFixedSize(true);
        binding.layoutUserInfoBasic.photoList.addItemDecoration(new HorizontalDivItemDecoration(
                false,
                (int) ScreenUtils.dp2px(this, 6.0F))
        );

        // The add slot opens one's own trends, or invites the other user to post unless InviteDao
        // has a recent invite; previews open the trends.
        albumAdapter2 = new PersonalAlbumAdapter(this, isOwnProfile);
        albumAdapter2.setOnItemClickListener(new PersonalAlbumAdapter.OnAlbumActionListener() {
            @Override
            public void onAddClick(int position) {
                if (isOwnProfile) {
                    RouteNavigator.openMyTrends(UserDetailActivity.this, userId);
                } else {
                    if (InviteDao.getInstance().isInviteRecent("dynamic", LoginUserService.getInstance().getId(), userId)) {
                        showToast(getResString(R.string.error_invited));
                        return;
                    }
                    if (presenter != null) {
                        presenter.inviteOperation(userId, "dynamic");
                    }
                }

            }

            @Override
            public void onPreviewClick(List<String> photos, int position) {
                RouteNavigator.openMyTrends(UserDetailActivity.this, userId);
            }
        });
        binding.layoutUserInfoBasic.photoList.setAdapter(albumAdapter2);

        // The thumbnail strip shares displayVideos with the banner, so a tapped thumbnail moves
        // the banner to the same position.
        imageAdapter = new UserImageAdapter(displayVideos);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                imageAdapter.setSelectedPosition(position);
                binding.convenientBanner.setCurrentItem(position, true);
            }
        });
        binding.recyclerView.setAdapter(imageAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        callHelper = new GiftAnimationQueue();
        callHelper.attach(this, binding.svgaImage);

        vapUtil = new VapUtil();
        getLifecycle().addObserver(vapUtil);
        vapUtil.init(binding.flVapContain, this);

        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);

        // Toolbar height is 40 dp plus the status bar, with the status bar minus 8 dp as top
        // padding; with 72 px and density 3 that is 192 px high with 48 px padding.
        ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
        // 高度 40dp + 状态栏高度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIDisplayHelper.dp2px(this, 40) + statusBarHeight;
        binding.toolbar.setLayoutParams(layoutParams);

        binding.toolbar.setPadding(binding.toolbar.getPaddingLeft(), statusBarHeight - QMUIDisplayHelper.dp2px(this, 8), binding.toolbar.getPaddingRight(), binding.toolbar.getPaddingBottom());
        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        // The background starts transparent; onTitleScroll fades it in.
        binding.toolbar.getBackground().setAlpha(0);
        binding.toolbarTitle.setAlpha(0);

        Glide.with(this).asGif().load(R.drawable.icon_user_voice_ing)
                .into(binding.layoutUserInfoBasic.voiceGif);

        initBanner();


        binding.layoutUserInfo.helpButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.DETAIL_URL_PREFIX + userId, "");
            }
        });
        binding.layoutUserInfo.privacyButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.DETAIL_URL_PREFIX + userId, "");

            }
        });
        binding.layoutUserInfo.inviteButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (userDetails != null) {
                    //如果是自己
                    if (isOwnProfile) {
                        return;
                    }

                    RouteNavigator.openC2cChatAward(UserDetailActivity.this, userId, userDetails.getNickname(), userDetails.getAvatar(), 0L, "", "");
                }
            }
        });
        // The adapter gets the current values of currentPosition, accostLocked and flagShown at
        // construction.
        trendsAdapter = new TrendsAdapter(feedItems, currentPosition, 0, accostLocked, flagShown, true);
        layoutManager = new CustomLinearLayoutManager(this);
        binding.layoutUserTrend.trendList.setLayoutManager(layoutManager);
        binding.layoutUserTrend.trendList.setAdapter(trendsAdapter);
        trendsAdapter.setOnItemClickListener((view, position, item, i2) -> handleTrendsClick(view, position, item, i2));

        binding.layoutUserTrend.trendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                AppLogger.log("trend--------dy="+dy+";scre="+QMUIDisplayHelper.getScreenHeight(UserDetailActivity.this.getBaseContext()) * 2);
                if (trendsAdapter.getData().size() == 0) return;

                // 距离列表末尾不足 10 条时预加载下一页
                if (trendsAdapter.getItemCount() - layoutManager.findLastVisibleItemPosition() < 10) {
                    // Preload when fewer than 10 rows lie past the last visible one, e.g. 30 rows
                    // with row 21 visible leaves 9. The last trend's id is the cursor, a page
                    // holds 10 rows, and mode 3 goes out as 1.
                    if (blackStatusFlag) return;
                    AppLogger.log("================= 预加载 " + layoutManager.findLastVisibleItemPosition());
                    if (presenter != null) {
                        blackStatusFlag = true;
                        int size = feedItems.size();

                        String id = "";
                        if (size > 0 && feedItems.get(size - 1) instanceof TrendsBean) {
                            id = ((TrendsBean) feedItems.get(size - 1)).getId();
                        }
                        presenter.loadTrends(
                                false,
                                0,
                                userId,
                                id,
                                trendMode == 3 ? 1 : trendMode,
                                currentPosition + 1,
                                10
                        );
                    }

                }
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the same request but passes trendMode unchanged.
                if (blackStatusFlag) return;

                if (presenter != null) {
                    blackStatusFlag = true;
                    int size = feedItems.size();

                    String id = "";
                    if (size > 0 && feedItems.get(size - 1) instanceof TrendsBean) {
                        id = ((TrendsBean) feedItems.get(size - 1)).getId();
                    }
                    presenter.loadTrends(
                            false,
                            0,
                            userId,
                            id,
                            trendMode,
                            currentPosition + 1,
                            10
                    );
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                AppLogger.log("=====================onRefresh");
            }
        });

    }

    /**
     * Message whats: onResume posts 100 after 5 s, and the 101 that bindUserDetails posts has the
     * same value as MSG_PLAY_VAP.
     */
    private static final int MSG_REFRESH_ALPHA_ANIM = 100;
    private static final int MSG_PLAY_VAP = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reload. 1001 from the editor reloads details and album, 1002 from the
        // album reloads both, and the others reload the details.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (null != presenter) {
                        presenter.loadUserDetails(userId, userName);
                        presenter.loadPhotoAlbum(userId, 100);
                        if (isOwnProfile) {
                            presenter.loadUserDetails(userId, userName);
                        }
                    }
                    break;
                case 1002:
                    if (null != presenter) {
                        presenter.loadPhotoAlbum(userId, 100);
                        presenter.loadUserDetails(userId, userName);
                    }
                    break;
                case 1003:
                case 1004:
                case 304:
                case 305:
                case 1010:
                    if (null != presenter) {
                        presenter.loadUserDetails(userId, userName);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before the handler is dropped, so none reaches the activity
        // after it is destroyed.
        if (null != callHelper) {
            callHelper.detach();
        }
        messageHandler.removeMessages(MSG_REFRESH_ALPHA_ANIM);
        messageHandler.removeMessages(MSG_PLAY_VAP);
        messageHandler = null;
        super.onDestroy();
        // Players and their listeners are released after the base class finishes destroying.
        MediaPlayerController.getInstance().releaseAllPlayers();

        //释放动画事件和状态监听
        MediaPlayerController.getInstance().setSecondaryEventListener(null);
        MediaPlayerController.getInstance().setSecondaryStateListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both players stop, banner turning stops when there are no videos, and the SVGA effects
        // stop.
        MediaPlayerController.getInstance().stopSecondaryPlayer();
        callType = -1;
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        if (videoUrls == null) {
            binding.convenientBanner.stopTurning();
        }
        stopBannerMedia();
    }

    /**
     * Every delayed message of the screen ends here (the reminder 5 s after resume on another
     * user's profile, and the auto-video delay): the video call button fades out and back once.
     */
    public void onDelayedMessage() {
        // Nothing animates on one's own profile or while closing.
        if (isFinishing() || isOwnProfile) {
            return;
        }
        View callButton = binding.navLayout.ivGuard;
        callButton.animate().alpha(0.3f).setDuration(300L)
                .withEndAction(() -> callButton.animate().alpha(1.0f).setDuration(300L));
    }

    /** The free video call switch flipped: the toast names the state it now has. */
    public final void refreshCallState(boolean changed) {
        if (changed) {
            showToast(getResString(canFreeVideoCall ? R.string.open_free_video_call : R.string.cancel_free_video_call));
        }
    }

    /** The bottom bar (chat, call, accost) shows on another user's profile only. */
    public final void refreshBottomActions() {
        // Same rule as the bottom bar handling in bindUserDetails.
        binding.navLayout.getRoot().setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);
    }

    /** The car and dress-up effect views stay hidden when the user has no such effect. */
    public final void updateEffectVisibility() {
        if (userDetails.getCarInfo() == null || TextUtils.isEmpty(userDetails.getCarInfo().getSvgaUrl())) {
            binding.svgaIv.setVisibility(View.GONE);
        }
        if (userDetails.getHomeDressUp() == null || TextUtils.isEmpty(userDetails.getHomeDressUp().getSvgaUrl())) {
            binding.svgaIv2.setVisibility(View.GONE);
        }
    }

    /** Back on screen: the photo banner that onPause stopped turns again. */
    public final void refreshOnResume() {
        if (videoUrls == null) {
            binding.convenientBanner.startTurning(3000L);
        }
    }

    /** The WeChat reminder's setting button opens the WeChat contact setting. */
    public final void onWeChatRemindSettingClick(View view) {
        showWechatAuthDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** The WeChat code dialog closed: the profile reloads to show what it changed. */
    public final void onDismissWechatCode(DialogInterface dialog) {
        if (presenter != null) {
            presenter.loadUserDetails(userId, userName);
        }
    }

    /** The intimacy dialog closed: the profile reloads, the intimacy may have grown. */
    public final void onIntimacyDialogDismiss(DialogInterface dialog) {
        if (presenter != null) {
            presenter.loadUserDetails(userId, userName);
        }
    }

    /** "View privilege" of the no-privilege popup opens the star level page. */
    public final void onPrivilegeConfirmed(MessagePopup popup, View view) {
        popup.dismiss();
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.STAR_LEVEL, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** A call button of the charge popup was tapped; type is the button's text. */
    public static void trackCallClick(UserDetailActivity activity, String type) {
        ErrorReporter.reportVideoCallClick(activity.getApplicationContext(), activity.userId, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The next details answer plays the SVGA effects once.
        flagShown = true;
        if (null != presenter) {
            presenter.loadUserSeal(userId);
            presenter.loadPhotoAlbum(userId, 100);
            presenter.loadUserDetails(userId, userName);
            presenter.loadGiftList(1012, 6, userId);
        }
        // A male viewer on someone else's profile gets the button fade 5 s after each resume.
        if (!isOwnProfile && LoginUserService.getInstance().isMale()) {
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA_ANIM, 5000L);
        }

        if (null != presenter) {
            presenter.loadLikeStatus(1009, userId);
        }

        refreshOnResume();

        // Effects play from the details already held; on the first resume userDetails is still
        // null and this returns.
        playSvgaEffects();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Gift animations stop being accepted, the pending fade is cancelled and the guardian
        // banner stops auto-playing.
        flagShown = false;
        messageHandler.removeMessages(MSG_REFRESH_ALPHA_ANIM);
        Banner banner = binding.bannerGuardian;
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }

    @Subscriber(tag = "seal")
    public void receiveSeal(String json) {
        if (null != presenter) {
            presenter.loadUserSeal(userId);
        }
    }

    /** A guard bought from this profile: its pay result page tells, as the user leaves it. */
    @Subscriber(tag = "EVENT_DRAINAGE_SUCCESS")
    public void onGuardianBought(com.norvadex.needou.commonsdk.model.GuardianUserModel model) {
        RouteNavigator.openGuardianSuccess(this, model);
    }

    @Subscriber(tag = "hide_gift_fragment")
    public void receiveHideGiftFragment(boolean needShow) {
        findViewById(R.id.maskView).setVisibility(View.GONE);
    }

    @Subscriber(tag = "show_gift_anim")
    public void showSVGA(String json) {
        // Gift animations arrive as JSON and are dropped while flagShown is false.
        if (!flagShown) {
            return;
        }
        try {
            JSONObject json2 = new JSONObject(json);
            String giftAnim = json2.optString("giftSvgaUrl");
            // An SVGA URL is queued with its target image, play count and numbers; an mp4 URL goes
            // to VAP, named after the file in its URL. Parse errors are only printed.
            if(StringUtils.isSvga(giftAnim)){
                if (null != callHelper) {
                    //播放SVGA动画
                    callHelper.showGift(json2.optString("url"), giftAnim, json2.optInt("giftPlayNum"), json2.optString("nums"));
                }
            }

            if(StringUtils.isMp4(giftAnim)){
                //播放VAP动画
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(json2.optString("giftSvgaUrl")),null,json2.optString("giftSvgaUrl"),json2.optInt("giftPlayNum"),json2.optInt("nums")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBaseAction() {
        IView.handleBaseAction(this);
    }

    @Override
    public void onUserAction() {
        UserInfoViewDefaults.handleUserAction(this);
    }

    @Override
    public void onUserAction(int code) {
        UserInfoViewDefaults.handleUserAction(this, code);
    }

    @Override
    public void onUserViewReady() {}
}
