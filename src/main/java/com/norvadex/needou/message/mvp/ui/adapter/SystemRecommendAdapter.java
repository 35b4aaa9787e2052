/*
 * Binds a mixed list to three row layouts, where each item's type picks the layout registered in
 * the constructor and convert casts the item to the bean for that type. Type 0 rows show a
 * recommendation message and a delete icon only for user messages, type 1 rows bind nothing per
 * item, and type 2 rows show a question.
 */
package com.norvadex.needou.message.mvp.ui.adapter;

import com.norvadex.needou.commonsdk.utils.TextUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.QABean;
import com.norvadex.needou.message.mvp.model.entity.SystemRecommendBean;

import java.util.List;

public class SystemRecommendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

	public SystemRecommendAdapter(List<MultiItemEntity> data) {
		super(data);
		//0: 系统推荐, 1: 添加推荐, 2: 问答
		addItemType(0, R.layout.item_system_recommend);
		addItemType(1, R.layout.item_add_recommend);
		addItemType(2, R.layout.item_system_qa);
		// The taps on iv_delete and bt_refresh go to the adapter's item child click listener.
		addChildClickViewIds(R.id.iv_delete, R.id.bt_refresh);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case 0:
				// The cast depends on every type-0 item being a SystemRecommendBean; any other
				// class reporting type 0 throws ClassCastException here.
				SystemRecommendBean systemRecommendItem = (SystemRecommendBean) item;
				TextView tv_content = helper.getView(R.id.tv_content);
				ImageView iv_delete = helper.getView(R.id.iv_delete);

				if (!TextUtils.isEmpty(systemRecommendItem.getMessage())) {
					tv_content.setText(systemRecommendItem.getMessage());
				} else {
					// Rows are recycled, so the text is cleared explicitly; without this a row
					// reused from another item would keep that item's message.
					tv_content.setText("");
				}
				// Visibility is set in both branches for the same recycling reason, and only an
				// isUserMsg of exactly 1 shows the icon.
				if (systemRecommendItem.getIsUserMsg() == 1) {
					iv_delete.setVisibility(View.VISIBLE);
				} else {
					iv_delete.setVisibility(View.GONE);
				}
				break;
			case 1:
				// This layout is static, so nothing is bound from the item.
				break;
			case 2:
				QABean qaItem = (QABean) item;
				// The question passes through TextUtil.formatText before display.
				helper.setText(R.id.tv_content, TextUtil.formatText(qaItem.getQuestion()));
				break;
		}
	}

}
