/*
 * Collects a floor adviser purchase: it shows the price tiers passed in through the launching
 * Intent, lets the user pick a day term and a payment channel, and submits the application to the
 * backend. The chosen tier sets unitPrice, buyDays, totalPrice and payMoney, which both pay paths
 * then read. Balance payments and zero-price tiers go straight to submitFloorAdviser. WeChat and
 * Alipay first fetch an order id and pay through BeeCloud, and only a SUCCESS result, posted
 * through CounselorHandler, leads to submitFloorAdviser. A successful submit broadcasts refresh
 * actions and closes the screen.
 */
package com.ixvebex.agent.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.CounselorInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.StringFormatUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CounselorActivity extends FCBBaseActivity {

    @BindView(R.id.activity_counselor_floor_name_tv)
    TextView mTvFloorName;

    @BindView(R.id.activity_counselor_buy_days_tv)
    TextView mTvBuyDays;

    @BindView(R.id.activity_counselor_price_tv)
    TextView mTvPrice;

    @BindView(R.id.activity_counselor_day_term_title_tv)
    TextView mTvDayTermTitle;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_price)
    TextView txtPrice;

    @BindView(R.id.txt_term)
    TextView txtTerm;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.text_Fb)
    TextView txtFb;

    @BindView(R.id.img_wx_checked)
    ImageView imgWxChecked;

    @BindView(R.id.img_ali_checked)
    ImageView imgAliChecked;

    @BindView(R.id.img_balance_checked)
    ImageView imgBalChecked;

    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Selected payment channel; it starts as BalancePay and is changed only by the three channel
     * rows in onViewClick.
     */
    private BCReqParams.BCChannelTypes payChannel;

    /**
     * Holds whatever initWechatPayment returned; startOnlinePay compares it to a fixed message
     * before allowing WeChat payment.
     */
    private String lastError = "";
    /**
     * Amount as text, set by showPrice from totalPrice and normalized again in startOnlinePay
     * before it is sent.
     */
    private String payMoney = "";

    private int floorId = 0;
    private double unitPrice = 0;
    private double totalPrice = 0;
    private int buyDays = 0;

    /**
     * Intent extras; when null the screen was opened without data, and the pay button then does
     * nothing.
     */
    private Bundle extras = null;
    private List<CounselorInfo.PriceListBean> priceList;
    /**
     * Day counts as labels for the term picker, in the same order as priceList, so a picked index
     * maps straight back to its tier.
     */
    private String[] dayOptions;

    /**
     * Created while the activity is constructed, so the no-argument Handler constructor ties it to
     * the main thread's Looper.
     */
    private CounselorHandler payHandler = new CounselorHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor);
        bindViews();
        setTitleText("");

        // Keeps the WeChat setup result for the version check in startOnlinePay.
        lastError = initWechatPayment();
        payChannel = BCReqParams.BCChannelTypes.BalancePay;

        // 初始化楼盘信息
        extras = getIntent().getExtras();
        if (extras != null) {
            floorId = extras.getInt("floorId", 0);
            mTvFloorName.setText(extras.getString("floor"));

            // The extra is expected to be a serializable list of price tiers; the cast is
            // unchecked, so another element type would fail only when an element is read.
            priceList = (List<CounselorInfo.PriceListBean>) extras.getSerializable("priceInfo");
            // The first tier is shown as the default; with no tiers dayOptions stays null and the
            // term picker will not open.
            if (priceList != null && priceList.size() > 0) {
                CounselorInfo.PriceListBean priceBean = priceList.get(0);
                showPrice(priceBean);

                dayOptions = new String[priceList.size()];
                for (int i = 0; i < priceList.size(); i++) {
                    dayOptions[i] = priceList.get(i).getDays() + "";
                }
            }

            txtFb.setText(extras.getString("FcMoney") + "");
            txtName.setText(extras.getString("floor"));
        }
    }

    /**
     * Makes the given tier the current selection and refreshes the price, days, term and pay
     * button text from it.
     */
    private void showPrice(CounselorInfo.PriceListBean priceBean) {
        mTvPrice.setText(priceBean.getPrice() + "");
        mTvBuyDays.setText(priceBean.getDays() + "");
        mTvDayTermTitle.setText("" + priceBean.getTerm());

        unitPrice = Double.parseDouble(priceBean.getPrice());
        buyDays = priceBean.getDays();
        // Total is price times days times discount, e.g. "10", 30 days and a discount of 0.8 give
        // 240.0.
        totalPrice = unitPrice * buyDays * priceBean.getDiscount();
        // Rounds to at most two decimals through text; Locale.ROOT keeps '.' as the separator so
        // parseDouble can read it back, e.g. 69.92999… becomes "69.93" and then 69.93.
        totalPrice = Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(totalPrice));

        // String.valueOf of a double always carries a decimal point, so 240.0 becomes "240.0".
        payMoney = String.valueOf(totalPrice);
        btnPay.setText("" + StringFormatUtils.formatDouble(totalPrice) + "");
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            // The three channel rows act as a radio group: each one marks its own check image,
            // clears the other two and records its channel.
            case R.id.rlay_wx:
                imgWxChecked.setBackgroundResource(R.drawable.ic_check_checked);
                imgAliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                imgBalChecked.setBackgroundResource(R.drawable.ic_check_normal);
                payChannel = BCReqParams.BCChannelTypes.WX_APP;
                break;

            case R.id.rlay_ali:
                imgWxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                imgAliChecked.setBackgroundResource(R.drawable.ic_check_checked);
                imgBalChecked.setBackgroundResource(R.drawable.ic_check_normal);
                payChannel = BCReqParams.BCChannelTypes.ALI_APP;
                break;

            case R.id.rlay_balance:
                imgBalChecked.setBackgroundResource(R.drawable.ic_check_checked);
                imgWxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                imgAliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                payChannel = BCReqParams.BCChannelTypes.BalancePay;
                break;

            case R.id.btn_pay:
                if (extras == null) {
                    return;
                }

                // Branches on unitPrice, so a tier priced 0 is submitted directly whatever channel
                // is selected.
                if (unitPrice > 0) {
                    if (payChannel.equals(BCReqParams.BCChannelTypes.BalancePay)) {
                        submitFloorAdviser(); // 余额支付，会提交后台
                    } else {
                        startOnlinePay(); // 线上支付，支付完成后才会进行后台提交
                    }
                } else {
                    submitFloorAdviser(); // 0元支付直接进行提交后台
                }
                break;
        }
    }

    @OnClick(R.id.activity_counselor_buy_days_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_counselor_buy_days_tv:
                // There is nothing to choose from when no tiers were passed in.
                if (dayOptions == null || dayOptions.length == 0) {
                    return;
                }
                AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
                // The index 'which' points into both dayOptions and priceList because onCreate
                // built them together.
                listDialog.setItems(dayOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvBuyDays.setText(dayOptions[which]);
                        CounselorInfo.PriceListBean priceBean = priceList.get(which);
                        showPrice(priceBean);
                    }
                });
                listDialog.create().show();
                break;
        }
    }

    /**
     * Receives payment outcomes from the BeeCloud callback in startOnlinePay; code 0 is success, 1
     * is cancel and 2 is failure.
     */
    private static class CounselorHandler extends Handler {

        /**
         * Weak so that a pending message does not keep a closed activity alive; if the activity
         * has been collected, the success submit is skipped.
         */
        WeakReference<CounselorActivity> activityRef;

        private CounselorHandler(CounselorActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CounselorActivity activity = activityRef.get();
            switch (msg.what) {
                // Only success leads to the backend application; cancel and failure just show a
                // toast.
                case 0:
                    // 支付成功后提交后台
                    if (activity != null) {
                        activity.submitFloorAdviser();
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
     * 启动线上支付
     */
    private void startOnlinePay() {
        // A trailing point, as in "12.", gets a zero so that BigDecimal parses "12.0".
        if (payMoney.endsWith(".")) {
            payMoney += "0";
        }
        if (payMoney.startsWith(".")) {
            payMoney = "" + payMoney;
        }
        // Cuts to two decimals without rounding up, e.g. "12.345" becomes 12.34; doubleValue drops
        // trailing zeros, so "240.00" comes back as "240.0".
        if (payMoney.contains(".")) {
            payMoney = "" + new BigDecimal(payMoney).setScale(2, RoundingMode.DOWN).doubleValue();
        }
        // An empty or zero amount is never sent on to the order request.
        if (TextUtils.isEmpty(payMoney) || Double.parseDouble(payMoney) == 0) {
            ToastUtils.showShort("");
            return;
        }
        // WeChat payment is blocked when setup reported an unsupported WeChat version; Alipay is
        // not affected by this check.
        if (payChannel == BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(lastError)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }

        //向后台发送订单请求，获取订单号
        LocalDataUtils localUserInfo = LocalDataUtils.getInstance(UserInfo.class);
        // The backend must issue an order id before BeeCloud is called; it becomes billNum and
        // ties the payment to that order.
        LoadingDialogHelper.getInstance().show(this);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/member/getOrderId.do")
                .setParam("city", localUserInfo.getInt(this, "city"))
                .setParam("userId", localUserInfo.getInt(this, "userId"))
                .setParam("username", localUserInfo.getString(this, "trueUsername"))
                .setParam("money", payMoney), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                // ret 1 means the order was created; any other value shows the server's message
                // and no payment starts.
                if (baseParser.getRet() == 1) {
                    //向BeeCloud发送支付请求
                    BCPay.PayParams params = new BCPay.PayParams();
                    params.channelType = payChannel;
                    params.billTitle = "" + payMoney + "";
                    // Fee in hundredths of the currency unit; rounding instead of casting keeps
                    // 69.93 × 100 = 6992.999… from becoming 6992.
                    params.billTotalFee = (int) Math.round(Double.parseDouble(payMoney) * 100);
                    params.billNum = JsonUtils.getString(baseParser.getData(), "orderId");

                    Map<String, String> map = new Hashtable<>();
                    map.put("use", "APP_PAY");
                    params.optional = map;
                    BCPay.getInstance(context).reqPaymentAsync(params, new BCCallback() {
                        @Override
                        public void done(BCResult bcResult) {
                            BCPayResult payResult = (BCPayResult) bcResult;
                            // Result strings are turned into handler codes so the follow-up runs
                            // on the handler's thread; any other result value is ignored.
                            switch (payResult.getResult()) {
                                case "SUCCESS":
                                    sendHandlerMessage(payHandler, 0);
                                    break;
                                case "CANCEL":
                                    sendHandlerMessage(payHandler, 1);
                                    break;
                                case "FAIL":
                                    sendHandlerMessage(payHandler, 2);
                                    break;
                            }
                        }
                    });

                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
                ToastUtils.showShort("");
            }
        });
    }


    /**
     * 提交到后台申请，支付成功后调用（余额支付会直接使用此方法进行提交数据）
     */
    private void submitFloorAdviser() {
        // Reached from three paths: balance payment, zero-price tiers, and the handler after a
        // successful online payment; it sends the tier's days and totalPrice, not payMoney.
        LocalDataUtils localUserInfo = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/floorAdviser/applyFloorAdviser.do")
                .setParam("city", localUserInfo.getInt(this, "city"))
                .setParam("userId", localUserInfo.getInt(this, "userId"))
                .setParam("floorId", floorId)
                .setParam("days", buyDays)
                .setParam("price", totalPrice), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                // On ret 1 the three broadcasts let listeners of these actions refresh before this
                // screen closes; on any other result the screen stays open.
                if (baseParser.getRet() == 1) {
                    ToastUtils.showShort(JsonUtils.getString(baseParser.getData(), "msg"));

                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_FB_REFRESH);
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_APPLY_LIST_REFRESH);
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_MYAPPLY_LIST_REFRESH);
                    finish();
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
                ToastUtils.showShort("");
            }
        });
    }

}
