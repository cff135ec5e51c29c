/*
 * Shows the user's current service package, fetched from the server, and lets them renew it or
 * switch to an upgrade, pick a duration price and coupons, and then pay. onCreate reads userId and
 * city, builds the price grid and starts loadPackageInfo, whose success path calls showPackageInfo
 * to build the package rows, tabs and coupon rows. Every tab, row, grid or coupon click writes the
 * shared fields price, basePrice and selectedTime and then calls updateTotalPrice to redraw the
 * total. submitOrder sends these fields to one of two endpoints, chosen by payMode, along with the
 * selected coupon ids.
 */
package com.ixvebex.agent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.RenewPackageAdapter;
import com.ixvebex.agent.bean.ServiceMonthList;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.view.GridSpaceDecoration;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The screen's state lives in its fields, not in the views. Click handlers and network callbacks
 * all run on the UI thread and change the same price fields in turn.
 */
public class MyServiceActivity extends FCBBaseActivity {

    /**
     * Both values are read once in onCreate from the UserInfo local store and sent with every
     * request this screen makes.
     */
    private int userId, city;
    private LocalDataUtils localData;
    // 文本/单选/多选
    @BindView(R.id.txt_service_name)
    TextView mTv_ServiceName;
    @BindView(R.id.txt_service_content)
    TextView mTv_ServiceContent;
    @BindView(R.id.txt_deadline)
    TextView mTv_Deadline;
    @BindView(R.id.txt_total)
    TextView mTv_Total;
    @BindView(R.id.txt_tips)
    TextView mTv_Tips;
    @BindView(R.id.txt_contiue)
    TextView mTv_Continue;
    @BindView(R.id.txt_update)
    TextView mTv_Update;
    @BindView(R.id.cb_rule)
    CheckBox mCb_Rule;
    @BindView(R.id.btn_pay)
    Button mBtn_Pay;

    // 布局
    @BindView(R.id.llay_services)
    LinearLayout mLL_Services;
    @BindView(R.id.llay_show_discount)
    LinearLayout mLL_ShowDiscount;
    @BindView(R.id.llay_discount)
    LinearLayout mLL_Discount;
    @BindView(R.id.llay_contiue)
    LinearLayout mLL_Continue;
    @BindView(R.id.llay_update)
    LinearLayout mLL_Update;

    // RecyclerView
    @BindView(R.id.my_service_renew_package_rl)
    RecyclerView mRV_RenewPackageList;

    /**
     * The bean from the package-info response; the other views read their values from it. The same
     * ServiceMonthList type also carries upgrade packages, duration price options and coupons.
     */
    private ServiceMonthList packageInfo;
    /**
     * The list the grid is showing right now. It is the package's renew list on the renew tab, or
     * an upgrade's price list when the package is dead; it is null when an upgrade is charged a
     * flat payMoney.
     */
    private List<ServiceMonthList> renewPackages;
    private List<ServiceMonthList> couponList;
    private RenewPackageAdapter packageAdapter;
    /**
     * price holds the total after coupons, as a numeric string, and is what gets shown and sent
     * onward; basePrice keeps the price before coupons so discounts can be recalculated from it.
     */
    private String price = "", basePrice = "", packageName = "", selectedPackageName = "";
    private int selectedTime, payMode = 0; // 0-续费， 1-升级
    /**
     * Keyed by each coupon's position in couponList, so iteration follows list order. It stays
     * null when the package has no coupons.
     */
    private TreeMap<Integer, ServiceMonthList> selectedCoupons = null;

    /**
     * When the refresh action arrives, the order is submitted again with the current selection, so
     * the checkbox and price checks in submitOrder still apply.
     */
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastHelper.ACTION_TC_REFRESH.equals(intent.getAction()))
                submitOrder();
        }
    };


    /**
     * Tab switches rebuild renewPackages and go through refreshRenewList, which resets the price
     * to the first option in the new list.
     */
    @OnClick({R.id.txt_contiue, R.id.txt_update, R.id.btn_pay, R.id.txt_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                submitOrder();
                break;
            case R.id.txt_rule:
                openActivity(MyServiceActivity.this, ContractActivity.class, null);
                break;
            case R.id.txt_contiue:
                // Renew tab: restores the package's own renew list. This needs packageInfo, so it
                // only works after loadPackageInfo has succeeded.
                payMode = 0;
                mTv_Continue.setTextColor(getResources().getColor(R.color.black87));
                mTv_Continue.setBackgroundResource(R.drawable.layer_bottom_green);
                mTv_Update.setTextColor(getResources().getColor(R.color.black54));
                mTv_Update.setBackgroundResource(R.drawable.layer_bottom_transparent);
                mLL_Continue.setVisibility(View.VISIBLE);
                mLL_Update.setVisibility(View.GONE);
                renewPackages = packageInfo.getRenewPackageList();
                refreshRenewList();
                break;
            case R.id.txt_update:
                payMode = 1;
                mTv_Update.setTextColor(getResources().getColor(R.color.black87));
                mTv_Update.setBackgroundResource(R.drawable.layer_bottom_green);
                mTv_Continue.setTextColor(getResources().getColor(R.color.black54));
                mTv_Continue.setBackgroundResource(R.drawable.layer_bottom_transparent);
                mLL_Continue.setVisibility(View.GONE);
                mLL_Update.setVisibility(View.VISIBLE);
                // An expired package chooses from the selected upgrade's price list. Otherwise the
                // selected upgrade's flat payMoney is charged with time 0.
                ServiceMonthList selected = packageInfo.getUpgradePackageList().get(0);
                for (ServiceMonthList upgrade : packageInfo.getUpgradePackageList()) {
                    if (upgrade.getPackageName().equals(selectedPackageName)) {
                        selected = upgrade;
                    }
                }
                if (packageInfo.getIsDead() == 1) {
                    renewPackages = selected.getPriceList();
                } else {
                    renewPackages = null;
                    price = selected.getPayMoney();
                    basePrice = price;
                    selectedTime = 0;
                    updateTotalPrice();
                }
                refreshRenewList();
                break;
        }
    }

    /**
     * setupRenewList must run before loadPackageInfo, because showPackageInfo calls
     * refreshRenewList, and that needs the adapter to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        bindViews();
        // This registration is paired with the unregister call in onDestroy.
        BroadcastHelper.registerReceiver(this, serviceReceiver, BroadcastHelper.ACTION_TC_REFRESH);
        setTitleText("我的套餐");
        // The header button opens the trade history screen with type 1.
        setRightButton(R.drawable.ic_go_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(MyServiceActivity.this, TradeInfoActivity.class, bundle);
            }
        });
        mLL_Update.setVisibility(View.GONE);

        localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(this, "userId");
        city = localData.getInt(this, "city");
        setupRenewList();
        loadPackageInfo();
    }

    // 获取套餐详情
    private void loadPackageInfo() {
        // On success the bean is stored and the views are filled in. A ret other than 1 only shows
        // the server message and keeps the screen open, but a network failure closes the activity.
        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/member/myPackageInfo.do")
                .setParam("userId", userId)
                .setParam("city", city), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    packageInfo = JsonUtils.getBean(baseParser.getData(), ServiceMonthList.class);
                    showPackageInfo(); // 显示信息
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("服务器连接失败，请重试！");
                finish();
            }
        });
    }

    /**
     * Fills the header, the tabs, the upgrade rows and the coupon rows from packageInfo. It runs
     * once per successful load, and the removeAllViews calls below clear rows from any earlier
     * run.
     */
    private void showPackageInfo() {
        // A dead package, with isDead equal to 1, shows the renew layout and hides the tips text.
        if (packageInfo.getIsDead() == 1) {
            mLL_Continue.setVisibility(View.VISIBLE);
            mTv_Tips.setVisibility(View.GONE);
        }
        packageName = packageInfo.getPackageName();
        // An empty name or "-" is shown as a placeholder name. packageName keeps that shown value,
        // and the renew request sends it.
        if (TextUtils.isEmpty(packageName) || "-".equals(packageName))
            packageName = "暂无套餐";
        mTv_ServiceName.setText(packageName);   // 套餐名
        mTv_ServiceContent.setText("每日" + localData.getString(this, "houseCommendName")
                + "：" + packageInfo.getUpdateBasic() + "次\n最大数量：" + packageInfo.getHouseBasic() + "套");
        // The remaining day count is wrapped in a font tag so Html.fromHtml colors it.
        mTv_Deadline.setText(Html.fromHtml("该套餐将于" + packageInfo.getDeadLine()
                + "到期，剩余<font color = '#5BA71B' >" + packageInfo.getLiftDay()
                + "</font>天"));

        renewPackages = packageInfo.getRenewPackageList();
        // With no renew options, the screen goes straight to purchase mode. payMode becomes 1, the
        // update tab is relabeled as buying a package, and the renew tab and its layout are
        // hidden.
        if (renewPackages == null || renewPackages.size() <= 0) {
            payMode = 1;
            mTv_Update.setBackgroundResource(R.drawable.layer_bottom_transparent);
            mTv_Update.setText("购买套餐");
            mTv_Continue.setVisibility(View.GONE);
            mLL_Continue.setVisibility(View.GONE);
            mLL_Update.setVisibility(View.VISIBLE);
        } else {
            // 显示续费包
            refreshRenewList();
        }

        // 升级套餐
        if (packageInfo.getUpgradePackageList() == null || packageInfo.getUpgradePackageList().size() == 0) {
            // With no upgrades, the renew tab can't be clicked and the upgrade tab is hidden. If
            // there are also no renew options, the whole service section is hidden.
            mTv_Continue.setBackgroundResource(R.drawable.layer_bottom_transparent);
            mTv_Continue.setClickable(false);
            mTv_Update.setVisibility(View.GONE);
            mLL_Update.setVisibility(View.GONE);
            if (renewPackages == null || renewPackages.size() == 0) {
                findViewById(R.id.llay_service_view).setVisibility(View.GONE);
            }
        } else {
            mLL_Services.removeAllViews();
            for (int x = 0; x < packageInfo.getUpgradePackageList().size(); x++) {
                // Each upgrade gets one inflated row showing its name, its flat payMoney, and its
                // daily count and house limit.
                View view = View.inflate(this, R.layout.view_service_item, null);
                TextView pageName = (TextView) view.findViewById(R.id.txt_pagename);
                TextView pagePrice = (TextView) view.findViewById(R.id.txt_price);
                TextView pageDetail = (TextView) view.findViewById(R.id.txt_info);
                final ImageView imageView = (ImageView) view.findViewById(R.id.img_selected);

                final ServiceMonthList upgradePackage = packageInfo.getUpgradePackageList().get(x);
                pageName.setText(upgradePackage.getPackageName());
                pagePrice.setText(" - " + upgradePackage.getPayMoney() + "房币");

                pageDetail.setText("每日" + localData.getString(this, "houseCommendName")
                        + upgradePackage.getUpdateBasic() + "次 / 最大房源" + upgradePackage.getHouseBasic() + "套");
                // The first row starts checked, and its first price option seeds price, basePrice
                // and selectedTime. This assumes its price list has at least one entry.
                if (x == 0) {
                    selectedPackageName = upgradePackage.getPackageName();
                    imageView.setBackgroundResource(R.drawable.ic_pay_type_checked);
                    price = upgradePackage.getPriceList().get(0).getPrice();
                    basePrice = price;
                    selectedTime = upgradePackage.getPriceList().get(0).getTime();
                } else {
                    imageView.setBackgroundResource(R.drawable.ic_pay_type_unchecked);
                }
                // Clicking a row repeats the tab logic for that one upgrade: it checks this row,
                // records its name, and rebuilds the price source.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every sibling row is cast to LinearLayout to reset its indicator, so the
                        // view_service_item root must be a LinearLayout.
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View itemImage = ((LinearLayout) parent.getChildAt(i)).findViewById(R.id.img_selected);
                            itemImage.setBackgroundResource(R.drawable.ic_pay_type_unchecked);
                        }
                        imageView.setBackgroundResource(R.drawable.ic_pay_type_checked);
                        selectedPackageName = upgradePackage.getPackageName();
                        // A dead package picks from this upgrade's price list through
                        // refreshRenewList. Otherwise the flat payMoney becomes the price with
                        // time 0, and the list is emptied.
                        if (packageInfo.getIsDead() == 1) {
                            renewPackages = upgradePackage.getPriceList();
                        } else {
                            renewPackages = null;
                            price = upgradePackage.getPayMoney();
                            basePrice = price;
                            selectedTime = 0;
                            updateTotalPrice();
                        }
                        refreshRenewList();
                    }
                });

                mLL_Services.addView(view);
            }
        }

        // 优惠券
        couponList = packageInfo.getCouponList();
        if (couponList != null && couponList.size() != 0) {
            mLL_ShowDiscount.setVisibility(View.VISIBLE);
            mLL_Discount.removeAllViews();
            // The map is created only when coupon rows exist, so updateTotalPrice and submitOrder
            // treat null as no coupons.
            selectedCoupons = new TreeMap<>();

            for (int x = 0; x < couponList.size(); x++) {
                // index is captured for the click listener and serves as the map key, linking a
                // row to its coupon.
                final int index = x;
                View view = View.inflate(this, R.layout.item_discount, null);
                final ImageView imageView = (ImageView) view.findViewById(R.id.img_discout_selected);
                TextView discout = (TextView) view.findViewById(R.id.txt_discount_detail);
                TextView discoutDetail = (TextView) view.findViewById(R.id.txt_discount_value);
                discout.setText(couponList.get(x).getCouponName());
                discoutDetail.setText(couponList.get(x).getCouponValueStr());
                imageView.setBackgroundResource(R.drawable.ic_pay_type_unchecked);
                mLL_Discount.addView(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting to basePrice first means each recalculation starts from the
                        // price before coupons. Without it, discounts would pile onto an already
                        // discounted total.
                        price = basePrice;   // 初始化是根据原价来的
                        // When nothing is selected yet, the coupon is added without a conflict
                        // check, because there is nothing to conflict with.
                        if (selectedCoupons == null || selectedCoupons.size() <= 0) {
                            selectedCoupons.put(index, couponList.get(index));
                            imageView.setBackgroundResource(R.drawable.ic_pay_type_checked);
                        } else {
                            // 已选中当前的优惠券则取消，未选中则选中
                            if (selectedCoupons.get(index) == null) {
                                boolean conflict = false;
                                // Only two coupons that both have mode 1 conflict; a mode 2 coupon
                                // can always be added next to either kind. For example, with a
                                // mode 1 coupon already selected, a second mode 1 click shows the
                                // toast and changes nothing.
                                for (Map.Entry<Integer, ServiceMonthList> entry : selectedCoupons.entrySet()) {
                                    ServiceMonthList coupon = entry.getValue();
                                    // 判断当前的优惠券跟准备选中的优惠券的Mode是否为1
                                    if (couponList.get(index).getCouponMode() == 1 && coupon.getCouponMode() == 1) {
                                        ToastUtils.showShort("折扣类优惠券最多只能使用一张！");
                                        conflict = true;
                                        break;
                                    }
                                }
                                if (!conflict) {
                                    // 否则就加入选中优惠券
                                    selectedCoupons.put(index, couponList.get(index));
                                    imageView.setBackgroundResource(R.drawable.ic_pay_type_checked);
                                }
                            } else {
                                // 已选中，则取消
                                selectedCoupons.remove(index);
                                imageView.setBackgroundResource(R.drawable.ic_pay_type_unchecked);
                            }
                        }
                        // An empty price means no package price was ever set. updateTotalPrice
                        // would fail to parse it, so only the button label is reset.
                        if (!TextUtils.isEmpty(price))
                            updateTotalPrice();
                        else
                            mBtn_Pay.setText("确认支付");
                    }
                });
            }
        } else {
            mLL_ShowDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the three-column duration grid once. The adapter starts with the null renewPackages,
     * and refreshRenewList supplies the list later.
     */
    private void setupRenewList() {
        packageAdapter = new RenewPackageAdapter(this, renewPackages);
        mRV_RenewPackageList.setLayoutManager(new GridLayoutManager(this, 3));
        mRV_RenewPackageList.addItemDecoration(new GridSpaceDecoration(3, 30, false));
        mRV_RenewPackageList.setAdapter(packageAdapter);
        packageAdapter.setListener(new RenewPackageAdapter.PackageSelectListener() {
            @Override
            public void onPackageSelected(int position) {
                // The position is looked up in the current renewPackages field, which is the same
                // list last passed to setPackages. The chosen option becomes both price and
                // basePrice, so any coupons are applied on top of it.
                ServiceMonthList monthlyPrice = renewPackages.get(position);
                price = monthlyPrice.getPrice();
                basePrice = price;
                selectedTime = monthlyPrice.getTime();
                updateTotalPrice();
            }
        });
    }

    /**
     * Hands the current list to the adapter and defaults the selection to its first entry. For a
     * null or empty list, price and selectedTime keep their earlier values.
     */
    public void refreshRenewList() {
        packageAdapter.setPackages(renewPackages);
        if (renewPackages != null && renewPackages.size() > 0) {
            price = renewPackages.get(0).getPrice();
            basePrice = price;
            selectedTime = renewPackages.get(0).getTime();
            updateTotalPrice();
        }
    }

    // 合计
    private void updateTotalPrice() {
        // The price string is parsed as a double and cast to int, so any fraction is dropped:
        // "99.9" becomes 99. Double.parseDouble throws on an empty or non-numeric string.
        int totalPrice = (int) Double.parseDouble(price);   // 总价
        if (selectedCoupons != null && selectedCoupons.size() > 0) {
            // Coupons are applied in ascending index order. Mode 1 multiplies the total and mode 2
            // subtracts from it, and other modes are ignored. For example, 100 with a mode 2
            // coupon worth 10 gives 90.
            for (Map.Entry<Integer, ServiceMonthList> entry : selectedCoupons.entrySet()) {
                ServiceMonthList coupon = entry.getValue();
                if (coupon.getCouponMode() == 1)
                    totalPrice *= coupon.getCouponValue();
                else if (coupon.getCouponMode() == 2)
                    totalPrice -= coupon.getCouponValue();
            }
        }
        // price now holds the discounted total. basePrice still holds the undiscounted value that
        // the coupon clicks reset from.
        price = String.valueOf(totalPrice);
        String total = price + "房币";
        mBtn_Pay.setText("确认支付：" + total);
        mTv_Total.setText(Html.fromHtml("<font color = '#757575' >" + "合计：" + "</font>" +
                "<font color = '#EB6100' >" + total + "</font>"));
    }

    /**
     * Fails early unless the contract box is checked and a price exists. It is reached from the
     * pay button and from the refresh broadcast.
     */
    private void submitOrder() {
        if (!mCb_Rule.isChecked()) {
            ToastUtils.showShort("请阅读并确认合同条款！");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请先在网站会员中心购买套餐或联系客服！");
            return;
        }
        // Renew, with payMode 0, charges the current packageName on the renew endpoint. Upgrade,
        // with payMode 1, charges selectedPackageName on the recharge endpoint. Both send the
        // selected time.
        if (payMode == 0) {
            LoadingDialogHelper.getInstance().showLoading(MyServiceActivity.this);
            ParamUtils pu = ParamUtils.getInstance().setURL("fcb/member/packageChargeSaveByCoupon.do")
                    .setParam("city", city)
                    .setParam("userId", userId)
                    .setParam("packageName", packageName)
                    .setParam("time", selectedTime);
            // Coupon ids are joined with commas in index order, and the trailing comma is cut off.
            // For example, ids 12 and 15 become "12,15".
            if (selectedCoupons != null && selectedCoupons.size() > 0) {
                String cpIds = "";
                for (Map.Entry<Integer, ServiceMonthList> entry : selectedCoupons.entrySet()) {
                    ServiceMonthList coupon = entry.getValue();
                    cpIds += coupon.getCouponId() + ",";
                }
                pu.setParam("couponIds", cpIds.substring(0, cpIds.length() - 1));
            }
            ApiRequests.postParam(MyServiceActivity.this, pu, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String response) {
                    final BaseParser baseParser = JsonUtils.getBaseParser(response);
                    if (baseParser.getRet() == 1) {
                        ToastUtils.showShort(JsonUtils.getString(baseParser.getData(), "msg"));
                        // A flag of 1 in the response data means the balance covered the charge: a
                        // balance refresh is broadcast and the screen closes. Any other flag opens
                        // the balance screen with the current balance, the discounted price and
                        // Flag 1.
                        if (JsonUtils.getInt(baseParser.getData(), "flag") == 1) { // 房币够
                            BroadcastHelper.sendBroadcast(MyServiceActivity.this, BroadcastHelper.ACTION_FB_REFRESH);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("myFb", packageInfo.getFcMoney());
                            bundle.putString("price", price);
                            bundle.putInt("Flag", 1);
                            openActivity(MyServiceActivity.this, MyFbActivity.class, bundle);
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                }

                @Override
                public void onFailure(Context context, Throwable error) {
                    ToastUtils.showShort("服务器连接失败，请重试！");
                }
            });
        } else {
            // Same request and response handling as the renew branch. Only the endpoint and the
            // package name source differ.
            LoadingDialogHelper.getInstance().showLoading(MyServiceActivity.this);
            ParamUtils pu = ParamUtils.getInstance().setURL("fcb/member/packageRechargeByCoupon.do")
                    .setParam("city", city)
                    .setParam("userId", userId)
                    .setParam("packageName", selectedPackageName)
                    .setParam("time", selectedTime);
            if (selectedCoupons != null && selectedCoupons.size() > 0) {
                String cpIds = "";
                for (Map.Entry<Integer, ServiceMonthList> entry : selectedCoupons.entrySet()) {
                    ServiceMonthList coupon = entry.getValue();
                    cpIds += coupon.getCouponId() + ",";
                }
                // Left out when no coupons are selected, so the server receives no couponIds
                // parameter.
                pu.setParam("couponIds", cpIds.substring(0, cpIds.length() - 1));
            }
            ApiRequests.postParam(MyServiceActivity.this, pu, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String response) {
                    final BaseParser baseParser = JsonUtils.getBaseParser(response);
                    if (baseParser.getRet() == 1) {
                        ToastUtils.showShort(JsonUtils.getString(baseParser.getData(), "msg"));
                        // Same flag handling as the renew branch: 1 broadcasts a balance refresh
                        // and closes the screen, anything else opens the balance screen.
                        if (JsonUtils.getInt(baseParser.getData(), "flag") == 1) { // 房币够
                            BroadcastHelper.sendBroadcast(MyServiceActivity.this, BroadcastHelper.ACTION_FB_REFRESH);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("myFb", packageInfo.getFcMoney());
                            bundle.putString("price", price);
                            bundle.putInt("Flag", 1);
                            openActivity(MyServiceActivity.this, MyFbActivity.class, bundle);
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                }

                @Override
                public void onFailure(Context context, Throwable error) {
                    ToastUtils.showShort("服务器连接失败，请重试！");
                }
            });
        }
    }

    /**
     * Unregisters the receiver that onCreate registered, so it stops being called after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(this, serviceReceiver);
    }

}
