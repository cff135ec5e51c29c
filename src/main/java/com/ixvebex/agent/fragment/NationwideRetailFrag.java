/*
 * Shows a paged, pull-to-refresh list of new-house listings loaded from the server, and lets the
 * user share an item as a poster, to WeChat friends, or as a copied link. Pull-to-refresh,
 * load-more and setKeyword all lead to loadHouseList; page and reloadOnRefresh tell the response
 * handler whether to replace the list or append to it before it hands spreadList to the adapter.
 * Each share action records selectedPosition so that onActivityResult can mark the shared item.
 * Views are bound in onCreateView and released in onDestroyView, which is why the network
 * callbacks check for a null layout.
 */
package com.ixvebex.agent.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ShareMomentPosterActivity;
import com.ixvebex.agent.activity.ShareWeChatFriendActivity;
import com.ixvebex.agent.adapter.NewHouseNewAdapter;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.bean.spread.HouseSpreadList;
import com.ixvebex.agent.bean.spread.NewHouseSpreadData;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NationwideRetailFrag extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * view fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.fragment_nationwide_retail_recycler_view)
    RecyclerView mRvList;

    @BindView(R.id.fragment_nationwide_retail_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds the parameters of the most recently sent request. Both callbacks compare their own
     * params to it by reference.
     */
    private ParamUtils paramUtils;

    private NewHouseNewAdapter adapter;
    /**
     * Collects the items from every page loaded since the last refresh. The adapter renders it,
     * and the share callbacks index into it by adapter position.
     */
    private List<NewHouseSpreadData> spreadList;

    /**
     * Set by a refresh so that the next successful response clears the old items before appending.
     * Until then, the previous list stays on screen.
     */
    private boolean reloadOnRefresh;

    private int userId;

    private int selectedPosition;

    /**
     * Sent as a request parameter only when it is non-empty.
     */
    private String keyword = "";

    /**
     * Counts from 1. Load-more increments it before a request and refresh resets it to 1, so it
     * always names the page being requested or last received.
     */
    private int page = 1;
    private int userCity;

    public static int sharePosterRequestCode = 101;
    public static int shareWeChatRequestCode = 102;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nationwide_retail, null);
        unbinder = ButterKnife.bind(this, view);
        LocalDataUtils mLocalDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userCity = mLocalDataUtils.getInt(getActivity(), "city");
        userId = mLocalDataUtils.getInt(getActivity(), "userId");
        initViews();
        // initViews must run first because autoRefresh invokes the refresh listener registered
        // there, which resets the page to 1 and loads the first page.
        mSmartRefreshLayout.autoRefresh();
        return view;
    }

    private void loadHouseList() {
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/discover/newHouseList.do")
                .setParam("userId", userId)
                .setParam("city", -2)
                .setParam("userCity", userCity)
                .setParam("page", page);
        if (!TextUtils.isEmpty(keyword)) {
            params.setParam("keyword", keyword);
        }
        // Recorded before sending so that a response arriving after a newer request has started
        // can recognise itself as outdated.
        paramUtils = params;
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // ignore responses of requests that have since been replaced by a newer one
                if (paramUtils != params || mSmartRefreshLayout == null) {
                    return;
                }
                // Both indicators are stopped because the same handler serves refreshes and
                // load-mores.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                BaseParser base = JsonUtils.getBaseParser(response);
                // A ret of 1 is the only value treated as success; any other value shows the
                // server's message and leaves the list unchanged.
                if (base.getRet() == 1) {
                    HouseSpreadList spread = JsonUtils.getBean(base.getData(), HouseSpreadList.class);
                    if (spread != null) {
                        if (reloadOnRefresh) {
                            spreadList.clear();
                            reloadOnRefresh = false;
                        }
                        spreadList.addAll(spread.getHouseList());
                        adapter.setSpreadDataList(spreadList);
                        // For example, with a pageCount of 3, loading page 3 disables load-more. A
                        // later refresh requests page 1, which differs from 3, so load-more is
                        // enabled again.
                        if (page == spread.getPage().getPageCount()) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                } else {
                    ToastUtils.showShort(base.getMsg());
                }
            }

            @Override
            public void onError(Context context, Throwable ex) {
                // Unlike onSuccess, only the page rollback checks whether the request is still
                // the newest one.
                if (paramUtils == params && page > 1) {
                    // Undoes the page++ done by load-more, so the next load-more asks for the same
                    // page again. Page 1 is never decremented.
                    page--;
                }
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    private void initViews() {

        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeResources(R.color.green);
        mSmartRefreshLayout.setRefreshHeader(header);

        spreadList = new ArrayList<>();

        adapter = new NewHouseNewAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);

        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                loadHouseList();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                reloadOnRefresh = true;
                loadHouseList();
            }
        });

        // Each item click opens a fresh bottom sheet. The sheet's callbacks capture the clicked
        // position, and each one stores it in selectedPosition before acting.
        adapter.setListener(new NewHouseNewAdapter.OnSpreadClickListener() {
            @Override
            public void onSpreadClick(final int position, final NewHouseSpreadData spreadData) {
                ShareBottomSheetFrag shareBottomSheetFrag = new ShareBottomSheetFrag();
                shareBottomSheetFrag.show(getChildFragmentManager(), "ShareBottomSheetFrag");

                shareBottomSheetFrag.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
                    @Override
                    public void shareToMoment() {
                        selectedPosition = position;
                        NewHouseSpreadData newSpreadData = spreadList.get(position);
                        Intent intent = new Intent(getActivity(), ShareMomentPosterActivity.class);
                        intent.putExtra("extra_house_type", 3);
                        intent.putExtra("extra_floor_id", newSpreadData.getIssueId());
                        intent.putExtra("city", newSpreadData.getCity());
                        intent.putExtra("url", newSpreadData.getmUrl());
                        intent.putExtra("extra_popularize", newSpreadData.getPopularize());
                        startActivityForResult(intent, sharePosterRequestCode);
                    }

                    @Override
                    public void shareToWechat() {
                        selectedPosition = position;
                        Intent intent = new Intent(getActivity(), ShareWeChatFriendActivity.class);
                        NewHouseSpreadData newSpreadData = spreadList.get(position);
                        // The share screen takes a HouseSpreadData, so the item's fields are
                        // copied into one, with its single photo wrapped in a one-element picture
                        // list.
                        HouseSpreadData houseSpreadData = new HouseSpreadData();
                        houseSpreadData.setIssueId(newSpreadData.getIssueId());
                        houseSpreadData.setmUrl(newSpreadData.getmUrl());
                        houseSpreadData.setFloor(newSpreadData.getFloor());
                        List<String> pics = new ArrayList<>();
                        pics.add(newSpreadData.getPhoto());
                        houseSpreadData.setPicList(pics);
                        houseSpreadData.setCity(newSpreadData.getCity());
                        houseSpreadData.setSite(newSpreadData.getSite());
                        intent.putExtra("extra_spared_house_data", houseSpreadData);
                        intent.putExtra("extra_house_type", 3);
                        startActivityForResult(intent, shareWeChatRequestCode);
                    }

                    @Override
                    public void copyLink() {
                        selectedPosition = position;
                        // The item's mUrl is placed on the clipboard as plain text, then a toast
                        // confirms the copy.
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("M版链接", spreadList.get(position).getmUrl());
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.showShort("链接已复制，去粘贴分享");
                    }
                });
            }
        });
    }

    /**
     * Changing the keyword triggers a refresh, which resets the page to 1 and replaces the list
     * with results for the new keyword. This needs the view to exist already, since
     * mSmartRefreshLayout is bound only in onCreateView.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // unbind sets the bound view fields to null; requests still in flight then return early on
        // the null layout check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Returns a new instance with an empty argument bundle.
     */
    public static NationwideRetailFrag adjustTopBarPadding() {
        Bundle args = new Bundle();
        NationwideRetailFrag fragment = new NationwideRetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the poster screen reports RESULT_OK, the item at selectedPosition (set by
        // shareToMoment) is marked with popularize 1, and only that row is redrawn.
        if (requestCode == sharePosterRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                spreadList.get(selectedPosition).setPopularize(1);
                adapter.notifyItemChanged(selectedPosition);
            }
        } else if (requestCode == shareWeChatRequestCode) {

        }
    }
}
