/*
 * Holds typed references to the views of R.layout.layout_orientation: a PercentLinearLayout root
 * plus an image, an inner PercentLinearLayout and two text views. Both inflate overloads end in
 * bind, which looks up every child by id and throws naming the first missing one, so the private
 * constructor only runs once all four are found.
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
import com.zhy.android.percent.support.PercentLinearLayout;

public final class LayoutOrientationBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final ImageView ivOrientation;

  @NonNull
  public final PercentLinearLayout llBgOrientation;

  @NonNull
  public final AppCompatTextView tvOrientation;

  @NonNull
  public final AppCompatTextView tvTimes;

  private LayoutOrientationBinding(@NonNull PercentLinearLayout rootView,
      @NonNull ImageView ivOrientation, @NonNull PercentLinearLayout llBgOrientation,
      @NonNull AppCompatTextView tvOrientation, @NonNull AppCompatTextView tvTimes) {
    this.rootView = rootView;
    this.ivOrientation = ivOrientation;
    this.llBgOrientation = llBgOrientation;
    this.tvOrientation = tvOrientation;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_orientation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrientationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error below with id holding the failed lookup; if
    // only tv_times is absent, the first three checks pass and the message names tv_times.
    missingId: {
      id = R.id.iv_orientation;
      ImageView ivOrientation = rootView.findViewById(id);
      if (ivOrientation == null) {
        break missingId;
      }

      id = R.id.ll_bg_orientation;
      PercentLinearLayout llBgOrientation = rootView.findViewById(id);
      if (llBgOrientation == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      AppCompatTextView tvOrientation = rootView.findViewById(id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tv_times;
      AppCompatTextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a PercentLinearLayout.
      return new LayoutOrientationBinding((PercentLinearLayout) rootView, ivOrientation,
          llBgOrientation, tvOrientation, tvTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
