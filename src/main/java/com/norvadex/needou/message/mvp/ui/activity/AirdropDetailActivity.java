/*
 * Shows one airdrop's detail. initData reads the group and airdrop ids from the intent and asks
 * the presenter to load them under request code RESULT_DETAIL. The answer comes back through
 * onResult, which rebuilds the content column as plain text lines: the sender's line first, then
 * one line per grab. addLine appends a single TextView to that column.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropDetailBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

/**
 * 空投详情: an airdrop of a group (extras group_id and id): who sent it, what it held, and a line
 * for each user who grabbed part of it.
 */
@Route(path = "/message/airdrop_detail")
public class AirdropDetailActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * The request code that onResult matches, so results for any other request are ignored.
     */
    public static final int RESULT_DETAIL = 0;

    public String groupId;
    public String airdropId;
    public LinearLayout content;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_airdrop_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("group_id");
        airdropId = getIntent().getStringExtra("id");
        // Uses the layout's root child as the column; that child must be a LinearLayout, or this
        // cast throws.
        content = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // With no injected presenter nothing is requested, and the page stays as it was laid out.
        if (presenter != null) {
            presenter.loadAirdropDetail(RESULT_DETAIL, groupId, airdropId);
        }
    }

    @Override
    public void onResult(int code, Object data) {
        // Results with another code, of another type, or arriving before the column exists are
        // dropped.
        if (code != RESULT_DETAIL || !(data instanceof AirdropDetailBean) || content == null) {
            return;
        }
        AirdropDetailBean detail = (AirdropDetailBean) data;
        // Clearing first means a repeated result replaces the lines instead of adding to them.
        content.removeAllViews();
        addLine(getString(R.string.airdrop_detail_from, detail.getSenderName(), detail.getGiftName()));
        // A null grab list leaves only the sender's line.
        if (detail.getGrabList() != null) {
            for (AirdropDetailBean.Grab grab : detail.getGrabList()) {
                addLine(grab.getNickname() + "  " + grab.getGiftName());
            }
        }
    }

    private void addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        content.addView(line);
    }
}
