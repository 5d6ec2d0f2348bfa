// Stand-in for PanoramaImageView's gyroscope observer (com.gjiazhe.panoramaimageview): sums the gyroscope's rotation and hands it to its PanoramaImageViews.
package com.gjiazhe.panoramaimageview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class GyroscopeObserver implements SensorEventListener {

    private static final double NS_TO_S = 1.0 / 1000000000.0;

    private SensorManager sensorManager;
    private long lastTimestamp;
    private double rotateX;
    private double rotateY;
    private double maxRotateRadian = Math.PI / 9;
    private final List<PanoramaImageView> views = new ArrayList<>();

    /** Starts listening to the gyroscope (a device without one gives no readings). */
    public void register(Context context) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
        }
        lastTimestamp = 0L;
        rotateX = 0.0;
        rotateY = 0.0;
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    /** The rotation (radians) at which the image reaches its edge. */
    public void setMaxRotateRadian(double maxRotateRadian) {
        if (maxRotateRadian > 0 && maxRotateRadian <= Math.PI / 2) {
            this.maxRotateRadian = maxRotateRadian;
        }
    }

    void addPanoramaImageView(PanoramaImageView view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp == 0L) {
            lastTimestamp = event.timestamp;
            return;
        }
        double dt = (event.timestamp - lastTimestamp) * NS_TO_S;
        lastTimestamp = event.timestamp;
        rotateX = clamp(rotateX + event.values[0] * dt);
        rotateY = clamp(rotateY + event.values[1] * dt);
        for (PanoramaImageView view : views) {
            view.updateProgress((float) (rotateY / maxRotateRadian), (float) (rotateX / maxRotateRadian));
        }
    }

    private double clamp(double radian) {
        return Math.max(-maxRotateRadian, Math.min(maxRotateRadian, radian));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
