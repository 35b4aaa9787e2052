/*
 * Shows a popup with a two-row, horizontally scrolling grid of facial expressions, plus a loading
 * state and a tappable error state that the caller switches between. showExpressions stores the
 * list and makes the adapter rebind. The adapter pads the item count to whole pages of eight and
 * remaps each adapter position to a list index, so a page reads across its top row and then its
 * bottom row. Each bound cell carries its bean as a view tag, and one shared click listener reads
 * that tag back and hands the bean to the registered ExpressionSelectListener.
 */
package com.norvadex.live.mvp.ui.popup;

import app.media.api.ScreenUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.recylerview.GridPagerSnapHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class VoiceExpressionPopup extends BasePopupWindow {
    private ConstraintLayout loadingLayout;
    private ProgressBar loadingBar;
    private TextView errorText;
    private RecyclerView recyclerView;
    private final ExpressionAdapter adapter = new ExpressionAdapter();
    /**
     * One listener instance serves every cell; the tapped expression comes from the cell's tag,
     * not from the listener.
     */
    private final View.OnClickListener itemClickListener = new ExpressionClickListener();
    private List<FacialExpressionBean> expressions;
    private ExpressionSelectListener expressionListener;

    public VoiceExpressionPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_live_expression));
        recyclerView = findViewById(R.id.rc_expression);
        loadingBar = findViewById(R.id.loading);
        loadingLayout = findViewById(R.id.cl_loading);
        errorText = findViewById(R.id.tv_error);
        // With two rows laid out horizontally, adapter positions fill column by column, top cell
        // then bottom cell, which toGridPosition undoes.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Snaps by pages of 2 rows by 4 columns, matching the quarter-screen cell width set in
        // onCreateViewHolder.
        GridPagerSnapHelper helper = new GridPagerSnapHelper(2, 4);
        helper.attachToRecyclerView(recyclerView);
    }

    public void showLoading() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    public void showExpressions(List<FacialExpressionBean> expressions) {
        // Keeps the caller's list reference, so the adapter reads that same list on every bind and
        // count.
        this.expressions = expressions;
        recyclerView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        // Rebinds every cell because the padded count and the position remapping both depend on
        // the whole list.
        adapter.notifyDataSetChanged();
    }

    public void setExpressionListener(ExpressionSelectListener expressionListener) {
        this.expressionListener = expressionListener;
    }

    public void setExpressionBeanError(View.OnClickListener onClickListener) {
        recyclerView.setVisibility(View.GONE);
        // Reuses the loading container for the error message; showExpressions hides it again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.empty_reload);
        errorText.setTextColor(Color.BLACK);
        // The caller decides what a tap on the error text does.
        errorText.setOnClickListener(onClickListener);
    }

    private class ExpressionAdapter extends RecyclerView.Adapter<ExpressionViewHolder> {

        /**
         * 把列表位置转换为两行系列的索引
         * 例：
         * 0    2    4    6
         * 1    3    5    7
         * 8   10   12   14
         * 9   11   13   15
         * 16  18   20   22
         * 17  19   21   23
         */
        public int toGridPosition(int position) {
            // Within each page of eight, even columns map to indexes 0 to 3 and odd columns to 4
            // to 7. Positions 0 to 7 give 0, 4, 1, 5, 2, 6, 3, 7, and position 11 gives row 1, col
            // 3, Math.round(4.5) = 5, so index 13.
            int row = position / 8;
            int col = position % 8;
            int result;
            if (col % 2 == 0) {
                result = (col / 2) + (8 * row);
            } else {
                result = (int) (row * 8 + Math.round(3 + 0.5 * col) + 1 - 1);
            }
            return result;
        }

        @NonNull
        @Override
        public ExpressionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression, parent, false);
            // Four cells span the screen width, so one snapped page shows eight items.
            int w = (int) ScreenUtils.getScreenWidth(parent.getContext()) / 4;
            itemView.setLayoutParams(new ViewGroup.LayoutParams(w, (int) ScreenUtils.dp2px(getContext(), 109)));
            return new ExpressionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpressionViewHolder holder, int position) {
            // Padding positions map past the end of the list and stay as invisible placeholders so
            // each page keeps its shape; with 10 items, position 9 maps to 12 and is hidden.
            if (toGridPosition(position) >= expressions.size()) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                // A recycled holder may have been hidden, so visibility is set back explicitly.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.bind(expressions.get(toGridPosition(position)));
            }
        }

        @Override
        public int getItemCount() {
            // Rounds up to whole pages of eight: 10 items give 10 + 8 - 2 = 16, while 0 or 16 stay
            // unchanged.
            if (expressions.size() % 8 == 0) {
                return expressions.size();
            } else {
                return expressions.size() + 8 - expressions.size() % 8;
            }
        }
    }

    private class ExpressionViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public ExpressionViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_image);
            name = itemView.findViewById(R.id.tv_name);
        }

        public void bind(FacialExpressionBean bean) {
            itemView.setTag(R.id.click_tag_1, bean);
            itemView.setOnClickListener(itemClickListener);
            GlideUtil.load(icon, bean.getIcon());
            name.setText(bean.getName());
        }
    }

    public interface ExpressionSelectListener {
        void onExpressionSelected(FacialExpressionBean bean);
    }

    private class ExpressionClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The instanceof check also rejects a missing tag, since null is not an instance of
            // any type.
            if (v.getTag(R.id.click_tag_1) instanceof FacialExpressionBean) {
                FacialExpressionBean bean = (FacialExpressionBean) v.getTag(R.id.click_tag_1);
                if (expressionListener != null && bean != null) {
                    expressionListener.onExpressionSelected(bean);
                }
            }
            // Reports the click to the Sensors Data analytics SDK whether or not a bean was
            // delivered.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
