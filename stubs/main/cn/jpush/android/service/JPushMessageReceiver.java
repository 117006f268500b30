/*
 * Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver, whose Android SDK no
 * registry serves: a small replacement written for this project, a receiver that does nothing.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
