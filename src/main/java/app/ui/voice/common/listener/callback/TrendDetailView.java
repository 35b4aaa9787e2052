package app.ui.voice.common.listener.callback;

import android.view.View;

/**
 * What a list adapter tells its page when one of its items is long-pressed: the pressed view, the
 * item's position and its data.
 */
public interface TrendDetailView<T> {

    void onItemLongClick(View view, int position, T data);
}
