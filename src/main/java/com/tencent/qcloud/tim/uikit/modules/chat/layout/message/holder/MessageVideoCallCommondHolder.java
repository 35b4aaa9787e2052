/*
 * Renders the result card of a video-call rating inside the chat list. setDataToView calls the
 * parent binding first, then reads a VideoCallCommondBean from the message's extra data. The score
 * picks the icon, colour and wording, and the wording also depends on whether the logged-in user
 * is male. addAppraiseTags rebuilds the row of rating tags on every bind. An optional link-bearing
 * system tip, with its divider, is shown or hidden last. The view references are filled once in
 * initViews and reused on each bind.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.core.util.text.DebugPrinter;
import app.media.api.util.DensityUtil;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VideoCallCommondBean;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.qumui.QMUISpanTouchFixTextView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;

import java.util.List;

public class MessageVideoCallCommondHolder extends MessageEmptyHolder {
    public ImageView satisfyIcon;
    public TextView descText;
    public FlexboxLayout appraiseLayout;

    public View dividerLine;
    public QMUISpanTouchFixTextView systemTipsText;


    /**
     * Tag spacing in pixels, converted from dp once when each holder is created: 14dp and 6dp of
     * inner padding, and 4dp and 5dp of outer margin. Every bind reuses these values instead of
     * converting again.
     */
    public int tagPaddingHorizontal = DensityUtil.dp2px(BaseApplication.application, 14.0F);
    public int tagPaddingVertical = DensityUtil.dp2px(BaseApplication.application, 6.0F);
    public int tagMarginHorizontal = DensityUtil.dp2px(BaseApplication.application, 4.0F);
    public int tagMarginVertical = DensityUtil.dp2px(BaseApplication.application, 5.0F);

    public MessageVideoCallCommondHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void initViews() {
        // These ids must exist in the layout returned by getContentLayoutId. If an id is missing,
        // the field stays null and the first bind fails.
        satisfyIcon = itemView.findViewById(R.id.iv_good_icon);
        descText = itemView.findViewById(R.id.tv_good_desc);
        appraiseLayout = itemView.findViewById(R.id.fl_box);

        dividerLine = itemView.findViewById(R.id.view_line);
        systemTipsText = itemView.findViewById(R.id.tv_sys_tips);

    }

    /**
     * Turns each string into a padded, pill-backed TextView inside the given flexbox, which wraps
     * the tags onto as many lines as needed. A list of three strings produces exactly three child
     * views, in list order.
     */
    public final void addAppraiseTags(List<String> appraises, FlexboxLayout layout) {
        // Clearing comes before the null/empty check. A recycled holder whose new message has no
        // appraisals therefore shows no tags, not the previous message's tags.
        layout.removeAllViews();
        if (appraises == null || appraises.size() <= 0) {
            return;
        }

        for (int i = 0; i < appraises.size(); i++) {
            TextView appraiseText = new TextView(layout.getContext());
            // Each tag needs its own LayoutParams instance, because margins are set per view.
            // WRAP_CONTENT lets the flexbox size each pill to its text.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            appraiseText.setPadding(tagPaddingHorizontal, tagPaddingVertical, tagPaddingHorizontal, tagPaddingVertical);
            params.setMargins(tagMarginHorizontal, tagMarginVertical, tagMarginHorizontal, tagMarginVertical);
            appraiseText.setLayoutParams(params);
            String appraiseStr = appraises.get(i);
            appraiseText.setText(DebugPrinter.format(appraiseStr));
            appraiseText.setBackgroundResource(R.drawable.bg_stoke_cl8_r100);
            appraiseText.setTextColor(Color.parseColor("#333333"));
            layout.addView(appraiseText);
        }

    }


    @Override
    public void setDataToView(MessageInfo messageInfo, int position) {
        super.setDataToView(messageInfo, position);
        // The card draws its own background, so the bubble background that the parent binding put
        // on chatLayout is removed.
        chatLayout.setBackground(null);

        // With no extra data the method returns here. The icon, text, tags and tip keep whatever
        // the previous bind left in them.
        if (messageInfo.getExtraData() == null) {
            return;
        }

        // The cast assumes that the extra data of this message type is always a
        // VideoCallCommondBean.
        VideoCallCommondBean callCommondBean = (VideoCallCommondBean) messageInfo.getExtraData();
        if (callCommondBean != null) {
            // Only a strictly positive score counts as satisfied. A score of 0 or below takes the
            // unsatisfied branch, which uses the red #FF6E61 text. A score of 1 takes this branch,
            // which uses the gold #F7B500 text.
            if (callCommondBean.getScore() > 0) {
                satisfyIcon.setImageResource(R.drawable.ic_satisfy_select);

                // Male users are the ones who submitted the rating, so they are thanked for it.
                // Other users are told how the other party rated the call.
                if (LoginUserService.getInstance().isMale()) {
                    descText.setText("太棒了！感谢你的评价，你的评价很重要");
                } else {
                    descText.setText("太棒了！对方表示对本次视频通话满意");
                }
                descText.setTextColor(Color.parseColor("#F7B500"));
            } else {
                satisfyIcon.setImageResource(R.drawable.ic_no_satisfy_select);

                // In the unsatisfied case, male users are told that the feedback will be checked.
                // Other users are told that the other party was not satisfied.
                if (LoginUserService.getInstance().isMale()) {
                    descText.setText("评价成功！感谢您的反馈，平台系统将会尽快核实");
                } else {
                    descText.setText("很遗憾，对方表示对本次视频通话不满意");
                }
                descText.setTextColor(Color.parseColor("#FF6E61"));
            }

            // Runs on every bind, even when getAppraises returns null, so that stale tags are
            // always cleared.
            addAppraiseTags(callCommondBean.getAppraises(), appraiseLayout);


            // The tip is shown only when the text object exists and its text is non-empty.
            // Otherwise the tip and the divider above it are both hidden, so no empty strip
            // appears.
            if (callCommondBean.getText() != null && !TextUtils.isEmpty(callCommondBean.getText().text)) {

                SpannableString spannableString = CustomMsgLinkUtil.getLinkBodyText(messageInfo, callCommondBean.getText(), itemListener);
                systemTipsText.setText(spannableString);
                // Forwarding touch events to the parent keeps taps outside the link spans reaching
                // the item. applyMovementMethod makes the spans clickable.
                systemTipsText.setNeedForceEventToParent(true);
                systemTipsText.applyMovementMethod();
                systemTipsText.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                systemTipsText.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public int getContentLayoutId() {
        // The content layout inflated for this message type. It must contain every view id looked
        // up in initViews.
        return R.layout.message_adapter_content_video_call_commond;
    }
}
