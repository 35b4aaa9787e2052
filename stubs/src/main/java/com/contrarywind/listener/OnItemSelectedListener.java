// Stand-in for Android-PickerView's wheel (com.contrarywind, not served): the item now selected.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
