/*
 * Binds the activity_edit layout to typed fields. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up eighteen child ids in the order listed and wraps the included
 * title layout in its own LayoutTitleBackBinding. It throws a NullPointerException naming the
 * first id it cannot find, so either every field is filled or no binding exists. Callers use
 * getRoot() as the screen content and the public fields for the buttons, the radio group with its
 * four radio buttons, the list, the RecyclerView and the panels.
 */
package com.sellalio.octopusrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellalio.octopusrobot.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnSingle;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final RelativeLayout enableView;

  @NonNull
  public final FrameLayout flMoveLayout;

  /**
   * This field is not a view but the binding of an included layout; its own fields give access to
   * the views inside the title bar.
   */
  @NonNull
  public final LayoutTitleBackBinding layoutTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineRed;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final PercentLinearLayout llFunctions;

  @NonNull
  public final ListView lvTextCode;

  @NonNull
  public final RadioButton rbDiversion;

  @NonNull
  public final RadioButton rbLights;

  @NonNull
  public final RadioButton rbMove;

  @NonNull
  public final RadioButton rbVoice;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final TextView tvExecutiong;

  /**
   * Only bind calls this, once all lookups have passed, so every field is non-null.
   */
  private ActivityEditBinding(@NonNull PercentRelativeLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnSingle, @NonNull Button btnStop, @NonNull RelativeLayout enableView,
      @NonNull FrameLayout flMoveLayout, @NonNull LayoutTitleBackBinding layoutTitle,
      @NonNull View lineRed, @NonNull LinearLayout llBottom, @NonNull LinearLayout llCode,
      @NonNull PercentLinearLayout llFunctions, @NonNull ListView lvTextCode,
      @NonNull RadioButton rbDiversion, @NonNull RadioButton rbLights, @NonNull RadioButton rbMove,
      @NonNull RadioButton rbVoice, @NonNull RadioGroup rgType, @NonNull RecyclerView rvCode,
      @NonNull TextView tvExecutiong) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnSingle = btnSingle;
    this.btnStop = btnStop;
    this.enableView = enableView;
    this.flMoveLayout = flMoveLayout;
    this.layoutTitle = layoutTitle;
    this.lineRed = lineRed;
    this.llBottom = llBottom;
    this.llCode = llCode;
    this.llFunctions = llFunctions;
    this.lvTextCode = lvTextCode;
    this.rbDiversion = rbDiversion;
    this.rbLights = rbLights;
    this.rbMove = rbMove;
    this.rbVoice = rbVoice;
    this.rgType = rgType;
    this.rvCode = rvCode;
    this.tvExecutiong = tvExecutiong;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent only shapes the layout params, and the optional addView
    // below attaches afterwards, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a break exits this block id still names the view
    // that was missing. For example, if rb_move is absent, the message reports rb_move and
    // rb_voice onward are never looked up.
    missingId: {
      id = R.id.btn_all;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_single;
      Button btnSingle = rootView.findViewById(id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.enable_view;
      RelativeLayout enableView = rootView.findViewById(id);
      if (enableView == null) {
        break missingId;
      }

      id = R.id.fl_move_layout;
      FrameLayout flMoveLayout = rootView.findViewById(id);
      if (flMoveLayout == null) {
        break missingId;
      }

      // The included layout's root is found by the id on its include tag; a missing include breaks
      // out here like any other missing view.
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // LayoutTitleBackBinding.bind checks the views inside the include itself, so a view missing
      // there fails in that call before the outer lookups that follow.
      LayoutTitleBackBinding binding_layoutTitle = LayoutTitleBackBinding.bind(layoutTitle);

      id = R.id.line_red;
      View lineRed = rootView.findViewById(id);
      if (lineRed == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_functions;
      PercentLinearLayout llFunctions = rootView.findViewById(id);
      if (llFunctions == null) {
        break missingId;
      }

      id = R.id.lv_textCode;
      ListView lvTextCode = rootView.findViewById(id);
      if (lvTextCode == null) {
        break missingId;
      }

      id = R.id.rb_diversion;
      RadioButton rbDiversion = rootView.findViewById(id);
      if (rbDiversion == null) {
        break missingId;
      }

      id = R.id.rb_lights;
      RadioButton rbLights = rootView.findViewById(id);
      if (rbLights == null) {
        break missingId;
      }

      id = R.id.rb_move;
      RadioButton rbMove = rootView.findViewById(id);
      if (rbMove == null) {
        break missingId;
      }

      id = R.id.rb_voice;
      RadioButton rbVoice = rootView.findViewById(id);
      if (rbVoice == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rv_code;
      RecyclerView rvCode = rootView.findViewById(id);
      if (rvCode == null) {
        break missingId;
      }

      id = R.id.tv_executiong;
      TextView tvExecutiong = rootView.findViewById(id);
      if (tvExecutiong == null) {
        break missingId;
      }

      // Throws ClassCastException if activity_edit's root element is not a PercentRelativeLayout.
      return new ActivityEditBinding((PercentRelativeLayout) rootView, btnAll, btnSingle, btnStop,
          enableView, flMoveLayout, binding_layoutTitle, lineRed, llBottom, llCode, llFunctions,
          lvTextCode, rbDiversion, rbLights, rbMove, rbVoice, rgType, rvCode, tvExecutiong);
    }
    // Resolves the id left by the break into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
