/*
 * Holds the top-level envelope fields as filled by JsonUtils.getBaseParser. ret and errno become 0
 * when absent or non-numeric, and msg is null when absent. data is text that callers parse a
 * second time, for example with JsonUtils.getBean.
 */
package com.base.lib.base;

/**
 * 接口返回信封 {ret, errno, msg, data}，data 为原始 JSON 文本
 */
public class BaseParser {
    private int ret;
    private int errno;
    private String msg;
    private String data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
