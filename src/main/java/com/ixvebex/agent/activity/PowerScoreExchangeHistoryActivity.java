/*
 * Shows the current user's energy-score exchange records as a paged list, with a type filter and
 * an empty-state view. onCreate binds views and reads userId and city from local storage. It
 * builds the list before the first request, because the response callback writes into exchangeList
 * and historyAdapter. Each request sends filterType, city, page and userId. Load-more raises page.
 * Picking a filter resets page to 1 and sets resetList, so the next successful response replaces
 * the list instead of appending to it. The filter popup is built on first tap and then toggled.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ExchangeHistoryAdapter;
import com.ixvebex.agent.adapter.ExchangeListFilterAdapter;
import com.ixvebex.agent.bean.ExchangeData;
import com.ixvebex.agent.bean.ExchangeFilterTypeData;
import com.ixvebex.agent.bean.ExchangeListRepData;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PowerScoreExchangeHistoryActivity extends FCBBaseActivity {
    //views
    @BindView(R.id.activity_power_score_exchange_history_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.activity_power_score_exchange_history_rv)
    RecyclerView mRvList;

    @BindView(R.id.view_top_bar)
    RelativeLayout mRLToolbar;//顶部ToolBar

    @BindView(R.id.filter_by_type_tv)
    TextView mTvFilterByType;//筛选分类主TextView

    @BindView(R.id.view_power_score_empty_view_main_ll)
    LinearLayout mLLEmptyMain;//空白界面主LinearLayout
    @BindView(R.id.view_power_score_empty_view_tips_tv)
    TextView mTvEmptyTips;//空白界面提示Tv
    @BindView(R.id.view_power_score_empty_view_action_tv)
    TextView mTvEmptyAction;//空白界面操作Tv

    @BindView(R.id.activity_power_score_exchange_history_energy_score_tv)
    TextView mTvEnergyScore;//能量分TextView
    @BindView(R.id.activity_power_score_exchange_history_exchanged_tv)
    TextView mTvExchangeEnergy;//兑换能量分TextView
    //variables
    private PopupWindow filterPopup;//类型选择PopupWindow
    private List<ExchangeFilterTypeData> filterTypes;//筛选分类List
    private List<ExchangeData> exchangeList;//兑换列表
    private ExchangeHistoryAdapter historyAdapter;//兑换历史Adapter
    private ExchangeListFilterAdapter filterAdapter;//分类筛选Adapter
    /**
     * Sent as the type parameter; only changed through the filter popup.
     */
    private int filterType = 0;//筛选类型:0全部、1未领取、2已领取、3已失效
    /**
     * 1-based; raised before a load-more request and stepped back on failure.
     */
    private int page = 1;//当前列表页数
    /**
     * Consumed by the next successful response, which clears exchangeList once and turns the flag
     * off; a failed request leaves it set.
     */
    private boolean resetList;//下一次刷新时是否重置list
    //参数
    private int userId, city;//用户id、城市id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_score_exchange_history);
        //绑定View
        bindViews();
        //获取本地保存的数据
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // Read before loadExchangeList runs, since both values go into its request parameters.
        userId = localDataUtils.getInt(this, "userId");
        city = localDataUtils.getInt(this, "city");

        setTitleText("能量分兑换记录");

        //设置空白界面提示文字
        showEmptyText();
        //初始化列表
        initList();
        //加载能量分兑换列表数据
        loadExchangeList();
    }

    @Override
    @OnClick({R.id.filter_by_type_tv, R.id.view_power_score_empty_view_action_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.filter_by_type_tv:
                //切换分类选择PopupWindow显隐
                toggleFilterPopup();
                break;
            case R.id.view_power_score_empty_view_action_tv:
                //跳转去兑换能量分
                startActivity(new Intent(this, ExchangePowerScoreActivity.class));
                break;
        }
    }

    /**
     * 加载能量分兑换列表
     */
    private void loadExchangeList() {
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/discover/exchangeList.do")
                .setParam("type", filterType)
                .setParam("city", city)
                .setParam("page", page)
                .setParam("userId", userId), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String jsonStr) {
                // Both indicators are stopped first, whichever kind of request is in flight, so
                // neither spinner is left running whatever the response holds.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                BaseParser baseParser = JsonUtils.getBaseParser(jsonStr);
                // A ret other than 1 only shows the server message; the list, page and resetList
                // stay unchanged.
                if (baseParser.getRet() == 1) {
                    ExchangeListRepData data = JsonUtils.getBean(baseParser.getData(), ExchangeListRepData.class);
                    // A null data object is skipped without updating the scores, list or empty
                    // view.
                    if (data != null) {
                        //能量分+兑换能量分设数
                        mTvEnergyScore.setText(data.getEnergyScore() + "分");
                        mTvExchangeEnergy.setText(data.getExchangeEnergy() + "分");
                        //清空重置list
                        if (resetList) {
                            // On the first response after a filter change the old rows are dropped
                            // here, so rows of two filter types never mix.
                            exchangeList.clear();
                            resetList = false;
                        }
                        //设置list数据源
                        exchangeList.addAll(data.getExchangeList());
                        // The adapter is handed the same list instance on every response, now
                        // holding all pages loaded so far.
                        historyAdapter.setData(exchangeList);
                        //设置刷新
                        if (data.getPage().getPageCount() == page) {
                            // Load-more is switched off once the page just loaded equals
                            // pageCount. With pageCount 3, for example, the response for page 3
                            // disables it, while pages 1 and 2 leave it on.
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        //判断是否显示空白界面
                        if (exchangeList.size() == 0) {
                            // The empty view reflects the whole accumulated list, so it shows only
                            // when the current filter has no rows at all.
                            mLLEmptyMain.setVisibility(View.VISIBLE);
                        } else mLLEmptyMain.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Rolling page back undoes the load-more increment. If page 2 fails, the next
                // load-more asks for page 2 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * 设置空白界面提示文字
     */
    private void showEmptyText() {
        mTvEmptyTips.setText("你还未兑换过哦，快去兑换吧~");
        mTvEmptyAction.setText("去兑换");
    }

    /**
     * 切换筛选列表PopupWindow显隐
     */
    private void toggleFilterPopup() {
        // The popup and its adapter are created on the first tap only; later taps just show or
        // hide the same window.
        if (filterPopup == null) {
            //初始化PopupWindow
            //设置筛选类型数据源（0全部、1未领取、2已领取、3已失效）
            filterTypes = new ArrayList<>();
            // The adapter reports an index into this list, and that entry's type value becomes
            // filterType.
            filterTypes.add(new ExchangeFilterTypeData("全部", 0));
            filterTypes.add(new ExchangeFilterTypeData("未领取", 1));
            filterTypes.add(new ExchangeFilterTypeData("已领取", 2));
            filterTypes.add(new ExchangeFilterTypeData("已失效", 3));
            View filterView = LayoutInflater.from(this).inflate(R.layout.view_pop_filter_exchange_list, null);
            RecyclerView rvFilter = filterView.findViewById(R.id.view_pop_filter_exchange_list_type_rv);
            filterAdapter = new ExchangeListFilterAdapter(this);
            rvFilter.setLayoutManager(new LinearLayoutManager(this));
            //添加间隔线
            DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
            decoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.view_recycler_view_line));
            rvFilter.addItemDecoration(decoration);
            rvFilter.setAdapter(filterAdapter);
            //设置adapter数据源、动作监听
            filterAdapter.setData(filterTypes);
            filterAdapter.setListener(new IndexListener() {
                @Override
                public void onIndexChanged(int index) {
                    // Changing filter restarts paging at 1 and marks the list for replacement
                    // before requesting, so the reply is not appended to rows of the old type.
                    filterType = filterTypes.get(index).getType();
                    page = 1;
                    resetList = true;
                    //重新请求网络
                    loadExchangeList();
                    //隐藏PopupWindow
                    if (filterPopup != null)
                        filterPopup.dismiss();
                }
            });
            //收起类型筛选List图片监听
            ImageView ivCollapse = filterView.findViewById(R.id.view_pop_filter_exchange_list_collapse_iv);
            ivCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads filterPopup at click time; the field is assigned below before the
                    // window is first shown, so it is set by then.
                    if (filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    }
                }
            });
            // Not focusable at creation; setFocusable and setOutsideTouchable then make it take
            // focus and close on a touch outside.
            filterPopup = new PopupWindow(filterView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            filterPopup.setTouchable(true);
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(true);
            //显示PopupWindow
            mTvFilterByType.setTextColor(getResources().getColor(R.color.green));
            filterPopup.showAsDropDown(mRLToolbar);
        } else {
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
                mTvFilterByType.setTextColor(getResources().getColor(R.color.black));
            } else {
                mTvFilterByType.setTextColor(getResources().getColor(R.color.green));
                filterPopup.showAsDropDown(mRLToolbar);
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Pull-to-refresh is off, so load-more is the only gesture in this layout that triggers a
        // request.
        mSmartRefreshLayout.setEnableRefresh(false);
        //初始化、设置兑换列表adapter
        exchangeList = new ArrayList<>();
        // Created before loadExchangeList in onCreate, because its success callback uses both this
        // adapter and exchangeList.
        historyAdapter = new ExchangeHistoryAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        //添加线Decoration
        DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(decoration);
        mRvList.setAdapter(historyAdapter);
        //设置SmartRefreshLayout监听
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, and onFailure lowers it again if the request
                // fails.
                page++;
                loadExchangeList();
            }
        });
    }
}
