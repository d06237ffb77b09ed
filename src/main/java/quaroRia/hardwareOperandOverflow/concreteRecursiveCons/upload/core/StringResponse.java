package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response.ParseResult;

/**
 * The result of StringResponseProcessor: the raw body, always a success.
 */
class StringResponse extends ParseResult<String> {

    final StringResponseProcessor processor;

    StringResponse(StringResponseProcessor processor, String responseContent) {
        this.processor = processor;
        this.data = responseContent;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }
}
