/*
 * Lays out mic seats as a vertical stack of two horizontal rows and binds each seat view through a
 * MikeSeatAdapter, with no RecyclerView. initViews runs from every constructor and creates one
 * holder per adapter item. Positions 0–3 go into topRow and later positions into bottomRow, and
 * each item view is tagged with its holder. setSeats, updateSeatLevel and findSeatHolder reach
 * those views through getSeatView and that tag. showExpression decodes an SVGA file and hands it
 * to playExpression, which plays it on the given user's seat, while adapter clicks are forwarded
 * to seatClickListener whenever one is set.
 */
package com.norvadex.uikit.chat.layout.seat;

import roomDesc.log.AppLogger;

import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.svga.player.SvgaParserUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatAdapter;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;

import java.util.Collections;
import java.util.List;

/**
 * 麦位布局 - 前4个麦位放在第一排，其余麦位放在第二排
 */
public class MikeSeatLayout extends LinearLayout
{
    /**
     * Both rows are created in initViews; topRow holds positions below seatsPerRow and bottomRow
     * holds every later position.
     */
    public LinearLayout topRow;
    public LinearLayout bottomRow;

    /**
     * Holds the seat data and the holders; its item count during initViews decides how many seat
     * views exist.
     */
    public MikeSeatAdapter adapter;

    /**
     * Receives the forwarded clicks; it is cleared on detach, so it must be set again after the
     * view is reattached.
     */
    public OnSeatClickListener seatClickListener;

    /**
     * Splits a position into row and column: position p goes to row p / 4 and to child p % 4 of
     * that row.
     */
    public final int seatsPerRow = 4;

    public MikeSeatLayout(@NonNull Context context)
    {
        super(context);
        initViews();
    }

    public MikeSeatLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public MikeSeatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Refreshes only the voice level of one seat: the adapter stores the level, then that seat's
     * holder is rebound with the "level" payload instead of a full bind.
     */
    public void updateSeatLevel(String userId, final float level) {
        adapter.updateSoundLevel(userId,level);
        // 麦位号从1开始
        int pos = adapter.parseSeatNum(userId);
        // A result of 0 is treated as no seat for this user, so nothing is rebound. For seat
        // number 6, pos becomes 5, the row is 5 / 4 = 1 and the child is 5 % 4 = 1, the second
        // view of bottomRow.
        if (pos != 0) {
            pos--;
            int row = pos / seatsPerRow;
            View child = (row == 0 ? topRow : bottomRow).getChildAt(pos % seatsPerRow);
            MikeSeatAdapter.SeatHolder holder = (MikeSeatAdapter.SeatHolder) child.getTag(R.id.info_tag_1);
            adapter.onBindViewHolder(holder, pos, Collections.singletonList("level"));
        }
    }

    /**
     * Scans positions in order and returns the holder of the first seat whose user id equals
     * showUserId, skipping seats whose view has no holder tag; it returns null for an empty id or
     * when no seat matches.
     */
    @Nullable
    public MikeSeatAdapter.SeatHolder findSeatHolder(String showUserId) {
        if (TextUtils.isEmpty(showUserId)) {
            return null;
        }
        MikeSeatAdapter.SeatHolder holder = null;
        int seatCount = adapter.getItemCount();
        for (int pos = 0; pos < seatCount; pos++) {
            MikeSeatInfo seat = adapter.getSeat(pos);
            View child = getSeatView(pos);
            MikeSeatAdapter.SeatHolder h = (MikeSeatAdapter.SeatHolder) child.getTag(R.id.info_tag_1);
            if (seat == null || seat.getUser() == null) {
                continue;
            } else if (TextUtils.equals(seat.getUser().getUserId(), showUserId) && h != null) {
                holder = h;
                break;
            } else {
                continue;
            }
        }
        return holder;
    }

    /**
     * Maps a 0-based position to its view, so 2 gives topRow child 2 and 4 gives bottomRow child
     * 0; getChildAt returns null when the row has no child at that index.
     */
    public final View getSeatView(int seatNum) {
        final int row = seatNum / seatsPerRow;
        final boolean isTopRow = row == 0;
        return (isTopRow ? topRow : bottomRow).getChildAt(seatNum % seatsPerRow);
    }

    /**
     * Plays one expression on the seat that shows info.showUserId and does nothing if that user
     * has no seat. The seat stays highlighted from here until the animation chain in onFinished
     * ends.
     */
    public final void playExpression(@NonNull ExpressionInfoBean info, SVGAVideoEntity videoItem) {
        MikeSeatAdapter.SeatHolder sh = findSeatHolder(info.showUserId);
        if (sh == null) {
            return;
        }
        sh.setHighlighted(true);
        SVGAImageView svga = sh.getSvgaImage();
        ImageView iv = null;
        // The end image is loaded now but kept invisible, so it appears only once the SVGA
        // animation has finished.
        if (!TextUtils.isEmpty(info.endImgUrl)) {
            iv = sh.getEndImage();
            iv.setVisibility(View.INVISIBLE);
            GlideUtil.load(iv, info.endImgUrl);
        }

        if (svga != null) {
            svga.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        // A single loop lets the animation run once and reach onFinished, which shows the end
        // image or clears the highlight.
        svga.setImageDrawable(new SvgaDrawable(videoItem));
        svga.setLoops(1);
        svga.startAnimation();

        ImageView endImage = iv;
        svga.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                if (endImage != null) {
                    endImage.setVisibility(View.VISIBLE);
                    // Animating alpha from 1 to 1 changes nothing on screen; it only holds the
                    // image for stayMilli before the fade. With stayMilli 2000 the image shows for
                    // 2000 ms, fades over 300 ms and is hidden at about 2300 ms.
                    ObjectAnimator keepExpressionAnimation = ObjectAnimator.ofFloat(endImage, "alpha", 1, 1);
                    keepExpressionAnimation.setDuration(info.stayMilli);

                    ObjectAnimator endImageAnimation = ObjectAnimator.ofFloat(endImage, "alpha", 1, 0);
                    endImageAnimation.setDuration(300);
                    AnimatorSet endExpressionAnimationSet = new AnimatorSet();
                    endExpressionAnimationSet.play(endImageAnimation).after(keepExpressionAnimation);
                    endExpressionAnimationSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Hiding the image and clearing the highlight after the fade returns
                            // the seat to its normal look for the next expression.
                            endImage.setVisibility(View.INVISIBLE);
                            sh.setHighlighted(false);
                        }
                    });
                    endExpressionAnimationSet.start();
                } else {
                    // Without an end image, the highlight ends as soon as the animation does.
                    sh.setHighlighted(false);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }
        });
    }

    /**
     * Ignores null info and decodes the SVGA at svgUrl through the shared cache; playback starts
     * only in the completion callback. A decode error is only logged, so the seat is never
     * highlighted in that case.
     */
    public void showExpression(ExpressionInfoBean info) {
        if (info == null) {
            return;
        }
        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                AppLogger.log("------------SVGA play - showExpression onComplete");
                playExpression(info, videoItem);
            }

            @Override
            public void onError() {
                AppLogger.log("------------SVGA play -showExpression  onError");
            }
        };
        SvgaParserUtils.getInstance().decodeWithCache(info.svgUrl, parseCompletion);
    }

    /**
     * Replaces the seat data and fully rebinds each position's existing view. No views are created
     * here, so the adapter's new count must stay within the number of views built in initViews.
     */
    public void setSeats(List<MikeSeatInfo> items) {
        adapter.replaceSeats(items);
        int seatCount = adapter.getItemCount();
        for (int pos = 0; pos < seatCount; pos++) {
            View child = getSeatView(pos);
            adapter.onBindViewHolder((MikeSeatAdapter.SeatHolder) child.getTag(R.id.info_tag_1), pos);
        }
    }

    /**
     * Builds the two rows and one view per seat; it runs from each constructor, so the adapter
     * exists before any other method uses it.
     */
    public void initViews()
    {
        // 设置为垂直布局
        this.setOrientation(VERTICAL);

        adapter = new MikeSeatAdapter();
        // The adapter's listener is set once and forwards to the replaceable seatClickListener
        // field, so callers can change or clear the target without touching the adapter.
        adapter.setOnSeatClickListener(new OnSeatClickListener() {
            @Override
            public void onSeatClick(MikeSeatInfo item)
            {
                if (seatClickListener != null) {
                    seatClickListener.onSeatClick(item);
                }
            }

            @Override
            public void onUserClick(String userId) {
                if (seatClickListener != null) {
                    seatClickListener.onUserClick(userId);
                }
            }
        });


        topRow = new LinearLayout(getContext());
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(topRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );

        bottomRow = new LinearLayout(getContext());
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(bottomRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );

        // The seat views are created once, from the adapter's count at this moment; later calls
        // only rebind them.
        int seatCount = adapter.getItemCount();
        for (int pos = 0; pos < seatCount; pos++) {
            final MikeSeatAdapter.SeatHolder holder = adapter.createViewHolder(this, 0);
            final View itemView = holder.itemView;
            // The holder is stored as a tag because no RecyclerView tracks it; getSeatView plus
            // this tag is how every other method reaches a seat's holder.
            itemView.setTag(R.id.position_tag, pos);
            itemView.setTag(R.id.info_tag_1, holder);
            // A view that already has a parent is not added again, since addView throws for a
            // child that is already attached.
            if (itemView.getParent() == null) {
                // Width 0 with weight 1 splits a row evenly, so the four seats of topRow each get
                // a quarter of its width.
                final int row = pos / seatsPerRow;
                final boolean isTopRow = row == 0;
                ((isTopRow ? topRow : bottomRow)).addView(itemView,  new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1)
                );
            }
            adapter.onBindViewHolder(holder, pos);
        }
    }

    /**
     * Dropping the listener on detach keeps clicks from reaching a host that may already be gone.
     */
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        this.seatClickListener = null;
    }

    public void setMikeSeatClickListener(final OnSeatClickListener seatClickListener)
    {
        this.seatClickListener = seatClickListener;
    }

    public interface OnSeatClickListener
    {
        // 麦位点击回调
        void onSeatClick(MikeSeatInfo seatInfo);
        // 用户点击回调
        void onUserClick(String userId);
    }
}
