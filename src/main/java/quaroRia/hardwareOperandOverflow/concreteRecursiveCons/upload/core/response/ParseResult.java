package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.response;

/**
 * 响应处理结果. data is what UploadCallback.onSuccess receives.
 */
public abstract class ParseResult<T> {

    public T data;

    public abstract boolean isSuccess();

    /**
     * Passed to UploadCallback.onFailure (code 2) when isSuccess is false.
     */
    public abstract String getErrorMessage();
}
