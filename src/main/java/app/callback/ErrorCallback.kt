package app.callback

/**
 * ErrorCallback
 */
interface ErrorCallback {

    /** 标准结果返回 */
    fun onResult(code: Int, message: String)

    /** 失败结果返回 */
    fun onFail(code: Int, message: String)
}
