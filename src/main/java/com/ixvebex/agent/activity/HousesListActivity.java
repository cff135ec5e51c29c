/*
 * Lists one project's sale records page by page in a list that loads more when pulled up from the
 * bottom. city and projectId come from the launching Intent's extras. Each loadSaleList call
 * increments page before posting. A success appends to saleInfos, which the adapter displays,
 * while a server error or network error decrements page so the next pull asks for the same page.
 * Pulling is disabled once the last page arrives.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.HouseListAdapter;
import com.ixvebex.agent.bean.SaleInfo;
import com.ixvebex.agent.bean.SaleList;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HousesListActivity extends FCBBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView listViewPull;
    private ListView listView;
    /**
     * Starts at 0 because loadSaleList increments before the request, so the first call asks for
     * page 1.
     */
    private int page = 0;
    private List<SaleInfo> saleInfos = null;
    private HouseListAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houses_list);
        setTitleText("房源");

        listViewPull = (PullToRefreshListView) findViewById(R.id.ptr_lv_houses);
        // Only pulling at the end of the list triggers onRefresh, which works as load more.
        listViewPull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = listViewPull.getRefreshableView();

        listViewPull.setOnRefreshListener(this);

        saleInfos = new ArrayList<>();
        // The adapter shows saleInfos, so addAll followed by notifyDataSetChanged displays the new
        // rows.
        adapter = new HouseListAdapter(this, saleInfos);

        listView.setAdapter(adapter);
        loadSaleList();
    }

    public void loadSaleList() {
        page++;
        LoadingDialogHelper.getInstance().showLoading(this);
        // Bundle.getInt returns 0 when city or projectId is absent from the extras.
        ApiRequests.postParam(this,
                ParamUtils.getInstance().setURL("fcb/newHouse/saleList.do")
                        .setParam("city", getIntent().getExtras().getInt("city"))
                        .setParam("projectId", getIntent().getExtras().getInt("projectId"))
                        .setParam("page", page)
                        .setParam("pageSize", 10),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String jsonStr) {
                        listViewPull.onRefreshComplete();
                        BaseParser baseParser = JsonUtils.getBaseParser(jsonStr);
                        // Only ret 1 counts as success; any other value falls to the rollback
                        // branch.
                        if (baseParser.getRet() == 1) {
                            SaleList saleList = JsonUtils.getBean(baseParser.getData(), SaleList.class);
                            saleInfos.addAll(saleList.getSaleList());
                            adapter.notifyDataSetChanged();
                            // For example, with pageCount 2, the second successful load sets
                            // DISABLED and no further pulls are accepted.
                            if (page == saleList.getPage().getPageCount()) {
                                listViewPull.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }else {page--; ToastUtils.showShort(baseParser.getMsg());}
                    }

                    @Override
                    public void onError(Context context, Throwable error) {
                        // A network failure also rolls back page, so the next pull retries the
                        // same page number.
                        page--;
                        listViewPull.onRefreshComplete();
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Every pull requests the next page.
        loadSaleList();
    }
}
