/*
 * Builds and submits a shop-for-rent listing form, either as a new listing or as an edit of an
 * existing one when the launching intent carries a nonzero leaseId. initView reads the user and
 * city ids from local storage, picks the mode, and starts the detail request (edit mode only) and
 * the option request; the two run independently. Pickers, dialogs and child screens write each
 * choice into a private field and into its label, and those fields are what submitPublish sends.
 * On submit, the edit boxes are read back into the same fields, checked in a fixed order, and
 * posted with indexed picture parameters. On success an EventBus refresh event is posted and the
 * screen finishes.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.cache.OptionData;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布商铺出租
 */

public class RentShopPublishActivity extends FCBBaseActivity {
    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R.id.edt_property)
    EditText edtProperty;//物业费
    @BindView(R.id.txt_industry)
    TextView txtIndustry;
    @BindView(R.id.edt_area)
    EditText edtArea; // 面积
    @BindView(R.id.txt_recommend_industry)
    TextView txtRecommendIndustry;
    @BindView(R.id.edt_start)
    EditText edtStart;//当前楼层1
    @BindView(R.id.edt_end)
    EditText edtEnd;//当前楼层2
    @BindView(R.id.edt_landlord)
    EditText edtLandlord;

    @BindView(R.id.edt_parking)
    EditText edtParking;
    @BindView(R.id.txt_shop_type)
    TextView txtShopType;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_shop_characteristic)
    TextView txtShopCharacteristic;
    @BindView(R.id.txt_total_price_plain)
    TextView txtTotalPricePlain;//总价纯文本
    @BindView(R.id.txt_crowd)
    TextView txtCrowd;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_picture_count)
    TextView txtPicCount;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    @BindView(R.id.llay_show_industry)
    LinearLayout llayShowIndustry;//是否显示行业
    @BindView(R.id.btn_publish)
    Button mBtn_Publish;
    @BindView(R.id.activity_rent_shop_publish_tv)
    TextView mTv_Publish;
    @BindView(R.id.edt_transfer)
    EditText edtTransfer;
    @BindView(R.id.rlay_pay_type)
    RelativeLayout rlayPayType;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;
    @BindView(R.id.rlay_start)
    RelativeLayout rlayStart;
    @BindView(R.id.txt_structure)
    TextView txtStructure;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_end_plain)
    TextView txtEndPlain;
    @BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;

    private int userId = 0; // 用户ID
    private int cityId = 0; // 城市ID
    /**
     * Set to 2 only when the intent has a nonzero leaseId; submitPublish sends it as "type" and
     * adds "leaseId" only when it is 2.
     */
    private int publishType = 1;// 1新增、2编辑
    private int leaseId = 0; // 出租求租信息ID
    //地址
    private int floorId = 0; // 楼盘ID
    /**
     * An empty floor means no community has been chosen or loaded, and submitPublish rejects the
     * form for that reason first.
     */
    private String floor = ""; // 楼盘
    private String address = "";
    private String areaId = "";// 行政区

    //传参
    private int layerTypeId = 1;//1单层、2多层、3独栋
    /**
     * 0 means no status has been picked yet; submitPublish refuses to send while it is still 0.
     */
    private int houseStatus = 0; // 当前状态 1营业中、2新铺、3空铺
    /**
     * Stored as "id:name", built by the industry picker and split on ":" when an existing listing
     * is loaded.
     */
    private String businessSector = ""; // 请选择行业 示例：1:餐饮
    private String shopTypeId = ""; // 商铺类型ID
    private String shopType = ""; // 商铺类型
    private String businessSectorIds = ""; // 建议行业ID
    private String businessSectors = ""; // 建议行业
    private String passengerId = ""; // 人流量ID
    private String passenger = ""; // 人流量
    private String characterId = ""; // 商铺特色ID
    private String character = ""; // 商铺特色

    private String price = "";
    private String buildArea = ""; // 建筑面积
    /**
     * What these two boxes mean depends on layerTypeId: for single floor only the end box is used,
     * as the floor number; for multi-floor both are used, as low and high; for a whole building
     * the end box holds the floor count.
     */
    private String layerStart = ""; // 楼层起 多层使用
    private String layerEnd = ""; // 楼层止 多层、单层使用
    private String title = ""; // 标题
    private String linkman = ""; // 联系人
    private String phone = ""; // 联系电话
    private String explain = ""; // 描述
    private String wyfPrice = ""; // 物业费
    private String carbarn = ""; // 车位
    /**
     * 0 means no method is chosen. New listings get the first server option as the default once
     * options load.
     */
    private int paymentMethodsId = 0; // 付款方式 方式

    /**
     * These two lists are replaced wholesale by the picture screen's result and sent as indexed
     * parameters at submit.
     */
    private ArrayList<IndoorPic> locationPics; // 位置图
    private ArrayList<IndoorPic> surroundingPics; // 周边图
    /**
     * The deleted lists only grow, by appending what the picture screen returns. They are sent as
     * id-only deletion parameters.
     */
    private ArrayList<IndoorPic> locationDeletedPics; // 已删除的位置图
    private ArrayList<IndoorPic> surroundingDeletedPics; // 已删除的周边图

    /**
     * Shared by the single-choice industry picker and the multi-select recommended-industry
     * dialog.
     */
    private List<HouseOptionContent> businessSectorOptions; // 请选择行业,建议行业
    /**
     * These lists stay null until loadHouseOptions succeeds. The single-choice pickers check for
     * emptiness before opening.
     */
    private List<HouseOptionContent> shopTypeOptions; // 商铺类型
    private List<HouseOptionContent> characterOptions; // 商铺特色
    private List<HouseOptionContent> passengerOptions; // 人流量
    private List<HouseOptionContent> paymentMethodOptions; // 付款方式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_shop_publish);
        // Views must be bound before initView, which writes to them straight away.
        bindViews();
        initView();
    }

    /**
     * Adapts the shared shop-publish layout to a rental: price label and per-month unit, payment
     * row shown, the separate rent-price row hidden, and the transfer-fee row shown.
     */
    private void initView() {
        setTitleText("发布商铺出租");
        txtTotalPricePlain.setText("租金");
        txtTotalPrice.setText("元/月");
        rlayPayType.setVisibility(View.VISIBLE);
        findViewById(R.id.pay_type_line).setVisibility(View.VISIBLE);
        findViewById(R.id.include_rent_price_line).setVisibility(View.GONE);
        findViewById(R.id.rlay_rent_price).setVisibility(View.GONE);
        findViewById(R.id.llay_transfer).setVisibility(View.VISIBLE);

        LocalDataUtils userDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = userDataUtils.getInt(this, "userId");
        cityId = userDataUtils.getInt(this, "city");

        // The picture lists are created here, before loadLeaseDetail can append to them, so they
        // are non-null for the rest of the screen's life.
        locationPics = new ArrayList<IndoorPic>();
        locationDeletedPics = new ArrayList<IndoorPic>();
        surroundingPics = new ArrayList<IndoorPic>();
        surroundingDeletedPics = new ArrayList<IndoorPic>();


        // A nonzero leaseId switches to edit mode. Otherwise the floor row starts in single-floor
        // form, with the start box hidden and the label "第".
        if (getIntent().getIntExtra("leaseId", 0) != 0) {
            leaseId = getIntent().getIntExtra("leaseId", 0);
            publishType = 2;
            loadLeaseDetail();
            mTv_Publish.setText("修改");
            mBtn_Publish.setText("修改");
        } else {
            txtStructure.setText("单层");
            rlayStart.setVisibility(View.INVISIBLE);
            txtEndPlain.setText("第");
            mTv_Publish.setText("发布");
            mBtn_Publish.setText("发布");
        }

        // Runs in both modes. Because its response may arrive before or after the detail response,
        // it sets the default payment method only for new listings, so it cannot overwrite a
        // loaded value.
        loadHouseOptions();
    }

    /**
     * 获取出租/求租信息详情
     */
    private void loadLeaseDetail() {
        // The loading dialog opened here is dismissed in onSuccess before the ret code is checked,
        // so it also closes when the server reports an error.
        LoadingDialogHelper.getInstance().showLoading(this);
        ParamUtils paramUtils = ParamUtils
                .getInstance()
                .setURL("fcb/rent/rentDetailV2.do")
                .setParam("city", cityId)
                .setParam("userId", userId)
                .setParam("leaseId", leaseId)
                .setParam("houseSort", 2);

        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                LoadingDialogHelper.getInstance().dismiss();

                // A ret of 1 means success; any other value shows the server's message and leaves
                // the form empty.
                if (parser.getRet() == 1) {
                    RentLease rentHouse = JsonUtils.getBean(parser.getData(), RentLease.class);
                    fillLeaseDetail(rentHouse);
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Copies each value both into its field and into its view. Picker-based values that the user
     * never touches are still sent unchanged on submit, while edit boxes are read again at submit
     * time.
     */
    private void fillLeaseDetail(RentLease model) {
        //小区
        floorId = model.getFloorId(); // 楼盘ID
        floor = model.getFloor(); //小区名
        address = model.getAddress(); //小区地址
        areaId = model.getAreaId();// 行政区
        txtCommunityName.setText(floor);
        //付款方式
        paymentMethodsId = model.getPaymentMethodsId(); // 付款方式 方式
        txtPayType.setText(model.getPaymentMethods());
        price = model.getPrice();
        edtTotalPrice.setText(price);

        buildArea = model.getBuildArea(); // 建筑面积
        edtArea.setText(buildArea);
        edtCustomNo.setText(model.getHouseNumber());
        edtTransfer.setText(model.getTransferFee()); // 转让费

        layerTypeId = model.getLayerTypeId();
        // Mirrors the structure picker and the submit mapping. Single floor puts layerLow into the
        // end box, because submit sends the end box as layerLow for type 1. For example,
        // multi-floor with layerLow 3 and layerHigh 5 fills the start box with "3", the end box
        // with "5", and the label with " 至".
        if (layerTypeId == 1) {
            txtStructure.setText("单层");
            rlayStart.setVisibility(View.INVISIBLE);
            txtEndPlain.setText("第");
            edtEnd.setText("" + model.getLayerLow());
        } else if (layerTypeId == 2) {
            txtStructure.setText("多层");
            rlayStart.setVisibility(View.VISIBLE);
            txtEndPlain.setText(" 至");
            edtStart.setText("" + model.getLayerLow());
            edtEnd.setText("" + model.getLayerHigh());
        } else {
            txtStructure.setText("独栋");
            rlayStart.setVisibility(View.INVISIBLE);
            txtEndPlain.setText("共");
            edtEnd.setText("" + model.getLayerSum());
        }
        //状态
        houseStatus = model.getHouseStatus(); // 营业状态 1营业中、2新铺、3空铺
        businessSector = model.getBusinessSector();
        if (houseStatus == 1) {
            txtState.setText("营业中");
            llayShowIndustry.setVisibility(View.VISIBLE);
            // Shows only the name part, so "1:餐饮" displays "餐饮" while the full "id:name" string
            // stays in businessSector.
            txtIndustry.setText(businessSector.split(":")[1]);
        } else if (houseStatus == 2) {
            txtState.setText("新铺");
            llayShowIndustry.setVisibility(View.GONE);
        } else {
            txtState.setText("空铺");
            llayShowIndustry.setVisibility(View.GONE);
        }

        // A property fee of 0 becomes an empty string, so the box stays blank and the 100 limit
        // check in submitPublish is skipped.
        wyfPrice = (model.getWyfPrice() == 0 ? "" : "" + model.getWyfPrice());//物业费
        edtProperty.setText(wyfPrice);
        carbarn = model.getCarbarn(); // 车位
        edtParking.setText(carbarn);
        shopTypeId = model.getShopTypeId();
        shopType = model.getShopType();
        txtShopType.setText(shopType); // 商铺类型
        businessSectorIds = model.getBusinessSectorIds();
        businessSectors = model.getBusinessSectors();
        txtRecommendIndustry.setText(businessSectors); // 建议行业
        passengerId = model.getPassengerId();
        passenger = model.getPassenger();
        txtCrowd.setText(passenger); // 人流量
        characterId = model.getCharacterId(); // 商铺特色ID
        character = model.getCharacter();
        txtShopCharacteristic.setText(character); // 商铺特色
        title = model.getTitle(); // 标题
        txtHouseTitle.setText(title);
        explain = model.getExplain(); // 描述
        txtDescription.setText(explain);
        linkman = model.getLinkman(); // 联系人
        edtLandlord.setText(linkman);
        phone = model.getPhone(); // 联系电话
        edtLandlordNumber.setText(phone);

        // Server pictures are appended to the lists made in initView. The shown count is the total
        // of both kinds, for example 3 location and 2 surrounding give "5".
        if (!EmptyUtils.isEmpty(model.getShopplacePicList())) {
            locationPics.addAll(model.getShopplacePicList());
        }
        if (!EmptyUtils.isEmpty(model.getShopambitusPicList())) {
            surroundingPics.addAll(model.getShopambitusPicList());
        }
        txtPicCount.setText("" + (locationPics.size() + surroundingPics.size()));
    }

    /**
     * 加载房屋相关选项
     */
    private void loadHouseOptions() {
        // Unlike loadLeaseDetail, no loading dialog is shown for this request.
        ApiRequests.postParam(this,
                ParamUtils
                        .getInstance()
                        .setURL("fcb/public/houseOption.do"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        if (parser.getRet() == 1) {
                            // The raw option data is stored in OptionData under "option" before
                            // it is parsed.
                            LocalDataUtils.getInstance(OptionData.class).putString(RentShopPublishActivity.this, "option", parser.getData());
                            HouseOption houseOption = JsonUtils.getBean(parser.getData(), HouseOption.class);
                            businessSectorOptions = houseOption.getBusinessSectoList();
                            shopTypeOptions = houseOption.getShopTypeList();
                            characterOptions = houseOption.getShopLeaseCharacterList();
                            passengerOptions = houseOption.getPassengerList();
                            paymentMethodOptions = houseOption.getPaymentMethodsList();
                            // Tests the intent again, rather than publishType, to decide whether
                            // this is a new listing.
                            if (getIntent().getIntExtra("leaseId", 0) == 0) {
                                paymentMethodsId = paymentMethodOptions.get(0).getOptionId(); // 付款方式 方式
                                txtPayType.setText(paymentMethodOptions.get(0).getName());
                            }
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                },
                false);
    }

    @OnClick(R.id.btn_publish)
    public void onClick(View view) {
        if (view.getId() == R.id.activity_rent_shop_publish_tv) {
            submitPublish();
        }
    }

    //点击事件
    @Override
    public void onViewClick(final View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            // 发布、修改
            case R.id.btn_publish:
                submitPublish();
                break;
            //  楼盘
            case R.id.rlay_community:
                Bundle bundle = new Bundle();
                bundle.putInt("houseType", 22);
                launchActivityForResult(this,
                        CommunityChoiceActivity.class,
                        bundle,
                        1);
                break;
//            行业
            case R.id.rlay_industry:
                // If options have not loaded, or came back empty, tapping the row does nothing.
                if (!EmptyUtils.isEmpty(businessSectorOptions)) {
                    LoadingDialogHelper.getInstance().showListDialog(this, toOptionNameArray(businessSectorOptions), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            // Position indexes the same list that toOptionNameArray turned into
                            // names. For example, option id 1 named "餐饮" gives "1:餐饮".
                            businessSector = businessSectorOptions.get(position).getOptionId() + ":" + businessSectorOptions.get(position).getName();
                            txtIndustry.setText(businessSectorOptions.get(position).getName());
                        }
                    });
                }
                break;
//            付款方式
            case R.id.rlay_pay_type:
                if (!EmptyUtils.isEmpty(paymentMethodOptions)) {
                    LoadingDialogHelper.getInstance().showListDialog(this, toOptionNameArray(paymentMethodOptions), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            paymentMethodsId = paymentMethodOptions.get(position).getOptionId(); // 付款方式 方式
                            txtPayType.setText(paymentMethodOptions.get(position).getName());
                        }
                    });
                }
                break;
            // 状态
            case R.id.rlay_state:
                // Built locally with ids 1 to 3 that match the houseStatus codes used by
                // fillLeaseDetail and sent on submit.
                final List<HouseOptionContent> stateOptions = new ArrayList<>();
                stateOptions.add(new HouseOptionContent(1, "营业中"));
                stateOptions.add(new HouseOptionContent(2, "新铺"));
                stateOptions.add(new HouseOptionContent(3, "空铺"));
                LoadingDialogHelper.getInstance().showListDialog(this, toOptionNameArray(stateOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        houseStatus = stateOptions.get(position).getOptionId(); // 营业状态 1营业中、2新铺、3空铺
                        txtState.setText(stateOptions.get(position).getName());
                        // Only status 1 (营业中) shows the industry row, matching the submit check
                        // that requires an industry only for that status.
                        if (houseStatus == 1) {
                            llayShowIndustry.setVisibility(View.VISIBLE);
                        } else if (houseStatus == 2) {
                            llayShowIndustry.setVisibility(View.GONE);
                        } else {
                            llayShowIndustry.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // 商铺结构
            case R.id.rlay_structure:
                final List<HouseOptionContent> structureOptions = new ArrayList<>();
                structureOptions.add(new HouseOptionContent(1, "单层"));
                structureOptions.add(new HouseOptionContent(2, "多层"));
                structureOptions.add(new HouseOptionContent(3, "独栋"));
                LoadingDialogHelper.getInstance().showListDialog(this, toOptionNameArray(structureOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Only the labels and the start box's visibility change here; box contents
                        // are kept and read under the new type at submit. For example, switching
                        // multi to single sends the end box value as layerLow.
                        layerTypeId = structureOptions.get(position).getOptionId();
                        txtStructure.setText(structureOptions.get(position).getName());
                        if (layerTypeId == 1) {
                            rlayStart.setVisibility(View.INVISIBLE);
                            txtEndPlain.setText("第");
                        } else if (layerTypeId == 2) {
                            rlayStart.setVisibility(View.VISIBLE);
                            txtEndPlain.setText(" 至");
                        } else {
                            rlayStart.setVisibility(View.INVISIBLE);
                            txtEndPlain.setText("共");
                        }
                    }
                });
                break;
            // 商铺类型
            case R.id.rlay_shop_type:
                // The current id string is passed as the last argument, and the callback returns
                // an id string and a display value.
                DialogUtils.showHouseOptionDialog(this, shopTypeOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String value) {
                        shopTypeId = id;
                        // Any "/" in the returned value becomes "-", so "A/B" is shown and sent as
                        // "A-B". The same replacement applies to recommended industry and foot
                        // traffic.
                        shopType = value.replace("/", "-");
                        txtShopType.setText(shopType);
                    }
                }, shopTypeId);
                break;
            // 推荐行业
            case R.id.rlay_recommend_industry:
                DialogUtils.showHouseOptionDialog(this, businessSectorOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String value) {
                        businessSectorIds = id;
                        businessSectors = value.replace("/", "-");
                        txtRecommendIndustry.setText(businessSectors);
                    }
                }, businessSectorIds);
                break;
            // 人流量
            case R.id.rlay_crowd:
                DialogUtils.showHouseOptionDialog(this, passengerOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String value) {
                        passengerId = id;
                        passenger = value.replace("/", "-");
                        txtCrowd.setText(passenger);
                    }
                }, passengerId);
                break;
            // 商铺特色
            case R.id.rlay_shop_characteristic:
                DialogUtils.showHouseOptionDialog(this, characterOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String value) {
                        characterId = id;
                        // Unlike the other multi-select rows, the characteristic value is stored
                        // and sent without the "/" replacement.
                        character = value;
                        txtShopCharacteristic.setText(character);
                    }
                }, characterId);
                break;
            // 图片
            case R.id.rlay_upload_photo:
                bundle = new Bundle();
                // The current lists go to the picture screen under "LOC" and "SURROUND", and
                // request code 4 brings back the replacements and deletions.
                bundle.putParcelableArrayList("LOC", locationPics);
                bundle.putParcelableArrayList("SURROUND", surroundingPics);
                bundle.putInt("HOUSESORT", 2); // 2 为商铺
                launchActivityForResult(this, ShopPicActivity.class, bundle, 4);
                break;
            // 标题
            case R.id.rlay_title:
                bundle = new Bundle();
                // The current title is handed to the editor so it can start from it; request code
                // 2 writes the result back.
                bundle.putString("TITLE", title);
                bundle.putInt("HOUSESORT", 2); // 2 为商铺
                launchActivityForResult(this, TitleActivity.class, bundle, 2);
                break;
            // 描述
            case R.id.rlay_description:
                bundle = new Bundle();
                // Request code 3 returns the edited description under "EXPLAIN".
                bundle.putString("EXPLAIN", explain);
                bundle.putInt("HOUSESORT", 2); // 2 为商铺
                launchActivityForResult(this, DescriptionActivity.class, bundle, 3);
                break;
        }
    }

    // 发布、修改
    private void submitPublish() {
        price = edtTotalPrice.getText().toString();
        buildArea = edtArea.getText().toString();
        layerStart = edtStart.getText().toString();
        layerEnd = edtEnd.getText().toString();
        title = txtHouseTitle.getText().toString().trim();
        linkman = edtLandlord.getText().toString().trim();
        phone = edtLandlordNumber.getText().toString();
        explain = txtDescription.getText().toString().trim();
        wyfPrice = edtProperty.getText().toString();
        // Patches a dot at either end and shows the result in the box. For example, "5." becomes
        // "5.0" and ".5" becomes "0.5". A lone "." becomes ".0" after the first step and "0.0"
        // after the second.
        if (!TextUtils.isEmpty(wyfPrice)) {
            if (wyfPrice.endsWith(".")) {
                wyfPrice += "0";
            }
            if (wyfPrice.startsWith(".")) {
                wyfPrice = "0" + wyfPrice;
            }
            edtProperty.setText(wyfPrice);
        }
        carbarn = edtParking.getText().toString().trim(); // 车位

        if (TextUtils.isEmpty(floor)) {
            ToastUtils.showShort("请选择小区！");
            return;
        } else if (TextUtils.isEmpty(price) || NumberUtils.parseInt(price) == 0) {
            ToastUtils.showShort("请输入租金！");
            return;
        } else if (paymentMethodsId == 0) {
            ToastUtils.showShort("请选择付款方式！");
            return;
        } else if (TextUtils.isEmpty(buildArea)) {
            ToastUtils.showShort("请输入面积！");
            return;
        } else if ((layerTypeId == 1 || layerTypeId == 3) && TextUtils.isEmpty(layerEnd)) {
            ToastUtils.showShort("请输入所在楼层！");
            return;
        } else if (layerTypeId == 2 && (TextUtils.isEmpty(layerStart) || TextUtils.isEmpty(layerEnd))) {
            ToastUtils.showShort("请输入所在楼层！");
            return;
        } else if (houseStatus == 0) {
            ToastUtils.showShort("请选择当前状态！");
            return;
        } else if (houseStatus == 1 && TextUtils.isEmpty(businessSector)) {
            ToastUtils.showShort("请选择行业！");
            return;
        } else if (!TextUtils.isEmpty(wyfPrice) && Double.parseDouble(wyfPrice) > 100) {
            ToastUtils.showShort("物业费不能超过100元/m²·月！");
            return;
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题！");
            return;
        }
        // 校验通过后才禁用按钮，校验失败时仍可再次提交
        setPublishButtonsEnabled(false);
        // Both publish views are made unclickable above before the request, and every callback
        // below makes them clickable again, so a second submit is blocked only while a request is
        // in flight.
        LoadingDialogHelper.getInstance().showLoading(this);
        ParamUtils paramUtils = ParamUtils
                .getInstance()
                .setURL("fcb/rent/saveRentV2.do");
        paramUtils.setParam("userId", userId);
        paramUtils.setParam("city", cityId);
        // The id 2 sent as houseSort matches the "2 为商铺" value that the child screens receive.
        paramUtils.setParam("type", publishType);
        paramUtils.setParam("houseSort", 2);

        if (publishType == 2) {
            paramUtils.setParam("leaseId", leaseId);
        }
        paramUtils.setParam("floorId", floorId); // 楼盘ID
        paramUtils.setParam("floor", floor); // 楼盘
        paramUtils.setParam("address", address); // 楼盘地址
        paramUtils.setParam("areaId", areaId); // 地区ID

        paramUtils.setParam("buildArea", buildArea); // 面积
        paramUtils.setParam("houseNumber", edtCustomNo.getText().toString().trim()); // 自定义编号
        paramUtils.setParam("price", price); // 出租、求租价格
        paramUtils.setParam("paymentMethodsId", paymentMethodsId); // 付款方式

        // Floor boxes map to keys by structure. For type 1 with end "2", layerLow is 2. For type 2
        // with start "3" and end "5", layerLow is 3 and layerHigh is 5. For type 3 with end "4",
        // layerSum is 4.
        if (layerTypeId == 1) {
            paramUtils.setParam("layerLow", layerEnd); // 楼层
        } else if (layerTypeId == 2) {
            paramUtils.setParam("layerLow", layerStart); // 楼层
            paramUtils.setParam("layerHigh", layerEnd); // 楼层
        } else {
            paramUtils.setParam("layerSum", layerEnd); // 楼层总数
        }

        paramUtils.setParam("title", title); // 标题
        paramUtils.setParam("explain", explain); // 描述
        paramUtils.setParam("linkman", linkman); // 联系人
        paramUtils.setParam("phone", phone); // 联系电话
        paramUtils.setParam("layerTypeId", layerTypeId); // 1单层、2多层、3独栋

        paramUtils.setParam("shopTypeId", shopTypeId); // 商铺类型ID
        paramUtils.setParam("shopType", shopType); // 商铺类型
        paramUtils.setParam("houseStatus", houseStatus); // 1营业中、2新铺、3空铺
        paramUtils.setParam("businessSector", businessSector); // 请选择行业 示例：1:餐饮
        paramUtils.setParam("businessSectorIds", businessSectorIds); // 建议行业ID
        paramUtils.setParam("businessSectors", businessSectors); // 建议行业
        paramUtils.setParam("passengerId", passengerId); // 人流量ID
        paramUtils.setParam("passenger", passenger); // 人流量
        paramUtils.setParam("characterId", characterId); // 商铺特色ID
        paramUtils.setParam("character", character); // 商铺特色
        paramUtils.setParam("wyfPrice", wyfPrice); // 物业费
        paramUtils.setParam("carbarn", carbarn); // 车位
        paramUtils.setParam("transferFee", edtTransfer.getText().toString().trim());
        // Joins the two DensityUtils parts with "_".
        paramUtils.setParam("dataSource", DensityUtils.getDataSourcePrefix() + "_" + DensityUtils.getDataSourceSuffix()); // 数据来源

        // Pictures are sent as numbered keys starting at 0. For example, two location pictures
        // give shopplacePicId0, shopplacePic0, shopplacePicId1 and shopplacePic1.
        if (!EmptyUtils.isEmpty(locationPics)) {
            for (int i = 0; i < locationPics.size(); i++) {
                paramUtils.setParam("shopplacePicId" + i, locationPics.get(i).getPicId());
                paramUtils.setParam("shopplacePic" + i, locationPics.get(i).getPic());
            }
        }

        // Deletions carry only the picture id, numbered the same way under their own key prefix.
        if (!EmptyUtils.isEmpty(locationDeletedPics)) {
            for (int i = 0; i < locationDeletedPics.size(); i++) {
                paramUtils.setParam("shopplacePicDel" + i, locationDeletedPics.get(i).getPicId());// 隶属图片ID
            }
        }

        if (!EmptyUtils.isEmpty(surroundingPics)) {
            for (int i = 0; i < surroundingPics.size(); i++) {
                paramUtils.setParam("shopambitusPicId" + i, surroundingPics.get(i).getPicId());
                paramUtils.setParam("shopambitusPic" + i, surroundingPics.get(i).getPic());
            }
        }

        if (!EmptyUtils.isEmpty(surroundingDeletedPics)) {
            for (int i = 0; i < surroundingDeletedPics.size(); i++) {
                paramUtils.setParam("shopambitusPicDel" + i, surroundingDeletedPics.get(i).getPicId());
            }
        }

        ApiRequests.postParam(this,
                paramUtils,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        // Re-enabled before parsing, so the user can submit again after any server
                        // answer, including an error.
                        setPublishButtonsEnabled(true);
                        if (parser != null) {
                            if (parser.getRet() == 1) {
                                FlagData flagData = JsonUtils.getBean(parser.getData(), FlagData.class);
                                // The screen finishes only when ret is 1 and FlagData parses. If
                                // FlagData does not parse, nothing is shown and the form stays
                                // open.
                                if (flagData != null) {
                                    ToastUtils.showShort(flagData.getMsg());
                                    // A new listing posts a list-refresh event, while an edit
                                    // posts a detail-refresh event, so whichever screen is
                                    // listening reloads.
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
                            ToastUtils.showShort("发布商铺出租失败");
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                        setPublishButtonsEnabled(true);
                        ToastUtils.showShort("发布失败，请重试！");
                    }
                });
    }

    /**
     * Toggles clickability on the text view and the button together, so neither can start a second
     * submit while one is pending.
     */
    private void setPublishButtonsEnabled(boolean enabled) {
        if (enabled) {
            mTv_Publish.setClickable(true);
            mBtn_Publish.setClickable(true);
        } else {
            mTv_Publish.setClickable(false);
            mBtn_Publish.setClickable(false);
        }
    }


    /**
     * Names keep list order, so a dialog position maps straight back to the same index in the
     * source list. An empty list gives an empty array.
     */
    private String[] toOptionNameArray(List<HouseOptionContent> list) {
        String[] arr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i).getName();
        }
        return arr;
    }

    /**
     * Each branch needs RESULT_OK, so a cancelled child screen leaves every field and label as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Updates the four community fields that submitPublish sends, and the label whose
                // emptiness the first validation check tests.
                Floor floorInfo = (Floor) data.getExtras().getSerializable("floor");
                floorId = floorInfo.getFloorId(); // 楼盘ID
                floor = floorInfo.getFloor(); // 楼盘
                address = floorInfo.getAddress(); // 楼盘地址
                areaId = floorInfo.getAreaId(); // 地区ID
                txtCommunityName.setText(floor);
            }
        } else if (requestCode == 4
                && resultCode == Activity.RESULT_OK) {
            // The picture screen returns all four lists. The two picture lists replace the current
            // ones, and the two deletion lists are added to the earlier ones. The count shown is
            // rebuilt from the returned location and surrounding lists.
            locationPics = data.getExtras().getParcelableArrayList("LOC");
            locationDeletedPics.addAll(data.getExtras().getParcelableArrayList("LOC_DEL"));
            surroundingPics = data.getExtras().getParcelableArrayList("SURROUND");
            surroundingDeletedPics.addAll(data.getExtras().getParcelableArrayList("SURROUND_DEL"));
            txtPicCount.setText("" + (locationPics.size() + surroundingPics.size()));
        } else if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {
            // The returned title replaces both the field and the label. submitPublish later reads
            // the label again, trimmed, and rejects an empty title.
            title = data.getExtras().getString("TITLE");
            txtHouseTitle.setText(title);
        } else if (requestCode == 3
                && resultCode == Activity.RESULT_OK) {
            explain = data.getExtras().getString("EXPLAIN");
            txtDescription.setText(explain);
        }
    }
}
