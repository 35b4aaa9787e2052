/*
 * Screen at route /user/setting_feedback that serves a feedback mode and two report modes, picked
 * by the injected action field. initData titles the toolbar, injects the route extras and then
 * calls initView, which binds views, sets titles, hints and visibility for the mode, and wires the
 * submit button to the matching presenter call. Adding media goes through checkUploadPermission,
 * which either asks the presenter for camera permission or opens the picker. Picked files come
 * back in onActivityResult and go into imageAdapter, whose paths and selected position are sent on
 * submit. Presenter outcomes arrive in handleResult as numeric codes.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import com.luck.picture.lib.basic.PictureSelectionModel;
import core.base.common.utils.LogUtil;
import app.media.api.util.DensityUtil;
import com.luck.picture.lib.config.SelectMimeType;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.di.component.AppComponent;
import app.ui.popup.MessagePopup2;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.lifecycle.api.impl.FileCompressor;
import core.app.common.picture.PictureStyles;
import core.app.common.picture.OnRefreshListener;
import app.common.core.picker.PickerImageEngine;
import app.lifecycle.api.impl.ImageListCompressor;
import app.jsbridge.RouteNavigator;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseApplication;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SDKImageUtils;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.FeedBackImageAddAdapter;

import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/***
 * 意见反馈
 */
@Route(path = "/user/setting_feedback")
public class FeedbackActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * The mode string; submit calls the presenter only for the exact values "report", "feedback"
     * and "voice_report".
     */
    @Autowired(name = "action")
    public String action;
    /**
     * Read from the "type" extra; it is sent with report uploads and also chooses the tab of the
     * report rule page.
     */
    @Autowired(name = "type")
    public int feedbackType;
    @Autowired(name = "level")
    public int level;//被举报的级别
    /**
     * userId, targetId and resourceId are only passed through to the presenter; voice_report sends
     * userId alone.
     */
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "id")
    public String targetId;
    @Autowired(name = "resourceId")
    public String resourceId;


    public EditText contentEditText;
    public TextView submitView;// 发送
    public RecyclerView recyclerView;
    public TextView contentNumView;// 数字
    public TextView contactUsView;// 联系我们
    /**
     * Holds the picked media paths and a selected position, and both go to the presenter on
     * submit.
     */
    public FeedBackImageAddAdapter imageAdapter;// 意见反馈图片添加适配器(举报里面是视频的添加)
    /**
     * Kept in a field so that onDestroy can remove the same instance that initView registered.
     */
    public TextWatcher textWatcher;


    @Override
    public String getResString(int res) {
        return super.getResString(res);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();

    }

    @Override
    public void showTipDialog(boolean isShow) {
        super.showTipDialog(isShow);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    /**
     * Code 96 shows a success toast and closes the screen 1.5 s later. Code 99 opens the picker
     * directly, without the permission check. Code 19 closes at once. Any other code is ignored.
     */
    @Override
    public void handleResult(int msgCode, Object msg) {
        // 上传地址(意见反馈)
        if (msgCode == 96) {
            showToast(getResString(R.string.success_submit));
            // The delay keeps the success toast visible before the screen closes. new Handler()
            // binds to the calling thread's Looper.
            new Handler().postDelayed(this::finish, 1500L);
        } else if (msgCode == 99) {
            //摄像头授权
            openImagePicker();
        } else if (msgCode == 19) {
            this.finishActivity();
        }
    }

    @Override
    public void showToast(@NonNull String toast) {
        // Every toast text is also passed to ErrorLogger before it is shown.
        ErrorLogger.log(toast);
        super.showToast(toast);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the user dependency component around this view and lets it inject the activity.
        // presenter is null-checked before each use below, so a missing injection only skips those
        // calls.
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectFeedbackActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This default title is replaced in initView with one for each mode.
        initToolbarWithDefaultIcon(true, this.getResString(R.string.setting_privacy));
        // Must run before initView, which reads action and level. If the order were swapped,
        // initView would see only the field defaults.
        ChatManagerHolder.getInstance().inject(this);
        initView();
    }

    public final void initView() {
        contentEditText = findViewById(R.id.et_feedback);
        submitView = findViewById(R.id.tv_submit);
        recyclerView = findViewById(R.id.recyclerView);
        contentNumView = findViewById(R.id.tv_contentNum);
        contactUsView = findViewById(R.id.tvContactUs);
        TextView tvReportTips = findViewById(R.id.tvReportTips);

        String reportTips = this.getResString(R.string.report_reward_tips);
        String ruleText = this.getResString(R.string.report_reward_rule);
        // The tip and the rule text are joined into one string so that applySpan can style only
        // the rule part as a link.
        SpannableStringBuilder sb = new SpannableStringBuilder(reportTips + ruleText);

        // 创建一个 ClickableSpan 对象
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The tab follows feedbackType: 1 opens defTab=1, and any other value opens
                // defTab=2.
                String url = ApiConfig.AgreementLinks.REPORT_RULE_URL + "?defTab=" + (feedbackType == 1 ? 1 : 2);
                RouteNavigator.openWebUrl(FeedbackActivity.this, url, ruleText);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super drops the default link styling, including the underline, so
                // only the primary colour is applied.
                ds.setColor(getResources().getColor(R.color.color_primary)); // 设置字体颜色
            }
        };

        applySpan(sb, reportTips + ruleText, ruleText, clickableSpan);

        // 设置 TextView 可点击
        tvReportTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvReportTips.setText(sb);
        // The three branches all hide tvReportTips, so the link built above is not shown in any
        // mode.
        if (TextUtils.equals(this.action, "report")) {
            String actData;
            StringBuilder data = new StringBuilder(this.getResString(R.string.chat_user_more_report_user));
            // level counts from 1. For example, level 2 appends "-" and the second entry of
            // report_person, while 0 or less keeps the bare title. The array must hold at least
            // level entries.
            if (this.level > 0) {
                String[] arrStr = this.getResources().getStringArray(R.array.report_person);
                data.append("-").append(arrStr[this.level - 1]);
            }
            actData = data.toString();
            initToolbarWithDefaultIcon(true, actData);
            contactUsView.setVisibility(View.GONE);
            contentEditText.setHint(R.string.hint_report);
            tvReportTips.setVisibility(View.GONE);
        } else if (TextUtils.equals(this.action, "voice_report")) {
            // voice_report hides the media grid; its submit sends text only.
            recyclerView.setVisibility(View.GONE);
            StringBuilder data = new StringBuilder(this.getResString(R.string.chat_user_more_report_user));
            if (this.level > 0) {
                String[] arrStr = this.getResources().getStringArray(R.array.voice_match_person);
                data.append("-").append(arrStr[this.level - 1]);
            }
            String actData = data.toString();
            initToolbarWithDefaultIcon(true, actData);
            contactUsView.setVisibility(View.GONE);
            contentEditText.setHint(R.string.hint_report);
            tvReportTips.setVisibility(View.GONE);
        } else {
            initToolbarWithDefaultIcon(true, this.getResString(R.string.setting_feedback));
            contentEditText.setHint(R.string.hint_feedback);
            contactUsView.setVisibility(View.VISIBLE);
            tvReportTips.setVisibility(View.GONE);
        }

        // Html.fromHtml is needed here for the font tag built by wrapInBlueFont to take effect.
        contactUsView.setText(Html.fromHtml(this.getResString(R.string.contact_us) + wrapInBlueFont("support@feedback.example")));
        contactUsView.setOnClickListener(v -> {
            // 获取剪贴板管理器
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", "support@feedback.example");
            // If no clipboard service is returned, nothing is copied and no toast is shown.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip); /**复制显示内容到剪切板**/
                showToast(FeedbackActivity.this.getResString(R.string.success_copy));
            }
        });

        // Tapping the add tile goes through checkUploadPermission; preview taps are left empty.
        imageAdapter = new FeedBackImageAddAdapter(this);
        imageAdapter.setOnItemClickListener(new FeedBackImageAddAdapter.OnItemClickListener() {
            @Override
            public void onAddClick(int position) {
                FeedbackActivity.this.checkUploadPermission();
            }

            @Override
            public void onPreviewClick(List<String> urls, int position) {

            }

        });
        /**长按删除图片**/
        imageAdapter.setOnItemLongClickListener(this::showDeletePopup);
        // Three columns with an 8 dp gap converted to pixels. Passing true as the third argument
        // also pads the outer edges.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) ScreenUtils.dpToPx(this, 8.0F), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
        submitView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String content = contentEditText.getText().toString().trim();
                // report passes this test even with empty text because it requires media instead.
                // Every other action needs non-empty trimmed text, or it gets the empty-content
                // toast.
                if (TextUtils.equals(FeedbackActivity.this.action, "report") || !TextUtils.isEmpty(content)) {
                    if (TextUtils.equals(FeedbackActivity.this.action, "report")) {
                        // A report needs at least one picked item; with none, it stops with a
                        // toast and sends nothing.
                        int size = imageAdapter.getImagePaths().size();
                        if (size <= 0) {
                            showToast(FeedbackActivity.this.getResString(R.string.provide_video_photo));
                            return;
                        }

                        if (presenter != null) {
                            // Sends the report context, both ints, the adapter's paths and
                            // selected position, and the trimmed text.
                            presenter.uploadFeedbackMedia(userId, targetId, resourceId, level,
                                    feedbackType, imageAdapter.getImagePaths(), imageAdapter.getSelectedPosition(), content);
                        }
                    } else if (TextUtils.equals(FeedbackActivity.this.action, "feedback")) {
                        if (TextUtils.isEmpty(content)) {
                            showToast(FeedbackActivity.this.getResString(R.string.content_cannot_empty));
                            return;
                        }
                        if (presenter != null && !TextUtils.isEmpty(content)) {
                            // Feedback sends the text with whatever media was picked, which may be
                            // none.
                            presenter.uploadFeedbackImages(content, imageAdapter.getImagePaths(), imageAdapter.getSelectedPosition());
                        }
                    } else if (TextUtils.equals(FeedbackActivity.this.action, "voice_report")) {
                        if (TextUtils.isEmpty(content)) {
                            showToast(FeedbackActivity.this.getResString(R.string.content_cannot_empty));
                            return;
                        }
                        if (presenter != null) {
                            // Sends user, level and text; null and 0 fill the remaining parameters
                            // because no media is attached.
                            presenter.reportUser(userId, level, content, null, 0);
                        }
                    }
                } else {
                    showToast(FeedbackActivity.this.getString(R.string.content_cannot_empty));
                }
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (contentNumView != null) {
                    // Counts the raw text, spaces included, unlike the trimmed text used on
                    // submit. For example, fifteen characters show "15/200".
                    contentNumView.setText(editable.toString().length() + "/200");
                }
            }
        };

        contentEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Handles a long press. A bottom popup's delete button removes the item at the pressed
     * position from the adapter. Cancel does nothing, and both buttons are registered to close the
     * popup when clicked.
     */
    private void showDeletePopup(int position) {
        QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_delete_layout)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.BOTTOM)
                        .withClick(R.id.btn_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FeedbackActivity.this.imageAdapter.removeImage(position);
                            }
                        }, true)
                        .withClick(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, true)
                ).build().showPopupWindow();
    }

    /**
     * Spans the first occurrence of linkText in text with both the click handler and a primary
     * colour. For example, a 10-character tip followed by a 4-character rule gives start 10 and
     * end 14. The exclusive flags leave text inserted at either end unstyled.
     */
    public final void applySpan(SpannableStringBuilder sb, String text, String linkText, ClickableSpan clickableSpan) {
        int start = text.indexOf(linkText);
        int end = start + linkText.length();
        sb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * 检查用户是否有相关权限
     */
    public void checkUploadPermission() {
        // Checks permission group 7 against the application context. If it fails, an explanatory
        // dialog is shown; if it passes, the picker opens at once.
        if (!PermissionUtils.checkPermission(7, BaseApplication.application)) {
            // The dialog is attached to the top activity reported by ActivityProvider.
            MessagePopup2 messagePopup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
            messagePopup.getTitle().setText("申请上传图片/视频相关权限");
            messagePopup.getMessage().setText("成双需要摄像头权限、麦克风权限，以便为您提供录像以及拍照功能。如您同意，请点击授权。");
            messagePopup.getConfirmButton().setText("授权");
            messagePopup.getCancelButton().setText("取消");
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        // Confirm hands over to the presenter's permission request and dismisses
                        // the dialog; it does not open the picker itself.
                        presenter.requestCameraPermission();
                    }
                    messagePopup.dismiss();
                }
            });
            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });
            messagePopup.show();
        } else {
            openImagePicker();
        }
    }

    /**
     * 打开图片选择器（支持视频和图片选择）
     */
    public final void openImagePicker() {
        // When the adapter reports a selection, only images can be picked; otherwise both images
        // and videos can.
        PictureSelectionModel selectionModel = PictureSelector.create(FeedbackActivity.this)
                .openGallery(imageAdapter.hasSelection() ? SelectMimeType.ofImage() : SelectMimeType.ofAll());

        if (imageAdapter.hasSelection())
            selectionModel.setImageEngine(PickerImageEngine.create()).isDisplayCamera(true).isPreviewImage(true)
                    .setSelectorUIStyle(PictureStyles.defaultStyle());

        // Allows at most one item per pick. The request code 188 is matched in onActivityResult.
        selectionModel.setImageEngine(PickerImageEngine.create()).isDisplayCamera(true).isPreviewImage(true)
                .setSelectorUIStyle(PictureStyles.defaultStyle())
                .setCompressEngine(new ImageListCompressor()) // 多图列表压缩
                .setCropEngine(new OnRefreshListener())
                .setMaxSelectNum(1)// 选择数量
                .setSandboxFileEngine(new FileCompressor()) // 压缩
                .isGif(false) // 是否支持动图播放
                .setPermissionDeniedListener(new PermissionDeniedHandler()) // 权限沒授權回調
                .forResult(188);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 图片、视频选择结果回调
            case 188:
                // Only RESULT_OK results are read, so cancelling leaves the adapter unchanged.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = LogUtil.obtainResult(data);
                    for (LocalMedia media : selectList) {
                        String path;
                        // Uses the compressed file first, then the cropped one, then the original
                        // path.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        // An unsupported type shows a toast and returns, so later items in the
                        // same result are not added.
                        if (DensityUtil.isUnsupportedType(media.getMimeType())) {
                            showToast(this.getResString(R.string.select_video_photo));
                            return;
                        } else if (DensityUtil.isVideo(media.getMimeType())) {
                            /**根据数据获取真实视频地址**/
                            String realPath = SDKImageUtils.getRealVideoPath(this, path, media.getFileName());
                            // A video is resolved to a real path, added and selected, and the loop
                            // ends there. Images are only added.
                            imageAdapter.addImageAndSelect(realPath);
                            return;
                        } else {
                            imageAdapter.addImage(path);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Wraps text in an HTML font tag; it only takes effect when the result goes through
     * Html.fromHtml.
     */
    public static String wrapInBlueFont(String text) {
        return "<font color=\"#06AEFF\">" + text + "</font>";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // contentEditText is assigned only in initView, so this relies on initView having run.
        contentEditText.removeTextChangedListener(textWatcher);
    }


    /**
     * Plain holder that pairs a type string with a URL.
     */
    public static class FeedBackUploadBean {
        public String type;
        public String url;
    }


    /**
     * Splits a fixed gap between the columns of a grid so that every column ends up the same
     * width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 24 and 3 columns, column 0 gets left 24 and right 8, column 1 gets
                // 16 and 16, and column 2 gets 8 and 24. Each inner gap adds up to 24 (8+16), and
                // each outer edge is 24. Multiplying before dividing keeps the integer division
                // exact here.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, and every item gets bottom spacing, so
                // there is one gap between rows plus the outer edges.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 24 over 3 columns gives column 0 left 0 and right 16,
                // column 1 gives 8 and 8, and column 2 gives 16 and 0. Inner gaps still add up to
                // 24, and the outer sides stay bare.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Rows after the first get a top gap; the first row touches the top edge.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
