package sdk.platform.app.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The game's uncaught-exception handler: writes the stack trace into the crash directory, where
 * CrashUploader finds it on the next start, says the app will exit (CrashExitThread), then hands
 * the exception on.
 */
class CrashMonitor implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler previous;

    CrashMonitor(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        CrashUploader.writePrefs(trace.toString(), CrashUploader.CRASH_DIR,
                "/crash_" + System.currentTimeMillis() + ".txt");
        new CrashExitThread(this).start();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
