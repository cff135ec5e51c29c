/*
 * Drives a form for publishing a residential sale listing: it prefills from a SecondSale passed in
 * the "sale" extra, or applies first-entry defaults from the house options fetched from the
 * server, collects choices through dialogs and child activities, and posts everything to the save
 * endpoint. Control runs from a publish click through validateForm, which stops at the first
 * failed rule, then to checkAveragePrice, which may ask for confirmation, and then to submitHouse.
 * Switches read from LocalDataUtils in initViews decide which optional sections (entrust code,
 * check code, property certificate check, video upload) appear and which rules validateForm
 * applies. Photos, the community, title, description and QR code come back through
 * onActivityResult, and a chosen video is queued for upload only after the listing is saved, keyed
 * by the returned sale id. A Baidu location listener keeps the coordinates that are sent with the
 * listing.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.NumberUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.net.NetworkUtils2;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.HouseSavedData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.second.SecondSale;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.fragment.CustomConfirmDialogFragment;
import com.ixvebex.agent.fragment.HouseTakePhotoDialogFrag;
import com.ixvebex.agent.fragment.TakeVideoEditDialogFragment;
import com.ixvebex.agent.fragment.ToastDialogFragment;
import com.ixvebex.agent.listener.ScaleListener;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.DialogUtils;
import com.ixvebex.agent.util.LocationHelper;
import com.ixvebex.agent.util.StringFormatUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BDLocationListener so that onReceiveLocation can store the latest fix in
 * realShotLatitude and realShotLongitude, which submitHouse sends with every listing; -999 stays
 * in place until a fix with a non-zero coordinate arrives.
 */
public class SecondHouseActivity extends FCBBaseActivity implements BDLocationListener {
    @BindView(R.id.btn_publish)
    Button mBtnPublish;
    @BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
    @BindView(R.id.edt_area)
    EditText edtArea;
    @BindView(R.id.edt_bike_area)
    EditText edtBikeArea;
    @BindView(R.id.txt_house_frame)
    TextView txtHouseFrame;
    @BindView(R.id.txt_use)
    TextView txtUse;
    @BindView(R.id.txt_decoration)
    TextView txtDecoration;
    @BindView(R.id.txt_floor_type)
    TextView txtFloorType;
    @BindView(R.id.txt_face)
    TextView txtFace;
    @BindView(R.id.edt_year)
    EditText edtYear;
    @BindView(R.id.edt_park_price)
    EditText edtParkPrice;
    @BindView(R.id.edt_floor)
    EditText edtFloor;
    @BindView(R.id.edt_to_floor)
    EditText edtToFloor;
    @BindView(R.id.edt_total_floor)
    EditText edtTotalFloor;
    @BindView(R.id.txt_floor_to_plain)
    TextView txtFloorToPlain;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    @BindView(R.id.txt_description)
    TextView txtExplain;
    @BindView(R.id.txt_support)
    TextView txtSupport;
    @BindView(R.id.txt_support_indoor)
    TextView txtSupportIndoor;
    @BindView(R.id.txt_house_label)
    TextView txtHouseLabel;
    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;
    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;
    @BindView(R.id.edt_landlord)
    EditText edtLandlord;
    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_park)
    TextView txtPark;
    @BindView(R.id.txt_in_price)
    TextView txtInPrice;
    @BindView(R.id.line_in_price)
    View lineInPrice;
    @BindView(R.id.line_park_price)
    View lineParkPrice;
    @BindView(R.id.rlay_park_price)
    RelativeLayout rlayParkPrice;
    @BindView(R.id.rlay_in_price)
    RelativeLayout rlayInPrice;
    @BindView(R.id.txt_real_shot)
    TextView txtRealShot;
    @BindView(R.id.second_house_take_video_tips_tv)
    TextView mTvTakeVideoTips;
    @BindView(R.id.ll_upload_video)
    LinearLayout mLl_UploadVideo;//上传视频
    @BindView(R.id.view_take_add_video_rl)
    RelativeLayout mRL_TakeAddVideo;
    @BindView(R.id.view_take_add_video_play_iv)
    ImageView mIv_VideoPlay;
    @BindView(R.id.view_take_add_video_cover_rl)
    RelativeLayout mRL_VideoCover;
    @BindView(R.id.view_take_add_video_delete_cover_iv)
    ImageView mIv_DeleteVideo;
    @BindView(R.id.view_take_add_video_cover_iv)
    ImageView mIV_VideoCover;
    @BindView(R.id.view_take_add_video_progress_bar)
    ProgressBar mPB_VideoCoverLoading;
    @BindView(R.id.agent_entrust_and_check_ll)
    LinearLayout mLL_EntrustAndCheck; // 中介托管码和查询码
    @BindView(R.id.entrust_code_rl)
    RelativeLayout mRL_EntrustCode;
    @BindView(R.id.check_code_rl)
    RelativeLayout mRL_CheckCode;
    @BindView(R.id.activity_second_house_publish_tv)
    TextView mTv_Publish; // 发布
    @BindView(R.id.entrust_code_et)
    EditText mEt_EntrustCode;
    @BindView(R.id.check_code_et)
    EditText mEt_CheckCode;
    @BindView(R.id.check_qr_code_rl)
    RelativeLayout mRL_CheckQRCode;
    @BindView(R.id.check_qr_code_status_tv)
    TextView mTv_CheckCodeQRStatus;
    @BindView(R.id.second_picture_count_tv)
    TextView mTvPictureCount; // 图片数量
    @BindView(R.id.check_real_property_main_ll)
    LinearLayout mLLCheckRealPropertyMain; // 查看房源房产证
    @BindView(R.id.check_real_estate_year_ll)
    LinearLayout mLLCheckRealEstateYear; // 产证号年份
    @BindView(R.id.check_real_estate_year_tv)
    TextView mTvCheckRealEstateYear;
    @BindView(R.id.check_real_estate_area_ll)
    LinearLayout mLLCheckRealEstateArea; // 产证号地块
    @BindView(R.id.check_real_estate_area_tv)
    TextView mTvCheckRealEstateArea;
    @BindView(R.id.check_real_estate_number_et)
    EditText mEtCheckRealEstateNumber;
    @BindView(R.id.check_property_owner_et)
    EditText mEtCheckPropertyOwner;
    @BindView(R.id.check_real_estate_current_number_tv)
    TextView mTvCheckRealEstateCurrentNumber; // 当前完整的产编号
    @BindView(R.id.check_real_estate_type_tv)
    TextView mTvCheckRealEstateType;

    private String title;
    /**
     * Set only when the intent carries a "sale" extra; its presence makes fillFromSale prefill the
     * form and stops applyHouseOptions from overwriting those values with defaults.
     */
    private SecondSale secondSale;
    private Bundle intentExtras;
    private String floor;
    private String areaId;
    private String address;
    /**
     * Price bounds per unit of area used by checkAveragePrice; they come from the house options
     * response and are replaced by the chosen community's values unless that community was newly
     * created.
     */
    private String remindLowAveragePrice;
    private String remindHighAveragePrice;
    private List<HouseOptionContent> decorationDegreeList = new ArrayList<>();
    private int floorId = 0;
    private String buildArea = "";
    private String housePrice = "";
    private int layerLow = 0;
    private int layerHigh = 0;
    private int layerSum = 0;
    private double room = 0;
    private int hall = 0;
    private int toilet = 0;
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
    /**
     * Index picked in the parking dialog; 0 hides the parking price rows and clears the price,
     * while any other value shows them and makes a price mandatory in validateForm.
     */
    private int carbarnType = 0;
    /**
     * A value of 1 makes checkAveragePrice subtract the parking price from the total before
     * dividing by area; the dialogs otherwise set 2, and choosing parking position 0 sets 0.
     */
    private int carbarnInPrice = 2;
    private String carbarnPrice = "";
    private String houseNumber = "";
    private String houseAge = "";
    private int entrustId = 0;
    /**
     * Recomputed by submitHouse from the indoor photos; read by the upload-photo click to choose
     * between the dialog and the cooldown path, and by the save callback to record the time of the
     * application.
     */
    private int realShotApply = 0;
    /**
     * Option lists filled by applyHouseOptions; each picker's clicked position indexes the
     * matching list directly, so the dialog items must stay in list order.
     */
    private HouseOption houseOption;
    private List<HouseOptionContent> houseUseList;
    private List<HouseOptionContent> buildingTypeList;
    private List<HouseOptionContent> directionList;
    private List<HouseOptionContent> houseAppendList;
    private List<HouseOptionContent> homeAppendList;
    private List<HouseOptionContent> secondCharacterList;
    private int pictureCount = 0;
    private String realShotApplyUrl = "";
    /**
     * Read from the community result; when true the community's own price bounds are ignored and
     * the ones from the options response remain in use.
     */
    private Boolean isCreate;
    /**
     * Photo lists are replaced wholesale by PhotoActivity's result under request code 4; if the
     * result bundle lacks a key, getParcelableArrayList leaves the field null.
     */
    private ArrayList<IndoorPic> indoorPics;
    private ArrayList<IndoorPic> indoorPicsDeleted;
    private ArrayList<IndoorPic> framePics;
    private ArrayList<IndoorPic> framePicsDeleted;

    private String qrCheckCode = ""; // 二维码上的验证码
    private String entrustCode = ""; // 中介托管码
    private String checkCodeValue = ""; // 查询码
    /**
     * Switch values loaded in initViews; entrustCodeSwitch 1 shows and requires the entrust code,
     * checkCodeSwitch 1 requires the check code, and checkCodeSwitch is forced to 0 when checkMode
     * is active.
     */
    private int entrustCodeSwitch; // 中介托管码开关
    private int checkCodeSwitch; // 查询码开关
    private int agencyVideoSwitch; // 上传视频开关
    private String realShotUrl;
    private int realShot;
    private int fccsCommend;
    private String videoKeyId = "";
    private String videoUrl;
    private String videoPath;
    private boolean pendingFlag = false;
    /**
     * Compared in the upload-photo click: the values -2, -1 and 1 send a real-shot agent with an
     * application straight to the cooldown check instead of the photo dialog.
     */
    private int uploadState = 0;
    private boolean videoUploadAllowed = true; // 是否允许上传视频
    private String videoLimitMessage;
    public LocationClient locationClient = null;  // 百度定位服务
    /**
     * -999 marks "no usable fix"; onReceiveLocation also resets to it when the SDK reports a
     * coordinate of exactly 0.0.
     */
    private double realShotLongitude = -999D;  // 实拍经度
    private double realShotLatitude = -999D; // 实拍纬度
    private LocalDataUtils localData;
    private int videoPermission;
    private int videoLiveShooting; // 视频是否为实拍
    private int checkMode; // 房产证核验模式, 大于0时启用
    private List<String> excludedAreaIds; // 不进行房产证号检验的板块ID
    private List<String> checkRealEstateYears; // 房产证号年份
    private List<String> checkRealEstateAreas; // 房产证号地块
    private String checkRealEstateYear = ""; // 房产证号年份
    private String checkRealEstateArea = ""; // 房产证号地块
    private String checkRealEstateNumber = ""; // 房产证排号
    private String checkPropertyOwner; // 房产证产权人
    /**
     * Stays 0 until the user picks a format: 1 and 2 come from the format picker, and validateForm
     * rejects 0 while the certificate section is shown.
     */
    private int checkRealEstateType; // 产证编号（不）采用湖州格式
    /**
     * Set true whenever checkMode is active and turned off only by choosing a community whose area
     * id is in excludedAreaIds; every certificate rule in validateForm requires it.
     */
    private boolean checkRealEstateShown = false; // 产证编号是否真的显示

    /**
     * Order matters: views are configured before fillFromSale writes into them, and
     * loadHouseOptions comes last so applyHouseOptions can see whether secondSale was set and skip
     * defaults for an existing sale. With no extras the form starts empty for a new listing;
     * extras without a "sale" object close the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house);
        // Kept in a field because initViews reads every switch from it and isRealShotCooldownOver
        // reads the cooldown minutes from it later.
        localData = LocalDataUtils.getInstance(UserInfo.class);
        initBaseView();
        bindViews();
        initViews();
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            //二手房出售
            secondSale = ((SecondSale) intentExtras.getSerializable("sale"));
            if (secondSale != null) {
                // Inside fillFromSale, edtTotalFloor is set before txtFloorType, so the
                // total-floor watcher from initViews fires first and the sale's building type text
                // is written afterwards; buildingTypeList has not been assigned at this point.
                fillFromSale();
            } else {
                ToastUtils.showShort("");
                finish();
            }
        }
        requestLocation();
        loadHouseOptions();
    }

    /**
     * Asks for the location permission group at runtime and starts the Baidu client with 8000
     * passed to startLocation only on grant; the client is kept in locationClient so onDestroy can
     * stop it. Denial does nothing, leaving the coordinates at -999. onEventBusReceiver calls this
     * again on request.
     */
    private void requestLocation() {
        AndPermission.with(SecondHouseActivity.this).runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        // 开启百度定位
                        locationClient = startLocation(SecondHouseActivity.this, 8000);
                        // 判断是否已经打开定位服务
                        boolean locationIsOPen = LocationHelper.isLocationEnabled(SecondHouseActivity.this);
                        // The SDK client has already been started; this dialog only offers to open
                        // the system location settings when device location services are off.
                        if (!locationIsOPen) {
                            //跳转到设置系统设置GPS界面
                            new AlertDialog.Builder(SecondHouseActivity.this)
                                    .setTitle("")
                                    .setMessage("当前设备未开启 GPS 定位，无法提供精准定位信息，请前往设置界面开启。")
                                    .setPositiveButton("", (dialog, which) -> {
                                        Intent intent;
                                        // startActivity throws when no activity handles the
                                        // settings action; the exception is swallowed so the
                                        // dialog just closes.
                                        try {
                                            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            // 若该设备上没装有设置界面，则跳转失败
                                        }
                                    })
                                    .setNegativeButton("", ((dialog, which) -> dialog.dismiss()))
                                    .create().show();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {

                    }
                })
                .start();
    }

    /**
     * Sets up views and reads every switch from LocalDataUtils; it runs before fillFromSale, so
     * the watchers it installs fire for the prefilled text as well as for user typing.
     */
    public void initViews() {
        setTitleText("发布住宅出售");
        txtRealShot.setVisibility(View.GONE);
        edtTotalFloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Maps the typed total floor count to a position in buildingTypeList: 1–3 picks
                // index 1, 4–7 index 0, 8–12 index 2, 13–25 index 3, 26 and above index 4, and
                // anything below 1 index 0. Typing 15, for example, selects entry 3 and overwrites
                // any building type chosen earlier in the picker.
                int length = NumberUtils.parseInt(editable.toString());
                if (length >= 1 && length < 4) {
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(1).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(1).getName());
                    }
                } else if (length >= 4 && length < 8) {
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(0).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(0).getName());
                    }
                } else if (length >= 8 && length < 13) {
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(2).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(2).getName());
                    }
                } else if (length >= 13 && length < 26) {
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(3).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(3).getName());
                    }
                } else if (length >= 26) {
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(4).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(4).getName());
                    }
                } else {
                    if (!EmptyUtils.isEmpty(buildingTypeList)) {
                        buildingTypeId = buildingTypeList.get(0).getOptionId();
                        txtFloorType.setText(buildingTypeList.get(0).getName());
                    }
                }
            }
        });
        // Lists start empty so updatePictureCount, showTakePhotoDialog and submitHouse can take
        // sizes before any photo result arrives.
        indoorPics = new ArrayList<>();
        indoorPicsDeleted = new ArrayList<>();
        framePics = new ArrayList<>();
        framePicsDeleted = new ArrayList<>();
        entrustCodeSwitch = localData.getInt(this, "entrust_code");
        checkCodeSwitch = localData.getInt(this, "check_code");
        agencyVideoSwitch = localData.getInt(this, "agency_video");
        checkMode = localData.getInt(this, "hzCheck"); // 房产证核验模式
        int uploadVideoAccess = localData.getInt(this, "upload_video"); // 是否允许上传视频
        int uploadVideoCountToday = localData.getInt(this, "up_video_count_today"); // 今日已上传视频次数
        int uploadVideoCountMonth = localData.getInt(this, "up_video_count"); // 当月已上传视频次数
        // The three limit checks run in sequence and each overwrites videoLimitMessage, so when
        // several apply the last one wins: an agent without access who has also reached 50 uploads
        // this month sees the monthly message. The limits are 5 per day and 50 per month.
        if (uploadVideoAccess != 1) { // 是否允许上传视频
            videoLimitMessage = "视频无上传资格或资格已过期，无法上传";
            videoUploadAllowed = false;
        }
        if (uploadVideoCountToday >= 5) { // 今日上传视频次数上限
            videoLimitMessage = "本日视频上传次数已达上限，无法上传";
            videoUploadAllowed = false;
        }
        if (uploadVideoCountMonth >= 50) { // 当月视频上传次数上限
            videoLimitMessage = "本月视频上传次数已达上限，无法上传";
            videoUploadAllowed = false;
        }

        // 如果启用则显示
        if (entrustCodeSwitch == 1) {
            mRL_EntrustCode.setVisibility(View.VISIBLE);
        } else {
            mRL_EntrustCode.setVisibility(View.GONE);
        }

        // Certificate-check mode replaces the check-code feature: checkCodeSwitch is zeroed so
        // validateForm no longer requires a check code, the certificate section is shown and
        // marked as shown, and the QR and check-code rows are hidden.
        if (checkMode > 0) { // 房源查看检查模式已启用, 替换查询码
            checkCodeSwitch = 0;
            mLLCheckRealPropertyMain.setVisibility(View.VISIBLE);
            checkRealEstateShown = true;
            Gson gson = new Gson();
            // 反序列化`excludedAreaIds`
            excludedAreaIds = new ArrayList<>();
            String rawJsonExt = localData.getString(this, "");
            if (!TextUtils.isEmpty(rawJsonExt)) {
                Type ty = new TypeToken<List<String>>() {
                }.getType();
                excludedAreaIds = gson.fromJson(rawJsonExt, ty);
            }
            // 反序列化房产证年份列表`checkRealEstateYears`
            checkRealEstateYears = new ArrayList<>();
            String rawEsYear = localData.getString(this, "checkRealEstateYearList");
            if (!TextUtils.isEmpty(rawEsYear)) {
                Type ty = new TypeToken<List<String>>() {
                }.getType();
                checkRealEstateYears = gson.fromJson(rawEsYear, ty);
            }
            // 反序列化房产证地块列表`checkRealEstateAreas`
            checkRealEstateAreas = new ArrayList<>();
            String rawEsArea = localData.getString(this, "checkRealEstateAreaList");
            if (!TextUtils.isEmpty(rawEsArea)) {
                Type ty = new TypeToken<List<String>>() {
                }.getType();
                checkRealEstateAreas = gson.fromJson(rawEsArea, ty);
            }
            // 设置默认值
            if (checkRealEstateYears.size() > 0) {
                checkRealEstateYear = checkRealEstateYears.get(0);
                mTvCheckRealEstateYear.setText(checkRealEstateYear);
            }
            if (checkRealEstateAreas.size() > 0) {
                checkRealEstateArea = checkRealEstateAreas.get(0);
                mTvCheckRealEstateArea.setText(checkRealEstateArea);
            }
            // 初始时二维码和查询码栏目一起隐藏
            mRL_CheckCode.setVisibility(View.GONE);
            mRL_CheckQRCode.setVisibility(View.GONE);
            // Every edit copies the text into checkRealEstateNumber and rebuilds the preview, so
            // the preview also resets when updateCheckRealEstateView clears this field.
            mEtCheckRealEstateNumber.addTextChangedListener(new TextWatcher() { // 监听输入框房产证号
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkRealEstateNumber = s.toString();
                    updateCheckRealEstateText();
                }
            });
        } else if (checkCodeSwitch > 0) {
            mRL_CheckCode.setVisibility(View.VISIBLE);
            mRL_CheckQRCode.setVisibility(View.VISIBLE);
        } else {
            mRL_CheckCode.setVisibility(View.GONE);
            mRL_CheckQRCode.setVisibility(View.GONE);
        }

        if (agencyVideoSwitch == 1) {
            mLl_UploadVideo.setVisibility(View.VISIBLE);
        } else {
            mLl_UploadVideo.setVisibility(View.GONE);
        }

        // videoPermission gates all certificate rules in validateForm together with checkMode and
        // checkRealEstateShown.
        videoPermission = localData.getInt(this, "");
        realShotUrl = localData.getString(this, "realShotUrl"); // 申请拍摄地址
        realShot = localData.getInt(this, "realshot"); // 是否可以实拍
        fccsCommend = localData.getInt(this, "fccsCommend");
        // A positive fccsCommend shows the video tips link, which opens VideoHouseNoticeActivity
        // from onClick.
        if (fccsCommend > 0) {
            mTvTakeVideoTips.setVisibility(View.VISIBLE); // 视频拍摄技巧提示
        } else {
            mTvTakeVideoTips.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the fields of secondSale into the activity's state and the views, so publishing
     * without edits resends the same values; floorId and areaId carry over, which satisfies the
     * community check in validateForm without picking a community again.
     */
    private void fillFromSale() {
        //设置二手房售楼界面的数据填充
        entrustId = secondSale.getEntrustId();
        floorId = secondSale.getFloorId();
        floor = secondSale.getFloor();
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
        txtCommunityName.setText(floor);
        edtTotalPrice.setText(StringFormatUtils.trimTrailingZeros(housePrice));
        edtArea.setText(StringFormatUtils.trimTrailingZeros(buildArea));
        edtBikeArea.setText(secondSale.getBicycleArea());
        // A house age of 0 is shown as an empty field, so validateForm treats it as not given
        // instead of comparing year 0.
        houseAge = secondSale.getHouseAge() == 0 ? "" : (secondSale.getHouseAge() + "");
        edtYear.setText(houseAge);
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "" + hall + "" + toilet + "");
        txtHouseTitle.setText(title);
        txtExplain.setText(explain);
        String houseUse = secondSale.getHouseUse();
        txtUse.setText(houseUse);
        if (houseUse.contains("") || houseUse.contains("") || houseUse.contains("")) {
            txtFloorToPlain.setVisibility(View.VISIBLE);
            edtToFloor.setVisibility(View.VISIBLE);
        } else {
            txtFloorToPlain.setVisibility(View.GONE);
            edtToFloor.setVisibility(View.GONE);
        }
        edtFloor.setText(layerLow + "");
        edtToFloor.setText(layerHigh + "");
        edtTotalFloor.setText(layerSum + "");
        txtFloorType.setText(secondSale.getBuildingType());
        txtDecoration.setText(secondSale.getDecorationDegree());
        txtFace.setText(secondSale.getDirection());
        // Parking type 0 hides the price rows; any other type shows them and fills the price and
        // inclusion labels from the sale.
        if (carbarnType == 0) {
            txtPark.setText("");
            rlayParkPrice.setVisibility(View.GONE);
            rlayInPrice.setVisibility(View.GONE);
            lineParkPrice.setVisibility(View.GONE);
            lineInPrice.setVisibility(View.GONE);
        } else {
            rlayParkPrice.setVisibility(View.VISIBLE);
            rlayInPrice.setVisibility(View.VISIBLE);
            lineParkPrice.setVisibility(View.VISIBLE);
            lineInPrice.setVisibility(View.VISIBLE);
            if (carbarnType == 1) {
                txtPark.setText("");
            } else {
                txtPark.setText("");
            }
            edtParkPrice.setText(StringFormatUtils.trimTrailingZeros(carbarnPrice));
            if (carbarnInPrice == 1) {
                txtInPrice.setText("");
            } else {
                txtInPrice.setText("");
            }
        }
        txtSupport.setText(secondSale.getHouseAppend());
        txtSupportIndoor.setText(secondSale.getHomeAppend());
        txtHouseLabel.setText(secondSale.getCharacter());
        edtLandlord.setText(linkman);
        edtLandlordNumber.setText(phone);
        houseNumber = secondSale.getHouseNumber();
        if (!TextUtils.isEmpty(houseNumber)) {
            edtCustomNo.setText(houseNumber);
        }

        // qrCheckCode and checkCodeValue both start from the sale's check code; afterwards the QR
        // scan result updates only qrCheckCode and the edit field only checkCodeValue, and both
        // are sent by submitHouse.
        qrCheckCode = secondSale.getCheckCode();
        entrustCode = secondSale.getEntrustCode();
        mEt_CheckCode.setText(qrCheckCode);
        mEt_EntrustCode.setText(entrustCode);
        checkCodeValue = secondSale.getCheckCode();
        videoUrl = secondSale.getVideoUrl();
        videoKeyId = secondSale.getVideoKeyId();
        if (TextUtils.isEmpty(qrCheckCode)) {
            mTv_CheckCodeQRStatus.setText("");
        } else {
            mTv_CheckCodeQRStatus.setText("");
        }
    }

    // 获取房源配置项
    private void loadHouseOptions() {
        // Fetches the option lists for the user's city behind a loading dialog; a reply with ret 1
        // goes to applyHouseOptions, any other reply shows the server message, and a failure only
        // toasts, leaving the option lists unset.
        LoadingDialogHelper.getInstance().showLoadingWithText(this, "正在获取配置信息");
        int city = LocalDataUtils.getInstance(UserInfo.class).getInt(this, "city");
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/public/houseOption.do").setParam("city", city),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String body) {
                        BaseParser base = JsonUtils.getBaseParser(body);
                        if (base.getRet() == 1) {
                            applyHouseOptions(base.getData());
                        } else {
                            ToastUtils.showShort(base.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                        ToastUtils.showShort("");
                    }
                });


    }

    /**
     * Stores each option list and the price bounds from the response; defaults are applied only
     * when no sale was passed in, so a prefilled sale keeps its own ids and labels.
     */
    private void applyHouseOptions(String rawJson) {
        // 解析房源配置项
        houseOption = JsonUtils.getBean(rawJson, HouseOption.class);
        houseUseList = houseOption.getHouseUseList();
        decorationDegreeList = houseOption.getDecorationDegreeList();
        buildingTypeList = houseOption.getBuildingTypeList();
        directionList = houseOption.getDirectionList();
        houseAppendList = houseOption.getHouseAppendList();
        homeAppendList = houseOption.getHomeAppendList();
        secondCharacterList = houseOption.getSecondCharacterList();
        remindLowAveragePrice = houseOption.getRemindLowAveragePrice();
        remindHighAveragePrice = houseOption.getRemindHighAveragePrice();
        realShotApplyUrl = houseOption.getRealShotApplyUrl();
        if (secondSale == null) {
            applyDefaultOptions();
        }

    }

    /**
     * Selects the first entry of the building type, use, decoration and direction lists plus a
     * 1/1/1 layout, so a new listing starts with the id fields taken from the server's first
     * entries instead of the 0 that validateForm rejects.
     */
    private void applyDefaultOptions() {
        buildingTypeId = buildingTypeList.get(0).getOptionId();
        txtFloorType.setText(buildingTypeList.get(0).getName());

        room = 1;
        hall = 1;
        toilet = 1;
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "" + hall + "" + toilet + "");

        houseUseId = houseUseList.get(0).getOptionId();
        String s = houseUseList.get(0).getName();
        txtUse.setText(s);
        if (s.contains("") || s.contains("") || s.contains("")) {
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

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        Bundle mBundle;
        switch (v.getId()) {
            case R.id.btn_publish:
                validateForm();
                break;
            // Sends the current QR code so the scan screen can show it; the result returns under
            // request code 101.
            case R.id.check_qr_code_rl: {
                Intent intent = new Intent(this, CheckQRCodeActivity.class);
                intent.putExtra("checkQRCode", qrCheckCode);
                startActivityForResult(intent, 101);
            }
            break;
            case R.id.rlay_community:
                mBundle = new Bundle();
                mBundle.putInt("houseType", 1);
                // Request code 1: onActivityResult takes floorId, areaId, address and possibly new
                // price bounds from the chosen community.
                startForResult(this, CommunityChoiceActivity.class, mBundle, 1);
                break;
            case R.id.rlay_upload_photo:
                // Only an agent allowed real shots who has an application recorded and an
                // uploadState of -2, -1 or 1 skips the dialog; that path opens PhotoActivity with
                // type 115 once the cooldown since the last application has passed, and otherwise
                // toasts. Every other combination shows the photo dialog.
                if (realShot == 1) { // 可以实拍
                    if (realShotApply == 1) { // 申请实拍
                        if (uploadState != -2 && uploadState != -1 && uploadState != 1) {
                            showTakePhotoDialog();
                        } else {
                            if (isRealShotCooldownOver()) {
                                startPhotoActivity(115);
                            } else {
                                ToastUtils.showShort("操作过于频繁，请稍后再试");
                            }
                        }
                    } else {
                        showTakePhotoDialog();
                    }
                } else {
                    showTakePhotoDialog();
                }
                break;
            case R.id.rlay_title:
                mBundle = new Bundle();
                mBundle.putString("TITLE", title);
                mBundle.putInt("HOUSESORT", 1);
                startForResult(this, TitleActivity.class, mBundle, 2);
                break;
            case R.id.rlay_description:
                mBundle = new Bundle();
                mBundle.putString("EXPLAIN", explain);
                mBundle.putInt("HOUSESORT", 1);
                startForResult(this, DescriptionActivity.class, mBundle, 3);
                break;
            case R.id.rlay_house_type:
                // The layout dialog returns rooms as a double and halls and toilets as ints; the
                // label is rebuilt with StringFormatUtils.formatDouble for the room count.
                DialogUtils.showHouseNumberDialog(this, new ScaleListener() {
                    @Override
                    public void onScale(double text1, int text2, int text3) {
                        room = text1;
                        hall = text2;
                        toilet = text3;
                        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "" + hall + "" + toilet + "");
                    }
                });
                break;
            case R.id.rlay_use:
                if (!EmptyUtils.isEmpty(houseUseList)) {
                    // The dialog lists names in the same order as houseUseList, so the clicked
                    // position indexes the list directly to get the id.
                    LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(houseUseList), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            houseUseId = houseUseList.get(position).getOptionId();
                            String s = houseUseList.get(position).getName();
                            txtUse.setText(s);
                            if (s.contains("") || s.contains("") || s.contains("")) {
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
            case R.id.rlay_decoration:
                // Unlike the use and building-type cases there is no empty check here;
                // toOptionNames turns a null list into an empty array for the dialog.
                LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(decorationDegreeList), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        decorationDegreeId = decorationDegreeList.get(position).getOptionId();
                        txtDecoration.setText(decorationDegreeList.get(position).getName());
                    }
                });
                break;
            case R.id.rlay_floor_type:
                if (!EmptyUtils.isEmpty(buildingTypeList)) {
                    LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(buildingTypeList), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            buildingTypeId = buildingTypeList.get(position).getOptionId();
                            txtFloorType.setText(buildingTypeList.get(position).getName());
                        }
                    });
                }
                break;
            case R.id.rlay_face:
                LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(directionList), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        directionId = directionList.get(position).getOptionId();
                        txtFace.setText(directionList.get(position).getName());
                    }
                });
                break;
            case R.id.rlay_support:
                // The current ids are passed in with the list so the dialog can reflect the
                // earlier choice; the callback replaces both the id string and the name string
                // that submitHouse sends.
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
            case R.id.rlay_house_label:
                DialogUtils.showHouseOptionDialog(this, secondCharacterList, new SelectListener() {
                    @Override
                    public void onSelect(String ids, String names) {
                        characterId = ids;
                        // Selected label names have '-' replaced by '/' before being stored, shown
                        // and sent as character.
                        character = names.replace("-", "/");
                        txtHouseLabel.setText(character);
                    }
                }, characterId);
                break;
            case R.id.rlay_park: {
                final String[] items = {"", "", ""};
                LoadingDialogHelper.getInstance().showItemsDialog(this, items, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        txtPark.setText(items[position]);
                        // The clicked position becomes carbarnType directly. Position 0 hides and
                        // clears the parking price and sets carbarnInPrice to 0; any other
                        // position resets carbarnInPrice to 2 and shows the rows, keeping any
                        // price already typed.
                        carbarnType = position;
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
            }
            break;
            case R.id.rlay_in_price: {
                String[] items = {"", ""};
                LoadingDialogHelper.getInstance().showItemsDialog(this, items, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Position 0 sets carbarnInPrice to 1, which makes checkAveragePrice
                        // subtract the parking price from the total; position 1 sets 2, where the
                        // total is divided by the area unchanged.
                        if (position == 0) {
                            carbarnInPrice = 1;
                            txtInPrice.setText("");
                        } else {
                            carbarnInPrice = 2;
                            txtInPrice.setText("");
                        }
                    }
                });
            }
            break;

            case R.id.view_take_add_video_rl:
                // videoUploadAllowed was fixed in initViews from the access flag and the daily and
                // monthly counts; when blocked, the last limit message computed there is shown and
                // the video dialog does not open.
                if (!videoUploadAllowed) { // 禁止上传
                    MaterialDialogHelper.builder(this).title("").content(videoLimitMessage)
                            .onPositive(null).build().show();
                } else {
                    // Off Wi-Fi the user has to confirm before the video dialog opens; cancelling
                    // does nothing.
                    if (NetworkUtils2.isWifiConnected(this)) {
                        showVideoEditDialog("add");
                    } else {
                        MaterialDialogHelper.builder(this).title("")
                                .content("")
                                .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        showVideoEditDialog("add");
                                    }
                                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        }).build().show();
                    }
                }
                break;
            case R.id.view_take_add_video_play_iv :
                showVideoEditDialog("add") ;
                break;
            // Clearing videoPath is what drops the video from the listing: the save success
            // handler calls uploadVideo only when videoPath is non-empty.
            case R.id.view_take_add_video_delete_cover_iv :
                MaterialDialogHelper.builder(this).content("是否删除当前视频？").onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        videoPath = "";
                        mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                        mRL_VideoCover.setVisibility(View.GONE);
                    }
                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {}
                }).build().show();
                break;
        }
    }

    /**
     * Chooses how photos are added: agents allowed real shots get the dialog with both the
     * real-shot and gallery buttons; others get it with the real-shot button hidden and the apply
     * flag set when realShotUrl is non-empty; otherwise PhotoActivity opens directly with type 116
     * and no dialog.
     */
    private void showTakePhotoDialog() {
        Bundle mBundle = new Bundle();
        HouseTakePhotoDialogFrag takePhotoDialogFrag = null;
        if (realShot == 1) { // 可以实拍
            takePhotoDialogFrag = new HouseTakePhotoDialogFrag();
            // 申请实拍和从相册选择Btn可见
            mBundle.putBoolean("extra_real_shot_btn_visible", true);
            mBundle.putBoolean("extra_from_gallery_btn_visible", true);
        } else {
            if (!TextUtils.isEmpty(realShotUrl) && realShotUrl.length() > 0) {
                takePhotoDialogFrag = new HouseTakePhotoDialogFrag();
                // 申请实拍Btn不可见，从相册选择Btn可见
                mBundle.putBoolean("extra_real_shot_btn_visible", false);
                mBundle.putBoolean("extra_from_gallery_btn_visible", true);
                // 申请实拍按钮打开申请链接
                mBundle.putBoolean("extra_apply_for_real_shot", true);
            } else { // 不显示实拍申请相关内容
                startPhotoActivity(116);
            }
        }
        if (takePhotoDialogFrag != null) {
            takePhotoDialogFrag.setArguments(mBundle);
            takePhotoDialogFrag.show(getSupportFragmentManager(), "HouseTakePhotoDialogFrag");
            takePhotoDialogFrag.setOnPhotoSelectedListener(new HouseTakePhotoDialogFrag.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(int photoType) {
                    // liveFlag becomes true as soon as one indoor photo has a live-shooting value
                    // other than 1, meaning the list holds at least one picture not taken live.
                    boolean liveFlag = false;
                    for (int i = 0; i < indoorPics.size(); i++) {
                        if (indoorPics.get(i).getLiveShooting() != 1) {
                            liveFlag = true;
                            break;
                        }
                    }
                    // A request of type 115 with any non-live indoor photo must first drop those
                    // photos; the user confirms and only then does PhotoActivity open. Example: 4
                    // photos with one from the gallery leads to the prompt, while 4 live photos go
                    // straight through.
                    if (indoorPics.size() > 0 && liveFlag && 115 == photoType) { // 先前已经添加过图片 && 请求是申请拍摄 && 非全为相机拍摄
                        CustomConfirmDialogFragment customConfirmDialogFragment = new CustomConfirmDialogFragment();
                        Bundle args = new Bundle();
                        args.putString("extra_custom_dialog_content", "需删除从相册上传的图片后才能申请，是否删除？");
                        args.putString("extra_custom_dialog_ok_title", "");
                        customConfirmDialogFragment.setArguments(args);
                        customConfirmDialogFragment.show(getSupportFragmentManager(), "CustomConfirmDialogFragment");
                        customConfirmDialogFragment.setConfirmListener(new CustomConfirmDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // An explicit Iterator is used because removing from indoorPics
                                // inside a for-each would throw ConcurrentModificationException;
                                // removed photos move to indoorPicsDeleted when that list exists,
                                // and the count label is refreshed before PhotoActivity opens.
                                Iterator<IndoorPic> iterator = indoorPics.iterator();
                                while (iterator.hasNext()) {
                                    IndoorPic indoorPic = iterator.next();
                                    if (indoorPic.getLiveShooting() != 1) {
                                        if (indoorPicsDeleted != null) {
                                            indoorPicsDeleted.add(indoorPic);
                                        }
                                        iterator.remove();
                                    }
                                }
                                updatePictureCount();
                                startPhotoActivity(photoType);
                            }
                        });
                    } else {
                        startPhotoActivity(photoType);
                    }
                }
            });
        }

    }

    /**
     * Passes the current indoor and layout photo lists and the photo source type to PhotoActivity
     * under request code 4; the returned lists replace these in onActivityResult, so nothing is
     * merged here.
     */
    private void startPhotoActivity(int photoType) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("INDOOR", indoorPics);
        mBundle.putParcelableArrayList("FRAME", framePics);
        mBundle.putInt("HOUSESORT", 1);
        mBundle.putString("APPLYURL", realShotApplyUrl);
        mBundle.putInt("type", 1);
        mBundle.putInt("EXTRA_PHOTO_SOURCE_TYPE", photoType);
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtras(mBundle);
        startActivityForResult(intent, 4);
    }

    /**
     * Handles the certificate pickers, the second publish view and the video tips link; both
     * publish views lead to validateForm and are disabled together by setPublishEnabled.
     */
    @OnClick({R.id.check_real_estate_type_tv, R.id.check_real_estate_year_tv, R.id.check_real_estate_area_tv,
            R.id.activity_second_house_publish_tv, R.id.second_house_take_video_tips_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_real_estate_type_tv: { // 房产证采用格式
                final String[] baseItem = {getString(R.string.estate_type_paper_text), getString(R.string.property_type_paper_text)};
                AlertDialog.Builder rsDialog = new AlertDialog.Builder(this);
                rsDialog.setItems(baseItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 stores format 1, which shows the year and area pickers; item 1
                        // stores format 2, which hides them. The view update clears the typed
                        // number, so switching format starts the number over.
                        if (which == 0) { // 采用湖州房权证格式
                            checkRealEstateType = 1;
                            mTvCheckRealEstateType.setText(baseItem[which]);
                        } else if (which == 1) { // 不采用湖州房权证格式
                            checkRealEstateType = 2;
                            mTvCheckRealEstateType.setText(baseItem[which]);
                        } else {
                            Logger.e("SecondHouseActivity checkRealEstateType err");
                        }
                        updateCheckRealEstateView(); // 更新控件显隐
                    }
                }).show();
            }
            break;
            case R.id.check_real_estate_area_tv: { // 产证号地块
                // 设置弹框
                if ((checkRealEstateAreas == null) || (checkRealEstateAreas.size() == 0)) {
                    return;
                }
                final String[] stringItems = checkRealEstateAreas.toArray(new String[]{});
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setItems(stringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen entry is stored, shown and folded into the preview number
                        // straight away.
                        checkRealEstateArea = stringItems[which];
                        mTvCheckRealEstateArea.setText(checkRealEstateArea);
                        updateCheckRealEstateText();
                    }
                }).show(); // end 弹框
            }
            break;
            case R.id.check_real_estate_year_tv: { // 产证号年份
                // Same as the area picker: with no stored years nothing opens, and a pick updates
                // the field, its label and the preview.
                if ((checkRealEstateYears == null) || (checkRealEstateYears.size() == 0)) {
                    return;
                }
                final String[] stringItems = checkRealEstateYears.toArray(new String[]{});
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setItems(stringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkRealEstateYear = stringItems[which];
                        mTvCheckRealEstateYear.setText(checkRealEstateYear);
                        updateCheckRealEstateText();
                    }
                }).show(); // end 弹框
            }
            break;
            case R.id.activity_second_house_publish_tv:
                validateForm();
                break;
            case R.id.second_house_take_video_tips_tv: {
                Intent dialogIntent = new Intent(this, VideoHouseNoticeActivity.class);
                startActivity(dialogIntent);
            }
            break;
        }
    }

    // 打开视频拍摄/编辑弹框
    private void showVideoEditDialog(String takeOrAdd) {
        TakeVideoEditDialogFragment dialogFragment = new TakeVideoEditDialogFragment();
        dialogFragment.setResultListener(new TakeVideoEditDialogFragment.ResultListener() {
            @Override
            public void onResult(boolean isVideo, String videoPath, Map<String, String> map, boolean sendClick,
                                 String houseType, int videoLiveShooting) {
                if (isVideo) { // 如果返回视频逻辑
                    // The callback parameter videoPath shadows the field, so the field is written
                    // through SecondHouseActivity.this; a bare assignment here would only change
                    // the parameter.
                    SecondHouseActivity.this.videoLiveShooting = videoLiveShooting;
                    // 判断横竖屏
                    MediaMetadataRetriever metadataRetriever = null;
                    try {
                        metadataRetriever = new MediaMetadataRetriever();
                        metadataRetriever.setDataSource(videoPath);
                        int width;
                        int height;
                        // getFrameAtTime takes microseconds, so this grabs the frame at 1 µs; a
                        // frame taller than wide, such as 1080×1920, triggers the advice to upload
                        // landscape video. Any exception while reading, including a missing frame,
                        // is caught, the retriever is released and the video is still accepted.
                        Bitmap bitmap = metadataRetriever.getFrameAtTime(1L);
                        height = bitmap.getHeight();
                        width = bitmap.getWidth();
                        if (height > width) { // 竖屏
                            MaterialDialogHelper.builder(SecondHouseActivity.this).title("")
                                    .positiveText("").content("您上传的文件为手机竖拍视频，建议上传手机横拍视频效果最佳")
                                    .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                        @Override
                                        public void onClick(DialogInterface dialog) {
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                        }
                        metadataRetriever.release();
                    } catch (Exception e) {
                        if (metadataRetriever != null) {
                            try { metadataRetriever.release(); } catch (Exception ignored) { }
                        }
                        Log.d(this.getClass().toString(), "get video width height error");
                    }
                    SecondHouseActivity.this.videoPath = videoPath;
                    // An empty path restores the add button; otherwise the cover view replaces it
                    // and its spinner stays visible until Glide delivers a drawable.
                    if (TextUtils.isEmpty(SecondHouseActivity.this.videoPath)) {
                        mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                        mRL_VideoCover.setVisibility(View.GONE);
                    } else {
                        mRL_TakeAddVideo.setVisibility(View.GONE);
                        mRL_VideoCover.setVisibility(View.VISIBLE);
                        mPB_VideoCoverLoading.setVisibility(View.VISIBLE);
                        Glide.with(SecondHouseActivity.this).load(SecondHouseActivity.this.videoPath).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> b) {
                                mIV_VideoCover.setImageDrawable(drawable);
                                mPB_VideoCoverLoading.setVisibility(View.GONE);
                            }
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    }
                } else { // 如果返回的是对发布的内容进行编辑的逻辑
                    if (!TextUtils.isEmpty(videoPath)) {
                        SecondHouseActivity.this.videoPath = videoPath;
                        mRL_TakeAddVideo.setVisibility(View.GONE);
                        mRL_VideoCover.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("videoPath", videoPath);
        dialogFragment.setArguments(bundle);

        dialogFragment.show(getSupportFragmentManager(), "takeVideoEditDialogFragment");
    }


    /**
     * Reads every editable field into the activity's state first, then checks rules in a fixed
     * order and stops at the first failure with a toast; only input that passes all checks reaches
     * checkAveragePrice. Because of the order, a missing community is reported before a missing
     * price.
     */
    private void validateForm() {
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
        houseAge = edtYear.getText().toString();
        entrustCode = mEt_EntrustCode.getText().toString().trim();
        checkCodeValue = mEt_CheckCode.getText().toString().trim();
        checkRealEstateNumber = mEtCheckRealEstateNumber.getText().toString().trim();
        checkPropertyOwner = mEtCheckPropertyOwner.getText().toString().trim();
        // 自行车库面积
        String bikeArea = edtBikeArea.getText().toString().trim();
        // The current year comes from android.text.format.Time; a house age one above it fails the
        // check below, while the current year itself passes.
        Time t = new Time();
        t.setToNow();
        int currentYear = t.year;
        // areaId is set only by fillFromSale or a community result, so this check fails until a
        // community has been chosen.
        if (TextUtils.isEmpty(areaId)) {
            ToastUtils.showShort("");
        } else if (TextUtils.isEmpty(housePrice)) {
            ToastUtils.showShort("");
        } else if (TextUtils.isEmpty(buildArea)) {
            ToastUtils.showShort("");
        } else if (TextUtils.isEmpty(txtHouseFrame.getText().toString())) {
            ToastUtils.showShort("");
        } else if (houseUseId == 0) {
            ToastUtils.showShort("");
        } else if (buildingTypeId == 0) {
            ToastUtils.showShort("");
        } else if (decorationDegreeId == 0) {
            ToastUtils.showShort("");
        } else if (directionId == 0) {
            ToastUtils.showShort("");
        } else if (!TextUtils.isEmpty(houseAge) && Float.parseFloat(houseAge) > currentYear) {
            ToastUtils.showShort("建筑年代不能大于当前年份");
        } else if ((entrustCodeSwitch == 1) && TextUtils.isEmpty(entrustCode)) { // 托管码开关打开且未填写
            ToastUtils.showShort("");
        } else if (checkCodeSwitch == 1 && TextUtils.isEmpty(checkCodeValue)) { // 查询码开关打开且未填写
            ToastUtils.showShort("");
        } else if ((checkMode > 0) && (videoPermission > 0) && checkRealEstateShown && (checkRealEstateType == 0)) { // 房源查看检查模式且有权限且需要检验
            ToastUtils.showShort("");
        } else if ((checkMode > 0) && (videoPermission > 0) && checkRealEstateShown && (checkRealEstateType == 1) && TextUtils.isEmpty(checkRealEstateYear)) { // 房源查看检查模式(湖州)且有权限且需要检验
            ToastUtils.showShort("请选择产证年份");
        } else if ((checkMode > 0) && (videoPermission > 0) && checkRealEstateShown && (checkRealEstateType == 1) && TextUtils.isEmpty(checkRealEstateArea)) { // 房源查看检查模式(湖州)且有权限且需要检验
            ToastUtils.showShort("");
        } else if ((checkMode > 0) && (videoPermission > 0) && checkRealEstateShown && TextUtils.isEmpty(checkRealEstateNumber)) { // 房源查看检查模式且有权限且需要检验
            ToastUtils.showShort("");
        } else if ((checkMode > 0) && (videoPermission > 0) && checkRealEstateShown && TextUtils.isEmpty(checkPropertyOwner)) { // 房源查看检查模式且有权限且需要检验
            ToastUtils.showShort("请输入产权人姓名");
        } else if (layerLow == 0) {
            ToastUtils.showShort("");
        } else if (layerSum == 0) {
            ToastUtils.showShort("");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("");
        } else {
            String txt = txtUse.getText().toString();
            // In this branch the to-floor field counts, so the floors must satisfy layerHigh ≠ 0
            // and layerLow ≤ layerHigh ≤ layerSum; for example 3, 5 and 4 fail with the to-floor
            // message. In the other branch only layerLow ≤ layerSum is checked.
            if (txt.contains("") || txt.contains("") || txt.contains("")) {
                if (layerHigh == 0) {
                    ToastUtils.showShort("");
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
            // 检测自行车库面积
            if (!TextUtils.isEmpty(bikeArea)) {
                if (bikeArea.endsWith(".")) {
                    bikeArea = bikeArea + "0";
                }
                if (bikeArea.startsWith(".")) {
                    bikeArea = "0" + bikeArea;
                }
                float area = Float.parseFloat(bikeArea);
                if (area > 99) {
                    ToastUtils.showShort("您输入的自行车库面积过大！");
                    return;
                }
            }
            // With parking chosen a price is required; the message differs between type 1 and the
            // other non-zero type.
            if (carbarnType != 0 && TextUtils.isEmpty(carbarnPrice)) {
                if (carbarnType == 1) {
                    ToastUtils.showShort("");
                } else {
                    ToastUtils.showShort("");
                }
                return;
            }
            // The phone is optional, but when given it has to pass ValidateUtils.isMobile.
            if (!TextUtils.isEmpty(phone) && !ValidateUtils.isMobile(phone)) {
                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }
            checkAveragePrice();
        }
    }

    /**
     * 检查房源均价
     */
    private void checkAveragePrice() {
        // Both bounds must parse above zero for the check to run; otherwise the listing is
        // submitted directly. The unit price is the total times 10000, minus the parking price
        // when carbarnInPrice is 1, divided by the area: total 200, parking 100000 included and
        // area 100 give (2000000 − 100000) / 100 = 19000, and without inclusion 20000.
        double houseLow = NumberUtils.parseDouble(remindLowAveragePrice);
        double houseHigh = NumberUtils.parseDouble(remindHighAveragePrice);
        if (houseLow > 0 && houseHigh > 0) {
            double averagePrice;
            if (carbarnInPrice == 1) {
                averagePrice = NumberUtils.parseDouble(housePrice) * 10000
                        - NumberUtils.parseDouble(carbarnPrice);
                averagePrice = averagePrice / NumberUtils.parseDouble(buildArea);
            } else {
                averagePrice = NumberUtils.parseDouble(housePrice) * 10000
                        / NumberUtils.parseDouble(buildArea);
            }
            // Outside the bounds the user is asked and may still publish; cancelling only closes
            // the dialog and leaves the form as it is. A price exactly on a bound submits without
            // asking.
            if (averagePrice > houseHigh) {
                MaterialDialogHelper.builder(SecondHouseActivity.this)
                        .content("房源均价过高，是否发布")
                        .positiveText("").onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        submitHouse();
                    }
                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
            } else if (averagePrice < houseLow) {
                MaterialDialogHelper.builder(SecondHouseActivity.this)
                        .content("房源均价过低，是否发布")
                        .positiveText("").onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        submitHouse();
                    }
                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
            } else {
                submitHouse();
            }
        } else {
            submitHouse();
        }

    }

    /**
     * Makes both publish views unclickable before the request so another tap does not start a
     * second request while one is pending; both callbacks restore them. It derives realShotApply,
     * builds the save parameters from the activity's fields, posts them and on success queues the
     * video upload and navigates away.
     */
    private void submitHouse() {
        setPublishEnabled(false);

        int liveCount = 0;
        if (indoorPics != null && indoorPics.size() > 0) {
            for (int i = 0; i < indoorPics.size(); i++) {
                if (indoorPics.get(i).getLiveShooting() == 1) { // 是实拍
                    liveCount++;
                }
            }
            // realShotApply is 1 only when there are at least 6 indoor photos and every one is
            // live: 6 live photos give 1, 6 with one from the gallery give 0, and 5 live photos
            // give 0.
            realShotApply = ((liveCount == indoorPics.size()) && (indoorPics.size() >= 6)) ? 1 : 0;
        } else {
            realShotApply = 0;
        }

        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance().setURL("fcb/second/saveSecondV2.do")
                .setParam("userId", localData.getInt(this, "userId"))
                .setParam("city", localData.getInt(this, "city"))
                .setParam("type", 1)
                .setParam("houseSort", 1)
                .setParam("floorId", floorId)
                .setParam("floor", floor)
                .setParam("areaId", areaId)
                .setParam("buildArea", buildArea)
                .setParam("housePrice", housePrice)
                .setParam("layerLow", layerLow)
                .setParam("layerHigh", layerHigh)
                .setParam("layerSum", layerSum)
                .setParam("room", room)
                .setParam("hall", hall)
                .setParam("toilet", toilet)
                .setParam("houseUseId", houseUseId)
                .setParam("decorationDegreeId", decorationDegreeId)
                .setParam("buildingTypeId", buildingTypeId)
                .setParam("directionId", directionId)
                .setParam("houseAge", houseAge)
                .setParam("carbarnType", carbarnType)
                .setParam("carbarnInPrice", carbarnInPrice)
                .setParam("carbarnPrice", carbarnPrice)
                .setParam("title", title)
                .setParam("explain", explain)
                .setParam("address", address)
                .setParam("linkman", linkman)
                .setParam("phone", phone)
                .setParam("houseNumber", houseNumber)
                .setParam("houseAppendId", houseAppendId)
                .setParam("houseAppend", houseAppend)
                .setParam("homeAppendId", homeAppendId)
                .setParam("homeAppend", homeAppend)
                .setParam("characterId", characterId)
                .setParam("character", character)
                .setParam("bicycleArea", edtBikeArea.getText().toString().trim())
                .setParam("entrustId", entrustId)
                .setParam("dataSource", DensityUtils.getPlatform() + "_" + DensityUtils.getVersionName())
                .setParam("realShotApply", realShotApply)
                .setParam("checkCode", checkCodeValue)
                .setParam("checkQRCode", qrCheckCode)
                .setParam("entrustCode", entrustCode)
                .setParam("realShotVerifyState", 0);
        // The device's Settings.Secure.ANDROID_ID and the latest coordinates from
        // onReceiveLocation, or -999 without a fix, go with every listing.
        params.setParam("brokerAppId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.setParam("realShotLongitude", realShotLongitude);
        params.setParam("realShotLatitude", realShotLatitude);
        // Each photo adds its path and live flag under keys suffixed with its index, such as
        // indoorPic0 and indoorPicLive0, or modelPic0 and modelPicLive0 for layout photos.
        for (int i = 0; i < indoorPics.size(); i++) {
            IndoorPic indoorPic = indoorPics.get(i);
            params.setParam("" + i, indoorPic.getPicId());
            params.setParam("indoorPic" + i, indoorPic.getPic());
            params.setParam("indoorPicLive" + i, indoorPic.getLiveShooting());
        }
        for (int i = 0; i < framePics.size(); i++) {
            params.setParam("" + i, framePics.get(i).getPicId());
            params.setParam("modelPic" + i, framePics.get(i).getPic());
            params.setParam("modelPicLive" + i, framePics.get(i).getLiveShooting());
        }
        // Certificate data is sent whenever checkMode is on, even if the section was hidden for an
        // excluded area; year and area are added only for format 1.
        if (checkMode > 0) { // 房源查看检验模式已开启, 需要进行填充房产证相关数据
            params.setParam("checkRealEstateType", checkRealEstateType);
            params.setParam("checkRealEstateNumber", checkRealEstateNumber);
            params.setParam("checkPropertyOwner", checkPropertyOwner);
            if (checkRealEstateType == 1) { // 房产证号年份/地块
                params.setParam("checkRealEstateYear", checkRealEstateYear); // 房产证号年份
                params.setParam("checkRealEstateArea", checkRealEstateArea); // 房产证号地块
            }
        }

        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser baseParser = JsonUtils.getBaseParser(json);
                // Re-enabled as soon as any reply arrives, before the ret code is checked, so a
                // rejected save can be sent again.
                setPublishEnabled(true);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        final HouseSavedData model = JsonUtils.getBean(baseParser.getData(), HouseSavedData.class);
                        if (model != null) {
                            String msg = model.getMsg();
                            if (realShotApply == 1) {//申请拍摄
                                // Recording the time here feeds isRealShotCooldownOver, which
                                // blocks the next real-shot application until the cooldown has
                                // passed.
                                SPUtils.getInstance().put("com.ixvebex.agent_sp_real_shot_history_time", System.currentTimeMillis());
                            }
                            // Messages of 40 characters or more are shown for 8000 ms in a dialog,
                            // and navigation waits for it to close; shorter ones use a toast and
                            // navigate at once. Both paths queue the video upload with the
                            // returned sale id and post the list refresh event; the long path
                            // posts it a second time through openNavigate.
                            if (msg.length() >= 40) {
                                int saleId = model.getSaleId();
                                if (!TextUtils.isEmpty(videoPath)) {
                                    uploadVideo(saleId, videoPath);
                                }
                                ToastDialogFragment fragment = new ToastDialogFragment();
                                Bundle args = new Bundle();
                                args.putLong("extra_long_mills", 8000L);
                                args.putString("extra_content", msg);
                                fragment.setArguments(args);
                                fragment.show(getSupportFragmentManager(), "CustomTipsDialogFragment");
                                fragment.setDismissListener(()->{
                                    openNavigate();
                                });
                                org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                            } else {
                                Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();

                                int saleId = model.getSaleId();
                                if (!TextUtils.isEmpty(videoPath)) {
                                    uploadVideo(saleId, videoPath);
                                }
                                org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                                Intent intent = new Intent(SecondHouseActivity.this, NavigateActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("message", 2);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("发布住宅出售失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                setPublishEnabled(true);
                ToastUtils.showShort("发布住宅出售失败");
            }
        });
    }

    /**
     * Returns to NavigateActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
     * existing instance, passing message 2, and posts the list refresh event first.
     */
    private void openNavigate(){
        org.greenrobot.eventbus.EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
        Intent intent = new Intent(SecondHouseActivity.this, NavigateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("message", 2);
        startActivity(intent);
    }

    // 上传视频
    private void uploadVideo(int houseId, String videoPath) {
        LocalDataUtils utils = LocalDataUtils.getInstance(UserInfo.class);
        int id = utils.getInt(this, "userId");
        VideoUploadInfo info = new VideoUploadInfo();
        info.setHouseId(houseId);
        info.setVideoFilePath(videoPath);
        info.setUserId(id);
        info.setType(1);
        info.setVideoLiveShooting(videoLiveShooting);
        info.setNeedCheckUploadAccess(true);
        info.setFinish(false);
        VideoUploadTask task = new VideoUploadTask(this, info);
        UploadQueue.getInstance().addTask(houseId, task);
    }

    /**
     * Returns names in list order so a dialog position maps back to the same list index; a null
     * list gives an empty array.
     */
    private String[] toOptionNames(List<HouseOptionContent> list) {
        if (list == null) {
            return new String[0];
        }
        String[] itemNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            itemNames[i] = list.get(i).getName();
        }
        return itemNames;
    }

    /**
     * Toggles both publish views together, since both call validateForm and either could start a
     * second request.
     */
    private void setPublishEnabled(boolean enabled) {
        if (enabled) {
            mTv_Publish.setClickable(true);
            mBtnPublish.setClickable(true);
        } else {
            mTv_Publish.setClickable(false);
            mBtnPublish.setClickable(false);
        }
    }

    /**
     * Routes results by request code: 1 community, 2 title, 3 description, 4 photos and 101 QR
     * scan; results other than RESULT_OK are ignored for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Floor floor;
        ArrayList<String> qrCodeList;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                floor = (Floor) extras.getSerializable("floor");
                txtCommunityName.setText(floor.getFloor());
                floorId = floor.getFloorId();
                this.floor = floor.getFloor();
                areaId = floor.getAreaId();
                address = floor.getAddress();
                // When the community was not newly created, its price bounds replace the ones from
                // the options response for checkAveragePrice.
                isCreate = extras.getBoolean("IsCreate");

                if (!isCreate) {
                    remindLowAveragePrice = floor.getRemindLowAveragePrice();
                    remindHighAveragePrice = floor.getRemindHighAveragePrice();
                }
                // With certificate checks on and a non-empty exclusion list, a community in an
                // excluded area hides the section and switches off its rules in validateForm, and
                // any other community shows them again; an empty exclusion list leaves the section
                // as it was.
                if (checkMode > 0) {
                    if (excludedAreaIds.size() > 0) { // 检查产编号/产证号是否需要填写
                        if (excludedAreaIds.contains(areaId)) { // 检查包含
                            checkRealEstateShown = false;
                            mLLCheckRealPropertyMain.setVisibility(View.GONE);
                        } else {
                            checkRealEstateShown = true;
                            mLLCheckRealPropertyMain.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            title = data.getExtras().getString("TITLE");
            txtHouseTitle.setText(title);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            explain = data.getExtras().getString("EXPLAIN");
            txtExplain.setText(explain);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // The returned lists replace the current ones outright, and pictureCount is recomputed
            // from the new lists.
            indoorPics = data.getExtras().getParcelableArrayList("INDOOR");
            indoorPicsDeleted = data.getExtras().getParcelableArrayList("INDOOR_DEL");
            framePics = data.getExtras().getParcelableArrayList("FRAME");
            framePicsDeleted = data.getExtras().getParcelableArrayList("FRAME_DEL");
            pictureCount = 0;
            updatePictureCount();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) { // 扫描获取二维码查询码
            if (data != null) {
                qrCodeList = data.getStringArrayListExtra("checkQRCodeList");
                // Only the first scanned code is kept; an empty or missing result clears
                // qrCheckCode.
                if (qrCodeList != null && qrCodeList.size() > 0) {
                    qrCheckCode = qrCodeList.get(0);
                    mTv_CheckCodeQRStatus.setText("");
                } else {
                    qrCheckCode = "";
                    mTv_CheckCodeQRStatus.setText("");
                }
            } else {
                qrCheckCode = "";
                mTv_CheckCodeQRStatus.setText("");
            }

        }
    }

    /**
     * Counts indoor and layout photos and highlights the number in the label; the span starts at
     * 3, just after the three-character prefix of the format string, and covers as many characters
     * as the number has digits, so 12 photos colour characters 3 to 5, end exclusive.
     */
    private void updatePictureCount() {
        pictureCount = 0;
        pictureCount += (indoorPics.size() + framePics.size());
        String picCountString = String.format("已添加%1$d张图片", pictureCount);
        SpannableString picCountSpanString = new SpannableString(picCountString);
        picCountSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light)), 3, 3 + String.valueOf(pictureCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPictureCount.setText(picCountSpanString);
    }

    // 动态显示湖州格式产编号
    private void updateCheckRealEstateText() {
        if (checkRealEstateType == 1) {
            mTvCheckRealEstateCurrentNumber.setText("" + checkRealEstateYear + checkRealEstateArea + "" + checkRealEstateNumber + "");
        } else if (checkRealEstateType == 2) {
            mTvCheckRealEstateCurrentNumber.setText(checkRealEstateNumber);
        } else {
            Logger.e("SecondHouse Activity updateHuZhouRealEstateTxt err");
        }
    }

    // 更新控件显隐
    private void updateCheckRealEstateView() {
        if (checkRealEstateType == 1) { // 采用湖州房权证格式
            mLLCheckRealEstateArea.setVisibility(View.VISIBLE);
            mLLCheckRealEstateYear.setVisibility(View.VISIBLE);
            mEtCheckRealEstateNumber.setText(""); // 房产证号
            mTvCheckRealEstateCurrentNumber.setText("");
        } else if (checkRealEstateType == 2) { // 不采用湖州房权证格式
            mLLCheckRealEstateArea.setVisibility(View.GONE);
            mLLCheckRealEstateYear.setVisibility(View.GONE);
            mEtCheckRealEstateNumber.setText(""); // 房产证号
            mTvCheckRealEstateCurrentNumber.setText("");
        } else {
            Logger.e("SecondHouse Activity updateHuZhouRealEstateView err");
        }
    }

    /**
     * Only the two location types the code accepts as a successful fix update the coordinates;
     * other results keep earlier values. Each coordinate is formatted with %f under Locale.US,
     * giving six decimals with a dot on any device locale, passed through
     * StringFormatUtils.trimTrailingZeros and parsed back; an exact 0.0 is stored as -999.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        int locType = location.getLocType();
        if ((locType == 61) || (locType == 161)) {
            // 定位成功
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if (latitude == 0.0D) {
                realShotLatitude = -999;
            } else {
                realShotLatitude = Double.parseDouble(StringFormatUtils.trimTrailingZeros(String.format(Locale.US, "%f", location.getLatitude())));
            }

            if (longitude == 0.0D) {
                realShotLongitude = -999;
            } else {
                realShotLongitude = Double.parseDouble(StringFormatUtils.trimTrailingZeros(String.format(Locale.US, "%f", location.getLongitude())));
            }
        }
    }

    // 判断实拍冷却时间是否已过
    private boolean isRealShotCooldownOver() {
        long latestHistoryTime = SPUtils.getInstance().getLong("com.ixvebex.agent_sp_real_shot_history_time", 0L);
        if (latestHistoryTime <= 0) { // 从未申请拍摄
            return true;
        } else {
            int realShootingCooldownMinutes = localData.getInt(this, "real_shot_time");
            if (realShootingCooldownMinutes == 0) {
                realShootingCooldownMinutes = 10;
            }
            return (System.currentTimeMillis() - latestHistoryTime) > (realShootingCooldownMinutes * 60 * 1000); // 实拍间隔时间是否已过
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceiver(String actionName) {
        if (actionName.equals("refresh_gps_location")) {
            requestLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
