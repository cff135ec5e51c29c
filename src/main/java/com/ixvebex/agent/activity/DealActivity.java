/*
 * Records the closing of a property sale. It reads listing details from the launching intent,
 * shows them, and takes the buyer's name and mobile, the deal amount, the actual commission and
 * the deal date, then posts them. When the intent's "type" is 1, it first fetches an existing
 * close record by saleCloseId, pre-fills the amount and commission from the reply, and saves
 * through the confirm-save request instead of the plain save. Two text watchers keep derived
 * figures current: the deal amount drives the estimated commission and may overwrite the actual
 * commission field, and the actual commission drives the buyer-side commission.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.image.ImageLoadHelper;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.DealDetailBean;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DecimalUtils;
import com.ixvebex.agent.util.StringFormatUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 成交结案
 */
public class DealActivity extends FCBBaseActivity implements View.OnClickListener {
    private TextView titleView, houseTypeView, totalPriceView, floorView, imageCountView;//标题、户型、售价、楼层、图片
    private TextView commissionRateView, perchCountView, expectedCommissionView, buyerCommissionView;//佣金率、看房数、预算佣金、买方佣金
    private Button dateButton, saveButton;//报备项目、保存
    private EditText phoneEdit, dealMoneyEdit, customerNameEdit, brokerageEdit;//手机号码、成交金额、客户姓名、实际佣金
    /**
     * Built in onCreate with pattern "yyyy-MM-dd". It turns the picked date into pactDate, so a
     * pick on 5 March 2024 gives "2024-03-05".
     */
    private SimpleDateFormat dateFormat;
    /**
     * Set only when save is pressed, from the deal amount field after trailing zeros are trimmed.
     */
    private String dealPrice = "";//成交金额
    private String brokerageSum = "";//实际佣金
    private ImageView houseImage;
    /**
     * Filled by the date picker, with the month already shifted to 1-based.
     */
    private int pactYear = 0, pactMonth = 0, pactDay = 0;
    /**
     * pactDate stays empty until a date is picked, and save refuses to post while it is empty.
     */
    private String buyerPhone = "", buyerName = "", placeholder = "", pactDate = "";//客户电话、客户姓名、未使用、成交日期
    /**
     * All come from intent extras. saleAgency is the factor for the buyer commission and is
     * replaced by the server's value in the confirm flow.
     */
    private String houseFrame, floor, averagePrice, areaName, buildArea, price, imageUrl, layer, decorationDegree, saleAgency;
    private String saleId;//房源id
    /**
     * focusCount starts at 1 and goes up each time the deal amount field loses focus. It drops
     * back to 1 when the commission field is cleared. The price watcher only overwrites a
     * non-"0.00" commission while it equals 1.
     */
    private int focusCount = 1, agencyLastCount, picCount, saleCloseId;//成交金额焦点计数、看房数、图片数、结案id
    private LocalDataUtils localDataUtils = null;
    /**
     * 1 selects the confirm flow; any other value, including the default 0, selects the new-close
     * flow.
     */
    private int dealType = 0;
    /**
     * Stays null until a confirm reply parses, and fillDealDetail does nothing while it is null.
     */
    private DealDetailBean dealDetail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        setTitleText("");
        saleId = getIntent().getExtras().getString("saleId");
        imageUrl = getIntent().getExtras().getString("pic");
        houseFrame = getIntent().getExtras().getString("houseFrame");
        price = getIntent().getExtras().getString("price");
        agencyLastCount = getIntent().getExtras().getInt("agencyLastCount");
        floor = getIntent().getExtras().getString("floor");
        areaName = getIntent().getExtras().getString("areaName");
        buildArea = getIntent().getExtras().getString("buildArea");
        picCount = getIntent().getExtras().getInt("picCount");
        layer = getIntent().getExtras().getString("layer");
        decorationDegree = getIntent().getExtras().getString("decorationDegree");
        saleAgency = getIntent().getExtras().getString("saleAgency");
        averagePrice = getIntent().getExtras().getString("averagePrice");
        buyerName = getIntent().getStringExtra("name");
        buyerPhone = getIntent().getStringExtra("phone");
        // A missing "type" extra reads as 0, which means the new-close flow.
        dealType = getIntent().getIntExtra("type", 0);
        saleCloseId = getIntent().getIntExtra("SaleCloseId", 0);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Assigned before initViews because the price watcher and both requests read city, userId
        // and saleBuyRatio through it.
        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        if (dealType == 1) {//成交结案确认
            // Sent before the views are bound. fillDealDetail writes into those views once the
            // reply is handled.
            requestCloseConfirm();
        }
        initViews();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.txt_title2);
        houseTypeView = (TextView) findViewById(R.id.txt_house_type);
        totalPriceView = (TextView) findViewById(R.id.txt_total_price);
        floorView = (TextView) findViewById(R.id.txt_house_floor);
        commissionRateView = (TextView) findViewById(R.id.txt_commission_rate);
        perchCountView = (TextView) findViewById(R.id.txt_perch_count);
        imageCountView = (TextView) findViewById(R.id.txt_image_count);
        houseImage = (ImageView) findViewById(R.id.img_house);
        dateButton = (Button) findViewById(R.id.btn_bbxm);
        saveButton = (Button) findViewById(R.id.btn_save);
        dealMoneyEdit = (EditText) findViewById(R.id.edt_deal_money);
        customerNameEdit = (EditText) findViewById(R.id.edt_khxm);
        phoneEdit = (EditText) findViewById(R.id.edt_sjhm);
        brokerageEdit = (EditText) findViewById(R.id.edt_sjyj);
        expectedCommissionView = (TextView) findViewById(R.id.txt_ysyj);
        buyerCommissionView = (TextView) findViewById(R.id.txt_xfyj);

        saveButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        // fillData runs before priceWatcher is attached, so its own setText on the deal amount
        // field does not recompute the estimated commission.
        fillData();
        dealMoneyEdit.addTextChangedListener(priceWatcher);
        dealMoneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Counting only focus losses means that once the user has left the deal amount
                // field, later edits there no longer overwrite a commission the user may have
                // typed.
                if (!hasFocus) {
                    focusCount++;
                }
            }
        });
        brokerageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // "#.00" always prints two decimals and omits a leading zero, so 0.5 shows as
                // ".50" and 1000 as "1000.00".
                DecimalFormat df = new DecimalFormat("#.00");
                if (TextUtils.isEmpty(s.toString())) {
                    // Clearing the commission resets focusCount, so the next deal amount edit
                    // refills the commission field.
                    focusCount = 1;
                    buyerCommissionView.setText("");
                } else {
                    // Combines saleAgency with the typed commission through
                    // DecimalUtils.multiplyStrings. The result must parse as a double before it is
                    // formatted.
                    String result = DecimalUtils.multiplyStrings(saleAgency, s.toString().trim());
                    buyerCommissionView.setText(df.format(Double.parseDouble(result)) + "");
                }
            }
        });
    }

    /**
     * 回填数据
     */
    private void fillData() {
        // Name and phone are only pre-filled when the intent supplied them; otherwise the layout's
        // text is kept.
        if (!TextUtils.isEmpty(buyerName)) {
            customerNameEdit.setText(buyerName);
        }
        if (!TextUtils.isEmpty(buyerPhone)) {
            phoneEdit.setText(buyerPhone);
        }
        titleView.setText(floor + "-[" + areaName + "]");
        totalPriceView.setText(price + "");
        imageCountView.setText(picCount + "");
        perchCountView.setText(agencyLastCount + "");
        houseTypeView.setText(houseFrame + "," + buildArea);
        floorView.setText(layer + "," + decorationDegree);
        commissionRateView.setText(averagePrice + "");
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading).loadImage(this, houseImage, imageUrl);
        // At this point the field holds only the layout's initial text, which is normalised
        // through trimTrailingZeros.
        dealMoneyEdit.setText(StringFormatUtils.trimTrailingZeros(dealMoneyEdit.getText().toString().trim()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bbxm://报备项目
                final TimePickerView pvTime = new TimePickerView(DealActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);//报备项目 时间选择
                Calendar calendar1 = Calendar.getInstance();
                // The picker spans the current year ±20, starts at today and does not wrap around.
                pvTime.setRange(calendar1.get(Calendar.YEAR) - 20, calendar1.get(Calendar.YEAR) + 20);
                pvTime.setTime(new Date(System.currentTimeMillis()));
                pvTime.setCyclic(false);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // calendar1 is reused to split the chosen date into year, month and day.
                        calendar1.setTime(date);
                        pactYear = calendar1.get(Calendar.YEAR);
                        // Calendar.MONTH is 0-based, so March arrives as 2 and is stored as 3.
                        pactMonth = calendar1.get(Calendar.MONTH) + 1;
                        pactDay = calendar1.get(Calendar.DAY_OF_MONTH);
                        pactDate = dateFormat.format(date);
                        dateButton.setText(pactDate);
                    }
                });
                pvTime.show();
                break;
            case R.id.btn_save:
                // Inputs are read fresh at click time, so edits made after any earlier save
                // attempt are used.
                buyerPhone = phoneEdit.getText().toString().trim();
                buyerName = customerNameEdit.getText().toString().trim();
                dealPrice = StringFormatUtils.trimTrailingZeros(dealMoneyEdit.getText().toString().trim());
                brokerageSum = StringFormatUtils.trimTrailingZeros(brokerageEdit.getText().toString().trim());
                // Checks run in order: name, phone present, phone format, deal amount, commission,
                // then date. The first failure shows a toast and nothing is sent.
                if (TextUtils.isEmpty(buyerName)) {
                    ToastUtils.showShort("");
                } else if (TextUtils.isEmpty(buyerPhone)) {
                    ToastUtils.showShort("请填写手机号码！");
                } else if (!ValidateUtils.isMobile(buyerPhone)) {
                    ToastUtils.showShort("请填写正确的手机号！");
                } else if (TextUtils.isEmpty(dealPrice)) {
                    ToastUtils.showShort("请填写成交金额！");
                } else if (TextUtils.isEmpty(brokerageSum)) {
                    ToastUtils.showShort("");
                } else if (TextUtils.isEmpty(pactDate)) {
                    ToastUtils.showShort("请选择成交时间！");
                } else {
                    LoadingDialogHelper.getInstance().show(DealActivity.this);
                    ParamUtils paramUtils = ParamUtils.getInstance();
                    // Confirm mode identifies the record by saleCloseId alone. New-close mode
                    // sends saleId, pactDate and the buyer's name and mobile, although both modes
                    // validate all of them.
                    if (dealType == 1) {
                        paramUtils.setURL("fcb/seller/sale/sellerSaleCloseConfirmSave.do").setParam("saleCloseId", saleCloseId);
                    } else {
                        paramUtils.setURL("fcb/seller/sale/sellerSaleCloseSave.do").setParam("saleId", saleId).setParam("pactDate", pactDate).
                                setParam("buyName", buyerName).setParam("buyMobile", buyerPhone);
                    }
                    // Both modes add the stored city and userId and the trimmed price and
                    // brokerageSum.
                    paramUtils.setParam("city", localDataUtils.getInt(DealActivity.this, "city")).
                            setParam("userId", localDataUtils.getInt(DealActivity.this, "userId")).
                            setParam("price", dealPrice).setParam("brokerageSum", brokerageSum);
                    ApiRequests.postParam(DealActivity.this, paramUtils, new ResponseCallback() {
                        @Override
                        public void onSuccess(Context context, String response) {
                            BaseParser baseParser = JsonUtils.getBaseParser(response);
                            // ret 1 means the data is read as TakeLookInfo. Only flag 1 shows its
                            // message and opens CheckTrueActivity; other flags give no feedback.
                            // Any other ret shows the server message.
                            if (baseParser.getRet() == 1) {
                                TakeLookInfo customerInfo = JsonUtils.getBean(baseParser.getData(), TakeLookInfo.class);
                                if (customerInfo.getFlag() == 1) {
                                    ToastUtils.showShort(customerInfo.getMsg() + "");
                                    launchActivity(DealActivity.this, CheckTrueActivity.class, null);
                                }
                            } else {
                                ToastUtils.showShort(baseParser.getMsg() + "");
                            }
                        }

                        @Override
                        public void onFailure(Context context, Throwable throwable) {
                            ToastUtils.showShort("");
                        }
                    });
                }
                break;
        }
    }

    private TextWatcher priceWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same two-decimal format as the commission watcher.
            DecimalFormat df = new DecimalFormat("#.00");//格式化小数
            String result = "";
            // An empty amount yields "0.00" rather than reaching multiplyStrings.
            if (TextUtils.isEmpty(s.toString().trim())) {
                result = "0.00";
            } else {
                // Chains stored saleBuyRatio × amount × 10000. For example, ratio 0.01 and amount
                // 150 give 15000, shown as "15000.00".
                result = DecimalUtils.multiplyStrings(DecimalUtils.multiplyStrings(localDataUtils.getString(DealActivity.this, "saleBuyRatio"), s.toString().trim()), "10000");
            }
            expectedCommissionView.setText(df.format(Double.parseDouble(result)) + "");
            // The commission is overwritten when it reads exactly "0.00", or while the amount
            // field has focus and has not yet been left. Each overwrite fires the commission
            // watcher, which refreshes the buyer commission.
            if (brokerageEdit.getText().toString().trim().equals("0.00")) {
                brokerageEdit.setText("" + df.format(Double.parseDouble(result)));
            } else if (dealMoneyEdit.hasFocus()) {
                if (focusCount == 1) {
                    brokerageEdit.setText("" + df.format(Double.parseDouble(result)));
                }
            }
        }
    };

    /**
     * 成交结案确认
     */
    private void requestCloseConfirm() {
        // Posts city, userId and saleCloseId to fetch the existing close record for confirmation.
        LoadingDialogHelper.getInstance().show(this);
        ApiRequests.postParam(DealActivity.this,
                ParamUtils.getInstance()
                        .setURL("fcb/seller/sale/sellerSaleCloseConfirm.do")
                        .setParam("city", Integer.valueOf(localDataUtils.getInt(DealActivity.this, "city")))
                        .setParam("userId", Integer.valueOf(localDataUtils.getInt(DealActivity.this, "userId")))
                        .setParam("saleCloseId", Integer.valueOf(saleCloseId)),

                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        // Unlike the save reply, the whole response is parsed straight into
                        // DealDetailBean. A null parse stops here, and any ret other than 1 leaves
                        // the form unchanged.
                        dealDetail = JsonUtils.getBean(response, DealDetailBean.class);
                        if (dealDetail == null) {
                            return;
                        }
                        if (dealDetail.getRet() == 1) {
                            // saleAgency is replaced before fillDealDetail, so the buyer
                            // commission uses the server's factor rather than the intent's.
                            saleAgency = dealDetail.getData().getSaleAgency();
                            fillDealDetail();
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {

                    }
                });
    }

    /**
     * 成交确认界面填充数据
     */
    private void fillDealDetail() {
        if (dealDetail != null) {
            if (!TextUtils.isEmpty(dealDetail.getData().getBuyPrice())) {
                // Drops the last character of buyPrice before filling; a four-character value
                // keeps its first three. This setText also fires priceWatcher.
                dealMoneyEdit.setText(dealDetail.getData().getBuyPrice().substring(0, dealDetail.getData().getBuyPrice().length() - 1));
            }
            if (!TextUtils.isEmpty(dealDetail.getData().getBrokerageSum())) {
                // Going through Double changes the text, so a trimmed "2000" is shown as "2000.0".
                // This setText fires the commission watcher.
                brokerageEdit.setText(Double.parseDouble(dealDetail.getData().getBrokerageSum().substring(0, dealDetail.getData().getBrokerageSum().length() - 1)) + "");
            }
            DecimalFormat df = new DecimalFormat("#.00");//格式化小数
            // Recomputes the estimated commission with the same ratio × amount × 10000 chain as
            // priceWatcher, from the same trimmed buyPrice.
            String result = TextUtils.isEmpty(dealDetail.getData().getBuyPrice()) ? "0.00" : DecimalUtils.multiplyStrings(DecimalUtils.multiplyStrings(localDataUtils.getString(DealActivity.this, "saleBuyRatio"),
                    dealDetail.getData().getBuyPrice().substring(0, dealDetail.getData().getBuyPrice().length() - 1)), "10000");
            expectedCommissionView.setText(df.format(Double.parseDouble(result)) + "");
            if (!TextUtils.isEmpty(dealDetail.getData().getBrokerageSum())) {
                // Recomputes the buyer commission from the trimmed brokerageSum and the
                // server-supplied saleAgency.
                String result1 = DecimalUtils.multiplyStrings(saleAgency,
                        dealDetail.getData().getBrokerageSum().substring(0, dealDetail.getData().getBrokerageSum().length() - 1));
                buyerCommissionView.setText(df.format(Double.parseDouble(result1)) + "");
            }
        }
    }
}
