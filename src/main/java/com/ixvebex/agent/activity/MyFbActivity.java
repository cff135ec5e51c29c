/*
 * Recharge screen for the coin balance: it shows the balance passed in by the caller, lets the
 * user type an amount and pick WeChat or Alipay, then pays in two steps. A pay click normalizes
 * the amount, asks the server for an order id, and only when that succeeds hands a BCPay request
 * carrying the id to BeeCloud. The asynchronous payment result becomes a message code that is
 * posted to MyFbHandler, which acts on it through a weak reference to the activity. The static
 * flag, set from the launching intent, decides in the handler whether success closes the screen at
 * once or first goes through the invoice check.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Map;

/**
 * 我的房币类
 *
 */
public class MyFbActivity extends FCBBaseActivity {
    /**
     * Shows the "myFb" string extra exactly as passed; it is set once in onCreate and is not
     * reloaded on this screen.
     */
    private TextView tv_my_fb;//我的房币
    private EditText edt_num;//充值房币个数
    private ImageView img_wx_checked;
    private ImageView img_ali_checked;
    /**
     * Starts as WX_APP in onCreate and is switched only by the two payment rows; the order
     * callback reads it when the server answers, not when pay is clicked.
     */
    private BCReqParams.BCChannelTypes channelType;//当前渠道
    private Button btn_pay;//支付按钮
    //支付错误提示
    private String payError = "";
    //充值金额
    private String amount = "";

    /**
     * One handler per activity, created during field initialization on the thread that builds the
     * activity, so payment outcomes posted from the BeeCloud callback run in handleMessage on that
     * thread's looper.
     */
    private MyFbHandler handler = new MyFbHandler(this);
    /**
     * Static so the static handler class can read it without an activity reference; each onCreate
     * overwrites it from the "Flag" extra, which defaults to 0.
     */
    private static  int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fb);
        setTitleText("");
        // The history button opens TradeInfoActivity with type 0.
        setRightButton(R.drawable.ic_go_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                navigateTo(MyFbActivity.this, TradeInfoActivity.class, bundle);
            }
        });

        //初始化支付，失败时返回错误信息
        payError = initWechatPayment();
        //我的房币
        tv_my_fb = (TextView) findViewById(R.id.txt_my_fb);
        //充值房币
        edt_num = (EditText) findViewById(R.id.edt_num);
        //微信前的对号
        img_wx_checked = (ImageView) findViewById(R.id.img_wx_checked);
        //支付宝前的对号
        img_ali_checked = (ImageView) findViewById(R.id.img_ali_checked);
        //支付按钮
        btn_pay = (Button) findViewById(R.id.btn_pay);
        // The button label follows the input through the TextWatcher attached further down.
        btn_pay.setText("");

        // The current balance as a string; it is parsed as a number below whenever a price is also
        // passed.
        String mFb = getIntent().getStringExtra("myFb");

        String price = getIntent().getStringExtra("price");
        // Only the value 1 changes behaviour, in the handler's success branch.
        flag = getIntent().getIntExtra("Flag", 0);
        tv_my_fb.setText(mFb);

        // WeChat is the default channel, which should match the check icons the layout shows
        // first.
        channelType = BCReqParams.BCChannelTypes.WX_APP;

        // Prefills the shortfall, price minus balance: price "150" and myFb "30" give 120.0,
        // written as "120.0" by double-to-string concatenation. Both extras must then parse as
        // numbers, or parseDouble throws. This runs before the TextWatcher is attached, so the
        // prefill does not pass through afterTextChanged.
        if (!TextUtils.isEmpty(price)) {
            edt_num.setText("" + (Double.parseDouble(price) - Double.parseDouble(mFb)));
        }

        //充值房币输入框监听事件
        edt_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the input text into the pay button label on every edit; an empty input
                // puts back the fixed text instead.
                String inputStr = editable.toString();
                if (TextUtils.isEmpty(inputStr)) {
                    btn_pay.setText("");
                } else {
                    btn_pay.setText("" + inputStr);
                }
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // The two rows keep exactly one check icon set and keep channelType in step with it.
        switch (v.getId()) {
            case R.id.rlay_wx:
                img_wx_checked.setBackgroundResource(R.drawable.ic_pay_type_checked);
                img_ali_checked.setBackgroundResource(R.drawable.ic_pay_type_unchecked);
                channelType = BCReqParams.BCChannelTypes.WX_APP;
                break;
            case R.id.rlay_ali:
                img_wx_checked.setBackgroundResource(R.drawable.ic_pay_type_unchecked);
                img_ali_checked.setBackgroundResource(R.drawable.ic_pay_type_checked);
                channelType = BCReqParams.BCChannelTypes.ALI_APP;
                break;
            case R.id.btn_pay:
                // Normalizes the typed amount. "12." becomes "12.0". Any value with a dot is cut,
                // not rounded, to two decimals and printed back through double: "3.456" gives 3.45
                // and "3.45", "5.10" gives "5.1", ".5" gives "0.5". Input without a dot is kept as
                // typed.
                amount = edt_num.getText().toString();

                if (amount.endsWith(".")) {
                    amount += "0";
                }
                if (amount.startsWith(".")) {
                    amount = "" + amount;
                }
                if (amount.contains(".")) {
                    amount = "" + new BigDecimal(amount).setScale(2, RoundingMode.DOWN).doubleValue();
                }

                // Writing the normalized text back also fires the TextWatcher, so the button label
                // shows the value that will be charged.
                edt_num.setText(amount);
                // Empty input, or any value that parses to zero such as "0.00" (normalized to
                // "0.0"), stops here before any request is sent.
                if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) == 0) {
                    ToastUtils.showShort("");
                    break;
                }
                // Only a WeChat payment is blocked, and only when payError equals this exact
                // message; Alipay goes ahead regardless.
                if (channelType == BCReqParams.BCChannelTypes.WX_APP &&
                        "Error: 安装的微信版本不支持支付.".equals(payError)) {
                    ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
                    break;
                }
                // City, user id and username come from the locally stored UserInfo and go with the
                // money in the order request.
                LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
                //开始请求
                LoadingDialogHelper.getInstance().show(this);

                // Step one: the server creates an order for this amount, and its orderId becomes
                // the BeeCloud bill number in step two.
                ApiRequests.postParam(
                        this,
                        ParamUtils.getInstance()
                                .setURL("fcb/member/getOrderId.do")
                                .setParam("city", localDataUtils.getInt(this, "city"))
                                .setParam("userId", localDataUtils.getInt(this, "userId"))
                                .setParam("username", localDataUtils.getString(this, "trueUsername"))
                                .setParam("money", amount),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Context context, String s) {
                                BaseParser parser = JsonUtils.getBaseParser(s);
                                // ret 1 means an order was created. The fee is sent in cents and
                                // rounded rather than cast, because doubles are inexact: "12.34"
                                // gives 1234, and 0.29 × 100 is 28.999999999999996 in double,
                                // which Math.round turns into 29 where a plain cast would give 28.
                                if (parser.getRet() == 1) {
                                    //BC支付请求实例
                                    BCPay.PayParams payParams = new BCPay.PayParams();
                                    //设置请求时支付渠道
                                    payParams.channelType = channelType;
                                    //设置支付请求标题
                                    payParams.billTitle = "" + amount + "";
                                    //设置订单总金额(由于参数需要的是分为单位，因此x100,并强制转化为整型)
                                    payParams.billTotalFee = (int) Math.round(Double.parseDouble(amount) * 100);
                                    //订单号
                                    payParams.billNum = JsonUtils.getString(parser.getData(), "orderId");

                                    // Extra bill parameters passed through to BeeCloud; only "use"
                                    // = "APP_PAY" is set.
                                    Map<String, String> hashMap = new Hashtable<String, String>();
                                    hashMap.put("use", "APP_PAY");
                                    payParams.optional = hashMap;

                                    //执行异步请求，调起支付
                                    BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback() {

                                        @Override
                                        public void done(final BCResult bcResult) {

                                            // The cast assumes reqPaymentAsync always reports a
                                            // BCPayResult.
                                            final BCPayResult bcPayResult = (BCPayResult) bcResult;

                                            String result = bcPayResult.getResult();
                                            // Maps the result to handler codes: SUCCESS is 0,
                                            // CANCEL is 1, FAIL is 2; any other result string
                                            // posts nothing.
                                            switch (result) {
                                                case "SUCCESS":
                                                    sendHandlerMessage(handler, 0);
                                                    break;
                                                case "FAIL":
                                                    sendHandlerMessage(handler, 2);
                                                    break;
                                                case "CANCEL":
                                                    sendHandlerMessage(handler, 1);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    // A non-1 ret shows the server's message, and no payment is
                                    // started.
                                    ToastUtils.showShort(parser.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Context context, Throwable throwable) {
                                ToastUtils.showShort("");
                            }
                        });
                break;
        }
    }

    /**
     * Static and holding only a WeakReference, so queued payment messages do not keep a closed
     * activity reachable; once the activity has been collected, get returns null.
     */
    private static class MyFbHandler extends Handler {
        WeakReference<MyFbActivity> activityRef;

        private MyFbHandler(MyFbActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the success branch needs the activity, so only that branch bails out when it is
            // gone; the cancel and fail toasts still show.
            final MyFbActivity activity = activityRef.get();
            switch (msg.what) {
                case 0://支付成功的处理
                    if (activity == null) {
                        break;
                    }
                    LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
                    // When the launching intent set Flag to 1, success sends the TC refresh
                    // broadcast and closes without asking about an invoice.
                    if (flag == 1) {
                        BroadcastHelper.sendBroadcast(activity, BroadcastHelper.ACTION_TC_REFRESH);
                        activity.finish();
                    } else {
                        // A stored agencyReceipt of 1 offers an invoice. Every choice sends
                        // ACTION_FB_REFRESH first; yes opens TradeInfoActivity with type 3 and
                        // leaves this screen open, while no and cancel finish it.
                        if (localDataUtils.getInt(activity, "agencyReceipt") == 1) {
                            MaterialDialogHelper.create(activity)
                                    .setTitle("是否开具发票")
                                    .setMessage("当前支付成功")
                                    .setPositiveButton(new MaterialDialogHelper.ButtonCallback() {
                                        @Override
                                        public void onClick(DialogInterface dialog) {
                                            BroadcastHelper.sendBroadcast(activity, BroadcastHelper.ACTION_FB_REFRESH);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 3);
                                            activity.navigateTo(activity, TradeInfoActivity.class, bundle);
                                        }
                                    })
                                    .setNegativeButton(new MaterialDialogHelper.ButtonCallback() {
                                        @Override
                                        public void onClick(DialogInterface dialog) {
                                            BroadcastHelper.sendBroadcast(activity, BroadcastHelper.ACTION_FB_REFRESH);
                                            activity.finish();
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            BroadcastHelper.sendBroadcast(activity, BroadcastHelper.ACTION_FB_REFRESH);
                                            activity.finish();
                                        }
                                    })
                                    .build()
                                    .show();
                        } else {
                            // Without the invoice option, success refreshes the balance listeners
                            // and closes.
                            BroadcastHelper.sendBroadcast(activity, BroadcastHelper.ACTION_FB_REFRESH);
                            activity.finish();
                        }
                    }
                    break;
                case 1:
                    // A cancelled payment only shows a toast; the screen stays open so the user
                    // can try again.
                    ToastUtils.showShort("您已取消支付！");
                    break;
                case 2:
                    ToastUtils.showShort("");
                    break;
            }
        }
    }
}
