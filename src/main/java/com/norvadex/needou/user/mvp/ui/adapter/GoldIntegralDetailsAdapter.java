/*
 * Renders gold or integral balance history. Each row shows a description with an optional tappable
 * user id, the time of the entry, the signed change and the remaining balance. balanceType, set at
 * construction, picks gold strings when it is 1 and integral strings otherwise. A date header
 * appears on a row only when its day differs from the previous item's day, which dayOf finds by
 * re-parsing that item's time. As a result, entries from one day collapse under a single header.
 * Taps on the user id go to OnUserIdClickListener.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.utils.StringExtKt;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.GoldIntegralDetailsItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GoldIntegralDetailsAdapter extends BaseQuickAdapter<GoldIntegralDetailsItemBean, GoldIntegralDetailsAdapter.GoldDetailsViewHolder> {
    /**
     * 1 selects gold wording. Any other value selects integral wording.
     */
    public int balanceType = 1;

    public GoldIntegralDetailsAdapter(int balanceType) {
        super(R.layout.item_gold_details);
        this.balanceType = balanceType;
    }

    /**
     * This holds the date last shown in a header. A row shows its date header only when its
     * date differs from that of the previous list item.
     */
    public String lastDate = "";

    @Override
    public void convert(@NonNull GoldDetailsViewHolder holder, GoldIntegralDetailsItemBean item) {
        // Null text fields become empty strings, so the appends and the isEmpty checks below never
        // see null.
        String f1 = item.getF1() == null ? "" : item.getF1();
        String userName = item.getNickname() == null ? "" : item.getNickname();
        String userId = item.getUser_id() == null ? "" : item.getUser_id();
        String f2 = item.getF2() == null ? "" : item.getF2();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The content reads f1, then the nickname, then the id, then f2.
        builder.append(f1).append(userName);
        if (!userId.isEmpty()) {
            // The id is wrapped in full-width brackets only when a nickname comes before it. For
            // example, nickname N with id 42 shows "N（42）", and no nickname shows just "42".
            SpannableString clickStr = userName.isEmpty() ? new SpannableString(userId) : new SpannableString("（" + userId + "）");
            clickStr.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    if (clickListener != null) {
                        clickListener.onUserIdClick(userId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline that ClickableSpan draws by default, keeping only the
                    // colour set below.
                    ds.setUnderlineText(false);
                }
            }, 0, clickStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickStr.setSpan(new ForegroundColorSpan(Color.parseColor("#06AEFF")), 0, clickStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(clickStr);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so it
            // is set whenever an id span is added.
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        builder.append(f2);
        holder.contentText.setText(builder);
        try {
            // The time must match "yyyy-MM-dd HH:mm:ss". A parse failure or null time skips
            // setting both the date and time text for this row.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            StringBuilder dateString = new StringBuilder();
            // Builds year, month and day separated by " - ", with the month and day padded to two
            // digits (month 4 gives "04"). This matches the format of dayOf, so the two can be
            // compared as strings.
            dateString.append(calendar.get(Calendar.YEAR)).append(" - ")
                    .append(String.format("%02d", calendar.get(Calendar.MONTH) + 1)).append(" - ")
                    .append(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
            // Finds the item by an equality search in the data list. The first item has no
            // previous item, so its header always shows.
            int position = getData().indexOf(item);
            String previousDate = position > 0 ? dayOf(getData().get(position - 1).getTime()) : "";
            if (previousDate.equals(dateString.toString())) {
                holder.dateText.setVisibility(View.GONE);
                holder.splitLine.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.splitLine.setVisibility(View.GONE);
                lastDate = dateString.toString();
                holder.dateText.setText(lastDate);
            }
            StringBuilder timeString = new StringBuilder();
            // Uses a 24-hour clock with each part padded to two digits.
            timeString.append(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))).append(":")
                    .append(String.format("%02d", calendar.get(Calendar.MINUTE))).append(":")
                    .append(String.format("%02d", calendar.get(Calendar.SECOND)));
            holder.timeText.setText(timeString);

        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // A flow that fails to parse as a number keeps 0 here.
        double flow = 0;
        try {
            flow = Double.valueOf(item.getFlow());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Zero counts as a gain and gets color_70d663. Only negative values get color_ff5050.
        if (flow >= 0) {
            //绿色
            holder.flowText.setTextColor(getContext().getResources().getColor(R.color.color_70d663));
        } else {
            //红色
            holder.flowText.setTextColor(getContext().getResources().getColor(R.color.color_ff5050));
        }

        if (balanceType == 1) {
            // Gold rows append the gold label to the raw flow string. Integral rows put the flow
            // into a format string.
            holder.flowText.setText(item.getFlow() + getContext().getResources().getString(R.string.gold));
            holder.remainText.setText(StringExtKt.getStringFormat(getContext(),R.string.text_gold_balance,item.getRemain()));
        } else {
            holder.flowText.setText(StringExtKt.getStringFormat(getContext(), R.string.integral_balance_count,item.getFlow()));
            holder.remainText.setText(StringExtKt.getStringFormat(getContext(), R.string.text_integral_balance,item.getRemain()));
        }

    }


    /**
     * Produces the same day format as convert. Bad or null input returns "", which never equals a
     * built header, so that row shows its header.
     */
    private String dayOf(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            return calendar.get(Calendar.YEAR) + " - "
                    + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + " - "
                    + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static class GoldDetailsViewHolder extends BaseViewHolder {
        public TextView dateText, timeText, flowText, contentText,remainText;
        public View splitLine;

        public GoldDetailsViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            splitLine = itemView.findViewById(R.id.split_line);
            timeText = itemView.findViewById(R.id.tv_time);
            flowText = itemView.findViewById(R.id.tv_flow);
            contentText = itemView.findViewById(R.id.tv_content);
            remainText = itemView.findViewById(R.id.tv_remain);
        }
    }

    public OnUserIdClickListener clickListener;

    public void setOnClickEventListener(OnUserIdClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnUserIdClickListener {
        void onUserIdClick(String userId);
    }

}
