/*
 * Full-screen horizontal image viewer for the images of a chat. loadImageMessages reads the
 * is_group and msgId extras, takes the group or one-to-one ChatProvider, collects its image
 * messages in source order and finds the tapped message's index. initView must run first, because
 * loading uses the RecyclerView and counter it binds. A PagerSnapHelper and a scroll listener keep
 * the "position/total" counter in step with swiping.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import roomDesc.log.AppLogger;
import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.adapter.ImageAdapter;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgNetworkImgData;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends FragmentActivity {
    public RecyclerView recyclerView;
    public ImageAdapter imageAdapter;
    /**
     * Filled once by loadImageMessages and handed to ImageAdapter; the counter's total is its
     * size.
     */
    public List<MessageInfo> imageMessages = new ArrayList<>();
    /**
     * Index of the image to open at; stays 0, the first image, when msgId is missing or matches
     * nothing.
     */
    public int currentPosition;
    public ChatProvider chatProvider;
    public TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is called before setContentView, as the platform requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);

        initView();
        loadImageMessages();

        findViewById(R.id.photo_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        countText = findViewById(R.id.tv_count);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Snapping makes each swipe move exactly one image. The counter is updated when a fling
        // picks a target and when scrolling settles. It shows a 1-based position, so index 2 of 5
        // images reads "3/5".
        new PagerSnapHelper(){
            @SuppressLint("SetTextI18n")
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                countText.setText(position+1 + "/" + imageMessages.size());
                return position;
            }
        }.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state is handled, and only when an item is fully visible, so a
                // half-scrolled page leaves the last counter text in place.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        countText.setText(position+1 + "/" + imageMessages.size());
                    }
                }
            }
        });
    }

    public final void loadImageMessages() {
        boolean isGroupChat = getIntent().getBooleanExtra("is_group", false);
        String msgId = getIntent().getStringExtra("msgId");
        String dataPath = getIntent().getStringExtra("image_data");
        getIntent().getStringExtra("camera_video_file_path");
        AppLogger.debug("===========================Photo聊天页传来的图片地址"+dataPath);
        // The provider comes from the group manager or the one-to-one manager, chosen only by the
        // is_group extra, which defaults to false.
        if (isGroupChat) {
            //群的
            chatProvider = GroupChatManager.getInstance().getChatProvider();
        } else {
            //C2C的
            chatProvider = ChatMessageManager.getInstance().getChatProvider();
        }
        // Without a provider nothing is loaded: no adapter is set and the counter keeps its layout
        // text.
        if (chatProvider != null) {
            List<MessageInfo> messageInfos = chatProvider.getDataSource();
            for (int index = 0; index < messageInfos.size(); index++) {
                // A message with type code 4098 or 4100 is kept if it has a local data path, else
                // a URL, else CustomMsgNetworkImgData extra data. Messages with none of these are
                // dropped, so indexes here can differ from those in the source list.
                if (messageInfos.get(index).getMsgType() == 4098
                    || messageInfos.get(index).getMsgType() == 4100 ) {
                    if (!TextUtils.isEmpty(messageInfos.get(index).getDataPath())) {
                        imageMessages.add(messageInfos.get(index));
                    }else if(!TextUtils.isEmpty(messageInfos.get(index).getUrl())) {
                        imageMessages.add(messageInfos.get(index));
                    }else if(messageInfos.get(index).getExtraData() != null && messageInfos.get(index).getExtraData()instanceof CustomMsgNetworkImgData) {
                        imageMessages.add(messageInfos.get(index));
                    }
                }
            }
            AppLogger.debug("===========================Photo聊天页传来的图片的总数量"+imageMessages.size());
            // The scan does not stop at a match, so with duplicate ids the last one wins. For
            // example, if msgId matches the third kept image, currentPosition becomes 2 and the
            // counter starts at "3/N". The branches below only log the chosen image's path.
            for (int i = 0; i < imageMessages.size(); i++) {
                if (!TextUtils.isEmpty(imageMessages.get(i).getTimMessage().getMsgID()) && !TextUtils.isEmpty(msgId)) {
                    if (imageMessages.get(i).getTimMessage().getMsgID().equals(msgId)) {
                        if (!TextUtils.isEmpty(imageMessages.get(i).getDataPath())) {
                            AppLogger.debug("==============================Photo对比后显示当前位置的图片"+imageMessages.get(i).getDataPath());
                        } else if (imageMessages.get(i).getExtraData() != null && imageMessages.get(i).getExtraData() instanceof CustomMsgNetworkImgData) {
                            AppLogger.debug("==============================Photo对比后显示当前位置的图片"+((CustomMsgNetworkImgData)imageMessages.get(i).getExtraData()).getNetWorkImgPath());
                        }
                        currentPosition = i;
                    }
                }
            }
            imageAdapter = new ImageAdapter(PhotoViewActivity.this, imageMessages);
            recyclerView.scrollToPosition(currentPosition);
            recyclerView.setAdapter(imageAdapter);
            // Sets the counter for the starting image before any swipe has happened.
            countText.setText(currentPosition+1 + "/" + imageMessages.size());
        }

    }
}
