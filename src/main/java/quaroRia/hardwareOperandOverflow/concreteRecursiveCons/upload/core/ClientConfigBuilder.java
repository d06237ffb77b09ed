package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import android.content.Context;

import java.util.concurrent.Executor;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.uploader.FileUploader;

/**
 * 客户端配置构建: build fills the thread pool, the file uploader and the response processor
 * from UploadFactory.
 */
public class ClientConfigBuilder {

    final Context context;
    Executor taskExecutor;
    boolean isCustomExecutor;
    FileUploader fileUploader;
    ResponseProcessor responseProcessor;

    private int threadPoolSize = 3;
    private int threadPriority = Thread.NORM_PRIORITY;

    public ClientConfigBuilder(Context context) {
        this.context = context;
    }

    public ClientConfigBuilder setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    /**
     * A java.lang.Thread priority (1 to 10) for the pool's threads.
     */
    public ClientConfigBuilder setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
        return this;
    }

    public UploaderConfig build() {
        taskExecutor = UploadFactory.newThreadPool(threadPoolSize, threadPriority);
        isCustomExecutor = false;
        fileUploader = UploadFactory.createFileUploader();
        responseProcessor = UploadFactory.createResponseProcessor();
        return new UploaderConfig(this);
    }
}
