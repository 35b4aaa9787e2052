/*
 * Shows a bottom-anchored, full-screen dialog fragment, reachable by route, with one question for
 * a target user, and lets the user fetch another question or start the game. initView restores the
 * last tab from preferences and wires the controls, and initData asks the presenter for the first
 * question. Every presenter call carries a request code, and its result comes back through
 * onDataLoaded, which branches on that code. Code 1000 shows a question; code 1003 checks whether
 * a game is running and, if not, sends request 1001, whose result saves the tab and closes the
 * dialog.
 */
package com.norvadex.live.mvp.ui.popup;

import app.storage.prefs.core.PreferenceHelper;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.live.mvp.contract.LiveMainView;
import app.live.di.component.FragmentComponent;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.LiveMainPresenter;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @desc 真心话
 */
@Route(path = "/live/truthor_say")
public class TruthorSayDialog extends YiQiBaseDialogFragment<LiveMainPresenter> implements LiveMainView {
    /**
     * Target of every presenter request; the companion Autowired class fills it from the "id"
     * argument, and it is null if that argument is absent.
     */
    @Autowired(name = "id")
    public String targetId;
    /**
     * Id of the question on screen, set by each 1000 result and sent with request 1001; it stays
     * null until a question arrives.
     */
    public String questionId;
    public TextView contentView;
    public RadioGroup bottomGroup;
    public Button confirmButton;
    public Button nextButton;
    public Button closeButton;
    /**
     * Sent as the game-type argument of request 1001: 1 when rb_counterpart is checked, 2 for any
     * other bottom choice, and 1 before the user touches the bottom group.
     */
    public int selectedGameType = 1;
    public RadioGroup gameTabGroup;
    /**
     * Tab sent with each question request and saved on a 1001 result: 1 for rb_truthor_say, 2 for
     * rb_big_adventure.
     */
    public int selectedTab;
    /**
     * Request code for the running-game check; onDataLoaded branches on it, so it must stay
     * distinct from 1000 and 1001.
     */
    public final int actionCode = 1003;
    public RadioButton truthOrSayRadio;
    public RadioButton bigAdventureRadio;

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void onDataLoaded(int what, Object object) {
        // A null 1000 result leaves both the previous question text and questionId in place.
        if (what == 1000) {
            if (object != null) {
                TruthorSayBean bean = (TruthorSayBean) object;
                questionId = bean.getTruthOrDareQuestionId();
                contentView.setText(bean.getTruthOrDareQuestion());
            }
        } else if (what == 1001) {
            //保存选择的游戏类型。
            PreferenceHelper.getInstance().putInt("key_select_game_tab", selectedTab);
            // The tab is saved only after the server accepts request 1001, so the next opening of
            // the dialog restores it in initView.
            dismiss();
        } else if (what == actionCode) {

            // A null result skips the isGame test and still sends request 1001; only an isGame
            // value of 0 blocks the request and shows the in-progress toast.
            TruthorSayBean bean = (TruthorSayBean) object;
            if (bean != null && bean.getIsGame() == 0) {
                Toaster.show("游戏还在进行中");
            } else {
                // Same shape as a 1000 request, but with 2 instead of 1 as the third argument and
                // the real game type and question id. For example: tab 2, type 1, and the id from
                // the last 1000 result.
                presenter.loadTruthOrDare(1001, targetId, 2, selectedTab, selectedGameType, questionId);
            }
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_truthorsay, container, false);
        bottomGroup = view.findViewById(R.id.rg_bottom);
        confirmButton = view.findViewById(R.id.btn_ok);
        nextButton = view.findViewById(R.id.btn_next);
        closeButton = view.findViewById(R.id.btn_close);
        contentView = view.findViewById(R.id.tv_content);
        gameTabGroup = view.findViewById(R.id.radio);
        truthOrSayRadio = view.findViewById(R.id.rb_truthor_say);
        bigAdventureRadio = view.findViewById(R.id.rb_big_adventure);

        //读取保存的游戏tab。默认选择真心话
        selectedTab = PreferenceHelper.getInstance().getInt("key_select_game_tab", 1);
        // The tab is checked before the listeners below exist, so restoring it sends no request;
        // initData loads the first question instead. A stored value other than 1 or 2 leaves both
        // tab buttons unchecked, while selectedTab keeps that value.
        if (selectedTab == 1) {
            gameTabGroup.check(R.id.rb_truthor_say);
            truthOrSayRadio.setTextColor(Color.parseColor("#FFFFFF"));
            bigAdventureRadio.setTextColor(Color.parseColor("#AAAAAA"));
        } else if (selectedTab == 2) {
            gameTabGroup.check(R.id.rb_big_adventure);
            bigAdventureRadio.setTextColor(Color.parseColor("#FFFFFF"));
            truthOrSayRadio.setTextColor(Color.parseColor("#AAAAAA"));
        }

        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        //底部tab其实是 自己或者对方的意思。。。。
        bottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_counterpart) {
                    selectedGameType = 1;
                } else {
                    selectedGameType = 2;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // The button does not start the game directly: it only sends request 1003, and
        // onDataLoaded sends 1001 once that result shows no game in progress.
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // 进入游戏 选择谁的时候，判断是否正在游戏中
                presenter.checkIsGame(actionCode, targetId);
            }
        });
        nextButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Fetches a different question for the current tab; game type 0 and an empty
                // question id are the values every 1000 request uses.
                presenter.loadTruthOrDare(1000, targetId, 1, selectedTab, 0, "");
            }
        });
        gameTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Calling check() on the id that is already checked does not fire this listener
                // again, so the calls below run once per user change. Each request passes the tab
                // as a literal, so it is correct even though selectedTab is updated after it.
                if (checkedId == R.id.rb_truthor_say) {
                    gameTabGroup.check(R.id.rb_truthor_say);
                    truthOrSayRadio.setTextColor(Color.parseColor("#FFFFFF"));
                    bigAdventureRadio.setTextColor(Color.parseColor("#AAAAAA"));
                    presenter.loadTruthOrDare(1000, targetId, 1, 1, 0, "");
                    selectedTab = 1;

                } else if (checkedId == R.id.rb_big_adventure) {
                    gameTabGroup.check(R.id.rb_big_adventure);
                    bigAdventureRadio.setTextColor(Color.parseColor("#FFFFFF"));
                    truthOrSayRadio.setTextColor(Color.parseColor("#AAAAAA"));
                    presenter.loadTruthOrDare(1000, targetId, 1, 2, 0, "");
                    selectedTab = 2;

                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        return view;
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        FragmentComponent.builder().appComponent(appComponent).fragment(this).build().inject(this);
    }

    /**
     * The result arrives in onDataLoaded under code 1000 and fills contentView and questionId.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //初始化加载
        presenter.loadTruthOrDare(1000, targetId, 1, selectedTab, 0, "");
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the view and data setup, so targetId is in place for the first
        // request.
        ChatManagerHolder.getInstance().inject(this);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width and height MATCH_PARENT make the window cover the screen. The window dim is set to
        // zero, so only the color_66000000 background shades what lies behind.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setDimAmount(0f);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.AlphaDialog_Animation);
                window.setBackgroundDrawableResource(R.color.color_66000000);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }

    public void bindPresenter() {
        ActivityNavigator.attach(this);
    }

    public void onLoadResult(boolean success) {
        throw null;
    }

    @Override
    public void setData(@Nullable Object data) {}

    public void showEmpty() {
        CallActivityHelper.show(this);
    }

    public void hideEmpty() {
        CallActivityHelper.hide(this);
    }
}
