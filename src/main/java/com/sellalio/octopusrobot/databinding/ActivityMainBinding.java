/*
 * Binds the activity_main layout to its LinearLayout root plus the btn_reTry button and the
 * lv_device list. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up the two ids in that order and throws a NullPointerException naming the first one missing, so
 * a returned binding always holds both views.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReTry;

  @NonNull
  public final ListView lvDevice;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnReTry,
      @NonNull ListView lvDevice) {
    this.rootView = rootView;
    this.btnReTry = btnReTry;
    this.lvDevice = lvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so parent only provides layout params; when attachToParent is
    // true, addView attaches the root and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the view that was missing; if btn_reTry is absent, lv_device is never
    // looked up and the message names btn_reTry.
    missingId: {
      id = R.id.btn_reTry;
      Button btnReTry = rootView.findViewById(id);
      if (btnReTry == null) {
        break missingId;
      }

      id = R.id.lv_device;
      ListView lvDevice = rootView.findViewById(id);
      if (lvDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if activity_main's root element is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, btnReTry, lvDevice);
    }
    // The id is resolved to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
