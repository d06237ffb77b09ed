package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.designArgu;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Turns each accelerometer reading into a tilt angle in [0, 360). It posts that angle, with the
 * app's landscape state, to the handler as message 888.
 */
public class OrientationSensorListener implements SensorEventListener {
    private static final String TAG = "oh6zl";
    private static final int LANDSCAPE_FLAG = 1;
    private static final int PORTRAIT_FLAG = 0;

    public static final int NO_ORIENTATION = -1; // far from normal
    private static final int ANGLE_STEP_FLAG = 2;

    private Handler handler;
    private boolean landscape;

    public OrientationSensorListener(Handler handler) {
        this.handler = handler;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Negating x and y shifts the atan2 result by 180°. z is only used squared, so its sign
        // has no effect.
        float sensorX = -event.values[0];
        float sensorY = -event.values[1];
        float sensorZ = -event.values[2];

        int angle = -1;
        // Stays -1 when the device lies too flat to tell an orientation

        if (4.0f * (sensorX * sensorX + sensorY * sensorY) >= sensorZ * sensorZ) {
            float alpha = sensorY;
            float beta = sensorX;

            // 57.29578 is the number of degrees in a radian
            angle = 90 - Math.round((float) Math.atan2(-alpha, beta) * 57.29578F);

            // Normalize to the range [0, 360)
            while (angle >= 360) {
                angle -= 360;
            }
            // Since 90 minus [-180, 180] lies in [-90, 270], at most one pass of either loop runs.
            while (angle < 0) {
                angle += 360;
            }
        }

        if (handler != null) {
            // The angle is packed into arg1; arg2 is 0 when the app is in landscape, 1 otherwise
            handler
                    .obtainMessage(
                            888, angle, landscape ? 0 : 1)
                    .sendToTarget();
        }
    }
}
