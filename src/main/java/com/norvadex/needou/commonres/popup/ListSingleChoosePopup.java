/*
 * Shows a list of text options in a popup that slides in and out from the bottom, with an optional
 * title, a divider line and a cancel control. The constructor inflates the layout and sets up a
 * vertical RecyclerView fed by a TextAdapter. Each item tap goes through an inner listener to
 * whatever is stored in itemClickListener at the moment of the tap. Because of that,
 * setOnItemClickListener may be called before or after showing, and taps made while no listener is
 * set are ignored. Cancel only dismisses the popup.
 */
package com.norvadex.needou.commonres.popup;

import app.ui.model.TextOption;
import app.ui.listener.OnItemClickListener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonres.R;
import com.norvadex.needou.commonres.adapter.TextAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ListSingleChoosePopup extends BasePopupWindow {

    public TextView tvTitle;
    public View line;
    /**
     * Read on every item tap rather than captured once, so replacing it takes effect for later
     * taps; while it is null, taps do nothing.
     */
    public OnItemClickListener<String> itemClickListener;
    public ListSingleChoosePopup(Context context, List<TextOption> data) {
        super(context);
        setContentView(createPopupById(R.layout.popup_list_recycler));
        tvTitle = findViewById(R.id.tvTitle);
        line = findViewById(R.id.line);
        RecyclerView popupList = findViewById(R.id.popupList);
        TextView tvCancel = findViewById(R.id.tvCancel);
        // add item line
        popupList.setHasFixedSize(true);
        popupList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Replaces the platform's default divider drawable with the shared divider shape between
        // rows.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.shape_devider_line));
        popupList.addItemDecoration(dividerItemDecoration);
        TextAdapter textAdapter = new TextAdapter(data);
        textAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(data);
                }
            }
        });
        popupList.setAdapter(textAdapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only dismisses; no item callback fires on cancel.
                ListSingleChoosePopup.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Toggles the title and the line under it together, so the divider never shows without a
     * title; GONE also frees their layout space.
     */
    public void setTitleVisible(boolean visible) {
        tvTitle.setVisibility(visible?View.VISIBLE : View.GONE);
        line.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    public void setTitleText(int resid) {
        tvTitle.setText(resid);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(),R.anim.exit_bottom);
    }
    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(),R.anim.enter_bottom);
    }

    /**
     * 设置列表点击事件
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
