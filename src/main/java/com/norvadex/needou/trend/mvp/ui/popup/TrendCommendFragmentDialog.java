/*
 * A full-screen dialog for writing a comment on one trend, supplied through setTrend. The send
 * button ignores empty text and otherwise asks the presenter to submit the comment with the
 * trend's fields. The presenter reports back through showResult with code 4. A non-null result
 * clears the input, raises the trend's counters, notifies the CommentListener and opens the
 * trend's detail page. Any code 4 result then hides the keyboard and dismisses after 200 ms. The
 * keyboard is shown 200 ms after each resume, a tap on the root layout closes the dialog, and a
 * hint shows for some replyless trends.
 */
package com.norvadex.needou.trend.mvp.ui.popup;

import app.framework.core.util.UiUtils;
import app.module.common.mvp.contract.view.ITrendView;
import app.module.common.util.view.ViewLoadingHelper;
import app.framework.core.mvp.ActivityNavigator;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import lib.base.util.context.DeviceInfo;
import app.trend.di.DaggerTrendComponent;
import com.jess.arms.di.component.AppComponent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;

public class TrendCommendFragmentDialog extends YiQiBaseDialogFragment<TrendPresenter> implements ITrendView {
  public Button commentButton;
  public TextInputEditText commentInput;
  public TextView commentHint;
  /**
   * setTrend must be called before the view is built. While trend is null, the hint stays hidden
   * and the send button submits nothing.
   */
  public TrendsBean trend;
  public View rootView;


  public interface CommentListener {
    void onCommentSent(TrendsBean trend);
  }

  /**
   * The listener is optional and is told only about successful submissions.
   */
  public TrendCommendFragmentDialog.CommentListener commentListener;
  public void setCommentListener( TrendCommendFragmentDialog.CommentListener listener) {
    this.commentListener = listener;
  }

  @Override
  public void dismissLoadingDialog() {super.dismissLoadingDialog();}
  @Override
  public String getResString(int id) {return super.getResString(id);}
  @Override
  public void showResult(int what, Object obj) {
     // Only the non-null branch changes the trend. Hiding the keyboard and the delayed dismiss
     // happen for every code 4 result, including a null one.
     if( what == 4){
       if(null != obj){
         commentInput.setText("");
         // Two counters are raised by one each, for example 3 comments becoming 4. replyCount also
         // controls the hint.
         trend.setComments( trend.getComments()+ 1);
         trend.replyCount++;
         if(commentListener != null){
           commentListener.onCommentSent(trend);
         }
         // The listener is notified first, then the trend's detail page is opened from the hosting
         // activity.
         RouteNavigator.openTrendDetail(this.getActivity(),this.trend.getId());

       }
       //隐藏输入法
       UiUtils.hideKeyboard(this.getActivity(),commentInput);
       // Dismissal waits 200 ms after the keyboard is hidden. The check skips it if the activity
       // is gone or destroyed by then.
       commentInput.postDelayed(new Runnable() {
         @Override
         public void run() {
           if(TrendCommendFragmentDialog.this.getActivity()!=null  && !
                   TrendCommendFragmentDialog.this.getActivity().isDestroyed() ){
             TrendCommendFragmentDialog.this.dismiss();
           }
         }
       }, 200);

     }
  }
  @Override
  public void onDataLoaded(@Nullable Object data) {

  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_trend_comment, container, false);
    commentButton = view.findViewById(R.id.btnComment);
    commentInput = view.findViewById(R.id.etComment);
    commentHint = view.findViewById(R.id.tv_comment_hint);
    rootView = view.findViewById(R.id.fl_root);

    // Focus is requested on the input, which the delayed keyboard show in onResume targets.
    commentInput.requestFocus();
    commentInput.setFocusable(true);
    commentInput.setFocusableInTouchMode(true);
    commentInput.setHint(R.string.hint_comment);

    commentButton.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick() {
        // The keyboard is shown on every click, before the empty-text check.
        UiUtils.showKeyboard(TrendCommendFragmentDialog.this.getActivity(),commentInput);
        String comment = commentInput.getText().toString();
        // Empty text returns without calling the presenter, so nothing is sent and the input stays
        // as it is.
        if (TextUtils.isEmpty(comment)) {
          return;
        }
        //发表评论
        if(presenter!=null && trend != null){
          // The third argument is an empty string, and the fifth and sixth both take the trend's
          // c_type.
          presenter.submitComment2(trend.getId(),comment,"",trend.getU_id(),trend.getC_type(),trend.getC_type(),trend.getImgs());
        }
      }
    });

    // 点击对话框外区域关闭对话框
    rootView.setOnClickListener((v)->{
        dismiss();
    });

    //尚无回复时按条件显示评论提示
    if(trend != null){
      // The hint shows only when the current user is not male, the trend's sex is "1", the trend
      // is not banned and it has no replies yet. For example, a non-male viewer on an unbanned sex
      // "1" trend with replyCount 0 sees it, and a single reply hides it.
      if(!LoginUserService.getInstance().isMale() && TextUtils.equals(trend.getSex(),"1") && !trend.isBannedPost() && trend.replyCount == 0){
        commentHint.setVisibility(View.VISIBLE);
      }else{
        commentHint.setVisibility(View.GONE);
      }
    }else{
      commentHint.setVisibility(View.GONE);
    }



    return view;
  }

  @Override
  public void injectComponent(@NonNull AppComponent appComponent) {
    DaggerTrendComponent.builder().appComponent(appComponent).view(this).build().injectTrendCommendDialogOverride(this);
  }

  /**
   * The hint check from initView runs again here, so visibility follows the trend's state at this
   * point too.
   */
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    //尚无回复时按条件显示评论提示
    if(trend != null){
      if(!LoginUserService.getInstance().isMale() && TextUtils.equals(trend.getSex(),"1") && !trend.isBannedPost() && trend.replyCount == 0){
        commentHint.setVisibility(View.VISIBLE);
      }else{
        commentHint.setVisibility(View.GONE);
      }
    }else{
      commentHint.setVisibility(View.GONE);
    }
  }
  @Override
  public void showToast(@NonNull String message) {super.showToast(message);}
  @Override
  public void showLoadingDialog() {
    super.showLoadingDialog();
  }

  @Override
  public void showLoading() {
    ViewLoadingHelper.attach(this);
  }
  @Override
  public void hideLoading() {
    ViewLoadingHelper.detach(this);
  }


  @Override
  public void navigate() {
    ActivityNavigator.navigate(this);
  }
  @Override
  public void showTipDialog(boolean isAuth) {
    throw null;
  }

  /**
   * The keyboard is hidden through the current top activity. An IllegalStateException from the
   * base dismiss, which FragmentManager throws, for example, after state has been saved, is caught
   * and ignored, so the call does not crash.
   */
  @Override
  public void dismiss() {
    if(DeviceInfo.getTopActivity() != null){
      UiUtils.hideKeyboard(DeviceInfo.getTopActivity(),commentInput);
    }
    try{
      super.dismiss();
    }catch (IllegalStateException ex){
    }
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);

  }

  @Override
  public void onResume() {
    super.onResume();
    // The keyboard is shown 200 ms after each resume, on the current top activity.
    commentInput.postDelayed(new Runnable() {
      @Override
      public void run() {
        if(DeviceInfo.getTopActivity() != null){
          UiUtils.showKeyboard(DeviceInfo.getTopActivity(),commentInput);
        }
      }
    }, 200);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog() != null) {
      Window win = getDialog().getWindow();
      if (win != null) {
        // With no dim, a color resource as the background and match-parent size in both
        // directions, the root layout covers the screen and receives taps outside the input.
        win.setDimAmount(0);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations((com.norvadex.needou.commonsdk.R.style.AlphaDialog_Animation));
        win.setBackgroundDrawableResource(R.color.color_66000000);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes((WindowManager.LayoutParams) lp);
      }
    }
  }
  @Override
  public void show(@NonNull FragmentManager arg0, @Nullable String arg1) {
    super.show(arg0, arg1);
  }

  /**
   * Only stores the reference. The hint and sending use it when the view is built, so it must be
   * set before showing.
   */
  public void setTrend(TrendsBean trends) {

     this.trend = trends;

  }

}
