package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.preprocess.PreProcessor;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;

/**
 * 上传选项构建, read by UploadOptions.
 */
public class UploadOptionsBuilder {

    PreProcessor preProcessor;

    ResponseProcessor responseParser;

    public UploadOptionsBuilder setResponseParser(ResponseProcessor responseParser) {
        this.responseParser = responseParser;
        return this;
    }
}
