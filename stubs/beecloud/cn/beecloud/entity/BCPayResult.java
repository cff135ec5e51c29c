// Stand-in for BeeCloud BCPayResult: the result of a payment: SUCCESS, CANCEL or FAIL.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult extends BCResult {
    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_CANCEL = "CANCEL";
    public static final String RESULT_FAIL = "FAIL";

    /**
     * No error code, message or detail is kept, unlike the BCPayResult of BeeCloud.
     */
    private final String result;
    private final String billNum;

    public BCPayResult(String result, String billNum) {
        this.result = result;
        this.billNum = billNum;
    }

    public String getResult() {
        return result;
    }
}
