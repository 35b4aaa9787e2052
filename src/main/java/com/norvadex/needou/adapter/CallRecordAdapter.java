package com.norvadex.needou.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.CallRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述: 通话记录 适配器. A row shows the other user, when the call was, and a dot while it is unread;
 * its call button (tv_video) and the row itself (container) go to the page's child click listener.
 */
public class CallRecordAdapter extends BaseQuickAdapter<CallRecord, BaseViewHolder> {

    public CallRecordAdapter() {
        super(R.layout.item_call_record);
        addChildClickViewIds(R.id.tv_video, R.id.container);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CallRecord record) {
        GlideUtil.loadCircleImage(record.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, record.getNickName());
        holder.setText(R.id.tv_time, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(record.getTime())));
        holder.getView(R.id.iv_unread).setVisibility(record.isRead() ? View.GONE : View.VISIBLE);
    }
}
