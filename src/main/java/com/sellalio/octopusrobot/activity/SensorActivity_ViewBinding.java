/*
 * Binds the seven @BindView fields of SensorActivity to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so it needs
 * setContentView to have run first. findRequiredViewAsType throws an exception naming the field
 * when an id is missing or its view has another type.
 */
package com.sellalio.octopusrobot.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.octopusrobot.R;

public class SensorActivity_ViewBinding implements Unbinder {
  private SensorActivity target;

  public SensorActivity_ViewBinding(SensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensorActivity_ViewBinding(SensorActivity target, View source) {
    this.target = target;

    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.ivSetting1 = Utils.findRequiredViewAsType(source, R.id.iv_setting1, "field 'ivSetting1'", ImageView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.ivOrientation = Utils.findRequiredViewAsType(source, R.id.iv_orientation, "field 'ivOrientation'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SensorActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.ivSetting1 = null;
    target.ivBack1 = null;
    target.ivOrientation = null;
    target.btnBack = null;
    target.llBack = null;
    target.llSetting = null;
  }
}
