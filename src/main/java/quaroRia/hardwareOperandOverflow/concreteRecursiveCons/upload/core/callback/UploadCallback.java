package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.FileUploadInfo;

/**
 * 上传结果回调. errorCode: 0 unknown, 1 IO error, 2 response not successful, 3 response parse
 * error, 4 cancelled.
 */
public interface UploadCallback {
    void onSuccess(FileUploadInfo request, Object result);

    void onFailure(FileUploadInfo request, int errorCode, String errorMessage);
}
