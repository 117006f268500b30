/*
 * Stand-in for com.zhy.android.percent.support.PercentRelativeLayout (percent-support-extends), which
 * no registry serves: a small replacement written for this project. It lays out as a plain
 * RelativeLayout; the app's layouts use no percent attributes.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
