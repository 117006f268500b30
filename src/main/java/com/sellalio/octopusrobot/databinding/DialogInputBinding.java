/*
 * Gives typed access to the dialog_input layout: an EditText, a background ImageView and three
 * TextViews under a PercentRelativeLayout root. The inflate overloads inflate the layout and pass
 * the root to bind, which looks up et_content, iv_bg, tv_cancel, tv_sub and tv_title_tis in that
 * order. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException. The binding is built only when all five views are found.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitleTis;

  /**
   * Private; the five views it receives are the ones bind has just checked.
   */
  private DialogInputBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivBg, @NonNull TextView tvCancel,
      @NonNull TextView tvSub, @NonNull TextView tvTitleTis) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBg = ivBg;
    this.tvCancel = tvCancel;
    this.tvSub = tvSub;
    this.tvTitleTis = tvTitleTis;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // For example, if tv_sub is absent, then et_content, iv_bg and tv_cancel were found, id
      // becomes tv_sub, and tv_title_tis is never searched.
      id = R.id.tv_sub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title_tis;
      TextView tvTitleTis = rootView.findViewById(id);
      if (tvTitleTis == null) {
        break missingId;
      }

      // The root cast is checked last, after all five view lookups.
      return new DialogInputBinding((PercentRelativeLayout) rootView, etContent, ivBg, tvCancel,
          tvSub, tvTitleTis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
