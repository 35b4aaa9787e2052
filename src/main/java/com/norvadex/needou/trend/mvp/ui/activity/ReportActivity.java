/*
 * A report screen where the user picks one of a grid of report categories, types a description,
 * optionally attaches images or a video, and in chat mode must also attach chat-history evidence
 * from another screen. initData builds the views, then the listeners, then the category grid.
 * Results come back through onActivityResult: request 188 returns picked media to imageAdapter,
 * and request 100 returns chat evidence into chatContent and chatCount. On submit the input is
 * validated, the selected category position is mapped to a numeric code, and everything goes to
 * presenter.uploadImageFeed. The presenter calls back through onDataResult.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;
import app.framework.core.integration.ActivityProvider;
import lib.picture.selector.core.engine.GlideEngineFactory;
import com.jess.arms.di.component.AppComponent;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.lifecycle.api.impl.FileCompressor;
import app.lifecycle.api.impl.ImageListCompressor;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.lifecycle.api.impl.MediaPathUtils;
import com.luck.picture.lib.style.PictureSelectorStyle;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.trend.di.DaggerMainComponent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseApplication;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SDKImageUtils;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.FeedBackImageAddAdapter;

import java.text.MessageFormat;
import java.util.List;

@Route(path = "/trend/report")
public class ReportActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {

    /**
     * Passed unchanged to uploadImageFeed as the report type.
     */
    @Autowired(name = "type")
    public int reportType;

    @Autowired(name = "level")
    public int reportLevel;

    @Autowired(name = "user_id")
    public String userId;

    @Autowired(name = "id")
    public String targetId;
    @Autowired(name = "resourceId")
    public String resourceId;

    /**
     * Adapter position of the highlighted category card. It stays -1 until a card is tapped, and
     * submit then sends a category code of 0.
     */
    public int selectedIndex = -1;

    public RecyclerView typeList;
    public TextView chatTips;
    public RecyclerView photoList;
    public CardView submitCard;
    public EditText contentEdit;
    public FeedBackImageAddAdapter imageAdapter;

    @Autowired(name = "isChat")
    public boolean isChat;

    public OptionView chatOption;
    public TextView countText;
    public final int maxContentLength = 100;

    public String[] reportTypes;
    /**
     * Both fields are set only from the chat-history result (request code 100). In chat mode,
     * submit requires chatCount to be above 0.
     */
    public String chatContent;
    public int chatCount;


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(ReportActivity.this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates the views and imageAdapter that initListener attaches
        // to, and initTypeList needs typeList from initView.
        initToolbarWithDefaultIcon(true, getString(R.string.report));
        initView();
        initListener();
        initTypeList();
    }

    public final void initTypeList() {
        // The array length gives the item count, and each position is later mapped to a category
        // code in the submit switch.
        reportTypes = getResources().getStringArray(R.array.report_type);

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @Override
            public int getItemCount() {
                return reportTypes.length;
            }

            @SuppressLint("RecyclerView")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CardView cardView = holder.itemView.findViewById(R.id.cardview);
                TextView textView = holder.itemView.findViewById(R.id.tv_content);
                textView.setText(reportTypes[position]);
                cardView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // Highlights the tapped card immediately. Then the previously highlighted
                        // card is found by its child index in typeList and restored to the
                        // unselected colours.
                        cardView.setCardBackgroundColor(Color.parseColor("#7853F9"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        // Reset the previously selected card, unless it is the one just tapped
                        if (selectedIndex != -1 && selectedIndex != position) {
                            View childAt = typeList.getChildAt(selectedIndex);
                            CardView cardViewSelected = childAt.findViewById(R.id.cardview);
                            TextView textViewSelected = childAt.findViewById(R.id.tv_content);
                            cardViewSelected.setCardBackgroundColor(Color.parseColor("#F8F8FB"));
                            textViewSelected.setTextColor(Color.parseColor("#1D1F3F"));
                        }
                        selectedIndex = position;
                    }
                });
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }
        };
        typeList.setAdapter(adapter);
        // Three columns with 8dp spacing. The edge flag is false here but true for the photo grid.
        typeList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(this, 8.0F), false));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        typeList.setLayoutManager(layoutManager);
    }

    public final void initListener() {
        chatOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Request code 100 routes the returned chat evidence to case 100 of
                // onActivityResult.
                RouteNavigator.openChatHistory(ReportActivity.this, userId, 100);
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入前的监听
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入中的监听

                if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())&&isChat&&chatCount>0) {
                    submitCard.setCardBackgroundColor(Color.parseColor("#7853F9"));
                } else {
                    if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())&&!isChat){
                        submitCard.setCardBackgroundColor(Color.parseColor("#7853F9"));
                    }else {
                        submitCard.setCardBackgroundColor(Color.parseColor("#CCCCCC"));
                    }
                }

                // The counter shows the trimmed length, so "  hi " displays "2/200".
                countText.setText(MessageFormat.format("{0}/200", contentEdit.getText().toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入后的监听

            }
        });

        imageAdapter.setOnItemClickListener(new FeedBackImageAddAdapter.OnImageActionListener() {
            @Override
            public void onDeleteClick(int position) {
                imageAdapter.removeImage(position);
            }

            @Override
            public void onAddClick(int position) {
                // The permission and picker path uses the presenter, so a tap is ignored while no
                // presenter is injected.
                if (presenter != null) {
                    requestMediaPermission();
                }
            }

            @Override
            public void onPreviewClick(List<String> images, int position) {
            }
        });

        submitCard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // 提交举报
                String content = contentEdit.getText().toString().trim();

                // Checks run in order: non-empty text, then chat evidence in chat mode, then an
                // injected presenter. The first failing check stops the submit.
                if (TextUtils.isEmpty(content)){
                    showToast(getString(R.string.content_cannot_empty));
                    return;
                }

                if (isChat&&chatCount<=0){
                    showToast(getResString(R.string.provide_chat_list));

                    return;
                }

                if (presenter == null) {
                    return;
                }

                // Maps the card position to the category code sent to the presenter. Positions 0
                // to 5 map to 8, 2, 9, 4, 20 and 11; position 3 sends 4. No selection (-1) or any
                // other position leaves 0.
                int levelShort = 0;

                switch (selectedIndex) {
                    case 0:
                        levelShort = 8;
                        break;
                    case 1:
                        levelShort = 2;
                        break;
                    case 2:
                        levelShort = 9;
                        break;
                    case 3:
                        levelShort = 4;
                        break;
                    case 4:
                        levelShort = 20;
                        break;
                    case 5:
                        levelShort = 11;
                        break;
                }


                // The images and the selected position both come from imageAdapter, so an attached
                // video chosen via addImageAndSelect travels with its selection.
                presenter.uploadImageFeed(userId, targetId, resourceId, levelShort, reportType, imageAdapter.getImages(), imageAdapter.getSelectedPosition(), content,chatContent);


            }
        });
    }

    public final void initView() {
        typeList = findViewById(R.id.flow_report_type);
        chatTips = findViewById(R.id.tv_chat_tips);
        photoList = findViewById(R.id.lin_photo);
        submitCard = findViewById(R.id.card_submit);
        contentEdit = findViewById(R.id.edit_content);
        chatOption = findViewById(R.id.opt_chat);
        countText = findViewById(R.id.tv_count);
        // In chat mode the label marks chat history as required, which matches the chatCount check
        // on submit.
        if (isChat){
            chatOption.getLeftTextView().setText("聊天记录(必填)");
        }else {
            chatOption.getLeftTextView().setText("聊天记录");
        }


        // The adapter must exist before initListener runs, because that method registers
        // imageAdapter's click callbacks.
        imageAdapter = new FeedBackImageAddAdapter(this);
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.addItemDecoration(new GridSpacingItemDecoration(3, (int) ScreenUtils.dp2px(this, 8.0F), true));
        photoList.setAdapter(imageAdapter);
    }

    public void requestMediaPermission() {
        // Without the permission, a popup explains the request and its confirm button asks the
        // presenter for camera and audio permission. With the permission, the gallery opens
        // straight away.
        if (!PermissionUtils.checkPermission(7, BaseApplication.application)) {
            // 没有权限 弹出权限申请窗口
            MessagePopup2 popup = new MessagePopup2(ActivityProvider.get().getActivity());
            popup.getTitle().setText("申请上传图片/视频相关权限");
            popup.getMessage().setText("成双需要摄像头权限、麦克风权限、存储权限，以便为您提供录像以及拍照功能。如您同意，请点击授权。");
            popup.getConfirmButton().setText("授权");
            popup.getCancelButton().setText("取消");
            popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        presenter.requestCameraAndAudioPermission();
                    }
                    popup.dismiss();
                }
            });

            popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    popup.dismiss();
                }
            });
            popup.show();

        } else {
            openImagePicker();
        }
    }


    public final void openImagePicker() {

        // The gallery mode depends on adapter state: images only once the adapter reports a
        // selection, videos otherwise. Between 3 and 15 items may be picked, with camera capture
        // shown. The result returns under request code 188.
        PictureSelector.create(this)
                .openGallery(imageAdapter.hasSelection() ? SelectMimeType.ofImage() : SelectMimeType.ofVideo())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .isDisplayCamera(true)
                .setCompressEngine(new ImageListCompressor())
                .setSandboxFileEngine(new FileCompressor())
                .setMaxSelectNum(15)
                .setMinSelectNum(3)
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .forResult(188);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for both request codes, so earlier images and
        // chat evidence stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                List<LocalMedia> result = PictureSelector.obtainSelectorList(intent);
                // Items are handled in order. An item with audio shows a toast and stops. The
                // first video is resolved to a real path, added, selected, and ends the loop.
                // Images are appended. For example, [image, image, video, image] adds two images,
                // then the video, and the last image is dropped.
                for (LocalMedia media : result) {
                    String path = MediaPathUtils.getMediaPath(media);
                    if (PictureMimeType.isHasAudio(media.getMimeType())) {
                        showToast(getResString(R.string.select_video_photo));
                        return;
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        path = SDKImageUtils.getRealVideoPath(this, path, media.getFileName());
                        imageAdapter.addImageAndSelect(path);
                        return;
                    } else {
                        imageAdapter.addImage(path);
                    }
                }
                break;
            case 100:
                // Guards against a null result Intent before reading the chat extras. A missing
                // msg_count becomes 0.
                if (intent==null){
                    return;
                }
                chatContent=intent.getStringExtra("chat_content");
                chatCount=intent.getIntExtra("msg_count",0);
                // Shows the number of attached chat messages on the option's right side.
                chatOption.getRightText().setText(MessageFormat.format("{0}条聊天证据", chatCount));

                // Repeats the text watcher's rule so that the submit card's colour updates as soon
                // as evidence arrives, without further typing.
                if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())&&isChat&&chatCount>0) {
                    submitCard.setCardBackgroundColor(Color.parseColor("#7853F9"));
                } else {
                    if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())&&!isChat){
                        submitCard.setCardBackgroundColor(Color.parseColor("#7853F9"));
                    }else {
                        submitCard.setCardBackgroundColor(Color.parseColor("#CCCCCC"));
                    }
                }

                break;
        }

    }


    @Override
    public void showLoginDialog() {
        RouteNavigator.openLogin(this);
    }

    @Override
    public void showVipDialog() {
        CallActivityHelper.showVipDialog(this);
    }

    @Override
    public void showCallPermissionDialog() {

        CallActivityHelper.showCallPermissionDialog(this);

    }

    @Override
    public void onDataResult(int what, Object data) {
        // Presenter result codes: 99 opens the media picker and 19 closes this screen. Other codes
        // are ignored.
        if (what == 99) {
            openImagePicker();
        } else if (what == 19) {
            finish();
        }
    }
}
