/*
 * Shows a paginated list of visit records for one house, loading further pages as the user pulls
 * up from the bottom of the list. onCreate sets up the list and reads the house id and type from
 * the extras. onResume resets to page 1, clears the records and reloads, so returning from the
 * add-record screen shows fresh data. Each successful non-empty page is appended to one shared
 * list and advances pageIndex, and reaching the last page disables pulling. The add button opens
 * the add-record screen with the same extras.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.VisitRecordAdapter2;
import com.ixvebex.agent.bean.visit.VisitRecord;
import com.ixvebex.agent.bean.visit.VisitRecordInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HouseVisitRecordActivity extends FCBBaseActivity {
    private int houseId;
    private int type;
    /**
     * The next page to request, starting at 1; it advances only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private VisitRecord visitRecordData;
    /**
     * The same list instance is given to the adapter, so records are cleared and appended in place
     * rather than replaced.
     */
    private List<VisitRecordInfo> visitRecords;
    private VisitRecordAdapter2 adapter;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Kept so the add-record screen receives the same type and houseId.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_visit_record);
        // The refresh listener reads type and houseId when a pull happens, not when it is
        // registered, so setting them after this call is fine.
        initViews();
        extras = getIntent().getExtras();
        // getExtras must be non-null; a missing int key yields 0.
        type = extras.getInt("type");
        houseId = extras.getInt("houseId");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pull mode is re-enabled here because a previous load may have disabled it at the last
        // page.
        pageIndex = 1;
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        if (!EmptyUtils.isEmpty(visitRecords)) {
            visitRecords.clear();
        }
        loadVisitRecords(type, houseId);
    }

    public void initViews() {
        setTitleText("");
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_record);

        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<ListView>() {
                    // 上拉加载下一页
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        loadVisitRecords(type, houseId);
                    }
                });
        visitRecords = new ArrayList<>();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.txt_add:
                launchActivity(HouseVisitRecordActivity.this, AddVisitRecordActivity.class, extras);
                break;
        }
    }

    /**
     * Each call requests the page in pageIndex; results are appended, so callers reset pageIndex
     * and clear the list for a fresh load.
     */
    private void loadVisitRecords(int type, int houseId) {
        LoadingDialogHelper.getInstance()
                .showLoading(this);
        final LocalDataUtils userLdu = LocalDataUtils.getInstance(
                UserInfo.class);
        int userId = userLdu.getInt(this, "userId");
        int city = userLdu.getInt(this, "city");

        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/public/seeHouseList.do")
                        .setParam("userId", userId)
                        .setParam("city", city)
                        .setParam("type", type)
                        .setParam("houseId", houseId)
                        .setParam("page", pageIndex),
                new ResponseCallback(){

                    @Override
                    public void onSuccess(final Context mContext, String result) {
                        // The pull indicator is ended on both success and failure so the list can
                        // be pulled again.
                        refreshListView.onRefreshComplete();
                        final BaseParser parser = JsonUtils.getBaseParser(result);
                        if (null != parser) {
                            if (parser.getRet() == 1) {
                                visitRecordData = JsonUtils.getBean(parser.getData(), VisitRecord.class);
                                if (!EmptyUtils.isEmpty(visitRecordData.getSeeHouseList())) {
                                    visitRecords.addAll(visitRecordData.getSeeHouseList());
                                    // The adapter is created on the first non-empty page and bound
                                    // to the list; later pages only notify it of the appended
                                    // rows.
                                    if (adapter == null) {
                                        adapter = new VisitRecordAdapter2(mContext, visitRecords);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    // With pageCount 3, pages 1 and 2 append and advance; after
                                    // page 3 pulling is disabled and pageIndex becomes 4. A
                                    // pageCount of 1 disables pulling on the first load.
                                    if (visitRecordData.getPage().getPageCount() == pageIndex) {
                                        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                    }
                                    pageIndex ++;
                                } else {
                                    // An empty page leaves pageIndex unchanged, so the next pull
                                    // requests the same page again.
                                    ToastUtils.showShort("没有看房记录");
                                }
                            } else {
                                ToastUtils.showShort(parser.getMsg());
                            }
                        }else{
                            ToastUtils.showShort("解析看房记录失败");
                        }
                    }

                    @Override
                    public void onFailure(Context mContext, Throwable e) {
                        refreshListView.onRefreshComplete();
                        // pageIndex is unchanged on failure, so the next pull retries the same
                        // page.
                        ToastUtils.showShort("获取看房记录失败");

                    }
                });
    }


}
