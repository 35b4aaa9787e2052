/*
 * Animates RecyclerView rows horizontally: added rows slide in from one full width to the left
 * over 300 ms, and removed rows slide out to the left over 2000 ms. Each animation reports its end
 * to the base animator through the matching dispatch call.
 */
package com.norvadex.live.mvp.ui.adapter.animator

import app.common.util.log.Logger
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class WaitAnswerAnimator :DefaultItemAnimator(){
    val tag="WaitAnswerAnimator"

    // Slides the new item in from the left edge
     override fun animateAdd(holder: RecyclerView.ViewHolder?):Boolean {
        holder?.itemView?.apply {
            // The start offset is the view's own width, so a view with zero width starts in place
            // and shows no slide.
            translationX = -width.toFloat()
            animate()
                ?.translationX(0f)
                ?.setDuration(300)
                ?.withEndAction {
                    dispatchAddFinished(holder)
                }
                ?.start()
            Logger.d(this@WaitAnswerAnimator.tag,"动画----add")
        }
        // Returning false tells the framework no pending pass is needed, because the animation is
        // already started here.
        return false
    }

    // Slides the removed item out to the left edge
    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.itemView?.apply {
            animate()
                ?.translationX(-width.toFloat())
                ?.setDuration(2000)
                ?.withEndAction {
                    // The offset is cleared before the holder is handed back, so a recycled view
                    // does not reappear shifted off-screen.
                    translationX = 0f
                    dispatchRemoveFinished(holder)
                }
                ?.start()
            Logger.d(this@WaitAnswerAnimator.tag,"动画----remove:${-width.toFloat()}")
        }
        return false
    }
}
