package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressCallback;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.UploadCallback;

/**
 * 同步上传客户端: upload runs the task on the calling thread and returns once the callback has
 * been told the result. Progress is posted to the main thread.
 */
public class SyncUploader extends UploadManager {

    private static final SyncUploader INSTANCE = new SyncUploader();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SyncUploader getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called before upload.
     */
    public void init(UploaderConfig config) {
        this.config = config;
    }

    public void upload(Map<String, String> formParams, String id, String filePath, String mimeType, String url,
                       UploadCallback callback, ProgressCallback progressCallback, UploadOptions options) {
        FileUploadInfo request = new FileUploadInfo(formParams, id, filePath, mimeType, url, callback,
                progressCallback, options);
        UploadTask task = new UploadTask(this, request, null, handler);
        task.setRunSynchronously(true);
        tasks.add(task);
        task.run();
    }
}
