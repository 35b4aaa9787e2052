package com.norvadex.needou.user.mvp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;

/**
 * 签到弹窗的七日奖励：每天一格，已签的天（今天已领时含今天）显示为选中。
 * setSignIndex sets how many days of the round are signed (today's included once taken, as the Mine
 * page's sign row reads it), setCurrentDayGet whether today's reward is taken.
 */
public class UserSignAdapter extends BaseQuickAdapter<UserSignBean.ListBean, BaseViewHolder> {

    public int signIndex;
    public boolean currentDayGet;

    public UserSignAdapter() {
        super(R.layout.item_user_sign);
    }

    public void setSignIndex(int signIndex) {
        this.signIndex = signIndex;
    }

    public void setCurrentDayGet(boolean currentDayGet) {
        this.currentDayGet = currentDayGet;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserSignBean.ListBean item) {
        int position = holder.getLayoutPosition();
        boolean signed = position < signIndex;
        holder.setText(R.id.tv_day, String.valueOf(item.getDays()))
                .setText(R.id.tv_num, item.getNum());
        holder.itemView.setSelected(signed);
    }
}
