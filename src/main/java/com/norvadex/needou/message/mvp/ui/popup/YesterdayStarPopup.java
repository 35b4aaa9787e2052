/*
 * Shows a dialog for a RisingStar record in one of two layouts, chosen by its type. Type 1 gets
 * the chat-earnings layout with user, income and online lines; any other type gets the level
 * layout with chat-up counts. Both paths fill the shared description text and wire the close and
 * complete buttons. Either button dismisses the dialog, and complete first runs the given listener
 * or, when there is none, opens the star agreement page.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.media.api.RoomStarter;
import app.network.ApiConfig;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.expose.model.RisingStar;
import com.norvadex.needou.message.R;

import java.text.MessageFormat;

/*
昨日之星弹框
*/
public class YesterdayStarPopup extends AppCompatDialog {
    public TextView tvUser;
    public TextView tvOnline;
    public TextView tvIncome;

    public TextView tvLevel;
    public TextView tvChatUpIncome;

    public TextView tvDesc;
    public Button btnComplete;
    public boolean isChatMoney;
    public ImageView ivClose;

    public YesterdayStarPopup(Context context, RisingStar bean) {
        this(context, bean, null);

    }

    public YesterdayStarPopup(Context context, RisingStar bean, View.OnClickListener clickListener) {
        super(context);
        // Clears the window background so that only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any type other than 1 takes the level layout.
        if (bean.getType() == 1) {
            isChatMoney = true;
        } else {
            isChatMoney = false;
        }

        if (isChatMoney) {
            RoomStarter.log("YesterdayStarPopup", "isChatMoney:true");
            setContentView(R.layout.dialog_chat_makemoney);
        } else {
            RoomStarter.log("YesterdayStarPopup", "isChatMoney:false");
            setContentView(R.layout.dialog_yesterday_star);
        }
        // Both layouts must contain tv_desc, btn_complete and iv_close, because these lookups run
        // for either branch.
        tvDesc = findViewById(R.id.tv_desc);
        btnComplete = findViewById(R.id.btn_complete);

        if (isChatMoney) {
            //聊天赚钱昨日之星弹框内容格式化
            tvUser = findViewById(R.id.tv_user);
            tvOnline = findViewById(R.id.tv_online);
            tvIncome = findViewById(R.id.tv_income);

            tvUser.setText(MessageFormat.format(context.getString(R.string.star_user), bean.getId()));
            // Builds one styled text: a small currency sign at 11 dp followed by the total at 28
            // dp, both in the accent color. Each setFontSize and setForegroundColor call applies
            // to the segment just appended.
            SpanUtils.with(tvIncome).append("￥").setFontSize(11, true).setForegroundColor(Color.parseColor("#EE6342")).append(bean.getIncomeTotal()).setFontSize(28, true).setForegroundColor(Color.parseColor("#EE6342")).create();
            // Alternates grey labels with accent-colored values: online label, minutes, gift
            // income label, gift amount, then the currency unit.
            SpanUtils.with(tvOnline).append(context.getString(R.string.online)).setForegroundColor(Color.parseColor("#666666")).append(MessageFormat.format(context.getString(R.string.time_minute), bean.getOnlineTime())).setForegroundColor(Color.parseColor("#EE6342")).append(context.getString(R.string.gift_income)).setForegroundColor(Color.parseColor("#666666")).append(bean.getGiftIncomeTotal()).setForegroundColor(Color.parseColor("#EE6342")).append(context.getString(R.string.yuan)).setForegroundColor(Color.parseColor("#EE6342")).create();
        } else {
            tvLevel = findViewById(R.id.tv_level);
            // The level layout reuses the tv_income id for the chat-up line, so here it is stored
            // in a different field than in the other branch.
            tvChatUpIncome = findViewById(R.id.tv_income);

            //昨日之星等级数据格式化
            SpanUtils.with(tvLevel)
                    .append(MessageFormat.format(context.getString(R.string.level_tips), bean.getLevel())).setForegroundColor(Color.parseColor("#000000"))
                    .append(bean.getChatUpTotal()).setForegroundColor(Color.parseColor("#EE6342"))
                    .append(context.getString(R.string.person)).setForegroundColor(Color.parseColor("#000000")).create();
            //今日可主动私聊人数格式化
            SpanUtils spanUtils = SpanUtils.with(tvChatUpIncome);
            // With a count of 0 or less, nothing is appended; create() still runs, but the view
            // receives no segments.
            if (bean.getCanAccorChatUpTotal() > 0) {
                spanUtils.append("今日可主动私聊").setForegroundColor(Color.parseColor("#666666"))
                        .append(bean.getCanAccorChatUpTotal() + "").setForegroundColor(Color.parseColor("#EE6342"))
                        .append(context.getString(R.string.person)).setForegroundColor(Color.parseColor("#666666"));
            }
            spanUtils.create();
        }
        // Filled for both types from the same format string, with getCompleteUser() as its first
        // argument.
        tvDesc.setText(MessageFormat.format(context.getString(R.string.complete_user_count), bean.getCompleteUser()));
        ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        btnComplete.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // A listener passed in by the caller replaces the default web page; the dialog is
                // dismissed in both cases.
                if (clickListener != null) {
                    clickListener.onClick(btnComplete);
                } else {
                    RouteNavigator.openWebUrl(context, ApiConfig.AgreementLinks.YESTERDAY_STAR, "");
                }
                dismiss();
            }
        });

    }
}
