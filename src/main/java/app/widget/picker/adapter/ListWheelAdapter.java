/*
 * Wraps a list for a wheel picker and treats a null list as empty.
 */
package app.widget.picker.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/** The items of a WheelView, from a list. */
public class ListWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside 0 to count minus one yields null instead of throwing, and with a null
        // list every index does.
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }
}
