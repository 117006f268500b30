/*
 * Binds the activity_show layout to its RelativeLayout root, the included title layout, the
 * ll_code panel and the lv_textCode list. The included title layout is wrapped in its own
 * LayoutTitleBackBinding. Both inflate overloads inflate the layout and call bind, which checks
 * the title first and then the two other ids. bind throws a NullPointerException naming the first
 * missing id, so a returned binding has every field filled.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;

public final class ActivityShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the included title layout, through which its inner views are
   * reached.
   */
  @NonNull
  public final LayoutTitleBackBinding layoutTitle;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final ListView lvTextCode;

  /**
   * Only bind calls this, once every lookup and the nested bind have succeeded.
   */
  private ActivityShowBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBackBinding layoutTitle, @NonNull LinearLayout llCode,
      @NonNull ListView lvTextCode) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.llCode = llCode;
    this.lvTextCode = lvTextCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below attaches only when asked and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because layout_title is checked first here, a missing include is reported before ll_code or
    // lv_textCode are looked up.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside the title
      // layout fails here even if ll_code is also absent.
      LayoutTitleBackBinding binding_layoutTitle = LayoutTitleBackBinding.bind(layoutTitle);

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.lv_textCode;
      ListView lvTextCode = rootView.findViewById(id);
      if (lvTextCode == null) {
        break missingId;
      }

      // Throws ClassCastException if activity_show's root element is not a RelativeLayout.
      return new ActivityShowBinding((RelativeLayout) rootView, binding_layoutTitle, llCode,
          lvTextCode);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
