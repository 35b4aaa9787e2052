/*
 * Shows newcomer tasks as a titled vertical list of text rows; the constructor builds it empty and
 * injectList fills it.
 */
package com.norvadex.needou.index.mvp.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvadex.needou.index.mvp.model.entity.NewcomerTaskBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 新人任务弹窗: 每个任务一行, 已完成的标 "已完成"
 */
public class NewcomerTaskPopup extends BasePopupWindow {

    public final LinearLayout taskList;

    public NewcomerTaskPopup(Context context) {
        super(context);
        taskList = new LinearLayout(context);
        taskList.setOrientation(LinearLayout.VERTICAL);
        taskList.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        taskList.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText("新人任务");
        taskList.addView(title);
        setContentView(taskList);
    }

    /**
     * Appends one row per task after the title and never removes old rows, so a second call shows
     * each task twice. A null list leaves the popup as it is.
     */
    public void injectList(List<NewcomerTaskBean> tasks) {
        if (tasks == null) {
            return;
        }
        for (NewcomerTaskBean task : tasks) {
            TextView row = new TextView(getContext());
            row.setTextColor(Color.parseColor("#666666"));
            // A null reward adds nothing. For example, title 签到, reward +10 and status 1 give "签到
            // +10  已完成"; any other status drops the last part.
            String reward = task.getReward() == null ? "" : "  " + task.getReward();
            row.setText(task.getTitle() + reward + (task.getStatus() == 1 ? "  已完成" : ""));
            taskList.addView(row);
        }
    }
}
