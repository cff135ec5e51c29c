/*
 * Collects the fields of a second-hand listing of houseSort 4 and posts them to the save endpoint,
 * either as a new listing or as an edit of the listing whose saleId came in the launching Intent.
 * On creation it reads the user and city from local storage, then loads the house-type options;
 * only after they arrive does edit mode fetch the existing listing and fill the form. Community,
 * title, description, photos and verification QR code come back from child screens through request
 * codes 1, 2, 3, 4 and 101 and are kept in fields. Submitting reads the typed inputs again,
 * validates them in a fixed order, sends one request, and then posts a refresh event and closes
 * the screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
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
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二手房其他出售的发布
 */
public class SecondOtherPublishActivity extends FCBBaseActivity {
	/**
	 * Row for free-text house type; it is shown when the chosen option id is 5 or when a loaded
	 * listing already has houseUseOthers text, and hidden otherwise.
	 */
	@BindView(R.id.rlay_edt_house_type)
    RelativeLayout rlayHouseType;
	@BindView(R.id.edt_house_type)
	EditText edtHouseType;
	@BindView(R.id.line_house_type)
	View line_house_type;
	@BindView(R.id.txt_community_name)
	TextView txtCommunityName;
	@BindView(R.id.edt_total_price)
    EditText edtTotalPrice;
	@BindView(R.id.edt_area)
    EditText edtArea;
	@BindView(R.id.edt_height)
    EditText edtHeight;
	@BindView(R.id.edt_year)
    EditText edtYear;
	@BindView(R.id.edt_floor_low)
    EditText edtFloorLow;
	@BindView(R.id.edt_floor_high)
    EditText edtFloorHigh;
	@BindView(R.id.txt_house_type)
    TextView txtHouseType;
	@BindView(R.id.txt_house_title)
    TextView txtTitle;
	@BindView(R.id.txt_description)
	TextView txtDescription;
	@BindView(R.id.edt_landlord)
	EditText edtLandlord;
	@BindView(R.id.edt_landlord_number)
	EditText edtMobile;
	@BindView(R.id.edt_custom_no)
    EditText edtCustomNo;
	@BindView(R.id.txt_picture_count)
    TextView txtPicCount;
	@BindView(R.id.btn_publish)
	Button btnPublish;
	/**
	 * Second publish control; it and btnPublish both lead to submitPublish and are made clickable
	 * or unclickable together.
	 */
	@BindView(R.id.activity_second_other_publish_tv)
	TextView mTv_Publish;

	/**
	 * Shown only under the same condition as the check-code row: check codes enabled and hzCheck
	 * equal to 0.
	 */
	@BindView(R.id.check_qr_code_rl)
	RelativeLayout mRL_CheckQRCode;
	@BindView(R.id.check_qr_code_status_tv)
	TextView mTv_CheckCodeQRStatus;
	
    /**用户ID*/
    private int userId = 0;
    /**城市*/
    private int city = 0;
    /**1发布新房源,2修改房源*/
    private int publishType = 1;
    /**楼盘ID*/
    private int floorId = 0;
    /**楼盘名称*/
    private String floor = "";
    /**地址*/
    private String address = "";
    /**小区ID*/
    private String areaId = "";
    /**房屋类别*/
    private String houseUseOther = "";
    /**
     * Free-text house type, read from edtHouseType at submit and sent as houseUseOthers next to
     * the "id:name" value in houseUseOther.
     */
    private String houseUseOthers = "";
    private HouseOption houseOption;
    /**
     * Stays null until loadHouseOptions succeeds; the type picker does nothing while it is null or
     * empty.
     */
    private List<HouseOptionContent> houseUseOtherOptions;
    /**二手房房源ID*/
    private int saleId = 0;
    /**总价*/
    private String housePrice = "";
    /**面积*/
    private String buildArea = "";
    /**所在楼层*/
    private String layerLow = "";
    /**总楼层*/
    private String layerHigh = "";
    /**层高*/
    private String houseHigh = "";
    /**房龄*/
    private String houseAge = "";
    /**标题*/
    private String title = "";
    private String linkman = "";
    private String phone = "";
    private String explain = "";
    /**
     * Replaced as a whole by the photo screen's result; at submit each entry i becomes
     * otherPicId{i} and otherPic{i}.
     */
    private ArrayList<IndoorPic> otherPics;
    /**
     * Starts empty in initData and is only ever added to, so deletions returned from several
     * visits to the photo screen all remain in it.
     */
    private ArrayList<IndoorPic> deletedOtherPics;
    /**照片个数*/
    private int otherPicCount = 0;

    /** 房吧验真二维码 */
    private String checkQRCode = "";

    // 委托编号
	private String entrustCode = "";
	// 核真、核验编号
	private String checkCode = "";

	// 经纪人是否显示委托编号和核真、核验编号
	private int entrustCodeEnabled, checkCodeEnabled;

	@BindView(R.id.agent_entrust_and_check_ll)
	LinearLayout mLL_EntrustAndCheck;
	@BindView(R.id.entrust_code_rl)
	RelativeLayout mRL_EntrustCode;
	@BindView(R.id.check_code_rl)
	RelativeLayout mRL_CheckCode;
	@BindView(R.id.entrust_code_et)
	EditText mEt_EntrustCode;
	@BindView(R.id.check_code_et)
	EditText mEt_CheckCode;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_other_publish);
		// Views must be bound before initData, because initData sets button text and row
		// visibility.
		bindViews();
		
		initData();
	}

	/**
     * 初始化数据
     */
    private void initData() {
        setTitleText("发布其他出售");
    	// userId and city are stored by the login data and sent with every request on this screen.
    	LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
    	userId = localData.getInt(this, "userId");
    	city = localData.getInt(this, "city");

    	otherPics = new ArrayList<IndoorPic>();

    	deletedOtherPics = new ArrayList<IndoorPic>();

    	//判断是否有saleid传过来,如果有，发布状态改成2修改，如果没有发布状态为1发布
        if(getIntent().getIntExtra("saleId", 0) != 0){
        	saleId = getIntent().getIntExtra("saleId", 0);
        	publishType = 2;
        	btnPublish.setText("修改");
    		mTv_Publish.setText("修改");
        } else {
        	btnPublish.setText("发布");
    		mTv_Publish.setText("发布");
        }
        LocalDataUtils localDataCodes = LocalDataUtils.getInstance(UserInfo.class);
		entrustCodeEnabled = localDataCodes.getInt(this, "entrust_code");
		checkCodeEnabled = localDataCodes.getInt(this, "check_code");
		// A nonzero hzCheck hides both the check-code row and the QR row even when check codes are
		// enabled; for example check_code 1 with hzCheck 1 shows neither.
		int hzCheck = localDataCodes.getInt(this, "hzCheck");
		if (entrustCodeEnabled == 1) {
			mRL_EntrustCode.setVisibility(View.VISIBLE);
		} else {
			mRL_EntrustCode.setVisibility(View.GONE);
		}
		if (checkCodeEnabled == 1 && hzCheck == 0) {
			mRL_CheckCode.setVisibility(View.VISIBLE);
			mRL_CheckQRCode.setVisibility(View.VISIBLE);
		} else {
			mRL_CheckCode.setVisibility(View.GONE);
			mRL_CheckQRCode.setVisibility(View.GONE);
		}

        //加载选项信息
        loadHouseOptions();
    }
    
    /**
     * 加载二手房房源信息
     */
    private void loadSaleDetail(){
    	// Called only from the success path of loadHouseOptions, so the options list is already
    	// set when the form is filled.
    	LoadingDialogHelper.getInstance().showLoading(this);
    	ApiRequests.postParam(this, ParamUtils.getInstance()
    			.setURL("fcb/second/secondDetailV2.do")
    			.setParam("city", city)
    			.setParam("userId", userId)
    			.setParam("saleId", saleId)
    			.setParam("houseSort", 4),
				new ResponseCallback() {

					@Override
					public void onSuccess(Context context, String response) {
						BaseParser parser = JsonUtils.getBaseParser(response);
						LoadingDialogHelper.getInstance().dismissLoading();
						// A ret of 1 means success; any other value shows the server's message and
						// leaves the form empty.
						if (parser.getRet() == 1) {
							SecondSale sale = JsonUtils.getBean(parser.getData(), SecondSale.class);
							fillSaleData(sale);
						}else{
							ToastUtils.showShort(parser.getMsg());
						}
					}

					@Override
					public void onFailure(Context context, Throwable error) {
						LoadingDialogHelper.getInstance().dismissLoading();
						ToastUtils.showShort("服务器连接失败，请重试！");
					}
				});
    }
    
    /**
     * 填充房源信息
     */
    private void fillSaleData(SecondSale sale){
    	// Overwrites both the fields and the views, so the loaded values are what submitPublish
    	// sends unless the user changes them.
    	floorId = sale.getFloorId();
    	floor = sale.getFloor();
    	address = sale.getAddress();
    	areaId = sale.getAreaId();
		txtCommunityName.setText(floor);

		housePrice = sale.getHousePrice();
		edtTotalPrice.setText(housePrice);
		buildArea = sale.getBuildArea();
		edtArea.setText(buildArea);

		edtCustomNo.setText(sale.getHouseNumber());

		houseUseOther = sale.getHouseUseOther();
		houseUseOthers = sale.getHouseUseOthers();
		// houseUseOther is kept as "id:name"; for "5:X", split(":")[1] gives "X" for the label. A
		// value without a colon leaves the label unchanged.
		if(!TextUtils.isEmpty(houseUseOther)&& houseUseOther.contains(":")){
            txtHouseType.setText(houseUseOther.split(":")[1]);
        }
		//填写其它房屋类型
		if(TextUtils.isEmpty(houseUseOthers)) {
			line_house_type.setVisibility(View.GONE);
			rlayHouseType.setVisibility(View.GONE);
		}else{
			line_house_type.setVisibility(View.VISIBLE);
			rlayHouseType.setVisibility(View.VISIBLE);
			edtHouseType.setText(""+houseUseOthers);
		}
		// Concatenating with "" turns the numeric floor values into strings for the edit texts and
		// for the later submit.
		layerLow = "" + sale.getLayerLow();
		edtFloorLow.setText(layerLow);
		layerHigh = "" + sale.getLayerHigh();
		edtFloorHigh.setText(layerHigh);

		// A zero height or age is shown as an empty field, so a later submit sends "" rather than
		// "0" unless the user types a value.
		houseHigh = sale.getHouseHigh() == 0?"":("" + sale.getHouseHigh());
		edtHeight.setText(houseHigh);
		houseAge = sale.getHouseAge() == 0?"":("" + sale.getHouseAge());
		edtYear.setText(houseAge);

		title = sale.getTitle();
		txtTitle.setText(title);

		explain = sale.getExplain();
		txtDescription.setText(explain);

		linkman = sale.getLinkman();
		edtLandlord.setText(linkman);
		phone = sale.getPhone();
		edtMobile.setText(phone);

		if(!EmptyUtils.isEmpty(sale.getOtherPicList())){
			//图片张数
			txtPicCount.setText("" + sale.getOtherPicList().size());
			// Loaded photos go in at the front of otherPics, which was empty after initData, and
			// the label shows the server list's size.
			otherPics.addAll(0, sale.getOtherPicList());
		}else{
			txtPicCount.setText("0");
		}

		checkCode = sale.getCheckCode();
		entrustCode = sale.getEntrustCode();
		mEt_CheckCode.setText(checkCode);
		mEt_EntrustCode.setText(entrustCode);
		checkCode = sale.getCheckCode();
		checkQRCode = sale.getCheckQRCode();
		if (TextUtils.isEmpty(checkQRCode)) {
			mTv_CheckCodeQRStatus.setText("未上传");
		} else {
			mTv_CheckCodeQRStatus.setText("已上传");
		}
    }

	/**
     * 加载配置信息
     */
    private void loadHouseOptions() {
    	// Shows its own message while the options load; on failure the type picker stays inert and
    	// edit mode never loads the listing.
    	LoadingDialogHelper.getInstance().showLoadingMessage(this, "正在获取房源配置信息");
    	ApiRequests.postParam(this, ParamUtils.getInstance()
    			.setURL("fcb/public/houseOption.do"),
				new ResponseCallback() {

					@Override
					public void onSuccess(Context context, String response) {
						BaseParser parser = JsonUtils.getBaseParser(response);
						LoadingDialogHelper.getInstance().dismissLoading();
						if (parser.getRet() == 1) {
							houseOption = JsonUtils.getBean(parser.getData(), HouseOption.class);
							houseUseOtherOptions = houseOption.getHouseUseOtherList();
							if(saleId != 0){
								//如果是编辑模式才去加载房源详情
								loadSaleDetail();
							}
						}else{
							ToastUtils.showShort(parser.getMsg());
						}
					}

					@Override
					public void onFailure(Context context, Throwable error) {
						LoadingDialogHelper.getInstance().dismissLoading();
						ToastUtils.showShort("服务器连接失败，请重试！");
					}
				}, false);
    }
    
    /**
     * 标准选项数据转换，变成字符串类型数据
     */
    private String[] toOptionNames(List<HouseOptionContent> optionContents){
    	// Names keep the list order, so the position the list dialog reports indexes straight back
    	// into houseUseOtherOptions.
    	String[] strings = new String[optionContents.size()];
    	for(int i = 0; i < optionContents.size(); i++){
    		strings[i] = optionContents.get(i).getName();
    	}
    	return strings;
    }
    
    @Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		// The request codes used below (1, 2, 3, 4, 101) must match the branches in
		// onActivityResult.
		Bundle bundle = null;
		switch (v.getId()) {
		// 提交发布
		case R.id.btn_publish:
			submitPublish();
			break;
		case R.id.rlay_community:
			//选择楼盘
			bundle = new Bundle();
			// The community chooser receives houseType 14 and returns its choice under request
			// code 1.
			bundle.putInt("houseType", 14);
			launchForResult(this, CommunityChoiceActivity.class, bundle, 1);
			break;
		case R.id.rlay_house_type:
			//选择类型
			if(houseUseOtherOptions == null || houseUseOtherOptions.size() == 0){
				return;
			}
			LoadingDialogHelper.getInstance().showListDialog(this, toOptionNames(houseUseOtherOptions), new OnItemClickListener() {
				
				@Override
				public void onItemClick(View view, int position) {
					
					LoadingDialogHelper.getInstance().dismissLoading();
					// Stores "optionId:name"; for example id 5 with name "X" gives "5:X". Id 5
					// reveals the free-text row, while any other id hides it and clears it so an
					// empty houseUseOthers is sent.
					houseUseOther = houseUseOtherOptions.get(position).getOptionId() + ":" + houseUseOtherOptions.get(position).getName();
					txtHouseType.setText(houseUseOtherOptions.get(position).getName());
					if(houseUseOtherOptions.get(position).getOptionId()==5){
						rlayHouseType.setVisibility(View.VISIBLE);
						line_house_type.setVisibility(View.VISIBLE);
					}else{
						line_house_type.setVisibility(View.GONE);
						rlayHouseType.setVisibility(View.GONE);
						edtHouseType.setText("");
					}
				}
			});
			break;
			//填写标题
		case R.id.rlay_title:
			bundle = new Bundle();
			bundle.putString("TITLE", title);
			// The title, description and photo screens receive HOUSESORT 1, while the save request
			// itself sends houseSort 4.
			bundle.putInt("HOUSESORT", 1);
			launchForResult(this, TitleActivity.class, bundle, 2);
			break;
			//填写描述
		case R.id.rlay_description:
			bundle = new Bundle();
			bundle.putString("EXPLAIN", explain);
			bundle.putInt("HOUSESORT", 1);
			launchForResult(this, DescriptionActivity.class, bundle, 3);
			break;
			//上传照片
		case R.id.rlay_upload_photo:
			bundle = new Bundle();
			// The photo screen starts from the current photo list and returns the full new list
			// under "OTHER".
			bundle.putParcelableArrayList("OTHER", otherPics);
			bundle.putInt("HOUSESORT", 1);
			launchForResult(this, OtherPhotoActivity.class, bundle, 4);
			break;
			// 上传房吧验真二维码
			case R.id.check_qr_code_rl:
				// The current code is passed in so the upload screen can show it; the result comes
				// back under request code 101.
				Intent checkQRCodeIntent = new Intent(this, CheckQRCodeActivity.class);
				checkQRCodeIntent.putExtra("checkQRCode", checkQRCode);
				startActivityForResult(checkQRCodeIntent, 101);
		}
	}
   

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chooser returns a Serializable Floor under "floor"; all four of its values are kept
		// because submit sends floorId, floor, address and areaId.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) {
				Floor f = (Floor) data.getExtras().getSerializable("floor");
				floorId = f.getFloorId();
				floor = f.getFloor();
				address = f.getAddress();
				areaId = f.getAreaId();
				txtCommunityName.setText(floor);
			}
		} else if(requestCode == 2 && resultCode == RESULT_OK){
            //填充标题
            title = data.getExtras().getString("TITLE");
            txtTitle.setText(title);
        } else if(requestCode == 3 && resultCode == RESULT_OK){
            //获取描述
            explain = data.getExtras().getString("EXPLAIN");
            txtDescription.setText(explain);
        } else if(requestCode == 4 && resultCode == RESULT_OK){
            //图片
            otherPics = data.getExtras().getParcelableArrayList("OTHER");
            // Adds what the photo screen returns to the deletion list. That list is what
            // gets sent as otherPicDel entries.
            ArrayList<IndoorPic> returnedDeleted = data.getExtras().getParcelableArrayList("OTHER_DEL");
            if (returnedDeleted != null) {
                deletedOtherPics.addAll(returnedDeleted);
            }
            // The label shows the returned list's size; removed photos are tracked separately in
            // deletedOtherPics.
            otherPicCount = otherPics.size();
            txtPicCount.setText(otherPicCount + "");
        } else if(requestCode == 101 && resultCode == RESULT_OK){
			// 房吧验真二维码上传返回
			if (data != null) {
				// Only the first returned entry is kept; an empty list or null data clears the
				// code and resets the label to "未上传".
				ArrayList<String> checkQRCodeList = data.getStringArrayListExtra("checkQRCodeList");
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
     * ButterKnife routes the text control here, while btn_publish reaches submitPublish through
     * onViewClick.
     */
    @OnClick(R.id.activity_second_other_publish_tv)
	public void onClick(View v) {
    	// 提交发布
    	if (v.getId() == R.id.activity_second_other_publish_tv) {
    		submitPublish();
    	}
	}

    /**
	 * 提交
	 */
	private void submitPublish() {
		// Every input is read from its view again at submit time, so the fields hold what was
		// typed even when validation then fails.
		housePrice = edtTotalPrice.getText().toString();
		buildArea = edtArea.getText().toString();
		layerLow = edtFloorLow.getText().toString();
		layerHigh = edtFloorHigh.getText().toString();
		houseHigh = edtHeight.getText().toString();
		houseAge = edtYear.getText().toString();
		title = txtTitle.getText().toString().trim();
		linkman = edtLandlord.getText().toString().trim();
		phone = edtMobile.getText().toString();
		explain = txtDescription.getText().toString();
		houseUseOthers = "" + edtHouseType.getText().toString();
		entrustCode = mEt_EntrustCode.getText().toString().trim();
		checkCode = mEt_CheckCode.getText().toString().trim();
		// The entered age is compared as a year against the current calendar year; a value later
		// than the current year is rejected.
		Time time = new Time();
		time.setToNow();
		int year = time.year;
		// Checks run in order: community, price, area, then house type. Only the first failing
		// check shows a toast, and a missing house type falls through to the final else.
		if (TextUtils.isEmpty(floor)) {
			ToastUtils.showShort("请选择小区！");
		} else if (TextUtils.isEmpty(housePrice)) {
			ToastUtils.showShort("请输入总价！");
		} else if (TextUtils.isEmpty(buildArea)) {
			ToastUtils.showShort("请输入面积！");
		} else if (!"0:".equals(houseUseOther) && !TextUtils.isEmpty(houseUseOther)) {
			if (TextUtils.isEmpty(layerLow)) {
				ToastUtils.showShort("请输入楼层！");
			} else if (TextUtils.isEmpty(layerHigh)) {
				ToastUtils.showShort("请输入楼层！");
			} else if (Integer.parseInt(layerLow) > Integer.parseInt(layerHigh)) {
				ToastUtils.showShort("楼层是否输反了！");
			} else if (!TextUtils.isEmpty(houseAge) && Integer.parseInt(houseAge) > year) {
				ToastUtils.showShort("建筑年代不能大于当前年份");
			} else if (TextUtils.isEmpty(title)) {
				ToastUtils.showShort("请输入标题！");
			} else {
				ParamUtils utils = ParamUtils.getInstance().setURL("fcb/second/saveSecondV2.do");
				utils.setParam("userId", userId);
				utils.setParam("city", city);
				utils.setParam("type", publishType);
				utils.setParam("houseSort", 4);
				// type carries publishType; saleId is sent only in edit mode, so a new listing
				// sends no saleId.
				if (publishType == 2) {
					utils.setParam("saleId", saleId);
				}
				utils.setParam("houseNumber", edtCustomNo.getText().toString().trim());
				utils.setParam("floorId", floorId);
				utils.setParam("floor", floor);
				utils.setParam("address", address);
				utils.setParam("areaId", areaId);
				utils.setParam("buildArea", buildArea);
				utils.setParam("housePrice", housePrice);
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
				utils.setParam("checkCode", checkCode);
				utils.setParam("checkQRCode", checkQRCode);
				utils.setParam("entrustCode", entrustCode);
				// dataSource joins two values from DensityUtils with "_".
				utils.setParam("dataSource", DensityUtils.getSourcePrefix() + "_" + DensityUtils.getSourceSuffix());
				if (!EmptyUtils.isEmpty(otherPics)) {
					// Keys are numbered from 0, so three photos give otherPicId0 to otherPicId2
					// and otherPic0 to otherPic2.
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
				// Both publish controls stay unclickable until the request returns, which blocks a
				// second submit; success and failure both make them clickable again.
				setPublishButtonsEnabled(false);
				LoadingDialogHelper.getInstance().showLoading(this);
				ApiRequests.postParam(this, utils, new ResponseCallback() {

					@Override
					public void onSuccess(Context context, String response) {
						BaseParser parser = JsonUtils.getBaseParser(response);
						setPublishButtonsEnabled(true);
						// A null parser shows a generic failure toast; a ret other than 1 shows
						// the server's message and keeps the screen open.
						if (parser != null) {
							if (parser.getRet() == 1) {
								HouseSavedData savedData = JsonUtils.getBean(parser.getData(), HouseSavedData.class);
								if (savedData != null) {
									String msg = savedData.getMsg();
									// 提示过长时用弹窗展示，关闭后再结束页面
									if (msg.length() > 40) {
										ToastDialogFragment dialog = new ToastDialogFragment();
										Bundle args = new Bundle();
										args.putLong("extra_long_mills", 8000L);
										args.putString("extra_content", msg);
										dialog.setArguments(args);
										dialog.show(getSupportFragmentManager(), "CustomTipsDialogFragment");
										dialog.setDismissListener(() -> finishAfterPublish());
									} else {
										Toast.makeText(context, savedData.getMsg(), Toast.LENGTH_SHORT).show();
										postPublishEvent();
										finish();
									}
								}
							} else {
								ToastUtils.showShort(parser.getMsg());
							}
						} else {
							ToastUtils.showShort("发布其他出售失败");
						}
					}

					// Runs only from the dialog's dismiss listener, so the screen closes after the
					// user has seen the long message.
					private void finishAfterPublish() {
						postPublishEvent();
						finish();
					}

					@Override
					public void onFailure(Context context, Throwable error) {
						setPublishButtonsEnabled(true);
						ToastUtils.showShort("发布失败，请重试！");
					}
				});
			}
		} else {
			ToastUtils.showShort("请选择房源类型！");
		}
	}

	/**
	 * Controls clickability only; the views stay enabled and keep their look.
	 */
	private void setPublishButtonsEnabled(boolean enabled) {
        if (enabled) {
            mTv_Publish.setClickable(true);
            btnPublish.setClickable(true);
        } else {
            mTv_Publish.setClickable(false);
            btnPublish.setClickable(false);
        }
    }

    /**
     * 发布成功后，发送事件，刷新页面
     */
    private void postPublishEvent() {
    	// A new listing refreshes the second-hand list, while an edit refreshes the second-hand
    	// detail screen instead.
    	if(publishType == 1){
    		EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
    	}else{
    		EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
    	}
    }

}
