/*
 * Shows a paged list of floors the user can apply to as an adviser, loads it from the getFloorList
 * endpoint, and opens CounselorActionActivity for the floor whose apply button was tapped.
 * Pull-to-refresh, load-more, search, reload and a broadcast receiver all set page, floorKeyword
 * or the refreshing flag and then call adjustTopBarPadding, which posts the request and merges the
 * response into floorList. The adapter is handed that same floorList, so adapter positions index
 * floorList directly. The receiver is registered in onCreateView and unregistered in
 * onDestroyView.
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
import com.ixvebex.agent.activity.CounselorActionActivity;
import com.ixvebex.agent.adapter.CounselorApplyAdapter;
import com.ixvebex.agent.bean.CounselorInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请页面
 */
public class CounselorApplyFragment extends BaseFragment {
    @BindView(R.id.fragment_counselor_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_counselor_recycler_view)
    RecyclerView mRvList;
    private Unbinder unbinder;
    /**
     * Stored in onAttach and used for requests, for starting the activity, and as an Activity in
     * search, so those need the fragment attached.
     */
    private Context context;
    private CounselorApplyAdapter adapter;
    /**
     * One-based page sent to the server; reset to 1 by refresh, search and reload, and incremented
     * by load-more.
     */
    private int page = 1;
    /**
     * Sent as the floor filter; search sets it and reload clears it back to empty.
     */
    private String floorKeyword = "";
    /**
     * Accumulates every page fetched so far; created in initViews, so search and reload need
     * onCreateView to have run first.
     */
    private List<CounselorInfo.FloorListBean> floorList = null;
    /**
     * Set only by pull-to-refresh, so the next successful response clears old rows before
     * appending; it stays true until a response with ret 1 arrives.
     */
    private boolean refreshing = false;
    /**
     * Read once from the arguments and forwarded unchanged to CounselorActionActivity.
     */
    private int materialId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_counselor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        if (args != null) {
            materialId = args.getInt("extra_material_id", 0);
        }
        // Registered before autoRefresh so a refresh broadcast sent during the first load is not
        // missed; paired with the unregister in onDestroyView.
        BroadcastHelper.registerReceiver(getActivity(), refreshReceiver, BroadcastHelper.ACTION_APPLY_LIST_REFRESH);
        initViews();

        // Triggers the refresh listener below, which performs the first page-1 load.
        mSmartRefreshLayout.autoRefresh();
        return rootView;
    }

    private View rootView = null;

    private void initViews() {
        floorList = new ArrayList<>();
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        adapter = new CounselorApplyAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(adapter);

        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // refreshing stays false here, so the new page is appended to the rows already in
                // floorList.
                page = page + 1;
                adjustTopBarPadding();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                page = 1;
                adjustTopBarPadding();
            }
        });

        adapter.setOnApplyClickListener(new CounselorApplyAdapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(int position) {
                // Position comes from the adapter, which holds this same floorList, so the index
                // lines up with the shown row.
                CounselorInfo.FloorListBean bean = floorList.get(position);

                Bundle extras = new Bundle();
                // The cast needs the returned list to be Serializable at run time, otherwise it
                // throws ClassCastException; CounselorBuyFragment reads it back as "priceInfo".
                extras.putSerializable("priceInfo", (Serializable) bean.getPriceList());
                extras.putString("floor", bean.getFloor());
                extras.putInt("floorId", bean.getFloorId());
                extras.putInt("extra_material_id", materialId);
                // The FcMoney value last received from the server is passed on as the buyer's
                // displayed balance text.
                extras.putString("FcMoney", adapter.getKeyword());
                Bundle args = getArguments();
                if (args != null) {
                    extras.putInt("extra_current_tab", args.getInt("extra_current_tab", 0));
                }
                Intent intent = new Intent(context, CounselorActionActivity.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        BroadcastHelper.unregisterReceiver(getActivity(), refreshReceiver);
        super.onDestroyView();
    }

    /**
     * Requests the current page with apply fixed at 0, using the city and userId stored in
     * UserInfo. Both refresh and load-more spinners are stopped on every response, whichever one
     * started the call.
     */
    public void adjustTopBarPadding() {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/floorAdviser/getFloorList.do")
                .setParam("city", localDataUtils.getInt(getActivity(), "city"))
                .setParam("userId", localDataUtils.getInt(getActivity(), "userId"))
                .setParam("page", page)
                .setParam("apply", 0)
                .setParam("floor", floorKeyword);
        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String value) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                BaseParser parser = JsonUtils.getBaseParser(value);
                if (parser.getRet() == 1) {
                    // Only a pull-to-refresh clears here; search and reload clear floorList
                    // themselves before calling this method.
                    if (refreshing)
                        floorList.clear();
                    refreshing = false;

                    String data = parser.getData();
                    CounselorInfo bean = JsonUtils.getBean(data, CounselorInfo.class);
                    // New rows are appended, then the whole list is handed to the adapter again
                    // together with the remaining apply count and FcMoney.
                    floorList.addAll(bean.getFloorList());
                    adapter.setRemainingApplyTimes(bean.getUserAdviserCountLast());
                    adapter.setKeyword(bean.getFcMoney());
                    adapter.setFloors(floorList);
                    // rowCount is the server's total; for example with 25 rows and 10 per page,
                    // after pages 1 and 2 the size is 20 so load-more stays on, and after page 3
                    // it is 25 so load-more is turned off.
                    if (bean.getPage().getRowCount() == floorList.size()) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        return;
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * An empty keyword only shows a toast and sends no request.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("");
        } else {
            // peekDecorView may return null when the window has no decor yet, in which case the
            // keyboard is left as is.
            View localView = (((Activity) context)).getWindow().peekDecorView();
            if (localView != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
            page = 1;
            floorKeyword = keyword;
            // Cleared directly because refreshing is not set on this path, so the response is
            // appended to an empty list.
            floorList.clear();
            adjustTopBarPadding();
        }
    }

    /**
     * Only the number of arguments is checked, so reload() shows the loading dialog while
     * reload(true) or reload(false) does not.
     */
    public void reload(boolean... loading) {
        page = 1;
        // Drops any active search filter so the full list comes back.
        floorKeyword = "";
        if (!EmptyUtils.isEmpty(floorList))
            floorList.clear();
        if (loading.length == 0)
            LoadingDialogHelper.getInstance().show(context);
        adjustTopBarPadding();
    }

    @Override
    public void onDestroy() {
        // Unbinds the ButterKnife fields bound in onCreateView; unbinding a second time would
        // throw, hence the single call here.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Created with the fragment, so it exists before onCreateView registers it;
     * CounselorBuyFragment's successful submit sends the action it listens for.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload(true);
        }
    };

    /**
     * Arguments may carry extra_material_id and extra_current_tab, both read with a default of 0.
     */
    public static CounselorApplyFragment newInstance(Bundle args) {
        CounselorApplyFragment fragment = new CounselorApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
