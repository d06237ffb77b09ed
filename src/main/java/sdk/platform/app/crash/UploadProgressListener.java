package sdk.platform.app.crash;

import android.util.Log;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.FileUploadInfo;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressCallback;

class UploadProgressListener implements ProgressCallback {

    @Override
    public void onProgress(FileUploadInfo request, long currentBytes, long totalBytes, int progress) {
        Log.d(CrashUploader.TAG, "upload " + progress + "%");
    }
}
