/*
 * Contract with one argument-free hook for reporting success.
 */
package app.callback

/**
 * TrendDetailView
 */
interface TrendDetailView {
    fun onSuccess()
}
