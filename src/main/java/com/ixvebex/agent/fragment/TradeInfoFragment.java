/*
 * Shows one of three paged record lists, chosen by the type argument: 0 loads pay records, 1 loads
 * service purchases, and any other value loads invoice records along with a sum that opens
 * ApplyInvoiceActivity. onCreateView reads userId, city and agencyReceipt from local storage,
 * reads type, sets up the list and requests page 1 through adjustTopBarPadding. Each load-more
 * raises pageNumber and requests again. Successful responses are appended to tradeList, and the
 * adapter is handed that list after every append. When the invoice screen returns RESULT_OK, the
 * list is emptied and reloaded from page 1.
 */
package com.ixvebex.agent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ApplyInvoiceActivity;
import com.ixvebex.agent.adapter.TradeAdapter;
import com.ixvebex.agent.bean.TradeInfo;
import com.ixvebex.agent.bean.TradeList;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取交易记录信息
 */

public class TradeInfoFragment extends BaseFragment {

    /**
     * Any value other than 0 or 1 is handled as invoice records, both by the request URL and by
     * the response parsing.
     */
    private int type = 0; //0 支付记录， 1 服务购买 2开票记录

    private View rootView;

    /**
     * 1-based page index; it is raised before each load-more request and put back to 1 only in
     * onActivityResult.
     */
    private int pageNumber = 1;
    /**
     * Holds the items of every page loaded so far; it is emptied only in onActivityResult.
     */
    private List<TradeInfo> tradeList = null;
    private TradeAdapter adapter = null;

    private int userId = 0;
    private int city = 0;

    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmptyView;
    @BindView(R.id.txt_sumMoney)
    TextView txtSumMoney;
    @BindView(R.id.llay_invoice)
    LinearLayout llayInvoice;

    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;
    @BindView(R.id.fragment_trade_info_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_trade_info_rv)
    RecyclerView mRvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_info, container, false);
        ButterKnife.bind(this, rootView);

        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(getActivity(), "userId");
        city = localData.getInt(getActivity(), "city");
        int agencyReceipt = localData.getInt(getActivity(), "agencyReceipt");//0 时隐藏开票入口
        // The type check below runs after this and sets the visibility of llayInvoice in every
        // case.
        if (agencyReceipt == 0) {
            llayInvoice.setVisibility(View.GONE);
        }


        // Without arguments, or without the key, type keeps its default of 0.
        Bundle bundle=getArguments();
        if(bundle!=null){
            type=bundle.getInt("type",0);
        }
        if (type==0||type==1){
            llayInvoice.setVisibility(View.GONE);
        }else {
            llayInvoice.setVisibility(View.VISIBLE);
        }
        mTvEmptyMsg.setText("暂无记录");
        // initViews must run before the first request, because the response callback appends to
        // tradeList and calls the adapter that initViews creates.
        initViews();
        adjustTopBarPadding();

        return rootView;
    }

    private void initViews() {
        tradeList = new ArrayList<>();
        adapter = new TradeAdapter(getActivity());

        // Pull-to-refresh is off and only load-more drives paging, so the list only grows until
        // onActivityResult resets it.
        mSmartRefreshLayout.setEnableRefresh(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(adapter);

        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The page is raised before the request, so a failed request still leaves it
                // raised and the next load-more asks for the page after it.
                pageNumber += 1;
                adjustTopBarPadding();
            }
        });
    }


    /**
     * Picks the endpoint for type and posts userId, city, a fixed page size of 20 and pageNumber.
     * On success it appends the page's records and updates the load-more and empty states.
     */
    public void adjustTopBarPadding() {
        String url = "";
        if(type==0){//支付记录
            url="fcb/member/payRecordList.do";
        }else if(type==1){
            url="fcb/member/packageLifeList.do";
        }else {
            url="fcb/member/getReceiptList.do";
        }

        ParamUtils paramUtils = ParamUtils.getInstance().setURL(url)
                .setParam("userId", userId).setParam("city", city)
                .setParam("pageSize", 20).setParam("page", pageNumber);

        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // Both the refresh and load-more indicators are finished on success and on
                // failure, so the spinner stops whatever the outcome.
                hideActivityLoading();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                BaseParser baseParser = JsonUtils.getBaseParser(response);
                // A ret other than 1 leaves the list, the empty view and the load-more setting as
                // they were.
                if (baseParser.getRet() == 1) {
                    TradeList tradeInfo = JsonUtils.getBean(baseParser.getData(), TradeList.class);//转换成TradeList类
                    if (type==0){
                        if (tradeInfo.getPayRecordList() != null && tradeInfo.getPayRecordList().size() != 0) {
                            tradeList.addAll(tradeInfo.getPayRecordList());
                            adapter.setItems(tradeList);
                        }
                    }else if(type==1){
                        if (tradeInfo.getPackageLifeList() != null && tradeInfo.getPackageLifeList().size() != 0) {
                            tradeList.addAll(tradeInfo.getPackageLifeList());
                            adapter.setItems(tradeList);
                        }
                    }else {
                        // A sum of "0" or an empty sum makes the invoice row unclickable and hides
                        // its arrow. The sum text is still shown and is later passed to
                        // ApplyInvoiceActivity.
                        if ("0".equals(tradeInfo.getSumMoney())||TextUtils.isEmpty(tradeInfo.getSumMoney())) {
                            rootView.findViewById(R.id.rlay_invoice).setClickable(false);
                            rootView.findViewById(R.id.ic_arrow_r).setVisibility(View.INVISIBLE);
                        }
                        txtSumMoney.setText(tradeInfo.getSumMoney());
                        if (tradeInfo.getReceiptList() != null && tradeInfo.getReceiptList().size() != 0) {
                            tradeList.addAll(tradeInfo.getReceiptList());
                            adapter.setItems(tradeList);
                        }
                    }



                    // Load-more stays on while pageNumber differs from pageCount. With pageCount 3
                    // it is on after pages 1 and 2 and off after page 3, and a response without
                    // page info turns it off.
                    if (tradeInfo.getPage() != null) {
                        if (pageNumber != tradeInfo.getPage().getPageCount()) {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }

                    // The empty view depends on every item accumulated so far, not on this page
                    // alone.
                    if (tradeList == null || tradeList.size() == 0) {
                        mLLEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mLLEmptyView.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                hideActivityLoading();
                // Apart from the toast nothing is undone, so the list and pageNumber keep their
                // current values.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Passes the displayed sum as the "SumMoney" extra and uses request code 100, which
     * onActivityResult checks.
     */
    @OnClick(R.id.rlay_invoice)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlay_invoice:
                Bundle bundle = new Bundle();
                bundle.putString("SumMoney", txtSumMoney.getText().toString());

                Intent intent = new Intent(getActivity(), ApplyInvoiceActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Resetting the page and clearing the list before reloading makes the new first page
            // replace the old items instead of being appended to them.
            pageNumber = 1;
            tradeList.clear();
            adapter.setItems(tradeList);

            adjustTopBarPadding();
        }
    }
    /**
     * Stores type in the arguments bundle, where onCreateView reads it back under the same "type"
     * key.
     */
    public static  TradeInfoFragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        TradeInfoFragment tradeInfoFragment=new TradeInfoFragment();
        tradeInfoFragment.setArguments(bundle);
        return tradeInfoFragment;
    }
}
