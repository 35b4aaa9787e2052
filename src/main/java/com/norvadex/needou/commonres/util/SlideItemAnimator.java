/*
 * Supplies horizontal slide animations to the BaseItemAnimator it extends. Removed and changed
 * rows slide left by their own width, added rows start one width to the right and slide back to
 * zero, and each reset hook puts translationX back to 0. For a row 1080 pixels wide, a removal
 * animates from 0 to -1080, and an add starts at 1080 and animates to 0.
 */
package com.norvadex.needou.commonres.util;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideItemAnimator extends BaseItemAnimator {

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(0);
    }

    @Override
    public void resetAfterAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(0);
    }

    @Override
    public void resetAfterRemove(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(0);
    }

    @Override
    public void animateRemoveOffscreen(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(-holder.itemView.getWidth());
    }

    @Override
    public void preAnimateRemoveOffscreen(RecyclerView.ViewHolder holder) {
        // Places the row fully off the left edge using its width at call time, so a row with width
        // 0 does not move.
        holder.itemView.setTranslationX(-holder.itemView.getWidth());
    }

    @Override
    public void animateAddOnscreen(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(0);
    }

    @Override
    public void preAnimateAddOffscreen(RecyclerView.ViewHolder holder) {
        // Start point of the add slide, which animateAddOnscreen then moves back to 0.
        holder.itemView.setTranslationX(holder.itemView.getWidth());
    }

    @Override
    public void resetViewTranslation(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, 0);
    }

    @Override
    public void resetAfterChange(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(0);
    }

    @Override
    public void animateChangeOffscreen(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(-holder.itemView.getWidth());
    }
}
