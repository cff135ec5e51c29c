/*
 * Lets a user create or edit a rent listing of house sort 4 by combining server option lists, an
 * optional existing lease, form fields and results from sub-screens, then posting everything in
 * one save request. onCreate reads the user id and city from local storage and picks create or
 * edit mode from the "leaseId" extra. It then calls loadHouseOptions. In edit mode the option
 * request's success chains into loadLeaseDetail, so the pickers' lists exist before the lease
 * fills the form. The community, title, description and photo screens report back through
 * onActivityResult into fields that publish reads, and publish re-reads every edit text before it
 * validates and submits.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.NumberUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.cache.OptionData;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.rent.RentLease;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One activity serves both creating and editing. Fields mirror the form so that values from
 * sub-screens, and values loaded from a lease, survive until publish sends them.
 */
public class RentOtherPublishActivity extends FCBBaseActivity {

    /**
     * Both stay 0 until onCreate reads them from UserInfo local data, and every request this
     * screen makes carries both.
     */
    private int userId = 0, city = 0;
    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
    @BindView(R.id.edt_area)
    EditText edtArea;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_total_price_plain)
    TextView txtTotalPricePlain;
    @BindView(R.id.rlay_pay_type)
    RelativeLayout rlayPayType;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;

    @BindView(R.id.txt_house_type)
    TextView txtHouseType;
    @BindView(R.id.edt_floor_low)
    EditText edtFloorLow;
    @BindView(R.id.edt_height)
    EditText edtHeight;
    @BindView(R.id.edt_year)
    EditText edtYear;
    @BindView(R.id.txt_house_title)
    TextView txtTitle;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_picture_count)
    TextView txtPicCount;
    @BindView(R.id.edt_landlord)
    EditText edtLandlord;
    @BindView(R.id.edt_landlord_number)
    EditText edtMobile;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.edt_floor_high)
    EditText edtFloorHigh;
    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;

    @BindView(R.id.rlay_edt_house_type)
    RelativeLayout rlayHouseType;
    @BindView(R.id.edt_house_type)
    EditText edtHouseType;

    @BindView(R.id.line_house_type)
    View line_house_type;

    /**
     * houseUseOther holds a chosen option as "id:name", for example "7:X" for option id 7 named X.
     * houseUseOthers holds the free text from edtHouseType. The community fields are filled by the
     * community screen or by a loaded lease.
     */
    private String communityName = "", address = "", areaId = "", houseUseOther = "",houseUseOthers = "", price = "", buildArea = "";
    /**
     * leaseId 0 means a new listing. publishType is sent as "type": 1 creates and 2 edits. A
     * paymentMethodsId of 0 means nothing is chosen, and publish refuses to send in that case.
     */
    private int leaseId = 0, publishType = 1, floorId = 0, paymentMethodsId = 0;
    private String layerLow = "", layerHigh = "", houseHigh = "", houseAge = "";
    private String title = "", linkman = "", phone = "", explain = "";

    /**
     * Updated only when the photo screen returns; fillLease writes the label directly without
     * touching it.
     */
    private int picCount = 0;
    /**
     * otherPics is sent as indexed id and url params. deletedOtherPics grows across repeated
     * visits to the photo screen and is sent as otherPicDel params.
     */
    private ArrayList<IndoorPic> otherPics, deletedOtherPics;

    /**
     * Null until loadHouseOptions succeeds, so the pickers in onViewClick do nothing before then
     * because they check for empty first.
     */
    private List<HouseOptionContent> houseUseOptions, paymentMethodOptions;

    @BindView(R.id.activity_rent_other_publish_tv)
    TextView mTv_Publish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_other_publish);
        // Views must be bound before initView and the mode labels below touch them.
        bindViews();
        initView();

        LocalDataUtils s = LocalDataUtils.getInstance(UserInfo.class);
        userId = s.getInt(this, "userId");
        city = s.getInt(this, "city");
        otherPics = new ArrayList<>();
        deletedOtherPics = new ArrayList<>();

        // A non-zero leaseId switches to edit mode: publishType becomes 2 and both publish
        // controls show the edit label instead of the publish label.
        if (getIntent().getIntExtra("leaseId", 0) != 0) {
            leaseId = getIntent().getIntExtra("leaseId", 0);
            publishType = 2;
            btnPublish.setText("修改");
            mTv_Publish.setText("修改");
        } else {
            btnPublish.setText("发布");
            mTv_Publish.setText("发布");
        }

        // Called last. In edit mode its success handler starts the lease detail load, which keeps
        // the two requests in order.
        loadHouseOptions();
    }

    /**
     * Adapts the shared layout for this sort: rent label and monthly unit instead of a unit price,
     * plus the payment-type row and its divider.
     */
    private void initView() {
        setTitleText("发布其他出租");
        txtTotalPricePlain.setText("租金");   // 其他出租没单价
        txtTotalPrice.setText("元/月");
        rlayPayType.setVisibility(View.VISIBLE); // 其他出租有支付方式
        findViewById(R.id.pay_type_line).setVisibility(View.VISIBLE);
    }

    /**
     * Loads the lease being edited with houseSort 4. When ret is 1 it parses a RentLease and
     * passes it to fillLease; otherwise it shows the server message.
     */
    private void loadLeaseDetail() {
        LoadingDialogHelper.getInstance().show(this);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/rent/rentDetailV2.do")
                .setParam("city", city)
                .setParam("userId", userId)
                .setParam("leaseId", leaseId)
                .setParam("houseSort", 4), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser json = JsonUtils.getBaseParser(result);
                LoadingDialogHelper.getInstance().dismiss();
                if (json.getRet() == 1) {
                    RentLease lease = JsonUtils.getBean(json.getData(), RentLease.class);
                    fillLease(lease);
                } else {
                    ToastUtils.showShort(json.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {

                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Copies the lease into both the fields and the views, so that publish resends values the user
     * did not touch. floorId, address and areaId are kept even though only the community name is
     * shown.
     */
    private void fillLease(RentLease lease) {
        floorId = lease.getFloorId();
        communityName = lease.getFloor();
        address = lease.getAddress();
        areaId = lease.getAreaId();
        txtCommunityName.setText(communityName);
        price = lease.getPrice();

        edtTotalPrice.setText(price); // 租金

        paymentMethodsId = lease.getPaymentMethodsId();
        txtPayType.setText(lease.getPaymentMethods()); // 支付方式

        buildArea = lease.getBuildArea();
        edtArea.setText(buildArea); // 面积
        edtCustomNo.setText(lease.getHouseNumber()); // 物业编号

        houseUseOther = lease.getHouseUseOther();
        houseUseOthers = lease.getHouseUseOthers();
        // The view shows the name after the colon. split with limit -1 keeps trailing empty parts,
        // so "5:abc" shows "abc" and "5:" shows an empty name instead of running past the array.
        if (!TextUtils.isEmpty(houseUseOther) && houseUseOther.contains(":")) {
            txtHouseType.setText(houseUseOther.split(":", -1)[1]);
        }

        // The free-text type row is shown only when the lease carries free text, and is hidden
        // otherwise.
        if(!TextUtils.isEmpty(houseUseOthers)){
            line_house_type.setVisibility(View.VISIBLE);
            rlayHouseType.setVisibility(View.VISIBLE);
            edtHouseType.setText(houseUseOthers+"");
        }else {
            rlayHouseType.setVisibility(View.GONE);
            line_house_type.setVisibility(View.GONE);
        }

        // Floor numbers are turned into strings by concatenation and are always shown, even when
        // 0.
        layerLow = lease.getLayerLow() + "";
        edtFloorLow.setText(layerLow); // 楼层 1

        layerHigh = lease.getLayerHigh() + "";
        edtFloorHigh.setText(layerHigh); // 楼层 2

        // A height of 0 or an age of 0 counts as unset and is shown blank, so publish sends an
        // empty string rather than 0 for them.
        houseHigh = (lease.getHouseHigh() == 0f) ? "" : lease.getHouseHigh() + "";
        edtHeight.setText(houseHigh); // 层高

        houseAge = (lease.getHouseAge() == 0) ? "" : lease.getHouseAge() + "";
        edtYear.setText(houseAge); // 建筑年代

        title = lease.getTitle();
        txtTitle.setText(title);

        explain = lease.getExplain();
        txtDescription.setText(explain);

        linkman = lease.getLinkman();
        edtLandlord.setText(linkman); // 业主

        phone = lease.getPhone();
        edtMobile.setText(phone); // 电话

        // The photo label counts the lease's pictures. They are inserted at the front of
        // otherPics, which is still empty here in the normal flow.
        if (!EmptyUtils.isEmpty(lease.getOtherPicList())) {
            txtPicCount.setText(lease.getOtherPicList().size() + "");
            otherPics.addAll(0, lease.getOtherPicList());
        } else {
            txtPicCount.setText("0");
        }
    }

    /**
     * Fetches the option lists and also stores the raw JSON under "option" in OptionData local
     * storage before parsing it.
     */
    private void loadHouseOptions() {
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/public/houseOption.do"), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser json = JsonUtils.getBaseParser(result);
                if (json.getRet() == 1) {
                    LocalDataUtils s = LocalDataUtils.getInstance(OptionData.class);
                    s.putString(RentOtherPublishActivity.this, "option", json.getData());

                    HouseOption option = JsonUtils.getBean(json.getData(), HouseOption.class);
                    houseUseOptions = option.getHouseUseOtherList();
                    paymentMethodOptions = option.getPaymentMethodsList();
                    // A new listing defaults to the first payment method, so the paymentMethodsId
                    // check in publish passes without the user opening the picker.
                    if (getIntent().getIntExtra("leaseId", 0) == 0) {
                        // 新增时默认第一个支付方式
                        paymentMethodsId = paymentMethodOptions.get(0).getOptionId();
                        txtPayType.setText(paymentMethodOptions.get(0).getName());
                    }

                    // The detail load is chained here rather than in onCreate, so the option lists
                    // are set before the lease values arrive.
                    if (leaseId != 0) {
                        loadLeaseDetail();
                    }

                } else {
                    ToastUtils.showShort(json.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {

                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        }, false);
    }

    /**
     * Request codes 1 to 4 used below are matched one for one in onActivityResult.
     */
    @Override
    public void onViewClick(View view) {

        super.onViewClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rlay_community:
                bundle.putInt("houseType", 24); // 用其他来传
                openPageForResult(this, CommunityChoiceActivity.class, bundle, 1);
                break;
            case R.id.rlay_house_type:
                // The picker opens only once options have loaded. The position it reports indexes
                // the same list, because toOptionNames keeps the list's order.
                if (!EmptyUtils.isEmpty(houseUseOptions)) {
                    LoadingDialogHelper.getInstance().show(this, toOptionNames(houseUseOptions), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            // Stored in the same "id:name" form that fillLease splits and publish
                            // validates.
                            houseUseOther = houseUseOptions.get(position).getOptionId() + ":" + houseUseOptions.get(position).getName();
                            txtHouseType.setText(houseUseOptions.get(position).getName());

                            // Option id 5 reveals the free-text row. Any other choice hides the
                            // row and clears its text, so publish then sends an empty
                            // houseUseOthers.
                            if(houseUseOptions.get(position).getOptionId() == 5){
                                rlayHouseType.setVisibility(View.VISIBLE);
                                line_house_type.setVisibility(View.VISIBLE);
                            }else {
                                rlayHouseType.setVisibility(View.GONE);
                                line_house_type.setVisibility(View.GONE);
                                edtHouseType.setText("");
                            }
                        }
                    });
                }
                break;
            case R.id.rlay_pay_type:
                if (!EmptyUtils.isEmpty(paymentMethodOptions)) {
                    LoadingDialogHelper.getInstance().show(this, toOptionNames(paymentMethodOptions), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            paymentMethodsId = paymentMethodOptions.get(position).getOptionId();
                            txtPayType.setText(paymentMethodOptions.get(position).getName());
                        }
                    });
                }
                break;
            case R.id.rlay_title:
                // The current title is passed so the editor starts from it; the result comes back
                // under request code 2.
                bundle.putString("TITLE", title);
                bundle.putInt("HOUSESORT", 2); // 用其他来传
                openPageForResult(this, TitleActivity.class, bundle, 2);
                break;
            case R.id.rlay_description:
                bundle.putString("EXPLAIN", explain);
                bundle.putInt("HOUSESORT", 2); // 用其他来传
                openPageForResult(this, DescriptionActivity.class, bundle, 3);
                break;
            case R.id.rlay_upload_photo:
                // The current photo list is passed. The result under code 4 returns the kept list
                // and the deleted list.
                bundle.putParcelableArrayList("OTHER", otherPics);
                bundle.putInt("HOUSESORT", 2); // 用其他来传
                openPageForResult(this, OtherPhotoActivity.class, bundle, 4);
                break;
            case R.id.btn_publish:
                publish();
                break;
        }
    }

    /**
     * The header text view publishes too, the same as the button handled in onViewClick.
     */
    @OnClick({R.id.activity_rent_other_publish_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_rent_other_publish_tv:
                publish();
                break;
        }
    }

    /**
     * Reads every input back from its view, then checks the rules in a fixed order. The first
     * failing rule shows a toast and nothing is sent.
     */
    private void publish() {
        price = edtTotalPrice.getText().toString();
        buildArea = edtArea.getText().toString();
        layerLow = edtFloorLow.getText().toString();
        layerHigh = edtFloorHigh.getText().toString();
        houseHigh = edtHeight.getText().toString();
        houseAge = edtYear.getText().toString();
        title = txtTitle.getText().toString().trim();
        linkman = edtLandlord.getText().toString().trim();
        phone = edtMobile.getText().toString();
        explain = txtDescription.getText().toString();
        houseUseOthers = edtHouseType.getText().toString()+"";
        // The current year bounds the building-age check: an age one greater than the current year
        // is rejected.
        Time t = new Time();
        t.setToNow();
        int sysYear = t.year;

        if (TextUtils.isEmpty(communityName)) {
            ToastUtils.showShort("请选择小区！");
        } else if (TextUtils.isEmpty(price) || NumberUtils.parseDouble(price) == 0) {
            ToastUtils.showShort("请输入租金！");
        } else if (paymentMethodsId == 0) {
            ToastUtils.showShort("请选择付款方式！");
        } else if (TextUtils.isEmpty(buildArea)) {
            ToastUtils.showShort("请输入面积！");
        } else if ("0:".equals(houseUseOther) || TextUtils.isEmpty(houseUseOther)) {
            ToastUtils.showShort("请选择房源类型！");
        } else if (TextUtils.isEmpty(layerLow)) {
            ToastUtils.showShort("请输入楼层！");
        } else if (TextUtils.isEmpty(layerHigh)) {
            ToastUtils.showShort("请输入楼层！");
        } else if (Integer.parseInt(layerLow) > Integer.parseInt(layerHigh)) {
            ToastUtils.showShort("楼层是否输反了！");
        } else if (!TextUtils.isEmpty(houseAge) && Integer.parseInt(houseAge) > sysYear) {
            ToastUtils.showShort("建筑年代不能大于当前年份");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题！");
        } else {
            ParamUtils utils = ParamUtils.getInstance().setURL("fcb/rent/saveRentV2.do");
            utils.setParam("userId", userId);
            utils.setParam("city", city);
            utils.setParam("type", publishType);
            utils.setParam("houseSort", 4); // 其他
            // leaseId is sent only in edit mode, which tells the server which record to update.
            if (publishType == 2) {
                utils.setParam("leaseId", leaseId);
            }

            utils.setParam("houseNumber", edtCustomNo.getText().toString().trim());
            utils.setParam("floorId", floorId);
            utils.setParam("floor", communityName);
            utils.setParam("address", address);
            utils.setParam("areaId", areaId);
            utils.setParam("buildArea", buildArea);
            utils.setParam("price", price);
            utils.setParam("paymentMethodsId", paymentMethodsId);
            utils.setParam("layerLow", layerLow);
            utils.setParam("layerHigh", layerHigh);
            utils.setParam("title", title);
            utils.setParam("explain", explain);
            utils.setParam("linkman", linkman);
            utils.setParam("phone", phone);
            utils.setParam("houseHigh", houseHigh);
            utils.setParam("houseAge", houseAge);
            utils.setParam("houseUseOther", houseUseOther);
            utils.setParam("houseUseOthers", houseUseOthers);
            // Source string is the device model and OS version joined by an underscore.
            utils.setParam("dataSource", DensityUtils.getDeviceModel() + "_" + DensityUtils.getOsVersion()); // 数据来源

            // Photos become indexed pairs otherPicId0/otherPic0, otherPicId1/otherPic1 and so on,
            // in list order.
            if (!EmptyUtils.isEmpty(otherPics)) {
                for (int i = 0; i < otherPics.size(); i++) {
                    utils.setParam("otherPicId" + i, otherPics.get(i).getPicId());
                    utils.setParam("otherPic" + i, otherPics.get(i).getPic());
                }
            }
            if (!EmptyUtils.isEmpty(deletedOtherPics)) {
                for (int i = 0; i < deletedOtherPics.size(); i++) {
                    utils.setParam("otherPicDel" + i, deletedOtherPics.get(i).getPicId());
                }
            }
            // Both publish controls are disabled while the request is in flight, and each callback
            // re-enables them, which stops double submission.
            setPublishEnabled(false);
            LoadingDialogHelper.getInstance().show(this);
            ApiRequests.postParam(this, utils, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String result) {
                    BaseParser json = JsonUtils.getBaseParser(result);
                    setPublishEnabled(true);
                    if (json != null) {
                        if (json.getRet() == 1) {
                            FlagData f = JsonUtils.getBean(json.getData(), FlagData.class);
                            if (f != null) {
                                ToastUtils.showShort(f.getMsg());
                                // A new listing asks the rent list to refresh, while an edit asks
                                // the detail screen to refresh. The screen closes only when
                                // FlagData parsed.
                                if (publishType == 1) {
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);
                                } else {
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_RENT_HOUSE_DETAIL);
                                }
                                finish();
                            }
                        } else {
                            ToastUtils.showShort(json.getMsg());
                        }
                    } else {
                        ToastUtils.showShort("发布其他出租失败");
                    }
                }

                @Override
                public void onFailure(Context context, Throwable ex) {
                    setPublishEnabled(true);
                    ToastUtils.showShort("发布失败，请重试！");
                }
            });
        }
    }

    /**
     * Each request code matches one sub-screen launched in onViewClick. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extra = data.getExtras();
                // A chosen community replaces all four community fields that publish sends, not
                // just the shown name.
                Floor floor = (Floor) extra.getSerializable("floor");
                floorId = floor.getFloorId();
                communityName = floor.getFloor();
                address = floor.getAddress();
                areaId = floor.getAreaId();
                txtCommunityName.setText(communityName);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            title = data.getExtras().getString("TITLE");
            txtTitle.setText(title);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            explain = data.getExtras().getString("EXPLAIN");
            txtDescription.setText(explain);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // The photo screen returns the full kept list, which replaces the member, and the
            // deleted list, which is added to the earlier one.
            otherPics = data.getExtras().getParcelableArrayList("OTHER");
            deletedOtherPics.addAll(data.getExtras().getParcelableArrayList("OTHER_DEL"));
            picCount = otherPics.size();
            txtPicCount.setText(picCount + "");
        }
    }

    /**
     * Sets the clickability of the button and the header text view together, so neither can start
     * a second publish while one is pending.
     */
    private void setPublishEnabled(boolean isPublishEnabled) {
        if (isPublishEnabled) {
            mTv_Publish.setClickable(true);
            btnPublish.setClickable(true);
        } else {
            mTv_Publish.setClickable(false);
            btnPublish.setClickable(false);
        }
    }

    /**
     * Builds picker labels in list order, so a picked position maps straight back to the matching
     * HouseOptionContent.
     */
    private String[] toOptionNames(List<HouseOptionContent> optionList) {
        String[] array = new String[optionList.size()];
        for (int i = 0; i < optionList.size(); i++) {
            array[i] = optionList.get(i).getName();
        }
        return array;
    }
}
