package sdk.platform.app.crash;

import android.util.Log;

import java.io.File;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.FileUploadInfo;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.UploadCallback;

import sdk.platform.app.SdkContext;

/**
 * Once log.zip has arrived it is deleted and the zip state cleared; after a failure it stays for
 * the next upload.
 */
class UploadStatusListener implements UploadCallback {
    final File file;

    UploadStatusListener(File file) {
        this.file = file;
    }

    @Override
    public void onSuccess(FileUploadInfo request, Object result) {
        Log.e(CrashUploader.TAG, "upload success " + result);
        file.delete();
        CrashUploader.writePrefs("isZip0", SdkContext.baseDir, CrashUploader.ZIP_PREFS_PATH);
    }

    @Override
    public void onFailure(FileUploadInfo request, int errorCode, String errorMessage) {
        Log.e(CrashUploader.TAG, "upload failure " + errorCode + " " + errorMessage);
    }
}
