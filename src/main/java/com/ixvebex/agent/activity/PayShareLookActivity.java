/*
 * Pays an amount passed in the launching intent for a listing and records it through
 * addFjlSaleAgencyLook.do. onCreate reads saleId, the amount and a balance text from the intent
 * extras. With the default BalancePay channel, the pay button calls addSaleAgencyLook directly;
 * with WX_APP or ALI_APP it runs startPay, which gets an order id from the server and then starts
 * an asynchronous BCPay request. The BCPay callback posts a code to LookPayHandler, and code 0
 * runs the same addSaleAgencyLook, so both routes end in that call, which finishes the screen on
 * flag 1.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Map;

public class PayShareLookActivity extends FCBBaseActivity {
    private ImageView wxChecked;
    private ImageView aliChecked;
    private ImageView balanceChecked;
    /**
     * Starts as BalancePay, so pressing pay without choosing a row records the look with no BCPay
     * step.
     */
    private BCReqParams.BCChannelTypes channelType;
    private TextView fbText;
    private TextView payMoneyText;

    private LocalDataUtils dataUtils;
    private LookPayHandler handler = new LookPayHandler(this);
    /**
     * Holds what initWechatPayment returned in onCreate; startPay compares it with a fixed message
     * to refuse WX_APP.
     */
    private String errorMsg = "";
    /**
     * Read from the "seeMobile" extra; startPay rewrites it in place, so a later addSaleAgencyLook
     * after SUCCESS sends the normalised text.
     */
    private String amount = "";
    /**
     * Stored as text because it is only passed on as a request parameter.
     */
    private String saleId = "";

    /**
     * Holds the activity only through a WeakReference; code 0 needs it and is skipped once it has
     * been collected, while codes 1 and 2 only show a toast.
     */
    private static class LookPayHandler extends Handler {
        WeakReference<PayShareLookActivity> activityRef;

        private LookPayHandler(PayShareLookActivity bl) {
            activityRef = new WeakReference<PayShareLookActivity>(bl);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayShareLookActivity activity = activityRef.get();
            // Codes come from startPay's BCPay callback: 0 for SUCCESS, 1 for CANCEL, 2 for FAIL.
            switch (msg.what) {
                case 0:
                    if (activity != null) {
                        activity.addSaleAgencyLook();   //交易房源
                    }
                    break;
                case 1:
                    ToastUtils.showShort("您已取消支付！");
                    break;
                case 2:
                    ToastUtils.showShort("");
                    break;
            }
        }
    }

    /**
     * Reached in two ways: directly from a pay click on BalancePay, or from handler code 0 after a
     * SUCCESS payment. Posts city, userId, saleId and amount; the screen closes only when ret is 1
     * and the TakeLookInfo flag is 1.
     */
    private void addSaleAgencyLook() {
        LoadingDialogHelper.getInstance().show(this);
        ApiRequests.postParam(this,
                ParamUtils.getInstance().setURL("fcb/fjl/sale/addFjlSaleAgencyLook.do")
                        .setParam("city", dataUtils.getInt(this, "city"))
                        .setParam("userId", dataUtils.getInt(this, "userId"))
                        .setParam("saleId", saleId)
                        .setParam("money", amount),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String json) {
                        BaseParser baseParser = JsonUtils.getBaseParser(json);
                        if (baseParser.getRet() == 1) {
                            TakeLookInfo takeLookInfo = JsonUtils.getBean(baseParser.getData(), TakeLookInfo.class);
                            if (takeLookInfo.getFlag() == 1) {
                                // Both broadcasts go out before finish, ACTION_FB_REFRESH first
                                // and then ACTION_SHARE_LOOK.
                                BroadcastHelper.sendBroadcast(PayShareLookActivity.this, BroadcastHelper.ACTION_FB_REFRESH);
                                BroadcastHelper.sendBroadcast(PayShareLookActivity.this, BroadcastHelper.ACTION_SHARE_LOOK);
                                finish();
                            }
                        } else {
                            ToastUtils.showShort("" + baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_share_look);
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);

        // The launching intent must carry extras, since getExtras() is dereferenced without a
        // check; a missing saleId int reads as 0, which becomes "0".
        saleId = String.valueOf(getIntent().getExtras().getInt("saleId"));         //房源Id
        amount = getIntent().getExtras().getString("seeMobile");       //需要支付的金额

        setTitleText("");
        errorMsg = initWechatPayment();
        payMoneyText = (TextView) findViewById(R.id.txt_pay_money);
        fbText = (TextView) findViewById(R.id.text_Fb);
        wxChecked = (ImageView) findViewById(R.id.img_wx_checked);
        aliChecked = (ImageView) findViewById(R.id.img_ali_checked);
        balanceChecked = (ImageView) findViewById(R.id.img_balance_checked);
        channelType = BCReqParams.BCChannelTypes.BalancePay;   //默认是房币支付

        // The FbMoney extra is only displayed and takes part in no calculation here.
        fbText.setText("当前剩余房币金额" + getIntent().getExtras().getString("FbMoney") + "");
        payMoneyText.setText("" + amount + ""); //需要支付的金额
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Each row checks its own icon and clears the other two, so the checked icon always
        // matches channelType.
        if (v.getId() == R.id.rlay_wx) {
            wxChecked.setBackgroundResource(R.drawable.ic_check_checked);
            aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
            balanceChecked.setBackgroundResource(R.drawable.ic_check_normal);
            channelType = BCReqParams.BCChannelTypes.WX_APP;
        } else if (v.getId() == R.id.rlay_ali) {
            wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
            aliChecked.setBackgroundResource(R.drawable.ic_check_checked);
            balanceChecked.setBackgroundResource(R.drawable.ic_check_normal);
            channelType = BCReqParams.BCChannelTypes.ALI_APP;
        } else if (v.getId() == R.id.rlay_balance) {
            balanceChecked.setBackgroundResource(R.drawable.ic_check_checked);
            wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
            aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
            channelType = BCReqParams.BCChannelTypes.BalancePay;
        } else if (v.getId() == R.id.btn_pay) {
            // BalancePay skips startPay entirely, including its empty/zero check and its amount
            // normalisation, and sends amount as received.
            if (channelType.equals(BCReqParams.BCChannelTypes.BalancePay)) {
                addSaleAgencyLook();
            } else {
                startPay();
            }
        }
    }

    /**
     * 开始支付
     */
    private void startPay() {
        // A trailing dot gets a zero so the text parses, e.g. "12." becomes "12.0".
        if (amount.endsWith(".")) {
            amount += "0";
        }
        if (amount.startsWith(".")) {
            amount = "" + amount;
        }

        if (amount.contains(".")) {
            // BigDecimal reads the decimal text exactly and setScale(2, DOWN) truncates: "12.349"
            // becomes 12.34. After doubleValue, trailing zeros drop, so "12.30" is stored as
            // "12.3".
            amount = "" + new BigDecimal(amount).setScale(2, RoundingMode.DOWN).doubleValue();
        }

        // Stops before any network call when the amount is empty or zero; parseDouble throws
        // NumberFormatException on non-numeric text.
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) == 0.00) {
            ToastUtils.showShort("");
            return;
        }

        // Only WX_APP is refused, and only when initWechatPayment returned exactly this message.
        if (channelType == BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(errorMsg)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }
        LoadingDialogHelper.getInstance().show(this);
        // The server answers with an orderId in data, which becomes the BCPay bill number.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/member/getOrderId.do")
                        .setParam("city", dataUtils.getInt(this, "city"))
                        .setParam("userId", dataUtils.getInt(this, "userId"))
                        .setParam("username", dataUtils.getString(this, "trueUsername"))
                        .setParam("money", amount),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String json) {
                        BaseParser baseParser = JsonUtils.getBaseParser(json);
                        if (baseParser.getRet() == 1) {
                            BCPay.PayParams payParams = new BCPay.PayParams();
                            payParams.channelType = channelType;
                            payParams.billTitle = "" + amount + "";
                            // Rounds the amount times 100 to the nearest whole number before the
                            // cast, so a product such as 0.29 * 100 = 28.999999999999996 still
                            // gives 29, and "12.5" gives 1250.
                            payParams.billTotalFee = (int) Math.round(Double.parseDouble(amount) * 100);
                            payParams.billNum = JsonUtils.getString(baseParser.getData(), "orderId");
                            //设置optional参数
                            Map<String, String> optional = new Hashtable<String, String>();
                            // The optional map carries the single entry use = APP_PAY.
                            optional.put("use", "APP_PAY");
                            payParams.optional = optional;

                            BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback() {
                                @Override
                                public void done(final BCResult bcResult) {
                                    final BCPayResult bcPayResult = (BCPayResult) bcResult;
                                    // A result other than SUCCESS, FAIL or CANCEL posts no
                                    // message, so nothing follows.
                                    switch (bcPayResult.getResult()) {
                                        case "SUCCESS":
                                            sendHandlerMessage(handler, 0);
                                            break;
                                        case "FAIL":
                                            sendHandlerMessage(handler, 2);
                                            break;
                                        case "CANCEL":
                                            sendHandlerMessage(handler, 1);
                                            break;
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                });
    }
}
