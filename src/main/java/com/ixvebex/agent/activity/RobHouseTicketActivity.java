/*
 * Lets the user choose a coupon count and a payment channel, then completes the purchase from an
 * account balance or through a BeeCloud app payment. onCreate reads the unit price from stored
 * user data and the balance from the launching Intent, and updateTotal keeps ticketNum and
 * totalPrice in step with the count. The pay button takes one of two paths. For a balance payment
 * it asks for confirmation and then calls buyCoupon. For WeChat or Alipay it calls payOrder, which
 * fetches an order id, starts the BeeCloud payment and passes the result through TicketHandler,
 * where a success also leads to buyCoupon.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;

public class RobHouseTicketActivity extends FCBBaseActivity {

    @BindView(R.id.rob_house_ticket_remove_num_iv)
    ImageView mIv_RemoveNum;
    @BindView(R.id.rob_house_ticket_plus_num_iv)
    ImageView mIv_AddNum;
    @BindView(R.id.rob_house_ticket_num_tv)
    TextView mTv_TicketNum;
    @BindView(R.id.rob_house_ticket_balance_rl)
    RelativeLayout mRl_BalancePay;
    @BindView(R.id.rob_house_ticket_fb_balance_tv)
    TextView mTv_FbBalance;
    @BindView(R.id.rob_house_ticket_balance_checkbox_iv)
    ImageView mIv_BalanceCheckbox;
    @BindView(R.id.rob_house_ticket_wx_pay_rl)
    RelativeLayout mRl_WxPay;
    @BindView(R.id.rob_house_ticket_wx_checkbox_iv)
    ImageView mIv_WxPayCheckbox;
    @BindView(R.id.rob_house_ticket_ali_pay_rl)
    RelativeLayout mRl_AliPay;
    @BindView(R.id.rob_house_ticket_ali_pay_checkbox_iv)
    ImageView mIv_AliPayCheckbox;
    @BindView(R.id.rob_house_ticket_pay_btn)
    Button mBtn_Pay;
    @BindView(R.id.rob_house_ticket_price_tv)
    TextView mTv_TicketPrice;

    /**
     * Starting count shown by showTicketInfo. After that, the + and - handlers read the count back
     * from the text view, not from this field.
     */
    private int ticketCount = 1;
    /**
     * Unit price, read from stored user data under "rob_coupon_price". It is treated as yuan,
     * because the payment request multiplies the total by 100.
     */
    private int ticketPrice;
    /**
     * Unit price times ticketNum, changed only in updateTotal. It is used for the balance check,
     * the order request and the BeeCloud amount.
     */
    private int totalPrice;
    /**
     * Text returned by initWechatPayment. payOrder compares it with one exact message to block
     * WeChat payment.
     */
    private String payError;
    /**
     * Starts as BalancePay and is changed only by the three channel rows.
     */
    private BCReqParams.BCChannelTypes payChannel;
    private String balanceText;
    /**
     * Count sent as "count" to the server in buyCoupon. It is set by updateTotal and by the + and
     * - handlers.
     */
    private int ticketNum;

    /**
     * Created while the activity is being constructed on the main thread, so payment results
     * posted to it are handled on that thread.
     */
    private TicketHandler handler = new TicketHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_house_ticket);
        // The WeChat setup result is kept before any view work so that payOrder can check it
        // later.
        payError = initWechatPayment();
        bindViews();
        // Must run before showTicketInfo and updateTotal, because both read balanceText or
        // ticketPrice.
        initPrice();
        showTicketInfo();
        setTitleText("");
        payChannel = BCReqParams.BCChannelTypes.BalancePay;
        // Sets ticketNum to 1 and totalPrice to one unit price, and shows that total on the pay
        // button. Without this call the first tap on pay would use a total of 0.
        updateTotal(1);
    }

    private void initPrice() {
        // getExtras() assumes the Intent carries extras. The balance arrives as a string and is
        // parsed with Double.valueOf only when paying.
        balanceText = getIntent().getExtras().getString("FcMoney");
        LocalDataUtils util = LocalDataUtils.getInstance(UserInfo.class);
        ticketPrice = util.getInt(RobHouseTicketActivity.this, "rob_coupon_price");
        mTv_TicketPrice.setText(ticketPrice + "");
    }

    private void showTicketInfo() {
        mTv_TicketNum.setText(String.valueOf(ticketCount));
        // When no balance is known, the label shows a generic "use balance" text instead of an
        // amount.
        if (TextUtils.isEmpty(balanceText)) {
            mTv_FbBalance.setText("使用房币余额");
        } else {
            mTv_FbBalance.setText(balanceText + "");
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
    }

    @OnClick({R.id.rob_house_ticket_balance_rl, R.id.rob_house_ticket_wx_pay_rl,
            R.id.rob_house_ticket_ali_pay_rl, R.id.rob_house_ticket_pay_btn,
            R.id.rob_house_ticket_remove_num_iv, R.id.rob_house_ticket_plus_num_iv,
            R.id.rob_house_ticket_num_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rob_house_ticket_remove_num_iv:
                // Takes the count from the label. With 1 shown, the user gets a toast and the
                // count stays 1; with 3 shown, the label becomes 2.
                ticketNum = Integer.parseInt(mTv_TicketNum.getText().toString().trim());
                if (ticketNum - 1 < 1) {
                    ToastUtils.showShort("最少购买一张");
                } else {
                    --ticketNum;
                    mTv_TicketNum.setText(String.valueOf(ticketNum));
                }
                // Runs even when the decrement was refused, so the total is recomputed from the
                // unchanged count.
                updateTotal(ticketNum);
                break;
            case R.id.rob_house_ticket_plus_num_iv:
                // Increments have no upper bound: 4 becomes 5, and the total follows.
                ticketNum = Integer.parseInt(mTv_TicketNum.getText().toString().trim());
                ++ticketNum;
                mTv_TicketNum.setText(String.valueOf(ticketNum));
                updateTotal(ticketNum);
                break;
            // The three channel rows act as one radio group. Each marks its own checkbox, clears
            // the other two and sets payChannel.
            case R.id.rob_house_ticket_balance_rl:
                mIv_BalanceCheckbox.setBackgroundResource(R.drawable.ic_check_checked);
                mIv_WxPayCheckbox.setBackgroundResource(R.drawable.ic_check_normal);
                mIv_AliPayCheckbox.setBackgroundResource(R.drawable.ic_check_normal);
                payChannel = BCReqParams.BCChannelTypes.BalancePay;
                break;
            case R.id.rob_house_ticket_wx_pay_rl:
                mIv_BalanceCheckbox.setBackgroundResource(R.drawable.ic_check_normal);
                mIv_WxPayCheckbox.setBackgroundResource(R.drawable.ic_check_checked);
                mIv_AliPayCheckbox.setBackgroundResource(R.drawable.ic_check_normal);
                payChannel = BCReqParams.BCChannelTypes.WX_APP;
                break;
            case R.id.rob_house_ticket_ali_pay_rl:
                mIv_BalanceCheckbox.setBackgroundResource(R.drawable.ic_check_normal);
                mIv_WxPayCheckbox.setBackgroundResource(R.drawable.ic_check_normal);
                mIv_AliPayCheckbox.setBackgroundResource(R.drawable.ic_check_checked);
                payChannel = BCReqParams.BCChannelTypes.ALI_APP;
                break;
            case R.id.rob_house_ticket_pay_btn:
                if (payChannel.equals(BCReqParams.BCChannelTypes.BalancePay)) {
                    // No known balance counts as insufficient
                    if (TextUtils.isEmpty(balanceText) || totalPrice > Double.valueOf(balanceText)) {
                        // Reached when the total is above the balance. For example, price 10 and 3
                        // tickets give 30, so a balance of "25.5" stops here while "30" goes on,
                        // because the test is strictly greater.
                        ToastUtils.showShort("当前余额不足，选择其他方式支付");
                    } else {
                        // A balance payment needs only this confirmation. The positive button
                        // calls buyCoupon directly, and the negative button only dismisses the
                        // dialog.
                        MaterialDialogHelper.builder(this).setTitle("").
                                setContent("" + ticketNum + "" + totalPrice + "").
                                setPositiveCallback(new MaterialDialogHelper.ButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface v) {
                                        buyCoupon();
                                    }
                                }).
                                setNegativeCallback(new MaterialDialogHelper.ButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface v) {

                                    }
                                }).
                                build().show();
                    }
                } else {
                    // WeChat and Alipay first need an order id and a BeeCloud payment, and
                    // buyCoupon runs only after a SUCCESS result.
                    payOrder();
                }
                break;
        }
    }

    /**
     * Asks the server to issue ticketNum coupons for the stored city and user. It is reached from
     * the balance confirmation and from TicketHandler after a paid order. On ret 1 it broadcasts
     * ACTION_ROB_CUSTOMER, returns to RobHouseActivity and finishes; any other ret shows the
     * server message.
     */
    private void buyCoupon() {
        LocalDataUtils util = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance().setURL("fcb/member/buyWrestGuestCoupon.do").
                setParam("city", util.getInt(this, "city")).
                setParam("userId", util.getInt(this, "userId")).
                setParam("count", ticketNum);
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser parser = JsonUtils.getBaseParser(json);
                if (parser.getRet() == 1) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_ROB_CUSTOMER);
                    Intent intent = new Intent(RobHouseTicketActivity.this, RobHouseActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a RobHouseActivity already in the back
                    // stack and removes the screens above it, instead of opening a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    RobHouseTicketActivity.this.startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Requests an order id for totalPrice, then gives it to BeeCloud as billNum along with the
     * selected channel and the amount.
     */
    private void payOrder() {
        // Returns early only when WeChat is selected and setup reported this exact
        // unsupported-version text. Other setup results do not stop the payment here.
        if (payChannel == BCReqParams.BCChannelTypes.WX_APP
                && "Error: 安装的微信版本不支持支付.".equals(payError)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }
        LocalDataUtils util = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance().setURL("fcb/member/getOrderId.do").
                setParam("city", util.getInt(this, "city")).
                setParam("userId", util.getInt(this, "userId")).
                setParam("username", util.getString(this, "trueUsername")).
                setParam("money", String.valueOf(totalPrice));
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(final Context context, String json) {
                BaseParser parser = JsonUtils.getBaseParser(json);
                // A null parse result ends the callback without any message to the user.
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        BCPay.PayParams payParams = new BCPay.PayParams();
                        payParams.channelType = payChannel;
                        payParams.billTitle = "" + totalPrice + "";
                        // BeeCloud takes the amount in fen, so a total of 30 yuan is sent as 3000.
                        payParams.billTotalFee = (totalPrice * 100); //应注意'分'与'元'的区别
                        payParams.billNum = JsonUtils.getString(parser.getData(), "orderId");
                        Map<String, String> optional = new Hashtable<>();
                        optional.put("use", "APP_PAY");
                        payParams.optional = optional;
                        // The payment result is not acted on here. It becomes message code 0 for
                        // success, 1 for cancel or 2 for fail for TicketHandler, and any other
                        // result string sends nothing.
                        BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback() {
                            @Override
                            public void done(final BCResult bcResult) {
                                final BCPayResult bcPayResult = (BCPayResult) bcResult;
                                switch (bcPayResult.getResult()) {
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
                        ToastUtils.showShort(parser.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * The only place totalPrice changes. For example, price 10 and count 3 give 30, which is
     * written on the pay button.
     */
    private void updateTotal(int count) {
        int temp = ticketPrice * count;
        ticketNum = count;
        totalPrice = temp;
        mBtn_Pay.setText(temp + "");
    }

    /**
     * Holds the activity through a WeakReference so that a queued message does not keep it
     * reachable. Code 0 runs buyCoupon, code 1 shows a cancel toast and code 2 shows a failure
     * toast.
     */
    private static class TicketHandler extends Handler {

        private WeakReference<RobHouseTicketActivity> activityRef;

        private TicketHandler(RobHouseTicketActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RobHouseTicketActivity activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    activity.buyCoupon();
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
