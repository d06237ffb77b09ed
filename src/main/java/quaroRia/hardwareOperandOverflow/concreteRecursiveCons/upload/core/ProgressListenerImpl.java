/*
 * Progress hook that UploadTask hands to the FileUploader. It turns byte counts into a percentage,
 * throttles calls to notifyProgress and records the latest value on the task.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressListener;

/**
 * 文件上传进度监听
 *
 */
class ProgressListenerImpl implements ProgressListener {

    final UploadTask uploadTask;

    long tmpTime;

    ProgressListenerImpl(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
        this.tmpTime = 0;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        if (uploadTask.cancelled)
            return;
        // The percentage is truncated, so 512 of 2048 bytes gives 25.
        int progress = (int) ((float) currentBytes / totalBytes * 100f);
        long now = System.currentTimeMillis();
        // tmpTime starts at 0, so the first event always passes. After that, events go out at most
        // once per 100 ms, except that reaching 100 always gets through.
        if (now - tmpTime > 100 || progress >= 100) {
            tmpTime = now;
            uploadTask.notifyProgress(totalBytes, currentBytes, progress);
        }
        // The value is stored even when throttled, so setListener can replay the latest
        // percentage.
        uploadTask.progress = progress;
    }
}
