/*
 * Runs the profile-completion screen: the user picks a gender, an age, a nickname and, for men, an
 * avatar, then submits. initData finds the views, sets up the gender section and binds listeners,
 * in that order. The presenter answers requests through onTaskStatus under the same integer codes
 * the activity sends. Gender, birthday, avatar and nickname sit in fields shared by the click
 * handlers, the age picker and the submit path. A separate age, birthday and picker row is kept
 * per gender, so switching back restores the earlier choice. Men register through the presenter;
 * women confirm and are routed to another page.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.login.core.mvp.ui.view.LoginView;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.login.hint.ExitRegisterPopups;
import app.lifecycle.api.impl.FileCompressor;
import app.lifecycle.api.impl.ImageListCompressor;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.ui.dialog.loading.LoadingDialogHelper;
import lib.common.track.TrackHelper;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.media.api.ErrorLogger;
import component.common.permission.PermissionHelper;
import lib.picture.selector.core.engine.GlideEngineFactory;
import core.base.common.utils.LogUtil;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonres.popup.AvatarStandardTipsDialog;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.model.entity.InviteCodeBean;
import com.norvadex.needou.login.mvp.model.entity.RegisterConfig;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

@Route(path = "/login/complete_info")
public class CompleteInfoActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {

    public ImageView cardBgView;
    public ImageView backButton;
    public TextView titleView;
    public TextInputLayout phoneLayout;
    public EditText nicknameInput;
    public TextInputLayout codeLayout;
    public TextInputEditText codeInput;
    public TextView loginTipsView;

    /**
     * Register config from the presenter's answer to code 100001, and null until then. Every
     * reader checks it for null before use. fillRegisterRewardMessage is reached only after
     * confirmExit has checked the config and the bounced text for the current gender.
     */
    public RegisterConfig registerConfig;


    public ImageView avatarView;
    public TextView inviteCodeText;
    public EditText inviteCodeInput;


    /**
     * Null or empty when no phone extra was passed. In that case confirmFemaleSelection takes the
     * mobile number from the logged-in user instead.
     */
    @Autowired(name = "phone") public String phone;
    @Autowired(name = "pwd") public String password;

    /// 性别：1=男 2=女
    public int gender = 1;
    // 服务端返回的性别：1=男 2=女 3=未知
    public int serverSex = 3;
    /// 所选生日  yyyy-MM-dd
    public String birthday;
    /**
     * Fallback wherever birthday is empty. The male tap and applyGenderDefaults set it to the
     * fixed male default; the female tap and applyGenderDefaults set it to empty, so an unset
     * female age fails validation.
     */
    public String defaultBirthday="1982-01-01"; //  yyyy-MM-dd
    /**
     * Invite code taken from the code-100002 answer; 0 until that arrives. showInviteCode shows
     * the editable field for any value not above zero.
     */
    public int serverInviteCode=0;
    /// 头像URL
    public String avatarUrl;
    public String inviteCode;
    public String referrerCode;




    public String nickname;
    /**
     * Raw text of the invite field captured by submitRegistration. An empty value makes men
     * confirm their gender in a popup before registering.
     */
    public String enteredInviteCode;

    /**
     * Created on first use by either the random-name button or the config callback, then reused
     * for both names and avatars.
     */
    public Random random ;

    /**
     * Flipped by each testbtn tap. True hides the R.id.ll view and false shows it.
     */
    public boolean testNum=true;
    /**
     * Picked from the config's image list only when no avatarUrl is known and the gender is not
     * female. validateInput accepts it in place of avatarUrl, and every submit path sends it when
     * avatarUrl is empty.
     */
    public String randomAvatar;

    // 女生所选生日
    public String womanBirthday;
    // 男生所选生日，默认 1982-01-01
    public String manBirthday="1982-01-01";
    // 女生所选年龄
    public int womanAge;
    // 男生所选年龄
    public int manAge;
    /**
     * Picker row restored for men. Rows start at age 18, so row 23 preselects age 41.
     */
    public int manPickerIndex=23;
    /**
     * Starts at row 0, which is age 18, until a woman picks an age.
     */
    public int womanPickerIndex;
    public Button randomButton;
    /**
     * Nickname stashed by the female tap, which then clears the field. The male tap puts it back
     * if it is non-empty.
     */
    public String savedNickname = "";


    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends a nickname-input tracking event after every single edit of the field this
            // watcher is attached to, not once per session.
            TrackHelper.trackNicknameInput(getApplicationContext());
        }
    };



    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectCompleteInfo(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return  R.layout.activity_complete_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: initView finds the views that setupGenderSection and initListener then
        // bind. initListener's applyGenderDefaults may write into loginTipsView, which initView
        // must already have found.
        initView();
        setupGenderSection();
        initListener();
    }

    public final void initView(){
        TrackHelper.trackCompleteInfoShow(this);
        // 卡片背景
        cardBgView = (ImageView) findViewById(R.id.ivCardBg);
        // 返回按钮（标题栏）
        backButton = (ImageView) findViewById(R.id.ivBack);

        titleView = (TextView) findViewById(R.id.tvTitleLoginInPwd);
        // 手机号输入行（整行容器）
        phoneLayout = (TextInputLayout) findViewById(R.id.textInputLayoutPhone);
        // 昵称输入框
        nicknameInput = (EditText) findViewById(R.id.edt_name);
        // 验证码输入行（整行容器）
        codeLayout = (TextInputLayout) findViewById(R.id.textInputLayoutCode);
        // 验证码输入框（内部 TextInputEditText）
        codeInput = (TextInputEditText) findViewById(R.id.etCode);
        // 底部提示文案
        loginTipsView = (TextView) findViewById(R.id.tvLoginTips);





        randomButton = (Button) findViewById(R.id.btn_random);
        inviteCodeInput=(EditText) findViewById(R.id.edt_code);
        inviteCodeText=(TextView) findViewById(R.id.tv_code);

        // Prefills the nickname stored for the logged-in user. A later code-100001 answer replaces
        // it with a random name when the config's name list is non-empty.
        nicknameInput.setText(LoginUserService.getInstance().getNickname());



        // Sends the device model and OS release under code 100002 and asks for the register config
        // under 100001. The answers arrive in onTaskStatus under those same codes.
        if (presenter != null) {
            presenter.reportDevice(100002, Build.MODEL, Build.VERSION.RELEASE);
            presenter.requestConfig(100001);
        }
    }

    public final void initListener() {
        backButton.setOnClickListener(this::onBackButtonClick);
        // If registerConfig is still null, this only resets defaultBirthday for the current
        // gender. onTaskStatus code 0 runs it again with whatever config exists by then.
        applyGenderDefaults();


        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 曝光/点击：随机昵称按钮
                TrackHelper.trackRandomNameClick(CompleteInfoActivity.this.getApplicationContext());
                // Without a config, the tap only re-requests it and leaves the nickname alone. The
                // code-100001 answer then fills in a random name by itself.
                if (registerConfig == null) {
                    // 还没有配置时先去请求配置
                    if (presenter != null) {
                        presenter.requestConfig(100001);
                    }
                } else if (registerConfig.getRandomName() != null && registerConfig.getRandomName().size() > 0) {
                    if (random == null) {
                        random = new Random();
                    }
                    // nextInt(n) returns 0 to n-1. For a list of 5 names, any index from 0 to 4
                    // can be picked.
                    int nextInt = random.nextInt(registerConfig.getRandomName().size());
                    if (nextInt < registerConfig.getRandomName().size()) {
                        nicknameInput.setText(registerConfig.getRandomName().get(nextInt));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });



    }

    /**
     * Picks the bounced text for the current gender and wraps it in red font markup. MessageFormat
     * puts it into the template's first argument, and the result is rendered as HTML in the
     * popup's tvMessage. Apostrophes in the template are quoting characters to MessageFormat.
     */
    private void fillRegisterRewardMessage(QuickPopup popup) {
        String template = getString(R.string.dialog_msg_register_reward);
        String number;
        if(gender==2){
            number =registerConfig.getText().getWoman().getBounced();
        }else{
            number =registerConfig.getText().getMan().getBounced();
        }
        String highlighted = highlightText(number);
        String message = MessageFormat.format(template, highlighted);
        TextView tvMessage = popup.getContentView().findViewById(R.id.tvMessage);
        tvMessage.setText(Html.fromHtml(message));
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        // 曝光/点击：返回退出
        confirmExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * The value is inserted unescaped. For example, "50" becomes <font color="#FD5C5C">50</font>,
     * which Html.fromHtml then draws in red.
     */
    public final String highlightText(String value) {
        return "<font color=\"#FD5C5C\">" + value + "</font>";
    }



    /**
     * Closes the screen at once when there is no config, or no non-empty bounced text for the
     * current gender. Otherwise it shows a centred notice popup. Its cancel button opens the exit
     * popup, and its confirm button only records the click.
     */
    @Override
    public void confirmExit() {
        if (registerConfig == null || registerConfig.getText() == null) {
            finish();
            return;
        }

        // && binds tighter than ||, so this reads: (female and the woman text has bounced) or (not
        // female and the man text has bounced). For example, gender 1 with an empty man bounced
        // text finishes without any popup.
        if (!(gender == 2
                && registerConfig.getText().getWoman() != null
                && !TextUtils.isEmpty(registerConfig.getText().getWoman().getBounced())
                || gender != 2
                && registerConfig.getText().getMan() != null
                && !TextUtils.isEmpty(registerConfig.getText().getMan().getBounced()))) {
            finish();
            return;
        }

        QuickPopup popup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_register_cancel_notice)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.CENTER)
                        .withClick(R.id.btnCancel, v -> onExitClick(v), true)
                        .withClick(R.id.btnConfirm, v -> SensorsDataAutoTrackHelper.trackViewOnClick(v), true)
                )
                .build();

        // The message is filled when the popup shows, so it reads the gender and config current at
        // that moment.
        popup.setOnPopupWindowShowListener(() -> fillRegisterRewardMessage(popup));
        popup.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void onExitClick(View v) {
        // 退出注册提示框-取消按钮
        ExitRegisterPopups.Companion.showExitPopup(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /// 初始化性别、头像、年龄及提交按钮等区域
    public final void setupGenderSection() {
        TextView sy = (TextView) findViewById(R.id.tv_n_title);
        View ll_man  = (View) findViewById(R.id.ll_man);
        View ll_women  = (View) findViewById(R.id.ll_women);
        TextView tv_man  = (TextView) findViewById(R.id.tv_man);
        TextView tv_women  = (TextView) findViewById(R.id.tv_women);


        ll_man.setSelected(true);
        tv_man.setTextColor(Color.parseColor("#3C70FF"));
        ll_women.setSelected(false);
        tv_women.setTextColor(Color.parseColor("#333333"));

        sy.setText("完善资料");

        updateGenderView();

        avatarView = (ImageView) findViewById(R.id.iv_new_head);
        avatarView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // 曝光/点击：头像
                TrackHelper.trackAvatarClick(getApplicationContext(), birthday, gender);
                // With presenter null, the tap produces only the tracking event above.
                if (presenter != null) {
                    // 女生点击头像不进行权限/选择流程
                    if (gender==2){
                        return;
                    }
                    // Storage and camera must both be granted for the success path. Any denial,
                    // including a permanent one, only shows the camera-permission toast.
                    presenter.requestPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // 需要提示头像规范时先弹窗，否则直接打开图片选择
                            if (ConfigService.isTipsAvatarStandard(CompleteInfoActivity.this)){
                                showAvatarTips(true);
                            }else{
                                // Single-image gallery with camera entry, preview, compression and
                                // a sandbox copy. Request code 188 must match the check in
                                // onActivityResult. The tips setting already reads false on this
                                // branch, so unlike openPictureSelector it is not written here.
                                PictureSelector.create(CompleteInfoActivity.this).openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngineFactory.createGlideEngine())
                                        .setSelectionMode(SelectModeConfig.SINGLE)
                                        .isDisplayCamera(true)
                                        .isPreviewImage(true)
                                        .setCompressEngine(new ImageListCompressor())
                                        .setMaxSelectNum(1)
                                        .setSandboxFileEngine(new FileCompressor())
                                        .setPermissionDeniedListener(new PermissionDeniedHandler())
                                        .forResult(188);
                            }
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {
                            showToast(getResString(R.string.error_permission_camera));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                            showToast(getResString(R.string.error_permission_camera));
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
                }
            }
        });
        // A stored user avatar wins. Otherwise men see randomAvatar, which only the code-100001
        // handler sets, so an image appears here only if that answer came first.
        if(!TextUtils.isEmpty(LoginUserService.getInstance().getAvatar())){
            avatarUrl=LoginUserService.getInstance().getAvatar();
            GlideUtil.loadCircleImage(avatarUrl,avatarView);
        }else if(gender==1 ){
            GlideUtil.loadCircleImage(randomAvatar,avatarView);
        }
        

        // Switching to male restores the stashed nickname and shows the random-name button only if
        // the config has names. It then restores the man's birthday and age label.
        ll_man.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 男
                if (!TextUtils.isEmpty(savedNickname)) {
                    nicknameInput.setText(savedNickname);
                }
                if(registerConfig!=null && registerConfig.getRandomName() != null &&registerConfig.getRandomName().size()>0){
                    randomButton.setVisibility(View.VISIBLE);
                }else {
                    randomButton.setVisibility(View.GONE);
                }

                gender = 1;
                updateGenderView();
                defaultBirthday="1982-01-01";
                // manBirthday starts non-empty, so birthday is set even before any pick, while the
                // age label still shows the hint.
                birthday=manBirthday;
                if (manAge==0){
                    ((TextView) findViewById(R.id.tv_age)).setText("");
                    ((TextView) findViewById(R.id.tv_age)).setHint("请选择年龄");
                }else{
                    ((TextView) findViewById(R.id.tv_age)).setText(manAge+"岁");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        ll_women.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 女
                randomButton.setVisibility(View.GONE);
                // Trims and stashes the nickname, then clears the field so a woman starts blank;
                // the male tap puts the stash back.
                savedNickname = nicknameInput.getText().toString().trim();
                nicknameInput.setText("");
                gender = 2;
                updateGenderView();
                defaultBirthday="";
                // womanBirthday is null until a woman picks an age. With defaultBirthday now
                // empty, validateInput rejects submission with the age toast until she does.
                birthday=womanBirthday;
                if (womanAge==0){
                    ((TextView) findViewById(R.id.tv_age)).setText("");
                    ((TextView) findViewById(R.id.tv_age)).setHint("请选择年龄");
                }else{
                    ((TextView) findViewById(R.id.tv_age)).setText(womanAge+"岁");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        /// 绑定年龄选择器
        findViewById(R.id.ll_age).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showBirthdayPicker();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });











        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TrackHelper.trackConfirmClick(BaseApplication.appContext, true);
                // 提交资料
                submitProfile();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.testbtn).setOnClickListener(new View.OnClickListener(){
                                                          @Override
                                                          @SensorsDataInstrumented
                                                          public void onClick(View v) {
                                                              // testNum starts true, so the first tap makes it
                                                              // false and shows R.id.ll, and the next tap hides it
                                                              // again.
                                                              boolean tmp = testNum;
                                                              tmp = !tmp;
                                                              testNum=tmp;
                                                              if (tmp){
                                                                  findViewById(R.id.ll).setVisibility(View.GONE);
                                                              }else {
                                                                  findViewById(R.id.ll).setVisibility(View.VISIBLE);
                                                              }
                                                              SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                          }
                                                      }
        );
    }

    /**
     * Reached from the avatar tap and from onTaskStatus code 2, both with true. Confirming in the
     * dialog hands its boolean to requestAvatarPermission.
     */
    public final void showAvatarTips(boolean isMale){
        AvatarStandardTipsDialog standardTipsDialog = new AvatarStandardTipsDialog(this);
        standardTipsDialog.setStyle(isMale,3);
        standardTipsDialog.setOnConfirmClickListener(aBoolean -> requestAvatarPermission(standardTipsDialog,aBoolean));
        standardTipsDialog.showPopupWindow();
    }
    /**
     * A false confirm does nothing here. When PermissionUtils reports check 6 as granted, the
     * picker opens at once. Otherwise an explanation popup appears first, and only its confirm
     * button starts the system permission request.
     */
    private void requestAvatarPermission(AvatarStandardTipsDialog popup , boolean confirm){
        if (confirm) {
            popup.dismiss();
            if (!PermissionUtils.checkPermission(6, this)){

                // The explanation popup is built on whichever activity ActivityProvider reports as
                // current.
                MessagePopup2 popup1 = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
                popup1.getTitle().setText( "申请上传头像相关权限");
                popup1.getMessage().setText("成双需要摄像头权限、存储权限，" +
                        "以便为您提供拍照、保存图片和上传图片的完整服务。如您同意，请点击授权。");
                popup1.getConfirmButton().setText("授权");
                popup1.getCancelButton().setText("取消");

                popup1.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {

                        presenter.requestPermissions(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                openPictureSelector();

                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                                showToast(getResString(R.string.error_permission_camera));
                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                                showToast(getResString(R.string.error_permission_camera));
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);



                        // Dismissed right after the request starts, without waiting for the
                        // permission result.
                        popup1.dismiss();
                    }});

                popup1.getCancelButton().setOnClickListener(new SingleClickListener(){
                    @Override
                    public void onSingleClick() {
                        popup1.dismiss();

                    }});
                popup1.show();
            }else {
                openPictureSelector();
            }
        }
    }





    /// 更新男女 UI 选中/未选中状态
    public final void updateGenderView() {
        TextView tv_man        = (TextView) findViewById(R.id.tv_man);
        TextView tv_women        = (TextView) findViewById(R.id.tv_women);
        View ll_man        = (View) findViewById(R.id.ll_man);
        View ll_women        = (View) findViewById(R.id.ll_women);
        ImageView iv_man        = (ImageView) findViewById(R.id.iv_man);
        ImageView iv_women        = (ImageView) findViewById(R.id.iv_women);
        // Only gender 1 draws the male-selected state; every other value, including 2, draws the
        // female one.
        if (gender == 1) {
            // 选中男
            iv_man.setImageResource(R.drawable.man_select);
            iv_women.setImageResource(R.drawable.women_gray);
            ll_man.setSelected(true);
            tv_man.setTextColor(Color.parseColor("#3C70FF"));
            ll_women.setSelected(false);
            tv_women.setTextColor(Color.parseColor("#333333"));
        } else {
            // 选中女
            iv_man.setImageResource(R.drawable.man_gray);
            iv_women.setImageResource(R.drawable.women_select);
            ll_man.setSelected(false);
            tv_man.setTextColor(Color.parseColor("#333333"));
            ll_women.setSelected(true);
            tv_women.setTextColor(Color.parseColor("#3C70FF"));
        }
    }

    /// 弹出年龄选择（18-60岁，换算为生日）
    public final void showBirthdayPicker() {

        // Hides the keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        List<Integer> ages = new ArrayList<>();
        // Rows are ages 18 through 60 inclusive, 43 entries in all, so a row index equals the age
        // minus 18.
        for (int i = 18; i < 61; i++) {
            ages.add(i);
        }


        OptionsPickerView pvOptions = new OptionsPickerBuilder(CompleteInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                int age = ages.get(options1);

                // 按所选年龄换算生日，月日固定为 1 月 1 日
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // The birthday depends on the age alone and is always January 1. In current year
                // Y, age 25 gives (Y-25)-01-01.
                int birthYear = currentYear - age;
                String dateString = birthYear + "-01-01";
                birthday=dateString;
                // The pick is saved per gender, so a later gender switch can restore the age label
                // and the picker row.
                if(gender==1){
                    manPickerIndex=options1;
                    manBirthday=birthday;
                    manAge=ages.get(options1);
                }else{
                    womanPickerIndex=options1;
                    womanBirthday=birthday;
                    womanAge=ages.get(options1);
                }
                TextView tv     = (TextView) findViewById(R.id.tv_age);
                tv.setText(ages.get(options1) + "岁");
                TrackHelper.trackAgeSelected(getApplicationContext());
            }
        })
                .setTitleText("年龄会影响系统给你推荐的人群，请如实填写")
                .setTitleSize(12)
                .setTitleColor(getResources().getColor(R.color.color_999999))
                .setDividerColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setDividerColor(Color.parseColor("#E6E6E6"))
                .setSubmitTextSize(20)
                .setCancelTextSize(18)
                .setLabels("岁", "", "")
                .build();

        pvOptions.setPicker(ages);

        try {
            // 解析字符串为 Date 对象
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing the empty string throws ParseException. That happens for a woman with no
            // pick yet, since both birthday and defaultBirthday are empty. setSelectOptions is
            // then skipped and the picker opens at its first row.
            Date date = sdf.parse(TextUtils.isEmpty(birthday)?defaultBirthday:birthday);

            // 创建 Calendar 对象并设置时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Men preselect row 23, age 41, until they pick; women preselect row 0, age 18.
            if (gender==1){
                pvOptions.setSelectOptions(manPickerIndex);
            }else{
                pvOptions.setSelectOptions(womanPickerIndex);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        pvOptions.show();


    }


    public final void openPictureSelector(){
        // Writes false to the avatar-standard tips setting before opening the picker. The avatar
        // tap reads that setting to decide whether to show the tips first.
        ConfigService.saveTipsAvatarStandard(this,false);
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngineFactory.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDisplayCamera(true)
                    .isPreviewImage(true)
                    .setCompressEngine(new ImageListCompressor())
                    .setMaxSelectNum(1)
                    .setSandboxFileEngine(new FileCompressor())
                    .setPermissionDeniedListener(new PermissionDeniedHandler())
                    .forResult(188);
    }

    /// 输入校验：昵称不能为空、年龄不能为空、男生头像不能为空
    public final boolean validateInput() {

        // Mirrors what submission sends: birthday, or defaultBirthday when birthday is empty.
        // Checks run nickname first, then age, then avatar, and the first failure shows its own
        // toast.
        String confirmBirthday=TextUtils.isEmpty(birthday)?defaultBirthday:birthday;
        // Stores the trimmed nickname in the field as a side effect. Both submit paths later
        // overwrite it with the untrimmed text.
        nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast(getResString(R.string.error_complete_info_nickname_null));
            // 上报：昵称为空错误
            TrackHelper.trackCompleteInfoError(getApplicationContext(), birthday, gender, String.valueOf(serverInviteCode), 10000003, "nickname NUll");
            return false;
        }

        if(TextUtils.isEmpty(confirmBirthday)){
            showToast("请选择年龄");
            return false;
        }
        // Women pass without an avatar. Men need either avatarUrl, from the user store, the server
        // or an upload, or the config's randomAvatar.
        if (gender == 2) {
            return true;
        }

        if (TextUtils.isEmpty(avatarUrl) && TextUtils.isEmpty(randomAvatar)) {
            showToast(getResString(R.string.error_complete_info_avatar_null));
            return false;
        }
        return true;
    }

    /**
     * After the woman confirms, all collected values go to a route and this screen finishes.
     * Nothing is registered here.
     */
    public final void confirmFemaleSelection() {
        nickname = nicknameInput.getText().toString();
        final MessagePopup popup = new MessagePopup(this);
        popup.getMessageView().setText("您选择了女生，一旦确定后将无法更改，是否确认选择？");
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.btn_confirm);
        popup.getCancelButton().setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // A phone from the intent is used directly. Otherwise the logged-in user's mobile
                // is used only when its verify status equals 3, and any other status routes to
                // phone verification instead.
                if (CompleteInfoActivity.this.phone != null && CompleteInfoActivity.this.phone.length() > 0) {
                    RouteNavigator.openGirlUploadPhotoWithInfo(
                            CompleteInfoActivity.this,
                            nickname,
                            TextUtils.isEmpty(birthday) ? defaultBirthday : birthday,
                            inviteCode,
                            CompleteInfoActivity.this.phone,
                            CompleteInfoActivity.this.password,
                            inviteCodeInput.getText().toString().trim(),
                            referrerCode,
                            TextUtils.isEmpty(avatarUrl)?randomAvatar:avatarUrl
                    );
                    finish();

                } else {
                    // The logged-in user info must be present, since its mobile and verify status
                    // are read without a null check.
                    String phone=LoginUserService.getInstance().getLoginUerInfo().getMobile();

                    if(LoginUserService.getInstance().getLoginUerInfo().getVerifyMobileStatus()==3){
                        RouteNavigator.openGirlUploadPhotoWithInfo(
                                CompleteInfoActivity.this,
                                nickname,
                                TextUtils.isEmpty(birthday) ? defaultBirthday : birthday,
                                inviteCode,
                                phone,
                                CompleteInfoActivity.this.password,
                                inviteCodeInput.getText().toString().trim(),
                                referrerCode,
                                TextUtils.isEmpty(avatarUrl)?randomAvatar:avatarUrl
                        );
                        finish();
                    }else {
                        // The verification route receives the nickname, the invite field text, the
                        // birthday and the avatar, but no phone or password.
                        RouteNavigator.openGirlAuthPhone(CompleteInfoActivity.this,0,nickname,inviteCodeInput.getText().toString(),TextUtils.isEmpty(birthday) ? defaultBirthday : birthday,TextUtils.isEmpty(avatarUrl)?randomAvatar:avatarUrl);
                        finish();
                    }

                }
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }

    /// 按性别设置默认生日与底部提示文案
    public final void applyGenderDefaults() {


                // Female clears defaultBirthday; male restores the fixed default. The tips text
                // changes only when the config has non-empty button text for that gender;
                // otherwise the previous text stays.
                if(gender==2){
                    defaultBirthday="";
                    if (TextUtils.isEmpty(birthday)){
                    }
                    if(registerConfig!=null && registerConfig.getText()!=null && registerConfig.getText().getWoman()!=null && !TextUtils.isEmpty(registerConfig.getText().getWoman().getButton())){
                        loginTipsView.setText(registerConfig.getText().getWoman().getButton());
                    }
                }else{
                    defaultBirthday="1982-01-01";
                    if (TextUtils.isEmpty(birthday)){

                    }
                    if(registerConfig!=null && registerConfig.getText()!=null && registerConfig.getText().getMan()!=null && !TextUtils.isEmpty(registerConfig.getText().getMan().getButton())){
                        loginTipsView.setText(registerConfig.getText().getMan().getButton());
                    }
                }
        if (serverSex==3){
        }
    }


    // 女生交给 presenter 处理，男生直接提交注册
    public final void submitProfile() {
        // Men go straight to submitRegistration. Women first send their nickname to the presenter
        // under code 100003, and onTaskStatus calls submitRegistration when that code comes back.
        if (!validateInput()) {
            return;
        }
        if(gender==2) {
            nickname=nicknameInput.getText().toString();
            // Strips line breaks, so "Ann\nLee" becomes "AnnLee".
            nickname= nickname.replace("\n","");
            nickname= nickname.replace("\r","");
            presenter.handleRequest(100003, nickname);
        }else{
            submitRegistration();
        }

    }

    /// 提交注册
    public final void submitRegistration() {
        // Tracked before validation, so attempts that fail validation are reported too.
        TrackHelper.trackSubmitRegister(getApplicationContext());

        // Validated again because this method is also entered from onTaskStatus code 100003, after
        // the presenter answers.
        if (!validateInput()) {
            return;
        }
        nickname= nicknameInput.getText().toString();
        nickname= nickname.replace("\n","");
        nickname= nickname.replace("\r","");
        // Taken untrimmed; only a truly empty field counts as no code.
        enteredInviteCode=inviteCodeInput.getText().toString().toString();
        // With no invite code, men must confirm their gender in a popup before submitRegister
        // runs. With a code, they register at once. Women go to confirmFemaleSelection in both
        // cases, and with presenter null nothing happens.
        if(TextUtils.isEmpty(enteredInviteCode)){
            if (presenter != null) {
                if (gender==2){
                    confirmFemaleSelection();
                }else{
                    final MessagePopup popup = new MessagePopup(this);
                    popup.getMessageView().setText("您选择了男生，一旦确定后将无法更改，是否确认选择？");
                    popup.getCancelButton().setText(R.string.btn_cancel);
                    popup.getConfirmButton().setText(R.string.btn_confirm);
                    popup.getCancelButton().setOnClickListener(new View.OnClickListener(){
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            popup.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // The avatar falls back to randomAvatar and the birthday to
                            // defaultBirthday, the same fallbacks validateInput checked.
                            presenter.submitRegister(
                                    TextUtils.isEmpty(avatarUrl)?randomAvatar:avatarUrl,
                                    nickname,
                                    gender,
                                    TextUtils.isEmpty(birthday) ? defaultBirthday : birthday,
                                    enteredInviteCode,
                                    referrerCode,
                                    inviteCode,
                                    phone,
                                    password
                            );
                            popup.dismiss();
                        }
                    });
                    popup.showPopupWindow();
                }
            }
            // Returns so the invite-code branch below does not submit a second time.
            return;
        }

        if (presenter != null) {
            if (gender==2){
                confirmFemaleSelection();
            }else{
                presenter.submitRegister(
                        TextUtils.isEmpty(avatarUrl)?randomAvatar:avatarUrl,
                        nickname,
                        gender,
                        TextUtils.isEmpty(birthday) ? defaultBirthday : birthday,
                        enteredInviteCode,
                        referrerCode,
                        inviteCode,
                        phone,
                        password
                );
            }

        }
    }


    /**
     * Dispatches presenter results by code: 100003 continues submission, 0 carries the user
     * profile, 2 shows the avatar tips, 100001 the register config and 100002 the invite code.
     */
    @Override
    public void onTaskStatus(int what, Object message) {
        // 处理 presenter 回调

        if (what ==100003) {
            submitRegistration();
        } else if (what == 0) {
            if (message != null) {
                // For code 0, message must be a Gson JsonObject, or the cast throws.
                JsonObject jsonObject = (JsonObject) message;
                if(jsonObject.has("sex")){
                    // Maps "man" to 1, "woman" to 2 and anything else, including an empty string,
                    // to 3. A missing "sex" key leaves serverSex unchanged.
                    String serverSex1=jsonObject.get("sex").getAsString();
                    if(TextUtils.equals(serverSex1,"man")){
                        serverSex=1;
                    }else if (TextUtils.equals(serverSex1,"woman")){
                        serverSex=2;
                    }else{
                        serverSex=3;
                    }
                }
                if (jsonObject.has("avatar_url")) {
                    // A server avatar takes precedence over any random one at submit time, because
                    // every path prefers a non-empty avatarUrl.
                    avatarUrl = jsonObject.get("avatar_url").getAsString();
                    GlideUtil.loadCircleImage(avatarUrl,avatarView);
                }
                applyGenderDefaults();
            }
        }else if (what == 2) {
            showAvatarTips(true);
        }else if (what == 100001) {
            RegisterConfig config = (RegisterConfig) message;
            registerConfig = config;
            // An empty name list hides the random button. Only a null config stops here, so a
            // config without names still sets the avatar and the tips text.
            if (registerConfig == null || registerConfig.getRandomName() == null || registerConfig.getRandomName().size() <= 0) {
                randomButton.setVisibility(View.GONE);
                if (registerConfig == null) {
                    return;
                }
            }

            if(registerConfig.getRandomName() != null && registerConfig.getRandomName().size()>0){
                if (random == null) {
                    random = new Random();
                }
                int nextInt =random.nextInt(registerConfig.getRandomName().size());
                if (nextInt<registerConfig.getRandomName().size()){
                    nicknameInput.setText(registerConfig.getRandomName().get(nextInt));
                }
            }

            // A random avatar is chosen only when no avatarUrl is known and the gender is not
            // female. With 4 images, any index from 0 to 3 is loaded.
            if(TextUtils.isEmpty(avatarUrl) && (registerConfig.getImgArr()!=null && registerConfig.getImgArr().size()!=0)&&gender!=2){
                if (random == null) {
                    random = new Random();
                }
                int nextInt2 =random.nextInt(registerConfig.getImgArr().size());
                if (nextInt2<registerConfig.getImgArr().size()){
                    randomAvatar=registerConfig.getImgArr().get(nextInt2);
                    GlideUtil.loadCircleImage(randomAvatar,avatarView);
                }

            }

            if(registerConfig.getText()!=null){
                // A woman gets the woman button text when it is present. Otherwise, including a
                // woman whose text is empty, the man text is tried.
                if(gender==2 && registerConfig.getText().getWoman()!=null && !TextUtils.isEmpty(registerConfig.getText().getWoman().getButton())){
                    loginTipsView.setText(registerConfig.getText().getWoman().getButton());
                }else{
                    if(registerConfig.getText().getMan()!=null && !TextUtils.isEmpty(registerConfig.getText().getMan().getButton())){
                        loginTipsView.setText(registerConfig.getText().getMan().getButton());
                    }
                }
            }
        }else if (what == 3) {
            ((Boolean) message).booleanValue();
        }else if (what == 100002) {
            InviteCodeBean response=(InviteCodeBean) message;
            // A value of 0 or less keeps the editable invite field.
            serverInviteCode=response.getInvite_code();
            showInviteCode(serverInviteCode);

        }
    }



    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String msg) {
        // Every toast, including validation and permission messages, is also handed to ErrorLogger
        // before it is shown.
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    /// 展示邀请码文案，如果没有邀请码则展示可写的输入框

    public final void showInviteCode(int code) {
        // A positive code is shown read-only and also written into the hidden input.
        // submitRegistration then reads it as the entered code, so men skip the confirm popup.
        if (code > 0) {
            String serverCodeText = String.valueOf(code);
            inviteCodeText.setVisibility(View.VISIBLE);
            inviteCodeText.setText(serverCodeText);
            inviteCodeInput.setVisibility(View.GONE);
            inviteCodeInput.setText(serverCodeText);
        } else {
            inviteCodeText.setVisibility(View.GONE);
            inviteCodeInput.setVisibility(View.VISIBLE);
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188, used by both gallery launches, is handled; a result with null
        // data is ignored.
        if (requestCode == 188 && data != null) {
            List<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
            // Single selection, so the first item is the chosen image.
            LocalMedia media = selected.get(0);

            String picturePath;
            // Prefers the compressed file, then the cropped one, then the original path.
            if (media.isCompressed()) {
                picturePath = media.getCompressPath();
            } else if (media.isCut()) {
                picturePath = media.getCutPath();
            } else {
                picturePath = media.getRealPath();
            }

            if (presenter != null) {
                TrackHelper.trackAvatarUpload(getApplicationContext());
                presenter.uploadAvatar(picturePath);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes through confirmExit instead of the default handling, so a back press alone
        // never closes the screen.
        confirmExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(int code) {}

    @Override
    public void showLoading() {
        // showLoading uses LoadingDialogHelper, while showLoadingDialog goes to the base class;
        // the two are separate paths.
        LoadingDialogHelper.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.hide(this);
    }

}
