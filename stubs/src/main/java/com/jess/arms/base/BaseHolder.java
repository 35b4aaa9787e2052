// Stand-in for MVPArms' BaseHolder (com.jess.arms, not served): a RecyclerView holder that binds one
// item in setData (some holders give it under the scrambled name Y0UOY) and reports clicks on its
// row, or on views it passes on, to the listener its DefaultAdapter set (mOnViewClickListener,
// also reached as UYOO).
package com.jess.arms.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected OnViewClickListener mOnViewClickListener;
    protected OnViewClickListener UYOO;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setData(T data, int position) {
        Y0UOY(data, position);
    }

    public void Y0UOY(T data, int position) {
    }

    @Override
    public void onClick(View view) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
        this.UYOO = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);

        default void Y0UOY(View view, int position) {
            onViewClick(view, position);
        }
    }
}
