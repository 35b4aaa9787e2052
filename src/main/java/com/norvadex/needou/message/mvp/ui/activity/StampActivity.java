/*
 * Shows a short-lived stamp popup. The routed Stamp fills the two avatars, the tip text, the seal
 * name, title, logo and background. The avatars then slide in from opposite sides, and the screen
 * finishes itself three seconds after setup. initData runs initView before startStampAnimation, so
 * the animators target views that are already bound. On each resume both message notice banners
 * are hidden. Callback results and attach or detach calls go to CallActivityHelper.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.MessageNoticeManager;
import app.chat.linkhandler.FilteredMessageNoticeManager;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.bean.Stamp;
import com.norvadex.needou.message.R;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

/**
 * Route path for this popup; its only argument arrives as the "stamp" extra that the matching
 * injector reads.
 */
@Route(path = "/message/stamp")
public class StampActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * Set by the injector before initData runs. If it is null, initView skips all content binding
     * but still schedules the timed finish.
     */
    @Autowired(name = "stamp")
    public Stamp stamp;

    public ImageView fromAvatarView;
    public ImageView toAvatarView;
    public TextView takeoverTipsView;
    public ConstraintLayout stampLayout;
    public TextView nickNameView;
    public TextView senderTipsView;
    public ImageView stampLogoView;
    public TextView sealNameView;

    @Override
    public void onResult(int i, Object o) {
        // Forwards each callback code and payload to CallActivityHelper unchanged.
        CallActivityHelper.handleEvent(this, i, o);
    }
    
    @Override
    public String getResString(int resId) { return super.getResString(resId); }
    
    @Override
    public void showToast(@NonNull String message) { super.showToast(message); }
    
    @Override
    public void showTipDialog(boolean message) { super.showTipDialog(message); }
    
    public void onAttach() {   
        CallActivityHelper.attach(this);
    }
    
    public void onDetach() {
        CallActivityHelper.detach(this);
    }
    
    @Override
    public void closeActivity() { ActivityNavigator.navigateBack(this); }
    
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message Dagger component with this screen as its view, so the
        // MessagePresenter and other dependencies are injected into it.
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
    @Override
    public int getLayoutResId(@Nullable Bundle arg0) {
        // Every id that initView looks up must exist in this layout, or the casts and later calls
        // fail.
        return R.layout.popup_stamp;
    }
    @Override
    public void initData(@Nullable Bundle arg0) {
        // The view fields must be assigned before startStampAnimation uses them as animator
        // targets.
        initView();
        startStampAnimation();
    }
    
    /**
     * Start stamp animation
     */
    public final void startStampAnimation(){
        // The keyframes are -300px, then ScreenUtils.dp2px(this,60), then 0. The sender avatar
        // enters from the left, passes its resting spot, and settles back at its layout position
        // over 1000 ms at constant speed.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(fromAvatarView, "translationX", -300, ScreenUtils.dp2px(this,60),0);
        oa1.setDuration(1000);
        oa1.setInterpolator(new LinearInterpolator());
        oa1.start();
        // This mirrors the first animator with opposite signs: the receiver avatar starts at
        // +300px, swings to the negative offset, and ends at 0, so the two avatars meet in the
        // middle.
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(toAvatarView, "translationX", 300, - ScreenUtils.dp2px(this,60),0);
        oa2.setDuration(1000);
        oa2.setInterpolator(new LinearInterpolator());
        oa2.start();
    }

    public final void initView() {
        fromAvatarView = (ImageView)this.findViewById(R.id.iv_from_head);
        toAvatarView = (ImageView) this.findViewById(R.id.iv_to_head);
        takeoverTipsView = (TextView) this.findViewById(R.id.tv_takeover_tips);
        stampLayout = (ConstraintLayout) this.findViewById(R.id.ll_stamp);
        nickNameView = (TextView) this.findViewById(R.id.tv_nick_name);
        senderTipsView = (TextView) this.findViewById(R.id.tv_sender_tips);
        stampLogoView = (ImageView) this.findViewById(R.id.iv_stamp_logo);
        sealNameView = (TextView) this.findViewById(R.id.tv_seal_name);

        // Without a stamp, the views keep their layout defaults and only the finish timer below is
        // set.
        if (stamp != null){
            // ic_default_conner is shown while loading and on failure. The image is centre-cropped
            // and then given 18dp rounded corners.
            Glide.with(fromAvatarView.getContext())
                    .load(stamp.getFromAvatar())
                    .error(R.drawable.ic_default_conner)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_conner).transform(new CenterCrop(), new RoundedCorners((int) (ScreenUtils.dp2px(this,18)))))
                    .into(fromAvatarView);
            Glide.with(toAvatarView.getContext())
                    .load(stamp.getToAvatar())
                    .error(R.drawable.ic_default_conner)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_conner).transform(new CenterCrop(), new RoundedCorners((int) (ScreenUtils.dp2px(this,18)))))
                    .into(toAvatarView);
            
            // TextUtils.equals treats two nulls as equal, so a missing login id and a missing
            // sender id still count as the viewer being the sender.
            String currentUserId = LoginUserService.getInstance().getId();
            String fromUserId = stamp.getUserSeal().getFromUserId();
            // The stamp content goes into the sender tip when the viewer sent the stamp, and into
            // the takeover tip otherwise. INVISIBLE rather than GONE keeps the hidden view's
            // space, so the layout does not move.
            if (TextUtils.equals(currentUserId, fromUserId)){
                takeoverTipsView.setVisibility(View.INVISIBLE);
                senderTipsView.setVisibility(View.VISIBLE);
                senderTipsView.setText(stamp.getContent());

            }else {
                takeoverTipsView.setVisibility(View.VISIBLE);
                senderTipsView.setVisibility(View.INVISIBLE);
                takeoverTipsView.setText(stamp.getContent());
            }
            sealNameView.setText(stamp.getUserSeal().getSealName());
            nickNameView.setText(stamp.getUserSeal().getTitle());
            String textColor = stamp.getUserSeal().getTextColor();
            // Null or empty falls back to white. Any other value must be a form Color.parseColor
            // accepts, such as "#RRGGBB", or the call throws IllegalArgumentException.
            if (TextUtils.isEmpty(textColor)){
                textColor = "#FFFFFF";
            }
            sealNameView.setTextColor(Color.parseColor(textColor));
            
            Glide.with(stampLogoView).load(stamp.getUserSeal().getLogo()).centerCrop().into(stampLogoView);
            // The image is loaded into a custom target, so it becomes the seal name's background
            // instead of an ImageView's content. Its corners are rounded by 8dp through
            // QMUIDisplayHelper.
            Glide.with(sealNameView).asDrawable()
                    .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(QMUIDisplayHelper.dpToPx(8))))
                    .load(stamp.getUserSeal().getBgImg())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            sealNameView.setBackground(drawable);
                        }
                    });
        }
        // Posted on the avatar view's queue whether or not a stamp was bound. It fires 3000 ms
        // later, after the 1000 ms slide has ended.
        fromAvatarView.postDelayed(this::finishActivity,3000);
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every resume, so a message banner never covers the popup.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }
}
