/*
 * Shows a paged list of rent requests fetched from the server for the user's stored city, with
 * pull-to-refresh and load-more. It shares its layout and its detail screen with the buy list.
 * onCreateView binds the views, reads the user id, opens the local database session, builds the
 * list and its listeners, then requests page 1. Each parsed page is appended to the shared list.
 * Items not yet stored locally are saved under a key made of the user id and the seek id, so the
 * read flag set on click survives reloads. pageIndex, the list and the load-more switch are shared
 * by refresh, load-more and the response handler.
 */
package com.ixvebex.agent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.SeekBuyRentDetailActivity;
import com.ixvebex.agent.adapter.SeekRentAdapter;
import com.ixvebex.agent.bean.SeekBuyRentData;
import com.ixvebex.agent.bean.SeekRentData;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.greendao.DaoSession;
import com.ixvebex.agent.greendao.SeekRentDataDao;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SeekRentFragment extends Fragment {
    @BindView(R.id.seek_buy_rent_smart_refresh_ll)
    SmartRefreshLayout mSRL_Refresh;
    @BindView(R.id.seek_buy_rent_list_rv)
    RecyclerView mRv_List;
    @BindView(R.id.seek_buy_no_data_tv)
    TextView mTv_NoData;

    /**
     * Read once in onCreateView; it forms the first half of each local row key.
     */
    private int userId;
    /**
     * Backing list handed to the adapter. It is changed in place and the adapter notified, so it
     * must keep being the same object.
     */
    private List<SeekRentData> seekRentList;
    private SeekRentAdapter adapter;
    /**
     * Next page to request, starting at 1. It is raised only after a page parses successfully and
     * is reset to 1 by refresh.
     */
    private int pageIndex = 1;

    private LocalDataUtils localDataUtils;

    //回话管理者对象，可以通过实体类Dao对象得到XxxDao对象：提供增删改查功能
    private DaoSession daoSession;
    /**
     * Used for inserts; lookups and the read update go through daoSession, which reaches the same
     * table.
     */
    private SeekRentDataDao seekRentDataDao;

    /**
     * 获取实例
     */
    public static SeekRentFragment newInstance() {
        return new SeekRentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seek_buy_rent, container, false);
        // ButterKnife.bind must run before initList, because it fills the list and refresh views
        // that initList configures.
        ButterKnife.bind(this, view);

        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(getActivity(), "userId");

        initDao();
        initList();
        loadData();
        return view;
    }

    private void initDao() {
        daoSession = GreenDaoManager.getInstance().getDaoSession(getActivity());
        seekRentDataDao = daoSession.getSeekRentDataDao();
    }

    private void initList() {
        seekRentList = new ArrayList<>();
        adapter = new SeekRentAdapter(getActivity(), seekRentList);
        mRv_List.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv_List.setAdapter(adapter);

        adapter.setListener(new SeekRentAdapter.SeekRentItemClickListener() {
            @Override
            public void onItemClick(int position, SeekRentData seekRentData) {

                // The local row is found by the key userId_seekId: user 12 and seek 40 give
                // "12_40". That row is marked read. If no row exists, the item still opens without
                // anything being marked.
                int seekId = seekRentData.getSeekId();
                //修改为已经读取的消息
                List<SeekRentData> seekRentDataList = daoSession.getSeekRentDataDao().queryBuilder()
                        .where(SeekRentDataDao.Properties.orderId.eq(userId + "_" + seekId))
                        .list();
                if (seekRentDataList.size() > 0) {
                    SeekRentData rentData = seekRentDataList.get(0);
                    rentData.setIsRead(1);
                    // The session sends the update to the Dao registered for SeekRentData, so this
                    // writes the same table seekRentDataDao uses.
                    daoSession.update(rentData);
                }

                Intent intent = new Intent(getActivity(), SeekBuyRentDetailActivity.class);
                // Type 1 tells the shared detail screen this is a rent request keyed by seekId,
                // where the buy list sends type 0 and buyId.
                intent.putExtra("type", 1);
                intent.putExtra("seekId", seekId);

                startActivity(intent);
                // Redraws the list so the item just marked read can show its new state.
                adapter.notifyDataSetChanged();
            }
        });

        mSRL_Refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 with an empty list and re-enables load-more,
                // which the last page may have turned off.
                pageIndex = 1;
                seekRentList.clear();
                mSRL_Refresh.setEnableLoadMore(true);
                loadData();
                mSRL_Refresh.finishRefresh();
            }
        });

        mSRL_Refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The guard stops load-more from requesting another page once the last page has
                // been reached.
                if (mSRL_Refresh.isEnableLoadMore()) {
                    loadData();
                    mSRL_Refresh.finishLoadMore();
                }
            }
        });
    }

    private void loadData() {
        // Sends the stored city and the current page number; pageIndex is read at call time.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/seek/getSeekRentList.do")
                .setParam("city", localDataUtils.getInt(getActivity(), "city"))
                .setParam("page", pageIndex);

        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null) {
                    int ret = baseParser.getRet();
                    // A ret of 1 means success. Any other value shows the server's message and
                    // leaves the list and page unchanged.
                    if (ret == 1) {
                        SeekBuyRentData seekBuyRentData = JsonUtils.getBean(baseParser.getData(),
                                SeekBuyRentData.class);
                        if (seekBuyRentData != null) {
                            List<SeekRentData> seekRentData = seekBuyRentData.getSeekRentList();
                            SeekBuyRentData.PageBean pageBean = seekBuyRentData.getPage();

                            // Only items missing from the table are inserted, as fresh copies with
                            // the composed key, so existing rows keep their read flag.
                            for (SeekRentData srd : seekRentData) {
                                if (daoSession.getSeekRentDataDao().queryBuilder()
                                        .where(SeekRentDataDao.Properties.orderId.eq(userId + "_" + srd.getSeekId()))
                                        .list().size() == 0) {
                                    SeekRentData seekRentData2 = new SeekRentData();
                                    seekRentData2.setSeekId(srd.getSeekId());
                                    seekRentData2.setAddtime(srd.getAddtime());
                                    seekRentData2.setTitle(srd.getTitle() );
                                    seekRentData2.setArea(srd.getArea());
                                    seekRentData2.setBuildArea(srd.getBuildArea());
                                    seekRentData2.setHouseFrame(srd.getHouseFrame());
                                    seekRentData2.setLinkman(srd.getLinkman());
                                    seekRentData2.setPrice(srd.getPrice());
                                    // Rent type is copied only here, since the buy rows have no
                                    // such field.
                                    seekRentData2.setRentType(srd.getRentType());
                                    seekRentData2.setOrderId(userId + "_" + srd.getSeekId());
                                    seekRentDataDao.insert(seekRentData2);
                                }
                            }
                            // Appends the rent list of the same parsed response that was just
                            // stored locally.
                            seekRentList.addAll(seekBuyRentData.getSeekRentList());
                            adapter.notifyDataSetChanged();
                            // Load-more stops once the accumulated count equals the server's
                            // total. For example, a total of 12 in pages of 10 ends after page 2;
                            // only an exact match stops it.
                            if (seekRentList.size() == pageBean.getRowCount()) {
                                mSRL_Refresh.setEnableLoadMore(false);
                            }
                            pageIndex++;
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("加载失败");
                }
                // Runs after every response, including error codes and unparsable replies, so the
                // empty state always follows the list.
                updateEmptyView();
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                // A failed request changes neither the list nor the page and only re-evaluates the
                // empty state.
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        // With no items, the refresh layout is hidden and the no-data text shown instead;
        // otherwise the reverse.
        if (seekRentList.size() == 0) {
            mTv_NoData.setVisibility(View.VISIBLE);
            mSRL_Refresh.setVisibility(View.GONE);
        } else {
            mTv_NoData.setVisibility(View.GONE);
            mSRL_Refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新适配器
     */
    public void refreshAdapter() {
        // adapter stays null until initList has run in onCreateView, so an earlier call does
        // nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
