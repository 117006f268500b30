/*
 * Gives typed access to the four required views of the activity_starting layout. Both inflate
 * overloads end in bind, which can also wrap a view tree that was inflated elsewhere. bind checks
 * the ids in field order and builds the object only when none of them is absent.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;

public final class ActivityStartingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageView1;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView1;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so each instance comes from bind after all four views were found.
   */
  private ActivityStartingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ImageView1,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView1,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ImageView1 = ImageView1;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView1 = TextView1;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root without adding it. Adding is done in the next step and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_starting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ImageView1;
      ImageView ImageView1 = rootView.findViewById(id);
      if (ImageView1 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = rootView.findViewById(id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.TextView1;
      TextView TextView1 = rootView.findViewById(id);
      if (TextView1 == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of another type fails here
      // with ClassCastException instead of the missing-view message.
      return new ActivityStartingBinding((RelativeLayout) rootView, ImageView1, RelativeLayout1,
          TextView1, tvVersion);
    }
    // For example, with tv_version absent, the three earlier views are found and the message ends
    // with tv_version's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
