/*
 * Runs a form for publishing or editing a residential rental listing and posts it to the server.
 * onCreate binds views, reads the upload-eligibility flags in initViews, fills the form from a
 * "lease" extra when one is passed, then requests the option lists; parseHouseOptions either
 * applies first-entry defaults or, when editing, matches the lease's room name to an id. Taps
 * arrive in onViewClick, which opens list dialogs or sub-screens whose results come back through
 * onActivityResult. Every choice is kept in activity fields, which validateInput refreshes from
 * the edit texts before submitLease sends them. A successful save posts a refresh event, queues
 * any chosen video for upload under the returned lease id and returns to NavigateActivity.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.net.NetworkUtils2;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.HouseSavedData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.rent.RentLease;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.listener.ScaleListener;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.fragment.TakeVideoEditDialogFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.DialogUtils;
import com.ixvebex.agent.util.StringFormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps form state in plain fields rather than reading views at submit time: text views show
 * option names, while the matching int or String id fields hold what is sent. Dialog callbacks,
 * sub-screen results and validateInput all write these same fields.
 */
public class RentHouseActivity extends FCBBaseActivity {

    @BindView(R.id.edt_area)
    EditText edtArea;

    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;

    @BindView(R.id.edt_lease_price)
    EditText edtLeasePrice;

    @BindView(R.id.edt_floor)
    EditText edtFloor;

    @BindView(R.id.edt_to_floor)
    EditText edtToFloor;

    @BindView(R.id.edt_total_floor)
    EditText edtTotalFloor;

    @BindView(R.id.txt_house_frame)
    TextView txtHouseFrame;

    @BindView(R.id.txt_use)
    TextView txtUse;

    @BindView(R.id.txt_decoration)
    TextView txtDecoration;

    @BindView(R.id.edt_year)
    EditText edtYear;

    @BindView(R.id.txt_floor_to_plain)
    TextView txtFloorToPlain;

    @BindView(R.id.txt_floor_type)
    TextView txtFloorType;

    @BindView(R.id.txt_face)
    TextView txtFace;

    @BindView(R.id.txt_pay_type)
    TextView txtPayType;

    @BindView(R.id.edt_bike_area)
    EditText edtBikeArea;

    @BindView(R.id.txt_support)
    TextView txtSupport;

    @BindView(R.id.txt_support_indoor)
    TextView txtSupportIndoor;

    @BindView(R.id.txt_house_label)
    TextView txtHouseLabel;

    @BindView(R.id.txt_picture_count)
    TextView txtPicCurrent;

    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;

    @BindView(R.id.txt_description)
    TextView txtDescription;

    @BindView(R.id.edt_landlord)
    EditText edtLandlord;

    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;

    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;

    @BindView(R.id.txt_lease_type)
    TextView txtLeaseType;

    @BindView(R.id.txt_lease_room)
    TextView txtLeaseRoom;

    @BindView(R.id.txt_holds)
    TextView txtHolds;

    @BindView(R.id.txt_sex)
    TextView txtSex;

    @BindView(R.id.llay_together)
    LinearLayout llayTogether;

    /**
     * Shown only when the stored "agency_video" flag equals 1; otherwise the whole video section
     * is gone.
     */
    @BindView(R.id.ll_upload_video)
    LinearLayout mLl_UploadVideo;

    // 提交布局
    @BindView(R.id.btn_publish)
    Button mBtnPublish;
    @BindView(R.id.activity_rent_house_publish_tv)
    TextView mTv_Publish;

    /**
     * Add-video tile; it and the cover tile below are shown alternately, one visible while the
     * other is gone.
     */
    @BindView(R.id.view_take_add_video_rl)
    RelativeLayout mRL_TakeAddVideo;

    /**
     * Cover tile showing a frame of the chosen video, with delete and play icons and a loading
     * spinner on top.
     */
    @BindView(R.id.view_take_add_video_cover_rl)
    RelativeLayout mRL_VideoCover;
    @BindView(R.id.view_take_add_video_cover_iv)
    ImageView mIV_VideoCover;
    @BindView(R.id.view_take_add_video_delete_cover_iv)
    ImageView mIv_DeleteVideo;
    @BindView(R.id.view_take_add_video_play_iv)
    ImageView mIv_VideoPlay;
    @BindView(R.id.view_take_add_video_progress_bar)
    ProgressBar mPB_VideoCoverLoading;

    /**
     * Local path of the chosen video; empty or null means no video, and submitLease queues an
     * upload only when it has text.
     */
    private String videoPath;

    /**
     * Listing passed in when editing; non-null makes parseHouseOptions keep its values instead of
     * applying defaults.
     */
    private RentLease lease;

    private Bundle intentExtras;

    /**
     * Community fields come from the lease or from CommunityChoiceActivity; an empty areaId stops
     * publishing at the first validation check.
     */
    private int floorId = 0;
    private String floor;
    private String areaId;
    private String buildArea = "";
    private String address;

    /**
     * Kept as text; validateInput rejects it when empty or when it parses to 0.
     */
    private String price = "";
    /**
     * 1 or 2, set from the lease-type dialog as position + 1; 2 reveals the shared-rent rows and
     * makes rentRoom and roommates required.
     */
    private int rentType = 1;
    /**
     * Set to 2–9 by the household-count dialog; 0 is treated as not chosen for a shared rent.
     */
    private int roommates = 0;
    private int rentRoomId;
    private String rentRoom;
    /**
     * Index into the four restriction labels; fillLeaseData and the restriction dialog use the
     * same order, so the value must stay within 0–3.
     */
    private int rentTypeSex = 0;

    /**
     * First floor, last floor and total floors; the last floor is only shown and checked for the
     * multi-level uses.
     */
    private int layerLow = 0;
    private int layerHigh = 0;
    private int layerSum = 0;

    // 房型
    private double room = 0;
    private int hall = 0;
    private int toilet = 0;
    /**
     * For these option ids 0 means not chosen; validateInput rejects 0 for use, decoration,
     * building type and direction but not for payment method.
     */
    private int houseUseId = 0;
    private int decorationDegreeId = 0;
    private int buildingTypeId = 0;
    private int directionId = 0;
    private int paymentMethodsId;

    private String title;
    private String explain = "";
    private String linkman = "";
    private String phone = "";

    /**
     * Replaced whole by the list returned from RentPhotoActivity; each entry is sent as a numbered
     * id and picture pair.
     */
    private ArrayList<IndoorPic> indoorPics;

    /**
     * Multi-select values stored as the id and name strings returned by showHouseOptionDialog,
     * sent unchanged.
     */
    private String houseAppendId = "";
    private String houseAppend = "";
    private String homeAppendId = "";
    private String homeAppend = "";
    private String characterId = "";
    private String character = "";
    private String houseNumber = "";
    /**
     * Taken from the lease when editing and left at 0 for a new listing; always sent.
     */
    private int entrustId = 0;
    private int houseAge;

    private int videoLiveShooting;// 是否是实时拍摄的
    private int agencyVideo;// 视频控制，如果是1 显视频
    private int unusedCounter = 0;
    /**
     * Set in initViews together with videoUploadAllowed; the add-video tap shows it when uploading
     * is blocked.
     */
    private String videoUploadMessage;
    private boolean videoUploadAllowed = true;
    /**
     * Copied from the lease in fillLeaseData.
     */
    private String videoKeyId = "";
    private String videoUrl;

    /**
     * All option lists stay null until loadHouseOptions succeeds; the list dialogs index them by
     * the tapped position.
     */
    private HouseOption houseOption;
    private List<HouseOptionContent> houseUseOptions;
    private List<HouseOptionContent> decorationDegreeOptions;
    private List<HouseOptionContent> buildingTypeOptions;
    private List<HouseOptionContent> directionOptions;
    private List<HouseOptionContent> paymentMethodOptions;
    private List<HouseOptionContent> rentRoomOptions;
    private List<HouseOptionContent> houseAppendOptions;
    private List<HouseOptionContent> homeAppendOptions;
    private List<HouseOptionContent> characterOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house);
        // initViews and fillLeaseData both touch the @BindView fields, so they run after binding.
        bindViews();
        initViews();
        intentExtras = getIntent().getExtras();
        // With no extras the form opens empty as a new listing; extras without a lease show a
        // toast and finish.
        if (intentExtras != null) {
            lease = (RentLease) intentExtras.getSerializable("lease");
            if (lease != null) {
                // Filling happens before loadHouseOptions, so when its asynchronous reply reaches
                // parseHouseOptions the lease is already set and the defaults are skipped.
                fillLeaseData();
            } else {
                ToastUtils.showShort("获取房源信息失败");
                finish();
            }
        }
        // Runs for both new and edited listings, since every option dialog needs these lists.
        loadHouseOptions();
    }

    public void initViews() {
        setTitleText("发布住宅出租");
        indoorPics = new ArrayList<>();

        // Also fires on programmatic setText, as in fillLeaseData; at that point the option list
        // is still null because loadHouseOptions starts later.
        edtTotalFloor.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // 根据总楼层自动选择楼型
            @Override
            public void afterTextChanged(Editable s) {
                // Total floors pick a building type by position in the server list: 1–3 gives
                // index 1, 4–7 index 0, 8–12 index 2, 13–25 index 3, 26 and above index 4. For
                // example, typing 18 selects index 3. The mapping depends on the order in which
                // the server returns the list.
                int floor = NumberUtils.parseInt(s.toString());
                if (floor >= 1 && floor < 4) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(1).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(1).getName());
                    }
                } else if (floor >= 4 && floor < 8) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(0).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(0).getName());
                    }
                } else if (floor >= 8 && floor < 13) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(2).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(2).getName());
                    }
                } else if (floor >= 13 && floor < 26) {
                    if (!EmptyUtils.isEmpty(buildingTypeOptions)) {
                        buildingTypeId = buildingTypeOptions.get(3).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(3).getName());
                    }
                } else if (floor >= 26) {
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

        // Eligibility and usage counters are read from stored user data once per screen, not
        // re-checked later.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        agencyVideo = localDataUtils.getInt(this, "agency_video");

        if (agencyVideo == 1) {
            mLl_UploadVideo.setVisibility(View.VISIBLE);
        } else {
            mLl_UploadVideo.setVisibility(View.GONE);
        }

        // upload_video must equal 1; the daily counter is compared with 5 and the monthly counter
        // with 50.
        int upload_video = localDataUtils.getInt(this, "upload_video");

        int up_video_count_today = localDataUtils.getInt(this, "up_video_count_today");

        int up_video_count = localDataUtils.getInt(this, "up_video_count");

        // The checks run in sequence, so when several apply the last message wins: a daily count
        // of 5 together with a monthly count of 50 shows the monthly message.
        if (upload_video != 1) {
            videoUploadMessage = "视频无上传资格或资格已过期，无法上传";
            videoUploadAllowed = false;
        }
        if (up_video_count_today >= 5) {
            videoUploadMessage = "本日视频上传次数已达上限，无法上传";
            videoUploadAllowed = false;
        }
        if (up_video_count >= 50) {
            videoUploadMessage = "本月视频上传次数已达上限，无法上传";
            videoUploadAllowed = false;
        }
    }

    /**
     * Copies the lease into the state fields first, then pushes names and numbers into the views;
     * ids live only in the fields.
     */
    private void fillLeaseData() {
        entrustId = lease.getEntrustId();
        floorId = lease.getFloorId();
        floor = lease.getFloor();
        areaId = lease.getAreaId();
        buildArea = lease.getBuildArea();
        // Stored as text so it can go straight into the edit text and through the same checks as
        // typed input.
        price = lease.getPrice() + "";
        layerLow = lease.getLayerLow();
        layerHigh = lease.getLayerHigh();
        layerSum = lease.getLayerSum();
        room = lease.getRoom();
        hall = lease.getHall();
        toilet = lease.getToilet();
        houseUseId = lease.getHouseUseId();
        decorationDegreeId = lease.getDecorationDegreeId();
        buildingTypeId = lease.getBuildingTypeId();
        directionId = lease.getDirectionId();
        title = lease.getTitle();
        explain = lease.getExplain();
        address = lease.getAddress();
        linkman = lease.getLinkman();
        phone = lease.getPhone();
        houseAppendId = lease.getHouseAppendId();
        houseAppend = lease.getHouseAppend();
        homeAppendId = lease.getHomeAppendId();
        homeAppend = lease.getHomeAppend();
        characterId = lease.getCharacterId();
        character = lease.getCharacter();

        txtCommunityName.setText(floor);
        // Trailing zeros are trimmed from the area before showing it.
        edtArea.setText(StringFormatUtils.trimTrailingZeros(buildArea));
        edtLeasePrice.setText(price + "");
        edtBikeArea.setText(lease.getBicycleArea());
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "室" + hall + "厅" + toilet + "卫");
        // The payment id comes from the lease while the label shows the lease's own payment name,
        // so both stay in step without the option list.
        paymentMethodsId = lease.getPaymentMethodsId();
        txtPayType.setText(lease.getPaymentMethods());
        roommates = lease.getRoommates();
        rentTypeSex = lease.getRentTypeSex();
        rentRoom = lease.getRentRoom();
        rentType = lease.getRentType();
        // rentType 1 hides the shared-rent rows; any other value shows them with the lease's room
        // name, household count and restriction label.
        if (rentType == 1) {
            txtLeaseType.setText("整租");
            llayTogether.setVisibility(View.GONE);
        } else {
            txtLeaseType.setText("合租");
            llayTogether.setVisibility(View.VISIBLE);
            txtLeaseRoom.setText(rentRoom);
            txtHolds.setText(roommates + "户合租");
            String[] sexArray = {"不限", "限男", "限女", "限夫妻"};
            // Same label order as the restriction dialog, so an index of 2 shows the same label in
            // both places.
            txtSex.setText(sexArray[rentTypeSex]);
        }
        String houseUse = lease.getHouseUse();
        txtUse.setText(houseUse);
        // The same three keyword checks appear in the use dialog, applyDefaultOptions and
        // validateInput; the to-floor field is shown only for these uses, so all four places must
        // be kept in step.
        if (houseUse.contains("跃层") || houseUse.contains("复式&叠加") || houseUse.contains("别墅")) {
            txtFloorToPlain.setVisibility(View.VISIBLE);
            edtToFloor.setVisibility(View.VISIBLE);
        } else {
            txtFloorToPlain.setVisibility(View.GONE);
            edtToFloor.setVisibility(View.GONE);
        }

        // Numbers are written as text, so 0 appears as "0"; the total-floor setText also triggers
        // the watcher.
        edtFloor.setText(layerLow + "");
        edtToFloor.setText(layerHigh + "");
        edtTotalFloor.setText(layerSum + "");
        // Set after the total-floor text, so the lease's building-type name is what ends up shown.
        txtFloorType.setText(lease.getBuildingType());
        txtDecoration.setText(lease.getDecorationDegree());
        txtFace.setText(lease.getDirection());
        txtSupport.setText(lease.getHouseAppend());
        txtSupportIndoor.setText(lease.getHomeAppend());
        txtHouseLabel.setText(lease.getCharacter());
        txtHouseTitle.setText(title);
        txtDescription.setText(explain);
        edtLandlord.setText(linkman);
        edtLandlordNumber.setText(phone);
        houseAge = lease.getHouseAge();
        // A houseAge of 0 counts as unset and leaves the year field empty; validateInput only
        // compares the year with the current one when the field has text.
        if (houseAge != 0) {
            edtYear.setText(houseAge + "");
        }
        houseNumber = lease.getHouseNumber();
        // The custom number is shown only when present, keeping the field's hint otherwise.
        if (!TextUtils.isEmpty(houseNumber)) {
            edtCustomNo.setText(houseNumber);
        }

        // Kept in fields only; the cover tile is not shown from these values.
        videoUrl = lease.getVideoUrl();
        videoKeyId = lease.getVideoKeyId();
    }

    /**
     * Names keep the list order, so a position picked in the dialog indexes the same option. The
     * list gives no names until it has loaded. Only the payment dialog checks for an empty list first.
     */
    private String[] getOptionNames(List<HouseOptionContent> options) {
        // A null list gives an empty array, so a dialog opened before the options load lists
        // nothing.
        if (options == null) {
            return new String[0];
        }
        String[] names = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            names[i] = options.get(i).getName();
        }
        return names;
    }

    @Override
    public void onViewClick(View v) {
        // Base handling runs first, then this screen's view ids are matched.
        super.onViewClick(v);
        switch (v.getId()) {
            // Community picker uses request code 1 with houseType 2; its result is read in
            // onActivityResult.
            case R.id.rlay_community:
                Bundle bundle = new Bundle();
                bundle.putInt("houseType", 2);
                launchForResult(RentHouseActivity.this, CommunityChoiceActivity.class, bundle, 1);
                break;
            case R.id.rlay_face: {
                // The tapped position indexes both the names array and the list it was built from,
                // giving the matching option id.
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, getOptionNames(directionOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        directionId = directionOptions.get(position).getOptionId();
                        txtFace.setText(directionOptions.get(position).getName());
                    }
                });
                break;
            }
            case R.id.rlay_decoration: {
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, getOptionNames(decorationDegreeOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        decorationDegreeId = decorationDegreeOptions.get(position).getOptionId();
                        txtDecoration.setText(decorationDegreeOptions.get(position).getName());
                    }
                });
                break;
            }
            // Title and description screens use request codes 2 and 3, receive the current text as
            // a starting value and share HOUSESORT 2.
            case R.id.rlay_title: {
                Bundle b = new Bundle();
                b.putString("TITLE", title);
                b.putInt("HOUSESORT", 2);
                launchForResult(this, TitleActivity.class, b, 2);
                break;
            }
            case R.id.rlay_description: {
                Bundle b = new Bundle();
                b.putString("EXPLAIN", explain);
                b.putInt("HOUSESORT", 2);
                launchForResult(this, DescriptionActivity.class, b, 3);
                break;
            }
            case R.id.rlay_upload_photo: {
                Bundle b = new Bundle();
                // The current pictures are passed so the photo screen starts from the existing
                // set; request code 4 returns the new list.
                b.putParcelableArrayList("INDOOR", indoorPics);
                launchForResult(this, RentPhotoActivity.class, b, 4);
                break;
            }
            case R.id.rlay_use: {
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, getOptionNames(houseUseOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Changing the use also switches the to-floor fields; text already typed
                        // there stays in layerHigh and is still sent even when hidden.
                        houseUseId = houseUseOptions.get(position).getOptionId();
                        String houseUse = houseUseOptions.get(position).getName();
                        txtUse.setText(houseUse);
                        if (houseUse.contains("跃层") || houseUse.contains("复式&叠加") || houseUse.contains("别墅")) {
                            txtFloorToPlain.setVisibility(View.VISIBLE);
                            edtToFloor.setVisibility(View.VISIBLE);
                        } else {
                            txtFloorToPlain.setVisibility(View.GONE);
                            edtToFloor.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            }
            case R.id.rlay_house_type: {
                // The callback's parameters shadow the fields, so the outer instance is named to
                // store all three together.
                DialogUtils.showHouseNumberDialog(RentHouseActivity.this, new ScaleListener() {

                    @Override
                    public void onScale(double room, int hall, int toilet) {
                        RentHouseActivity.this.room = room;
                        RentHouseActivity.this.hall = hall;
                        RentHouseActivity.this.toilet = toilet;

                        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "室" + hall + "厅" + toilet + "卫");
                    }
                });
                break;
            }
            case R.id.rlay_floor_type: {
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, getOptionNames(buildingTypeOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        buildingTypeId = buildingTypeOptions.get(position).getOptionId();
                        txtFloorType.setText(buildingTypeOptions.get(position).getName());
                    }
                });
                break;
            }
            case R.id.rlay_lease_type: {
                // rentType = position + 1, so the first label gives 1 and the second gives 2; only
                // 1 hides the shared-rent rows.
                String[] itemNames = {"整租", "合租"};
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, itemNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        rentType = position + 1;
                        txtLeaseType.setText(itemNames[position]);
                        if (rentType == 1) {
                            llayTogether.setVisibility(View.GONE);
                        } else {
                            llayTogether.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            }
            case R.id.rlay_holds: {
                // 2 到 9 户合租
                String[] itemNames = new String[8];
                for (int i = 0; i < 8; i++) {
                    itemNames[i] = i + 2 + "户合租";
                }
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, itemNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        roommates = position + 2;
                        txtHolds.setText(itemNames[position]);
                    }
                });
                break;
            }
            case R.id.rlay_sex: {
                String[] itemNames = {"不限", "限男", "限女", "限夫妻"};
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, itemNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // The position is stored as the restriction index, matching the array used
                        // when filling from a lease.
                        rentTypeSex = position;
                        txtSex.setText(itemNames[position]);
                    }
                });
                break;
            }
            case R.id.rlay_lease_room: {
                LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, getOptionNames(rentRoomOptions), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Both the id and the name are stored; validateInput checks the name and
                        // submitLease sends both.
                        rentRoomId = rentRoomOptions.get(position).getOptionId();
                        rentRoom = rentRoomOptions.get(position).getName();
                        txtLeaseRoom.setText(rentRoomOptions.get(position).getName());
                    }
                });
                break;
            }
            case R.id.rlay_pay_type: {
                // With no payment options the tap opens nothing.
                if (!EmptyUtils.isEmpty(paymentMethodOptions)) {
                    LoadingDialogHelper.getInstance().showListDialog(RentHouseActivity.this, getOptionNames(paymentMethodOptions), new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            LoadingDialogHelper.getInstance().dismiss();
                            paymentMethodsId = paymentMethodOptions.get(position).getOptionId();
                            txtPayType.setText(paymentMethodOptions.get(position).getName());
                        }
                    });
                }
                break;
            }
            case R.id.rlay_support: {
                // The current id string is passed in as the existing selection; the two append
                // dialogs pass an extra true that the label dialog does not.
                DialogUtils.showHouseOptionDialog(RentHouseActivity.this, houseAppendOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String name) {
                        houseAppendId = id;
                        houseAppend = name;
                        txtSupport.setText(name);
                    }
                }, houseAppendId, true);
                break;
            }
            case R.id.rlay_support_indoor: {
                DialogUtils.showHouseOptionDialog(RentHouseActivity.this, homeAppendOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String name) {
                        homeAppendId = id;
                        homeAppend = name;
                        txtSupportIndoor.setText(name);
                    }
                }, homeAppendId, true);
                break;
            }
            case R.id.rlay_house_label: {
                DialogUtils.showHouseOptionDialog(RentHouseActivity.this, characterOptions, new SelectListener() {
                    @Override
                    public void onSelect(String id, String name) {
                        characterId = id;
                        // Hyphens in the returned name become slashes before it is stored and
                        // shown, e.g. "A-B" becomes "A/B"; the id is kept as given.
                        character = name.replace("-", "/");
                        txtHouseLabel.setText(character);
                    }
                }, characterId);
                break;
            }
            // Same validation path as the publish text handled in onClick.
            case R.id.btn_publish: {
                validateInput();
                break;
            }
            // 视频布局点击
            case R.id.view_take_add_video_rl:
                // The block decided in initViews shows its message and stops before the network
                // check.
                if (!videoUploadAllowed) {
                    MaterialDialogHelper.create(this).title("提示").content(videoUploadMessage).onPositive((MaterialDialogHelper.ButtonCallback) null).build().show();
                    return;
                }
                // On a non-Wi-Fi network the editor opens only after the user confirms; the
                // negative button does nothing.
                if (!NetworkUtils2.isWifiConnected(this)) {
                    // 提醒非WIFI网络下是否继续上传
                    MaterialDialogHelper.create(this).title("提示").content("当前处于非Wi-Fi网络，是否继续上传视频？").onPositive(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            showVideoEditDialog("add");
                        }
                    }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {

                        }
                    }).build().show();
                    return;
                }
                showVideoEditDialog("add");
                break;

            // The play icon reopens the editor directly, without the eligibility or network
            // checks.
            case R.id.view_take_add_video_play_iv:
                showVideoEditDialog("add");
                break;

            case R.id.view_take_add_video_delete_cover_iv:
                MaterialDialogHelper.create(this).content("是否删除当前视频？").onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Clearing the path makes submitLease skip the upload; the cover image
                        // itself stays loaded but hidden.
                        videoPath = "";
                        mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                        mRL_VideoCover.setVisibility(View.GONE);
                    }
                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                    }
                }).build().show();
                break;
        }
    }

    /**
     * ButterKnife-bound handler for the publish text; it runs the same validation as the publish
     * button.
     */
    @OnClick({R.id.activity_rent_house_publish_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_rent_house_publish_tv:
                validateInput();
                break;
        }
    }

    /**
     * Opens the video editor with the current path; its result decides which video tile is shown
     * and what videoPath holds.
     */
    private void showVideoEditDialog(String type) {
        TakeVideoEditDialogFragment editDialogFragment = new TakeVideoEditDialogFragment();
        editDialogFragment.setResultListener(new TakeVideoEditDialogFragment.ResultListener() {

            @Override
            public void onResult(boolean onSuccess, String videoPath, Map<String, String> params, boolean isEdit, String type, int videoLive) {

                if (onSuccess) {
                    videoLiveShooting = videoLive;
                    MediaMetadataRetriever mmr = null;
                    try {
                        mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(videoPath);
                        // The frame at 1 microsecond is checked; a frame taller than it is wide
                        // triggers a warning to prefer landscape video, but the video is still
                        // kept.
                        Bitmap bitmap = mmr.getFrameAtTime(1);
                        if (bitmap.getHeight() > bitmap.getWidth()) {
                            MaterialDialogHelper.create(RentHouseActivity.this).title("提示").positiveText("我知道了").content("您上传的文件为手机竖拍视频，建议上传手机横拍视频效果最佳").onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            }).build().show();
                        }
                        // The retriever is released after the probe; on any exception it is
                        // released in the catch block and only a debug log is written, so the path
                        // is still stored below.
                        if (mmr != null) {
                            mmr.release();
                        }
                    } catch (Exception e) {
                        if (mmr != null) {
                            try { mmr.release(); } catch (Exception ignored) { }
                        }
                        Log.d(getClass().toString(), "get video width height error");
                    }
                    // The parameter shadows the field, so the outer instance is named to store the
                    // path.
                    RentHouseActivity.this.videoPath = videoPath;
                    if (TextUtils.isEmpty(RentHouseActivity.this.videoPath)) {
                        mRL_TakeAddVideo.setVisibility(View.VISIBLE);
                        mRL_VideoCover.setVisibility(View.GONE);
                    } else {
                        mRL_TakeAddVideo.setVisibility(View.GONE);
                        mRL_VideoCover.setVisibility(View.VISIBLE);
                        mPB_VideoCoverLoading.setVisibility(View.VISIBLE);
                        // Glide decodes a frame from the local video path for the cover; the
                        // spinner is hidden in onResourceReady once the image arrives.
                        Glide.with(RentHouseActivity.this).load(RentHouseActivity.this.videoPath)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(Drawable d) {
                                        super.onLoadFailed(d);
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        mIV_VideoCover.setImageDrawable(resource);
                                        mPB_VideoCoverLoading.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable d) {
                                    }
                                });
                    }
                } else {
                    if (!TextUtils.isEmpty(videoPath)) {
                        RentHouseActivity.this.videoPath = videoPath;
                        mRL_TakeAddVideo.setVisibility(View.GONE);
                        mRL_VideoCover.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Type 2 and the current path go to the editor, so reopening it starts from the video
        // already chosen.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("videoPath", videoPath);
        editDialogFragment.setArguments(bundle);
        editDialogFragment.show(getSupportFragmentManager(), "takeVideoEditDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a cancelled sub-screen leaves the form unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // A picked community replaces the display name, floorId, areaId and address
                // together.
                Floor temp = (Floor) bundle.getSerializable("floor");
                txtCommunityName.setText(temp.getFloor());
                floorId = temp.getFloorId();
                floor = temp.getFloor();
                areaId = temp.getAreaId();
                address = temp.getAddress();
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            indoorPics = bundle.getParcelableArrayList("INDOOR");
            // The picture count label shows the size of the returned list.
            txtPicCurrent.setText(indoorPics.size() + "");
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            title = bundle.getString("TITLE");
            txtHouseTitle.setText(title);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            explain = bundle.getString("EXPLAIN");
            txtDescription.setText(explain);
        }
    }

    /**
     * A loading message is shown while the option lists are fetched; a ret of 1 passes the data to
     * parseHouseOptions, any other value shows the server message. If this fails, the lists stay
     * null and the list dialogs open empty.
     */
    private void loadHouseOptions() {
        LoadingDialogHelper.getInstance().showLoadingMessage(this, "正在获取配置信息");
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/public/houseOption.do"), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        String data = baseParser.getData();
                        parseHouseOptions(data);
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("解析房源配置失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("获取房源配置失败");
            }
        });
    }

    /**
     * All nine lists are assigned from one parsed bean. A new listing then gets first-entry
     * defaults; an edited one keeps the lease values but looks up rentRoomId, because
     * fillLeaseData only copies the room name.
     */
    private void parseHouseOptions(String data) {
        houseOption = JsonUtils.getBean(data, HouseOption.class);
        houseUseOptions = houseOption.getHouseUseList();
        decorationDegreeOptions = houseOption.getDecorationDegreeList();
        buildingTypeOptions = houseOption.getBuildingTypeList();
        directionOptions = houseOption.getDirectionList();
        paymentMethodOptions = houseOption.getPaymentMethodsList();
        rentRoomOptions = houseOption.getRentRoomList();
        houseAppendOptions = houseOption.getHouseAppendList();
        homeAppendOptions = houseOption.getHomeAppendList();
        characterOptions = houseOption.getRentCharacterList();

        if (lease == null) {
            applyDefaultOptions();
        } else if (rentRoomOptions != null) {
            // The first option whose name equals the lease's room name supplies the id; with no
            // match rentRoomId keeps its previous value.
            for (HouseOptionContent option : rentRoomOptions) {
                if (TextUtils.equals(option.getName(), rentRoom)) {
                    rentRoomId = option.getOptionId();
                    break;
                }
            }
        }
    }

    /**
     * Takes entry 0 of each list, so each list used here needs at least one entry. It also sets a
     * 1-1-1 layout, two households and no restriction, so a new form can be published without
     * opening those dialogs.
     */
    private void applyDefaultOptions() {
        paymentMethodsId = paymentMethodOptions.get(0).getOptionId();
        txtPayType.setText(paymentMethodOptions.get(0).getName());
        room = 1;
        hall = 1;
        toilet = 1;
        txtHouseFrame.setText(StringFormatUtils.formatDouble(room) + "室" + hall + "厅" + toilet + "卫");
        buildingTypeId = buildingTypeOptions.get(0).getOptionId();
        txtFloorType.setText(buildingTypeOptions.get(0).getName());
        houseUseId = houseUseOptions.get(0).getOptionId();
        String houseUse = houseUseOptions.get(0).getName();
        txtUse.setText(houseUse);
        // The default use applies the same multi-level check as the use dialog to show or hide the
        // to-floor fields.
        if (houseUse.contains("跃层") || houseUse.contains("复式&叠加") || houseUse.contains("别墅")) {
            txtFloorToPlain.setVisibility(View.VISIBLE);
            edtToFloor.setVisibility(View.VISIBLE);
        } else {
            txtFloorToPlain.setVisibility(View.GONE);
            edtToFloor.setVisibility(View.GONE);
        }
        decorationDegreeId = decorationDegreeOptions.get(0).getOptionId();
        txtDecoration.setText(decorationDegreeOptions.get(0).getName());
        directionId = directionOptions.get(0).getOptionId();
        txtFace.setText(directionOptions.get(0).getName());
        rentRoomId = rentRoomOptions.get(0).getOptionId();
        rentRoom = rentRoomOptions.get(0).getName();
        txtLeaseRoom.setText(rentRoomOptions.get(0).getName());
        roommates = 2;
        txtHolds.setText("2户合租");
        rentTypeSex = 0;
        txtSex.setText("不限");
    }

    private void validateInput() {
        // All inputs are copied into fields before any check, so fields are updated even when
        // validation fails.
        buildArea = edtArea.getText().toString();
        price = edtLeasePrice.getText().toString();
        layerLow = NumberUtils.parseInt(edtFloor.getText().toString());
        layerHigh = NumberUtils.parseInt(edtToFloor.getText().toString());
        layerSum = NumberUtils.parseInt(edtTotalFloor.getText().toString());
        title = txtHouseTitle.getText().toString().trim();
        explain = txtDescription.getText().toString();
        linkman = edtLandlord.getText().toString();
        phone = edtLandlordNumber.getText().toString();
        houseAge = NumberUtils.parseInt(edtYear.getText().toString());
        houseNumber = edtCustomNo.getText().toString();
        String bicycleArea = edtBikeArea.getText().toString().trim();
        // The current year bounds the building year check below.
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        // Checks run in order and the first failure shows a toast and stops; for example, a price
        // of "0" passes the empty check but parses to 0, so the rent message shows even if later
        // fields are also empty.
        if (TextUtils.isEmpty(areaId)) {
            ToastUtils.showShort("请选择小区");
        } else if (TextUtils.isEmpty(price) || NumberUtils.parseInt(price) == 0) {
            ToastUtils.showShort("请输入租金");
        } else if (TextUtils.isEmpty(buildArea)) {
            ToastUtils.showShort("请输入面积");
        } else if (TextUtils.isEmpty(txtPayType.getText().toString())) {
            ToastUtils.showShort("请选择付款方式");
        } else if (TextUtils.isEmpty(txtHouseFrame.getText().toString())) {
            ToastUtils.showShort("请选择户型");
        } else if (houseUseId == 0) {
            ToastUtils.showShort("请选择用途");
        } else if (buildingTypeId == 0) {
            ToastUtils.showShort("请选择楼型");
        } else if (decorationDegreeId == 0) {
            ToastUtils.showShort("请选择装修");
        } else if (directionId == 0) {
            ToastUtils.showShort("请选择朝向");
        } else if (!TextUtils.isEmpty(edtYear.getText().toString()) && houseAge > year) {
            ToastUtils.showShort("建筑年代不能大于当前年份");
        } else if (layerLow == 0) {
            ToastUtils.showShort("请输入第几层");
        } else if (layerSum == 0) {
            ToastUtils.showShort("请输入共几层");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入房源标题");
        } else {
            // A shared rent also needs a room name and a household count.
            if (rentType == 2) {
                if (TextUtils.isEmpty(rentRoom)) {
                    ToastUtils.showShort("请选择租间");
                    return;
                }
                if (roommates == 0) {
                    ToastUtils.showShort("请选择户数");
                    return;
                }
            }
            String houseUse = txtUse.getText().toString();
            // Multi-level uses need first ≤ last ≤ total; e.g. floors 3, 5 of 4 passes the first
            // two checks and fails the third. Other uses only need first ≤ total.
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
            } else if (layerLow > layerSum) {
                ToastUtils.showShort("第几层不能大于总楼层");
                return;
            }
            // A leading or trailing dot is padded before parsing, so "12." becomes "12.0" and ".5"
            // becomes "0.5"; values above 99 are rejected. The padded value is used only for this
            // check.
            if (!TextUtils.isEmpty(bicycleArea)) {
                if (bicycleArea.endsWith(".")) {
                    bicycleArea = bicycleArea + "0";
                }
                if (bicycleArea.startsWith(".")) {
                    bicycleArea = "0" + bicycleArea;
                }
                if (Float.parseFloat(bicycleArea) > 99f) {
                    ToastUtils.showShort("您输入的自行车库面积过大！");
                    return;
                }
            }
            // The phone is optional; only a non-empty number must pass ValidateUtils.isMobile
            // before submitting.
            if (TextUtils.isEmpty(phone) || ValidateUtils.isMobile(phone)) {
                submitLease();
            } else {
                ToastUtils.showShort("请输入正确的手机号码");
            }
        }
    }

    private void submitLease() {
        // Both publish controls are disabled before the request and re-enabled in each callback,
        // so a second tap cannot send a duplicate save.
        setPublishEnabled(false);
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // houseSort and type are sent as 1. bicycleArea is read again from the edit text, not the
        // padded value used in validation, and dataSource joins the two DensityUtils parts with an
        // underscore.
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/rent/saveRentV2.do").setParam("userId", localDataUtils.getInt(RentHouseActivity.this, "userId")).setParam("city", localDataUtils.getInt(RentHouseActivity.this, "city")).setParam("houseSort", 1).setParam("type", 1).setParam("floorId", floorId).setParam("floor", floor).setParam("areaId", areaId).setParam("buildArea", buildArea).setParam("price", price).setParam("rentType", rentType).setParam("rentRoomId", rentRoomId).setParam("rentRoom", rentRoom).setParam("roommates", roommates).setParam("rentTypeSex", rentTypeSex).setParam("layerLow", layerLow).setParam("layerHigh", layerHigh).setParam("layerSum", layerSum).setParam("room", room).setParam("hall", hall).setParam("toilet", toilet).setParam("houseAge", houseAge).setParam("houseUseId", houseUseId).setParam("decorationDegreeId", decorationDegreeId).setParam("buildingTypeId", buildingTypeId).setParam("directionId", directionId).setParam("paymentMethodsId", paymentMethodsId).setParam("title", title).setParam("explain", explain).setParam("address", address).setParam("linkman", linkman).setParam("phone", phone).setParam("houseNumber", houseNumber).setParam("houseAppendId", houseAppendId).setParam("houseAppend", houseAppend).setParam("homeAppendId", homeAppendId).setParam("homeAppend", homeAppend).setParam("characterId", characterId).setParam("character", character).setParam("bicycleArea", edtBikeArea.getText().toString().trim()).setParam("entrustId", entrustId).setParam("dataSource", DensityUtils.getDataSourcePrefix() + "_" + DensityUtils.getDataSourceSuffix());
        // Pictures are numbered from 0, giving indoorPicId0 and indoorPic0, then indoorPicId1 and
        // so on; an empty list adds no picture parameters.
        for (int i = 0; i < indoorPics.size(); i++) {
            paramUtils.setParam("indoorPicId" + i, indoorPics.get(i).getPicId());
            paramUtils.setParam("indoorPic" + i, indoorPics.get(i).getPic());
        }
        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                // Publishing is re-enabled as soon as any reply arrives, before the result is
                // checked.
                setPublishEnabled(true);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        // The saved lease id becomes the house id for the video upload, which is
                        // queued only when the bean parses and a video path is set.
                        HouseSavedData savedData = JsonUtils.getBean(baseParser.getData(), HouseSavedData.class);
                        if (savedData != null) {
                            ToastUtils.showShort(savedData.getMsg());
                            int houseId = savedData.getLeaseId();
                            if (!TextUtils.isEmpty(videoPath)) {
                                uploadLeaseVideo(houseId, videoPath);
                            }
                        }
                        // The refresh event and the navigation run whenever ret is 1, even if the
                        // saved-data bean could not be parsed.
                        EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);
                        Intent intent = new Intent(RentHouseActivity.this, NavigateActivity.class);
                        // 设置FLAG_ACTIVITY_CLEAR_TOP标志，如果要开启的Activity已存在于当前栈，
                        // 则将其上方的Activity都关闭并出栈，即该Activity会置于栈顶
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NavigateActivity receives message 3 along with the clear-top start.
                        intent.putExtra("message", 3);
                        RentHouseActivity.this.startActivity(intent);
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("发布租房失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                setPublishEnabled(true);
                ToastUtils.showShort("发布租房失败");
            }
        });
    }

    /**
     * Only clickability changes; the controls keep their look while disabled.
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
     * Builds an upload record with type 2, the live-shooting flag from the editor, access checking
     * on and finish off, then hands it to the UploadQueue singleton keyed by houseId. The activity
     * does not wait for the upload and has already started navigating away.
     */
    private void uploadLeaseVideo(int houseId, String videoPath) {
        int userId = LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId");

        VideoUploadInfo uploadInfo = new VideoUploadInfo();
        uploadInfo.setHouseId(houseId);
        uploadInfo.setVideoFilePath(videoPath);
        uploadInfo.setUserId(userId);
        uploadInfo.setType(2);
        uploadInfo.setVideoLiveShooting(videoLiveShooting);
        uploadInfo.setNeedCheckUploadAccess(true);
        uploadInfo.setFinish(false);

        VideoUploadTask task = new VideoUploadTask(this, uploadInfo);

        UploadQueue.getInstance().addTask(houseId, task);
    }
}
