/*
 * Binds the layout_grid_item layout: a GridView, an iv_led ImageView, a prl_lights container and a
 * tv_led AppCompatTextView under a PercentRelativeLayout root. bind looks up gridView, iv_led,
 * prl_lights and tv_led in that order and builds the object only when all four exist.
 * ItemDragBinding.bind calls this bind on its item_light include, so a view missing here aborts
 * that binding too.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class LayoutGridItemBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivLed;

  /**
   * Exposed apart from rootView: getRoot returns the outer root, while this field holds the view
   * with id prl_lights.
   */
  @NonNull
  public final PercentRelativeLayout prlLights;

  @NonNull
  public final AppCompatTextView tvLed;

  /**
   * Private; bind passes in the four views it has just checked.
   */
  private LayoutGridItemBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull GridView gridView, @NonNull ImageView ivLed,
      @NonNull PercentRelativeLayout prlLights, @NonNull AppCompatTextView tvLed) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.ivLed = ivLed;
    this.prlLights = prlLights;
    this.tvLed = tvLed;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_led;
      ImageView ivLed = rootView.findViewById(id);
      if (ivLed == null) {
        break missingId;
      }

      // For example, with prl_lights absent, gridView and iv_led were found, id names prl_lights,
      // and tv_led is never searched.
      id = R.id.prl_lights;
      PercentRelativeLayout prlLights = rootView.findViewById(id);
      if (prlLights == null) {
        break missingId;
      }

      id = R.id.tv_led;
      AppCompatTextView tvLed = rootView.findViewById(id);
      if (tvLed == null) {
        break missingId;
      }

      return new LayoutGridItemBinding((PercentRelativeLayout) rootView, gridView, ivLed, prlLights,
          tvLed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
