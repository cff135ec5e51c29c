/*
 * Shows the stored user's closed sales for the stored city, with a money total, in a
 * pull-to-refresh list that can be pulled both ways. The first display and both pull directions go
 * through adjustTopBarPadding. It increments page, posts it to the close-list endpoint and appends
 * the returned rows to deals, which DealAdapter shares. Pull-down first resets page to 0 and
 * empties deals, so the next request fetches page 1 again; pull-up keeps the loaded rows and asks
 * for the following page. When the server's page count equals page, the list becomes pull-down
 * only until the next pull-down restores both directions.
 */
package com.ixvebex.agent.fragment.checktruehousing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.checkhouse.DealAdapter;
import com.ixvebex.agent.bean.checktruehousing.DealInfoBean;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DealFragment extends BaseFragment {

    private View rootView;
    private PullToRefreshListView dealListView;
    private TextView moneyText;
    /**
     * Backing list handed to DealAdapter by reference; the fragment changes it in place with clear
     * and addAll and then calls notifyDataSetChanged, so it must not be reassigned.
     */
    private List<DealInfoBean.DataBean.SellerSaleCloseListBean> deals = new ArrayList<>();
    private DealAdapter dealAdapter;
    private LocalDataUtils localData;
    private ListView listView;
    /**
     * Number of the last page requested, 0 before any request; adjustTopBarPadding increments it
     * before sending, so the first request asks for page 1.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_deal, container, false);
        dealListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_deal);
        moneyText = (TextView) rootView.findViewById(R.id.txt_money);
        dealAdapter = new DealAdapter(deals, getActivity());
        localData = LocalDataUtils.getInstance(UserInfo.class);
        // BOTH lets the user pull down to reload from the start and pull up to append the next
        // page.
        dealListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = (ListView) dealListView.getRefreshableView();
        listView.setAdapter(dealAdapter);
        dealListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes the call below request page 1, and deals is emptied first
                // so the new rows are not appended after the old ones.
                page=0;
                deals.clear();
                // Reaching the last page turned pull-up off; reloading from the start turns it
                // back on.
                if(dealListView.getMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)){
                    dealListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adjustTopBarPadding();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                adjustTopBarPadding();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, run once the activity exists because the request and the stored user data
        // both use getActivity().
        adjustTopBarPadding();
    }


    /**
     * Despite its name, loads the next page of closed sales: page is raised by one before the
     * request, so from 0 it asks for page 1 and from 2 for page 3.
     */
    private void adjustTopBarPadding() {
        page++;
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleCloseList.do")
                .setParam("userId",localData.getInt(getActivity(),"userId"))
                .setParam("city",localData.getInt(getActivity(),"city"))
                .setParam("page",page);
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // Ends the refresh spinner before parsing, so it stops even when ret is not 1.
                dealListView.onRefreshComplete();
                DealInfoBean deal = JsonUtils.getBean(response,DealInfoBean.class);
                if(deal.getRet()==1&&deal.getData()!=null){
                    if(deal.getData().getSellerSaleCloseList()!=null&&deal.getData().getSellerSaleCloseList().size()>0){
                        deals.addAll(deal.getData().getSellerSaleCloseList());
                        // The total shown comes from the latest non-empty page and is followed by
                        // the yuan unit.
                        moneyText.setText(deal.getData().getMoney()+"元");
                    }
                    // Called even for an empty page, so a list just cleared by pull-down still
                    // redraws.
                    dealAdapter.notifyDataSetChanged();
                    // Last page reached: only pull-down refresh stays available
                    if(deal.getData().getPage().getPageCount()==page){
                        dealListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A ret other than 1 or missing data shows the server's message, and page
                    // keeps its incremented value here, unlike in onFailure.
                    ToastUtils.showShort(deal.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！"+throwable.toString());
                dealListView.onRefreshComplete();
                // A failure keeps the loaded rows and rolls page back so it is requested again.
                page--;
                dealAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
