/*
 * Lets an agent create or edit an office rental listing and send it to the server. Start-up reads
 * the user and city ids from local storage and uses a lease id extra to choose create or edit
 * mode. It then fetches the option lists behind the choice dialogs; in edit mode the lease detail
 * is requested only after those options arrive, and is copied into the form. Taps open option
 * dialogs or child screens, whose results come back through onActivityResult keyed by request
 * codes 1 to 4. Submitting reads the form back into fields, validates it, posts every value and
 * picture as numbered parameters, and on success notifies listeners through EventBus and closes.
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

import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.NumberUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.rent.RentLease;
import com.ixvebex.agent.cache.HouseOptionInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布写字楼出租
 */
public class RentOfficePublishActivity extends FCBBaseActivity {

    //title
    @BindView(R.id.txt_house_title)
    TextView txtTitle;
    //小区
    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    //小区客编
    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;
    //付款方式
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    //总价
    @BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
    //建筑面积
    @BindView(R.id.edt_area)
    EditText edtArea;
    //所在楼层
    @BindView(R.id.edt_floor)
    EditText edtStart;
    //至楼层
    @BindView(R.id.edt_to_floor)
    EditText edtEnd;
    //共几层
    @BindView(R.id.edt_total_floor)
    EditText edtTotal;
    //得房率
    @BindView(R.id.edt_effien)
    EditText edtEffien;
    //层高
    @BindView(R.id.edt_height)
    EditText edtHeight;
    //建筑年代
    @BindView(R.id.edt_year)
    EditText edtYear;
    //租金
    @BindView(R.id.edt_income)
    EditText edtIncome;
    //物业费
    @BindView(R.id.edt_property)
    EditText edtProperty;
    //车位数量
    @BindView(R.id.edt_parking)
    EditText edtParking;
    //转让费
    @BindView(R.id.edt_transfer)
    EditText edtTransfer;
    //楼盘附加
    @BindView(R.id.txt_shop_type)
    TextView txtShopType;
    //写字楼类型
    @BindView(R.id.txt_shop_characteristic)
    TextView txtShopCharacteristic;
    //写字楼特征
    @BindView(R.id.txt_crowd)
    TextView txtCrowd;
    //推荐行业
    @BindView(R.id.txt_recommend_industry)
    TextView txtRecommendIndustry;
    //业主
    @BindView(R.id.edt_landlord)
    EditText edtLandlord;
    //业主电话
    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;
    //描述
    @BindView(R.id.txt_description)
    TextView txtDescription;
    //图片
    @BindView(R.id.txt_picture_count)
    TextView txtPicCount;

    //发布按钮
    @BindView(R.id.btn_publish)
    Button btnPublish;
    //总价名称
    @BindView(R.id.txt_total_price_plain)
    TextView txtTotalPricePlain;
    //总价单位 租金 元/月
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;

    //顶部发布
    @BindView(R.id.activity_rent_office_shop_publish_tv)
    TextView mTv_Publish;

    /**
     * Both ids are read from the stored UserInfo data in initView and are sent with the detail
     * request and the save request.
     */
    private int userId = 0;
    private int cityId = 0;
    /**
     * 1 means a new listing and 2 means an edit. It is sent as the save request's type, adds
     * leaseId to that request when it is 2, and chooses which refresh event is posted after a
     * successful save.
     */
    private int publishType = 1;//发布类型
    /**
     * Stays 0 in create mode; a nonzero value from the intent switches the screen to edit mode and
     * later triggers the detail request.
     */
    private int leaseId = 0;//出租房源id
    //小区信息
    private int floorId = 0;
    /**
     * floorId, floorName, address and areaId are set together, either from the community picker
     * result (request code 1) or from the loaded lease, and are sent unchanged on save; an empty
     * floorName blocks submission.
     */
    private String floorName = "";
    private String address = "";
    private String areaId = "";
    //楼盘附加
    private String houseAppendId = "";
    /**
     * The id string is handed back to the option dialog as its current selection, and the name is
     * both shown and sent as houseAppend.
     */
    private String houseAppendName = "";
    //出租价
    private String price = "";
    //建筑面积
    private String buildArea = "";
    //楼层低
    private String layerLow = "";
    //楼层高
    private String layerHigh = "";
    //总楼层
    private String layerSum = "";
    //得房率
    private String buildRate = "";
    //层高
    private String houseHigh = "";
    //建筑年代
    private String houseAge = "";
    /**
     * The title and description are edited in child screens and the contact name and phone in
     * inline fields; submitLease reads all four back from the views before sending.
     */
    private String title = "";
    private String linkman = "";
    private String phone = "";
    private String explain = "";
    //租金
    private String rentPrice = "";
    //物业费
    private String wyfPrice = "";
    //停车位
    private String carbarn = "";
    //写字楼类型
    private int officeTypeId;
    /**
     * officeTypeId and directionId hold the optionId of the picked dialog entry and stay 0 until a
     * pick or a loaded lease sets them; both are sent as they are on save.
     */
    private String officeTypeName = "";
    //写字楼类型列表
    private List<HouseOptionContent> officeTypeOptions;
    //写字楼特征
    private String characterId = "";
    /**
     * characterId and characterName arrive as strings from the multi-option dialog through
     * SelectListener. The id is passed back into that dialog on the next tap, and both values are
     * sent on save.
     */
    private String characterName = "";
    //写字楼特征列表
    private List<HouseOptionContent> characterOptions;
    //推荐行业
    private int directionId;
    private String directionName = "";
    //推荐行业列表
    private List<HouseOptionContent> directionOptions;
    //付款方式
    private int paymentMethodsId = 0;
    //付款方式
    private List<HouseOptionContent> paymentMethodOptions;
    //楼盘附加
    private List<HouseOptionContent> appendOptions;

    //外墙照片
    private ArrayList<IndoorPic> facadePics;
    //局部楼层照片
    private ArrayList<IndoorPic> buildingAreaPics;
    //办公区域照片
    private ArrayList<IndoorPic> officeAreaPics;
    //平面图
    private ArrayList<IndoorPic> generalLayoutPics;
    //周边配套照片
    private ArrayList<IndoorPic> peripheralPics;

    //外墙删除照片
    private ArrayList<IndoorPic> facadeDelPics;
    //局部楼层删除图片
    private ArrayList<IndoorPic> buildingAreaDelPics;
    //办公区域
    private ArrayList<IndoorPic> officeAreaDelPics;
    //平面图
    private ArrayList<IndoorPic> generalLayoutDelPics;
    /**
     * Each picture list has a matching deletion list: on save, kept pictures are sent as id and
     * path pairs and deleted ones as ids alone.
     */
    private ArrayList<IndoorPic> peripheralDelPics;

    /**
     * Total size of the five picture lists, shown in the picture count label; fillLeaseData adds
     * to it and onActivityResult recomputes it.
     */
    private int picCount = 0;

    @BindView(R.id.rlay_pay_type)
    RelativeLayout rlayPayType;

    /**
     * bindViews has to run before initView, because initView writes to the bound views straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_office_publish);
        bindViews();
        initView();
    }

    /**
     * Adjusts the shared layout for a rental, creates the ten empty picture lists, loads the user
     * and city ids, chooses create or edit mode, and starts the option request that drives the
     * rest of loading.
     */
    private void initView() {
        setTitleText("发布写字楼出租");
        // The price row is relabelled as monthly rent; submitLease reads its value into price and
        // checks it first among the numeric fields.
        txtTotalPricePlain.setText("租金");
        txtTotalPrice.setText("元/月");
        rlayPayType.setVisibility(View.VISIBLE);
        findViewById(R.id.pay_type_line).setVisibility(View.VISIBLE);
        // The effective-rate and income rows are hidden, yet submitLease still reads and sends
        // their fields; these stay empty unless an edited lease filled them.
        findViewById(R.id.llay_effien).setVisibility(View.GONE);
        findViewById(R.id.llay_income).setVisibility(View.GONE);
        findViewById(R.id.llay_transfer).setVisibility(View.VISIBLE);

        // All ten lists exist before any network call, so fillLeaseData, the photo launcher and
        // submitLease can add to them or iterate over them without null checks.
        facadePics = new ArrayList<>();
        facadeDelPics = new ArrayList<>();
        buildingAreaPics = new ArrayList<>();
        buildingAreaDelPics = new ArrayList<>();
        officeAreaPics = new ArrayList<>();
        officeAreaDelPics = new ArrayList<>();
        generalLayoutPics = new ArrayList<>();
        generalLayoutDelPics = new ArrayList<>();
        peripheralPics = new ArrayList<>();
        peripheralDelPics = new ArrayList<>();

        //用户信息
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(this, "userId");
        cityId = localData.getInt(this, "city");

        // A nonzero leaseId extra means edit mode: publishType becomes 2 and both publish controls
        // are relabelled. Without the extra the default of 0 keeps create mode.
        if (getIntent().getIntExtra("leaseId", 0) != 0) {
            leaseId = getIntent().getIntExtra("leaseId", 0);
            publishType = 2;
            btnPublish.setText("修改");
            mTv_Publish.setText("修改");
        } else {
            btnPublish.setText("发布");
            mTv_Publish.setText("发布");
        }

        //获取房源选项
        requestHouseOptions();
    }

    /**
     * 房源详情
     */
    private void requestLeaseDetail() {
        // The loading dialog is dismissed in onSuccess once the response has been parsed.
        LoadingDialogHelper.getInstance().showLoading(this);
        // Asks the detail endpoint for this lease by city, user and lease id; the houseSort value
        // matches the one sent with the save request.
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/rent/rentDetailV2.do")
                .setParam("city", cityId)
                .setParam("userId", userId)
                .setParam("leaseId", leaseId)
                .setParam("houseSort", 3);
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String info) {
                BaseParser parser = JsonUtils.getBaseParser(info);
                LoadingDialogHelper.getInstance().dismiss();
                // A ret of 1 marks success, and the data then holds the lease JSON that is mapped
                // into RentLease; any other value shows the server's message.
                if (parser.getRet() == 1) {
                    RentLease lease = JsonUtils.getBean(parser.getData(), RentLease.class);
                    fillLeaseData(lease);
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onError(Context context, Throwable ex) {
                // A failed connection shows a retry toast and leaves the form untouched.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }


    /**
     * Copies every lease field into both the state fields and the form views, then merges the five
     * picture lists and sums their sizes into picCount.
     */
    private void fillLeaseData(RentLease lease) {
        floorId = lease.getFloorId();
        floorName = lease.getFloor();
        address = lease.getAddress();
        areaId = lease.getAreaId();
        txtCommunityName.setText(floorName);
        //付款方式
        paymentMethodsId = lease.getPaymentMethodsId();
        txtPayType.setText(lease.getPaymentMethods());
        //出租价格
        price = lease.getPrice();
        edtTotalPrice.setText(price);
        //建筑面积
        buildArea = lease.getBuildArea();
        edtArea.setText(buildArea);
        //客编号
        edtCustomNo.setText(lease.getHouseNumber() + "");
        //所在楼层
        layerLow = lease.getLayerLow() + "";
        edtStart.setText(layerLow);
        //至楼层
        layerHigh = lease.getLayerHigh() + "";
        edtEnd.setText(layerHigh);
        //总楼层
        layerSum = lease.getLayerSum() + "";
        edtTotal.setText(layerSum);
        // 得房率
        buildRate = lease.getBuildRate() == 0f ? "" : lease.getBuildRate() + "";
        edtEffien.setText(buildRate);
        //层高
        houseHigh = lease.getHouseHigh() == 0f ? "" : lease.getHouseHigh() + "";
        edtHeight.setText(houseHigh);
        // 建筑年代
        houseAge = lease.getHouseAge() == 0 ? "" : lease.getHouseAge() + "";
        edtYear.setText(houseAge);
        // 租金
        rentPrice = lease.getRentPrice() == 0 ? "" : lease.getRentPrice() + "";
        edtIncome.setText(rentPrice);
        // 物业费
        wyfPrice = lease.getWyfPrice() == 0 ? "" : lease.getWyfPrice() + "";
        edtProperty.setText(wyfPrice);
        // 停车位
        carbarn = lease.getCarbarn();
        edtParking.setText(carbarn);
        //转让费
        edtTransfer.setText(lease.getTransferFee());
        // 楼盘附加
        houseAppendId = lease.getHouseAppendId();
        houseAppendName = lease.getHouseAppend();
        txtShopType.setText(houseAppendName);
        //写字楼类型
        officeTypeId = lease.getOfficeTypeId();
        officeTypeName = lease.getOfficeType();
        txtShopCharacteristic.setText(officeTypeName);
        //写字楼特征
        characterId = lease.getCharacterId();
        characterName = lease.getCharacter();
        txtCrowd.setText(characterName);
        //推荐行业
        directionId = lease.getDirectionId();
        directionName = lease.getDirection();
        txtRecommendIndustry.setText(directionName);
        //标题
        title = lease.getTitle();
        txtTitle.setText(title);
        //内容描述
        explain = lease.getExplain();
        txtDescription.setText(explain);
        //业主
        linkman = lease.getLinkman();
        edtLandlord.setText(linkman);
        //业主电话
        phone = lease.getPhone();
        edtLandlordNumber.setText(phone);

        //外墙照片
        if (!EmptyUtils.isEmpty(lease.getFacadePicList())) {
            facadePics.addAll(0, lease.getFacadePicList());
            picCount += lease.getFacadePicList().size();
        }
        //局部楼层照片
        if (!EmptyUtils.isEmpty(lease.getBuildingAreaPicList())) {
            buildingAreaPics.addAll(0, lease.getBuildingAreaPicList());
            picCount += lease.getBuildingAreaPicList().size();
        }
        //办公区域照片
        if (!EmptyUtils.isEmpty(lease.getOfficeAreaPicList())) {
            officeAreaPics.addAll(0, lease.getOfficeAreaPicList());
            picCount += lease.getOfficeAreaPicList().size();
        }
        //平面图照片
        if (!EmptyUtils.isEmpty(lease.getGeneralLayoutPicList())) {
            generalLayoutPics.addAll(0, lease.getGeneralLayoutPicList());
            picCount += lease.getGeneralLayoutPicList().size();
        }
        //周边配套照片
        if (!EmptyUtils.isEmpty(lease.getOfficePeripheralPicList())) {
            peripheralPics.addAll(0, lease.getOfficePeripheralPicList());
            picCount += lease.getOfficePeripheralPicList().size();
        }
        //总图片
        txtPicCount.setText(picCount + "");
    }

    /**
     * 获取房源选项
     */
    private void requestHouseOptions() {
        // The option endpoint takes no parameters. The raw data JSON is also saved under the key
        // option in the HouseOptionInfo store before it is mapped.
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/public/houseOption.do");
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String info) {
                BaseParser parser = JsonUtils.getBaseParser(info);
                if (parser.getRet() == 1) {
                    LocalDataUtils.getInstance(HouseOptionInfo.class).putString(RentOfficePublishActivity.this, "option", parser.getData());
                    HouseOption option = JsonUtils.getBean(parser.getData(), HouseOption.class);
                    //楼盘附加
                    appendOptions = option.getOfficeAppendList();
                    //写字楼类型
                    officeTypeOptions = option.getOfficeTypeList();
                    //写字楼特征
                    characterOptions = option.getOfficeLeaseCharacterList();
                    //推荐行业
                    directionOptions = option.getDirectionList();
                    //付款方式
                    paymentMethodOptions = option.getPaymentMethodsList();
                    //预填充数据
                    if (getIntent().getIntExtra("leaseId", 0) == 0) {
                        paymentMethodsId = paymentMethodOptions.get(0).getOptionId();
                        txtPayType.setText(paymentMethodOptions.get(0).getName());
                    }
                    // The detail request is chained here, after all five option lists have been
                    // assigned.
                    if (leaseId != 0) {
                        requestLeaseDetail();
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onError(Context context, Throwable ex) {
                // On failure the option lists stay unassigned and no lease detail is requested.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        }, false);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            //提交
            case R.id.btn_publish:
                submitLease();
                break;
            //标题
            case R.id.rlay_title:
                Bundle titleData = new Bundle();
                titleData.putString("TITLE", title);
                titleData.putInt("HOUSESORT", 2);
                // Request code 2 returns the edited title under TITLE.
                launchForResult(RentOfficePublishActivity.this, TitleActivity.class, titleData, 2);
                break;
            //楼盘名称
            case R.id.rlay_community:
                Bundle floorData = new Bundle();
                floorData.putInt("houseType", 23);
                // Request code 1 returns the chosen community as a Floor under the floor key.
                launchForResult(RentOfficePublishActivity.this, CommunityChoiceActivity.class, floorData, 1);
                break;
            //付款方式
            case R.id.rlay_pay_type:
                // The dialog lists option names in list order, so the clicked position indexes
                // straight back into paymentMethodOptions to get the id.
                if (!EmptyUtils.isEmpty(paymentMethodOptions)) {
                    LoadingDialogHelper.getInstance().showItemDialog(RentOfficePublishActivity.this, toOptionNames(paymentMethodOptions), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            paymentMethodsId = paymentMethodOptions.get(position).getOptionId();
                            txtPayType.setText(paymentMethodOptions.get(position).getName());
                        }
                    });
                }
                break;
            //写字楼类型
            case R.id.rlay_shop_characteristic:
                // If the type options have not loaded, the tap does nothing.
                if (EmptyUtils.isEmpty(officeTypeOptions)) break;
                LoadingDialogHelper.getInstance().showItemDialog(RentOfficePublishActivity.this, toOptionNames(officeTypeOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        officeTypeId = officeTypeOptions.get(position).getOptionId();
                        txtShopCharacteristic.setText(officeTypeOptions.get(position).getName());
                    }
                });
                break;
            //写字楼特征
            case R.id.rlay_crowd:
                // The multi-option dialog receives the current characterId as its last argument
                // and reports the choice as an id string and a name string.
                DialogUtils.showHouseOptionDialog(RentOfficePublishActivity.this, characterOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String name) {
                        characterId = id;
                        characterName = name;
                        txtCrowd.setText(characterName);

                    }
                }, characterId);
                break;
            //推荐行业
            case R.id.rlay_recommend_industry:
                if (EmptyUtils.isEmpty(directionOptions)) break;
                LoadingDialogHelper.getInstance().showItemDialog(RentOfficePublishActivity.this, toOptionNames(directionOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        directionId = directionOptions.get(position).getOptionId();
                        txtRecommendIndustry.setText(directionOptions.get(position).getName());
                    }
                });
                break;
            //楼盘附加
            case R.id.rlay_shop_type:
                DialogUtils.showHouseOptionDialog(RentOfficePublishActivity.this, appendOptions,
                        new SelectListener() {
                            @Override
                            public void onSelect(String id, String name) {
                                houseAppendId = id;
                                // The name is wrapped in dashes and its slashes become dashes, so
                                // "A/B" becomes "-A-B-". This form is both shown and sent as
                                // houseAppend.
                                houseAppendName = "-" + name.replace("/", "-") + "-";
                                txtShopType.setText(houseAppendName);
                            }
                        }, houseAppendId);
                break;
            case R.id.rlay_upload_photo:
                Bundle photoData = new Bundle();
                // The five current lists go to the photo screen under fixed keys. Request code 4
                // returns them under the same keys, plus matching keys ending in _DEL for removed
                // pictures.
                photoData.putParcelableArrayList("FACADE", facadePics);
                photoData.putParcelableArrayList("BUILD_AREA", buildingAreaPics);
                photoData.putParcelableArrayList("OFFICE", officeAreaPics);
                photoData.putParcelableArrayList("GENERAL_LAYOUT", generalLayoutPics);
                photoData.putParcelableArrayList("SURROUNDING", peripheralPics);
                photoData.putInt("HOUSESORT", 2);
                launchForResult(RentOfficePublishActivity.this, OfficePhotoActivity.class, photoData, 4);
                break;
            case R.id.rlay_description:
                Bundle descriptionData = new Bundle();
                descriptionData.putString("EXPLAIN", explain);
                descriptionData.putInt("HOUSESORT", 2);
                // Request code 3 returns the edited text under EXPLAIN.
                launchForResult(RentOfficePublishActivity.this, DescriptionActivity.class, descriptionData, 3);
                break;

        }
    }

    /**
     * The top publish text is bound through ButterKnife and submits exactly as the bottom button
     * does.
     */
    @OnClick({R.id.activity_rent_office_shop_publish_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_rent_office_shop_publish_tv:
                submitLease();
                break;
        }

    }

    /**
     * 提交
     */
    private void submitLease() {
        // All form fields are read back into state first, so validation and the request parameters
        // use the current text and not values loaded earlier.
        price = edtTotalPrice.getText().toString();
        buildArea = edtArea.getText().toString();
        layerLow = edtStart.getText().toString();
        layerHigh = edtEnd.getText().toString();
        layerSum = edtTotal.getText().toString();
        buildRate = edtEffien.getText().toString();
        houseHigh = edtHeight.getText().toString();
        houseAge = edtYear.getText().toString();
        title = txtTitle.getText().toString().trim();
        linkman = edtLandlord.getText().toString().trim();
        phone = edtLandlordNumber.getText().toString();
        explain = txtDescription.getText().toString().trim();
        rentPrice = edtIncome.getText().toString();
        wyfPrice = edtProperty.getText().toString();
        carbarn = edtParking.getText().toString().trim();

        // The current year from the device clock sets the upper bound for the building-year check.
        Time t = new Time();   //Time是一个时间类
        t.setToNow();
        int Year = t.year;   //返回年

        // Checks run in this order, and the first failure shows a toast and stops; an empty
        // community is reported before an empty rent.
        if (TextUtils.isEmpty(floorName)) {
            ToastUtils.showShort("请选择小区！");
        } else if (TextUtils.isEmpty(price) || NumberUtils.parseInt(price) == 0) {
            ToastUtils.showShort("请输入租金！");
        } else if (paymentMethodsId == 0) {
            ToastUtils.showShort("请选择付款方式！");
        } else if (TextUtils.isEmpty(buildArea)) {
            ToastUtils.showShort("请输入面积！");
        } else if (TextUtils.isEmpty(layerLow) || TextUtils.isEmpty(layerHigh) || TextUtils.isEmpty(layerSum)) {
            ToastUtils.showShort("请输入楼层！");
        } else if (!TextUtils.isEmpty(houseAge) && Integer.parseInt(houseAge) > Year) {
            ToastUtils.showShort("建筑年代不能大于当前年份");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题！");
        } else {
            LoadingDialogHelper.getInstance().showLoading(this);
            // Create and edit use the same endpoint: type carries publishType, and leaseId is
            // added for edits.
            ParamUtils param = ParamUtils.getInstance().setURL("fcb/rent/saveRentV2.do");
            param.setParam("userId", userId)
                    .setParam("city", cityId)
                    .setParam("type", publishType)
                    .setParam("houseSort", 3);

            if (publishType == 2) {
                param.setParam("leaseId", leaseId);
            }

            //小区及楼盘信息
            param.setParam("floorId", floorId)
                    .setParam("floor", floorName)
                    .setParam("address", address)
                    .setParam("areaId", areaId)
                    //基本信息
                    .setParam("buildArea", buildArea)
                    .setParam("houseNumber", edtCustomNo.getText().toString().trim())
                    //租金
                    .setParam("price", price)
                    //付款方式
                    .setParam("paymentMethodsId", paymentMethodsId)
                    .setParam("layerLow", layerLow)
                    .setParam("layerHigh", layerHigh)
                    .setParam("layerSum", layerSum)
                    .setParam("buildRate", buildRate)
                    .setParam("houseHigh", houseHigh)
                    .setParam("houseAge", houseAge)

                    .setParam("rentPrice", rentPrice)
                    .setParam("wyfPrice", wyfPrice)
                    .setParam("carbarn", carbarn)
                    .setParam("houseAppendId", houseAppendId)
                    .setParam("houseAppend", houseAppendName)

                    .setParam("officeTypeId", officeTypeId)
                    .setParam("character", characterName)
                    .setParam("characterId", characterId)
                    .setParam("directionId", directionId)

                    .setParam("title", title)
                    .setParam("explain", explain)
                    .setParam("linkman", linkman)
                    .setParam("phone", phone)
                    .setParam("transferFee", edtTransfer.getText().toString().trim())
                    //来源
                    .setParam("dataSource", DensityUtils.getSourcePrefix() + "_" + DensityUtils.getSourceSuffix());

            //外墙照片
            if (!EmptyUtils.isEmpty(facadePics)) {
                // Each picture becomes a numbered pair of parameters, so two facade pictures send
                // facadePicId0, facadePic0, facadePicId1 and facadePic1. The other lists follow
                // the same pattern with their own prefixes.
                for (int i = 0; i < facadePics.size(); i++) {
                    param.setParam("facadePicId" + i, facadePics.get(i).getPicId())
                            .setParam("facadePic" + i, facadePics.get(i).getPic());
                }
            }
            //外墙删除照片
            if (!EmptyUtils.isEmpty(facadeDelPics)) {
                // Deleted pictures send only their ids, numbered from 0 in the same way.
                for (int i = 0; i < facadeDelPics.size(); i++) {
                    param.setParam("facadePicDel" + i, facadeDelPics.get(i).getPicId());
                }
            }
            //局部楼层照片
            if (!EmptyUtils.isEmpty(buildingAreaPics)) {
                for (int i = 0; i < buildingAreaPics.size(); i++) {
                    param.setParam("buildingAreaPicId" + i, buildingAreaPics.get(i).getPicId())
                            .setParam("buildingAreaPic" + i, buildingAreaPics.get(i).getPic());
                }
            }
            //局部楼层删除照片
            if (!EmptyUtils.isEmpty(buildingAreaDelPics)) {
                for (int i = 0; i < buildingAreaDelPics.size(); i++) {
                    param.setParam("buildingAreaPicDel" + i, buildingAreaDelPics.get(i).getPicId());
                }
            }
            //办公区域照片
            if (!EmptyUtils.isEmpty(officeAreaPics)) {
                for (int i = 0; i < officeAreaPics.size(); i++) {
                    param.setParam("officeAreaPicId" + i, officeAreaPics.get(i).getPicId())
                            .setParam("officeAreaPic" + i, officeAreaPics.get(i).getPic());
                }
            }
            //办公区域删除照片
            if (!EmptyUtils.isEmpty(officeAreaDelPics)) {
                for (int i = 0; i < officeAreaDelPics.size(); i++) {
                    param.setParam("officeAreaPicDel" + i, officeAreaDelPics.get(i).getPicId());
                }
            }
            //平面图照片
            if (!EmptyUtils.isEmpty(generalLayoutPics)) {
                for (int i = 0; i < generalLayoutPics.size(); i++) {
                    param.setParam("generalLayoutPicId" + i, generalLayoutPics.get(i).getPicId())
                            .setParam("generalLayoutPic" + i, generalLayoutPics.get(i).getPic());
                }
            }
            //平面图删除照片
            if (!EmptyUtils.isEmpty(generalLayoutDelPics)) {
                for (int i = 0; i < generalLayoutDelPics.size(); i++) {
                    param.setParam("generalLayoutPicDel" + i, generalLayoutDelPics.get(i).getPicId());
                }
            }
            //周边配套照片
            if (!EmptyUtils.isEmpty(peripheralPics)) {
                for (int i = 0; i < peripheralPics.size(); i++) {
                    // The keys for this list use the officePeripheral prefix, the same name the
                    // lease detail uses for the list.
                    param.setParam("officePeripheralPicId" + i, peripheralPics.get(i).getPicId())
                            .setParam("officePeripheralPic" + i, peripheralPics.get(i).getPic());
                }
            }
            //周边配套删除照片
            if (!EmptyUtils.isEmpty(peripheralDelPics)) {
                for (int i = 0; i < peripheralDelPics.size(); i++) {
                    param.setParam("officePeripheralPicDel" + i, peripheralDelPics.get(i).getPicId());
                }
            }

            // Both publish controls are disabled while the request is in flight and re-enabled in
            // each callback, so a second tap cannot send a duplicate save.
            setPublishClickable(false);
            ApiRequests.postParam(this, param, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String info) {
                    BaseParser parser = JsonUtils.getBaseParser(info);
                    // The controls are re-enabled before the response is examined, so the user can
                    // retry after the server rejects the save.
                    setPublishClickable(true);
                    if (parser != null) {
                        if (parser.getRet() == 1) {
                            // The success toast uses the message inside data. A new listing posts
                            // the rent-list refresh action and an edit posts the rent-detail
                            // refresh action, and then the screen closes.
                            FlagData flagData = JsonUtils.getBean(parser.getData(), FlagData.class);
                            if (flagData != null) {
                                ToastUtils.showShort(flagData.getMsg());
                                if (publishType == 1) {
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);
                                } else {
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_RENT_HOUSE_DETAIL);
                                }
                                finish();
                            }
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    } else {
                        // When getBaseParser returns null, a generic failure toast is shown and
                        // the screen stays open.
                        ToastUtils.showShort("发布写字楼出租失败");
                    }
                }

                @Override
                public void onError(Context context, Throwable ex) {
                    setPublishClickable(true);
                    ex.printStackTrace();
                    ToastUtils.showShort("发布失败，请重试！");
                }
            });
        }
    }

    /**
     * 设置发布点击事件
     */
    private void setPublishClickable(boolean isClickable) {
        // Both controls are toggled together because either one calls submitLease.
        if (isClickable) {
            mTv_Publish.setClickable(true);
            btnPublish.setClickable(true);
        } else {
            mTv_Publish.setClickable(false);
            btnPublish.setClickable(false);
        }
    }


    /**
     * Builds the name array in list order, so a dialog position maps back to the same index in the
     * option list; an empty list gives an empty array.
     */
    private String[] toOptionNames(List<HouseOptionContent> optionContents) {
        String[] names = new String[optionContents.size()];
        for (int i = 0; i < optionContents.size(); i++) {
            names[i] = optionContents.get(i).getName();
        }
        return names;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match those in onViewClick: 1 community, 2 title, 3 description, 4
        // photos. Results other than RESULT_OK are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The picked community replaces floorId, floorName, address and areaId together,
                // which keeps them consistent for the save request.
                Floor floor = (Floor) bundle.getSerializable("floor");
                floorId = floor.getFloorId();
                floorName = floor.getFloor();
                address = floor.getAddress();
                areaId = floor.getAreaId();
                txtCommunityName.setText(floorName);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            title = bundle.getString("TITLE");
            txtTitle.setText(title);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            explain = bundle.getString("EXPLAIN");
            txtDescription.setText(explain);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // The five picture lists are replaced by what the photo screen returns, and its deletion
            // lists are added to the earlier ones. The deletion lists are filled only here and stay
            // empty otherwise.
            facadePics = data.getExtras().getParcelableArrayList("FACADE");
            facadeDelPics.addAll(data.getExtras().getParcelableArrayList("FACADE_DEL"));
            buildingAreaPics = data.getExtras().getParcelableArrayList("BUILD_AREA");
            buildingAreaDelPics.addAll(data.getExtras().getParcelableArrayList("BUILD_AREA_DEL"));
            officeAreaPics = data.getExtras().getParcelableArrayList("OFFICE");
            officeAreaDelPics.addAll(data.getExtras().getParcelableArrayList("OFFICE_DEL"));
            generalLayoutPics = data.getExtras().getParcelableArrayList("GENERAL_LAYOUT");
            generalLayoutDelPics.addAll(data.getExtras().getParcelableArrayList("GENERAL_LAYOUT_DEL"));
            peripheralPics = data.getExtras().getParcelableArrayList("SURROUNDING");
            peripheralDelPics.addAll(data.getExtras().getParcelableArrayList("SURROUNDING_DEL"));
            picCount = 0;
            // The count is recomputed from the returned lists rather than added to, so repeated
            // photo edits do not count twice; lists of 3, 2, 0, 1 and 4 give 10.
            picCount = facadePics.size() + buildingAreaPics.size() + officeAreaPics.size() + generalLayoutPics.size() + peripheralPics.size();
            txtPicCount.setText(picCount + "");
        }
    }

}
