/*
 * Lists visitors returned by the myBrowseUsersList endpoint one page at a time. Pull-to-refresh is
 * turned off, so the load-more gesture is the only thing that advances pageIndex and calls
 * loadVisitors again. Each successful page is appended to visitors, and the whole list is pushed
 * to the adapter. Item clicks and copy clicks index into the same list, so it must stay in step
 * with the adapter. Tapping a visitor opens BrowserUserInfoActivity with that visitor's id, and
 * the copy button puts the visitor's name on the clipboard.
 */
package com.ixvebex.agent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.BrowserVisitorAdapter;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.BrowserUserData;
import com.ixvebex.agent.bean.BrowserUserResData;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BrowserUserActivity extends FCBBaseActivity {

    @BindView(R.id.view_browser_user_empty_view_main_ll)
    LinearLayout mLLEmptyView;
    @BindView(R.id.activity_browser_user_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.activity_browser_user_rv)
    RecyclerView mRvList;
    private BrowserVisitorAdapter visitorAdapter;
    /**
     * A 1-based page number holding the page most recently requested.
     */
    private int pageIndex = 1;
    /**
     * Holds every page loaded so far and is never cleared, so each page is added after the
     * previous ones.
     */
    private List<BrowserUserData> visitors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_user);
        bindViews();

        setTitleText("我的访客");
        // setupViews uses the @BindView fields, so it runs after bindViews.
        setupViews();
        showEmptyLoadingDialog();
        loadVisitors();
    }

    private void setupViews() {
        // With refresh disabled, the finishRefresh calls in the callbacks have nothing to stop.
        mSmartRefreshLayout.setEnableRefresh(false);
        visitors = new ArrayList<>();
        visitorAdapter = new BrowserVisitorAdapter(this, R.layout.item_browser_vistor);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(visitorAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is stepped back if the request for that page fails.
                pageIndex++;
                loadVisitors();
            }
        });

        visitorAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // position is valid for visitors because setItems is always given this same list.
                BrowserUserData browserUserData = visitors.get(position);
                Intent intent = new Intent(BrowserUserActivity.this, BrowserUserInfoActivity.class);
                intent.putExtra("c_user_id", browserUserData.getcUserId());
                startActivity(intent);
            }
        });

        visitorAdapter.setCopyListener(new BrowserVisitorAdapter.CopyClickListener() {
            @Override
            public void onCopyClick(int position) {
                BrowserUserData browserUserData = visitors.get(position);
                // 复制进入剪切板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is fixed text and its content is the visitor's name.
                ClipData clip = ClipData.newPlainText("文案", browserUserData.getVisitorName());
                clipboard.setPrimaryClip(clip);
                //提示
                ToastUtils.showShort("昵称已复制");

            }
        });
    }

    private void loadVisitors() {
        // The current pageIndex is sent as the page, so after a load-more step the request asks
        // for the next page.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/discover/myBrowseUsersList.do")
                .setParam("page", Integer.valueOf(pageIndex))
                .setParam("city", Integer.valueOf(UserSession.getInstance().getCompanyId()))
                .setParam("userId", Integer.valueOf(UserSession.getInstance().getCityId()))
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String data) {
                        // Both callbacks make these three calls first, so the dialog and the refresh
                        // layout are reset whatever the response holds.
                        dismissLoadingDialog();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        BaseParser baseParser = JsonUtils.getBaseParser(data);

                        // A ret of 1 means success. Any other value shows the server message and
                        // undoes the load-more step. A success whose data parses to null changes
                        // nothing, not even pageIndex.
                        if (baseParser.getRet() == 1) {
                            BrowserUserResData resData = JsonUtils.getBean(baseParser.getData(), BrowserUserResData.class);
                            if (resData != null) {
                                visitors.addAll(resData.getMyBrowseUsersList());
                                // The full accumulated list is passed each time, not just the new
                                // page.
                                visitorAdapter.setItems(visitors);

                                // The empty view shows only when no visitors have been loaded on
                                // any page so far.
                                if (visitors.size() == 0) {
                                    mRvList.setVisibility(View.GONE);
                                    mLLEmptyView.setVisibility(View.VISIBLE);
                                } else {
                                    mRvList.setVisibility(View.VISIBLE);
                                    mLLEmptyView.setVisibility(View.GONE);
                                }

                                // Load more is turned off once the page just loaded is the last
                                // one. For example, with a pageCount of 3, loading page 3 disables
                                // it. With a pageCount of 0, pageIndex 1 never equals it, so load
                                // more stays enabled.
                                if (resData.getPage().getPageCount() == pageIndex) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // pageIndex never drops below 1, so a failed first load is retried as
                            // page 1.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onError(Context context, Throwable error) {
                        dismissLoadingDialog();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }


    @Override
    @OnClick({R.id.view_browser_user_empty_tips_tv})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.view_browser_user_empty_tips_tv) {
            // Tapping the empty-state tip closes the screen.
            finish();
        }
    }
}
