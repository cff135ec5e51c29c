// Stand-in for BeeCloud BCPay: no payment channel (WeChat, Alipay) exists here, so every payment
// answers CANCEL: nothing is paid. Only a test may call setTestResult to make it answer otherwise.
// The answer comes on the main thread; the bill numbers it reported paid are listed by paidBills.
// The fee (billTotalFee, in cents) asked for each bill number is kept for billTotalFee(billNum).
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BCPay {
    private static final BCPay INSTANCE = new BCPay();
    private static final List<String> PAID = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, Integer> FEES = Collections.synchronizedMap(new HashMap<String, Integer>());
    private static volatile String testResult;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }

    public static BCPay getInstance(Context context) {
        return INSTANCE;
    }

    /** No WeChat here to set up; null means no error. */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    /** For tests only: the answer of the following payments (BCPayResult.RESULT_*); null restores CANCEL. */
    public static void setTestResult(String result) {
        testResult = result;
    }

    /** The bill numbers of the payments answered SUCCESS, in order. */
    public static List<String> paidBills() {
        return new ArrayList<>(PAID);
    }

    public static Integer billTotalFee(String billNum) {
        return FEES.get(billNum);
    }

    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        FEES.put(params.billNum, params.billTotalFee);
        String result = testResult != null ? testResult : BCPayResult.RESULT_CANCEL;
        if (BCPayResult.RESULT_SUCCESS.equals(result)) {
            PAID.add(params.billNum);
        }
        final BCPayResult payResult = new BCPayResult(result, params.billNum);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(payResult);
            }
        });
    }
}
