package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.listener;

/**
 * A view-side listener attached to an UploadTask: it gets the task's percentage, and reports
 * whether it has finished with its task.
 */
public interface UploadListener {
    void updateProgress(int progress);

    boolean isDone();
}
