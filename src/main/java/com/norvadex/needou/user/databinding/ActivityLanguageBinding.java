/*
 * Gives typed access to the four OptionView rows of the activity_language layout under a
 * LinearLayout root. The one-argument inflate delegates with no parent, and the three-argument
 * inflate builds the tree and optionally attaches it. Both hand the root to bind, which resolves
 * every row or throws before any binding exists, so a returned binding never holds a null row.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final OptionView optionArabic;

  @NonNull
  public final OptionView optionChinese;

  @NonNull
  public final OptionView optionEnglish;

  @NonNull
  public final OptionView optionIndonesia;

  public ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull OptionView optionArabic,
      @NonNull OptionView optionChinese, @NonNull OptionView optionEnglish,
      @NonNull OptionView optionIndonesia) {
    this.rootView = rootView;
    this.optionArabic = optionArabic;
    this.optionChinese = optionChinese;
    this.optionEnglish = optionEnglish;
    this.optionIndonesia = optionIndonesia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching happens
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arabic, chinese, english, indonesia and stop at the first miss, so
    // only that first missing id is reported.
    missingId: {
      id = R.id.option_arabic;
      OptionView optionArabic = rootView.findViewById(id);
      if (optionArabic == null) {
        break missingId;
      }

      id = R.id.option_chinese;
      OptionView optionChinese = rootView.findViewById(id);
      if (optionChinese == null) {
        break missingId;
      }

      id = R.id.option_english;
      OptionView optionEnglish = rootView.findViewById(id);
      if (optionEnglish == null) {
        break missingId;
      }

      id = R.id.option_indonesia;
      OptionView optionIndonesia = rootView.findViewById(id);
      if (optionIndonesia == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((LinearLayout) rootView, optionArabic, optionChinese, optionEnglish,
          optionIndonesia);
    }
    // For a missing option_english row, the thrown message reads Missing required view with ID:
    // followed by the qualified name ending in id/option_english.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
