/*
 * Renders a tip line in the chat list. bindMessage first shows the message's extra text. It then
 * either rewrites that text into a revoke notice naming who revoked, or, when the extra data is
 * link text, builds a SpannableString. In that string each cursor key is replaced by its value,
 * and the value becomes a colored clickable span. Span taps are routed by cursor type to a scheme
 * dispatcher, an in-app web page or a web popup.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import lib.app.base.utils.AppVersionUtils;
import app.common.util.AppContextHolder;
import app.conversation.im.base.common.widget.text.span.GiftSendManager;
import lib.im.chat.support.core.util.ImLogger;
import lib.im.kit.core.base.utils.NameFormatUtils;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.jsbridge.SchemeDispatcher;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvadex.live.R;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.qumui.QMUISpanTouchFixTextView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 提示消息展示类
 */
public class V2MessageTipsHolder extends V2MessageBaseHolder {

    public QMUISpanTouchFixTextView tipsText;

    public V2MessageTipsHolder(@NonNull View itemView) {
        super(itemView);
        tipsText = itemView.findViewById(R.id.tvTips);
    }

    @Override
    public void bindMessage(MessageInfo msgInfo, int position) {
        if (msgInfo.getExtra() != null) {
            // Plain text is set first, so a message with no link data still shows its extra
            // string.
            tipsText.setText(msgInfo.getExtra().toString());
        }
        // 撤回的消息
        if (msgInfo.getStatus() == 65539) {
            // Picks the actor: the "you" string for self, the sender's formatted nickname in a
            // group, otherwise the "other" string.
            String edit = "";
            if (msgInfo.isSelf()) {
                edit = AppContextHolder.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.you);
            } else if (msgInfo.isGroup()) {
                edit = NameFormatUtils.format(msgInfo.getTimMessage().getNickName());
            } else {
                edit = AppContextHolder.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.other);
            }
            String revokeTip = MessageFormat.format(AppContextHolder.getAppContext().getString(R.string.msg_revoke), edit);
            // The formatted tip is written back into the message's extra, so later reads of extra
            // return the revoke text; it is then rendered as HTML. Returning here skips any link
            // data.
            msgInfo.setExtra(revokeTip);
            tipsText.setText(Html.fromHtml(msgInfo.getExtra().toString()));
            return;
        }
        if (msgInfo.getExtraData() == null) {
            return;
        }
        if (msgInfo.getExtraData() instanceof CustomMsgLinkTextData) {
            CustomMsgLinkTextData data = (CustomMsgLinkTextData) msgInfo.getExtraData();
            // Empty text or a null cursor list leaves the plain extra text shown.
            if (TextUtils.isEmpty(data.text) || data.cursor == null) {
                return;
            }
            String text = data.text;
            // indexList holds one start per cursor, in cursor order, so the second loop can pair
            // them by position. Cursors missing a key or value get -1 and are skipped later.
            List<Integer> indexList = new ArrayList<>();
            for (CustomCursorData cursorData : data.cursor) {
                if (cursorData.key != null && cursorData.value != null) {
                    // The start is read from the text before this cursor's replacement, and
                    // shiftStarts receives the earlier starts before this one is appended.
                    // Example: text "Send {a} now", key "{a}", value "Bob" gives start 5 and text
                    // "Send Bob now". replace swaps every occurrence of the key, but only the
                    // first start is recorded.
                    int index = text.indexOf(cursorData.key);
                    CustomMsgLinkUtil.shiftStarts(indexList, text, cursorData.key, cursorData.value);
                    text = text.replace(cursorData.key, cursorData.value);
                    indexList.add(index);
                } else {
                    indexList.add(-1);
                }
            }
            SpannableString spannableString = new SpannableString(text);
            // Emoji handling runs on the final text, after all replacements, which is the string
            // the recorded starts refer to.
            FaceManager.handlerEmojiText(spannableString);
            int size = data.cursor.size();
            for (int i = 0; i < size; i++) {
                CustomCursorData cursorData = data.cursor.get(i);
                int start = indexList.get(i);
                // Continuing the example, end is 5 + 3 = 8. A key that is not found gives start
                // -1, and an empty value gives end equal to start; both fail the check and get no
                // span.
                int end = cursorData.value == null ? start : start + cursorData.value.length();
                if (start >= 0 && end >= 0 && end > start) {
                    // The span color is the cursor's textColor, or a default blue when that is
                    // empty; the last two colors are fully transparent. Color.parseColor throws on
                    // a malformed textColor.
                    spannableString.setSpan(new GiftSendManager(
                                                    Color.parseColor(TextUtils.isEmpty(cursorData.textColor) ?
                                                                             "#4872FF" : cursorData.textColor),
                                                    Color.parseColor(TextUtils.isEmpty(cursorData.textColor) ?
                                                                             "#4872FF" : cursorData.textColor),
                                                    Color.parseColor("#00000000"), Color.parseColor("#00000000")) {
                        @Override
                        public void onSpanClick(View view) {
                            ImLogger.d("CustomMsgLinkUtils  ---------",
                                       "\nlink: " + cursorData.link + "\nkey: " + cursorData.key +
                                               "\nvalue: " + cursorData.value + "\ndata: " + cursorData.data);
                            // Type 1 needs both link and data. Types other than 1, 2 and 4 only
                            // log.
                            if (cursorData.type == 1) {
                                if (TextUtils.isEmpty(cursorData.link) || TextUtils.isEmpty(cursorData.data)) {
                                    return;
                                }
                                SchemeDispatcher.dispatch(tipsText.getContext(), cursorData.link, cursorData.data,
                                                          "messageTips");
                            } else if (cursorData.type == 2) {
                                if (TextUtils.isEmpty(cursorData.link)) {
                                    return;
                                }
                                String url = cursorData.link;
                                // For app-host links that carry an unset token placeholder, the
                                // current login token is substituted. A version parameter is then
                                // appended with "?" or "&", depending on whether a query already
                                // exists.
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
                            } else if (cursorData.type == 4) {
                                if (TextUtils.isEmpty(cursorData.link)) {
                                    return;
                                }
                                String url = cursorData.link;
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
                        }
                    }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tipsText.setText(spannableString);
            // These QMUISpanTouchFixTextView calls come after setText, so they configure touch
            // handling for the spanned text now in place.
            tipsText.setNeedForceEventToParent(true);
            tipsText.applyMovementMethod();
        }
    }
}
