/*
 * Shows a refreshable, single-page list of comment-floor entries of one list type. Tapping an
 * entry opens its floor info, and the comment action opens the editor. adjustTopBarPadding sets up
 * the list, the adapter and the listeners once, and loadComments fetches the whole list. The
 * `refreshing` flag connects a pull-to-refresh to the next successful response, which replaces the
 * list instead of adding to it.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.comment.FloorCommentInfo;
import com.ixvebex.agent.bean.request.CommentFloorListReq;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FloorCommentListFragment extends BaseFragment {

    @BindView(R.id.fragment_community_comment_floor_smart_refresh_ll)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;
    @BindView(R.id.fragment_community_comment_floor_rv)
    RecyclerView mRvList;

    /**
     * Shared with the adapter and the click handlers, whose positions index into it.
     */
    private List<FloorCommentInfo> floorComments;
    private FloorCommentInfoAdapter adapter;
    private int listType;
    /**
     * Set by pull-to-refresh and cleared only by a successful non-null response. After a failed
     * refresh it stays true, so the next success still replaces the list.
     */
    private boolean refreshing;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_community_comment_floor_list, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Defaults to 1 when the key is missing, but stays 0 when there are no arguments at
            // all.
            listType = bundle.getInt("list_type", 1);
        }
        mTvEmptyMsg.setText("暂无数据");
        // Builds the list and adapter that loadComments' callback writes into, so it must come
        // first.
        adjustTopBarPadding();
        loadComments();
        return view;
    }

    /**
     * Despite its name, this method initialises the list view. It creates the empty backing list,
     * disables load-more because every request returns the whole list, and wires the refresh, item
     * and comment listeners.
     */
    private void adjustTopBarPadding() {
        floorComments = new ArrayList<>();
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setEnableLoadMore(false);
        adapter = new FloorCommentInfoAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshing = true;
                loadComments();
            }
        });

        adapter.setPositionListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                FloorCommentInfo floorComment = floorComments.get(position);
                Intent intent = new Intent(getActivity(), FloorInfoActivity.class);
                intent.putExtra("extra_floor_id", floorComment.getFloorId());
                intent.putExtra("extra_floor", floorComment.getFloor());
                startActivity(intent);
            }
        });

        // The comment action on an item opens the editor for that item's floor.
        adapter.setCommentListener(this::openEditComment);
    }

    /**
     * Opens the editor with type 6 for the floor at the given position in floorComments.
     */
    private void openEditComment(int position) {
        FloorCommentInfo floorComment = floorComments.get(position);
        Intent intent = new Intent(getActivity(), FloorEditCommentActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("extra_floor_id", floorComment.getFloorId());
        startActivity(intent);
    }

    /**
     * Requests the full list for listType together with the session values, with no paging fields
     * in the request.
     */
    private void loadComments() {
        CommentFloorListReq req = new CommentFloorListReq();
        req.setType(listType);
        req.setUserId(UserSession.getInstance().getCityId());
        req.setCityId(UserSession.getInstance().getCompanyId());

        Map map = JsonUtils.beanToMap(req);

        BackupServiceFactory.createService(AgentApi.class).getFloorCommentList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<List<FloorCommentInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<FloorCommentInfo> floorcomments) {
                mSmartRefreshLayout.finishRefresh();
                // A null body only stops the spinner; the list and empty view stay as they were.
                if (null != floorcomments) {
                    // On first load refreshing is false, so the items are added to the list that
                    // is still empty. On a refresh the old items are dropped first.
                    if (refreshing) {
                        floorComments.clear();
                        refreshing = false;
                    }
                    floorComments.addAll(floorcomments);
                    adapter.setInfos(floorComments);
                    // The empty view shows whenever a successful response leaves the list with no
                    // items.
                    if (floorComments.size() == 0) {
                        mLLEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLLEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg, int what) {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Stores the type under "list_type", which onCreateView reads with a default of 1.
     */
    public static FloorCommentListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        FloorCommentListFragment fragment = new FloorCommentListFragment();
        bundle.putInt("list_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
