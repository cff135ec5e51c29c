/*
 * Shows a summary of one sale listing and lets the agent book a viewing for a buyer. The listing
 * values arrive as intent extras in onCreate and are copied into fields, and fillViews writes them
 * into the layout once. The date button opens a day picker that sets lookDate. The submit button
 * posts lookDate, the buyer name, phone, note, the listing id and the stored user id to the
 * sale-look endpoint. A successful reply moves on to CheckTrueActivity.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.base.lib.helper.image.ImageLoadHelper;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.net.ApiRequests;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TakeLookActivity extends FCBBaseActivity implements View.OnClickListener {

    /**
     * Listing fields are read once from the launching intent and used only to fill the summary
     * views.
     */
    private String picUrl;
    private String houseFrame;
    private String price;
    private int agencyLastCount;
    private String floor;
    private String areaName;
    private String buildArea;
    private int picCount;
    private String layer;
    private String decorationDegree;
    private String saleAgency;
    private String averagePrice;
    private TextView titleView;

    private TextView houseTypeView;
    private TextView totalPriceView;
    private TextView houseFloorView;
    private TextView commissionRateView;
    private TextView perchCountView;
    private TextView imageCountView;
    private ImageView houseImage;
    private Button dateButton;
    private Button takeLookButton;
    private EditText buyerNameEdit;
    private EditText phoneEdit;
    private EditText descriptionEdit;
    private SimpleDateFormat dateFormat;

    /**
     * Buyer inputs start empty and are overwritten from the edit boxes on each submit; saleId
     * comes from the intent and is sent as the listing key.
     */
    private String buyName = "", saleId;

    private String buyMobile = "";

    private String brief = "";

    /**
     * Stays empty until a day is picked, and the submit handler refuses to send while it is empty.
     * The selected year, month and day are kept beside it with a 1-based month.
     */
    private String lookDate = "";
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_look);
        setTitleText("我要带看");
        // A Bundle returns null for a missing string extra and 0 for a missing int extra, so an
        // absent count shows as 0.
        Bundle extras = getIntent().getExtras();
        saleId = extras.getString("saleId");
        picUrl = extras.getString("pic");
        houseFrame = extras.getString("houseFrame");
        price = extras.getString("price");
        agencyLastCount = extras.getInt("agencyLastCount");
        floor = extras.getString("floor");
        areaName = extras.getString("areaName");
        buildArea = extras.getString("buildArea");
        picCount = extras.getInt("picCount");
        layer = extras.getString("layer");
        decorationDegree = extras.getString("decorationDegree");
        saleAgency = extras.getString("saleAgency");
        averagePrice = extras.getString("averagePrice");
        // Gives four-digit year, two-digit month and two-digit day joined by hyphens, the exact
        // text sent as lookDate.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        initViews();
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout. It binds the
     * views, routes both buttons to onClick, then fills the summary.
     */
    public void initViews() {
        titleView = (TextView) findViewById(R.id.txt_title2);
        houseTypeView = (TextView) findViewById(R.id.txt_house_type);
        totalPriceView = (TextView) findViewById(R.id.txt_total_price);
        houseFloorView = (TextView) findViewById(R.id.txt_house_floor);
        commissionRateView = (TextView) findViewById(R.id.txt_commission_rate);
        perchCountView = (TextView) findViewById(R.id.txt_perch_count);
        imageCountView = (TextView) findViewById(R.id.txt_image_count);
        houseImage = (ImageView) findViewById(R.id.img_house);
        dateButton = (Button) findViewById(R.id.btn_bbxm);
        takeLookButton = (Button) findViewById(R.id.btn_take_look);
        descriptionEdit = (EditText) findViewById(R.id.edt_description);
        buyerNameEdit = (EditText) findViewById(R.id.edt_khxm);
        phoneEdit = (EditText) findViewById(R.id.edt_sjhm);

        takeLookButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);

        fillViews();
    }

    private void fillViews() {
        // Plain concatenation, so the title reads as the floor text, a dash, then the area name in
        // square brackets.
        titleView.setText(floor + "-[" + areaName + "]");
        totalPriceView.setText(price + "");
        imageCountView.setText(picCount + "");
        // Builds the remaining-slots label around agencyLastCount, for example 3 gives "剩余3个占位".
        perchCountView.setText("剩余" + agencyLastCount + "个占位");
        houseTypeView.setText(houseFrame + "," + buildArea);
        houseFloorView.setText(layer + "," + decorationDegree);
        commissionRateView.setText(averagePrice + "");

        // The same loading drawable is passed for both placeholder arguments before the listing
        // picture is loaded into houseImage.
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading,
                R.drawable.bg_list_loading).loadImage(this, houseImage, picUrl);
    }

    /**
     * Only defers to the base class; no state is refreshed on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bbxm:
                // A new picker is built on every tap, so no picker state carries over between
                // taps.
                final TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                final Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                // Allows twenty years either side of the current year, for example a current year
                // Y gives Y-20 to Y+20.
                pvTime.setRange(currentYear - 20, currentYear + 20);
                // The wheels open on today regardless of any earlier pick.
                pvTime.setTime(new Date(System.currentTimeMillis()));
                pvTime.setCyclic(false);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Reuses the calendar captured from the click to split the chosen date
                        // into fields.
                        calendar.setTime(date);
                        selectedYear = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so a March pick reads 2 and is stored as
                        // 3.
                        selectedMonth = calendar.get(Calendar.MONTH) + 1;
                        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                        // The formatted text is both shown on the button and later sent to the
                        // server.
                        lookDate = dateFormat.format(date);
                        dateButton.setText(lookDate);
                    }
                });
                pvTime.show();
                break;
            case R.id.btn_take_look: // 我要带看
                // Phone and name are trimmed, but the note is sent as typed, including outer
                // spaces.
                buyMobile = phoneEdit.getText().toString().trim();
                buyName = buyerNameEdit.getText().toString().trim();
                brief = descriptionEdit.getText().toString();
                LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
                // Only the date is checked here; an empty name or phone is still posted.
                if (TextUtils.isEmpty(lookDate)) {
                    ToastUtils.showShort("请选择带看时间！");
                } else {
                    // The loading dialog is shown before the request is queued.
                    LoadingDialogHelper.getInstance().show(this);
                    // userId is read from the locally stored user data and boxed as an Integer for
                    // the parameter map.
                    ApiRequests
                            .postParam(
                                    this,
                                    ParamUtils
                                            .getInstance()
                                            .setURL("fcb/seller/sale/sellerSaleLookSave.do")
                                            .setParam("saleId", saleId)
                                            .setParam("userId",
                                                    Integer.valueOf(localData.getInt(this, "userId")))
                                            .setParam("lookDate", lookDate)
                                            .setParam("buyName", buyName)
                                            .setParam("buyMobile", buyMobile)
                                            .setParam("aBrief", brief),
                                    new ResponseCallback() {
                                        @Override
                                        public void onSuccess(Context context, String response) {
                                            // ret 1 marks a successful reply envelope, and its
                                            // data part is then parsed as TakeLookInfo.
                                            BaseParser parser = JsonUtils.getBaseParser(response);
                                            if (parser.getRet() == 1) {
                                                TakeLookInfo info = JsonUtils.getBean(parser.getData(), TakeLookInfo.class);
                                                // Only flag 1 shows the server message and opens
                                                // CheckTrueActivity with no extras.
                                                if (info.getFlag() == 1) {
                                                    ToastUtils.showShort(info.getMsg() + "");
                                                    TakeLookActivity.this.launchActivity(TakeLookActivity.this,
                                                            CheckTrueActivity.class, null);
                                                }
                                            } else {
                                                // For any ret other than 1, the server's own message
                                                // is shown and the form stays open for another try.
                                                ToastUtils.showShort(parser.getMsg() + "");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Context context, Throwable e) {
                                            // Any transport or request failure gets one fixed
                                            // failure toast, whatever the cause.
                                            ToastUtils.showShort("带看失败！");
                                        }
                                    });
                }
                break;
        }
    }
}
