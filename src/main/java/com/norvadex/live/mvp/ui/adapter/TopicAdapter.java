/*
 * Lists live room themes as buttons and tracks a single selected index. The list constructor and
 * setThemes preselect index 0, while the no-argument constructor starts at -1, meaning nothing is
 * selected. A tap moves the selection and redraws every row, and getSelectedTheme reads the same
 * index back with a range guard. Each bind sets both the margin and the colours explicitly, so
 * recycled holders never keep the state of another position.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.conversation.util.DensityUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 开播直播间主题列表适配器
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

  public List<LiveRoomTheme> themes = new ArrayList<>();

  /**
   * -1 means no selection; getSelectedTheme treats any index outside 0..size-1 as none.
   */
  public int selectedIndex = -1;

  /**
   * 当前选中的主题，没有选中时返回 null
   */
  public LiveRoomTheme getSelectedTheme() {
    // This also covers setThemes receiving an empty list: index 0 is then out of range and null is
    // returned.
    if (selectedIndex < 0 || selectedIndex >= themes.size()) {
      return null;
    }
    return themes.get(selectedIndex);
  }

  @NonNull
  @Override
  public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_live_room_create_item, parent, false);
    TopicViewHolder holder = new TopicViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {

    holder.topicButton.setText(themes.get(position).getName());

    Context context = holder.itemView.getContext();

    //第一个需要留出左边距
    if (position == 0) {
      // The cast requires the button's parent in the item layout to be a LinearLayout. Position 0
      // gets a 20dp start margin.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.topicButton.getLayoutParams();
      layoutParams.setMarginStart(DensityUtils.dp2px(20f));
      holder.topicButton.setLayoutParams(layoutParams);
    } else {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.topicButton.getLayoutParams();
      // Other positions restore the margin read from the layout when the holder was created. This
      // undoes the 20dp that a recycled holder may have kept from position 0.
      layoutParams.setMarginStart(holder.defaultMarginStart);
      holder.topicButton.setLayoutParams(layoutParams);
    }

    //选中和未选中状态的样式
    if (position == selectedIndex) {
      holder.topicButton.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
      holder.topicButton.setBackgroundResource(R.drawable.selector_btn_bg_primary);
    } else {
      holder.topicButton.setTextColor(context.getResources().getColor(R.color.color_666666));
      holder.topicButton.setBackgroundResource(R.drawable.live_room_theme_bg_unselect);
    }

    holder.topicButton.setOnClickListener(v -> onTopicClick(position, v));

  }

  @SensorsDataInstrumented
  private void onTopicClick(int position, View v) {
    selectedIndex = position;
    // A full refresh is needed because the previously selected row must also be rebound to its
    // unselected style; for example, moving the selection from 2 to 5 changes both rows.
    notifyDataSetChanged();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public int getItemCount() {
    return themes.size();
  }

  public TopicAdapter() {

  }

  public TopicAdapter(List<LiveRoomTheme> themes) {
    this.themes.clear();
    this.themes.addAll(themes);
    selectedIndex = 0;
  }

  public void setThemes(List<LiveRoomTheme> themes) {
    this.themes.clear();
    this.themes.addAll(themes);
    selectedIndex = 0;
    notifyDataSetChanged();
  }

  public static class TopicViewHolder extends RecyclerView.ViewHolder {

    public Button topicButton;

    int defaultMarginStart;

    public TopicViewHolder(@NonNull View itemView) {
      super(itemView);
      topicButton = itemView.findViewById(R.id.btnTopic);
      // The margin is captured once, before any bind changes it, so it holds the layout's own
      // value and is the one to restore.
      defaultMarginStart = ((ViewGroup.MarginLayoutParams) topicButton.getLayoutParams()).getMarginStart();
    }
  }

}
