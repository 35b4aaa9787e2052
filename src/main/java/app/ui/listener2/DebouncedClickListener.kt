/*
 * Passes a click to onDebouncedClick only when it comes from a different view id than the last one
 * passed on, or at least 500 ms after it.
 */
package app.ui.listener2

import android.view.View

/**
 * 防抖点击监听器
 */
abstract class DebouncedClickListener : View.OnClickListener {

    companion object {
        /**
         * 防抖阈值
         */
        private const val DEBOUNCE_THRESHOLD = 500L
    }

    private var lastViewId = -1
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // 获取当前时间
        val currentTime = System.currentTimeMillis()
        // 获取当前点击对象的 Id
        val viewId = v.id
        // 判断当前点击对象是否与上次点击对象一致
        if (lastViewId != viewId) {
            lastViewId = viewId
            lastClickTime = currentTime
            onDebouncedClick(v)
            return
        }
        // 判断两次点击时间间隔是否达到阈值
        if (currentTime - lastClickTime >= DEBOUNCE_THRESHOLD) {
            lastClickTime = currentTime
            onDebouncedClick(v)
            return
        }
    }

    /**
     * 防抖过后点击回调接口
     */
    abstract fun onDebouncedClick(view: View)
}
