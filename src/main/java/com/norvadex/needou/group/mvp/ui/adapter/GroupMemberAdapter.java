/*
 * Binds a list of group members into RecyclerView rows, each showing an avatar, a nickname with a
 * role icon, an optional seal, VIP, signed and star badges, age and a contribution value. Callers
 * replace the whole list with updateMembers, which also sets whether the contribution is labelled
 * daily or total, or add a page with appendMembers. onBindViewHolder reads the shared members
 * list, including each row's neighbours, so role labels act as section headers and dividers only
 * separate rows of the same role. Avatar taps open the member's live room or profile directly,
 * while row taps go to the optional AdminActionCallback. Both kinds of tap are reported to the
 * Sensors analytics SDK.
 */
package com.norvadex.needou.group.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.jsbridge.RouteNavigator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MemberViewHolder> {

    /**
     * Used for inflating rows, converting dp to pixels and reading color resources.
     */
    public Context                          context;
    /**
     * Selects the prestige label in onBindViewHolder: "day" for daily, "all" for total.
     */
    public String                           dedicateType = "day";
    /**
     * Owned by the adapter: updateMembers and appendMembers copy elements in rather than keeping
     * the caller's list.
     */
    public List<GroupMemberBean>            members      = new ArrayList<>();
    /**
     * May stay null, in which case row taps are only reported to analytics.
     */
    public          AdminActionCallback itemViewClickListener;

    public GroupMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the owned list, then redraws every row. A full refresh is needed because
     * header and divider visibility depend on neighbouring rows. Passing an empty list shows no
     * rows.
     */
    public void updateMembers(String dedicateType, List<GroupMemberBean> members) {
        this.dedicateType = dedicateType;
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // The bean is captured as final so the click listeners created below refer to this row's
        // member.
        final GroupMemberBean bean = members.get(position);

        GlideUtil.loadRoundImage(bean.getAvatar(), holder.avatarImage, DensityUtil.dp2px(context, 12.0F));

        // A non-empty room id means the member is in a voice room. The animated wave GIF is shown
        // only then, and the avatar click opens that room.
        if (TextUtils.isEmpty(bean.getRoomId())) {
            holder.waveImage.setVisibility(View.GONE);
        } else {
            holder.waveImage.setVisibility(View.VISIBLE);
            Glide.with(holder.waveImage).asGif().load(R.drawable.ic_voice_state).into(holder.waveImage);
        }

        holder.nameText.setText(bean.getNickname());
        // The padding is in pixels and separates the role icon from the nickname.
        holder.nameText.setCompoundDrawablePadding(2);
        Drawable drawable = null;

        // Role icons are chosen by sex "1" versus anything else. Types other than the four listed
        // get the visitor icon and label.
        if (TextUtils.equals(bean.getType(), "Owner")) {
            holder.roleText.setText(R.string.group_role_owner);
            drawable = holder.nameText.getContext().getDrawable(TextUtils.equals(
                    bean.getSex(), "1") ? R.drawable.ic_group_role_man_owner : R.drawable.ic_group_role_woman_owner);
        } else if (TextUtils.equals(bean.getType(), "VicePatriarch")) {
            holder.roleText.setText(R.string.group_role_vice_patriarch);
            drawable = holder.nameText.getContext().getDrawable(TextUtils.equals(
                    bean.getSex(), "1") ? R.drawable.ic_group_role_man_vice_patriarch : R.drawable.ic_group_role_woman_vice_patriarch);
        } else if (TextUtils.equals(bean.getType(), "Elder")) {
            holder.roleText.setText(R.string.group_role_elder);
            drawable = holder.nameText.getContext().getDrawable(TextUtils.equals(
                    bean.getSex(), "1") ? R.drawable.ic_group_role_man_elder : R.drawable.ic_group_role_woman_elder);
        } else if (TextUtils.equals(bean.getType(), "Member")) {
            holder.roleText.setText(R.string.group_role_member);
            drawable = holder.nameText.getContext().getDrawable(TextUtils.equals(
                    bean.getSex(), "1") ? R.drawable.ic_group_role_man_member : R.drawable.ic_group_role_woman_member);
        } else {
            holder.roleText.setText(R.string.group_role_visitor);
            drawable = holder.nameText.getContext().getDrawable(TextUtils.equals(
                    bean.getSex(), "1") ? R.drawable.ic_group_role_man_visitor : R.drawable.ic_group_role_woman_visitor);
        }

        // Sets the role icon on the left and clears any other compound drawables left over from a
        // recycled row.
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(
                drawable, null,
                null, null
        );

        // The seal appears only when its name, icon and background are all non-empty. Otherwise
        // the whole seal layout is hidden.
        if (bean.getSeal() != null && !TextUtils.isEmpty(bean.getSeal().getSealName()) &&
                !TextUtils.isEmpty(bean.getSeal().getSealImg()) && !TextUtils.isEmpty(bean.getSeal().getBgImg())) {
            holder.sealLayout.setVisibility(View.VISIBLE);
            holder.sealNameText.setText(bean.getSeal().getSealName());
            holder.sealNameText.getPaint().setFakeBoldText(true);
            // Falls back to white when no text color is given. A given value must be a color
            // string that Color.parseColor accepts.
            holder.sealNameText.setTextColor(Color.parseColor(TextUtils.isEmpty(bean.getSeal().getTextColor()) ? "#FFFFFF" : bean.getSeal().getTextColor()));
            GlideUtil.loadCenterImage(holder.sealBgImage, bean.getSeal().getBgImg());
            GlideUtil.loadCenterImage(holder.sealIconImage, bean.getSeal().getSealImg());
        } else {
            holder.sealLayout.setVisibility(View.GONE);
        }

        // Only is_vip == 1 counts as VIP. The VIP or default name color set here can still be
        // overridden by the adornment's name color below.
        if (bean.getIs_vip() == 1) {
            holder.vipTabImage.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_VIP));
        } else {
            holder.vipTabImage.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        // Marks the age view selected only for sex "1", so any state-based styling on that view
        // follows the same flag as the role icons.
        holder.ageText.setSelected(TextUtils.equals(bean.getSex(), "1"));

        if (bean.getAdornment() != null) {
            Adornment adornment = bean.getAdornment();
            // With no frame URL, or no adornment at all, the frame is cleared with resource 0 so a
            // recycled row does not keep the previous member's frame.
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(holder.avatarFrameImage, adornment.getAvatarFrameUrl());
            } else {
                holder.avatarFrameImage.setImageResource(0);
            }
            // The adornment name color wins over the VIP color because it is applied later.
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                holder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
        } else {
            holder.avatarFrameImage.setImageResource(0);
        }

        // The new-user badge needs both conditions: the member is new and the logged-in user is
        // male.
        holder.newUserTabText.setVisibility(bean.isNewUser() && LoginUserService.getInstance().isMale() ? View.VISIBLE : View.GONE);
        holder.signedImage.setVisibility(bean.getIsSigned() == 1 ? View.VISIBLE : View.GONE);
        holder.starText.setVisibility(bean.getIsGroupStar() == 1 ? View.VISIBLE : View.GONE);

        holder.ageText.setText(bean.getOld());

        // Any dedicateType other than "day" or "all" skips setting this text entirely.
        if (TextUtils.equals(dedicateType, "day")) {
            holder.prestigeText.setText(R.string.group_dedicate_day);
            // Appends the member's prestige value after a full-width colon, giving for example the
            // daily label, then "：", then 120.
            holder.prestigeText.append("：" + bean.getWeiwang());
        } else if (TextUtils.equals(dedicateType, "all")) {
            holder.prestigeText.setText(R.string.group_dedicate_total);
            holder.prestigeText.append("：" + bean.getWeiwang());
        }

        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Opens the live room when the member is in one, otherwise opens a simple profile
                // with "group_members" passed as the source.
                if (!TextUtils.isEmpty(bean.getRoomId())) {//用户在房间 开启房间
                    RouteNavigator.openLiveRoom(holder.itemView.getContext(),1, bean.getRoomId(),"","","");
                } else {
                    RouteNavigator.openUserInfoSimple(holder.itemView.getContext(),bean.getUser_id(),bean.getAvatar(),"","group_members");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //添加item点击监听
        holder.itemView.setOnClickListener((v) -> {
            // Passes the position captured at bind time to onItemClick.
            onItemClick(position, bean, v);
        });

        // The first row always shows its role header and hides its divider, since no row sits
        // above it.
        if (position == 0) {
            holder.roleText.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.INVISIBLE);
            return;
        }
        GroupMemberBean beanAbove = members.get(position - 1);
        // The role label shows only where the type changes from the row above, so it works as a
        // section header. For types [Owner, Elder, Elder, Member], the headers show at rows 0, 1
        // and 3.
        holder.roleText.setVisibility(TextUtils.equals(bean.getType(), beanAbove.getType()) ? View.GONE : View.VISIBLE);
        // The last row always shows its divider.
        if (position + 1 >= members.size()) {
            holder.dividerView.setVisibility(View.VISIBLE);
            return;
        }

        GroupMemberBean beanBelow = members.get(position + 1);
        // Otherwise the divider shows only when the next row has the same type. With [Owner,
        // Elder, Elder, Member], row 1 shows a divider and row 2 hides it before the Member
        // section.
        if (TextUtils.equals(bean.getType(), beanBelow.getType())) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, GroupMemberBean bean, View v) {

        if (itemViewClickListener != null) {
            // getItemViewType is not overridden here, so the view type passed along is
            // RecyclerView's default value.
            itemViewClickListener.onItemClick(v, position, getItemViewType(position), bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onViewRecycled(@NonNull MemberViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the wave GIF load or animation so a reused holder does not keep showing it for a
        // member who is not in a room.
        Glide.with(holder.waveImage).clear(holder.waveImage);
    }

    /**
     * Adds a page at the end and animates only the new range. For example, 20 existing plus 10 new
     * inserts at index 20 with a count of 10.
     */
    public void appendMembers(List<GroupMemberBean> members) {
        int size = this.members.size();
        this.members.addAll(members);
        notifyItemRangeInserted(size, members.size());
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and does not attach the view to the parent, as
        // RecyclerView requires.
        View    view         = LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false);
        MemberViewHolder holder = new MemberViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setOnItemViewClickListener(AdminActionCallback listener) {
        itemViewClickListener = listener;
    }

    /**
     * Holds the views of one member row, looked up once per inflated view.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * 用户的角色
         */
        public TextView          roleText;
        /**
         * 头像
         */
        public ImageView         avatarImage;
        /**
         * 是否在语音房间的动画view
         */
        public ImageView         waveImage;
        /**
         * 头像框
         */
        public ImageView         avatarFrameImage;
        /**
         * 用户昵称
         */
        public TextView          nameText;
        /**
         * 印章
         */
        public ConstraintLayout  sealLayout;
        /**
         * Seal name, icon and background inside sealLayout.
         */
        public TextView          sealNameText;
        public ImageView         sealIconImage;
        public ImageView         sealBgImage;
        /**
         * 是否VIP
         */
        public ImageView         vipTabImage;
        /**
         * 是否明星
         */
        public TextView          starText;
        /**
         * 用户的年龄
         */
        public TextView          ageText;
        /**
         * 是否签约
         */
        public ImageView         signedImage;
        /**
         * 用户贡献值
         */
        public TextView          prestigeText;
        /**
         * Badge shown for new members when the logged-in user is male.
         */
        public TextView          newUserTabText;
        /**
         * Separator between rows of the same role.
         */
        public View              dividerView;

        public MemberViewHolder(View itemView) {
            super(itemView);

            roleText = itemView.findViewById(R.id.tvGroupRole);
            avatarImage = itemView.findViewById(R.id.ivGroupHead);
            waveImage = itemView.findViewById(R.id.waveView);
            avatarFrameImage = itemView.findViewById(R.id.ivAvatarFrame);
            nameText = itemView.findViewById(R.id.tvGroupName);
            sealLayout = itemView.findViewById(R.id.layoutSeal);
            sealNameText = itemView.findViewById(R.id.tvSealName);
            sealIconImage = itemView.findViewById(R.id.ivSealIcon);
            sealBgImage = itemView.findViewById(R.id.ivSealBg);
            vipTabImage = itemView.findViewById(R.id.ivGroupVipTab);
            starText = itemView.findViewById(R.id.tvGroupStar);
            ageText = itemView.findViewById(R.id.tvGroupOld);
            signedImage = itemView.findViewById(R.id.ivGroupSigned);
            prestigeText = itemView.findViewById(R.id.tvGroupPrestige);
            dividerView = itemView.findViewById(R.id.view_line);
            newUserTabText = itemView.findViewById(R.id.tvNewUserTab);


        }
    }
}
