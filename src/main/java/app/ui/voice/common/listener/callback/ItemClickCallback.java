package app.ui.voice.common.listener.callback;

/** Told which item of a list was clicked. */
public interface ItemClickCallback<T> {

    void onItemClick(T data);
}
