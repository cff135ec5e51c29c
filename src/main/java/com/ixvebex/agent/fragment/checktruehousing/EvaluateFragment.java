/*
 * Shows comments for the signed-in user in a list with two tabs, "my" (query 1) and "other" (query
 * 2), loading one page per request and appending it. queryType holds the active tab and page holds
 * the last page requested. loadComments highlights the matching tab, increments page, posts
 * userId, query and page, and appends the returned comments to the list shared with
 * EvaluateAdapter. The list can only be pulled from the end, which loads the next page, and
 * pulling is disabled once the server's page count is reached. Switching tabs resets page and the
 * list, turns pulling back on and reloads; the star-rating header is shown only on the "my" tab.
 */
package com.ixvebex.agent.fragment.checktruehousing;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.checkhouse.EvaluateAdapter;
import com.ixvebex.agent.bean.checktruehousing.EvaluateBean;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends BaseFragment {
    private View rootView;
    private TextView myTab;
    private TextView otherTab;
    private PullToRefreshListView evaluateList;
    /**
     * 1 selects the "my" tab and 2 the "other" tab; loadComments highlights the "other" tab for
     * any value but 1.
     */
    private int queryType = 1;
    private EvaluateAdapter evaluateAdapter;
    private List<EvaluateBean.DataBean.CommentListBean> comments;
    private ListView listView;
    private View headerView;
    private TextView starLevelText;
    private RatingBar ratingBar;
    /**
     * Last page requested for the current tab; 0 means nothing has been loaded yet.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_evaluate, container,
                false);
        myTab = (TextView) rootView.findViewById(R.id.txt_my);
        otherTab = (TextView) rootView.findViewById(R.id.txt_other);
        evaluateList = (PullToRefreshListView) rootView.findViewById(R.id.ptr_evaluate);
        // Both tabs are handled by this fragment's onClick override, which calls super.onClick
        // first.
        otherTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        comments = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(comments, getActivity());
        // Only pull-up is allowed, so this fragment has no pull-down reload; a fresh load from
        // page 1 happens only through a tab switch.
        evaluateList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = (ListView) evaluateList.getRefreshableView();
        listView.setAdapter(evaluateAdapter);
        // Inflated with no parent so it can be added and removed as a list header when the tab
        // changes.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.headview, null);
        starLevelText = (TextView) headerView.findViewById(R.id.txt_evaluate);
        ratingBar = (RatingBar) headerView.findViewById(R.id.rtb_comment);
        listView.addHeaderView(headerView);
        evaluateList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reads the field queryType, so a pull loads the next page of whichever tab is
                // active at that moment.
                loadComments(queryType);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, for the default "my" tab.
        loadComments(queryType);
    }

    /**
     * Each call advances page by one before sending. After a tab switch resets page to 0, the
     * first call asks for page 1 and the next pull asks for page 2.
     */
    private void loadComments(final int query) {
        LocalDataUtils lDUtils = LocalDataUtils.getInstance(UserInfo.class);
        // Highlight the tab that matches the current query
        if (query == 1) {
            myTab.setBackgroundResource(R.drawable.bg_category_green);
            myTab.setTextColor(Color.WHITE);
            otherTab.setBackgroundResource(R.drawable.bg_category_white);
            otherTab.setTextColor(Color.BLACK);
        } else {
            otherTab.setBackgroundResource(R.drawable.bg_category_green);
            otherTab.setTextColor(Color.WHITE);
            myTab.setBackgroundResource(R.drawable.bg_category_white);
            myTab.setTextColor(Color.BLACK);
        }
        page++;
        // A loading dialog is shown for every request, pull-up loads included.
        LoadingDialogHelper.getInstance().showDialog(getActivity());
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleCommentList.do")
                .setParam("userId", lDUtils.getInt(getActivity(), "userId"))
                .setParam("query", query)
                .setParam("page", page);
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                evaluateList.onRefreshComplete();
                EvaluateBean comment = JsonUtils.getBean(response, EvaluateBean.class);
                if (comment.getRet() == 1 && comment.getData() != null) {
                    if (comment.getData().getCommentList() != null && comment.getData().getCommentList().size() > 0) {
                        comments.addAll(comment.getData().getCommentList());
                        // The star level is applied only while the "my" tab is active, the only
                        // tab that shows the header.
                        if (!TextUtils.isEmpty(comment.getData().getStarLevel()) && queryType == 1) {
                            starLevelText.setText("" + comment.getData().getStarLevel());
                            // The string is parsed as a double and cut toward zero for the
                            // RatingBar progress, so "4.6" gives progress 4, while the text view
                            // keeps the full string.
                            int star = (int) Double.parseDouble(comment.getData().getStarLevel());
                            ratingBar.setProgress(star);
                        }
                    }

                    evaluateAdapter.notifyDataSetChanged();
                    // When the page just loaded equals the server's page count, pulling is
                    // switched off; a tab switch turns it back on.
                    if (comment.getData().getPageInfo().getPageCount() == page) {
                        evaluateList.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                } else {
                    ToastUtils.showShort(comment.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
                evaluateList.onRefreshComplete();
                // A failure keeps the loaded rows and rolls page back so it is requested again.
                page--;
                evaluateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_my:
                // Tapping the tab that is already active does nothing, so the loaded list is kept.
                if (queryType != 1) {
                    // The header is put back because switching to the "other" tab removed it.
                    listView.addHeaderView(headerView);
                    evaluateList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    page = 0;
                    queryType = 1;
                    // Cleared before loading because loadComments appends to comments.
                    comments.clear();
                    loadComments(queryType);
                }
                break;
            case R.id.txt_other:
                if (queryType != 2) {
                    evaluateList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    page = 0;
                    // The rating header is taken out of the list while the "other" tab is active.
                    listView.removeHeaderView(headerView);
                    queryType = 2;
                    comments.clear();
                    loadComments(queryType);
                }
                break;
        }
    }
}
