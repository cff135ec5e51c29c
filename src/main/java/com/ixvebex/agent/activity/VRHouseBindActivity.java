/*
 * Lets the user pick a for-sale house listing to bind a VR item (vrId from the intent) to. A
 * search box and load-more paging fill houseList from the listing endpoint. The search box, paging
 * and loadHouses share pageNumber, keyword and isNewSearch: a keystroke resets them, and each
 * successful response advances pageNumber. Tapping a row's bind action posts the binding. On
 * success the screen closes and a refresh event is sent over EventBus.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.VRHouseBindAdapter;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.second.SecondHouse;
import com.ixvebex.agent.bean.second.SecondHouseList;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VRHouseBindActivity extends FCBBaseActivity {

    @BindView(R.id.activity_vr_house_bind_search_et)
    EditText mEtSearch;

    @BindView(R.id.activity_vr_house_bind_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.activity_vr_house_bind_recycler_view)
    RecyclerView mRvHouseBind;

    @BindView(R.id.activity_vr_house_bind_empty_ll)
    LinearLayout mLLEmptyView;

    @BindView(R.id.activity_vr_house_bind_progress_bar)
    ProgressBar mProgressBar;

    private SecondHouseList houseListData;
    private List<SecondHouse> houseList;
    private VRHouseBindAdapter houseAdapter;

    private LocalDataUtils localData;
    private int userId;
    private int cityId;
    private int agencyId;

    /**
     * VR item to bind; it is 0 when the intent has no "extra_vr_id".
     */
    private int vrId;

    /**
     * Holds the params of the newest listing request; each response compares its own params to
     * this by reference.
     */
    private ParamUtils lastParams;

    /**
     * Marks that the next successful response replaces houseList instead of appending, so old
     * results stay on screen until the new search answers.
     */
    private boolean isNewSearch;
    /**
     * Fixed request values: searchType stays 1 and keyword starts empty, so the first load lists
     * all houses.
     */
    private int searchType = 1;
    private int pageNumber = 1;
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_house_bind);
        ButterKnife.bind(this);
        localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(this, "userId");
        cityId = localData.getInt(this, "city");
        agencyId = localData.getInt(this, "agencyId");

        setTitleText("绑定出售房源");
        readIntent();
        initSearch();
        initRecyclerView();
        loadHouses();
    }

    private void readIntent(){
        Intent intent = getIntent();
        vrId = intent.getIntExtra("extra_vr_id", 0);
    }

    private void initSearch(){
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke starts a new search from page 1 at once. It also re-enables
                // load-more, which may have been turned off at the last page of the previous
                // search.
                keyword = s.toString();
                pageNumber = 1;
                isNewSearch = true;
                mSmartRefreshLayout.setEnableLoadMore(true);
                loadHouses();
            }
        });
    }

    private void loadHouses(){
        final ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/second/secondList.do")
                .setParam("userId", userId)
                .setParam("city", cityId)
                .setParam("page", pageNumber)
                .setParam("type", searchType)
                .setParam("houseSort", 1)
                .setParam("keyword", keyword);
        lastParams = params;
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // The progress bar and the refresh/load indicators are stopped even for a response
                // that is discarded below.
                mProgressBar.setVisibility(View.GONE);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                //只处理最后一次请求的结果，过期的返回直接丢弃
                if (params != lastParams) {
                    return;
                }
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null)
                {
                    if (baseParser.getRet() == 1){
                        // The list is cleared only here, on a successful response to a new search,
                        // and not when the keyword changes.
                        if (isNewSearch){
                            houseList.clear();
                            isNewSearch = false;
                        }
                        houseListData = JsonUtils.getBean(baseParser.getData(), SecondHouseList.class);
                        houseList.addAll(houseListData.getList());
                        houseAdapter.notifyDataSetChanged();
                        // Example: pageCount 2, so after page 2 arrives load-more is disabled and
                        // pageNumber becomes 3.
                        if (houseListData.getPage().getPageCount() == pageNumber) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        pageNumber += 1;
                    }else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                mProgressBar.setVisibility(View.GONE);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView(){
        houseList = new ArrayList<>();
        houseAdapter = new VRHouseBindAdapter(this, houseList);

        mRvHouseBind.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.view_recycler_view_line));
        mRvHouseBind.addItemDecoration(dividerItemDecoration);
        mRvHouseBind.setAdapter(houseAdapter);

        // Pull-down refresh is off; the only way to fetch more is load-more, which requests the
        // page in pageNumber.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadHouses();
            }
        });

        houseAdapter.setListener(new VRHouseBindAdapter.BindActionListener() {
            @Override
            public void onBindClick(int position) {
                SecondHouse secondHouse = houseList.get(position);
                // Binds the chosen listing: its sale id goes as numberId, together with vrId, the
                // agent's agencyId and the fixed type 2.
                ParamUtils mParamUtils = ParamUtils.getInstance()
                    .setURL("fcb/vr/bindVr.do")
                    .setParam("userId", userId)
                    .setParam("city", cityId)
                    .setParam("page", pageNumber)
                    .setParam("vrId", vrId)
                    .setParam("numberId", secondHouse.getSaleId())
                    .setParam("type", 2)
                    .setParam("agencyId", agencyId);

                ApiRequests.postParam(VRHouseBindActivity.this, mParamUtils, new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        BaseParser baseParser = JsonUtils.getBaseParser(response);
                        if (baseParser != null){
                            if (baseParser.getRet() == 1){
                                FlagData flagData = JsonUtils.getBean(baseParser.getData(), FlagData.class);
                                // Only flag 1 counts as bound; any other flag leaves the screen
                                // open with no message.
                                if (flagData != null && flagData.getFlag() == 1){
                                    ToastUtils.showShort(flagData.getMsg());
                                    finish();
                                    // Sends the plain string event "refresh_vr_house_list" to
                                    // EventBus subscribers after finish() is requested.
                                    EventBus.getDefault().post("refresh_vr_house_list");
                                }
                            } else {
                                ToastUtils.showShort(baseParser.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable e) {
                    }
                });
            }
        });
    }
}
