/*
 * Renders a question-and-answer card message with three parts: the question title, one inflated
 * row per answer option with up to two avatar images, and a source line whose highlighted fragment
 * is clickable. bindData casts the message's extra data to the Q&A payload and rebuilds the answer
 * rows from scratch on every bind. It then picks one of two source descriptions, depending on
 * whether the logged-in user matches the payload's accord ID. A click on the highlighted fragment
 * reaches the shared item listener as a cursor of type 2.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgQAData;
import app.framework.core.image.loader.ImageLoader2;
public class MessageCustomQAHolder extends MessageEmptyHolder {

    public TextView questionTv;
    public TextView resourceTv;
    public LinearLayout answersLayout;
    public LayoutInflater inflater;

    public MessageCustomQAHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        questionTv = itemView.findViewById(R.id.tvQuestion);
        answersLayout = itemView.findViewById(R.id.layoutAnswers);
        resourceTv = itemView.findViewById(R.id.tvResource);
        // The inflater is kept from the item's context so bindData can inflate answer rows without
        // looking it up on each bind.
        inflater = LayoutInflater.from(itemView.getContext());
    }

    @Override
    public void bindData(MessageInfo msg, int position) {
        super.bindData(msg, position);
        // Without extra data, the views keep whatever the previous bind left in them.
        if (msg.getExtraData() == null) {
            return;
        }
        CustomMsgQAData dataHolder = (CustomMsgQAData) msg.getExtraData();

        //问题
        questionTv.setText(dataHolder.getTitle());
        //答案
        answersLayout.removeAllViews();

        for (CustomMsgQAData.AnswerOptionsDTO answerItem : dataHolder.getAnswerOptions()) {
            // Inflated with no parent, so the row root's layout attributes are dropped and addView
            // gives it the LinearLayout's default params.
            View itemView = inflater.inflate(R.layout.layout_msg_qa_answer_item, null);
            TextView tvAnswer = itemView.findViewById(R.id.tvAnswer);
            ImageView ivAvatarOne = itemView.findViewById(R.id.ivAvatarOne);
            ImageView ivAvatarTwo = itemView.findViewById(R.id.ivAvatarTwo);
            answersLayout.addView(itemView);
            //创建答案Item
            tvAnswer.setText(answerItem.getOptions());
            //创建头像
            if (answerItem.getUrl() != null && answerItem.getUrl().size() != 0) {
                ImageLoader2.load(ivAvatarOne, answerItem.getUrl().get(0), DensityUtils.dpToPx(4.0F));
                if (answerItem.getUrl().size() >= 2) {
                    ImageLoader2.load(ivAvatarTwo, answerItem.getUrl().get(1), DensityUtils.dpToPx(4.0F));
                }
            }
        }

        //线索
        CustomMsgQAData.TopicFromDTO threadFrom;
        // The user whose ID matches the accord ID sees the accord description; everyone else sees
        // the passive one. The login user comes from the IM SDK.
        if (dataHolder.getAccordID().equals(V2TIMManager.getInstance().getLoginUser())) {
            threadFrom = dataHolder.getAccordTopicFrom();
        } else {
            threadFrom = dataHolder.getPassiveTopicFrom();
        }
        SpannableString spannableString = new SpannableString(threadFrom.getDesc());

        String changeText = threadFrom.getChangeColorText();
        String textColor = threadFrom.getTextColor();
        if (!TextUtils.isEmpty(changeText) && !TextUtils.isEmpty(threadFrom.getDesc()) && threadFrom.getDesc().contains(changeText)) {
            // Only the first occurrence is made clickable; for a description "tap here now" with
            // changeText "here", start is 4 and end is 8.
            int start = threadFrom.getDesc().indexOf(changeText);
            int end = start + changeText.length();
            ClickableSpan clickSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    if (!TextUtils.isEmpty(textColor)) {
                        ds.setColor(Color.parseColor(textColor));
                    }
                }

                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    if (itemListener != null) {
                        CustomCursorData cursorData = new CustomCursorData();
                        cursorData.type = 2;
                        // The link is the base link followed by "?lookUserId=" and the ID; for
                        // example, base L with lookUserId 7 gives "L?lookUserId=7".
                        cursorData.link = threadFrom.getLinkData().getLink() + "?lookUserId=" + threadFrom.getLinkData().getData().getLookUserId();
                        itemListener.onCursorClick(msg, cursorData);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            spannableString.setSpan(clickSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        resourceTv.setText(spannableString);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the fragment
        // is coloured but does nothing.
        resourceTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_qa;
    }
}
