/*
 * Takes a brokerage amount handed over by the previous screen, lets the user pay it through WeChat
 * or Alipay via BeeCloud, and then records the sale payment on the server. onCreate checks WeChat
 * payment support, binds the views and reads the sale id and brokerage text from the intent
 * extras. A pay tap runs startPay, which normalises the amount, asks the server for an order id
 * and starts the BeeCloud payment with it. The payment callback passes its outcome as a message
 * code to a static handler, and on success the handler calls submitSale, which posts the
 * saleCloseId and closes the screen when the server's flag is 1.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Map;

public class PayBrokerageActivity extends FCBBaseActivity {

    /**
     * Static so that queued payment-result messages do not hold a strong reference to the
     * activity; it reaches the activity only through the weak reference.
     */
    private static class PayBrokerageHandler extends Handler {

        WeakReference<PayBrokerageActivity> activityRef;

        private PayBrokerageHandler(PayBrokerageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PayBrokerageActivity activity = activityRef.get();

            // The codes come from startPay's BeeCloud callback: 0 for SUCCESS, 1 for CANCEL, 2 for
            // FAIL.
            switch (msg.what) {

                case 0:// 支付成功
                    activity.submitSale();
                    break;
                case 1:// 支付取消
                    ToastUtils.showShort("您已取消支付！");
                    break;
                case 2:// 错误
                    ToastUtils.showShort("");
                    break;
                default:
                    break;

            }

        }

    }

    /**
     * Set in initData; startPay reads the city, userId and trueUsername values from it for the
     * order-id request.
     */
    private LocalDataUtils localData;
    private TextView brokerageText;
    private Button payButton;
    private ImageView imgWxChecked, imgAliChecked;

    /**
     * Starts as WX_APP in initData, is switched by the two radio rows in onViewClick, and is read
     * when the payment request is built.
     */
    private BCReqParams.BCChannelTypes channelType;
    /**
     * Created during field initialisation, so the handler is bound to the looper of the thread
     * that constructs the activity, and payment results are handled there.
     */
    private PayBrokerageHandler handler = new PayBrokerageHandler(PayBrokerageActivity.this);
    /**
     * Holds the text returned by initWechatPayment; startPay compares it against one specific
     * error text to block WeChat payments.
     */
    private String payError = "";// 微信支付错误
    private String brokerage;
    /**
     * Read from the intent extras in initData and sent to the server as the id of the deal whose
     * payment is recorded.
     */
    private int saleCloseId;

    // 保存售房支付记录
    private void submitSale() {

        ToastUtils.showShort("");
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        LoadingDialogHelper.getInstance().showLoading(PayBrokerageActivity.this); // 加载提示

        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSalePaySave.do")
                .setParam("userId", localData.getInt(PayBrokerageActivity.this, "userId"))
                .setParam("city", localData.getInt(PayBrokerageActivity.this, "city"))
                .setParam("saleCloseId", saleCloseId); // 交易ID
        // A ret of 1 means the request succeeded; the screen is finished only when the returned
        // TakeLookInfo also has flag 1, and otherwise it stays open.
        ApiRequests.postParam(PayBrokerageActivity.this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser.getRet() == 1) {
                    TakeLookInfo info = JsonUtils.getBean(baseParser.getData(), TakeLookInfo.class);
                    if (info.getFlag() == 1) {
                        ToastUtils.showShort(info.getMsg() + "");
                        finish();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg() + "");
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwbale) {
                ToastUtils.showShort("");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_brokerage);
        setTitleText("");

        // Must run before any pay tap, because startPay reads payError to decide whether WeChat
        // can be used.
        payError = initWechatPayment();
        // initView must come first, because initData writes into brokerageText and payButton.
        initView();
        initData();
    }


    private void initView() {
        imgWxChecked = (ImageView) findViewById(R.id.img_wx_checked);
        imgAliChecked = (ImageView) findViewById(R.id.img_ali_checked);
        payButton = (Button) findViewById(R.id.btn_pay);
        brokerageText = (TextView) findViewById(R.id.txt_yj);
    }

    private String amount = "";

    private void initData() {
        channelType = BCReqParams.BCChannelTypes.WX_APP;
        localData = LocalDataUtils.getInstance(UserInfo.class);
        // 获取上一页的参数
        Bundle bundle = getIntent().getExtras();
        // The previous screen must supply both "saleCloseId" and "Brokerage" in the extras bundle.
        saleCloseId = bundle.getInt("saleCloseId");
        brokerage = bundle.getString("Brokerage");
        brokerageText.setText("" + brokerage);
        payButton.setText("" + brokerage);
        // Drops the last character of the brokerage text to get the number that is paid, e.g.
        // "12.5x" becomes "12.5".
        amount = brokerage.substring(0, brokerage.length() - 1);

    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.rlay_wx:// 微信单选
                imgWxChecked.setBackgroundResource(R.drawable.ic_check_checked);
                imgAliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                channelType = BCReqParams.BCChannelTypes.WX_APP;
                break;
            case R.id.rlay_ali:// 支付宝单选
                imgWxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                imgAliChecked.setBackgroundResource(R.drawable.ic_check_checked);
                channelType = BCReqParams.BCChannelTypes.ALI_APP;

                break;
            case R.id.btn_pay:// 支付
                startPay();
                break;

        }
    }

    private void startPay() {

        // A trailing dot is completed with a zero so the value parses, e.g. "12." becomes "12.0".
        if (amount.endsWith(".")) {
            amount = amount + "0";
        }
        if (amount.startsWith(".")) {
            amount = "" + amount;
        }
        // Truncates to two decimals without rounding up, then turns the value back into a string,
        // e.g. "12.345" becomes 12.34 and then "12.34", and "12.50" becomes "12.5". The result is
        // stored back into amount, so a second tap starts from the normalised value.
        if (amount.contains(".")) {
            amount = new BigDecimal(amount).setScale(2, RoundingMode.DOWN).doubleValue() + "";
        }
        // An empty or zero amount stops the payment before any request is made.
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) == 0) {
            ToastUtils.showShort("支付金额为空！");
            return;
        }
        // Only the WeChat channel is blocked by an unsupported WeChat install; Alipay can still go
        // ahead.
        if (channelType == BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(payError)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }
        LoadingDialogHelper.getInstance().showLoading(PayBrokerageActivity.this); // 加载提示
        // The server issues the order id that BeeCloud later uses as the bill number, and the
        // normalised amount is sent with the request.
        ParamUtils p = ParamUtils.getInstance()
                .setURL("fcb/member/getOrderId.do")
                .setParam("city", localData.getInt(PayBrokerageActivity.this, "city"))
                .setParam("userId", localData.getInt(PayBrokerageActivity.this, "userId"))
                .setParam("username", localData.getString(PayBrokerageActivity.this, "trueUsername"))
                .setParam("money", amount);
        ApiRequests.postParam(PayBrokerageActivity.this, p, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser.getRet() == 1) {
                    // 1. 构造支付请求参数
                    BCPay.PayParams payParam = new BCPay.PayParams();
                    payParam.channelType = channelType;
                    payParam.billTitle = "" + amount + "";
                    // BeeCloud expects the fee in cents; rounding keeps a value like 12.34 × 100,
                    // which may come out slightly below 1234 in double arithmetic, at 1234.
                    payParam.billTotalFee = (int) Math.round(Double.parseDouble(amount) * 100);
                    payParam.billNum = JsonUtils.getString(baseParser.getData(), "orderId");
                    // 2. 构造可选的optional键值对
                    Map<String, String> optional = new Hashtable<>();
                    optional.put("use", "APP_PAY");
                    payParam.optional = optional;
                    // 3. 调用支付
                    BCPay.getInstance(context).reqPaymentAsync(payParam, new BCCallback() {
                        @Override
                        public void done(BCResult bcResult) {
                            BCPayResult payResult = (BCPayResult) bcResult;
                            // Any result other than these three strings sends no message, so
                            // nothing follows it.
                            switch (payResult.getResult()) {
                                case "SUCCESS":
                                    sendHandlerMessage(handler, 0);
                                    break;
                                case "CANCEL":
                                    sendHandlerMessage(handler, 1);
                                    break;
                                case "FAIL":
                                    sendHandlerMessage(handler, 2);
                                    break;
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });

    }

}
