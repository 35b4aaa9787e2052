/*
 * Shows the recommended lines and a question-and-answer row in a list built in code. initView adds
 * a RecyclerView over the shared items list to the binding's root, and initData hooks the refresh
 * button and asks the presenter for the recommendations. The presenter answers through onResult,
 * and the code decides what to do. A full list replaces all items, while a new question swaps the
 * one QABean row in place.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.databinding.FragmentSystemRecommendBinding;
import com.norvadex.needou.message.mvp.model.entity.QABean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.adapter.SystemRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统推荐: the recommended lines (the user's own ones deletable) with a question-and-answer row
 * whose refresh asks for another question.
 */
@Route(path = "/message/system_recommend")
public class SystemRecommendDialog extends YiQiBaseDialogFragment<MessagePresenter> implements LorsaFenCallbacks {

    public static final int RESULT_RECOMMEND = 0;
    /**
     * Request codes passed to the presenter and matched in onResult, so the two must stay
     * distinct.
     */
    public static final int RESULT_QA = 1;

    public FragmentSystemRecommendBinding binding;
    /**
     * Shared with the adapter, which reads this list; it is changed in place and the field itself
     * is final.
     */
    public final List<MultiItemEntity> items = new ArrayList<>();
    public SystemRecommendAdapter adapter;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSystemRecommendBinding.inflate(inflater, container, false);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new SystemRecommendAdapter(items);
        list.setAdapter(adapter);
        // The list is added with FrameLayout params: full width, and as tall as its content.
        binding.getRoot().addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Only the refresh button child reacts. Other child clicks are ignored, as are clicks
            // while presenter is null.
            if (view.getId() == R.id.bt_refresh && presenter != null) {
                presenter.loadQA(RESULT_QA);
            }
        });
        if (presenter != null) {
            presenter.loadSystemRecommend(RESULT_RECOMMEND);
        }
    }

    @Override
    public void onResult(int code, Object data) {
        // Elements that are not MultiItemEntity are dropped, so only rows the adapter can type are
        // kept.
        if (code == RESULT_RECOMMEND && data instanceof List) {
            items.clear();
            for (Object item : (List<?>) data) {
                if (item instanceof MultiItemEntity) {
                    items.add((MultiItemEntity) item);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (code == RESULT_QA && data instanceof QABean) {
            // Only the first QABean row is replaced before returning, and if there is no QABean
            // row the new question is discarded. For items [line, line, QA], index 2 is set and
            // only row 2 is redrawn.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof QABean) {
                    items.set(i, (QABean) data);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
