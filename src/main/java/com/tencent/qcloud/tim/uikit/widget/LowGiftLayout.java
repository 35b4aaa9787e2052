/*
 * Queues incoming gift messages and feeds them to two stacked item slots inflated from a layout.
 * dispatchGift keys each gift as gift id, sender id and receiver id joined by dashes. A slot in
 * state 1 already showing that key takes the amount as a combo. Otherwise the gift enters an
 * insertion-ordered map, where a repeat of a waiting key merges its count. showNextGift gives the
 * oldest entry to the first slot in state 0, or else the second. Each slot calls onAnimFinished
 * when done, which pulls the next entry.
 */
package com.tencent.qcloud.tim.uikit.widget;

import roomDesc.log.AppLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import java.util.LinkedHashMap;

public class LowGiftLayout extends LinearLayout implements GiftAnimHelper {
    public final String TAG = LowGiftLayout.class.getSimpleName();

    public final LowItemLayout firstItem; // 第一条
    public final LowItemLayout lastItem;  // 第二条

    // 礼物暂存列表
    public final LinkedHashMap<String, CustomMsgGiftData> giftMap;
    
    public LowGiftLayout(Context context) {
        this(context, null);
    }

    public LowGiftLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LowGiftLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        giftMap = new LinkedHashMap<>();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_low_gift, this);
        setOrientation(VERTICAL);

        firstItem = findViewById(R.id.firstItemLayout);
        // Both slots report back to this layout; showNextGift registers again each time it assigns
        // data.
        firstItem.setAnimListener(this);
        lastItem = findViewById(R.id.lastItemLayout);
        lastItem.setAnimListener(this);
    }

    /**
     * 加入礼物到队列里
     */
    public void enqueueGift(String key, CustomMsgGiftData item, boolean isFirst) {
        // The item's own count first grows by its send size.
        item.setTheGiftCount(item.getTheGiftCount() + item.getTheSendGiftSize());
        if (giftMap.size() == 0) {
            giftMap.put(key, item);
            // Only an enqueue into an empty map starts playback directly; later entries wait until
            // a slot finishes.
            showNextGift();
        } else if (giftMap.keySet().contains(key)) {
            // For a waiting key the stored count is carried over; e.g. stored 5 plus a send of 2
            // gives 7. The new item replaces the stored one but keeps its original queue position.
            item.setTheGiftCount(giftMap.get(key).getTheGiftCount() + item.getTheSendGiftSize());
            AppLogger.log("SVGA -> count1 =" + item.getTheGiftCount());
            giftMap.put(key, item);
        } else {
            if (isFirst) {
                // Moves a new priority key to the front by rebuilding the map; e.g. queue [A, B]
                // with new key C becomes [C, A, B].
                LinkedHashMap<String, CustomMsgGiftData> map = (LinkedHashMap<String, CustomMsgGiftData>) giftMap.clone();
                giftMap.clear();
                giftMap.put(key, item);
                for (String firstFlag : map.keySet()) {  // 使用map.keySet()遍历Key值
                    giftMap.put(firstFlag, map.get(firstFlag));
                }
            } else {
                giftMap.put(key, item);
            }

        }
    }

    /**
     * 分发礼物(组装成真实数据)
     */
    public void dispatchGift(CustomMsgGiftData customMsgGiftData, boolean isFirst) {
        // The receiver id is part of the key, so the same gift to different receivers never
        // merges.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(customMsgGiftData.getTheGiftId()).append("-");
        stringBuilder.append(customMsgGiftData.getSenderId()).append("-");
        stringBuilder.append(customMsgGiftData.getAcceptId());
        // The first slot is checked before the second, so a key matching both goes to the first.
        if (firstItem.getState() == 1
                && firstItem.getMyTag().equals(stringBuilder.toString())) {
            // 连击
            firstItem.addGiftCount(customMsgGiftData);
        } else if (lastItem.getState() == 1
                && lastItem.getMyTag().equals(stringBuilder.toString())) {
            // 连击
            lastItem.addGiftCount(customMsgGiftData);
        } else {
            //加入到礼物队列
            enqueueGift(stringBuilder.toString(), customMsgGiftData, isFirst);
        }

    }

    /**
     * 监听礼物动画播放完毕事件，实现连续播放
     */
    @Override
    public void onAnimFinished(int whichLayout) {
        showNextGift();
    }

    /**
     * 尝试显示下一个礼物动画
     */
    public void showNextGift() {
        if (giftMap.isEmpty()) return;

        // When both slots are busy nothing is taken from the queue; the entry waits for the next
        // onAnimFinished.
        if (firstItem.getState() == 0) {
            firstItem.setData(getGift());
            firstItem.setVisibility(View.VISIBLE);
            firstItem.setAnimListener(this);
        } else if (lastItem.getState() == 0) {
            lastItem.setData(getGift());
            lastItem.setVisibility(View.VISIBLE);
            lastItem.setAnimListener(this);
        }
    }

    /**
     * 从礼物队列里获取一个礼物信息
     *
     * @return 获取的礼物信息
     */
    public CustomMsgGiftData getGift() {
        CustomMsgGiftData item = null;
        if (giftMap.size() != 0) {
            // The first key in iteration order is the oldest insertion, or the last key moved to
            // the front.
            String firstFlag = giftMap.keySet().iterator().next();
            item = giftMap.get(firstFlag);
            giftMap.remove(firstFlag);
        }

        return item;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Waiting gifts are dropped once the layout leaves the window.
        giftMap.clear();
    }
}
