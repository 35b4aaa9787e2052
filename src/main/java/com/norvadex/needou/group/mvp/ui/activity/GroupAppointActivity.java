/*
 * Lists a group's members and appoints the one the user taps. initData builds a ListView and asks
 * the presenter for members under the MEMBERS code. onResult fills members and the adapter in the
 * same order, and a tap passes members.get(position) to appointMember under the APPOINTED code.
 * The APPOINTED result then closes the page.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.common.sdk.group.mvp.contract.ActivityModule;
import app.group.di.DaggerGroupComponent2;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Appoints a member of the group to the role given ("role"): lists the members, a tap appoints one
 * through GroupPresenter.appointMember and the page closes.
 */
@Route(path = "/group/appoint")
public class GroupAppointActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {
    /**
     * These request codes come back as onResult's what, which tells which call is answering.
     */
    private static final int MEMBERS = 1;
    private static final int APPOINTED = 2;

    private final List<GroupMemberBean> members = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // initData calls presenter, so it relies on this injection having set presenter first.
        DaggerGroupComponent2.builder().appComponent(appComponent).activityModule(this).build().injectGroupAppoint(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // There is no layout resource; the content is the ListView that initData sets.
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                presenter.appointMember(APPOINTED, getIntent().getStringExtra("group_id"),
                        getIntent().getStringExtra("role"), members.get(position)));
        setContentView(list);
        // Only page 1, with up to 100 members, is requested, so a larger group is listed only in
        // part.
        presenter.searchGroupMembers(MEMBERS, getIntent().getStringExtra("group_id"), "", 1, 100, "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int what, Object data) {
        if (what == MEMBERS) {
            members.clear();
            members.addAll((List<GroupMemberBean>) data);
            // The adapter is cleared and refilled from members so that each row position matches
            // the members index that the click handler reads.
            adapter.clear();
            for (GroupMemberBean member : members) {
                adapter.add(member.getNickname());
            }
        } else if (what == APPOINTED) {
            finish();
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }
}
