package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback;

/**
 * Told by a FileUploader, on the upload thread, how many bytes of the request have been sent.
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
