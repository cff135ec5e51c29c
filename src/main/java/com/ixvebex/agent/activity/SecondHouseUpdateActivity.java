/*
 * Drives the form that publishes a new second-hand residential sale listing or edits an existing
 * one. onCreate reads the city and user from local storage, configures the optional sections from
 * stored switches, starts location lookup and fetches the house option lists. When those lists
 * arrive, applyHouseOptions either fills defaults (no intent extras) or loads the saved listing
 * and copies it into fields and views. Pickers, dialogs and child activities (returning through
 * onActivityResult) update the shared fields. Publishing runs validateAndPublish, then
 * checkAveragePrice, then submitHouse, which posts every field and queues any newly recorded video
 * for background upload.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import com.base.lib.helper.net.NetworkUtils2;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.HouseSavedData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.second.SecondSale;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.fragment.CustomConfirmDialogFragment;
import com.ixvebex.agent.fragment.HouseTakePhotoDialogFrag;
import com.ixvebex.agent.fragment.TakeVideoEditDialogFragment;
import com.ixvebex.agent.fragment.ToastDialogFragment;
import com.ixvebex.agent.greendao.IndoorPicDao;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二手房-- 发布/修改
 */

public class SecondHouseUpdateActivity extends FCBBaseActivity implements BDLocationListener {

    /**
     * Views below are injected by the bindViews() call in onCreate, so no method may touch them
     * before that call has run.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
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
    @BindView(R.id.edt_floor)
    EditText edtFloor;
    @BindView(R.id.txt_floor_to_plain)
    TextView txtFloorToPlain;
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
    @BindView(R.id.edt_park_price)
    EditText edtParkPrice;
    @BindView(R.id.txt_support)
    TextView txtSupport;
    @BindView(R.id.txt_support_indoor)
    TextView txtSupportIndoor;
    @BindView(R.id.txt_house_label)
    TextView txtHouseLabel;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    /**
     * Bound to the description row; validateAndPublish reads explain back from this view's text,
     * and the description result (request code 3) writes into it.
     */
    @BindView(R.id.txt_description)
    TextView txtExplain;
    @BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
    @BindView(R.id.txt_in_price)
    TextView txtInPrice;
    @BindView(R.id.edt_landlord)
    EditText edtLandlord;
    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;
    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;
    /**
     * The parking price and "price includes parking" rows and their divider lines are shown
     * together only while carbarnType is non-zero, both when a listing loads and when the parking
     * picker changes.
     */
    @BindView(R.id.line_park_price)
    View lineParkPrice;
    @BindView(R.id.line_in_price)
    View lineInPrice;
    @BindView(R.id.rlay_in_price)
    RelativeLayout rlayInPrice;
    @BindView(R.id.rlay_park_price)
    RelativeLayout rlayParkPrice;
    /**
     * Both publish controls (this button and mTv_Publish) lead to validateAndPublish, and
     * setPublishEnabled always switches their clickability together.
     */
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.txt_real_shot)
    TextView txtRealShot;
    /**
     * Real-shot review banner; fillSaleDetail picks its colour, icon, text and visibility from
     * realShotVerifyState, and closeRealShotNotice hides it once the server accepts the close.
     */
    @BindView(R.id.txt_real_shot_verify_not_rl)
    RelativeLayout mRLRealShotVerify;
    @BindView(R.id.second_picture_count_tv)
    TextView mTvPictureCount;
    /**
     * Video area: mRL_TakeAddVideo (add prompt) and mRL_VideoCover (cover with play and delete
     * icons) are toggled as a pair so only one shows at a time.
     */
    @BindView(R.id.view_take_add_video_delete_cover_iv)
    ImageView mIv_DeleteVideo;
    @BindView(R.id.view_take_add_video_play_iv)
    ImageView mIv_VideoPlay;
    @BindView(R.id.entrust_code_et)
    EditText mEt_EntrustCode;
    @BindView(R.id.check_code_et)
    EditText mEt_CheckCode;
    @BindView(R.id.check_qr_code_status_tv)
    TextView mTv_CheckCodeQRStatus;
    @BindView(R.id.view_take_add_video_cover_iv)
    ImageView mIV_VideoCover;
    @BindView(R.id.ll_upload_video)
    LinearLayout mLl_UploadVideo;
    @BindView(R.id.view_take_add_video_rl)
    RelativeLayout mRL_TakeAddVideo;
    @BindView(R.id.view_take_add_video_cover_rl)
    RelativeLayout mRL_VideoCover;
    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R.id.view_take_add_video_progress_bar)
    ProgressBar mPB_VideoCoverLoading;
    @BindView(R.id.agent_entrust_and_check_ll)
    LinearLayout mLL_EntrustAndCheck;
    @BindView(R.id.entrust_code_rl)
    RelativeLayout mRL_EntrustCode;
    @BindView(R.id.check_code_rl)
    RelativeLayout mRL_CheckCode;
    @BindView(R.id.check_qr_code_rl)
    RelativeLayout mRL_CheckQRCode;
    /**
     * Property-certificate check section. initViews shows it when needRealEstateCheck is positive,
     * and the area exclusion list can hide it again for the chosen community.
     */
    @BindView(R.id.check_real_estate_type_tv)
    TextView mTvCheckRealEstateType;
    @BindView(R.id.check_real_estate_area_ll)
    LinearLayout mLLCheckRealEstateArea;
    @BindView(R.id.check_real_estate_area_tv)
    TextView mTvCheckRealEstateArea;
    @BindView(R.id.check_real_estate_year_ll)
    LinearLayout mLLCheckRealEstateYear;
    @BindView(R.id.check_real_estate_year_tv)
    TextView mTvCheckRealEstateYear;
    @BindView(R.id.check_real_estate_number_et)
    EditText mEtCheckRealEstateNumber;
    @BindView(R.id.check_property_owner_et)
    EditText mEtCheckPropertyOwner;
    @BindView(R.id.check_real_property_main_ll)
    LinearLayout mLLCheckRealPropertyMain;
    @BindView(R.id.activity_second_house_publish_tv)
    TextView mTv_Publish;
    /**
     * Summary of the entered certificate details, rebuilt by updateRealEstateText whenever year,
     * area or number changes.
     */
    @BindView(R.id.check_real_estate_current_number_tv)
    TextView mTvCheckRealEstateCurrentNumber;
    @BindView(R.id.second_house_take_video_tips_tv)
    TextView mTvTakeVideoTips;
    @BindView(R.id.second_real_shot_notice_close_iv)
    ImageView mIvRealShotClose;
    @BindView(R.id.txt_real_shot_verify_iv)
    ImageView mIvRealShotImg;
    /**
     * VR panorama panel, shown only when the loaded listing has a non-zero VR id and hidden after
     * a successful deleteVrPhoto.
     */
    @BindView(R.id.view_vr_photo_edit_main_ll)
    LinearLayout mLLVREdit;
    @BindView(R.id.view_vr_photo_delete_iv)
    ImageView mIvVRDelete;
    @BindView(R.id.view_vr_photo_vr_img_iv)
    ImageView mIvVRImg;


    /**
     * Starts empty rather than null and is replaced by applyHouseOptions; the decoration picker
     * does not check for emptiness before opening.
     */
    private List<HouseOptionContent> decorationOptions = new ArrayList<>();

    /**
     * Stays 0 for a new listing until a community is picked (request code 1); it is sent as
     * floorId on submit.
     */
    private int floorId = 0;// 楼盘ID
    private String floorName;
    /**
     * Must be non-empty before validateAndPublish lets a listing through; it is also matched
     * against propertyAreaIds to decide whether the property check applies.
     */
    private String areaId;
    private String address;
    private String buildArea = "";// 面积
    private String houseAge = "";// 建筑年代
    private String housePrice = "";// 总价
    /**
     * The three floor numbers are re-parsed from their inputs at publish time, so these values
     * only matter between validateAndPublish and submitHouse.
     */
    private int layerLow = 0;// 所在楼层
    private int layerHigh = 0;// 至楼层
    private int layerSum = 0;// 总楼层
    /**
     * Room count is a double because the layout dialog's ScaleListener delivers it as one; it is
     * shown through StringFormatUtils.formatDouble.
     */
    private double room = 0;// 户型-房厅卫
    private int hall = 0;
    private int toilet = 0;
    /**
     * Option ids of 0 mean "not chosen"; validateAndPublish rejects the form while any of these
     * four is still 0.
     */
    private int houseUseId = 0;// 房屋用途
    private int decorationDegreeId = 0;// 装修情况
    private int buildingTypeId = 0;// 楼栋类型
    private int directionId = 0;// 朝向
    private String title;
    private String explain = "";// 房屋描述
    private String linkman = "";// 联系人
    private String phone = "";// 联系电话
    private String houseAppendId = "";
    private String houseAppend = "";// 房屋配套多选 - 外部
    private String homeAppendId = "";
    private String homeAppend = "";// 房屋配套多选 - 内部
    private String characterId = "";
    private String character = "";// 房屋特点，特色标签
    /**
     * Holds the parking picker's position, so 0 means no parking and any other value requires a
     * parking price at publish.
     */
    private int carbarnType = 0;// 车位类型 - 0表示无
    /**
     * 1 means the total price includes parking and 2 means it does not; the picker sets 0 when
     * parking is removed. Only the value 1 makes checkAveragePrice subtract the parking price.
     */
    private int carbarnInPrice = 2;// 车位在售价 - 1表示含 2表示不含
    private String carbarnPrice = "";// 车位价格
    private String houseNumber = "";// 客户编号
    private String checkQrCode = "";//核验二维码
    private String entrustCode = "";//委托编号
    private String checkCode = "";//核验码
    /**
     * Recomputed in submitHouse from the picture list; a value of 1 also stamps the time that
     * canRealShot throttles against.
     */
    private int realShotApply = 0;//是否为申请的实拍房源
    /**
     * Review state from the loaded listing: -3 shows the red rejection banner, -1 and -2 the
     * yellow clock banner, 0 and 1 hide it. The photo button also branches on it.
     */
    private int realShotVerifyState = 0;//实拍审核状态
    private String realShotApplyUrl = "";
    private int pictureCount = 0;
    /**
     * Thresholds for the average price per unit area, first from the option list and replaced by
     * the chosen community's values unless that community was newly created.
     */
    private String remindLowAveragePrice, remindHighAveragePrice;// 均价过低或过高提醒
    /**
     * realShot and realShotUrl come from local storage and decide which variant of the photo
     * dialog showTakePhotoDialog opens.
     */
    private int realShot;
    private String realShotUrl;

    /**
     * Current indoor and floor-plan pictures, replaced wholesale by the photo page result (request
     * code 4).
     */
    private ArrayList<IndoorPic> indoorPics;
    private ArrayList<IndoorPic> modelPics;
    /**
     * Pictures removed during this session; their ids are sent as indoorPicDel / modelPicDel so
     * the server drops them. These lists only grow.
     */
    private ArrayList<IndoorPic> deletedIndoorPics;
    private ArrayList<IndoorPic> deletedModelPics;
    private SecondSale secondSale;
    /**
     * Filled from the community picker result and unboxed right away to decide whether the
     * community's price thresholds apply.
     */
    private Boolean isCreate;
    private int city;
    private int userId;
    private int saleId;// 房源ID
    /**
     * Null means a new listing; non-null means edit mode, with the listing id read from its
     * "saleId" string and sortType from "type".
     */
    private Bundle extras;
    /**
     * Certificate year and area choices, parsed from stored JSON only when the property check is
     * on; otherwise they stay null and the pickers do nothing.
     */
    private List<String> yearList;
    private List<String> areaList;
    private HouseOption houseOption;
    private List<HouseOptionContent> houseUseOptions;
    private List<HouseOptionContent> buildingTypeOptions;
    private List<HouseOptionContent> directionOptions;
    private List<HouseOptionContent> houseAppendOptions;
    private List<HouseOptionContent> homeAppendOptions;
    private List<HouseOptionContent> characterOptions;
    private LocalDataUtils localData;
    /**
     * videoKeyId identifies an already uploaded video, and videoPath is a local file recorded in
     * this session. A non-empty videoPath after a successful save is what triggers the background
     * upload.
     */
    private String videoUrl;//视频
    private String videoKeyId = "";//视频KeyId
    private String videoKeyIdSaved = ""; //视频保存的KeyId
    private String videoPath;   //视频本地路径
    private int videoLiveShooting;
    /**
     * Feature switches copied from local storage in initViews; they control which rows are shown
     * and which fields validateAndPublish requires.
     */
    private int entrustCodeSwitch;//委托编号开关
    private int checkCodeSwitch;//核验码开关
    private int agencyVideoSwitch;//中介视频开关
    private int needRealEstateCheck;//房产核验开关
    /**
     * Defaults to 1 and is overridden by the "type" extra; sent as the type of the video delete
     * request.
     */
    private int sortType = 1;
    /**
     * Cleared by any failing quota check in initViews; videoUploadTip then holds the message of
     * the last check that failed.
     */
    private boolean videoUploadEnabled = true;
    private String videoUploadTip;
    private String realEstateYear = "";//房产证年份
    private String realEstateArea = "";//房产证面积
    /**
     * Area ids for which the property check section is hidden and not enforced.
     */
    private List<String> propertyAreaIds;//不显示房产核验的区域
    /**
     * Only when this is positive, together with needRealEstateCheck and propertyCheckVisible, are
     * the certificate fields mandatory at publish.
     */
    private int propertyCheckFlag;//房产核验标志，大于0时校验核验信息
    private boolean propertyCheckVisible;//是否显示房产核验 区域指定
    private int realEstateType;//产证类型
    private String realEstateNumber = "";//证书编号
    private String propertyOwner;//产权人
    private int fccsCommend;//大于0时显示拍视频提示
    /**
     * -999.0 marks "no usable fix"; onReceiveLocation overwrites the values, and submitHouse
     * always sends them, sentinel included.
     */
    private double realShotLongitude = -999.0;
    private double realShotLatitude = -999.0;

    boolean flag = false;

    /**
     * The order matters: views must be bound before initViews touches them, localData must exist
     * before initViews reads the switches, and extras must be read before loadHouseOptions because
     * its result branches on extras. city and userId set here go into every request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_house);
        bindViews();
        localData = LocalDataUtils.getInstance(UserInfo.class);
        city = localData.getInt(this, "city");
        userId = localData.getInt(this, "userId");
        extras = getIntent().getExtras();
        if (extras != null) {
            sortType = extras.getInt("type", 1);
        }
        initViews();
        requestLocationPermission();
        loadHouseOptions();
    }

    /**
     * Asks for the location permission group; once granted it starts the location client and warns
     * if system location is off. A denial leaves the coordinates at -999. The
     * "refresh_gps_location" event runs this again.
     */
    private void requestLocationPermission() {
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // startLocation comes from the base activity and gets 8000; the client is kept in
                // locationClient so onDestroy can stop it.
                locationClient = SecondHouseUpdateActivity.this.startLocation(SecondHouseUpdateActivity.this, 8000);
                if (!LocationHelper.isLocationEnabled(SecondHouseUpdateActivity.this)) {
                    // Location services are off, so the dialog offers the system location settings
                    // screen; the client was still started above.
                    new AlertDialog.Builder(SecondHouseUpdateActivity.this)
                            .setTitle("")
                            .setMessage("\u5f53\u524d\u8bbe\u5907\u672a\u5f00\u542f GPS \u5b9a\u4f4d\uff0c\u65e0\u6cd5\u63d0\u4f9b\u7cbe\u51c6\u5b9a\u4f4d\u4fe1\u606f\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e\u754c\u9762\u5f00\u542f\u3002")
                            .setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // If no settings screen can be opened, the exception is
                                    // swallowed and the dialog just closes.
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            })
                            .setNegativeButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
            }
        }).start();
    }

    /**
     * Sets the title, registers the total-floor watcher, creates the picture lists and applies the
     * stored switches to the visibility of each optional section. It runs before the options or
     * the saved listing load.
     */
    public void initViews() {
        setTitleText("发布住宅出售");
        btnPublish.setText("");
        mTv_Publish.setText("");
        // Picks the building type from the total floor count by list position: 1–3 → index 1, 4–7
        // → index 0, 8–12 → index 2, 13–25 → index 3, 26 and above → index 4, and anything below 1
        // → index 0. For example, typing 18 selects index 3. The meaning of each position depends
        // on the order of the server's buildingTypeList.
        edtTotalFloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Parsed on every edit, so the building type follows the last value typed and
                // overrides an earlier manual pick.
                int buildingFloor = NumberUtils.parseInt(editable.toString());
                // 根据楼栋总层数选择楼栋类型
                if (buildingFloor >= 1 && buildingFloor < 4) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(1).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(1).getName());
                    }
                } else if (buildingFloor >= 4 && buildingFloor < 8) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(0).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(0).getName());
                    }
                } else if (buildingFloor >= 8 && buildingFloor < 13) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(2).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(2).getName());
                    }
                } else if (buildingFloor >= 13 && buildingFloor < 26) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(3).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(3).getName());
                    }
                } else if (buildingFloor >= 26) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(4).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(4).getName());
                    }
                } else {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(0).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(0).getName());
                    }
                }
            }
        });

        // The lists are created here, before any load, so fillSaleDetail, the photo dialog and
        // refreshPictureCount can use them without null checks.
        indoorPics = new ArrayList<>();
        deletedIndoorPics = new ArrayList<>();
        modelPics = new ArrayList<>();
        deletedModelPics = new ArrayList<>();

        entrustCodeSwitch = localData.getInt(this, "entrust_code");
        checkCodeSwitch = localData.getInt(this, "check_code");
        agencyVideoSwitch = localData.getInt(this, "agency_video");
        needRealEstateCheck = localData.getInt(this, "hzCheck");
        int uploadVideo = localData.getInt(this, "upload_video");
        int upVideoCountToday = localData.getInt(this, "up_video_count_today");
        int upVideoCount = localData.getInt(this, "up_video_count");

        // The three quota checks run in order and each one overwrites the tip. For example, with
        // the permission present, 5 uploads today and 50 this month, the tip ends up as the
        // monthly-limit message. Uploads are blocked at 5 per day or 50 in total as counted here.
        if (uploadVideo != 1) {
            videoUploadTip = "视频无上传资格或资格已过期，无法上传";
            videoUploadEnabled = false;
        }
        if (upVideoCountToday >= 5) {
            videoUploadTip = "本日视频上传次数已达上限，无法上传";
            videoUploadEnabled = false;
        }
        if (upVideoCount >= 50) {
            videoUploadTip = "本月视频上传次数已达上限，无法上传";
            videoUploadEnabled = false;
        }
        if (entrustCodeSwitch == 1) {
            mRL_EntrustCode.setVisibility(View.VISIBLE);
        } else {
            mRL_EntrustCode.setVisibility(View.GONE);
        }
        // Turning on the property check forces checkCodeSwitch to 0, which hides the check-code
        // and QR rows and removes the check-code requirement in validateAndPublish.
        if (needRealEstateCheck > 0) {
            //需要房产核验，隐藏其他核验方式
            checkCodeSwitch = 0;
            propertyCheckVisible = true;
            mLLCheckRealPropertyMain.setVisibility(View.VISIBLE);
            //解析配置的核验信息
            Gson gson = new Gson();
            //房产核验区域配置
            propertyAreaIds = new ArrayList<>();
            // The exclusion list is parsed from stored JSON as a list of strings when present;
            // otherwise it stays empty, so no area is excluded.
            String propertyAreasJson = localData.getString(this, "");
            if (!TextUtils.isEmpty(propertyAreasJson)) {
                propertyAreaIds = gson.fromJson(propertyAreasJson, new TypeToken<List<String>>() {
                }.getType());
            }
            //可供选择的证书年份
            yearList = new ArrayList<>();
            String yearsJson = localData.getString(this, "checkRealEstateYearList");
            if (!TextUtils.isEmpty(yearsJson)) {
                yearList = gson.fromJson(yearsJson, new TypeToken<List<String>>() {
                }.getType());
            }
            //可供选择的证书面积
            areaList = new ArrayList<>();
            String areasJson = localData.getString(this, "checkRealEstateAreaList");
            if (!TextUtils.isEmpty(areasJson)) {
                areaList = gson.fromJson(areasJson, new TypeToken<List<String>>() {
                }.getType());
            }

            mRL_CheckCode.setVisibility(View.GONE);
            mRL_CheckQRCode.setVisibility(View.GONE);
            // Keeps realEstateNumber and the summary line in sync with each keystroke. This
            // watcher exists only when the property check is on.
            mEtCheckRealEstateNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    realEstateNumber = s.toString();
                    updateRealEstateText();
                }
            });
        } else {
            if (checkCodeSwitch > 0) {
                //显示其他核验方式
                mRL_CheckCode.setVisibility(View.VISIBLE);
                mRL_CheckQRCode.setVisibility(View.VISIBLE);
            } else {
                //不显示其他核验方式
                mRL_CheckCode.setVisibility(View.GONE);
                mRL_CheckQRCode.setVisibility(View.GONE);
            }
        }

        if (agencyVideoSwitch == 1) {
            mLl_UploadVideo.setVisibility(View.VISIBLE);
        } else {
            mLl_UploadVideo.setVisibility(View.GONE);
        }
        // Read together with the realshot and fccsCommend values that follow; fccsCommend controls
        // only whether the video tip row shows.
        propertyCheckFlag = localData.getInt(this, "");
        realShotUrl = localData.getString(this, "realShotUrl");
        realShot = localData.getInt(this, "realshot");
        fccsCommend = localData.getInt(this, "fccsCommend");
        if (fccsCommend > 0) {
            mTvTakeVideoTips.setVisibility(View.VISIBLE);
        } else {
            mTvTakeVideoTips.setVisibility(View.GONE);
        }
    }

    /**
     * Disabled at the start of submitHouse and re-enabled in both network callbacks, so a second
     * tap cannot send a duplicate save while one is in flight.
     */
    private void setPublishEnabled(boolean clickable) {
        if (clickable) {
            mTv_Publish.setClickable(true);
            btnPublish.setClickable(true);
        } else {
            mTv_Publish.setClickable(false);
            btnPublish.setClickable(false);
        }
    }

    /**
     * Fetches the per-city option lists. Only a response with ret == 1 moves on to
     * applyHouseOptions; any other result leaves the form unfilled with just a toast.
     */
    private void loadHouseOptions() {
        LoadingDialogHelper.getInstance().showLoadingMessage(this, "正在获取配置信息");
        ApiRequests.postParam(this, ParamUtils.getInstance().
                setURL("fcb/public/houseOption.do").
                setParam("city", city), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    applyHouseOptions(parser.getData());
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Caches each option list, the average price thresholds and the real-shot apply URL, then
     * chooses between new-listing defaults and loading the saved listing. The listing loads only
     * after this point, so buildingTypeOptions is already set when fillSaleDetail writes the total
     * floor and the watcher runs.
     */
    private void applyHouseOptions(String data) {
        houseOption = JsonUtils.getBean(data, HouseOption.class);
        houseUseOptions = houseOption.getHouseUseList();
        decorationOptions = houseOption.getDecorationDegreeList();
        buildingTypeOptions = houseOption.getBuildingTypeList();
        directionOptions = houseOption.getDirectionList();
        houseAppendOptions = houseOption.getHouseAppendList();
        homeAppendOptions = houseOption.getHomeAppendList();
        characterOptions = houseOption.getSecondCharacterList();
        remindLowAveragePrice = houseOption.getRemindLowAveragePrice();
        remindHighAveragePrice = houseOption.getRemindHighAveragePrice();
        realShotApplyUrl = houseOption.getRealShotApplyUrl();

        if (extras == null) {
            fillDefaultHouseValues();
        } else {
            loadSaleDetail();
        }
    }

    /**
     * Defaults for a new listing: the first entry of each list and a 1-1-1 layout. Each of the
     * four lists used here must hold at least one entry.
     */
    private void fillDefaultHouseValues() {
        buildingTypeId = buildingTypeOptions.get(0).getOptionId();
        txtFloorType.setText(buildingTypeOptions.get(0).getName());
        room = 1;// 户型-房厅卫
        hall = 1;
        toilet = 1;
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "" + hall + "" + toilet + "");
        houseUseId = houseUseOptions.get(0).getOptionId();
        String useText = houseUseOptions.get(0).getName();
        txtUse.setText(useText);
        // The same text test on the use name is repeated in the use picker and in
        // validateAndPublish; it decides whether the "to floor" input is shown and whether a floor
        // range is validated.
        if (useText.contains("") || useText.contains("") || useText.contains("")) {
            txtFloorToPlain.setVisibility(View.VISIBLE);
            edtToFloor.setVisibility(View.VISIBLE);
        } else {
            txtFloorToPlain.setVisibility(View.GONE);
            edtToFloor.setVisibility(View.GONE);
        }
        decorationDegreeId = decorationOptions.get(0).getOptionId();
        txtDecoration.setText(decorationOptions.get(0).getName());// 装修情况
        directionId = directionOptions.get(0).getOptionId();
        txtFace.setText(directionOptions.get(0).getName());// 朝向
    }

    /**
     * Requests the saved listing by the "saleId" string extra. Any failure, including an
     * unparsable reply, finishes the activity, because the edit form cannot continue without the
     * listing.
     */
    private void loadSaleDetail() {
        final ParamUtils params = ParamUtils.getInstance().
                setURL("fcb/second/secondDetailV2.do").
                setParam("userId", userId).
                setParam("city", city).
                setParam("saleId", extras.getString("saleId")).
                setParam("houseSort", 1);

        LoadingDialogHelper.getInstance().showLoadingMessage(this, "正在获取房源信息");
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        // secondSale stays set from here on; closeRealShotNotice, deleteVrPhoto
                        // and deleteVideo read ids from it, so they assume edit mode.
                        secondSale = JsonUtils.getBean(parser.getData(), SecondSale.class);
                        fillSaleDetail();
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                        finish();
                    }
                } else {
                    ToastUtils.showShort("");
                    finish();
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("");
                finish();
            }
        });
    }

    /**
     * Copies every saved field into the form state first and then into the views, so the values
     * sent on submit match what was loaded even where a view only shows a name.
     */
    private void fillSaleDetail() {

        saleId = secondSale.getSaleId();
        floorId = secondSale.getFloorId();
        floorName = secondSale.getFloor();
        areaId = secondSale.getAreaId();// 区域镇街
        buildArea = secondSale.getBuildArea();// 面积
        housePrice = secondSale.getHousePrice();
        layerLow = secondSale.getLayerLow();// 所在楼层
        layerHigh = secondSale.getLayerHigh();// 至楼层
        layerSum = secondSale.getLayerSum();// 总楼层
        room = secondSale.getRoom();// 户型-房厅卫
        hall = secondSale.getHall();
        toilet = secondSale.getToilet();
        houseUseId = secondSale.getHouseUseId();// 房屋用途
        decorationDegreeId = secondSale.getDecorationDegreeId();// 装修情况
        buildingTypeId = secondSale.getBuildingTypeId();// 楼栋类型
        directionId = secondSale.getDirectionId();// 朝向
        title = secondSale.getTitle();
        explain = secondSale.getExplain();// 房屋描述
        address = secondSale.getAddress();
        carbarnType = secondSale.getCarbarnType();// 车位类型
        carbarnInPrice = secondSale.getCarbarnInPrice();// 车位是否在售价中
        carbarnPrice = secondSale.getCarbarnPrice();// 车位价格
        linkman = secondSale.getLinkman();// 联系人
        phone = secondSale.getPhone();// 联系电话
        houseAppendId = secondSale.getHouseAppendId();
        houseAppend = secondSale.getHouseAppend();// 房屋配套多选(外部)
        homeAppendId = secondSale.getHomeAppendId();
        homeAppend = secondSale.getHomeAppend();// 房屋配套多选(内部)
        characterId = secondSale.getCharacterId();
        character = secondSale.getCharacter();// 特色标签与特点标签

        txtCommunityName.setText(floorName);
        // trimTrailingZeros keeps stored decimals such as prices and areas from showing extra
        // trailing zeros in the inputs.
        edtTotalPrice.setText(StringFormatUtils.trimTrailingZeros(housePrice));
        edtArea.setText(StringFormatUtils.trimTrailingZeros(buildArea));// 面积
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "" + hall + "" + toilet + "");
        edtBikeArea.setText(secondSale.getBicycleArea());
        // A stored age of 0.0 shows as an empty field instead of "0.0"; any other value goes
        // through float-to-string, so 2005 appears as "2005.0".
        houseAge = secondSale.getHouseAge() == 0.0f ? "" : "" + secondSale.getHouseAge();
        edtYear.setText(houseAge);
        String useText = secondSale.getHouseUse();
        txtUse.setText(useText);
        if (useText.contains("") || useText.contains("") || useText.contains("")) {
            txtFloorToPlain.setVisibility(View.VISIBLE);
            edtToFloor.setVisibility(View.VISIBLE);
        } else {
            txtFloorToPlain.setVisibility(View.GONE);
            edtToFloor.setVisibility(View.GONE);
        }
        // Writing the floor inputs shows a stored 0 as "0". Setting edtTotalFloor also fires the
        // total-floor watcher, which reassigns buildingTypeId from the floor count; the next line
        // sets the label from the saved listing.
        edtFloor.setText("" + layerLow); // 所在楼层
        edtToFloor.setText("" + layerHigh); // 至楼层
        edtTotalFloor.setText("" + layerSum);// 总楼层
        txtFloorType.setText(secondSale.getBuildingType());// 楼栋类型
        txtDecoration.setText(secondSale.getDecorationDegree());// 装修情况
        txtFace.setText(secondSale.getDirection());// 朝向
        // With no parking, all four parking rows are hidden, so validateAndPublish skips the
        // parking price requirement.
        if (carbarnType == 0) {
            txtPark.setText("");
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
                txtPark.setText("");
            } else {
                txtPark.setText("");
            }
            edtParkPrice.setText(StringFormatUtils.trimTrailingZeros(carbarnPrice));// 车位价格
            if (carbarnInPrice == 1) {
                txtInPrice.setText("");
            } else {
                txtInPrice.setText("");
            }
        }
        txtSupport.setText(secondSale.getHouseAppend());
        txtSupportIndoor.setText(secondSale.getHomeAppend());// 房屋配套（内部）
        txtHouseLabel.setText(secondSale.getCharacter());
        txtHouseTitle.setText(title);
        txtExplain.setText(explain);
        edtLandlord.setText(linkman);// 联系人
        edtLandlordNumber.setText(phone);// 联系电话
        houseNumber = secondSale.getHouseNumber();
        if (!TextUtils.isEmpty(houseNumber)) {
            edtCustomNo.setText(houseNumber);
        }
        // Inserting at the front of the lists created in initViews keeps the server's order; the
        // count is refreshed only after both lists are filled.
        indoorPics.addAll(0, secondSale.getIndoorPicList());
        realShotVerifyState = secondSale.getRealShotVerifyState();
        modelPics.addAll(0, secondSale.getModelPicList());
        refreshPictureCount();
        realShotApply = secondSale.getRealShotApply();
        int notClose = secondSale.getRealShotVerifyNotClose();

        txtRealShot.setTextColor(getResources().getColor(R.color.shot));
        switch (realShotVerifyState) {
            case -3:
                // A rejected listing whose notice was already closed (notClose == 1) keeps the
                // banner hidden; the close icon is still made visible for when the banner shows.
                if (notClose == 1) {
                    mRLRealShotVerify.setVisibility(View.GONE);
                } else {
                    mRLRealShotVerify.setVisibility(View.VISIBLE);
                }
                mIvRealShotClose.setVisibility(View.VISIBLE);
                mIvRealShotImg.setImageResource(R.drawable.ic_notice_red);
                mRLRealShotVerify.setBackground(getResources().getDrawable(R.drawable.shape_solid_red_radius2_tran5));
                String realShotVerifyNot = secondSale.getRealShotVerifyNot();
                String realShotNoPass = TextUtils.isEmpty(realShotVerifyNot) ? "实拍审核不通过" : "实拍审核不通过：" + realShotVerifyNot;
                txtRealShot.setText(realShotNoPass);
                txtRealShot.setTextColor(getResources().getColor(R.color.red_little_light));
                break;
            case -1:
            case -2:
                mRLRealShotVerify.setVisibility(View.VISIBLE);
                mRLRealShotVerify.setBackgroundResource(R.drawable.shape_solid_yellow_radius2_tran5);
                mIvRealShotImg.setImageResource(R.drawable.ic_yellow_clock);
                txtRealShot.setText("");
                txtRealShot.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case 1:
                mRLRealShotVerify.setVisibility(View.GONE);
                break;
            case 0:
                mRLRealShotVerify.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        checkCode = secondSale.getCheckCode();
        entrustCode = secondSale.getEntrustCode();
        mEt_CheckCode.setText(checkCode);
        mEt_EntrustCode.setText(entrustCode);

        checkCode = secondSale.getCheckCode();
        videoUrl = secondSale.getVideoUrl();
        videoKeyId = secondSale.getVideoKeyId();
        videoKeyIdSaved = secondSale.getVideoKeyId();
        // Null keys become empty strings so the TextUtils checks, the delete decision and the
        // video dialog arguments all see "" instead of null.
        if (videoKeyId == null) {
            videoKeyId = "";
        }
        if (videoKeyIdSaved == null) {
            videoKeyIdSaved = "";
        }

        checkQrCode = secondSale.getCheckQRCode();
        if (TextUtils.isEmpty(checkQrCode)) {
            mTv_CheckCodeQRStatus.setText("");
        } else {
            mTv_CheckCodeQRStatus.setText("");
        }

        // An existing video is shown only by its cover URL; videoPath stays empty, so deleting it
        // goes through the server request.
        String videoImgUrl = secondSale.getVideoImgUrl();
        if (!TextUtils.isEmpty(videoImgUrl)) {
            mRL_TakeAddVideo.setVisibility(View.GONE);
            mRL_VideoCover.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoImgUrl).into(mIV_VideoCover);
        }

        // Type 1 uses year, area and number, and shows the year and area rows; type 2 uses only
        // the number and hides them. Any other value leaves the type label blank.
        realEstateType = secondSale.getCheckRealEstateType();
        if (realEstateType == 1) {
            //房产
            mLLCheckRealEstateArea.setVisibility(View.VISIBLE);
            mLLCheckRealEstateYear.setVisibility(View.VISIBLE);
            mTvCheckRealEstateType.setText(getString(R.string.estate_type_paper_text));
            realEstateYear = secondSale.getCheckRealEstateYear();
            realEstateArea = secondSale.getCheckRealEstateArea();
            mTvCheckRealEstateYear.setText(realEstateYear);
            mTvCheckRealEstateArea.setText(realEstateArea);
        } else if (realEstateType == 2) {
            //产权
            mTvCheckRealEstateType.setText(getString(R.string.property_type_paper_text));
            mLLCheckRealEstateArea.setVisibility(View.GONE);
            mLLCheckRealEstateYear.setVisibility(View.GONE);
        } else {
            mTvCheckRealEstateType.setText("");
        }

        // A listing in an excluded area hides the check section and clears propertyCheckVisible,
        // which turns off every certificate requirement in validateAndPublish.
        if (needRealEstateCheck > 0) {
            if (propertyAreaIds != null && propertyAreaIds.contains(secondSale.getAreaId())) {
                propertyCheckVisible = false;
                mLLCheckRealPropertyMain.setVisibility(View.GONE);
            }
        }
        mEtCheckRealEstateNumber.setText(secondSale.getCheckRealEstateNumber());
        mEtCheckPropertyOwner.setText(secondSale.getCheckPropertyOwner());
        mEtCheckPropertyOwner.clearFocus();
        // Set directly because the number watcher exists only when the property check is on; with
        // the watcher, the setText above has already set it.
        realEstateNumber = secondSale.getCheckRealEstateNumber();
        updateRealEstateText();
        if (secondSale.getVrId() != 0) {
            mLLVREdit.setVisibility(View.VISIBLE);
            Glide.with(this).load(secondSale.getCoverPic()).into(mIvVRImg);
        } else {
            mLLVREdit.setVisibility(View.GONE);
        }
    }

    /**
     * Turns option objects into their display names in list order, so a picker position maps
     * straight back to the same index in the option list. Null gives an empty array.
     */
    private String[] toOptionNames(List<HouseOptionContent> options) {
        if (options == null) {
            return new String[0];
        }
        String names[] = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            names[i] = options.get(i).getName();
        }
        return names;
    }


    /**
     * Handles the rows dispatched by the base activity's click handling. Request codes used here
     * are 1 for community, 2 for title, 3 for description, 4 for photos and 101 for the QR code,
     * and onActivityResult branches on the same numbers.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_publish:// 发布
                validateAndPublish();
                break;
            case R.id.check_qr_code_rl:
                Intent intent = new Intent(this, CheckQRCodeActivity.class);
                intent.putExtra("checkQRCode", checkQrCode);
                startActivityForResult(intent, 101);
                break;
            case R.id.rlay_community:
                bundle = new Bundle();
                bundle.putInt("houseType", 1);
                openActivityForResult(this, CommunityChoiceActivity.class, bundle, 1);
                break;
            case R.id.rlay_use:// 房屋用途
                // Use and building type open their pickers only when the list has entries;
                // decoration and direction rely on toOptionNames turning null into an empty array.
                if (!EmptyUtils.isEmpty(houseUseOptions)) {
                    LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(houseUseOptions), new
                            OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int position) {
                                    LoadingDialogHelper.getInstance().dismiss();
                                    houseUseId = houseUseOptions.get(position).getOptionId();
                                    String useText = houseUseOptions.get(position).getName();
                                    txtUse.setText(useText);
                                    if (useText.contains("") || useText.contains("") || useText.contains("")) {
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
            case R.id.rlay_floor_type:// 楼栋类型
                if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                    LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(buildingTypeOptions),
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int position) {
                                    LoadingDialogHelper.getInstance().dismiss();
                                    buildingTypeId = buildingTypeOptions.get(position).getOptionId();
                                    txtFloorType.
                                            setText(buildingTypeOptions.get(position).getName());
                                }
                            });
                }
                break;
            case R.id.rlay_decoration:// 装修情况
                LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(decorationOptions),
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                LoadingDialogHelper.getInstance().dismiss();
                                decorationDegreeId = decorationOptions.get(position).getOptionId();
                                txtDecoration.setText(decorationOptions.get(position).getName());
                            }
                        });
                break;
            case R.id.rlay_face:// 朝向
                LoadingDialogHelper.getInstance().showItemsDialog(this, toOptionNames(directionOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        directionId = directionOptions.get(position).getOptionId();
                        txtFace.setText(directionOptions.get(position).getName());
                    }
                });
                break;
            case R.id.rlay_house_type:// 户型
                // The layout dialog returns room as a double and hall and toilet as ints, and the
                // label is rebuilt from all three.
                DialogUtils.showHouseNumberDialog(this, new ScaleListener() {
                    @Override
                    public void onScale(double a, int b, int c) {
                        room = a;
                        hall = b;
                        toilet = c;
                        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "" + hall + "" + toilet + "");
                    }
                });
                break;
            case R.id.rlay_park:// 车位
                // The chosen position becomes carbarnType directly. Position 0 clears the price
                // and sets carbarnInPrice to 0. Any other position resets carbarnInPrice to 2 (not
                // included), so an earlier "included" answer must be chosen again.
                final String typeNames[] = {"", "", ""};
                LoadingDialogHelper.getInstance().showItemsDialog(this, typeNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        txtPark.setText(typeNames[position]);
                        carbarnType = position;
                        if (position == 0) {
                            carbarnInPrice = 0;
                            rlayParkPrice.setVisibility(View.GONE);
                            rlayInPrice.setVisibility(View.GONE);
                            lineParkPrice.setVisibility(View.GONE);
                            lineInPrice.setVisibility(View.GONE);
                            edtParkPrice.setText("");// 车位价格恢复默认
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
            case R.id.rlay_in_price:// 总价是否含车位
                // Position 0 stores 1 (included in the total) and position 1 stores 2 (not
                // included); checkAveragePrice reads only whether the value is 1.
                final String priceNames[] = {"", ""};
                LoadingDialogHelper.getInstance().showItemsDialog(this, priceNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        if (position == 0) {
                            carbarnInPrice = 1;
                            txtInPrice.setText("");
                        } else {
                            carbarnInPrice = 2;
                            txtInPrice.setText("");
                        }
                    }
                });
                break;
            // With real-shot on and an applied listing whose review state is -1, -2 or 1, the
            // photo page opens straight in mode 115, throttled by canRealShot. Every other case
            // goes through showTakePhotoDialog.
            case R.id.rlay_upload_photo:// 拍照上传
                if (realShot == 1) {    //启用实拍时
                    if (realShotApply == 1) {    //申请实拍
                        if (realShotVerifyState != -1 && realShotVerifyState != -2 && realShotVerifyState != 1) {
                            showTakePhotoDialog();
                        } else {
                            if (canRealShot()) {
                                openPhotoPage(115);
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
            // The current text goes to the editor so edits start from it; the result comes back
            // under request code 3.
            case R.id.rlay_description:// "房屋描述"
                bundle = new Bundle();
                bundle.putString("EXPLAIN", explain);// 旧数据传入-修改
                bundle.putInt("HOUSESORT", 1);
                openActivityForResult(this, DescriptionActivity.class, bundle, 3);
                break;
            case R.id.rlay_title:// 房屋标题
                bundle = new Bundle();
                bundle.putString("TITLE", title);
                bundle.putInt("HOUSESORT", 1);
                openActivityForResult(this, TitleActivity.class, bundle, 2);
                break;
            // Passes the current ids so earlier choices come up pre-selected; the listener
            // receives both the joined ids and the joined names.
            case R.id.rlay_support:// 房屋配套(外部)
                if (houseAppendOptions != null) {
                    DialogUtils.showHouseOptionDialog(this, houseAppendOptions, new SelectListener() {
                        @Override
                        public void onSelect(String ids, String names) {
                            houseAppendId = ids;
                            houseAppend = names;
                            txtSupport.setText(names);
                        }
                    }, houseAppendId, new boolean[]{true});
                }
                break;
            case R.id.rlay_support_indoor:// 房屋配套(内部)
                DialogUtils.showHouseOptionDialog(this, homeAppendOptions, new SelectListener() {
                    @Override
                    public void onSelect(String ids, String names) {
                        homeAppendId = ids;
                        homeAppend = names;
                        txtSupportIndoor.setText(names);
                    }
                }, homeAppendId, new boolean[]{true});
                break;
            case R.id.rlay_house_label:// 房屋特点
                DialogUtils.showHouseOptionDialog(this, characterOptions, new SelectListener() {
                    @Override
                    public void onSelect(String ids, String names) {
                        characterId = ids;
                        // Selected names come back joined with "-", which is turned into "/" for
                        // display and submission; for example "A-B" becomes "A/B".
                        character = names.replace("-", "/");
                        txtHouseLabel.setText(character);
                    }
                }, this.characterId, new boolean[0]);
                break;
            case R.id.view_take_add_video_delete_cover_iv:
                MaterialDialogHelper.builder(this)
                        .content("是否删除当前视频？")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                // A video that exists only on the server (key present, no local
                                // path) needs a delete request. A locally recorded one is simply
                                // dropped, since it has not been uploaded yet.
                                if (!TextUtils.isEmpty(videoKeyId) && TextUtils.isEmpty(videoPath)) {    // 已上传的视频需要请求删除
                                    deleteVideo();
                                } else {
                                    videoPath = "";
                                    mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                                    mRL_VideoCover.setVisibility(View.GONE);
                                }
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.view_take_add_video_play_iv:
                // When quotas block uploads, the stored tip is shown and the video dialog never
                // opens.
                if (!videoUploadEnabled) {
                    MaterialDialogHelper.builder(this)
                            .title("")
                            .content(videoUploadTip)
                            .onPositive(null)
                            .build()
                            .show();
                    return;
                }
                openTakeVideoDialog("edit");
                break;
            case R.id.view_take_add_video_rl:
                if (!videoUploadEnabled) {
                    MaterialDialogHelper.builder(this)
                            .title("")
                            .content(videoUploadTip)
                            .onPositive(null)
                            .build()
                            .show();
                    return;
                }
                // On Wi-Fi the dialog opens directly in add mode; otherwise a confirmation dialog
                // is shown first and its positive button opens the dialog.
                if (NetworkUtils2.isWifiConnected(this)) {
                    openTakeVideoDialog("add");
                } else {
                    MaterialDialogHelper.builder(this).title("").content("").onPositive(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            openTakeVideoDialog("edit");
                        }
                    }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {

                        }
                    }).build().show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife click handler for the controls not routed through onViewClick; the publish text
     * view leads to the same validation as the button.
     */
    @OnClick({R.id.activity_second_house_publish_tv, R.id.check_real_estate_type_tv,
            R.id.check_real_estate_area_tv, R.id.check_real_estate_year_tv, R.id.second_house_take_video_tips_tv, R.id.second_real_shot_notice_close_iv, R.id.view_vr_photo_delete_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_second_house_publish_tv:
                validateAndPublish();
                break;
            // Choice 0 sets type 1 and choice 1 sets type 2. resetRealEstateView then clears the
            // number, so switching type always means entering the number again.
            case R.id.check_real_estate_type_tv: {
                final String[] typeNames = {getString(R.string.estate_type_paper_text), getString(R.string.property_type_paper_text)};
                new AlertDialog.Builder(this).setItems(typeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            realEstateType = 1;
                            mTvCheckRealEstateType.setText(typeNames[which]);
                        } else if (which == 1) {
                            realEstateType = 2;
                            mTvCheckRealEstateType.setText(typeNames[which]);
                        } else {
                            Logger.e("SecondUpdateHouseActivity checkRealEstateType err");
                        }
                        resetRealEstateView();
                    }
                }).show();
                break;
            }
            case R.id.check_real_estate_area_tv:
                if (areaList != null && areaList.size() != 0) {
                    final String[] areas = areaList.toArray(new String[0]);
                    new AlertDialog.Builder(this).setItems(areas, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The picked area and year are stored as the displayed strings and
                            // sent as-is; each pick rebuilds the summary.
                            realEstateArea = areas[which];
                            mTvCheckRealEstateArea.setText(realEstateArea);
                            updateRealEstateText();
                        }
                    }).show();
                }
                break;
            case R.id.check_real_estate_year_tv:
                if (yearList != null && yearList.size() != 0) {
                    final String[] years = yearList.toArray(new String[0]);
                    new AlertDialog.Builder(this).setItems(years, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            realEstateYear = years[which];
                            mTvCheckRealEstateYear.setText(realEstateYear);
                            updateRealEstateText();
                        }
                    }).show();
                }
                break;
            case R.id.second_house_take_video_tips_tv:
                startActivity(new Intent(this, VideoHouseNoticeActivity.class));
                break;
            case R.id.second_real_shot_notice_close_iv:     //实拍审核提示关闭
                // Sends type 2 and the review id of the loaded listing, so this path needs
                // secondSale from edit mode.
                closeRealShotNotice(2, secondSale.getVerifyId());
                break;
            case R.id.view_vr_photo_delete_iv:      //全景删除
                MaterialDialogHelper.builder(this)
                        .title("")
                        .content("是否删除当前VR？")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                deleteVrPhoto();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 关闭实拍审核提示
     *
     * @param type     类型
     * @param verifyId 审核id
     */
    private void closeRealShotNotice(int type, int verifyId) {
        LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/public/closeSaleRealNotReason.do")
                .setParam("city", city)
                .setParam("reasonId", verifyId)
                .setParam("type", type), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    FlagData bean = JsonUtils.getBean(parser.getData(), FlagData.class);
                    if (bean != null) {
                        mRLRealShotVerify.setVisibility(View.GONE);
                        //关闭成功，刷新房源列表及房源详情
                        EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
                        EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                        ToastUtils.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {

            }
        });
    }

    /**
     * 删除VR图
     */
    private void deleteVrPhoto() {
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("")
                .setParam("city", city)
                .setParam("numberId", secondSale.getSaleId())
                .setParam("type", 2)
                .setParam("", secondSale.getVrId()), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    FlagData bean = JsonUtils.getBean(parser.getData(), FlagData.class);
                    if (bean != null) {
                        if (bean.getFlag() == 1) {
                            ToastUtils.showShort(bean.getMsg());
                            //删除成功，刷新房源列表及房源详情
                            EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
                            EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                            mLLVREdit.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {

            }
        });
    }

    /**
     * With real-shot enabled, the dialog offers both camera and gallery. Without it, a configured
     * real-shot URL gives a gallery-plus-apply dialog, and otherwise the photo page opens straight
     * in mode 116 with no dialog.
     */
    private void showTakePhotoDialog() {
        HouseTakePhotoDialogFrag dialog = null;
        Bundle args = new Bundle();
        if (realShot == 1) {
            dialog = new HouseTakePhotoDialogFrag();
            args.putBoolean("extra_real_shot_btn_visible", true);
            args.putBoolean("extra_from_gallery_btn_visible", true);
        } else {
            if (!TextUtils.isEmpty(realShotUrl) && realShotUrl.length() > 0) {
                dialog = new HouseTakePhotoDialogFrag();
                args.putBoolean("extra_real_shot_btn_visible", false);
                args.putBoolean("extra_from_gallery_btn_visible", true);
                args.putBoolean("extra_apply_for_real_shot", true);
            } else {
                openPhotoPage(116);
            }
        }
        if (dialog != null) {
            args.putInt("realShotVerifyState", realShotVerifyState);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "HouseTakePhotoDialogFrag");
            dialog.setOnPhotoSelectedListener(new HouseTakePhotoDialogFrag.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final int cameraPhotoType) {
                    // An empty picture list counts as all real-shot, so the cleanup prompt below
                    // needs at least one gallery picture.
                    boolean allRealShot = true;
                    for (int i = 0; i < indoorPics.size(); i++) {
                        if (indoorPics.get(i).getLiveShooting() != 1) {
                            allRealShot = false;
                            break;
                        }
                    }

                    // Applying for real-shot (mode 115) while gallery pictures exist asks to
                    // delete them first. The photo page opens only after the user confirms, so a
                    // cancel leaves everything as it was.
                    if (indoorPics.size() > 0 && !allRealShot && cameraPhotoType == 115) {   //有非实拍图片
                        CustomConfirmDialogFragment dialog = new CustomConfirmDialogFragment();
                        Bundle args = new Bundle();
                        args.putString("extra_custom_dialog_content", "需删除从相册上传的图片后才能申请，是否删除？");
                        args.putString("extra_custom_dialog_ok_title", "");
                        dialog.setArguments(args);
                        dialog.show(getSupportFragmentManager(), "CustomConfirmDialogFragment");
                        dialog.setConfirmListener(new CustomConfirmDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //确定
                                Iterator<IndoorPic> iterator = indoorPics.iterator();
                                while (iterator.hasNext()) {
                                    IndoorPic indoorPic = iterator.next();
                                    if (indoorPic.getLiveShooting() != 1) {
                                        if (deletedIndoorPics != null) {
                                            deletedIndoorPics.add(indoorPic);
                                        }
                                        iterator.remove();
                                    }
                                }
                                refreshPictureCount();
                                openPhotoPage(cameraPhotoType);
                            }
                        });

                    } else {
                        openPhotoPage(cameraPhotoType);
                    }
                }
            });
        }
    }

    /**
     * Passes both picture lists, the listing id and the source mode to the photo page. Request
     * code 4 returns replacement lists plus deletions, which onActivityResult merges.
     */
    private void openPhotoPage(int photoType) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("INDOOR", indoorPics);
        bundle.putParcelableArrayList("FRAME", modelPics);
        bundle.putInt("HOUSESORT", 1);
        bundle.putString("APPLYURL", realShotApplyUrl);
        bundle.putInt("extra_house_id", saleId);
        bundle.putInt("type",1);
        bundle.putInt("EXTRA_PHOTO_SOURCE_TYPE", photoType);
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    /**
     * Opens the recording/editing dialog with the current key, local path and ids. Its result
     * listener updates videoPath, videoKeyId and the add/cover views. The upload itself waits
     * until a successful save.
     */
    private void openTakeVideoDialog(String type) {
        TakeVideoEditDialogFragment takeVideoEditDialogFragment = new TakeVideoEditDialogFragment();
        takeVideoEditDialogFragment.setResultListener(new TakeVideoEditDialogFragment.ResultListener() {
            @Override
            public void onResult(boolean hasNewVideo, String videoFilePath, Map<String, String> modelActionPhotosPathMap, boolean isLiveShooting, String videoKeyId, int videoLiveShooting1) {
                // For a new video, the live-shooting flag is kept for the upload record, and the
                // first frame is checked for portrait orientation before the cover is shown.
                if (hasNewVideo) {
                    SecondHouseUpdateActivity.this.videoLiveShooting = videoLiveShooting1;
                    //判断视频为竖屏视频时，提示
                    MediaMetadataRetriever mmr = null;
                    try {
                        mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(videoFilePath);
                        // The frame time is in microseconds, so this reads near the start. A
                        // portrait frame (height greater than width) only triggers an advisory
                        // dialog and does not reject the video.
                        Bitmap localBitmap = mmr.getFrameAtTime(1);
                        if (localBitmap.getHeight() > localBitmap.getWidth()) {
                            MaterialDialogHelper.builder(SecondHouseUpdateActivity.this)
                                    .title("")
                                    .positiveText("")
                                    .content("您上传的文件为手机竖拍视频，建议上传手机横拍视频效果最佳")
                                    .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                        @Override
                                        public void onClick(DialogInterface dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                        mmr.release();
                    } catch (Exception e) {
                        if (mmr != null) {
                            try { mmr.release(); } catch (Exception ignored) { }
                        }
                        Log.d(getClass().toString(), "get video width height error");
                    }

                    videoPath = videoFilePath;
                    SecondHouseUpdateActivity.this.videoKeyId = videoKeyId;
                    if (TextUtils.isEmpty(videoPath)) {
                        mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                        mRL_VideoCover.setVisibility(View.GONE);
                    } else {
                        mRL_TakeAddVideo.setVisibility(View.GONE);
                        mRL_VideoCover.setVisibility(View.VISIBLE);
                        mPB_VideoCoverLoading.setVisibility(View.VISIBLE);
                        // The cover is decoded from the local file, and the progress bar stays
                        // visible until Glide delivers the drawable.
                        Glide.with(SecondHouseUpdateActivity.this)
                                .load(videoPath)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        mIV_VideoCover.setImageDrawable(resource);
                                        mPB_VideoCoverLoading.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    }
                } else {
                    // Without a new video, the views are restored from what the dialog returns: no
                    // key and no path shows the add prompt, a path or a key shows the cover.
                    if (TextUtils.isEmpty(videoKeyId)) {
                        if (TextUtils.isEmpty(videoFilePath)) {
                            videoPath = videoFilePath;
                            SecondHouseUpdateActivity.this.videoKeyId = videoKeyId;
                            mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                            mRL_VideoCover.setVisibility(View.GONE);
                        } else {
                            videoPath = videoFilePath;
                            mRL_TakeAddVideo.setVisibility(View.GONE);
                            mRL_VideoCover.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRL_TakeAddVideo.setVisibility(View.GONE);
                        mRL_VideoCover.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // secondSale is null for a new listing, so videoId falls back to 0 and houseId is still 0.
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("videoKeyId", videoKeyId);
        args.putString("videoPath", videoPath);
        args.putInt("videoId", secondSale == null ? 0 : secondSale.getVideoId());
        args.putInt("houseId", saleId);
        takeVideoEditDialogFragment.setArguments(args);
        takeVideoEditDialogFragment.show(getSupportFragmentManager(), "takeVideoEditDialogFragment");
    }

    /**
     * Deletes the uploaded video on the server using sortType as its type. Only flag == 1 clears
     * videoPath and videoKeyId and shows the add prompt again.
     */
    private void deleteVideo() {
        LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, new ParamUtils().
                        setURL("video/deleteVideo.do").
                        setParam("city", city).
                        setParam("userId", userId).
                        setParam("type", sortType).
                        setParam("houseId", saleId).
                        setParam("videoId", secondSale.getVideoId()),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        if (parser.getRet() == 1) {
                            FlagData bean = JsonUtils.getBean(parser.getData(), FlagData.class);
                            if (bean != null) {
                                if (bean.getFlag() == 1) {
                                    ToastUtils.showShort("视频删除成功");
                                    mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                                    mRL_VideoCover.setVisibility(View.GONE);
                                    videoPath = "";
                                    videoKeyId = "";
                                }
                            }
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                });
    }

    /**
     * First copies every input into fields so submitHouse sends the current values, then runs
     * checks in a fixed order. The first failing check shows its toast and stops, so only one
     * problem is reported per tap.
     */
    private void validateAndPublish() {
        buildArea = edtArea.getText().toString();
        housePrice = edtTotalPrice.getText().toString();
        layerLow = NumberUtils.parseInt(edtFloor.getText().toString());// 第几层
        layerHigh = NumberUtils.parseInt(edtToFloor.getText().toString());// 至几层
        layerSum = NumberUtils.parseInt(edtTotalFloor.getText().toString());// 总层数
        carbarnPrice = edtParkPrice.getText().toString();
        title = txtHouseTitle.getText().toString().trim();
        explain = txtExplain.getText().toString();
        linkman = edtLandlord.getText().toString();
        phone = edtLandlordNumber.getText().toString();
        houseNumber = edtCustomNo.getText().toString();
        houseAge = edtYear.getText().toString();
        entrustCode = mEt_EntrustCode.getText().toString().trim();
        checkCode = mEt_CheckCode.getText().toString().trim();
        realEstateNumber = mEtCheckRealEstateNumber.getText().toString().trim();
        propertyOwner = mEtCheckPropertyOwner.getText().toString().trim();
        Time time = new Time();
        time.setToNow();
        int currentYear = time.year;
        String bikeArea = edtBikeArea.getText().toString().trim();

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
        } else if (entrustCodeSwitch == 1 && TextUtils.isEmpty(entrustCode)) {
            ToastUtils.showShort("");
        } else if (checkCodeSwitch == 1 && TextUtils.isEmpty(checkCode)) {
            ToastUtils.showShort("");
        } else if (needRealEstateCheck > 0 && propertyCheckFlag > 0 && propertyCheckVisible && realEstateType == 0) {
            ToastUtils.showShort("");
        } else if (needRealEstateCheck > 0 && propertyCheckFlag > 0 && propertyCheckVisible && realEstateType == 1 && TextUtils.isEmpty(realEstateYear)) {
            ToastUtils.showShort("请选择产证年份");
        } else if (needRealEstateCheck > 0 && propertyCheckFlag > 0 && propertyCheckVisible && realEstateType == 1 && TextUtils.isEmpty(realEstateArea)) {
            ToastUtils.showShort("");
        } else if (needRealEstateCheck > 0 && propertyCheckFlag > 0 && propertyCheckVisible && TextUtils.isEmpty(realEstateNumber)) {
            ToastUtils.showShort("");
        } else if (needRealEstateCheck > 0 && propertyCheckFlag > 0 && propertyCheckVisible && TextUtils.isEmpty(propertyOwner)) {
            ToastUtils.showShort("请输入产权人姓名");
        } else if (layerLow == 0) {
            ToastUtils.showShort("");
        } else if (layerSum == 0) {
            ToastUtils.showShort("");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("");
        } else {
            if (layerLow == 0) {
                ToastUtils.showShort("");
                return;
            }
            if (layerSum == 0) {
                ToastUtils.showShort("");
                return;
            }
            String useText = txtUse.getText().toString();
            // When the use name passes this test, a floor range is validated: "to floor" must be
            // set, and floor ≤ to floor ≤ total. For example, 3, 5 and 4 fails because 5 is above
            // the total of 4. Otherwise only floor ≤ total is checked.
            if (useText.contains("") || useText.contains("") || useText.contains("")) {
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
            // A bare leading or trailing dot is padded before parsing, so "12." becomes "12.0" and
            // ".5" becomes "0.5". Values above 99 are rejected.
            if (!TextUtils.isEmpty(bikeArea)) {
                if (bikeArea.endsWith(".")) {
                    bikeArea = bikeArea + "0";
                }
                if (bikeArea.startsWith(".")) {
                    bikeArea = "0" + bikeArea;
                }
                if (Float.parseFloat(bikeArea) > 99f) {
                    ToastUtils.showShort("您输入的自行车库面积过大！");
                    return;
                }
            }
            // Any parking type other than none requires a parking price; the two toasts differ by
            // type 1 against the others.
            if (carbarnType == 0) {
                //不存在车位
            } else {
                //有车位时需填写车位价格
                if (TextUtils.isEmpty(carbarnPrice)) {
                    if (carbarnType == 1) {
                        ToastUtils.showShort("");
                    } else {
                        ToastUtils.showShort("");
                    }
                    return;
                }
            }
            // The phone is optional, but when present it must pass ValidateUtils.isMobile.
            if (!TextUtils.isEmpty(phone) && !ValidateUtils.isMobile(phone)) {
                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }
            checkAveragePrice(); //验证均价
        }
    }

    /**
     * Warns before submitting when the average price falls outside both positive thresholds.
     * Either threshold missing or non-positive submits directly. Both warnings let the user submit
     * anyway or cancel.
     */
    private void checkAveragePrice() {
        double low = NumberUtils.parseDouble(remindLowAveragePrice);
        double high = NumberUtils.parseDouble(remindHighAveragePrice);
        if (low > 0 && high > 0) {
            // 均价计算
            double buildAvg;
            // The average is housePrice × 10000, less the parking price when it is included,
            // divided by the area. For example, 150, area 100 and excluded parking gives 15000;
            // with 200000 parking included it gives (1500000 − 200000) / 100 = 13000. An area of 0
            // makes the double division produce Infinity, which counts as too high.
            if (carbarnInPrice == 1) {    //入总价
                buildAvg = (NumberUtils.parseDouble(housePrice) * 10000 - NumberUtils.parseDouble(carbarnPrice)) / NumberUtils.parseDouble(buildArea);
            } else {
                buildAvg = (NumberUtils.parseDouble(housePrice) * 10000) / NumberUtils.parseDouble(buildArea);
            }

            if (buildAvg > high) {
                MaterialDialogHelper.builder(this)
                        .content("房源均价过高，是否发布")
                        .positiveText("")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                submitHouse();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            } else if (buildAvg < low) {
                MaterialDialogHelper.builder(this)
                        .content("房源均价过低，是否发布")
                        .positiveText("")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                submitHouse();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            } else {
                submitHouse();
            }
        } else {
            submitHouse();
        }
    }

    /**
     * Recomputes the real-shot apply flag, builds the full save request including pictures,
     * deletions and optional certificate data, and posts it. On success it stores the apply time,
     * queues any local video under the returned listing id and finishes.
     */
    private void submitHouse() {
        setPublishEnabled(false);
        if(indoorPics != null && indoorPics.size() > 0){
            int realShotPicCount = 0;
            for(int i = 0;i< indoorPics.size();i++){
                IndoorPic picBean = indoorPics.get(i);
                int isLiveShooting = picBean.getLiveShooting();
                if(isLiveShooting == 1){
                    realShotPicCount  = realShotPicCount +1;
                }
            }
            // Real-shot is applied for only when there are at least 6 indoor pictures and every
            // one is live-shot; for example, 6 live pictures gives 1, while 5 live pictures or 6
            // with one from the gallery gives 0.
            if(realShotPicCount == indoorPics.size() && indoorPics.size() >= 6){
                realShotApply = 1;
            }else{
                realShotApply = 0;
            }

        }else{
            realShotApply = 0;
        }
        ParamUtils params = ParamUtils.getInstance().
                setURL("fcb/second/saveSecondV2.do").
                setParam("userId", userId).
                setParam("city", city).
                setParam("type", 2).
                setParam("houseSort", 1).
                setParam("saleId", saleId).// 房源ID
                setParam("floorId", floorId).// 楼盘ID
                setParam("floor", floorName).  // 楼盘名称
                setParam("areaId", areaId).
                setParam("buildArea", buildArea).
                setParam("housePrice", housePrice).
                setParam("layerLow", layerLow).
                setParam("layerHigh", layerHigh).
                setParam("layerSum", layerSum).
                setParam("room", room).
                setParam("hall", hall).
                setParam("toilet", toilet).
                setParam("houseUseId", houseUseId).
                setParam("decorationDegreeId", decorationDegreeId).
                setParam("buildingTypeId", buildingTypeId).
                setParam("directionId", directionId).
                setParam("houseAge", houseAge).
                setParam("carbarnType", carbarnType).
                setParam("carbarnInPrice", carbarnInPrice).
                setParam("carbarnPrice", carbarnPrice).
                setParam("title", title).
                setParam("explain", explain).
                setParam("address", address).
                setParam("linkman", linkman).
                setParam("phone", phone).
                setParam("houseNumber", houseNumber).// 客户房源编号
                setParam("houseAppendId", houseAppendId).
                setParam("houseAppend", houseAppend).
                setParam("homeAppendId", homeAppendId).
                setParam("homeAppend", homeAppend).
                setParam("characterId", characterId).
                setParam("bicycleArea", edtBikeArea.getText().toString().trim()).
                setParam("character", character).  // 特色标签和特点标签
                setParam("dataSource", DensityUtils.getDataSourcePrefix() + "_" + DensityUtils.getDataSourceSuffix()).
                setParam("realShotApply", realShotApply).//代表实拍申请
                setParam("checkCode", checkCode).// 核验码
                setParam("checkQRCode", checkQrCode).// 核验二维码url
                setParam("entrustCode", entrustCode).//委托编号
                setParam("validateState", secondSale == null ? 0 : secondSale.getValidateState()).
                setParam("realShotVerifyState", realShotVerifyState);
        // The device's Android ID is sent with the save as brokerAppId.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        params.setParam("brokerAppId", androidId);

        // These carry whatever the last usable fix left, or -999.0 when none arrived.
        params.setParam("realShotLongitude", realShotLongitude);
        params.setParam("realShotLatitude", realShotLatitude);

        // Each picture adds its id, URL and live-shooting flag under keys with the same index, so
        // position i of each list becomes one entry on the server.
        for (int i = 0; i < indoorPics.size(); i++) {
            params.setParam("" + i, indoorPics.get(i).getPicId());
            params.setParam("indoorPic" + i, indoorPics.get(i).getPic());
            params.setParam("indoorPicLive" + i, indoorPics.get(i).getLiveShooting());
        }
        for (int i = 0; i < modelPics.size(); i++) {
            params.setParam("" + i, modelPics.get(i).getPicId());
            params.setParam("modelPic" + i, modelPics.get(i).getPic());
            params.setParam("modelPicLive" + i, modelPics.get(i).getLiveShooting());
        }
        for (int i = 0; i < deletedIndoorPics.size(); i++) {
            params.setParam("indoorPicDel" + i, deletedIndoorPics.get(i).getPicId());
        }
        for (int i = 0; i < deletedModelPics.size(); i++) {
            params.setParam("modelPicDel" + i, deletedModelPics.get(i).getPicId());
        }

        // Certificate fields are sent whenever the feature is on, even if the section is hidden
        // for this area. Year and area are sent only for type 1.
        if (needRealEstateCheck > 0) {
            params.setParam("checkRealEstateType", realEstateType);
            params.setParam("checkRealEstateNumber", realEstateNumber);
            params.setParam("checkPropertyOwner", propertyOwner);
            if (realEstateType == 1) {
                //产证
                params.setParam("checkRealEstateYear", realEstateYear);
                params.setParam("checkRealEstateArea", realEstateArea);
            }
        }

        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                // Re-enabled before the reply is inspected, so a rejected save can be corrected
                // and sent again.
                setPublishEnabled(true);
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        HouseSavedData bean = JsonUtils.getBean(parser.getData(), HouseSavedData.class);
                        if (bean != null) {
                            String msg = bean.getMsg();
                            // Records the time of a successful real-shot application; canRealShot
                            // measures its waiting period from this value.
                            if(realShotApply == 1){
                                long saveTime = System.currentTimeMillis();
                                SPUtils.getInstance().put("com.ixvebex.agent_sp_real_shot_history_time", saveTime);
                            }
                            // Messages over 40 characters are shown in a dialog that stays for
                            // 8000 and finishes the screen when dismissed. Shorter ones use a long
                            // toast and finish at once. Both paths queue the video first.
                            if (msg.length() > 40) {
                                int houseId = bean.getSaleId();
                                if (!TextUtils.isEmpty(videoPath)) {
                                    saveVideoUploadInfo(houseId, videoPath);
                                }
                                ToastDialogFragment dialog = new ToastDialogFragment();
                                Bundle args = new Bundle();
                                args.putLong("extra_long_mills", 8000);
                                args.putString("extra_content", msg);
                                dialog.setArguments(args);
                                dialog.show(getSupportFragmentManager(), "CustomTipsDialogFragment");
                                dialog.setDismissListener(new ToastDialogFragment.DismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
                                        finish();
                                    }
                                });
                            } else {
                                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_LONG).show();
                                int houseId = bean.getSaleId();
                                if (!TextUtils.isEmpty(videoPath)) {
                                    saveVideoUploadInfo(houseId, videoPath);
                                }
                                EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
                                finish();
                            }
                        }
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("发布住宅出售失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                setPublishEnabled(true);
                ToastUtils.showShort("发布住宅出售失败");
            }
        });
    }

    /**
     * Replaces any pending upload for this listing: removes its queued task, deletes the first
     * stored record with the same house id, then builds a new unfinished record that must re-check
     * upload access and queues a VideoUploadTask under the house id.
     */
    private void saveVideoUploadInfo(int houseId, String videoPath) {
        UploadQueue.getInstance().removeTask(houseId);
        VideoUploadInfoDao videoUploadInfoDao = GreenDaoManager.getInstance().getDaoSession(this).getVideoUploadInfoDao();
        List<VideoUploadInfo> videoUploadInfoList = videoUploadInfoDao.queryBuilder().where(VideoUploadInfoDao.Properties.HouseId.eq(houseId)).list();
        if (videoUploadInfoList != null && videoUploadInfoList.size() > 0) {
            for (VideoUploadInfo upload : videoUploadInfoList) {
                if (upload.getHouseId() == houseId) {       // 如果本地存在同一房源信息的视频，则删除
                    videoUploadInfoDao.delete(upload);
                    break;
                }
            }
        }
        LocalDataUtils.getInstance(UserInfo.class);

        VideoUploadInfo videoUploadInfo = new VideoUploadInfo();
        videoUploadInfo.setHouseId(houseId);
        videoUploadInfo.setVideoFilePath(videoPath);
        videoUploadInfo.setUserId(userId);
        videoUploadInfo.setType(1);
        videoUploadInfo.setVideoLiveShooting(videoLiveShooting);
        videoUploadInfo.setNeedCheckUploadAccess(true);
        videoUploadInfo.setFinish(false);

        VideoUploadTask videoUploadTask = new VideoUploadTask(this, videoUploadInfo);
        UploadQueue.getInstance().addTask(houseId, videoUploadTask);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked community sets the name, id, area and address. The community's price thresholds
        // replace the option thresholds unless it was newly created. The area then decides whether
        // the property check section shows.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {// 选择楼盘
            if (data != null) {
                Floor floor = (Floor) data.getExtras().getSerializable("floor");
                txtCommunityName.setText(floor.getFloor());
                floorId = floor.getFloorId();
                floorName = floor.getFloor();
                areaId = floor.getAreaId();
                address = floor.getAddress();
                isCreate = data.getExtras().getBoolean("IsCreate");
                if (!isCreate) {
                    remindLowAveragePrice = floor.getRemindLowAveragePrice();// 该楼盘均价过低提醒
                    remindHighAveragePrice = floor.getRemindHighAveragePrice();// 该楼盘均价过高提醒
                }

                // propertyAreaIds exists only when the property check is on, and the && stops the
                // size call from running otherwise.
                if (needRealEstateCheck > 0 && propertyAreaIds.size() > 0) {
                    if (propertyAreaIds.contains(areaId)) {
                        propertyCheckVisible = false;
                        mLLCheckRealPropertyMain.setVisibility(View.GONE);
                    } else {
                        propertyCheckVisible = true;
                        mLLCheckRealPropertyMain.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {// 房屋标题
            title = data.getExtras().getString("TITLE");
            txtHouseTitle.setText(title);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {// 房屋描述
            explain = data.getExtras().getString("EXPLAIN");
            txtExplain.setText(explain);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {// "拍照上传">>
            // The photo page returns complete replacement lists, while deletions are appended so
            // earlier removals in this session are still sent.
            indoorPics = data.getExtras().getParcelableArrayList("INDOOR");
            ArrayList<IndoorPic> indoorPicDels = data.getExtras().getParcelableArrayList("INDOOR_DEL");
            if (indoorPicDels != null) {
                deletedIndoorPics.addAll(indoorPicDels);
            }

            modelPics = data.getExtras().getParcelableArrayList("FRAME");
            deletedModelPics.addAll(data.getExtras().getParcelableArrayList("FRAME_DEL"));
            refreshPictureCount();
        } else if (requestCode == 101 &&
                resultCode == Activity.RESULT_OK) {
            // Only the first QR code returned is kept; an empty list or no data clears it.
            if (data != null) {
                ArrayList<String> qrCodeList = data.getStringArrayListExtra("checkQRCodeList");

                if (qrCodeList != null && qrCodeList.size() > 0) {
                    checkQrCode = qrCodeList.get(0);
                    mTv_CheckCodeQRStatus.setText("");
                } else {
                    checkQrCode = "";
                    mTv_CheckCodeQRStatus.setText("");
                }
            } else {
                checkQrCode = "";
                mTv_CheckCodeQRStatus.setText("");
            }
        }
    }

    /**
     * The count covers indoor and floor-plan pictures together, and the label is rebuilt each time
     * either list changes.
     */
    private void refreshPictureCount() {
        pictureCount = indoorPics.size() + modelPics.size();
        updatePictureCountText();
    }

    /**
     * Failed uploads are counted as the locally stored picture rows for this listing id. The red
     * span covers the digits after the three-character prefix: for 12 pictures it runs from index
     * 3 to 5.
     */
    private void updatePictureCountText() {
        List<IndoorPic> uploadFailPics = GreenDaoManager.getInstance()
                .getDaoSession(this)
                .queryBuilder(IndoorPic.class)
                .where(IndoorPicDao.Properties.saleId.eq(saleId))
                .list();
        if (uploadFailPics != null && uploadFailPics.size() == 0) {
            String text = String.format("已添加%1$d张图片", pictureCount);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new
                            ForegroundColorSpan(getResources().getColor(R.color.red_light)),
                    3, String.valueOf(pictureCount).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPictureCount.setText(spannableString);
        } else {
            String text = String.format("已添加%1$d张图片（%2$d张图片上传失败）", pictureCount, uploadFailPics.size());
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new
                            ForegroundColorSpan(getResources().getColor(R.color.red_light)),
                    3, String.valueOf(pictureCount).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPictureCount.setText(spannableString);
        }
    }

    /**
     * Type 1 joins year, area and number into the summary, and type 2 shows the number alone. Any
     * other type only logs, leaving the old summary in place.
     */
    private void updateRealEstateText() {
        if (realEstateType == 1) {
            mTvCheckRealEstateCurrentNumber.setText("" + realEstateYear + realEstateArea + "" + realEstateNumber + "");

        } else if (realEstateType == 2) {
            mTvCheckRealEstateCurrentNumber.setText(realEstateNumber);
        } else {
            Logger.e("SecondUpdateHouse Activity updateHuZhouRealEstateTxt err");
        }
    }

    /**
     * Shows or hides the year and area rows for the chosen type and clears the number and summary,
     * so stale certificate data cannot carry over between types.
     */
    private void resetRealEstateView() {
        if (realEstateType == 1) {
            mLLCheckRealEstateArea.setVisibility(View.VISIBLE);
            mLLCheckRealEstateYear.setVisibility(View.VISIBLE);
            mEtCheckRealEstateNumber.setText("");
            mTvCheckRealEstateCurrentNumber.setText("");
        } else if (realEstateType == 2) {
            mLLCheckRealEstateArea.setVisibility(View.GONE);
            mLLCheckRealEstateYear.setVisibility(View.GONE);
            mEtCheckRealEstateNumber.setText("");
            mTvCheckRealEstateCurrentNumber.setText("");
        } else {
            Logger.e("SecondUpdateHouse Activity updateHuZhouRealEstateView err");
        }
    }

    /**
     * Assigned when the location permission is granted and stopped in onDestroy.
     */
    public LocationClient locationClient = null;

    /**
     * Only GPS or network fixes are used; any other result keeps the previous coordinates. A 0
     * coordinate falls back to -999.0. Others are printed with six decimals in US locale (so "."
     * is the separator), stripped of trailing zeros and parsed back, so 30.123400 becomes 30.1234.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        int errorCode = location.getLocType();
        if (errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if (latitude == 0d) {
                realShotLatitude = -999.0;
            } else {
                realShotLatitude = Double.parseDouble(StringFormatUtils.trimTrailingZeros(String.format(Locale.US, "%f", location.getLatitude())));//纬度
            }
            if (longitude == 0d) {
                realShotLongitude = -999.0;
            } else {
                realShotLongitude = Double.parseDouble(StringFormatUtils.trimTrailingZeros(String.format(Locale.US, "%f", location.getLongitude())));//经度
            }

        }
    }

    /**
     * Allows a new real-shot session when none was ever recorded, or when more than the configured
     * number of minutes has passed since the last application. A stored 0 means 10 minutes, which
     * is 600000 ms.
     */
    private boolean canRealShot() {
        long lastRealShotTime = SPUtils.getInstance().getLong("com.ixvebex.agent_sp_real_shot_history_time", 0L);
        if(lastRealShotTime <=0){
            return true;
        }
        int real_shot_time = localData.getInt(this, "real_shot_time");
        real_shot_time = real_shot_time==0?10:real_shot_time;
        return System.currentTimeMillis() - lastRealShotTime > real_shot_time * 60 * 1000;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
            
    }

    /**
     * Runs on the main thread; the "refresh_gps_location" action repeats the permission request
     * and restarts location, and every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceiver(String action) {
        if(action.equals("refresh_gps_location")){
            requestLocationPermission();
        }
    }

    /**
     * The location client is stopped and released before the base teardown, so no more fixes
     * arrive after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }
}
