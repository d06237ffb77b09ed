/*
 * UploadCallback that keeps the data from onSuccess for a later getResult call. onFailure records
 * nothing, so the result stays null after a failure.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.UploadCallback;

class ResultCallback implements UploadCallback {

    final SyncUploader syncUploader;
    private Object result;

    ResultCallback(SyncUploader syncUploader) {
        this.syncUploader = syncUploader;
    }

    @Override
    public void onSuccess(FileUploadInfo request, Object result) {
        this.result = result;
    }

    @Override
    public void onFailure(FileUploadInfo request, int errorCode, String errorMessage) {

    }

    /**
     * Returns null until onSuccess has run.
     */
    public Object getResult() {
        return result;
    }
}
