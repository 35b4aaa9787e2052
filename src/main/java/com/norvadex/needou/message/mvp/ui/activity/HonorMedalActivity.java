/*
 * Shows a medal popup with an image, a formatted name and a description read from the intent
 * extras "img", "name" and "desc". The close icon calls finish. The overridden finish also opens
 * the main screen when MainActivity is not among the live activities, so closing the medal never
 * leaves the app without its main screen.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.framework.core.integration.ActivityProvider;
import app.jsbridge.RouteNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

@Route(path = "/message/honor_medal")
public class HonorMedalActivity extends AppCompatActivity {

    public ImageView ivMedalClose, ivMedalImg;
    public TextView tvMedalName, tvMedalDesc;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the four ids that initView looks up, or findViewById returns
        // null and the listener setup below fails.
        setContentView(R.layout.activity_ohnor_medal);
        initView();

    }

    public final void initView() {
        ivMedalClose = findViewById(R.id.ivMedalClose);
        ivMedalImg = findViewById(R.id.ivMedalImg);
        tvMedalName = findViewById(R.id.tvMedalName);
        tvMedalDesc = findViewById(R.id.tvMedalDesc);

        ivMedalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Intent intent = getIntent();
        // A missing extra yields null here and is passed on unchanged to Glide and the text views.
        String img = intent.getStringExtra("img");
        String name = intent.getStringExtra("name");
        String desc = intent.getStringExtra("desc");

        Glide.with(this)
                .load(img)
                .into(ivMedalImg);

        // Inserts the medal name into the pattern from medal_get_name, using MessageFormat
        // placeholders such as {0}.
        tvMedalName.setText(MessageFormat.format(getString(R.string.medal_get_name), name));
        tvMedalDesc.setText(desc);

    }

    @Override
    public void onResume() {
        super.onResume();
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void finish() {
        // The activity finishes first. The check below only decides whether to open another
        // screen.
        super.finish();
        // Open the main screen when it is no longer alive
        try {
            // MainActivity is resolved by name at runtime. If the class cannot be found, the
            // exception is printed and no main screen is opened.
            Class mainClass = Class.forName("com.norvadex.needou.mvp.ui.activity.MainActivity");
            boolean inStack = ActivityProvider.getInstance()
                    .isActivityExist(mainClass);
            if (!inStack)
                RouteNavigator.openMainWithChildCheck(this, 0);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
