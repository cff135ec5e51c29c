/*
 * Shows a paged, searchable list of rental listings the user can promote. Pages load from the
 * rentList endpoint into houseList, and that list is handed to RentSpreadAdapter. Pull-to-refresh,
 * each search-text edit, the search button and the clear button all reset pageNo to 1 and set
 * isRefreshing, so the next accepted response replaces the list, while load-more advances pageNo
 * and appends. Each request is stored in currentParam, and responses to older requests are
 * dropped. Tapping a row opens the detail screen, and the promote action opens a share sheet that
 * starts poster or chat sharing for a result, or copies the listing link.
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

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.RentSpreadAdapter;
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

public class RentSpreadActivity extends FCBBaseActivity {
    /**
     * Request codes for the two share screens, compared with requestCode in onActivityResult to
     * tell which one returned.
     */
    public static int REQUEST_CODE_SHARE_POSTER = 101;
    public static int REQUEST_CODE_SHARE_WECHAT = 102;

    @BindView(R.id.activity_rent_spread_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.activity_rent_spread_retail_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.view_search_et)
    EditText mEtSearch;
    @BindView(R.id.view_search_clear_iv)
    ImageView mIvClear;

    private RentSpreadAdapter adapter;// 适配器

    /**
     * Page being requested, starting at 1; load-more increments it and onFailure steps it back
     * when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Listings from every page loaded so far; adapter positions index into it, so all row
     * listeners read items from here by position.
     */
    private List<HouseSpreadData> houseList;

    /**
     * Parameters of the newest request; each callback compares its own param with this by identity
     * to spot stale responses.
     */
    private ParamUtils currentParam;
    private LocalDataUtils localData;
    private int userId;
    private int city;
    /**
     * Current search text, updated on every edit and sent as keyword only when non-empty.
     */
    private String keyword;
    /**
     * Set by every reset path so the next accepted successful response clears houseList before
     * appending; that response clears the flag again.
     */
    private boolean isRefreshing;
    /**
     * The item at the moment a share action was picked. onActivityResult looks it up again in
     * houseList as it is then.
     */
    private HouseSpreadData clickedHouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_spread);
        setTitleText("租房推广");

        // userId and city are read once from stored user info and sent with every list request.
        localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(this, "userId");
        city = localData.getInt(this, "city");

        // The init methods use the bound view fields, so views are bound first.
        bindViews();
        initSearchInput();
        initRecyclerAndListeners();

        // Fires the refresh listener registered in initRecyclerAndListeners, which requests page
        // 1, so the listener must already be in place.
        mSmartRefreshLayout.autoRefresh();//触发自动刷新
    }

    /**
     * Posts a list request for pageNo with userId, city and the keyword when set, then merges the
     * response into houseList and decides whether load-more stays enabled.
     */
    private void requestRentList() {
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/discover/rentList.do")
                .setParam("userId", userId)
                .setParam("city", city)
                .setParam("page", pageNo);
        if (!TextUtils.isEmpty(keyword)) {
            param.setParam("keyword", keyword);
        }
        // Recorded before sending, so any newer call replaces it and this callback's identity
        // checks fail.
        currentParam = param;
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                // 忽略已过期请求的返回
                if (currentParam != param) {
                    return;
                }
                // Both indicators are stopped because either gesture may have started this
                // request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                BaseParser parser = JsonUtils.getBaseParser(data);
                // A null parser leaves the list unchanged; only ret 1 counts as success, and any
                // other value shows the server message.
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // The list is cleared only once new data has arrived, so the old rows stay
                        // visible while a reset request is in flight.
                        if (isRefreshing) {
                            houseList.clear();
                            isRefreshing = false;
                        }
                        HouseSpreadList houseSpreadList = JsonUtils.getBean(parser.getData(), HouseSpreadList.class);
                        if (houseSpreadList != null) {
                            // Pages are appended in arrival order, and the adapter receives the
                            // whole list each time.
                            houseList.addAll(houseSpreadList.getRentList());
                            adapter.setHouses(houseList);

                            // Example: pageCount 3 with pageNo 3 disables load-more, and pageNo 2
                            // keeps it on; a pageNo that never equals pageCount leaves it on.
                            if (houseSpreadList.getPage().getPageCount() == pageNo) {
                                //已到最后一页
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                // Unlike onSuccess, these steps run even for a stale request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showShort("获取租房列表失败");
                // 加载更多失败时回退页码，下次重新请求同一页
                if (currentParam == param && pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    private void initRecyclerAndListeners() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.green));
        // Created before any listener can fire, because requestRentList and every click handler
        // read it.
        houseList = new ArrayList<>();
        adapter = new RentSpreadAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);

        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {// 上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves isRefreshing false, so the next page is appended. While a
                // refresh is pending, the same page is asked again.
                if (!isRefreshing) {
                    // Example: after page 2 has loaded, this asks for page 3.
                    pageNo++;
                }
                requestRentList();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging restarts and the next response replaces the list rather than extending
                // it.
                pageNo = 1;
                isRefreshing = true;
                requestRentList();
            }
        });
        // position comes from the adapter and indexes houseList directly, so it only matches while
        // the adapter shows that same list.
        adapter.setSpreadClickListener(new RentSpreadAdapter.SpreadClickListener() {
            @Override
            public void onSpreadClick(int position, HouseSpreadData houseSpreadData) {
                ShareBottomSheetFrag bottomSheetFrag = new ShareBottomSheetFrag();
                bottomSheetFrag.show(getSupportFragmentManager(), "ShareBottomSheetFrag");
                bottomSheetFrag.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
                    @Override
                    public void shareToMoment() {
                        // Only the poster path records clickedHouse; the chat and copy paths read
                        // the item by position alone.
                        clickedHouse = houseList.get(position);
                        Intent intent = new Intent(RentSpreadActivity.this, ShareMomentPosterActivity.class);
                        // Both share screens get the same extra_house_type value and the full
                        // HouseSpreadData item.
                        intent.putExtra("extra_house_type", 2);
                        intent.putExtra("extra_spared_house_data", houseList.get(position));
                        intent.putExtra("city", houseList.get(position).getCity());
                        startActivityForResult(intent, REQUEST_CODE_SHARE_POSTER);
                    }

                    @Override
                    public void shareToWechat() {
                        Intent intent = new Intent(RentSpreadActivity.this, ShareWeChatFriendActivity.class);

                        HouseSpreadData data = houseList.get(position);
                        intent.putExtra("extra_floor_id", data.getLeaseId());
                        intent.putExtra("extra_floor", data.getFloor());
                        intent.putExtra("extra_house_type", 2);
                        intent.putExtra("extra_house_title", data.getTitle());
                        intent.putExtra("extra_load_url", data.getmUrl());
                        List<String> picList = data.getPicList();
                        // Only the first picture is sent as the share image; with no pictures the
                        // extra is left out.
                        if (picList != null && picList.size() > 0) {
                            intent.putExtra("extra_img_url", picList.get(0));
                        }
                        intent.putExtra("extra_spared_house_data", data);
                        startActivityForResult(intent, REQUEST_CODE_SHARE_WECHAT);
                    }

                    @Override
                    public void copyLink() {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData clipData = ClipData.newPlainText("M版链接", houseList.get(position).getmUrl());
                        cm.setPrimaryClip(clipData);
                        ToastUtils.showShort("链接已复制，去粘贴分享");
                    }
                });
            }
        });
        adapter.setIndexListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                // Opens the detail screen for the tapped row with its lease id, its floor as the
                // title and its house sort, and turns the action view off.
                HouseSpreadData bean = houseList.get(position);

                Intent intent = new Intent(RentSpreadActivity.this, RentDetailActivity.class);
                intent.putExtra("leaseId", bean.getLeaseId());
                intent.putExtra("title", bean.getFloor());
                intent.putExtra("houseSort", bean.getHouseSort());
                intent.putExtra("extra_is_show_action_view", false);
                startActivity(intent);
            }
        });
    }

    private void initSearchInput() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, down to each typed character, sends a new page-1 request;
                // currentParam makes responses to the earlier requests be ignored.
                keyword = editable.toString();
                if (TextUtils.isEmpty(keyword)) {// 隐藏右侧清除按钮
                    mIvClear.setVisibility(View.GONE);
                } else {// 显示右侧清除按钮
                    mIvClear.setVisibility(View.VISIBLE);
                }

                isRefreshing = true;
                pageNo = 1;
                requestRentList();
            }
        });
    }

    @OnClick({R.id.view_search_clear_iv, R.id.view_search_tv})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Sends page 1 again with the keyword the text watcher already holds.
            case R.id.view_search_tv://点击搜索
                pageNo = 1;
                isRefreshing = true;
                requestRentList();
                break;
            case R.id.view_search_clear_iv://清除输入文字
                // setText fires afterTextChanged with empty text, which already sends a page-1
                // request; the request below then replaces it through currentParam.
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                keyword = "";

                isRefreshing = true;
                pageNo = 1;
                requestRentList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful poster share marks an item. indexOf compares with HouseSpreadData
        // equals against the list as it is now, and -1 skips the update when the item is gone.
        if (requestCode == REQUEST_CODE_SHARE_POSTER && resultCode == RESULT_OK) {
            int index = houseList.indexOf(clickedHouse);
            if (index >= 0) {
                // Only that row is redrawn after the promote flag is set.
                houseList.get(index).setPopularize(1);
                adapter.notifyItemChanged(index);
            }
        } else if (requestCode == REQUEST_CODE_SHARE_WECHAT && resultCode == RESULT_OK) {

        }
    }
}
