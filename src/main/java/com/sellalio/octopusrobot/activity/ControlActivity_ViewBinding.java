/*
 * Looks up ControlActivity's views by id, stores them in its bound fields and wires the voice and
 * light buttons to onViewClicked through debouncing listeners. The constructor does all lookups at
 * once, and unbind reverses it by clearing the fields and removing both listeners. Because unbind
 * clears target, it can succeed only once.
 */
package com.sellalio.octopusrobot.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kongqw.rockerlibrary.view.RockerView;
import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ControlActivity_ViewBinding implements Unbinder {
  private ControlActivity target;

  /**
   * Kept so unbind can detach the click listeners attached here.
   */
  private View voiceClickView;
  private View lightClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   */
  public ControlActivity_ViewBinding(ControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the field if the id is absent or the view has another
    // type.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvRelease1 = Utils.findRequiredViewAsType(source, R.id.tv_release1, "field 'tvRelease1'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.btnVoiceIcon = Utils.findRequiredViewAsType(source, R.id.btn_voice_icon, "field 'btnVoiceIcon'", Button.class);
    View view;
    // The view is fetched untyped first so one reference serves the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onViewClicked'");
    target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", Button.class);
    voiceClickView = view;
    // The debouncing listener drops a click that arrives right after one it handled, then forwards
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", PercentLinearLayout.class);
    target.btnLightIcon = Utils.findRequiredViewAsType(source, R.id.btn_light_icon, "field 'btnLightIcon'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_light, "field 'btnLight' and method 'onViewClicked'");
    target.btnLight = Utils.castView(view, R.id.btn_light, "field 'btnLight'", Button.class);
    lightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLight = Utils.findRequiredViewAsType(source, R.id.ll_light, "field 'llLight'", PercentLinearLayout.class);
    target.rockerView = Utils.findRequiredViewAsType(source, R.id.rockerView, "field 'rockerView'", RockerView.class);
  }

  @Override
  public void unbind() {
    ControlActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.llTitle = null;
    target.ivBack = null;
    target.llBack = null;
    target.ivSetting = null;
    target.tvRelease = null;
    target.tvRelease1 = null;
    target.llSetting = null;
    target.layoutTitle = null;
    target.btnVoiceIcon = null;
    target.btnVoice = null;
    target.llVoice = null;
    target.btnLightIcon = null;
    target.btnLight = null;
    target.llLight = null;
    target.rockerView = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    lightClickView.setOnClickListener(null);
    lightClickView = null;
  }
}
