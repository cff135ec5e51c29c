/*
 * Shows a paged, filterable list of customers, drawn as either the CRM list or the fcb list
 * depending on viewType. onCreate binds the views, sets up the list and the buttons, then asks for
 * page 1. A new search keyword, any filter change from the condition view and a successful
 * add-customer result all go through reloadFromFirstPage, which resets the page and the loading
 * flag before asking again. Load-more moves to the next page, and its results are appended. The
 * response callback fills the two lists, which the adapter also holds, so they are cleared and
 * filled in place rather than replaced.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.CustomerListAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.CrmList;
import com.ixvebex.agent.bean.CustomerList;
import com.ixvebex.agent.bean.FcbList;
import com.ixvebex.agent.listener.TextListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DialogUtils;
import com.ixvebex.agent.widget.CustomerConditionView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理页
 */
public class CustomerManageActivity extends FCBBaseActivity implements CustomerConditionView.OnCustomerConditionListener {

    @BindView(R.id.customer_manager_smart_refresh_ll)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.customer_manager_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;

    private TextView tipsTv;
    private CustomerConditionView conditionView;

    private int viewType = 1;   //当前列表类型，3 为房超帮客户
    private int page = 1; //当前页数
    private int sortType = 1; //列表类型请求参数，3 为房超帮客户
    private int statusType = -1; // status 筛选条件
    private int stateType = 0; // state 筛选条件
    private int sourceType = 0; // 客户来源筛选条件
    private String keyword = ""; //搜索关键字

    /**
     * Cleared and appended in place. On page 1 both lists are emptied before the new results are
     * added.
     */
    private List<CrmList> crmList = null;
    private List<FcbList> fcbList = null;

    private CustomerListAdapter adapter = null;

    /**
     * True means the next request shows the full-screen loading dialog. It starts true so the
     * first load shows it, and load-more leaves it false so paging does not block the screen.
     */
    private boolean needReset = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manage);
        setTitleText("客户管理");

        initViews();
        initList();

        tipsTv = findViewById(R.id.txt_tips);
        /* 站点为 3.3.2. 时按房超帮客户请求列表 */
        if ("3.3.2.".equals(LocalDataUtils.getInstance(UserInfo.class).getString(this,"site"))){
          // Only the request parameter changes here. viewType keeps its value, so responses are
          // still read through the CRM branch until the condition view reports a type.
          sortType=3;
        }

        findViewById(R.id.search_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current keyword filled in. A new keyword restarts from
                // page 1 so that its results are not appended to those of the old search.
                DialogUtils.showSearchDialogWithText(CustomerManageActivity.this, "姓名/手机号/意向楼盘", keyword, new TextListener() {
                    @Override
                    public void onText(String txt) {
                        keyword = txt;
                        reloadFromFirstPage();
                    }
                });
            }
        });
        findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerManageActivity.this, AddCustomerActivity.class);
                // Request code 101 is the one onActivityResult checks, and only RESULT_OK triggers
                // a reload.
                startActivityForResult(intent, 101);
            }
        });
        conditionView = findViewById(R.id.ccv_customer);
        conditionView.setOnCustomerConditionListener(this);

        requestCustomerList();
    }

    //初始化列表
    private void initList() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.green));
        // Pull-to-refresh is turned off, so the only gesture is load-more paging. The
        // finishRefresh calls in the callback do nothing visible.
        mSmartRefreshLayout.setEnableRefresh(false);

        crmList = new ArrayList<>();
        fcbList = new ArrayList<>();
        // The adapter gets the initial viewType here. Each successful response resets it through
        // setMode, so the adapter follows later type changes.
        adapter = new CustomerListAdapter(this, viewType, crmList, fcbList);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(decoration);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);

        // 加载下一页
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFailure steps it back, so a failed
                // page 2 leaves page at 1 and the next load-more tries page 2 again.
                page += 1;
                requestCustomerList();
            }
        });
    }

    private void requestCustomerList() {
        // The dialog is shown only once per reload, and the flag is cleared at once so that later
        // pages load without it.
        if (needReset == true) {
            showEmptyLoadingDialog();
            needReset = false;
        }

        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/customer/customerList.do")
                        .setParam("userId", UserSession.getInstance().getCityId())
                        .setParam("city", UserSession.getInstance().getCompanyId())
                        .setParam("sort", sortType)
                        .setParam("status", statusType)
                        .setParam("state", stateType)
                        .setParam("sourceId", sourceType)
                        .setParam("page", page)
                        .setParam("keyword", keyword),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        // Both indicators are stopped whatever the server returns, so the
                        // load-more spinner never stays stuck.
                        dismissLoadingDialog();
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();

                        BaseParser baseParser = JsonUtils.getBaseParser((response));
                        // A ret of 1 means success. Any other value shows the server message and
                        // leaves both lists as they were.
                        if (baseParser.getRet() == 1) {
                            CustomerList customerList = JsonUtils.getBean(baseParser.getData(), CustomerList.class);

                            tipsTv.setText("全部客户：" + customerList.getTotal() + "  买房：" + customerList.getSaleCount() + "  租房：" + customerList.getRentCount() );

                            // Page 1 means a fresh query. Both lists are emptied, so switching the
                            // customer type or the filters never mixes old rows with new ones.
                            if (page == 1) {
                                fcbList.clear();
                                crmList.clear();
                            }

                            // viewType 3 selects the fcb list; any other value renders the CRM
                            // list.
                            if (viewType != 3) {
                                crmList.addAll(customerList.getCrmList());

                                adapter.setMode(viewType);
                                adapter.setCrmList(crmList);

                                // Checked after appending, so the empty view shows only when the
                                // whole list, not just this page, has no items.
                                if (crmList.size() == 0) {
                                    mLLEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLLEmpty.setVisibility(View.GONE);
                                }

                            } else {
                                //房超帮客户列表，显示房超帮客户总数
                                tipsTv.setText("房超帮客户：" + customerList.getPage().getRowCount());
                                // This branch replaces the summary text set above with the fcb row
                                // count.
                                fcbList.addAll(customerList.getFcbCustomerList());

                                adapter.setMode(viewType);
                                adapter.setFcbList(fcbList);

                                if (fcbList.size() == 0) {
                                    mLLEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLLEmpty.setVisibility(View.GONE);
                                }
                            }

                            // Load-more is disabled once the page just loaded equals pageCount.
                            // With pageCount 3, loading page 3 disables it and loading page 2
                            // keeps it enabled.
                            if ((customerList.getPage().getPageCount()) == page) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable tr) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("服务器连接失败，请重试！");
                        // Rolls back the increment made in onLoadMore. Page 1 is never lowered to
                        // 0.
                        if (page > 1) {
                            page -= 1;
                        }

                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
        );
    }

    @Override
    public void onCustomerTypeChanged(int type) {
        // Both the request parameter and the rendering branch take the same value, so the list is
        // drawn in the mode the server was asked for.
        sortType = type;
        viewType = type;
        reloadFromFirstPage();
    }

    @Override
    public void onStatusChanged(int status) {
        statusType = status;
        reloadFromFirstPage();
    }

    @Override
    public void onFcbStateChanged(int state) {
        stateType = state;
        reloadFromFirstPage();
    }

    @Override
    public void onSourceChanged(int source) {
        sourceType = source;
        reloadFromFirstPage();
    }

    private void reloadFromFirstPage() {
        // Setting this flag makes the new query show the loading dialog, as the first load did.
        needReset = true;

        page = 1; //当前页数
        requestCustomerList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add reloads the list; a cancelled add-customer screen leaves the
        // current page and scroll as they are.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            reloadFromFirstPage();
        }
    }
}
