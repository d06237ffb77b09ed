/*
 * Handler that turns angle messages from OrientationSensorListener into flips between landscape
 * and reverse landscape. A flip happens only while the app is in landscape, and only after the
 * angle has stayed inside the same band for more than HOLD_DELAY_MS. Any other reading resets the
 * tracked band.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.designArgu;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

@SuppressWarnings("deprecation")
public class OrientationHandler extends Handler {
    private static final String TAG = "kn7tfo";
    private static final int HOLD_DELAY_MS = 500;

    private static final int LANDSCAPE_FLAG = 1;
    private static final int PORTRAIT_FLAG = 0;
    private static final int NO_ORIENTATION = OrientationSensorListener.NO_ORIENTATION; // far from normal

    private Activity activity;

    /**
     * Band seen in the previous message: LANDSCAPE_FLAG for 45 to 135 degrees, PORTRAIT_FLAG for
     * 225 to 315, NO_ORIENTATION for anything else; lastChangeTime is when that band was entered.
     */
    private int lastOrientation = NO_ORIENTATION;
    private long lastChangeTime = 0L;

    public OrientationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 888: angle update sent by OrientationSensorListener
        if (msg.what == 888) {
            final int angle = msg.arg1;

            // arg2 is 0 while the app runs in landscape
            if (msg.arg2 == 0) {
                // Bounds are exclusive. Example: 90 at t=0 only marks the band; 95 at t=600 is 600
                // ms later, past 500, so reverse landscape is requested, and every further reading
                // in the band requests it again.
                if ((angle > 45) && (angle < 135)) {
                    if (lastOrientation != LANDSCAPE_FLAG) {
                        lastOrientation = LANDSCAPE_FLAG;
                        lastChangeTime = System.currentTimeMillis();
                    } else {
                        long now = System.currentTimeMillis();
                        if ((now - lastChangeTime) > HOLD_DELAY_MS) {
                            try {
                                // 反向横竖屏
                                activity.setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if ((angle > 225) && (angle < 315)) {
                    if (lastOrientation != PORTRAIT_FLAG) {
                        lastOrientation = PORTRAIT_FLAG;
                        lastChangeTime = System.currentTimeMillis();
                    } else {
                        long now = System.currentTimeMillis();
                        if ((now - lastChangeTime) > HOLD_DELAY_MS) {
                            try {
                                activity.setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (lastOrientation != NO_ORIENTATION) {
                    // Angles outside both bands, including -1 for a device lying flat, reset the
                    // band so the hold timer restarts on the next entry.
                    lastOrientation = NO_ORIENTATION;
                    lastChangeTime = System.currentTimeMillis();
                }
            } else if (lastOrientation != NO_ORIENTATION) {
                // When the app is not in landscape, readings only reset the band and no
                // orientation is requested.
                lastOrientation = NO_ORIENTATION;
                lastChangeTime = System.currentTimeMillis();
            }
        }

        super.handleMessage(msg);
    }
}
