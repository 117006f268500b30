/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface, whose Android SDK no registry serves:
 * a small replacement written for this project. No push server is reached.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Empty, as the SDK answers before its server has registered the device. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
