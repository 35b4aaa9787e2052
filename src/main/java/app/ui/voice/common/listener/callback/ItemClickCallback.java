package app.ui.voice.common.listener.callback;

/**
 * What a list adapter tells its page when one of its items is tapped: the item's data.
 */
public interface ItemClickCallback<T> {

    void onItemClick(T data);
}
