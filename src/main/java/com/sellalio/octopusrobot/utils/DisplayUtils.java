/*
 * Status-bar colouring and dp-to-pixel conversion for screens.
 */
package com.sellalio.octopusrobot.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class DisplayUtils {

    /** Paints the status bar with the color resource colorRes. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The window has to draw system bar backgrounds for the status bar colour to show.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static int dp2Px(Context context, int dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
