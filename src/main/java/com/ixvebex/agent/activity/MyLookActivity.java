/*
 * Paged list of the user's viewing records, filtered by criteria passed in the launching intent.
 * onCreate reads the filters and loads page 1; each pull at the bottom of the list calls loadData
 * again for the next page. Pages are appended to lookList, which the adapter shares, and pulling
 * is switched off once the server's page count is reached. A failed request rolls the page counter
 * back so the next pull asks for the same page again.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.checkhouse.TakeLookAdapter;
import com.ixvebex.agent.bean.checktruehousing.TakeLookBean;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*
* 我的带看
* */
public class MyLookActivity extends FCBBaseActivity {
    private PullToRefreshListView listView;
    private TakeLookAdapter adapter;
    private ListView listViewInner;
    /**
     * Number of the last page requested; 0 means nothing has been loaded yet, and loadData
     * increments it before sending, so the first request asks for page 1.
     */
    private int currentPage = 0;
    /**
     * The same list instance is handed to the adapter, so addAll followed by notifyDataSetChanged
     * shows new rows; it is never cleared, so pages accumulate.
     */
    private List<TakeLookBean.DataBean.SellerSaleLookListBean> lookList = new ArrayList<>();
    /**
     * These filters are overwritten from the extras in onCreate; a missing key makes
     * Bundle.getString return null, and getInt return 0 for the two int filters.
     */
    private  String keyword = "";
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
        setContentView(R.layout.activity_my_look);
        setTitleText("");

        listView = (PullToRefreshListView) findViewById(R.id.lv_take_look);
        //设置模式为底部加载
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listViewInner = listView.getRefreshableView();

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        adapter = new TakeLookAdapter(lookList, this);
        listView.setAdapter(adapter);
        // The activity must be started with extras; getExtras returns null otherwise, and the
        // reads below would throw.
        Bundle bundle = getIntent().getExtras();
        keyword = bundle.getString("keyword");
        areaId = bundle.getString("areaId");
        decorationDegreeId = bundle.getInt("decorationDegreeId");
        agencySeat = bundle.getInt("agencySeat");

        lowPrice = bundle.getString("lowPrice");
        highPrice = bundle.getString("highPrice");

        buildAreaLow = bundle.getString("lowArea");
        buildAreaHigh = bundle.getString("highArea");

        loadData();
    }

    /**
     * Requests page currentPage + 1 with every filter, using the user id and city from the stored
     * UserInfo.
     */
    private void loadData() {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        currentPage++;
        ApiRequests.postParam(
                this,
                ParamUtils.getInstance()
                        .setURL("fcb/seller/sale/sellerSaleLookList.do")
                        .setParam("userId", localDataUtils.getInt(this, "userId"))
                        .setParam("city", localDataUtils.getInt(this, "city"))
                        .setParam("page", currentPage)
                        .setParam("keyword", keyword)
                        .setParam("areaId", areaId)
                        .setParam("decorationDegreeId", decorationDegreeId)
                        .setParam("agencySeat", agencySeat)
                        .setParam("priceLow", lowPrice)
                        .setParam("priceHigh", highPrice)
                        .setParam("buildAreaLow", buildAreaLow)
                        .setParam("buildAreaHigh", buildAreaHigh),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String s) {
                        // The refresh indicator is stopped before the response is checked, so it
                        // ends whatever the outcome.
                        listView.onRefreshComplete();
                        TakeLookBean takeLookBean = JsonUtils.getBean(s, TakeLookBean.class);
                        if (
                                takeLookBean.getRet() == 1
                                        && takeLookBean.getData() != null
                                ) {
                            if (
                                    takeLookBean.getData().getSellerSaleLookList() != null
                                            && takeLookBean.getData().getSellerSaleLookList().size() > 0
                                    ) {
                                // An empty or missing page adds nothing, but the adapter is still
                                // notified.
                                lookList.addAll(takeLookBean.getData().getSellerSaleLookList());
                            }
                            adapter.notifyDataSetChanged();
                            // The comparison is exact: with pageCount 3, the third successful load
                            // disables pulling and shows the "no more" toast.
                            if (takeLookBean.getData().getPage().getPageCount() == currentPage) {
                                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                                ToastUtils.showShort("没有更多啦！");
                            }
                        } else {
                            // When ret is not 1, the server's message is shown and currentPage
                            // keeps its incremented value.
                            ToastUtils.showShort(takeLookBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        ToastUtils.showShort("");
                        listView.onRefreshComplete();
                        // Rolling back the counter makes the next pull request the same page
                        // again.
                        currentPage--;
                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }
}
