/*
 * Binds the activity_my_income layout, exposing two RecyclerView lists and three TextView labels
 * under a LinearLayout root. inflate builds and optionally attaches the tree, then bind fetches
 * each child by id. It either returns a binding with all five set or throws, naming the first
 * absent one.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityMyIncomeBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGold;

  @NonNull
  public final RecyclerView rvRmb;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoreMoney;

  @NonNull
  public final TextView tvScore;

  public ActivityMyIncomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGold,
      @NonNull RecyclerView rvRmb, @NonNull TextView tvMoney, @NonNull TextView tvMoreMoney,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.rvGold = rvGold;
    this.rvRmb = rvRmb;
    this.tvMoney = tvMoney;
    this.tvMoreMoney = tvMoreMoney;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, so parent only contributes layout
    // params. The addView below needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIncomeBinding bind(@NonNull View rootView) {
    int id;
    // rv_gold and rv_rmb are checked first. A break from any lookup jumps straight to the throw,
    // with id still naming that lookup.
    missingId: {
      id = R.id.rv_gold;
      RecyclerView rvGold = rootView.findViewById(id);
      if (rvGold == null) {
        break missingId;
      }

      id = R.id.rv_rmb;
      // Both lists are plain RecyclerView fields, so the type check cannot tell them apart; each
      // field gets whichever list carries its id in the layout.
      RecyclerView rvRmb = rootView.findViewById(id);
      if (rvRmb == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_more_money;
      TextView tvMoreMoney = rootView.findViewById(id);
      if (tvMoreMoney == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new ActivityMyIncomeBinding((LinearLayout) rootView, rvGold, rvRmb, tvMoney, tvMoreMoney, tvScore);
    }
    // If tv_more_money is missing, the message ends in id/tv_more_money and none of the views
    // found before it are kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
