/*
 * Keeps a sorted queue of red packet data behind a floating badge that shows the queue size and
 * hides itself when the queue is empty. Callers replace the queue with setRedPackets, add one with
 * addRedPacket or drop one by id with removeRedPacket, and each of these ends in refreshCount;
 * getCurrentRedPacket returns the head of the queue.
 */
package com.norvadex.uikit.chat.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.live.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RedPacketFloatView extends FrameLayout {

    /**
     * Re-sorted into the natural order of CustomMsgRedPacketData after every add, so the head is
     * the first packet in that order.
     */
    public LinkedList<CustomMsgRedPacketData> redPackets = new LinkedList<>();
    public UnreadCountTextView unreadCountView;

    public RedPacketFloatView(@NonNull Context context) {
        this(context,null);
    }

    public RedPacketFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RedPacketFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.live_chat_redpacket_float_layout,this);
        unreadCountView = findViewById(R.id.tvCount);
        setVisibility(GONE);
    }

    public void setRedPackets(List<CustomMsgRedPacketData> redPackets) {
        // Shown first; refreshCount hides it again if the given list is empty.
        setVisibility(VISIBLE);
        this.redPackets.clear();
        this.redPackets.addAll(redPackets);
        Collections.sort(this.redPackets);
        refreshCount();
    }

    public void addRedPacket(CustomMsgRedPacketData data) {
        setVisibility(VISIBLE);
        redPackets.add(data);
        Collections.sort(redPackets);
        refreshCount();
    }

    public final void refreshCount() {
        if (redPackets.size() == 0) {
            setVisibility(GONE);
        }
        // Caps the label, e.g. 150 packets shows "99+" while 99 shows "99".
        unreadCountView.setText(redPackets.size() > 99 ? "99+" : String.valueOf(redPackets.size()));
    }

    public void removeRedPacket(String redPacketId) {
        for (int i = 0; i < redPackets.size(); i++) {
            // Removes only the first packet whose id matches; TextUtils.equals also matches two
            // null ids. An unknown id leaves the queue as it was, but the count is still
            // refreshed.
            if (TextUtils.equals(redPacketId,redPackets.get(i).getRedId())) {
                redPackets.remove(i);
                break;
            }
        }
        refreshCount();
    }

    public CustomMsgRedPacketData getCurrentRedPacket() {
        if (redPackets.size() > 0) {
            return redPackets.getFirst();
        }

        return null;
    }

}
