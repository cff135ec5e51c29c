/*
 * Shows a paged list of floor comments across all floors, with pull-to-refresh and load-more. page
 * and refreshing are shared between the refresh listeners and the network callback. Refresh resets
 * page to 1 and sets refreshing, so the next successful response replaces the list. Load-more
 * increments page, so the next response is appended. A failure steps a load-more page back.
 * Tapping an item opens FloorInfoActivity, and the comment action opens FloorEditCommentActivity,
 * both using the floor id at that position.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.JsonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.floorcomment.FloorEditCommentActivity;
import com.ixvebex.agent.activity.floorcomment.FloorInfoActivity;
import com.ixvebex.agent.adapter.FloorCommentInfoAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.bean.comment.FloorCommentInfo;
import com.ixvebex.agent.bean.request.CommentFloorListReq;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评信息
 */
public class FloorCommentAllListFragment extends BaseFragment {

    /**
     * One-based number of the page to request next; it is kept in step with the loaded pages by
     * the listeners and by onError.
     */
    private int page = 1;
    private FloorCommentInfoAdapter adapter;
    /**
     * All items loaded so far across pages; adapter positions index into this list, so it must
     * stay in the order it was handed to setInfos.
     */
    private List<FloorCommentInfo> comments;

    @BindView(R.id.fragment_community_comment_floor_smart_refresh_ll)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_community_comment_floor_rv)
    RecyclerView mRvList;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;

    /**
     * Set only by pull-to-refresh; onSuccess clears the list when it is set, and every response
     * path resets it.
     */
    private boolean refreshing;

    /**
     * Creates the fragment without arguments; it needs none, because the request takes its id from
     * AppConfig.
     */
    public static FloorCommentAllListFragment adjustTopBarPadding() {
        FloorCommentAllListFragment fragment = new FloorCommentAllListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_community_comment_floor_list, container, false);
        // Views are bound before they are used, and initViews must precede loadComments, because
        // onSuccess relies on the comments list created there.
        ButterKnife.bind(this, view);
        mTvEmptyMsg.setText("暂无数据");
        initViews();
        loadComments();
        return view;
    }

    private void initViews() {
        comments = new ArrayList<>();

        mSmartRefreshLayout.setRefreshHeader(
                new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        adapter = new FloorCommentInfoAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);

        // Load-more moves to the next page before requesting, and onError undoes the step if the
        // request fails.
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page += 1;
                loadComments();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts at the first page and marks the list to be replaced rather than
                // appended.
                page = 1;
                refreshing = true;
                loadComments();
            }
        });
        adapter.setPositionListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                // position comes from the adapter and indexes comments, which the adapter received
                // by reference.
                FloorCommentInfo info = comments.get(position);
                Intent intent = new Intent(getActivity(), FloorInfoActivity.class);
                intent.putExtra("extra_floor_id", info.getFloorId());
                intent.putExtra("extra_floor", info.getFloor());
                startActivity(intent);
            }
        });
        adapter.setCommentListener(
                position -> {
                    openEditComment(position);
                }
        );
    }

    /**
     * Opens the comment editor with type 6 and the floor id of the tapped item.
     */
    private void openEditComment(int position) {
        FloorCommentInfo info = comments.get(position);
        Intent intent = new Intent(getActivity(), FloorEditCommentActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("extra_floor_id", info.getFloorId());
        startActivity(intent);
    }

    private void loadComments() {
        // Requests the current page with an empty keyword; the city id field is filled from
        // AppConfig's company id.
        CommentFloorListReq req = new CommentFloorListReq();
        req.setPage(page);
        req.setKeyword("");
        req.setCityId(AppConfig.getInstance().getCompanyId());

        // The request runs on the io scheduler, and the results are observed on the main thread so
        // the callbacks can update views.
        BackupServiceFactory.createService(AgentApi.class)
                .getFloorCommentListAll(JsonUtils.beanToMap(req))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseListResp<FloorCommentInfo>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseListResp<FloorCommentInfo> data) {
                        // Both animations are finished whichever gesture started the request, and
                        // also on the first load.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // When data or its items are null, the list and the empty view are left as
                        // they were and the refreshing flag is cleared.
                        if (data == null || data.getItems() == null) {
                            refreshing = false;
                            return;
                        }
                        List<FloorCommentInfo> result = data.getItems();

                        // On the first load refreshing is false, but comments is still empty, so
                        // appending gives the same result as replacing.
                        if (refreshing) {
                            comments.clear();
                            refreshing = false;
                        }
                        comments.addAll(result);
                        // The adapter receives the same list instance on every call.
                        adapter.setInfos(comments);

                        // The empty view is shown only when no items have accumulated at all, not
                        // when a single page comes back empty.
                        if (comments.size() == 0) {
                            mLLEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLLEmpty.setVisibility(View.GONE);
                        }

                        // no further pages once the last one is loaded
                        if (data.getPage().getPageCount() == page) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    }

                    // On error the layout is finished, the refreshing flag is cleared and a page
                    // advanced for load-more is stepped back.
                    @Override
                    public void onError(String msg, int code) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        refreshing = false;
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                });
    }

}
