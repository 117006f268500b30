/*
 * ButterKnife binding for BleNewActivity: ButterKnife.bind finds this class by name, and its
 * constructors fill the activity's @BindView fields from the inflated layout. Each lookup is by
 * view id and checks the expected widget type. unbind clears the same fields and can run only
 * once. The nine ids and field names must match the @BindView annotations in BleNewActivity.
 */
package com.sellalio.octopusrobot.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.octopusrobot.R;

public class BleNewActivity_ViewBinding implements Unbinder {
  private BleNewActivity target;

  /**
   * Searches the window's decor view, so setContentView must already have run; BleNewActivity
   * binds right after it.
   */
  public BleNewActivity_ViewBinding(BleNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleNewActivity_ViewBinding(BleNewActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw; the quoted field name appears
    // in that error message.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", ListView.class);
    target.btnReTry = Utils.findRequiredViewAsType(source, R.id.btn_reTry, "field 'btnReTry'", Button.class);
  }

  @Override
  public void unbind() {
    BleNewActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps the binding from holding the activity after unbind.
    this.target = null;

    target.tvTitleText = null;
    target.llTitle = null;
    target.ivBack = null;
    target.llBack = null;
    target.ivSetting = null;
    target.tvRelease = null;
    target.llSetting = null;
    target.lvDevice = null;
    target.btnReTry = null;
  }
}
