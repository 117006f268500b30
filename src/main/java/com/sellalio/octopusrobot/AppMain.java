package com.sellalio.octopusrobot;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.x;

/**
 * Application class. It extends MultiDexApplication so that multidex is set up before any of the
 * initialization below runs.
 */
public class AppMain extends MultiDexApplication {
    public static final String TAG = "CrashApp";
    public static int TAIGO_FLAG;

    private static AppMain appHuanHuan;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //APP初始化
        try {
            // Any exception from initApp is swallowed here, so the Bugly registration below still
            // runs even if push or logging setup fails.
            this.initApp();}
            catch (Exception e) {
        }

        //Bugly注册
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initApp() throws Exception {
        // This is reset to -1 on every process start. BleNewActivity calls ManageUtil.protectApp
        // only while it holds -1.
        TAIGO_FLAG=-1;
        //初始化x框架
        x.Ext.init(this);
        // Add adapters which will be used by the Logger
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String rid = JPushInterface.getRegistrationID(this);
        Log.d("TGJPush","registrationID = "+rid);
    }
}
