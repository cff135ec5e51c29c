/*
 * Paged list of the user's agency listings, filtered by criteria passed in the launching intent,
 * with two buttons that act on the listing chosen in the adapter. onCreate wires the list for
 * bottom-only pulling, adds a footer, reads the filters and loads page 1; each further pull
 * appends the next page to perchList, which the adapter shares. The deal and viewing buttons read
 * the adapter's selected sale id and bean and copy the same thirteen values into a bundle for
 * DealActivity or TakeLookActivity. currentPage is raised before each request and lowered again
 * when the request fails.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.ixvebex.agent.adapter.checkhouse.PerchHouseAdapter;
import com.ixvebex.agent.bean.checktruehousing.PerchHouseBean;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*
* 我的蹲
* */
public class MyPerchActivity extends FCBBaseActivity implements View.OnClickListener {
    /**
     * Outer pull-to-refresh wrapper; onRefreshComplete and the mode changes go here.
     */
    private PullToRefreshListView pullList;// 自定义刷新的ListView
    /**
     * Inner ListView from getRefreshableView; the footer and the adapter are attached to it.
     */
    private ListView listView;// 刷新中的ListView
    private Button lookButton;// 查看带看
    private Button dealButton;// 查看成交
    /**
     * Number of the last page requested; loadData increments it before sending, so the first
     * request asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Created in onCreate before the adapter and shared with it, so appending pages here and
     * notifying the adapter updates the rows.
     */
    private List<PerchHouseBean.DataBean.SellerSaleAgencyListBean> perchList = null;
    private PerchHouseAdapter adapter = null;
    /**
     * Overwritten from the intent extras in onCreate; missing string keys become null and missing
     * int keys 0.
     */
    private String keyword = "";

    private String lowPrice = "";
    private String highPrice = "";

    private String buildAreaLow = "";
    private String buildAreaHigh = "";

    private String areaId = "";

    private int decorationDegreeId;

    private int agencySeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_perch);
        setTitleText("");

        //初始化控件
        pullList = (PullToRefreshListView) findViewById(R.id.lv_all_house);
        lookButton = (Button) findViewById(R.id.btn_look);
        dealButton = (Button) findViewById(R.id.btn_deal);
        //监听器
        dealButton.setOnClickListener(this);
        // Both buttons go to this activity's onClick, which chooses the target screen by view id.
        lookButton.setOnClickListener(this);

        //设置模式为底部加载
        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        listView = pullList.getRefreshableView();

        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        //设置空白底部
        View bottomView = LayoutInflater.from(this).inflate(R.layout.bottom_view, null);

        // The footer is added before setAdapter, which ListView on older Android versions
        // requires.
        listView.addFooterView(bottomView);

        perchList = new ArrayList<>();
        adapter = new PerchHouseAdapter(perchList, this);

        listView.setAdapter(adapter);
        // The activity must be started with extras, or the reads below throw on a null bundle.
        Bundle bundle = getIntent().getExtras();
        keyword = bundle.getString("keyword");

        areaId = bundle.getString("areaId");
        decorationDegreeId = bundle.getInt("decorationDegreeId");
        agencySeat = bundle.getInt("agencySeat");

        lowPrice = bundle.getString("lowPrice");
        highPrice = bundle.getString("highPrice");

        buildAreaLow = bundle.getString("lowArea");
        buildAreaHigh = bundle.getString("highArea");

        // Loads page 1 once all the filters have been read.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // User id and city come from the stored UserInfo; every other parameter is a filter read
        // in onCreate.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // Incremented before the request so the page number sent is the next unread page;
        // onFailure undoes this.
        currentPage++;
        ApiRequests.postParam(
                this,
                ParamUtils.getInstance()
                        .setURL("fcb/seller/sale/sellerSaleAgencyList.do")
                        .setParam("userId", localDataUtils.getInt(this, "userId"))
                        .setParam("city", localDataUtils.getInt(this, "city"))
                        .setParam("page", currentPage)
                        .setParam("areaId", areaId)
                        .setParam("decorationDegreeId", decorationDegreeId)
                        .setParam("agencySeat", agencySeat)
                        .setParam("priceLow", lowPrice)
                        .setParam("priceHigh", highPrice)
                        .setParam("buildAreaLow", buildAreaLow)
                        .setParam("buildAreaHigh", buildAreaHigh)
                        .setParam("keyword", keyword),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String s) {
                        // Stops the refresh indicator first so it ends whatever the outcome.
                        pullList.onRefreshComplete();
                        PerchHouseBean perchHouseBean = JsonUtils.getBean(s, PerchHouseBean.class);
                        if (
                                perchHouseBean.getRet() == 1
                                        && perchHouseBean.getData() != null
                                ) {

                            if (
                                    perchHouseBean.getData().getSellerSaleAgencyList() != null
                                            && perchHouseBean.getData().getSellerSaleAgencyList().size() > 0
                                    ) {
                                // An empty or missing page adds nothing, but the adapter is still
                                // notified.
                                perchList.addAll(perchHouseBean.getData().getSellerSaleAgencyList());
                            }
                            adapter.notifyDataSetChanged();
                            // Exact match on the server's page count: with pageCount 2, the second
                            // successful load disables further pulling, and no toast is shown.
                            if (perchHouseBean.getData().getPage().getPageCount() == currentPage) {
                                pullList.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        } else {
                            // When ret is not 1, the server's message is shown and currentPage is
                            // not rolled back.
                            ToastUtils.showShort(perchHouseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        // The toast text includes the throwable's own message, not just a fixed
                        // string.
                        ToastUtils.showShort("" + throwable.toString());
                        pullList.onRefreshComplete();
                        // Rolling back the counter makes the next pull request the same page
                        // again.
                        currentPage--;
                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // Runs the base class click handling first, then handles the two buttons here.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_deal:
                // Both buttons read the adapter's current selection: a sale id string and the
                // matching bean.
                String saleId = adapter.getSelectedSaleId();

                PerchHouseBean.DataBean.SellerSaleAgencyListBean bean = adapter.getSelectedBean();

                // The toast appears only when there is neither a selected sale id nor a selected
                // bean; in every other case the code goes on to read fields from bean.
                if (
                        TextUtils.isEmpty(saleId)
                                && adapter.getSelectedBean() == null
                        ) {
                    ToastUtils.showShort("");
                } else {
                    String titile_pic = bean.getPic();
                    String price = bean.getPrice();
                    String houseFrame = bean.getHouseFrame();
                    int agencyLastCount = bean.getAgencyLastCount();
                    String floor = bean.getFloor();
                    String areaName = bean.getAreaName();
                    String buildArea = bean.getBuildArea();
                    int picCount = bean.getPicCount();
                    String layer = bean.getLayer();
                    String decorationDegree = bean.getDecorationDegree();
                    String saleAgency = bean.getSaleAgency();

                    // The bundle keys and value types must match what DealActivity reads: eleven
                    // strings plus agencyLastCount and picCount as ints.
                    Bundle bundle = new Bundle();
                    bundle.putString("saleId", saleId);
                    bundle.putString("pic", titile_pic);
                    bundle.putString("houseFrame", houseFrame);
                    bundle.putString("price", price);
                    bundle.putInt("agencyLastCount", agencyLastCount);
                    bundle.putString("floor", floor);
                    bundle.putString("areaName", areaName);
                    bundle.putString("buildArea", buildArea);
                    bundle.putInt("picCount", picCount);
                    bundle.putString("layer", layer);
                    bundle.putString("decorationDegree", decorationDegree);
                    bundle.putString("saleAgency", saleAgency);
                    bundle.putString("averagePrice", bean.getAveragePrice());

                    // Hands the selected listing to DealActivity; this screen stays in the back
                    // stack.
                    navigateTo(this, DealActivity.class, bundle);
                }
                break;
            case R.id.btn_look:
                // Same selection handling and same thirteen bundle keys as the deal branch; only
                // the target screen differs.
                String saleId2 = adapter.getSelectedSaleId();

                PerchHouseBean.DataBean.SellerSaleAgencyListBean bean2 = adapter.getSelectedBean();

                // As above, the toast shows only when both the sale id and the bean are missing.
                if (
                        TextUtils.isEmpty(saleId2)
                                && adapter.getSelectedBean() == null
                        ) {
                    ToastUtils.showShort("");
                } else {
                    String titile_pic = bean2.getPic();
                    String price = bean2.getPrice();
                    String houseFrame = bean2.getHouseFrame();
                    int agencyLastCount = bean2.getAgencyLastCount();
                    String floor = bean2.getFloor();
                    String areaName = bean2.getAreaName();
                    String buildArea = bean2.getBuildArea();
                    int picCount = bean2.getPicCount();
                    String layer = bean2.getLayer();
                    String decorationDegree = bean2.getDecorationDegree();
                    String saleAgency = bean2.getSaleAgency();
                    String averagePrice = bean2.getAveragePrice();

                    // The keys here must stay the same as in the deal branch, because
                    // TakeLookActivity receives the same set of values.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("saleId", saleId2);
                    bundle1.putString("pic", titile_pic);
                    bundle1.putString("houseFrame", houseFrame);
                    bundle1.putString("price", price);
                    bundle1.putInt("agencyLastCount", agencyLastCount);
                    bundle1.putString("floor", floor);
                    bundle1.putString("areaName", areaName);
                    bundle1.putString("buildArea", buildArea);
                    bundle1.putInt("picCount", picCount);
                    bundle1.putString("layer", layer);
                    bundle1.putString("decorationDegree", decorationDegree);
                    bundle1.putString("saleAgency", saleAgency);
                    bundle1.putString("averagePrice", averagePrice);

                    // Opens TakeLookActivity for the selected listing; this screen is not
                    // finished.
                    navigateTo(this, TakeLookActivity.class, bundle1);
                }
                break;
        }
    }
}
