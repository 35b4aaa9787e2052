/*
 * Binds each ranked GroupBean into item_group_ranking; the place shown comes from the row
 * position, not from any field of the group.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.group.R;

import java.util.List;

/** The rows of a group ranking (rankType): place, icon, name, id and prestige of each group. */
public class GroupRankingAdapter extends DefaultAdapter<GroupBean> {
    public final String rankType;

    public GroupRankingAdapter(String rankType, List<GroupBean> groups) {
        super(groups);
        this.rankType = rankType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_ranking;
    }

    @Override
    public BaseHolder<GroupBean> getHolder(View v, int viewType) {
        // Views are found by id on every bind, and the holder keeps no references to them. The
        // rank shown is position + 1, so the first row reads 1 and the tenth reads 10.
        return new BaseHolder<GroupBean>(v) {
            @Override
            public void setData(GroupBean data, int position) {
                ((TextView) itemView.findViewById(R.id.tvGroupHotRanking)).setText(String.valueOf(position + 1));
                ((TextView) itemView.findViewById(R.id.tvGroupName)).setText(data.getName());
                ((TextView) itemView.findViewById(R.id.tvGroupId)).setText(data.getGroupId());
                ((TextView) itemView.findViewById(R.id.tvGroupPrestige)).setText(data.getWeiwang());
                // The image is loaded rounded, with a radius argument of 12 whose unit GlideUtil
                // defines.
                GlideUtil.loadRoundImage(data.getFaceUrl(), (ImageView) itemView.findViewById(R.id.ivGroupHead), 12);
            }
        };
    }
}
