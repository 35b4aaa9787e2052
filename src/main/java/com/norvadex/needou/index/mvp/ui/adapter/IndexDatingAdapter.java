/*
 * Shows DatingBean items as item_dating rows, keeping them in the base adapter's mInfos list.
 * replaceData swaps the whole content and redraws every row, while appendNewData adds at the end
 * only items not already held and announces just that range. Each holder looks up its views once
 * and sets them again on every setData call.
 */
package com.norvadex.needou.index.mvp.ui.adapter;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.index.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的listadap
 */
public class IndexDatingAdapter extends DefaultAdapter<DatingBean> {


    public IndexDatingAdapter(List<DatingBean> infos) {
        super(infos);
    }

    /**
     * Clears and refills the existing list rather than replacing it; a null data throws after the
     * clear, leaving the list empty.
     */
    public void replaceData(List<DatingBean> data) {
        this.mInfos.clear();
        this.mInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_dating;
    }


    @NonNull
    @Override
    public BaseHolder<DatingBean> getHolder(@NonNull View view, int i) {
        return new IndexDatingHolder(view);
    }

    /**
     * 追加新数据（有重复数据不添加）
     */
    public void appendNewData(List<DatingBean> newData) {

        // Duplicates are checked with equals against mInfos only, not within newData: with mInfos
        // [A] and newData [A, B, B], appendList becomes [B, B].
        List<DatingBean> appendList = new ArrayList<>();
        for (DatingBean userBean : newData) {
            if (!mInfos.contains(userBean)) {
                appendList.add(userBean);
            }
        }

        // Items go after the current last row; with 3 rows and 2 new items, rows 3 and 4 are
        // inserted. An empty appendList takes the else branch with a count of zero.
        int insertPos = mInfos.size();

        mInfos.addAll(insertPos, appendList);

        if (appendList.size() == 1) {
            notifyItemInserted(insertPos);
        } else {
            notifyItemRangeInserted(insertPos, appendList.size());
        }
    }

    public static class IndexDatingHolder extends BaseHolder<DatingBean> {

        public ImageView
                headImage;//头像图片

        public TextureView
                videoTexture;//视频播放控件

        public TextView
                nicknameText,//昵称
                ageText,//年龄
                cityText,//城市
                onlineText;//是否在线


        public IndexDatingHolder(View itemView) {
            super(itemView);

            //图片
            headImage = itemView.findViewById(R.id.iv_head);

            videoTexture = itemView.findViewById(R.id.textureView);

            nicknameText = itemView.findViewById(R.id.tv_nickname);

            ageText = itemView.findViewById(R.id.tv_old);

            cityText = itemView.findViewById(R.id.tv_city);

            onlineText = itemView.findViewById(R.id.tvOnline);
        }

        /**
         * Views are reused across rows, so each visibility is set on every bind; the online label
         * is switched both ways so a recycled row keeps no old state.
         */
        @Override
        public void setData(@NonNull final DatingBean item, int position) {
            //加载图片
            GlideUtil.loadRoundImage(item.getVideoCover(), headImage, QMUIDisplayHelper.dpToPx(10));

            //设置昵称
            nicknameText.setText(item.getNickname());
            nicknameText.getPaint().setFakeBoldText(true);

            //年龄
            ageText.setText(item.getAge());
            ageText.setVisibility(View.GONE);

            //城市
            cityText.setVisibility(View.GONE);

            //是否在线
            onlineText.setVisibility(item.isOnline()? View.VISIBLE : View.GONE);

        }
    }
}
