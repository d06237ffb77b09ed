/*
 * Runs one upload and reports how it ends. run may preprocess the file, then uploads through the
 * configured FileUploader while a ProgressListenerImpl feeds notifyProgress. It then parses the
 * response, detaches from UploadManager and dispatches a SuccessNotifier or ErrorNotifier. cancel
 * sets the volatile flag, which run checks between stages, and asks the uploader to abort.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.preprocess.PreProcessor;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ParseResult;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.listener.UploadListener;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressListener;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.uploader.FileUploader;

/**
 * 处理上传操作
 *
 */
public class UploadTask implements Runnable {

    FileUploadInfo request;

    private UploaderConfig config;

    /**
     * 记录任务是否被取消
     */
    volatile boolean cancelled;

    /**
     * setListener can replace this while the upload runs; notifiers read it when they execute, not
     * when they are created.
     */
    volatile UploadListener listener;

    /**
     * Progress events and ListenerNotifier always go through this handler, and so do outcome
     * notifiers unless runSynchronously is set.
     */
    private Handler handler;

    /**
     * Last percentage from ProgressListenerImpl, replayed to a newly attached listener.
     */
    int progress = 0;

    private boolean runSynchronously = false;

    private ProgressListener progressListener = new ProgressListenerImpl(this);

    private UploadManager uploadManager;


    public UploadTask(UploadManager uploadManager, FileUploadInfo request,
                      UploadListener listener, Handler handler) {
        this.uploadManager = uploadManager;
        this.config = this.uploadManager.getConfig();
        this.request = request;
        this.listener = listener;
        this.handler = handler;
    }

    public void setRunSynchronously(boolean runSynchronously) {
        this.runSynchronously = runSynchronously;
    }

    public FileUploadInfo getRequest() {
        return request;
    }

    /**
     * A listener attached mid-upload at 40% is shown 40 at once. On the main thread this happens
     * directly; elsewhere a posted ListenerNotifier does it.
     */
    public void setListener(UploadListener listener) {
        this.listener = listener;
        if (listener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 主线程直运行 更新进度
                listener.updateProgress(progress);
            } else {
                handler.post(new ListenerNotifier(this, listener));
            }
        }
    }

    @Override
    public void run() {
        // A task cancelled before it starts reports error 4 and never reaches the uploader.
        if (checkCancelled())
            return;
        FileUploadInfo request = this.request;
        UploadOptions uploadOptions = request.getUploadOptions();
        if (uploadOptions != null) {
            PreProcessor preProcessor = uploadOptions.getPreProcessor();
            if (preProcessor != null) {
                // 调用预处理对文件进行处理,后使用处理后文件覆盖原文件路径
                String filePathOverride = preProcessor.process(request.getFilePath());
                // The preprocessor gets the original path, and its result takes effect only if
                // getEffectiveFilePath finds it non-blank.
                this.request.setFilePathOverride(filePathOverride);
            }
        }

        FileUploader fileUploader = config.getFileUploader();
        try {
            String responseContent = fileUploader.upload(request, progressListener);
            // Checked again after the upload returns, so a late cancel ends as error 4 instead of
            // being parsed.
            if (checkCancelled()) return;
            try {
                // 选择响应处理器
                ResponseProcessor responseProcessor = null;
                if (uploadOptions != null)
                    responseProcessor = uploadOptions.getResponseParser();
                // The per-request parser wins; otherwise the config's processor is used.
                if (responseProcessor == null)
                    responseProcessor = config.getResponseProcessor();

                // 处理数据
                ParseResult parseResult = responseProcessor.process(responseContent);
                if (checkCancelled()) return;

                if (parseResult.isSuccess()) {
                    notifySuccess(parseResult);
                } else {
                    // 2: 响应结果不成功
                    notifyError(2, parseResult.getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 3: 响应解析异常
                notifyError(3, e.getMessage());
            }
        } catch (IOException e) {
            // IOException is caught before the generic handler, so transport failures get type 1
            // and any other exception from upload gets 0.
            e.printStackTrace();
            // 1: IO异常
            notifyError(1, e.getMessage());
        } catch (Exception e) {
            // 0: 未知异常
            notifyError(0, e.getMessage());
        }
    }

    /**
     * 通知异常
     *
     * @param errorType 异常类型
     * @param errorMsg  异常错误信息
     */
    private void notifyError(int errorType, String errorMsg) {
        // The task leaves the manager before its notifier is dispatched, so the manager no longer
        // holds it when callbacks run.
        detachFromManager();
        dispatch(new ErrorNotifier(this, errorType, errorMsg), null);
    }

    /**
     * 通知成功
     *
     * @param result 返回回调结果
     */
    private void notifySuccess(ParseResult result) {
        detachFromManager();
        dispatch(new SuccessNotifier(this, result), null);
    }

    /**
     * 进度通知
     *
     * @param totalSize 总大小
     * @param current   当前上传大小
     * @param progress  进度
     */
    final void notifyProgress(long totalSize, long current, int progress) {
        if (request.getProgressListener() != null || listener != null) {
            // Progress always goes through the handler, even in synchronous mode, unlike success
            // and error.
            dispatch(new ProgressNotifier(this, totalSize, current, progress), handler);
        }
    }

    /**
     * 内部分发到对应的线程处理
     *
     * @param r       运行对象
     * @param handler 线程
     */
    private void dispatch(Runnable r, Handler handler) {
        // Success and error pass a null handler. They run inline when runSynchronously is set;
        // otherwise they are posted to the task's own handler.
        if (handler != null) {
            handler.post(r);
        } else if (runSynchronously) {
            r.run();
        } else {
            this.handler.post(r);
        }
    }

    /**
     * 检查监听器是否已经上报过了
     *
     * @param listener 通知的监听器
     */
    final boolean isListenerDone(UploadListener listener) {
        return listener.isDone();
    }

    /**
     * 检查监听器是否过期
     *
     */
    final boolean isListenerStale(UploadListener listener) {
        // 判断当前监听器是否过期了--只有当源文件id与要通知监听器的id相同的时候才需要通知
        String taskId = this.uploadManager.getTaskId(listener);
        // Suppose a listener is rebound to request b while task a finishes. The manager then maps
        // it to b, so task a treats it as stale. A null id from the manager also counts as stale.
        return !this.request.getId().equals(taskId);
    }

    /**
     * 释放监听器
     *
     */
    final void releaseListener(UploadListener listener) {
        if (listener != null) {
            // A finished listener is always removed. An unfinished one is removed only while it
            // still belongs to this task, so a listener reused by another upload stays.
            if (isListenerDone(listener)) {
                uploadManager.removeListener(listener);
            } else if (!isListenerStale(listener)) {
                // 监听器仍对应当前任务
                uploadManager.removeListener(listener);
            }
        }
    }

    /**
     * 从上传管理器中移除该任务
     */
    private void detachFromManager() {
        this.uploadManager.removeTask(this);
    }

    /**
     * 检查任务是否被取消
     */
    private boolean checkCancelled() {
        if (cancelled) {
            // 4: 任务已取消
            notifyError(4, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消任务
     */
    public void cancel() {
        cancelled = true;
        // The flag is set before the uploader is told. When the aborted upload then throws,
        // ErrorNotifier already sees cancelled and reports 4.
        this.config.getFileUploader().cancel(request);
    }
}
