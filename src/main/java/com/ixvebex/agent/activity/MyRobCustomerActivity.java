/*
 * Shows the current user's paged rob-customer list, with pull-down to reload from page one and
 * pull-up to load the next page. loadData posts city, userId, type and page, then appends each
 * page's entries to robList, the same list the adapter displays. The first successful response
 * fills in customerType from the server and shows the tab container when both customer counts are
 * positive. Once the last page is loaded, pull-up is turned off. Tapping the help tab switches
 * customerType to 1 and reloads from page one.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.RobCustomerAdapter;
import com.ixvebex.agent.bean.MyRobCustomerBean;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的抢
 */
public class MyRobCustomerActivity extends FCBBaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private List<MyRobCustomerBean.MyRobListBean> robList = null;
    private PullToRefreshListView pullListView;
    private RobCustomerAdapter adapter;
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1.
     */
    private int pageIndex = 0;
    private LinearLayout helpLayout;
    private TextView helpText;
    private LinearLayout containLayout;
    /**
     * 0 means the type is not yet known; the first successful response replaces it with the
     * server's type, and 1 or 2 select the help tab's style.
     */
    private int customerType = 0;//1为帮扶

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rob_customer);
        setTitleText("我抢的");

        pullListView = (PullToRefreshListView) findViewById(R.id.ptr_my_customer);
        // BOTH allows pull-down refresh and pull-up paging; it is narrowed to PULL_FROM_START once
        // the last page has arrived.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);

        robList = new ArrayList<>();
        // The adapter shares robList, so clearing or appending to it and then calling
        // notifyDataSetChanged updates the list on screen.
        adapter = new RobCustomerAdapter(robList, MyRobCustomerActivity.this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(this);

        containLayout = (LinearLayout) findViewById(R.id.llay_contain);

        helpLayout = (LinearLayout) findViewById(R.id.llay_help);
        helpLayout.setOnClickListener(this);
        helpText = (TextView) findViewById(R.id.txt_help);

        loadData();
    }

    private void loadData() {
        // Incremented before the request and decremented on both failure paths, so a retry asks
        // for the same page again.
        pageIndex++;
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/rob/myRobList.do")
                .setParam("city", localDataUtils.getInt(this, "city"))
                .setParam("userId", localDataUtils.getInt(this, "userId"))
                .setParam("type", customerType)
                .setParam("page", pageIndex), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String res) {
                // Called before parsing so the refresh indicator stops whatever the result.
                pullListView.onRefreshComplete();
                BaseParser baseParser = JsonUtils.getBaseParser(res);

                if (baseParser.getRet() == 1) {
                    MyRobCustomerBean bean = JsonUtils.getBean(baseParser.getData(),MyRobCustomerBean.class);
                    robList.addAll(bean.getMyRobList());
                    if(EmptyUtils.isEmpty(bean.getMyRobList())) {
                        ToastUtils.showShort("暂无数据");
                    }
                    adapter.notifyDataSetChanged();

                    MyRobCustomerBean.PageBean pageBean = bean.getPage();

                    // Runs only while customerType is still 0, so a type picked by tapping the
                    // help tab is not overwritten by later pages.
                    if(customerType == 0) {
                        customerType = bean.getType();
                        if(bean.getHelpCustomerCount() > 0 && bean.getFjlCustomerCount() > 0) {
                            containLayout.setVisibility(View.VISIBLE);
                            updateHelpStyle();
                        }
                    }

                    // For example, with a pageCount of 3, loading the third page makes pageIndex
                    // 3, which matches, so pull-up is disabled.
                    if (pageBean.getPageCount() == pageIndex) {
                        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Undoes the increment so pageIndex stays on the last page that loaded.
                    pageIndex--;
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                pageIndex--;
                ToastUtils.showShort("服务器连接失败，请重试！"+ e);
                pullListView.onRefreshComplete();
            }

        });
    }


    /**
     * 顶部下拉刷新
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 0 makes loadData request page 1, and the list is emptied first so the fresh
        // results replace the old ones.
        pageIndex = 0;
        robList.clear();
        // Turns pull-up back on if it was disabled after reaching the last page.
        if(pullListView.getMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)){
            pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        loadData();
    }

    /**
     * 底部上拉加载刷新
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    private void updateHelpStyle(){
        // Type 2 gets the plain black style and type 1 the green highlight; any other value leaves
        // the current style.
        if(customerType == 2) {
            helpText.setTextColor(getResources().getColor(R.color.black87));
            helpText.setBackgroundResource(R.drawable.layer_bottom_transparent);
        } else if(customerType == 1) {
            helpText.setTextColor(getResources().getColor(R.color.green));
            helpText.setBackgroundResource(R.drawable.layer_bottom_green);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llay_help:
                // If the help tab is already selected, there is no reload.
                if(customerType == 1) {
                    return;
                }

                customerType = 1;
                helpText.setTextColor(getResources().getColor(R.color.green));
                helpText.setBackgroundResource(R.drawable.layer_bottom_green);

                // Paging restarts for the new type, in the same way as a pull-down refresh, with
                // pull-up re-enabled.
                pageIndex = 0;
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
                robList.clear();
                loadData();
                break;
        }
    }
}
