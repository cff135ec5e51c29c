/*
 * Searches shared house listings by keyword and shows them in a pull-to-refresh list that pages
 * through the results. Pressing the keyboard's search action resets the page counter, clears the
 * list, enables pulling in both directions and calls loadHouses. Pulling down reloads from the
 * first page, and pulling up fetches the next one. loadHouses increments page before each request,
 * and its callback appends results to the single list that the adapter displays. When the server
 * reports the last page, pull-up is turned off by switching to pull-from-start only.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ShareHouseAdapter;
import com.ixvebex.agent.bean.ShareHouseListBean;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShareSearchActivity extends FCBBaseActivity {
    private EditText searchEdit;
    private PullToRefreshListView shareListView;
    /**
     * The last submitted search text. Both refresh gestures reuse it, so paging stays on the same
     * query.
     */
    private String keyword = "";
    /**
     * The last page number requested. A value of 0 means nothing has loaded yet; because
     * loadHouses increments before sending, the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Sent unchanged as the type parameter; nothing in this class changes it from 0.
     */
    private int type = 0;

    /**
     * The same instance is handed to the adapter in onCreate, so the list is only cleared and
     * appended to, never replaced.
     */
    private List<ShareHouseListBean.DataBean.FjlSaleListBean> shareList = null;
    private ShareHouseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_search);
        setTitleText("");
        searchEdit = findViewById(R.id.edt_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    // Pulling stays disabled until the first search. This line enables it, and it
                    // also restores pull-up after an earlier search reached its last page.
                    shareListView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (!EmptyUtils.isEmpty(shareList)) {
                        shareList.clear();
                    }
                    keyword = searchEdit.getText().toString();
                    loadHouses(keyword);
                    return true;
                }
                return false;
            }
        });

        shareListView = (PullToRefreshListView) findViewById(R.id.ptr_share);
        // DISABLED keeps the empty list from being pulled before any keyword has been entered.
        shareListView.setMode(PullToRefreshBase.Mode.DISABLED);
        shareListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                shareList.clear();
                // The mode is PULL_FROM_START only after the last page was reached. A fresh reload
                // may have more pages, so pull-up is turned back on.
                if (shareListView.getMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
                    shareListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                loadHouses(keyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is not changed here; loadHouses advances it, for example from 2 to 3.
                loadHouses(keyword);
            }
        });

        shareList = new ArrayList<>();
        adapter = new ShareHouseAdapter(this, shareList);
        shareListView.setAdapter(adapter);
    }

    private void loadHouses(String keyword) {
        // Incremented before the request is built, so the request carries the new page number.
        page++;
        LoadingDialogHelper.getInstance().show(ShareSearchActivity.this);
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("")
                        .setParam("userId", localDataUtils.getInt(this, "userId"))
                        .setParam("city", localDataUtils.getInt(this, "city"))
                        .setParam("type", type)
                        .setParam("page", page)
                        .setParam("keyword", keyword),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseString) {
                        shareListView.onRefreshComplete();
                        ShareHouseListBean bean = JsonUtils.getBean(responseString, ShareHouseListBean.class);
                        if (bean.getRet() == 1) {
                            shareList.addAll(bean.getData().getFjlSaleList());
                            adapter.notifyDataSetChanged();
                            // For example, with pageCount 3 the response to page 3 switches the
                            // list to PULL_FROM_START, so a fourth page is never requested.
                            if (bean.getData().getPage().getPageCount() == page) {
                                shareListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        ToastUtils.showShort("");
                        shareListView.onRefreshComplete();
                        // On failure everything shown so far is dropped, while page keeps its
                        // incremented value.
                        shareList.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
