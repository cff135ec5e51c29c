/*
 * Shows a paged, pull-to-refresh list of QA ask items whose type comes from the "qa_type" argument
 * set by newInstance. onCreateView binds the views, builds the adapter and listeners in initViews,
 * then fetches page 1 through adjustTopBarPadding. Pull-to-refresh, load-more and the
 * "refresh_qa_list" EventBus string also call that method. The page and isRefreshing fields are
 * shared between these triggers and the response callbacks: a refresh sets page to 1 and
 * isRefreshing so the next success clears qaList before appending, while load-more bumps page
 * first. Tapping a row or its answer control opens QAAskDetailActivity with the row's askId.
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
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.QAAskDetailActivity;
import com.ixvebex.agent.adapter.QAAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.qa.QAAskData;
import com.ixvebex.agent.bean.request.QAListReq;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.ServiceFactory;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回答列表共用
 */

public class QAListFragment extends BaseFragment{

    @BindView(R.id.qa_list_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.qa_list_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;
    /**
     * Rows handed to the adapter; both click handlers read rows from this list by adapter
     * position.
     */
    private List<QAAskData> qaList;
    /**
     * 1-based number of the most recently requested page; reset to 1 on refresh, raised before
     * each load-more and rolled back when a load-more fails.
     */
    private int page = 1;
    private LocalDataUtils localData;
    /**
     * City read from stored UserInfo under the key "city" and sent in the request body, while the
     * session's city id goes as a separate call argument.
     */
    private int cityId;
    /**
     * List type from the "qa_type" argument; stays 0 when the fragment has no arguments.
     */
    private int qaType;
    private QAAdapter qaAdapter;
    /**
     * Set by refresh and by the EventBus reload so the next successful response replaces the list
     * instead of appending; only that success clears it.
     */
    private boolean isRefreshing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_qa_floor_list,container,false);
        // Views must be bound before showEmptyMessage and initViews touch them, and initViews must
        // run before the first fetch because its callback uses qaList and qaAdapter.
        ButterKnife.bind(this,view);
        localData=LocalDataUtils.getInstance(UserInfo.class);
        cityId=localData.getInt(getActivity(),"city");
        Bundle bundle=getArguments();
        if(bundle!=null){
            qaType=bundle.getInt("qa_type");
        }
        showEmptyMessage();
        initViews();
        adjustTopBarPadding();
        // The isRegistered guard avoids EventBus throwing on a second registration of the same
        // subscriber when the view is created again for this instance.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * 加载回答列表
     */
    private void adjustTopBarPadding(){
        QAListReq req=new QAListReq();
        // Captures the page this request is for, so the error handler can tell whether page has
        // since been changed by another trigger.
        final int reqPage=page;
        req.setPage(page);
        req.setType(qaType);
        req.setCityId(cityId);
        // The request bean is flattened to a map for the call, and results are delivered on the
        // main thread because the callbacks update views.
        ServiceFactory.createService(AgentApi.class)
                .getAskIndexList(JsonUtils.beanToMap(req),UserSession.getInstance().getCityId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseListResp<QAAskData>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseListResp<QAAskData> listResp) {
                        // Both indicators are finished whichever gesture started the load.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        if(listResp!=null){
                            if(isRefreshing){
                                qaList.clear();
                                isRefreshing=false;
                            }
                            qaList.addAll(listResp.getItems());
                            qaAdapter.setAskList(qaList);
                            // Load-more is disabled once the current page equals the server's page
                            // count: with pageCount 3 and page 3 it turns off, with page 2 it
                            // stays on.
                            if(listResp.getPage().getPageCount()==QAListFragment.this.page){
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            }else{
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                            if(qaList.size()==0){
                                mLLEmpty.setVisibility(View.VISIBLE);
                            }else{
                                mLLEmpty.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        // A failed load-more rolls page back so the next pull retries the same
                        // page; a failing request for page 3 turns page 3 back into 2. Page 1 is
                        // never rolled back, and nothing changes if a refresh has already reset
                        // page.
                        if(reqPage>1&&QAListFragment.this.page==reqPage){
                            QAListFragment.this.page--;
                        }
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initViews(){
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        qaList=new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        qaAdapter=new QAAdapter(getActivity());
        mRvList.setAdapter(qaAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The flag and page are set before the request so the response clears the old
                // rows.
                isRefreshing=true;
                page=1;
                adjustTopBarPadding();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page is advanced before the request; the error handler undoes this on failure.
                page++;
                adjustTopBarPadding();
            }
        });
        qaAdapter.setItemClickListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                QAAskData data=qaList.get(position);
                Intent intent=new Intent(getActivity(), QAAskDetailActivity.class);
                intent.putExtra("askId",data.getAskId());
                startActivity(intent);
            }
        });
        qaAdapter.setAnswerClickListener(new QAAdapter.OnAnswerClickListener() {
            @Override
            public void onAnswerClick(int position) {
                QAAskData data=qaList.get(position);
                Intent intent=new Intent(getActivity(), QAAskDetailActivity.class);
                intent.putExtra("askId",data.getAskId());
                // Unlike the row click, the answer click also passes the answer count and a true
                // EXTRA_EXPAND_KEYBOARD extra.
                intent.putExtra("answer_count",data.getAnswerCount());
                intent.putExtra("EXTRA_EXPAND_KEYBOARD",true);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示空白信息
     */
    private void showEmptyMessage(){
        mTvEmptyMsg.setText("您还没有回答过哦。\n回答越多，曝光越多，获客越多。");
    }

    /**
     * Stores qaType in the arguments, where onCreateView reads it back under the same "qa_type"
     * key.
     */
    public static QAListFragment newInstance(int qaType){
        Bundle bundle=new Bundle();
        bundle.putInt("qa_type",qaType);
        QAListFragment fragment=new QAListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives every String posted on the default EventBus on the main thread; only
     * "refresh_qa_list" triggers a full reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if(msg.equals("refresh_qa_list")){
            page=1;
            isRefreshing=true;
            adjustTopBarPadding();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
