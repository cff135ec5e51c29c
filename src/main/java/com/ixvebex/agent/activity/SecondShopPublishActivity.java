/*
 * Edits a shop-for-sale listing and sends it to the server. It handles both new listings and, when
 * the launching intent carries a nonzero saleId, changes to an existing listing. Startup fetches
 * the shared house option lists first, and only after they arrive does the edit path fetch the
 * listing and copy it into the fields and widgets. The user's choices live in fields set by list
 * dialogs, option dialogs and results from child screens for the community, title, description,
 * photos and check QR image. submitSale reads the text boxes back into those fields and checks
 * them in a fixed order, stopping at the first problem. If all checks pass, it sends every field
 * as a request parameter and, on success, posts a refresh event through EventBus and closes the
 * screen.
 */
package com.ixvebex.agent.activity;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.HouseSavedData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.second.SecondSale;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.fragment.ToastDialogFragment;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商铺出售
 */
public class SecondShopPublishActivity extends FCBBaseActivity {

    /**
     * Row for the current industry. It is visible only while houseStatus is 1 (营业中), both after
     * loading a listing and after picking a status.
     */
    @BindView(R.id.llay_show_industry)
    LinearLayout llayShowIndustry;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.rlay_start)
    RelativeLayout rlayStart;
    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
    @BindView(R.id.edt_area)
    EditText edtArea;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_industry)
    TextView txtIndustry;
    @BindView(R.id.txt_structure)
    TextView txtStructure;
    /**
     * Lower-floor box, shown only for the multi-floor structure. For the other structures it is
     * hidden and its text is not sent.
     */
    @BindView(R.id.edt_start)
    EditText edtStart;
    /**
     * Label in front of edtEnd: "第" for a single floor, " 至" for multi-floor, "共" for a whole
     * building. It tells the user what the end box means.
     */
    @BindView(R.id.txt_end_plain)
    TextView txtEndPlain;
    /**
     * Holds the single floor, the upper floor, or the total floor count, depending on layerType.
     * submitSale maps it to layerLow, layerHigh or layerSum.
     */
    @BindView(R.id.edt_end)
    EditText edtEnd;
    @BindView(R.id.txt_shop_type)
    TextView txtShopType;
    @BindView(R.id.txt_recommend_industry)
    TextView txtRecommendIndustry;
    @BindView(R.id.txt_crowd)
    TextView txtCrowd;
    @BindView(R.id.txt_shop_characteristic)
    TextView txtShopCharacteristic;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    @BindView(R.id.edt_rent)
    EditText edtRent;
    @BindView(R.id.edt_property)
    EditText edtProperty;
    @BindView(R.id.edt_parking)
    EditText edtParking;
    @BindView(R.id.txt_description)
    TextView txtExplain;
    @BindView(R.id.txt_picture_count)
    TextView txtPicCount;
    @BindView(R.id.edt_landlord)
    EditText edtLandlord;
    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;
    /**
     * Customer's own listing number, read at submit time and sent as houseNumber.
     */
    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;

    //待填选项
    private int publishType = 1;   //发布类型:1=发布,2=修改
    /**
     * 0 means a new listing. A nonzero value from the intent switches to edit mode, triggers the
     * detail load and is sent as saleId.
     */
    private int saleId = 0;        //房源编号
    private int floorId = 0;    //楼盘ID
    private String floorName = "";    //楼盘名称
    private String address = "";    //楼盘地址
    private String areaId = "";    //大区/区

    /**
     * Starts at 1 to match the "单层" label that initView sets for new listings.
     */
    private int layerType = 1;    //楼层类型:1=单层,2=多层,3=独栋
    /**
     * 0 means no status chosen yet; submitSale refuses to send while it is still 0.
     */
    private int houseStatus = 0;    //当前状态:1=营业中,2=新铺,3=空铺
    /**
     * Stored as "optionId:name", for example "12:Food", and shown by taking the part after the
     * colon.
     */
    private String businessSector = "";    //现行业
    private String shopTypeId = "";//门铺类型
    private String shopType = "";//门铺类型(中文值)
    /**
     * Both the IDs and the display names come from the option dialog as single strings and are
     * sent unchanged.
     */
    private String businessSectorIds = "";    //推荐行业
    private String businessSectors = "";    //推荐行业
    private String passengerId = "";//适用人群
    private String passenger = "";    //适用人群
    private String characterId = "";//商铺特点
    private String character = "";    //商铺特点
    private String housePrice = "";    //房源总价
    private String buildArea = "";    //建筑面积
    private String layerLow = "";    //楼层从
    private String layerHigh = "";    //楼层到
    private String title = "";    //房源标题
    private String linkman = "";    //联系人
    private String phone = "";    //电话
    private String explain = "";    //房源描述
    private String rentPrice = "";    //租金
    private String wyfPrice = "";    //物业费
    private String carbarn = "";    //车位描述
    private String checkCode = "";   //查看码

    /**
     * Both added-picture lists are passed to the picture screen and replaced by what it returns.
     * Each entry is sent as a pic ID plus a pic value.
     */
    private ArrayList<IndoorPic> shopPlacePics;    //铺位图片（已添加）
    private ArrayList<IndoorPic> surroundPics;    //周边图片（已添加）
    /**
     * Deleted-picture lists only grow while this screen is open: each return from the picture
     * screen appends to them. Their IDs are all sent on submit.
     */
    private ArrayList<IndoorPic> deletedShopPlacePics;    //铺位图片（已删除）
    private ArrayList<IndoorPic> deletedSurroundPics;    //周边图片（已删除）
    /**
     * Total of both added-picture lists, shown in txtPicCount.
     */
    private int picCount = 0;//照片数量

    private HouseOption houseOption;
    /**
     * The four option lists stay null until the houseOption response arrives. The industry picker
     * checks for null before using its list.
     */
    private List<HouseOptionContent> businessSectorOptions;
    private List<HouseOptionContent> shopTypeOptions;
    private List<HouseOptionContent> characterOptions;
    private List<HouseOptionContent> passengerOptions;

    private Bundle extraBundle = null;

    /**
     * Both flags are read from stored user data in initView. Only the value 1 makes the matching
     * rows visible.
     */
    private int entrustCodeFlag;//委托编码
    private int checkCodeFlag;//查看码
    @BindView(R.id.entrust_code_et)
    EditText mEt_EntrustCode;
    @BindView(R.id.entrust_code_rl)
    RelativeLayout mRL_EntrustCode;
    @BindView(R.id.check_code_rl)
    RelativeLayout mRL_CheckCode;
    @BindView(R.id.check_qr_code_rl)
    RelativeLayout mRL_CheckQRCode;
    @BindView(R.id.check_qr_code_status_tv)
    TextView mTv_CheckCodeQRStatus;
    @BindView(R.id.check_code_et)
    EditText mEt_CheckCode;
    @BindView(R.id.activity_second_shop_publish_tv)
    TextView mTv_Publish;

    private String entrustCode = "";
    /**
     * Holds the first path returned by the check QR screen, or "" when none was returned. It
     * decides the 已上传/未上传 label.
     */
    private String checkQRCode = "";

    @BindView(R.id.agent_entrust_and_check_ll)
    LinearLayout mLL_EntrustAndCheck;

    /**
     * initView runs after setContentView and bindViews because it writes to the annotated widget
     * fields at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_shop_publish);
        bindViews();
        initView();
    }

    private void initView() {
        setTitleText("发布商铺出售");

        shopPlacePics = new ArrayList<>();
        deletedShopPlacePics = new ArrayList<>();
        surroundPics = new ArrayList<>();
        deletedSurroundPics = new ArrayList<>();

        // A nonzero saleId extra selects edit mode and relabels both publish controls as 修改.
        // Otherwise the new-listing defaults below apply.
        if (getIntent().getIntExtra("saleId", 0) != 0) {
            saleId = getIntent().getIntExtra("saleId", 0);
            publishType = 2;
            btnPublish.setText("修改");
            mTv_Publish.setText("修改");
        } else {
            // These defaults are the same as the layerType 1 branch of the structure picker: start
            // box hidden and end label "第".
            txtStructure.setText("单层");
            rlayStart.setVisibility(View.INVISIBLE);
            txtEndPlain.setText("第");
            btnPublish.setText("发布");
            mTv_Publish.setText("发布");
        }

        //根据委托编码和查看码标识判断是否显示委托编码和查看码功能
        LocalDataUtils mUserLocalData = LocalDataUtils.getInstance(UserInfo.class);
        // The check code and check QR rows need checkCodeFlag 1 and hzCheck 0 together. For
        // example, flags 1 and 1 hide both rows.
        entrustCodeFlag = mUserLocalData.getInt(this, "entrust_code");
        checkCodeFlag = mUserLocalData.getInt(this, "check_code");
        int hzCheckFlag = mUserLocalData.getInt(this, "hzCheck");

        if (entrustCodeFlag == 1) {
            mRL_EntrustCode.setVisibility(View.VISIBLE);
        } else {
            mRL_EntrustCode.setVisibility(View.GONE);
        }

        if (checkCodeFlag == 1 && hzCheckFlag == 0) {
            mRL_CheckCode.setVisibility(View.VISIBLE);
            mRL_CheckQRCode.setVisibility(View.VISIBLE);
        } else {
            mRL_CheckCode.setVisibility(View.GONE);
            mRL_CheckQRCode.setVisibility(View.GONE);
        }
        // Called last, because its success callback also starts the detail load in edit mode.
        loadHouseOptions();
    }

    /**
     * Reached only from the options callback when saleId is nonzero, so the option lists are set
     * before the detail is shown. It posts city and userId from stored user data plus saleId and
     * houseSort 2.
     */
    private void loadSaleDetail() {
        ParamUtils p = ParamUtils.getInstance()
                .setURL("fcb/second/secondDetailV2.do")
                .setParam("city", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "city"))
                .setParam("userId", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId"))
                .setParam("saleId", saleId)
                .setParam("houseSort", 2);
        ApiRequests.postParam(this, p, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);

                // Closes the loading dialog opened in loadHouseOptions before checking ret, so an
                // error reply also clears it.
                LoadingDialogHelper.getInstance().dismiss();
                if (baseParser.getRet() == 1) {
                    SecondSale sale = JsonUtils.getBean(baseParser.getData(), SecondSale.class);
                    showSaleDetail(sale);
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context mContext, Throwable ex) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Copies each server value into both its field and its widget. This way submitSale sends back
     * anything the user leaves untouched, including values from pickers that read only the fields.
     */
    private void showSaleDetail(SecondSale sale) {
        floorId = sale.getFloorId();
        floorName = sale.getFloor();
        address = sale.getAddress();
        areaId = sale.getAreaId();
        txtCommunityName.setText(floorName);

        housePrice = sale.getHousePrice();
        edtTotalPrice.setText(housePrice);
        buildArea = sale.getBuildArea();
        edtArea.setText(buildArea);

        layerType = sale.getLayerTypeId();
        edtCustomNo.setText(sale.getHouseNumber());
        // Example: layerType 2 with layerLow 3 and layerHigh 5 fills the start box with "3" and
        // the end box with "5" under " 至". A single-floor listing puts its layerLow into the end
        // box, since the start box stays hidden.
        if (layerType == 1) {
            txtStructure.setText("单层");
            rlayStart.setVisibility(View.INVISIBLE);
            txtEndPlain.setText("第");
            edtEnd.setText(sale.getLayerLow() + "");
        } else if (layerType == 2) {
            txtStructure.setText("多层");
            rlayStart.setVisibility(View.VISIBLE);
            txtEndPlain.setText(" 至");
            edtStart.setText(sale.getLayerLow() + "");
            edtEnd.setText(sale.getLayerHigh() + "");
        } else {
            txtStructure.setText("独栋");
            rlayStart.setVisibility(View.INVISIBLE);
            txtEndPlain.setText("共");
            edtEnd.setText(sale.getLayerSum() + "");
        }

        houseStatus = sale.getHouseStatus();
        businessSector = sale.getBusinessSector();
        if (houseStatus == 1) {
            txtState.setText("营业中");
            llayShowIndustry.setVisibility(View.VISIBLE);
            // Shows only the name after the first colon of the stored "optionId:name" string. For
            // example, "12:Food" gives "Food".
            txtIndustry.setText(businessSector.split(":")[1]);
        } else if (houseStatus == 2) {
            txtState.setText("新铺");
            llayShowIndustry.setVisibility(View.GONE);
        } else {
            txtState.setText("空铺");
            llayShowIndustry.setVisibility(View.GONE);
        }

        // A zero rent or property fee becomes an empty string, so the box is blank and an empty
        // value is sent back unless the user types one.
        rentPrice = sale.getRentPrice() == 0 ? "" : sale.getRentPrice() + "";
        edtRent.setText(rentPrice);
        wyfPrice = sale.getWyfPrice() == 0 ? "" : sale.getWyfPrice() + "";
        edtProperty.setText(wyfPrice);
        carbarn = sale.getCarbarn();
        edtParking.setText(carbarn);

        shopTypeId = sale.getShopTypeId();
        shopType = sale.getShopType();
        txtShopType.setText(shopType);
        businessSectorIds = sale.getBusinessSectorIds();
        businessSectors = sale.getBusinessSectors();
        txtRecommendIndustry.setText(businessSectors);
        passengerId = sale.getPassengerId();
        passenger = sale.getPassenger();
        txtCrowd.setText(passenger);
        characterId = sale.getCharacterId();
        character = sale.getCharacter();
        txtShopCharacteristic.setText(character);
        title = sale.getTitle();
        txtHouseTitle.setText(title);
        explain = sale.getExplain();
        txtExplain.setText(explain);
        linkman = sale.getLinkman();
        edtLandlord.setText(linkman);
        phone = sale.getPhone();
        edtLandlordNumber.setText(phone);

        if (!EmptyUtils.isEmpty(sale.getShopplacePicList())) {
            // Server pictures are inserted at the front of each list. The count below sums both
            // lists.
            shopPlacePics.addAll(0, sale.getShopplacePicList());
        }
        if (!EmptyUtils.isEmpty(sale.getShopambitusPicList())) {
            surroundPics.addAll(0, sale.getShopambitusPicList());
        }
        // The count covers both picture lists, matching how onActivityResult counts after the
        // picture screen returns.
        picCount = shopPlacePics.size() + surroundPics.size();
        txtPicCount.setText(picCount + "");

        checkCode = sale.getCheckCode();
        entrustCode = sale.getEntrustCode();
        mEt_CheckCode.setText(checkCode);
        mEt_EntrustCode.setText(entrustCode);

        checkCode = sale.getCheckCode();
        //查货图
        checkQRCode = sale.getCheckQRCode();
        // An empty or null QR path shows 未上传; any other value shows 已上传.
        if (TextUtils.isEmpty(checkQRCode)) {
            mTv_CheckCodeQRStatus.setText("未上传");
        } else {
            mTv_CheckCodeQRStatus.setText("已上传");
        }
    }

    /**
     * Shows a loading dialog and fetches the option lists used by the industry, shop type,
     * recommended industry, crowd and characteristic pickers. On ret 1 it keeps the four lists
     * and, in edit mode, chains into loadSaleDetail.
     */
    private void loadHouseOptions() {
        LoadingDialogHelper.getInstance().showLoading(this, "正在获取房源配置");
        ParamUtils p = ParamUtils.getInstance().setURL("fcb/public/houseOption.do");
        ApiRequests.postParam(this, p, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);

                if (baseParser.getRet() == 1) {
                    houseOption = JsonUtils.getBean(baseParser.getData(), HouseOption.class);
                    businessSectorOptions = houseOption.getBusinessSectoList();//现行业
                    shopTypeOptions = houseOption.getShopTypeList();//商铺类型
                    characterOptions = houseOption.getShopSaleCharacterList();//商铺特点
                    passengerOptions = houseOption.getPassengerList();//适用人群

                    // The detail load waits for this point so that the option lists exist before
                    // the loaded listing can be edited.
                    if (saleId != 0) {
                        loadSaleDetail();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context mContext, Throwable ex) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        }, false);
    }

    /**
     * Dispatches taps by view ID. The request codes used here (1 community, 2 title, 3
     * description, 4 photos, 101 check QR) are matched again in onActivityResult.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_publish:    //发布
                submitSale();
                break;
            case R.id.rlay_community:    //小区名称
                Bundle bundle = new Bundle();
                bundle.putInt("houseType", 12);
                // Opens the community picker with houseType 12. Its result fills floorId,
                // floorName, address and areaId under request code 1.
                launchActivityForResult(this, CommunityChoiceActivity.class, bundle, 1);
                break;
            case R.id.rlay_industry:    //行业
                // Before the options response arrives the list is still null, so the tap does
                // nothing instead of opening an empty dialog.
                if (businessSectorOptions == null) {
                    break;
                }
                LoadingDialogHelper.getInstance().showListDialog(this, toNameArray(businessSectorOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Builds the "optionId:name" string that showSaleDetail later splits. For
                        // example, option 12 named Food gives "12:Food".
                        businessSector = businessSectorOptions.get(position).getOptionId() + ":" + businessSectorOptions.get(position).getName();
                        txtIndustry.setText(businessSectorOptions.get(position).getName());
                    }
                });
                break;
            case R.id.rlay_state:    //当前状态
                // Built inline with IDs 1 to 3, matching the houseStatus codes that the server
                // sends and receives.
                final List<HouseOptionContent> stateOptions = new ArrayList<>();
                stateOptions.add(new HouseOptionContent(1, "营业中"));
                stateOptions.add(new HouseOptionContent(2, "新铺"));
                stateOptions.add(new HouseOptionContent(3, "空铺"));
                LoadingDialogHelper.getInstance().showListDialog(this, toNameArray(stateOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        houseStatus = stateOptions.get(position).getOptionId();
                        txtState.setText(stateOptions.get(position).getName());
                        // Only status 1 shows the industry row. Picking 2 or 3 hides it but keeps
                        // businessSector, which is still sent on submit.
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
            case R.id.rlay_structure:    //楼层结构
                // Built inline with IDs 1 to 3, matching the layerTypeId codes sent to the server.
                final List<HouseOptionContent> structureOptions = new ArrayList<>();
                structureOptions.add(new HouseOptionContent(1, "单层"));
                structureOptions.add(new HouseOptionContent(2, "多层"));
                structureOptions.add(new HouseOptionContent(3, "独栋"));
                LoadingDialogHelper.getInstance().showListDialog(this, toNameArray(structureOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Switching structure changes only the visibility and label. Text already
                        // typed in the floor boxes stays and is read again at submit.
                        layerType = structureOptions.get(position).getOptionId();
                        txtStructure.setText(structureOptions.get(position).getName());
                        if (layerType == 1) {
                            rlayStart.setVisibility(View.INVISIBLE);
                            txtEndPlain.setText("第");
                        } else if (layerType == 2) {
                            rlayStart.setVisibility(View.VISIBLE);
                            txtEndPlain.setText(" 至");
                        } else {
                            rlayStart.setVisibility(View.INVISIBLE);
                            txtEndPlain.setText("共");
                        }
                    }
                });
                break;
            case R.id.rlay_shop_type:    //门铺类型
                // The option dialog gets the loaded list and the current ID string. The chosen
                // name has each "/" replaced by "-" before it is stored, shown and sent.
                DialogUtils.showHouseOptionDialog(this, shopTypeOptions, new SelectListener() {
                    @Override
                    public void onSelect(String itemId, String itemName) {
                        shopTypeId = itemId;
                        shopType = itemName.replace("/", "-");
                        txtShopType.setText(shopType);
                    }
                }, shopTypeId);
                break;
            case R.id.rlay_recommend_industry:    //推荐行业
                DialogUtils.showHouseOptionDialog(this, businessSectorOptions, new SelectListener() {
                    @Override
                    public void onSelect(String itemId, String itemName) {
                        businessSectorIds = itemId;
                        businessSectors = itemName.replace("/", "-");
                        txtRecommendIndustry.setText(businessSectors);
                    }
                }, businessSectorIds);
                break;
            case R.id.rlay_crowd:    //适用人群
                DialogUtils.showHouseOptionDialog(this, passengerOptions, new SelectListener() {
                    @Override
                    public void onSelect(String itemId, String itemName) {
                        passengerId = itemId;
                        passenger = itemName.replace("/", "-");
                        txtCrowd.setText(passenger);
                    }
                }, passengerId);
                break;
            case R.id.rlay_shop_characteristic:    //商铺特点
                DialogUtils.showHouseOptionDialog(this, characterOptions, new SelectListener() {
                    @Override
                    public void onSelect(String itemId, String itemName) {
                        characterId = itemId;
                        // Unlike the three pickers above, the characteristic name is stored as
                        // returned, without replacing "/".
                        character = itemName;
                        txtShopCharacteristic.setText(character);
                    }
                }, characterId);
                break;
            case R.id.rlay_title:    //标题
                bundle = new Bundle();
                // The title screen gets the current title and HOUSESORT 1. Its reply comes back
                // under request code 2 with key TITLE.
                bundle.putString("TITLE", title);
                bundle.putInt("HOUSESORT", 1);
                launchActivityForResult(this, TitleActivity.class, bundle, 2);
                break;
            case R.id.rlay_description:    //描述
                bundle = new Bundle();
                bundle.putString("EXPLAIN", explain);
                bundle.putInt("HOUSESORT", 1);
                launchActivityForResult(this, DescriptionActivity.class, bundle, 3);
                break;
            case R.id.rlay_upload_photo:    //上传照片
                bundle = new Bundle();
                // Both current picture lists go out under LOC and SURROUND. The reply under
                // request code 4 replaces them and extends the deleted lists.
                bundle.putParcelableArrayList("LOC", shopPlacePics);
                bundle.putParcelableArrayList("SURROUND", surroundPics);
                bundle.putInt("HOUSESORT", 1);
                launchActivityForResult(this, ShopPicActivity.class, bundle, 4);
                break;
            case R.id.check_qr_code_rl:
                // Passes the current QR path so the QR screen gets the existing value. Its reply
                // under request code 101 sets or clears checkQRCode.
                Intent intent = new Intent(this, CheckQRCodeActivity.class);
                intent.putExtra("checkQRCode", checkQRCode);
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Second publish control, bound through a ButterKnife click handler. It shares submitSale with
     * btn_publish, and both are disabled together while a save runs.
     */
    @OnClick(R.id.activity_second_shop_publish_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_second_shop_publish_tv:
                submitSale();
                break;

        }
    }

    /**
     * Reads every text box into its field, normalizes the property fee, runs the checks in order
     * and shows a toast for the first failure. It posts the save request only when all checks
     * pass.
     */
    private void submitSale() {
        housePrice = edtTotalPrice.getText().toString();
        buildArea = edtArea.getText().toString();
        layerLow = edtStart.getText().toString();
        layerHigh = edtEnd.getText().toString();
        title = txtHouseTitle.getText().toString().trim();
        linkman = edtLandlord.getText().toString().trim();
        phone = edtLandlordNumber.getText().toString();
        explain = txtExplain.getText().toString().trim();

        rentPrice = edtRent.getText().toString();
        wyfPrice = edtProperty.getText().toString();

        entrustCode = mEt_EntrustCode.getText().toString().trim();
        checkCode = mEt_CheckCode.getText().toString().trim();

        // Gives a bare leading or trailing dot a zero so the number parses and shows in full. For
        // example, "5." becomes "5.0", ".5" becomes "0.5", and "." becomes ".0" and then "0.0".
        // The normalized text is written back into the box.
        if (!TextUtils.isEmpty(wyfPrice)) {
            if (wyfPrice.endsWith(".")) {
                wyfPrice = wyfPrice + "0";
            }
            if (wyfPrice.startsWith(".")) {
                wyfPrice = "0" + wyfPrice;
            }
            edtProperty.setText(wyfPrice);
        }
        carbarn = edtParking.getText().toString().trim();

        // Checks run in order: community, total price, area, floor, status, industry (only for
        // status 1), property fee limit, title. Only the first failure is reported.
        if (TextUtils.isEmpty(floorName)) {
            ToastUtils.showShort("请选择小区！");
        } else if (TextUtils.isEmpty(housePrice)) {
            ToastUtils.showShort("请输入总价！");
        } else if (TextUtils.isEmpty(buildArea)) {
            ToastUtils.showShort("请输入面积！");
        } else if (layerType != 1 && layerType != 3 || !TextUtils.isEmpty(layerHigh)) {
            if (layerType == 2 && (TextUtils.isEmpty(layerLow) || TextUtils.isEmpty(layerHigh))) {
                ToastUtils.showShort("请输入所在楼层！");
            } else if (houseStatus == 0) {
                ToastUtils.showShort("请选择当前状态！");
            } else if (houseStatus == 1 && TextUtils.isEmpty(businessSector)) {
                ToastUtils.showShort("请选择行业！");
            } else if (!TextUtils.isEmpty(wyfPrice) && Double.parseDouble(wyfPrice) > 100) {
                ToastUtils.showShort("物业费不能超过100元/m²·月！");
            } else if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort("请输入标题！");
            } else {
                // Each save carries city and userId from stored user data, type 1 or 2 from
                // publishType, and houseSort 2.
                ParamUtils p = ParamUtils.getInstance().setURL("fcb/second/saveSecondV2.do");
                p.setParam("city", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "city"));
                p.setParam("userId", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId"));
                p.setParam("type", publishType);    //	类型
                p.setParam("houseSort", 2);
                // saleId is added only in edit mode, so a new listing carries no saleId parameter.
                if (publishType == 2) {
                    p.setParam("saleId", saleId);    //	房源ID
                }
                p.setParam("floorId", floorId);    //	小区ID
                p.setParam("floor", floorName);    //	小区/标志建筑物
                p.setParam("address", address);    //	地址
                p.setParam("areaId", areaId);    //	大区/区
                p.setParam("buildArea", buildArea);    //	建筑面积(平米)
                p.setParam("houseNumber", edtCustomNo.getText().toString().trim());    //	客户房源编号

                p.setParam("housePrice", housePrice);    //	总价
                // Sends the screen size as "width_height", for example "1080_1920".
                p.setParam("dataSource", DensityUtils.getScreenWidth() + "_" + DensityUtils.getScreenHeight());
                // The end box maps by structure: a single floor is sent as layerLow, multi-floor
                // sends the start box as layerLow and the end box as layerHigh, and a whole
                // building sends the end box as layerSum.
                if (layerType == 1) { //单层
                    p.setParam("layerLow", layerHigh);
                } else if (layerType == 2) {//多层
                    p.setParam("layerLow", layerLow);
                    p.setParam("layerHigh", layerHigh);
                } else {
                    p.setParam("layerSum", layerHigh);
                }
                p.setParam("title", title);    //	标题
                p.setParam("explain", explain);    //	描述
                p.setParam("linkman", linkman);    //	联系人
                p.setParam("phone", phone);    //	联系电话

                p.setParam("layerTypeId", layerType);    //	楼层类型:1=单层,2=多层,3=独栋
                p.setParam("shopTypeId", shopTypeId);    //	门铺类型
                p.setParam("shopType", shopType);    //	门铺类型(中文值)
                p.setParam("houseStatus", houseStatus);    //	当前状态:1=营业中,2=新铺,3=空铺
                p.setParam("businessSector", businessSector);    //	现行业
                p.setParam("businessSectorIds", businessSectorIds);    //	推荐行业
                p.setParam("businessSectors", businessSectors);    //	推荐行业
                p.setParam("passengerId", passengerId);    //	适用人群
                p.setParam("passenger", passenger);    //	适用人群
                p.setParam("characterId", characterId);    //	商铺特点
                p.setParam("character", character);    //	商铺特点
                p.setParam("rentPrice", rentPrice);    //	租金
                p.setParam("wyfPrice", wyfPrice);    //	物业费
                p.setParam("carbarn", carbarn);    //	车位描述
                p.setParam("checkCode", checkCode);    //	查看码
                p.setParam("checkQRCode", checkQRCode);    //	查货图
                p.setParam("entrustCode", entrustCode);    //	委托编码

                // Pictures use indexed keys. With two shop pictures this adds shopplacePicId0,
                // shopplacePic0, shopplacePicId1 and shopplacePic1.
                if (!EmptyUtils.isEmpty(shopPlacePics)) {//铺位图片
                    for (int i = 0; i < shopPlacePics.size(); i++) {
                        p.setParam("shopplacePicId" + i, shopPlacePics.get(i).getPicId());
                        p.setParam("shopplacePic" + i, shopPlacePics.get(i).getPic());
                    }
                }
                // Deleted pictures send only their IDs, indexed the same way, for example
                // shopplacePicDel0 and shopplacePicDel1.
                if (!EmptyUtils.isEmpty(deletedShopPlacePics)) {//铺位图片（已删除）
                    for (int i = 0; i < deletedShopPlacePics.size(); i++) {
                        p.setParam("shopplacePicDel" + i, deletedShopPlacePics.get(i).getPicId());
                    }
                }
                if (!EmptyUtils.isEmpty(surroundPics)) {//周边图片
                    for (int i = 0; i < surroundPics.size(); i++) {
                        p.setParam("shopambitusPicId" + i, surroundPics.get(i).getPicId());
                        p.setParam("shopambitusPic" + i, surroundPics.get(i).getPic());
                    }
                }
                if (!EmptyUtils.isEmpty(deletedSurroundPics)) {//周边图片（已删除）
                    for (int i = 0; i < deletedSurroundPics.size(); i++) {
                        p.setParam("shopambitusPicDel" + i, deletedSurroundPics.get(i).getPicId());
                    }
                }
                // Disables both publish controls and shows a loading dialog. Repeated taps cannot
                // start a second save until the callback turns them back on.
                setPublishClickable(false);//设置不可点击
                LoadingDialogHelper.getInstance().showLoading(SecondShopPublishActivity.this);

                ApiRequests.postParam(this, p, new ResponseCallback() {

                    @Override
                    public void onSuccess(Context mContext, String response) {
                        BaseParser baseParser = JsonUtils.getBaseParser(response);

                        // Re-enables both publish controls before the reply is read, so the user
                        // can retry after an error reply.
                        setPublishClickable(true);
                        if (baseParser != null) {
                            if (baseParser.getRet() == 1) {
                                HouseSavedData data = JsonUtils.getBean(baseParser.getData(), HouseSavedData.class);

                                if (data != null) {
                                    final String shopPicDlg = data.getMsg();
                                    // Messages over 40 characters go into a timed dialog instead
                                    // of a short toast. The screen then closes only when that
                                    // dialog is dismissed.
                                    if (shopPicDlg.length() > 40) {
                                        ToastDialogFragment dialog = new ToastDialogFragment();
                                        Bundle args = new Bundle();
                                        // The timed dialog gets its duration as 8 * 1000
                                        // milliseconds, that is 8 seconds, under extra_long_mills.
                                        args.putLong("extra_long_mills", 8 * 1000l);
                                        args.putString("extra_content", shopPicDlg);
                                        dialog.setArguments(args);
                                        dialog.show(getSupportFragmentManager(), "CustomTipsDialogFragment");
                                        dialog.setDismissListener(new ToastDialogFragment.DismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                refreshAndFinish();
                                            }
                                        });
                                        // Returns so the toast, refresh and finish below are
                                        // skipped. The dismiss listener does the refresh and
                                        // finish instead.
                                        return;
                                    }
                                    android.widget.Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                                    // A short message is shown as a toast, then the refresh event
                                    // is posted and the screen closes at once.
                                    postRefreshEvent();
                                    finish();
                                }
                            } else {
                                ToastUtils.showShort(baseParser.getMsg());
                            }
                        } else {
                            ToastUtils.showShort("发布商铺出售失败");
                        }
                    }

                    // Posts the refresh event and closes the screen once the long-message dialog
                    // is dismissed.
                    private void refreshAndFinish() {
                        postRefreshEvent();
                        finish();
                    }

                    @Override
                    public void onFailure(Context mContext, Throwable ex) {
                        // Re-enables both publish controls so the user can send again after a
                        // failed request.
                        setPublishClickable(true);

                        ex.printStackTrace();
                        ToastUtils.showShort("发布失败，请重试！");
                    }
                });
            }
        } else {
            // Reached when a single-floor or whole-building listing has an empty end box.
            ToastUtils.showShort("请输入所在楼层！");
        }
    }

    /**
     * 设置是否可点击
     */
    private void setPublishClickable(boolean isClickable) {
        // Both publish controls are always set together, so they cannot get out of step while a
        // save runs.
        if (isClickable) {
            mTv_Publish.setClickable(true);
            btnPublish.setClickable(true);
        } else {
            mTv_Publish.setClickable(false);
            btnPublish.setClickable(false);
        }
    }

    /**
     * A new listing asks the second-hand list to refresh. An edit asks the second-hand house
     * detail to refresh.
     */
    private void postRefreshEvent() {
        if (publishType == 1) {
            EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
        } else {
            EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
        }
    }

    /**
     * Keeps list order, so the position a list dialog reports is the same index into the option
     * list.
     */
    private String[] toNameArray(List<HouseOptionContent> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getName();
        }
        return array;
    }

    /**
     * Handles replies from the child screens started in onViewClick. Each branch acts only when
     * resultCode is RESULT_OK, so a cancelled screen leaves all fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {    //小区名称
            if (data != null) {
                // Reads the Serializable "floor" extra and copies its ID, name, address and area
                // into the fields that submitSale sends.
                Floor floor = (Floor) data.getExtras().getSerializable("floor");
                floorId = floor.getFloorId();
                floorName = floor.getFloor();
                address = floor.getAddress();
                areaId = floor.getAreaId();

                txtCommunityName.setText(floorName);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {    //标题
            title = data.getExtras().getString("TITLE");
            txtHouseTitle.setText(title);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {    //描述
            explain = data.getExtras().getString("EXPLAIN");
            txtExplain.setText(explain);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {    //图片
            // The picture screen returns complete picture lists, which replace the current ones.
            // Its deleted lists, which the save request reads, are added to the earlier ones.
            shopPlacePics = data.getExtras().getParcelableArrayList("LOC");
            deletedShopPlacePics.addAll(data.getExtras().getParcelableArrayList("LOC_DEL"));
            surroundPics = data.getExtras().getParcelableArrayList("SURROUND");
            deletedSurroundPics.addAll(data.getExtras().getParcelableArrayList("SURROUND_DEL"));

            // The count is the sum of both returned lists and stays 0 when both are empty. For
            // example, 3 shop pictures and 2 surrounding pictures show 5.
            picCount = 0;
            if (shopPlacePics.size() >= 1 || surroundPics.size() >= 1) {
                picCount = shopPlacePics.size() + surroundPics.size();
            }
            txtPicCount.setText(picCount + "");
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                // Keeps only the first returned path. A null list, an empty list or a missing
                // intent clears checkQRCode to "" and shows 未上传.
                ArrayList<String> paths = data.getStringArrayListExtra("checkQRCodeList");
                if (paths != null && paths.size() > 0) {
                    checkQRCode = paths.get(0);
                    mTv_CheckCodeQRStatus.setText("已上传");
                } else {
                    checkQRCode = "";
                    mTv_CheckCodeQRStatus.setText("未上传");
                }
            } else {
                checkQRCode = "";
                mTv_CheckCodeQRStatus.setText("未上传");
            }
        }
    }
}
