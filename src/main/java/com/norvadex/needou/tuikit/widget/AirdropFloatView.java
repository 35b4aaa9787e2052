/*
 * Floating badge that keeps a sorted queue of airdrops and gold-pig red packets and shows only the
 * head of that queue. Every add or remove path changes the items list, re-sorts it where items are
 * added, and calls refreshCount to update the count badge and hide the view when the queue is
 * empty. It then hands the first item to showItem. showItem swaps between an SVGA animation with a
 * countdown for airdrops and a static icon with a name for red packets, cancelling any earlier
 * countdown first. initView runs from every constructor and must precede the other methods, since
 * it binds all the view fields.
 */
package com.norvadex.needou.tuikit.widget;

import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;

import app.svga.player.SvgaParserUtils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomGoldPigRedPackage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 撒豆和金豬紅包列表
 */
public class AirdropFloatView extends FrameLayout {

    /**
     * Badge showing the queue size, capped at "99+" by refreshCount.
     */
    public TextView countText;
    public TextView timeText;
    public SVGAImageView svgaImage;
    /**
     * Timer for the head airdrop's countdown; replaced on each showItem and cancelled on detach.
     */
    public CountDownTimer countDownTimer;
    public TextView redPacketNameText;
    public ImageView redPacketIcon;

    public AirdropFloatView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AirdropFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AirdropFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Queue of floating items kept sorted by FloatItem.compareTo; index 0 is the item on display.
     */
    public LinkedList<FloatItem> items = new LinkedList<>();

    /**
     * 每个item的类型记载在type上
     */
    public static final class FloatItem implements Comparable<FloatItem> {
        /**
         * 1 marks an airdrop, 2 a red packet; only the payload matching the type is set.
         */
        public int type;
        public CustomMsgAirdropData airdrop;
        public CustomGoldPigRedPackage redPacket;

        public FloatItem(CustomMsgAirdropData airdrop) {
            this.type = 1;
            this.airdrop = airdrop;
        }

        public FloatItem(CustomGoldPigRedPackage redPacket) {
            this.type = 2;
            this.redPacket = redPacket;
        }

        /**
         * Red packets sort before airdrops, and same-type items defer to the payload's own
         * ordering. A null other sorts after this one, and an item whose payload is null compares
         * equal to anything.
         */
        @Override
        public int compareTo(FloatItem o) {
            if (o == null) {
                return -1;
            }
            if (type == 1 && airdrop != null) {
                if (o.type == 1 && o.airdrop != null) {
                    return airdrop.compareTo(o.airdrop);
                }
                if (o.type == 2 && o.redPacket != null) {
                    return 1;
                }
            }
            if (type == 2 && redPacket != null) {
                if (o.type == 2 && o.redPacket != null) {
                    return redPacket.compareTo(o.redPacket);
                }
                if (o.type == 1 && o.airdrop != null) {
                    return -1;
                }
            }
            return 0;
        }
    }

    /**
     * 手动添加一个新空投到view中
     *
     * @param airdrop
     */
    public void addAirdrop(CustomMsgAirdropData airdrop) {
        setVisibility(VISIBLE);
        items.add(new FloatItem(airdrop));
        // Sort before reading index 0, so the new airdrop is shown only if it sorts first; any
        // queued red packet stays on top.
        Collections.sort(items);
        refreshCount();
        showItem(items.get(0));
    }

    /** The room's airdrops as the room's data lists them (on entering the room). */
    public void setAirdropList(List<CustomMsgAirdropData> airdrops, String roomId) {
        // Drops only airdrop items, so red packets already queued survive the room's airdrop
        // refresh.
        for (Iterator<FloatItem> it = items.iterator(); it.hasNext(); ) {
            if (it.next().type == 1) {
                it.remove();
            }
        }
        List<FloatItem> list = new ArrayList<>();
        for (CustomMsgAirdropData airdrop : airdrops) {
            list.add(new FloatItem(airdrop));
        }
        // An empty list still works: addItems makes the view visible, then refreshCount hides it
        // again if no red packets remain.
        addItems(list);
    }

    /**
     * 直接给view中添加一个金豬紅包
     *
     * @param item
     */
    public void addRedPacket(CustomGoldPigRedPackage item) {
        setVisibility(VISIBLE);
        items.add(new FloatItem(item));
        Collections.sort(items);
        refreshCount();
        showItem(items.get(0));
    }

    /**
     * 将一组金豬紅包添加到view中
     *
     * @param redPackets
     */
    public void addRedPackets(@NonNull List<CustomGoldPigRedPackage> redPackets) {
        // This local list shadows the items field; addItems merges it into the field.
        List<FloatItem> items = new ArrayList<>();
        for (CustomGoldPigRedPackage redPacket : redPackets) {
            items.add(new FloatItem(redPacket));
        }
        addItems(items);
    }

    public void addItems(List<FloatItem> list) {
        setVisibility(VISIBLE);
        items.addAll(list);
        Collections.sort(items);
        refreshCount();
        // Guards an empty incoming list on an empty queue, where getFirst would throw
        // NoSuchElementException.
        if (items.size() > 0) {
            showItem(items.getFirst());
        }
    }

    /**
     * Only empties the queue; the badge, visibility and any running countdown are left as they
     * are.
     */
    public void clearItems() {
        items.clear();
    }

    public final void refreshCount() {
        // Only hides the view; callers set VISIBLE themselves before adding. E.g. 120 items show
        // "99+", 7 items show "7".
        if (items.size() == 0) {
            setVisibility(GONE);
        }
        countText.setText(items.size() > 99 ? "99+" : String.valueOf(items.size()));
    }

    public void addAirdrops(@NonNull List<AirdropBean> beans, String userId) {
        List<FloatItem> items = new ArrayList<>();
        for (AirdropBean airdrop : beans) {
            // Each bean is converted into the airdrop payload via changeFor(userId).
            items.add(new FloatItem(airdrop.changeFor(userId)));
        }
        addItems(items);
    }

    public void removeAirdrop(String airdropId) {
        // Removes at most the first matching airdrop; no re-sort is needed, since removal keeps
        // the remaining order.
        for (int i = 0; i < items.size(); i++) {
            FloatItem item = items.get(i);
            if (item.type == 1 && item.airdrop != null && TextUtils.equals(airdropId, item.airdrop.getAirdropId())) {
                items.remove(i);
                break;
            }
        }
        refreshCount();
        // Stopping the current animation lets showItem start the new head's animation afresh; if
        // the queue is now empty nothing is shown, and refreshCount has already hidden the view.
        if (svgaImage.isAnimating()) {
            svgaImage.stopAnimation(true);
        }
        if (items.size() > 0) {
            showItem(items.get(0));
        }
    }

    /**
     * Same removal flow as removeAirdrop, matching red packets by completeId.
     */
    public void removeRedPacket(String completeId) {
        for (int i = 0; i < items.size(); i++) {
            FloatItem item = items.get(i);
            if (item.type == 2 && item.redPacket != null && TextUtils.equals(completeId, item.redPacket.completeId)) {
                items.remove(i);
                break;
            }
        }
        refreshCount();
        if (svgaImage.isAnimating()) {
            svgaImage.stopAnimation(true);
        }
        if (items.size() > 0) {
            showItem(items.get(0));
        }
    }

    public final void showItem(FloatItem item) {
        // Cancel first, so an earlier airdrop's timer cannot keep writing into timeText after the
        // head changes.
        cancelCountDown();
        if (item.type == 1 && item.airdrop != null) {
            redPacketIcon.setVisibility(GONE);
            svgaImage.setVisibility(VISIBLE);
            redPacketNameText.setVisibility(GONE);
            timeText.setVisibility(VISIBLE);
            CustomMsgAirdropData airdrop = item.airdrop;
            timeText.setText(R.string.airdrop_grab);
            // Before grabAt the countdown animation plays; at or after it, the smoke animation
            // does.
            String url = System.currentTimeMillis() < airdrop.getGrabAt() ?
                    "https://cdn.example/gift/drop/float-super-countdown.svga"
                    : "https://cdn.example/gift/drop/float-super-smoke.svga";
            // Shared by the initial decode and the timer's onFinish, so both paths load the result
            // into the same view and start it.
            SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                    svgaImage.setImageDrawable(drawable);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {

                }
            };
            // Positive only while grabAt is in the future; otherwise no timer runs and the text
            // stays on the grab label.
            long timeDiff = airdrop.getGrabAt() - System.currentTimeMillis();
            if (timeDiff > 0) {
                countDownTimer = new CountDownTimer(timeDiff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Formats as mm:ss with minutes uncapped: 125400 ms gives 125 s, min 2,
                        // sec 5, so "02:05"; 3700 s gives "61:40".
                        long second = millisUntilFinished / 1000;
                        long min = second / 60;
                        long sec = second % 60;
                        String minStr = min < 10 ? "0" + min : String.valueOf(min);
                        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
                        String str = minStr + ":" + secStr;
                        timeText.setText(str);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, switch to the smoke animation that the
                        // grab-ready state uses.
                        svgaImage.stopAnimation(true);
                        timeText.setText(R.string.airdrop_grab);
                        SvgaParserUtils.getInstance().decodeFromUrl("https://cdn.example/gift/drop/float-super-smoke.svga", callback);
                    }
                }.start();
            }
            // Runs whether or not a timer was started, so an animation appears at once.
            SvgaParserUtils.getInstance().decodeFromUrl(url, callback);
        } else if (item.type == 2) {
            // Reached only for type 2; a type-1 item with a null airdrop matches neither branch
            // and leaves the previous display in place.
            CustomGoldPigRedPackage redPacket = item.redPacket;
            if (redPacket != null) {
                redPacketNameText.setText(redPacket.redBagName);
                redPacketNameText.setVisibility(VISIBLE);
                timeText.setVisibility(GONE);
                redPacketIcon.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE keeps the animation's layout space while the icon
                // shows.
                svgaImage.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Leaves the field set; cancelling a finished or already cancelled timer has no effect.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Returns the displayed head, which may be a red packet despite the name, or null when the
     * queue is empty.
     */
    public FloatItem getCurrentAirdrop() {
        if (items.size() > 0) {
            return items.getFirst();
        }
        return null;
    }

    public final void initView(Context context) {
        inflate(context, R.layout.chat_float_airdropt, this);
        svgaImage = (SVGAImageView) findViewById(R.id.airdropSvgaImage);
        countText = (TextView) findViewById(R.id.tvAirdropCount);
        timeText = (TextView) findViewById(R.id.tvAirdropTime);
        redPacketNameText = (TextView) findViewById(R.id.tv_red_packet_name);
        redPacketIcon = (ImageView) findViewById(R.id.iv_red_packet);
        // Loop count 0 makes the SVGA player repeat the animation until it is stopped.
        svgaImage.setLoops(0);
        svgaImage.setClearsAfterDetached(true);
        svgaImage.setCallback(new SvgaCallback() {

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {

            }
        });
        // Starts hidden; the first add call makes it visible.
        setVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback and the timer so neither touches the views after detach; nulling the
        // field drops the timer reference.
        svgaImage.stopAnimation(true);
        cancelCountDown();
        countDownTimer = null;
    }
}
