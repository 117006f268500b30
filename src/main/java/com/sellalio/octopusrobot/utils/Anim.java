package com.sellalio.octopusrobot.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog for the whole app: a new text replaces the dialog already shown.
 */
public class Anim {
    private static ProgressDialog dialog;

    public static void startAnimByText(Context context, String text) {
        stopAnim();
        dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.show();
    }

    public static void stopAnim() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
