/*
 * Shows a paged, pull-to-refresh list of articles of one type, read from the "type" argument.
 * onCreateView binds the views and runs initView, then requests page 1 through
 * adjustTopBarPadding. Refresh resets page to 1 and load-more increments it, and both call that
 * same request. A page-1 response replaces the shared advertorials list and later pages append to
 * it. The adapter displays that list, and the click and share handlers index into it by position.
 * A successful share is reported to the server. A moments share of an article not yet marked as
 * popularized also adds energy and marks it.
 */
package com.ixvebex.agent.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ArticleWebActivity;
import com.ixvebex.agent.adapter.AdvertorialAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.AdvertorialData;
import com.ixvebex.agent.bean.ShareData;
import com.ixvebex.agent.bean.request.SecondNewsReq;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.util.ShareRequests;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdvertorialListFragment extends BaseFragment {
    @BindView(R.id.advertorial_list_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.advertorial_list_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;

    private AdvertorialAdapter adapter;
    private List<AdvertorialData> advertorials;
    /**
     * Holds the page being requested. Load-more increments it before sending, so during a request
     * it is not yet confirmed by a response.
     */
    private int page = 1;
    /**
     * Stays 0 when the fragment has no arguments; becomes 1 when arguments exist but lack the key.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertorial_list, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 1);
        }
        initView();
        mTvEmptyMsg.setText("暂无数据");
        // Must run after initView, because the response callback uses the advertorials list and
        // adapter created there.
        adjustTopBarPadding();
        return view;
    }

    // 请求当前页的列表数据
    private void adjustTopBarPadding() {
        SecondNewsReq req = new SecondNewsReq();
        req.setPage(page);
        req.setCityId(UserSession.getInstance().getCompanyId());
        req.setType(type);
        req.setUserId(UserSession.getInstance().getCityId());
        // The request bean is flattened into a map of parameters. Work runs on the io scheduler
        // and callbacks on the main thread, so they may touch views.
        BackupServiceFactory.createService(AgentApi.class)
                .getAdvertorialList(JsonUtils.beanToMap(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseListResp<AdvertorialData>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseListResp<AdvertorialData> advertorialDataBaseListResp) {
                        // One callback serves both refresh and load-more, so both indicators are
                        // stopped whichever one started the request.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        // A null response leaves the list, the load-more state and the empty view
                        // as they were.
                        if (advertorialDataBaseListResp == null) {
                            return;
                        }
                        // Replacing on page 1 keeps a refresh from duplicating items; every later
                        // page appends.
                        if (page == 1) {
                            advertorials.clear();
                        }
                        advertorials.addAll(advertorialDataBaseListResp.getItems());
                        adapter.setItems(advertorials);
                        // Load-more turns off once the requested page equals the server's page
                        // count. For example, with pageCount 3, pages 1 and 2 keep it on and page
                        // 3 turns it off. If pageCount is 0 for an empty result, page 1 never
                        // equals it and load-more stays on.
                        if (advertorialDataBaseListResp.getPage().getPageCount() == page) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        // Checked against the whole accumulated list, so the empty view shows only
                        // when no page has produced items.
                        if (advertorials.size() == 0) {
                            mLLEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLLEmpty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // page is stepped back on error, so after a failed load-more the next
                        // load-more asks for the same page again.
                        if (page > 1) {
                            page--;
                        }
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });

    }

    private void initView() {
        advertorials = new ArrayList<>();
        // Pull-down shows a Material-style spinner coloured with R.color.green.
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));

        advertorials = new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdvertorialAdapter(getActivity(), R.layout.item_advertorial);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, and the success handler then clears the
                // list.
                page = 1;
                adjustTopBarPadding();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Incremented before the request; the error handler steps it back if the request
                // fails.
                page++;
                adjustTopBarPadding();
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setListener(this::onShareClick);
    }

    private void onItemClick(View view, int position) {
        // The position indexes the same list given to the adapter. The chosen article goes to the
        // web page as the advertorial_data extra.
        AdvertorialData data = advertorials.get(position);
        Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
        intent.putExtra("advertorial_data", data);
        startActivity(intent);

    }

    private void onShareClick(int position) {
        AdvertorialData advertorial = advertorials.get(position);
        ShareBottomListFrag frag = new ShareBottomListFrag();
        frag.show(getActivity().getSupportFragmentManager(), "frag");

        // 隐藏保存图片选项
        Bundle bundle = new Bundle();
        bundle.putBoolean("without_save_img",true);
        frag.setArguments(bundle);
        // Each share target builds its ShareData from the article captured at the tapped position.
        frag.setShareListener(new ShareBottomListFrag.ShareActionListener() {
            @Override
            public void shareToMoment() {
                ShareData data = new ShareData();
                data.setUrl(advertorial.getShareUrl());
                // A fixed default picture is used when the article has no photo.
                data.setPicUrl(TextUtils.isEmpty(advertorial.getPhoto()) ? "https://images.example/property/v2/images/share-news-re.jpg" : advertorial.getPhoto());
                data.setTitle(advertorial.getTitle());
                data.setContent(advertorial.getDescription());
                ShareHelper.shareToWechatMoments(data, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        // Only an article whose popularize is not 1 is reported here. On a
                        // successful report, energy is requested and popularize is set to 1 in
                        // memory, so later moments shares of that item in this list make neither
                        // call.
                        if (advertorial.getPopularize() != 1) {
                            ShareRequests.uploadShare(getActivity(), 5, 2, advertorial.getNewsId(), advertorial.getTitle(), advertorial.getShareUrl(), new ShareRequests.Callback2() {
                                @Override
                                public void onSuccess() {
                                    ShareRequests.addEnergy(getActivity(), advertorial.getNewsId(), advertorial.getTitle(), 5, null);
                                    // Set as soon as the energy request is issued; it does not
                                    // wait for that request's outcome, since no callback is
                                    // passed.
                                    advertorial.setPopularize(1);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void shareToWechat() {
                ShareData data = new ShareData();
                data.setUrl(advertorial.getShareUrl());
                data.setPicUrl(TextUtils.isEmpty(advertorial.getPhoto()) ? "https://images.example/property/v2/images/share-news-re.jpg" : advertorial.getPhoto());
                data.setTitle(advertorial.getTitle());
                data.setContent(advertorial.getDescription());
                ShareHelper.shareToWechat(data, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        // A chat share is reported after every success, with no popularize check.
                        // The result is ignored, and the only difference from the moments report
                        // is 1 in place of 2.
                        ShareRequests.uploadShare(getActivity(), 5, 1, advertorial.getNewsId(), advertorial.getTitle(), advertorial.getShareUrl(), new ShareRequests.Callback2() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                    }
                });

            }

            @Override
            public void saveImage() {

            }

            @Override
            public void copyLink() {
                // Copies the share link as plain text to the clipboard, replacing its current
                // content, then confirms with a short toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("文案",advertorial.getShareUrl()));
                ToastUtils.showShort("链接已复制，去粘贴分享");
            }
        });
    }

    /**
     * Stores the type in the arguments, which onCreateView reads back on creation.
     */
    public static AdvertorialListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AdvertorialListFragment fragment = new AdvertorialListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
