package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressCallback;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.listener.UploadListener;

/**
 * 进度通知, to the request's ProgressCallback and the task's listener.
 */
class ProgressNotifier implements Runnable {

    final UploadTask uploadTask;
    final long totalSize;
    final long current;
    final int progress;

    ProgressNotifier(UploadTask uploadTask, long totalSize, long current, int progress) {
        this.uploadTask = uploadTask;
        this.totalSize = totalSize;
        this.current = current;
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressCallback callback = uploadTask.request.getProgressListener();
        if (callback != null)
            callback.onProgress(uploadTask.request, current, totalSize, progress);
        UploadListener listener = uploadTask.listener;
        if (listener != null)
            listener.updateProgress(progress);
    }
}
