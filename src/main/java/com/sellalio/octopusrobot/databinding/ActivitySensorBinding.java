/*
 * Binds the activity_sensor layout to its PercentRelativeLayout root, the btn_back button, the
 * iv_orientation image and the included title layout. The included layout is wrapped in its own
 * LayoutTitleBackBinding. inflate builds the tree and hands it to bind, which checks the ids in
 * that order and throws a NullPointerException naming the first missing one. Otherwise bind
 * returns a binding with every field set.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class ActivitySensorBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivOrientation;

  /**
   * Holds the nested binding of the included title layout, not a view, so views inside the title
   * are reached through its fields.
   */
  @NonNull
  public final LayoutTitleBackBinding layoutTitle;

  /**
   * Only bind calls this, after all lookups and the nested bind have succeeded.
   */
  private ActivitySensorBinding(@NonNull PercentRelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView ivOrientation, @NonNull LayoutTitleBackBinding layoutTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivOrientation = ivOrientation;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; the addView below attaches on request and throws
    // for a null parent.
    View root = inflater.inflate(R.layout.activity_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id on the missing view; if iv_orientation is absent, layout_title is never
    // checked and iv_orientation is named.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_orientation;
      ImageView ivOrientation = rootView.findViewById(id);
      if (ivOrientation == null) {
        break missingId;
      }

      // The include's root is found by the id set on the include tag.
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind checks the views inside the title layout and throws on its own if one is
      // missing there.
      LayoutTitleBackBinding binding_layoutTitle = LayoutTitleBackBinding.bind(layoutTitle);

      // Throws ClassCastException if activity_sensor's root element is not a
      // PercentRelativeLayout.
      return new ActivitySensorBinding((PercentRelativeLayout) rootView, btnBack, ivOrientation,
          binding_layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
