/*
 * Shows the agent's coin transaction records in three tabs (recharge, package consumption,
 * invoices), each loaded 10 records per page from its own endpoint. A tab click, or an OK result
 * from the invoice screen, resets pageNumber and the shared tradeList and then calls loadData.
 * Pulling up loads the next page into the same list. loadData appends each page's records to
 * tradeList and advances pageNumber. When the last page arrives it turns the pull off, and a reset
 * turns it back on. A RecyclerView header draws the records through tradeAdapter, which holds
 * tradeList itself, so appending and then notifying is enough to redraw.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.TradeAdapter;
import com.ixvebex.agent.bean.TradeInfo;
import com.ixvebex.agent.bean.TradeList;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房币交易纪录
 */
public class TradeActivity extends FCBBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade);
        setTitleText("房币交易记录");

        //tab界面
        rechargeTab = findViewById(R.id.txt_recharge);
        consumeTab = findViewById(R.id.txt_consume);
        invoiceTab = findViewById(R.id.txt_invoice);
        sumMoneyText = findViewById(R.id.txt_sumMoney);

        invoiceLayout = findViewById(R.id.llay_invoice);
        
        // Login data comes from local storage; userId and cityId are sent with every page request.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(TradeActivity.this, "userId");
        cityId = localDataUtils.getInt(TradeActivity.this, "city");

        int agencyReceipt = localDataUtils.getInt(TradeActivity.this, "agencyReceipt");
        // When agencyReceipt is 0 the invoice tab and its summary row are hidden, so only the
        // recharge and consumption tabs can be chosen.
        if (agencyReceipt == 0){
            invoiceTab.setVisibility(View.GONE);
            invoiceLayout.setVisibility(View.GONE);
        }
        // The caller must pass "type" (0, 1 or 2); it picks the first tab and the first endpoint.
        tradeType = getIntent().getExtras().getInt("type");

        updateTabStyle();

        //刷新控件
        refreshListView = findViewById(R.id.ptr_trade);//实例化pullListView对象
        // Pulling from the end is the only gesture, and each pull calls onRefresh, which loads the
        // page in pageNumber.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//只允许上拉加载更多
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        // One list instance is kept for the activity's whole life and is only cleared and
        // refilled, because tradeAdapter holds this same object.
        tradeList = new ArrayList<>();
        tradeAdapter = new TradeAdapter(TradeActivity.this);
        tradeAdapter.setItems(tradeList);
        // The records show in a RecyclerView laid in as the list's header; the list's own adapter stays empty.
        RecyclerView recordsView = new RecyclerView(this);
        recordsView.setLayoutManager(new LinearLayoutManager(this));
        recordsView.setAdapter(tradeAdapter);
        listView.addHeaderView(recordsView);
        listView.setAdapter(new ArrayAdapter<TradeInfo>(this, 0));
        loadData();
    }

    /**
     * Next page to request, starting at 1; it advances only after a successful response and is
     * reset to 1 whenever the tab changes or an invoice is applied.
     */
    private int pageNumber  = 1;
    private List<TradeInfo> tradeList = null;
    private TradeAdapter tradeAdapter = null;

    /**
     * 加载房币交易纪录
     */
    public void loadData() {
        // The blocking loading dialog appears only on the first load and after a tab switch; later
        // pages and the reload after an invoice show no dialog.
        if (needReload) {
            showEmptyLoadingDialog();
            needReload = false;
        }
        //按类型选择接口
        String url = (tradeType == 0) ? "fcb/member/payRecordList.do" :
            ((tradeType == 1) ? "fcb/member/packageLifeList.do" : "fcb/member/getReceiptList.do");
        // Example: tradeType 2 on its second page posts userId, city, page=2 and pageSize=10 to
        // the receipt-list endpoint.
        ParamUtils params = ParamUtils.getInstance()
            .setURL(url).setParam("userId", userId)
            .setParam("city",  cityId)
            .setParam("page",pageNumber).setParam("pageSize", 10);

        ApiRequests.postParam(TradeActivity.this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                dismissLoadingDialog();
                // The pull indicator is stopped on success and on failure, so the next pull can
                // start.
                refreshListView.onRefreshComplete();
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                // A ret other than 1 leaves the list and pageNumber unchanged and shows the
                // server's message.
                if (baseParser.getRet() == 1) {
                    TradeList tradeListData = JsonUtils.getBean(baseParser.getData(), TradeList.class);
                    //显示出来
                    if (tradeType == 0) {
                        if (tradeListData.getPayRecordList() != null && tradeListData.getPayRecordList().size() != 0) {
                            tradeList.addAll(tradeListData.getPayRecordList());
                        }
                    } else if (tradeType == 1) {
                        if (tradeListData.getPackageLifeList() != null && tradeListData.getPackageLifeList().size() != 0) {
                            tradeList.addAll(tradeListData.getPackageLifeList());
                        }
                    } else {
                        //添加总金额
                        if ("0".equals(tradeListData.getSumMoney()) || TextUtils.isEmpty(tradeListData.getSumMoney())) {
                            findViewById(R.id.rlay_invoice).setClickable(false);
                            findViewById(R.id.ic_arrow_r).setVisibility(View.INVISIBLE);
                        }
                        sumMoneyText.setText( tradeListData.getSumMoney());
                        if (tradeListData.getReceiptList() != null && tradeListData.getReceiptList().size() != 0) {
                            tradeList.addAll(tradeListData.getReceiptList());
                        }
                    }

                    // With no records the adapter is not notified; a tab switch has already
                    // notified it after clearing, so the screen shows an empty list.
                    if (tradeList == null || tradeList.size() == 0) {
                        ToastUtils.showShort("没有查询到相关记录！");
                    } else {
                        tradeAdapter.notifyDataSetChanged();
                    }

                    // Example: pageCount 3, so after page 3 loads the pull is disabled and
                    // pageNumber becomes 4. A missing page object also counts as the last page.
                    if (tradeListData.getPage() == null || pageNumber == tradeListData.getPage().getPageCount()) {
                        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    pageNumber += 1;
                } else {
                    ToastUtils.showShort( baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showShort( "服务器连接失败，请重试！");
                refreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            // Each tab branch runs the same reset: pageNumber goes back to 1, the list is cleared
            // and redrawn, the pull is turned back on (it may have been disabled at the last
            // page), and the dialog flag is set before loading.
            case R.id.txt_recharge:
                tradeType = 0;//充值记录
                updateTabStyle();
                //清除缓存,显示加载界面
                    pageNumber = 1;
                    tradeList.clear();
                    tradeAdapter.notifyDataSetChanged();
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    needReload = true;
                    loadData();
                break;
            case R.id.txt_consume:
                tradeType = 1;//套餐消费
                updateTabStyle();
                    pageNumber = 1;
                    tradeList.clear();
                    tradeAdapter.notifyDataSetChanged();
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    needReload = true;
                    loadData();
                break;
            // Opens the invoice application with the current total as text under "SumMoney";
            // request code 100 is matched in onActivityResult.
            case R.id.rlay_invoice:
                Bundle bundle = new Bundle();
                bundle.putString("SumMoney", sumMoneyText.getText().toString());
                launchActivityForResult(TradeActivity.this, ApplyInvoiceActivity.class, bundle, 100);
                break;
            case R.id.txt_invoice:
                tradeType = 2;//发票记录
                updateTabStyle();
                    pageNumber = 1;
                    tradeList.clear();
                    tradeAdapter.notifyDataSetChanged();
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    needReload = true;
                    loadData();
                break;
            default:
                break;
        }
    }

    private int tradeType = 0;//0充值记录 1套餐消费记录 2发票记录

    private TextView rechargeTab;//充值纪录Tab
    private TextView consumeTab;//消费明细Tab
    private TextView invoiceTab;//发票记录Tab
    private TextView sumMoneyText;//总金额，
    private LinearLayout invoiceLayout;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private int userId = 0;
    private int cityId = 0;
    /**
     * The chosen tab gets dark text with a green bottom layer, the other two get lighter text on a
     * transparent layer, and the invoice summary row is shown only for tab 2. Any other tradeType
     * changes nothing.
     */
    private void updateTabStyle() {
        switch (tradeType) {
            case 0:
                //充值记录
                invoiceTab.setTextColor(getResources().getColor(R.color.black54));
                invoiceTab.setBackgroundResource(R.drawable.layer_bottom_transparent);

                rechargeTab.setTextColor(getResources().getColor(R.color.black87));
                rechargeTab.setBackgroundResource(R.drawable.layer_bottom_green);

                consumeTab.setTextColor(getResources().getColor(R.color.black54));
                consumeTab.setBackgroundResource(R.drawable.layer_bottom_transparent);

                invoiceLayout.setVisibility(View.GONE);
                break;
            case 1:
                //消费明细
                consumeTab.setTextColor(getResources().getColor(R.color.black87));
                consumeTab.setBackgroundResource(R.drawable.layer_bottom_green);

                rechargeTab.setTextColor(getResources().getColor(R.color.black54));
                rechargeTab.setBackgroundResource(R.drawable.layer_bottom_transparent);

                invoiceTab.setTextColor(getResources().getColor(R.color.black54));
                invoiceTab.setBackgroundResource(R.drawable.layer_bottom_transparent);

                invoiceLayout.setVisibility(View.GONE);
                break;
            case 2:
                //发票记录
                invoiceTab.setTextColor(getResources().getColor(R.color.black87));
                invoiceTab.setBackgroundResource(R.drawable.layer_bottom_green);

                consumeTab.setTextColor(getResources().getColor(R.color.black54));
                consumeTab.setBackgroundResource(R.drawable.layer_bottom_transparent);

                rechargeTab.setTextColor(getResources().getColor(R.color.black54));
                rechargeTab.setBackgroundResource(R.drawable.layer_bottom_transparent);

                invoiceLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Starts true so that the first load shows the dialog; loadData clears it, and the tab clicks
     * set it again.
     */
    private boolean needReload = true;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an invoice is applied (request 100 returning OK), the current tab is reloaded from
        // page 1 without the dialog, so the new record and the new total appear.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            //重新加载数据
            pageNumber = 1;
            tradeList.clear();
            tradeAdapter.notifyDataSetChanged();
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            loadData();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }
}
