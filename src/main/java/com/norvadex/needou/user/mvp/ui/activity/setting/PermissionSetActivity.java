/*
 * Lists permission groups and, when a row is tapped, opens the matching system settings screen.
 * initData builds a local list of eight entries, binds it to PermissionAdapter, registers two
 * activity-result launchers and asks the presenter for a list under code 100; a non-empty reply
 * replaces the local entries in place. A row's labels pick the destination: a single token notice,
 * float, whiteList or background has its own screen, and anything else opens general settings.
 * Returning through a launcher redraws the list, and parts of the toolbar title and tips text are
 * colored red.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import com.jess.arms.di.component.AppComponent;
import app.framework.base.di.component.GiftAnimHelper;
import app.media.api.ErrorLogger;
import app.user.di.component.UserComponentImpl;
import app.module.core.user.mvp.contract.GiftSendManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.model.entity.PermissionBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PermissionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/permission_set")
public class PermissionSetActivity extends YiQiBaseActivity<UserInfoPresenter> implements GiftSendManager {

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public TextView tipsText;

    /**
     * Backs the adapter; it is filled by buildPermissionList and refilled by onRequestResult.
     */
    public List<PermissionBean> permissions = new ArrayList<>();

    /**
     * Raw-typed launchers for the overlay and battery-optimization screens, both registered in
     * initData with the same contract instance.
     */
    public ActivityResultLauncher overlayLauncher;
    public ActivityResultLauncher batteryLauncher;

    public PermissionAdapter adapter;

    public ActivityResultContract startActivityContract;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_permission;
    }

    /**
     * Appends eight entries in display order, each with a title and description from string
     * resources and a label list. Labels are Android permission names except the tokens notice and
     * in_application_installation. Of the tokens onPermissionClicked recognizes, only notice
     * appears here, so float, whiteList and background rows can only come from the presenter's
     * list. Calling it twice appends duplicates, since the list is not cleared first.
     */
    public final void buildPermissionList(){
        PermissionBean LocationPermission = new PermissionBean();
        LocationPermission.setTitle(getResString(R.string.permission_locaiton_title));
        LocationPermission.setDesc(getResString(R.string.permission_locaiton_desc));
        List<String> labelLocationPermission = new ArrayList<>();
        labelLocationPermission.add("android.permission.ACCESS_FINE_LOCATION");
        labelLocationPermission.add("android.permission.ACCESS_COARSE_LOCATION");
        LocationPermission.setLabel(labelLocationPermission);
        permissions.add(LocationPermission);

        PermissionBean noticeBean = new PermissionBean();
        noticeBean.setTitle(getResString(R.string.permission_notice_title));
        noticeBean.setDesc(getResString(R.string.permission_notice_desc));
        List<String> noticeLabels = new ArrayList<>();
        // Not a runtime permission name; onPermissionClicked matches this exact token to open
        // notification settings.
        noticeLabels.add("notice");
        noticeBean.setLabel(noticeLabels);
        permissions.add(noticeBean);


        PermissionBean storageBean = new PermissionBean();
        storageBean.setTitle(getResString(R.string.permission_storage_title));
        storageBean.setDesc(getResString(R.string.permission_storage_desc));
        List<String> storageLabels = new ArrayList<>();
        storageLabels.add("android.permission.WRITE_EXTERNAL_STORAGE");
        storageLabels.add("android.permission.READ_EXTERNAL_STORAGE");
        storageBean.setLabel(storageLabels);
        permissions.add(storageBean);

        PermissionBean cameraBean = new PermissionBean();
        cameraBean.setTitle(getResString(R.string.permission_camera_title));
        cameraBean.setDesc(getResString(R.string.permission_camera_desc));
        List<String> cameraLabels = new ArrayList<>();
        cameraLabels.add("android.permission.CAMERA");
        cameraBean.setLabel(cameraLabels);
        permissions.add(cameraBean);

        PermissionBean recordBean = new PermissionBean();
        recordBean.setTitle(getResString(R.string.permission_record_title));
        recordBean.setDesc(getResString(R.string.permission_record_desc));
        List<String> recordLabels = new ArrayList<>();
        recordLabels.add("android.permission.RECORD_AUDIO");
        recordBean.setLabel(recordLabels);
        permissions.add(recordBean);

        PermissionBean phoneBean = new PermissionBean();
        phoneBean.setTitle(getResString(R.string.permission_phone_title));
        phoneBean.setDesc(getResString(R.string.permission_phone_desc));
        List<String> phoneLabels = new ArrayList<>();
        phoneLabels.add("android.permission.READ_PHONE_STATE");
        phoneBean.setLabel(phoneLabels);
        permissions.add(phoneBean);

        PermissionBean calendarBean = new PermissionBean();
        calendarBean.setTitle(getResString(R.string.permission_calendar_title));
        calendarBean.setDesc(getResString(R.string.permission_calendar_desc));
        List<String> calendarLabels = new ArrayList<>();
        calendarLabels.add("android.permission.READ_CALENDAR");
        calendarLabels.add("android.permission.WRITE_CALENDAR");
        calendarBean.setLabel(calendarLabels);
        permissions.add(calendarBean);

        PermissionBean installBean = new PermissionBean();
        installBean.setTitle(getResString(R.string.permission_install_title));
        installBean.setDesc(getResString(R.string.permission_install_desc));
        List<String> installLabels = new ArrayList<>();
        // No branch in onPermissionClicked matches this token, so tapping the row falls through to
        // general settings.
        installLabels.add("in_application_installation");
        installBean.setLabel(installLabels);
        permissions.add(installBean);
    }
    @SuppressLint("BatteryLife")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tipsText = findViewById(R.id.tv_tips);

        initToolbarWithDefaultIcon(true, getResString(R.string.setting_per_title));
        String title = getResString(R.string.setting_per_title);
        SpannableStringBuilder spb = new SpannableStringBuilder(title);
        // The builder and the search text are the same string, so offsets found by highlightText
        // line up with the builder's characters.
        highlightText(spb, getResString(R.string.setting_per_title), getResString(R.string.setting_per_title_app_name));
        // Replaces the plain title set by initToolbarWithDefaultIcon with the colored version.
        getToolbarTitle().setText(spb);

        String tips = getResString(R.string.all_permission_tips);
        SpannableStringBuilder spb2 = new SpannableStringBuilder(tips);
        highlightText(spb2, getResString(R.string.all_permission_tips), getResString(R.string.permission_style_tips));
        tipsText.setText(spb2);


        // Pull-to-refresh and load-more are both off; the list changes only through
        // buildPermissionList and onRequestResult.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        buildPermissionList();

        // AndroidX requires launchers to be registered before the activity is STARTED, and
        // registering from a click would throw, so this happens during setup. The contract is
        // created and stored inline, then reused for the battery launcher.
        this.overlayLauncher = this.registerForActivityResult(this.startActivityContract = new ActivityResultContracts.StartActivityForResult(), (result) -> {
            this.onOverlayResult(result);
        });
        this.batteryLauncher = this.registerForActivityResult(this.startActivityContract, (result) -> {
            this.onBatteryResult(result);
        });

        // The adapter is given the permissions field object, which onRequestResult later edits in
        // place rather than replacing.
        adapter = new PermissionAdapter(permissions);
        adapter.setOnViewClickListener(item -> {
            onPermissionClicked(item);

        });
        recyclerView.setAdapter(adapter);

        if (null != presenter) {
            // Code 100 is what onRequestResult checks for this reply.
            presenter.loadPermissionList(100);
        }

    }

    /**
     * Only single-label rows are matched against tokens; for example, the location row with two
     * permission names skips every token branch and opens general settings through
     * intentSystemSet.
     */
    private void onPermissionClicked(PermissionBean item) {
        if (item.getLabel().size() == 1 && item.getLabel().get(0).equals("notice")) {
            PermissionUtils.intentNoticeSystemSet(this);
        } else if (item.getLabel().size() == 1 && item.getLabel().get(0).equals("float")) {
            // From M up the launcher is used, so onOverlayResult redraws the list on return; below
            // M a plain startActivity gives no callback and the list is not refreshed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                overlayLauncher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
            } else {
                startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
            }
        } else if (item.getLabel().size() == 1 && item.getLabel().get(0).equals("whiteList")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same split as the overlay branch, with onBatteryResult doing the redraw.
                batteryLauncher.launch(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + getPackageName())));
            } else {
                startActivity(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + getPackageName())));
            }
        } else if (item.getLabel().size() == 1 && item.getLabel().get(0).equals("background")) {
            PermissionUtils.goSetting(this);
        } else {
            PermissionUtils.intentSystemSet(this);
        }
    }


    @Override
    public void onRequestResult(int requestCode, Object data) {
        // Data for code 100 must be a non-null List of PermissionBean; an empty list is ignored
        // and the locally built entries stay.
        if (requestCode == 100) {
            List<PermissionBean> list = (List) data;
            if (list.size() > 0) {
                // Cleared and refilled instead of reassigned, so the list object given to the
                // adapter is the one that changes.
                permissions.clear();
                permissions.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The result is not read; the list is just redrawn after the settings screen closes.
     */
    private void onOverlayResult(Object result) {
        adapter.notifyDataSetChanged();
    }

    private void onBatteryResult(Object result) {
        adapter.notifyDataSetChanged();
    }


    /**
     * Colors the first occurrence of heighlightStr in text red. text must match the contents of
     * spb and must contain heighlightStr, since indexOf returns -1 otherwise and setSpan rejects
     * the negative start. For example, text abcdef with cd gives start 2 and end 4.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
     */
    public final void highlightText(SpannableStringBuilder spb, String text, String heighlightStr) {
        int start = text.indexOf(heighlightStr);
        int end = start + heighlightStr.length();
        spb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent component) {
        UserComponentImpl.builder().giftAnimHelper(component).view(this).build().inject(this);
    }

    @Override
    public void showProgress() {
        // Progress display comes from the GiftSendManager default, not the base activity.
        GiftSendManager.super.showProgress();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages are logged through ErrorLogger before the interface default shows them.
        ErrorLogger.log(message);
        GiftSendManager.super.showMessage(message);
    }

    @Override
    public void hideProgress() {
        GiftSendManager.super.hideProgress();
    }

}
