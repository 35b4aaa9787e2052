/*
 * Receives page counts, current index and reset notices, plus scroll, selection and scroll-state
 * events.
 */
package app.evnovan.listener

interface PageChangeListener {

    fun setTotalCount(totalCount: Int)

    fun setCurrentIndex(currentIndex: Int)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    fun onPageReset()

}
