/*
 * Shows a paged, searchable list of houses and lets the user share one or open its details. Every
 * load goes through loadList, which posts the current page, keyword, user and city. The success
 * callback appends the returned items to houseList; when resetList is set, it first clears the
 * list. Refresh, search and clearing the search all reset page to 1 and set resetList, while
 * load-more advances page. lastParams remembers the newest request so older responses are dropped.
 * A poster share started from the sheet records clickedHouse, and a RESULT_OK return marks that
 * house as promoted in the list.
 */
package com.ixvebex.agent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.SecondSpreadAdapter;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.bean.spread.HouseSpreadList;
import com.ixvebex.agent.fragment.ShareBottomSheetFrag;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SecondSpreadActivity extends FCBBaseActivity {

    @BindView(R.id.view_search_et)
    EditText mEtSearch;
    @BindView(R.id.view_search_clear_iv)
    ImageView mIvClear;
    @BindView(R.id.activity_second_spread_retail_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.activity_second_spread_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds the most recent request's params object. Callbacks compare against it by reference, so
     * only the newest request's response changes the list or the page.
     */
    private ParamUtils lastParams;

    /**
     * Request code for the poster share; only this code is acted on in onActivityResult.
     * REQUEST_CODE_WECHAT's results are passed to super and otherwise ignored.
     */
    public static int REQUEST_CODE_POSTER = 101;
    public static int REQUEST_CODE_WECHAT = 102;

    private LocalDataUtils dataUtils;
    private int userId;
    /**
     * One-based page number sent with each request. Refresh and search set it to 1; load-more
     * increments it before loading.
     */
    private int page = 1;
    private int city;
    /**
     * When true, the next accepted successful response clears houseList before appending, then
     * sets the flag back to false. A failed or ignored response leaves it true.
     */
    private boolean resetList;
    /**
     * Null or empty means no keyword parameter is sent.
     */
    private String keyword;
    private SecondSpreadAdapter adapter;
    private List<HouseSpreadData> houseList;

    private HouseSpreadData clickedHouse;

    /**
     * Order matters here. bindViews must run before initSearch and initViews touch the views, and
     * initViews creates houseList and the adapter. autoRefresh then fires onRefresh, which calls
     * loadList and writes into those objects. userId and city are read first because every request
     * sends them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_spread);
        setTitleText("二手房推广");
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = dataUtils.getInt(this, "userId");
        city = dataUtils.getInt(this, "city");
        bindViews();
        initSearch();
        initViews();
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Builds the request from the current page, keyword, userId and city. It records the request
     * in lastParams before sending. Callbacks compare params by identity, so a response to any
     * earlier call is dropped.
     */
    private void loadList() {
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/discover/secondList.do")
                .setParam("userId", userId)
                .setParam("city", city)
                .setParam("page", page);
        if (!TextUtils.isEmpty(keyword))
            params.setParam("keyword", keyword);
        lastParams = params;
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override public void onSuccess(Context mContext, String mResponseString) {
                // The spinners are stopped before the staleness check, so they stop even when the
                // response is then ignored.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // ignore responses of requests superseded by a newer one
                if (lastParams != params)
                    return;
                // If the response cannot be parsed, nothing further happens: no toast, no list
                // change.
                BaseParser mParser = JsonUtils.getBaseParser(mResponseString);
                if (mParser != null) {
                    if (mParser.getRet() == 1) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                        // Clearing happens only here, on an accepted success. The old rows
                        // therefore stay visible while a reload is in flight.
                        if (resetList) {
                            houseList.clear();
                            resetList = false;
                        }
                        HouseSpreadList mHouseSpreadList = JsonUtils.getBean(mParser.getData(),HouseSpreadList.class);
                        if (mHouseSpreadList != null) {
                            houseList.addAll(mHouseSpreadList.getSecondList());
                            adapter.setSpreadDataList(houseList);
                            // Load-more is turned off when the page just loaded equals the
                            // server's page count. For example, with pageCount 3, loading page 3
                            // disables it, while page 2 keeps it on.
                            if (mHouseSpreadList.getPage().getPageCount()==page) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        // A response with ret other than 1 shows the server's message and leaves
                        // houseList, page and resetList unchanged.
                        ToastUtils.showShort(mParser.getMsg());
                    }
                }
            }

            // page is rolled back when the latest load-more fails, so the next one asks for the
            // same page again.
            @Override public void onFailure(Context mContext, Throwable mThrowable) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (lastParams == params && page > 1)
                    page--;
                ToastUtils.showShort("获取二手房列表失败");
            }
        });
    }

    /**
     * Each text change sets keyword, starts over from page 1 and sends a request. Typing "abc"
     * sends three requests, and only the last one's response is applied because of the lastParams
     * check.
     */
    private void initSearch() {
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                if (TextUtils.isEmpty(keyword)) {
                    // The clear icon is shown only while there is text to clear.
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
                resetList = true;
                page = 1;
                loadList();
            }
        });
    }

    /**
     * Sets up the list, the adapter and their listeners. houseList is created here and is the list
     * every callback reads by position.
     */
    public void initViews() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.green));
        houseList = new ArrayList<>();
        adapter = new SecondSpreadAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // Unless a reset is pending, page is advanced before the request, so the response
                // check and the pageCount comparison use the new value.
                if (!resetList)
                    page++;
                loadList();
            }
        });
        // Pull-to-refresh restarts from page 1. The list is emptied only when that response
        // succeeds.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                resetList = true;
                loadList();
            }
        });
        // position is captured when the row is tapped, but houseList.get(position) runs when a
        // share option is chosen. If the list was reloaded in between, it reads whatever item is
        // at that index then.
        adapter.setOnItemClickListener(new SecondSpreadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, HouseSpreadData mData) {
                ShareBottomSheetFrag mShareBottomSheetFrag = new ShareBottomSheetFrag();
                mShareBottomSheetFrag.show(getSupportFragmentManager(), "ShareBottomSheetFrag");
                mShareBottomSheetFrag.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
                    @Override public void shareToMoment() {
                        // clickedHouse is recorded only when a share action is chosen.
                        // onActivityResult later looks it up in houseList as it is at that time.
                        clickedHouse = houseList.get(position);
                        Intent mIntent = new Intent(SecondSpreadActivity.this, ShareMomentPosterActivity.class);
                        // The value 1 is passed as extra_house_type on every share path in this
                        // screen.
                        mIntent.putExtra("extra_house_type", 1);
                        mIntent.putExtra("extra_spared_house_data", houseList.get(position));
                        mIntent.putExtra("city", houseList.get(position).getCity());
                        startActivityForResult(mIntent, REQUEST_CODE_POSTER);
                    }

                    // This path does not set clickedHouse, and its result code is not handled in
                    // onActivityResult.
                    @Override public void shareToWechat() {
                        Intent mIntent = new Intent(SecondSpreadActivity.this, ShareWeChatFriendActivity.class);
                        HouseSpreadData mData = houseList.get(position);
                        mIntent.putExtra("extra_floor_id", mData.getSaleId());
                        mIntent.putExtra("extra_floor", mData.getFloor());
                        mIntent.putExtra("extra_house_type", 1);
                        mIntent.putExtra("extra_house_title", mData.getTitle());
                        mIntent.putExtra("extra_load_url", mData.getmUrl());
                        List<String> mPicList = mData.getPicList();
                        // Only the first picture is sent, and only when the list is non-empty;
                        // otherwise extra_img_url is left unset.
                        if (mPicList != null && mPicList.size() > 0) {
                            mIntent.putExtra("extra_img_url", mPicList.get(0));
                        }
                        mIntent.putExtra("extra_spared_house_data", mData);
                        mIntent.putExtra("extra_house_type", 1);
                        startActivityForResult(mIntent, REQUEST_CODE_WECHAT);
                    }

                    @Override public void copyLink() {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the item's URL as plain text, labelled for the clipboard, then
                        // confirms with a toast.
                        ClipData clipData = ClipData.newPlainText("M版链接",houseList.get(position).getmUrl());
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtils.showShort("链接已复制，去粘贴分享");
                    }
                });
            }
        });

        adapter.setIndexListener(new IndexListener() {
            @Override public void onIndexChanged(int subPosition) {
                // subPosition indexes houseList directly, so it must match the adapter's row
                // order.
                HouseSpreadData mDataBean = houseList.get(subPosition);
                Intent mIntent = new Intent(SecondSpreadActivity.this, SecondDetailActivity.class);
                mIntent.putExtra("saleId", mDataBean.getSaleId());
                mIntent.putExtra("title", mDataBean.getFloor());
                mIntent.putExtra("houseSort", mDataBean.getHouseSort());
                // Opens the detail screen with its action view hidden.
                mIntent.putExtra("extra_is_show_action_view", false);
                startActivity(mIntent);
            }
        });
    }

    /**
     * The search button reloads from page 1 with the current keyword. The clear button empties the
     * field, which also fires afterTextChanged and starts a load. The second loadList call here
     * then replaces lastParams, so only that later response is applied.
     */
    @OnClick({R.id.view_search_tv, R.id.view_search_clear_iv})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.view_search_tv:
                page = 1;
                resetList = true;
                loadList();
                break;
            case R.id.view_search_clear_iv:
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                keyword = "";
                resetList = true;
                page = 1;
                loadList();
                break;
        }
    }

    /**
     * When the poster screen returns RESULT_OK, clickedHouse is looked up in houseList as it is
     * now. If it is not found, index is -1 and nothing changes.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_POSTER && resultCode == RESULT_OK) {
            int index = houseList.indexOf(clickedHouse);
            if (index >= 0) {
                // Marks that house with popularize 1 and redraws only its row.
                houseList.get(index).setPopularize(1);
                adapter.notifyItemChanged(index);
            }
        }
    }
}
