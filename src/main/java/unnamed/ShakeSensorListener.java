/*
 * Reports shakes from three-axis sensor readings: each axis is divided by standard gravity, and
 * listener.a() runs when the vector's length exceeds 2.3. Both callbacks do nothing while a50.a_4
 * contains this listener, and they pass any Throwable to a50.a instead of throwing.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class ShakeSensorListener implements SensorEventListener {
    public ry listener;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        if (a50.a_4.contains(this)) {
            return;
        }
        try {
            sensor.getClass();
        } catch (Throwable th) {
            a50.a(th, this);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (a50.a_4.contains(this)) {
            return;
        }
        try {
            sensorEvent.getClass();
            ry shakeListener = this.listener;
            if (shakeListener == null) {
                return;
            }
            float[] fArr = sensorEvent.values;
            float f = fArr[0];
            float f2 = fArr[1];
            float f3 = fArr[2];
            // Acceleration in units of standard gravity
            double d = f / 9.80665f;
            double d2 = f2 / 9.80665f;
            double d3 = f3 / 9.80665f;
            // Example: readings 20, 10, 5 give about 2.04, 1.02, 0.51 and a length near 2.34, so
            // a() runs.
            if (Math.sqrt(d3 * d3 + (d2 * d2 + d * d)) > 2.3d) {
                shakeListener.a();
            }
        } catch (Throwable th) {
            a50.a(th, this);
        }
    }
}
