package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response;

/**
 * 响应内容处理器: turns the response body into a ParseResult. An exception is reported as code 3.
 */
public abstract class ResponseProcessor {

    public abstract ParseResult<?> process(String responseContent) throws Exception;
}
