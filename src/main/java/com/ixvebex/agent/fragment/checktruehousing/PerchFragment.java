/*
 * Lists listings for the stored user and city in a pull-to-refresh list, loaded page by page. The
 * look and deal buttons and row taps open further screens for a listing. adjustTopBarPadding
 * increments page, posts it to the agency-list endpoint and appends the rows to agencies, which
 * PerchHouseAdapter shares. Pull-down clears the rows and reloads from page 1; pull-up asks for
 * the next page. Both buttons take the selection held by the adapter and copy the listing's fields
 * into a Bundle, for TakeLookActivity or DealActivity. Tapping a row opens TakelookDetailActivity
 * with only that row's saleId.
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
import com.ixvebex.agent.activity.TakeLookActivity;
import com.ixvebex.agent.activity.TakelookDetailActivity;
import com.ixvebex.agent.adapter.checkhouse.PerchHouseAdapter;
import com.ixvebex.agent.bean.checktruehousing.PerchHouseBean;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PerchFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View rootView;
    private PullToRefreshListView listLayout;
    private ListView listView;
    private Button lookButton;
    private Button dealButton;
    private int page = 0;
    /**
     * Created later in onCreateView, after the refresh listener that uses it; the listener only
     * reads it when a pull happens, by which point it exists.
     */
    private List<PerchHouseBean.DataBean.SellerSaleAgencyListBean> agencies = null;
    private PerchHouseAdapter agencyAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_perch, container, false);
        listLayout = (PullToRefreshListView) rootView.findViewById(R.id.lv_all_house);
        lookButton = (Button) rootView.findViewById(R.id.btn_look);
        dealButton = (Button) rootView.findViewById(R.id.btn_deal);
        // Both buttons are handled by this class's onClick override, which calls super.onClick
        // first.
        dealButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);

        // BOTH enables pull-down to reload and pull-up to append the next page.
        listLayout.setMode(PullToRefreshBase.Mode.BOTH);
        listView = (ListView) listLayout.getRefreshableView();
        listLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                // Rows are cleared and the adapter notified at once, so the list shows empty until
                // page 1 comes back.
                agencies.clear();
                agencyAdapter.notifyDataSetChanged();
                // Turns pull-up back on if reaching the last page had made the list pull-down
                // only.
                if (listLayout.getMode().equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
                    listLayout.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adjustTopBarPadding();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adjustTopBarPadding();
            }
        });

        // The list and adapter are built here, before onActivityCreated starts the first load that
        // fills them.
        agencies = new ArrayList<>();
        agencyAdapter = new PerchHouseAdapter(agencies, getActivity());
        listView.setAdapter(agencyAdapter);
        // Row taps go to onItemClick, which subtracts the header count before indexing agencies.
        listLayout.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial load of page 1, once the activity is available for the request context and the
        // stored user data.
        adjustTopBarPadding();
    }

    /**
     * Loads the next page: page is raised before the request, so from 0 it asks for page 1 and
     * from 1 for page 2.
     */
    private void adjustTopBarPadding() {
        LocalDataUtils lDUtils = LocalDataUtils.getInstance(UserInfo.class);
        page++;
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleAgencyList.do")
                .setParam("userId", lDUtils.getInt(getActivity(), "userId"))
                .setParam("city", lDUtils.getInt(getActivity(), "city"))
                .setParam("page", page);
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                listLayout.onRefreshComplete();
                PerchHouseBean perch = JsonUtils.getBean(response, PerchHouseBean.class);
                // A ret other than 1 or missing data leaves agencies untouched and shows the
                // server's message.
                if (perch.getRet() == 1 && perch.getData() != null) {
                    if (perch.getData().getSellerSaleAgencyList() != null && perch.getData().getSellerSaleAgencyList().size() > 0) {
                        agencies.addAll(perch.getData().getSellerSaleAgencyList());
                    }
                    // Notified even for an empty page, so a list cleared by pull-down redraws.
                    agencyAdapter.notifyDataSetChanged();
                    // For example, with a page count of 3 the third load leaves page at 3, and the
                    // list becomes pull-down only.
                    if (perch.getData().getPage().getPageCount() == page) {
                        listLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    ToastUtils.showShort(perch.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！" + throwable.toString());
                listLayout.onRefreshComplete();
                // A failure keeps the loaded rows and rolls page back so the next pull requests it again.
                page--;
                agencyAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_look:
                String look_saleId = agencyAdapter.getSelectedSaleId();
                PerchHouseBean.DataBean.SellerSaleAgencyListBean look_bean = agencyAdapter.getSelectedBean();
                // The prompt to choose a listing appears only when the adapter has neither a
                // saleId nor a selected bean; otherwise the selected bean's fields are read.
                if (TextUtils.isEmpty(look_saleId) && agencyAdapter.getSelectedBean() == null) {
                    ToastUtils.showShort("请选择房源");
                } else {
                    String look_pic = look_bean.getPic();
                    String look_price = look_bean.getPrice();
                    String look_houseFrame = look_bean.getHouseFrame();
                    int look_agencyLastCount = look_bean.getAgencyLastCount();
                    String look_floor = look_bean.getFloor();
                    String look_areaName = look_bean.getAreaName();
                    String look_buildArea = look_bean.getBuildArea();
                    int look_picCount = look_bean.getPicCount();
                    String look_layer = look_bean.getLayer();
                    String look_decorationDegree = look_bean.getDecorationDegree();
                    String look_saleAgency = look_bean.getSaleAgency();
                    String look_averagePrice = look_bean.getAveragePrice();
                    Bundle look_bundle = new Bundle();

                    // saleId comes from the adapter's selection, while every other value is copied
                    // from the selected bean one field at a time.
                    look_bundle.putString("saleId", look_saleId);
                    look_bundle.putString("pic", look_pic);
                    look_bundle.putString("houseFrame", look_houseFrame);
                    look_bundle.putString("price", look_price);
                    look_bundle.putInt("agencyLastCount", look_agencyLastCount);
                    look_bundle.putString("floor", look_floor);
                    look_bundle.putString("areaName", look_areaName);
                    look_bundle.putString("buildArea", look_buildArea);
                    look_bundle.putInt("picCount", look_picCount);
                    look_bundle.putString("layer", look_layer);
                    look_bundle.putString("decorationDegree", look_decorationDegree);
                    look_bundle.putString("saleAgency", look_saleAgency);
                    look_bundle.putString("averagePrice", look_averagePrice);

                    // openActivity comes from BaseFragment and is given the bundle of listing
                    // fields built above.
                    openActivity(TakeLookActivity.class, look_bundle);
                }

                break;
            case R.id.btn_deal:
                String saleId = agencyAdapter.getSelectedSaleId();
                PerchHouseBean.DataBean.SellerSaleAgencyListBean bean = agencyAdapter.getSelectedBean();

                // Same selection rule as the look button.
                if (TextUtils.isEmpty(saleId)&&agencyAdapter.getSelectedBean()==null) {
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
                    String averagePrice = bean.getAveragePrice();
                    // Built with the same keys as the look flow, saleAgency included, but passed
                    // to DealActivity.
                    Bundle bundle = new Bundle();

                    bundle.putString("saleId", saleId);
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
                    bundle.putString("saleAgency", bean.getSaleAgency());
                    bundle.putString("averagePrice", averagePrice);

                    openActivity(DealActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped row's saleId is passed on, as a string.
        Bundle bundle = new Bundle();
        // The list's refresh header takes position 0, so rows start at the header count.
        bundle.putString("saleId", String.valueOf(agencies.get(position - listView.getHeaderViewsCount()).getSaleId()));
        openActivity(TakelookDetailActivity.class, bundle);
    }
}
