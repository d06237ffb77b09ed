/*
 * Collects crash logs and uploads them. onCreate binds CrashService, installs CrashMonitor as the
 * default uncaught exception handler around the previous one, and starts an UploadThread unless
 * the upload flag file says an upload is running. zipAndUpload zips the files in the crash
 * directory into log.zip, records that in a zip flag file and sends the archive through
 * SyncUploader. readPrefs and writePrefs keep these flags as small text files on external storage.
 */
package sdk.platform.app.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import sdk.platform.app.SdkContext;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.UploadOptionsBuilder;
import sdk.platform.app.upload.core.io.FileScanner;
import sdk.platform.app.upload.core.io.ZipUtil;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.SyncUploader;
import sdk.platform.app.upload.core.parser.ResponseParser;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.UploadOptions;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.UploaderConfig;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.ClientConfigBuilder;
import sdk.platform.app.device.DeviceInfo;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

public class CrashUploader {

    static final String TAG = "fjssoez";

    /**
     * These directories are relative to the external storage root; zipAndUpload, readPrefs and
     * writePrefs prepend that root.
     */
    public static final String CRASH_DIR = SdkContext.baseDir + "/crash";
    public static final String ZIP_DIR = SdkContext.baseDir + "/zip";
    /**
     * Flag file names, appended to SdkContext.baseDir; zipAndUpload writes isZip0 or isZip1 into
     * zip_prefs.txt.
     */
    public static final String ZIP_PREFS_PATH = "/zip_prefs.txt";

    public static final String UPLOAD_DIR = SdkContext.baseDir + "/upload";
    public static final String UPLOAD_PREFS_PATH = "/upload_prefs.txt";

    private static boolean isBound = false;

    static IBinder binder = new Binder();
    static IPidService service = null;

    private static ServiceConnection connection = new CrashServiceConnection();

    public static void onCreate(Activity activity, Bundle bundle) {
        Intent intentService = new Intent();
        intentService.setClass(activity, CrashService.class);
        // isBound keeps bindService's result, so onDestroy unbinds only after a successful bind.
        isBound = activity.bindService(intentService, connection, Context.BIND_AUTO_CREATE);
        // The previous default handler is handed to CrashMonitor, so the new handler still has
        // access to it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashMonitor(Thread.getDefaultUncaughtExceptionHandler()));
        // A flag file reading isUpload1 means an upload is already running, so no second
        // UploadThread starts.
        if (!isUploadPending()) {
            UploadThread uploadThread = new UploadThread(activity);
            uploadThread.start();
        }
    }

    static void configureClient(Activity activity) {
        // Five upload threads at priority 4, installed into the shared SyncUploader instance that
        // uploadFile also takes from getInstance().
        UploaderConfig config = new ClientConfigBuilder(activity)
                // 设定线程数量
                .setThreadPoolSize(5)
                .setThreadPriority(4)
                .build();
        // 初始化SyncUploader客户端
        SyncUploader.getInstance().init(config);
    }


    public static void onDestroy(Activity activity) {
        Log.e(TAG, "解绑 ：onDestroy: s_pCrashServiceConnection==" + connection);
        Log.e(TAG, "解绑 ：onDestroy: isBind==" + isBound);
        // unbindService throws for a connection that is not bound. The flag and the catch keep a
        // repeated onDestroy from crashing.
        if (connection != null && isBound) {
            try {
                activity.unbindService(connection);
                isBound = false;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "解绑 异常：onDestroy: " + e.toString());
            }
        }
    }

    //上传任务是否在执行
    public static boolean isUploadPending() {
        // Example: content isUpload1 becomes 1 once the prefix is removed and gives true; an empty
        // or missing file, isUpload0 or any other text gives false.
        String prefs_context = readPrefs(SdkContext.baseDir + UPLOAD_PREFS_PATH);
        if (!TextUtils.isEmpty(prefs_context)) {
            prefs_context = prefs_context.replace("isUpload", "");
            if ("1".equals(prefs_context)) {
                //上传已在执行
                return true;
            }
        }
        return false;
    }

    //是否已压缩
    public static boolean isZipPending() {
        // Same rule as isUploadPending: only a file reading exactly isZip1 returns true.
        String prefs_context = readPrefs(SdkContext.baseDir + ZIP_PREFS_PATH);
        if (!TextUtils.isEmpty(prefs_context)) {
            prefs_context = prefs_context.replace("isZip", "");
            if ("1".equals(prefs_context)) {
                return true;
            }
        }
        return false;
    }

    //搜索并压缩文件
    public static void zipAndUpload(Context context) {
        Log.e("测试", "开始压缩上传");
        // Nothing happens unless external storage is mounted and the crash directory lists at
        // least one file; errors are printed and swallowed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                boolean isZip = isZipPending();
                List<File> files = FileScanner.listFiles(Environment.getExternalStorageDirectory().getCanonicalPath() + CRASH_DIR);
                if (files != null && files.size() > 0) {
                    File dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + ZIP_DIR);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File fileZip = new File(dir.getPath() + "/log.zip");
                    // Fresh archive: zip, set the flag, then delete the source logs and upload
                    // only if log.zip was produced.
                    if (!isZip) {
                        Log.e("测试", "开始压缩");
                        ZipUtil.zipFiles(files, fileZip);
                        // The flag is written even when zipping produced no archive; the next call
                        // then sees the flag set, finds no log.zip and zips again.
                        writePrefs("isZip1", SdkContext.baseDir, ZIP_PREFS_PATH);
                        if (fileZip.exists()) {
                            for (File file : files) {
                                file.delete();
                            }
                            uploadFile(fileZip.getPath(), context);
                        }
                    } else {
                        Log.e("测试", "已经压缩");
                        // An archive from an earlier run is uploaded as it is; the logs just
                        // scanned stay in the crash directory for a later run.
                        if (fileZip.exists()) {
                            uploadFile(fileZip.getPath(), context);
                        } else {
                            // Flag set but archive gone: clear the flag, zip the current logs,
                            // then set it again.
                            writePrefs("isZip0", SdkContext.baseDir, ZIP_PREFS_PATH);
                            ZipUtil.zipFiles(files, fileZip);
                            writePrefs("isZip1", SdkContext.baseDir, ZIP_PREFS_PATH);
                            if (fileZip.exists()) {
                                for (File file : files) {
                                    file.delete();
                                }
                                uploadFile(fileZip.getPath(), context);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns all lines joined with no separator, or an empty string when storage is unmounted,
     * the file is missing or reading fails.
     */
    public static String readPrefs(String path) {
        StringBuffer sb = new StringBuffer();
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + path);
                if (file.exists()) {
                    FileInputStream fileIS = new FileInputStream(file);
                    BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
                    String readString;
                    while ((readString = buf.readLine()) != null) {
                        sb.append(readString);
                    }
                    fileIS.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * dirPath is relative to the external storage root and is created if needed; the file at
     * dirPath plus path is overwritten with prefs_context in the platform default charset.
     */
    public static void writePrefs(String prefs_context, String dirPath, String path) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream outStream = new FileOutputStream(dir.getCanonicalPath() + path);
                outStream.write(prefs_context.getBytes());
                outStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过文件路径获取文件的MIME类型
     */
    public static String getMimeType(String fileName) {
        // Looks the type up by file name extension; an unknown extension yields null, and
        // application/zip is used only when the lookup throws.
        String type = null;
        try {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            type = fileNameMap.getContentTypeFor(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            type = "application/zip";
        }
        return type;
    }

    public static void uploadFile(String filePath, Context context) {
        Log.e("测试", "发送文件");

        try {
            // Does nothing when storage is unmounted or the file is absent; exceptions are printed
            // and swallowed.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File file = new File(filePath);
                if (file.exists()) {
                    // The target URL is the ConfigStore value under uploadUrl; the headers carry
                    // the device udid, app version, file name and package name.
                    String url = ConfigStore.getValue("uploadUrl", context);
                    final Map<String, String> headers = new HashMap<>();
                    headers.put("udid", DeviceInfo.getUdid(context));
                    headers.put("version", ConfigStore.getVersion(context));
                    headers.put("name", file.getName());
                    headers.put("pack", ConfigStore.getPackageName(context));
                    final String fileMimeType = getMimeType(file.getPath());

                    UploadOptionsBuilder optionsBuilder = new UploadOptionsBuilder();
                    optionsBuilder.setResponseParser(new ResponseParser());
                    UploadOptions options = new UploadOptions(optionsBuilder);
                    // Each upload gets a random UUID as its id, and UploadStatusListener is given
                    // the uploaded file.
                    SyncUploader.getInstance().upload(headers, UUID.randomUUID()
                            .toString(), file.getPath(), fileMimeType, url, new UploadStatusListener(file), new UploadProgressListener(), options);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
