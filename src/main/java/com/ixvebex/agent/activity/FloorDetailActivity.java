/*
 * Shows the detail page of one new-house project to a logged-in agent. onCreate reads the user's
 * id and name from LocalDataUtils and the project, issue and city ids from the launching Intent,
 * binds the views, and then starts two independent POST requests. loadSpreadDetail builds a
 * HouseSpreadData that only the share sheet uses. loadFloorDetail stores a
 * NewHouseDetail.FloorDetail and passes it to fillFloorDetail, which fills the header, floor-plan
 * strip, on-sale list, three tabbed panels, news list and commission rule, and only then reveals
 * the scroll view. Later clicks in onViewClick and the share sheet read the fields these callbacks
 * set, and popularize moves from the Intent into the share data and becomes 1 when the poster
 * screen returns RESULT_OK.
 */
package com.ixvebex.agent.activity;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.image.ImageLoadHelper;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.DynamicInfo;
import com.ixvebex.agent.bean.HouseModelInfo;
import com.ixvebex.agent.bean.NewHouseDetail;
import com.ixvebex.agent.bean.Privilege;
import com.ixvebex.agent.bean.SaleInfo;
import com.ixvebex.agent.bean.Share;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.bean.spread.NewHouseSpreadDetailData;
import com.ixvebex.agent.fragment.ShareBottomSheetFrag;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewHelper;

/**
 * Binds every view reference once in onCreate and fills the page in fillFloorDetail once the floor
 * request succeeds. Tab state is kept only in view colours and panel visibility, and exactly one
 * of panelOne, panelTwo and panelThree is visible after each switch.
 */
public class FloorDetailActivity extends FCBBaseActivity {
    private ScrollView scrollView;
    private ImageView photoView;
    private TextView priceView;
    private TextView addressView;
    private TextView frameCountView;//户型介绍
    /**
     * houseFrameLayout is hidden when the model count is zero; houseFrameContainer receives one
     * inflated item_house_model view per entry of the model list.
     */
    private LinearLayout houseFrameLayout;
    private LinearLayout houseFrameContainer;
    /**
     * Receives one item_houses_list view followed by a one-pixel divider for each sale entry, so n
     * sales add 2n children.
     */
    private LinearLayout housesContainer;
    /**
     * Clickable header of the on-sale tab (id llay_houses, also handled in onViewClick); it is
     * hidden entirely when the sale list is null or empty.
     */
    private LinearLayout housesPanel;
    /**
     * Content panels paired with housesTab, sellPointTab and detailTab; every switch shows one and
     * hides the other two.
     */
    private LinearLayout panelOne;
    private LinearLayout panelTwo;
    private LinearLayout panelThree;
    /**
     * dynamicSection wraps the news list and is hidden when there are no entries; dynamicList
     * holds one clickable row per entry.
     */
    private LinearLayout dynamicSection;
    private LinearLayout dynamicList;

    /**
     * Tab labels; the active one gets the green colour and green bottom layer, and the others get
     * black87 with a transparent layer.
     */
    private TextView housesTab;
    private TextView sellPointTab;
    private TextView detailTab;

    private TextView sellPointView;
    private TextView customerDistributeView;
    private TextView customerFeatureView;
    private TextView propertyTypeView;
    private TextView decorationView;
    private TextView openDateView;
    private TextView scheduleView;
    private TextView buildAreaView;
    private TextView occupyAreaView;
    private TextView structureView;
    private TextView rightsYearView;
    private TextView buildRateView;
    private TextView greenRateView;
    private TextView cubageRateView;
    private TextView propertyFeeView;
    private TextView managementFeeView;
    private TextView discountDetailView;

    /**
     * Shows "成交佣金 " plus the sale money, with only the four-character label restyled.
     */
    private TextView commissionView;

    /**
     * The rule text plus the expand toggle (title and arrow icon); the toggle is shown only when
     * the text is cut off on its last line.
     */
    private TextView commissionRuleContent;
    private LinearLayout commissionRuleExpandLayout;
    private TextView commissionRuleExpandTitle;
    private ImageView commissionRuleExpandIcon;

    /**
     * Starts false to match the collapsed text and flips only inside the expand-layout click
     * listener, which also swaps the title and arrow.
     */
    private boolean commissionRuleExpanded = false; // 记录展开状态

    /**
     * Shown only when the sale list has exactly five entries; four or six entries hide it.
     */
    private RelativeLayout moreHousesLayout;

    /**
     * Read from the "extra_popularize" extra (default 0), copied into houseSpreadData on every
     * share tap, passed to the poster screen, and set to 1 after that screen returns RESULT_OK.
     */
    private int popularize;
    /**
     * Stays null until the spread request returns ret 1 with non-null data; the share button
     * ignores taps while it is null.
     */
    private HouseSpreadData houseSpreadData;

    /**
     * city, userId and userName come from the stored UserInfo; userId goes into both requests and
     * userName only into the floor request.
     */
    private int city;
    private int userId;
    private String userName;
    /**
     * From the "projectId" extra, default 0; sent with the floor request and passed to the
     * report-customer screen.
     */
    private int projectId = 0;
    private Share share;
    /**
     * Null until loadFloorDetail succeeds with a house detail; fillFloorDetail and most
     * onViewClick cases read it.
     */
    private NewHouseDetail.FloorDetail floorDetail;
    /**
     * floorId is sent as "issueId" and floorCity as "city" in the spread request, and both go to
     * the poster screen; floorUrl comes from the "url" extra and becomes the link that is shared
     * and copied.
     */
    private int floorId;
    private int floorCity;
    private String floorUrl;

    private LinearLayout picsLayout;
    /**
     * Request code for the poster screen; onActivityResult checks it to mark the project as
     * promoted.
     */
    public static int shareRequestCode = 101;
    public static int alternateRequestCode = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The scroll view stays hidden until fillFloorDetail has filled every section, so a failed
        // or empty floor response leaves only the title bar visible.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_detail);
        scrollView = (ScrollView) findViewById(R.id.sv);
        scrollView.setVisibility(View.GONE);

        setRightButton(R.drawable.img_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share data comes from a separate request, so a tap before that request
                // succeeds does nothing. popularize is copied again on each tap because
                // onActivityResult may have changed it since the data was built.
                if (houseSpreadData != null) {
                    houseSpreadData.setPopularize(popularize);
                    showShareDialog();
                }
            }
        });

        // UserInfo values are read before either request is built, because both requests send
        // userId.
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        city = instance.getInt(this, "city");
        userId = instance.getInt(this, "userId");
        userName = instance.getString(this, "userName");

        floorUrl = getIntent().getStringExtra("url");

        photoView = (ImageView) findViewById(R.id.iv);
        projectId = getIntent().getIntExtra("projectId", 0);
        popularize = getIntent().getIntExtra("extra_popularize", 0);
        floorId = getIntent().getIntExtra("extra_floor_id", 0);
        floorCity = getIntent().getIntExtra("floorCity", 0);
        // Defaults to true when the extra is absent. false hides the share button and disables the
        // report-customer bar; the flag is read twice from the same extra.
        boolean isFytEnabled = getIntent().getBooleanExtra("isFytEnabled", true);
        findViewById(R.id.btn_right_r).setVisibility(isFytEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.rlay_submit_bottom).setEnabled(getIntent().getBooleanExtra("isFytEnabled", true));

        picsLayout = (LinearLayout) findViewById(R.id.llay_pics);
        // Gives the picture strip a 16:9 height from the screen width; a 1080-pixel-wide screen
        // gives 1080 * 9 / 16 = 607 pixels after integer division.
        LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getScreenWidth(this) * 9 / 16);
        picsLayout.setLayoutParams(pictureParams);

        priceView = (TextView) findViewById(R.id.txt_price);
        addressView = (TextView) findViewById(R.id.txt_address);
        frameCountView = (TextView) findViewById(R.id.txt_frame_count);
        houseFrameLayout = (LinearLayout) findViewById(R.id.llay_house_frame);
        houseFrameContainer = (LinearLayout) findViewById(R.id.llay_house_frame_container);
        housesContainer = (LinearLayout) findViewById(R.id.llay_houses_contaier);
        moreHousesLayout = (RelativeLayout) findViewById(R.id.rlay_more_houses);
        housesPanel = (LinearLayout) findViewById(R.id.llay_houses);
        panelOne = (LinearLayout) findViewById(R.id.llay_1);
        panelTwo = (LinearLayout) findViewById(R.id.llay_2);
        panelThree = (LinearLayout) findViewById(R.id.llay_3);
        dynamicSection = (LinearLayout) findViewById(R.id.llay_dynamic_isShow);
        dynamicList = (LinearLayout) findViewById(R.id.llay_dynamic);
        housesTab = (TextView) findViewById(R.id.txt_houses);
        sellPointTab = (TextView) findViewById(R.id.txt_sell_point);
        detailTab = (TextView) findViewById(R.id.txt_detail);
        sellPointView = (TextView) findViewById(R.id.txt_xmmd);
        customerDistributeView = (TextView) findViewById(R.id.txt_khfb);
        customerFeatureView = (TextView) findViewById(R.id.txt_khtz);
        propertyTypeView = (TextView) findViewById(R.id.txt_wylx);
        decorationView = (TextView) findViewById(R.id.txt_zx);
        openDateView = (TextView) findViewById(R.id.txt_kprq);
        scheduleView = (TextView) findViewById(R.id.txt_gcjd);
        buildAreaView = (TextView) findViewById(R.id.txt_jzmj);
        occupyAreaView = (TextView) findViewById(R.id.txt_zdmj);
        structureView = (TextView) findViewById(R.id.txt_fwjg);
        rightsYearView = (TextView) findViewById(R.id.txt_cqnx);
        buildRateView = (TextView) findViewById(R.id.txt_dfl);
        greenRateView = (TextView) findViewById(R.id.txt_lhl);
        cubageRateView = (TextView) findViewById(R.id.txt_rjl);
        propertyFeeView = (TextView) findViewById(R.id.txt_wyf);
        managementFeeView = (TextView) findViewById(R.id.txt_wygs);
        discountDetailView = (TextView) findViewById(R.id.txt_discount_detail);

        commissionView = (TextView) findViewById(R.id.txt_commission);

        commissionRuleContent = (TextView) findViewById(R.id.activity_floor_detail_commission_rule_content_tv);
        commissionRuleExpandLayout = (LinearLayout) findViewById(R.id.activity_floor_detail_commission_rule_expand_ll);
        commissionRuleExpandTitle = (TextView) findViewById(R.id.activity_floor_detail_commission_rule_expand_title_tv);
        commissionRuleExpandIcon = (ImageView) findViewById(R.id.activity_floor_detail_commission_rule_expand_img_iv);

        // Both requests start back to back and either may finish first; the share button needs the
        // first and the page content needs the second.
        loadSpreadDetail();
        loadFloorDetail();
    }

    /**
     * Shows the bottom sheet first and then attaches the listener. Each of its three actions reads
     * houseSpreadData or the floor fields captured at tap time.
     */
    private void showShareDialog() {
        ShareBottomSheetFrag shareBottomSheetFrag = new ShareBottomSheetFrag();
        shareBottomSheetFrag.show(getSupportFragmentManager(), "ShareBottomSheetFrag");
        shareBottomSheetFrag.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
            @Override
            public void shareToMoment() {
                // House type 3 is passed along with the issue id, popularize, city and link; the
                // result is returned to onActivityResult under shareRequestCode.
                Intent intent = new Intent(FloorDetailActivity.this, ShareMomentPosterActivity.class);
                intent.putExtra("extra_house_type", 3);
                intent.putExtra("extra_floor_id", floorId);
                intent.putExtra("extra_popularize", popularize);
                intent.putExtra("city", floorCity);
                intent.putExtra("url", floorUrl);
                startActivityForResult(intent, shareRequestCode);
            }

            @Override
            public void shareToWechat() {
                // The whole HouseSpreadData object goes in as one extra, so it must be Parcelable
                // or Serializable for this putExtra overload.
                Intent intent = new Intent(FloorDetailActivity.this, ShareWeChatFriendActivity.class);
                intent.putExtra("extra_spared_house_data", houseSpreadData);
                intent.putExtra("extra_house_type", 3);
                startActivity(intent);
            }

            @Override
            public void copyLink() {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies mUrl, which loadSpreadDetail set from the "url" extra, as plain text with
                // a label.
                ClipData clipData = ClipData.newPlainText("M版链接", houseSpreadData.getmUrl());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("链接已复制，去粘贴分享");
            }
        });
    }

    private void loadSpreadDetail() {
        // Shows the empty loading dialog; both callbacks dismiss it before anything else.
        showEmptyLoadingDialog();
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/discover/newHouseDetail.do")
                .setParam("userId", userId)
                .setParam("city", floorCity)
                .setParam("issueId", floorId), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String state) {
                dismissLoadingDialog();
                BaseParser parser = JsonUtils.getBaseParser(state);
                // Only ret 1 counts as success; any other value shows the server message. When ret
                // is 1 but the data does not parse, houseSpreadData keeps its previous value.
                if (parser.getRet() == 1) {
                    NewHouseSpreadDetailData data = JsonUtils.getBean(parser.getData(), NewHouseSpreadDetailData.class);
                    if (data != null) {
                        houseSpreadData = new HouseSpreadData();
                        // Maps the spread response onto share fields: the floor name fills both
                        // title and floor, the deputy price becomes the price, fitment becomes
                        // decoration degree, and the link and issue id come from this screen
                        // rather than the response.
                        houseSpreadData.setHouseUse(data.getFloorUse());
                        houseSpreadData.setIssueId(floorId);
                        houseSpreadData.setTitle(data.getFloor());
                        houseSpreadData.setPrice(data.getDeputyPrice());
                        houseSpreadData.setHouseFrame(data.getHouseFrame());
                        houseSpreadData.setFloor(data.getFloor());
                        houseSpreadData.setAddress(data.getAddress());
                        houseSpreadData.setAreaName(data.getArea());
                        houseSpreadData.setBuildArea(data.getHouseArea());
                        houseSpreadData.setmUrl(floorUrl);
                        houseSpreadData.setSite(data.getSite());
                        houseSpreadData.setDecorationDegree(data.getFitment());
                        houseSpreadData.setPicList(data.getImgList());
                        houseSpreadData.setPopularize(popularize);
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                dismissLoadingDialog();
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    public void loadFloorDetail() {
        // Shows the shared loading dialog before posting the floor request with user id, user name
        // and project id.
        LoadingDialogHelper.getInstance().show(this);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/newHouse/newHouseDetail.do")
                .setParam("userId", userId).setParam("userName", userName)
                .setParam("projectId", projectId), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String state) {
                BaseParser parser = JsonUtils.getBaseParser(state);
                if (parser.getRet() == 1) {
                    NewHouseDetail bean = JsonUtils.getBean(parser.getData(), NewHouseDetail.class);
                    // Needs both the outer bean and its house detail. If either is missing,
                    // nothing is filled and the scroll view stays hidden without any message.
                    if (bean != null && bean.getHouseDetail() != null) {
                        share = bean.getShare();
                        floorDetail = bean.getHouseDetail();
                        fillFloorDetail();
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    private void fillFloorDetail() {
        // Loads the cover photo with the default gallery image as both placeholder and error
        // image.
        Glide.with(this)
                .load(floorDetail.getPhoto())
                .error(R.drawable.bg_gallery_default).placeholder(R.drawable.bg_gallery_default)
                .into(photoView);
        setTitleText(floorDetail.getFloor());

        // Builds the price line from use and price. With no use only the price is shown, with no
        // price only the use, and with both the result is "use - price", for example "住宅 -
        // 12000元/㎡".
        if (TextUtils.isEmpty(floorDetail.getFloorUse())) {
            priceView.setText(floorDetail.getPrice());
        } else {
            if (TextUtils.isEmpty(floorDetail.getPrice())) {
                priceView.setText(floorDetail.getFloorUse());
            } else {
                priceView.setText(floorDetail.getFloorUse() + " - " + floorDetail.getPrice());
            }
        }

        addressView.setText("地址：" + floorDetail.getAddress());

        //填充户型图数据
        if (floorDetail.getHouseModelCount() == 0) {
            houseFrameLayout.setVisibility(View.GONE);
        } else {
            frameCountView.setText("●户型介绍(" + floorDetail.getHouseModelCount() + ")");
            for (int i = 0; i < floorDetail.getHouseModelLsit().size(); i++) {
                View view = View.inflate(this, R.layout.item_house_model, null);
                ImageView photoView = (ImageView) view.findViewById(R.id.img_house_frame);
                TextView titleView = (TextView) view.findViewById(R.id.txt_house_frame);
                final HouseModelInfo modelInfo = (HouseModelInfo) floorDetail.getHouseModelLsit().get(i);
                // Each model image uses the bg_load3 drawable as placeholder; the caption shows
                // the house number above the model area.
                ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_load3, R.drawable.bg_load3).loadImage(this, photoView, modelInfo.getModePic());
                titleView.setText(modelInfo.getHouseNo() + "\n" + modelInfo.getModeArea());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the floor-plan viewer with this model's number as title, area as
                        // detail and picture URL.
                        Intent intent = new Intent(FloorDetailActivity.this, HouseFrameActivity.class);
                        intent.putExtra("title", modelInfo.getHouseNo());
                        intent.putExtra("detail", modelInfo.getModeArea());
                        intent.putExtra("url", modelInfo.getModePic());
                        startActivity(intent);
                    }
                });
                houseFrameContainer.addView(view);
            }
            houseFrameLayout.setVisibility(View.VISIBLE);
        }

        //填充在售房源数据
        if (floorDetail.getSaleList() != null && floorDetail.getSaleList().size() > 0) {
            housesPanel.setVisibility(View.VISIBLE);
            housesTab.setTextColor(getResources().getColor(R.color.green));
            housesTab.setBackgroundResource(R.drawable.layer_bottom_green);
            sellPointTab.setTextColor(getResources().getColor(R.color.black87));
            sellPointTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
            detailTab.setTextColor(getResources().getColor(R.color.black87));
            detailTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
            panelOne.setVisibility(View.VISIBLE);
            panelTwo.setVisibility(View.GONE);
            panelThree.setVisibility(View.GONE);
            for (int i = 0; i < floorDetail.getSaleList().size(); i++) {
                View view = View.inflate(this, R.layout.item_houses_list, null);
                ImageView photoView = (ImageView) view.findViewById(R.id.img_houses_pic);
                TextView titleView = (TextView) view.findViewById(R.id.txt_house_info);
                TextView priceView = (TextView) view.findViewById(R.id.txt_price);
                final SaleInfo saleInfo = (SaleInfo) floorDetail.getSaleList().get(i);
                ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_load3, R.drawable.bg_load3).loadImage(this, photoView, saleInfo.getSalePic());
                // The caption has three lines: room number, layout, and area.
                titleView.setText("房号：" + saleInfo.getSaleNo() + "\n" + saleInfo.getHouseFrame() + "\n面积：" + saleInfo.getHouseArea());

                // "暂无优惠" is shown alone; any other total gets the unit price on a second line. For
                // a total of "120万", the text is "120万" newline unit price, and characters 0 to 4
                // are given the orange colour and size 16.
                String priceText = "暂无优惠".equals(saleInfo.getFccsTotalPrice()) ? saleInfo.getFccsTotalPrice() :
                        saleInfo.getFccsTotalPrice() + "\n" + saleInfo.getFccsPrice();
                int color = Color.parseColor("#EB6100");
                ViewHelper.setTextWithColorAndSize(priceView, 0, saleInfo.getFccsTotalPrice().length(),
                        color, 16, priceText);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FloorDetailActivity.this, HouseDetailActivity.class);
                        intent.putExtra("saleId", saleInfo.getSaleId());
                        startActivity(intent);
                    }
                });
                housesContainer.addView(view);
                // The divider is an ImageView 1 pixel high spanning the width, inset on both sides
                // by the lr_padding dimension and filled with light gray.
                ImageView divider = new ImageView(this);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                int lr = getResources().getDimensionPixelOffset(R.dimen.lr_padding);
                dividerParams.setMargins(lr, 0, lr, 0);
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(getResources().getColor(R.color.light_gray));
                housesContainer.addView(divider);
            }
            if (floorDetail.getSaleList().size() == 5) {
                moreHousesLayout.setVisibility(View.VISIBLE);
            } else {
                moreHousesLayout.setVisibility(View.GONE);
            }
        } else {
            housesPanel.setVisibility(View.GONE);
            sellPointTab.setTextColor(getResources().getColor(R.color.green));
            sellPointTab.setBackgroundResource(R.drawable.layer_bottom_green);
            detailTab.setTextColor(getResources().getColor(R.color.black87));
            detailTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
            panelOne.setVisibility(View.GONE);
            panelTwo.setVisibility(View.VISIBLE);
            panelThree.setVisibility(View.GONE);
            moreHousesLayout.setVisibility(View.GONE);
        }

        // Each detail field falls back to "--" when null or empty, so the three panels never show
        // blank values.
        setTextOrDashes(sellPointView, floorDetail.getSellPoint());
        setTextOrDashes(customerDistributeView, floorDetail.getCustomerDistribute());
        setTextOrDashes(customerFeatureView, floorDetail.getCustomerFeature());
        setTextOrDashes(propertyTypeView, floorDetail.getPropertyType());
        setTextOrDashes(decorationView, floorDetail.getDecorationDegree());
        setTextOrDashes(openDateView, floorDetail.getOpenQuotationDate());
        setTextOrDashes(scheduleView, floorDetail.getSchedule());
        setTextOrDashes(buildAreaView, floorDetail.getBuildArea());
        setTextOrDashes(occupyAreaView, floorDetail.getOccupyArea());
        setTextOrDashes(structureView, floorDetail.getStructure());
        setTextOrDashes(rightsYearView, floorDetail.getRightsYear());
        setTextOrDashes(buildRateView, floorDetail.getBuildRate());
        setTextOrDashes(greenRateView, floorDetail.getVirescenceRate());
        setTextOrDashes(cubageRateView, floorDetail.getCubageRate());
        setTextOrDashes(propertyFeeView, floorDetail.getPriceWyf());
        setTextOrDashes(managementFeeView, floorDetail.getWuye());
        setTextOrDashes(discountDetailView, floorDetail.getUhuiDetail());

        //动态数据
        if (floorDetail.getDynamic() != null && floorDetail.getDynamic().size() > 0) {
            dynamicSection.setVisibility(View.VISIBLE);
            for (int i = 0; i < floorDetail.getDynamic().size(); i++) {
                View view = View.inflate(this, R.layout.item_dynamic_list, null);
                TextView titleView = (TextView) view.findViewById(R.id.txt);
                final DynamicInfo dynamicInfo = (DynamicInfo) floorDetail.getDynamic().get(i);
                titleView.setText(dynamicInfo.getTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", dynamicInfo.getUrl());
                        launchActivity(FloorDetailActivity.this, DynamicDetailActivity.class, bundle);
                    }
                });
                dynamicList.addView(view);
            }
        } else {
            dynamicSection.setVisibility(View.GONE);
        }
        int color = Color.parseColor("#757575");
        // The range 0 to 4 covers exactly the four label characters of "成交佣金"; for a sale money of
        // "1%" the text is "成交佣金 1%" and only the label is restyled grey at size 14.
        ViewHelper.setTextWithColorAndSize(commissionView, 0, 4, color, 14, "成交佣金 " + floorDetail.getSaleMoney());

        //佣金规则
        scrollView.setVisibility(View.VISIBLE);
        String feeDetail = floorDetail.getFeeDetail();
        // An empty rule shows a placeholder and hides the toggle. A non-empty rule gets a click
        // listener, and whether the toggle is shown is decided after layout below.
        if (TextUtils.isEmpty(feeDetail)) {
            commissionRuleContent.setText("暂无佣金规则");
            commissionRuleExpandLayout.setVisibility(View.GONE);
        } else {
            commissionRuleContent.setText(feeDetail);
            //点击“展开”按钮的逻辑
            commissionRuleExpandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click reverses the state: collapsing animates back to two lines and
                    // shows "展开" with a down arrow, while expanding shows "收起" with an up arrow.
                    if (commissionRuleExpanded) {
                        collapseTextView(commissionRuleContent);
                        commissionRuleExpanded = false;
                        commissionRuleExpandTitle.setText("展开");
                        commissionRuleExpandIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_sharp));
                    } else {
                        expandTextView(commissionRuleContent);
                        commissionRuleExpanded = true;
                        commissionRuleExpandTitle.setText("收起");
                        commissionRuleExpandIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));
                    }
                }
            });
        }
        // The TextView has no Layout until it is measured, so the check is posted to run after the
        // next layout pass; a null layout or zero lines leaves the toggle as it is.
        commissionRuleContent.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = commissionRuleContent.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    if (lineCount > 0) {
                        // 最后一行被省略时才显示“展开”
                        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                        if (ellipsisCount > 0) {
                            commissionRuleExpandLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 没有省略号，无需展开
                            commissionRuleExpandLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes "--" for null or empty strings and the string itself otherwise; whitespace-only
     * strings are written as they are.
     */
    public void setTextOrDashes(TextView textView, String str) {
        if (TextUtils.isEmpty(str)) {
            textView.setText("--");
        } else {
            textView.setText(str);
        }
    }

    @Override
    public void onViewClick(View v) {
        // Delegates to the base handler first, then branches on the clicked view id. The map,
        // dial, submit and more-houses cases read floorDetail, which is set only once
        // loadFloorDetail succeeds.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_position:
                Bundle bundle = new Bundle();
                // mapy is passed as latitude and mapx as longitude, with the floor name for the
                // map screen.
                bundle.putDouble("latitude", floorDetail.getMapy());
                bundle.putDouble("longitude", floorDetail.getMapx());
                bundle.putString("floor", floorDetail.getFloor());
                launchActivity(this, MapActivity.class, bundle);
                break;

            case R.id.llay_houses:
                // Repeats the same tab-selection styling that fillFloorDetail applies when sales
                // exist.
                housesTab.setTextColor(getResources().getColor(R.color.green));
                housesTab.setBackgroundResource(R.drawable.layer_bottom_green);
                sellPointTab.setTextColor(getResources().getColor(R.color.black87));
                sellPointTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
                detailTab.setTextColor(getResources().getColor(R.color.black87));
                detailTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
                panelOne.setVisibility(View.VISIBLE);
                panelTwo.setVisibility(View.GONE);
                panelThree.setVisibility(View.GONE);
                break;

            case R.id.llay_sell_point:
                sellPointTab.setTextColor(getResources().getColor(R.color.green));
                sellPointTab.setBackgroundResource(R.drawable.layer_bottom_green);
                housesTab.setTextColor(getResources().getColor(R.color.black87));
                housesTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
                detailTab.setTextColor(getResources().getColor(R.color.black87));
                detailTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
                panelOne.setVisibility(View.GONE);
                panelTwo.setVisibility(View.VISIBLE);
                panelThree.setVisibility(View.GONE);
                break;

            case R.id.llay_detail:
                detailTab.setTextColor(getResources().getColor(R.color.green));
                detailTab.setBackgroundResource(R.drawable.layer_bottom_green);
                sellPointTab.setTextColor(getResources().getColor(R.color.black87));
                sellPointTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
                housesTab.setTextColor(getResources().getColor(R.color.black87));
                housesTab.setBackgroundResource(R.drawable.layer_bottom_transparent);
                panelOne.setVisibility(View.GONE);
                panelTwo.setVisibility(View.GONE);
                panelThree.setVisibility(View.VISIBLE);
                break;

            case R.id.rlay_dial_bottom:
                // 拨打电话
                if (floorDetail.getPrivilegeList() != null && floorDetail.getPrivilegeList().size() != 0) {
                    MaterialDialogHelper.builder(this)
                            .title("是否联系 " + ((Privilege) floorDetail.getPrivilegeList().get(0)).getManageName() + "？")
                            .content("拨打电话 " + ((Privilege) floorDetail.getPrivilegeList().get(0)).getManageMobile())
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    // Starts the call through DensityUtils with the first
                                    // contact's mobile number and the "call_phone" tag.
                                    DensityUtils.callPhone(FloorDetailActivity.this, ((Privilege) floorDetail.getPrivilegeList().
                                            get(0)).getManageMobile(), "call_phone");
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {

                                }
                            }).build().show();
                } else {
                    ToastUtils.showShort("暂无现场联系人！");
                }
                break;

            case R.id.rlay_submit_bottom:
                // 报备客户
                Bundle submitBundle = new Bundle();
                submitBundle.putInt("projectId", projectId);
                // The city here comes from the loaded floor detail rather than the "floorCity"
                // extra, while the project id is the one from the Intent.
                submitBundle.putInt("city", floorDetail.getCity());
                submitBundle.putString("floor", floorDetail.getFloor());
                launchActivity(this, SubmitCustomerActivity.class, submitBundle);
                break;

            case R.id.rlay_more_houses:
                Bundle houseBundle = new Bundle();
                houseBundle.putInt("city", floorDetail.getCity());
                // Unlike the submit case, both city and project id come from the loaded floor
                // detail.
                houseBundle.putInt("projectId", floorDetail.getProjectId());
                launchActivity(this, HousesListActivity.class, houseBundle);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the poster screen sets popularize to 1; the next share tap copies
        // it into houseSpreadData.
        if (requestCode == shareRequestCode && resultCode == RESULT_OK) {
            popularize = 1;
        }
    }

    private void expandTextView(TextView textView) {
        // ofInt with one value animates maxLines from the TextView's current value up to 100 over
        // 200 ms, calling setMaxLines on each frame, so text longer than 100 lines stays cut.
        ObjectAnimator animator = ObjectAnimator.ofInt(textView, "maxLines", 100);
        animator.setDuration(200).start();
    }

    private void collapseTextView(TextView textView) {
        // Animates maxLines from its current value back down to 2 over 200 ms; this is the
        // collapsed height the toggle returns to.
        ObjectAnimator animator = ObjectAnimator.ofInt(textView, "maxLines", 2);
        animator.setDuration(200).start();
    }
}
