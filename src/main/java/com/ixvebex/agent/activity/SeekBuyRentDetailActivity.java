/*
 * Shows one seek-to-buy or seek-to-rent request on a single screen, with the mode taken from the
 * "type" intent extra: 0 selects buy, and every other value follows the rent branches. onCreate
 * reads the ids, hides the rows the mode doesn't use and builds the matching listing adapter. It
 * then posts one request, parses the JSON reply and writes it into the bound views through
 * fillBuyDetail or fillRentDetail. The parsed bean is kept so the add-customer and call buttons
 * can reuse it later.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.SeekDetailWdRentListAdapter;
import com.ixvebex.agent.adapter.SeekDetailWdSaleListAdapter;
import com.ixvebex.agent.bean.SeekBuyDetailData;
import com.ixvebex.agent.bean.SeekRentDetailData;
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

//求购、求租详情
public class SeekBuyRentDetailActivity extends FCBBaseActivity
{
    /**
     * Set once in initData and never changed afterwards. Every branch tests only for 0, so it
     * picks the URL, the request key, the adapter, the visible rows and the call dialog.
     */
    private int detailType;//0求购 1求租
    /**
     * Filled only when type is 1 and sent to the server under the key "seekId".
     */
    private int seekId;
    /**
     * Filled only when type is 0 and sent under the key "buyId".
     */
    private int buyId;
    /**
     * Holds the last parsed reply for its mode and stays null until a load succeeds, which the
     * call button checks before using it.
     */
    private SeekBuyDetailData buyDetail;
    private SeekRentDetailData rentDetail;
    /**
     * Shown in place of any empty text field; the "other explain" row uses its own fallback
     * instead.
     */
    private final String placeholderText = "未填写";

    @BindView(R.id.seek_buy_rent_detail_title_tv)
    TextView mTv_Title;//标题
    @BindView(R.id.seek_buy_rent_detail_deadline_tv)
    TextView mTv_Deadline;//有效期
    @BindView(R.id.seek_buy_rent_detail_total_price_rl)
    RelativeLayout mRL_TotalPrice;//总价
    @BindView(R.id.seek_buy_rent_detail_total_price_tv)
    TextView mTv_TotalPrice;
    @BindView(R.id.seek_buy_rent_detail_rent_price_rl)
    RelativeLayout mRL_RentPrice;//租金
    @BindView(R.id.seek_buy_rent_detail_rent_price_tv)
    TextView mTv_RentPrice;
    @BindView(R.id.seek_buy_rent_detail_intention_area_tv)
    TextView mTv_IntentionArea;//意向区域
    @BindView(R.id.seek_buy_rent_detail_nearby_area_tv)
    TextView mTv_NearbyArea;//附近配套
    @BindView(R.id.seek_buy_rent_detail_house_structure_tv)
    TextView mTv_HouseStructure;//房屋结构
    @BindView(R.id.seek_buy_rent_detail_floor_requirement_tv)
    TextView mTv_FloorRequ;//楼层要求
    @BindView(R.id.seek_buy_rent_detail_area_size_requirement_tv)
    TextView mTv_AreaSizeRequ;//面积要求
    @BindView(R.id.seek_buy_rent_detail_year_requirement_rl)
    RelativeLayout mRL_YearRequ;//房龄要求
    @BindView(R.id.seek_buy_rent_detail_year_requirement_tv)
    TextView mTv_YearRequ;
    @BindView(R.id.seek_buy_rent_detail_rent_way_rl)
    RelativeLayout mRL_RentWay;//出租方式
    @BindView(R.id.seek_buy_rent_detail_rent_way_tv)
    TextView mTv_RentWay;
    @BindView(R.id.seek_buy_rent_detail_orientation_tv)
    TextView mTv_Orientaion;//朝向要求
    @BindView(R.id.seek_buy_rent_detail_other_explain_tv)
    TextView mTv_OtherExplain;//其他说明
    @BindView(R.id.seek_buy_rent_detail_shop_match_house_list_ll)
    LinearLayout mLL_ShopMatchList;//合适的商铺列表
    @BindView(R.id.seek_buy_rent_detail_shop_match_house_list_rv)
    RecyclerView mRV_ShopMatchList;
    @BindView(R.id.seek_buy_rent_detail_add_customer_submit_rl)
    RelativeLayout mRL_AddCustomer;//添加客户
    @BindView(R.id.seek_buy_rent_detail_call_rl)
    RelativeLayout mRL_Call;//拨打电话
    @BindView(R.id.seek_buy_rent_detail_call_mobile_tv)
    TextView mTv_CallMobile;


    /**
     * Only one adapter and list pair is created per screen, chosen by detailType in
     * initRecyclerView; the pair for the other mode stays null.
     */
    private SeekDetailWdSaleListAdapter saleAdapter;
    private List<SeekBuyDetailData.WdSaleListBean> saleList;
    private SeekDetailWdRentListAdapter rentAdapter;
    private List<SeekRentDetailData.WdRentListBean> rentList;

    /**
     * Order matters here. bindViews must run before any step that touches a bound field. initData
     * must run before setTitleByType and initRecyclerView, because both branch on detailType.
     * initRecyclerView must run before loadData, so the fill methods find an adapter when the
     * reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_buy_rent_detail);
        bindViews();

        initData();
        setTitleByType();
        setBaiduDetail();
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView()
    {
        // A layout manager that refuses vertical scrolling, together with nested scrolling turned
        // off, leaves all scrolling to the page that encloses the list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        };
        mRV_ShopMatchList.setLayoutManager(layoutManager);
        mRV_ShopMatchList.setNestedScrollingEnabled(false);
        mRV_ShopMatchList.addItemDecoration(itemDecoration);
        if (detailType == 0)
        {
            saleList = new ArrayList<>();
            saleAdapter = new SeekDetailWdSaleListAdapter(this, saleList);
            mRV_ShopMatchList.setAdapter(saleAdapter);
            saleAdapter.setListener(new SeekDetailWdSaleListAdapter.WdSaleItemClickListener()
            {
                @Override
                public void onItemClick(int position, SeekBuyDetailData.WdSaleListBean wdSaleListBean)
                {
                    // Opens the tapped sale listing in SecondDetailActivity, using its floor as
                    // the title and passing its term and houseSort.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", wdSaleListBean.getFloor());
                    bundle.putInt("state", 1);
                    // A sale listing opens the sale detail under its "saleId". state is always 1 here.
                    bundle.putInt("saleId", wdSaleListBean.getSaleId());
                    bundle.putInt("term", wdSaleListBean.getTerm());
                    bundle.putInt("houseSort", wdSaleListBean.getHouseSort());
                    Intent intent = new Intent(SeekBuyRentDetailActivity.this, SecondDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else
        {
            rentList = new ArrayList<>();
            rentAdapter = new SeekDetailWdRentListAdapter(this, rentList);
            mRV_ShopMatchList.setAdapter(rentAdapter);

            rentAdapter.setOnItemClickListener(new SeekDetailWdRentListAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(int position, SeekRentDetailData.WdRentListBean item)
                {
                    // Mirrors the sale case, but sends the id under "leaseId" and opens
                    // RentDetailActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getFloor());
                    bundle.putInt("state", 1);
                    bundle.putInt("leaseId", item.getLeaseId());
                    bundle.putInt("term", item.getTerm());
                    bundle.putInt("houseSort", item.getHouseSort());
                    Intent intent = new Intent(SeekBuyRentDetailActivity.this, RentDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * A missing "type" extra defaults to 2, which matches neither branch, so both ids stay 0.
     * Later steps test only for 0, so such a screen takes the rent path.
     */
    private void initData()
    {
        Intent intent = getIntent();
        detailType = intent.getIntExtra("type", 2);
        if (detailType == 0)
        {
            buyId = intent.getIntExtra("buyId", 0);
        } else if (detailType == 1)
        {
            seekId = intent.getIntExtra("seekId", 0);
        }

    }

    /**
     * Posts the stored city and userId plus the id for the mode. For example, type 0 with buyId 12
     * posts buyId=12 to getSeekBuyDetail.do, while any other type posts seekId to
     * getSeekRentDetail.do.
     */
    private void loadData()
    {
        LocalDataUtils userUtils = LocalDataUtils.getInstance(UserInfo.class);
        String comment_url = detailType == 0 ? "fcb/seek/getSeekBuyDetail.do" : "fcb/seek/getSeekRentDetail.do";
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL(comment_url)
                        .setParam("city", userUtils.getInt(this, "city"))
                        .setParam(detailType == 0 ? "buyId" : "seekId", detailType == 0 ? buyId : seekId)
                        .setParam("userId", userUtils.getInt(this, "userId")),
                new ResponseCallback()
                {
                    // A network failure shows no message and leaves the detail views unfilled.
                    @Override
                    public void onFailure(Context context, Throwable throwable)
                    {

                    }

                    @Override
                    public void onSuccess(Context context, String response)
                    {
                        // A null parser shows a generic load-failed toast, and a ret other than 1
                        // shows the server's own message. With ret 1 the data is parsed into the
                        // bean for the mode, and a null bean is skipped without any message.
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        if (parser != null)
                        {
                            if (parser.getRet() == 1)
                            {
                                if (detailType == 0)
                                {
                                    buyDetail = JsonUtils.getBean(parser.getData(), SeekBuyDetailData.class);
                                    if (buyDetail != null)
                                    {
                                        fillBuyDetail(buyDetail);
                                    }
                                } else
                                {
                                    rentDetail = JsonUtils.getBean(parser.getData(), SeekRentDetailData.class);
                                    if (rentDetail != null)
                                    {
                                        fillRentDetail(rentDetail);
                                    }
                                }
                            } else
                            {
                                ToastUtils.showShort(parser.getMsg());
                            }
                        } else
                        {
                            ToastUtils.showShort("加载失败");
                        }
                    }
                });
    }

    /**
     * The two modes share every row except these: buy hides the rent price and rent way rows, and
     * rent hides the total price and house-age rows.
     */
    private void setTitleByType()
    {
        if (detailType == 0)
        {
            setTitleText("求购详情");
            mRL_RentPrice.setVisibility(View.GONE);
            mRL_RentWay.setVisibility(View.GONE);
        } else
        {
            setTitleText("求租详情");
            mRL_TotalPrice.setVisibility(View.GONE);
            mRL_YearRequ.setVisibility(View.GONE);
        }
    }

    private void setBaiduDetail()
    {

    }

    /**
     * Each text falls back to the placeholder when empty, and the other-explain row falls back to
     * "无" instead.
     */
    private void fillBuyDetail(SeekBuyDetailData data)
    {
        mTv_TotalPrice.setText(TextUtils.isEmpty(data.getPrice()) ? placeholderText : data.getPrice());
        // An age of 0 counts as not filled in: 0 shows the placeholder, and 5 shows "5".
        mTv_YearRequ.setText(data.getHouseAge() == 0 ? placeholderText : String.valueOf(data.getHouseAge()));
        mTv_Title.setText(TextUtils.isEmpty(data.getTitle()) ? placeholderText : data.getTitle());
        // The validity line joins addtime and the deadline with " - ", but only when the deadline
        // is non-empty; addtime itself is not checked.
        mTv_Deadline.setText(TextUtils.isEmpty(data.getDeadLine()) ? "有效期：未填写" : "有效期：" + data.getAddtime() + " - " + data.getDeadLine());
        mTv_IntentionArea.setText(TextUtils.isEmpty(data.getArea()) ? placeholderText : data.getArea());
        mTv_NearbyArea.setText(TextUtils.isEmpty(data.getAddress()) ? placeholderText : data.getAddress());
        mTv_HouseStructure.setText(TextUtils.isEmpty(data.getHouseFrame()) ? placeholderText : data.getHouseFrame());
        mTv_FloorRequ.setText(TextUtils.isEmpty(data.getLayer()) ? placeholderText : data.getLayer());
        mTv_AreaSizeRequ.setText(TextUtils.isEmpty(data.getBuildArea()) ? placeholderText : data.getBuildArea());
        mTv_Orientaion.setText(TextUtils.isEmpty(data.getDirection()) ? placeholderText : data.getDirection());
        mTv_OtherExplain.setText(TextUtils.isEmpty(data.getExplain()) ? "无" : data.getExplain());
        // Linkman is joined without an empty check, so a null value is printed by Java string
        // concatenation as "null".
        mTv_CallMobile.setText("联系" + data.getLinkman());
        int fcbSaleListSize = data.getFjlSaleList() == null ? 0 : data.getFjlSaleList().size();
        // The listing section is hidden when the list is null or empty. Otherwise the items go to
        // saleAdapter, which initRecyclerView always creates in buy mode.
        if( data.getWdSaleList() == null || data.getWdSaleList().size() == 0)
        {
            mLL_ShopMatchList.setVisibility(View.GONE);
        }else {
            mLL_ShopMatchList.setVisibility(View.VISIBLE);
            saleAdapter.setItems(data.getWdSaleList());
        }

    }

    /**
     * Fills the same shared rows as fillBuyDetail with the same fallbacks, plus rent way and rent
     * price in place of total price and house age.
     */
    private void fillRentDetail(SeekRentDetailData data)
    {
        mTv_RentWay.setText(TextUtils.isEmpty(data.getRentType()) ? placeholderText : data.getRentType());
        mTv_RentPrice.setText(TextUtils.isEmpty(data.getPrice()) ? placeholderText : data.getPrice());
        mTv_Title.setText(TextUtils.isEmpty(data.getTitle()) ? placeholderText : data.getTitle());
        mTv_Deadline.setText(TextUtils.isEmpty(data.getDeadLine()) ? "有效期：未填写" : "有效期：" + data.getAddtime() + " - " + data.getDeadLine());
        mTv_IntentionArea.setText(TextUtils.isEmpty(data.getArea()) ? placeholderText : data.getArea());
        mTv_NearbyArea.setText(TextUtils.isEmpty(data.getAddress()) ? placeholderText : data.getAddress());
        mTv_HouseStructure.setText(TextUtils.isEmpty(data.getHouseFrame()) ? placeholderText : data.getHouseFrame());
        mTv_FloorRequ.setText(TextUtils.isEmpty(data.getLayer()) ? placeholderText : data.getLayer());
        mTv_AreaSizeRequ.setText(TextUtils.isEmpty(data.getBuildArea()) ? placeholderText : data.getBuildArea());
        mTv_Orientaion.setText(TextUtils.isEmpty(data.getDirection()) ? placeholderText : data.getDirection());
        mTv_OtherExplain.setText(TextUtils.isEmpty(data.getExplain()) ? "无" : data.getExplain());
        mTv_CallMobile.setText("联系" + data.getLinkman());


        // The listing section follows the same null-or-empty rule, feeding rentAdapter, which
        // exists in every non-buy mode.
        if (data.getWdRentList() == null || data.getWdRentList().size() == 0)
        {
            mLL_ShopMatchList.setVisibility(View.GONE);
        } else
        {
            mLL_ShopMatchList.setVisibility(View.VISIBLE);
            rentAdapter.setRentList(data.getWdRentList());
        }
    }


    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
    }


    /**
     * Add-customer passes a mode string and the stored bean under a mode-specific key. The bean is
     * whatever loadData has stored, which is null before a successful load.
     */
    @OnClick({R.id.seek_buy_rent_detail_add_customer_submit_rl, R.id.seek_buy_rent_detail_call_rl})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.seek_buy_rent_detail_add_customer_submit_rl://添加客户
                Intent intent = new Intent(SeekBuyRentDetailActivity.this, AddCustomerActivity.class);
                intent.putExtra("from", "customer_add_from_seek_buy_rent");
                if (detailType == 0)
                {
                    intent.putExtra("type", "seekBuy");
                    intent.putExtra("buyDetail", buyDetail);
                } else
                {
                    intent.putExtra("type", "seekRent");
                    intent.putExtra("rentDetail", rentDetail);
                }
                startActivity(intent);
                break;
            case R.id.seek_buy_rent_detail_call_rl://拨打电话
                // The call button does nothing until the bean for the current mode has loaded,
                // because the dialog reads the linkman and phone from it.
                if (detailType == 0 ? buyDetail == null : rentDetail == null)
                {
                    break;
                }
                if (detailType == 0)
                {
                    // Asks for confirmation before dialling. The positive button passes the stored
                    // phone to DensityUtils.callPhone, and the negative callback does nothing.
                    MaterialDialogHelper.with(this)
                            .setTitle("是否联系 " + buyDetail.getLinkman())
                            .setContent("拨打电话 " + buyDetail.getPhone())
                            .setPositiveCallback(new MaterialDialogHelper.ButtonCallback()
                            {
                                @Override
                                public void onClick(DialogInterface dialog)
                                {
                                    DensityUtils.callPhone(SeekBuyRentDetailActivity.this, buyDetail.getPhone(), "call_phone");
                                }
                            })
                            .setNegativeCallback(new MaterialDialogHelper.ButtonCallback()
                            {
                                @Override
                                public void onClick(DialogInterface dialog)
                                {

                                }
                            })
                            .build().show();
                } else
                {
                    // Same confirmation flow as the buy branch, reading the linkman and phone from
                    // rentDetail.
                    MaterialDialogHelper.with(this)
                            .setTitle("是否联系 " + rentDetail.getLinkman())
                            .setContent("拨打电话 " + rentDetail.getPhone())
                            .setPositiveCallback(new MaterialDialogHelper.ButtonCallback()
                            {
                                @Override
                                public void onClick(DialogInterface dialog)
                                {
                                    DensityUtils.callPhone(SeekBuyRentDetailActivity.this, rentDetail.getPhone(), "call_phone");
                                }
                            })
                            .setNegativeCallback(new MaterialDialogHelper.ButtonCallback()
                            {
                                @Override
                                public void onClick(DialogInterface dialog)
                                {

                                }
                            })
                            .build().show();
                }
                break;
        }
    }
}
