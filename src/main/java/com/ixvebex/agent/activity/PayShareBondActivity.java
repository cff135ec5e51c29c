/*
 * Loads the agent's bond amount from the server, lets the user choose a payment channel, pays that
 * amount through BCPay, and then records the bond on the server. onCreate calls loadAgencyBond,
 * whose response fills money and the two labels. A click on the pay button runs startPay, which
 * normalises money, asks the server for an order id and then starts the asynchronous BCPay
 * request. The BCPay callback posts a code to BondPayHandler, and code 0 (SUCCESS) runs
 * saveAgencyBond, which closes the screen when the server answers with flag 1. money and
 * channelType are the state shared by these steps.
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
import android.widget.LinearLayout;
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
import com.ixvebex.agent.bean.checktruehousing.AgencyBond;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;

public class PayShareBondActivity extends FCBBaseActivity {
    private LinearLayout ruleLayout;
    private ImageView wxChecked;
    private ImageView aliChecked;
    private Button payButton;

    /**
     * Holds what initWechatPayment returned in onCreate; startPay compares it with a fixed message
     * to refuse the WX_APP channel.
     */
    private String payError = "";
    /**
     * Set to WX_APP in onCreate and changed by the rlay_wx and rlay_ali clicks; the order-id
     * callback copies it into the PayParams, so the value at that moment is the one used.
     */
    private BCReqParams.BCChannelTypes channelType;
    private TextView fbText;


    /**
     * Amount as text, empty until loadAgencyBond succeeds, so a pay click before then stops at
     * startPay's empty check. startPay rewrites it in place, so the normalised text is what goes
     * to getOrderId and into the bill.
     */
    private String money = "";

    private LocalDataUtils dataUtils;
    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the activity, and the BCPay callback reports through it instead of
     * touching the views directly.
     */
    private BondPayHandler handler = new BondPayHandler(this);

    /**
     * Keeps the activity only through a WeakReference, so a pending message does not hold a closed
     * screen in memory; code 0 needs the activity and is skipped once it has been collected, while
     * codes 1 and 2 only show a toast.
     */
    private static class BondPayHandler extends Handler {
        WeakReference<PayShareBondActivity> activityRef;

        private BondPayHandler(PayShareBondActivity bl) {
            activityRef = new WeakReference<PayShareBondActivity>(bl);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayShareBondActivity activity = activityRef.get();
            // Codes come from startPay's BCPay callback: 0 for SUCCESS, 1 for CANCEL, 2 for FAIL.
            switch (msg.what) {
                case 0:
                    if (activity != null) {
                        activity.saveAgencyBond();//交保证金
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
     * Runs only after a SUCCESS payment result and posts the user's city and userId to
     * agencyBondSave.do. The screen closes only when ret is 1 and the returned TakeLookInfo flag
     * is 1; any other flag leaves it open.
     */
    private void saveAgencyBond() {
        LocalDataUtils user = LocalDataUtils.getInstance(UserInfo.class);
        ToastUtils.showShort("");
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/seller/sale/agencyBondSave.do")
                        .setParam("city", user.getInt(this, "city"))
                        .setParam("userId", user.getInt(this, "userId")),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String json) {
                        BaseParser baseParser = JsonUtils.getBaseParser(json);
                        if (baseParser != null && baseParser.getRet() == 1) {
                            TakeLookInfo takeLookInfo = JsonUtils.getBean(baseParser.getData(), TakeLookInfo.class);
                            if (takeLookInfo.getFlag() == 1) {
                                ToastUtils.showShort("" + takeLookInfo.getMsg());
                                // Receivers registered for ACTION_SHARE_LOOK are told before this
                                // screen finishes.
                                BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_SHARE_LOOK);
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
        setContentView(R.layout.activity_pay_desport);

        setTitleText("");
        payError = initWechatPayment();
        ruleLayout = (LinearLayout) findViewById(R.id.llay_rule);
        ruleLayout.setVisibility(View.GONE);
        wxChecked = (ImageView) findViewById(R.id.img_wx_checked);
        aliChecked = (ImageView) findViewById(R.id.img_ali_checked);
        payButton = (Button) findViewById(R.id.btn_pay);
        channelType = BCReqParams.BCChannelTypes.WX_APP;
        fbText = (TextView) findViewById(R.id.txt_my_fb);
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        loadAgencyBond();//加载保证金余额
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Each channel row checks its own icon and clears the other one, so the checked icon
        // always matches channelType.
        if (v.getId() == R.id.rlay_wx) {
            wxChecked.setBackgroundResource(R.drawable.ic_check_checked);
            aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
            channelType = BCReqParams.BCChannelTypes.WX_APP;
        } else if (v.getId() == R.id.rlay_ali) {
            wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
            aliChecked.setBackgroundResource(R.drawable.ic_check_checked);
            channelType = BCReqParams.BCChannelTypes.ALI_APP;
        } else if (v.getId() == R.id.btn_pay) {
            startPay();
        }
    }

    /**
     * 加载保证金额度
     */
    private void loadAgencyBond() {
        // Posts the stored userId and city; on ret 1 the AgencyBond amount becomes money and is
        // shown on both the label and the pay button, otherwise the server message is shown.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/seller/sale/getAgencyBond.do")
                        .setParam("userId", dataUtils.getInt(this, "userId"))
                        .setParam("city", dataUtils.getInt(this, "city")),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String json) {
                        BaseParser baseParser = JsonUtils.getBaseParser(json);
                        if (baseParser.getRet() == 1) {
                            AgencyBond agencyBond = JsonUtils.getBean(baseParser.getData(), AgencyBond.class);
                            // Kept as text; startPay parses it back and runs its two-decimal step
                            // only when the text contains a dot.
                            money = "" + agencyBond.getAgencyBondMoney();
                            fbText.setText("" + money + "");
                            payButton.setText("" + money);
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

    /**
     * 开始支付
     */
    private void startPay() {
        // A trailing dot gets a zero so the text parses, e.g. "12." becomes "12.0".
        if (money.endsWith(".")) {
            money += "0";
        }
        if (money.startsWith(".")) {
            money = "" + money;
        }

        // Truncates to two decimals instead of rounding: "12.349" gives floor(1234.9) = 1234,
        // divided by 100 is 12.34, written back as "12.34".
        if (money.contains(".")) {
            money = "" + Math.floor(Double.parseDouble(money) * 100) / 100;
        }

        // Stops before any network call when the amount is empty or zero; Double.parseDouble
        // throws NumberFormatException for text that is not a number.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0.00) {
            ToastUtils.showShort("");
            return;
        }

        // Only the WX_APP channel is refused here, and only when initWechatPayment returned
        // exactly this message; ALI_APP goes ahead.
        if (channelType == BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(payError)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }
        LoadingDialogHelper.getInstance().show(this);
        // The server answers with an orderId in data, which becomes the BCPay bill number so the
        // payment is tied to that order.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/member/getOrderId.do")
                        .setParam("city", dataUtils.getInt(this, "city"))
                        .setParam("userId", dataUtils.getInt(this, "userId"))
                        .setParam("username", dataUtils.getString(this, "trueUsername"))
                        .setParam("money", money),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String json) {
                        BaseParser baseParser = JsonUtils.getBaseParser(json);
                        if (baseParser.getRet() == 1) {
                            BCPay.PayParams payParams = new BCPay.PayParams();
                            payParams.channelType = channelType;
                            payParams.billTitle = "" + money + "";
                            // Fee in hundredths of the amount, cast to int, e.g. "12.5" gives
                            // 1250.
                            payParams.billTotalFee = (int) (Double.parseDouble(money) * 100);
                            payParams.billNum = JsonUtils.getString(baseParser.getData(), "orderId");
                            //设置optional参数
                            Map<String, String> optional = new Hashtable<String, String>();
                            // The optional map sent with the bill carries the single entry use =
                            // APP_PAY.
                            optional.put("use", "APP_PAY");
                            payParams.optional = optional;

                            // The callback maps the result string to a handler code; a result
                            // other than SUCCESS, FAIL or CANCEL posts nothing.
                            BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback() {
                                @Override
                                public void done(final BCResult bcResult) {
                                    final BCPayResult bcPayResult = (BCPayResult) bcResult;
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
