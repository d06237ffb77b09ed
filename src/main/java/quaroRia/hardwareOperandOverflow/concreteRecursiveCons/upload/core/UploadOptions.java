/*
 * Per-request settings that UploadTask.run reads. An optional PreProcessor can redirect the file
 * path, and an optional ResponseProcessor takes the place of the configured default.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.preprocess.PreProcessor;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;

/**
 * 用户可以传递此类型参数改变上传结果及文件处理逻辑
 *
 */
public class UploadOptions {

    private PreProcessor preProcessor;

    private ResponseProcessor responseParser;

    /**
     * Either value may be null; UploadTask then skips preprocessing or falls back to
     * UploaderConfig's processor.
     */
    public UploadOptions(UploadOptionsBuilder builder) {
        this.preProcessor = builder.preProcessor;
        this.responseParser = builder.responseParser;
    }

    public PreProcessor getPreProcessor() {
        return preProcessor;
    }

    public ResponseProcessor getResponseParser() {
        return responseParser;
    }
}
