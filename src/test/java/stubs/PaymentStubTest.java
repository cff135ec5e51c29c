package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The BeeCloud stand-in answers unpaid unless the test itself sets it paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentStubTest {

    @After
    public void restoreUnpaid() {
        BCPay.setTestResult(null);
    }

    private String pay(String billNum) {
        BCPay.PayParams params = new BCPay.PayParams();
        params.channelType = BCReqParams.BCChannelTypes.WX_APP;
        params.billTitle = "coins";
        params.billTotalFee = 100;
        params.billNum = billNum;
        final String[] answer = new String[1];
        BCPay.getInstance(RuntimeEnvironment.getApplication()).reqPaymentAsync(params, new BCCallback() {
            @Override
            public void done(BCResult result) {
                answer[0] = ((BCPayResult) result).getResult();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    @Test
    public void paymentIsUnpaidByDefault() {
        assertEquals(BCPayResult.RESULT_CANCEL, pay("bill-default"));
        assertFalse(BCPay.paidBills().contains("bill-default"));
    }

    @Test
    public void paymentIsPaidOnlyWhenTheTestSaysSo() {
        BCPay.setTestResult(BCPayResult.RESULT_SUCCESS);
        assertEquals(BCPayResult.RESULT_SUCCESS, pay("bill-paid"));
        assertTrue(BCPay.paidBills().contains("bill-paid"));
        BCPay.setTestResult(null);
        assertEquals(BCPayResult.RESULT_CANCEL, pay("bill-after"));
        assertFalse(BCPay.paidBills().contains("bill-after"));
    }
}
