/*
 * Lets the user choose how many tickets to buy and a payment channel, then buys them. onCreateView
 * first reads the user id, city and stored ticket price. It then shows one ticket and its total,
 * and refreshes the balance from the server. Clicks change the count, which lives in the count
 * TextView, and updateTotal keeps ticketCount and totalFee in step with it. Paying by balance asks
 * for confirmation and then calls buyCoupon directly. WeChat or Alipay first fetches an order id,
 * then runs a BCPay payment, and calls the same buyCoupon only when that payment reports SUCCESS.
 */
package com.ixvebex.agent.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.ixvebex.agent.activity.RobHouseActivity;
import com.ixvebex.agent.activity.RobTicketActionActivity;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.MainExecutor;

import java.util.Hashtable;
import java.util.Map;

public class BuyRobTicketFragment extends BaseFragment {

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

    private Unbinder unbinder;
    /**
     * Only seeds the count TextView in refreshViews; after that the TextView text, not this field,
     * is the count the click handlers read.
     */
    private int ticketNum = 1;
    /**
     * Ticket count and total price currently on screen, written together by updateTotal so the
     * server request and the charged amount always match.
     */
    private int ticketCount;
    private int userId;
    private int cityId;
    private int totalFee;
    /**
     * Balance as text: first from the "FcMoney" argument, then replaced by the server value; empty
     * or null means no known balance, which blocks balance payment.
     */
    private String balance;
    private int ticketPrice;

    /**
     * Message returned by the host activity's WeChat setup; requestPayment compares it with one
     * specific error text.
     */
    private String payError;

    /**
     * Channel chosen in the pay-method rows; starts as BalancePay and decides which branch the pay
     * button takes.
     */
    private BCReqParams.BCChannelTypes payChannel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_rob_ticket, container, false);
        unbinder = ButterKnife.bind(this, view);

        // userId and city are read once here and sent with every later request this fragment
        // makes.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = dataUtils.getInt(getActivity(), "userId");
        cityId = dataUtils.getInt(getActivity(), "city");
        // The cast requires the host to be a RobTicketActionActivity; any other host throws
        // ClassCastException here.
        payError =  ((RobTicketActionActivity) getActivity()).initWechatPayment();
        // Order matters: initArguments loads balance and ticketPrice before refreshViews shows
        // balance and updateTotal multiplies by the price.
        initArguments();
        refreshViews();
        payChannel = BCReqParams.BCChannelTypes.BalancePay;
        // With ticketPrice 20 this sets ticketCount 1 and totalFee 20 and puts 20 on the pay
        // button.
        updateTotal(1);

        adjustTopBarPadding();

        return view;
    }

    /**
     * Posts the user id to the user-info endpoint and, on ret 1, replaces balance with the
     * returned value and shows it; network failures leave the earlier balance in place without
     * notice.
     */
    private void adjustTopBarPadding(){
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/member/userInfo.do")
                .setParam("userId", userId);

        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    UserInfo info = JsonUtils.getBean(parser.getData(), UserInfo.class);
                    balance = info.getFcMoney();
                    mTv_FbBalance.setText("" + balance + "");

                } else {
                    ToastUtils.showShort(parser.getMsg());
                }

            }

            @Override
            public void onFailure(Context context, Throwable throwable) {

            }
        });



    }

    /**
     * Balance comes from arguments when present; the price comes from local user data under
     * "rob_coupon_price".
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle!=null) {
            balance = bundle.getString("FcMoney");
        }
        ticketPrice = LocalDataUtils.getInstance(UserInfo.class).getInt(getActivity(), "rob_coupon_price");
        mTv_TicketPrice.setText("" + ticketPrice+ "");

    }

    private void refreshViews() {
        mTv_TicketNum.setText(String.valueOf(ticketNum));
        // No balance shows a fixed prompt label instead of an amount.
        if (TextUtils.isEmpty(balance)) {
            mTv_FbBalance.setText("使用房币余额");
        }else {
            mTv_FbBalance.setText("" + balance + "");
        }
    }

    @Override
    @OnClick({R.id.rob_house_ticket_plus_num_iv, R.id.rob_house_ticket_remove_num_iv, R.id.rob_house_ticket_num_tv, R.id.rob_house_ticket_balance_rl, R.id.rob_house_ticket_wx_pay_rl
            ,R.id.rob_house_ticket_ali_pay_rl, R.id.rob_house_ticket_pay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rob_house_ticket_plus_num_iv:
                // Parsing the TextView requires it to hold an integer, which holds because only
                // this class writes it with String.valueOf.
                ticketCount = Integer.parseInt(mTv_TicketNum.getText().toString().trim());
                ticketCount++;
                mTv_TicketNum.setText(String.valueOf(ticketCount));
                updateTotal(ticketCount);
                break;
            case R.id.rob_house_ticket_remove_num_iv:
                ticketCount = Integer.parseInt(mTv_TicketNum.getText().toString().trim());
                // Keeps the count at least 1: at 1 a toast is shown and the count stays 1, though
                // updateTotal still reruns with 1.
                if (ticketCount -1 < 1) {
                    ToastUtils.showShort("最少购买一张");
                }else {
                    --ticketCount;
                    mTv_TicketNum.setText(String.valueOf(ticketCount));
                }
                updateTotal(ticketCount);
                break;
            // The three pay rows act as a radio group: each sets its own checkbox image, clears
            // the other two and records the channel.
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
                // The check works in whole currency units: balance "50" and totalFee 60 shows the
                // insufficient-balance toast, while balance "60" opens the dialog.
                if (payChannel.equals(BCReqParams.BCChannelTypes.BalancePay)) {   //当选择余额支付时，检查余额是否足够，如果充足则确认后支付，否则提示用户选择其他支付方式
                    if (TextUtils.isEmpty(balance) || totalFee > Double.valueOf(balance)) {
                        ToastUtils.showShort("当前余额不足，选择其他方式支付");
                    }else {

                        // Confirming calls buyCoupon with the current ticketCount; cancelling does
                        // nothing.
                        MaterialDialogHelper.builder(getActivity())
                                .title("")
                                .content("" + ticketCount + "" + totalFee+ "")
                                .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        buyCoupon();
                                    }
                                })
                                .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                    }
                                })
                                .build().show();

                    }
                }else {     //处理微信，支付宝支付信息
                    requestPayment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for ticketCount coupons for this user and city; it runs both after balance
     * confirmation and after a successful external payment.
     */
    private void buyCoupon() {
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);

        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/member/buyWrestGuestCoupon.do")
                .setParam("city", cityId)
                .setParam("userId", userId)
                .setParam("count", ticketCount);

        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_ROB_CUSTOMER);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing RobHouseActivity and removes
                    // the activities above it, and finish() then closes this host.
                    Intent intent = new Intent(getActivity(), RobHouseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });

    }

    /**
     * Only the WeChat channel is blocked by the setup error; Alipay goes on to order creation
     * regardless.
     */
    private void requestPayment() {

        if (payChannel==BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(payError)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }

        final LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);

        // The server creates an order for the total and returns its id, which becomes the BCPay
        // bill number.
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/member/getOrderId.do")
                .setParam("city", cityId)
                .setParam("userId", userId)
                .setParam("username", dataUtils.getString(getActivity(), "trueUsername"))
                .setParam("money", String.valueOf(totalFee));

        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser != null) {
                    if (parser.getRet() == 1) {

                        BCPay.PayParams payParams = new BCPay.PayParams();
                        /**
                         * 支付方式使用渠道类型
                         * 包括微信，支付宝支付渠道
                         */
                        payParams.channelType = payChannel;
                        payParams.billTitle = "" + totalFee + "";//商品描述
                        // totalFee 15 becomes 1500 here.
                        payParams.billTotalFee = totalFee * 100;   //支付金额,以分为单位
                        payParams.billNum = JsonUtils.getString(parser.getData(), "orderId");  //订单号
                        Map<String, String> map = new Hashtable<>();
                        map.put("use", "APP_PAY");
                        payParams.optional = map;
                        // The payment result arrives in an asynchronous callback, so each branch
                        // hands its work to MainExecutor rather than acting inline.
                        BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback(){

                            @Override
                            public void done(BCResult result) {
                                // Only SUCCESS, CANCEL and FAIL are handled; any other result
                                // string is ignored.
                                switch (((BCPayResult) result).getResult()) {
                                    case "SUCCESS":
                                        MainExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                buyCoupon();
                                            }
                                        });
                                        break;
                                    case "CANCEL":
                                        MainExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShort("您已取消支付！");
                                            }
                                        });
                                        break;
                                    case "FAIL":
                                        MainExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShort("");
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }

                            }

                        });
                    }else {
                        ToastUtils.showShort(parser.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });

    }

    /**
     * Single place where the count and total change together: price 20 and count 3 give
     * ticketCount 3, totalFee 60 and button text "60".
     */
    private void updateTotal(int count) {
        int total = ticketPrice * count;
        ticketCount = count;
        totalFee = total;
        mBtn_Pay.setText("" + total);
    }

    /**
     * The "FcMoney" key must match the one initArguments reads.
     */
    public static BuyRobTicketFragment newInstance(String balance) {
        Bundle args = new Bundle();
        args.putString("FcMoney", balance);
        BuyRobTicketFragment fragment = new BuyRobTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The unbinder is set in onCreateView; calling unbind twice throws, so it runs only here.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
