package com.norvadex.live.mvp.ui.popup;

import app.jsbridge.RouteNavigator;
import app.conversation.util.DensityUtils;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoomSeatApply;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup listing seat applications. The title shows the count, the cancel button is for the current
 * user's own application, and review mode adds agree and refuse buttons to each row.
 */
public class ApplyVerifyPopup extends BasePopupWindow {

    public TextView titleText;
    public RecyclerView recyclerView;
    public Button cancelButton;

    public ApplyVerifyAdapter applyAdapter;
    public ApplyVerifyListener listener;

    public ApplyVerifyPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_live_room_apply_verify));
        titleText = findViewById(R.id.tvTitle);
        recyclerView = findViewById(R.id.recyclerView);
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onCancel();
            }
        });
        // The title shows 0 until the first list arrives.
        titleText.setText(MessageFormat.format(context.getResources()
                .getString(R.string.live_room_seat_apply_num), 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        applyAdapter = new ApplyVerifyAdapter();
        recyclerView.setAdapter(applyAdapter);
    }

    /**
     * A null list is treated as empty and still ends the loading state. This method can only show
     * the cancel button, and only when the current user is among the applicants. Hiding it is left
     * to updateLoadingState and removeApply.
     */
    public void updateApplyList(List<LiveRoomSeatApply> list) {
        if (null == list) {
            applyAdapter.setApplyList(new ArrayList<>());
        } else {
            applyAdapter.setApplyList(list);
            for (LiveRoomSeatApply apply : list) {
                if (LoginUserService.getInstance().isSelf(apply.getUserId())) {
                    cancelButton.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // The count comes from the adapter's copy, so a null list reads as 0.
        titleText.setText(MessageFormat.format(titleText.getResources()
                .getString(R.string.live_room_seat_apply_num), applyAdapter.getApplies().size()));
    }

    /**
     * This can only hide the cancel button. It hides it in review mode or when the application is
     * not the current user's own.
     */
    public void updateLoadingState(boolean reviewMode, boolean selfApply) {
        if (reviewMode || !selfApply) {
            cancelButton.setVisibility(View.GONE);
        }
        applyAdapter.setReviewMode(reviewMode);
    }

    /**
     * The cancel button is hidden when the removed application belongs to the current user, and
     * the title count is refreshed.
     */
    public void removeApply(String userId) {
        applyAdapter.removeApply(userId);
        if (LoginUserService.getInstance().isSelf(userId)) {
            cancelButton.setVisibility(View.GONE);
        }
        titleText.setText(MessageFormat.format(titleText.getResources()
                .getString(R.string.live_room_seat_apply_num), applyAdapter.getApplies().size()));
    }

    public void setOnApplyVerifyListener(ApplyVerifyListener listener) {
        this.listener = listener;
    }

    public interface ApplyVerifyListener {
        void onReload();

        void onCancel();

        void onAgree(String userId);

        void onRefuse(String userId);
    }

    /**
     * There is always at least one row. With no applications, one placeholder row (type 0) shows a
     * spinner while loading and a text otherwise. Application rows are type 1.
     */
    public class ApplyVerifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public boolean isLoading = true;
        public boolean isEmpty = false;
        public boolean reviewMode = false;
        public List<LiveRoomSeatApply> applies = new ArrayList<>();

        public void setReviewMode(boolean mode) {
            reviewMode = mode;
            notifyDataSetChanged();
        }

        /**
         * Removes entries whose user id matches and recomputes isEmpty.
         */
        public void removeApply(String userId) {
            for (int i = 0; i < applies.size(); i++) {
                if (TextUtils.equals(userId, applies.get(i).getUserId())) {
                    applies.remove(i);
                    isEmpty = applies.isEmpty();
                    notifyItemRemoved(i);
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * The entries are copied into the adapter's own list and loading is marked finished.
         */
        public void setApplyList(List<LiveRoomSeatApply> list) {
            isLoading = false;
            isEmpty = list.isEmpty();
            applies.clear();
            applies.addAll(list);
            notifyDataSetChanged();
        }

        public List<LiveRoomSeatApply> getApplies() {
            return applies;
        }

        @Override
        public int getItemCount() {
            // For example, 0 applications give 1 placeholder row, and 3 give 3 rows.
            return applies.size() == 0 ? 1 : applies.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (applies.size() == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View mEmptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_with_loading, parent, false);
                return new EmptyViewHolder2(mEmptyView);
            } else {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_live_room_apply_verify_item, parent, false);
                return new ApplyViewHolder(inflate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                EmptyViewHolder2 empty = (EmptyViewHolder2) holder;
                empty.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                empty.emptyText.setVisibility(isLoading ? View.GONE : View.VISIBLE);
                // "No more" appears after an empty list arrives, and "reload" appears otherwise.
                empty.emptyText.setText(isEmpty ? R.string.empty_no_more : R.string.empty_reload);
                empty.emptyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the spinner at once. The real state comes back with the next
                        // setApplyList.
                        empty.progressBar.setVisibility(View.VISIBLE);
                        empty.emptyText.setVisibility(View.GONE);
                        if (null != listener) {
                            listener.onReload();
                        }
                    }
                });
            } else if (viewType == 1) {
                // Type 1 occurs only when the list is non-empty, so the position indexes applies
                // directly.
                LiveRoomSeatApply apply = applies.get(position);
                ApplyViewHolder applyViewHolder = (ApplyViewHolder) holder;
                if (reviewMode) {
                    applyViewHolder.agreeButton.setVisibility(View.VISIBLE);
                    applyViewHolder.refuseButton.setVisibility(View.VISIBLE);
                    applyViewHolder.waitTipsText.setVisibility(View.GONE);
                } else {
                    applyViewHolder.agreeButton.setVisibility(View.GONE);
                    applyViewHolder.refuseButton.setVisibility(View.GONE);
                    applyViewHolder.waitTipsText.setVisibility(View.VISIBLE);
                }
                GlideUtil.loadRoundImage(apply.getAvatar(), applyViewHolder.avatar, DensityUtils.dp(12.0F));
                applyViewHolder.nameText.setText(apply.getNickname());
                // The default name colour is set on every bind because holders are reused. An
                // adornment colour may then override it.
                applyViewHolder.nameText.setTextColor(applyViewHolder.itemView.getContext().getResources().getColor(R.color.color_333333));
                applyViewHolder.genderText.setText(apply.getAge());
                // Gender 1 gets the boy background, and any other value gets the girl one.
                applyViewHolder.genderText.setBackgroundResource(apply.getGender() == 1 ? R.drawable.ic_live_room_gender_boy : R.drawable.ic_live_room_gender_girl);
                applyViewHolder.realAuthIcon.setVisibility(apply.isReal() ? View.VISIBLE : View.GONE);
                // The seat number is shown only when it is above 0.
                applyViewHolder.seatNumText.setVisibility(apply.getSeatNum() > 0 ? View.VISIBLE : View.GONE);
                applyViewHolder.seatNumText.setText(MessageFormat.format(applyViewHolder.itemView.getContext().getString(R.string.mike_seat_num), apply.getSeatNum()));
                if (null != apply.getAdornment()) {
                    Adornment adornment = apply.getAdornment();
                    if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                        GlideUtil.load(applyViewHolder.avatarFrame, adornment.getAvatarFrameUrl());
                    }
                    if (!TextUtils.isEmpty(adornment.getNameColor())) {
                        // The colour string must be one Color.parseColor accepts, such as
                        // "#RRGGBB", or the call throws.
                        applyViewHolder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
                    }
                }
                // These listeners capture this bind's application, and each rebind replaces them.
                applyViewHolder.avatar.setOnClickListener((View v) -> {
                    RouteNavigator.openUserInfoSimple(holder.itemView.getContext(), apply.getUserId(), apply.getAvatar(), apply.getNickname(), "other");
                });
                applyViewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onAgree(apply.getUserId());
                        }
                    }
                });
                applyViewHolder.refuseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onRefuse(apply.getUserId());
                        }
                    }
                });
            }
        }

        public class EmptyViewHolder2 extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public TextView emptyText;

            public EmptyViewHolder2(@NonNull View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
                emptyText = (TextView) itemView.findViewById(R.id.tvEmpty);
            }
        }

        public class ApplyViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatar, avatarFrame, realAuthIcon;
            public TextView nameText, genderText, seatNumText, agreeButton, refuseButton, waitTipsText;

            public ApplyViewHolder(@NonNull View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.ivUserAvatar);
                avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
                nameText = itemView.findViewById(R.id.tvUserName);
                genderText = itemView.findViewById(R.id.tvUserGender);
                realAuthIcon = itemView.findViewById(R.id.ivUserRealAuth);
                seatNumText = itemView.findViewById(R.id.tvSeatNum);
                agreeButton = itemView.findViewById(R.id.btnAgree);
                refuseButton = itemView.findViewById(R.id.btnRefuse);
                waitTipsText = itemView.findViewById(R.id.tvWaitTips);
            }
        }
    }

}
