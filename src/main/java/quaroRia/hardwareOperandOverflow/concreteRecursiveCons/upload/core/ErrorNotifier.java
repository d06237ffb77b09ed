/*
 * Runnable that UploadTask dispatches when a task ends in failure or cancellation. It reports
 * onFailure to the request's callback, if one is set, then offers the task's current listener to
 * releaseListener.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.listener.UploadListener;

/**
 * 错误信息通知
 *
 */
class ErrorNotifier implements Runnable {

    final UploadTask uploadTask;
    final int errorType;
    final String errorMsg;


    ErrorNotifier(UploadTask uploadTask, int errorType, String errorMsg) {
        this.uploadTask = uploadTask;
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (uploadTask.request.getApiCallback() != null) {
            // Cancellation overrides the given type. An IOException caused by cancel arrives here
            // as type 1 but is reported as 4 with a null message.
            if (uploadTask.cancelled) {
                // 4: 任务已取消
                uploadTask.request.getApiCallback().onFailure(uploadTask.request, 4, null);
            } else {
                uploadTask.request.getApiCallback().onFailure(uploadTask.request, errorType, errorMsg);
            }
        }
        UploadListener listener = uploadTask.listener;
        uploadTask.releaseListener(listener);
    }
}
