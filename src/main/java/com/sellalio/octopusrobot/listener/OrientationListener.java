/*
 * Combines the latest accelerometer and magnetic-field readings into a rotation matrix and reports
 * the device's azimuth, pitch and roll in degrees to one callback. registerListener subscribes to
 * both sensors at the UI rate and unregisterListener removes both, so readings arrive only between
 * the two calls.
 */
package com.sellalio.octopusrobot.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the accelerometer and magnetic field readings into azimuth, pitch and roll in degrees.
 */
public class OrientationListener implements SensorEventListener {
    private SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;
    /**
     * Both arrays start as three zeros, so until a sensor has reported, its array holds no real
     * reading.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magneticValues = new float[3];

    public OrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public void registerListener() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    public void unregisterListener() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Keeps the last reading of each sensor and reports the angles they give together.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied because the framework may reuse the event's values array for
            // later events.
            accelerometerValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticValues = event.values.clone();
        }
        float[] rotation = new float[9];
        float[] values = new float[3];
        // Runs on every event from either sensor, pairing it with the other sensor's last kept
        // reading.
        SensorManager.getRotationMatrix(rotation, null, accelerometerValues, magneticValues);
        SensorManager.getOrientation(rotation, values);
        if (onOrientationListener != null) {
            // getOrientation gives radians, with azimuth and roll in -π..π and pitch in -π/2..π/2;
            // for example, an azimuth of π/2 is reported as 90.
            onOrientationListener.onOrientationChanged((float) Math.toDegrees(values[0]),
                    (float) Math.toDegrees(values[1]), (float) Math.toDegrees(values[2]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float azimuth, float pitch, float roll);
    }
}
