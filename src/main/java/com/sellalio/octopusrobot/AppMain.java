/*
 * Sets up app-wide libraries when the process starts, then, as an EventBus subscriber that lives
 * as long as the Application, turns each posted PageControl event into a launch of the Bluetooth
 * screen. onCreate registers with EventBus and runs initApp inside a try block. Bugly crash
 * reporting is initialised after that block, so it runs even when initApp throws. TAIGO_FLAG is
 * reset here and read by BleNewActivity.
 */
package com.sellalio.octopusrobot;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.sellalio.octopusrobot.activity.BleNewActivity;
import com.sellalio.octopusrobot.entity.event.PageControl;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class AppMain extends MultiDexApplication {
    public static final String TAG = "CrashApp";
    /**
     * Set to -1 by initApp; BleNewActivity calls ManageUtil.protectApp only while it still equals
     * -1.
     */
    public static int TAIGO_FLAG;

    private static AppMain appHuanHuan;
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDexApplication installs the secondary dex files in this call, so the super call
        // must stay.
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        //APP初始化
        try {
            // Any exception from initApp is caught and dropped, so the steps after the failing one
            // are skipped.
            this.initApp();}
            catch (Exception e) {
        }

        //Bugly注册
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initApp() throws Exception {
        // Assigned first so the flag is -1 even if a later init step throws.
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

    /**
     * A screen that needs the robot posts PageControl(from, to): open the Bluetooth screen with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageControl(PageControl pageControl) {
        Intent intent = new Intent(this, BleNewActivity.class);
        intent.putExtra("FROM_PAGE", pageControl.getFromPage());
        intent.putExtra("TO_PAGE", pageControl.getToPage());
        // Required because startActivity is called from the Application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
