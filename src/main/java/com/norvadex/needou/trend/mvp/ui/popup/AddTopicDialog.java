/*
 * A bottom-anchored dialog fragment that lists topic subjects and lets the user pick one. Dagger
 * injection supplies the presenter. initData asks it to load topics with code 12, and the list
 * comes back through showResult under that same code, which replaces the adapter's data. initView
 * builds the list and slides the whole view up from below the screen. Tapping a row posts the
 * chosen topic on the default EventBus under the tag "event_topic_id" and closes the dialog.
 * onStart sets the window's dim, gravity, size and cancel behaviour.
 */
package com.norvadex.needou.trend.mvp.ui.popup;

import app.framework.core.util.UiUtils;
import app.framework.core.mvp.ActivityNavigator;
import app.module.common.mvp.contract.view.ITrendView;
import app.trend.di.DaggerTrendComponent;
import app.module.common.util.view.ViewLoadingHelper;
import com.jess.arms.di.component.AppComponent;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.AddTopicAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/trend/add_topic_dialog")
public class AddTopicDialog extends YiQiBaseDialogFragment<TrendPresenter> implements ITrendView {
  /**
   * Both fields stay null until initView creates them, and showResult dereferences the adapter.
   */
  public RecyclerView recyclerView;
  public AddTopicAdapter adapter;

  @Override
  public void dismissLoadingDialog() {super.dismissLoadingDialog();}
  @Override
  public String getResString(int id) {return super.getResString(id);}
  @Override
  public void showResult(int what, Object obj) {
     if(what == 12){
        if(null != obj){
          List<TopicSubjectBean> list = (List<TopicSubjectBean>)obj;
          adapter.setNewData(list);
        }
     }
  }

  @Override
  public void onDataLoaded(@Nullable Object data) {
  }
  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_add_topic, container, false);
    recyclerView = view.findViewById(R.id.rv_topic);
    adapter = new AddTopicAdapter();

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    // Animates translationY from the full screen height down to 0 over 500 ms. On a 2000 px tall
    // screen, for example, the view starts 2000 px down, fully off screen, and ends in place.
    ObjectAnimator anim_translate =
            ObjectAnimator.ofFloat(view, "translationY",
                    new float[]{UiUtils.getScreenHeight(getContext()), 0f});
    anim_translate.setDuration(500);
    anim_translate.start();
    adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This adapter parameter shadows the field. It is the clicked adapter, and position
        // indexes its current data list.
        TopicSubjectBean topicSubjectBean = (TopicSubjectBean)adapter.getData().get(position);
        // Subscribers listening for "event_topic_id" receive a new bean built only from the row's
        // id, title and sub-title, not the list item itself.
        EventBus.getDefault().post(new TopicSubjectBean(topicSubjectBean.getId(),topicSubjectBean.getTitle(),topicSubjectBean.getSub_title()),"event_topic_id");
        // Closing comes after posting, so the dialog goes away once the choice has been sent.
        dismiss();
      }
    });

    return view;
  }

  @Override
  public void injectComponent(@NonNull AppComponent appComponent) {
     // Builds the trend component with this dialog as the view and injects it, which supplies the
     // presenter used in initData.
     DaggerTrendComponent.builder().appComponent(appComponent).view(this).build().injectAddTopicDialogOverride(this);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
      // The request code passed here is the one showResult checks for.
      presenter.loadTopics(12);
  }
  @Override
  public void showToast(@NonNull String message) {super.showToast(message);}
  @Override
  public void showLoadingDialog() {
    super.showLoadingDialog();
  }

  @Override
  public void showLoading() {
    // Attach and detach are paired through showLoading and hideLoading on this same fragment.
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
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // setStyle must run before the dialog is created, so it is called in onCreate to drop the
     // title bar and apply the FragmentDialog theme.
     setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void showTipDialog(boolean isAuth) {
    throw null;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Window settings are applied in onStart because the dialog and its window exist by then, and
    // the null checks skip all of it when they do not.
    if (getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(true);
      getDialog().setCancelable(true);
      Window win = getDialog().getWindow();
      if (win != null) {
        // A 0.6 dim, bottom gravity, a transparent background, full width and wrap-content height
        // make the content sit as a sheet along the bottom edge.
        win.setDimAmount(0.6f);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations((R.style.AlphaDialog_Animation));
        win.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
      }
    }
  }
  @Override
  public void show(@NonNull FragmentManager arg0, @Nullable String arg1) {
      super.show(arg0, arg1);
  }

}
