/*
 * Screen that creates a new office-for-sale listing or, when started with a nonzero saleId extra,
 * edits an existing one. initData reads the user id and city from stored UserInfo data, shows or
 * hides the entrust and check code rows, then calls loadHouseOptions; in edit mode that request's
 * success chains into loadSecondDetail, which fills the fields. Option dialogs and child screens
 * opened from onViewClick write back into fields, the child screens through onActivityResult under
 * request codes 1 to 4 and 101. publish copies the views into fields, validates them, posts a flat
 * parameter map, and on success posts an EventBus refresh and finishes.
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
import com.ixvebex.agent.api.AgentMarkerFour;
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
 * 发布写字楼出售
 */

public class SecondOfficePublishActivity extends FCBBaseActivity {

	/**
	 * Read from stored UserInfo data in initData and sent with the detail and save requests.
	 */
	private int userId = 0;
	private int city = 0;
	/**
	 * Stays 1 unless the start intent carries a nonzero saleId, which makes it 2. It is sent as
	 * "type", decides whether saleId is sent, and chooses the refresh event in postRefreshEvent.
	 */
	private int publishType = 1;
	private int saleId = 0;
	/**
	 * floorId, floor, address and areaId are set together, either from the community picker result
	 * (request code 1) or from the loaded detail. An empty floor stops publish at its first check.
	 */
	private int floorId = 0;
	private String floor = "";
	private String address = "";
	private String areaId = "";
	/**
	 * Set by the shop type dialog. houseAppend is stored with each "/" turned into "-" and a dash
	 * added at both ends, so the choice "a/b" becomes "-a-b-".
	 */
	private String  houseAppendId = "";
	private String houseAppend = "";
	private String characterId = "";
	private String character = "";
	/**
	 * These string mirrors are overwritten from their views at the start of publish. Values
	 * written here by showSaleDetail therefore reach the request only through the text they put
	 * into the views.
	 */
	private String housePrice = "";
	private String buildArea = "";
	private String layerLow = "";
	private String layerHigh = "";
	private String layerSum = "";
	private String buildRate = "";
	private String houseHigh = "";
	private String houseAge = "";
	private String title = "";
	private String linkman = "";
	private String phone = "";
	private String description = "";
	private String rentPrice = "";
	private String wyfPrice = "";
	private String carbarn = "";
	/**
	 * Set from the list position chosen in the characteristic dialog or from the detail.
	 * officeType itself is only filled from the detail and shown in the view.
	 */
	private int officeTypeId;
	private String officeType = "";
	private int directionId;
	private String direction = "";
	/**
	 * Total of the five picture lists, shown in txtPicCount. It grows in showSaleDetail and is
	 * recomputed from the list sizes after the photo screen returns.
	 */
	private int picCount = 0;

	private int entrustCodeSwitch;      //委托编号开关
	private int checkCodeSwitch;        //验证码开关

	/**
	 * Pictures currently attached, one list per section, created empty in initData. They are
	 * handed to OfficePhotoActivity and sent in publish as indexed id/pic key pairs.
	 */
	private ArrayList<IndoorPic> facadePics;
	private ArrayList<IndoorPic> buildingAreaPics;
	private ArrayList<IndoorPic> officeAreaPics;
	private ArrayList<IndoorPic> generalLayoutPics;
	private ArrayList<IndoorPic> officePeripheralPics;
	/**
	 * Pictures removed on the photo screen. Only their ids are sent, as *PicDel keys. The photo
	 * screen's result is added to these lists.
	 */
	private ArrayList<IndoorPic> facadePicsDel;
	private ArrayList<IndoorPic> buildingAreaPicsDel;
	private ArrayList<IndoorPic> officeAreaPicsDel;
	private ArrayList<IndoorPic> generalLayoutPicsDel;
	private ArrayList<IndoorPic> officePeripheralPicsDel;

	/**
	 * Option lists taken from the houseOption.do response. They stay null until that request
	 * succeeds; toNameArray then yields an empty array, while the DialogUtils dialogs receive the
	 * list as it is.
	 */
	private List<HouseOptionContent> officeTypeList;
	private List<HouseOptionContent> officeAppendList;
	private List<HouseOptionContent> officeSaleCharacterList;
	private List<HouseOptionContent> directionList;
	
	/**
	 * Layout ids and field names differ here: edt_floor feeds layerLow, edt_to_floor layerHigh,
	 * edt_total_floor layerSum, edt_effien buildRate, edt_income rentPrice and edt_property
	 * wyfPrice.
	 */
	@BindView(R.id.txt_community_name)
	TextView txtCommunityName;
	@BindView(R.id.edt_area)
	EditText edtArea;
	@BindView(R.id.edt_total_price)
	EditText edtTotalPrice;
	@BindView(R.id.edt_floor)
	EditText edtStart;
	@BindView(R.id.edt_to_floor)
	EditText edtEnd;
	@BindView(R.id.edt_total_floor)
	EditText edtTotal;
	@BindView(R.id.edt_effien)
	EditText edtEffien;
	@BindView(R.id.edt_year)
	EditText edtYear;
	@BindView(R.id.edt_income)
	EditText edtIncome;
	@BindView(R.id.edt_landlord)
	EditText edtLandlord;
	@BindView(R.id.edt_landlord_number)
	EditText edtLandlordNumber;
	@BindView(R.id.edt_custom_no)
	EditText edtCustomNo;
	@BindView(R.id.txt_picture_count)
	TextView txtPicCount;
	@BindView(R.id.txt_house_title)
	TextView txtTitle;
	@BindView(R.id.txt_shop_type)
	TextView txtShopType;
	@BindView(R.id.txt_shop_characteristic)
	TextView txtShopCharacteristic;
	@BindView(R.id.txt_crowd)
	TextView txtCrowd;
	@BindView(R.id.edt_property)
	EditText edtProperty;
	@BindView(R.id.edt_parking)
	EditText edtParking;
	@BindView(R.id.edt_height)
	EditText edtHeight;
	@BindView(R.id.txt_recommend_industry)
	TextView txtRecommendIndustry;
	@BindView(R.id.txt_description)
	TextView txtDescription;
	@BindView(R.id.btn_publish)
	Button btnPublish;

	/**
	 * A second publish control next to btnPublish. Both call publish, and setPublishEnabled turns
	 * both on or off together.
	 */
	@BindView(R.id.activity_second_office_shop_publish_tv)
	TextView mTv_Publish ;

	/**
	 * Rows for the entrust code, the check code and the check QR code. initData shows or hides
	 * them from the stored switches.
	 */
	@BindView(R.id.agent_entrust_and_check_ll)
	LinearLayout mLL_EntrustAndCheck;
	@BindView(R.id.entrust_code_rl)
	RelativeLayout mRL_EntrustCode;
	@BindView(R.id.check_code_rl)
	RelativeLayout mRL_CheckCode;
	@BindView(R.id.check_qr_code_rl)
	RelativeLayout mRL_CheckQRCode;
	@BindView(R.id.check_qr_code_status_tv)
	TextView mTv_CheckCodeQRStatus;
	@BindView(R.id.entrust_code_et)
	EditText mEt_EntrustCode;
	@BindView(R.id.check_code_et)
	EditText mEt_CheckCode;

	/**
	 * Holds the first id returned by the QR screen or the value from the loaded detail. An empty
	 * value shows the "not uploaded" status text.
	 */
	private String checkQRCode = "";
	private String entrustCode = "";
	private String checkCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is set before initViews and initData, because initData writes text and
		// visibility onto the bound views.
		setContentView(R.layout.activity_second_office_publish);
		initViews();
		initData();
	}

	private void initData() {
		setTitleText("发布写字楼出售");
		facadePics = new ArrayList<>();
		facadePicsDel = new ArrayList<>();
		buildingAreaPics = new ArrayList<>();
		buildingAreaPicsDel = new ArrayList<>();
		officeAreaPics = new ArrayList<>();
		officeAreaPicsDel = new ArrayList<>();
		generalLayoutPics = new ArrayList<>();
		generalLayoutPicsDel = new ArrayList<>();
		officePeripheralPics = new ArrayList<>();
		officePeripheralPicsDel = new ArrayList<>();
		
		LocalDataUtils ld = LocalDataUtils.getInstance(UserInfo.class);
		userId = ld.getInt(this, "userId");
		city = ld.getInt(this, "city");

		// A nonzero saleId extra switches the screen into edit mode and changes both publish
		// labels to the edit wording.
		if (getIntent().getIntExtra("saleId", 0) != 0) {
			saleId = getIntent().getIntExtra("saleId", 0);
			publishType = 2;
			btnPublish.setText("修改");
			mTv_Publish.setText("修改");
		} else {
			btnPublish.setText("发布");
			mTv_Publish.setText("发布");
		}

		LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
		entrustCodeSwitch = localDataUtils.getInt(this,"entrust_code");
		checkCodeSwitch = localDataUtils.getInt(this,"check_code");
		// hzCheck is read from the same stored UserInfo data and is used only to decide whether
		// the check code rows are shown.
		int hzCheck = localDataUtils.getInt(this, "hzCheck");

		// A switch value of exactly 1 shows the entrust code row. Any other value, including 0
		// when nothing is stored, hides it.
		if (entrustCodeSwitch == 1){
			mRL_EntrustCode.setVisibility(View.VISIBLE);
		}else {
			mRL_EntrustCode.setVisibility(View.GONE);
		}

		// Both check code rows need checkCodeSwitch 1 and hzCheck 0. For example, a switch of 1
		// with hzCheck 1 hides both rows.
		if (checkCodeSwitch == 1 && hzCheck == 0){
			mRL_CheckCode.setVisibility(View.VISIBLE);
			mRL_CheckQRCode.setVisibility(View.VISIBLE);
		}else {
			mRL_CheckCode.setVisibility(View.GONE);
			mRL_CheckQRCode.setVisibility(View.GONE);
		}

		// Called last. Its success handler is also the only place where the edit-mode detail load
		// starts.
		loadHouseOptions();
	}

	/**
	 * Requests the saved listing by city, userId and saleId with houseSort 3, the same houseSort
	 * that publish sends when saving.
	 */
	private void loadSecondDetail() {
		ParamUtils pu = ParamUtils.getInstance().setURL("fcb/second/secondDetailV2.do");
		pu.setParam("city", city);
		pu.setParam("userId", userId);
		pu.setParam("saleId", saleId);
		pu.setParam("houseSort", 3);

		ApiRequests.postParam(this, pu, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, String response) {
				BaseParser parser = JsonUtils.getBaseParser(response);
				// Closes the loading dialog that loadHouseOptions opened, once the detail response
				// has arrived.
				LoadingDialogHelper.getInstance().dismissDialog();
				if (parser.getRet()==1){
					SecondSale second = JsonUtils.getBean(parser.getData(), SecondSale.class);
					showSaleDetail(second);
				}else{
					ToastUtils.showShort(parser.getMsg());
				}
			}

			@Override
			public void onFailure(Context context, Throwable throwable) {
				ToastUtils.showShort("服务器连接失败，请重试！");
			}
		});
	}

	/**
	 * Copies each value of the loaded listing into its field and view so that publish can resend
	 * it. It runs once per start, after the option lists are loaded.
	 */
	private void showSaleDetail(SecondSale second){
		floorId = second.getFloorId();
		floor = second.getFloor();
		address = second.getAddress();
		areaId = second.getAreaId();
		txtCommunityName.setText(floor);
		housePrice = second.getHousePrice();
		edtTotalPrice.setText(housePrice);
		buildArea = second.getBuildArea();
		edtArea.setText(buildArea);
		// Floor numbers are shown as they come, so 0 appears as "0". The optional numbers below
		// are blanked when zero, so a buildRate of 0 leaves edtEffien empty.
		layerLow = second.getLayerLow() + "";
		edtStart.setText(layerLow);
		layerHigh = second.getLayerHigh() + "";
		edtEnd.setText(layerHigh);
		layerSum = second.getLayerSum() + "";
		edtTotal.setText(layerSum);
		buildRate = second.getBuildRate() == 0 ? "" : second.getBuildRate() + "";
		edtEffien.setText(buildRate);
		houseHigh = second.getHouseHigh() == 0 ? "" : second.getHouseHigh() + "";
		edtHeight.setText(houseHigh);
		houseAge = second.getHouseAge() == 0 ? "" : second.getHouseAge() + "";
		edtYear.setText(houseAge);
		rentPrice = second.getRentPrice() == 0 ? "" : second.getRentPrice() + "";
		edtIncome.setText(rentPrice);
		wyfPrice = second.getWyfPrice() == 0 ? "" : second.getWyfPrice() + "";
		edtProperty.setText(wyfPrice);
		carbarn = second.getCarbarn();
		edtParking.setText(carbarn);

		houseAppendId = second.getHouseAppendId();
		houseAppend = second.getHouseAppend();
		txtShopType.setText(houseAppend);

		officeTypeId = second.getOfficeTypeId();
		officeType = second.getOfficeType();
		txtShopCharacteristic.setText(officeType);

		characterId = second.getCharacterId();
		character = second.getCharacter();
		txtCrowd.setText(character);

		directionId = second.getDirectionId();
		direction = second.getDirection();
		txtRecommendIndustry.setText(direction);

		title = second.getTitle();
		txtTitle.setText(title);

		description = second.getExplain();
		txtDescription.setText(description);

		linkman = second.getLinkman();
		edtLandlord.setText(linkman);

		phone = second.getPhone();
		edtLandlordNumber.setText(phone);

		edtCustomNo.setText(second.getHouseNumber());

		// The server pictures are inserted at index 0, ahead of anything already in the list.
		// picCount adds each non-empty section's size, so sections of 3 and 2 pictures give 5.
		if (!EmptyUtils.isEmpty(second.getFacadePicList())) {
			facadePics.addAll(0, second.getFacadePicList());
			picCount += second.getFacadePicList().size();
		}
		if (!EmptyUtils.isEmpty(second.getBuildingAreaPicList())) {
			buildingAreaPics.addAll(0, second.getBuildingAreaPicList());
			picCount += second.getBuildingAreaPicList().size();
		}
		if (!EmptyUtils.isEmpty(second.getOfficeAreaPicList())) {
			officeAreaPics.addAll(0, second.getOfficeAreaPicList());
			picCount += second.getOfficeAreaPicList().size();
		}
		if (!EmptyUtils.isEmpty(second.getGeneralLayoutPicList())) {
			generalLayoutPics.addAll(0, second.getGeneralLayoutPicList());
			picCount += second.getGeneralLayoutPicList().size();
		}
		if (!EmptyUtils.isEmpty(second.getOfficePeripheralPicList())) {
			officePeripheralPics.addAll(0, second.getOfficePeripheralPicList());
			picCount += second.getOfficePeripheralPicList().size();
		}
		txtPicCount.setText(picCount + "");

		// The check and entrust codes go into their edit boxes. publish reads them back from those
		// boxes.
		checkCode = second.getCheckCode();
		entrustCode = second.getEntrustCode();
		mEt_CheckCode.setText(checkCode);
		mEt_EntrustCode.setText(entrustCode);

		checkCode = second.getCheckCode();
		checkQRCode = second.getCheckQRCode();
		// The status text follows checkQRCode: empty means "not uploaded", anything else means
		// "uploaded".
		if(TextUtils.isEmpty(checkQRCode)){
			mTv_CheckCodeQRStatus.setText("未上传");
		}else{
			mTv_CheckCodeQRStatus.setText("已上传");
		}

	}

	/**
	 * 房客源配置信息
	 */
	private void loadHouseOptions() {
		// Shows a loading dialog while the house options are requested. On the success path it is
		// closed later by the detail response.
		LoadingDialogHelper.getInstance().showLoadingDialog(this, "正在获取房源配置");
		ParamUtils pu = ParamUtils.getInstance().setURL("fcb/public/houseOption.do");

		ApiRequests.postParam(this, pu, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, String response) {
				BaseParser parser = JsonUtils.getBaseParser(response);
				if (parser.getRet()==1){
					// The raw option JSON is stored under "option" in AgentMarkerFour local data
					// before it is parsed into the four lists.
					LocalDataUtils.getInstance(AgentMarkerFour.class).putString(SecondOfficePublishActivity.this,
							"option", parser.getData());
					HouseOption option = JsonUtils.getBean(parser.getData(), HouseOption.class);
					officeAppendList = option.getOfficeAppendList();
					officeTypeList = option.getOfficeTypeList();
					officeSaleCharacterList = option.getOfficeSaleCharacterList();
					directionList = option.getDirectionList();
					 // In edit mode the detail is requested only after the options arrive. If the
					 // option request fails, the existing listing is never loaded.
					 if (saleId!=0){
						 loadSecondDetail();
					 }
				}else{
					ToastUtils.showShort(parser.getMsg());
				}
			}

			@Override
			public void onFailure(Context context, Throwable throwable) {
				ToastUtils.showShort("服务器连接失败，请重试！");
			}
		},false);
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
			case R.id.btn_publish:
				publish();
				break;
			// Opens the community picker with houseType 13 under request code 1. Its Floor result
			// fills floorId, floor, address and areaId.
			case R.id.rlay_community:
				Bundle communityExtras = new Bundle();
				communityExtras.putInt("houseType", 13);
				launchActivityForResult(this, CommunityChoiceActivity.class, communityExtras,1);
				break;
			case R.id.rlay_shop_type:
				// Opens the multi-option dialog with the current houseAppendId preselected, and
				// rewrites the chosen text into the dashed form kept in houseAppend.
				DialogUtils.showHouseOptionDialog(this, officeAppendList, new SelectListener() {
					@Override
					public void onSelect(String id, String content) {
						houseAppendId = id;
						houseAppend = "-"+content.replace("/", "-")+"-";
						txtShopType.setText(houseAppend);
					}
				},houseAppendId);
				break;
			// The list dialog shows toNameArray(officeTypeList), so a clicked position indexes
			// officeTypeList directly. The dialog is dismissed before the id is stored.
			case R.id.rlay_shop_characteristic:
				//商铺特征
				LoadingDialogHelper.getInstance().showListDialog(this, toNameArray(officeTypeList), new OnItemClickListener() {
					@Override
					public void onItemClick(android.view.View v, int position) {
						LoadingDialogHelper.getInstance().dismissDialog();
						officeTypeId = officeTypeList.get(position).getOptionId();
						txtShopCharacteristic.setText(officeTypeList.get(position).getName());
					}
				});
				break;
			case R.id.rlay_crowd:
				// Stores the chosen crowd option's id and text. The current characterId is passed
				// so the dialog can mark the existing choice.
				DialogUtils.showHouseOptionDialog(this, officeSaleCharacterList, new SelectListener() {
					@Override
					public void onSelect(String id, String content) {
						characterId = id;
						character = content;
						txtCrowd.setText(character);
					}
				},characterId);
				break;
			// Works like the characteristic dialog but on directionList. Only directionId is sent
			// when publishing.
			case R.id.rlay_recommend_industry:
				//推荐行业
				LoadingDialogHelper.getInstance().showListDialog(this, toNameArray(directionList), new OnItemClickListener() {
					@Override
					public void onItemClick(android.view.View v, int position) {
						LoadingDialogHelper.getInstance().dismissDialog();
						directionId = directionList.get(position).getOptionId();
						txtRecommendIndustry.setText(directionList.get(position).getName());
					}
				});
				break;
			// The title and description screens receive the current text with HOUSESORT 1 and
			// return it under request codes 2 and 3.
			case R.id.rlay_title:
				Bundle titleExtras = new Bundle();
				titleExtras.putString("TITLE", title);
				titleExtras.putInt("HOUSESORT", 1);
				launchActivityForResult(this, TitleActivity.class, titleExtras,2);
				break;
			case R.id.rlay_description:
				Bundle descriptionExtras = new Bundle();
				descriptionExtras.putString("EXPLAIN", description);
				descriptionExtras.putInt("HOUSESORT", 1);
				launchActivityForResult(this, DescriptionActivity.class, descriptionExtras,3);
				break;
			// Passes all five current picture lists to the photo screen under request code 4. Its
			// result replaces those lists in onActivityResult.
			case R.id.rlay_upload_photo:
				Bundle photoExtras = new Bundle();
				photoExtras.putParcelableArrayList("FACADE", facadePics);
				photoExtras.putParcelableArrayList("BUILD_AREA", buildingAreaPics);
				photoExtras.putParcelableArrayList("OFFICE", officeAreaPics);
				photoExtras.putParcelableArrayList("GENERAL_LAYOUT", generalLayoutPics);
				photoExtras.putParcelableArrayList("SURROUNDING", officePeripheralPics);
				photoExtras.putInt("HOUSESORT", 1);
				launchActivityForResult(this, OfficePhotoActivity.class, photoExtras,4);
				break;

			// Uses startActivityForResult directly with request code 101, passing the current
			// checkQRCode so the screen can show it.
			case R.id.check_qr_code_rl:
				Intent intent = new Intent(this,CheckQRCodeActivity.class);
				intent.putExtra("checkQRCode",checkQRCode);
				startActivityForResult(intent, 101);
				break;
			default:
				break;
		}
	}


	/**
	 * Butter Knife click binding for the second publish control. It leads to the same publish call
	 * as btn_publish in onViewClick.
	 */
	@OnClick({R.id.activity_second_office_shop_publish_tv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_second_office_shop_publish_tv:
				publish();
				break;
			default:
				break;
		}
	}

	/**
	 * Reads the views into fields and runs the checks in order: community, total price, area, all
	 * three floor numbers, building year, then title. The first failing check shows a toast and
	 * nothing is sent.
	 */
	private void publish(){
		housePrice = edtTotalPrice.getText().toString();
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
		description = txtDescription.getText().toString().trim();
		rentPrice = edtIncome.getText().toString();
		wyfPrice = edtProperty.getText().toString();
		carbarn = edtParking.getText().toString().trim();

		entrustCode = mEt_EntrustCode.getText().toString().trim();
		checkCode = mEt_CheckCode.getText().toString().trim();

		// Gets the current calendar year for the building-year check. For example, in 2025 a
		// houseAge of "2030" is rejected, while an empty houseAge skips the check.
		Time time = new Time();
		time.setToNow();
		int year = time.year;
		if (TextUtils.isEmpty(floor)){
			ToastUtils.showShort("请选择小区！");
		}else if (TextUtils.isEmpty(housePrice)){
			ToastUtils.showShort("请输入总价！");
		}else if(TextUtils.isEmpty(buildArea)) {
			ToastUtils.showShort("请输入面积！");
		}else if (TextUtils.isEmpty(layerLow) || TextUtils.isEmpty(layerHigh) || TextUtils.isEmpty(layerSum)) {
			ToastUtils.showShort("请输入楼层！");
		}else if (!TextUtils.isEmpty(houseAge) && Float.parseFloat(houseAge) > year) {
			ToastUtils.showShort("建筑年代不能大于当前年份");
		}else if (TextUtils.isEmpty(title)) {
			ToastUtils.showShort("请输入标题！");
		}else {
			// Every field is sent as collected, including empty strings for optional inputs. Only
			// saleId depends on the mode.
			ParamUtils pu = ParamUtils.getInstance().setURL("fcb/second/saveSecondV2.do");
			pu.setParam("userId", userId);
			pu.setParam("city", city);
			pu.setParam("type", publishType);
			pu.setParam("houseSort", 3);
			if (publishType == 2){
				pu.setParam("saleId", saleId);
			}
			pu.setParam("floorId", floorId);
			pu.setParam("floor", floor);
			pu.setParam("address", address);
			pu.setParam("areaId", areaId);
			pu.setParam("buildArea", buildArea);
			// The custom house number is read straight from its view here rather than from a
			// field.
			pu.setParam("houseNumber", edtCustomNo.getText().toString().trim());
			pu.setParam("housePrice", housePrice);
			pu.setParam("layerLow", layerLow);
			pu.setParam("layerHigh", layerHigh);
			pu.setParam("layerSum", layerSum);
			pu.setParam("buildRate", buildRate);
			pu.setParam("houseHigh", houseHigh);
			pu.setParam("houseAge", houseAge);
			pu.setParam("rentPrice", rentPrice);
			pu.setParam("wyfPrice", wyfPrice);
			pu.setParam("carbarn", carbarn);
			pu.setParam("houseAppendId", houseAppendId);
			pu.setParam("houseAppend", houseAppend);
			pu.setParam("officeTypeId", officeTypeId);
			pu.setParam("character", character);
			pu.setParam("characterId", characterId);
			pu.setParam("directionId", directionId);
			pu.setParam("title", title);
			pu.setParam("explain", description);
			pu.setParam("linkman", linkman);
			pu.setParam("phone", phone);
			pu.setParam("checkCode", checkCode);
			pu.setParam("checkQRCode", checkQRCode);
			pu.setParam("entrustCode", entrustCode);
			// Joined from the platform name and the version name with an underscore between them.
			pu.setParam("dataSource", DensityUtils.getPlatformName()+ "_" + DensityUtils.getVersionName());

			// Each picture adds an id key and a pic key that share an index. Two facade pictures
			// give facadePicId0, facadePic0, facadePicId1 and facadePic1; an empty list adds no
			// keys.
			if (!EmptyUtils.isEmpty(facadePics)) {
				for (int i = 0; i < facadePics.size(); i++) {
					pu.setParam("facadePicId" + i, facadePics.get(i).getPicId());
					pu.setParam("facadePic" + i, facadePics.get(i).getPic());
				}
			}
			// Deleted pictures add only an id key per index. For example, one removed facade
			// picture gives facadePicDel0.
			if (!EmptyUtils.isEmpty(facadePicsDel)) {
				for (int i = 0; i < facadePicsDel.size(); i++) {
					pu.setParam("facadePicDel" + i, facadePicsDel.get(i).getPicId());
				}
			}
			if (!EmptyUtils.isEmpty(buildingAreaPics)) {
				for (int i = 0; i < buildingAreaPics.size(); i++) {
					pu.setParam("buildingAreaPicId" + i, buildingAreaPics.get(i).getPicId());
					pu.setParam("buildingAreaPic" + i, buildingAreaPics.get(i).getPic());
				}
			}
			if (!EmptyUtils.isEmpty(buildingAreaPicsDel)) {
				for (int i = 0; i < buildingAreaPicsDel.size(); i++) {
					pu.setParam("buildingAreaPicDel" + i, buildingAreaPicsDel.get(i).getPicId());
				}
			}
			if (!EmptyUtils.isEmpty(officeAreaPics)) {
				for (int i = 0; i < officeAreaPics.size(); i++) {
					pu.setParam("officeAreaPicId" + i, officeAreaPics.get(i).getPicId());
					pu.setParam("officeAreaPic" + i, officeAreaPics.get(i).getPic());
				}
			}
			if (!EmptyUtils.isEmpty(officeAreaPicsDel)) {
				for (int i = 0; i < officeAreaPicsDel.size(); i++) {
					pu.setParam("officeAreaPicDel" + i, officeAreaPicsDel.get(i).getPicId());
				}
			}
			if (!EmptyUtils.isEmpty(generalLayoutPics)) {
				for (int i = 0; i < generalLayoutPics.size(); i++) {
					pu.setParam("generalLayoutPicId" + i, generalLayoutPics.get(i).getPicId());
					pu.setParam("generalLayoutPic" + i, generalLayoutPics.get(i).getPic());
				}
			}
			if (!EmptyUtils.isEmpty(generalLayoutPicsDel)) {
				for (int i = 0; i < generalLayoutPicsDel.size(); i++) {
					pu.setParam("generalLayoutPicDel" + i, generalLayoutPicsDel.get(i).getPicId());
				}
			}
			if (!EmptyUtils.isEmpty(officePeripheralPics)) {
				for (int i = 0; i < officePeripheralPics.size(); i++) {
					pu.setParam("officePeripheralPicId" + i, officePeripheralPics.get(i).getPicId());
					pu.setParam("officePeripheralPic" + i, officePeripheralPics.get(i).getPic());
				}
			}
			if (!EmptyUtils.isEmpty(officePeripheralPicsDel)) {
				for (int i = 0; i < officePeripheralPicsDel.size(); i++) {
					pu.setParam("officePeripheralPicDel" + i, officePeripheralPicsDel.get(i).getPicId());
				}
			}
			// Both publish controls stay unclickable until a response or a failure comes back, so
			// the form cannot be sent twice while the request is in flight.
			setPublishEnabled(false);
			LoadingDialogHelper.getInstance().showProgressDialog(this);
			ApiRequests.postParam(this, pu, new ResponseCallback() {
				@Override
				public void onSuccess(Context context, String response) {
					BaseParser parser = JsonUtils.getBaseParser(response);
					setPublishEnabled(true);
					if (parser!=null){
						if (parser.getRet()==1){
							HouseSavedData savedData=JsonUtils.getBean(parser.getData(), HouseSavedData.class);
							if (savedData!=null){
								String msg = savedData.getMsg();
								// Messages longer than 40 characters are shown in a
								// ToastDialogFragment with extra_long_mills 8000, and the screen
								// finishes only when that dialog is dismissed. Shorter messages
								// use a plain Toast and finish at once.
								if(msg.length()>40){
									ToastDialogFragment dialog = new ToastDialogFragment();
									Bundle bundle = new Bundle();
									bundle.putLong("extra_long_mills",8000);
									bundle.putString("extra_content",msg);
									dialog.setArguments(bundle);
									dialog.show(getSupportFragmentManager(),"CustomTipsDialogFragment");
									dialog.setDismissListener(() -> finishPublish());
								}else{
									Toast.makeText(context, savedData.getMsg(), Toast.LENGTH_SHORT).show();
									postRefreshEvent();
									finish();
								}
							}
						}else{
							ToastUtils.showShort(parser.getMsg());
						}
					}else{
						// Reached when the response cannot be parsed into a BaseParser. The screen
						// stays open.
						ToastUtils.showShort("发布写字楼出售失败");
					}

				}

				// Posts the refresh event and closes the screen. It is the dismiss action of the
				// long-message dialog.
				private void finishPublish() {
					postRefreshEvent();
					finish();
				}

				@Override
				public void onFailure(Context context, Throwable throwable) {
					// Turns the publish controls back on so the user can retry after a network
					// failure.
					setPublishEnabled(true);
					throwable.printStackTrace();
					ToastUtils.showShort("发布失败，请重试！");
				}
			});
		}
	}

	/**
	 * Sets the same clickable state on the text control and the button.
	 */
	private void setPublishEnabled(boolean isEnable){
		if(isEnable){
			mTv_Publish.setClickable(true);
			btnPublish.setClickable(true);
		}else{
			mTv_Publish.setClickable(false);
			btnPublish.setClickable(false);
		}
	}

	/**
	 * A new listing asks the list to refresh. An edit asks the detail screen to refresh instead.
	 */
	private void postRefreshEvent(){
		if (publishType == 1) {
			EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
		} else {
			EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
		}
	}
	
	/**
	 * Returns the option names in list order, so a dialog position maps back to the same list
	 * index. A null list gives an empty array.
	 */
	private String[] toNameArray(List<HouseOptionContent> houseOptionContentList) {
		if (houseOptionContentList == null) {
			return new String[0];
		}
		String[] nameArray = new String[houseOptionContentList.size()];
		for (int i = 0; i < houseOptionContentList.size(); i++) {
			nameArray[i] = houseOptionContentList.get(i).getName();
		}
		return nameArray;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries a Serializable Floor under "floor". All four location fields are
		// replaced together.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if(data != null) {
				Floor floorObject = (Floor) data.getExtras().getSerializable("floor");
				floorId = floorObject.getFloorId();
				floor = floorObject.getFloor();
				address = floorObject.getAddress();
				areaId = floorObject.getAreaId();
				txtCommunityName.setText(floor);
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			title = data.getExtras().getString("TITLE");
			txtTitle.setText(title);
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			description = data.getExtras().getString("EXPLAIN");
			txtDescription.setText(description);
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			// The five picture lists are replaced by the photo screen's result; its deletion lists
			// are added to the earlier ones.
			facadePics = data.getExtras().getParcelableArrayList("FACADE");
			// Each removal list from the photo screen is added to the stored one, so removals from
			// several visits to that screen are all sent.
			facadePicsDel.addAll(data.getExtras().getParcelableArrayList("FACADE_DEL"));
			buildingAreaPics = data.getExtras().getParcelableArrayList("BUILD_AREA");
			buildingAreaPicsDel.addAll(data.getExtras().getParcelableArrayList("BUILD_AREA_DEL"));
			officeAreaPics = data.getExtras().getParcelableArrayList("OFFICE");
			officeAreaPicsDel.addAll(data.getExtras().getParcelableArrayList("OFFICE_DEL"));
			generalLayoutPics = data.getExtras().getParcelableArrayList("GENERAL_LAYOUT");
			generalLayoutPicsDel.addAll(data.getExtras().getParcelableArrayList("GENERAL_LAYOUT_DEL"));
			officePeripheralPics = data.getExtras().getParcelableArrayList("SURROUNDING");
			officePeripheralPicsDel.addAll(data.getExtras().getParcelableArrayList("SURROUNDING_DEL"));
			// The count is rebuilt from the new list sizes. For example, sections of 3, 2, 0, 1
			// and 4 pictures show 10.
			picCount = 0;
			picCount = facadePics.size() + buildingAreaPics.size() + officeAreaPics.size() + generalLayoutPics.size() + officePeripheralPics.size();
			txtPicCount.setText(picCount + "");
		} else if(requestCode == 101 && resultCode == RESULT_OK){
			if (data != null){
				ArrayList<String> ids=data.getStringArrayListExtra("checkQRCodeList");
				if(ids!=null && ids.size()>0){
					checkQRCode=ids.get(0);
					mTv_CheckCodeQRStatus.setText("已上传");
				}else{
					checkQRCode="";
					mTv_CheckCodeQRStatus.setText("未上传");
				}
			}else{
				checkQRCode="";
				mTv_CheckCodeQRStatus.setText("未上传");
			}
		}
	}

}
