/*
 * Sets up a vertical chat message list whose item-click listener lives in the adapter rather than
 * in the view. Every constructor ends in init, so each instance gets a fixed-size, vertical
 * FixLinearLayoutManager and is not focusable in touch mode. setAdapter stores the
 * LiveMessageListAdapter in the adapter field as well as handing it to RecyclerView. Both listener
 * accessors go through that field, so setAdapter must be called before either of them, or they hit
 * a null adapter.
 */
package com.norvadex.uikit.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.widget.recylerview.FixLinearLayoutManager;

/**
 * 消息列表布局
 */
public abstract class LiveMessageLayoutUI extends RecyclerView {

    public LiveMessageLayout.LiveMessageItemClickListener onItemClickListener;
    public LiveMessageListAdapter adapter;



    public LiveMessageLayoutUI(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveMessageLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveMessageLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        // Fixed size lets RecyclerView skip re-measuring itself when items are inserted or
        // removed.
        setHasFixedSize(true);
        setFocusableInTouchMode(false);
        LinearLayoutManager linearLayoutManager = new FixLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(linearLayoutManager);
    }

    public LiveMessageLayout.LiveMessageItemClickListener getOnItemClickListener() {
        return adapter.getOnItemClickListener();
    }

    /**
     * This overload takes only LiveMessageListAdapter, so keeping the reference here is what lets
     * the listener methods reach it.
     */
    public void setAdapter(LiveMessageListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnItemClickListener(LiveMessageLayout.LiveMessageItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
