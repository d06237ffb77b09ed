package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.listener.UploadListener;

/**
 * 上传管理: holds the client config, the running tasks and the task id each listener is bound to.
 */
public class UploadManager {

    UploaderConfig config;

    final List<UploadTask> tasks = new CopyOnWriteArrayList<>();

    final Map<UploadListener, String> listenerTaskIds = new ConcurrentHashMap<>();

    public UploaderConfig getConfig() {
        return config;
    }

    /**
     * The id of the task the listener is bound to, or null.
     */
    public String getTaskId(UploadListener listener) {
        return listenerTaskIds.get(listener);
    }

    public void removeListener(UploadListener listener) {
        listenerTaskIds.remove(listener);
    }

    public void removeTask(UploadTask task) {
        tasks.remove(task);
    }
}
