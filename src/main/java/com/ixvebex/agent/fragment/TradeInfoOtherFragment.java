/*
 * Shows a paged list of pay-money records posted from userPayMoneyList.do, 20 per page, with
 * load-more and no pull-to-refresh. onCreateView binds the views, runs initViews to create records
 * and the adapter, reads city and userId from local storage, and only then calls loadData for page
 * 1. Each load-more raises pageNumber and calls loadData again. Successful pages are appended to
 * records, and the whole list is handed to the adapter. The empty view and the load-more switch
 * are updated from each successful response.
 */
package com.ixvebex.agent.fragment;

import android.content.Context;
import android.os.Bundle;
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

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.TradeInfoOtherAdapter;
import com.ixvebex.agent.bean.TradeInfoOtherData;
import com.ixvebex.agent.bean.TradeInfoOtherListData;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TradeInfoOtherFragment extends BaseFragment {
    @BindView(R.id.fragment_trade_info_other_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_trade_info_other_rv)
    RecyclerView mRvList;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmptyView;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;

    private TradeInfoOtherAdapter adapter;
    /**
     * Every page loaded so far; created in initViews before the first request and never cleared
     * here.
     */
    private List<TradeInfoOtherData> records;
    private LocalDataUtils localData;
    private int city;
    private int userId;
    /**
     * 1-based page index, raised by each load-more and never lowered.
     */
    private int pageNumber=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_info_other, container, false);
        ButterKnife.bind(this, view);
        mTvEmptyMsg.setText("暂无记录");
        initViews();
        // city and userId must be read before loadData, since the request takes their current
        // values.
        localData = LocalDataUtils.getInstance(UserInfo.class);
        city = localData.getInt(getActivity(), "city");
        userId = localData.getInt(getActivity(), "userId");
        loadData();
        return view;
    }

    /**
     * Posts userId, city, page size 20 and the current pageNumber; only a response with ret 1 and
     * non-null data changes the list.
     */
    private void loadData() {
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/member/userPayMoneyList.do")
                .setParam("userId", userId).setParam("city", city)
                .setParam("pageSize", 20)
                .setParam("page", pageNumber);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // Called on both the success and failure paths, so the load-more spinner stops
                // either way.
                mSmartRefreshLayout.finishLoadMore();
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    TradeInfoOtherListData data =JsonUtils.getBean(baseParser.getData(), TradeInfoOtherListData.class);
                    if (data!=null){
                        records.addAll(data.getUserPayMoneyList());
                        adapter.setData(records);

                        // Load-more stays on until pageNumber equals pageCount; with pageCount 2,
                        // page 1 leaves it on and page 2 turns it off.
                        if (data.getPage().getPageCount()==pageNumber){
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }

                        if (records==null||records.size()==0){
                            mLLEmptyView.setVisibility(View.VISIBLE);
                        }else {
                            mLLEmptyView.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                // Only the spinner is stopped; pageNumber keeps its raised value and no message is
                // shown.
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


    private void initViews() {
        records=new ArrayList<>();
        adapter=new TradeInfoOtherAdapter(getActivity());
        // Refresh is disabled, so the list only grows through load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(adapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                pageNumber += 1;
                loadData();
            }
        });


    }
    /**
     * Gives the fragment an empty arguments bundle; nothing in it is read.
     */
    public static TradeInfoOtherFragment newInstance() {
        Bundle bundle=new Bundle();
        TradeInfoOtherFragment otherFragment=new TradeInfoOtherFragment();
        otherFragment.setArguments(bundle);
        return otherFragment ;
    }
}
