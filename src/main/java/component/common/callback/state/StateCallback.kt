/*
 * Lifecycle callbacks for a task: start, finish, error, optional cancel.
 */
package component.common.callback.state

interface StateCallback {

    fun onStart()

    fun onFinish()

    // 默认不做处理
    fun onCancel() {}

    fun onError()

}
