/*
 * Shows an inline prompt whose confirm button posts a status of 1 to the chat-up setting endpoint
 * and, when the reply carries code 0, saves the fate-match state locally. Every constructor
 * funnels into the four-argument one, which inflates the layout, binds the four public views and
 * installs the click listeners. The network callback keeps only the reply for the URL it posted
 * to, parses it as JSON, and uses post to run the toast and state save on this view's UI thread.
 */
package com.norvadex.needou.expose.wdget.floatview;

import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FateMatchPromptView extends ConstraintLayout {

    public TextView titleView;
    public TextView descView;
    public Button confirmButton;
    public ImageView cancelButton;

    public FateMatchPromptView(@NonNull Context context) {
        this(context, null);
    }

    public FateMatchPromptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FateMatchPromptView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FateMatchPromptView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflates into this view as the parent, so the ids looked up below resolve among the
        // inflated children; the lookups must run after this call or findViewById returns null.
        inflate(context, R.layout.float_fate_match_prompt, this);

        setBackgroundColor(Color.parseColor("#FBF6FD"));

        titleView = findViewById(R.id.tvTitle);
        descView = findViewById(R.id.tvDesc);
        confirmButton = findViewById(R.id.btnConfirm);
        cancelButton = findViewById(R.id.btnCancel);

        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                JsonObject object = new JsonObject();
                // The request body is {"status":1}, and no other field is sent.
                object.addProperty("status", 1);

                final String url = ApiConfig.baseUrl + "/user/set-chat-up";
                OkHttpUtils.getInstance().postData(url, object.toString(), new OkHttpUtils.CallBackData() {
                    @Override
                    public void onFail(String str) {
                        Toaster.show(R.string.tips_failed);
                    }

                    @Override
                    public void onResponse(String openUrl, String str) {
                        // Ignores a reply whose reported URL differs from the one posted, so only
                        // the answer from this exact endpoint is handled.
                        if (!TextUtils.equals(url, openUrl)) {
                            return;
                        }

                        try {
                            JSONObject json = new JSONObject(str);

                            // A reply without a code field is dropped silently, with no toast and
                            // no state change.
                            if (!json.has("code")) {
                                return;
                            }

                            // post queues handleResult on this view's message queue, so toasts and
                            // the saved state happen on the UI thread.
                            post(() -> handleResult(json));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    private void handleResult(JSONObject json) {
                        // Only code 0 counts as success. A code that is present but not numeric
                        // makes optInt return 0, so it takes this branch as well.
                        if (json.optInt("code") == 0) {
                            Toaster.show(R.string.tips_success);

                            // Stores 1 as the fate-match state, the same value just sent as
                            // status.
                            ConfigService.saveFateMatchState(getContext(), 1);
                        }
                        else {
                            Toaster.show(R.string.tips_failed);
                        }
                    }
                });

            }
        });

        cancelButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

            }
        });

    }

}
