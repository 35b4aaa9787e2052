/*
 * Renders a reward tip row. It shows text from the message's reward data, an arrow when the data
 * has a positive link type, and a background image downloaded through Glide and applied as a
 * nine-patch. It also adds optional colored spans for cursor keys. bindMessage first restores the
 * arrow, click listener and background captured at construction, because the holder is reused
 * across messages. A tap anywhere on the row goes to onRewardClick. That method routes by linkType
 * to a scheme dispatcher, an in-app web page or a web popup, and records the click for Sensors
 * analytics.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import lib.app.base.utils.AppVersionUtils;
import app.conversation.im.base.common.widget.text.span.GiftSendManager;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.jsbridge.SchemeDispatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvadex.live.R;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.NinePatchChunk;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.qumui.QMUISpanTouchFixTextView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTipsRewardData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 奖励提示消息展示类
 */
public class V2MessageTipsRewardHolder extends V2MessageBaseHolder {

    public QMUISpanTouchFixTextView tipsText;
    public LinearLayout tipsLayout;
    public ImageView nextArrow;
    /**
     * Background from the inflated layout, kept so each bind can undo a nine-patch set for an
     * earlier message.
     */
    private final Drawable defaultTipsBackground;

    public V2MessageTipsRewardHolder(@NonNull View itemView) {
        super(itemView);
        tipsLayout = itemView.findViewById(R.id.viewTips);
        tipsText = itemView.findViewById(R.id.tvTips);
        nextArrow = itemView.findViewById(R.id.ivNext);
        defaultTipsBackground = tipsLayout.getBackground();
    }

    @Override
    public void bindMessage(MessageInfo msgInfo, int position) {
        // These defaults are reset first, so every early return below leaves the row plain and
        // without a click listener.
        nextArrow.setVisibility(View.INVISIBLE);
        itemView.setOnClickListener(null);
        tipsLayout.setBackground(defaultTipsBackground);
        if (msgInfo.getExtra() != null) {
            tipsText.setText(msgInfo.getExtra().toString());
        }
        if (msgInfo.getExtraData() == null) {
            return;
        }
        // For other extra data types, only the plain extra text is shown.
        if (msgInfo.getExtraData() instanceof CustomMsgTipsRewardData) {
            CustomMsgTipsRewardData data = (CustomMsgTipsRewardData) msgInfo.getExtraData();
            if (TextUtils.isEmpty(data.text)) {
                return;
            }
            tipsText.setText(data.text);
            // Any positive linkType shows the arrow, though onRewardClick acts only on 1, 2 and 4.
            nextArrow.setVisibility(data.linkType > 0 ? View.VISIBLE : View.INVISIBLE);
            // The image is loaded as a file rather than a bitmap, so BitmapFactory decodes it here
            // and setNinePatchBackground can read its chunk. The result arrives asynchronously.
            Glide.with(itemView.getContext()).asFile().load(data.backgroundImg).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(resource);
                        //将文件流转化为bitmap
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        //设置bitmap背景
                        setNinePatchBackground(itemView.getContext(), tipsLayout, bitmap);
                        fis.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            // Cursors are optional; without them the plain data.text stays shown.
            if (data.cursors != null) {
                String text = data.text;
                List<Integer> indexList = new ArrayList<>();
                for (CustomCursorData cursorData : data.cursors) {
                    if (cursorData.key != null && cursorData.value != null) {
                        // shiftStarts receives the starts of earlier cursors before this one is
                        // appended. The start itself is read from the text before this cursor's
                        // replacement, so each cursor gets exactly one entry, or -1 when its key
                        // or value is null.
                        CustomMsgLinkUtil.shiftStarts(indexList, text, cursorData.key, cursorData.value);
                        int index = text.indexOf(cursorData.key);
                        text = text.replace(cursorData.key, cursorData.value);
                        indexList.add(index);
                    } else {
                        indexList.add(-1);
                    }
                }
                SpannableString spannableString = new SpannableString(text);
                FaceManager.handlerEmojiText(spannableString);
                int size = data.cursors.size();
                for (int i = 0; i < size; i++) {
                    CustomCursorData cursorData = data.cursors.get(i);
                    int start = indexList.get(i);
                    // Example: text "Win {g}!" with key "{g}" and value "gold" becomes "Win
                    // gold!", with start 4 and end 8. A missing key (-1) or an empty value fails
                    // the check below.
                    int end = cursorData.value == null ? start : start + cursorData.value.length();
                    if (start >= 0 && end >= 0 && end > start) {
                        spannableString.setSpan(new GiftSendManager(
                                                        Color.parseColor(TextUtils.isEmpty(cursorData.textColor) ?
                                                                                 "#4872FF" : cursorData.textColor),
                                                        Color.parseColor(TextUtils.isEmpty(cursorData.textColor) ?
                                                                                 "#4872FF" : cursorData.textColor),
                                                        Color.parseColor("#00000000"), Color.parseColor("#00000000")) {
                            // Span taps do nothing here; the span only colors the value.
                            @Override
                            public void onSpanClick(View view) {}
                        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                tipsText.setText(spannableString);
                tipsText.setNeedForceEventToParent(true);
                tipsText.applyMovementMethod();
            }
            // The listener is set even without cursors, so any non-empty reward text makes the row
            // clickable. The lambda captures this bind's data.
            itemView.setOnClickListener(v -> onRewardClick(data, v));
        }
    }

    @SensorsDataInstrumented
    private void onRewardClick(CustomMsgTipsRewardData data, View view) {
        // linkType 1 passes link and linkParam to the scheme dispatcher. An empty link does
        // nothing, but the method still falls through to the tracking call.
        if (data.linkType == 1) {
            if (!TextUtils.isEmpty(data.link)) {
                SchemeDispatcher.dispatch(tipsText.getContext(), data.link, data.linkParam, "messageTips");
            }
        } else if (data.linkType == 2) {
            if (TextUtils.isEmpty(data.link)) {
                // The click is tracked before the early return, so each exit path records it
                // exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            String url = data.link;
            // For app-host links with an unset token placeholder, the current login token is
            // substituted. Then the version is appended: a link with no query gets "?version="
            // plus the version name, one with a query gets "&version=".
            if (url.contains("accessToken=null") && ApiConfig.isAppHost(url)) {
                url = url.replace("accessToken=null",
                                  "accessToken=" + LoginUserService.getInstance().getToken());
            }
            if (url.contains("?")) {
                url += "&version=";
            } else {
                url += "?version=";
            }
            url += AppVersionUtils.getVersionName(tipsText.getContext());
            RouteNavigator.openWebUrl(tipsText.getContext(), url, "");
        } else if (data.linkType == 4) {
            if (TextUtils.isEmpty(data.link)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            String url = data.link;
            if (url.contains("accessToken=null") && ApiConfig.isAppHost(url)) {
                url = url.replace("accessToken=null",
                                  "accessToken=" + LoginUserService.getInstance().getToken());
            }
            if (url.contains("?")) {
                url += "&version=";
            } else {
                url += "?version=";
            }
            url += AppVersionUtils.getVersionName(tipsText.getContext());
            // The cast requires the item view's context to be an Activity.
            new WebPopup((Activity) itemView.getContext(), url, null).showPopupWindow();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //设置背景
    public void setNinePatchBackground(Context context, View view, Bitmap bitmap) {
        // A null bitmap, such as one from a failed decode, leaves the background unchanged.
        if (bitmap == null) {
            return;
        }
        // getNinePatchChunk returns null for an ordinary image, and isNinePatchChunk rejects it,
        // so plain images leave the background unchanged.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(chunk)) {
            //重点是这个方法
            NinePatchDrawable drawable =
                    new NinePatchDrawable(context.getResources(), bitmap, chunk, NinePatchChunk.deserialize(chunk).mPaddings,
                                          null);
            // The drawable carries the padding decoded from the chunk, so setting it as the
            // background also applies those insets to the view.
            view.setBackground(drawable);
        }
    }
}
