/*
 * Stand-in for com.zhy.android.percent.support.PercentLinearLayout (percent-support-extends), which
 * no registry serves: a small replacement written for this project. It lays out as a plain
 * LinearLayout; the app's layouts use no percent attributes.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
