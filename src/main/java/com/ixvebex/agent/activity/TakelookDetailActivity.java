/*
 * Shows the detail screen for one sale listing, reached with the listing's summary in the intent
 * extras. onCreate copies those extras into fields and into paramsBundle, binds the views, then
 * loadDetail posts saleId to the detail endpoint. On ret == 1 the response data is kept in
 * houseData, the empty-list tips are toggled and fillDetail writes every field, builds the banner
 * and adds one row per placement and per viewing record. The viewing and deal buttons forward
 * paramsBundle unchanged. The placement button first posts to the placement endpoint and opens
 * PerchActivity only when that reply carries data.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixvebex.agent.bean.checktruehousing.HouseDetailBean;
import com.ixvebex.agent.bean.checktruehousing.PerchInfo;
import com.ixvebex.agent.imageloader.GlideBannerImageLoader;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.StringFormatUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待占位详情
 */
public class TakelookDetailActivity extends FCBBaseActivity {
    private TextView houseTitleView;//标题
    private TextView publishTimeView;//发布时间
    private TextView updateTimeView;//更新时间
    private TextView totalPriceView;//总价
    private TextView averagePriceView;//单价
    private TextView buildAreaView;//面积
    private TextView houseFrameView;//户型
    private TextView layerView;//楼层
    private TextView directionView;//朝向
    private TextView decorationView;//装修
    private TextView buildingTypeView;//建筑类型
    private TextView houseUseView;//房屋用途
    private TextView houseAgeView;//房龄
    private TextView houseNumberView;//房源编号
    private TextView communityView;//小区
    private TextView districtView;//地址
    private TextView addressView;//详细地址
    private TextView describeView;//房源描述
    private TextView carportView;//车位
    private TextView lookEmptyTipView;//带看
    private TextView agencyEmptyTipView;//占位
    private TextView agencyTitleView;//占位信息
    private TextView ancillaryFacilityView;//可提供配套设施
    private TextView insidePlantView;//自带物品
    private TextView titleView;//title

    private LinearLayout agencyContainer;//占位容器
    private LinearLayout dynamicContainer;//动态容器

    private FrameLayout houseImageLayout;
    private Banner banner;

    /**
     * Listing key: sent in the detail and placement requests, forwarded to every next screen, and
     * checked for emptiness before the placement request.
     */
    private String saleId;
    private String picUrl;//房源主图
    private String houseFrame;//房型
    private String price;//总价
    private int agencyLastCount;//剩余可占位
    private String floor;//楼层
    private String areaName;//所属城区
    private String buildArea;//建筑面积
    private int picCount;//房源照片数量
    private int isAgency;//占位状态
    private String layer;
    private String decorationDegree;
    private String saleAgency;
    private String averagePrice;

    /**
     * Stays null until the detail request succeeds; fillDetail and setupBanner dereference it, so
     * they may only run from that success callback.
     */
    private HouseDetailBean.DataBean houseData = null;
    /**
     * Snapshot of the incoming extras under the same keys, handed as-is to TakeLookActivity and
     * DealActivity.
     */
    private Bundle paramsBundle = new Bundle();
    /**
     * Assigned in loadDetail, which onCreate calls, so it is set before any button click can build
     * the placement request.
     */
    private LocalDataUtils userInfoStore = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takelook_detail);
        // Callers must pass extras: getExtras returns null for an intent without them, and every
        // read below would then throw.
        Bundle extras = getIntent().getExtras();
        saleId = extras.getString("saleId");
        picUrl = extras.getString("pic");
        houseFrame = extras.getString("houseFrame");
        price = extras.getString("price");
        // Bundle.getInt yields 0 for a missing key, so an absent count, photo count or placement
        // state reads as 0, not as an error.
        agencyLastCount = extras.getInt("agencyLastCount");
        floor = extras.getString("floor");
        areaName = extras.getString("areaName");
        buildArea = extras.getString("buildArea");
        picCount = extras.getInt("picCount");
        isAgency = extras.getInt("isAgency");
        layer = extras.getString("layer");
        decorationDegree = extras.getString("decorationDegree");
        saleAgency = extras.getString("saleAgency");
        averagePrice = extras.getString("averagePrice");

        // Keys and types match the ones read above, so the next screens can read this bundle
        // exactly as this screen read its own extras.
        paramsBundle.putString("saleId", saleId);
        paramsBundle.putString("pic", picUrl);
        paramsBundle.putString("houseFrame", houseFrame);
        paramsBundle.putString("price", price);
        paramsBundle.putInt("agencyLastCount", agencyLastCount);
        paramsBundle.putString("floor", floor);
        paramsBundle.putString("areaName", areaName);
        paramsBundle.putString("buildArea", buildArea);
        paramsBundle.putInt("picCount", picCount);
        paramsBundle.putString("layer", layer);
        paramsBundle.putString("decorationDegree", decorationDegree);
        paramsBundle.putString("saleAgency", saleAgency);
        paramsBundle.putString("averagePrice", averagePrice);
        paramsBundle.putInt("isAgency", isAgency);

        // Views are bound before the request starts because its callback writes straight into
        // them.
        bindViews();
        loadDetail();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_look:
                launchActivity(this, TakeLookActivity.class, paramsBundle);
                break;
            case R.id.btn_deal:
                launchActivity(this, DealActivity.class, paramsBundle);
                break;
            case R.id.btn_perch:
                // Without a listing key the placement request is not sent at all; only a toast is
                // shown.
                if (TextUtils.isEmpty(saleId)) {
                    ToastUtils.showShort("请选择房源");
                    return;
                }
                //占位信息
                ApiRequests.postParam(
                        this,
                        ParamUtils
                                .getInstance()
                                .setURL("fcb/seller/sale/sellerSaleAgency.do")
                                .setParam("userId", userInfoStore.getInt(this, "userId"))
                                .setParam("city", userInfoStore.getInt(this, "city"))
                                .setParam("saleId", saleId),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(
                                    Context context,
                                    String responseString
                            ) {
                                PerchInfo perchInfo = JsonUtils.getBean(responseString, PerchInfo.class);
                                // ret == 1 marks success; a success with no data and any other ret
                                // both just show the server's msg.
                                if (perchInfo.getRet() == 1) {
                                    if (perchInfo.getData() != null) {
                                        // Only saleId is passed to the placement screen, unlike
                                        // the viewing and deal screens, which get the full
                                        // paramsBundle.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("saleId", saleId);
                                        launchActivity(TakelookDetailActivity.this, PerchActivity.class, bundle);
                                    } else {
                                        ToastUtils.showShort(perchInfo.getMsg());
                                    }
                                } else {
                                    ToastUtils.showShort(perchInfo.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(
                                    Context context,
                                    Throwable error
                            ) {
                                ToastUtils.showShort("服务器连接失败，请重试！");
                            }
                        }
                );
                break;
        }
    }

    private void fillDetail() {
        // Each value is joined to "" to make a string, so a null field shows as the literal text
        // null rather than crashing.
        setTitleText("" + houseData.getFloor());//标题
        houseTitleView.setText("" + houseData.getTitle());
        // The denominator is fixed at 5: for example, 3 placement records give the header
        // 占位信息（3/5).
        agencyTitleView.setText("占位信息（" + houseData.getSellerSaleAgencyList().size() + "/5)");
        publishTimeView.setText("发布：" + houseData.getAddTime());
        updateTimeView.setText("更新：" + houseData.getUpdateTime());
        totalPriceView.setText("" + houseData.getPrice());
        averagePriceView.setText("" + houseData.getAveragePrice());
        buildAreaView.setText("" + houseData.getBuildArea());
        houseFrameView.setText("" + houseData.getHouseFrame());
        layerView.setText("" + houseData.getLayer());
        directionView.setText("" + houseData.getDirection());
        decorationView.setText("" + houseData.getDecorationDegree());
        buildingTypeView.setText("" + houseData.getBuildingType());
        houseUseView.setText("" + houseData.getHouseUse());
        communityView.setText("" + houseData.getFloor());
        districtView.setText("" + houseData.getAreaName());
        // The concatenation happens before emptyToDash sees the value, so a null age arrives as
        // the text null, not as null.
        houseAgeView.setText(StringFormatUtils.emptyToDash("" + houseData.getHouseAge()));
        addressView.setText("" + houseData.getAddress());

        ancillaryFacilityView.setText(StringFormatUtils.emptyToDash("" + houseData.getHouseAppend()));
        insidePlantView.setText(StringFormatUtils.emptyToDash("" + houseData.getHomeAppend()));

        describeView.setText(StringFormatUtils.emptyToDash("" + houseData.getExplain()));

        // Only types 0, 1 and 2 set text; any other value leaves carportView with whatever the
        // layout gave it.
        switch (houseData.getCarbarnType()) {
            case 0:
                carportView.setText("——");
                break;
            case 1:
                carportView.setText("汽车位");
                break;
            case 2:
                carportView.setText("汽车库");
                break;
        }
        houseNumberView.setText("NO." + houseData.getHouseNumber());

        // Runs after the text fields so the banner reads the same houseData already used above.
        setupBanner();

        //占位信息
        for (int i = 0; i < houseData.getSellerSaleAgencyList().size(); i++) {
            // Inflated without a parent, so the row's own root layout params are dropped and
            // addView applies the container's defaults.
            View takelookView = LayoutInflater.from(this).inflate(R.layout.item_dynamic, null, false);
            TextView lookDateView = ((TextView) takelookView.findViewById(R.id.txt_lookDate));
            TextView lookInfoView = ((TextView) takelookView.findViewById(R.id.txt_lookInfo));
            lookDateView.setText("" + houseData.getSellerSaleAgencyList().get(i).getAddTime());
            lookInfoView.setText("" + houseData.getSellerSaleAgencyList().get(i).getName());
            // Rows are appended, never cleared; this is correct only because fillDetail runs once
            // per successful load.
            agencyContainer.addView(takelookView);
        }
        //动态
        for (int i = 0; i < houseData.getSellerSaleLookList().size(); i++) {
            View takelookView = LayoutInflater.from(this).inflate(R.layout.item_dynamic, null, false);
            TextView lookDateView = ((TextView) takelookView.findViewById(R.id.txt_lookDate));
            TextView lookInfoView = ((TextView) takelookView.findViewById(R.id.txt_lookInfo));
            lookDateView.setText("" + houseData.getSellerSaleLookList().get(i).getLookDate());
            lookInfoView.setText("" + houseData.getSellerSaleLookList().get(i).getLookInfo());
            dynamicContainer.addView(takelookView);
        }

    }

    private void setupBanner() {
        List<String> imgList = houseData.getImgList();

        // A null or empty image list hides the banner entirely; GONE also frees its space inside
        // the 16:9 frame.
        if (EmptyUtils.isEmpty(imgList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);

            // Loader, images and click listener must all be set before start() for the banner to
            // show and page through the images.
            banner.setImageLoader(new GlideBannerImageLoader());//设置图片加载器
            banner.setImages(imgList);//设置图片地址
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Bundle bundle = new Bundle();
                    // The clicked index is passed so the gallery opens on the same picture the
                    // user tapped.
                    bundle.putInt("position", position);
                    // This cast only succeeds if the bean's list really is an ArrayList, because
                    // putStringArrayList accepts no other List type.
                    bundle.putStringArrayList("picUrls", (ArrayList<String>) imgList);
                    launchActivity(TakelookDetailActivity.this, GalleryActivity.class, bundle);
                }
            });

            banner.start();
        }
    }

    /**
     * 绑定控件
     */
    public void bindViews() {
        lookEmptyTipView = (TextView) findViewById(R.id.txt_dt);//带看
        agencyEmptyTipView = (TextView) findViewById(R.id.txt_zw);//占位
        agencyTitleView = (TextView) findViewById(R.id.txt_zwxx);//占位
        titleView = (TextView) findViewById(R.id.txt_title);

        houseNumberView = (TextView) findViewById(R.id.txt_no);
        houseTitleView = (TextView) findViewById(R.id.txt_house_title);//标题
        publishTimeView = (TextView) findViewById(R.id.txt_publish);
        updateTimeView = (TextView) findViewById(R.id.txt_update);

        totalPriceView = (TextView) findViewById(R.id.txt_total_price);
        averagePriceView = (TextView) findViewById(R.id.txt_pay_type);

        buildAreaView = (TextView) findViewById(R.id.txt_area);
        buildingTypeView = (TextView) findViewById(R.id.txt_building_type);
        houseFrameView = (TextView) findViewById(R.id.txt_room_type);

        layerView = (TextView) findViewById(R.id.txt_layer);
        directionView = (TextView) findViewById(R.id.txt_face);
        decorationView = (TextView) findViewById(R.id.txt_decoration);
        houseUseView = (TextView) findViewById(R.id.txt_use);
        carportView = (TextView) findViewById(R.id.txt_carport);
        houseNumberView = (TextView) findViewById(R.id.txt_no);
        communityView = (TextView) findViewById(R.id.txt_community);
        districtView = (TextView) findViewById(R.id.txt_district);
        addressView = (TextView) findViewById(R.id.txt_address);
        houseAgeView = (TextView) findViewById(R.id.txt_buid_year);
        // Height is 9/16 of the screen width in integer math: a 1080 px wide screen gives 9720 /
        // 16 = 607 px.
        LinearLayout.LayoutParams houseParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getScreenWidth(this) * 9 / 16);
        houseImageLayout = (FrameLayout) findViewById(R.id.flay_house);
        // These are LinearLayout params, so flay_house must sit directly inside a LinearLayout for
        // them to apply.
        houseImageLayout.setLayoutParams(houseParams);
        banner = (Banner) findViewById(R.id.take_look_detail_banner);
        ancillaryFacilityView = (TextView) findViewById(R.id.txt_ancillary_facility);
        insidePlantView = (TextView) findViewById(R.id.txt_inside_plant);
        describeView = (TextView) findViewById(R.id.txt_describe);

        agencyContainer = (LinearLayout) findViewById(R.id.llay_zw);//占位容器
        dynamicContainer = (LinearLayout) findViewById(R.id.llay_dynamic);//动态容器
    }

    /**
     * 加载详情数据
     */
    private void loadDetail() {
        LoadingDialogHelper.getInstance().show(this);
        // Fetched here, not in onCreate, but still before any click on the placement button can
        // use it.
        userInfoStore = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(
                this,
                ParamUtils
                        .getInstance()
                        .setURL("fcb/seller/sale/sellerSaleDetail.do")
                        .setParam("saleId", saleId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(
                            Context context,
                            String responseString
                    ) {
                        HouseDetailBean houseDetailBeans = JsonUtils.getBean(responseString, HouseDetailBean.class);
                        // ret == 1 is the only success path; otherwise the server's msg is toasted
                        // and the views keep their layout defaults.
                        if (houseDetailBeans.getRet() == 1) {
                            houseData = houseDetailBeans.getData();

                            // INVISIBLE hides a tip but keeps its space; VISIBLE shows it when the
                            // list is empty.
                            if (houseData.getSellerSaleLookList().size() > 0) {
                                lookEmptyTipView.setVisibility(View.INVISIBLE);
                            } else {
                                lookEmptyTipView.setVisibility(View.VISIBLE);
                            }
                            if (houseData.getSellerSaleAgencyList().size() > 0) {
                                agencyEmptyTipView.setVisibility(View.INVISIBLE);
                            } else {
                                agencyEmptyTipView.setVisibility(View.VISIBLE);
                            }
                            // Called only after houseData is assigned, since it reads houseData
                            // without checking for null.
                            fillDetail();
                        } else {
                            ToastUtils.showShort(houseDetailBeans.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(
                            Context context,
                            Throwable error
                    ) {
                        ToastUtils.showShort("服务器连接失败,请重试！");
                    }

                }
        );
    }
}
