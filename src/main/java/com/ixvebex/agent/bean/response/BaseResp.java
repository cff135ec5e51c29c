/*
 * Generic reply envelope with a success flag, a message and a payload of type T; success reads
 * false when absent.
 */
package com.ixvebex.agent.bean.response;

public class BaseResp<T> {

    private boolean success;
    private String message;
    private T dataBody;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getDataBody() {
        return dataBody;
    }
}
