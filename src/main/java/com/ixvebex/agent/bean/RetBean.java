/*
 * T is fixed by subclasses such as ShareHouseListBean and AllHouseBean to their own nested
 * DataBean. Any field left unset stays 0 or null.
 */
package com.ixvebex.agent.bean;

/**
 * Reply envelope {ret, msg, data} read whole from the reply; each reply bean names its data type.
 */
public class RetBean<T> {

    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
