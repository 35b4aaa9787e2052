/*
 * Drives a fixed grid of eight microphone seats in a RecyclerView, one seat per position. Each
 * position maps to an entry in the seat list and is drawn either as an empty seat or as an
 * occupied seat with the user's avatar, frame, hat, mute icon and hot value. Sound-level callbacks
 * are matched to seats through the seat number in the stream id. updateSoundLevel only records the
 * new level, so callers must issue their own notify (a payload notify redraws just the avatar and
 * wave). Seat clicks and hat clicks go to one listener held in a public field.
 */
package com.norvadex.uikit.chat.layout.seat.adapter;

import app.conversation.util.DensityUtils;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.uikit.chat.layout.seat.MikeSeatLayout;
import com.norvadex.uikit.chat.layout.seat.WaveView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.voice.SingleClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Whole-item clicks pass the tapped seat, which can be null past the list's end, to onSeatClick.
 * Hat taps send the hat type to onUserClick.
 */
public class MikeSeatAdapter extends RecyclerView.Adapter<MikeSeatAdapter.SeatHolder> {

    public MikeSeatLayout.OnSeatClickListener seatClickListener;
    /**
     * Starts with eight placeholder seats, so getSeat returns non-null for every position until
     * replaceSeats is given a shorter list.
     */
    public List<MikeSeatInfo> seats = new ArrayList<>();

    /**
     * Placeholders have status "NOBODY" and seat numbers 1 to 8, so onBindViewHolder draws them
     * through its non-occupied branch.
     */
    public MikeSeatAdapter() {
        for (int i = 0; i < 8; i++) {
            MikeSeatInfo mikeSeatInfo = new MikeSeatInfo();
            mikeSeatInfo.setStatus("NOBODY");
            mikeSeatInfo.setSeatNum(i + 1);
            seats.add(mikeSeatInfo);
        }
    }

    /**
     * Copies the elements into this adapter's own list instead of keeping the caller's list, and
     * sends no notify. A shorter list leaves later positions to render as empty seats; entries
     * past the eighth are never shown.
     */
    public void replaceSeats(List<MikeSeatInfo> seats) {
        this.seats.clear();
        this.seats.addAll(seats);
    }

    /**
     * Fixed at eight whatever the list size; getSeat covers positions the list does not reach.
     */
    @Override
    public int getItemCount() {
        return 8;
    }

    @NonNull
    @Override
    public SeatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_adapter_mike_seat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position) {
        // The lambda captures the position at bind time, and onSeatClicked looks the seat up again
        // when the click happens.
        holder.itemView.setOnClickListener(view -> onSeatClicked(position, view));
        if (getSeat(position) == null) {
            holder.avatarImage.setImageResource(R.drawable.ic_live_room_seat_add);
            holder.avatarFrame.setImageResource(0);
            // Formats the seat-number string resource with the 1-based position, so position 0
            // shows seat 1.
            holder.nameText.setText(MessageFormat.format(holder.itemView.getContext().getString(R.string.mike_seat_num), position + 1));
            holder.hotText.setVisibility(View.INVISIBLE);
            holder.hatImage.setVisibility(View.GONE);
            holder.muteImage.setVisibility(View.GONE);
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.waveView.stop();
        } else {
            MikeSeatInfo info = seats.get(position);
            // Only an "OCCUPY" status with a user attached counts as occupied. Any other status,
            // or a null user, gets the same empty-seat drawing as a missing entry.
            if ("OCCUPY".equals(info.getStatus()) && info.getUser() != null) {
                GlideUtil.loadRoundImage(info.getUser().getAvatar(), holder.avatarImage, DensityUtils.dp2px(12f));
                holder.nameText.setText(info.getUser().getNickname());
                holder.hotText.setText(String.valueOf(info.getUser().getHotValue()));
                holder.hotText.setVisibility(View.VISIBLE);
                // The mute icon shows only when the user's status is "CLOSE". The wave below needs
                // status "NORMAL" and a level above 5.
                holder.muteImage.setVisibility(TextUtils.equals(info.getUser().getStatus(), "CLOSE") ? View.VISIBLE : View.GONE);
                if (info.getSoundLevel() > 5f && info.getUser().getStatus().equals("NORMAL")) {
                    holder.waveView.start();
                } else {
                    holder.waveView.stop();
                }
                if (info.getUser().getHat() != null && !TextUtils.isEmpty(info.getUser().getHat().getHatImg())) {
                    holder.hatImage.setVisibility(View.VISIBLE);
                    GlideUtil.load(holder.hatImage, info.getUser().getHat().getHatImg());
                    // A new listener is set on every bind, and it reads the adapter's listener
                    // when tapped, so a listener set after binding is still used.
                    holder.hatImage.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            if (MikeSeatAdapter.getSeatClickListener(MikeSeatAdapter.this) != null) {
                                MikeSeatAdapter.getSeatClickListener(MikeSeatAdapter.this)
                                        .onUserClick(info.getUser().getHat().getHatType());
                            }
                        }
                    });
                } else {
                    holder.hatImage.setVisibility(View.GONE);
                }
                Adornment adornment = info.getUser().getAdornment();
                if (adornment != null) {
                    if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                        GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
                    } else {
                        holder.avatarFrame.setImageResource(0);
                    }
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, so a bad name color falls back to white.
                    if (!TextUtils.isEmpty(adornment.getNameColor())) {
                        try {
                            holder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
                        } catch (IllegalArgumentException e) {
                            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                } else {
                    holder.avatarFrame.setImageResource(0);
                    holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                holder.hatImage.setVisibility(View.GONE);
                holder.avatarFrame.setImageResource(0);
                holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.avatarImage.setImageResource(R.drawable.ic_live_room_seat_add);
                holder.nameText.setText(MessageFormat.format(holder.itemView.getContext().getString(R.string.mike_seat_num), position + 1));
                holder.hotText.setVisibility(View.INVISIBLE);
                holder.muteImage.setVisibility(View.GONE);
                holder.waveView.stop();
            }
            // Both inner branches end with a white wave color.
            holder.waveView.setColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Stops the wave so a recycled holder carries no running animation into its next position.
     */
    @Override
    public void onViewRecycled(@NonNull SeatHolder holder) {
        super.onViewRecycled(holder);
        holder.waveView.stop();
    }

    /**
     * A non-empty payload refreshes only the avatar and the wave, which is the cheap path for
     * sound-level changes. Name, hot value, hat, frame and mute icon keep what the last full bind
     * set.
     */
    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MikeSeatInfo info = getSeat(position);
            if (info != null && "OCCUPY".equals(info.getStatus()) && info.getUser() != null) {
                GlideUtil.loadRoundImage(info.getUser().getAvatar(), holder.avatarImage, DensityUtils.dp2px(12f));
                if (info.getSoundLevel() > 5f && info.getUser().getStatus().equals("NORMAL")) {
                    holder.waveView.start();
                } else {
                    holder.waveView.stop();
                }
            } else {
                holder.avatarImage.setImageResource(R.drawable.ic_live_room_seat_add);
                holder.waveView.stop();
            }
        }
    }

    /**
     * Runs the seat listener first, then records the click with the Sensors analytics helper even
     * when no listener is set.
     */
    @SensorsDataInstrumented
    private void onSeatClicked(final int position, View view) {
        if (seatClickListener != null) {
            seatClickListener.onSeatClick(getSeat(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnSeatClickListener(MikeSeatLayout.OnSeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    /**
     * Positions at or past the list size give null, not an exception. Negative positions are not
     * checked.
     */
    public MikeSeatInfo getSeat(int position) {
        return position >= seats.size() ? null : seats.get(position);
    }

    // Stores the new level only when it crosses the speaking threshold of 5.
    public void updateSoundLevel(String streamId, float soundLevel) {
        int seatNum = parseSeatNum(streamId);
        // Zero means parseSeatNum found no seat number, so the callback is dropped.
        if (seatNum == 0) return;
        seatNum--;
        MikeSeatInfo info = getSeat(seatNum);
        // The stream id must match the seat's own id exactly, so a stale callback from a user who
        // has left a seat does not change the seat's new occupant.
        if (info != null && info.getStatus().equals("OCCUPY")
                && (!TextUtils.isEmpty(info.getStreamId()) && TextUtils.equals(info.getStreamId(), streamId))) {
            if (soundLevel >= 5f && info.getSoundLevel() >= 5f) {
                return;
            }
            if (soundLevel < 5f && info.getSoundLevel() < 5f) {
                return;
            }
            info.setSoundLevel(soundLevel);
            seats.set(seatNum, info);
        }
    }

    // Reads the single-digit seat number after the first '_' of a stream id, ignoring any query part.
    public int parseSeatNum(String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            if (streamId.contains("?")) {
                streamId = streamId.substring(0, streamId.indexOf("?"));
            }
            String[] pushStreamKeyArr = streamId.split("_");
            if (pushStreamKeyArr.length > 1 && pushStreamKeyArr[1].length() == 1) {
                try {
                    return Integer.parseInt(pushStreamKeyArr[1]);
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }

    /**
     * Fixes its view sizes once at creation from the screen width, so every seat shares one size.
     */
    public static class SeatHolder extends RecyclerView.ViewHolder {

        public WaveView waveView;
        public ImageView avatarImage;
        public ImageView avatarFrame;
        public ImageView hatImage;
        public ImageView muteImage;
        public TextView nameText;
        public TextView hotText;
        /**
         * Set up to play once and to clear its frames after stopping or detaching. Callers get it
         * through getSvgaImage.
         */
        public SVGAImageView svgaImage;
        public ImageView endImage;

        /**
         * Only stored and returned by its accessors. Binding never reads or resets it, so its
         * value stays with the holder across positions.
         */
        public boolean highlighted;

        public SeatHolder(@NonNull View itemView) {
            super(itemView);
            waveView = itemView.findViewById(R.id.seat_waveView);
            avatarImage = itemView.findViewById(R.id.seat_ivUserAvatar);
            avatarFrame = itemView.findViewById(R.id.seat_ivAvatarFrame);
            hatImage = itemView.findViewById(R.id.seat_ivHat);
            muteImage = itemView.findViewById(R.id.seat_ivUserMute);
            nameText = itemView.findViewById(R.id.seat_tvUserName);
            hotText = itemView.findViewById(R.id.seat_tvUserHot);
            svgaImage = itemView.findViewById(R.id.seat_svgaImage);
            endImage = itemView.findViewById(R.id.seat_endImage);

            svgaImage.setLoops(1);
            svgaImage.setClearsAfterDetached(true);
            svgaImage.setClearsAfterStop(true);
            // A quarter of the screen width left after five 10dp gaps. Example: a 1080px screen at
            // density 3 gives (1080 - 150) / 4 = 232px for the wave.
            int itemWidth = ((DensityUtils.getScreenWidth(itemView.getContext()) - (DensityUtils.dp2px(10f) * 5)) / 4);
            ViewGroup.LayoutParams layoutParams = waveView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            waveView.setLayoutParams(layoutParams);
            layoutParams = avatarFrame.getLayoutParams();
            // The frame is 10dp smaller than the wave, 202px in the example.
            layoutParams.width = itemWidth - DensityUtils.dp2px(10f);
            layoutParams.height = itemWidth - DensityUtils.dp2px(10f);
            avatarFrame.setLayoutParams(layoutParams);
            layoutParams = avatarImage.getLayoutParams();
            // The avatar is four fifths of the frame using integer division: 202 / 5 = 40, times 4
            // gives 160px.
            layoutParams.width = ((itemWidth - DensityUtils.dp2px(10f)) / 5) * 4;
            layoutParams.height = ((itemWidth - DensityUtils.dp2px(10f)) / 5) * 4;
            avatarImage.setLayoutParams(layoutParams);
        }

        public SVGAImageView getSvgaImage() {
            return svgaImage;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public ImageView getEndImage() {
            return endImage;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }
    }

    /**
     * The anonymous hat listener reads the field through this accessor at click time.
     */
    public static MikeSeatLayout.OnSeatClickListener getSeatClickListener(MikeSeatAdapter adapter) {
        return adapter.seatClickListener;
    }
}
