/*
 * Binds the activity_control layout to typed fields. Both inflate overloads build the view tree
 * and pass it to bind, which looks up seven child views by id: four buttons, the two
 * PercentLinearLayout panels and the RockerView. If any lookup fails, it throws a
 * NullPointerException naming that id. Otherwise it stores the views in final fields, and callers
 * use getRoot() as the screen content and the public fields to reach the views.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kongqw.rockerlibrary.view.RockerView;
import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class ActivityControlBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button btnLight;

  @NonNull
  public final Button btnLightIcon;

  @NonNull
  public final Button btnVoice;

  @NonNull
  public final Button btnVoiceIcon;

  @NonNull
  public final PercentLinearLayout llLight;

  @NonNull
  public final PercentLinearLayout llVoice;

  @NonNull
  public final RockerView rockerView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityControlBinding(@NonNull PercentRelativeLayout rootView, @NonNull Button btnLight,
      @NonNull Button btnLightIcon, @NonNull Button btnVoice, @NonNull Button btnVoiceIcon,
      @NonNull PercentLinearLayout llLight, @NonNull PercentLinearLayout llVoice,
      @NonNull RockerView rockerView) {
    this.rootView = rootView;
    this.btnLight = btnLight;
    this.btnLightIcon = btnLightIcon;
    this.btnVoice = btnVoice;
    this.btnVoiceIcon = btnVoiceIcon;
    this.llLight = llLight;
    this.llVoice = llVoice;
    this.rockerView = rockerView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root is inflated without layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params; the addView below
    // does the attaching, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before the null check, so a break leaves id set to the first
    // missing view. For example, if btn_voice is absent, id holds R.id.btn_voice and the lookups
    // after it are skipped.
    missingId: {
      id = R.id.btn_light;
      Button btnLight = rootView.findViewById(id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.btn_light_icon;
      Button btnLightIcon = rootView.findViewById(id);
      if (btnLightIcon == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.btn_voice_icon;
      Button btnVoiceIcon = rootView.findViewById(id);
      if (btnVoiceIcon == null) {
        break missingId;
      }

      id = R.id.ll_light;
      PercentLinearLayout llLight = rootView.findViewById(id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      PercentLinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.rockerView;
      RockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a
      // PercentRelativeLayout.
      return new ActivityControlBinding((PercentRelativeLayout) rootView, btnLight, btnLightIcon,
          btnVoice, btnVoiceIcon, llLight, llVoice, rockerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
