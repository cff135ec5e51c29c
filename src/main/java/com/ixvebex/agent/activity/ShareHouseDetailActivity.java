/*
 * Shows one listing's detail and lets the agent reserve a slot, book a viewing, share the listing
 * or close the deal. onCreate reads the sale id and an optional list bean from the intent. It
 * binds the views, sets the reservation button from that bean, then posts the detail request; the
 * success callback fills every field, the two record lists and the image banner. When the bean's
 * nearest deadline is under a day away, a background CountdownTask posts a message each second to
 * RefreshHandler, which re-runs updatePerchButton on the main thread. The thread is interrupted
 * when open slots appear or in onDestroy, and clicks route through onViewClick to the four
 * actions.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ShareHouseDetail;
import com.ixvebex.agent.bean.ShareHouseListBean;
import com.ixvebex.agent.imageloader.GlideBannerImageLoader;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.util.StringFormatUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 房源详情
 */
public class ShareHouseDetailActivity extends FCBBaseActivity {

    private TextView houseTitleView;
    private TextView buildAreaView;
    private TextView houseFrameView;
    private TextView buildingTypeView;
    private TextView layerView;
    private TextView ageView;
    private TextView carbarnView;
    private TextView priceView;
    private TextView decorationView;
    private TextView houseUseView;
    private TextView directionView;
    private TextView propertyView;
    private TextView bicycleAreaView;
    private TextView houseAppendView;
    private TextView homeAppendView;
    private TextView characterView;
    private TextView floorView;
    private TextView addressView;
    private TextView schoolView;
    private TextView descriptionView;
    private TextView dynamicEmptyView;
    private TextView agencyEmptyView;
    private LinearLayout dynamicContainer;
    private LinearLayout agencySeizeContainer;
    private LinearLayout buttonContainer;
    private Button perchButton;
    private FrameLayout houseContainer;
    private Banner imageBanner;

    /**
     * Created on the first successful deal close and reused afterwards; it is shown again only
     * when it is not already showing.
     */
    private PopupWindow dealRemindPopup;
    /**
     * saleId comes from the intent extra and defaults to 0, which the click handlers treat as no
     * sale. floorId stays 0 unless the intent carries a list bean, and 0 makes the reservation
     * request leave it out.
     */
    private int saleId, floorId = 0;
    private ShareHouseDetail houseDetail = null;
    /**
     * Optional list item passed in by the caller. It alone drives the reservation button and is
     * never replaced by the detail response, so on each tick only the passing time can change the
     * button.
     */
    private ShareHouseListBean.DataBean.FjlSaleListBean saleBean = null;
    /**
     * Non-null only while a countdown runs: set in initPerchButton and cleared whenever it is
     * interrupted.
     */
    private Thread countdownThread = null;
    /**
     * Built while the activity is constructed, so it is bound to the main thread's looper and its
     * messages run on the UI thread.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * 刷新占位按钮控件
     */
    private void updatePerchButton() {
        // Repeats the branches of initPerchButton against the current time but never starts a
        // thread; RefreshHandler calls it once per tick. With no bean the button keeps its layout
        // default.
        if (saleBean != null) {
            // isAgency 0 selects the reservation states; any other value shows the bean's
            // spare-days text in the orange style.
            if (saleBean.getIsAgency() == 0) {
                if (saleBean.getSpareAgencySeize() > 0) {
                    perchButton.setBackgroundResource(R.drawable.shape_stroke_orange_radius2);
                    perchButton.setTextColor(getResources().getColor(R.color.orange));
                    perchButton.setText("我要占位");

                    // Slots have opened, so the countdown is no longer needed; interrupting the
                    // thread ends CountdownTask's loop.
                    if (countdownThread != null) {
                        countdownThread.interrupt();
                        countdownThread = null;
                    }
                } else if (!TextUtils.isEmpty(saleBean.getFastestDeadline())) {
                    String deadline = saleBean.getFastestDeadline();
                    // A deadline that cannot be parsed gives 0, which falls through to the full
                    // label below.
                    long millisUntil = millisUntil(System.currentTimeMillis(), deadline);
                    try {
                        // Splits the remaining time into whole units. For 3,725,000 ms this gives
                        // day 0, hour 1, minute 2 and second 5, shown as 01:02:05.
                        long day = millisUntil / (1000 * 60 * 60 * 24);//天数
                        long hour = (millisUntil - (day * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);//小时
                        long minute = (millisUntil - (day * (1000 * 60 * 60 * 24)) - (hour * (1000 * 60 * 60))) / (1000 * 60);//分
                        long second = millisUntil / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;//秒
                        // Only a deadline still in the future and less than 24 hours away shows
                        // the clock; a passed or more distant deadline shows the full label.
                        if (millisUntil > 0 && day < 1) {
                            perchButton.setBackgroundResource(R.drawable.shape_solid_orange);
                            perchButton.setTextColor(getResources().getColor(R.color.white));
                            perchButton.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second));
                        } else {
                            perchButton.setBackgroundResource(R.drawable.shape_stroke_black_radius2);
                            perchButton.setTextColor(getResources().getColor(R.color.black54));
                            perchButton.setText("占位已满");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    perchButton.setBackgroundResource(R.drawable.shape_stroke_black_radius2);
                    perchButton.setTextColor(getResources().getColor(R.color.black54));
                    perchButton.setText("占位已满");
                }
            } else {
                perchButton.setBackgroundResource(R.drawable.shape_stroke_orange_radius2);
                perchButton.setTextColor(getResources().getColor(R.color.orange));
                perchButton.setText(saleBean.getSpareseizeDay());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_house_detail);
        // A missing extra gives 0, which disables the reservation, viewing and deal-close clicks.
        saleId = getIntent().getIntExtra("saleId", 0);
        // May be null when the caller passes no bean; the reservation button is then left as laid
        // out.
        saleBean = (ShareHouseListBean.DataBean.FjlSaleListBean) getIntent().getSerializableExtra("Bean");
        if (saleBean != null) {
            floorId = saleBean.getFloorId();
        }
        // Must run after saleBean is read, because initViews ends by styling the reservation
        // button from it. It must also run before loadDetail, whose callback writes to these
        // views.
        initViews();
        initBackButton();
        loadDetail();
    }

    /**
     * 加载房源详情
     */
    private void loadDetail() {
        LoadingDialogHelper.getInstance().show(this);
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        // Posts the city from the stored user info and the sale id. The reply is an envelope whose
        // ret of 1 means success and whose data holds the detail JSON.
        ApiRequests.postParam(ShareHouseDetailActivity.this, ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/fjlSaleDetail.do")
                .setParam("city", instance.getInt(ShareHouseDetailActivity.this, "city"))
                .setParam("saleId", getIntent().getIntExtra("saleId", 0)), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser parser = JsonUtils.getBaseParser(json);
                // A null parser means the body could not be read as that envelope, reported with
                // the parse-failure toast.
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        houseDetail = JsonUtils.getBean(parser.getData(), ShareHouseDetail.class);
                        // The empty-state labels switch to INVISIBLE rather than GONE, so they
                        // keep their space in the layout.
                        if (houseDetail.getDynamicList().size() > 0) {
                            dynamicEmptyView.setVisibility(View.INVISIBLE);
                        } else {
                            dynamicEmptyView.setVisibility(View.VISIBLE);
                        }
                        if (houseDetail.getAgencySeizeList().size() > 0) {
                            agencyEmptyView.setVisibility(View.INVISIBLE);
                        } else {
                            agencyEmptyView.setVisibility(View.VISIBLE);
                        }
                        // Runs after houseDetail is assigned; bindDetail and the viewing and share
                        // clicks read that field.
                        bindDetail();
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("解析房源详情失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败");
            }
        });
    }

    /**
     * 绑定房源详情数据
     */
    private void bindDetail() {
        ((TextView) ShareHouseDetailActivity.this.findViewById(R.id.txt_title)).setText(houseDetail.getFloor());
        // The title bar above is set to the floor name and looked up here rather than in
        // initViews. Adding an empty string turns numeric or object values into display text.
        houseTitleView.setText(houseDetail.getTitle() + "");
        buildAreaView.setText(houseDetail.getBuildArea() + "");
        houseFrameView.setText(houseDetail.getHouseFrame() + "");
        buildingTypeView.setText(houseDetail.getBuildingType() + "");
        layerView.setText(houseDetail.getLayer() + "");
        // Optional text fields pass through StringFormatUtils.emptyToDash, so blank values get its
        // placeholder rather than an empty view.
        ageView.setText(StringFormatUtils.emptyToDash(houseDetail.getHouseAge()));
        // A carbarnInPrice of 0 shows the none label. Otherwise count, unit character and price
        // are joined, so a count of 2 with price text P gives 2个P.
        if (houseDetail.getCarbarnInPrice() == 0) {
            carbarnView.setText("无");
        } else {
            carbarnView.setText(houseDetail.getCarbarnCount() + "个" + houseDetail.getCarbarnPrice());
        }
        priceView.setText(houseDetail.getPrice() + "");
        decorationView.setText(houseDetail.getDecorationDegree() + "");
        houseUseView.setText(houseDetail.getHouseUse() + "");
        directionView.setText(houseDetail.getDirection() + "");
        propertyView.setText(StringFormatUtils.emptyToDash(houseDetail.getProperty()));
        bicycleAreaView.setText(StringFormatUtils.emptyToDash(houseDetail.getBicycleArea()));
        houseAppendView.setText(StringFormatUtils.emptyToDash(houseDetail.getHouseAppend()));
        homeAppendView.setText(StringFormatUtils.emptyToDash(houseDetail.getHomeAppend()));
        // Each tag gets a leading dash, so tags A and B give -A-B. An empty list gives an empty
        // string, which emptyToDash then replaces.
        StringBuffer characterBuffer = new StringBuffer();
        for (int i = 0; i < houseDetail.getCharacterList().size(); i++) {
            characterBuffer.append("-" + houseDetail.getCharacterList().get(i));
        }
        characterView.setText(StringFormatUtils.emptyToDash(characterBuffer.toString()));
        floorView.setText(StringFormatUtils.emptyToDash(houseDetail.getFloor()));
        addressView.setText(StringFormatUtils.emptyToDash(houseDetail.getAddress()));
        schoolView.setText(StringFormatUtils.emptyToDash(houseDetail.getBelongSchool()));
        descriptionView.setText(StringFormatUtils.emptyToDash(houseDetail.getExplain()));
        // Both record lists reuse the item_dynamic row layout. Rows are appended without clearing
        // the container, so the detail must be bound only once per screen or rows repeat.
        for (int i = 0; i < houseDetail.getDynamicList().size(); i++) {
            View view = LayoutInflater.from(ShareHouseDetailActivity.this).inflate(R.layout.item_dynamic, null, false);
            TextView lookDateView = (TextView) view.findViewById(R.id.txt_lookDate);
            TextView lookInfoView = (TextView) view.findViewById(R.id.txt_lookInfo);
            lookDateView.setText(houseDetail.getDynamicList().get(i).getAddtime() + "");
            lookInfoView.setText(houseDetail.getDynamicList().get(i).getContent() + "");
            dynamicContainer.addView(view);
        }
        for (int i = 0; i < houseDetail.getAgencySeizeList().size(); i++) {
            View view = LayoutInflater.from(ShareHouseDetailActivity.this).inflate(R.layout.item_dynamic, null, false);
            TextView lookDateView = (TextView) view.findViewById(R.id.txt_lookDate);
            TextView lookInfoView = (TextView) view.findViewById(R.id.txt_lookInfo);
            lookDateView.setText(houseDetail.getAgencySeizeList().get(i).getAddtime() + "");
            lookInfoView.setText(houseDetail.getAgencySeizeList().get(i).getContent() + "");
            agencySeizeContainer.addView(view);
        }

        setupBanner();
    }

    /**
     * Hides the banner when the image list is empty; otherwise it loads the images with Glide and
     * starts the banner. A tap opens GalleryActivity at the tapped position with the full list.
     */
    private void setupBanner() {
        final List<String> images = houseDetail.getImgList();
        if (EmptyUtils.isEmpty(images)) {
            imageBanner.setVisibility(View.GONE);
        } else {
            imageBanner.setVisibility(View.VISIBLE);
            imageBanner.setImageLoader(new GlideBannerImageLoader());
            imageBanner.setImages(images);
            imageBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The cast needs getImgList to return an ArrayList, since the bundle stores
                    // only that type; any other List type would throw here at click time.
                    bundle.putStringArrayList("picUrls", (ArrayList<String>) images);
                    launchActivity(ShareHouseDetailActivity.this, GalleryActivity.class, bundle);
                }
            });
            imageBanner.start();
        }
    }

    public void initViews() {
        houseTitleView = (TextView) findViewById(R.id.txt_house_title);
        buildAreaView = (TextView) findViewById(R.id.txt_build_area);
        houseFrameView = (TextView) findViewById(R.id.txt_house_frame);
        buildingTypeView = (TextView) findViewById(R.id.txt_build_type);
        layerView = (TextView) findViewById(R.id.txt_layer);
        ageView = (TextView) findViewById(R.id.txt_year);
        carbarnView = (TextView) findViewById(R.id.txt_carbarntype);
        priceView = (TextView) findViewById(R.id.txt_price);
        decorationView = (TextView) findViewById(R.id.txt_decorationDegree);
        houseUseView = (TextView) findViewById(R.id.txt_house_use);
        directionView = (TextView) findViewById(R.id.txt_direction);
        propertyView = (TextView) findViewById(R.id.txt_company);
        bicycleAreaView = (TextView) findViewById(R.id.txt_bicycleArea);
        houseAppendView = (TextView) findViewById(R.id.txt_house_append);
        homeAppendView = (TextView) findViewById(R.id.txt_home_append);
        characterView = (TextView) findViewById(R.id.txt_character);
        floorView = (TextView) findViewById(R.id.txt_floor);
        addressView = (TextView) findViewById(R.id.txt_address);
        schoolView = (TextView) findViewById(R.id.txt_school);
        dynamicContainer = (LinearLayout) findViewById(R.id.llay_dynamic);
        agencySeizeContainer = (LinearLayout) findViewById(R.id.llay_zw2);
        dynamicEmptyView = (TextView) findViewById(R.id.txt_dt);
        descriptionView = (TextView) findViewById(R.id.txt_zw);
        agencyEmptyView = (TextView) findViewById(R.id.txt_zw2);
        buttonContainer = (LinearLayout) findViewById(R.id.llay_all_btn);
        perchButton = (Button) findViewById(R.id.btn_perch);
        // Sizes the image container to the screen width at 16:9 using integer division; a
        // 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenWidth(ShareHouseDetailActivity.this) * 9 / 16);
        houseContainer = (FrameLayout) findViewById(R.id.flay_house);
        houseContainer.setLayoutParams(layoutParams);
        imageBanner = (Banner) findViewById(R.id.share_house_detail_banner);

        // Called last so perchButton has already been found before the bean decides how it looks.
        initPerchButton();
    }

    /**
     * 初始化占位按钮控件
     */
    private void initPerchButton() {
        // Picks the button's starting look from the list bean: open slots, a live countdown, full,
        // or the spare-days text when isAgency is non-zero.
        if (saleBean != null) {
            if (saleBean.getIsAgency() == 0) {
                if (saleBean.getSpareAgencySeize() > 0) {
                    perchButton.setBackgroundResource(R.drawable.shape_stroke_orange_radius2);
                    perchButton.setTextColor(getResources().getColor(R.color.orange));
                    perchButton.setText("我要占位");
                } else if (!TextUtils.isEmpty(saleBean.getFastestDeadline())) {
                    String deadline = saleBean.getFastestDeadline();
                    long millisUntil = millisUntil(System.currentTimeMillis(), deadline);
                    try {
                        long day = millisUntil / (1000 * 60 * 60 * 24);//天数
                        long hour = (millisUntil - (day * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);//小时
                        long minute = (millisUntil - (day * (1000 * 60 * 60 * 24)) - (hour * (1000 * 60 * 60))) / (1000 * 60);//分
                        long second = millisUntil / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;//秒
                        // Same under-a-day rule as updatePerchButton. This is the only place a
                        // CountdownTask starts, so a countdown runs only if the screen opens
                        // inside that window.
                        if (millisUntil > 0 && day < 1) {
                            perchButton.setBackgroundResource(R.drawable.shape_solid_orange);
                            perchButton.setTextColor(getResources().getColor(R.color.white));
                            perchButton.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second));

                            // 启动倒计时子线程
                            countdownThread = new Thread(new CountdownTask());
                            countdownThread.start();
                        } else {
                            perchButton.setBackgroundResource(R.drawable.shape_stroke_black_radius2);
                            perchButton.setTextColor(getResources().getColor(R.color.black54));
                            perchButton.setText("占位已满");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    perchButton.setBackgroundResource(R.drawable.shape_stroke_black_radius2);
                    perchButton.setTextColor(getResources().getColor(R.color.black54));
                    perchButton.setText("占位已满");
                }
            } else {
                perchButton.setBackgroundResource(R.drawable.shape_stroke_orange_radius2);
                perchButton.setTextColor(getResources().getColor(R.color.orange));
                perchButton.setText(saleBean.getSpareseizeDay());
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        // The base class sees the click first; the cases below act only on these four ids.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_perch:
                // 占位
                if (saleId != 0) {
                    if (saleBean != null && saleBean.getIsAgency() == 0) {
                        requestPerch();
                    }
                }
                break;
            case R.id.btn_look:
                // 带看
                if (saleId != 0 && houseDetail != null) {
                    Intent intent = new Intent(ShareHouseDetailActivity.this, PayShareLookActivity.class);
                    intent.putExtra("saleId", saleId);
                    intent.putExtra("floorId", floorId);
                    intent.putExtra("seeMobile", houseDetail.getSeeMobile());
                    intent.putExtra("FbMoney", houseDetail.getFcMoney());
                    startActivity(intent);
                }
                break;
            case R.id.txt_share:
                // 分享房源
                if (houseDetail != null && houseDetail.getShare() != null) {
                    ShareHelper.shareWebPage(this, houseDetail.getShare(), false, null, null);
                }
                break;
            case R.id.btn_deal:
                // 成交结案
                if (saleId != 0) {
                    requestDealClose();
                }
                break;
        }
    }

    /**
     * 成交结案
     */
    private void requestDealClose() {
        LoadingDialogHelper.getInstance().show(this);
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        // Sends the stored user id and city with the sale id. A ret of 1 opens the reminder popup;
        // any other value shows the server message.
        ApiRequests.postParam(ShareHouseDetailActivity.this, ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/addFjlSaleClose.do")
                .setParam("userId", instance.getInt(this, "userId"))
                .setParam("city", instance.getInt(this, "city"))
                .setParam("saleId", saleId), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser parser = JsonUtils.getBaseParser(json);
                if (parser.getRet() == 1) {
                    //成交结案成功
                    showDealRemindPopup();
                } else {
                    ToastUtils.showShort("" + parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    /**
     * 弹出成交提醒对话框
     */
    private void showDealRemindPopup() {
        // A fresh content view is inflated on every call, but only the first call installs it in
        // the popup.
        View view = View.inflate(this, R.layout.view_dealremind_pop, null);
        if (dealRemindPopup != null) {
            if (!dealRemindPopup.isShowing()) {
                dealRemindPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                dealRemindPopup.update();
            }
        } else {
            dealRemindPopup = new PopupWindow(this);
            // A full-screen, focusable popup over a translucent black ARGB backdrop, centred on
            // the decor view, with outside touches allowed.
            dealRemindPopup.setBackgroundDrawable(new ColorDrawable(0xB2000000));
            dealRemindPopup.setContentView(view);
            dealRemindPopup.setFocusable(true);
            dealRemindPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            dealRemindPopup.setOutsideTouchable(true);
            dealRemindPopup.setTouchable(true);
            dealRemindPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            dealRemindPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            dealRemindPopup.update();
        }

        // On the first call this view is the popup's content, so tapping anywhere on it dismisses
        // the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealRemindPopup.dismiss();
            }
        });
    }

    /**
     * 占位
     */
    private void requestPerch() {
        // Reads the user id and city from the stored user info for the reservation request.
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/fjlSaleAgency.do")
                .setParam("userId", instance.getInt(this, "userId"))
                .setParam("city", instance.getInt(this, "city"))
                .setParam("saleId", saleId);
        // A floorId of 0 means the caller passed no bean, so the parameter is left out.
        if (floorId != 0) {
            paramUtils.setParam("floorId", floorId);
        }
        ApiRequests.postParam(ShareHouseDetailActivity.this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser parser = JsonUtils.getBaseParser(json);
                if (parser.getRet() == 1) {
                    // On success opens the payment tabs with saleId and floorId; that activity
                    // passes these extras on to both of its fragments.
                    Intent intent = new Intent(context, ShareHousePerchActionActivity.class);
                    intent.putExtra("saleId", saleId);
                    intent.putExtra("floorId", floorId);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败");
            }
        });
    }

    /**
     * 补0
     */
    public String padTwoDigits(long number) {
        // Pads single digits for the clock: 7 becomes 07, while 15 stays 15.
        return number >= 10 ? number + "" : "0" + number;
    }

    /**
     * 计算从给定时间到指定日期字符串的毫秒数，解析失败返回0
     */
    public long millisUntil(long s, String stamp) {
        // Parses in the device's default time zone with a new formatter on each call. The deadline
        // must match this year-first, 24-hour pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(stamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves date null and returns 0, which callers read as no time left.
        // Otherwise the result goes negative once the deadline has passed; a deadline 90 seconds
        // after s gives 90000.
        if (date == null) {
            return 0;
        } else {
            return date.getTime() - s;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so it no longer posts ticks after the screen is gone; the handler's
        // weak reference covers any tick already queued.
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
    }

    /**
     * Static and holding only a weak reference, so queued ticks do not keep a destroyed activity
     * alive. A cleared reference or any what other than 1 is ignored.
     */
    private static class RefreshHandler extends Handler {
        private WeakReference<ShareHouseDetailActivity> activityRef;

        public RefreshHandler(ShareHouseDetailActivity activity) {
            activityRef = new WeakReference<ShareHouseDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareHouseDetailActivity activity = activityRef.get();
            if (activity != null && msg.what == 1) {
                activity.updatePerchButton();
            }
        }
    }

    /**
     * Inner class that reaches the activity's refreshHandler. It only sends a tick each second and
     * leaves all time arithmetic to updatePerchButton.
     */
    public class CountdownTask implements Runnable {
        @Override
        public void run() {
            while (true) {
                try {
                    // An interrupt during the sleep, or one set between sleeps, makes sleep throw
                    // InterruptedException, which ends the loop. Any other exception is swallowed
                    // and the loop goes on.
                    Thread.sleep(1000);

                    Message msg = new Message();
                    msg.what = 1;
                    refreshHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // 线程被中断时结束倒计时
                    return;
                } catch (Exception e) {
                    // abandon
                }
            }
        }
    }
}
