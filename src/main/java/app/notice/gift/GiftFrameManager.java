/*
 * Queues incoming gifts and shows them as GiftLayout rows in a LinearLayout, at most maxGiftCount
 * at a time. addGift either updates a row already showing the same gift between the same sender
 * and receiver, or queues the gift and calls showGiftLayout. showGiftLayout polls the queue into a
 * new row while a slot is free. Each row reports back through onGiftAnimFinished, whose exit
 * animation removes the row and calls showGiftLayout again, so the queue drains one freed slot at
 * a time. init must store a container first, because showGiftLayout returns while container is
 * null.
 */
package app.notice.gift;

import app.conversation.util.DensityUtils;
import roomDesc.log.AppLogger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvadex.needou.tuikit.widget.giftview.GiftLayout;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 显示礼物
 */
public class GiftFrameManager implements GiftLayout.GiftAnimListener {
    //礼物容器
    public LinearLayout container;
    //布局的最大数量
    public int maxGiftCount;
    //等待播放的队列
    public LinkedList<GiftInfo> waitingGifts;
    //正在展示的礼物综布局
    public LinkedList<GiftLayout> showingLayouts;
    //上下文
    public Context context;

    public GiftFrameManager(Context context) {
        this.context = context;
        this.waitingGifts = new LinkedList<>();
        this.showingLayouts = new LinkedList<>();
    }

    /**
     * Rejects a count of zero or less. If the container already has children, it returns without
     * storing anything, leaving container and maxGiftCount as they were. Otherwise it installs a
     * LayoutTransition so rows animate as they are added and removed.
     */
    public void init(LinearLayout container, int maxGiftCount) {
        if (maxGiftCount <= 0) {
            throw new IllegalArgumentException("GiftFrameLayout数量必须大于0");
        }

        if (container.getChildCount() > 0) {
            return;
        }

        this.container = container;
        this.maxGiftCount = maxGiftCount;

        //设置动画
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING,
                transition.getAnimator(LayoutTransition.CHANGE_APPEARING));
        transition.setAnimator(LayoutTransition.APPEARING,
                transition.getAnimator(LayoutTransition.APPEARING));
        transition.setAnimator(LayoutTransition.DISAPPEARING,
                transition.getAnimator(LayoutTransition.CHANGE_APPEARING));
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING,
                transition.getAnimator(LayoutTransition.DISAPPEARING));
        this.container.setLayoutTransition(transition);
    }

    /**
     * 从等待播放的队列中，提取一条礼物信息
     */
    public final synchronized GiftInfo pollGift() {
        // Synchronized with removeSameGiftLayout and isEmpty. Returns the oldest queued gift, or
        // null when the queue is empty.
        if (waitingGifts.size() == 0) {
            return null;
        }
        GiftInfo giftInfo = waitingGifts.getFirst();
        waitingGifts.removeFirst();
        AppLogger.log("" + waitingGifts.size() + "" + giftInfo.getGiftImageUrl() + "" + giftInfo
                .getGiftName());
        return giftInfo;
    }


    /**
     * 清空，不再使用的时候，记得手动清空
     */
    public void release() {
        // Empties the queue and the showing list, then releases each child row before removing all
        // of them. Each child is cast to GiftLayout because showGiftLayout adds only that type.
        this.context = null;
        if (waitingGifts != null) {
            waitingGifts.clear();
        }
        if (showingLayouts != null) {
            showingLayouts.clear();
        }
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                GiftLayout giftLayout = (GiftLayout) container.getChildAt(i);
                if (giftLayout != null) {
                    giftLayout.release();
                }
            }
            container.removeAllViews();
        }
    }

    @Override
    public void onGiftAnimFinished(GiftLayout giftLayout) {
        if (giftLayout != null) {
            // The row is detached, dropped from showingLayouts and replaced by the next gift only
            // once the exit animation ends. Removing the view first brings childCount below
            // maxGiftCount, so showGiftLayout can fill the slot.
            AnimatorSet animatorSet = giftLayout.playExitAnimation();
            if (animatorSet != null) {
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AppLogger.log("----------Gift 礼物动画dismiss");
                        giftLayout.setVisibility(isEmpty() ? View.GONE : View.VISIBLE);
                        container.removeView(giftLayout);
                        removeSameGiftLayout(giftLayout);
                        showGiftLayout();
                    }
                });
            }
        }
    }

    /**
     * 从正在展示的布局列表中，去掉相同礼物的布局
     */
    public final synchronized void removeSameGiftLayout(GiftLayout layout) {
        // Removes only the first showing layout whose gift id, sender and receiver match the given
        // layout's gift, after cancelling the given layout's scheduled reset. A layout without a
        // gift removes nothing.
        if (showingLayouts != null) {
            Iterator<GiftLayout> iterator = showingLayouts.iterator();
            while (iterator.hasNext()){
                GiftLayout giftLayout = iterator.next();
                if (layout.getGift() != null) {
                    GiftInfo gift = layout.getGift();
                    boolean matchesGift = giftLayout.matchesGift(gift.getGiftId(), gift.getSenderId(),
                            gift.getReceiverId());
                    if (matchesGift) {
                        layout.cancelScheduledReset();
                        iterator.remove();
                        AppLogger.logRemoved("" + giftLayout.getHitCombo() + "" + showingLayouts.size());
                        break;
                    }
                }
            }
        }
    }


    /**
     * 是否已经播放完成
     */
    public synchronized boolean isEmpty() {
        // True when the queue is missing or empty, and also when init never stored a container.
        return waitingGifts == null || waitingGifts.size() == 0 || container == null;
    }

    /**
     * 添加到队列中
     */
    public void addGift(GiftInfo giftInfo) {
        AppLogger.log("" + showingLayouts.size());
        // A match means the same gift id, sender and receiver. A matching row that is not showing
        // is dropped from showingLayouts, and the gift goes back to the queue. A matching row
        // still showing only gets the new combo count: a combo of 7 arriving while a row shows 5
        // updates that row and queues nothing.
        Iterator<GiftLayout> iterator = showingLayouts.iterator();
        while (iterator.hasNext()){
            GiftLayout giftLayout = iterator.next();
            //判断是否存在
            boolean matchesGift = giftLayout.matchesGift(giftInfo.getGiftId(),
                    giftInfo.getSenderId(), giftInfo.getReceiverId());
            AppLogger.log("----------Gift loadGift 是否已经存在：" + matchesGift);
            if (matchesGift) {
                //判断显示状态
                if (!giftLayout.isShowing()) {
                    //不是显示状态
                    giftLayout.cancelScheduledReset();
                    //重要的是从列表中删除
                    iterator.remove();
                    giftInfo.setHitCombo(giftLayout.getHitCombo());
                    AppLogger.log("----------Gift loadGift addGiftQueue");
                    addToQueue(giftInfo);
                } else {
                    //是显示的状态
                    giftLayout.setGiftComboCount(giftInfo.getComboCount());
                    AppLogger.log("----------Gift loadGift setGiftComboCount");
                }
                // Both matching cases return here without calling showGiftLayout, so a requeued
                // gift waits for a later call.
                return;
            }
        }

        //到这里就是不存在了
        addToQueue(giftInfo);
        showGiftLayout();
    }

    /**
     * 添加礼物数据到队列中
     */
    public final void addToQueue(GiftInfo giftInfo) {
        AppLogger.log("----------Gift addGiftQueue 添加到礼物队列 - " + "ComboCount：" + giftInfo.getComboCount());
        boolean isContains = false;
        // Queue entries are merged on the same id triple, compared with TextUtils.equals so that
        // two null ids count as equal. The queued item keeps the larger combo count: with 3
        // queued, an incoming 5 raises it to 5, while an incoming 2 leaves it at 3.
        for (GiftInfo item : waitingGifts) {
            if (TextUtils.equals(giftInfo.getGiftId(), item.getGiftId())
                    && TextUtils.equals(giftInfo.getSenderId(), item.getSenderId())
                    && TextUtils.equals(giftInfo.getReceiverId(), item.getReceiverId())) {
                isContains = true;
                AppLogger.log("----------Gift 队列中存在该连击礼物 - "
                        + "ComboCount：" + giftInfo.getComboCount());
                if (giftInfo.getComboCount() > item.getComboCount()) {
                    item.setComboCount(giftInfo.getComboCount());
                }
                break;
            }
        }
        if (!isContains) {
            AppLogger.log("----------Gift 队列中没有该连击礼物 - "
                    + "ComboCount：" + giftInfo.getComboCount());
            giftInfo.setHitCombo(giftInfo.getComboCount());
            waitingGifts.addLast(giftInfo);
        }
    }

    /**
     * 展示礼物布局
     */
    public final void showGiftLayout() {
        AppLogger.log("----------Gift showGiftLayout");
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        AppLogger.log("----------Gift showGiftLayout 礼物布局的个数：" + childCount);
        // A missing container, a full container or an empty queue each end the call without adding
        // a row.
        if (childCount == maxGiftCount) {
            return;
        }
        GiftInfo giftInfo = pollGift();
        if (giftInfo == null) {
            return;
        }
        AppLogger.log("----------Gift showGiftLayout：" + childCount);
        GiftLayout giftLayout = new GiftLayout(this.context);
        giftLayout.setGiftAnimListener(this);
        //设置一下margin
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.leftMargin = DensityUtils.dp(20.0F);
        marginParams.topMargin = DensityUtils.dp(10.0F);
        container.addView(giftLayout);
        giftLayout.setLayoutParams(marginParams);
        //加载礼物的数据
        boolean success = giftLayout.bindGift(giftInfo);
        // Only a row whose bindGift succeeded plays its entrance and is tracked in showingLayouts,
        // where addGift looks for repeats.
        if (success) {
            //显示礼物特效
            giftLayout.playEnterAnimation();
            //添加到集合中，用来判断是否是重复的礼物布局
            showingLayouts.add(giftLayout);
        }
    }
}
