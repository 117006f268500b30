/*
 * Binds the layout_grid layout: an iv_led ImageView and a tv_led AppCompatTextView under a
 * PercentRelativeLayout root. bind checks both ids in that order; the inflate overloads inflate
 * the layout and then call bind.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class LayoutGridBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView ivLed;

  /**
   * Typed as AppCompatTextView, so the view with id tv_led must be of that class.
   */
  @NonNull
  public final AppCompatTextView tvLed;

  /**
   * Private; reached only from bind once both views have been found.
   */
  private LayoutGridBinding(@NonNull PercentRelativeLayout rootView, @NonNull ImageView ivLed,
      @NonNull AppCompatTextView tvLed) {
    this.rootView = rootView;
    this.ivLed = ivLed;
    this.tvLed = tvLed;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs.
    // Attaching to parent is done in the next step.
    View root = inflater.inflate(R.layout.layout_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_led;
      ImageView ivLed = rootView.findViewById(id);
      if (ivLed == null) {
        break missingId;
      }

      // Reached only when iv_led exists, so a miss here reports tv_led.
      id = R.id.tv_led;
      AppCompatTextView tvLed = rootView.findViewById(id);
      if (tvLed == null) {
        break missingId;
      }

      return new LayoutGridBinding((PercentRelativeLayout) rootView, ivLed, tvLed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
