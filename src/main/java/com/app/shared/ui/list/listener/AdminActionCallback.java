package com.app.shared.ui.list.listener;

import android.view.View;

/**
 * What a list adapter tells its page when a row or one of its buttons is tapped: the tapped view,
 * the row's position, a kind (the row's view type or the action the adapter names) and the row's
 * data.
 */
public interface AdminActionCallback<T> {

    void onItemClick(View view, int position, int viewType, T data);
}
