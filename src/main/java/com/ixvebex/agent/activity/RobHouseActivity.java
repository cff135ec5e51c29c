/*
 * Shows a paged list of customers that can be grabbed, filtered by a type of 1 or 2 that the two
 * tabs switch between. Every load goes through loadRobCustomers, which posts city, userId, robType
 * and pageIndex and, on success, appends the page to robCustomerList, the list the adapter also
 * uses. Pull-to-refresh, tab clicks and the ROB_CUSTOMER broadcast reset pageIndex to 1 and set
 * needRefresh, so the next successful response replaces the list instead of extending it.
 * Load-more just requests the next page. When robType starts at 0, the first response supplies the
 * type and decides whether the tab bar is shown.
 */
package com.ixvebex.agent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.RobCustomerNewAdapter;
import com.ixvebex.agent.bean.RobCustomerBean;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RobHouseActivity extends FCBBaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.btn_right_r)
    Button btnright;
    @BindView(R.id.txt_get)
    TextView txtGet;

    @BindView(R.id.llay_contain)
    LinearLayout llayContain;

    @BindView(R.id.llay_real)
    LinearLayout llayReal;

    @BindView(R.id.llay_help)
    LinearLayout llayHelp;

    @BindView(R.id.txt_real)
    TextView txtReal;

    @BindView(R.id.txt_help)
    TextView txtHelp;

    @BindView(R.id.activity_rob_house_smart_refresh_ll)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.activity_rob_house_recycler_view)
    RecyclerView mRV_List;

    private RobCustomerNewAdapter customerAdapter;
    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<RobCustomerBean.RobCustomerListBean> robCustomerList = null;
    /**
     * Holds the page to request next and is incremented after each successful page, so after page
     * 3 loads it holds 4.
     */
    private int pageIndex = 1;// 加载的页码索引 (默认为1)
    /**
     * A value of 0 lasts only until the first successful response replaces it with the type the
     * server returns.
     */
    private int robType = 0; //0:初始化  1:助勘  2:实勘

    // 为true时，下次加载成功后先清空列表再添加数据
    private boolean needRefresh = false;
    /**
     * Taken from the latest successful response and forwarded to the coupon explanation screen; it
     * is null until a load succeeds.
     */
    private String fcMoney;

    /**
     * Whenever the ROB_CUSTOMER broadcast arrives while registered, the list is reloaded from page
     * 1 and replaced on success.
     */
    private BroadcastReceiver robReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            needRefresh = true;
            loadRobCustomers();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_house);
        bindViews();
        setTitleText("抢客户");
        // initList and the click wiring below use the bound view fields, so they come after
        // bindViews.
        initList();

        txtGet.setOnClickListener(this);
        btnright.setOnClickListener(this);
        llayReal.setOnClickListener(this);
        // The request that follows reads robType, so the intent type is read first and the first
        // page is requested with it.
        llayHelp.setOnClickListener(this);

        // 如果包含额外参数，解析并设置相应的抢客户类型
        readTypeFromIntent();

        // 获取抢客户列表数据
        loadRobCustomers();

        // Registered after the first request has been sent and unregistered in onDestroy.
        BroadcastHelper.registerReceiver(this, robReceiver, BroadcastHelper.ACTION_ROB_CUSTOMER);
    }

    /**
     * 初始化RecycleView
     */
    private void initList() {
        // Created once here; later loads clear and refill this instance and never replace it.
        robCustomerList = new ArrayList<>();
        customerAdapter = new RobCustomerNewAdapter(this, robCustomerList);
        mRV_List.setLayoutManager(new LinearLayoutManager(this));
        mRV_List.setAdapter(customerAdapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging restarts, but the old rows stay on screen until the new page arrives,
                // because the list is cleared only in the success callback.
                pageIndex = 1;
                needRefresh = true;
                // Load-more is switched back on here because reaching the last page turns it off.
                mSmartRefreshLayout.setEnableRefresh(true);
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadRobCustomers();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the current pageIndex, which the previous successful load already
                // advanced.
                loadRobCustomers();
            }
        });
    }

    /**
     * 从Intent对象中读取 类型参数 抢客户类型(实勘/助勘)
     */
    private void readTypeFromIntent() {
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when "type" is absent, which leaves the server to choose the
        // type.
        if (extras != null)
            robType = extras.getInt("type");
    }

    /**
     * 异步加载抢客户列表数据
     */
    private void loadRobCustomers() {
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // The same endpoint serves refresh, load-more and tab changes; only robType and pageIndex
        // change between calls.
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/rob/robCustomerListV2.do")
                .setParam("city", localData.getInt(this, "city"))
                .setParam("userId", localData.getInt(this, "userId"))
                .setParam("type", robType)
                .setParam("page", pageIndex);
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // Both indicators are stopped whichever action started the request.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                BaseParser parser = JsonUtils.getBaseParser(response);
                // Only ret 1 is treated as success; any other value shows the server message and
                // leaves the list and pageIndex unchanged.
                if (parser.getRet() == 1) {
                    RobCustomerBean robModel_all = JsonUtils.getBean(parser.getData(), RobCustomerBean.class);
                    // 假如下拉刷新刷新数据，清空列表
                    if (needRefresh) {
                        // Clearing here rather than when the refresh starts keeps the old rows if
                        // the request fails.
                        robCustomerList.clear();
                        needRefresh = false;
                    }
                    fcMoney = robModel_all.getFcMoney();
                    robCustomerList.addAll(robModel_all.getRobCustomerList());
                    customerAdapter.notifyDataSetChanged();

                    // The toast is the only effect of an empty page; paging below still runs and
                    // advances pageIndex.
                    if (EmptyUtils.isEmpty(robModel_all.getRobCustomerList())) {
                        ToastUtils.showShort("暂无数据");
                    }

                    RobCustomerBean.PageBean page = robModel_all.getPage();
                    txtNumber.setText(robModel_all.getRobCouponCount() + "张");

                    // Only the first response after starting with type 0 sets the type, and the
                    // tab bar appears only when both counts are positive; counts 3 and 0, for
                    // example, keep it hidden.
                    if (robType == 0) {
                        robType = robModel_all.getType();
                        if (robModel_all.getHelpCustomerCount() > 0 && robModel_all.getXqCustomerCount() > 0) {
                            llayContain.setVisibility(View.VISIBLE);
                            updateTabStyle();
                        }
                    }

                    // Uses an exact match: with pageCount 3, the response for page 3 disables
                    // load-more, and pageIndex then becomes 4.
                    if (page.getPageCount() == pageIndex) {
                        mSmartRefreshLayout.setEnableLoadMore(false);// 关闭掉加载更多功能
                        mSmartRefreshLayout.setEnableRefresh(true);// 允许下拉刷新
                    }
                    pageIndex++;
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                // On failure pageIndex and needRefresh keep their values, so a retry asks for the
                // same page.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }


    /**
     * 更新Tab样式
     */
    private void updateTabStyle() {
        // Only types 2 and 1 are styled; any other value leaves both tabs unchanged.
        if (robType == 2) {
            txtReal.setTextColor(getResources().getColor(R.color.green));
            txtReal.setBackgroundResource(R.drawable.layer_bottom_green);

            txtHelp.setTextColor(getResources().getColor(R.color.black87));
            txtHelp.setBackgroundResource(R.drawable.layer_bottom_transparent);

        } else if (robType == 1) {
            txtReal.setTextColor(getResources().getColor(R.color.black87));
            txtReal.setBackgroundResource(R.drawable.layer_bottom_transparent);

            txtHelp.setTextColor(getResources().getColor(R.color.green));
            txtHelp.setBackgroundResource(R.drawable.layer_bottom_green);

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right_r: // 打开我的抢客户
                openActivity(RobHouseActivity.this, MyRobCustomerActivity.class, null);
                break;
            case R.id.txt_get: // 抢客券说明
                // When the activity was started without extras, a null bundle is passed and
                // fcMoney is not forwarded.
                Bundle mBundle = getIntent().getExtras();
                if (mBundle != null)
                    mBundle.putString("FcMoney", fcMoney);
                openActivity(RobHouseActivity.this, RobHouseStateActivity.class, mBundle);
                break;
            case R.id.llay_real: // 实勘客户
                // A click on the selected tab does nothing; otherwise the styling matches
                // updateTabStyle and paging restarts at page 1, with the list replaced on success.
                if (robType != 2) {
                    robType = 2;
                    txtReal.setTextColor(getResources().getColor(R.color.green));
                    txtReal.setBackgroundResource(R.drawable.layer_bottom_green);

                    txtHelp.setTextColor(getResources().getColor(R.color.black87));
                    txtHelp.setBackgroundResource(R.drawable.layer_bottom_transparent);

                    pageIndex = 1;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mSmartRefreshLayout.setEnableRefresh(true);
                    needRefresh = true;
                    loadRobCustomers();
                }

                break;
            case R.id.llay_help: // 助勘客户
                // Mirrors the real-survey branch with type 1 and the highlight moved to txtHelp.
                if (robType != 1) {
                    robType = 1;
                    txtReal.setTextColor(getResources().getColor(R.color.black87));
                    txtReal.setBackgroundResource(R.drawable.layer_bottom_transparent);

                    txtHelp.setTextColor(getResources().getColor(R.color.green));
                    txtHelp.setBackgroundResource(R.drawable.layer_bottom_green);

                    pageIndex = 1;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mSmartRefreshLayout.setEnableRefresh(true);
                    needRefresh = true;
                    loadRobCustomers();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so later broadcasts no longer start loads for this
        // screen.
        BroadcastHelper.unregisterReceiver(this, robReceiver);
        super.onDestroy();
    }
}
