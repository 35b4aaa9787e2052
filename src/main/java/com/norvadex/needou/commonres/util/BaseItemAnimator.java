/*
 * Each animation RecyclerView asks for is held as a queued runnable until runPendingAnimations
 * starts the whole batch. The started holders are then tracked until each one ends. Every animate
 * method first ends whatever is still queued or running for the same holder, then queues a
 * runnable that builds the view's animator, passes it to a subclass hook and starts it. When an
 * animation ends, finish resets the view through the matching hook and reports it, and it reports
 * the batch done once nothing is queued or running.
 */
package com.norvadex.needou.commonres.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * An item animator whose steps the subclass gives: an added item is placed off screen and brought
 * in, a removed item is sent off screen, a changed item leaves while its new view comes in from
 * where the old one went, and a moved item slides to its place. The animations asked for in one
 * layout pass start together; each holder is reset and reported when its animation ends.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * The three pending lists are parallel: index i of each describes one queued animation, so
     * queue and endAnimation always add or remove at the same index in all three.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingHolders = new ArrayList<>();
    private final List<Integer> pendingKinds = new ArrayList<>();
    /**
     * Holders whose animation has started and not yet been reported; finish reports only holders
     * it can remove from here, so no holder is reported twice.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public abstract void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void resetAfterAdd(RecyclerView.ViewHolder holder);

    public abstract void resetAfterRemove(RecyclerView.ViewHolder holder);

    public abstract void animateRemoveOffscreen(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void preAnimateRemoveOffscreen(RecyclerView.ViewHolder holder);

    public abstract void animateAddOnscreen(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void preAnimateAddOffscreen(RecyclerView.ViewHolder holder);

    public abstract void resetViewTranslation(RecyclerView.ViewHolder holder);

    public abstract void resetAfterChange(RecyclerView.ViewHolder holder);

    public abstract void animateChangeOffscreen(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    /** Kinds of end report. */
    private static final int ADD = 0, REMOVE = 1, MOVE = 2, CHANGE_OLD = 3, CHANGE_NEW = 4;

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first flushes any queued or running animation of this holder, so a holder never
        // has two entries at once.
        endAnimation(holder);
        queue(holder, REMOVE, () -> {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
            animateRemoveOffscreen(holder, animation);
            start(holder, animation, REMOVE);
        });
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddOffscreen(holder);
        queue(holder, ADD, () -> {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
            animateAddImpl(holder, animation);
            start(holder, animation, ADD);
        });
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding the current translation starts an interrupted move from where the view is drawn.
        // For example, fromX 100 with translationX 20 and toX 200 gives deltaX 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance to cover, the move is reported at once, and returning false tells
        // RecyclerView that nothing was queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is shifted back by the delta so it still appears at its old spot, then slides
        // to translation 0. In the example above that is -80 to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        queue(holder, MOVE, () -> start(holder, ViewCompat.animate(view).translationX(0).translationY(0), MOVE));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
            int fromLeft, int fromTop, int toLeft, int toTop) {
        endAnimation(oldHolder);
        queue(oldHolder, CHANGE_OLD, () -> {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(oldHolder.itemView);
            animateChangeOffscreen(oldHolder, animation);
            start(oldHolder, animation, CHANGE_OLD);
        });
        // The new holder may be null or the same holder as the old one; only a separate new holder
        // gets its own queued animation.
        if (newHolder != null && newHolder != oldHolder) {
            endAnimation(newHolder);
            preAnimateRemoveOffscreen(newHolder);
            queue(newHolder, CHANGE_NEW, () -> {
                ViewPropertyAnimatorCompat animation = ViewCompat.animate(newHolder.itemView);
                animateAddOnscreen(newHolder, animation);
                start(newHolder, animation, CHANGE_NEW);
            });
        }
        return true;
    }

    private void queue(RecyclerView.ViewHolder holder, int kind, Runnable animation) {
        pending.add(animation);
        pendingHolders.add(holder);
        pendingKinds.add(kind);
    }

    private void start(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation, int kind) {
        // The holder is registered before the animator starts, so finish will accept its end
        // report.
        running.add(holder);
        // Both change kinds use the change duration.
        animation.setDuration(kind == MOVE ? getMoveDuration()
                : kind == ADD ? getAddDuration() : kind == REMOVE ? getRemoveDuration() : getChangeDuration())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // The animator is shared by the view, so the listener is cleared to keep a
                        // later animation of the same view from calling finish for this one.
                        animation.setListener(null);
                        finish(holder, kind);
                    }
                }).start();
    }

    private void finish(RecyclerView.ViewHolder holder, int kind) {
        // A holder that was already reported, for example by endAnimation, is ignored here.
        if (!running.remove(holder)) {
            return;
        }
        switch (kind) {
            case ADD:
                resetAfterAdd(holder);
                dispatchAddFinished(holder);
                break;
            case REMOVE:
                resetAfterRemove(holder);
                dispatchRemoveFinished(holder);
                break;
            case MOVE:
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                dispatchMoveFinished(holder);
                break;
            default:
                resetAfterChange(holder);
                dispatchChangeFinished(holder, kind == CHANGE_OLD);
                break;
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void runPendingAnimations() {
        // The lists are copied and cleared before running, so isRunning then counts only holders
        // that have actually started.
        List<Runnable> now = new ArrayList<>(pending);
        pending.clear();
        pendingHolders.clear();
        pendingKinds.clear();
        for (Runnable animation : now) {
            animation.run();
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        // The loop runs backwards so that removing an entry doesn't shift the entries still to be
        // checked.
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (pendingHolders.get(i) == holder) {
                pending.remove(i);
                pendingHolders.remove(i);
                int kind = pendingKinds.remove(i);
                // A queued animation that never started is registered so finish accepts it, then
                // reset and reported under its own kind.
                running.add(holder);
                finish(holder, kind);
            }
        }
        // The holder is still here only if cancelling didn't end it through the listener. In that
        // case its translation is reset and it is reported without a kind.
        if (running.remove(holder)) {
            resetViewTranslation(holder);
            dispatchAnimationFinished(holder);
        }
    }

    @Override
    public void endAnimations() {
        // Queued animations are started first so that the loop below ends them as well.
        runPendingAnimations();
        // A copy is iterated because endAnimation removes holders from running.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pending.isEmpty() || !running.isEmpty();
    }
}
