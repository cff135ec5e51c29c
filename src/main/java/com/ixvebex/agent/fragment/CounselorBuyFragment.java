/*
 * Shows the price options for one floor, lets the user pick a day term and a payment channel, then
 * submits an adviser application, paying first through BCPay when needed. The arguments built by
 * CounselorApplyFragment's apply click fill the views in onCreateView, and showPriceInfo derives
 * price, days, totalPrice and payAmountText, which the payment and submit paths read later. The
 * pay button calls submitApply at once for balance payment or a non-positive price; other channels
 * go through adjustTopBarPadding, which fetches an order id, requests payment and calls
 * submitApply only on a SUCCESS result. A successful submit broadcasts refresh actions and
 * finishes the host activity.
 */
package com.ixvebex.agent.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.ixvebex.agent.activity.CounselorActionActivity;
import com.ixvebex.agent.bean.CounselorInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.MainExecutor;
import com.ixvebex.agent.util.StringFormatUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 购买页面
 */
public class CounselorBuyFragment extends BaseFragment {

    /**
     * Day counts of priceList as text in the same order, so a dialog index selects the matching
     * price entry; null when no price list was passed, which disables the day picker.
     */
    private String[] dayOptions;
    private List<CounselorInfo.PriceListBean> priceList;
    /**
     * Starts as BalancePay in onCreateView and changes only through the three channel rows.
     */
    private BCReqParams.BCChannelTypes payChannel;
    /**
     * The text the host activity's initWechatPayment returned, compared with a fixed message
     * before a WX_APP payment.
     */
    private String payErrorMsg = "";
    /**
     * The total as text, used as the order money and bill title; set by showPriceInfo and
     * normalised again in adjustTopBarPadding.
     */
    private String payAmountText = "";
    private int floorId = 0;
    /**
     * Per-unit price of the chosen entry; 0 until an entry is shown, which makes btn_pay skip
     * payment.
     */
    private double price = 0;
    /**
     * Discounted total rounded to two decimals; this, not price, is what submitApply sends.
     */
    private double totalPrice = 0;
    private int days = 0;

    @BindView(R.id.activity_counselor_floor_name_tv)
    TextView mTvFloorName;
    @BindView(R.id.activity_counselor_price_tv)
    TextView mTvPrice;
    @BindView(R.id.activity_counselor_buy_days_tv)
    TextView mTvBuyDays;
    @BindView(R.id.activity_counselor_day_term_title_tv)
    TextView mTvDayTermTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.text_Fb)
    TextView txtFb;
    @BindView(R.id.img_wx_checked)
    ImageView imgWxChecked;
    @BindView(R.id.img_ali_checked)
    ImageView imgAliChecked;
    @BindView(R.id.img_balance_checked)
    ImageView imgBalChecked;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.txt_term)
    TextView txtTerm;
    @BindView(R.id.txt_time)
    TextView txtTime;
    /**
     * Kept so btn_pay does nothing when the fragment was created without arguments.
     */
    private Bundle arguments = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_counselor, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to be CounselorActionActivity, otherwise it throws
        // ClassCastException.
        payErrorMsg = ((CounselorActionActivity) getActivity()).initWechatPayment();
        payChannel = BCReqParams.BCChannelTypes.BalancePay;

        arguments = getArguments();
        if (arguments != null) {
            floorId = arguments.getInt("floorId", 0);
            mTvFloorName.setText(arguments.getString("floor"));
            priceList = (List<CounselorInfo.PriceListBean>) arguments.getSerializable("priceInfo");
            // The first entry is shown by default; with no entries price stays 0 and btn_pay goes
            // straight to submitApply.
            if (priceList != null && priceList.size() > 0) {
                showPriceInfo(priceList.get(0));
                dayOptions = new String[priceList.size()];
                for (int i = 0; i < priceList.size(); i++)
                    dayOptions[i] = priceList.get(i).getDays() + "";
            }
            // Concatenating with "" turns a missing FcMoney into the text "null" instead of
            // passing null.
            txtFb.setText(arguments.getString("FcMoney") + "");
            txtName.setText(arguments.getString("floor"));
        }
        return view;
    }

    private void showPriceInfo(CounselorInfo.PriceListBean bean) {
        mTvPrice.setText(bean.getPrice() + "");
        mTvBuyDays.setText(bean.getDays() + "");
        mTvDayTermTitle.setText(bean.getTerm() + "");
        // getPrice returns text, so a non-numeric value throws NumberFormatException here.
        price = Double.parseDouble(bean.getPrice());
        days = bean.getDays();
        // For example a price of 12.5, 30 days and a discount of 0.8 give 300.0.
        totalPrice = price * days * bean.getDiscount();
        // Locale.ROOT keeps '.' as the separator so parseDouble can read the text back; "#.##"
        // rounds to two decimals and drops trailing zeros, so 33.333 becomes "33.33" and 300.0
        // becomes "300" and then 300.0.
        totalPrice = Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(totalPrice));
        payAmountText = String.valueOf(totalPrice);
        btnPay.setText(StringFormatUtils.formatDouble(totalPrice) + "");
    }

    @Override
    @OnClick({R.id.activity_counselor_buy_days_tv, R.id.btn_pay, R.id.rlay_wx, R.id.rlay_ali, R.id.rlay_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_counselor_buy_days_tv:
                // No price list was passed, so there is nothing to choose from.
                if (dayOptions == null || dayOptions.length == 0)
                    return;
                new AlertDialog.Builder(getActivity()).setItems(dayOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvBuyDays.setText(dayOptions[which]);
                        // which indexes both dayOptions and priceList because they were built in
                        // the same order.
                        CounselorInfo.PriceListBean bean = priceList.get(which);
                        showPriceInfo(bean);
                    }
                }).create().show();
                break;
            case R.id.btn_pay:
                if (arguments != null) {
                    // A positive price paid from the balance, or any non-positive price, skips
                    // BCPay and submits directly; other channels pay first.
                    if (price > 0) {
                        if (payChannel.equals(BCReqParams.BCChannelTypes.BalancePay))
                            submitApply();
                        else
                            adjustTopBarPadding();
                    } else
                        submitApply();
                    break;
                }
                break;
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
        }
    }

    private void adjustTopBarPadding() {
        // Appends a digit so "12." parses as 12.0.
        if (payAmountText.endsWith(".")) {
            payAmountText = payAmountText + "0";
        }
        if (payAmountText.startsWith(".")) {
            payAmountText = "" + payAmountText;
        }
        if (payAmountText.contains(".")) {
            // Rounds again to two decimals, e.g. "300.0" stays "300.0" and "33.333" would become
            // "33.33".
            payAmountText = "" + Math.round(Double.parseDouble(payAmountText) * 100) / 100.0;
        }

        // An empty or zero amount stops before any order is created.
        if (TextUtils.isEmpty(payAmountText) || Double.parseDouble(payAmountText) == 0) {
            ToastUtils.showShort("");
            return;
        }

        // WX_APP is refused when setup reported this exact message, and no order is requested.
        if (payChannel == BCReqParams.BCChannelTypes.WX_APP && "Error: 安装的微信版本不支持支付.".equals(payErrorMsg)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }

        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        LoadingDialogHelper.getInstance().show(getActivity());
        // Fetches an order id for this amount using the stored city, userId and trueUsername.
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/member/getOrderId.do")
                .setParam("city", localDataUtils.getInt(getActivity(), "city"))
                .setParam("userId", localDataUtils.getInt(getActivity(), "userId"))
                .setParam("username", localDataUtils.getString(getActivity(), "trueUsername"))
                .setParam("money", payAmountText);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String value) {
                BaseParser parser = JsonUtils.getBaseParser(value);
                if (parser.getRet() == 1) {
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = payChannel;
                    payParams.billTitle = payAmountText + "";
                    // Converts to the smallest currency unit, e.g. 300.0 gives 30000; Math.round
                    // absorbs binary error such as 0.29 * 100 = 28.999999999999996, which becomes
                    // 29.
                    payParams.billTotalFee = (int) Math.round(Double.parseDouble(payAmountText) * 100);
                    // The server's orderId becomes the bill number passed to BCPay.
                    payParams.billNum = JsonUtils.getString(parser.getData(), "orderId");
                    Map<String, String> optional = new Hashtable<>();
                    optional.put("use", "APP_PAY");
                    payParams.optional = optional;
                    BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback() {
                        @Override
                        public void done(BCResult bcResult) {
                            BCPayResult asyncResult = (BCPayResult) bcResult;
                            String result = asyncResult.getResult();
                            // Result strings other than these three match no case and are ignored.
                            switch (result) {
                                case "SUCCESS":
                                    // The application is submitted only after BCPay reports
                                    // SUCCESS, with the work handed to MainExecutor.
                                    MainExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitApply();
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
                            }
                        }
                    });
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
     * Sends floorId, the chosen days and the discounted totalPrice; it runs directly or after a
     * successful payment.
     */
    private void submitApply() {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/floorAdviser/applyFloorAdviser.do")
                .setParam("city", localDataUtils.getInt(getActivity(), "city"))
                .setParam("userId", localDataUtils.getInt(getActivity(), "userId"))
                .setParam("floorId", floorId)
                .setParam("days", days)
                .setParam("price", totalPrice);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String value) {
                BaseParser parser = JsonUtils.getBaseParser(value);
                if (parser.getRet() == 1) {
                    ToastUtils.showShort(JsonUtils.getString(parser.getData(), "msg"));
                    // The apply-list action makes CounselorApplyFragment call reload(true), which
                    // refreshes without a loading dialog.
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_FB_REFRESH);
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_APPLY_LIST_REFRESH);
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_MYAPPLY_LIST_REFRESH);
                    // Finishing the host returns the user to the screen that opened it.
                    getActivity().finish();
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
     * Expects the Bundle built in CounselorApplyFragment's apply click, with the keys floorId,
     * floor, priceInfo and FcMoney.
     */
    public static CounselorBuyFragment newInstance(Bundle args) {
        CounselorBuyFragment fragment = new CounselorBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
