/*
 * Binds a list of user entries to a RecyclerView, inflating one avatar item per entry and loading
 * each entry's avatar URL as a circular image through GlideUtil. The list is held by reference and
 * read on every bind and count.
 */
package com.norvadex.needou.mvp.ui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.mvp.model.entity.temporary.TemporaryAvatarBean;

import java.util.ArrayList;
import java.util.List;

public class UserAvatarAdapter extends RecyclerView.Adapter<UserAvatarAdapter.UserHolder> {
	public List<TemporaryAvatarBean.UsersDTO> users;
	
	/**
	 * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
	 */
	public UserAvatarAdapter(List<TemporaryAvatarBean.UsersDTO> users) {
		if (users == null) {
			this.users = new ArrayList<>();
		} else {
			this.users = users;
		}
	}
	
	@NonNull
	@Override
	public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates with attachToRoot false because RecyclerView attaches the item view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_item_avatar, parent, false);
		return new UserHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull UserHolder holder, int position) {
		GlideUtil.loadCircleImage(users.get(position).getAvatar(), holder.avatar);
	}
	
	@Override
	public int getItemCount() {
		return users.size();
	}
	
	public static class UserHolder extends RecyclerView.ViewHolder {
		public ImageView avatar;
		
		public UserHolder(@NonNull View itemView) {
			super(itemView);
			// Looks up the avatar view once per holder so every bind reuses it.
			avatar = itemView.findViewById(R.id.ivAvatar);
		}
	}
}
