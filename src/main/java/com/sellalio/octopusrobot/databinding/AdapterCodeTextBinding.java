/*
 * Binds the adapter_code_text layout, whose PercentRelativeLayout root holds two TextViews,
 * tv_code and tv_tag. Both inflate overloads feed bind, which rejects the tree when either id is
 * absent.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class AdapterCodeTextBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvTag;

  /**
   * Reachable only through bind, so both TextView fields are non-null.
   */
  private AdapterCodeTextBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView tvCode, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCodeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCodeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; attaching happens in
    // the following step.
    View root = inflater.inflate(R.layout.adapter_code_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCodeTextBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      // Reached only when tv_code was found; if tv_tag is then absent, id names tv_tag for the
      // error.
      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast needs the root to be a PercentRelativeLayout and is checked only after both
      // lookups.
      return new AdapterCodeTextBinding((PercentRelativeLayout) rootView, tvCode, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
