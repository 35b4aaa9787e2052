/*
 * Shows example group icons in three grids (passing, failing and selectable defaults) and returns
 * the chosen icon to the caller in a result Intent. initData looks up the views, builds the
 * adapters and asks the presenter for examples with typeExample; onResult fills the grids from
 * that data. The default grid's album item opens the album only while no default icon is selected.
 * A picked image comes back in onActivityResult and is sent to presenter.uploadFile with
 * typeUpload, and onResult for that type returns the text and closes the page, just as the upload
 * button does for a chosen default.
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
import android.widget.TextView;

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

@Route(path = "/group/icon_rule")
public class GroupIconRuleActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {


    public TextView exampleText;
    public TextView errorText;
    public GridViewInScrollView exampleGridView;
    public GridViewInScrollView errorGridView;
    public Button uploadButton;
    public IconGridAdapter passAdapter;
    public IconGridAdapter noPassAdapter;
    public TextView defaultText;
    public GridViewInScrollView defaultGridView;
    public IconGridAdapter defaultAdapter;
    /**
     * typeExample and typeUpload are the request codes passed to the presenter and matched in
     * onResult to tell example data apart from an upload result.
     */
    public final int typeExample=0;
    public final int typeUpload=1;
    @Override
    public void injectComponent(@NonNull AppComponent applicationComponent) {
        DaggerGroupComponent2.builder().appComponent(applicationComponent)
                .activityModule(this)
                .build().injectGroupIconRule(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_icon_rule;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.group_icon_rule));
        // initView must run first because initListener attaches adapters to the grids it looks up.
        // The adapters must also exist before loadExampleIcon delivers data to them.
        initView();
        initListener();
        if (null != presenter) {
            presenter.loadExampleIcon(typeExample);
        }
    }

    @Override
    public void showLoading() {
        CallActivityHelper.show(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hide(this);
    }

    /**
     * Every toast message is also passed to ErrorLogger, so the validation warnings shown below
     * are logged as well.
     */
    @Override
    public void showToast(@NonNull String message) {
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
            // The cast assumes example data is a GroupExampleIconBean, so any other type would
            // throw ClassCastException, while null is skipped by the check below.
            GroupExampleIconBean groupExampleIconBean = (GroupExampleIconBean)data;
            if(groupExampleIconBean!=null){
                // Each adapter gets its own list: getPass for the example grid, getNopass for the
                // error grid and getDefaultX for the selectable default grid.
                passAdapter.setData(groupExampleIconBean.getPass());
                noPassAdapter.setData(groupExampleIconBean.getNopass());
                defaultAdapter.setData(groupExampleIconBean.getDefaultX());
            }
        }else if(type == typeUpload){
            // The uploaded value is cast to String and returned under the same "type" and "text"
            // extras as the button path, so the caller reads both outcomes the same way.
            Intent data1 = new Intent();
            data1.putExtra("type","group_icon");
            data1.putExtra("text",(String)data);
            setResult(RESULT_OK, data1);
            closePage();
        }
    }
    /**
     * Reads the grid fields set by initView, so calling it first would throw NullPointerException
     * on setAdapter.
     */
    public final void initListener(){
        passAdapter = new IconGridAdapter();
        exampleGridView.setAdapter(passAdapter);
        noPassAdapter = new IconGridAdapter();
        errorGridView.setAdapter(noPassAdapter);
        // Only the default grid uses the true flag, and it is the only grid whose selection and
        // album click are read here.
        defaultAdapter = new IconGridAdapter(true);
        defaultAdapter.setOnClickAlbumListener(new IconGridAdapter.DensityUtil(){
            @Override
            public void onAlbumClick() {
                // The album opens only while no default icon is selected; with one selected, the
                // user gets error_group_icon_default instead, so an uploaded image never replaces
                // a chosen default through this path.
                if (TextUtils.isEmpty(defaultAdapter.getSelected())) {
                    if (null != presenter) {
                        presenter.openAlbum();
                    }
                } else {
                    showToast(getResString(R.string.error_group_icon_default));
                }
            }
        });
        defaultGridView.setAdapter(defaultAdapter);
        // The button returns the selected default directly without any upload; with nothing
        // selected it shows error_group_icon_null and the page stays open.
        uploadButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(defaultAdapter.getSelected())) {
                showToast(getResString(R.string.error_group_icon_null));
            } else {
                Intent data = new Intent();
                data.putExtra("type","group_icon");
                data.putExtra("text",defaultAdapter.getSelected());
                setResult(RESULT_OK, data);
                closePage();
            }
        });
    }
    @Override
    public void closePage() {
        finish();
    }
    public final void initView(){
        exampleText = findViewById(R.id.tvExample);
        exampleGridView = findViewById(R.id.gvExample);
        errorText = findViewById(R.id.tvError);
        errorGridView = findViewById(R.id.gvError);
        defaultText = findViewById(R.id.tvDefault);
        defaultGridView = findViewById(R.id.gvDefault);
        uploadButton = findViewById(R.id.btnUpload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request
        if (requestCode == 188 && null != data) {
            // Only the first selected item and its compressed path are used; an empty path ends
            // handling quietly, so nothing is uploaded and the page stays open.
            List<LocalMedia> localMedias = LogUtil.obtainResult(data);
            LocalMedia localMedia = localMedias.get(0);
            String imagePath = localMedia.getCompressPath();
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            if(null!=presenter){
                // typeUpload routes the presenter's answer to the upload branch of onResult, which
                // ends the page.
                presenter.uploadFile(typeUpload,imagePath);
            }
        }
    }
}
