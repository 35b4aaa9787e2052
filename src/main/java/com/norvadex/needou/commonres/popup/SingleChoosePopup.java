/*
 * Lists plain strings in a ListView inside a popup that slides in and out from the bottom, with a
 * title and a cancel control. Unlike the RecyclerView list popup, no item click handling is set
 * here; callers attach it through getListView.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

public class SingleChoosePopup extends BasePopupWindow {

    public TextView tvTitle;
    public ListView listView;

    public SingleChoosePopup(Context context, String[] data) {
        super(context);
        setContentView(createPopupById(R.layout.popup_list));
        tvTitle = findViewById(R.id.tvTitle);
        listView = findViewById(R.id.popupList);
        TextView tvCancel = findViewById(R.id.tvCancel);
        // Each string becomes one row of the simple text item layout; with only a layout id given,
        // ArrayAdapter needs that layout's root to be a TextView.
        ArrayAdapter listAdapter = new ArrayAdapter<>(context,R.layout.popup_list_item_simple_text,data);
        listView.setAdapter(listAdapter);
        // Cancel dismisses the popup and records the click with the analytics helper; it reports
        // no choice.
        tvCancel.setOnClickListener(v -> onCancelClicked(v));
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(),R.anim.exit_bottom);
    }
    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(),R.anim.enter_bottom);
    }
}
