/*
 * Lists sale houses that match filters passed in the launching intent, one page per request, and
 * acts on the house selected in the adapter. onCreate reads the filters, sets up a bottom-pull
 * list and loads the first page. Each pull raises pageIndex and appends that page, until the
 * server's page count is reached. The perch button posts an agency request and then opens
 * PerchActivity. The look and deal buttons copy the selected house's fields into a bundle for
 * TakeLookActivity or DealActivity.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.checkhouse.HouseListAdapter;
import com.ixvebex.agent.bean.checktruehousing.AllHouseBean;
import com.ixvebex.agent.bean.checktruehousing.PerchInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AllHouseActivity extends FCBBaseActivity {

    /**
     * Number of the last page requested. It starts at 0 so the first load asks for page 1, and a
     * failed request sets it back to 0.
     */
    private int pageIndex = 0;
    private Button perchButton, lookButton, dealButton;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * This same list object is handed to the adapter. Pages are appended to it, and
     * notifyDataSetChanged shows the new rows.
     */
    private List<AllHouseBean.DataBean.SellerSaleListBean> houseList = null;
    private HouseListAdapter houseAdapter = null;
    private String keyword = "";

    /**
     * These "" defaults are replaced in onCreate by Bundle.getString, which returns null for a key
     * the launcher did not put. The int filters read as 0 when their keys are missing.
     */
    private String lowPrice = "";
    private String highPrice = "";
    private String lowArea = "";
    private String highArea = "";
    private String areaId = "";
    private int decorationDegreeId;
    private int agencySeat;

    private LocalDataUtils userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_house);
        setTitleText("验真房源");

        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_all_house);
        lookButton = (Button) findViewById(R.id.btn_look);
        perchButton = (Button) findViewById(R.id.btn_perch);
        dealButton = (Button) findViewById(R.id.btn_deal);

        // Only pulling past the bottom triggers a load. There is no pull-down refresh, so the list
        // grows page by page.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadHouses();
            }
        });

        houseList = new ArrayList<>();
        houseAdapter = new HouseListAdapter(houseList, this);
        listView.setAdapter(houseAdapter);

        // 接受跳转参数
        Bundle bundle = this.getIntent().getExtras();
        keyword = bundle.getString("keyword");
        areaId = bundle.getString("areaId");
        decorationDegreeId = bundle.getInt("decorationDegreeId");
        agencySeat = bundle.getInt("agencySeat");
        lowPrice = bundle.getString("lowPrice");
        highPrice = bundle.getString("highPrice");
        lowArea = bundle.getString("lowArea");
        highArea = bundle.getString("highArea");

        userInfo = LocalDataUtils.getInstance(UserInfo.class);

        loadHouses();
    }

    /**
     * The counter is raised before the request. The first call sends page 1, the next pull sends
     * page 2, and so on. The filter values sent are the ones read in onCreate.
     */
    private void loadHouses() {
        pageIndex++;
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL("fcb/seller/sale/sellerSaleList.do")
                        .setParam("userId", userInfo.getInt(this, "userId"))
                        .setParam("city", userInfo.getInt(this, "city"))
                        .setParam("page", pageIndex)
                        .setParam("areaId", areaId)
                        .setParam("decorationDegreeId", decorationDegreeId)
                        .setParam("agencySeat", agencySeat)
                        .setParam("priceLow", lowPrice)
                        .setParam("priceHigh", highPrice)
                        .setParam("buildAreaLow", lowArea)
                        .setParam("buildAreaHigh", highArea)
                        .setParam("keyword", keyword),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String s) {
                        // The pull indicator is released before the parse, so it stops spinning
                        // whatever the response holds.
                        refreshListView.onRefreshComplete();
                        AllHouseBean houseBean = JsonUtils.getBean(s, AllHouseBean.class);
                        // Rows are added only when ret is 1 and data is present. A page with an
                        // empty or null list still refreshes the adapter and still runs the
                        // page-count check.
                        if (houseBean != null && houseBean.getRet() == 1 && houseBean.getData() != null) {
                            if (houseBean.getData().getSellerSaleList() != null && houseBean
                                    .getData()
                                    .getSellerSaleList()
                                    .size() > 0) {
                                houseList.addAll(houseBean.getData().getSellerSaleList());
                            }
                            houseAdapter.notifyDataSetChanged();
                            // For example, with a pageCount of 3, the request for page 3 makes
                            // pageIndex equal 3 and pulling is switched off, so no page 4 is ever
                            // asked for.
                            if (houseBean.getData().getPage().getPageCount() == pageIndex) {
                                refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        } else if (houseBean != null) {
                            ToastUtils.showShort(houseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        // A failed request clears every loaded page and resets pageIndex, so the
                        // next pull starts again from page 1.
                        ToastUtils.showShort("服务器连接失败，请重试！" + throwable.toString());
                        refreshListView.onRefreshComplete();
                        houseList.clear();
                        pageIndex = 0;
                        houseAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onViewClick(View view) {

        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.btn_perch:
                // 寄存业务
                final String saleId = houseAdapter.getSelectedSaleId();
                if (TextUtils.isEmpty(saleId) && houseAdapter.getSelectedBean() == null) {
                    ToastUtils.showShort("请选择房源");
                } else {
                    // Sends the sale id to the agency endpoint. The perch screen opens only when
                    // ret is 1 and data is present, and it receives just the saleId. The final
                    // local lets the callback read it.
                    ApiRequests.postParam(this, ParamUtils.getInstance()
                                    .setURL("fcb/seller/sale/sellerSaleAgency.do")
                                    .setParam("userId", userInfo.getInt(this, "userId"))
                                    .setParam("city", userInfo.getInt(this, "city"))
                                    .setParam("saleId", saleId),
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(Context context, String s) {
                                    PerchInfo perchBean = JsonUtils.getBean(s, PerchInfo.class);
                                    if (perchBean != null && perchBean.getRet() == 1 && perchBean
                                            .getData() != null) {
                                        Bundle perchBundle = new Bundle();
                                        perchBundle.putString("saleId", saleId);
                                        launchActivity(AllHouseActivity.this, PerchActivity.class, perchBundle);
                                    } else if (perchBean != null) {
                                        ToastUtils.showShort(perchBean.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Context context, Throwable throwable) {
                                    ToastUtils.showShort("服务器连接失败，请重试！");
                                }
                            });
                }
                break;
            case R.id.btn_look:
                // 带看业务
                final String saleId1 = houseAdapter.getSelectedSaleId();
                AllHouseBean.DataBean.SellerSaleListBean sellerSaleBean = houseAdapter.getSelectedBean();
                if (TextUtils.isEmpty(saleId1) && houseAdapter.getSelectedBean() == null) {
                    ToastUtils.showShort("请选择房源");
                } else {
                    String pic = sellerSaleBean.getPic();
                    String price = sellerSaleBean.getPrice();
                    String houseFrame = sellerSaleBean.getHouseFrame();
                    int agencyLastCount = sellerSaleBean.getAgencyLastCount();
                    String floor = sellerSaleBean.getFloor();
                    String areaName = sellerSaleBean.getAreaName();
                    String buildArea = sellerSaleBean.getBuildArea();
                    int reco = sellerSaleBean.getPicCount();
                    String layer = sellerSaleBean.getLayer();
                    String decorationDegree = sellerSaleBean.getDecorationDegree();
                    String memberName = sellerSaleBean.getSaleAgency();
                    String averagePrice = sellerSaleBean.getAveragePrice();
                    bundle = new Bundle();
                    bundle.putString("saleId", saleId1);
                    bundle.putString("pic", pic);
                    bundle.putString("houseFrame", houseFrame);
                    bundle.putString("price", price);
                    bundle.putInt("agencyLastCount", agencyLastCount);
                    bundle.putString("floor", floor);
                    bundle.putString("areaName", areaName);
                    bundle.putString("buildArea", buildArea);
                    bundle.putInt("picCount", reco);
                    bundle.putString("layer", layer);
                    bundle.putString("decorationDegree", decorationDegree);
                    bundle.putString("saleAgency", memberName);
                    bundle.putString("averagePrice", averagePrice);
                    launchActivity(this, TakeLookActivity.class, bundle);

                }
                break;
            case R.id.btn_deal:
                // 成交业务
                final String saleId2 = houseAdapter.getSelectedSaleId();
                AllHouseBean.DataBean.SellerSaleListBean sellerSaleBean1 = houseAdapter.getSelectedBean();
                if (TextUtils.isEmpty(saleId2) && houseAdapter.getSelectedBean() == null) {
                    ToastUtils.showShort("请选择房源");
                } else {
                    String pic = sellerSaleBean1.getPic();
                    String price = sellerSaleBean1.getPrice();
                    String houseFrame = sellerSaleBean1.getHouseFrame();
                    int agencyLastCount = sellerSaleBean1.getAgencyLastCount();
                    String floor = sellerSaleBean1.getFloor();
                    String areaName = sellerSaleBean1.getAreaName();
                    String buildArea = sellerSaleBean1.getBuildArea();
                    int reco = sellerSaleBean1.getPicCount();
                    String layer = sellerSaleBean1.getLayer();
                    String decorationDegree = sellerSaleBean1.getDecorationDegree();
                    String memberName = sellerSaleBean1.getSaleAgency();
                    String averagePrice = sellerSaleBean1.getAveragePrice();
                    bundle = new Bundle();
                    bundle.putString("saleId", saleId2);
                    bundle.putString("pic", pic);
                    bundle.putString("houseFrame", houseFrame);
                    bundle.putString("price", price);
                    bundle.putInt("agencyLastCount", agencyLastCount);
                    bundle.putString("floor", floor);
                    bundle.putString("areaName", areaName);
                    bundle.putString("buildArea", buildArea);
                    bundle.putInt("picCount", reco);
                    bundle.putString("layer", layer);
                    bundle.putString("decorationDegree", decorationDegree);
                    bundle.putString("saleAgency", memberName);
                    bundle.putString("averagePrice", averagePrice);
                    launchActivity(this, DealActivity.class, bundle);
                }
                break;
        }
    }
}
