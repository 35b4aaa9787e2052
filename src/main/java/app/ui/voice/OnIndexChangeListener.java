/*
 * Callback interface reporting an option index as it changes and when it is selected.
 */
package app.ui.voice;

/**
 * description: 选择选项索引回调接口
 */
public interface OnIndexChangeListener {

    void onIndexChanged(int index);
    void onIndexSelected(int index);

}
