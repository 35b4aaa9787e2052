/*
 * Shows a two-player question dialog in which each side sets an answer, picks option A or B and
 * sees whose choice matches. Each button sends a request through the MessagePresenter with one of
 * the msg codes, and onResult switches on that code to update questionAnswer and the views,
 * sometimes chaining a second request, as the leave path does through logoutOfGame to closePage.
 * The peer's moves arrive as an event bus string that gameSameAnswer merges into the same
 * questionAnswer. refreshViews rebuilds the whole screen from questionAnswer, while
 * updateChoiceView only sets the result labels, so both read that shared field and it must be
 * non-null before either runs.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.core.util.text.DebugPrinter;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;
import app.call.beautyoverlay.LiveRoomManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.databinding.ActivityGameSameDialogBinding;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import org.simple.eventbus.Subscriber;

/**
 * 一起玩
 */
@Route(path = "/message/game_small_same")
public class GameSameDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * Injects this activity through the message Dagger component, with the activity bound as the
     * view.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    public ActivityGameSameDialogBinding binding;
    /**
     * Filled from the "object" extra by the route syringe; holds the question, its texts, the
     * state and both players' choices (0 none, 1 for A, 2 for B) that every view update reads.
     */
    @Autowired(name = "object")
    public GameSameQuestionAnswer questionAnswer;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // The binding is inflated and set as the content view here, so the returned 0 is not a
        // layout id; the binding must exist before the listeners below and refreshViews touch it.
        binding = ActivityGameSameDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.leaveButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                // Leaving sends action 4 with the current question and choice under code
                // msgPeerRequest; that result case then asks logoutOfGame for msgClose, whose case
                // closes the page.
                presenter.loadTacitUnderstandAnswer(msgPeerRequest, questionAnswer.getAnotherId(), 4, questionAnswer.gettacitUnderstandQuestionId(), questionAnswer.getFromUserChoice());

            }
        });
        binding.setAnswerButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Requests an answer set (action 1) with no question id and choice 0; the
                // msgSetAnswer result replaces questionAnswer wholesale and redraws.
                presenter.loadTacitUnderstandAnswer(msgSetAnswer, questionAnswer.getAnotherId(), 1, "", 0);
            }
        });
        binding.checkGameButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Asks whether the game is still running under code 7, which equals msgTruthCheck.
                presenter.loadCheckIsGame(7, questionAnswer.getAnotherId());
            }
        });
        binding.choiceAButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The choice is written into questionAnswer before the request so the request
                // carries 1; the msgSelfChoice result then replaces the object with the returned
                // one.
                questionAnswer.setFromUserChoice(1);
                presenter.loadTacitUnderstandAnswer(msgSelfChoice, questionAnswer.getAnotherId(), 3, questionAnswer.gettacitUnderstandQuestionId(), questionAnswer.getFromUserChoice());
            }
        });
        binding.choiceBButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Same as option A but with choice 2 and code msgPeerChoice, whose result case
                // marks B selected.
                questionAnswer.setFromUserChoice(2);
                presenter.loadTacitUnderstandAnswer(msgPeerChoice, questionAnswer.getAnotherId(), 3, questionAnswer.gettacitUnderstandQuestionId(), questionAnswer.getFromUserChoice());
            }
        });
        refreshViews();
        return 0;
    }

    /**
     * Result codes passed to the presenter and matched in onResult; as final fields with constant
     * initializers they are compile-time constants, which lets them serve as case labels.
     */
    public final int msgSetAnswer = 1;
    public final int msgSelfAnswered = 2;
    public final int msgSelfChoice = 3;
    public final int msgPeerChoice = 4;
    public final int msgPeerRequest = 5;
    public final int msgClose = 6;
    public final int msgTruthCheck = 7;

    @Override
    public void onResult(int type, Object data) {
        switch (type) {
            case msgSetAnswer:
                // Adopts the returned object, including a new question, and redraws everything.
                questionAnswer = ((GameSameQuestionAnswer) data);
                refreshViews();
                break;
            case msgSelfAnswered:
                // Only flips the answered flag, so refreshViews swaps the set-answer layout for
                // the two choice buttons.
                questionAnswer.setSelAnswer(true);
                refreshViews();
                break;
            case msgSelfChoice:
                // A is marked selected here regardless of the returned choice values;
                // updateChoiceView then labels the buttons from the new object.
                binding.choiceAButton.setSelected(true);
                binding.choiceAButton.setEnabled(false);
                binding.choiceBButton.setEnabled(false);
                questionAnswer = ((GameSameQuestionAnswer) data);
                updateChoiceView();
                break;
            case msgPeerChoice:
                binding.choiceBButton.setSelected(true);
                binding.choiceAButton.setEnabled(false);
                binding.choiceBButton.setEnabled(false);
                questionAnswer = ((GameSameQuestionAnswer) data);
                updateChoiceView();
                break;
            case msgPeerRequest:
                // The leave request came back; logging out follows, with msgClose as the code for
                // the close step.
                presenter.logoutOfGame(msgClose, questionAnswer.getAnotherId());
                break;
            case msgClose:
                closePage();
                break;
            case msgTruthCheck:
                TruthorSayBean bean = (TruthorSayBean) data;
                // An isGame value of 0 stops here with a toast; a null bean or any other value
                // continues.
                if (bean != null && bean.getIsGame() == 0){
                    Toaster.show("游戏还在进行中");
                    return;
                }
                // The literal 2 equals msgSelfAnswered, so this result sets the answered flag and
                // switches the screen to the choice buttons.
                presenter.loadTacitUnderstandAnswer(2, questionAnswer.getAnotherId(), 2, questionAnswer.gettacitUnderstandQuestionId(), 0);
                break;
        }
    }

    /**
     * Rebuilds the screen from questionAnswer: isSelAnswer decides whether the choice buttons or
     * the set-answer layout show, all texts are reloaded, and selection and enabled state are
     * recomputed from fromUserChoice.
     */
    public void refreshViews() {


        if (questionAnswer.isSelAnswer()) {
            binding.choiceAButton.setVisibility(View.VISIBLE);
            binding.choiceBButton.setVisibility(View.VISIBLE);
            binding.setAnswerLayout.setVisibility(View.GONE);

        } else {
            binding.choiceAButton.setVisibility(View.GONE);
            binding.choiceBButton.setVisibility(View.GONE);
            binding.setAnswerLayout.setVisibility(View.VISIBLE);
        }

        // Each text from questionAnswer goes through DebugPrinter.decode before display, as
        // gameSameAnswer does for the state.
        binding.stateView.setText(DebugPrinter.decode(questionAnswer.getState()));
        binding.questionView.setText(DebugPrinter.decode(questionAnswer.getQuestion()));
        binding.answerAView.setText(DebugPrinter.decode(questionAnswer.getAnswerA()));
        binding.answerBView.setText(DebugPrinter.decode(questionAnswer.getAnswerB()));

        // Reset the choice state for the current question.
        boolean chosen = questionAnswer.getFromUserChoice() > 0;
        // For fromUserChoice 2: B is selected, A is not, and both are disabled because chosen is
        // true; for 0 both are unselected and enabled.
        binding.choiceAButton.setSelected(questionAnswer.getFromUserChoice() == 1);
        binding.choiceBButton.setSelected(questionAnswer.getFromUserChoice() == 2);
        binding.choiceAButton.setEnabled(!chosen);
        binding.choiceBButton.setEnabled(!chosen);
        // Both labels are hidden first because updateChoiceView returns early when neither side
        // has chosen and its unequal branch only shows labels, never hides them.
        binding.choiceAResultView.setVisibility(View.GONE);
        binding.choiceBResultView.setVisibility(View.GONE);
        updateChoiceView();
    }

    /**
     * Sets the result labels from the two choices without touching the buttons. Example: from 1,
     * to 1 shows only the A label with the shared text; from 1, to 2 labels A as yours and B as
     * the peer's; from 0, to 2 labels only B as the peer's. Labels it does not set keep their
     * earlier visibility and text.
     */
    public void updateChoiceView() {

        if (questionAnswer.getFromUserChoice() == 0 && questionAnswer.getTouserChoice() == 0) {
            return;
        }

        // Equal nonzero choices, since both-zero returned above; equal values other than 1 or 2
        // match neither inner branch and change nothing.
        if (questionAnswer.getFromUserChoice() == questionAnswer.getTouserChoice()) {
            if (questionAnswer.getFromUserChoice() == 1) {
                binding.choiceAResultView.setVisibility(View.VISIBLE);
                binding.choiceAResultView.setText("双方选择");
                binding.choiceBResultView.setVisibility(View.GONE);
            } else if (questionAnswer.getFromUserChoice() == 2) {
                binding.choiceBResultView.setVisibility(View.VISIBLE);
                binding.choiceBResultView.setText("双方选择");
                binding.choiceAResultView.setVisibility(View.GONE);
            }
        } else {
            if (questionAnswer.getFromUserChoice() > 0) {
                if (questionAnswer.getFromUserChoice() == 1) {
                    binding.choiceAResultView.setVisibility(View.VISIBLE);
                    binding.choiceAResultView.setText("你选择");
                } else if (questionAnswer.getFromUserChoice() == 2) {
                    binding.choiceBResultView.setVisibility(View.VISIBLE);
                    binding.choiceBResultView.setText("你选择");
                }
            }

            // Runs after the own-choice block; with different choices the two labels land on
            // different buttons, so neither overwrites the other.
            if (questionAnswer.getTouserChoice() > 0) {
                if (questionAnswer.getTouserChoice() == 1) {
                    binding.choiceAResultView.setVisibility(View.VISIBLE);
                    binding.choiceAResultView.setText("对方选择");
                } else if (questionAnswer.getTouserChoice() == 2) {
                    binding.choiceBResultView.setVisibility(View.VISIBLE);
                    binding.choiceBResultView.setText("对方选择");
                }
            }
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Finishes with a fade transition; floating is turned back on only when the main activity is
     * not recorded by ActivityProvider, the reverse of onResume, which turns it off.
     */
    @Override
    public void closePage() {
        finish();
        overridePendingTransition(com.norvadex.needou.commonres.R.anim.fade_in, com.norvadex.needou.commonres.R.anim.fade_out);
        if (!ActivityProvider.getInstance().isActivityExist(RouteNavigator.getUiProvider().getMainActivity().getName())) {
            LiveRoomManager.getInstance().setFloatingEnabled(true);
        }

    }

    /**
     * Delegates to the base class unchanged, as do the tip, toast, string and loading overrides
     * below.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean hasTray) {
        super.showTipDialog(hasTray);
    }

    @Override
    public void showToast(@NonNull String msg) {
        super.showToast(msg);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    /**
     * Handles the peer's update posted on the event bus under this tag as a string that is decoded
     * and parsed as JSON. Only the two choices and the state are merged into questionAnswer, so
     * the question texts and answered flag stay as they were, and the buttons' selection and
     * enabled state are not recomputed.
     */
    @Subscriber(tag = "event_game_same_answer")
    public void gameSameAnswer(String s) {
        // The bus can still deliver while the activity is finishing, so late events are dropped
        // before they touch the binding.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(s)) {
            return;
        }

        GameSameQuestionAnswer gameSameAnswer = new Gson().fromJson( DebugPrinter.decode(s), GameSameQuestionAnswer.class);
        questionAnswer.setFromUserChoice(gameSameAnswer.getFromUserChoice());
        questionAnswer.setTouserChoice(gameSameAnswer.getTouserChoice());
        questionAnswer.setState(gameSameAnswer.getState());
        binding.stateView.setText(DebugPrinter.decode(questionAnswer.getState()));

        updateChoiceView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first: the ARouter injection reads getIntent(), so without it
        // questionAnswer would be refilled from the old intent's "object" extra.
        setIntent(intent);
        // inject the route arguments of the new intent
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        refreshViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Disables the floating window whenever this dialog is in front; closePage may re-enable
        // it.
        LiveRoomManager.getInstance().setFloatingEnabled(false);

    }

    /**
     * Back presses are ignored, so within this class the page closes only through closePage,
     * reached from the msgClose result.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void showLoadingDialogInternal() {
        // Loading indicators go through CallActivityHelper, shown and hidden for this activity.
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoadingDialogInternal() {
        CallActivityHelper.hideLoading(this);
    }
}
