package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.uploader;

import java.io.IOException;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.FileUploadInfo;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressListener;

/**
 * 文件上传器: sends the request and returns the response body.
 */
public interface FileUploader {
    String upload(FileUploadInfo request, ProgressListener progressListener) throws IOException;

    void cancel(FileUploadInfo request);
}
