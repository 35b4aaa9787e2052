/*
 * Binds game entries into item_game_list rows through BaseQuickAdapter, which inflates the layout
 * given to its constructor and calls convert once per item.
 */
package com.norvadex.live.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.GameListBean;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

public class GameListAdapter extends BaseQuickAdapter<GameListBean.ListGame, BaseViewHolder> {
    public GameListAdapter() {
        super(R.layout.item_game_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GameListBean.ListGame item) {
        // Views are looked up by id on each convert; the image comes from the item's image URL and
        // the label from its name.
        ImageView iv_game=holder.getView(R.id.iv_game);
        TextView tv_name=holder.getView(R.id.tv_name);

        GlideUtil.load(iv_game,item.getImg());
        tv_name.setText(item.getName());


    }
}
