/*
 * Searches floor comments by keyword. A non-empty text change or the keyboard's search action
 * resets to page 1 and calls searchComments. The load-more gesture increments pageIndex and calls
 * it again. Each call stores its request in lastRequest, and only the reply to that newest request
 * updates the list, so replies for earlier keystrokes are dropped. Results build up in
 * searchResults, which is cleared on page 1 and handed to the adapter. Tapping a row opens
 * FloorInfoActivity for that entry's floor, and emptying the text clears the list without sending
 * a request.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.helper.data.JsonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.adapter.FloorCommentInfoAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.comment.FloorCommentInfo;
import com.ixvebex.agent.bean.request.CommentFloorListReq;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评搜索界面
 */
public class FloorCommentSearchActivity extends FCBBaseActivity {

    @BindView(R.id.view_search_et)
    EditText mEtSearch;
    @BindView(R.id.view_search_clear_iv)
    ImageView mIvClear;
    @BindView(R.id.view_search_tv)
    TextView mTvSearch;

    @BindView(R.id.activity_floor_comment_search_rv)
    RecyclerView mRvList;
    @BindView(R.id.activity_floor_comment_search_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmptyView;

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * 页码
     */
    private int pageIndex = 1;

    /**
     * Backing list that is handed to the adapter through setInfos and read by position in the row
     * listener. It is created in setupResultList.
     */
    private List<FloorCommentInfo> searchResults;
    /**
     * 点评列表适配器
     */
    private FloorCommentInfoAdapter resultAdapter;

    /**
     * 最近一次请求
     */
    private CommentFloorListReq lastRequest;

    /**
     * keyword starts as an empty string rather than null, so the TextUtils checks and the built
     * requests never receive null.
     */
    public FloorCommentSearchActivity() {
        keyword = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_comment_search);

        // Gives the status bar a fixed color with dark icons and text for this screen.
        ImmersionBar.with(this)
                .statusBarColor("#F5F5F5")
                .statusBarDarkFont(true)
                .init();

        bindViews();

        setupSearchInput();

        mTvEmptyMsg.setText("暂无数据");

        // The right-hand button of the search bar reads 取消 and closes the screen in onViewClick.
        mTvSearch.setText("取消");

        // Creates searchResults and resultAdapter, which the text watcher above uses. The watcher
        // fires only on later edits, so this order is enough.
        setupResultList();
    }

    private void setupSearchInput() {
        // The keyboard shows a search key, which onEditorAction below handles.
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Restarting at page 1 makes onSuccess replace the old results instead of
                    // appending to them.
                    pageIndex = 1;
                    searchComments();

                    // Returning true consumes the search action so it is not handled further.
                    return true;
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is updated on every edit, so a later load-more searches with the current
                // text.
                keyword = s.toString();

                if (TextUtils.isEmpty(keyword)) {
                    mIvClear.setVisibility(View.GONE);

                    searchResults.clear();

                    resultAdapter.setInfos(searchResults);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);

                    // Each non-empty edit searches again from page 1. Typing "abc" sends three
                    // requests, and only the reply to the "abc" request is shown.
                    pageIndex = 1;

                    searchComments();
                }
            }
        });
    }

    private void setupResultList() {
        // Pull-to-refresh is off, so paging happens only through load-more. The header set below
        // is configured but not used while refresh is disabled.
        mSmartRefreshLayout.setEnableRefresh(false);
        searchResults = new ArrayList<>();
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.green));
        resultAdapter = new FloorCommentInfoAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(resultAdapter);

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page for the current keyword, and onSuccess then appends that
                // page.
                pageIndex++;

                searchComments();
            }
        });

        resultAdapter.setPositionListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                // position indexes searchResults, the same list last passed to the adapter.
                FloorCommentInfo info = searchResults.get(position);

                Intent intent = new Intent(FloorCommentSearchActivity.this, FloorInfoActivity.class);
                intent.putExtra("extra_floor_id", info.getFloorId());
                intent.putExtra("extra_floor", info.getFloor());
                startActivity(intent);
            }
        });
    }

    private void searchComments() {
        CommentFloorListReq request = new CommentFloorListReq();
        request.setPage(pageIndex);
        request.setKeyword(keyword);
        request.setCityId(UserSession.getInstance().getCompanyId());

        // Stored before subscribing so that onSuccess can compare this request's identity with the
        // newest one.
        lastRequest = request;
        BackupServiceFactory.createService(AgentApi.class)
                .getFloorCommentListAll(JsonUtils.beanToMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseListResp<FloorCommentInfo>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseListResp<FloorCommentInfo> resp) {
                        // 只处理最近一次请求的结果
                        if (request != lastRequest) {
                            // This is a reference comparison. If request A for "a" is followed by
                            // request B for "ab", a late reply to A finds lastRequest set to B and
                            // is ignored, leaving the list and the loading state untouched.
                            return;
                        }

                        // Ends whichever loading indicator is running, whether it was started by
                        // refresh or by load-more.
                        mSmartRefreshLayout.finishRefresh();

                        mSmartRefreshLayout.finishLoadMore();

                        if (resp != null) {
                            List<FloorCommentInfo> floors = resp.getItems();

                            // pageIndex is read when the reply arrives. Page 1 replaces the list
                            // and later pages append to it.
                            if (pageIndex == 1) {
                                searchResults.clear();
                            }

                            searchResults.addAll(floors);

                            resultAdapter.setInfos(searchResults);

                            // The empty view reflects the combined list, not just the page that
                            // was just received.
                            if (searchResults.size() == 0) {
                                mLLEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                mLLEmptyView.setVisibility(View.GONE);
                            }


                            // Load-more is turned off on the last page. With a pageCount of 3,
                            // pageIndex 3 disables it and pageIndex 2 keeps it on.
                            if (resp.getPage().getPageCount() == pageIndex) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // On failure only the indicators are stopped, and the list is left as it
                        // was.
                        mSmartRefreshLayout.finishRefresh();

                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    @OnClick({R.id.floor_comment_search_back_iv, R.id.view_search_clear_iv, R.id.view_search_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.floor_comment_search_back_iv:
            // The back icon and the 取消 text both close the screen.
            case R.id.view_search_tv:
                finish();
                break;
            case R.id.view_search_clear_iv:
                // Setting the text to empty fires afterTextChanged, which hides the clear icon and
                // empties the results.
                keyword = "";
                mEtSearch.setText("");
                break;
        }
    }
}
