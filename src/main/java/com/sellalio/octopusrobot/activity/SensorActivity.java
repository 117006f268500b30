/*
 * Drives a robot by tilting the phone in landscape. OrientationListener callbacks map pitch and
 * roll to an Orient value. A Handler loop reads that value every 200 ms, updates the direction
 * image and posts a CommandBle with the matching code on the EventBus. The two paths share only
 * the enumCode field, so each tick sends whatever tilt was seen last. onResume registers the
 * sensor listener, resets to center and starts the loop; onPause unregisters it and sets isStop,
 * which ends the loop. Both the back key and the close icon open ControlActivity and finish this
 * screen.
 */
package com.sellalio.octopusrobot.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.entity.event.CommandBle;
import com.sellalio.octopusrobot.listener.OrientationListener;
import com.sellalio.octopusrobot.utils.Agmt;
import com.sellalio.octopusrobot.utils.DisplayUtils;
import com.sellalio.octopusrobot.utils.ManageUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class SensorActivity extends AppCompatActivity implements View.OnClickListener, OrientationListener.OnOrientationListener {
    private static final int VIEW_ORIENTATION = 1;
    private static final int GO_ORIENTATION = 2;
    @BindView(R.id.tv_titleText)
    TextView tvTitleText;
    @BindView(R.id.iv_setting1)
    ImageView ivSetting1;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.iv_orientation)
    ImageView ivOrientation;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    /**
     * Set by onPause and cleared by onResume; it decides whether the tick loop schedules its next
     * run.
     */
    private boolean isStop = false;
    /**
     * Written by the sensor callback and read by every loop tick. Each resume resets it to center,
     * so a tilt from before a pause is not replayed.
     */
    private Orient enumCode = Orient.center;
    private Handler mHandler = new PreHandler(this);
    private OrientationListener orientationListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor);
        ButterKnife.bind(this);
        DisplayUtils.setStatusBarColor(this, R.color.colorMain);
        ManageUtil.addActivity(this);
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // protectApp runs only while TAIGO_FLAG is -1. StartingActivity sets it to 1, so a launch
        // through that screen skips this call.
        if (AppMain.TAIGO_FLAG == -1) {
            ManageUtil.protectApp(SensorActivity.this);
        }
        initViews();
        // Must run before onResume, which calls registerListener on the listener created here.
        initOrientation();
    }

    private void initOrientation() {
        orientationListener = new OrientationListener(this);
        orientationListener.setOnOrientationListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            startActivity(new Intent(this, ControlActivity.class));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.registerListener();
        isStop = false;
        enumCode = Orient.center;
        // A loop message still queued from before the pause is replaced, so one loop runs.
        mHandler.removeMessages(VIEW_ORIENTATION);
        mHandler.sendEmptyMessageDelayed(VIEW_ORIENTATION, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.unregisterListener();
        isStop = true;
    }

    /**
     * 功能：初始化东西
     */
    private void initViews() {
        // Only the close icon ivSetting1 is shown and clickable here; both back controls are
        // hidden or invisible.
        tvTitleText.setText("");
        ivSetting1.setVisibility(View.VISIBLE);
        ivBack1.setVisibility(View.INVISIBLE);
        llBack.setVisibility(View.GONE);
        llSetting.setVisibility(View.GONE);
        ivSetting1.setBackgroundResource(R.mipmap.tgroundrect);
        ivSetting1.setImageResource(R.mipmap.tgnavclose);
        ivBack1.setBackgroundResource(R.mipmap.tgroundrect);
        ivBack1.setImageResource(R.mipmap.tgnavclose);
        ivSetting1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting1:
                startActivity(new Intent(this, ControlActivity.class));
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current orientation command every 200 ms until the activity is paused.
     */
    private class PreHandler extends Handler {
        private WeakReference<Activity> weakReference;

        PreHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity is finishing, the message is dropped without rescheduling, which
            // also ends the loop.
            if (weakReference == null || weakReference.get().isFinishing()) {
                return;
            }
            if (msg.what == VIEW_ORIENTATION) {
                sendMsgToDevice();
                // Checked only after sending, so the tick that follows onPause still sends one
                // command and then stops rescheduling.
                if (isStop) return;
                mHandler.sendEmptyMessageDelayed(VIEW_ORIENTATION, 200);
            }
        }
    }

    private void sendMsgToDevice() {
        // The four movement branches show sensor_sel, and center shows sensor_nor. goLeft,
        // goRight, backLeft and backRight have no branch of their own, so they send "00" and leave
        // the image as it was.
        String code = "";
        if (enumCode == Orient.goForward) {
            ivOrientation.setImageResource(R.mipmap.sensor_sel);
            //向前
            code = Agmt.wayHex(1, 0, 0, 0);
        } else if (enumCode == Orient.goBackward) {
            ivOrientation.setImageResource(R.mipmap.sensor_sel);
            //向后
            code = Agmt.wayHex(0, 0, 1, 0);
        } else if (enumCode == Orient.turnLeft) {
            ivOrientation.setImageResource(R.mipmap.sensor_sel);
            //向左
            code = Agmt.wayHex(0, 1, 0, 0);
        } else if (enumCode == Orient.turnRight) {
            ivOrientation.setImageResource(R.mipmap.sensor_sel);
            //向右
            code = Agmt.wayHex(0, 0, 0, 1);
        } else if (enumCode == Orient.center) {
            ivOrientation.setImageResource(R.mipmap.sensor_nor);
            //原点
            code = Agmt.reset();
        } else {
            code = "00";
        }
        //发送数据指令
        EventBus.getDefault().post(new CommandBle(code));
    }

    /**
     * 功能：OrientationListener回调函数
     */
    @Override
    public void onOrientationChanged(float azimuth, float pitch, final float roll) {
        // Branches are tested in order, so combined tilts win over pure side tilts. For example,
        // pitch 25 with roll 10 gives goLeft rather than turnLeft. Pitch 2 with roll 10 gives
        // goForward and rotates the arrow 180. Pitch 2 with roll -10 falls between -20 and 5 and
        // gives center. Only the four straight moves change the arrow rotation.
        if (Math.abs(pitch) < 5 && roll > 5) {
            enumCode = Orient.goForward;
            ivOrientation.setRotation(180);
        } else if (pitch > 5 && roll > 5) {
            enumCode = Orient.goLeft;
        } else if ((Math.abs(pitch) < 5) && roll < -20) {
            enumCode = Orient.goBackward;
            ivOrientation.setRotation(0);
        } else if ((pitch > 5) && ((roll < -20))) {
            enumCode = Orient.backLeft;
        } else if ((pitch < -5) && (roll > 5)) {
            enumCode = Orient.goRight;
        } else if ((pitch < -5) && ((roll < -20))) {
            enumCode = Orient.backRight;
        } else if (pitch > 20) {
            enumCode = Orient.turnLeft;
            ivOrientation.setRotation(90);
        } else if (pitch < -20) {
            enumCode = Orient.turnRight;
            ivOrientation.setRotation(270);
        } else {
            enumCode = Orient.center;
        }
    }

    /**
     * Eight movement values plus center. Only goForward, goBackward, turnLeft, turnRight and
     * center have their own command in sendMsgToDevice.
     */
    private enum Orient {
        goForward, goBackward, goLeft, goRight,
        turnLeft, turnRight, backLeft, backRight,
        center
    }
}
