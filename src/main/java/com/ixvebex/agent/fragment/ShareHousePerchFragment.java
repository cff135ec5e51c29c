/*
 * Lets the user pick how many days and which kind of placement to buy for the listing in saleId,
 * shows the price, pays for it and then submits the placement. onCreateView reads the arguments
 * and calls loadSaleAgency, which fills the option lists and prices and sets the first option of
 * each as the default. The two pickers then update seizeDay, seizeType and dayMoney and recompute
 * payMoney. On the pay button, a balance payment calls adjustTopBarPadding at once. WeChat or
 * Alipay go through startPay, which gets an order id, runs a BeeCloud payment and calls
 * adjustTopBarPadding only on a SUCCESS result.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.ixvebex.agent.activity.ShareHouseActivity;
import com.ixvebex.agent.activity.ShareHousePerchActionActivity;
import com.ixvebex.agent.bean.FjlSaleAgencyInfo;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.MainExecutor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * @Description 置顶占位
 */
public class ShareHousePerchFragment extends BaseFragment {

    //异常信息
    private String wxError = "";
    /**
     * Total shown to the user and sent as "money" for the order, computed as seizeDay * dayMoney.
     * startPay rewrites it in place, and an empty value stops payment.
     */
    private String payMoney = "";
    /**
     * Listing id from the arguments; 0 means no listing, so loadSaleAgency sends no request.
     */
    private int saleId;
    /**
     * Optional floor id; it is sent only when non-zero.
     */
    private int floorId;
    private LocalDataUtils localDataUtils;
    private TextView payMoneyText;
    private TextView balanceText;
    private ImageView wxChecked;
    private ImageView aliChecked;
    private ImageView balanceChecked;
    private Button payButton;
    private Button dayButton;
    private Button seizeTypeButton;
    /**
     * Payment channel chosen by the three payment rows; onViewClick uses it to choose between
     * direct submission and startPay.
     */
    private BCReqParams.BCChannelTypes channelType;
    /**
     * Filled by loadSaleAgency with addAll; picker dialogs list them in order, so a dialog
     * position indexes straight into these lists.
     */
    private List<Integer> seizeDays = new ArrayList<>();
    private List<FjlSaleAgencyInfo.SeizeTypeListBean> seizeTypes = new ArrayList<>();
    //占位天数
    private int seizeDay = 0;
    //占位类型
    private int seizeType = 0;
    /**
     * Price per day for the chosen type: topPrice for type 2, seizeSalePrice otherwise; it stays
     * 0.0 until a priced type is chosen.
     */
    private Double dayMoney = 0.0;
    /**
     * Parsed from server strings in loadSaleAgency; null until that request succeeds.
     */
    private Double topPrice;
    private Double seizeSalePrice;
    /**
     * Server count checked on pay: type 2 is refused while it is above zero.
     */
    private int topSeizeCount;
    /**
     * Read from the "FLAG" argument; after a successful submission, true just finishes the
     * activity and false opens ShareHouseActivity first.
     */
    private Boolean finishOnSuccess = false;

    /**
     * Binds the click handlers via ButterKnife, reads saleId, floorId and FLAG (all default when
     * there is no bundle), finds the views and then starts loading the options.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_house_perch, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            saleId = bundle.getInt("saleId", 0);
            floorId = bundle.getInt("floorId", 0);
            finishOnSuccess = bundle.getBoolean("FLAG", false);

        }
        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // The cast means this fragment must be hosted by ShareHousePerchActionActivity or a
        // ClassCastException is thrown; the returned text is checked later in startPay before a
        // WeChat payment.
        wxError = ((ShareHousePerchActionActivity) getActivity()).initWechatPayment();
        payMoneyText = (TextView) view.findViewById(R.id.txt_pay_money);
        balanceText = (TextView) view.findViewById(R.id.text_Fb);
        wxChecked = (ImageView) view.findViewById(R.id.img_wx_checked);
        aliChecked = (ImageView) view.findViewById(R.id.img_ali_checked);
        balanceChecked = (ImageView) view.findViewById(R.id.img_balance_checked);
        payButton = (Button) view.findViewById(R.id.btn_pay);
        dayButton = (Button) view.findViewById(R.id.btn_day);
        seizeTypeButton = (Button) view.findViewById(R.id.btn_seizetype);
        // Balance is the default channel until a payment row is tapped.
        channelType = BCReqParams.BCChannelTypes.BalancePay;
        // Runs last because its callback writes into the views found above.
        loadSaleAgency();
        return view;

    }


    /**
     * 提交房源占位
     */
    private void adjustTopBarPadding() {
        // Shows a loading dialog and posts city, userId, saleId and the current seizeDay,
        // seizeType and dayMoney to addFjlSaleAgency.do. It is called directly for balance payment
        // and from startPay after a SUCCESS result, so it sends whatever the selections are at
        // that moment.
        LoadingDialogHelper.getInstance().showLoading(getActivity());
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/fjl/sale/addFjlSaleAgency.do")
                .setParam("city", localDataUtils.getInt(getActivity(), "city"))
                .setParam("userId", localDataUtils.getInt(getActivity(), "userId"))
                .setParam("saleId", saleId)
                .setParam("seizeDay", seizeDay)
                .setParam("seizeType", seizeType)
                .setParam("dayMoney", dayMoney);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String s) {
                BaseParser baseParser = JsonUtils.getBaseParser(s);
                // ret == 1 means the request was handled; the placement itself counts as accepted
                // only when the bean's flag is 1, and any other flag leaves the screen as it is
                // with no message.
                if (baseParser.getRet() == 1) {
                    TakeLookInfo info = JsonUtils.getBean(baseParser.getData(), TakeLookInfo.class);
                    if (info.getFlag() == 1) {
                        // The refresh broadcast goes out on both branches, before the activity
                        // finishes.
                        BroadcastHelper.sendBroadcast(getActivity(), BroadcastHelper.ACTION_FB_REFRESH);
                        if (finishOnSuccess) {
                            ToastUtils.showShort("" + info.getMsg());
                            BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_SHARE_LOOK);
                            getActivity().finish();
                        } else {
                            ToastUtils.showShort("" + info.getMsg());
                            Intent intent = new Intent(getActivity(), ShareHouseActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                } else {
                    ToastUtils.showShort("" + baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Fetches the options and prices for saleId from fjlSaleAgency.do; with saleId 0 it only shows
     * a toast.
     */
    private void loadSaleAgency() {
        if (saleId != 0) {
            ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/fjl/sale/fjlSaleAgency.do")
                    .setParam("userId", localDataUtils.getInt(getActivity(), "userId"))
                    .setParam("city", localDataUtils.getInt(getActivity(), "city"))
                    .setParam("saleId", saleId);
            if (floorId != 0) {
                paramUtils.setParam("floorId", floorId);
            }
            ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String s) {
                    BaseParser baseParser = JsonUtils.getBaseParser(s);
                    if (baseParser.getRet() == 1) {
                        FjlSaleAgencyInfo info = JsonUtils.getBean(baseParser.getData(), FjlSaleAgencyInfo.class);
                        // The lists are appended to, not replaced; prices and topSeizeCount are
                        // kept for the pickers and the pay check.
                        seizeTypes.addAll(info.getSeizeTypeList());
                        seizeDays.addAll(info.getSeizeDayList());
                        topPrice = Double.parseDouble(info.getTopPrice());
                        seizeSalePrice = Double.parseDouble(info.getSeizeSalePrice());
                        topSeizeCount = info.getTopSeizeCount();
                        //更新UI
                        balanceText.setText("当前剩余房币金额" + info.getFcMoney() + "");
                        // The first entry of each list becomes the default selection; get(0)
                        // throws if the server sends an empty list.
                        dayButton.setText(info.getSeizeDayList().get(0) + "");
                        seizeTypeButton.setText(info.getSeizeTypeList().get(0).getKey());
                        seizeDay = info.getSeizeDayList().get(0);
                        seizeType = seizeTypes.get(0).getValue();
                        // Type value 2 is priced with topPrice and 1 with seizeSalePrice; any
                        // other value leaves dayMoney unchanged, so on first load it stays 0.0 and
                        // no total is computed.
                        if (seizeType == 2) {
                            dayMoney = topPrice;
                        } else if (seizeType == 1) {
                            dayMoney = seizeSalePrice;
                        }
                        // The total is computed only when days, type and price are all set, e.g. 7
                        // days at 5.0 gives v = 35.0.
                        if (seizeType != 0 && seizeDay != 0 && dayMoney != 0) {
                            double v = seizeDay * dayMoney;
                            payMoney = String.format("", v);
                            payMoneyText.setText("" + payMoney + "");
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                }

                @Override
                public void onFailure(Context context, Throwable throwable) {
                    ToastUtils.showShort("");
                }
            });
        } else {
            ToastUtils.showShort("");
        }
    }

    /**
     * Handles the six views wired in ShareHousePerchFragment_ViewBinding. The three payment rows
     * mark one checkmark and set channelType; the other buttons open pickers or start payment.
     */
    @OnClick({R.id.rlay_balance, R.id.rlay_wx, R.id.rlay_ali, R.id.btn_pay, R.id.btn_day, R.id.btn_seizetype})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rlay_balance://我的房币
                balanceChecked.setBackgroundResource(R.drawable.ic_check_checked);
                wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                channelType = BCReqParams.BCChannelTypes.BalancePay;
                break;
            case R.id.rlay_wx://微信支付
                wxChecked.setBackgroundResource(R.drawable.ic_check_checked);
                aliChecked.setBackgroundResource(R.drawable.ic_check_normal);
                balanceChecked.setBackgroundResource(R.drawable.ic_check_normal);
                channelType = BCReqParams.BCChannelTypes.WX_APP;
                break;
            case R.id.rlay_ali://支付宝支付
                wxChecked.setBackgroundResource(R.drawable.ic_check_normal);
                aliChecked.setBackgroundResource(R.drawable.ic_check_checked);
                balanceChecked.setBackgroundResource(R.drawable.ic_check_normal);
                channelType = BCReqParams.BCChannelTypes.ALI_APP;
                break;
            case R.id.btn_pay://支付
                // Both a day count and a type must be non-zero before any payment starts.
                if (seizeDay == 0 || seizeType == 0) {
                    ToastUtils.showShort("请选择占位天数和占位类型");
                } else {
                    // A type-2 placement is refused while the listing already has one.
                    if (seizeType == 2 && topSeizeCount > 0) {
                        ToastUtils.showShort("该房源已有置顶占位，无法再进行置顶占位！");
                    } else {
                        // Balance payment submits with no order or BeeCloud step; other channels
                        // submit only after startPay's payment returns SUCCESS.
                        if (channelType.equals(BCReqParams.BCChannelTypes.BalancePay)) {
                            adjustTopBarPadding();
                        } else {
                            startPay();
                        }
                    }
                }
                break;
            case R.id.btn_day:
                showDayPicker();
                break;
            case R.id.btn_seizetype:
                showSeizeTypePicker();
                break;
        }
    }

    /**
     * 展现占位类型选择
     */
    private void showSeizeTypePicker() {
        // Lists the type keys. On a pick it stores the type's value and prices it: type 2 uses
        // topPrice and every other value uses seizeSalePrice, unlike loadSaleAgency, which prices
        // only 1 and 2. The total is recomputed only if a day count is already set.
        LoadingDialogHelper.getInstance().showListDialog(getActivity(), getSeizeTypeNames(seizeTypes), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoadingDialogHelper.getInstance().dismiss();
                seizeType = seizeTypes.get(position).getValue();
                seizeTypeButton.setText("" + seizeTypes.get(position).getKey());
                if (seizeType == 2) {
                    dayMoney = topPrice;
                } else {
                    dayMoney = seizeSalePrice;
                }
                if (seizeDay != 0) {
                    double v = seizeDay * dayMoney;
                    payMoney = String.format("", v);
                    payMoneyText.setText("" + payMoney + "");
                }
            }
        });
    }

    /**
     * 展现占位天数选择
     */
    private void showDayPicker() {
        // Lists the day counts. On a pick it stores the day count and recomputes the total only
        // when dayMoney is non-zero, that is, when a priced type is already chosen.
        LoadingDialogHelper.getInstance().showListDialog(getActivity(), toDayStrings(seizeDays), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoadingDialogHelper.getInstance().dismiss();
                seizeDay = seizeDays.get(position);
                dayButton.setText(seizeDay + "");
                if (dayMoney != 0) {
                    double v = seizeDay * dayMoney;
                    payMoney = String.format("", v);
                    payMoneyText.setText("" + payMoney + "");
                }
            }
        });
    }

    /**
     * Keeps list order, so the dialog position maps back to the same index in seizeDays.
     */
    private String[] toDayStrings(List<Integer> seizeDays) {
        String[] result = new String[seizeDays.size()];
        for (int i = 0; i < seizeDays.size(); i++) {
            result[i] = seizeDays.get(i) + "";
        }
        return result;
    }


    /**
     * 占位类型转换
     */
    private String[] getSeizeTypeNames(List<FjlSaleAgencyInfo.SeizeTypeListBean> list) {
        // Uses each entry's key as its label, in list order, so a picked position maps back to
        // seizeTypes.
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i).getKey();
        }
        return result;
    }

    /**
     * 启动支付宝或微信支付
     */
    private void startPay() {

        // A string ending in a dot gets a trailing zero, e.g. "35." becomes "35.0", so BigDecimal
        // can parse it.
        if (payMoney.endsWith(".")) {//钱数字符串  最后一个字符为 .
            payMoney += "0";
        }
        if (payMoney.startsWith(".")) {
            payMoney = "" + payMoney;
        }
        // Cuts the amount to two decimals toward zero, e.g. "12.349" becomes "12.34"; BigDecimal
        // throws NumberFormatException if the string is not numeric.
        if (payMoney.contains(".")) {
            payMoney = "" + new BigDecimal(payMoney).setScale(2, RoundingMode.DOWN).doubleValue();
        }
        // An empty or zero amount stops here, before any request is made.
        if (TextUtils.isEmpty(payMoney) || Double.parseDouble(payMoney) == 0) {
            ToastUtils.showShort("");
            return;
        }

        // WeChat is refused when the text from initWechatPayment equals this fixed error text.
        if ((channelType == (BCReqParams.BCChannelTypes.WX_APP)) && ("Error: 安装的微信版本不支持支付.".equals(wxError))) {
            ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
            return;
        }
        // Asks getOrderId.do for an order id for this amount; the payment request needs that id.
        LoadingDialogHelper.getInstance().showLoading(getActivity());
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/member/getOrderId.do")
                .setParam("city", localDataUtils.getInt(getActivity(), "city"))
                .setParam("userId", localDataUtils.getInt(getActivity(), "userId"))
                .setParam("username", localDataUtils.getString(getActivity(), "trueUsername"))
                .setParam("money", payMoney);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(final Context context, String s) {
                BaseParser baseParser = JsonUtils.getBaseParser(s);
                if (baseParser.getRet() == 1) {
                    //获取支付所需的属性
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = channelType;
                    payParams.billTitle = "" + payMoney + "";
                    //金额单位为分
                    payParams.billTotalFee = (int) Math.round(Double.parseDouble(payMoney) * 100);
                    // The orderId from the response becomes the bill number.
                    payParams.billNum = JsonUtils.getString(baseParser.getData(), "orderId");
                    Map<String, String> map = new Hashtable<String, String>();
                    map.put("use", "APP_PAY");
                    payParams.optional = map;
                    //开始调起支付
                    BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallback() {
                        @Override
                        public void done(BCResult bcResult) {
                            // Each result is handled by posting a Runnable to MainExecutor instead
                            // of doing the work inside the callback; SUCCESS submits the
                            // placement, FAIL and CANCEL only show a message.
                            final BCPayResult bcPayResult = (BCPayResult) bcResult;
                            switch (bcPayResult.getResult()) {
                                case "SUCCESS":
                                    MainExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            adjustTopBarPadding();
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
                                case "CANCEL": //用户取消
                                    MainExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort("您已取消支付！");
                                        }
                                    });
                                    break;
                                // Any other result string is ignored and nothing is shown.
                                default:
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

    /**
     * 创建实例
     *
     * @return ShareHousePerchFragment对象
     */
    public static ShareHousePerchFragment newInstance(Bundle bundle) {
        // The bundle should hold "saleId", "floorId" and "FLAG", which onCreateView reads; without
        // "saleId" no options are loaded.
        ShareHousePerchFragment fragment = new ShareHousePerchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
