// Stand-in for the io.rexx SDK's common response shape (error code, description, result), written from the app's callers.
package io.rexx.model.response;

/**
 * errorCode 0 means success; any other code comes with errorDesc and no result.
 */
public class BaseResponse<T> {
    private Integer errorCode;
    private String errorDesc;
    private T result;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public T getResult() {
        return result;
    }
}
