package quaroRia.directoryClie.util.log;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * The game side's one logger over android.util.Log. setLogLevel takes the config's
 * "AndroidLogLevel" (a Log priority, 2 VERBOSE to 7 ASSERT); lines below it are dropped.
 */
public class AdLog {

    private static int level = Log.VERBOSE;
    private static Context context;

    public static void setLogLevel(Context ctx, String logLevel) {
        context = ctx.getApplicationContext();
        if (!TextUtils.isEmpty(logLevel)) {
            level = Integer.parseInt(logLevel.trim());
        }
    }

    /**
     * True when the app holds WRITE_EXTERNAL_STORAGE; false before setLogLevel has given a context.
     */
    public static boolean hasStoragePermission() {
        return context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static String getFilesPath(Context ctx) {
        return ctx.getFilesDir().getPath();
    }

    private static void println(int priority, String tag, String msg) {
        if (priority >= level) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void verbose(String tag, String msg) { println(Log.VERBOSE, tag, msg); }

    public static void trace(String tag, String msg) { println(Log.VERBOSE, tag, msg); }

    public static void d(String tag, String msg) { println(Log.DEBUG, tag, msg); }

    public static void debug(String tag, String msg) { println(Log.DEBUG, tag, msg); }

    public static void log(String tag, String msg) { println(Log.DEBUG, tag, msg); }

    public static void logDebug(String tag, String msg) { println(Log.DEBUG, tag, msg); }

    public static void i(String tag, String msg) { println(Log.INFO, tag, msg); }

    public static void info(String tag, String msg) { println(Log.INFO, tag, msg); }

    public static void logInfo(String tag, String msg) { println(Log.INFO, tag, msg); }

    public static void warn(String tag, String msg) { println(Log.WARN, tag, msg); }

    public static void e(String tag, String msg) { println(Log.ERROR, tag, msg); }

    public static void error(String tag, String msg) { println(Log.ERROR, tag, msg); }

    public static void logError(String tag, String msg) { println(Log.ERROR, tag, msg); }
}
