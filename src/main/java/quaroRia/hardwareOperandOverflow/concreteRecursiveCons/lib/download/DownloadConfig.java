/*
 * Holds the settings a download run reads: a context, a task executor with a flag for whether the
 * caller supplied it, and a cache directory. All of them are copied once from a builder and are
 * only read afterwards. A static helper picks a disk cache folder: a named folder on external
 * storage when that is possible, otherwise the app's internal cache.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.Executor;

public class DownloadConfig {
    static final String TAG = "xy7vhweoa";
    private final Executor taskExecutor;
    private final boolean customExecutor;
    private final Context context;
    private final File cacheDir;

    /**
     * Package-private, so only code in this package, such as the builder, can create a config; the
     * builder's fields are copied as they are, with no checks.
     */
    DownloadConfig(final DownloadConfigBuilder builder) {
        context = builder.context;
        taskExecutor = builder.taskExecutor;
        customExecutor = builder.isCustomExecutor;
        cacheDir = builder.cacheDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public Context getContext() {
        return context;
    }

    public boolean isCustomExecutor() {
        return customExecutor;
    }

    public Executor getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * Example: if storage is mounted and the write permission is granted, the result is external
     * root plus cacheDir. If that folder is missing and mkdirs fails, or storage is unmounted, the
     * result is context.getCacheDir(). A path that already exists is returned without checking
     * that it is a directory.
     */
    public static File getDiskCacheDir(Context context, String cacheDir) {
        File diskCacheDir = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState())) {
            if (hasExternalStoragePermission(context)) {
                diskCacheDir = new File(Environment.getExternalStorageDirectory(),
                        cacheDir);
            }
        }
        if (diskCacheDir == null) {
            diskCacheDir = context.getCacheDir();
        } else {
            if (!diskCacheDir.exists()) {
                if (!diskCacheDir.mkdirs()) {
                    diskCacheDir = context.getCacheDir();
                }
            }
        }
        return diskCacheDir;
    }

    /**
     * checkCallingOrSelfPermission also counts the permission as granted when the calling process
     * holds it, not only this app.
     */
    private static boolean hasExternalStoragePermission(Context context) {
        int perm = context
                .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

}
