/*
 * Holds typed references to the views of R.layout.layout_popoupwindow_listview: a
 * PercentRelativeLayout root and one ListView found inside it. Both inflate overloads delegate to
 * bind, which throws a named error when the list is absent instead of building a binding with a
 * null field.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class LayoutPopoupwindowListviewBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final PercentRelativeLayout loginRootLayout;

  private LayoutPopoupwindowListviewBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ListView listview, @NonNull PercentRelativeLayout loginRootLayout) {
    this.rootView = rootView;
    this.listview = listview;
    this.loginRootLayout = loginRootLayout;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopoupwindowListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopoupwindowListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.layout_popoupwindow_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopoupwindowListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // loginRootLayout is the root itself, not a child lookup, so it needs no null check and is
      // the same object getRoot returns.
      PercentRelativeLayout loginRootLayout = (PercentRelativeLayout) rootView;

      // Both casts throw ClassCastException if the root is not a PercentRelativeLayout.
      return new LayoutPopoupwindowListviewBinding((PercentRelativeLayout) rootView, listview,
          loginRootLayout);
    }
    // Reached only through the break above, so id is always R.id.listview here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
