package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.FileUploadInfo;

/**
 * 上传进度回调, called on the task's handler thread with the bytes sent and the percentage.
 */
public interface ProgressCallback {
    void onProgress(FileUploadInfo request, long currentBytes, long totalBytes, int progress);
}
