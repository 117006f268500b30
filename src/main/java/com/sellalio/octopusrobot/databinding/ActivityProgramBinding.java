/*
 * Binds the activity_program layout to its PercentLinearLayout root plus the btn_control and
 * btn_program buttons and the rv_programs RecyclerView. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up the three ids in that order and either returns a
 * binding with all of them or throws a NullPointerException naming the first one absent.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public final class ActivityProgramBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final Button btnControl;

  @NonNull
  public final Button btnProgram;

  @NonNull
  public final RecyclerView rvPrograms;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ActivityProgramBinding(@NonNull PercentLinearLayout rootView,
      @NonNull Button btnControl, @NonNull Button btnProgram, @NonNull RecyclerView rvPrograms) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.btnProgram = btnProgram;
    this.rvPrograms = rvPrograms;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and when attachToParent is
    // true the addView below does the attaching and throws for a null parent.
    View root = inflater.inflate(R.layout.activity_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it holds the missing view's id; if
    // btn_program is missing, rv_programs is skipped and btn_program is reported.
    missingId: {
      id = R.id.btn_control;
      Button btnControl = rootView.findViewById(id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.btn_program;
      Button btnProgram = rootView.findViewById(id);
      if (btnProgram == null) {
        break missingId;
      }

      id = R.id.rv_programs;
      RecyclerView rvPrograms = rootView.findViewById(id);
      if (rvPrograms == null) {
        break missingId;
      }

      // Throws ClassCastException if activity_program's root element is not a PercentLinearLayout.
      return new ActivityProgramBinding((PercentLinearLayout) rootView, btnControl, btnProgram,
          rvPrograms);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
