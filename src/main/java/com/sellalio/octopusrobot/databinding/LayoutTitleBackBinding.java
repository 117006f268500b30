/*
 * Holds typed references to the title bar in R.layout.layout_title_back: a RelativeLayout root
 * with three LinearLayouts, four ImageViews and four TextViews. Either inflate overload inflates
 * the layout and delegates to bind, which checks each child in a fixed order and throws naming the
 * first absent id. The private constructor therefore receives a non-null value for all twelve
 * public fields. layoutTitle is not a separate child but the root view itself.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;

public final class LayoutTitleBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSetting1;

  /**
   * Same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvRelease1;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvTitleText;

  private LayoutTitleBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBack1, @NonNull ImageView ivSetting, @NonNull ImageView ivSetting1,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llTitle, @NonNull TextView tvRelease,
      @NonNull TextView tvRelease1, @NonNull TextView tvShow, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBack1 = ivBack1;
    this.ivSetting = ivSetting;
    this.ivSetting1 = ivSetting1;
    this.layoutTitle = layoutTitle;
    this.llBack = llBack;
    this.llSetting = llSetting;
    this.llTitle = llTitle;
    this.tvRelease = tvRelease;
    this.tvRelease1 = tvRelease1;
    this.tvShow = tvShow;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so when several views are absent only
    // the earliest in this sequence is reported; if iv_back exists but iv_back1 does not, the
    // message names iv_back1 and none of the later ids are searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back1;
      ImageView ivBack1 = rootView.findViewById(id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_setting1;
      ImageView ivSetting1 = rootView.findViewById(id);
      if (ivSetting1 == null) {
        break missingId;
      }

      // layoutTitle comes from casting the root rather than from findViewById, so it has no null
      // check and needs no id; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = rootView.findViewById(id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_release1;
      TextView tvRelease1 = rootView.findViewById(id);
      if (tvRelease1 == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tv_titleText;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new LayoutTitleBackBinding((RelativeLayout) rootView, ivBack, ivBack1, ivSetting,
          ivSetting1, layoutTitle, llBack, llSetting, llTitle, tvRelease, tvRelease1, tvShow,
          tvTitleText);
    }
    // getResourceName yields the package:id/entry form, so when tv_show is absent the exception
    // message ends with id/tv_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
