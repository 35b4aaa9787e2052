/*
 * Binds a list of auction records to RecyclerView rows, one item_auction_record row per record.
 * The public records list is the only data store. addRecords appends and reports just the inserted
 * range, while replaceRecords swaps the whole list and redraws everything. onBindViewHolder reads
 * one record and fills the holder's cached views: avatar, nickname, badges, the rich-level block
 * and the text fields. It shows or hides each optional part so a reused row does not keep the
 * previous record's state.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.conversation.util.DensityUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionRecord;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内拍卖记录适配器
 */
public class AuctionRecordAdapter extends RecyclerView.Adapter<AuctionRecordAdapter.AuctionRecordViewHolder> {

    /**
     * Backing list for getItemCount and onBindViewHolder; callers that change it directly must
     * also notify the adapter themselves.
     */
    public List<LiveRoomAuctionRecord> records = new ArrayList<>();

    @NonNull
    @Override
    public AuctionRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_record, parent, false);
        return new AuctionRecordViewHolder(view);
    }

    /**
     * Appends newRecords after the current ones: with 3 records and 2 new ones, insertStart is 3
     * and rows 3 and 4 are announced. insertStart must be read before addAll, or the range would
     * start past the new rows. A null list fails in addAll, and an empty one notifies zero rows.
     */
    public void addRecords(List<LiveRoomAuctionRecord> newRecords){
        int insertStart = records.size();
        records.addAll(newRecords);
        notifyItemRangeInserted(insertStart, newRecords.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AuctionRecordViewHolder holder, int position) {
        LiveRoomAuctionRecord record = records.get(position);
        Context context = holder.itemView.getContext();

        // 头像
        GlideUtil.loadRoundImage(record.getAvatar(), holder.avatar, DensityUtil.dp2px(context, 12.0F));

        holder.nickname.setText(record.getNickname());
        // The nickname gets the VIP colour when the record is VIP and the plain colour otherwise,
        // so each bind resets the colour of a reused row.
        holder.nickname.setTextColor(context.getResources().getColor(record.isVip() ? R.color.color_VIP : R.color.color_000000));
        // 贵族标识
        if (TextUtils.isEmpty(record.getNobleMedal())) {
            holder.nobleMedal.setVisibility(View.GONE);
        } else {
            holder.nobleMedal.setVisibility(View.VISIBLE);
            GlideUtil.loadCenterImage(holder.nobleMedal, record.getNobleMedal());
        }
        // 实名认证
        holder.realAuth.setVisibility(record.isReal() ? View.VISIBLE : View.GONE);
        // 年龄 性别背景
        holder.gender.setText(record.getAge());
        // Gender value 2 selects the girl background; any other value falls back to the boy
        // background.
        holder.gender.setBackgroundResource(record.getGender() == 2 ? R.drawable.ic_live_room_gender_girl : R.drawable.ic_live_room_gender_boy);
        // 富豪等级
        if (TextUtils.isEmpty(record.getDisplayTxt())
                || TextUtils.isEmpty(record.getColorBackgroundImg())
                || TextUtils.isEmpty(record.getLevelIcon())) {
            // The rich-level block is hidden unless the display text, background image and level
            // icon are all non-empty; one missing value hides the whole block.
            holder.richLevelLayout.setVisibility(View.GONE);
        } else {
            holder.richLevelLayout.setVisibility(View.VISIBLE);
            holder.richLevel.setText(record.getDisplayTxt());
            holder.richLevel.getPaint().setFakeBoldText(true); // 等级字体加粗
            // An empty colour falls back to white. A non-empty value goes to Color.parseColor and
            // must be in a form it accepts, or the bind throws IllegalArgumentException.
            holder.richLevel.setTextColor(Color.parseColor(TextUtils.isEmpty(record.getColor()) ? "#FFFFFF" : record.getColor()));
            GlideUtil.loadRoundImage(record.getColorBackgroundImg(), holder.richBg, DensityUtils.dp2px(6.0F));
            GlideUtil.load(holder.richLogo, record.getLevelIcon());
        }
        // vip标识
        holder.vip.setVisibility(record.isVip() ? View.VISIBLE : View.GONE);
        holder.desc.setText(record.getDesc());
        // 剩余时间
        holder.remaining.setText(record.getRemaining());
        // 关系
        holder.relation.setText(record.getRelation());
    }

    public void replaceRecords(List<LiveRoomAuctionRecord> newRecords) {
        records.clear();
        records.addAll(newRecords);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class AuctionRecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public ImageView nobleMedal;
        public ImageView realAuth;
        public TextView gender;
        public ConstraintLayout richLevelLayout;
        public ImageView richBg;
        public ImageView richLogo;
        public TextView richLevel;
        public ImageView vip;
        public TextView desc;
        public TextView remaining;
        public TextView relation;

        public AuctionRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivAvatar);
            nickname = itemView.findViewById(R.id.tvNickname);
            nobleMedal = itemView.findViewById(R.id.ivNobleMedal);
            realAuth = itemView.findViewById(R.id.ivRealAuth);
            gender = itemView.findViewById(R.id.tvGender);
            richLevelLayout = itemView.findViewById(R.id.layoutRichLevel);
            richBg = itemView.findViewById(R.id.ivRichBg);
            richLogo = itemView.findViewById(R.id.ivRichLogo);
            richLevel = itemView.findViewById(R.id.tvRichLevel);
            vip = itemView.findViewById(R.id.ivVip);
            desc = itemView.findViewById(R.id.tvDesc);
            remaining = itemView.findViewById(R.id.tvRemaining);
            relation = itemView.findViewById(R.id.tvRelation);
        }

    }
}
