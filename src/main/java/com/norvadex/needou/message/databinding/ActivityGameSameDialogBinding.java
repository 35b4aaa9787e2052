/*
 * Gives typed access to the twelve views of R.layout.activity_game_same_dialog. inflate builds the
 * tree and hands its root to bind, which finds each view by id and builds the binding only when
 * all are present. A failed lookup ends in an exception naming the first missing id, and the final
 * fields fix the set of views for the binding's lifetime.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityGameSameDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot with the return type narrowed to LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerAView;

  @NonNull
  public final TextView answerBView;

  @NonNull
  public final Button checkGameButton;

  @NonNull
  public final Button choiceAButton;

  @NonNull
  public final TextView choiceAResultView;

  @NonNull
  public final Button choiceBButton;

  @NonNull
  public final TextView choiceBResultView;

  @NonNull
  public final Button leaveButton;

  @NonNull
  public final TextView questionView;

  @NonNull
  public final Button setAnswerButton;

  @NonNull
  public final LinearLayout setAnswerLayout;

  @NonNull
  public final TextView stateView;

  /**
   * Meant to be reached through bind, which has already checked every view for null; a direct call
   * must pass views from rootView's own tree.
   */
  public ActivityGameSameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerAView, @NonNull TextView answerBView, @NonNull Button checkGameButton,
      @NonNull Button choiceAButton, @NonNull TextView choiceAResultView,
      @NonNull Button choiceBButton, @NonNull TextView choiceBResultView,
      @NonNull Button leaveButton, @NonNull TextView questionView, @NonNull Button setAnswerButton,
      @NonNull LinearLayout setAnswerLayout, @NonNull TextView stateView) {
    this.rootView = rootView;
    this.answerAView = answerAView;
    this.answerBView = answerBView;
    this.checkGameButton = checkGameButton;
    this.choiceAButton = choiceAButton;
    this.choiceAResultView = choiceAResultView;
    this.choiceBButton = choiceBButton;
    this.choiceBResultView = choiceBResultView;
    this.leaveButton = leaveButton;
    this.questionView = questionView;
    this.setAnswerButton = setAnswerButton;
    this.setAnswerLayout = setAnswerLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameSameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the layout root's layout_ attributes get no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameSameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added below, so inflate returns the layout root for
    // bind; parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_game_same_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSameDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that it still names the failing view once the block is left
    // by a break.
    int id;
    // Every failed check breaks out of this block to the exception, and the return inside runs
    // only when all twelve lookups succeed. Example: with only state_view absent, the eleven
    // earlier views are found, the last check breaks with id set to R.id.state_view, and that id's
    // name goes into the message.
    missingId: {
      id = R.id.answer_a_view;
      TextView answerAView = rootView.findViewById(id);
      if (answerAView == null) {
        break missingId;
      }

      id = R.id.answer_b_view;
      TextView answerBView = rootView.findViewById(id);
      if (answerBView == null) {
        break missingId;
      }

      id = R.id.check_game_button;
      Button checkGameButton = rootView.findViewById(id);
      if (checkGameButton == null) {
        break missingId;
      }

      id = R.id.choice_a_button;
      Button choiceAButton = rootView.findViewById(id);
      if (choiceAButton == null) {
        break missingId;
      }

      id = R.id.choice_a_result_view;
      TextView choiceAResultView = rootView.findViewById(id);
      if (choiceAResultView == null) {
        break missingId;
      }

      id = R.id.choice_b_button;
      Button choiceBButton = rootView.findViewById(id);
      if (choiceBButton == null) {
        break missingId;
      }

      id = R.id.choice_b_result_view;
      TextView choiceBResultView = rootView.findViewById(id);
      if (choiceBResultView == null) {
        break missingId;
      }

      id = R.id.leave_button;
      Button leaveButton = rootView.findViewById(id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.question_view;
      TextView questionView = rootView.findViewById(id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.set_answer_button;
      Button setAnswerButton = rootView.findViewById(id);
      if (setAnswerButton == null) {
        break missingId;
      }

      id = R.id.set_answer_layout;
      LinearLayout setAnswerLayout = rootView.findViewById(id);
      if (setAnswerLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      TextView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException
      // after all children were found.
      return new ActivityGameSameDialogBinding((LinearLayout) rootView, answerAView, answerBView, checkGameButton,
          choiceAButton, choiceAResultView, choiceBButton, choiceBResultView,
          leaveButton, questionView, setAnswerButton, setAnswerLayout, stateView);
    }
    // The resource-name lookup happens only here, on failure, turning the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
