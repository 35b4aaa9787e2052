/*
 * Shows a popup with a swipeable banner of poster pages, each holding a remote image, a QR code of
 * the item's token and the invite code text. The constructor wires the banner loader, page
 * listener and buttons, and showPosters supplies the data and opens the popup. The loader records
 * each filled page view and the page listener tracks the selected position. Save and share both
 * look up the view at that position and render it to a bitmap. Share outcomes come back through
 * the UMShareListener methods, where only errors reach the user.
 */
package com.norvadex.needou.chat.umsharelib;

import app.live.model.PushInfo;
import app.qrcode.encoding.util.QrCodeEncoder;
import app.ui.trend.TrendDetailView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.chat.umsharelib.poster.PosterImageLoaderImpl;
import com.norvadex.needou.umsharelib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.uuzuche.lib_zxing.encoding.CorrectionLevel;
import com.youth.banner.Banner;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享Poster弹窗
 */

public class SharePosterBoardPopup extends BasePopupWindow implements UMShareListener {
    public View wechatCircleButton;
    public View wechatButton;
    public View qqButton;
    public View sinaButton;
    public View saveButton;
    public ImageView closeButton;
    public TextView descText;
    public Banner posterBanner;
    /**
     * Page views in the order the banner loader filled them, indexed by currentIndex for save and
     * share; cleared before each new poster list so views from an earlier list are dropped.
     */
    public List<View> posterViews = new ArrayList<>();
    /**
     * Last position reported by onPageSelected; starting at 0 means a save or share before any
     * swipe uses the first recorded view.
     */
    public int currentIndex = 0;
    public List<PushInfo> posters;

    public SaveClickListener saveListener;

    /**
     * setContentView runs first because the view fields used next are assigned in onViewCreated;
     * inviteCode is captured by the loader and shown on every page.
     */
    public SharePosterBoardPopup(Activity activity, String inviteCode) {
        super(activity);

        setContentView(R.layout.umeng_socialize_share_poster_dialog);
        posterViews.clear();
        posterBanner.setImageLoader(new PosterImageLoaderImpl() {
            @Override
            public void displayImage(Context context, Object o, View view) {
                posterViews.add(view);
                PushInfo posterItem = (PushInfo) o;

                ImageView poster = view.findViewById(R.id.poster_icon);
                // The poster image comes from getRegId, cropped to fill the view and rounded with
                // an 8dp radius converted to pixels.
                Glide.with(context).load(posterItem.getRegId())
                     .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(dpToPx(activity, 8))))
                     .into(poster);

                ImageView qrCode = view.findViewById(R.id.qrCode_icon);
                // The QR side is 46dp in pixels, so at density 3 it is (int)(46 * 3 + 0.5) = 138;
                // the token is drawn in black with the lowest error correction level.
                int dpValue = dpToPx(activity, 46);
                Bitmap qrBitmap = QrCodeEncoder.createQrCode(posterItem.getToken(), dpValue, dpValue, null, 0xff000000, CorrectionLevel.L);
                Glide.with(context).load(qrBitmap).into(qrCode);
                TextView inviteCodeText = view.findViewById(R.id.invite_code_text);
                inviteCodeText.setText(MessageFormat.format("{0}{1}", context.getString(R.string.invitation_code_tip), inviteCode));
            }
        });
        posterBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (saveListener != null) {
                    // Renders the selected page and hands the bitmap to the listener; with no
                    // listener set nothing is captured.
                    saveListener.onSave(captureView(posterViews.get(getCurrentIndex())));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Each of the four platform buttons dismisses the popup and then shares the current page;
        // they differ only in the SHARE_MEDIA value.
        wechatCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                shareToPlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                shareToPlatform(activity, SHARE_MEDIA.WEIXIN);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                shareToPlatform(activity, SHARE_MEDIA.QQ);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        sinaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                shareToPlatform(activity, SHARE_MEDIA.SINA);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Stops with a short toast when the target app is not installed; otherwise renders the current
     * page, wraps it in a UMImage and starts the share with this popup as the callback.
     */
    public final void shareToPlatform(Activity activity, SHARE_MEDIA media) {
        if (!UMShareAPI.get(activity).isInstall(activity, media)) {
            Toast.makeText(activity.getApplicationContext(), "该应用未安装", Toast.LENGTH_SHORT).show();
            return;
        }
        View view = posterViews.get(getCurrentIndex());
        if (view == null) {
            return;
        }
        UMImage image = new UMImage(activity, captureView(view));
        new ShareAction(activity).withMedia(image)
                .setPlatform(media)
                .setCallback(this)
                .share();
    }

    /**
     * For a NestedScrollView the height comes from its first child, so the whole scrolled content
     * is drawn, not just the visible part. At 4 bytes per pixel a 1080 by 1920 capture takes
     * 8,294,400 bytes, and a zero width or height makes createBitmap throw.
     */
    public final Bitmap captureView(View view) {
        int height = view.getHeight();
        if (view instanceof NestedScrollView) {
            height = ((NestedScrollView) view).getChildAt(0).getHeight();
        }
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cache);
        view.draw(canvas);
        return cache;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }


    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 5dp at density 1.5
     * is 7.5 + 0.5 = 8 rather than a truncated 7.
     */
    public final int dpToPx(@NonNull Context context, float dp) { // 将dp转换为与之相等的px
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Clears the recorded views before the banner gets the new list, so the loader refills them
     * for this list. A null desc is shown as the text null because of the string concatenation.
     */
    public void showPosters(List<PushInfo> posters, String desc) {
        this.posters = posters;
        posterViews.clear();
        posterBanner.setImages(posters);
        posterBanner.start();
        if (descText != null) descText.setText(desc + "");
        showPopupWindow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Auto-play stops when the popup closes so the banner does not keep paging while hidden.
        posterBanner.stopAutoPlay();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Only failures give feedback, as a toast with the throwable's message; start, result and
        // cancel do nothing.
        Toast.makeText(getContext().getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The constructor dereferences these fields right after setContentView, so they must be
        // bound here; only descText is null-checked later.
        closeButton = findViewById(R.id.umeng_share_close);
        posterBanner = findViewById(R.id.umeng_share_poster);

        saveButton = findViewById(R.id.umeng_share_menu_save);
        wechatCircleButton = findViewById(R.id.umeng_share_menu_wxcircle);
        wechatButton = findViewById(R.id.umeng_share_menu_wechat);
        qqButton = findViewById(R.id.umeng_share_menu_qq);
        sinaButton = findViewById(R.id.umeng_share_menu_sina);
        descText = findViewById(R.id.tvDesc);
        posterBanner.setBannerStyle(1);
        posterBanner.setIndicatorGravity(TrendDetailView.INDICATOR_GRAVITY);
    }

    /**
     * A later call replaces the earlier listener; only one is kept.
     */
    public void setOnClickSaveListener(SaveClickListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface SaveClickListener {
        void onSave(Bitmap bitmap);
    }
}
