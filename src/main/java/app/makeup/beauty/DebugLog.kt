/*
 * Holds logging switches where warn and info output each need the master debug flag and their own
 * flag.
 */
package app.makeup.beauty

/**
 * 调试日志工具类
 */
object DebugLog {
    var lastMessage = ""

    var debugEnabled = true
    var warnEnabled = true
    var infoEnabled = true

    fun logWarn(content: String) {
        if (debugEnabled && warnEnabled) {

        }
    }

    fun logInfo(content: String) {
        if (debugEnabled && infoEnabled) {

        }
    }
}
