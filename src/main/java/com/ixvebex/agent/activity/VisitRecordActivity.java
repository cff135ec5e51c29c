/*
 * Shows two paged lists of viewing records, one per tab, each held in a pull-to-refresh list that
 * is a page of a ViewPager. Tab clicks and swipes both meet at currentTab. A click selects the
 * pager item, and the page listener sets currentTab and calls updateTabState, which restyles the
 * tabs and loads a tab whose list is still empty. loadVisitRecords posts user, city, type and
 * page, then appends the returned rows to that tab's list. It then creates or refreshes the tab's
 * adapter and advances its page counter, turning off pulling after the last page.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ViewListPagerAdapter;
import com.ixvebex.agent.adapter.VisitRecordAdapter;
import com.ixvebex.agent.bean.PageInfo;
import com.ixvebex.agent.bean.visit.VisitRecord;
import com.ixvebex.agent.bean.visit.VisitRecordInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：带看记录
 */

public class VisitRecordActivity extends FCBBaseActivity {

    /**
     * Tab labels; updateTabState swaps their bottom-line backgrounds.
     */
    private TextView secondRecordText;
    private TextView rentRecordText;
    private ViewPager viewPager;

    /**
     * Built in code by createRefreshListView instead of being inflated, then handed to the pager
     * as its two pages.
     */
    private PullToRefreshListView pullRefreshList1;
    private PullToRefreshListView pullRefreshList2;

    private ListView listView1;
    private ListView listView2;

    /**
     * Created on the tab's first successful load over its record list; later loads add to that
     * same list and call notifyDataSetChanged.
     */
    private VisitRecordAdapter adapter1;
    private VisitRecordAdapter adapter2;

    private VisitRecord visitRecord;

    /**
     * Accumulated rows for each tab; pages are appended and never cleared.
     */
    private List<VisitRecordInfo> visitRecordInfos1;
    private List<VisitRecordInfo> visitRecordInfos2;

    /**
     * Next page to request for each tab, starting at 1 and incremented after every successful
     * response for that tab.
     */
    private int page1 = 1;
    private int page2 = 1;

    /**
     * Pager index is currentTab - 1.
     */
    private int currentTab = 1;// 1-二手房记录 2-租房记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_record);
        initViews();

        // Only the first tab is fetched here; the second tab is fetched by updateTabState when its
        // page is selected and its list is empty.
        loadVisitRecords(1, page1);
    }

    public void initViews() {
        setTitleText("");
        secondRecordText = findViewById(R.id.txt_second_record);
        rentRecordText = findViewById(R.id.txt_rent_record);
        viewPager = findViewById(R.id.vp_record);

        pullRefreshList1 = createRefreshListView();
        pullRefreshList1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull passes the tab's next page number, so each pull loads the following page.
                loadVisitRecords(1, page1);
            }
        });
        listView1 = pullRefreshList1.getRefreshableView();
        listView1.setDividerHeight(DensityUtils.dp2px(this, 10.0F));

        pullRefreshList2 = createRefreshListView();
        pullRefreshList2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadVisitRecords(2, page2);
            }
        });
        listView2 = pullRefreshList2.getRefreshableView();
        listView2.setDividerHeight(DensityUtils.dp2px(this, 10.0F));

        List<View> viewList = new ArrayList<>();
        viewList.add(pullRefreshList1);
        viewList.add(pullRefreshList2);

        viewPager.setAdapter(new ViewListPagerAdapter(viewList));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        visitRecordInfos1 = new ArrayList<>();
        visitRecordInfos2 = new ArrayList<>();
    }

    private PullToRefreshListView createRefreshListView() {
        PullToRefreshListView listView = new PullToRefreshListView(this);
        // Pulling only from the end means a pull always loads more rows rather than reloading from
        // the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        return listView;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.txt_second_record:
                currentTab = 1;
                break;
            case R.id.txt_rent_record:
                currentTab = 2;
                break;
        }
        // Tab 1 selects pager item 0 and tab 2 selects item 1; any other id leaves currentTab
        // unchanged.
        viewPager.setCurrentItem(currentTab - 1);
    }

    private void updateTabState() {
        if (currentTab == 1) {
            secondRecordText.setBackgroundResource(R.drawable.layer_bottom_green);
            rentRecordText.setBackgroundResource(R.drawable.layer_bottom_transparent);

            // The empty check keeps tab switches from requesting again once a tab has rows.
            if (EmptyUtils.isEmpty(visitRecordInfos1)) {
                loadVisitRecords(currentTab, page1);
            }
        } else {
            secondRecordText.setBackgroundResource(R.drawable.layer_bottom_transparent);
            rentRecordText.setBackgroundResource(R.drawable.layer_bottom_green);

            if (EmptyUtils.isEmpty(visitRecordInfos2)) {
                loadVisitRecords(currentTab, page2);
            }
        }
    }

    /**
     * 网络请求
     */
    private void loadVisitRecords(final int type, int page) {
        LoadingDialogHelper.getInstance().show(this);

        LocalDataUtils local = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/public/seeHouseList.do")
                .setParam("userId", local.getInt(this, "userId"))
                .setParam("city", local.getInt(this, "city"))
                .setParam("type", type)
                .setParam("page", page), new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String result) {
                // Uses the captured type instead of currentTab, because the user may have switched
                // tabs while the request was running.
                if (type == 1) {
                    pullRefreshList1.onRefreshComplete();
                } else {
                    pullRefreshList2.onRefreshComplete();
                }

                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        visitRecord = JsonUtils.getBean(baseParser.getData(), VisitRecord.class);
                        final PageInfo pageInfo = visitRecord.getPage();
                        if (type == 1) {
                            visitRecordInfos1.addAll(visitRecord.getSeeHouseList());
                            if (adapter1 == null) {
                                adapter1 = new VisitRecordAdapter(context, visitRecordInfos1, type);
                                listView1.setAdapter(adapter1);
                            } else {
                                adapter1.notifyDataSetChanged();
                            }

                            // 判断是否能加载更多
                            if (pageInfo.getPageCount() == page1) {
                                pullRefreshList1.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                            page1++;
                        } else {
                            visitRecordInfos2.addAll(visitRecord.getSeeHouseList());
                            if (adapter2 == null) {
                                adapter2 = new VisitRecordAdapter(context, visitRecordInfos2, type);
                                listView2.setAdapter(adapter2);
                            } else {
                                adapter2.notifyDataSetChanged();
                            }

                            // 判断是否能加载更多
                            if (pageInfo.getPageCount() == page2) {
                                pullRefreshList2.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                            page2++;
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("解析看房记录失败");
                }
            }

            @Override
            public void onError(Context context, Throwable e) {
                if (type == 1) {
                    pullRefreshList1.onRefreshComplete();
                } else {
                    pullRefreshList2.onRefreshComplete();
                }
                ToastUtils.showShort("获取看房记录失败");
            }
        });
    }

    /**
     * Converts pager position 0 or 1 into tab 1 or 2.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position + 1;
            updateTabState();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
