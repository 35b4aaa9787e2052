/*
 * Callback contract delivering a single clicked item of type T to a listener.
 */
package app.ui.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
