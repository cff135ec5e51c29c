/*
 * Edits a personal residential sale listing. onCreate binds the views, keeps the intent extras,
 * sets the form's rows from values stored for the user, and requests the option lists for the
 * user's city. When the options arrive, the form either gets default choices (no extras) or the
 * existing listing is fetched and copied into the member fields and views. The pickers in
 * onViewClick and the results in onActivityResult keep changing those fields. Publishing runs
 * validateInput, then checkAveragePrice (which may ask for confirmation), then publishHouse, which
 * posts every field plus indexed picture parameters and closes the screen on success.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.second.SecondSale;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.listener.ScaleListener;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DialogUtils;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Member fields hold the form state; publishHouse sends them. Pickers, onActivityResult and
 * validateInput write them, and fillHouseInfo loads them from an existing listing.
 */
public class PersonalUpdateActivity extends FCBBaseActivity {
    /**
     * 完整的房源信息
     */
    private SecondSale secondSale;
    /**
     * Null means there is no listing to load, so defaults are used. Otherwise it supplies saleId
     * and sourceType for loading, and publishHouse reads sourceType from it again when it is
     * present.
     */
    private Bundle intentExtras;

    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
    @BindView(R.id.edt_area)
    EditText edtArea;
    @BindView(R.id.txt_house_frame)
    TextView txtHouseFrame;
    @BindView(R.id.edt_bike_area)
    EditText edtBikeArea;
    @BindView(R.id.edt_year)
    EditText edtYear;
    @BindView(R.id.txt_use)
    TextView txtUse;

    @BindView(R.id.txt_floor_to_plain)
    TextView txtFloorToPlain;
    @BindView(R.id.edt_floor)
    EditText edtFloor;
    @BindView(R.id.edt_to_floor)
    EditText edtToFloor;
    @BindView(R.id.edt_total_floor)
    EditText edtTotalFloor;

    @BindView(R.id.txt_floor_type)
    TextView txtFloorType;
    @BindView(R.id.txt_decoration)
    TextView txtDecoration;
    @BindView(R.id.txt_face)
    TextView txtFace;

    @BindView(R.id.txt_park)
    TextView txtPark;
    @BindView(R.id.rlay_park_price)
    RelativeLayout rlayParkPrice;
    @BindView(R.id.edt_park_price)
    EditText edtParkPrice;
    @BindView(R.id.line_park_price)
    View lineParkPrice;
    @BindView(R.id.rlay_in_price)
    RelativeLayout rlayInPrice;
    @BindView(R.id.txt_in_price)
    TextView txtInPrice;
    @BindView(R.id.line_in_price)
    View lineInPrice;

    @BindView(R.id.txt_support)
    TextView txtSupport;
    @BindView(R.id.txt_support_indoor)
    TextView txtSupportIndoor;
    @BindView(R.id.txt_house_label)
    TextView txtHouseLabel;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    @BindView(R.id.txt_real_shot)
    TextView txtRealShot;
    @BindView(R.id.txt_description)
    TextView txtExplain;

    @BindView(R.id.edt_landlord)
    EditText edtLandlord;
    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;
    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;
    @BindView(R.id.second_picture_count_tv)
    TextView mTvPictureCount;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.ll_upload_video)
    LinearLayout mLL_UploadVideo;

    //有关核验码
    @BindView(R.id.agent_entrust_and_check_ll)
    LinearLayout mLL_EntrustAndCheck;
    @BindView(R.id.entrust_code_rl)
    RelativeLayout mRL_EntrustCode;
    @BindView(R.id.entrust_code_et)
    EditText mEt_EntrustCode;
    @BindView(R.id.check_code_rl)
    RelativeLayout mRL_CheckCode;
    @BindView(R.id.check_code_et)
    EditText mEt_CheckCode;

    @BindView(R.id.check_qr_code_rl)
    RelativeLayout mRL_CheckQRCode;
    @BindView(R.id.check_qr_code_status_tv)
    TextView mTv_CheckCodeQRStatus;

    @BindView(R.id.activity_second_house_publish_tv)
    TextView mTv_Publish;

    /**
     * Set from the community picker's "IsCreate" extra. When it is false, the chosen community's
     * average price range replaces the current one.
     */
    private Boolean isCreate;
    /**
     * Kept as strings and parsed to doubles only in checkAveragePrice. The option response sets
     * them first, and a loaded listing or a picked community can then replace them.
     */
    private String remindLowPrice;
    private String remindHighPrice;
    private HouseOption houseOption;
    /**
     * The kept lists hold every picture still attached and are replaced whole by the photo
     * screen's result. The deleted lists only grow, so removals from several visits to the photo
     * screen are all sent.
     */
    private ArrayList<IndoorPic> indoorPics, indoorPicsDeleted, modelPics, modelPicsDeleted;

    /**
     * Starts as an empty list, and parseHouseOption replaces it with the server's list.
     */
    private List<HouseOptionContent> decorationDegreeList = new ArrayList<HouseOptionContent>();
    /**
     * Zero until a community is picked or a listing is loaded. areaId, not this id, is what
     * validateInput checks.
     */
    private int floorId = 0;
    private String floorName;
    private String areaId;
    private String address;
    private String buildArea = "";
    private String housePrice = "";
    private int layerLow = 0;
    private int layerHigh = 0;
    private int layerSum = 0;
    /**
     * A double, so a fractional bedroom count can be stored. It is shown through
     * StringFormatUtils.formatDouble, while hall and toilet are plain ints.
     */
    private double room = 0;
    private int hall = 0;
    private int toilet = 0;
    /**
     * An option id of 0 means nothing is chosen. validateInput rejects 0 for use, building type,
     * decoration and direction.
     */
    private int houseUseId = 0;
    private int decorationDegreeId = 0;
    private int buildingTypeId = 0;
    private int directionId = 0;
    private String explain = "";
    private String linkman = "";
    private String phone = "";
    private String houseAppendId = "";
    private String houseAppend = "";
    private String homeAppendId = "";
    private String homeAppend = "";
    private String characterId = "";
    private String character = "";
    private String title;
    /**
     * Parking kind is 0 none, 1 car space, 2 garage. It matches the positions in the parking
     * picker's name array.
     */
    private int carbarnType = 0;
    /**
     * 1 means the parking price is part of the total price and 2 means it is not. Picking no
     * parking sets it to 0. Only the value 1 changes the average price formula.
     */
    private int carbarnInPrice = 2;
    private String carbarnPrice = "";
    private String houseNumber = "";
    /**
     * Comes from a loaded listing and is sent back unchanged by publishHouse. It stays 0 if no
     * listing was loaded.
     */
    private int saleId;
    private String houseAge = "";
    private int realShotApply = 0;
    private int realShotVerifyState = 0;
    /**
     * 已添加图片数量
     */
    private int pictureCount = 0;
    /**
     * 实拍申请地址
     */
    private String realShotApplyUrl = "";

    /**
     * Option lists from the house option response. The pickers show names from them, and each
     * picker maps the chosen position back to an option id.
     */
    private List<HouseOptionContent> houseUseList, buildingTypeList, directionList,
            houseAppendList, homeAppendList, characterList;

    private String videoUrl;
    /**
     * Both are filled from the loaded listing's video key, and null is turned into an empty
     * string.
     */
    private String videoKeyId, videoKeyIdCopy;

    // 核验码
    private String checkQRCode = "";
    private String entrustCode = "";
    private String checkCode = "";
    /**
     * Switch values read from local user data. A value of 1 shows the matching code rows in
     * initView.
     */
    private int entrustCodeSwitch;
    private int checkCodeSwitch;
    private int agencyVideoSwitch;
    /**
     * Set by the video checks in initView. When several checks fail, the last failing check's
     * message is the one kept.
     */
    private String uploadTip;
    private boolean canUpload = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initView, because initView attaches watchers and changes
        // visibility on the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house);
        bindViews();
        // Stored before loadHouseOptions starts, because its response callback reads intentExtras
        // to choose between defaults and loading the listing.
        intentExtras = getIntent().getExtras();
        initView();
        loadHouseOptions();
    }

    private void initView() {
        setTitleText("发布住宅出售");
        btnPublish.setText("修改");
        mTv_Publish.setText("修改");

        // The watcher reacts to any change of the total floor text, including setText calls from
        // fillHouseInfo. That is why fillHouseInfo sets the building type again after filling the
        // floors.
        edtTotalFloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The total picks a building type by its position in buildingTypeList. 1–3 picks
                // index 1, 4–7 index 0, 8–12 index 2, 13–25 index 3 and 26 or more index 4; below
                // 1 falls to index 0. For example, 18 floors selects index 3. The list is expected
                // to hold at least five entries in this order.
                int total = NumberUtils.parseInt(s.toString());
                if (total >= 1 && total < 4) {
                    //矮层
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(1).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(1).getName());
                    }
                } else if (total >= 4 && total < 8) {
                    // 多层
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(0).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(0).getName());
                    }
                } else if (total >= 8 && total < 13) {
                    //小高
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(2).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(2).getName());
                    }
                } else if (total >= 13 && total < 26) {
                    //高层
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(3).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(3).getName());
                    }
                } else if (total >= 26) {
                    //超高层
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(4).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(4).getName());
                    }
                } else {
                    //多层
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(0).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(0).getName());
                    }
                }
            }
        });
        // Created here, before any network result, so fillHouseInfo and the photo result can add
        // to them.
        indoorPics = new ArrayList<>();
        indoorPicsDeleted = new ArrayList<>();
        modelPics = new ArrayList<>();
        modelPicsDeleted = new ArrayList<>();
        // 判断是否上传核验码、实拍认证码
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        // Read with the app context's stored user data. Only a value of exactly 1 turns a row on.
        entrustCodeSwitch = instance.getInt(this, "entrust_code");
        checkCodeSwitch = instance.getInt(this, "check_code");
        agencyVideoSwitch = instance.getInt(this, "agency_video");
        if (entrustCodeSwitch == 1) {
            mRL_EntrustCode.setVisibility(View.VISIBLE);
        } else {
            mRL_EntrustCode.setVisibility(View.GONE);
        }
        // The check code switch controls both the typed check code row and the QR code upload row.
        if (checkCodeSwitch == 1) {
            mRL_CheckCode.setVisibility(View.VISIBLE);
            mRL_CheckQRCode.setVisibility(View.VISIBLE);
        } else {
            mRL_CheckCode.setVisibility(View.GONE);
            mRL_CheckQRCode.setVisibility(View.GONE);
        }

        // 默认视频上传布局不显示
        mLL_UploadVideo.setVisibility(View.GONE);
        // 视频上传，权限控制
        int up_video = instance.getInt(this, "upload_video");
        int up_video_count_today = instance.getInt(this, "up_video_count_today");
        int up_video_count = instance.getInt(this, "up_video_count");
        // The three checks run in order and each one overwrites uploadTip. For example, if there
        // is no upload right and the monthly count is 50, the monthly message is the one kept.
        if (up_video != 1) {
            uploadTip = "视频无上传资格或资格已过期，无法上传";
            canUpload = false;
        }
        // The daily limit is five uploads and the monthly limit is fifty; reaching either count
        // blocks uploading.
        if (up_video_count_today >= 5) {
            uploadTip = "本日视频上传次数已达上限，无法上传";
            canUpload = false;
        }
        if (up_video_count >= 50) {
            uploadTip = "本月视频上传次数已达上限，无法上传";
            canUpload = false;
        }
    }

    /**
     * 加载住宅房源信息配置
     */
    private void loadHouseOptions() {
        // Blocks the form with a loading message while the options are requested.
        LoadingDialogHelper.getInstance().showLoadingWithText(this, "正在获取配置信息");
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        int city = instance.getInt(this, "city");
        // The request goes to the public house option endpoint with the stored city id. Only ret
        // == 1 goes on to parseHouseOption, so on any other reply or a network failure the form
        // gets neither defaults nor the existing listing.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/public/houseOption.do")
                .setParam("city", city), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser.getRet() == 1) {
                    parseHouseOption(parser.getData());
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    private void parseHouseOption(String result) {
        // Replaces every option list and the price range from the response data. A loaded listing
        // later overwrites the price range with its own values.
        houseOption = JsonUtils.getBean(result, HouseOption.class);
        houseUseList = houseOption.getHouseUseList();
        decorationDegreeList = houseOption.getDecorationDegreeList();
        buildingTypeList = houseOption.getBuildingTypeList();
        directionList = houseOption.getDirectionList();
        houseAppendList = houseOption.getHouseAppendList();
        homeAppendList = houseOption.getHomeAppendList();
        characterList = houseOption.getSecondCharacterList();
        remindLowPrice = houseOption.getRemindLowAveragePrice();
        remindHighPrice = houseOption.getRemindHighAveragePrice();
        realShotApplyUrl = houseOption.getRealShotApplyUrl();
        // No extras means nothing to edit, so the first options become defaults. Otherwise the
        // listing named by the extras is fetched.
        if (intentExtras == null) {
            setDefaultValues();
        } else {
            loadPersonalHouse();
        }
    }

    /**
     * 设置默认值
     */
    private void setDefaultValues() {
        // Takes entry 0 of each option list. It assumes the building type, house use, decoration
        // and direction lists are all non-empty.
        buildingTypeId = buildingTypeList.get(0).getOptionId();
        txtFloorType.setText(buildingTypeList.get(0).getName());
        // The default layout is one bedroom, one living room and one bathroom, shown as 1室1厅1卫.
        room = 1;
        hall = 1;
        toilet = 1;
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "室" + hall + "厅" + toilet + "卫");
        houseUseId = houseUseList.get(0).getOptionId();
        String houseUse = houseUseList.get(0).getName();
        txtUse.setText(houseUse);
        // These three use keywords decide whether the "to floor" row is shown. The same test
        // appears in fillHouseInfo, the use picker and validateInput, and all four must match.
        if (houseUse.contains("跃层") || houseUse.contains("复式&叠加") || houseUse.contains("别墅")) {
            txtFloorToPlain.setVisibility(View.VISIBLE);
            edtToFloor.setVisibility(View.VISIBLE);
        } else {
            txtFloorToPlain.setVisibility(View.GONE);
            edtToFloor.setVisibility(View.GONE);
        }
        decorationDegreeId = decorationDegreeList.get(0).getOptionId();
        txtDecoration.setText(decorationDegreeList.get(0).getName());
        directionId = directionList.get(0).getOptionId();
        txtFace.setText(directionList.get(0).getName());
    }

    /**
     * 个人房源详情
     */
    private void loadPersonalHouse() {

        // Shows a plain loading dialog while the listing is fetched.
        LoadingDialogHelper.getInstance().showLoading(this);
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        // saleId and sourceType come from the extras. Bundle.getInt returns 0 for a missing key,
        // so an absent key sends 0.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/personal/personalHouseInfo.do")
                .setParam("userId", instance.getInt(this, "userId"))
                .setParam("city", instance.getInt(this, "city"))
                .setParam("saleId", intentExtras.getInt("saleId"))
                .setParam("sourceType", intentExtras.getInt("sourceType")), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {

                BaseParser parser = JsonUtils.getBaseParser(result);
                // A null parser means the reply could not be parsed. A non-1 ret shows the server
                // message, and in both cases the form keeps its current contents.
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        secondSale = JsonUtils.getBean(parser.getData(), SecondSale.class);
                        fillHouseInfo();
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("解析房源信息失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // The error is added to the toast text through its string form.
                ToastUtils.showShort("服务器连接失败，请重试！" + error);
            }
        });
    }

    private void fillHouseInfo() {
        //均价范围
        remindLowPrice = secondSale.getRemindLowAveragePrice();
        remindHighPrice = secondSale.getRemindHighAveragePrice();
        saleId = secondSale.getSaleId();
        floorId = secondSale.getFloorId();
        floorName = secondSale.getFloor();
        areaId = secondSale.getAreaId();
        buildArea = secondSale.getBuildArea();
        housePrice = secondSale.getHousePrice();
        layerLow = secondSale.getLayerLow();
        layerHigh = secondSale.getLayerHigh();
        layerSum = secondSale.getLayerSum();
        room = secondSale.getRoom();
        hall = secondSale.getHall();
        toilet = secondSale.getToilet();
        houseUseId = secondSale.getHouseUseId();
        decorationDegreeId = secondSale.getDecorationDegreeId();
        buildingTypeId = secondSale.getBuildingTypeId();
        directionId = secondSale.getDirectionId();
        title = secondSale.getTitle();
        explain = secondSale.getExplain();
        address = secondSale.getAddress();
        carbarnType = secondSale.getCarbarnType();
        carbarnInPrice = secondSale.getCarbarnInPrice();
        carbarnPrice = secondSale.getCarbarnPrice();
        linkman = secondSale.getLinkman();
        phone = secondSale.getPhone();
        houseAppendId = secondSale.getHouseAppendId();
        houseAppend = secondSale.getHouseAppend();
        homeAppendId = secondSale.getHomeAppendId();
        homeAppend = secondSale.getHomeAppend();
        characterId = secondSale.getCharacterId();
        character = secondSale.getCharacter();
        txtCommunityName.setText(floorName);
        // Price, area and parking price are shown through trimTrailingZeros, while the fields keep
        // the server strings until validateInput reads the views again.
        edtTotalPrice.setText(StringFormatUtils.trimTrailingZeros(housePrice));
        edtArea.setText(StringFormatUtils.trimTrailingZeros(buildArea));
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "室" + hall + "厅" + toilet + "卫");
        edtBikeArea.setText(secondSale.getBicycleArea());
        // A house age of 0 is shown as an empty field rather than "0".
        houseAge = secondSale.getHouseAge() == 0 ? "" : "" + secondSale.getHouseAge();
        edtYear.setText(houseAge);
        String houseUse = secondSale.getHouseUse();
        txtUse.setText(houseUse);
        // This uses the listing's use name, not a picker choice, to decide whether the "to floor"
        // row shows.
        if (houseUse.contains("跃层") || houseUse.contains("复式&叠加") || houseUse.contains("别墅")) {
            txtFloorToPlain.setVisibility(View.VISIBLE);
            edtToFloor.setVisibility(View.VISIBLE);
        } else {
            txtFloorToPlain.setVisibility(View.GONE);
            edtToFloor.setVisibility(View.GONE);
        }
        // Floors are written as text. The total floor line fires the building type watcher, which
        // can replace buildingTypeId if the options list is loaded.
        edtFloor.setText("" + layerLow);
        edtToFloor.setText("" + layerHigh);
        edtTotalFloor.setText("" + layerSum);
        // Runs after the watcher so the listing's own building type and name are kept.
        buildingTypeId = secondSale.getBuildingTypeId();
        txtFloorType.setText(secondSale.getBuildingType());
        txtDecoration.setText(secondSale.getDecorationDegree());
        txtFace.setText(secondSale.getDirection());

        //carbarnType为0代表无车位，1为汽车位，2为汽车库
        if (carbarnType == 0) {
            txtPark.setText("无");
            rlayInPrice.setVisibility(View.GONE);
            rlayParkPrice.setVisibility(View.GONE);
            lineParkPrice.setVisibility(View.GONE);
            lineInPrice.setVisibility(View.GONE);
        } else {
            rlayInPrice.setVisibility(View.VISIBLE);
            rlayParkPrice.setVisibility(View.VISIBLE);
            lineParkPrice.setVisibility(View.VISIBLE);
            lineInPrice.setVisibility(View.VISIBLE);
            if (carbarnType == 1) {
                txtPark.setText("汽车位");
            } else {
                txtPark.setText("汽车库");
            }
            edtParkPrice.setText(StringFormatUtils.trimTrailingZeros(carbarnPrice));
            // Any value other than 1 is shown as not included, including 0 and 2.
            if (carbarnInPrice == 1) {
                txtInPrice.setText("包含");
            } else {
                txtInPrice.setText("不包含");
            }
        }
        txtSupport.setText(secondSale.getHouseAppend());
        txtSupportIndoor.setText(secondSale.getHomeAppend());
        txtHouseLabel.setText(secondSale.getCharacter());
        txtHouseTitle.setText(title);
        txtExplain.setText(explain);
        edtLandlord.setText(linkman);
        edtLandlordNumber.setText(phone);
        //房源编号
        houseNumber = secondSale.getHouseNumber();
        if (!TextUtils.isEmpty(houseNumber)) {
            edtCustomNo.setText(houseNumber);
        }
        //室内图
        indoorPics.addAll(0, secondSale.getIndoorPicList());
        //样板图
        modelPics.addAll(0, secondSale.getModelPicList());
        // 相片数量
        pictureCount = secondSale.getIndoorPicList().size() + secondSale.getModelPicList().size();
        updatePictureCount();
        //是否是实拍上传入口
        realShotApply = secondSale.getRealShotApply();
        realShotVerifyState = secondSale.getRealShotVerifyState();
        realShotApply = secondSale.getRealShotApply();
        realShotVerifyState = secondSale.getRealShotVerifyState();
        // The text colour is reset before the switch, so only state -3 shows the red colour.
        txtRealShot.setTextColor(getResources().getColor(R.color.shot));
        // States 0 and 1 hide the hint. -1 and -2 show the pending hint, and -3 shows the
        // rejection reason in red. Any other value leaves the text and visibility as they were.
        switch (realShotVerifyState) {
            case 0:
                txtRealShot.setText("");
                txtRealShot.setVisibility(View.GONE);
                break;
            case 1:
                //审核通过后不显示文字提示
                txtRealShot.setText("");
                txtRealShot.setVisibility(View.GONE);
                break;
            case -1:
                txtRealShot.setVisibility(View.VISIBLE);
                txtRealShot.setText("待审核，使用定制标牌拍摄房源获专属标签");
                break;
            case -2:
                //审核中
                txtRealShot.setVisibility(View.VISIBLE);
                txtRealShot.setText("待审核，使用定制标牌拍摄房源获专属标签");
                break;
            case -3:
                //未通过
                txtRealShot.setVisibility(View.VISIBLE);
                txtRealShot.setText("审核未通过：" + secondSale.getRealShotVerifyNot());
                txtRealShot.setTextColor(getResources().getColor(R.color.red_light));
                break;
            default:
                break;
        }
        //赋值核验码相关内容
        checkCode = secondSale.getCheckCode();
        entrustCode = secondSale.getEntrustCode();
        mEt_CheckCode.setText(checkCode);
        mEt_EntrustCode.setText(entrustCode);
        checkCode = secondSale.getCheckCode();
        // 视频
        videoUrl = secondSale.getVideoUrl();
        videoKeyId = secondSale.getVideoKeyId();
        videoKeyIdCopy = secondSale.getVideoKeyId();

        // A missing video key becomes an empty string, so later string use does not meet null.
        if (videoKeyId == null) {
            videoKeyId = "";
        }
        if (videoKeyIdCopy == null) {
            videoKeyIdCopy = "";
        }

        // 实拍核验二维码
        checkQRCode = secondSale.getCheckQRCode();
        // An empty QR code path shows "not uploaded", and anything else shows "uploaded".
        if (TextUtils.isEmpty(checkQRCode)) {
            mTv_CheckCodeQRStatus.setText("未上传");
        } else {
            mTv_CheckCodeQRStatus.setText("已上传");
        }
    }

    /**
     * Builds a name array in the same order as the list, so a picker's position indexes straight
     * back into that list to get the option id.
     */
    private String[] getOptionNames(List<HouseOptionContent> houseOptionContent) {
        String[] items = new String[houseOptionContent.size()];
        for (int i = 0; i < houseOptionContent.size(); i++) {
            items[i] = houseOptionContent.get(i).getName();
        }
        return items;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // Screens started here use request codes 1 (community), 2 (title), 3 (description), 4
            // (photos) and 101 (QR code), and onActivityResult handles each one.
            case R.id.rlay_community:
                //小区选择
                Bundle community = new Bundle();
                community.putInt("houseType", 1);
                startActivityWithBundle(this, CommunityChoiceActivity.class, community, 1);
                break;
            case R.id.rlay_use:
                // The use, building type, decoration and direction pickers open only once their
                // option list has entries, so taps before the options load do nothing.
                if (!EmptyUtils.isEmpty(houseUseList)) {
                    LoadingDialogHelper.getInstance().showListDialog(this, getOptionNames(houseUseList), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            LoadingDialogHelper.getInstance().dismiss();
                            // The dialog is dismissed first, then the id and name at the tapped
                            // position are stored.
                            houseUseId = houseUseList.get(position).getOptionId();
                            String name = houseUseList.get(position).getName();
                            txtUse.setText(name);
                            if (name.contains("跃层") || name.contains("复式&叠加") || name.contains("别墅")) {
                                txtFloorToPlain.setVisibility(View.VISIBLE);
                                edtToFloor.setVisibility(View.VISIBLE);
                            } else {
                                txtFloorToPlain.setVisibility(View.GONE);
                                edtToFloor.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
            case R.id.rlay_floor_type:
                if (!EmptyUtils.isEmpty(buildingTypeList)) {
                    LoadingDialogHelper.getInstance().showListDialog(this, getOptionNames(buildingTypeList), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            LoadingDialogHelper.getInstance().dismiss();
                            buildingTypeId = buildingTypeList.get(position).getOptionId();
                            txtFloorType.setText(buildingTypeList.get(position).getName());
                        }
                    });
                }
                break;
            case R.id.rlay_decoration:
                if (EmptyUtils.isEmpty(decorationDegreeList)) {
                    break;
                }
                LoadingDialogHelper.getInstance().showListDialog(this, getOptionNames(decorationDegreeList), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        LoadingDialogHelper.getInstance().dismiss();
                        decorationDegreeId = decorationDegreeList.get(position).getOptionId();
                        txtDecoration.setText(decorationDegreeList.get(position).getName());
                    }
                });
                break;
            case R.id.rlay_face:
                if (!EmptyUtils.isEmpty(directionList)) {
                    LoadingDialogHelper.getInstance().showListDialog(this, getOptionNames(directionList), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            LoadingDialogHelper.getInstance().dismiss();
                            directionId = directionList.get(position).getOptionId();
                            txtFace.setText(directionList.get(position).getName());

                        }
                    });
                }
                break;
            case R.id.rlay_park:
                //车位/车库类型 0无 1汽车位 2汽车库
                final String[] parkNames = new String[]{"无", "汽车位", "汽车库"};
                LoadingDialogHelper.getInstance().showListDialog(this, parkNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        LoadingDialogHelper.getInstance().dismiss();
                        txtPark.setText(parkNames[position]);
                        carbarnType = position;
                        // Choosing none hides the price rows, clears the typed price and sets the
                        // included flag to 0. Any other kind shows the rows and resets the flag to
                        // 2, the not-included value.
                        if (position == 0) {
                            carbarnInPrice = 0;
                            rlayParkPrice.setVisibility(View.GONE);
                            rlayInPrice.setVisibility(View.GONE);
                            lineParkPrice.setVisibility(View.GONE);
                            lineInPrice.setVisibility(View.GONE);
                            edtParkPrice.setText("");
                            carbarnPrice = "";
                        } else {
                            carbarnInPrice = 2;
                            rlayInPrice.setVisibility(View.VISIBLE);
                            rlayParkPrice.setVisibility(View.VISIBLE);
                            lineParkPrice.setVisibility(View.VISIBLE);
                            lineInPrice.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case R.id.rlay_in_price:
                // Position 0 stores 1 (included) and any other position stores 2.
                final String[] priceOptions = new String[]{"包含", "不包含"};
                LoadingDialogHelper.getInstance().showListDialog(this, priceOptions, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        LoadingDialogHelper.getInstance().dismiss();
                        if (position == 0) {
                            carbarnInPrice = 1;
                            txtInPrice.setText("包含");
                        } else {
                            carbarnInPrice = 2;
                            txtInPrice.setText("不包含");
                        }
                    }
                });
                break;
            case R.id.rlay_support://配套设施
                // The current id string is passed back to the dialog along with the list, and the
                // dialog returns the chosen ids and names through onSelect.
                DialogUtils.showHouseOptionDialog(this, houseAppendList, new SelectListener() {
                    @Override
                    public void onSelect(String ids, String names) {

                        houseAppendId = ids;
                        houseAppend = names;
                        txtSupport.setText(names);
                    }
                }, houseAppendId, new boolean[]{true});
                break;
            case R.id.rlay_support_indoor:
                DialogUtils.showHouseOptionDialog(this, homeAppendList, new SelectListener() {
                    @Override
                    public void onSelect(String ids, String names) {

                        homeAppendId = ids;
                        homeAppend = names;
                        txtSupportIndoor.setText(names);
                    }
                }, homeAppendId, new boolean[]{true});
                break;
            case R.id.rlay_house_type:
                // The dialog returns bedrooms as a double and the other counts as ints, and the
                // layout label is rebuilt from them.
                DialogUtils.showHouseNumberDialog(this, new ScaleListener() {
                    @Override
                    public void onScale(double bedRoom, int livingRoom, int bathRoom) {

                        room = bedRoom;
                        hall = livingRoom;
                        toilet = bathRoom;
                        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "室" + hall + "厅" + toilet + "卫");
                    }
                });
                break;
            case R.id.rlay_house_label:
                DialogUtils.showHouseOptionDialog(this, characterList, new SelectListener() {
                    @Override
                    public void onSelect(String ids, String names) {

                        characterId = ids;
                        // Hyphens in the joined label names are turned into slashes before storing
                        // and showing.
                        character = names.replace("-", "/");
                        txtHouseLabel.setText(character);
                    }
                }, characterId, new boolean[0]);
                break;
            case R.id.rlay_title: {
                Bundle titleBundle = new Bundle();
                // The current title and description go to their editor screens, and the edited
                // text comes back under the same keys.
                titleBundle.putString("TITLE", title);
                titleBundle.putInt("HOUSESORT", 1);
                startActivityWithBundle(this, TitleActivity.class, titleBundle, 2);
                break;
            }
            case R.id.rlay_description: {
                //房源描述
                Bundle descripBundle = new Bundle();
                descripBundle.putString("EXPLAIN", explain);
                descripBundle.putInt("HOUSESORT", 1);
                startActivityWithBundle(this, DescriptionActivity.class, descripBundle, 3);
                break;
            }
            case R.id.rlay_upload_photo: {
                Bundle photoBundle = new Bundle();
                // The current kept lists go to the photo screen, together with the apply URL and
                // source type 116.
                photoBundle.putParcelableArrayList("INDOOR", indoorPics);
                photoBundle.putParcelableArrayList("FRAME", modelPics);
                photoBundle.putInt("HOUSESORT", 1);
                photoBundle.putString("APPLYURL", realShotApplyUrl);
                photoBundle.putInt("EXTRA_PHOTO_SOURCE_TYPE", 116);
                startActivityWithBundle(PersonalUpdateActivity.this, PhotoActivity.class, photoBundle, 4);
                break;
            }

            case R.id.check_qr_code_rl: {
                // 进入上传二维码页面
                Intent intent = new Intent(PersonalUpdateActivity.this, CheckQRCodeActivity.class);
                intent.putExtra("checkQRCode", checkQRCode);
                startActivityForResult(intent, 101);
                break;
            }
        }
    }

    @OnClick({R.id.activity_second_house_publish_tv})
    public void onClick(View v) {
        //发布房源
        if (v.getId() == R.id.activity_second_house_publish_tv) {
            // The publish text view is the only trigger for the validate, price check and publish
            // chain.
            validateInput();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The community result sets name, ids and address together, so validateInput's areaId
        // check reflects the picked community.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                Floor floor = (Floor) intent.getExtras().getSerializable("floor");
                txtCommunityName.setText(floor.getFloor());
                floorId = floor.getFloorId();
                floorName = floor.getFloor();
                areaId = floor.getAreaId();
                address = floor.getAddress();
                isCreate = intent.getExtras().getBoolean("IsCreate");
                // A newly created community keeps the current price range. An existing one
                // supplies its own low and high averages.
                if (!isCreate) {
                    remindLowPrice = floor.getRemindLowAveragePrice();
                    remindHighPrice = floor.getRemindHighAveragePrice();
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Title and description results are written to both the field and its view.
            // validateInput later reads the views again.
            title = intent.getExtras().getString("TITLE");
            txtHouseTitle.setText(title);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            explain = intent.getExtras().getString("EXPLAIN");
            txtExplain.setText(explain);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // The photo screen returns the full kept lists, which replace the local ones, and the
            // deleted ones, which are added to the earlier ones; publishHouse sends them separately.
            indoorPics = intent.getExtras().getParcelableArrayList("INDOOR");
            indoorPicsDeleted.addAll(intent.getExtras().getParcelableArrayList("INDOOR_DEL"));
            modelPics = intent.getExtras().getParcelableArrayList("FRAME");
            modelPicsDeleted.addAll(intent.getExtras().getParcelableArrayList("FRAME_DEL"));

            // The real-shot apply flag returned by the photo screen replaces the one loaded with
            // the listing.
            realShotApply = intent.getExtras().getInt("REAL_SHOT_APPLY");
            // The count is recomputed only when at least one picture remains; with both lists
            // empty, the earlier count stays.
            if (indoorPics.size() >= 1 || modelPics.size() >= 1) {
                this.pictureCount = indoorPics.size() + modelPics.size();
            }
            updatePictureCount();
        }  else if (requestCode == 101 && resultCode == RESULT_OK) {
            // 获取实拍二维码核验码图片路径
            if (intent != null) {
                // Only the first returned path is kept. An empty list, a missing list or no intent
                // clears the code and shows "not uploaded".
                ArrayList<String> checkQRCodeList = intent.getStringArrayListExtra("checkQRCodeList");
                if (checkQRCodeList != null && checkQRCodeList.size() > 0) {
                    checkQRCode = checkQRCodeList.get(0);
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

    /**
     * 数据验证
     */
    private void validateInput() {

        // Reads every editable view into the member fields first, so publishHouse sends what is on
        // screen. The checks then run in order, and the first failure shows a toast and stops.
        buildArea = edtArea.getText().toString();

        housePrice = edtTotalPrice.getText().toString();
        layerLow = NumberUtils.parseInt(edtFloor.getText().toString());
        layerHigh = NumberUtils.parseInt(edtToFloor.getText().toString());
        layerSum = NumberUtils.parseInt(edtTotalFloor.getText().toString());
        carbarnPrice = edtParkPrice.getText().toString();
        title = txtHouseTitle.getText().toString().trim();
        explain = txtExplain.getText().toString();
        linkman = edtLandlord.getText().toString();
        phone = edtLandlordNumber.getText().toString();
        houseNumber = edtCustomNo.getText().toString();
        String bikeArea = edtBikeArea.getText().toString().trim();
        // areaId is set only by a picked community or a loaded listing, so a new listing cannot
        // pass without choosing a community.
        if (TextUtils.isEmpty(areaId)) {
            ToastUtils.showShort("请选择小区");
            return;
        }
        if (TextUtils.isEmpty(housePrice)) {
            ToastUtils.showShort("请输入总价");
            return;
        }
        if (TextUtils.isEmpty(buildArea)) {
            ToastUtils.showShort("请输入面积");
            return;
        }
        if (TextUtils.isEmpty(txtHouseFrame.getText().toString())) {
            ToastUtils.showShort("请选择户型");
            return;
        }
        // The id checks rely on 0 meaning "not chosen"; setDefaultValues or a loaded listing
        // normally fills them first.
        if (houseUseId == 0) {
            ToastUtils.showShort("请选择用途");
            return;
        }
        if (buildingTypeId == 0) {
            ToastUtils.showShort("请选择楼型");
            return;
        }
        if (decorationDegreeId == 0) {
            ToastUtils.showShort("请选择装修");
            return;
        }
        if (directionId == 0) {
            ToastUtils.showShort("请选择朝向");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入房源标题");
            return;
        }
        // A floor of 0 is rejected, including text that parses to 0.
        if (layerLow == 0) {
            ToastUtils.showShort("请输入第几层");
            return;
        }
        if (layerSum == 0) {
            ToastUtils.showShort("请输入共几层");
            return;
        }
        String houseUse = txtUse.getText().toString();
        // Multi-level uses need low ≤ high ≤ total. For example, 3 to 4 of 6 passes, while 5 to 4
        // fails on the first rule. Other uses only need low ≤ total.
        if (houseUse.contains("跃层") || houseUse.contains("复式&叠加") || houseUse.contains("别墅")) {
            if (layerHigh == 0) {
                ToastUtils.showShort("请输入至几层");
                return;
            }
            if (layerLow > layerHigh) {
                ToastUtils.showShort("第几层不能大于至几层");
                return;
            }
            if (layerHigh > layerSum) {
                ToastUtils.showShort("至几层不能大于总楼层");
                return;
            }
        } else {
            if (layerLow > layerSum) {
                ToastUtils.showShort("第几层不能大于总楼层");
                return;
            }
        }
        //自行车库面积不能超过99
        if (!TextUtils.isEmpty(bikeArea)) {
            // The bicycle area is made parseable before the 99 limit check. For example, "12."
            // becomes "12.0" and ".5" becomes "0.5".
            if (bikeArea.endsWith(".")) {
                bikeArea += "0";
            }
            if (bikeArea.startsWith(".")) {
                bikeArea = "0" + bikeArea;
            }
            if (Float.parseFloat(bikeArea) > 99) {
                ToastUtils.showShort("您输入的自行车库面积过大！");
                return;
            }
        }
        // When a car space or garage is chosen, its price is required; the message names the
        // chosen kind.
        if (carbarnType != 0 && TextUtils.isEmpty(carbarnPrice)) {
            if (carbarnType == 1) {
                ToastUtils.showShort("请输入车位价格");
            } else {
                ToastUtils.showShort("请输入车库价格");
            }
            return;
        }
        // The phone number is optional, but a non-empty one must pass the mobile number check.
        if (!TextUtils.isEmpty(phone) && !ValidateUtils.isMobile(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        checkAveragePrice();
    }

    /**
     * 检测价格是否在指定范围内
     */
    private void checkAveragePrice() {
        // The check runs only when both bounds parse to positive numbers. Otherwise the listing is
        // published with no price prompt.
        double lowPrice = NumberUtils.parseDouble(remindLowPrice);
        double highPrice = NumberUtils.parseDouble(remindHighPrice);
        if (lowPrice > 0 && highPrice > 0) {
            double averagePrice;
            //是否包含车位计算均价
            if (carbarnInPrice == 1) {
                averagePrice = (NumberUtils.parseDouble(housePrice) * 10000 - NumberUtils.parseDouble(carbarnPrice)) / NumberUtils.parseDouble(buildArea);
            } else {
                averagePrice = NumberUtils.parseDouble(housePrice) * 10000 / NumberUtils.parseDouble(buildArea);
            }
            // Outside the range, a dialog lets the user publish anyway or cancel. A value equal to
            // either bound counts as inside and publishes directly.
            if (averagePrice > highPrice) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("房源均价过高，是否发布")
                        .setPositiveButton("发布", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                publishHouse();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).create().show();

            } else if (averagePrice < lowPrice) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("房源均价过低，是否发布")
                        .setPositiveButton("发布", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                publishHouse();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).create().show();

            } else {
                publishHouse();
            }
        } else {
            //无均价范围时不做检测
            publishHouse();
        }
    }

    /**
     * 更新已添加图片数量
     */
    private void updatePictureCount() {
        // The count is formatted after a three-character prefix, so the span covers the digits
        // from index 3. For example, 12 pictures colours indexes 3 to 5. The view is then given
        // the text through toString.
        String count = String.format("已添加%1$d张图片", pictureCount);
        SpannableString spanEnd = new SpannableString(count);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red_light));
        spanEnd.setSpan(span, 3, String.valueOf(pictureCount).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPictureCount.setText(spanEnd.toString());
    }

    /**
     * 发布住宅房源
     */
    private void publishHouse() {

        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        // The first part of the parameters is taken from the member fields that validateInput and
        // the pickers filled. sourceType is 0 when the screen has no extras, and saleId is 0 when
        // no listing was loaded.
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/personal/savePersonalHouse.do")
                .setParam("userId", instance.getInt(this, "userId"))
                .setParam("city", instance.getInt(this, "city"))
                .setParam("sourceType", intentExtras == null ? 0 : intentExtras.getInt("sourceType"))
                .setParam("saleId", saleId)
                .setParam("floorId", floorId)
                .setParam("floor", floorName)
                .setParam("address", address)
                .setParam("areaId", areaId)
                .setParam("buildArea", buildArea)
                .setParam("housePrice", housePrice)
                .setParam("houseUseId", houseUseId)
                .setParam("layerLow", layerLow)
                .setParam("layerHigh", layerHigh)
                .setParam("layerSum", layerSum)
                .setParam("title", title)
                .setParam("explain", explain)
                .setParam("linkman", linkman)
                .setParam("phone", phone)
                .setParam("room", room)
                .setParam("hall", hall)
                .setParam("toilet", toilet)
                .setParam("decorationDegreeId", decorationDegreeId)
                .setParam("buildingTypeId", buildingTypeId)
                .setParam("directionId", directionId)
                .setParam("carbarnType", carbarnType)
                .setParam("carbarnInPrice", carbarnInPrice)
                .setParam("carbarnPrice", carbarnPrice)
                .setParam("bicycleArea", edtBikeArea.getText().toString().trim())
                .setParam("houseNumber", houseNumber)
                .setParam("houseAppendId", houseAppendId)
                .setParam("houseAppend", houseAppend)
                .setParam("homeAppendId", homeAppendId)
                .setParam("homeAppend", homeAppend)
                .setParam("characterId", characterId)
                .setParam("character", character)
                .setParam("dataSource", DensityUtils.getSourcePrefix() + "_" + DensityUtils.getSourceSuffix())
                .setParam("realShotApply", realShotApply)
                // 核验码
                .setParam("checkCode", checkCode)
                // 核验二维码
                .setParam("checkQRCode", checkQRCode)
                .setParam("entrustCode", entrustCode)
                .setParam("realShotVerifyState", realShotVerifyState);

        // Kept pictures are sent as indexed pairs such as indoorPicId0 and indoorPic0. The
        // numbering starts at 0 for each list.
        for (int i = 0; i < indoorPics.size(); i++) {
            param.setParam("indoorPicId" + i, indoorPics.get(i).getPicId());
            param.setParam("indoorPic" + i, indoorPics.get(i).getPic());
        }

        for (int i = 0; i < modelPics.size(); i++) {
            param.setParam("modelPicId" + i, modelPics.get(i).getPicId());
            param.setParam("modelPic" + i, modelPics.get(i).getPic());
        }

        // Deleted pictures send only their ids, under their own indexed names, so the receiving
        // end can tell removals from kept pictures.
        for (int i = 0; i < indoorPicsDeleted.size(); i++) {
            param.setParam("indoorPicDel" + i, indoorPicsDeleted.get(i).getPicId());

        }

        for (int i = 0; i < modelPicsDeleted.size(); i++) {
            param.setParam("modelPicDel" + i, modelPicsDeleted.get(i).getPicId());

        }

        LoadingDialogHelper.getInstance().showLoading(this);

        ApiRequests.postParam(PersonalUpdateActivity.this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {

                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser != null) {
                    // On success, the server message is shown, the personal list is told to
                    // refresh by broadcast, the detail screen by EventBus, and the screen closes.
                    // Any failure leaves the form open so the user can publish again.
                    if (parser.getRet() == 1) {
                        FlagData flagData = JsonUtils.getBean(parser.getData(), FlagData.class);
                        if (flagData != null) {
                            ToastUtils.showShort(flagData.getMsg());
                        }

                        BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_PERSONAL_LIST_REFRESH);

                        EventBus.getDefault().post(BroadcastHelper.ACTION_PERSONAL_DETAIL_REFRESH);
                        finish();

                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("发布个人房源失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // A network failure only shows a toast and keeps every entered value.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });

    }

}
