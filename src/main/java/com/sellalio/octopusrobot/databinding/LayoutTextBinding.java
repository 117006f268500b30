/*
 * Wraps R.layout.layout_text, whose root is itself the single AppCompatTextView, so the binding
 * performs no child lookups and has no missing-view path.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;

import java.util.Objects;

public final class LayoutTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvText;

  private LayoutTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextBinding bind(@NonNull View rootView) {
    // With no children to look up, the only validation is this null check, which throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // tvText and the root are the same view; the cast throws ClassCastException for any other view
    // type.
    AppCompatTextView tvText = (AppCompatTextView) rootView;

    return new LayoutTextBinding((AppCompatTextView) rootView, tvText);
  }
}
