/*
 * Lets the user pick a default group icon or upload an image, and returns the icon as "face_url"
 * in the result Intent. It makes the same example-icon request as the rule page, but only the
 * defaultX list goes into its single grid. The album item opens the album only while no default is
 * selected. A picked image comes back in onActivityResult and goes to presenter.uploadFile with
 * typeUpload, and onResult for that type returns the string and finishes.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.common.module.ui.call.CallActivityHelper;
import app.group.di.DaggerGroupComponent2;
import app.group.module.mvp.ui.adapter.grid.IconGridAdapter;
import app.common.sdk.group.mvp.contract.ActivityModule;
import core.base.common.utils.LogUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.widget.GridViewInScrollView;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupExampleIconBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;

import java.util.List;

@Route(path = "/group/upload_icon")
public class GroupIconUploadActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {


    public GridViewInScrollView defaultGridView;
    public Button uploadButton;
    /**
     * Request codes passed to the presenter and matched in onResult to separate example data from
     * an upload result.
     */
    public final int typeExample=0;
    public final int typeUpload=1;
    public IconGridAdapter defaultAdapter;
    @Override
    public void injectComponent(@NonNull AppComponent applicationComponent) {
        // Same component as the rule page, but with the injectGroupIconUpload target for this
        // activity.
        DaggerGroupComponent2.builder().appComponent(applicationComponent)
                .activityModule(this)
                .build().injectGroupIconUpload(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_icon_upload;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.group_icon_upload));
        // initView creates and attaches the adapter, so it must run before initListener, whose
        // click handler reads it. It must also run before loadExampleIcon, whose result fills it.
        initView();
        initListener();
        if (null != presenter) {
            presenter.loadExampleIcon(typeExample);
        }
    }
    /**
     * Unlike the rule page, view lookup here also creates the adapter and wires the album
     * listener, so defaultAdapter exists once this returns.
     */
    public final void initView(){
        defaultGridView = findViewById(R.id.gvDefault);
        uploadButton = findViewById(R.id.btnUpload);
        defaultAdapter = new IconGridAdapter(true);
        // The method reference routes the grid's album item to onAlbumClick, which checks the
        // current selection each time it is clicked.
        defaultAdapter.setOnClickAlbumListener(this::onAlbumClick);
        defaultGridView.setAdapter(defaultAdapter);
    }
    public final void initListener(){

        // A selected default is returned as "face_url" without uploading; an empty selection shows
        // error_group_icon_null and keeps the page open.
        uploadButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(defaultAdapter.getSelected())) {
                showToast(getResString(R.string.error_group_icon_null));
            } else {
                Intent data = new Intent();
                data.putExtra("face_url",defaultAdapter.getSelected());
                setResult(RESULT_OK, data);
                closePage();
            }
        });
    }
    private void onAlbumClick() {
        // With a default already selected, the album is refused with error_group_icon_default, so
        // the user picks one source of icon at a time.
        if (TextUtils.isEmpty(defaultAdapter.getSelected())) {
            if (null != presenter) {
                presenter.openAlbum();
            }
        } else {
            showToast(getResString(R.string.error_group_icon_default));
        }
    }
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLoading() {
        CallActivityHelper.show(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hide(this);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each toast, including the selection warnings, is also passed to ErrorLogger.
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
    public String getResString(int messageRes) {
        return super.getResString(messageRes);
    }

    @Override
    public void onResult(int type, Object data) {
        if(type == typeExample){
            // A non-bean value would throw ClassCastException; null example data leaves the grid
            // as it is.
            GroupExampleIconBean groupExampleIconBean = (GroupExampleIconBean)data;
            if(groupExampleIconBean!=null){

                // Only getDefaultX is shown here; the pass and nopass lists in the same bean are
                // not used by this page.
                defaultAdapter.setData(groupExampleIconBean.getDefaultX());
            }
        }else if(type == typeUpload){
            Intent data1 = new Intent();
            // The upload result is cast to String and returned under the same "face_url" key as
            // the button path, so the caller reads a single extra in either case.
            data1.putExtra("face_url",(String)data);
            setResult(RESULT_OK, data1);
            closePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request
        if (requestCode == 188 && null != data) {
            // Only the first selected item and its compressed path are used; an empty path returns
            // with no upload, leaving the page open.
            List<LocalMedia> localMedias = LogUtil.obtainResult(data);
            LocalMedia localMedia = localMedias.get(0);
            String imagePath = localMedia.getCompressPath();
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            if(null!=presenter){
                // typeUpload makes onResult return the uploaded string and close the page.
                presenter.uploadFile(typeUpload,imagePath);
            }
        }
    }
}
