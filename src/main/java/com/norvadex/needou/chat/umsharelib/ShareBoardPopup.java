/*
 * Shows a bottom share sheet and sends each button either to an external platform share or to an
 * in-app callback. A Builder collects titles, listeners and web-link content, and build copies
 * them into this object. show inflates one of two layouts, wires each button id to a handler, and
 * fills in the title, description and button visibility once the popup is displayed. Platform
 * buttons go through shareToPlatform, which checks that the target app is installed and then sends
 * a web card, plain text, or text and image, depending on useWebShare. The friends, group and
 * trend buttons only notify customMediaListener, and every handler records the click for analytics
 * after its action.
 */
package com.norvadex.needou.chat.umsharelib;

import app.core.util.text.DebugPrinter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvadex.needou.umsharelib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class ShareBoardPopup {
    /**
     * Written to the header as HTML only when it is not empty.
     */
    public String title;
    /**
     * Always passed through DebugPrinter.format before it is shown.
     */
    public String description;
    public int flags;
    /**
     * Selects the second share layout in show. showTrend and showGroup change buttons only when
     * this is true.
     */
    public boolean useAltLayout;
    /**
     * Takes effect only with useAltLayout, where it makes the trend button visible.
     */
    public boolean showTrend;
    /**
     * Takes effect only with useAltLayout, where it hides the sina button and shows the group
     * button in its place.
     */
    public boolean showGroup;

    /**
     * Targets handled inside the app rather than by a share platform. The handlers here only ever
     * send FRIENDS, TREND or GROUP.
     */
    public enum CustomMedia {
        DEFAULT, FRIENDS, TREND, GROUP
    }

    public interface MediaSelectListener {
        void onMediaSelected(CustomMedia media);
    }
    /**
     * Receives the in-app targets. When it is null, those buttons still close the popup and record
     * the click but do nothing else.
     */
    public MediaSelectListener customMediaListener;
    public interface DismissCallback {
        void onDismiss();
    }
    /**
     * Optional hook run when the popup closes. Both dismiss registrations in show check it for
     * null before calling it.
     */
    public DismissCallback dismissListener;
    /**
     * Read by shareToPlatform only when useWebShare is false, like imageUrl. Either may be empty,
     * and that part is then left out of the share.
     */
    public String textContent;
    public String imageUrl;
    public String webTitle;
    public String webDescription;
    public String thumbUrl;
    /**
     * A value above zero replaces any image loaded from thumbUrl as the web card thumbnail. Zero
     * or a negative value leaves thumbUrl in charge.
     */
    public int thumbResId;
    /**
     * Switches shareToPlatform to link sharing and decides whether the copy button is shown.
     */
    public boolean useWebShare;
    /**
     * Used as the web card target, appended to webTitle in the text fallback, and put on the
     * clipboard by the copy button.
     */
    public String webUrl;

    /**
     * Mutable staging area whose fields mirror the popup's. Setters return this for chaining, and
     * build copies the values once, so later builder changes do not alter a popup that is already
     * built.
     */
    public static final class Builder {
        public boolean useWebShare = false;
        public String title;
        public String description;
        public int flags;
        public boolean useAltLayout;
        public boolean showTrend;
        public boolean showGroup;
        public MediaSelectListener customMediaListener;
        public DismissCallback dismissListener;
        public String textContent;
        public String imageUrl;
        public String webTitle;
        public String webDescription;
        public String thumbUrl;
        public int thumbResId;
        public String webUrl;

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(String text) {
            title = text;
            return this;
        }

        public Builder setDescription(String text) {
            description = text;
            return this;
        }

        public Builder setFlags(int flag) {
            flags = flag;
            return this;
        }

        public Builder setUseAltLayout(boolean alt) {
            useAltLayout = alt;
            return this;
        }

        public Builder setShowTrend(boolean trend) {
            showTrend = trend;
            return this;
        }

        public Builder setShowGroup(boolean group) {
            showGroup = group;
            return this;
        }

        public Builder setCustomMediaListener(MediaSelectListener listener) {
            customMediaListener = listener;
            return this;
        }

        public Builder setDismissListener(DismissCallback callback) {
            dismissListener = callback;
            return this;
        }

        /**
         * The only builder setter that turns on useWebShare. Calling it switches shareToPlatform
         * from text and image to a link share and reveals the copy button. Null arguments are
         * stored as they are.
         */
        public Builder setWebContent(String title, String desc, String thumb, String url) {
            this.useWebShare = true;
            webTitle = title;
            webDescription = desc;
            thumbUrl = thumb;
            webUrl = url;
            return this;
        }

        /**
         * Each call returns a new, independent popup built from the builder's current values.
         */
        public ShareBoardPopup build() {
            return new ShareBoardPopup(this);
        }
    }

    /**
     * Copies each builder field one to one without validation, so an empty title or a null webUrl
     * only shows up when the popup is displayed or shared.
     */
    public ShareBoardPopup(Builder builder) {
        title = builder.title;
        description = builder.description;
        flags = builder.flags;
        useAltLayout = builder.useAltLayout;
        showTrend = builder.showTrend;
        showGroup = builder.showGroup;
        customMediaListener = builder.customMediaListener;
        dismissListener = builder.dismissListener;
        textContent = builder.textContent;
        imageUrl = builder.imageUrl;
        useWebShare = builder.useWebShare;
        webTitle = builder.webTitle;
        webDescription = builder.webDescription;
        thumbUrl = builder.thumbUrl;
        thumbResId = builder.thumbResId;
        webUrl = builder.webUrl;
    }

    public void show(Activity activity) {
        // The layout depends on useAltLayout. Each withClick binds one button id to its handler,
        // and the true argument asks the popup to close after that click. The popup sits at the
        // bottom, fades in and out, and also closes on a tap outside it.
        QuickPopup popup = QuickPopupBuilder.with(activity).contentView(useAltLayout
                                                                                ? R.layout.umeng_socialize_share_dialog2
                                                                                : R.layout.umeng_socialize_share_dialog).config((new QuickPopupConfig()).withClick(R.id.umeng_share_menu_wxcircle, (v) -> onWeixinCircleClick(activity,
                                                                                                                                                                                                                                                                     v),
                                                                                                                                                                        true).withClick(R.id.umeng_share_menu_wechat,
                                                                                                                                                                                        (v) -> onWeixinClick(
                                                                                                                                                                                                activity, v),
                                                                                                                                                                                        true).withClick(R.id.umeng_share_menu_qq,
                                                                                                                                                                                                        (v) -> onQqClick(
                                                                                                                                                                                                                activity, v), true)
                                                                                                                                                  .withClick(R.id.umeng_share_menu_qzone,
                                                                                                                                                             (v) -> onQzoneClick(
                                                                                                                                                                     activity,
                                                                                                                                                                     v),
                                                                                                                                                             true)
                                                                                                                                                  .withClick(R.id.umeng_share_menu_sina,
                                                                                                                                                             (v) -> onSinaClick(
                                                                                                                                                                     activity,
                                                                                                                                                                     v),
                                                                                                                                                             true)
                                                                                                                                                  .withClick(R.id.umeng_share_menu_copy,
                                                                                                                                                             (v) -> copyToClipboard(
                                                                                                                                                                     activity,
                                                                                                                                                                     v),
                                                                                                                                                             true)
                                                                                                                                                  .withClick(R.id.umeng_share_menu_friends,
                                                                                                                                                             (v) -> onFriendsClick(
                                                                                                                                                                     v),
                                                                                                                                                             true)
                                                                                                                                                  .withClick(R.id.umeng_share_menu_group,
                                                                                                                                                             (v) -> onGroupClick(
                                                                                                                                                                     v),
                                                                                                                                                             true)
                                                                                                                                                  .withClick(R.id.umeng_share_menu_trend,
                                                                                                                                                             (v) -> onTrendClick(
                                                                                                                                                                     v),
                                                                                                                                                             true)
                                                                                                                                                  .fadeInAndOut(true)
                                                                                                                                                  .gravity(Gravity.BOTTOM)
                                                                                                                                                  .outSideDismiss(true)
                                                                                                                                                  .dismissListener(new BasePopupWindow.OnDismissListener() {
                                                                                                                                                      // Relays the close from the config side to
                                                                                                                                                      // dismissListener.
                                                                                                                                                      @Override
                                                                                                                                                      public void onDismiss() {
                                                                                                                                                          if (ShareBoardPopup.this.dismissListener != null) {
                                                                                                                                                              ShareBoardPopup.this.dismissListener.onDismiss();
                                                                                                                                                          }

                                                                                                                                                      }
                                                                                                                                                  })).build();
        // A second dismiss listener, set directly on the built popup, with the same null check and
        // the same call to dismissListener.
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ShareBoardPopup.this.dismissListener != null) {
                    ShareBoardPopup.this.dismissListener.onDismiss();
                }

            }
        });
        // Content is filled in from the show callback, so setupPopupContent works on the popup's
        // content view at the moment it is displayed.
        popup.setOnPopupWindowShowListener(() -> setupPopupContent(popup));
        popup.showPopupWindow();
    }

    /**
     * Each platform handler shares first and then reports the click to the analytics library's
     * click tracking, which the annotation also marks.
     */
    @SensorsDataInstrumented
    private void onWeixinCircleClick(Activity activity, View view) {
        shareToPlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWeixinClick(Activity activity, View view) {
        shareToPlatform(activity, SHARE_MEDIA.WEIXIN);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onQqClick(Activity activity, View view) {
        shareToPlatform(activity, SHARE_MEDIA.QQ);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onQzoneClick(Activity activity, View view) {
        shareToPlatform(activity, SHARE_MEDIA.QZONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSinaClick(Activity activity, View view) {
        shareToPlatform(activity, SHARE_MEDIA.SINA);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * In-app targets skip shareToPlatform and pass the matching CustomMedia value to the listener,
     * if one is set.
     */
    @SensorsDataInstrumented
    private void onFriendsClick(View view) {
        if (customMediaListener != null) {
            customMediaListener.onMediaSelected(CustomMedia.FRIENDS);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTrendClick(View view) {
        if (customMediaListener != null) {
            customMediaListener.onMediaSelected(CustomMedia.TREND);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGroupClick(View view) {
        if (customMediaListener != null) {
            customMediaListener.onMediaSelected(CustomMedia.GROUP);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Copies webUrl as plain text. The button is visible only when useWebShare is true, that is
     * after setWebContent has been called. If no clipboard service is returned, nothing is copied
     * and no toast appears, but the click is still tracked.
     */
    @SensorsDataInstrumented
    private void copyToClipboard(Activity activity, View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", webUrl);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, R.string.umeng_copy_success, Toast.LENGTH_SHORT).show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shares the current content to one platform. MORE returns at once, and a platform whose app
     * the share API reports as not installed gets a short toast instead of a share.
     */
    public final void shareToPlatform(Activity activity, SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.MORE) {
            return;
        }
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            ShareAction shareAction = new ShareAction(activity);
            // In web mode a link card is built when a thumbnail is available. Otherwise the
            // content falls back to plain text.
            if (useWebShare) {
                UMImage image = null;
                if (!TextUtils.isEmpty(thumbUrl)) {
                    image = new UMImage(activity, thumbUrl);
                }
                // Checked after thumbUrl, so a positive resource id wins when both are set:
                // thumbUrl "a" with thumbResId 5 yields the resource image.
                if (thumbResId > 0) {
                    image = new UMImage(activity, thumbResId);
                }
                if (image != null) {
                    UMWeb web = new UMWeb(webUrl);
                    web.setTitle(webTitle);
                    web.setThumb(image);
                    web.setDescription(webDescription);
                    shareAction.withMedia(web);
                }
                else {
                    // Without a thumbnail the title and URL are joined with no separator: webTitle
                    // "Join" and webUrl "x" give the text "Joinx".
                    shareAction.withText(webTitle + webUrl);
                }
            }
            else {
                // Outside web mode, text and image are attached independently, so a share can
                // carry both, only one, or neither when both fields are empty.
                if (!TextUtils.isEmpty(textContent)) {
                    shareAction.withText(textContent);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    shareAction.withMedia(new UMImage(activity, imageUrl));
                }
            }
            // The platform is set after the content, and share() then hands the whole action to
            // the share library.
            shareAction.setPlatform(platform).share();
        }
        else {
            Toast.makeText(activity.getApplicationContext(), R.string.app_uninstall, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the title only when it is non-empty, as parsed HTML, and otherwise leaves the title
     * view untouched. The description is always set, and concatenating with an empty string turns
     * the formatted result into a String for setText.
     */
    private void setupPopupContent(QuickPopup popup) {
        View contentView = popup.getContentView();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) contentView.findViewById(R.id.umeng_title)).setText(Html.fromHtml(title));
        }
        ((TextView) contentView.findViewById(R.id.umeng_desc)).setText("" + DebugPrinter.format(description));
        // The trend and group toggles apply only to the alternate layout. With showGroup, the
        // group button takes the sina button's place.
        if (useAltLayout && showTrend) {
            contentView.findViewById(R.id.umeng_share_menu_trend).setVisibility(View.VISIBLE);
        }
        if (useAltLayout && showGroup) {
            contentView.findViewById(R.id.umeng_share_menu_sina).setVisibility(View.GONE);
            contentView.findViewById(R.id.umeng_share_menu_group).setVisibility(View.VISIBLE);
        }
        // Set to visible or gone on every call, following useWebShare, because the copy button
        // copies webUrl.
        contentView.findViewById(R.id.umeng_share_menu_copy).setVisibility(useWebShare ? View.VISIBLE : View.GONE);
    }
}
