/*
 * Binds rows of MultiTypeItem in a multi-type list, choosing what to bind from each row's view
 * type, and reports taps on the row container through the base adapter's child-click callback. The
 * constructor passes null as the initial data, so rows are supplied later through the base class.
 */
package com.norvadex.needou.user.di.module.list;

import app.mine.entity.MultiTypeItem;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.user.R;

public class ListAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {
    protected ListAdapter() {
        super(null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiTypeItem item) {
        // View types 21, 20 and 22 bind the same views; 20 also disables the row and hides iv_next
        // when the title matches the gender string, and any other type is left unbound.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 21:
                bindTexts(helper, item,
                        R.id.tv_item_title,
                        R.id.tv_item_content, R.id.tv_item_content,
                        R.id.rl_edit_info_item);
                break;
            case 20:
                bindTexts(helper, item,
                        R.id.tv_item_title,
                        R.id.tv_item_content, R.id.tv_item_content,
                        R.id.rl_edit_info_item);
                // the gender entry cannot be edited
                boolean isGender = item.getTitle().equals(getContext().getString(R.string.gender));
                helper.setVisible(R.id.iv_next, !isGender);
                helper.setEnabled(R.id.rl_edit_info_item, !isGender);
                break;
            case 22:
                bindTexts(helper, item,
                        R.id.tv_item_title,
                        R.id.tv_item_content,
                        R.id.tv_item_content,
                        R.id.rl_edit_info_item);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the view given as title_resID to the item's title and the view given as title to its
     * subtitle, then registers behavior_id so taps on it reach the child-click listener.
     */
    public final void bindTexts(@NonNull BaseViewHolder helper, MultiTypeItem item, int title_resID,
                           int title, int content, int behavior_id) {
        helper.setText(title_resID, item.getTitle());
        helper.setText(title, item.getSubtitle());
        helper.setTextColor(content, item.getSpanSize());
        addChildClickViewIds(behavior_id);
    }

}
