/*
 * Thread that prepares its own Looper, logs that the application will exit, then blocks in
 * Looper.loop() handling messages until the looper quits.
 */
package sdk.platform.app.crash;

import android.os.Looper;

import quaroRia.directoryClie.util.log.AdLog;

class CrashExitThread extends Thread {

    final CrashMonitor crashMonitor;

    CrashExitThread(CrashMonitor monitor) {
        crashMonitor = monitor;
    }

    @Override
    public void run() {
        Looper.prepare();
        AdLog.warn("crash....",
                "The application will exit!");
        Looper.loop();
    }
}
