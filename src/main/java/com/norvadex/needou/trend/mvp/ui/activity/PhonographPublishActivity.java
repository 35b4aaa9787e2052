/*
 * A screen for recording and publishing an audio post. initData sets up the views and then asks
 * the presenter for topics. Results come back through onDataResult: action 1 binds the topic list
 * and description, and action 2 shows a success tip and closes the page after one second. The user
 * can switch from the default panel to an interview panel, which shows the selected topic's first
 * content with its text and background tint. The change button steps to the next content and wraps
 * back to the first. A finished recording is sent through the presenter, and it carries the
 * selected topic's title as its tag only while the interview panel is visible.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.trend.di.DaggerMainComponent;
import app.common.module.ui.call.CallActivityHelper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.PhonographTopic;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.PhonographTopicAdapter;
import com.norvadex.needou.trend.mvp.ui.widget.AudioRecordView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/trend/phonograph_publish")
public class PhonographPublishActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {

    /**
     * These view references are assigned only in initView, so they are null until initData runs.
     */
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public PhonographTopicAdapter topicAdapter;
    public Group defaultGroup, interviewGroup;
    public ConstraintLayout interviewDeskLayout;
    public TextView descView, interviewTextView, interviewDescView, interviewCloseView, interviewChangeView;
    public AudioRecordView audioRecordView;
    public Button useInterviewButton;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Besides returning the layout, this switches the status bar to dark mode.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.activity_phonograph_publish;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity's dependencies, with this activity supplied as the view.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first, because the topic result is bound into topicAdapter and
        // descView, which are created there.
        initView();
        // Without a presenter no topics are requested, and the list stays empty.
        if (presenter != null) {
            presenter.loadPhonographTopic(1);
        }
    }

    //绑定话题数据
    public final void bindTopic(PhonographTopic phonographTopic) {
        // Replaces the adapter's topics and shows the description. phonographTopic must not be
        // null.
        topicAdapter.setTopics(phonographTopic.getList());
        descView.setText(phonographTopic.getDesc());
    }

    @Override
    public void onDataResult(int actionType, Object msg) {
        if (actionType == 1) {
            // For action 1, msg must be the PhonographTopic loaded by loadPhonographTopic.
            PhonographTopic phonographTopic = (PhonographTopic) msg;
            bindTopic(phonographTopic);
        } else if (actionType == 2) {
            //动态发表成功
            showTipDialog(true);
            // The one-second delay keeps the success tip visible before closePage finishes the
            // activity. Other action types are ignored.
            new Handler().postDelayed(this::closePage, 1000);
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each message is logged first and then shown by the base class.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showCallScreen() {
        CallActivityHelper.showCallScreen(this);
    }

    @Override
    public void hideCallScreen() {
        CallActivityHelper.hideCallScreen(this);
    }

    /**
     * 关闭当前界面
     */
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showTipDialog(boolean success) {
        super.showTipDialog(success);
    }

    //初始化布局
    public final void initView() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        interviewDeskLayout = findViewById(R.id.layoutInterviewDesk);
        defaultGroup = findViewById(R.id.groupDefault);
        interviewDescView = findViewById(R.id.tvInterviewDesc);
        useInterviewButton = findViewById(R.id.btnUseInterview);
        interviewGroup = findViewById(R.id.groupInterview);
        interviewTextView = findViewById(R.id.tvInterviewText);
        interviewCloseView = findViewById(R.id.tvInterviewClose);
        interviewChangeView = findViewById(R.id.tvInterviewChange);
        descView = findViewById(R.id.tvPhonographDesc);
        audioRecordView = findViewById(R.id.audioRecordView);
        //设置actionBar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //设置返回按钮
        toolbar.setNavigationIcon(R.drawable.ic_return_white);
        // Back navigation calls onBackPressed and then records the click for analytics.
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        //初始化recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalDivItemDecoration(true, DensityUtil.dp2px(this, 10f)));
        topicAdapter = new PhonographTopicAdapter();
        // Tapping a topic changes the desk only while interview mode is on; see showTopic.
        topicAdapter.setOnItemClickListener(topicDTO -> showTopic(topicDTO));
        recyclerView.setAdapter(topicAdapter);
        //使用采访
        useInterviewButton.setOnClickListener(v -> onUseInterviewClick(v));
        //取消采访
        interviewCloseView.setOnClickListener(v -> onInterviewCloseClick(v));
        //使用新采访
        interviewChangeView.setOnClickListener(v -> onChangeInterviewClick(v));
        //录音按钮回调
        audioRecordView.setOnRecordAudioListener(new AudioRecordView.OnRecordAudioListener() {
            @Override
            public void onRecorded(String filePath, int duration) {
                // In default mode tags stays empty, so the recording is sent without a topic tag.
                String tags = "";
                //使用采访，取当前选中话题标签
                if (interviewGroup.getVisibility() == View.VISIBLE) {
                    tags = topicAdapter.getSelectedTopic().getTitle();
                }
                if (presenter != null) {
                    // The file path and duration come straight from AudioRecordView.
                    presenter.sendPhonographWithUpload(2, filePath, duration, tags);
                }
            }
        });
    }

    //显示话题
    private void showTopic(PhonographTopic.TopicDTO topicDTO) {
        //使用采访时，切换为所选话题的第一条采访内容
        if (defaultGroup.getVisibility() == View.GONE) {
            // defaultGroup is GONE only in interview mode, which onUseInterviewClick turns on and
            // onInterviewCloseClick turns off. The topic must have at least one content entry, and
            // the first is shown.
            PhonographTopic.TopicDTO.ContentDTO contentDTO = topicDTO.getContent().get(0);
            setBackgroundTint(interviewDeskLayout, contentDTO.getColor());
            interviewTextView.setText(contentDTO.getText());
        }
    }

    //设置view的背景染色
    public final void setBackgroundTint(View view, String color) {
        // color must be a string that Color.parseColor accepts, such as #RRGGBB; otherwise
        // parseColor throws IllegalArgumentException.
        int solid = Color.parseColor(color);
        // Both state entries hold the same color, and the list's default is also that color, so
        // the tint looks the same in every state.
        int colors[] = new int[]{solid, solid};
        int states[][] = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        view.setBackgroundTintList(colorStateList);
    }

    //返回按钮点击
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //使用采访按钮
    @SensorsDataInstrumented
    private void onUseInterviewClick(View view) {
        // When no topic is selected nothing changes, but the click is still tracked.
        PhonographTopic.TopicDTO topicDTO = topicAdapter.getSelectedTopic();
        if (topicDTO != null) {
            defaultGroup.setVisibility(View.GONE);
            interviewGroup.setVisibility(View.VISIBLE);
            PhonographTopic.TopicDTO.ContentDTO contentDTO = topicDTO.getContent().get(0);
            setBackgroundTint(interviewDeskLayout, contentDTO.getColor());
            interviewTextView.setText(contentDTO.getText());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //取消采访按钮
    @SensorsDataInstrumented
    private void onInterviewCloseClick(View view) {
        // Restores the desk's default tint, returns to the default panel and clears the interview
        // text.
        setBackgroundTint(interviewDeskLayout, "#282548");
        defaultGroup.setVisibility(View.VISIBLE);
        interviewGroup.setVisibility(View.GONE);
        interviewTextView.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //使用新采访按钮
    @SensorsDataInstrumented
    private void onChangeInterviewClick(View view) {
        PhonographTopic.TopicDTO topicDTO = topicAdapter.getSelectedTopic();
        if (topicDTO != null) {
            // The loop finds the content whose text equals the text now shown. If several match,
            // the last one wins, and -1 remains when none does.
            int total = topicDTO.getContent().size();
            int index = -1;
            for (int i = 0; i < total; i++) {
                PhonographTopic.TopicDTO.ContentDTO contentDTO = topicDTO.getContent().get(i);
                String oldText = interviewTextView.getText().toString();
                if (TextUtils.equals(contentDTO.getText(), oldText)) {
                    index = i;
                }
            }
            //若存在选中的项，且这一项后面还有数据，则取这一项的下一个数据设置，否则取第一条数据设置
            int lastItemIndex = index + 1;
            // For example, with 3 contents: a match at 0 gives 1, a match at 2 wraps to 0, and no
            // match (-1) gives 0. The content list must not be empty.
            int goodIndex = 0;
            if (lastItemIndex < total && index >= 0) {
                goodIndex = lastItemIndex;
            }
            PhonographTopic.TopicDTO.ContentDTO contentDTO = topicDTO.getContent().get(goodIndex);
            setBackgroundTint(interviewDeskLayout, contentDTO.getColor());
            interviewTextView.setText(contentDTO.getText());
        }
        // The click is tracked whether or not a topic was selected.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
