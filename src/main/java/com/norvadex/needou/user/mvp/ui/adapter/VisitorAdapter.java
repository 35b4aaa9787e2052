/*
 * Binds the rows of a visitor-history list, where each VisitorBean is either a tips row (type 2)
 * or a visitor row. For a visitor row, the visitor's sex chooses which badges show: sex 1 gets
 * noble medal, level, VIP mark and time, and any other value gets city, verification, age,
 * distance and date. need_vague then chooses between a clear avatar and nickname with profile
 * navigation, or a blurred one. The heartbeat button reports clicks to the listener set through
 * setOnChildClickListener, and update feeds pages of data in.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import app.media.api.ScreenUtils;
import app.db.dao.UserClipDao;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;

import android.graphics.BlurMaskFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.VisitorData;
import com.norvadex.needou.user.di.module.entity.VisitorData.VisitorBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

/**
 * @desc : 来访记录适配器
 */
public class VisitorAdapter extends BaseQuickAdapter<VisitorData.VisitorBean, BaseViewHolder> {

    /**
     * May stay null; heartbeat clicks are then dropped silently.
     */
    public OnChildClickListener mOnChildClickListener;

    public VisitorAdapter() {
        super(R.layout.item_visitor);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, final VisitorBean bean) {
        // Type 2 shows the tips include and hides the normal content block, so none of the visitor
        // fields below are bound for it.
        if (bean.getType() == 2) {
            holder.setGone(R.id.include_tips, false)
                    .setGone(R.id.cl_content, true);
            holder.setText(R.id.tv_more_hint, bean.getTips());
            holder.setGone(R.id.tv_open_tips, true);
            bean.getTips().equals(getContext().getString(R.string.more_visitor));
        } else {
            TextView tvNickname = holder.getView(R.id.tv_nickname);
            String time = "";
            try {
                // Drops the first five characters of created_at, so a ten-character value keeps
                // its last five; a null or shorter value throws, the exception is caught, and time
                // stays empty, which later hides tv_time or tv_date.
                time = bean.getCreated_at().substring(5);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            holder.setGone(R.id.include_tips, true)
                    .setGone(R.id.cl_content, false);
            // Sex 1 hides the location and age group, which only the other branch fills.
            if (bean.getSex() == 1) {
                holder.setGone(R.id.tv_city, true)
                        .setGone(R.id.iv_auth_icon, true)
                        .setGone(R.id.tv_distance, true)
                        .setGone(R.id.tv_old, true)
                        .setGone(R.id.tv_date, true);
                // 贵族标签
                if (bean.getAdornment() != null && !TextUtils.isEmpty(bean.getAdornment().getNobleMedalUrl())) {
                    // The medal shows only when adornment exists and carries a non-empty URL;
                    // otherwise it is hidden so a recycled row loses an old medal.
                    holder.setGone(R.id.iv_noble, false);
                    GlideUtil.load((ImageView) holder.getView(R.id.iv_noble), bean.getAdornment().getNobleMedalUrl());
                } else {
                    holder.setGone(R.id.iv_noble, true);
                }
                // 土豪等级
                if (bean.getTuhaov() > 0) {
                    // A positive tuhaov such as 3 shows "LV3"; zero or below hides the view.
                    holder.setGone(R.id.tv_level, false)
                            .setText(R.id.tv_level, "LV" + bean.getTuhaov());
                } else {
                    holder.setGone(R.id.tv_level, true);
                }
                // vip标识
                holder.setGone(R.id.iv_vip_icon, bean.getIs_vip() != 1)
                        .setGone(R.id.tv_time, TextUtils.isEmpty(time))
                        .setText(R.id.tv_time, time);
            } else {
                // 隐藏标签
                holder.setGone(R.id.iv_noble, true)
                        .setGone(R.id.tv_level, true)
                        .setGone(R.id.iv_vip_icon, true)
                        .setGone(R.id.tv_time, true)
                        // 隐藏心动
                        .setGone(R.id.btn_heartbeat, true)
                        .setGone(R.id.tv_city, TextUtils.isEmpty(bean.getCity()))
                        .setGone(R.id.iv_auth_icon, bean.getReal_verify_status() != 1)
                        .setGone(R.id.tv_old, bean.getOld() <= 0)
                        .setText(R.id.tv_old, MessageFormat.format(getContext().getString(R.string.user_old), bean.getOld()))
                        .setText(R.id.tv_city, MessageFormat.format(getContext().getString(R.string.user_city), bean.getCity()))
                        .setGone(R.id.tv_date, TextUtils.isEmpty(time))
                        .setText(R.id.tv_date, time);
                // Values above 1 are truncated, e.g. 12.7 shows "12km |". Any other positive value
                // shows "<1km |". Zero or negative hides the view.
                if (bean.getDistance() > 1) {
                    // 距离
                    holder.setGone(R.id.tv_distance, false);
                    holder.setText(R.id.tv_distance, (int) bean.getDistance() + "km |");
                } else if (bean.getDistance() > 0) {
                    holder.setGone(R.id.tv_distance, false);
                    holder.setText(R.id.tv_distance, "<1km |");
                } else {
                    holder.setGone(R.id.tv_distance, true);
                }
            }
            // 自己不是男生&&对方sex为1&&头像清晰的情况下，显示心动按钮
            if (!LoginUserService.getInstance().isMale() && bean.getSex() == 1 && bean.getNeed_vague() == 0) {
                // Visibility is set on every bind because holders are reused; the else branch
                // hides it again for rows that fail the condition.
                holder.getView(R.id.btn_heartbeat).setVisibility(View.VISIBLE);
                final Button btnHeartbeat = holder.getView(R.id.btn_heartbeat);
                // Clip state is checked again at click time, so a visitor clipped after binding
                // does not fire the listener twice; the position is read when clicked, not
                // captured at bind.
                btnHeartbeat.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (mOnChildClickListener != null && !bean.isClip() && !UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), bean.getId())) {
                            mOnChildClickListener.onChildClick(btnHeartbeat, bean, holder.getAbsoluteAdapterPosition());
                        }
                    }
                });
                // A visitor counts as already clipped if the bean says so or the DAO holds a
                // record for the logged-in user's id and this visitor's id.
                if (bean.isClip() || UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), bean.getId())) {
                    // 已经心动
                    btnHeartbeat.setBackgroundResource(R.drawable.shape_user_clip_success);
                    btnHeartbeat.setText("√");
                } else {
                    // 未心动
                    btnHeartbeat.setBackgroundResource(R.drawable.shape_user_heartbeat_bg);
                    btnHeartbeat.setText(R.string.heart_beat);
                }
            } else {
                holder.getView(R.id.btn_heartbeat).setVisibility(View.GONE);
            }
            if (bean.getNeed_vague() == 0) {// 清晰正常显示，进入详细卡
                // Corner radius is 15dp converted to pixels for this device.
                GlideUtil.loadRoundImage(bean.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), (int) ScreenUtils.dp2px(holder.itemView.getContext(), 15));
                // Resets the software layer the blurred branch sets, since a reused holder may
                // come from a blurred row.
                tvNickname.setLayerType(View.LAYER_TYPE_NONE, null);
                tvNickname.setText(bean.getNickname());
                // Avatar tap opens the live room when vpRoomId is non-empty, otherwise the
                // profile; a tap elsewhere on the row always opens the profile.
                holder.getView(R.id.iv_avatar).setOnClickListener(v -> onVisitorAvatarTap(bean, v));
                holder.itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        RouteNavigator.openUserInfoSimple(getContext(), bean.getId(), bean.getAvatar(), "", "visitor_history");
                    }
                });
            } else {// 模糊显示
                // Blurred rows load the avatar unrounded, with a placeholder while it loads.
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(holder.getView(R.id.iv_avatar)).load(bean.getAvatar())
                        .placeholder(R.drawable.ic_default_conner);
                requestBuilder.into((ImageView) holder.getView(R.id.iv_avatar));
                // A software layer is needed because a BlurMaskFilter span is not drawn under
                // hardware acceleration.
                tvNickname.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                SpannableString nickname = new SpannableString(bean.getNickname());
                // Blur radius is a third of the text size, so 42px text gets a 14px blur, spread
                // over the whole nickname.
                nickname.setSpan(new MaskFilterSpan(new BlurMaskFilter(tvNickname.getTextSize() / 3, BlurMaskFilter.Blur.NORMAL)),
                        0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNickname.setText(nickname);
                // Blurred rows keep the same avatar navigation as clear ones.
                holder.getView(R.id.iv_avatar).setOnClickListener(v -> onVisitorAvatarClick(bean, v));
                // Clears any row click left from an earlier clear binding of this holder, so a
                // blurred row opens no profile.
                holder.itemView.setOnClickListener(null);
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null turns heartbeat callbacks off.
     */
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener {
        /**
         * Receives the heartbeat button, the row's bean and its absolute adapter position.
         */
        void onChildClick(View view, VisitorBean bean, int position);
    }

    /**
     * Opens the visitor's live room when vpRoomId is non-empty, passing 1 and empty strings as
     * given, otherwise the simple profile page tagged "visitor_history", and then reports the
     * click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onVisitorAvatarTap(VisitorBean bean, View v) {
        if (!TextUtils.isEmpty(bean.getVpRoomId())) {
            RouteNavigator.openLiveRoom(getContext(), 1, bean.getVpRoomId(), "", "", "");
        } else {
            RouteNavigator.openUserInfoSimple(getContext(), bean.getId(), bean.getAvatar(), "", "visitor_history");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same routing and tracking as onVisitorAvatarTap, used for blurred rows.
     */
    @SensorsDataInstrumented
    private void onVisitorAvatarClick(VisitorBean bean, View v) {
        if (!TextUtils.isEmpty(bean.getVpRoomId())) {
            RouteNavigator.openLiveRoom(getContext(), 1, bean.getVpRoomId(), "", "", "");
        } else {
            RouteNavigator.openUserInfoSimple(getContext(), bean.getId(), bean.getAvatar(), "", "visitor_history");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null payload, a null list or an empty list leaves the adapter unchanged, so an empty
     * refresh keeps the old rows; otherwise a refresh replaces all data and any other call appends
     * the page.
     */
    public void update(VisitorData visitorData, boolean isRefresh) {
        if (visitorData != null && visitorData.getList() != null) {
            if (!visitorData.getList().isEmpty()) {
                if (isRefresh) {
                    setNewData(visitorData.getList());
                } else {
                    addData(visitorData.getList());
                }
            }
        }
    }
}
