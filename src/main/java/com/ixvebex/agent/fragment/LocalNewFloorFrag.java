/*
 * Lists new houses page by page in a RecyclerView inside a SmartRefreshLayout, fetched for the
 * stored user and city. A pull-down refresh goes back to page 1 and replaces the list once data
 * arrives, a load-more asks for the next page, and each success appends to houses and hands the
 * list to the adapter. Only the response to the latest request is used, tracked by lastParams.
 * Tapping share on a row opens a bottom sheet for a poster, a WeChat share or copying the link,
 * and a successful poster result marks that row as popularized.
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

public class LocalNewFloorFrag extends BaseFragment {

    @BindView(R.id.fragment_local_new_floor_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.fragment_local_new_floor_recycler_view)
    RecyclerView mRvList;

        private Unbinder unbinder;

        /**
         * Receives the full houses list on each success rather than single additions.
         */
        private NewHouseNewAdapter adapter;
        private List<NewHouseSpreadData> houses;
        /**
         * 1-based page of the latest request; load-more raises it before sending and a failed
         * request lowers it again.
         */
        private int page = 1;
        private int city;
        private int userId;
        /**
         * Empty means no keyword filter is sent.
         */
        private String keyword = "";
        public static int posterRequestCode = 101;
        public static int wechatRequestCode = 102;
        /**
         * Set by refresh so the old rows stay on screen until new data arrives; cleared on the
         * first successful response after it.
         */
        private boolean needsClear;
        /**
         * Parameters of the most recent request; callbacks compare by reference to drop responses
         * of older requests.
         */
        private ParamUtils lastParams;
        /**
         * Row whose share was started, read back in onActivityResult.
         */
        private int selectedIndex;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_new_floor, null);
        unbinder = ButterKnife.bind(this, view);
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        city = localDataUtils.getInt(getActivity(), "city");
        // city is later sent as both city and userCity.
        userId = localDataUtils.getInt(getActivity(), "userId");

        initViews();

        // Triggers the refresh listener set in initViews, which loads page 1, so initViews must
        // run before this.
        mSmartRefreshLayout.autoRefresh();
        return view;
    }

    private void loadHouses() {
        final ParamUtils params = ParamUtils.getInstance().setURL("fcb/discover/newHouseList.do").setParam("userId", userId)
                .setParam("city", city).setParam("userCity", city).setParam("page", page);
        if (!TextUtils.isEmpty(keyword)) {
            params.setParam("keyword", keyword);
        }
        // Recorded before sending so even a quick response finds itself the latest request.
        lastParams = params;
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                // Ignore responses of requests that were superseded by a newer one
                if(lastParams != params || mSmartRefreshLayout == null) return;
                // Both are finished because this request may come from a refresh or from a
                // load-more.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                BaseParser parser = JsonUtils.getBaseParser(json);
                if (parser.getRet() == 1) {
                    HouseSpreadList list = JsonUtils.getBean(parser.getData(), HouseSpreadList.class);
                    // A null list leaves houses and the load-more state unchanged.
                    if (list != null) {
                        if(needsClear){
                            houses.clear();
                            needsClear = false;
                        }
                        houses.addAll(list.getHouseList());
                        adapter.setSpreadDataList(houses);
                        // Example: pageCount 3 with page 3 turns load-more off; a later refresh
                        // back to page 1 of 3 turns it on again.
                        if (page == list.getPage().getPageCount()) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                } else {
                    // The server replied with ret other than 1; houses stays as it was.
                    ToastUtils.showShort((parser.getMsg()));
                }
            }

            @Override
            public void onError(Context context, Throwable exception) {
                // A failed load-more steps page back, so the same page is asked for again
                if (lastParams == params && page > 1) {
                    // Example: load-more raised page from 2 to 3 and failed, so page returns to 2
                    // and the next load-more asks for 3 again; page 1 is never lowered, and a
                    // superseded request does not touch page.
                    page -= 1;
                }
                // Null once onDestroyView has unbound the views, so no UI is touched after the
                // view is gone.
                if (mSmartRefreshLayout == null) return;
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showShort(("服务器连接失败，请重试！"));
            }
        });
    }
    private void initViews() {
        MaterialHeader header = new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green);
        mSmartRefreshLayout.setRefreshHeader(header);

        houses = new ArrayList<>();
        adapter = new NewHouseNewAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page is advanced before the request; a failed request steps it back.
                page += 1;
                loadHouses();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; the old rows are cleared only when the response
                // arrives, through needsClear.
                page = 1;
                needsClear = true;
                loadHouses();
            }
        });

        adapter.setListener(new NewHouseNewAdapter.OnSpreadClickListener() {
            @Override
            public void onSpreadClick(final int position, NewHouseSpreadData item) {
                // A new sheet is shown per tap, and its callbacks capture that row's position.
                ShareBottomSheetFrag frag = new ShareBottomSheetFrag();
                frag.show(getChildFragmentManager(), "ShareBottomSheetFrag");
                frag.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
                    @Override
                    public void shareToMoment() {
                        // Saved so onActivityResult can update the same row.
                        selectedIndex = position;
                        Intent intent = new Intent(getActivity(), ShareMomentPosterActivity.class);
                        NewHouseSpreadData houseSpreadData = houses.get(position);
                        // Both share screens receive house type 3.
                        intent.putExtra("extra_house_type", 3);
                        intent.putExtra("extra_floor_id", houseSpreadData.getIssueId());
                        intent.putExtra("city", houseSpreadData.getCity());
                        intent.putExtra("extra_popularize", houseSpreadData.getPopularize());
                        intent.putExtra("url", houseSpreadData.getmUrl());
                        startActivityForResult(intent, posterRequestCode);
                    }

                    @Override
                    public void shareToWechat() {
                        selectedIndex = position;
                        Intent intent = new Intent(getActivity(), ShareWeChatFriendActivity.class);
                        NewHouseSpreadData houseSpreadData = houses.get(position);
                        // The WeChat share screen takes a HouseSpreadData, so the needed fields
                        // are copied over, with the single photo wrapped in a one-item picture
                        // list.
                        HouseSpreadData spreadData = new HouseSpreadData();
                        spreadData.setIssueId(houseSpreadData.getIssueId());
                        spreadData.setmUrl(houseSpreadData.getmUrl());
                        spreadData.setFloor(houseSpreadData.getFloor());
                        List<String> pictures = new ArrayList<>();
                        pictures.add(houseSpreadData.getPhoto());
                        spreadData.setPicList(pictures);
                        spreadData.setCity(houseSpreadData.getCity());
                        spreadData.setSite(houseSpreadData.getSite());

                        intent.putExtra("extra_spared_house_data", spreadData);
                        intent.putExtra("extra_house_type", 3);
                        startActivityForResult(intent, wechatRequestCode);
                    }

                    @Override
                    public void copyLink() {
                        selectedIndex = position;
                        // Puts the row's URL on the clipboard as plain text.
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("M版链接", houses.get(position).getmUrl());
                        clipboard.setPrimaryClip(mClipData);
                        ToastUtils.showShort(("链接已复制，去粘贴分享"));

                    }
                });
            }
        });
    }


        /**
         * Needs the view to be bound, since it reaches mSmartRefreshLayout; the refresh then
         * reloads page 1 with the new keyword.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
            mSmartRefreshLayout.autoRefresh();
        }

        @Override
        public void onDestroyView() {
            // unbinder stays null if onCreateView never ran.
            if (unbinder != null) {
                unbinder.unbind();
            }
            super.onDestroyView();
        }

        /**
         * Arguments are empty; all state comes from stored user data in onCreateView.
         */
        public static LocalNewFloorFrag newInstance(){
        Bundle args = new Bundle();
        LocalNewFloorFrag fragment = new LocalNewFloorFrag();
        fragment.setArguments(args);
        return fragment;
    }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A confirmed poster share marks the saved row popularized and redraws only that row;
            // other results change nothing.
            if (requestCode == posterRequestCode && resultCode == Activity.RESULT_OK) {
                houses.get(selectedIndex).setPopularize(1);
                adapter.notifyItemChanged(selectedIndex);
            } else if (requestCode == wechatRequestCode) {

            }
        }
}
