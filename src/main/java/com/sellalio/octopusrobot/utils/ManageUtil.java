package com.sellalio.octopusrobot.utils;

import android.app.Activity;
import android.content.Intent;

import com.sellalio.octopusrobot.activity.StartingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens, so that a process started without the splash (AppMain.TAIGO_FLAG == -1) can
 * close them and start the app again from StartingActivity.
 */
public class ManageUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void protectApp(Activity activity) {
        Intent intent = new Intent(activity, StartingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        for (Activity kept : activities) {
            kept.finish();
        }
        activities.clear();
    }
}
