/*
 * Builds the more-options popup for a user's details page. It decides which actions to show and
 * how each is labeled from the viewed user's bean, the logged-in user and the flags passed in.
 * Every action text is wired through createDismissingClickListener, so one caller listener
 * receives the tapped view, tells the actions apart by it, and the popup then closes.
 * Recommendation wording can be set after construction through setRecommendState.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.user.R;

import razerdp.basepopup.BasePopupWindow;

public class MoreInfoDialog extends BasePopupWindow {
    public TextView muteText;
    public TextView hidingText;
    public TextView followText;
    public TextView videoCallFreeText;
    public TextView reportText;
    public TextView recommendText;
    public TextView pullBlackText;
    public Integer recommendState;
    public View followView;
    public View videoCallFreeView;
    public View recommendView;
    public View muteView;
    public View reportView;
    public View remarkView;

    public TextView noRecommendText;
    public View noRecommendView;

    public MoreInfoDialog(Context context, boolean showM, boolean isFreeVideoCall, UserDetailsInfoBean bean, View.OnClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_user_more_info));

        muteText = findViewById(R.id.tv_mute);
        hidingText = findViewById(R.id.tv_hiding);
        followText = findViewById(R.id.tv_follow);
        videoCallFreeText = findViewById(R.id.tv_video_call_free);
        reportText = findViewById(R.id.tv_report);
        recommendText = findViewById(R.id.tv_recommend);
        pullBlackText = findViewById(R.id.tv_pull_black);
        followView = findViewById(R.id.view_follow);
        videoCallFreeView = findViewById(R.id.view_video_call_free);
        recommendView = findViewById(R.id.view_recommend);
        muteView = findViewById(R.id.view_mute);
        reportView = findViewById(R.id.view_report);
        remarkView = findViewById(R.id.tv_remark);
        noRecommendText = findViewById(R.id.tv_no_recommend);
        noRecommendView = findViewById(R.id.view_no_recommend);
        // Each item passes its own view, so the shared listener can switch on that view's id.
        followText.setOnClickListener(createDismissingClickListener(followText, listener));
        videoCallFreeText.setOnClickListener(createDismissingClickListener(videoCallFreeText, listener));
        reportText.setOnClickListener(createDismissingClickListener(reportText, listener));
        recommendText.setOnClickListener(createDismissingClickListener(recommendText, listener));
        pullBlackText.setOnClickListener(createDismissingClickListener(pullBlackText, listener));
        remarkView.setOnClickListener(createDismissingClickListener(remarkView, listener));
        hidingText.setOnClickListener(createDismissingClickListener(hidingText, listener));
        noRecommendText.setOnClickListener(createDismissingClickListener(noRecommendText, listener));
        // The no-recommend entry and its divider view show only when the logged-in user is not
        // male.
        if(LoginUserService.getInstance().isMale()){
            noRecommendText.setVisibility(View.GONE);
            noRecommendView.setVisibility(View.GONE);
        }else{
            noRecommendText.setVisibility(View.VISIBLE);
            noRecommendView.setVisibility(View.VISIBLE);
        }



        //如果当前登录用户是男性，详情用户中的视频免费通话设置为不可见状态
        if (LoginUserService.getInstance().isMale()) {
            videoCallFreeText.setVisibility(View.GONE);
            videoCallFreeView.setVisibility(View.GONE);
        } else {
            if(bean.isFreeVideo()){
                videoCallFreeText.setVisibility(View.GONE);
            }else{
                videoCallFreeText.setVisibility(View.GONE);
            }
            videoCallFreeView.setVisibility(View.GONE);
        }
        videoCallFreeText.setText(isFreeVideoCall ? R.string.cancel_free_video_call : R.string.open_free_video_call);

        // A follow status of 2 shows the cancel-follow label; any other value shows follow.
        if (bean.getIs_follows() == 2) {
            followText.setText(context.getString(R.string.chat_user_more_cancel_follow));
        } else {
            followText.setText(context.getString(R.string.follow));
        }
        // A hiding status of 1 offers cancel-hiding; every other value offers hiding.
        hidingText.setText(bean.getHidingStatus() == 1 ? R.string.cancel_hiding : R.string.hiding);

        // On the logged-in user's own profile, following and blocking are hidden; the bean's id
        // must be non-null for equals to be called.
        if (bean.getId().equals(LoginUserService.getInstance().getId())) {
            followText.setVisibility(View.GONE);
            pullBlackText.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
        } else {
            followText.setVisibility(View.VISIBLE);
            pullBlackText.setVisibility(View.VISIBLE);
            followView.setVisibility(View.VISIBLE);
        }

        // Mute is only ever made visible here, never hidden, so its default visibility comes from
        // the layout, and its click handler is attached only in the branches that show it.
        if (bean.isCanBanned()) {
            muteText.setVisibility(View.VISIBLE);
            muteView.setVisibility(View.VISIBLE);
            muteText.setOnClickListener(createDismissingClickListener(muteText, listener));
        } else if (bean.getGroup_info() != null && TextUtils.equals(bean.getGroup_info().getOwner_Account(), LoginUserService.getInstance().getId()) || showM) {
            muteText.setVisibility(View.VISIBLE);
            muteView.setVisibility(View.VISIBLE);
            muteText.setOnClickListener(createDismissingClickListener(muteText, listener));
        }

        // An isBlack value of 1 shows the unblock label; anything else shows the block label.
        pullBlackText.setText(context.getString(bean.getIsBlack() == 1 ? R.string.chat_user_more_black_user_cancel : R.string.chat_user_more_black_user));
    }

    /**
     * Stores the state and relabels the no-recommend item: null, 1 or 2 give the second text,
     * while any other value, such as 0 or 3, gives the first. If the view is null, it returns
     * early with the state stored but no text changed.
     */
    public void setRecommendState(Integer recommendState) {
        this.recommendState = recommendState;
        if(noRecommendText == null){
            return;
        }
        if (recommendState != null && 2 != recommendState && 1 != recommendState) {
            noRecommendText.setText("恢复推荐他");
        }else{
            noRecommendText.setText("不再推荐他");
        }
    }

    /**
     * The returned listener captures the given view, forwards it to the listener when one is
     * supplied, and then dismisses the popup.
     */
    public SingleClickListener createDismissingClickListener(View view, View.OnClickListener listener) {
        return new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (listener != null) {
                    listener.onClick(view);
                }
                dismiss();
            }
        };
    }
}
