/*
 * Lets the user pay to hold a sale listing for a chosen number of days, then records that hold on
 * the server. onCreate reads the saleId extra and calls loadSaleInfo, which fills the day choices,
 * the per-day price and the balance text. The day picker sets seizeDay and computes money as
 * seizeDay times seizePrice. The pay button calls saveSeizeDay at once for BalancePay; for WX_APP
 * or ALI_APP it first fetches an order id and starts a BCPay payment, whose result reaches
 * PayResultHandler as a message. A successful payment then runs the same saveSeizeDay.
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
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.PerchInfo;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 抢占房源支付界面
 */
public class PerchActivity extends FCBBaseActivity {

    private LocalDataUtils userStore;//userinfo存储

    private TextView balanceText, payMoneyText;
    private ImageView wxChecked, aliChecked, balanceChecked;
    private Button payButton, dayButton;

    /**
     * Holds the string returned by initWechatPayment; pay compares it with one fixed message to
     * block WX_APP payments.
     */
    private String wxErrorMsg = "";
    /**
     * Amount as a string; stays empty until a day is picked, so pay rejects it until then.
     */
    private String money = "";
    private String saleId = "";
    /**
     * Day counts offered by the picker, filled only by a successful loadSaleInfo response.
     */
    private List<Integer> seizeDays = new ArrayList<>();
    /**
     * Defaults used until the server replies or a day is picked; the balance path sends seizeDay 3
     * if the picker is never used.
     */
    private int seizePrice = 1, seizeDay = 3;

    /**
     * Selected payment channel; onViewClick switches it, and it decides whether the pay button
     * charges through BCPay or goes straight to saveSeizeDay.
     */
    private BCReqParams.BCChannelTypes channelType;
    /**
     * Created with the activity, so payment results posted to it are handled on the thread that
     * built the activity.
     */
    private PayResultHandler payHandler = new PayResultHandler(this);// 支付结果回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perch);
        userStore = LocalDataUtils.getInstance(UserInfo.class);
        // When the extra has no saleId, loadSaleInfo makes no request and only shows a toast.
        saleId = getIntent().getExtras().getString("saleId");
        setTitleText("");
        // Must run before pay, which reads the returned message for the WX_APP check.
        wxErrorMsg = initWechatPayment(); // 初始化微信平台
        payMoneyText = (TextView) findViewById(R.id.txt_pay_money);
        balanceText = (TextView) findViewById(R.id.text_Fb);
        wxChecked = (ImageView) findViewById(R.id.img_wx_checked);
        aliChecked = (ImageView) findViewById(R.id.img_ali_checked);
        balanceChecked = (ImageView) findViewById(R.id.img_balance_checked);
        payButton = (Button) findViewById(R.id.btn_pay);
        dayButton = (Button) findViewById(R.id.btn_day);
        // BalancePay is the default, matching a first tap on pay that saves directly without
        // BCPay.
        channelType = BCReqParams.BCChannelTypes.BalancePay;
        // Runs after the views are bound because its callback writes to balanceText.
        loadSaleInfo();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_pay:
                // Balance payment skips BCPay and the order-id request; the server call in
                // saveSeizeDay is the whole transaction.
                if(channelType.equals(BCReqParams.BCChannelTypes.BalancePay)){
                    saveSeizeDay();
                }else {
                    pay();
                }
                break;
            case R.id.rlay_wx:
                wxChecked.setBackgroundResource(R.drawable.ic_check_checked);
                aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                balanceChecked.setBackgroundResource(R.drawable.ic_check_normal);
                channelType = BCReqParams.BCChannelTypes.WX_APP;
                break;
            case R.id.rlay_ali:
                wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                aliChecked.setBackgroundResource(R.drawable.ic_check_checked);
                balanceChecked.setBackgroundResource(R.drawable.ic_check_normal);
                channelType = BCReqParams.BCChannelTypes.ALI_APP;
                break;
            case R.id.rlay_balance:
                wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                balanceChecked.setBackgroundResource(R.drawable.ic_check_checked);
                channelType = BCReqParams.BCChannelTypes.BalancePay;
                break;
            // Only opens the dialog; seizeDay and money change when an item is tapped.
            case R.id.btn_day:
                showDayPicker();
                break;
        }
    }

    /**
     * 弹出抢占天数选择框
     */
    private void showDayPicker() {
        // Items are seizeDays as text in the same order, so the tapped position indexes seizeDays
        // directly.
        LoadingDialogHelper.getInstance().showItemDialog(this, toStringArray(seizeDays), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoadingDialogHelper.getInstance().dismissItemDialog();
                seizeDay = seizeDays.get(position);
                dayButton.setText(seizeDay + "");
                // Example: seizeDay 5 and seizePrice 2 give payMt 10, so money becomes "10" with
                // no decimal point.
                int payMt = seizeDay * seizePrice;
                payMoneyText.setText(payMt + "" + "");
                money = payMt + "";
            }
        });
    }


    /**
     * 查询抢占金额，房币
     */
    private void loadSaleInfo() {
        // An empty or missing saleId skips the request, leaving seizeDays empty and the picker
        // with no items.
        if(!TextUtils.isEmpty(saleId)) {
            ApiRequests.postParam(this, ParamUtils.getInstance()
                    .setURL("fcb/seller/sale/sellerSaleAgency.do")
                    .setParam("userId", userStore.getInt(PerchActivity.this, "userId"))
                    .setParam("city", userStore.getInt(PerchActivity.this,"city"))
                    .setParam("saleId",saleId), new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String response) {
                    PerchInfo perchInfo = JsonUtils.getBean(response, PerchInfo.class);
                    if (perchInfo.getRet() == 1 && perchInfo.getData() != null) {
                        // Appends rather than replaces; onCreate is the only caller, so the list
                        // holds one response.
                        seizeDays.addAll(perchInfo.getData().getSeizeDayList());
                        // Replaces the default price of 1 that the picker uses to compute money.
                        seizePrice = Integer.parseInt(perchInfo.getData().getSeizeSalePrice());
                        balanceText.setText("当前剩余房币金额" + perchInfo.getData().getFcMoney() + "");
                    } else {
                        ToastUtils.showShort(perchInfo.getMsg());
                    }
                }

                @Override
                public void onFailure(Context context, Throwable e) {
                    ToastUtils.showShort("");
                }
            });
        }else ToastUtils.showShort("");
    }
    /**
     * 微信、支付宝支付
     */
    private void pay() {
        //金额处理
        if (money.endsWith(".")) {
            // A trailing dot is padded, e.g. "3." becomes "3.0" before it is parsed.
            money = money + "0";
        }
        if (money.startsWith(".")) {
            money = "" + money;
        }
        // Truncates to two decimals: "12.345" gives floor(1234.5) = 1234, then 12.34, stored as
        // "12.34".
        if (money.contains(".")) {
            money = "" + Math.floor(Double.parseDouble(money) * 100) / 100;
        }
        // The empty check comes first, so parseDouble never sees an empty string; zero amounts are
        // rejected too.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
            ToastUtils.showShort("");
            return;
        }
        // Blocks only the WX_APP channel, and only when initWechatPayment returned exactly this
        // message.
        if (channelType == BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(wxErrorMsg)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }

        // Shown before the order-id request.
        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/member/getOrderId.do")
                .setParam("city", userStore.getInt(this,"city"))
                .setParam("userId", userStore.getInt(PerchActivity.this, "userId"))
                .setParam("username", userStore.getString(PerchActivity.this, "trueUsername"))
                .setParam("money", money), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                final BaseParser result = JsonUtils.getBaseParser(response);
                if (result.getRet() == 1) {
                    // Built only after the server returns ret 1, because billNum needs the
                    // returned orderId.
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = channelType;
                    payParams.billTitle = money + "";
                    // Amount in cents: "12.5" gives 1250.
                    payParams.billTotalFee = (int) (Double.parseDouble(money) * 100);
                    // The server's orderId becomes the bill number.
                    payParams.billNum = JsonUtils.getString(result.getData(), "orderId");
                    Map<String, String> optional = new Hashtable<String, String>();
                    optional.put("use", "APP_PAY");
                    payParams.optional = optional;
                    // The result arrives in a callback, so it is passed to payHandler with codes 0
                    // success, 1 cancel, 2 fail; any other result string is ignored.
                    BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback() {
                        @Override
                        public void done(final BCResult bcResult) {
                            BCPayResult bcPayResult = (BCPayResult) bcResult; // 支付结果
                            switch (bcPayResult.getResult()) {
                                case "SUCCESS": // 支付成功
                                    sendHandlerMessage(payHandler, 0);
                                    break;
                                case "CANCEL":// 支付取消
                                    sendHandlerMessage(payHandler, 1);
                                    break;
                                case "FAIL":// 支付失败
                                    sendHandlerMessage(payHandler, 2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else ToastUtils.showShort(result.getMsg());
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Integer 列表转换为 String 数组
     *
     * @param list
     * @return String 数组
     */
    private String[] toStringArray(List<Integer> list) {
        // Same length and order as the list; an empty list gives an empty array.
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = String.valueOf(list.get(i)) + "";
        }
        return array;
    }

    /**
     * save Seize Day
     */
    private void saveSeizeDay() {
        // Called directly for BalancePay and from PayResultHandler after a successful BCPay
        // payment, so both paths send the same seizeDay and saleId.
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleAgencySave.do")
                .setParam("city", userStore.getInt(this,"city"))
                .setParam("userId", userStore.getInt(this, "userId"))
                .setParam("seizeDay", seizeDay)
                .setParam("saleId", saleId), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                final BaseParser result = JsonUtils.getBaseParser(response);
                if (result.getRet() == 1) {
                    TakeLookInfo takeLookInfo = JsonUtils.getBean(result.getData(), TakeLookInfo.class);
                    // A ret of 1 with a flag other than 1 shows nothing and stays on this screen.
                    if (takeLookInfo.getFlag() == 1) {
                        ToastUtils.showShort("" + takeLookInfo.getMsg());
                        // The broadcast goes out before CheckTrueActivity is launched.
                        BroadcastHelper.sendBroadcast(PerchActivity.this, BroadcastHelper.ACTION_REFRESH_CHECK_TRUE);
                        launchActivity(PerchActivity.this, CheckTrueActivity.class, null);//跳转到核真
                    }
                } else ToastUtils.showShort("" + result.getMsg());
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * 支付结果处理
     */
    private static class PayResultHandler extends Handler {
        /**
         * Weak, so a pending payment message does not keep a closed activity reachable.
         */
        WeakReference<PerchActivity> activityRef;

        private PayResultHandler(PerchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PerchActivity activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    // Code 0 is sent only for a SUCCESS result, so the hold is saved only after
                    // the charge succeeds.
                    activity.saveSeizeDay();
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
}
