/*
 * Shows the detail of one unit for sale. It posts the saved user id and name plus the saleId
 * extra, then fills a header image, labelled fields, prices, commission, privilege contacts and an
 * HTML description from the returned SaleDetail. The returned Share backs a share button added to
 * the title bar. The success handler also stores the picture URL, house number and a frame
 * summary, which a header click passes on to HouseFrameActivity; until the request succeeds those
 * fields are null. The scroll view is made visible only after a successful fill.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Privilege;
import com.ixvebex.agent.bean.SaleDetail;
import com.ixvebex.agent.bean.Share;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.util.ViewHelper;

/**
 * @description: 房源详情（楼盘详情）
 */
public class HouseDetailActivity extends FCBBaseActivity {

    private ImageView frameImage;
    private ScrollView scrollView;
    private TextView houseNoView, houseFrameView, frameNoView, areaView, useView, originalPriceView, discountPriceView, commissionView, introduceView;
    private LinearLayout privilegeLayout;

    /**
     * Set from the share part of the response. The share button reads this field at click time,
     * not when the button is created.
     */
    private Share share;
    /**
     * Filled during a successful response and read when the header image is tapped.
     */
    private String detailText, salePic, houseNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);

        scrollView = (ScrollView) findViewById(R.id.sv);
        frameImage = (ImageView) findViewById(R.id.iv_house_frame);
        // The header height is nine sixteenths of the screen width, using integer division: a 1080
        // px wide screen gives 1080 * 9 / 16 = 607 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenWidth(this) * 9 / 16);
        frameImage.setLayoutParams(layoutParams);

        houseNoView = (TextView) findViewById(R.id.txt_house_no);
        houseFrameView = (TextView) findViewById(R.id.txt_house_frame);
        frameNoView = (TextView) findViewById(R.id.txt_frame_no);
        areaView = (TextView) findViewById(R.id.txt_area);
        useView = (TextView) findViewById(R.id.txt_use);
        originalPriceView = (TextView) findViewById(R.id.txt_original_price);
        discountPriceView = (TextView) findViewById(R.id.txt_discount_price);
        commissionView = (TextView) findViewById(R.id.txt_commission);
        introduceView = (TextView) findViewById(R.id.txt_introduce);
        privilegeLayout = (LinearLayout) findViewById(R.id.llay_privilege);

        loadDetail();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.rlay_top_img:
                // Passes the house number as the title, the frame summary as the detail and the
                // picture URL. Before the detail has loaded, all three are null.
                Intent intent = new Intent(this, HouseFrameActivity.class);
                intent.putExtra("title", houseNo);
                intent.putExtra("detail", detailText);
                intent.putExtra("url", salePic);
                startActivity(intent);
                break;
        }
    }


    private void loadDetail() {
        LoadingDialogHelper.getInstance().showLoading(this);
        // User id and name come from the locally saved user info. saleId defaults to 0 when the
        // intent does not carry one.
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/newHouse/saleDetail.do")
                .setParam("userId", instance.getInt(HouseDetailActivity.this, "userId"))
                .setParam("userName", instance.getString(HouseDetailActivity.this, "userName"))
                .setParam("saleId", getIntent().getIntExtra("saleId", 0)), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    // share and saleDetail are two separate JSON strings inside the data object,
                    // and each is turned into its own bean.
                    share = JsonUtils.getBean(JsonUtils.getString(parser.getData(), "share"), Share.class);
                    final SaleDetail detail = JsonUtils.getBean(JsonUtils.getString(parser.getData(), "saleDetail"), SaleDetail.class);

                    Glide.with(HouseDetailActivity.this).load(detail.getSalePic()).placeholder(R.drawable.bg_gallery_default).error(R.drawable.bg_gallery_default).into(frameImage);
                    setTitleText(detail.getFloor());
                    setRightButton(R.drawable.img_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareHelper.shareWebPage(HouseDetailActivity.this, share, false, null, null);
                        }
                    });
                    salePic = detail.getSalePic();
                    int gray = Color.parseColor("#757575");
                    // The two numbers after the view match the length of the Chinese label prefix:
                    // 0 and 3 for the three characters of 房号：, and 0 and 5 for 户型编号：. Every label
                    // here uses gray at size 12 except the commission.
                    ViewHelper.setTextWithColorAndSize(houseNoView, 0, 3, gray, 12, "房号：" + detail.getHouseNumber());
                    // Frame, area and use are joined into the caption for the frame screen. This
                    // runs before an empty use is replaced with 暂无, so the caption keeps the raw
                    // value.
                    detailText = detail.getHouseFrame() + detail.getHouseArea() + "  " + detail.getHouseUse();
                    ViewHelper.setTextWithColorAndSize(houseFrameView, 0, 3, gray, 12, "房型：" + detail.getHouseFrame());

                    houseNo = detail.getHouseNo();
                    ViewHelper.setTextWithColorAndSize(frameNoView, 0, 5, gray, 12, "户型编号：" + houseNo);
                    ViewHelper.setTextWithColorAndSize(areaView, 0, 3, gray, 12, "面积：" + detail.getHouseArea());
                    // A null or empty use is replaced so the label is never left without a value.
                    if (TextUtils.isEmpty(detail.getHouseUse()))
                        detail.setHouseUse("暂无");
                    ViewHelper.setTextWithColorAndSize(useView, 0, 5, gray, 12, "楼型用途：" + detail.getHouseUse());

                    // The original price shows the total followed by the unit price in brackets,
                    // and is struck through to set it apart from the discount price.
                    originalPriceView.setText(detail.getTotalPrice() + "(" + detail.getPrice() + ")");
                    // setFlags replaces the paint's whole flag set, so anti-aliasing is passed
                    // together with strike-through to keep it on.
                    originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    originalPriceView.getPaint().setAntiAlias(true);
                    ViewHelper.setTextWithColorAndSize(discountPriceView, 0, 4, gray, 12, "优惠价：" + detail.getFccsTotalPrice()+"("+detail.getFccsPrice()+")");

                    // The commission label uses size 14, and its range of 0 to 4 covers the four
                    // characters before the space.
                    ViewHelper.setTextWithColorAndSize(commissionView, 0, 4, gray, 14, "成交佣金 "+detail.getSaleMoney());

                    // A null or empty list hides the whole section rather than showing an empty
                    // block.
                    if (detail.getPrivilegeList() == null || detail.getPrivilegeList().size() == 0) {
                        privilegeLayout.setVisibility(View.GONE);
                    } else {
                        privilegeLayout.setVisibility(View.VISIBLE);
                        for (final Privilege p : detail.getPrivilegeList()) {
                            // Each privilege gets its own inflated row, appended in list order.
                            View houseView = View.inflate(HouseDetailActivity.this, R.layout.item_privilege_list, null);
                            TextView nameView = (TextView) houseView.findViewById(R.id.txt_name), mobileView = (TextView) houseView.findViewById(R.id.txt_mobile);
                            Button callButton = (Button) houseView.findViewById(R.id.btn_dial);

                            nameView.setText(p.getManageName());
                            mobileView.setText(p.getManageMobile());

                            // The listener captures p, so each row dials its own contact's mobile
                            // number.
                            callButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DensityUtils.callPhone(HouseDetailActivity.this, p.getManageMobile(), "call_phone");
                                }
                            });

                            privilegeLayout.addView(houseView);
                        }
                    }

                    // The brief is parsed as HTML, so any tags in it render as formatting rather
                    // than as literal text.
                    introduceView.setText(Html.fromHtml(detail.getHouseBrief()));

                    // The scale type changes only once the detail has loaded, together with
                    // revealing the scroll view.
                    frameImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    scrollView.setVisibility(View.VISIBLE);
                } else
                    ToastUtils.showShort(parser.getMsg());
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // On failure only a toast is shown. No field is filled and the extras used by a
                // header click stay null.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }
}
