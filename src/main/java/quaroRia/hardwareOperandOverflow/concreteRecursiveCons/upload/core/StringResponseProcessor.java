/*
 * Default ResponseProcessor, returned by UploadFactory.createResponseProcessor. process wraps the
 * raw response text, together with this processor, in a StringResponse, whose isSuccess UploadTask
 * then checks.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ParseResult;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ResponseProcessor;

/**
 * @see ResponseProcessor
 * 以字符串形式返回响应内容的处理器
 */
public class StringResponseProcessor extends ResponseProcessor {

    @Override
    public ParseResult<String> process(String responseContent) throws Exception {
        return new StringResponse(this, responseContent);
    }

}
