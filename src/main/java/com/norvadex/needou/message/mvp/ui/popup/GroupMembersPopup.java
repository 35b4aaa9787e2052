/*
 * Shows a list of group members in a focusable popup no more than 280dp high, and reports taps and
 * end-of-list scrolls to an OnMemberActionListener. The constructor copies the given list into a
 * GroupMembersAdapter, forwards the adapter's item clicks to memberListener and watches scrolling.
 * onScrolled records whether the last movement was downward; when scrolling stops with the last
 * item fully visible after a downward move, onLoadMore receives the adapter. memberListener is
 * read when each event happens, so setMemberListener may be called after construction. Rows show a
 * title above the first item only, a badge for role 400 and fixed icons for the ids "-1" and "-2".
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.conversation.util.DensityUtils;
import app.ui.listener.OnItemClickListener;
import roomDesc.log.AppLogger;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersPopup extends PopupWindow {

    /**
     * Passed to onLoadMore so that the listener can add rows to this adapter.
     */
    public GroupMembersAdapter adapter;

    /**
     * May be null; both the click and the load-more paths check it before calling it.
     */
    public OnMemberActionListener memberListener;
    public GroupMembersPopup(Context context, List<GroupMember> list) {
        super(context);
        // Inflated without a parent, because the popup becomes its parent through setContentView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_group_members, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupMembersAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener<GroupMember>() {
            @Override
            public void onItemClick(GroupMember groupMember) {
                if (memberListener != null) {
                    memberListener.onMemberClick(groupMember);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Measures the list with no height limit so that its full content height can be compared
        // with the 280dp cap; a shorter list leaves the popup height unchanged.
        recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (recyclerView.getMeasuredHeight() > DensityUtils.dp2px(280.0F)) {
            setHeight(DensityUtils.dp2px(280.0F));
        }

        setContentView(rootView);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.UpPopupAnimation);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent onScrolled call, which onScrollStateChanged
            // reads once scrolling stops.
            public boolean isScrollingDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // in this method we are monitoring when the user stops scrolling
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();

                // if user stops scrolling(RecyclerView.SCROLL_STATE_IDLE),
                // and the last visible item position is equal to the count of items in the adapter - 1
                // (it indicates that the user has reached the end of the list)
                // and we are scrolling down
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                        && isScrollingDown) {
                    // user has reached the end of the list, ask the listener to load more
                    if (memberListener != null) {
                        // This fires each time a downward scroll stops at the end of the list, so
                        // it can run again before earlier rows have arrived. A list that fits
                        // without scrolling never reports dy > 0, so it never asks for more.
                        memberListener.onLoadMore(adapter);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // in this method we are monitoring if the user is scrolling down
                // 'dy>0' means we are scrolling down
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    // A dy of 0 or an upward move both count as not scrolling down.
                    isScrollingDown = false;
                }
            }
        });
    }

    public void setMemberListener(OnMemberActionListener listener) {
        this.memberListener = listener;
    }

    public static class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.GroupMemberViewHolder> {

        public List<GroupMember> members;

        public OnItemClickListener<GroupMember> clickListener;

        /**
         * The elements are copied into the adapter's own ArrayList, so later changes to the
         * caller's list do not show up in the rows.
         */
        public GroupMembersAdapter(List<GroupMember> list) {
            this.members = new ArrayList<>();
            members.clear();
            members.addAll(list);
        }

        public void setOnItemClickListener(OnItemClickListener<GroupMember> listener) {
            clickListener = listener;
        }

        @NonNull
        @Override
        public GroupMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_group_members, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GroupMemberViewHolder holder, int position) {
            // Only the first row shows the title, which is always the recent_send string.
            GroupMember member = members.get(position);
            holder.titleText.setText(R.string.recent_send);
            if (position == 0) {
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
            holder.nicknameText.setText(member.userNickname);
            holder.nicknameText.setText(member.userNickname);


            AppLogger.log("============家族身份=========" + members.get(position).userRole);
            if (members.get(position).userRole == 400) {
                 // role 400 shows the group role badge
                holder.roleImage.setVisibility(View.VISIBLE);
                holder.roleImage.setImageResource(R.drawable.ic_gift_group_role);
            } else {
                holder.roleImage.setVisibility(View.GONE);
            }
            // The ids "-1" and "-2" get fixed local icons instead of an avatar load; every other
            // id loads userAvatar with 4dp rounded corners.
            if (TextUtils.equals(member.userId, "-1")) {
                holder.avatarImage.setImageResource(R.drawable.ic_message_all_member);
            } else if (TextUtils.equals(member.userId, "-2")) {
                holder.avatarImage.setImageResource(R.drawable.ic_message_many_member);
            } else {
                GlideUtil.loadRoundImage(member.userAvatar, holder.avatarImage, DensityUtils.dp2px(4.0F));
            }
            // The first row has no divider because the title sits above it.
            holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // The listener captures the member bound at this position; each rebind replaces the
            // listener.
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(member);
                }
            });
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public void onViewRecycled(@NonNull GroupMemberViewHolder holder) {
            super.onViewRecycled(holder);
            // Clears the Glide request for the avatar so that a load still in flight cannot land
            // in a recycled row.
            Glide.with(holder.avatarImage).clear(holder.avatarImage);
        }

        public static class GroupMemberViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText, nicknameText;
            public ImageView avatarImage, roleImage;

            public View divider;
            public GroupMemberViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tvTitle);
                avatarImage = itemView.findViewById(R.id.iv_avatar);
                nicknameText = itemView.findViewById(R.id.tv_nickname);
                roleImage = itemView.findViewById(R.id.ivGroupRole);
                divider = itemView.findViewById(R.id.line);
            }
        }
    }

    /**
     * onLoadMore is called from the scroll listener and onMemberClick from the adapter's item
     * click.
     */
    public interface OnMemberActionListener {
        void onLoadMore(GroupMembersAdapter adapter);
        void onMemberClick(GroupMember member);
    }
}
