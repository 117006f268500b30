/*
 * Assigns the fourteen @BindView fields of ShowActivity from views found by id, and sets them to
 * null on unbind. The single-argument constructor searches the window's decor view, so the layout
 * must already be set; the two-argument form accepts any root view. Each lookup throws if the id
 * is absent or the view is not of the declared class, and the message names the field.
 */
package com.sellalio.octopusrobot.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.octopusrobot.R;

public class ShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it also serves as the flag that detects a
   * repeated unbind.
   */
  private ShowActivity target;

  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.tvRelease1 = Utils.findRequiredViewAsType(source, R.id.tv_release1, "field 'tvRelease1'", TextView.class);
    target.ivSetting1 = Utils.findRequiredViewAsType(source, R.id.iv_setting1, "field 'ivSetting1'", ImageView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.lvTextCode = Utils.findRequiredViewAsType(source, R.id.lv_textCode, "field 'lvTextCode'", ListView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowActivity target = this.target;
    // Calling unbind twice fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them, such as initViews
    // or the list adapter setup, must not run afterwards.
    target.tvTitleText = null;
    target.llTitle = null;
    target.ivBack = null;
    target.llBack = null;
    target.ivSetting = null;
    target.tvShow = null;
    target.tvRelease = null;
    target.llSetting = null;
    target.tvRelease1 = null;
    target.ivSetting1 = null;
    target.ivBack1 = null;
    target.layoutTitle = null;
    target.lvTextCode = null;
    target.llCode = null;
  }
}
