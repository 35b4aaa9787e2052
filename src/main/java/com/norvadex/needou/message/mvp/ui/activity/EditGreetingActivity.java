/*
 * Lets the user edit what the app sends as greetings: a three-row text list, one voice clip, one
 * image, and a reorderable list of quick messages. initData builds both adapters and the click
 * listeners, then asks the presenter for the greeting with code 100 and the quick messages with
 * code 206. onResult switches on those codes, stores the answer in greeting or commonWordList, and
 * redraws the screen. Each user action (record, pick an image, add, edit, delete, drag) calls a
 * presenter method with its own code, and most of those codes lead onResult to reload the matching
 * data. Voice playback runs through the shared MediaPlayerHelper, which is stopped before
 * recording and again in onDestroy.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import core.base.common.utils.LogUtil;
import app.media.api.util.DensityUtil;
import com.luck.picture.lib.config.SelectMimeType;
import component.common.permission.PermissionHelper;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.voice.VoiceRecordController;
import app.message.di.DaggerMessageComponent;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.ui.popup.SelectPopup;
import com.luck.picture.lib.basic.PictureSelector;
import app.lifecycle.api.impl.ImageListCompressor;
import app.common.core.picker.PickerCropEngine;
import app.common.core.picker.PickerImageEngine;
import app.common.core.picker.PickerPermissionEngine;
import app.common.core.picker.PickerSandboxEngine;
import app.common.core.picker.PickerUriEngine;
import app.media.common.util.image.size.ImageSizeUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.adapter.FastMessageAdapter;
import com.norvadex.needou.adapter.GreetingAdapter;
import com.norvadex.needou.commonres.popup.GalleryPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.expose.model.GreetingChangeEvent;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.databinding.ActivityEditGreetingBinding;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.adapter.RecyclerTouchHelpCallBack;
import com.norvadex.needou.message.mvp.ui.fragment.AddCommonWordDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.CommonWordBeanV2;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Reached through the router path below. The class also implements LorsaFenCallbacks, so the
 * presenter can report back through onResult, the loading and toast methods, and
 * finishWithRefresh.
 */
@Route(path = "/message/edit_greeting")
public class EditGreetingActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * Assigned in getLayoutResId. Every other method reaches its views through this binding, so
     * none of them may run before that.
     */
    public ActivityEditGreetingBinding binding;

    /**
     * Backing list of messageAdapter, which gets the same instance in initView. Case 206 clears
     * and refills it, and may add one placeholder bean at the end with noData set.
     */
    public ArrayList<InputTextQuickReplyLayout.CommonWordBean> commonWordList = new ArrayList<>();
    /**
     * Backing list of greetingAdapter. After refreshGreetingViews runs with a loaded greeting it
     * holds exactly three entries, padded with noData placeholders.
     */
    public ArrayList<ExclusiveGreeting.ExclusiveGreetingItem> greetingItems = new ArrayList<>();
    /**
     * Created in initView with commonWordList. Its drag listener starts itemTouchHelper, and
     * clearView reads its data to send the new order.
     */
    public FastMessageAdapter messageAdapter;

    /**
     * 长按拖拽操作
     */
    public RecyclerTouchHelpCallBack touchHelpCallBack;
    /**
     * Attached to binding.recyclerView in initView. startDrag is called on it from the adapter's
     * drag listener, not from a plain long press.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * The raw list from the last successful code 206 answer, before any placeholder is added.
     */
    public List<InputTextQuickReplyLayout.CommonWordBean> commonWords;
    public GreetingAdapter greetingAdapter;
    /**
     * The last greeting loaded by code 100. It stays null until the first success, and the click,
     * long click and refresh paths check it before use.
     */
    public ExclusiveGreeting greeting;
    /**
     * Created once by addCommonWordDialogFragment and then reused for every add or edit, with its
     * intent data reset each time.
     */
    public YiQiBaseDialogFragment<?> dialogFragment;

    // 点击语音
    @SensorsDataInstrumented
    private void onGreetingVoiceClick(View view) {
        // Plays only when a voice URL exists and the clip has not been refused, so a clip still in
        // review can also be played. Any other case opens the recorder.
        if (greeting != null && greeting.greetingVoice != null && !TextUtils.isEmpty(greeting.greetingVoice.url) && !greeting.greetingVoice.onRefuse()) {
            // A second tap while audio is playing only stops it. The onComplete or onError
            // callback then restores the static icon.
            if(MediaPlayerHelper.getInstance().isPlaying()) {
                MediaPlayerHelper.getInstance().stopPlay();
            }
            else {
                // Swaps in the animated drawable before casting getDrawable() to
                // AnimationDrawable. The 180 rotation matches the static icon set in
                // refreshGreetingViews.
                binding.audioPlayIv.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.play_voice_message);
                binding.audioPlayIv.setRotation(180);
                ((AnimationDrawable) binding.audioPlayIv.getDrawable()).start();
                // Stops any earlier playback before the new start, so two clips never play over
                // each other.
                MediaPlayerHelper.getInstance().stopPlay();
                MediaPlayerHelper.getInstance().setMediaPlayerDefaultVolume(this);
                // Both callbacks put back the static voice_msg_playing_3 icon. onError also shows
                // a toast.
                MediaPlayerHelper.getInstance().startPlay(greeting.greetingVoice.url, new MediaPlayerHelper.OnPlayCompleteListener() {
                    @Override
                    public void onComplete() {
                        // The icon may already have been replaced, so the drawable is checked
                        // before being cast and stopped.
                        if(binding.audioPlayIv.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) binding.audioPlayIv.getDrawable()).stop();
                        }
                        binding.audioPlayIv.setImageResource(com.norvadex.needou.message.R.drawable.voice_msg_playing_3);
                        binding.audioPlayIv.setRotation(180);
                    }

                    @Override
                    public void onError() {
                        if(binding.audioPlayIv.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) binding.audioPlayIv.getDrawable()).stop();
                        }
                        binding.audioPlayIv.setImageResource(com.norvadex.needou.message.R.drawable.voice_msg_playing_3);
                        binding.audioPlayIv.setRotation(180);
                        showToast(getString(R.string.error_audio_play));
                    }
                });
            }
        } else {
            // A null id makes uploadVoice take the new-upload path rather than the replace path.
            showVoiceDialog(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 管理音频
    private boolean onGreetingVoiceLongClick(View view) {
        // The manage menu (code 2) opens only for a voice clip that has passed review. Pending or
        // refused clips fall through to the normal click.
        if (greeting != null && greeting.greetingVoice != null && !TextUtils.isEmpty(greeting.greetingVoice.url) && greeting.greetingVoice.isComplete()) {
            showMenu(view, 2, greeting.greetingVoice.id, 0);
            return true;
        }
        // When no menu is shown, returning false leaves the long press unconsumed, so Android also
        // runs the click handler when the finger lifts.
        return false;
    }

    // 点击图片
    @SensorsDataInstrumented
    private void onGreetingImageClick(View view) {
        // The full-screen gallery opens only for an image that has passed review. A pending or
        // refused image does nothing here.
        if (greeting != null && greeting.greetingImage != null && !TextUtils.isEmpty(greeting.greetingImage.url) && greeting.greetingImage.isComplete()) {
            GalleryPopup popup = new GalleryPopup(this);
            popup.showImages(Collections.singletonList(greeting.greetingImage.url), 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    // 管理图片
    private boolean onGreetingImageLongClick(View view) {
        // Code 3 in showMenu refers to the image. Delete uses greeting.greetingImage.id, so this
        // check keeps that id reachable.
        if (greeting != null && greeting.greetingImage != null && !TextUtils.isEmpty(greeting.greetingImage.url) && greeting.greetingImage.isComplete()) {
            showMenu(view, 3, greeting.greetingImage.id, 0);
            return true;
        }
        // When no menu is shown, returning false leaves the long press unconsumed, so the image
        // click handler also runs on release.
        return false;
    }

    @SensorsDataInstrumented
    private void onImagePickClick(View view) {
        // Without a presenter nothing is requested, and only the analytics click is recorded.
        if (presenter != null) {
            presenter.requestPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    showToast(getResString(R.string.error_permission_camera_two));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    showToast(getResString(R.string.error_permission_camera_two));
                }

                @Override
                public void onRequestPermissionSuccess() {
                    // Request code 20001 marks a first image. onActivityResult then uploads it
                    // with a null id.
                    openPickerWithRequest(20001);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryLoadGreeting(View view) {
        if (presenter != null) {
            // Hides the content and shows the spinner with the error text gone, then reloads both
            // data sets. Whichever answer succeeds shows the scroll view again.
            binding.scrollView.setVisibility(View.GONE);
            binding.incLoading.loadingRoot.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            binding.incLoading.loadingRoot.findViewById(R.id.tv_error).setVisibility(View.GONE);
            binding.incLoading.loadingRoot.setVisibility(View.VISIBLE);
            presenter.loadExclusiveGreeting(100);
            presenter.loadCommonWords2(206, LoginUserService.getInstance().getSex());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddVoiceClick(View view) {
        showVoiceDialog(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The dialog is dismissed and playback stopped before uploading. duration is integer-divided
     * by 1000, so 4500 becomes 4 and 999 becomes 0.
     */
    private void onVoiceRecorded(String id, DialogInterface dialog, String path, int duration) {
        dialog.dismiss();
        MediaPlayerHelper.getInstance().stopPlay();
        uploadVoice(id, path, duration / 1000);
    }

    @SensorsDataInstrumented
    private void onRetryLoadWords(View view) {
        // Does the same work as onRetryLoadGreeting. It is wired to the error text of the code 206
        // failure.
        if (presenter != null) {
            binding.scrollView.setVisibility(View.GONE);
            binding.incLoading.loadingRoot.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            binding.incLoading.loadingRoot.findViewById(R.id.tv_error).setVisibility(View.GONE);
            binding.incLoading.loadingRoot.setVisibility(View.VISIBLE);
            presenter.loadExclusiveGreeting(100);
            presenter.loadCommonWords2(206, LoginUserService.getInstance().getSex());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void onResult(int type, Object result) {
        // Each code matches the one passed to the presenter call that produced the result. A code
        // with no case here is ignored.
        switch (type) {
            case 100: {// 加载招呼语设置
                // A null result is treated as a load failure. The spinner is hidden and the error
                // text becomes a retry control.
                if (result == null) {
                    TextView tvError = binding.incLoading.loadingRoot.findViewById(R.id.tv_error);
                    binding.incLoading.loadingRoot.findViewById(R.id.loading).setVisibility(View.GONE);
                    tvError.setText(R.string.error_fail);
                    tvError.setOnClickListener(v -> {
                        onRetryLoadGreeting(v);
                    });
                } else {
                    // Shows the content area before redrawing, so a success replaces any error
                    // state left by the other load.
                    this.greeting = (ExclusiveGreeting)result;
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.incLoading.loadingRoot.setVisibility(View.GONE);
                    refreshGreetingViews();
                }

                break;
            }
            case 101: {// 设置招呼语
                showToast("招呼语设置成功");
                // After the text greeting is saved, the whole greeting is fetched again rather
                // than patched locally.
                this.presenter.loadExclusiveGreeting(100);
                break;
            }
            case 102: {// 声音
                // Result 102 replaces only the voice item, and result 103 below replaces only the
                // image item. Both write into greeting; when it is not loaded, it is loaded again.
                if (greeting == null) {
                    this.presenter.loadExclusiveGreeting(100);
                    break;
                }
                greeting.greetingVoice = (ExclusiveGreeting.ExclusiveGreetingItem) result;
                refreshGreetingViews();
                break;
            }
            case 103: {// 照片
                if (greeting == null) {
                    this.presenter.loadExclusiveGreeting(100);
                    break;
                }
                greeting.greetingImage = (ExclusiveGreeting.ExclusiveGreetingItem) result;
                refreshGreetingViews();
                break;
            }

            case 104: {// 设置快捷消息
                showToast("快捷消息设置成功");
                this.presenter.loadCommonWords2(206, LoginUserService.getInstance().getSex());
                break;
            }
            // After any of these delete codes the greeting is reloaded, so the removed item drops
            // out of the lists.
            case 203:
            case 204: // 删除
            case 205: {
                if (presenter != null) {
                    presenter.loadExclusiveGreeting(100);
                }
                break;
            }
            case 206: {// 加载快捷消息
                if (result == null) {
                    TextView tvError = binding.incLoading.loadingRoot.findViewById(R.id.tv_error);
                    binding.incLoading.loadingRoot.findViewById(R.id.loading).setVisibility(View.GONE);
                    tvError.setText(R.string.error_fail);
                    tvError.setOnClickListener(v -> {
                        onRetryLoadWords(v);
                    });
                } else {
                    // Case 206 carries a CommonWordBeanV2. Its list replaces the adapter contents
                    // in full.
                    CommonWordBeanV2 commonWordBeanV2 = (CommonWordBeanV2) result;
                    commonWords = commonWordBeanV2.getList();
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.incLoading.loadingRoot.setVisibility(View.GONE);
                    // Clearing before addAll keeps the list the adapter shares from growing on
                    // each reload.
                    commonWordList.clear();
                    commonWordList.addAll(commonWords);
                    // When the answer allows adding, a placeholder bean with noData set goes last.
                    // Tapping it opens the add dialog in the item click listener.
                    if (commonWordBeanV2.isAddFlag()) {
                        InputTextQuickReplyLayout.CommonWordBean commonWordBean = new InputTextQuickReplyLayout.CommonWordBean();
                        commonWordBean.setNoData(true);
                        commonWordList.add(commonWordBean);
                    }
                    messageAdapter.setList(commonWordList);
                }

                break;
            }
            // After a quick message is deleted, the list is fetched again with code 206.
            case 106: {// 删除快捷消息
                showToast("删除快捷消息成功");
                this.presenter.loadCommonWords2(206, LoginUserService.getInstance().getSex());
                break;
            }
        }
    }

    private void addCommonWordDialogFragment(View.OnClickListener listener) {
        // The dialog is created only once, then dismissed if showing and shown again. Tapping
        // twice therefore never stacks two copies.
        if (dialogFragment == null) {
            dialogFragment = RouteNavigator.getCommonWordDialog(this);
        }
        // If the dialog is still attached, it is dismissed before it is shown again.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        // Removes any fragment left under the same tag, for example one restored by the fragment
        // manager, before showing under that tag.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("addCommonWordDialog");
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        }
        Intent intent = new Intent()
                .putExtra("pageFrom", 100)
                .putExtra("other_avatar", "mOwnerAvatar");
        // The intent data is set on each show, before show() is called.
        dialogFragment.setIntentData(intent);
        dialogFragment.show(getSupportFragmentManager(), "addCommonWordDialog");
        // The send listener is attached only when the router returned an
        // AddCommonWordDialogFragment. Any other dialog type shows without it. The wrapper
        // forwards the click and then records it for analytics.
        if (dialogFragment instanceof AddCommonWordDialogFragment) {
            ((AddCommonWordDialogFragment) dialogFragment).setOnSendClick(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void finishWithRefresh() {
        // Posts an empty payload under the refresh tag, then returns RESULT_OK to the caller
        // before finishing. Back presses also go through here.
        EventBus.getDefault().post("", "EVENT_REFRESH_GREETING");
        setResult(RESULT_OK, new Intent());
        this.finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects presenter and the other dependencies through the message Dagger component, with
        // this activity as the view.
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Sets the content view from the binding itself and returns 0 instead of a layout id.
        binding = ActivityEditGreetingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    /**
     * Rebuilds greetingItems and updates the voice and image areas from greeting. A null greeting
     * leaves every view unchanged. The text rows take chatUpToBoyText first when it has content,
     * then list entries until there are three. Empty slots are filled with noData placeholders, so
     * the adapter always gets three rows.
     */
    public final void refreshGreetingViews() {
        if (greeting != null) {
            // 刷新通话时的消息
            if (greeting.chatUpToBoyText == null || TextUtils.isEmpty(greeting.chatUpToBoyText.content)) {
                // With no single text and no list, the result is three placeholders.
                if (greeting.chatUpToBoyTextList == null || greeting.chatUpToBoyTextList.size() == 0) {
                    greetingItems.clear();
                    ExclusiveGreeting.ExclusiveGreetingItem fillData = new ExclusiveGreeting.ExclusiveGreetingItem();
                    fillData.setNoData(true);
                    greetingItems.add(fillData);
                    // The same placeholder object is added three times. The rows read only its
                    // noData flag.
                    greetingItems.add(fillData);
                    greetingItems.add(fillData);
                } else {
                    greetingItems.clear();
                    // When this else is reached, chatUpToBoyText is already known to be empty, so
                    // only the list adds rows.
                    if (greeting.chatUpToBoyText != null && !TextUtils.isEmpty(greeting.chatUpToBoyText.content)) {
                        greetingItems.add(greeting.chatUpToBoyText);
                    }
                    if (greeting.chatUpToBoyTextList != null && greeting.chatUpToBoyTextList.size() > 0) {
                        for (ExclusiveGreeting.ExclusiveGreetingItem text : greeting.chatUpToBoyTextList) {
                            // Stops at three rows. With five list entries only the first three are
                            // kept.
                            if (greetingItems.size() < 3) {
                                greetingItems.add(text);

                            } else {
                                break;
                            }
                        }
                    }
                    // Pads to three. With one row the loop runs for i = 0 and 1 and adds two
                    // placeholders; with three rows the guard is false.
                    if (greetingItems.size() - 1 < 2) {
                        for (int i = greetingItems.size() - 1; i < 2; i++) {
                            ExclusiveGreeting.ExclusiveGreetingItem fillData = new ExclusiveGreeting.ExclusiveGreetingItem();
                            fillData.setNoData(true);
                            greetingItems.add(fillData);
                        }
                    }
                }
            } else {
                // chatUpToBoyText has content, so it takes the first row and at most two list
                // entries follow it.
                greetingItems.clear();
                if (greeting.chatUpToBoyText != null && !TextUtils.isEmpty(greeting.chatUpToBoyText.content)) {
                    greetingItems.add(greeting.chatUpToBoyText);
                }
                if (greeting.chatUpToBoyTextList != null && greeting.chatUpToBoyTextList.size() > 0) {
                    for (ExclusiveGreeting.ExclusiveGreetingItem text : greeting.chatUpToBoyTextList) {
                        if (greetingItems.size() < 3) {
                            greetingItems.add(text);
                        } else {
                            break;
                        }
                    }
                }
                if (greetingItems.size() - 1 < 2) {
                    for (int i = greetingItems.size() - 1; i < 2; i++) {
                        ExclusiveGreeting.ExclusiveGreetingItem fillData = new ExclusiveGreeting.ExclusiveGreetingItem();
                        fillData.setNoData(true);
                        greetingItems.add(fillData);
                    }
                }
            }
            // The adapter receives the same list it was built with, now refilled.
            greetingAdapter.setList(greetingItems);
            // 刷新语音
            if (greeting.greetingVoice != null && !TextUtils.isEmpty(greeting.greetingVoice.url)) {
                binding.llVoice.setVisibility(View.VISIBLE);
                binding.tvVoiceShow.setVisibility(View.VISIBLE);
                binding.tvVoiceAdd.setVisibility(View.INVISIBLE);
                binding.audioPlayIv.setVisibility(View.VISIBLE);
                binding.audioPlayIv.setImageResource(R.drawable.voice_msg_playing_3);
                binding.audioPlayIv.setRotation(180);
                // A stored time of 0 is shown as 1, so the label reads 1'' and never 0''.
                int s = greeting.greetingVoice.time != 0 ? greeting.greetingVoice.time : 1;
                binding.tvVoiceShow.setText(s + "''");
                // Review state: a passed clip hides the badge, a refused one shows audit_failed,
                // and any other state shows auditing.
                if (greeting.greetingVoice.isComplete()) {
                    binding.tvVoiceReview.setVisibility(View.GONE);
                } else if (greeting.greetingVoice.onRefuse()) {
                    binding.tvVoiceReview.setVisibility(View.VISIBLE);
                    binding.tvVoiceReview.setText(R.string.audit_failed);
                } else {
                    binding.tvVoiceReview.setVisibility(View.VISIBLE);
                    binding.tvVoiceReview.setText(R.string.auditing);
                }
            } else {
                // With no voice URL, only the add prompt stays visible. The player row and review
                // badge are hidden.
                binding.llVoice.setVisibility(View.GONE);
                binding.tvVoiceAdd.setVisibility(View.VISIBLE);
                binding.tvVoiceAdd.setText(R.string.edit_greeting_voice_hint);
                binding.tvVoiceShow.setVisibility(View.INVISIBLE);
                binding.audioPlayIv.setVisibility(View.INVISIBLE);
                binding.tvVoiceReview.setVisibility(View.GONE);
            }
            // 刷新图片
            if (greeting.greetingImage != null && !TextUtils.isEmpty(greeting.greetingImage.url)) {
                binding.tvImage.setVisibility(View.INVISIBLE);
                binding.ivImageShow.setVisibility(View.VISIBLE);
                // Loads the image with rounded corners of radius 10. The badge below follows the
                // same three review states as the voice clip.
                GlideUtil.loadRoundImage(greeting.greetingImage.url, binding.ivImageShow, 10);
                if (greeting.greetingImage.isComplete()) {
                    binding.tvImgReview.setVisibility(View.GONE);
                } else if (greeting.greetingImage.onRefuse()) {
                    binding.tvImgReview.setVisibility(View.VISIBLE);
                    binding.tvImgReview.setText(R.string.audit_failed);
                } else {
                    binding.tvImgReview.setVisibility(View.VISIBLE);
                    binding.tvImgReview.setText(R.string.auditing);
                }
            } else {
                binding.ivImageShow.setVisibility(View.INVISIBLE);
                binding.tvImage.setVisibility(View.VISIBLE);
                binding.tvImgReview.setVisibility(View.GONE);
            }
        }
    }

    public final void showVoiceDialog(String id) {
        // In test or debug builds the recorder never opens. A toast is shown and the method
        // returns.
        if (ApiConfig.isTestEnv || ApiConfig.isDebug) {
            showToast(getResString(R.string.edit_greeting_in_call));
            return;
        }
        // Playback is stopped first so a playing clip does not overlap the recording.
        MediaPlayerHelper.getInstance().stopPlay();
        // The id given here passes through onVoiceRecorded to uploadVoice. Null uploads a new
        // clip, and a non-null id sends the replace call.
        VoiceRecordController dialog = VoiceRecordController.create(this,
                1, 15, (dialog1, voicePath, duration) -> {
                    onVoiceRecorded(id, dialog1, voicePath, duration);
                });
        dialog.showDialog(R.string.edit_greeting_voice_add_title, R.string.edit_greeting_voice_add_content);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views and listeners are set up before the loads start, so any result can find
        // messageAdapter and greetingAdapter ready.
        initView();
        initListener();
        if (presenter != null) {
            // The content is hidden until a load succeeds. Both requests are sent together, with
            // codes 100 and 206.
            binding.scrollView.setVisibility(View.GONE);
            binding.incLoading.loadingRoot.setVisibility(View.VISIBLE);
            presenter.loadExclusiveGreeting(100);
            presenter.loadCommonWords2(206, LoginUserService.getInstance().getSex());
        }
    }

    public final void uploadVoice(String id, String attachPath, int duration) {
        // An empty path, such as from a recording that produced no file, returns before any
        // presenter call.
        if (TextUtils.isEmpty(attachPath)) {
            return;
        }
        if (presenter != null) {
            // size stays 0 when the file does not exist at the path.
            long size = 0;
            File file = new File(attachPath);
            if (file.exists()) {
                size = file.length();
            }
            // An empty id calls uploadGreetingAudio. Otherwise downloadExclusiveGreeting gets the
            // id. Both report with code 102.
            if (TextUtils.isEmpty(id)) {
                presenter.uploadGreetingAudio(102, attachPath, duration, size);
            } else {
                presenter.downloadExclusiveGreeting(102, id, attachPath, duration, size);
            }
        }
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
    public void showLoading(boolean show) {
        // Delegates to the interface's default method, not to the base activity.
        LorsaFenCallbacks.super.showLoading(show);
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void showToast(@NonNull String msg) {
        super.showToast(msg);
    }

    /**
     * Shows a drop-down with a single Delete item of id 1. code picks the target: 1 text greeting,
     * 2 voice, 3 image, 4 quick message. id is the server id to act on. req is passed only to
     * editCommonWord.
     */
    public final void showMenu(View v, int code, String id, int req) {
        SelectPopup selectPopup = new SelectPopup(this, new SelectPopup.Callback2() {
            @Override
            public void onItemClick(SelectPopup.SelectItem item) {
                // item.id is the SelectItem id: 0 leads to the edit actions and 1 to delete.
                switch (item.id) {
                    case 0: {
                        switch (code) {
                            // Opens the text dialog. On send, it checks for empty input, dismisses
                            // the dialog, and calls editCommonWord with code 101, the given id and
                            // req.
                            case 1:
                                if (presenter != null) {
                                    addCommonWordDialogFragment(new View.OnClickListener() {
                                        @SensorsDataInstrumented
                                        @Override
                                        public void onClick(View v) {
                                            TextView view = (TextView) v;
                                            if (TextUtils.isEmpty(view.getText())) {
                                                showToast("请输入文字消息");
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                return;
                                            }
                                            if (dialogFragment != null && dialogFragment.isAdded()) {
                                                dialogFragment.dismiss();
                                            }
                                            if (presenter != null) {
                                                presenter.editCommonWord(101, id, view.getText().toString(), req);
                                            }
                                            view.setText("");
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                                }
                                break;
                            case 2:
                                // Records again with the current voice id, so the upload takes the
                                // replace path.
                                showVoiceDialog(greeting.greetingVoice.id);
                                break;
                            case 3:

                                // Request code 20002 makes onActivityResult replace the existing
                                // image using its id.
                                openPickerWithRequest(20002);
                                break;
                        }
                        break;
                    }
                    // Delete codes 203, 204 and 106 bring onResult back to a reload. Text and
                    // media deletes reload the greeting, and quick-message deletes reload the
                    // list.
                    case 1: {
                        switch (code) {
                            // The delete is sent with the id from the long-pressed row.
                            case 1: {
                                if (presenter != null) {
                                    InputTextQuickReplyLayout.CommonWordBean commonWordBean = new InputTextQuickReplyLayout.CommonWordBean();
                                    if (greeting.chatUpToBoyText != null) {
                                        commonWordBean.setId(greeting.chatUpToBoyText.id);
                                    }
                                    ((MessagePresenter) presenter).deleteCommonWords2(203, id);
                                }
                                break;
                            }
                            case 2: {
                                if (presenter != null) {
                                    ((MessagePresenter) presenter).deleteExclusiveGreeting2(204, greeting.greetingVoice.id);
                                }
                                break;
                            }
                            case 3: {
                                if (presenter != null) {
                                    ((MessagePresenter) presenter).deleteExclusiveGreeting2(204, greeting.greetingImage.id);
                                }
                                break;
                            }
                            case 4: {
                                // Quick messages use code 106, so only the list is reloaded, not
                                // the greeting.
                                if (presenter != null) {
                                    ((MessagePresenter) presenter).deleteCommonWords2(106, id);
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        // Only the delete entry is listed. Its id of 1 is the value the switch above reads.
        selectPopup.setItems(new SelectPopup.SelectItem[]{
                new SelectPopup.SelectItem(1, getString(R.string.delete), R.color.white, 0),
        });
        // The x offset lines up the popup's right edge with the anchor's right edge, and the y
        // offset lifts it by dp_15.
        selectPopup.showAsDropDown(v, v.getWidth() - selectPopup.getWidth(), -(int) getResources().getDimension(R.dimen.dp_15));
    }

    public final void uploadImage(String id, String path) {
        // Reads the byte size and pixel size of the file. A missing file sends size 0 and width
        // and height 0.
        if (presenter != null) {
            long size = 0;
            File file = new File(path);
            int[] imageSize = new int[2];
            if (file.exists()) {
                size = file.length();
                // The array from ImageSizeUtils is read as width at index 0 and height at index 1
                // in the calls below.
                imageSize = ImageSizeUtils.getImageSize(Uri.fromFile(file));
            }
            // A null or empty id uploads a new image. Otherwise the image with that id is
            // replaced. Both report with code 103.
            if (TextUtils.isEmpty(id)) {
                presenter.uploadExclusiveGreeting(103, path, imageSize[0], imageSize[1], size);
            } else {
                presenter.uploadGreetingImage(103, id, path, imageSize[0], imageSize[1], size);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20001: {
                    if (data != null) {
                        List<LocalMedia> selectList = LogUtil.obtainResult(data);
                        List<String> imgList = new ArrayList<>();
                        // Only the first selection is used, and only when its MIME type is an
                        // image. The compressed path is uploaded, not the original.
                        if (DensityUtil.isImageType(selectList.get(0).getMimeType())) {
                            imgList.add(selectList.get(0).getCompressPath());
                        }
                        if (presenter != null && imgList.size() > 0) {
                            // A null id sends the new-image upload.
                            uploadImage(null, imgList.get(0));
                        }
                    }
                    break;
                }
                case 20002: {
                    if (data != null) {
                        List<LocalMedia> selectList = LogUtil.obtainResult(data);
                        List<String> imgList = new ArrayList<>();
                        if (DensityUtil.isImageType(selectList.get(0).getMimeType())) {
                            imgList.add(selectList.get(0).getCompressPath());
                        }
                        // Replacing needs an image id that already exists. Without one the pick is
                        // dropped.
                        if (greeting != null
                                && greeting.greetingImage != null
                                && !TextUtils.isEmpty(greeting.greetingImage.id)) {
                            if (presenter != null && imgList.size() > 0) {
                                uploadImage(greeting.greetingImage.id, imgList.get(0));
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    public final void openPickerWithRequest(int requestCode) {
        // Opens the gallery for a single non-GIF image, with camera, preview, crop and compression
        // turned on. The result comes back to onActivityResult under requestCode.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PickerImageEngine.getInstance())
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCompressEngine(new ImageListCompressor())
                .setCropEngine(new PickerCropEngine())
                .setMaxSelectNum(1)
                .setSandboxFileEngine(new PickerSandboxEngine())
                .isGif(false)
                .setPermissionDeniedListener(new PickerPermissionEngine())
                .forResult(requestCode);
    }

    /**
     * Wires the voice and image areas. The add prompts record or pick new media, and the shown
     * items play, preview or open the manage menu.
     */
    public final void initListener() {
        // 点击添加语音招呼语
        binding.tvVoiceAdd.setOnClickListener(v -> {
            onAddVoiceClick(v);
        });
        // 点击语音
        binding.llVoice.setOnClickListener(v -> {
            onGreetingVoiceClick(v);
        });
        // 管理语音
        binding.llVoice.setOnLongClickListener(v -> {
            // The long press result is returned, so a shown menu consumes the gesture.
            return onGreetingVoiceLongClick(v);
        });
        // 点击添加图片招呼语
        binding.tvImage.setOnClickListener(v -> {
            onImagePickClick(v);
        });
        // 点击图片
        binding.ivImageShow.setOnClickListener(v -> {
            onGreetingImageClick(v);
        });
        // 管理图片
        binding.ivImageShow.setOnLongClickListener(v -> {
            return onGreetingImageLongClick(v);
        });
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
    }

    /**
     * Builds both lists and their adapters, the drag support, and the avatars. It must run before
     * any code 100 or 206 result arrives.
     */
    public final void initView() {
        initToolbarWithDefaultIcon(true, getResString(R.string.edit_greeting));
        // Both avatar views get the user's avatar with a corner radius of 14dp converted to
        // pixels.
        GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(), binding.ivHead2, (int) ScreenUtils.dp2px(this, 14f));
        GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(), binding.ivHead3, (int) ScreenUtils.dp2px(this, 14f));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new FastMessageAdapter(commonWordList, this);
        messageAdapter.setOnItemDragListener(new FastMessageAdapter.OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                // Drag starts only when the adapter reports a drag start, which hands the holder
                // to itemTouchHelper.
                itemTouchHelper.startDrag(viewHolder);
                RecyclerTouchHelpCallBack callBack = touchHelpCallBack;
            }
        });
        //设置拖拽适配器
        binding.recyclerView.setAdapter(messageAdapter);

        // The delete menu (code 4) opens only for a quick message with content and status 1.
        // Returning false lets the press continue to other listeners.
        messageAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                InputTextQuickReplyLayout.CommonWordBean commonWord = commonWordList.get(position);
                // Placeholders and entries with any other status get no menu.
                if (!TextUtils.isEmpty(commonWord.getContent())
                        && commonWord.getStatus() == 1) {
                    showMenu(view, 4, commonWord.getId(), 1);
                }
                return false;
            }
        });

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the noData placeholder opens the add dialog. Taps on real entries do
                // nothing.
                boolean noData = commonWordList.get(position).isNoData();
                if (noData) {
                    addCommonWordDialogFragment(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            TextView view = (TextView) v;
                            if (TextUtils.isEmpty(view.getText())) {
                                showToast("请输入文字消息");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (dialogFragment != null && dialogFragment.isAdded()) {
                                dialogFragment.dismiss();
                            }
                            if (presenter != null) {
                                // New quick messages are sent with code 104 and the value 0, and
                                // case 104 then reloads the list.
                                presenter.addCommonWord(104, view.getText().toString(), 0);
                            }
                            view.setText("");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        });
        // The callback reorders items through its own onMove, removes an item on swipe, and sends
        // the order when a drag ends.
        touchHelpCallBack = new RecyclerTouchHelpCallBack(new RecyclerTouchHelpCallBack.ItemCallback() {
            @Override
            public void onMove(int oldPosition, int newPosition) {
                if (messageAdapter instanceof RecyclerView.Adapter) {
                    // Passes the adapter and its live data list so the callback can move the item
                    // between the two positions.
                    touchHelpCallBack.onMove(messageAdapter, messageAdapter.getData(), oldPosition, newPosition);
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction, int position) {
                // A swipe removes the row locally through the adapter. No presenter call is made
                // here.
                messageAdapter.remove(position);
            }

            @Override
            public void onSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder, int actionState) {
                // The dragged row is enlarged to 1.2 times its size while held. clearView restores
                // it.
                viewHolder.itemView.setAlpha(1);
                viewHolder.itemView.setScaleX(1.2f);
                viewHolder.itemView.setScaleY(1.2f);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs when a drag or swipe ends. The view is reset, then every id except
                // placeholders is sent with code 105 in the new order.
                viewHolder.itemView.setAlpha(1);
                viewHolder.itemView.setScaleX(1);
                viewHolder.itemView.setScaleY(1);
                // Reads the adapter's current order. For rows A, placeholder, B the list sent is A
                // then B.
                List<InputTextQuickReplyLayout.CommonWordBean> commonWords = messageAdapter.getData();
                ArrayList<String> ids = new ArrayList<>();
                for (InputTextQuickReplyLayout.CommonWordBean bean : commonWords) {
                    if (!bean.isNoData()) {
                        ids.add(bean.getId());
                    }
                }
                ((MessagePresenter) presenter).sortLanguages(105, ids);
            }
        });
        itemTouchHelper = new ItemTouchHelper(touchHelpCallBack);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // The text greeting list has no drag helper. Taps and long presses are its only controls.
        greetingAdapter = new GreetingAdapter(greetingItems, this);
        binding.recyclerViewCall.setLayoutManager(new LinearLayoutManager(this));
        greetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only placeholder rows open the add dialog. Real greetings are managed through
                // the long press menu.
                boolean noData = greetingItems.get(position).isNoData();
                if (noData) {
                    addCommonWordDialogFragment(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            TextView view = (TextView) v;
                            if (TextUtils.isEmpty(view.getText())) {
                                showToast("请输入文字消息");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (dialogFragment != null && dialogFragment.isAdded()) {
                                dialogFragment.dismiss();
                            }
                            if (presenter != null) {
                                // The last argument is 1 when greetingItems is empty and 2
                                // otherwise. Both calls report with code 101.
                                if (greetingItems.size() == 0) {
                                    presenter.addCommonWord(101, view.getText().toString(), 1);
                                } else {
                                    presenter.addCommonWord(101, view.getText().toString(), 2);
                                }
                            }
                            view.setText("");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        });
        greetingAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ExclusiveGreeting.ExclusiveGreetingItem greetingItem = greetingItems.get(position);
                // The menu opens only for a reviewed greeting with content. greeting is read
                // without a null check, since rows exist only after a greeting has loaded.
                if (!TextUtils.isEmpty(greetingItem.content) && greetingItem.isComplete()) {
                    // req is 1 when the row's content equals chatUpToBoyText's content and 2
                    // otherwise. It reaches editCommonWord only through the edit branch.
                    showMenu(view, 1, greetingItem.id, greeting.chatUpToBoyText != null
                            && TextUtils.equals(greeting.chatUpToBoyText.content, greetingItem.content) ? 1 : 2);
                }
                // Returning false leaves the long press unconsumed, so other listeners still
                // receive it.
                return false;
            }
        });
        binding.recyclerViewCall.setAdapter(greetingAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishWithRefresh, so the refresh event and RESULT_OK are sent on
        // every back press.
        finishWithRefresh();
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before teardown so audio does not keep playing after the screen
        // closes.
        MediaPlayerHelper.getInstance().stopPlay();
        super.onDestroy();
        // After teardown, two events are posted with their own tags: one with an empty payload and
        // one with a new GreetingChangeEvent.
        EventBus.getDefault().post("", "event_update_webview");
        EventBus.getDefault().post(new GreetingChangeEvent(), "GreetingChangeEvent");
    }
}
