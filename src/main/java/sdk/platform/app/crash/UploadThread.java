package sdk.platform.app.crash;

import android.app.Activity;

import sdk.platform.app.SdkContext;

/**
 * Zips and uploads the waiting crash logs, marked pending in upload_prefs.txt while it runs.
 */
class UploadThread extends Thread {
    final Activity activity;

    UploadThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrashUploader.writePrefs("isUpload1", SdkContext.baseDir, CrashUploader.UPLOAD_PREFS_PATH);
        CrashUploader.configureClient(activity);
        CrashUploader.zipAndUpload(activity);
        CrashUploader.writePrefs("isUpload0", SdkContext.baseDir, CrashUploader.UPLOAD_PREFS_PATH);
    }
}
