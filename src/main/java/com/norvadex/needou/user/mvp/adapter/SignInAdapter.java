/*
 * Renders a sign-in calendar in which each row shows a day's reward icon and amount. signedCount
 * and signed decide which days look claimed, which one invites a tap and which show their day
 * number. The setters only store values and do not refresh, so rows already bound keep their look
 * until they are rebound.
 */
package com.norvadex.needou.user.mvp.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;

public class SignInAdapter extends BaseQuickAdapter<UserSignBean.ListBean, BaseViewHolder> {
    /**
     * Number of days already claimed; rows at positions below it are drawn as signed.
     */
    public int signedCount;
    /**
     * True once today's sign-in is done; it suppresses the tap prompt on the next unclaimed day.
     */
    public boolean signed;

    public SignInAdapter() {
        super(R.layout.item_sign_in);
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int count) {
        this.signedCount = count;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserSignBean.ListBean listBean) {
        ImageView imageView = holder.getView(R.id.iv_gift);
        TextView gold = holder.getView(R.id.tv_gold);
        TextView date = holder.getView(R.id.tv_day);
        gold.setText(listBean.getNum());

        //1:金币,2:头像
        if (listBean.getType() == 1){
            GlideUtil.loadCenterImage(imageView, R.drawable.ic_gold);
        }else if(listBean.getType() == 2){
            GlideUtil.loadCenterImage(imageView, R.drawable.ic_sign_user_head);
        }

        // With nothing claimed, row 0 always gets the tap prompt, whatever signed holds.
        if (signedCount == 0){
            gold.setTextColor(Color.parseColor("#BE8B34"));
            if (holder.getAdapterPosition() == 0){
                date.setTextColor(Color.parseColor("#FF5E34"));
                date.setText("点击签到");
            } else {
                date.setTextColor(Color.parseColor("#333333"));
                date.setText("第"+ listBean.getDays() +"天");
            }
        }else {
            // With signedCount 3, rows 0 to 2 show the claimed state with splash icons. Row 3
            // shows the prompt only if signed is false, and rows from 4 on show their day number.
            if (holder.getAdapterPosition() < signedCount){
                if (listBean.getType() == 1){
                    GlideUtil.loadCenterImage(imageView, R.drawable.ic_gold_splash);
                }else if(listBean.getType() == 2){
                    GlideUtil.loadCenterImage(imageView, R.drawable.ic_sign_user_head_splash);
                }
                gold.setTextColor(Color.parseColor("#C6C6C6"));
                date.setTextColor(Color.parseColor("#9B9B9B"));
                date.setText("已签到");
            }else {
                gold.setTextColor(Color.parseColor("#BE8B34"));
                date.setTextColor(Color.parseColor("#333333"));
                date.setText("第"+ listBean.getDays() +"天");
                // The empty branch keeps the day label; only the row at exactly signedCount
                // switches to the prompt, and only while signed is false.
                if(signed || (holder.getAdapterPosition() != signedCount)){
                }else {
                    date.setTextColor(Color.parseColor("#FF5E34"));
                    date.setText("点击签到");
                }
            }
        }
    }
}
