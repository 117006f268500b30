/*
 * Gives typed access to the adapter_device layout: an ImageView and two TextViews under a
 * LinearLayout root. bind resolves iv_bike, tv_mac and tv_name in that order and builds the object
 * only if all three exist. The inflate overloads inflate the layout and then call bind.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;

public final class AdapterDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBike;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  private AdapterDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBike,
      @NonNull TextView tvMac, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBike = ivBike;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_device, parent, false);
    // Adding the root by hand after inflating with attachToRoot false builds the same tree as
    // letting the inflater attach it. The difference is that the returned view stays the layout's
    // own root rather than the parent, and bind needs that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeviceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_bike;
      ImageView ivBike = rootView.findViewById(id);
      if (ivBike == null) {
        break missingId;
      }

      // For example, a layout lacking tv_mac exits here after iv_bike was found, and tv_name is
      // never looked up.
      id = R.id.tv_mac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterDeviceBinding((LinearLayout) rootView, ivBike, tvMac, tvName);
    }
    // getResourceName turns the numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
