/*
 * Binds the dialog_list layout: an iv_bg ImageView and an lv_music ListView under a
 * PercentRelativeLayout root. bind checks both ids in that order; the inflate overloads inflate
 * the layout first and then hand its root to bind.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ListView lvMusic;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private DialogListBinding(@NonNull PercentRelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ListView lvMusic) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.lvMusic = lvMusic;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. When attachToParent is true the
    // root is added in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // Reached only when iv_bg exists, so a miss here reports lv_music.
      id = R.id.lv_music;
      ListView lvMusic = rootView.findViewById(id);
      if (lvMusic == null) {
        break missingId;
      }

      // A root that is not a PercentRelativeLayout fails this cast with ClassCastException.
      return new DialogListBinding((PercentRelativeLayout) rootView, ivBg, lvMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
