/*
 * Binds the item_drag layout, whose PercentLinearLayout root holds three included sub-layouts and
 * a pll_select container. bind finds each include by id and wraps it in its own binding right
 * away. A LayoutGridItemBinding, a LayoutOrientationBinding and a LayoutVoiceBinding are built in
 * turn before pll_select is looked up. The inflate overloads inflate the layout and then call
 * bind.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public final class ItemDragBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * Nested binding for the item_light include; its bind requires gridView, iv_led, prl_lights and
   * tv_led inside that include.
   */
  @NonNull
  public final LayoutGridItemBinding itemLight;

  @NonNull
  public final LayoutOrientationBinding itemOrientation;

  @NonNull
  public final LayoutVoiceBinding itemVoice;

  /**
   * Typed as PercentLinearLayout, so the view with id pll_select must be of that class.
   */
  @NonNull
  public final PercentLinearLayout pllSelect;

  private ItemDragBinding(@NonNull PercentLinearLayout rootView,
      @NonNull LayoutGridItemBinding itemLight,
      @NonNull LayoutOrientationBinding itemOrientation, @NonNull LayoutVoiceBinding itemVoice,
      @NonNull PercentLinearLayout pllSelect) {
    this.rootView = rootView;
    this.itemLight = itemLight;
    this.itemOrientation = itemOrientation;
    this.itemVoice = itemVoice;
    this.pllSelect = pllSelect;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_light;
      View itemLight = rootView.findViewById(id);
      if (itemLight == null) {
        break missingId;
      }
      // If item_light lacks one of its own required views, LayoutGridItemBinding.bind throws with
      // that inner id, and the later includes are never searched.
      LayoutGridItemBinding binding_itemLight = LayoutGridItemBinding.bind(itemLight);

      id = R.id.item_orientation;
      View itemOrientation = rootView.findViewById(id);
      if (itemOrientation == null) {
        break missingId;
      }
      LayoutOrientationBinding binding_itemOrientation = LayoutOrientationBinding.bind(itemOrientation);

      id = R.id.item_voice;
      View itemVoice = rootView.findViewById(id);
      if (itemVoice == null) {
        break missingId;
      }
      LayoutVoiceBinding binding_itemVoice = LayoutVoiceBinding.bind(itemVoice);

      // Checked last, after all three nested bindings have been built.
      id = R.id.pll_select;
      PercentLinearLayout pllSelect = rootView.findViewById(id);
      if (pllSelect == null) {
        break missingId;
      }

      return new ItemDragBinding((PercentLinearLayout) rootView, binding_itemLight,
          binding_itemOrientation, binding_itemVoice, pllSelect);
    }
    // Only an absent item_light, item_orientation, item_voice or pll_select reaches this line;
    // errors from the nested bind calls are thrown from within those calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
