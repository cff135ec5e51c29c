/*
 * Shows the comments for one floor id as a paged list with pull-to-refresh and load-more, opening
 * the comment editor from either comment button. The floor id comes from the arguments made by
 * newInstance and feeds both the list request and the editor intent. adjustTopBarPadding fetches
 * page `page` with 15 items per page. Its callback rebuilds the ordered list from two parts of the
 * response: an id array that fixes the order and a comments object keyed by id. The listeners in
 * initViews move `page` forward or back to 1 before each fetch, and onError moves it back after a
 * failed later page.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.helper.data.JsonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FloorModelDetailActivity;
import com.ixvebex.agent.activity.floorcomment.FloorEditCommentActivity;
import com.ixvebex.agent.adapter.FloorCommentAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.bean.comment.FloorComment;
import com.ixvebex.agent.bean.comment.FloorCommentList;
import com.ixvebex.agent.bean.floor.Model;
import com.ixvebex.agent.bean.request.FloorCommentReq;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.ixvebex.agent.util.StringFormatUtils;
import com.ixvebex.agent.view.OnImageLoadListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼盘点评
 */

public class FloorCommentFragment extends BaseFragment {

    @BindView(R.id.fragment_floor_comment_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_floor_comment_rv)
    RecyclerView mRvList;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmptyView; //没有数据
    @BindView(R.id.fragment_floor_empty_to_comment_tv)
    TextView mTvEmptyToComment; //去点评
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg; //没有数据
    @BindView(R.id.fragment_floor_comment_action_ll)
    LinearLayout mLLFloorCommentAction; //点评按钮内容

    /**
     * Holds every comment loaded so far across pages, in server id order. The adapter and the
     * model-click handler both index into this same list.
     */
    private List<FloorComment> floorComments;
    /**
     * One-based page number shared by the refresh and load-more listeners and the response
     * callbacks; it is read when the next request is built.
     */
    private int page = 1;
    private FloorCommentAdapter commentAdapter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int floorId;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floor_comment,
                container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            floorId = bundle.getInt("extra_floor_id");
        }
        mTvEmptyMsg.setText("还没有人点评过哦\n点评越多，曝光越多，获客越多");
        // Must run before the first fetch, because the response callback uses floorComments and
        // commentAdapter, which are created in initViews.
        initViews();
        adjustTopBarPadding();
        return view;
    }

    /**
     * Fetches page `page` of the comment list for floorId and merges it into floorComments. The
     * same id goes into both dataId and data2Id, with type 6, which is also the type passed to the
     * editor.
     */
    private void adjustTopBarPadding() {
        FloorCommentReq req = new FloorCommentReq();
        req.setTypeId(6);
        req.setDataId(floorId);
        req.setData2Id(floorId);
        req.setPage(page);
        req.setPageSize(15);

        Map map = JsonUtils.beanToMap(req);
        BackupServiceFactory.createService(AgentApi.class).getCommentList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<FloorCommentList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FloorCommentList floorCommentList) {
                // Both spinners are stopped on every successful response, so a refresh or
                // load-more never stays stuck, even when the body is unusable.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                List<String> ids = new ArrayList<>();

                if (null != floorCommentList) {
                    Object oComment = floorCommentList.getComments();
                    // With no comments object the method returns before anything else runs: the
                    // list, the empty view and the load-more state all stay as they were.
                    if (null == oComment) return;
                    // The typed fields come back as plain Objects, so they are serialised back to
                    // JSON text and parsed again with org.json.
                    String mComem = new Gson().toJson(oComment);
                    Object oCommentIds = floorCommentList.getCommentIds();
                    // Gson renders a null id list as the text null, which is not empty. JSONArray
                    // then rejects it, and the silent catch leaves the screen unchanged.
                    String mCommemIds = new Gson().toJson(oCommentIds);

                    if (!TextUtils.isEmpty(mCommemIds)) {

                        try {
                            //字符串 解析为 Array
                            JSONArray jSCommentIds = new JSONArray(mCommemIds);

                            // Each element of the id array is itself an array whose first entry is
                            // the comment id. An element like [12, …] adds "12" to ids, and empty
                            // inner arrays are skipped.
                            for (int i = 0; i < jSCommentIds.length(); i++) {
                                JSONArray amd = (JSONArray) jSCommentIds.get(i);
                                if (amd != null && amd.length() > 0) {
                                    ids.add(String.valueOf(amd.get(0)));
                                }
                            }


                            if (!TextUtils.isEmpty(mComem)) {

                                // On page 1 the old list is cleared only here, after the id array
                                // parsed, so a refresh shows the previous items until new data
                                // arrives.
                                if (page == 1) {
                                    floorComments.clear();
                                }

                                //转为Object
                                JSONObject jT = new JSONObject(mComem);

                                // The loop walks ids, not the comments object, so the display
                                // order follows the id array. Ids with no matching entry, or whose
                                // entry does not parse into a FloorComment, are skipped.
                                for (int i = 0; i < ids.size(); i++) {

                                    // The id text goes through trimTrailingZeros before the
                                    // lookup, so it must match the comments object's keys in that
                                    // form.
                                    String trimdId = StringFormatUtils.trimTrailingZeros(ids.get(i));

                                    String mStr = jT.optString(trimdId);
                                    FloorComment floorComment = JsonUtils.getBean(mStr, FloorComment.class);

                                    if (null != floorComment)
                                        floorComments.add(floorComment);
                                }

                                commentAdapter.setComments(floorComments);

                                // Load-more is turned off only when the page just loaded equals
                                // pageCount. For example, with pageCount 3, loading page 3
                                // disables it and refreshing to page 1 enables it again.
                                if (floorCommentList.getPageCount() == page) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                }

                                // The empty state counts all pages loaded so far, so it shows only
                                // when the whole list is empty. It hides the normal comment action
                                // row and shows the empty-page comment button instead.
                                if (floorComments.size() == 0) {
                                    mLLFloorCommentAction.setVisibility(View.GONE);
                                    mLLEmptyView.setVisibility(View.VISIBLE);
                                    mTvEmptyToComment.setVisibility(View.VISIBLE); //空页面 操作
                                } else {
                                    mLLFloorCommentAction.setVisibility(View.VISIBLE);
                                    mLLEmptyView.setVisibility(View.GONE);
                                    mTvEmptyToComment.setVisibility(View.GONE); //空页面 操作
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }
                }
            }

            @Override
            public void onError(String msg, int what) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A failed load-more undoes the page++ from onLoadMore. For example, a failure on
                // page 3 sets page back to 2, so the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initViews() {
        floorComments = new ArrayList<>();
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        commentAdapter = new FloorCommentAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(commentAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page is bumped before the fetch, and onError takes it back if the request fails.
                page++;
                adjustTopBarPadding();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear floorComments before adding the
                // new first page.
                page = 1;
                adjustTopBarPadding();
            }
        });


        commentAdapter.setImageListener(new OnImageLoadListener() {
            @Override
            public void onImageLoad(ImageView imageView, SparseArray<ImageView> images, List<String> imgList) {
            }
        });

        commentAdapter.setModelClickListener(new FloorCommentAdapter.OnModelClickListener() {
            @Override
            public void onModelClick(int position) {
                // position is an index into floorComments, so it stays valid only while the
                // adapter shows that same list.
                Model model = floorComments.get(position).getXiaoquModelInfo();
                Intent intent = new Intent(getActivity(), FloorModelDetailActivity.class);
                intent.putExtra("modelId", model.getModelId());
                startActivity(intent);
            }
        });
    }

    /**
     * Both the normal and the empty-page comment buttons open the editor with type 6 and the
     * current floorId.
     */
    @OnClick({R.id.fragment_floor_comment_tv, R.id.fragment_floor_empty_to_comment_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_floor_comment_tv:
            case R.id.fragment_floor_empty_to_comment_tv:
                Intent it = new Intent(getActivity(), FloorEditCommentActivity.class);
                it.putExtra("type", 6);
                it.putExtra("extra_floor_id", floorId);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * Stores floorId under the key that onCreateView reads back.
     */
    public static FloorCommentFragment newInstance(int floorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_floor_id", floorId);
        FloorCommentFragment fragment = new FloorCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
