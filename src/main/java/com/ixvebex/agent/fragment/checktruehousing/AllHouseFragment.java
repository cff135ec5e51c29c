/*
 * Shows the agent's house listings in a pull-to-refresh list filled page by page from the server,
 * and lets three buttons act on the row the adapter reports as selected. A page counter is shared
 * by the refresh listener and the loader. Pulling down resets the counter and clears the list,
 * both pulls then call the loader, and the loader advances the counter before posting it with the
 * stored user id and city. Each page is appended to the list backing the adapter, and reaching the
 * last page limits the list to pull-down. The look and deal buttons pass the selected bean's
 * fields to their screens, while the perch button first asks the server.
 */
package com.ixvebex.agent.fragment.checktruehousing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DealActivity;
import com.ixvebex.agent.activity.PerchActivity;
import com.ixvebex.agent.activity.TakeLookActivity;
import com.ixvebex.agent.adapter.checkhouse.HouseListAdapter;
import com.ixvebex.agent.bean.checktruehousing.AllHouseBean;
import com.ixvebex.agent.bean.checktruehousing.PerchInfo;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全房源：查真房源模块
 */
public class AllHouseFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View rootView;

    private PullToRefreshListView refreshList;
    private ListView listView;
    private Button lookButton;
    private Button perchButton;
    private Button dealButton;
    /**
     * Number of the last page requested: 0 means none yet. The loader increments it before each
     * request, so the first request sends 1.
     */
    private int page = 0;
    /**
     * Backing list handed to the adapter. It is created once in onCreateView and afterwards only
     * cleared or appended to, each time followed by notifyDataSetChanged.
     */
    private List<AllHouseBean.DataBean.SellerSaleListBean> houseList = null;
    private HouseListAdapter adapter = null;
    /**
     * Local store for per-user values; every request reads userId and city from it.
     */
    private LocalDataUtils userStore = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container no view is built and the fields below stay unset.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_all_house, container, false);
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.lv_all_house);
        lookButton = (Button) rootView.findViewById(R.id.btn_look);
        perchButton = (Button) rootView.findViewById(R.id.btn_perch);
        dealButton = (Button) rootView.findViewById(R.id.btn_deal);

        //监听
        dealButton.setOnClickListener(this);
        perchButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);

        //listview 及刷新
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshList.getRefreshableView();
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page to 0 and emptying the list before loading makes the loader's
                // increment request page 1 again, so a refresh rebuilds the list from the start
                // instead of appending the same rows a second time.
                page = 0;
                houseList.clear();
                adapter.notifyDataSetChanged();
                // Pull-up was switched off when the last page arrived; a refresh reopens it
                // because the list starts again from page 1.
                if (refreshList.getMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
                    refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adjustTopBarPadding();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads the next page. For example, with pages 1 and 2 shown, page becomes 3 and
                // its rows are appended below.
                adjustTopBarPadding();
            }
        });
        // These are created after the refresh listener is attached, but the listener only touches
        // them when the user pulls, by which time both exist.
        houseList = new ArrayList<>();
        adapter = new HouseListAdapter(houseList, getActivity());
        listView.setAdapter(adapter);
        refreshList.setOnItemClickListener(this);

        userStore = LocalDataUtils.getInstance(UserInfo.class);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first page load once the activity exists, since the loader needs
        // getActivity() both to read stored values and to post the request.
        adjustTopBarPadding();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 全房源列表
     */
    private void adjustTopBarPadding() {
        userStore = LocalDataUtils.getInstance(UserInfo.class);
        // Advanced before sending so the request carries the page being asked for. The failure
        // path steps it back.
        page++;
        // Posts userId and city from the store together with the page number.
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleList.do")
                .setParam("userId", userStore.getInt(getActivity(), "userId"))
                .setParam("city", userStore.getInt(getActivity(), "city"))
                .setParam("page", page);
        ApiRequests.postParam(getActivity(), param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // The refresh indicator is stopped before the response is examined, so a rejected
                // reply does not leave the list spinning.
                refreshList.onRefreshComplete();
                AllHouseBean bean = JsonUtils.getBean(response, AllHouseBean.class);
                // Rows are taken only when ret is 1 and data is present. Otherwise the server's
                // message is shown and the list is left as it was.
                if (bean.getRet() == 1 && bean.getData() != null) {
                    // A null or empty page adds nothing, but the adapter is still notified and the
                    // page count is still checked.
                    if (bean.getData().getSellerSaleList() != null && bean.getData().getSellerSaleList().size() > 0) {
                        houseList.addAll(bean.getData().getSellerSaleList());
                    }
                    adapter.notifyDataSetChanged();
                    // When the page just loaded equals the server's page count, pull-up is turned
                    // off. For example, with pageCount 3, after the third load page is 3 and only
                    // pull-down remains.
                    if (bean.getData().getPage().getPageCount() == page) {
                        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！" + throwable.toString());
                refreshList.onRefreshComplete();
                // A failure keeps the loaded rows and rolls the page back so it is requested again.
                page--;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_look:
                // The selection is read from the adapter, which supplies both the sale id and the
                // matching bean.
                String saleId1 = adapter.getSelectedSaleId();
                AllHouseBean.DataBean.SellerSaleListBean lookBean = adapter.getSelectedBean();
                // Prompts when the sale id or the selected bean is missing. Only when both are
                // present does the branch go ahead and read lookBean.
                if (TextUtils.isEmpty(saleId1) || lookBean == null) {
                    ToastUtils.showShort("请选择房源");
                } else {
                    String pic = lookBean.getPic();
                    String price = lookBean.getPrice();
                    String houseFrame = lookBean.getHouseFrame();
                    int agencyLastCount = lookBean.getAgencyLastCount();
                    String floor = lookBean.getFloor();
                    String areaName = lookBean.getAreaName();
                    String buildArea = lookBean.getBuildArea();
                    int picCount = lookBean.getPicCount();
                    String layer = lookBean.getLayer();
                    String decorationDegree = lookBean.getDecorationDegree();
                    String saleAgency = lookBean.getSaleAgency();
                    String averagePrice = lookBean.getAveragePrice();
                    // Twelve listing fields plus the sale id are passed under keys named after
                    // their getters; two of them are ints. Whatever reads this Bundle has to use
                    // the same key names.
                    Bundle bundle = new Bundle();
                    bundle.putString("saleId", saleId1);
                    bundle.putString("pic", pic);
                    bundle.putString("houseFrame", houseFrame);
                    bundle.putString("price", price);
                    bundle.putInt("agencyLastCount", agencyLastCount);
                    bundle.putString("floor", floor);
                    bundle.putString("areaName", areaName);
                    bundle.putString("buildArea", buildArea);
                    bundle.putInt("picCount", picCount);
                    bundle.putString("layer", layer);
                    bundle.putString("decorationDegree", decorationDegree);
                    bundle.putString("saleAgency", saleAgency);
                    bundle.putString("averagePrice", averagePrice);
                    openActivity(TakeLookActivity.class, bundle);
                }
                break;
            case R.id.btn_perch:
                // Declared final so the anonymous callback below can use it when opening the next
                // screen.
                final String saleId = adapter.getSelectedSaleId();
                if (TextUtils.isEmpty(saleId) && adapter.getSelectedBean() == null) {
                    ToastUtils.showShort("请选择房源");
                } else {
                    // Asks the server about this sale, sending the user id and city, before
                    // anything is opened.
                    final ParamUtils param2 = ParamUtils.getInstance()
                            .setURL("fcb/seller/sale/sellerSaleAgency.do")
                            .setParam("userId", userStore.getInt(getActivity(), "userId"))
                            .setParam("city", userStore.getInt(getActivity(), "city"))
                            .setParam("saleId", saleId);
                    ApiRequests.postParam(getActivity(), param2, new ResponseCallback() {
                        @Override
                        public void onSuccess(Context context, String response) {
                            PerchInfo bean = JsonUtils.getBean(response, PerchInfo.class);
                            // Only a ret of 1 with data present opens PerchActivity. Only the sale
                            // id is passed on; the parsed response is not forwarded.
                            if (bean.getRet() == 1 && bean.getData() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("saleId", saleId);
                                openActivity(PerchActivity.class, bundle);
                            } else {
                                ToastUtils.showShort(bean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Context context, Throwable throwable) {
                            // A failed request shows a toast and opens nothing.
                            ToastUtils.showShort("服务器连接失败，请重试！");
                        }
                    });
                }
                break;
            case R.id.btn_deal:
                String saleId2 = adapter.getSelectedSaleId();
                AllHouseBean.DataBean.SellerSaleListBean bean = adapter.getSelectedBean();
                // Same rule as btn_look: the prompt shows when either the sale id or the
                // selected bean is absent.
                if (TextUtils.isEmpty(saleId2) || bean == null) {
                    ToastUtils.showShort("请选择房源");
                } else {
                    String pic = bean.getPic();
                    String price = bean.getPrice();
                    String houseFrame = bean.getHouseFrame();
                    int agencyLastCount = bean.getAgencyLastCount();
                    String floor = bean.getFloor();
                    String areaName = bean.getAreaName();
                    String buildArea = bean.getBuildArea();
                    int picCount = bean.getPicCount();
                    String layer = bean.getLayer();
                    String decorationDegree = bean.getDecorationDegree();
                    String saleAgency = bean.getSaleAgency();
                    String averagePrice = bean.getAveragePrice();
                    // Same keys and values as the btn_look Bundle, but opened in DealActivity, so
                    // a key change has to be made in both branches.
                    Bundle bundle = new Bundle();
                    bundle.putString("saleId", saleId2);
                    bundle.putString("pic", pic);
                    bundle.putString("houseFrame", houseFrame);
                    bundle.putString("price", price);
                    bundle.putInt("agencyLastCount", agencyLastCount);
                    bundle.putString("floor", floor);
                    bundle.putString("areaName", areaName);
                    bundle.putString("buildArea", buildArea);
                    bundle.putInt("picCount", picCount);
                    bundle.putString("layer", layer);
                    bundle.putString("decorationDegree", decorationDegree);
                    bundle.putString("saleAgency", saleAgency);
                    bundle.putString("averagePrice", averagePrice);
                    openActivity(DealActivity.class, bundle);
                }
                break;
        }
    }
}
