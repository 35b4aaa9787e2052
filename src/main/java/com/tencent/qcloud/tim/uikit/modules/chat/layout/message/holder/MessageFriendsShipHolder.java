/*
 * Shows an introduction card built from the JSON string in the message's attached user info. The
 * card holds the intro text, a formatted intro time and a colour theme chosen by the sender's sex
 * field. layoutViews parses the JSON on every bind and writes straight into the four view fields.
 * initVariableViews does nothing.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFriendsShipHolder extends MessageEmptyHolder {

    public ConstraintLayout backgroundLayout;
    public TextView introText;
    public ImageView praiseIcon;
    public TextView timeText;

    /**
     * The protected no-argument constructor hands null to the parent as the item view.
     */
    protected MessageFriendsShipHolder() {
        super(null);
    }

    @Override
    public void initVariableViews() {

    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        JSONObject object = null;
        // If parsing fails, only the stack trace is printed; object stays null and no view is
        // updated, so the views keep their earlier content.
        try {
            object = new JSONObject(msg.getAttachUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null){
            // optString returns an empty string for a missing key and optInt returns 0, so absent
            // fields never throw.
            String time = object.optString("intro_time");
            String intro = object.optString("intro");
            int sex = object.optInt("account_sex");
            // An empty time hides the time view, but its text is still formatted and set below.
            if(!TextUtils.isEmpty(time)){
                timeText.setVisibility(View.VISIBLE);
            }else {
                timeText.setVisibility(View.GONE);
            }
            introText.setText(intro);
            // The intro_time resource is used as a MessageFormat pattern, with time passed as its
            // first argument.
            timeText.setText(MessageFormat.format(introText.getContext().getString(R.string.intro_time),time));
            // Only sex 1 gets the boy background and blue praise icon; 0, which is also the value
            // when the key is missing, and every other value get the girl background and red
            // praise icon.
            if(sex==1){
                backgroundLayout.setBackgroundResource(R.drawable.shape_trend_boy_bg);
                praiseIcon.setImageResource(R.drawable.icon_trend_blue_praise);
                introText.setTextColor(Color.parseColor("#6FA8ED"));
                timeText.setTextColor(Color.parseColor("#6FA8ED"));
            }else {
                backgroundLayout.setBackgroundResource(R.drawable.shape_trend_girl_bg);
                praiseIcon.setImageResource(R.drawable.icon_trend_red_praise);
                introText.setTextColor(Color.parseColor("#FF89CD"));
                timeText.setTextColor(Color.parseColor("#FF89CD"));
            }

        }

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_item_friends_ship;
    }
}
