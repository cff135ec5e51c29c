/*
 * Lets an agent edit an existing rental listing: it loads the option lists, then the listing
 * itself, fills the form, lets each field be changed, and saves the result back to the server.
 * onCreate binds the views and keeps the intent extras. initViews sets up the floor watcher and
 * the video permission flags. loadHouseOptions starts a fixed chain: parseHouseOptions keeps the
 * lists and calls loadRentDetail, and fillRentDetail copies the listing into fields and views.
 * Pickers in onViewClick and the child screens handled in onActivityResult write the same fields,
 * which validateAndPublish refreshes and checks before submitRent posts them. After a successful
 * save, a newly recorded video goes to the upload queue and the screen closes.
 */
package com.ixvebex.agent.activity;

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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.HouseSavedData;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.houseoption.HouseOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.bean.rent.RentLease;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.fragment.TakeVideoEditDialogFragment;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.listener.ScaleListener;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.DialogUtils;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All form state lives in the fields below. Each picker writes an id and name pair, and submitRent
 * sends the values as they stand when publish is pressed. bindViews, setTitleText,
 * openActivityForResult and the onViewClick dispatch are inherited from the base activity, since
 * none of them is declared here.
 */
public class RentHouseUpdateActivity extends FCBBaseActivity {

    @BindView(R.id.edt_year)
    EditText edtYear;

    @BindView(R.id.edt_custom_no)
    EditText edtCustomNo;
    @BindView(R.id.edt_floor)
    EditText edtFloor;
    @BindView(R.id.edt_to_floor)
    EditText edtToFloor;
    @BindView(R.id.txt_floor_to_plain)
    TextView txtFloorToPlain;
    @BindView(R.id.edt_total_floor)
    EditText edtTotalFloor;
    @BindView(R.id.edt_landlord_number)
    EditText edtLandlordNumber;
    @BindView(R.id.edt_landlord)
    EditText edtLandlord;
    @BindView(R.id.txt_holds)
    TextView txtHolds;
    @BindView(R.id.llay_together)
    LinearLayout llayTogether;
    @BindView(R.id.txt_lease_room)
    TextView txtLeaseRoom;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_lease_type)
    TextView txtLeaseType;
    @BindView(R.id.edt_lease_price)
    EditText edtLeasePrice;
    @BindView(R.id.edt_area)
    EditText edtArea;
    @BindView(R.id.edt_bike_area)
    EditText edtBikeArea;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_community_name)
    TextView txtCommunityName;
    @BindView(R.id.txt_use)
    TextView txtUse;
    @BindView(R.id.txt_floor_type)
    TextView txtFloorType;
    @BindView(R.id.txt_decoration)
    TextView txtDecoration;
    @BindView(R.id.txt_face)
    TextView txtFace;
    @BindView(R.id.txt_support)
    TextView txtSupport;
    @BindView(R.id.txt_support_indoor)
    TextView txtSupportIndoor;
    @BindView(R.id.txt_house_label)
    TextView txtHouseLabel;
    @BindView(R.id.txt_house_frame)
    TextView txtHouseFrame;
    @BindView(R.id.txt_picture_count)
    TextView txtIndoorCurrent;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.ll_upload_video)
    LinearLayout mLl_UploadVideo;
    @BindView(R.id.view_take_add_video_rl)
    RelativeLayout mRL_TakeAddVideo;
    @BindView(R.id.view_take_add_video_cover_rl)
    RelativeLayout mRL_VideoCover;
    @BindView(R.id.view_take_add_video_cover_iv)
    ImageView mIV_VideoCover;
    @BindView(R.id.view_take_add_video_play_iv)
    ImageView mIv_VideoPlay;
    @BindView(R.id.view_take_add_video_delete_cover_iv)
    ImageView mIv_DeleteVideo;
    @BindView(R.id.view_take_add_video_progress_bar)
    ProgressBar mPB_VideoCoverLoading;
    @BindView(R.id.activity_rent_house_publish_tv)
    TextView mTv_Publish;
    /**
     * Absolute path of a video recorded in this session. It stays empty or null when the listing
     * keeps its saved video, and only a non-empty path makes submitRent queue an upload.
     */
    private String videoPath;
    /**
     * A stored value of 1 shows the video section; any other value hides it.
     */
    private int agencyVideo;
    private int countLimit = 20;
    /**
     * Community chosen for the listing. It comes from the loaded detail or from the
     * CommunityChoiceActivity result (request code 1), and is sent along with floorName and
     * areaId.
     */
    private int floorId = 0;
    private String areaId;
    private String buildArea = "";
    private String price = "";
    /**
     * 1 means whole rent and 2 means shared. The lease type dialog sets it as position + 1.
     */
    private int rentType = 1;
    private int rentRoomId;
    private String rentRoom;
    /**
     * Number of households sharing, from 2 to 9 when picked in the dialog. A value of 0 blocks
     * publishing a shared listing.
     */
    private int roommates;
    // /0：不限  1：限男 2：限女 3：限夫妻
    private int rentTypeSex;
    /**
     * The three layer values are refilled from their edit texts on every publish attempt.
     * Validation treats 0 as not entered.
     */
    private int layerLow = 0;
    private int layerHigh = 0;
    private int layerSum = 0;
    /**
     * A double rather than an int because the layout dialog returns the room count as a double. It
     * is always shown through StringFormatUtils.formatDouble.
     */
    private double room = 0;
    private int hall = 0;
    private int toilet = 0;
    /**
     * A value of 0 leaves the year field blank in fillRentDetail.
     */
    private int houseAge;
    /**
     * For these four ids, 0 means not chosen, and validateAndPublish refuses to submit while any
     * of them is 0.
     */
    private int houseUseId = 0;
    private int decorationDegreeId = 0;
    private int buildingTypeId = 0;
    private int directionId = 0;
    /**
     * Not checked by validation. Its value is sent as loaded or as last picked.
     */
    private int paymentMethodsId;
    //标题
    private String title;
    private String explain = "";
    private String address;
    //发布人姓名
    private String linkman = "";
    //联系电话
    private String phone = "";
    /**
     * The multi-select ids are strings and are passed back to their dialogs as the current
     * selection. Each paired name is what gets displayed and submitted.
     */
    private String houseAppendId = "";
    private String houseAppend = "";
    private String homeAppendId = "";
    private String homeAppend = "";
    private String characterId = "";
    private String character = "";
    private String houseNumber = "";
    private int leaseId;
    private String videoUrl = "";
    /**
     * Key of the video that is currently attached. It is set from the listing, from the video
     * editor, or cleared after a server delete.
     */
    private String videoKeyId = "";
    /**
     * Key as loaded, never changed afterwards. submitRent compares against it so the key is sent
     * only when it differs.
     */
    private String originalVideoKeyId = "";

    /**
     * The option lists are filled once in parseHouseOptions. Until then they are null, and
     * getOptionNames gives the pickers an empty array.
     */
    private HouseOption houseOption;
    private List<HouseOptionContent> houseUseOptions;
    private List<HouseOptionContent> rentRoomOptions;
    //朝向
    private List<HouseOptionContent> directionOptions;
    private List<HouseOptionContent> buildingTypeOptions;
    private List<HouseOptionContent> decorationOptions;
    private List<HouseOptionContent> paymentOptions;
    private List<HouseOptionContent> houseAppendOptions;
    private List<HouseOptionContent> homeAppendOptions;
    private List<HouseOptionContent> rentCharacterOptions;

    /**
     * Pictures currently attached, in display order. They go to RentPhotoActivity and are replaced
     * by its result, then sent as indexed parameters.
     */
    private ArrayList<IndoorPic> indoorPics;
    /**
     * Pictures removed on the photo screen. They accumulate across every visit to that screen and
     * are sent as indexed delete parameters.
     */
    private ArrayList<IndoorPic> indoorPicsDeleted;

    /**
     * The loaded listing. openVideoEditor and deleteVideo read its video id, so they depend on
     * loadRentDetail having succeeded.
     */
    private RentLease rentLease;
    /**
     * When this is null, parseHouseOptions skips loading the detail and the form stays empty.
     */
    private Bundle extras;
    private String floorName;

    //视频权限信息
    private boolean canUploadVideo = true;
    private String uploadVideoTip;
    //视频拍摄方式
    private int videoShootingMode;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_rent_house );
        // The views must be bound before initViews touches them.
        bindViews();

        // The extras are read before the option request starts, because its callback checks them
        // to decide whether to load the detail.
        extras = getIntent().getExtras();
        initViews();
        loadHouseOptions();
    }

    /**
     * Sets the edit-mode labels, creates the picture lists, installs the total-floor watcher and
     * reads the stored video permission flags. It does no network work.
     */
    public void initViews() {
        setTitleText( "编辑出租" );
        btnPublish.setText( "修改" );
        mTv_Publish.setText( "修改" );
        indoorPics = new ArrayList<>();
        indoorPicsDeleted = new ArrayList<>();

        // Picks a building type from the total floor count, using fixed indexes into
        // buildingTypeOptions. The mapping is 1-3 to index 1, 4-7 to index 0, 8-12 to index 2,
        // 13-25 to index 3, 26 and up to index 4, and anything else to index 0. For example,
        // typing 18 selects index 3. Every edit overwrites a type picked by hand. Nothing happens
        // while the list is still empty.
        edtTotalFloor.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

            }

            @Override
            public void onTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

            }

            @Override
            public void afterTextChanged( Editable editable ) {
                // Each keystroke re-runs the mapping. Typing "1" then "8" first selects index 1
                // for 1, then index 3 for 18.
                int floorHigh = NumberUtils.parseInt( editable.toString() );
                if ( floorHigh >= 1 && floorHigh < 4 ) {
                    if ( !EmptyUtils.isEmpty( buildingTypeOptions ) ) {
                        buildingTypeId = buildingTypeOptions.get( 1 ).getOptionId();
                        txtFloorType.setText( buildingTypeOptions.get( 1 ).getName() );
                    }
                } else if ( floorHigh >= 4 && floorHigh < 8 ) {
                    if ( !EmptyUtils.isEmpty( buildingTypeOptions ) ) {
                        buildingTypeId = buildingTypeOptions.get( 0 ).getOptionId();
                        txtFloorType.setText( buildingTypeOptions.get( 0 ).getName() );
                    }
                } else if ( floorHigh >= 8 && floorHigh < 13 ) {
                    if ( !EmptyUtils.isEmpty( buildingTypeOptions ) ) {
                        buildingTypeId = buildingTypeOptions.get( 2 ).getOptionId();
                        txtFloorType.setText( buildingTypeOptions.get( 2 ).getName() );
                    }
                } else if ( floorHigh >= 13 && floorHigh < 26 ) {
                    if ( !EmptyUtils.isEmpty( buildingTypeOptions ) ) {
                        buildingTypeId = buildingTypeOptions.get( 3 ).getOptionId();
                        txtFloorType.setText( buildingTypeOptions.get( 3 ).getName() );
                    }
                } else if ( floorHigh >= 26 ) {
                    if ( !EmptyUtils.isEmpty( buildingTypeOptions ) ) {
                        buildingTypeId = buildingTypeOptions.get( 4 ).getOptionId();
                        txtFloorType.setText( buildingTypeOptions.get( 4 ).getName() );
                    }
                } else {
                    if ( !EmptyUtils.isEmpty( buildingTypeOptions ) ) {
                        buildingTypeId = buildingTypeOptions.get( 0 ).getOptionId();
                        txtFloorType.setText( buildingTypeOptions.get( 0 ).getName() );
                    }
                }
            }
        } );

        LocalDataUtils dataUtils = LocalDataUtils.getInstance( UserInfo.class );
        //判断是否有权限上传视频
        agencyVideo = dataUtils.getInt( this, "agency_video" );
        if ( agencyVideo == 1 ) {
            mLl_UploadVideo.setVisibility( View.VISIBLE );
        } else {
            mLl_UploadVideo.setVisibility( View.GONE );
        }

        //上传视频的可上传数量和视频上传的资格
        int upVideoFlag = dataUtils.getInt( this, "upload_video" );
        int upVideoCountToday = dataUtils.getInt( this, "up_video_count_today" );
        int upVideoCount = dataUtils.getInt( this, "up_video_count" );

        if ( upVideoFlag != 1 ) {
            uploadVideoTip = "视频无上传资格或资格已过期，无法上传";
            canUploadVideo = false;
        }

        // The thresholds are 5 uploads for the day and 50 for the month, as the messages state.
        // Reaching the threshold already blocks.
        if ( upVideoCountToday >= 5 ) {
            uploadVideoTip = "本日视频上传次数已达上限，无法上传";
            canUploadVideo = false;
        }

        if ( upVideoCount >= 50 ) {
            uploadVideoTip = "本月视频上传次数已达上限，无法上传";
            canUploadVideo = false;
        }

    }

    /***
     * 加载房源相关配置选项
     */
    private void loadHouseOptions() {
        LoadingDialogHelper.getInstance().showLoading( this, "正在获取配置信息" );
        // Only ret == 1 moves on to parsing. Any other outcome shows a toast and leaves the lists
        // null, so the detail is never requested and the pickers stay empty.
        ApiRequests.postParam( this, ParamUtils.getInstance().setURL( "fcb/public/houseOption.do" ), new ResponseCallback() {
            @Override
            public void onSuccess( Context context, String result ) {
                BaseParser parser = JsonUtils.getBaseParser( result );
                if ( parser != null ) {
                    if ( parser.getRet() == 1 ) {
                        parseHouseOptions( parser.getData() );
                    } else {
                        ToastUtils.showShort( parser.getMsg() );
                    }
                } else {
                    ToastUtils.showShort( "解析房源配置失败" );
                }
            }

            @Override
            public void onFailure( Context context, Throwable throwable ) {
                ToastUtils.showShort( "获取房源配置失败" );
            }
        } );
    }

    /***
     * 房源相关信息解析
     * @param data
     */
    private void parseHouseOptions( String data ) {
        // The detail request is chained here, after every list has been assigned. This way the
        // floor watcher fired by fillRentDetail finds buildingTypeOptions loaded.
        houseOption = JsonUtils.getBean( data, HouseOption.class );
        houseUseOptions = houseOption.getHouseUseList();
        decorationOptions = houseOption.getDecorationDegreeList();
        buildingTypeOptions = houseOption.getBuildingTypeList();
        directionOptions = houseOption.getDirectionList();
        paymentOptions = houseOption.getPaymentMethodsList();
        rentRoomOptions = houseOption.getRentRoomList();
        houseAppendOptions = houseOption.getHouseAppendList();
        homeAppendOptions = houseOption.getHomeAppendList();
        rentCharacterOptions = houseOption.getRentCharacterList();

        if ( extras != null ) {
            loadRentDetail();
        }
    }

    /***
     * 加载出租房源详情
     */
    private void loadRentDetail() {
        LoadingDialogHelper.getInstance().showLoading( this );
        LocalDataUtils dataUtils = LocalDataUtils.getInstance( UserInfo.class );
        // The lease id is read from the extras as a string, and houseSort 1 goes with it. Every
        // failure path finishes the activity, because the form cannot be edited without the
        // listing.
        ApiRequests.postParam( this, ParamUtils.getInstance()
                .setURL( "fcb/rent/rentDetailV2.do" )
                .setParam( "userId", dataUtils.getInt( this, "userId" ) )
                .setParam( "city", dataUtils.getInt( this, "city" ) )
                .setParam( "houseSort", 1 )
                .setParam( "leaseId", extras.getString( "leaseId" ) ), new ResponseCallback() {
            @Override
            public void onSuccess( Context context, String result ) {
                BaseParser parser = JsonUtils.getBaseParser( result );
                if ( parser != null ) {
                    if ( parser.getRet() == 1 ) {
                        rentLease = JsonUtils.getBean( parser.getData(), RentLease.class );
                        fillRentDetail();
                    } else {
                        ToastUtils.showShort( parser.getMsg() );
                        finish();
                    }
                } else {
                    ToastUtils.showShort( "解析房源信息失败" );
                    finish();
                }
            }

            @Override
            public void onFailure( Context context, Throwable throwable ) {
                ToastUtils.showShort( "服务器连接失败！" );
                finish();
            }
        } );
    }

    /***
     * 填充出租房源
     */
    private void fillRentDetail() {
        // Copies every editable value from the listing into the fields first, so that an untouched
        // field is submitted with its loaded value.
        leaseId = rentLease.getLeaseId();
        floorId = rentLease.getFloorId();
        floorName = rentLease.getFloor();
        areaId = rentLease.getAreaId();
        buildArea = rentLease.getBuildArea();
        price = rentLease.getPrice();
        layerLow = rentLease.getLayerLow();
        layerHigh = rentLease.getLayerHigh();
        layerSum = rentLease.getLayerSum();
        room = rentLease.getRoom();
        hall = rentLease.getHall();
        toilet = rentLease.getToilet();
        houseUseId = rentLease.getHouseUseId();
        decorationDegreeId = rentLease.getDecorationDegreeId();
        buildingTypeId = rentLease.getBuildingTypeId();
        directionId = rentLease.getDirectionId();
        title = rentLease.getTitle();
        explain = rentLease.getExplain();
        address = rentLease.getAddress();
        linkman = rentLease.getLinkman();
        phone = rentLease.getPhone();
        houseAppendId = rentLease.getHouseAppendId();
        houseAppend = rentLease.getHouseAppend();
        homeAppendId = rentLease.getHomeAppendId();
        homeAppend = rentLease.getHomeAppend();
        characterId = rentLease.getCharacterId();
        character = rentLease.getCharacter();

        txtCommunityName.setText( floorName );
        edtArea.setText( StringFormatUtils.trimTrailingZeros( buildArea ) );
        edtLeasePrice.setText( price );
        // Shows the layout as room, hall and bathroom counts. The same format is used by the
        // layout dialog callback.
        txtHouseFrame.setText( StringFormatUtils.formatDouble( room ) + "室" + hall + "厅" + toilet + "卫" );
        edtBikeArea.setText( rentLease.getBicycleArea() );
        paymentMethodsId = rentLease.getPaymentMethodsId();
        txtPayType.setText( rentLease.getPaymentMethods() );
        //租赁房间
        rentRoomId = rentLease.getRentRoomId();
        rentRoom = rentLease.getRentRoom();
        //合租户数
        roommates = rentLease.getRoommates();
        //性别
        rentTypeSex = rentLease.getRentTypeSex();
        //租赁类型
        rentType = rentLease.getRentType();
        // Whole rent hides the shared-rent section. Any other value shows it with the room,
        // household count and gender limit.
        if ( rentType == 1 ) {
            //整租
            txtLeaseType.setText( "整租" );
            llayTogether.setVisibility( View.GONE );
        } else {
            txtLeaseType.setText( "合租" );
            llayTogether.setVisibility( View.VISIBLE );
            //租赁房间
            txtLeaseRoom.setText( rentRoom );
            txtHolds.setText( roommates + "户合租" );
            String[] sexes = new String[] { "不限", "限男", "限女", "限夫妻" };
            // rentTypeSex indexes this array directly, so 0 gives the first label and 3 the last.
            // The same array is used by the gender picker.
            txtSex.setText( sexes[rentTypeSex] );
        }
        //房屋用途
        String use = rentLease.getHouseUse();
        txtUse.setText( use );
        // Usage names containing loft, duplex and stacked, or villa show the "to floor" input. The
        // same three substrings decide which floor rules validateAndPublish applies.
        if ( use.contains( "跃层" ) || use.contains( "复式&叠加" ) || use.contains( "别墅" ) ) {
            txtFloorToPlain.setVisibility( View.VISIBLE );//至几层显示
            edtToFloor.setVisibility( View.VISIBLE );
        } else {
            txtFloorToPlain.setVisibility( View.GONE );
            edtToFloor.setVisibility( View.GONE );
        }

        edtFloor.setText( layerLow + "" );    //第几层
        edtToFloor.setText( layerHigh + "" );  //至几层
        // Setting the total floor here runs the edtTotalFloor watcher from initViews, so
        // buildingTypeId is restored from the listing afterwards to match the shown type. The
        // option lists are already loaded at this point because fillRentDetail only runs after
        // parseHouseOptions.
        edtTotalFloor.setText( layerSum + "" );
        buildingTypeId = rentLease.getBuildingTypeId();

        // The stored type name is shown again after the watcher has replaced the label with its
        // own choice.
        txtFloorType.setText( rentLease.getBuildingType() ); //楼型

        txtDecoration.setText( rentLease.getDecorationDegree() );
        txtFace.setText( rentLease.getDirection() );
        txtSupport.setText( rentLease.getHouseAppend() );
        txtSupportIndoor.setText( rentLease.getHomeAppend() );
        txtHouseLabel.setText( rentLease.getCharacter() );

        //室内图
        if ( !EmptyUtils.isEmpty( rentLease.getIndoorPicList() ) ) {
            txtIndoorCurrent.setText( rentLease.getIndoorPicList().size() + "" );
            indoorPics.addAll( 0, rentLease.getIndoorPicList() );
        }

        txtHouseTitle.setText( title );
        txtDescription.setText( explain );
        //业主
        edtLandlord.setText( linkman );
        edtLandlordNumber.setText( phone );
        houseAge = rentLease.getHouseAge();
        // A stored age of 0 leaves the year input blank, so validation's year check is skipped for
        // it.
        if ( houseAge != 0 )
            edtYear.setText( houseAge + "" );
        houseNumber = rentLease.getHouseNumber();
        if ( !TextUtils.isEmpty( houseNumber ) ) {
            edtCustomNo.setText( houseNumber );
        }
        videoUrl = rentLease.getVideoUrl();
        videoKeyId = rentLease.getVideoKeyId();
        originalVideoKeyId = rentLease.getVideoKeyId();
        // Null keys become empty strings. This lets the isEmpty checks and the equals call in
        // submitRent work without null handling.
        if ( videoKeyId == null ) {
            videoKeyId = "";
        }
        if ( originalVideoKeyId == null ) {
            originalVideoKeyId = "";
        }
        String imgUrl = rentLease.getVideoImgUrl();
        // Only a listing with a cover image switches to the cover view. Otherwise the add-video
        // button stays visible.
        if ( !TextUtils.isEmpty( imgUrl ) ) {
            mRL_TakeAddVideo.setVisibility( View.GONE );
            mRL_VideoCover.setVisibility( View.VISIBLE );
            Glide.with( this ).load( imgUrl ).into( mIV_VideoCover );
        }
    }

    /***
     * 获取选项名称
     * @param houseAppendOptions
     * @return
     */
    private String[] getOptionNames( List<HouseOptionContent> houseAppendOptions ) {
        // Names are kept in list order, so a dialog position maps straight back to the same index
        // in the option list. The list gives no names until it has loaded.
        if ( houseAppendOptions == null ) {
            return new String[0];
        }
        String[] names = new String[houseAppendOptions.size()];
        for ( int i = 0; i < houseAppendOptions.size(); i++ ) {
            names[i] = houseAppendOptions.get( i ).getName();
        }
        return names;
    }

    @Override
    public void onViewClick( View v ) {
        super.onViewClick( v );

        Bundle bundle;
        switch ( v.getId() ) {
            //小区地址
            case R.id.rlay_community:
                // Request code 1 is read back in onActivityResult, which updates floorId,
                // floorName, areaId and address.
                bundle = new Bundle();
                bundle.putInt( "houseType", 2 );
                openActivityForResult( this, CommunityChoiceActivity.class, bundle, 1 );
                break;
            //标题
            case R.id.rlay_title:
                bundle = new Bundle();
                bundle.putString( "TITLE", title );
                bundle.putInt( "HOUSESORT", 2 );
                openActivityForResult( this, TitleActivity.class, bundle, 2 );
                break;
            //描述
            case R.id.rlay_description:
                bundle = new Bundle();
                bundle.putString( "EXPLAIN", explain );
                bundle.putInt( "HOUSESORT", 2 );
                openActivityForResult( this, DescriptionActivity.class, bundle, 3 );
                break;
            //页面跳转，图片页面
            case R.id.rlay_upload_photo:
                // The current picture list goes out under "INDOOR". Request code 4 replaces it and
                // appends any deletions.
                bundle = new Bundle();
                bundle.putParcelableArrayList( "INDOOR", indoorPics );
                openActivityForResult( this, RentPhotoActivity.class, bundle, 4 );
                break;
            case R.id.rlay_use:
                // The dialog position indexes the same list the names came from, because
                // getOptionNames keeps list order.
                LoadingDialogHelper.getInstance().showListDialog( this, getOptionNames( houseUseOptions ), new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        houseUseId = houseUseOptions.get( position ).getOptionId();
                        String use = houseUseOptions.get( position ).getName();
                        txtUse.setText( use );
                        // Uses the same substring test as fillRentDetail, so changing the usage
                        // shows or hides the "to floor" input at once.
                        if ( use.contains( "跃层" ) || use.contains( "复式&叠加" ) || use.contains( "别墅" ) ) {
                            txtFloorToPlain.setVisibility( View.VISIBLE );//至几层显示
                            edtToFloor.setVisibility( View.VISIBLE );
                        } else {
                            txtFloorToPlain.setVisibility( View.GONE );//至几层不显示
                            edtToFloor.setVisibility( View.GONE );
                        }
                    }
                } );
                break;
            case R.id.rlay_lease_type:
                String[] leaseTypes = { "整租", "合租" };
                LoadingDialogHelper.getInstance().showListDialog( this, leaseTypes, new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // The first entry maps to 1 (whole) and the second to 2 (shared), matching
                        // the rentType codes sent to the server.
                        rentType = position + 1;
                        txtLeaseType.setText( leaseTypes[position] );
                        if ( rentType == 1 ) {
                            llayTogether.setVisibility( View.GONE );
                        } else {
                            llayTogether.setVisibility( View.VISIBLE );
                        }
                    }
                } );
                break;
            case R.id.rlay_lease_room:
                LoadingDialogHelper.getInstance().showListDialog( this, getOptionNames( rentRoomOptions ), new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        rentRoomId = rentRoomOptions.get( position ).getOptionId();
                        rentRoom = rentRoomOptions.get( position ).getName();
                        txtLeaseRoom.setText( rentRoomOptions.get( position ).getName() );

                    }
                } );
                break;
            case R.id.rlay_sex:

                String[] sexes = new String[] { "不限", "限男", "限女", "限夫妻" };
                LoadingDialogHelper.getInstance().showListDialog( this, sexes, new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // The position is stored as the code itself: 0 means no limit, 1 male
                        // only, 2 female only, 3 couples only, as the field comment lists.
                        rentTypeSex = position;
                        txtSex.setText( sexes[position] );
                    }
                } );
                break;
            case R.id.rlay_holds:
                // Builds eight labels covering 2 to 9 households. Because h + 2 is evaluated
                // before the string concatenation, h = 0 gives "2户合租" and not "02户合租".
                String[] holds = new String[8];
                for ( int h = 0; h < 8; h++ ) {
                    holds[h] = h + 2 + "户合租";
                }
                LoadingDialogHelper.getInstance().showListDialog( this, holds, new OnItemClickListener() {
                    @Override
                    public void onItemClick( View dialog, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Reverses the label offset. Picking position 3 stores 5 households.
                        roommates = position + 2;
                        txtHolds.setText( holds[position] );
                    }
                } );
                break;
            case R.id.rlay_decoration:
                LoadingDialogHelper.getInstance().showListDialog( this, getOptionNames( decorationOptions ), new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        decorationDegreeId = decorationOptions.get( position ).getOptionId();
                        txtDecoration.setText( decorationOptions.get( position ).getName() );
                    }
                } );
                break;
            case R.id.rlay_floor_type:
                LoadingDialogHelper.getInstance().showListDialog( this, getOptionNames( buildingTypeOptions ), new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // A type picked by hand lasts only until the total floor text changes
                        // again, because the watcher then overwrites it.
                        buildingTypeId = buildingTypeOptions.get( position ).getOptionId();
                        txtFloorType.setText( buildingTypeOptions.get( position ).getName() );
                    }
                } );
                break;
            case R.id.rlay_face:
                LoadingDialogHelper.getInstance().showListDialog( this, getOptionNames( directionOptions ), new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        directionId = directionOptions.get( position ).getOptionId();
                        txtFace.setText( directionOptions.get( position ).getName() );
                    }
                } );
                break;
            case R.id.rlay_pay_type:
                LoadingDialogHelper.getInstance().showListDialog( this, getOptionNames( paymentOptions ), new OnItemClickListener() {
                    @Override
                    public void onItemClick( View view, int position ) {
                        LoadingDialogHelper.getInstance().dismiss();
                        paymentMethodsId = paymentOptions.get( position ).getOptionId();
                        txtPayType.setText( paymentOptions.get( position ).getName() );
                    }
                } );
                break;
            case R.id.rlay_house_label:
                // The current characterId is passed so the dialog can show what is already
                // selected. Any hyphen in the returned name is turned into a slash, and that form
                // is both shown and submitted.
                DialogUtils.showHouseOptionDialog( this, rentCharacterOptions, new SelectListener() {
                    @Override
                    public void onSelect( String selectedId, String selectedName ) {
                        characterId = selectedId;
                        character = selectedName.replace( "-", "/" );
                        txtHouseLabel.setText( character );
                    }
                }, characterId );

                break;
            case R.id.rlay_house_type:

                DialogUtils.showHouseNumberDialog( this, new ScaleListener() {
                    @Override
                    public void onScale( double mainScale, int secondaryScale, int thirdScale ) {
                        // The layout dialog returns the room count as a double, and hall and
                        // bathroom counts as ints. All three are submitted as they are.
                        room = mainScale;
                        hall = secondaryScale;
                        toilet = thirdScale;
                        txtHouseFrame.setText( StringFormatUtils.formatDouble( room ) + "室" + hall + "厅" + toilet + "卫" );
                    }
                } );
                break;
            case R.id.rlay_support:
                // Unlike the label picker, the returned support name is stored unchanged.
                DialogUtils.showHouseOptionDialog( this, houseAppendOptions, new SelectListener() {
                    @Override
                    public void onSelect( String optionId, String optionName ) {
                        houseAppendId = optionId;
                        houseAppend = optionName;
                        txtSupport.setText( optionName );
                    }
                }, houseAppendId, true );

                break;
            case R.id.rlay_support_indoor:
                DialogUtils.showHouseOptionDialog( this, homeAppendOptions, new SelectListener() {
                    @Override
                    public void onSelect( String optionId, String optionName ) {
                        homeAppendId = optionId;
                        homeAppend = optionName;
                        txtSupportIndoor.setText( optionName );
                    }
                }, homeAppendId, true );
                break;

            case R.id.btn_publish:
                validateAndPublish();
                break;
            case R.id.view_take_add_video_rl:
                // The permission gate runs before the network check. A blocked user sees the
                // reason chosen in initViews and never reaches the editor.
                if ( !canUploadVideo ) {
                    MaterialDialogHelper.builder( this )
                            .title( "提示" )
                            .content( uploadVideoTip )
                            .onPositive( null )
                            .build().show();
                    return;
                }
                //添加视频
                if ( NetworkUtils2.isWifiConnected( this ) ) {
                    openVideoEditor( "add" );
                } else {
                    MaterialDialogHelper.builder( this )
                            .title( "提示" )
                            .content( "当前处于非Wi-Fi网络，是否继续上传视频？" )
                            .onPositive( new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick( DialogInterface dialog ) {
                                    openVideoEditor( "add" );
                                }
                            } )
                            .onNegative( new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick( DialogInterface dialog ) {

                                }
                            } )
                            .build().show();
                }
                break;
            case R.id.view_take_add_video_play_iv:
                //点击播放视频
                openVideoEditor( "edit" );
                break;
            case R.id.view_take_add_video_delete_cover_iv:
                //点击删除视频
                MaterialDialogHelper.builder( this )
                        .content( "是否删除当前视频？" )
                        .onPositive( new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick( DialogInterface dialog ) {
                                // A video already saved on the server (key set, no new local file)
                                // is deleted there. Otherwise only the local path is cleared and
                                // the add button is shown again.
                                if ( !TextUtils.isEmpty( videoKeyId ) && TextUtils.isEmpty( videoPath ) ) {
                                    deleteVideo();
                                } else {
                                    videoPath = "";
                                    mRL_TakeAddVideo.setVisibility( View.VISIBLE );
                                    mRL_VideoCover.setVisibility( View.GONE );
                                }
                            }
                        } )
                        .onNegative( new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick( DialogInterface dialog ) {

                            }
                        } )
                        .build().show();
                break;
        }
    }

    @OnClick(R.id.activity_rent_house_publish_tv)
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.activity_rent_house_publish_tv:
                validateAndPublish();
                break;
        }
    }

    /**
     * Both publish controls are turned off while a save request is in flight. Both submitRent
     * callbacks turn them back on.
     */
    private void setPublishEnabled( boolean enabled ) {
        if ( enabled ) {
            mTv_Publish.setClickable( true );
            btnPublish.setClickable( true );
        } else {
            mTv_Publish.setClickable( false );
            btnPublish.setClickable( false );
        }
    }

    /***
     * 打开视频拍摄/编辑弹窗
     * @param optType
     */
    private void openVideoEditor( String optType ) {
        // Shows the video editor dialog and applies its result to videoPath, videoKeyId,
        // videoShootingMode and the cover views.
        TakeVideoEditDialogFragment videoEditDialogFragment = new TakeVideoEditDialogFragment();
        videoEditDialogFragment.setResultListener( new TakeVideoEditDialogFragment.ResultListener() {
            @Override
            public void onResult( boolean isTakeSuccess, String videoFileAbsPath, Map<String, String> map, boolean shouldDeleteOldVideo, String videoId, int shootingMode ) {
                // On a successful take, the first frame is checked for orientation, then the path
                // and key are stored and the cover preview is loaded.
                if ( isTakeSuccess ) {
                    videoShootingMode = shootingMode;
                    MediaMetadataRetriever retriever = null;
                    try {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource( videoFileAbsPath );
                        // getFrameAtTime takes microseconds, so this grabs the frame 1 µs into the
                        // clip. A frame taller than wide triggers the landscape advice dialog.
                        Bitmap bitmap = retriever.getFrameAtTime( 1 );
                        int videoHeight = bitmap.getHeight();
                        int videoWidth = bitmap.getWidth();
                        if ( videoHeight > videoWidth ) {
                            //判断竖拍
                            MaterialDialogHelper.builder( RentHouseUpdateActivity.this )
                                    .title( "提示" )
                                    .positiveText( "我知道了" )
                                    .content( "您上传的文件为手机竖拍视频，建议上传手机横拍视频效果最佳" )
                                    .onPositive( new MaterialDialogHelper.ButtonCallback() {
                                        @Override
                                        public void onClick( DialogInterface dialog ) {
                                            dialog.dismiss();
                                        }
                                    } )
                                    .build().show();
                        }
                        retriever.release();
                    } catch ( Exception e ) {
                        if ( retriever != null ) {
                            try { retriever.release(); } catch ( Exception ignored ) { }
                        }
                        Log.d( this.getClass().toString(), "get video width height error" );
                    }

                    // The editor's key replaces the current one. submitRent sends it only if it
                    // differs from originalVideoKeyId.
                    videoPath = videoFileAbsPath;
                    videoKeyId = videoId;
                    if ( TextUtils.isEmpty( videoPath ) ) {
                        mRL_TakeAddVideo.setVisibility( View.VISIBLE );
                        mRL_VideoCover.setVisibility( View.GONE );
                    } else {
                        mRL_TakeAddVideo.setVisibility( View.GONE );
                        mRL_VideoCover.setVisibility( View.VISIBLE );
                        mPB_VideoCoverLoading.setVisibility( View.VISIBLE );
                        // Loads the cover from the local video file. The spinner is hidden only
                        // once the image is ready.
                        Glide.with( RentHouseUpdateActivity.this ).load( videoPath ).into( new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady( Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition ) {
                                mIV_VideoCover.setImageDrawable( drawable );
                                mPB_VideoCoverLoading.setVisibility( View.GONE );
                            }

                            @Override
                            public void onLoadFailed( Drawable errorDrawable ) {
                                super.onLoadFailed( errorDrawable );
                            }

                            @Override
                            public void onLoadCleared( Drawable placeholder ) {

                            }
                        } );
                    }
                } else {
                    // Without a successful take, the views follow what the editor reports. With no
                    // key, the cover shows only when a local path remains. With a key, the cover
                    // stays visible.
                    if ( TextUtils.isEmpty( videoId ) ) {
                        if ( TextUtils.isEmpty( videoFileAbsPath ) ) {
                            videoPath = videoFileAbsPath;
                            videoKeyId = videoId;
                            mRL_TakeAddVideo.setVisibility( View.VISIBLE );
                            mRL_VideoCover.setVisibility( View.GONE );
                        } else {
                            videoPath = videoFileAbsPath;
                            mRL_TakeAddVideo.setVisibility( View.GONE );
                            mRL_VideoCover.setVisibility( View.VISIBLE );
                        }
                    } else {
                        mRL_TakeAddVideo.setVisibility( View.GONE );
                        mRL_VideoCover.setVisibility( View.VISIBLE );
                    }
                }
            }
        } );
        // Type 2, the listing's video id and leaseId identify the video on the editor side.
        // openVideoEditor therefore needs rentLease to be loaded.
        Bundle bundle = new Bundle();
        bundle.putInt( "type", 2 );
        bundle.putString( "videoKeyId", videoKeyId );
        bundle.putString( "videoPath", videoPath );
        bundle.putInt( "videoId", rentLease.getVideoId() );
        bundle.putInt( "houseId", leaseId );
        videoEditDialogFragment.setArguments( bundle );
        videoEditDialogFragment.show( getSupportFragmentManager(), "takeVideoEditDialogFragment" );
    }

    /**
     * 删除视频
     */
    private void deleteVideo() {
        // Asks the server to remove the listing's saved video, identified by type 2, leaseId and
        // the listing's video id.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance( UserInfo.class );
        ApiRequests.postParam( this, new ParamUtils().setURL( "video/deleteVideo.do" )
                .setParam( "city", dataUtils.getInt( this, "city" ) )
                .setParam( "userId", dataUtils.getInt( this, "userId" ) )
                .setParam( "type", 2 )
                .setParam( "houseId", leaseId )   //房源ID
                .setParam( "videoId", rentLease.getVideoId() ), new ResponseCallback() {
            @Override
            public void onSuccess( Context context, String result ) {
                BaseParser baseParser = JsonUtils.getBaseParser( result );
                if ( baseParser.getRet() == 1 ) {
                    FlagData flagData = JsonUtils.getBean( baseParser.getData(), FlagData.class );
                    // Local state is reset only when the server reports flag 1. Any other
                    // successful reply leaves the cover and the key in place.
                    if ( flagData != null && flagData.getFlag() == 1 ) {
                        ToastUtils.showShort( "视频删除成功" );
                        mRL_TakeAddVideo.setVisibility( View.VISIBLE );
                        mRL_VideoCover.setVisibility( View.GONE );
                        videoPath = "";
                        videoKeyId = "";
                    }
                } else {
                    ToastUtils.showShort( baseParser.getMsg() );
                }
            }

            @Override
            public void onFailure( Context context, Throwable throwable ) {
                ToastUtils.showShort( "服务器连接失败，请重试！" );
            }
        } );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        switch ( requestCode ) {
            case 1:
                if ( resultCode == RESULT_OK ) {
                    if ( data != null ) {
                        // The chosen community replaces the four location fields, which submitRent
                        // sends as they are.
                        Floor floor = ( Floor ) data.getExtras().getSerializable( "floor" );
                        txtCommunityName.setText( floor.getFloor() );

                        floorId = floor.getFloorId();
                        floorName = floor.getFloor();
                        areaId = floor.getAreaId();
                        address = floor.getAddress();
                    }
                }
                break;
            case 4:
                if ( resultCode == RESULT_OK ) {
                    // The picture list is replaced with what RentPhotoActivity returns, and the
                    // pictures it marked for deletion are added to the earlier ones.
                    indoorPics = data.getExtras().getParcelableArrayList( "INDOOR" );
                    indoorPicsDeleted.addAll( data.getExtras().getParcelableArrayList( "INDOOR_DEL" ) );
                    txtIndoorCurrent.setText( indoorPics.size() + "" );
                }
                break;
            case 2:
                if ( resultCode == RESULT_OK ) {
                    // The returned title replaces the field and its label. validateAndPublish
                    // reads it back from the label.
                    title = data.getExtras().getString( "TITLE" );
                    txtHouseTitle.setText( title );
                }
                break;
            case 3:
                if ( resultCode == RESULT_OK ) {
                    explain = data.getExtras().getString( "EXPLAIN" );
                    txtDescription.setText( explain );
                }
                break;
        }
    }

    /**
     * 发布出租
     */
    private void validateAndPublish() {
        // Every input is copied into its field before any check, so the fields hold the latest
        // text even when validation stops early.
        buildArea = edtArea.getText().toString();
        price = edtLeasePrice.getText().toString();
        layerLow = NumberUtils.parseInt( edtFloor.getText().toString() );      //第几层
        layerHigh = NumberUtils.parseInt( edtToFloor.getText().toString() );    //至几层
        layerSum = NumberUtils.parseInt( edtTotalFloor.getText().toString() );   //总楼层

        title = txtHouseTitle.getText().toString().trim();
        explain = txtDescription.getText().toString();
        linkman = edtLandlord.getText().toString();
        phone = edtLandlordNumber.getText().toString();
        houseAge = NumberUtils.parseInt( edtYear.getText().toString() );
        houseNumber = edtCustomNo.getText().toString();

        String bikeArea = edtBikeArea.getText().toString().trim();

        // The current year is the upper bound for the construction year.
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        /**
         * 验证输入信息
         */
        if ( TextUtils.isEmpty( areaId ) ) {
            ToastUtils.showShort( "请选择小区" );
        } else if ( TextUtils.isEmpty( price ) || NumberUtils.parseInt( price ) == 0 ) {
            ToastUtils.showShort( "请输入租金" );
        } else if ( TextUtils.isEmpty( buildArea ) ) {
            ToastUtils.showShort( "请输入面积" );
        } else if ( TextUtils.isEmpty( txtHouseFrame.getText().toString() ) ) {
            ToastUtils.showShort( "请选择户型" );
        } else if ( houseUseId == 0 ) {
            ToastUtils.showShort( "请选择用途" );
        } else if ( buildingTypeId == 0 ) {
            ToastUtils.showShort( "请选择楼型" );
        } else if ( decorationDegreeId == 0 ) {
            ToastUtils.showShort( "请选择装修" );
        } else if ( directionId == 0 ) {
            ToastUtils.showShort( "请选择朝向" );
        } else if ( ( !TextUtils.isEmpty( edtYear.getText().toString() ) && houseAge > year ) ) {
            ToastUtils.showShort( "建筑年代不能大于当前年份" );
        } else if ( layerLow == 0 ) {
            ToastUtils.showShort( "请输入第几层" );
        } else if ( layerSum == 0 ) {
            ToastUtils.showShort( "请输入共几层" );
        } else if ( TextUtils.isEmpty( title ) ) {
            ToastUtils.showShort( "请输入房源标题" );
        } else {
            // Shared rent also needs a room and a household count, which whole rent does not
            // require.
            if ( rentType == 2 ) {
                //选择合租时验证合租的必填项
                if ( TextUtils.isEmpty( rentRoom ) ) {
                    ToastUtils.showShort( "请选择租间" );
                    return;
                } else if ( roommates == 0 ) {
                    ToastUtils.showShort( "请选择户数" );
                    return;
                }
            }

            // Floor rules depend on the usage label. For multi-level homes, the "to floor" must be
            // set and satisfy low ≤ high ≤ total: low 3 with high 2 fails, and high 5 with total 4
            // fails. Other homes only need low ≤ total.
            String use = txtUse.getText().toString();
            if ( use.contains( "跃层" ) || use.contains( "复式&叠加" ) || use.contains( "别墅" ) ) {
                if ( layerHigh == 0 ) {
                    ToastUtils.showShort( "请输入至几层" );
                    return;
                } else if ( layerLow > layerHigh ) {
                    ToastUtils.showShort( "第几层不能大于至几层" );
                    return;
                }

                if ( layerHigh > layerSum ) {
                    ToastUtils.showShort( "至几层不能大于总楼层" );
                    return;
                }
            } else {
                if ( layerLow > layerSum ) {
                    ToastUtils.showShort( "第几层不能大于总楼层" );
                    return;
                }
            }

            // A bare trailing or leading dot is padded before parsing, so "12." becomes "12.0" and
            // ".5" becomes "0.5". Values above 99 are rejected.
            if ( !TextUtils.isEmpty( bikeArea ) ) {
                if ( bikeArea.endsWith( "." ) ) {
                    bikeArea = bikeArea + "0";
                }
                if ( bikeArea.startsWith( "." ) ) {
                    bikeArea = "0" + bikeArea;
                }
                float f = Float.parseFloat( bikeArea );
                if ( f > 99 ) {
                    ToastUtils.showShort( "您输入的自行车库面积过大！" );
                    return;
                }
            }

            // The phone number is optional and is only validated when entered.
            if ( !TextUtils.isEmpty( phone ) && !ValidateUtils.isMobile( phone ) ) {
                ToastUtils.showShort( "请输入正确的手机号码" );
            } else {
                submitRent();
            }
        }
    }

    /**
     * 提交出租房
     */
    private void submitRent() {
        // The publish controls are disabled before the request is built. Both callbacks re-enable
        // them.
        setPublishEnabled( false );
        LocalDataUtils dataUtils = LocalDataUtils.getInstance( UserInfo.class );
        // houseSort 1, type 2 and leaseId identify this as an update of the loaded listing.
        // bicycleArea is sent as the trimmed text, not the padded form checked during validation.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL( "fcb/rent/saveRentV2.do" )
                .setParam( "userId", dataUtils.getInt( this, "userId" ) )
                .setParam( "city", dataUtils.getInt( this, "city" ) )
                .setParam( "houseSort", 1 )
                .setParam( "type", 2 )
                .setParam( "leaseId", leaseId )  //修改房源传ID
                .setParam( "floorId", floorId )
                .setParam( "floor", floorName )
                .setParam( "areaId", areaId )
                .setParam( "buildArea", buildArea )
                .setParam( "price", price )
                .setParam( "rentType", rentType )  //租赁类型1.整租 2.合租
                .setParam( "rentRoomId", rentRoomId )   //租赁房间
                .setParam( "rentRoom", rentRoom )
                .setParam( "roommates", roommates )   //合租户数
                .setParam( "rentTypeSex", rentTypeSex )
                .setParam( "layerLow", layerLow )
                .setParam( "layerHigh", layerHigh )
                .setParam( "layerSum", layerSum )
                .setParam( "room", room )
                .setParam( "hall", hall )
                .setParam( "toilet", toilet )
                .setParam( "houseAge", houseAge )
                .setParam( "houseUseId", houseUseId )
                .setParam( "decorationDegreeId", decorationDegreeId )
                .setParam( "buildingTypeId", buildingTypeId )
                .setParam( "directionId", directionId )
                .setParam( "paymentMethodsId", paymentMethodsId )
                .setParam( "title", title )
                .setParam( "explain", explain )
                .setParam( "address", address )
                .setParam( "linkman", linkman )
                .setParam( "phone", phone )
                .setParam( "houseNumber", houseNumber )
                .setParam( "houseAppendId", houseAppendId )
                .setParam( "houseAppend", houseAppend )
                .setParam( "homeAppendId", homeAppendId )
                .setParam( "homeAppend", homeAppend )
                .setParam( "characterId", characterId )
                .setParam( "bicycleArea", edtBikeArea.getText().toString().trim() )
                .setParam( "character", character );
        // 视频有变动时才提交新的视频标识
        if ( !TextUtils.isEmpty( videoKeyId ) && !originalVideoKeyId.equals( videoKeyId ) )
        {
            paramUtils.setParam( "videoKeyId", videoKeyId );
        }

        // Pictures are flattened into numbered pairs in list order. Two pictures send
        // indoorPicId0, indoorPic0, indoorPicId1 and indoorPic1.
        for ( int i = 0; i < indoorPics.size(); i++ ) {
            paramUtils.setParam( "indoorPicId" + i, indoorPics.get( i ).getPicId() );
            paramUtils.setParam( "indoorPic" + i, indoorPics.get( i ).getPic() );
        }

        // Deleted pictures send only their ids, numbered from 0 in the same way.
        for ( int i = 0; i < indoorPicsDeleted.size(); i++ ) {
            paramUtils.setParam( "indoorPicDel" + i, indoorPicsDeleted.get( i ).getPicId() );
        }

        LoadingDialogHelper.getInstance().showLoading( this );
        ApiRequests.postParam( this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess( Context context, String result ) {
                BaseParser parser = JsonUtils.getBaseParser( result );
                // The controls are re-enabled before parsing, whatever the result turns out to be.
                setPublishEnabled( true );
                if ( parser != null ) {
                    if ( parser.getRet() == 1 ) {
                        HouseSavedData houseSave = JsonUtils.getBean( parser.getData(), HouseSavedData.class );
                        int houseId = 0;
                        if ( houseSave != null ) {
                            ToastUtils.showShort( houseSave.getMsg() );
                            // The upload is keyed by the lease id from the response, not by the
                            // local leaseId field.
                            houseId = houseSave.getLeaseId();

                            // Only a newly recorded local file is queued. A listing that keeps its
                            // saved video has an empty path and skips the upload.
                            if ( !TextUtils.isEmpty( videoPath ) ) {
                                queueVideoUpload( houseId, videoPath );
                            }
                        }
                        if ( houseSave != null ) {
                            ToastUtils.showShort( houseSave.getMsg() );
                        }

                        // Posts the refresh action to EventBus so its subscribers can reload the
                        // listing, then closes this screen.
                        org.greenrobot.eventbus.EventBus.getDefault().post( BroadcastHelper.ACTION_REFRESH_RENT_HOUSE_DETAIL );
                        finish();
                    } else {
                        ToastUtils.showShort( parser.getMsg() );
                    }
                } else {
                    ToastUtils.showShort( "修改租房失败" );
                }
            }

            @Override
            public void onFailure( Context context, Throwable throwable ) {
                setPublishEnabled( true );
                ToastUtils.showShort( "服务器连接失败" );
            }
        } );
    }

    /**
     * 把出租发布的视频文件加入上传队列中
     *
     * @param houseId
     * @param videoPath
     */
    private void queueVideoUpload( int houseId, String videoPath ) {
        //note:如果上传队列中已经有此houseId的任务，则删除它
        UploadQueue.getInstance().removeTask( houseId );
        // Removes any queued task for this house, and the first stored upload record found for it,
        // before building a new record.
        VideoUploadInfoDao videoUploadInfoDao = GreenDaoManager.getInstance().getDaoSession( this ).getVideoUploadInfoDao();
        List<VideoUploadInfo> list = videoUploadInfoDao.queryBuilder()
                .where(VideoUploadInfoDao.Properties.HouseId.eq(houseId))
                .list();
        if ( list != null && list.size() > 0 ) {
            for ( VideoUploadInfo item : list ) {
                // Only the first matching record is deleted, because the loop stops after it.
                if ( item.getHouseId() == houseId ) {
                    videoUploadInfoDao.delete( item );
                    break;
                }
            }
        }

        int userId = LocalDataUtils.getInstance( UserInfo.class ).getInt( this, "userId" );
        VideoUploadInfo videoUploadInfo = new VideoUploadInfo();
        videoUploadInfo.setHouseId( houseId );
        videoUploadInfo.setVideoFilePath( videoPath );
        videoUploadInfo.setUserId( userId );
        // Type 2 matches the type used for this listing's video elsewhere on this screen. The
        // record starts unfinished and marked for an upload access check.
        videoUploadInfo.setType( 2 );
        videoUploadInfo.setVideoLiveShooting( videoShootingMode );
        videoUploadInfo.setNeedCheckUploadAccess( true );
        videoUploadInfo.setFinish( false );
        VideoUploadTask videoUploadTask = new VideoUploadTask( this, videoUploadInfo );
        // The task is queued under houseId, the same key used by removeTask above.
        UploadQueue.getInstance().addTask( houseId, videoUploadTask );
    }
}
