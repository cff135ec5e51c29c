/*
 * Shows the signed-in agent's own answers as a paged, pull-to-refresh list. onCreateView binds
 * views, sets the empty hint, builds the adapter and listeners in initViews, then requests page 1
 * through loadAnswers, which pull-to-refresh and load-more also call. The page and isRefreshing
 * fields are shared between those triggers and the response callbacks: refresh resets page to 1
 * and marks the next success to replace the list, while load-more advances page before requesting.
 * Tapping an answer opens QAAskDetailActivity for the question it belongs to.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.QAAskDetailActivity;
import com.ixvebex.agent.adapter.QAMyAnswerAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.qa.AnswerBO;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.ServiceFactory;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答列表
 */

public class QAMyFragment extends BaseFragment{

    @BindView(R.id.qa_my_answer_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.qa_my_answer_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyTips;
    private QAMyAnswerAdapter adapter;
    /**
     * 1-based page last requested; reset on refresh, advanced on load-more and stepped back when a
     * load-more fails.
     */
    private int page=1;
    /**
     * Rows shown by the adapter; the click handler looks answers up here by position.
     */
    private List<AnswerBO> answers;
    /**
     * Marks that the next successful response should clear answers first; that success or any
     * error clears it.
     */
    private boolean isRefreshing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_qa_my,container,false);
        // Binding must happen before showEmptyMessage and initViews use the views, and initViews
        // must create answers and adapter before loadAnswers' callbacks use them.
        ButterKnife.bind(this,view);
        showEmptyMessage();
        initViews();
        loadAnswers();
        return view;
    }

    /**
     * Plain factory, since this fragment takes no arguments.
     */
    public static QAMyFragment adjustTopBarPadding(){
        return new QAMyFragment();
    }

    /**
     * 显示空白信息
     */
    private void showEmptyMessage(){
        String msg="您还没有回答过哦。\n回答越多，曝光越多，获客越多。";
        mTvEmptyTips.setText(msg);
    }

    /**
     * 加载回答列表
     */
    private void loadAnswers(){
        // Page, session city id and session phone are passed as separate arguments, and results
        // arrive on the main thread because the callbacks update views.
        ServiceFactory.createService(AgentApi.class)
                .getMyAnswerList(page,UserSession.getInstance().getCityId(),UserSession.getInstance().getPhone())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseListResp<AnswerBO>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseListResp<AnswerBO> listResp) {
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        // A null response or null item list ends here after the indicators stop;
                        // the list, empty view and isRefreshing are left as they were, so a
                        // pending refresh still clears on the next success.
                        if(listResp==null || listResp.getItems()==null){
                            return;
                        }
                        if(isRefreshing){
                            answers.clear();
                            isRefreshing=false;
                        }
                        answers.addAll(listResp.getItems());
                        adapter.setAnswers(answers);
                        if(answers.size()==0){
                            mLLEmpty.setVisibility(View.VISIBLE);
                        }else{
                            mLLEmpty.setVisibility(View.GONE);
                        }
                        // Load-more turns off when the current page reaches the server's page
                        // count, e.g. page 4 with pageCount 4.
                        if(listResp.getPage().getPageCount()==QAMyFragment.this.page){
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }else{
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        // Only a failed load-more steps page back, so a failed page 3 becomes 2
                        // and the next pull asks for 3 again; a failed refresh keeps page at 1,
                        // and page never drops below 1.
                        if(!isRefreshing && QAMyFragment.this.page>1){
                            QAMyFragment.this.page--;
                        }
                        // Cleared on error so a later load-more after a failed refresh appends
                        // instead of wiping the list.
                        isRefreshing=false;
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initViews(){
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        answers=new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Vertical divider drawn between answer rows with the app's line drawable.
        DividerItemDecoration divider=new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(divider);
        adapter=new QAMyAnswerAdapter(getActivity());
        mRvList.setAdapter(adapter);
        adapter.setItemClickListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                Intent intent=new Intent(getActivity(), QAAskDetailActivity.class);
                // Opens the detail of the question the tapped answer belongs to, keyed by the
                // answer's askId.
                intent.putExtra("askId",answers.get(position).getAskId());
                startActivity(intent);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page and the flag are set before requesting so the success handler replaces the
                // current rows.
                QAMyFragment.this.page=1;
                isRefreshing=true;
                loadAnswers();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                loadAnswers();
            }
        });
    }
}
