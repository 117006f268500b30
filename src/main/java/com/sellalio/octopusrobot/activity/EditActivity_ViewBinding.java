/*
 * Connects EditActivity's layout to its fields. The constructor looks up each id in a source view,
 * stores the view in the matching target field, and hooks the stop, all and single buttons to the
 * one method target.onViewClicked. unbind undoes this: it nulls every field it set and removes the
 * three click listeners, which is why those three views are also kept in fields here. Binding must
 * happen after the activity's content view is set, and unbind may be called only once per binding.
 */
package com.sellalio.octopusrobot.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Binds EditActivity's views; btn_stop, btn_all and btn_single go to onViewClicked.
 */
public class EditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which also marks the binding as already cleared.
   */
  private EditActivity target;

  /**
   * The three button views, kept only so unbind can detach their click listeners.
   */
  private View stopClickView;
  private View allClickView;
  private View singleClickView;

  public EditActivity_ViewBinding(EditActivity target) {
    // Binds against the whole window's decor view, so every id must already be in the inflated
    // content; a missing one makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.rbMove = Utils.findRequiredViewAsType(source, R.id.rb_move, "field 'rbMove'", RadioButton.class);
    target.rbDiversion = Utils.findRequiredViewAsType(source, R.id.rb_diversion, "field 'rbDiversion'", RadioButton.class);
    target.rbLights = Utils.findRequiredViewAsType(source, R.id.rb_lights, "field 'rbLights'", RadioButton.class);
    target.rbVoice = Utils.findRequiredViewAsType(source, R.id.rb_voice, "field 'rbVoice'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.llFunctions = Utils.findRequiredViewAsType(source, R.id.ll_functions, "field 'llFunctions'", PercentLinearLayout.class);
    target.rvCode = Utils.findRequiredViewAsType(source, R.id.rv_code, "field 'rvCode'", RecyclerView.class);
    target.tvExecutiong = Utils.findRequiredViewAsType(source, R.id.tv_executiong, "field 'tvExecutiong'", TextView.class);
    // Kept as a plain View, so no type check is made.
    target.lineRed = Utils.findRequiredView(source, R.id.line_red, "field 'lineRed'");
    target.flMoveLayout = Utils.findRequiredViewAsType(source, R.id.fl_move_layout, "field 'flMoveLayout'", FrameLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.lvTextCode = Utils.findRequiredViewAsType(source, R.id.lv_textCode, "field 'lvTextCode'", ListView.class);
    View view;
    // Each button is looked up once, cast to Button for its field, and given a listener that
    // forwards the clicked view, so onViewClicked has to tell the three apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    stopClickView = view;
    // The debouncing listener drops any debounced click, on this button or another, that arrives
    // before the re-enable posted by the previous click has run, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single, "field 'btnSingle' and method 'onViewClicked'");
    target.btnSingle = Utils.castView(view, R.id.btn_single, "field 'btnSingle'", Button.class);
    singleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enableView = Utils.findRequiredViewAsType(source, R.id.enable_view, "field 'enableView'", RelativeLayout.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it first makes a second call fail with
    // IllegalStateException instead of nulling the fields twice.
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llTitle = null;
    target.llBack = null;
    target.tvTitleText = null;
    target.ivSetting = null;
    target.llSetting = null;
    target.llCode = null;
    target.rbMove = null;
    target.rbDiversion = null;
    target.rbLights = null;
    target.rbVoice = null;
    target.rgType = null;
    target.llFunctions = null;
    target.rvCode = null;
    target.tvExecutiong = null;
    target.lineRed = null;
    target.flMoveLayout = null;
    target.llBottom = null;
    target.lvTextCode = null;
    target.btnStop = null;
    target.btnAll = null;
    target.btnSingle = null;
    target.enableView = null;
    target.tvShow = null;
    target.tvRelease = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    stopClickView.setOnClickListener(null);
    stopClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    singleClickView.setOnClickListener(null);
    singleClickView = null;
  }
}
