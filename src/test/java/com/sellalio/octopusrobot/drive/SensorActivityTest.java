/*
 * Feeds SensorActivity accelerometer and magnetic readings through Robolectric's
 * ShadowSensorManager and records its CommandBle frames with CommandFrames. The test checks that a
 * held tilt becomes a drive frame on each 200 ms beat, that levelling the phone sends STOP, that
 * no frames come once the screen is paused, and that the settings view opens ControlActivity.
 * setUp adds both sensors to the SensorManager before the test builds the activity.
 */
package com.sellalio.octopusrobot.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.activity.ControlActivity;
import com.sellalio.octopusrobot.activity.SensorActivity;

import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Tilt driving: the phone's tilt is sent every 200 ms while the screen is in front. */
@RunWith(RobolectricTestRunner.class)
public class SensorActivityTest {
    private static final String FORWARD = "ff0101000000", STOP = "ff0100000000";

    private final CommandFrames robot = new CommandFrames();
    /**
     * Sensor objects of the two types, created by Robolectric since the JVM has no hardware.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        AppMain.TAIGO_FLAG = 1;
        EventBus.getDefault().register(robot);
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetic);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(robot);
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Gravity (m/s^2) as the accelerometer reads it, with a magnetic field pointing north and down. */
    private void tilt(float x, float y, float z) {
        // Sends the magnetic reading before gravity in each call, so a reading of both is at hand
        // when the accelerometer event arrives.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetic).setValues(new float[] {0, 30, -40}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, z}).build());
    }

    @Test
    public void forwardTiltDrivesUntilLevelAndStopsWhenLeft() {
        ActivityController<SensorActivity> controller = Robolectric.buildActivity(SensorActivity.class).setup();
        SensorActivity activity = controller.get();
        // Opening the screen posts one STOP before any tilt.
        assertEquals(Arrays.asList(STOP), robot.frames);

        // atan(5 / 8.5) is about 30 degrees, and the vector's length, about 9.86, is close to g.
        tilt(-5f, 0f, 8.5f); // roll about 30 degrees, pitch 0: forward
        // 400 ms is two beats, so two FORWARD frames; the level reading and one more beat then add
        // STOP.
        idle(400);
        // The arrow on screen turns to 180 degrees for a forward tilt.
        assertEquals(180f, activity.findViewById(R.id.iv_orientation).getRotation(), 0f);
        tilt(0f, 0f, 9.81f); // level
        idle(200);
        assertEquals(Arrays.asList(STOP, FORWARD, FORWARD, STOP), robot.frames);

        controller.pause();
        idle(200); // the frame already queued
        // The count must stay the same over 1000 ms, five beats, once the screen is paused.
        int sent = robot.frames.size();
        idle(1000);
        assertEquals(sent, robot.frames.size());

        // The settings view starts ControlActivity and finishes this screen.
        activity.findViewById(R.id.iv_setting1).performClick();
        assertEquals(ControlActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
