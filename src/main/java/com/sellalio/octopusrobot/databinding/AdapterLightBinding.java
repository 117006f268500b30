/*
 * Binds the adapter_light layout, whose PercentLinearLayout root must contain an ImageView with id
 * iv_light; both inflate overloads end in bind.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public final class AdapterLightBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final ImageView ivLight;

  /**
   * Private; bind is the only caller and has already found ivLight.
   */
  private AdapterLightBinding(@NonNull PercentLinearLayout rootView, @NonNull ImageView ivLight) {
    this.rootView = rootView;
    this.ivLight = ivLight;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLightBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_light;
      // This is the only lookup, so a miss always reports iv_light.
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      // The cast to PercentLinearLayout happens after the lookup; any other root type fails with
      // ClassCastException.
      return new AdapterLightBinding((PercentLinearLayout) rootView, ivLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
