package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.listener.UploadListener;

/**
 * Replays the task's current progress to a newly attached listener.
 */
class ListenerNotifier implements Runnable {

    final UploadTask uploadTask;
    final UploadListener listener;

    ListenerNotifier(UploadTask uploadTask, UploadListener listener) {
        this.uploadTask = uploadTask;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.updateProgress(uploadTask.progress);
    }
}
