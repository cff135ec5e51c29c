/*
 * Lets the agent pay a deposit (agency bond) through the BeeCloud SDK, using either WX_APP or
 * ALI_APP as the channel. On creation it asks the host PayDepositActionActivity to set up the
 * WeChat payment, keeps the returned text in payError, and loads the bond amount from
 * getAgencyBond.do for display. Paying needs the rule check box to be ticked. The amount is then
 * fetched again and normalized, an order id is requested from getOrderId.do, and BCPay is called
 * with that order. On SUCCESS the fragment calls agencyBondSave.do, and a flag of 1 in the reply
 * opens CheckTrueActivity and finishes the host. The fields money and channelType are shared
 * across these asynchronous steps.
 */
package com.ixvebex.agent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.ixvebex.agent.activity.AgreementActivity;
import com.ixvebex.agent.activity.CheckTrueActivity;
import com.ixvebex.agent.activity.PayDepositActionActivity;
import com.ixvebex.agent.bean.checktruehousing.AgencyBond;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.MainExecutor;

import java.util.Hashtable;
import java.util.Map;

public class PayDesportFragment extends BaseFragment {

    private ImageView wxChecked;
    private ImageView aliChecked;
    private TextView bondText;
    private CheckBox ruleCheck;
    private Button payButton;

    private LocalDataUtils mLocalDataUtils;
    /**
     * Text returned by the host's WeChat setup, compared in startPayment against one fixed error
     * message.
     */
    private String payError = "";
    /**
     * Read inside the order callback, so the row selected at that moment decides the channel.
     */
    private BCReqParams.BCChannelTypes channelType;
    /**
     * Amount as text, overwritten by each successful bond fetch and normalized in startPayment.
     */
    private String money = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_desport, container, false);
        // This bind only wires the @OnClick handler, because the fields carry no @BindView; they
        // are found with findViewById below.
        ButterKnife.bind(this, view);

        // The cast means this fragment works only inside PayDepositActionActivity.
        payError = ((PayDepositActionActivity) getActivity()).initWechatPayment();
        wxChecked = (ImageView) view.findViewById(R.id.img_wx_checked);
        aliChecked = (ImageView) view.findViewById(R.id.img_ali_checked);
        bondText = (TextView) view.findViewById(R.id.txt_my_fb);
        ruleCheck = (CheckBox) view.findViewById(R.id.cb_rule);
        payButton = (Button) view.findViewById(R.id.btn_pay);
        // WX_APP is the channel until the ali row is tapped.
        channelType = BCReqParams.BCChannelTypes.WX_APP;
        mLocalDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        loadAgencyBond();
        return view;
    }

    /**
     * Reports the paid deposit for the stored city and userId. Only a ret of 1 with a TakeLookInfo
     * flag of 1 moves on: it shows the message, opens CheckTrueActivity and finishes the host. A
     * ret of 1 with any other flag does nothing visible.
     */
    private void requestBondSave() {
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ToastUtils.showShort("");
        ParamUtils params =
                ParamUtils.getInstance()
                        .setURL("fcb/seller/sale/agencyBondSave.do")
                        .setParam("city", dataUtils.getInt(getActivity(), "city"))
                        .setParam("userId",
                                dataUtils.getInt(getActivity(), "userId"));
        ApiRequests.postParam(
                getActivity(),
                params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String data) {
                        BaseParser baseParser = JsonUtils.getBaseParser(data);
                        if (baseParser.getRet() == 1) {
                            TakeLookInfo lookInfos = JsonUtils.getBean(baseParser.getData(), TakeLookInfo.class);
                            if (lookInfos.getFlag() == 1) {
                                ToastUtils.showShort("" + lookInfos.getMsg());
                                Intent intent = new Intent(getActivity(), CheckTrueActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShort("" + baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable e) {
                        ToastUtils.showShort("");
                    }
                }
        );
    }


    /**
     * Fetches the bond for display only. On success it also stores saleBuyRatio in UserInfo
     * storage; on any other ret the views and money stay as they were.
     */
    private void loadAgencyBond() {
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/getAgencyBond.do")
                .setParam("userId", mLocalDataUtils.getInt(getActivity(), "userId"))
                .setParam("city", mLocalDataUtils.getInt(getActivity(), "city"));
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                if (baseParser.getRet() == 1) {
                    AgencyBond bond = JsonUtils.getBean(baseParser.getData(), AgencyBond.class);
                    // Concatenation turns the server amount into the text that later goes to
                    // getOrderId.do.
                    money = "" + bond.getAgencyBondMoney();
                    mLocalDataUtils.putString(getActivity(), "saleBuyRatio", bond.getSaleBuyRatio());
                    bondText.setText("" + money + "");
                    payButton.setText("" + money);
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Row taps only swap the check icons and channelType; no request is made until the pay button
     * is pressed.
     */
    @OnClick({R.id.btn_pay, R.id.rlay_wx, R.id.rlay_ali, R.id.txt_rule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The agreement box must be ticked before any payment request is sent.
                if (!ruleCheck.isChecked()) {
                    ToastUtils.showShort("");
                } else {
                    fetchBondThenPay();
                }
                break;
            case R.id.rlay_wx:
                wxChecked.setBackgroundResource(R.drawable.ic_check_checked);
                aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                channelType = BCReqParams.BCChannelTypes.WX_APP;
                break;
            case R.id.rlay_ali:
                wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                aliChecked.setBackgroundResource(R.drawable.ic_check_checked);
                channelType = BCReqParams.BCChannelTypes.ALI_APP;
                break;
            case R.id.txt_rule:
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;
        }
    }

    /**
     * 重新请求保证金金额后发起支付
     */
    private void fetchBondThenPay() {
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/getAgencyBond.do")
                .setParam("userId", mLocalDataUtils.getInt(getActivity(), "userId"))
                .setParam("city", mLocalDataUtils.getInt(getActivity(), "city"));
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                if (baseParser.getRet() == 1) {
                    AgencyBond bond = JsonUtils.getBean(baseParser.getData(), AgencyBond.class);
                    // The fresh value replaces whatever loadAgencyBond left, so payment uses the
                    // server's amount at the moment of paying.
                    money = "" + bond.getAgencyBondMoney();
                    startPayment();
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    private void startPayment() {
        // A trailing dot gets a zero, so "12." becomes "12.0" before it is parsed.
        if (money.endsWith(".")) {
            money = money + "0";
        }
        if (money.startsWith(".")) {
            money = "" + money;
        }
        // Any value with a dot is cut down to two decimals by flooring hundredths. For example,
        // "19.999" becomes 1999.9, floors to 1999 and is divided back to 19.99. The result is
        // Double.toString, so "12.0" stays "12.0".
        if (money.contains(".")) {
            money = "" + Math.floor(Double.parseDouble(money) * 100.0) / 100.0;
        }
        // Stops before any dialog or request on an empty or zero amount. A WX_APP payment is also
        // refused when the host's setup returned the fixed unsupported-version error.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
            ToastUtils.showShort("");
            return;
        } else if (channelType == BCReqParams.BCChannelTypes.WX_APP &&
                "Error: 安装的微信版本不支持支付.".equals(payError)) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }
        LoadingDialogHelper.getInstance().show(getActivity());
        // The server's orderId from this reply becomes billNum, which ties the SDK payment to the
        // order.
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/member/getOrderId.do")
                .setParam("city", mLocalDataUtils.getInt(getActivity(), "city"))
                .setParam("userId", mLocalDataUtils.getInt(getActivity(), "userId"))
                .setParam("username", mLocalDataUtils.getString(getActivity(), "trueUsername"))
                .setParam("money", money);
        ApiRequests.postParam(
                getActivity(),
                params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(final Context context, String data) {
                        BaseParser baseParser = JsonUtils.getBaseParser(data);
                        if (baseParser.getRet() == 1) {
                            BCPay.PayParams payParams = new BCPay.PayParams();
                            payParams.channelType = channelType;
                            payParams.billTitle = "" + money + "";
                            // billTotalFee is in hundredths of the amount; "12.5" gives 1250, and
                            // the int cast drops any leftover fraction.
                            payParams.billTotalFee = (int) (Double.parseDouble(money) * 100.0);
                            payParams.billNum = JsonUtils.getString(
                                    baseParser.getData(), "orderId");
                            // A Hashtable rejects null keys and values, and both values here are
                            // constants.
                            Map<String, String> optional = new Hashtable<>();
                            optional.put("use", "APP_PAY");
                            payParams.optional = optional;

                            // The SDK reports back in done, and each branch hands its UI work to
                            // MainExecutor.execute. Results other than SUCCESS, FAIL and CANCEL
                            // are ignored.
                            BCPay.getInstance(context).reqPaymentAsync(payParams,
                                    new BCCallback() {
                                        @Override
                                        public void done(BCResult bcResult) {
                                            final BCPayResult result =
                                                    (BCPayResult) bcResult;
                                            switch (result.getResult()) {
                                                case "SUCCESS":
                                                    MainExecutor.getInstance().execute(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // If the fragment has lost its activity by the time
                                                                    // this runs, the save request is skipped, because it
                                                                    // builds intents and parameters from getActivity().
                                                                    if (getActivity() != null) {
                                                                        requestBondSave();
                                                                    }
                                                                }
                                                            });
                                                    break;
                                                case "FAIL":
                                                    MainExecutor.getInstance().execute(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ToastUtils.showShort("");
                                                                }
                                                            });
                                                    break;
                                                case "CANCEL":
                                                    MainExecutor.getInstance().execute(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ToastUtils.showShort("您已取消支付！");
                                                                }
                                                            });
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable e) {
                        ToastUtils.showShort("");
                    }
                });

    }

    /**
     * Carries no arguments; every value comes later from network replies and local storage.
     */
    public static PayDesportFragment newInstance() {
        PayDesportFragment fragment = new PayDesportFragment();
        return fragment;
    }

}
