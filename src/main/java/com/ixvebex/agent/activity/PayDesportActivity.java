/*
 * Pays the agent's bond through WeChat or Alipay via BeeCloud. On creation it loads the bond
 * amount from the server for display and stores the returned saleBuyRatio in local user data. A
 * pay tap needs the rule checkbox ticked; it then fetches the bond again, and startPay normalises
 * that amount, obtains an order id and starts the BeeCloud payment. BeeCloud's result reaches a
 * static handler as a message code, and on success saveAgencyBond records the bond on the server
 * and opens CheckTrueActivity when the returned flag is 1.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.ixvebex.agent.bean.checktruehousing.AgencyBond;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;

/**
 * 支付定金界面
 */
public class PayDesportActivity extends FCBBaseActivity {

    /**
     * Static with a weak reference, so pending payment-result messages cannot keep a finished
     * activity in memory.
     */
    private static class PayDesportHandler extends Handler {
        WeakReference<PayDesportActivity> activityRef;

        private PayDesportHandler(PayDesportActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PayDesportActivity activity = activityRef.get();

            switch (msg.what) {

                case 0:// 支付成功
                    // The weak reference is empty once the activity has been collected, and in
                    // that case the success result is dropped.
                    if (activity != null) {
                        activity.saveAgencyBond();
                    }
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
     * Runs only after a SUCCESS payment result, and sends only the city and userId, with no amount
     * or order id.
     */
    private void saveAgencyBond() { // 保存置业顾问保证金

        LocalDataUtils localData2 = LocalDataUtils.getInstance(UserInfo.class);
        ToastUtils.showShort("");
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/agencyBondSave.do")
                .setParam("city", localData2.getInt(PayDesportActivity.this, "city"))
                .setParam("userId", localData2.getInt(PayDesportActivity.this, "userId")); // 关联账号ID
        ApiRequests.postParam(PayDesportActivity.this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser.getRet() == 1) {
                    TakeLookInfo lookInfo = JsonUtils.getBean(baseParser.getData(), TakeLookInfo.class);
                    if (lookInfo.getFlag() == 1) {
                        ToastUtils.showShort(lookInfo.getMsg() + "");
                        gotoActivity(PayDesportActivity.this, CheckTrueActivity.class, null);// 跳转到真实身份验证页面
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

    private TextView myFbText;
    private ImageView imgWxChecked, imgAliChecked;
    private Button payButton;
    private CheckBox ruleCheck;

    private BCReqParams.BCChannelTypes channelType;
    /**
     * Created while the fields are initialised, so its messages are handled on the looper of the
     * thread that builds the activity.
     */
    private PayDesportHandler handler = new PayDesportHandler(PayDesportActivity.this);
    private String payError = "";// 微信支付错误

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_desport);
        setTitleText("");
        payError = initWechatPayment();
        initView();
        initData();
    }

    private void initView() {
        imgWxChecked = (ImageView) findViewById(R.id.img_wx_checked);
        imgAliChecked = (ImageView) findViewById(R.id.img_ali_checked);
        myFbText = (TextView) findViewById(R.id.txt_my_fb);
        ruleCheck = (CheckBox) findViewById(R.id.cb_rule);
        payButton = (Button) findViewById(R.id.btn_pay);
    }

    /**
     * Assigned in initData before loadAgencyBond runs, because both bond requests and startPay
     * read user values from it.
     */
    private LocalDataUtils localData;
    /**
     * Written by both bond requests and then normalised in place by startPay.
     */
    private String amount = "";


    private void initData() {
        channelType = BCReqParams.BCChannelTypes.WX_APP;

        localData = LocalDataUtils.getInstance(UserInfo.class);

        // Fills the displayed amount only; a failed or non-1 response leaves amount empty, and the
        // pay tap fetches the amount again in any case.
        loadAgencyBond();
    }

    private void loadAgencyBond() { // 加载保证金

        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/getAgencyBond.do")
                .setParam("userId", localData.getInt(PayDesportActivity.this, "userId")) // 关联账号ID
                .setParam("city", localData.getInt(PayDesportActivity.this, "city")); // 关联账号City
        ApiRequests.postParam(PayDesportActivity.this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser.getRet() == 1) {
                    AgencyBond bond = JsonUtils.getBean(baseParser.getData(), AgencyBond.class);
                    // The bond value is turned into a string, and startPay parses it back into a
                    // number.
                    amount = bond.getAgencyBondMoney() + "";
                    localData.putString(PayDesportActivity.this, "saleBuyRatio", bond.getSaleBuyRatio());
                    myFbText.setText("" + amount + "");
                    payButton.setText("" + amount);
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwbale) {
                ToastUtils.showShort("");
            }
        });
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
                // Paying is allowed only while the rule checkbox is ticked.
                if (!ruleCheck.isChecked()) {
                    ToastUtils.showShort("");
                } else {
                    fetchBondThenPay();
                }
                break;
            case R.id.txt_rule:// 跳转协议页面
                openActivity(PayDesportActivity.this, AgreementActivity.class, null);
                break;
        }
    }

    /**
     * Asks the server for the bond again so that the payment uses the current amount rather than
     * the one loaded at startup; startPay runs only when ret is 1.
     */
    private void fetchBondThenPay() {  // 重新获取保证金后支付
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/getAgencyBond.do")
                .setParam("userId", localData.getInt(PayDesportActivity.this, "userId")) // 关联账号ID
                .setParam("city", localData.getInt(PayDesportActivity.this, "city")); // 关联账号City
        ApiRequests.postParam(PayDesportActivity.this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser.getRet() == 1) {
                    AgencyBond bond = JsonUtils.getBean(baseParser.getData(), AgencyBond.class);
                    amount = bond.getAgencyBondMoney() + "";
                    startPay();
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwbale) {
                ToastUtils.showShort("");
            }
        });
    }

    private void startPay() {

        // A trailing dot gets a zero so that parsing works, e.g. "50." becomes "50.0".
        if (amount.endsWith(".")) {
            amount = amount + "0";
        }
        if (amount.startsWith(".")) {
            amount = "" + amount;
        }
        if (amount.contains(".")) {
            // Floors to two decimals, e.g. "12.345" gives 1234.5, then 1234, then "12.34".
            amount = Math.floor(Double.parseDouble(amount) * 100.00) / 100.00 + "";
        }
        // An empty or zero bond stops the flow before the order-id request.
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) == 0) {
            ToastUtils.showShort("");
            return;
        }
        // Only WeChat is refused when initWechatPayment reported an unsupported version; Alipay
        // still proceeds.
        if (channelType == BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(payError)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }
        LoadingDialogHelper.getInstance().showLoading(PayDesportActivity.this); // 加载提示
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/member/getOrderId.do")
                .setParam("city", localData.getInt(PayDesportActivity.this, "city"))
                .setParam("userId", localData.getInt(PayDesportActivity.this, "userId"))
                .setParam("username", localData.getString(PayDesportActivity.this, "trueUsername"))
                .setParam("money", amount);
        ApiRequests.postParam(PayDesportActivity.this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser.getRet() == 1) {
                    // 1. 构造支付请求参数
                    BCPay.PayParams payParam = new BCPay.PayParams();
                    payParam.channelType = channelType;
                    payParam.billTitle = "" + amount + "";
                    // Converts to cents with an int cast, which truncates, so any fraction of a
                    // cent is dropped.
                    payParam.billTotalFee = (int) (Double.parseDouble(amount) * 100);
                    // The server's orderId becomes the BeeCloud bill number, tying the payment to
                    // that order.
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
                            // Results other than SUCCESS, CANCEL and FAIL produce no handler
                            // message.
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
