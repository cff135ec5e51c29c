/*
 * Shows a paged list of the current user's application entries, loaded with pull-to-refresh and
 * load-more, and optionally filtered by a floor name. The fields page, refreshing, floorName and
 * applyList are shared by the refresh listener, the load-more listener, searchFloor, refreshList
 * and the broadcast receiver, and loadApplyList reads them on every request. onCreateView must
 * bind the views and build the list before autoRefresh fires the first load. A successful response
 * appends rows, advances page and decides whether more pages can be loaded.
 */
package com.ixvebex.agent.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ixvebex.agent.adapter.CounselorMyApplyAdapter;
import com.ixvebex.agent.bean.CounselorMyApplyInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 置业顾问-我的申请
 */
public class CounselorMyApplyFragment extends BaseFragment {

    @BindView(R.id.fragment_counselor_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_counselor_recycler_view)
    RecyclerView mRvList;
    /**
     * Saved in onAttach and used both for requests and, in searchFloor, cast to an Activity. The
     * host must therefore be an Activity.
     */
    private Context context;
    private Unbinder unbinder;
    private CounselorMyApplyAdapter adapter;
    /**
     * Set only by pull-to-refresh. It makes the next successful response clear the old rows before
     * appending, so a failed refresh leaves the previous rows in place.
     */
    private boolean refreshing;
    /**
     * Next page to request, starting at 1. Every path that starts over resets it, and only a
     * successful response advances it.
     */
    private int page = 1;
    /**
     * Sent as the "floor" parameter on every request. searchFloor sets it, and refreshList resets
     * it to empty.
     */
    private String floorName = "";
    /**
     * Accumulates rows across pages and is handed to the adapter after each success. It stays null
     * until adjustTopBarPadding runs.
     */
    private List<CounselorMyApplyInfo.MyApplyfloorListBean> applyList = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_counselor, container, false);
        // Binding must come before adjustTopBarPadding, which uses the bound refresh layout and
        // list.
        unbinder = ButterKnife.bind(this, rootView);
        //注册广播，用于刷新我的申请列表
        BroadcastHelper.registerReceiver(getActivity(), refreshReceiver, BroadcastHelper.ACTION_MYAPPLY_LIST_REFRESH);
        //初始化列表和刷新控件
        adjustTopBarPadding();
        // Called last so that the refresh listener is already installed. The first load therefore
        // goes through onRefresh with page 1.
        mSmartRefreshLayout.autoRefresh();
        return rootView;
    }

    /**
     * 初始化列表、刷新头以及上拉加载和下拉刷新的监听
     */
    private void adjustTopBarPadding() {
        // searchFloor clears this list without a null check, so that method must not run before
        // onCreateView.
        applyList = new ArrayList<>();
        MaterialHeader mRefreshHeader = new MaterialHeader(getActivity());
        mRefreshHeader.setColorSchemeResources(R.color.green);
        mSmartRefreshLayout.setRefreshHeader(mRefreshHeader);
        adapter = new CounselorMyApplyAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration mItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(mItemDecoration);
        mRvList.setAdapter(adapter);
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more keeps the current page and leaves refreshing false, so the response is
                // appended after the existing rows.
                loadApplyList();
            }
        });
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshing = true;
                page = 1;
                loadApplyList();
            }
        });
    }

    /**
     * 加载我的申请列表
     */
    private void loadApplyList() {
        // city and userId are read from stored user info on every call, so a later change to them
        // takes effect on the next page.
        LocalDataUtils utils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/floorAdviser/getMyApplyFloorList.do")
                .setParam("city", utils.getInt(getActivity(), "city"))
                .setParam("userId", utils.getInt(getActivity(), "userId"))
                .setParam("page", page)
                .setParam("floor", floorName);

        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // Both spinners are stopped whichever one started the request, because one
                // callback serves refresh, load-more, search and refreshList.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                BaseParser parser = JsonUtils.getBaseParser(response);
                // Any ret value other than 1 is treated as a failure: the server message is shown,
                // and page and list stay unchanged.
                if (parser.getRet() == 1) {
                    if (refreshing) {
                        applyList.clear();
                        refreshing = false;
                    }

                    CounselorMyApplyInfo counselorMyApplyInfo = JsonUtils.getBean(parser.getData(), CounselorMyApplyInfo.class);
                    applyList.addAll(counselorMyApplyInfo.getMyApplyfloorList());

                    adapter.setData(applyList);

                    // Load-more is turned off once the rows gathered so far equal the server's
                    // total rowCount. For example, with rowCount 25 and pages of 10, the sizes 10
                    // and 20 keep it on, and 25 turns it off.
                    if (counselorMyApplyInfo.getPage().getRowCount() == applyList.size()) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }

                    // Advanced only on success, so after a failure the next load-more asks for the
                    // same page again.
                    page++;
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    /**
     * An empty keyword only shows a toast. Otherwise the soft keyboard is hidden and paging
     * restarts with the keyword as the floor filter.
     */
    public void searchFloor(String floor) {
        if (TextUtils.isEmpty(floor)) {
            ToastUtils.showShort("请输入搜索关键字！");
        } else {
            // peekDecorView can return null before the window has a view, so the keyboard is
            // hidden only when a view exists.
            View rootView = ((Activity) context).getWindow().peekDecorView();
            if (null != rootView) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
            page = 1;
            floorName = floor;
            // The rows are cleared before the request because refreshing is not set on this path.
            // Without clearing, the filtered results would be appended to the old rows.
            applyList.clear();
            loadApplyList();
        }
    }

    /**
     * Restarts paging with no floor filter. Called with no argument it shows the loading dialog;
     * any argument, even false, skips it, as the broadcast receiver does.
     */
    public void refreshList(boolean... loadingEnabled) {
        page = 1;
        floorName = "";
        if (!EmptyUtils.isEmpty(applyList)) {
            applyList.clear();
        }
        if (loadingEnabled.length == 0) {
            LoadingDialogHelper.getInstance().show(context);
        }
        loadApplyList();
    }


    /**
     * Reacts to the broadcast action registered in onCreateView by reloading from page 1 without
     * the loading dialog.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList(true);
        }
    };

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        //注销广播
        BroadcastHelper.unregisterReceiver(getActivity(), refreshReceiver);
        super.onDestroy();
    }

}
