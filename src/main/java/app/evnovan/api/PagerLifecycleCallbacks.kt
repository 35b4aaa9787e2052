/*
 * Pair of no-argument callbacks for a pager being attached or detached.
 */
package app.evnovan.api

interface PagerLifecycleCallbacks {

    fun onPagerAttached()

    fun onPagerDetached()

}
