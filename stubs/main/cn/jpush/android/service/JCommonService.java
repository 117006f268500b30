/*
 * Stand-in for JPush's cn.jpush.android.service.JCommonService, whose Android SDK no registry
 * serves: a small replacement written for this project, a service that does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
