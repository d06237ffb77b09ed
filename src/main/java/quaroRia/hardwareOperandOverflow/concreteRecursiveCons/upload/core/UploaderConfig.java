/*
 * Client-wide settings copied from a ClientConfigBuilder. UploadTask reads the FileUploader here
 * for uploading and cancelling, and the ResponseProcessor as its fallback parser.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import android.content.Context;

import java.util.concurrent.Executor;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.uploader.FileUploader;

/**
 * 客户端初始化配置类
 *
 */
public class UploaderConfig {

    static final String TAG = "pozxhq";

    private final Context context;

    private final Executor taskExecutor;

    private final boolean customExecutor;

    private final FileUploader fileUploader;

    private final ResponseProcessor responseProcessor;

    /**
     * Package-private, so only code in this package creates instances; every field is final and
     * set once from the builder.
     */
    UploaderConfig(ClientConfigBuilder builder) {
        this.context = builder.context;
        this.taskExecutor = builder.taskExecutor;
        this.customExecutor = builder.isCustomExecutor;
        this.fileUploader = builder.fileUploader;
        this.responseProcessor = builder.responseProcessor;
    }

    public Context getContext() {
        return context;
    }

    public Executor getTaskExecutor() {
        return taskExecutor;
    }

    public boolean isCustomExecutor() {
        return customExecutor;
    }

    public FileUploader getFileUploader() {
        return fileUploader;
    }

    /**
     * UploadTask uses this when a request's UploadOptions supplies no parser.
     */
    public ResponseProcessor getResponseProcessor() {
        return responseProcessor;
    }

}
