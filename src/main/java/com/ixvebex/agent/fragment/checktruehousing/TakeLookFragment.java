/*
 * Shows records from the look-list endpoint for the stored user and city in a paged
 * pull-to-refresh list, which can also be reloaded by broadcast. adjustTopBarPadding increments
 * page, posts it and appends the rows to looks, the list shared with TakeLookAdapter. Pull-down,
 * the first display and the refresh broadcast each empty looks and reset page to 0 before calling
 * it; pull-up only asks for the next page. On the last page the list becomes pull-down only and a
 * no-more toast is shown. The receiver is registered in onResume and unregistered in onStop, so
 * broadcasts are handled only between those calls.
 */
package com.ixvebex.agent.fragment.checktruehousing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.checkhouse.TakeLookAdapter;
import com.ixvebex.agent.bean.checktruehousing.TakeLookBean;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TakeLookFragment extends BaseFragment {
    private View rootView;
    private PullToRefreshListView listLayout;
    private ListView listView;
    private TakeLookAdapter takeLookAdapter;
    private int page = 0;
    /**
     * Created at declaration, so it exists before the adapter wraps it in onCreateView, and it is
     * only changed in place afterwards.
     */
    private List<TakeLookBean.DataBean.SellerSaleLookListBean> looks = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_take_look, container,
                false);
        listLayout = (PullToRefreshListView) rootView.findViewById(R.id.lv_take_look);
        listLayout.setMode(PullToRefreshBase.Mode.BOTH);
        listView = (ListView) listLayout.getRefreshableView();

        // takeLookAdapter is assigned further down; the listener reads it only once a pull
        // happens, after onCreateView has returned.
        listLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page=0;
                looks.clear();
                takeLookAdapter.notifyDataSetChanged();
                if(listLayout.getMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)){
                    listLayout.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adjustTopBarPadding();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adjustTopBarPadding();
            }
        });

        takeLookAdapter = new TakeLookAdapter(looks,getActivity());
        // The adapter is set on the pull-to-refresh wrapper rather than on listView directly.
        listLayout.setAdapter(takeLookAdapter);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing rows and resetting page lets a re-created view start again from page 1, even
        // when the fragment's fields have outlived the old view.
        looks.clear();
        page = 0;
        adjustTopBarPadding();
    }


    /**
     * Loads the next page; with page at 0 the request asks for page 1.
     */
    private void adjustTopBarPadding() {
        LocalDataUtils lDUtils = LocalDataUtils.getInstance(UserInfo.class);
        page++;
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleLookList.do")
                .setParam("userId",lDUtils.getInt(getActivity(),"userId"))
                .setParam("city",lDUtils.getInt(getActivity(),"city"))
                .setParam("page",page);
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                listLayout.onRefreshComplete();
                TakeLookBean take_look = JsonUtils.getBean(response,TakeLookBean.class);
                if(take_look.getRet()==1&&take_look.getData()!=null){
                    if(take_look.getData().getSellerSaleLookList()!=null&&take_look.getData().getSellerSaleLookList().size()>0){
                        looks.addAll(take_look.getData().getSellerSaleLookList());
                    }
                    takeLookAdapter.notifyDataSetChanged();
                    // For example, with a page count of 2, the second load makes the list
                    // pull-down only and shows the no-more toast.
                    if(take_look.getData().getPage().getPageCount()==page){
                        listLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToastUtils.showShort("没有更多啦！");
                    }
                } else {
                    ToastUtils.showShort(take_look.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！"+throwable.toString());
                listLayout.onRefreshComplete();
                // Rolls page back so the same page is requested on the next pull; if the failed
                // request was page 1, page returns to 0 and looks is emptied.
                page--;
                if (page == 0) {
                    looks.clear();
                }
                takeLookAdapter.notifyDataSetChanged();
            }
        });
    }
    // Reloads the list from the first page when a refresh broadcast arrives
    private BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset as pull-down.
            looks.clear();
            takeLookAdapter.notifyDataSetChanged();
            page=0;
            adjustTopBarPadding();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Registered for ACTION_EV_REFRESH each time the fragment resumes.
        BroadcastHelper.registerReceiver(getActivity(),refreshReceiver,BroadcastHelper.ACTION_EV_REFRESH);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered in onStop to pair with the registration in onResume, so a stopped fragment
        // does not reload on a refresh broadcast.
        BroadcastHelper.unregisterReceiver(getActivity(),refreshReceiver);
    }
}
