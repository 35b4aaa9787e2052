package com.norvadex.needou.user.mvp.ui.activity;
import com.jess.arms.mvp.IPresenter;
import app.common.core.banner.listener.BannerPageListener;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.ui.dialog.reminder.ReminderDialog;
import app.jsbridge.RouteNavigator;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import app.common.core.user.contract.view.UserInfoView;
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

/**
 * 描述：用户详情
 */
@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter>
        implements UserInfoView {
    public ActivityUserDetailBinding binding;
    public String avatarUrl;
    public String userName;
    public boolean isMaleFlag = true;
    public int giftPosition = -1;
    public boolean blackStatusFlag = false;
    public boolean vipFlag = false;
    public int clickedPosition = -1;
    public String userId;
    public String shareText = null;
    public boolean canFreeCall;
    public int callType = -1;
    public int giftCount = -1;
    public String callTag;
    public String likeNum;
    public VapUtil vapUtil;
    public boolean isGroupAdmin = false;
    public boolean canFreeVideoCall = false;
    public ArrayList<VideoConverUrl> videoUrls;
    public final ArrayList<VideoConverUrl> displayVideos = new ArrayList<>();
    public final ArrayList<String> imageUrls = new ArrayList<>();
    public TrendsAdapter trendsAdapter;
    public UserImageAdapter imageAdapter;
    public BannerPageListener bannerPageListener;
    public final List<GiftNewBean> giftList = new ArrayList<>();
    public boolean isOwnProfile = true;
    //亲密
    public ArrayList<IntimacyBean> intimacies;
    //守护
    public GuardBean guardBean;

    public ArrayList<UserPhotoBean> userPhotos;

    public YiQiBaseDialogFragment<?> dialogFragment1, dialogFragment2, dialogFragment, dialogFragment4, bottomDialog;
    public GiftViewPagerAdapter giftPagerAdapter;
    public Integer moreInfoValue;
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
    public ArrayList<GiftItem> giftItems;
    public int currentTab = -1;
    public boolean isAutoPlayIntro = true;
    public int pageIndex = 1;
    public PersonalAlbumAdapter albumAdapter,albumAdapter2;
    public GiftAnimationQueue callHelper;

    public ReminderDialog fzpDialog;
    public UserSealBean userSeal;

    public List<AdvertBean> adverts;
    /**
     * Created with the activity itself, so all delayed work posted here ends in onDelayedMessage.
     */
    public ActivityHandler messageHandler = new ActivityHandler(this);
    public UserDetailsInfoBean userDetails;
    public Fragment currentFragment;
    public int displayLimit = 3;

    public TrendCommendFragmentDialog commendDialog;
    public TipsDialog dislikeTipsPopup;
    public ArrayList<Object> feedItems = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * Holds the activity only through a WeakReference, so a message still in the queue does not
     * keep a finished activity alive. Every message, whatever its what value, goes to
     * onDelayedMessage.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<UserDetailActivity> activityRef;

        public ActivityHandler(UserDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the message is dropped without doing anything.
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
     * Compares the chosen label with the option strings. A label that matches neither option only
     * dismisses the popup.
     */
    private void onForbiddenWordSelected(ListSingleChoosePopup popupWindow, String userId, String groupId, String nickName, String selected) {
        popupWindow.dismiss();
        if (TextUtils.equals(selected, getResString(R.string.chat_user_more_forbidden_words_24))) {
            // 86400 seconds is 24 × 60 × 60, one day, which matches the 24-hour option.
            forbidUser(userId, groupId, nickName, 86400);
        } else if (TextUtils.equals(selected, getResString(R.string.chat_user_more_forbidden_words_permanent))) {
            // -1 is the value passed for the permanent option.
            forbidUser(userId, groupId, nickName, -1);
        }
    }

    /**
     * Stores the text on the activity and returns it, so the caller can use it inside an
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
     * Closes the activity when the dialog is dismissed. The dialog argument is unused and is there
     * only to match the listener signature.
     */
    private void finishOnDismiss(DialogInterface dialog) {
        finish();
    }

    public static IPresenter accessPresenter6(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Lets nested and anonymous classes call the private-scope playback method.
     */
    public static void accessPlayVideoInView(UserDetailActivity activity, String url, View view) {
        activity.playVideoInView(url, view);
    }

    public static IPresenter accessPresenter7(UserDetailActivity activity) {
        return activity.presenter;
    }

    @SensorsDataInstrumented
    private void onUserAgreementClick(View view) {
        // Opens the user agreement page with an empty title. The click is tracked after navigation
        // starts.
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.userAgreement, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Forwards the backpack flag unchanged to showGiftDialog.
     */
    public static void accessShowGiftDialog(UserDetailActivity activity, int backpack) {
        activity.showGiftDialog(backpack);
    }

    public static IPresenter accessPresenter8(UserDetailActivity activity) {
        return activity.presenter;
    }

    @SensorsDataInstrumented
    private void onUploadClick(MessagePopup popupWindow, View view) {
        popupWindow.dismiss();
        // The video upload page is opened with no extra argument.
        RouteNavigator.openVideoShowUpload(this, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes the activity when the dialog is cancelled, in the same way as finishOnDismiss.
     */
    private void finishOnCancel(DialogInterface dialog) {
        finish();
    }

    /**
     * Gives nested classes access to the image adapter field.
     */
    public static UserImageAdapter getImageAdapter(UserDetailActivity activity) {
        return activity.imageAdapter;
    }

    public static IPresenter accessPresenter9(UserDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * Fills the unlock popup from userWeChatInfo. Type 1 shows the reward gift. Every other type
     * shows the info image and the code image, blurred, behind an agreement checkbox.
     */
    private void bindWeChatUnlockPopup(QuickPopup quickPopup, UserWeChatInfo userWeChatInfo) {

        View rootView = quickPopup.getContentView();
        TextView textView1 = rootView.findViewById(R.id.tvTitle);
        textView1.getPaint().setFakeBoldText(true);
        textView1.setText(userWeChatInfo.getTitle());
        TextView textView2 = rootView.findViewById(R.id.tvDesc);
        textView2.setText(userWeChatInfo.getDesc());

        // The rule text and the click-view text are appended in turn, each followed by its own
        // color.
        SpanUtils.UO0OYYUUY((TextView) rootView.findViewById(R.id.tvRule))
                .Y0UOY(getResString(R.string.user_contact_unlock_rule))
                .OOYUUUU0(Color.parseColor("#4D8BFF"))
                .Y0UOY(getResString(R.string.click_view))
                .OOYUUUU0(Color.parseColor("#666666"))
                .YUYO0UYU();


        Button btnConfirm = rootView.findViewById(R.id.btnConfirm);
        // Confirm starts disabled. Type 1 enables it at once. Any other type enables it only
        // through the checkbox listener below.
        btnConfirm.setEnabled(false);
        if (userWeChatInfo.getType() == 1) {
            // 1 表示打赏
            btnConfirm.setEnabled(true);
            ImageView ivGift = rootView.findViewById(R.id.ivGift);
            // Type 1 reads getGift() for the image, name and price.
            GlideUtil.loadCenterImage(ivGift, userWeChatInfo.getGift().getGiftImg());
            TextView tvGiftName = rootView.findViewById(R.id.tvGiftName);
            tvGiftName.setText(userWeChatInfo.getGift().getGiftName());
            TextView tvGiftPrice = rootView.findViewById(R.id.tvGiftPrice);
            // The price is inserted into the gold_count pattern with MessageFormat.
            tvGiftPrice.setText(MessageFormat.format(getResString(R.string.gold_count),
                    userWeChatInfo.getGift().getGiftPrice()));

        } else {

            ImageView ivInfo = rootView.findViewById(R.id.ivInfo);

            // Blur radius 20 with sampling 1, so the image is not scaled down before blurring.
            // Rounded corners are applied after the blur, at 10dp.
            BlurTransformation blurTransformation = new BlurTransformation(20, 1);
            RoundedCorners roundedCorners = new RoundedCorners(QMUIDisplayHelper.dpToPx(10));
            // The same options are reused for both images here and for blurring them again when
            // the checkbox is unchecked.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(blurTransformation, roundedCorners));
            Glide.with(ivInfo)
                    .load(userWeChatInfo.getInfo_url())
                    .placeholder(R.drawable.ic_default_conner)
                    .apply(requestOptions)
                    .into(ivInfo);

            // A tap passes the plain info_url, not the blurred load, to invokeSetNickname.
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
            // Same as the info image, using code_url.
            ivQRCode.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    invokeSetNickname(UserDetailActivity.this, userWeChatInfo.getCode_url());
                }
            });

            // This must come after the setOnClickListener calls, because setting a listener makes
            // the view clickable again. Taps stay off until the confirm button is pressed.
            ivInfo.setClickable(false);
            ivQRCode.setClickable(false);

            CheckBox checkBox = rootView.findViewById(R.id.checkbox);
            String content = getResString(R.string.wechat_lock_rule_agree);
            String keyWord = getResString(R.string.wechat_lock_rule);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            // Only the keyword part of the agreement text is tappable, and a tap opens the privacy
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
                    ds.setColor(ds.linkColor);    // 设置颜色
                    ds.setUnderlineText(false);   // 去掉下划线
                }
            });

            // Loads both images again through GlideUtil, without the blur options, and turns taps
            // on.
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

            // Unchecking disables confirm, turns taps off again and reloads both images with the
            // blur. Checking only enables confirm, so the images stay blurred until confirm is
            // pressed.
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
            // A ClickableSpan only gets taps when the view has LinkMovementMethod. Without it, the
            // privacy-policy keyword would not respond.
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

}
