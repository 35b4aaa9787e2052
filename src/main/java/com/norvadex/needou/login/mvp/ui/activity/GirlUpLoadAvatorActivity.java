/*
 * Runs a three-step upload flow on one screen through LoginPresenter and the LoginView callback.
 * initData reads the launch extras and wires the buttons. A picked image goes from pickImage
 * through onActivityResult and copyToCache to a presenter upload, and the presenter answers in
 * onTaskStatus, which moves the flow on with showStep. The fields step and avatarUrl are shared
 * state: onTaskStatus replaces avatarUrl once the avatar is saved, and submitSignUp reads it at
 * the moment it is called.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.jess.arms.bean.QRCodeUrl;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.login.databinding.ActivityGirlUploadAvatorBinding;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.jsbridge.RouteNavigator;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.login.core.mvp.ui.view.LoginView;

/**
 * 女用户注册后的上传页（旧流程）：第 1 步上传本人头像，第 2 步上传真人照片做认证，第 3 步关注公众号后进入。
 * 打开时的 step 决定从哪一步开始；性别选错可去改为男性。从完善资料来时（带着昵称、生日、手机号、邀请码），
 * 最后一步（或离开本页去改性别、去认证时）以这些资料注册。
 */
@Route(path = "/login/girl_upload_photo")
public class GirlUpLoadAvatorActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {
    /** 选图请求码：头像 / 真人照片 */
    public static final int REQUEST_AVATAR = 1;
    public static final int REQUEST_REAL_PHOTO = 2;
    /** 公众号二维码的请求 id */
    public static final int REQUEST_QR_CODE = 3;

    public ActivityGirlUploadAvatorBinding binding;
    /**
     * Current step from 1 to 3; showStep writes it whenever the visible panel changes.
     */
    public int step = 1;
    /** 注册时带上的头像地址：完善资料带来的（她在那里上传的或随机的），第 1 步保存后换成新的 */
    public String avatarUrl = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectGirlUpLoadAvator(this);
    }

    /**
     * No layout id is given here; initData inflates the view binding and passes its root to
     * setContentView instead.
     */
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding = ActivityGirlUploadAvatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing step extra starts at step 1; a value outside 1 to 3 leaves all three panels
        // hidden in showStep.
        step = getIntent().getIntExtra("step", 1);
        // Only a non-null avatar extra replaces the default, so avatarUrl is never set to null
        // here.
        if (getIntent().getStringExtra("avatar") != null) {
            avatarUrl = getIntent().getStringExtra("avatar");
        }
        binding.toolbar.ivBack.setOnClickListener(v -> onBackPressed());
        binding.btnPic.setOnClickListener(v -> pickImage(REQUEST_AVATAR));
        binding.btnCamera.setOnClickListener(v -> pickImage(REQUEST_AVATAR));
        binding.btnAuth.setOnClickListener(v -> pickImage(REQUEST_REAL_PHOTO));
        // The nickname extra marks an arrival from the profile form. Only then does confirm sign
        // up; otherwise it retries the login. With no presenter the click does nothing.
        binding.btnConfirm.setOnClickListener(v -> {
            if (presenter != null && getIntent().hasExtra("nickname")) {
                // 从完善资料来：以那里填写的资料注册（女），注册完成后登录 IM 进入主页
                submitSignUp(false);
            } else if (presenter != null) {
                presenter.retryLogin();
            }
        });
        // The sex-error screen opens in every case; when the nickname extra is present, the
        // sign-up call is made first.
        binding.tvModifySex.setOnClickListener(v -> {
            if (presenter != null && getIntent().hasExtra("nickname")) {
                // 去改性别或去认证前也以填写的资料注册；登录 IM 后不进主页，由之后的页面去向
                submitSignUp(true);
            }
            RouteNavigator.openSexError(this, 1);
        });
        showStep(step);
    }

    /** stay：注册并登录 IM 后留在之后的页面，不进主页 */
    private void submitSignUp(boolean stay) {
        // Set before submitRegister is called, so the flag is already in place for this request.
        presenter.autoLogin = stay;
        Intent info = getIntent();
        // The other fields come from the launching Intent, and getStringExtra gives null for any
        // extra that was not passed. avatarUrl is read now, so after step 1 it is the newly saved
        // address.
        presenter.submitRegister(avatarUrl, info.getStringExtra("nickname"), 2, info.getStringExtra("birthday"),
                info.getStringExtra("code"), info.getStringExtra("invide_type"), info.getStringExtra("shareData"),
                info.getStringExtra("phone"), info.getStringExtra("pwd"));
    }

    /**
     * Shows only the panel whose number matches. Each time step 3 is shown the QR code is
     * requested again, unless there is no presenter.
     */
    public final void showStep(int step) {
        this.step = step;
        binding.llStep1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        binding.llStep2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        binding.llStep3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        if (step == 3 && presenter != null) {
            presenter.getQrCode(REQUEST_QR_CODE);
        }
    }

    public final void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result without a Uri, or a missing presenter returns before any
        // loading dialog is shown.
        if (resultCode != RESULT_OK || data == null || data.getData() == null || presenter == null) {
            return;
        }
        // The content Uri is first copied to a file, because both upload calls take a file path.
        String path = copyToCache(data.getData());
        if (path == null) {
            showToast("图片读取失败");
            return;
        }
        showLoadingDialog();
        if (requestCode == REQUEST_AVATAR) {
            Glide.with(this).load(path).into(binding.ivCurrent);
            presenter.uploadImage(path, false);
        } else if (requestCode == REQUEST_REAL_PHOTO) {
            Glide.with(this).load(path).into(binding.ivAuth);
            presenter.updateAvatarPath("", path);
        }
    }

    /** 选中的图片复制到缓存目录，返回文件路径 */
    private String copyToCache(Uri uri) {
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams, also on the early return and on an IOException.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // read returns the number of bytes it filled, or -1 at the end. Writing only that
            // count copies a 20000-byte image as 8192 + 8192 + 3616.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** 0 头像已保存；15 真人照片已提交；2、31、32 未通过；REQUEST_QR_CODE 公众号二维码 */
    @Override
    public void onTaskStatus(int id, Object data) {
        // Runs for every id, including the QR code result, so it also closes the dialog opened in
        // onActivityResult.
        dismissLoadingDialog();
        switch (id) {
            case 0:
                // If the response has no avatar_url, avatarUrl keeps its previous value, but the
                // flow still moves to step 2.
                if (data instanceof JsonObject && ((JsonObject) data).has("avatar_url")) {
                    avatarUrl = ((JsonObject) data).get("avatar_url").getAsString();
                }
                showStep(2);
                break;
            case 15:
                showStep(3);
                break;
            case 2:
            case 31:
            case 32:
                binding.tvTip.setText("照片未通过审核，请重新上传本人清晰照片");
                break;
            // REQUEST_QR_CODE is 3, a value no other case uses, so it can share this switch.
            case REQUEST_QR_CODE:
                if (data instanceof QRCodeUrl) {
                    Glide.with(this).load(((QRCodeUrl) data).getUrl()).into(binding.ivCode);
                }
                break;
            default:
                break;
        }
    }
}
