/*
 * Runnable that UploadTask dispatches after a successful parse. It passes the ParseResult's data
 * to the request's onSuccess, if a callback is set, then offers the task's current listener to
 * releaseListener.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ParseResult;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.listener.UploadListener;

/**
 * 成功通知
 *
 */
class SuccessNotifier implements Runnable {

    final UploadTask uploadTask;
    final ParseResult result;

    SuccessNotifier(UploadTask uploadTask, ParseResult result) {
        this.uploadTask = uploadTask;
        this.result = result;
    }

    @Override
    public void run() {
        if (uploadTask.request.getApiCallback() != null)
            uploadTask.request.getApiCallback().onSuccess(uploadTask.request, result.data);
        // The volatile field is read once, so the same listener is checked and removed throughout.
        UploadListener listener = uploadTask.listener;
        uploadTask.releaseListener(listener);
    }
}
