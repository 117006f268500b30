/*
 * Holds typed references to the views of R.layout.layout_voice: a PercentRelativeLayout root
 * containing a PercentLinearLayout and three text views, one a plain TextView and two
 * AppCompatTextViews. Both inflate overloads end in bind, which resolves each child by id and
 * refuses to build the binding unless all four are present.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class LayoutVoiceBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the PercentRelativeLayout type.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final PercentLinearLayout llBgVoice;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final AppCompatTextView tvSelectVoice;

  @NonNull
  public final AppCompatTextView tvVoiceTimes;

  private LayoutVoiceBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentLinearLayout llBgVoice, @NonNull TextView tvMusicName,
      @NonNull AppCompatTextView tvSelectVoice, @NonNull AppCompatTextView tvVoiceTimes) {
    this.rootView = rootView;
    this.llBgVoice = llBgVoice;
    this.tvMusicName = tvMusicName;
    this.tvSelectVoice = tvSelectVoice;
    this.tvVoiceTimes = tvVoiceTimes;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run from ll_bg_voice to tv_voice_times and the first null breaks out, so id names
    // that view; e.g. with tv_music_name missing, tv_select_voice and tv_voice_times are never
    // searched.
    missingId: {
      id = R.id.ll_bg_voice;
      PercentLinearLayout llBgVoice = rootView.findViewById(id);
      if (llBgVoice == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_select_voice;
      AppCompatTextView tvSelectVoice = rootView.findViewById(id);
      if (tvSelectVoice == null) {
        break missingId;
      }

      id = R.id.tv_voice_times;
      AppCompatTextView tvVoiceTimes = rootView.findViewById(id);
      if (tvVoiceTimes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a PercentRelativeLayout.
      return new LayoutVoiceBinding((PercentRelativeLayout) rootView, llBgVoice, tvMusicName,
          tvSelectVoice, tvVoiceTimes);
    }
    // Converts the numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
