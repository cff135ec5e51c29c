/*
 * Shows the detail page of one second-hand listing, picked by the saleId intent extra, with a
 * layout that changes by houseSort. onCreate reads the user's city and id from local storage and
 * the intent extras, sets up the action bar, then starts three independent steps. A detail request
 * fills houseDetail and calls bindHouseDetail, which fills the page and builds the banner pager. A
 * popularize check sets popularized, and a local GreenDAO query shows how many picture uploads
 * failed. The click handlers and share sheet read houseDetail, so they expect the detail request
 * to have succeeded; a refresh string event reloads it and posts the new listing back to the house
 * list.
 */
package com.ixvebex.agent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.HouseDetail;
import com.ixvebex.agent.bean.HousePic;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.eventbusdata.RefreshHouseListItemData;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.fragment.CheckCodeDialogFragment;
import com.ixvebex.agent.fragment.ImageBannerFragment;
import com.ixvebex.agent.fragment.PanoramaBannerFragment;
import com.ixvebex.agent.fragment.ShareBottomSheetFrag;
import com.ixvebex.agent.fragment.VideoBannerFragment;
import com.ixvebex.agent.greendao.IndoorPicDao;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.StringFormatUtils;
import com.ixvebex.agent.widget.ActionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondDetailActivity extends FCBBaseActivity {

	@BindView(R.id.second_detail_rl)
	RelativeLayout mMainContainer;
	@BindView(R.id.second_detail_view_pager)
	ViewPager mBannerViewPager;
	/**
	 * The three banner tabs are shown only when the matching page exists; selectBannerTab styles
	 * one of them as selected and the other two as unselected.
	 */
	@BindView(R.id.second_detail_banner_tab_panorama_tv)
	TextView mTv_PanoramaBannerTab;
	@BindView(R.id.second_detail_banner_tab_video_tv)
	TextView mTv_VideoBannerTab;
	@BindView(R.id.second_detail_banner__tab_img_tv)
	TextView mTv_ImgBannerTab;
	/**
	 * bindHouseDetail shows this only when validateNotClose is 0 and a reason text exists; tapping
	 * its close icon hides it at once and reports the close to the server.
	 */
	@BindView(R.id.second_yanzhen_notice_not_pass_rl)
	RelativeLayout mRl_YanZhenNotPass;//验真没有过的提示
	@BindView(R.id.second_yanzhen_notice_not_pass_tv)
	TextView mTv_YanZhenNotPass;//验真没有过的提示文字
	@BindView(R.id.second_yanzhen_notice_close_iv)
	ImageView mIv_CloseYanZhenNotPass;//验真没有过的关闭按钮
	/**
	 * bindHouseDetail uses this banner in two modes: a failure reason with a close icon, or an
	 * in-review message with a clock icon and the close icon hidden.
	 */
	@BindView(R.id.second_real_shot_notice_not_pass_rl)
	RelativeLayout mRl_RealShotNotPass;//实拍没有过的提示
	@BindView(R.id.second_real_shot_notice_not_pass_tv)
	TextView mTv_RealShotNotPass;//实拍没有过的提示文字
	@BindView(R.id.second_real_shot_notice_close_iv)
	ImageView mIv_CloseRealShotNotPass;//实拍没有过的关闭按钮
	@BindView(R.id.second_real_shot_notice_iv)
	ImageView mIvRealShotNotice;//实拍审核的通知图片
	/**
	 * bindHouseDetail shows this only when verifyLogClose is 0 and videoVerify text exists.
	 */
	@BindView(R.id.second_video_notice_not_pass_rl)
	RelativeLayout mRL_VideoNotPass;//视频审核没有过提示
	@BindView(R.id.second_video_notice_not_pass_tv)
	TextView mTv_VideoNotPass;//视频审核没有过提示文字
	@BindView(R.id.second_video_notice_close_iv)
	ImageView mIv_CloseVideoNotPass;//视频审核没有过的关闭按钮

	/**
	 * Shown only when the detail carries a non-empty entrust code.
	 */
	@BindView(R.id.entrust_code_rl)
	LinearLayout mRL_EntrustCode;//委托授权号
	@BindView(R.id.entrust_code_content_tv)
	TextView mTv_EntrustCodeContent;
	//验证码
	@BindView(R.id.check_code_rl)
	LinearLayout mRL_CheckCode;//验证码
	/**
	 * Filled with the detail's check code; its row is hidden when that code is empty.
	 */
	@BindView(R.id.check_code_content_tv)
	TextView mTv_CheckCodeContent;
	/**
	 * Link that opens the QR dialog; visible only when the detail has a checkQRCode string.
	 */
	@BindView(R.id.check_code_qr_tv)
	TextView mTv_CheckQrCode;
	/**
	 * Visible while at least one IndoorPic row for this saleId is stored locally; tapping it opens
	 * SecondHouseUpdateActivity.
	 */
	@BindView(R.id.second_real_shot_pic_upload_rl)
	RelativeLayout mRLPicUpload;// 房源及时更新的提示（图片上传失败的提示）
	@BindView(R.id.second_real_shot_pic_upload_notice_tv)
	TextView mTvPicUploadContent;// 房源及时更新的提示（图片上传失败的提示）的内容


	/**
	 * Configured from intent extras in setupActionView; hidden when extra_is_show_action_view is
	 * false.
	 */
	@BindView(R.id.av_house)
	ActionView avHouse;
	/**
	 * Banner container whose height setupActionView sets to 9/16 of the screen width.
	 */
	@BindView(R.id.flay_house)
	FrameLayout flayHouse;
	@BindView(R.id.btn_call)
	Button btnCall;
	@BindView(R.id.rlay_linkman)
	RelativeLayout rlayLinkman;
	/**
	 * Detail rows that bindHouseDetail hides by houseSort: shops hide rows 5 to 7, offices rows 6
	 * and 7, other sorts rows 4 to 9.
	 */
	@BindView(R.id.llay_1)
	LinearLayout llay1;
	@BindView(R.id.llay_2)
	LinearLayout llay2;
	@BindView(R.id.llay_3)
	LinearLayout llay3;
	@BindView(R.id.llay_4)
	LinearLayout llay4;
	@BindView(R.id.llay_5)
	LinearLayout llay5;
	@BindView(R.id.llay_6)
	LinearLayout llay6;
	@BindView(R.id.llay_7)
	LinearLayout llay7;
	@BindView(R.id.llay_8)
	LinearLayout llay8;
	@BindView(R.id.llay_9)
	LinearLayout llay9;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.txt_house_title)
	TextView txtHouseTitle;
	@BindView(R.id.txt_hurry)
	TextView txtHurry;
	@BindView(R.id.txt_recommend)
	TextView txtRecommend;
	@BindView(R.id.txt_new)
	TextView txtNew;
	@BindView(R.id.txt_real)
	TextView txtReal;
	@BindView(R.id.txt_shot)
	TextView txtRealShot;
	@BindView(R.id.txt_publish)
	TextView txtPublish;
	@BindView(R.id.txt_update)
	TextView txtUpdate;
	@BindView(R.id.txt_no)
	TextView txtNo;
	@BindView(R.id.txt_total_price)
	TextView txtTotalPrice;
	@BindView(R.id.txt_price)
	TextView txtPrice;
	@BindView(R.id.txt_area)
	TextView txtArea;
	@BindView(R.id.txt_room_type)
	TextView txtRoomType;
	@BindView(R.id.txt_layer)
	TextView txtLayer;
	@BindView(R.id.txt_face)
	TextView txtFace;
	@BindView(R.id.txt_decoration)
	TextView txtDecoration;
	@BindView(R.id.txt_use)
	TextView txtUse;
	@BindView(R.id.txt_park)
	TextView txtPark;
	@BindView(R.id.txt_building_type)
	TextView txtBuildingType;
	@BindView(R.id.txt_bike_area)
	TextView txtBikeArea;
	@BindView(R.id.txt_house_append)
	TextView txtHouseAppend;
	@BindView(R.id.txt_home_append)
	TextView txtHomeAppend;
	@BindView(R.id.txt_character)
	TextView txtCharacter;
	@BindView(R.id.txt_industry)
	TextView txtIndustry;
	@BindView(R.id.txt_community)
	TextView txtCommunity;
	@BindView(R.id.txt_district)
	TextView txtDistrict;
	@BindView(R.id.txt_build_year)
	TextView txtBuildYear;
	@BindView(R.id.txt_address)
	TextView txtAddress;
	@BindView(R.id.txt_description)
	TextView txtDescription;
	@BindView(R.id.txt_name)
	TextView txtName;
	@BindView(R.id.txt_number)
	TextView txtNumber;
	/**
	 * Row labels; residential listings keep the layout's labels, the other sorts overwrite some of
	 * them in bindHouseDetail.
	 */
	@BindView(R.id.txt_1_plain)
	TextView txt1Plain;
	@BindView(R.id.txt_2_plain)
	TextView txt2Plain;
	@BindView(R.id.txt_3_plain)
	TextView txt3Plain;
	@BindView(R.id.txt_4_plain)
	TextView txt4Plain;
	@BindView(R.id.txt_5_plain)
	TextView txt5Plain;
	@BindView(R.id.txt_6_plain)
	TextView txt6Plain;
	@BindView(R.id.txt_7_plain)
	TextView txt7Plain;
	@BindView(R.id.txt_8_plain)
	TextView txt8Plain;
	@BindView(R.id.txt_9_plain)
	TextView txt9Plain;
	@BindView(R.id.txt_10_plain)
	TextView txt10Plain;
	@BindView(R.id.txt_11_plain)
	TextView txt11Plain;
	@BindView(R.id.txt_12_plain)
	TextView txt12Plain;

    @BindView(R.id.txt_linkman_plain)
    TextView txtLinkmanPlain;

	/**
	 * Kept as a field because setupActionView reads term, saleId and state from it after onCreate
	 * has read the other extras.
	 */
	private Bundle extras;
	/**
	 * Read from the intent with a default of 1 and not reassigned afterwards; it picks the branch
	 * in bindHouseDetail and is sent with the detail request.
	 */
	private int houseSort = 1;
	/**
	 * saleId identifies the listing in every request, the local picture query and the outgoing
	 * intents; validateState is passed to the action view.
	 */
	private int saleId = 0, validateState = 0;
	/**
	 * Passed to the action view as its qualify state.
	 */
	private int sellerValidate = 0;
	/**
	 * Null until the first detail response parses; each successful reload replaces it, and a
	 * failed reload keeps the previous value.
	 */
	private HouseDetail houseDetail;
	/**
	 * Null until setupBanner first runs, then rebuilt on each bind in the order panorama, video,
	 * images, with only the pages that have content.
	 */
	private List<Fragment> bannerFragments;
	private boolean showActionView = true;

	/**
	 * Read from the "title" extra, shown in the title bar and passed to the panorama page.
	 */
	private String houseTitle;

	/**
	 * Request code for the poster screen; a RESULT_OK return under this code marks the listing as
	 * popularized.
	 */
	public static int REQUEST_CODE_POSTER = 101;
	public static int REQUEST_CODE_WECHAT = 102;

	/**
	 * Read once in onCreate and sent with the detail and popularize requests.
	 */
	private int cityId;
	private int userId;

	private boolean refreshPending;// set by the refresh event, so the reloaded detail is posted to the house list
	/**
	 * Starts at 0 and only ever becomes 1, when the popularize check finds a count above 0 or the
	 * poster screen returns OK; the share data carries this value.
	 */
	private int popularized;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews and setupActionView touch any bound view.
		setContentView(R.layout.activity_second_detail);

		initViews();

		// City and user id come from the stored UserInfo, not from the intent.
		LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
		cityId = instance.getInt(this, "city");
		userId = instance.getInt(this, "userId");

		// The extras are dereferenced without a check, so the starting intent must carry a bundle.
		extras = getIntent().getExtras();
		// With no houseSort extra, the page falls back to the residential layout (1).
		houseSort = extras.getInt("houseSort", 1);
		saleId = extras.getInt("saleId");
		validateState = extras.getInt("validateState", 0);
		sellerValidate = extras.getInt("sellerValidate", 0);
		houseTitle = extras.getString("title");
		// The action view is shown unless the caller passes false.
		showActionView = extras.getBoolean("extra_is_show_action_view",true);

		// Runs after extras is assigned because it reads the term, saleId and state extras.
		setupActionView(houseTitle);
		initListeners();
		// The detail request, popularize check and upload notice do not depend on each other; only
		// the detail response fills the page.
		loadHouseDetail();
		checkPopularized();
		showPicUploadNotice();
	}

	/**
	 * Counts stored IndoorPic rows whose saleId matches this listing; any match shows the notice
	 * with that count, and none hides it.
	 */
	private void showPicUploadNotice() {
		//查询图片上传失败的数据
		List<IndoorPic> list = GreenDaoManager.getInstance().getDaoSession(this)
				.queryBuilder(IndoorPic.class)
				.where(IndoorPicDao.Properties.saleId.eq(saleId))
				.list();
		//如果有，则显示 没有，则隐藏
		if(list != null && list.size() > 0){
			mRLPicUpload.setVisibility(View.VISIBLE);
			String tvContent = String.format("有%1$d张图片上传失败，请续传", list.size());
			SpannableString sp = new SpannableString(tvContent);
			// Colors just the count digits: the format puts the number right after the first
			// character, so the span runs from index 1 to 1 + digit count. For 12 failures the
			// span covers indices 1 to 3, the two digits "12".
			sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light)),1,String.valueOf(list.size()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvPicUploadContent.setText(sp);
		}else{
			mRLPicUpload.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks the server whether this listing was already popularized, with browseSortId 2 and
	 * numberId set to saleId. On ret 1 the data JSON's count decides; network failure, other ret
	 * values and bad JSON leave popularized unchanged.
	 */
	private void checkPopularized() {
		ParamUtils params = ParamUtils.getInstance()
				.setURL("fcb/discover/popularizeById.do")
				.setParam("city", cityId)
				.setParam("userId", userId)
				.setParam("browseSortId", 2)
				.setParam("numberId", saleId);

		ApiRequests.postParam(this, params, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, String response) {
				BaseParser baseParser = JsonUtils.getBaseParser(response);
				if (baseParser != null) {
					if (baseParser.getRet() == 1) {
						try {
							JSONObject json = new JSONObject(baseParser.getData());
							// optInt yields 0 when count is missing or not a number, which keeps
							// popularized at its current value.
							int count = json.optInt("count");
							if(count > 0){
								popularized = 1;
							}
						} catch (JSONException jse) {
							jse.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(Context context, Throwable throwable) {

			}
		});

	}

	/**
	 * Sets the action view's visibility, page and house type, ids and state from the intent
	 * extras. It also keeps the badges in sync with actions taken on it and sizes the banner
	 * container.
	 */
	private void setupActionView(String title) {
		if (showActionView) {
			avHouse.setVisibility(View.VISIBLE);
		} else {
			avHouse.setVisibility(View.GONE);
		}
		txtTitle.setText(title);
		// The selected id is the saleId extra turned into a String; term sets the hurry state.
		avHouse.setPageType(ActionView.PageType.DETAIL)
				.setHouseType(ActionView.HouseType.SECOND)
				.setHurryState(extras.getInt("term"))
				.setSelectedIds(extras.getInt("saleId") + "")
				.setSubType(houseSort)
				.setQualifyState(sellerValidate)
				.setValidateState(validateState);
		// Maps the state extra: 1 is ADDED, 2 WAIT, 3 TRASH; any other value, including a missing
		// extra (0), becomes COMPLAIN.
		int state = extras.getInt("state");
		if (state == 1) {
			avHouse.setActionState(ActionView.ActionState.ADDED);
		} else if (state == 2) {
			avHouse.setActionState(ActionView.ActionState.WAIT);
		} else if (state == 3) {
			avHouse.setActionState(ActionView.ActionState.TRASH);
		} else {
			avHouse.setActionState(ActionView.ActionState.COMPLAIN);
		}
		// Updates the badges locally after an action so no reload is needed: "急售" shows the hurry
		// badge, "取消急售" hides it, "推荐" or "刷新" show the recommend badge, and other actions change
		// nothing.
		avHouse.setOnActionListener(new ActionView.ActionListener() {
			@Override
			public void onAction(String action) {
				if ("急售".equals(action)) {
					txtHurry.setVisibility(View.VISIBLE);
				} else if ("取消急售".equals(action)) {
					txtHurry.setVisibility(View.GONE);
				} else if ("推荐".equals(action) || "刷新".equals(action)) {
					txtRecommend.setVisibility(View.VISIBLE);
				}
			}
		});

		// The height is 9/16 of the screen width, using integer division: a
		// 1080 px wide screen gives 1080 * 9 / 16 = 607 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenWidth(this) * 9 / 16);
		flayHouse.setLayoutParams(params);
	}

	/**
	 * Fills every view from houseDetail, which the caller has checked is non-null, and finishes by
	 * rebuilding the banner. It can run again after a refresh, so each flag sets both VISIBLE and
	 * GONE. Because houseSort never changes after onCreate, the rows a branch hides stay hidden on
	 * the same rows every time.
	 */
	private void bindHouseDetail() {

		// 这里是设置顶部展示的内容相关信息
		txtHouseTitle.setText(houseDetail.getTitle());
		// A validation time takes the place of the add time; the label changes with it.
		if (TextUtils.isEmpty(houseDetail.getValidateTime())) {
			txtPublish.setText("发布：" + houseDetail.getAddtime());
		} else {
			txtPublish.setText("验真：" + houseDetail.getValidateTime());
		}
		txtUpdate.setText("更新：" + houseDetail.getLastUpdate());
		txtNo.setText("NO." + houseDetail.getHouseNumber());
		txtTotalPrice.setText(houseDetail.getHouseprice());
		txtPrice.setText(houseDetail.getAverageprice());
		txtArea.setText(StringFormatUtils.trimTrailingZeros(houseDetail.getBuildarea()));
		// Each badge is visible only when its flag is exactly 1; for the real-shot badge, the
		// negative states used by the notice further down leave it hidden.
		if (houseDetail.getHouseCommend() == 1) {
			txtRecommend.setVisibility(View.VISIBLE);
		} else {
			txtRecommend.setVisibility(View.GONE);
		}
		if (houseDetail.getTerm() == 1) {
			txtHurry.setVisibility(View.VISIBLE);
		} else {
			txtHurry.setVisibility(View.GONE);
		}
		if (houseDetail.getNewhouse() == 1) {
			txtNew.setVisibility(View.VISIBLE);
		} else {
			txtNew.setVisibility(View.GONE);
		}
		if (houseDetail.getValidateState() == 1) {
			txtReal.setVisibility(View.VISIBLE);
		} else {
			txtReal.setVisibility(View.GONE);
		}
		if (houseDetail.getRealShotVerifyState() == 1) {
			txtRealShot.setVisibility(View.VISIBLE);
		} else {
			txtRealShot.setVisibility(View.GONE);
		}

		// Residential layout: the default labels stay and the extra row llay_12, which has no
		// bound field, is hidden through findViewById.
		if (houseSort == 1) {
			txtRoomType.setText(houseDetail.getHouseframe());
			txtLayer.setText(houseDetail.getLayer());
			txtFace.setText(houseDetail.getDirection());
			txtDecoration.setText(houseDetail.getDecorationdegree());

			txtUse.setText(houseDetail.getHouseuse());
			txtPark.setText(houseDetail.getCarbarn());
			txtBuildingType.setText(houseDetail.getBuildingtype());

			// An empty area, "0㎡" and "0" all count as no bicycle area and show "无".
			if (!TextUtils.isEmpty(houseDetail.getBicycleArea()) && !"0㎡".equals(houseDetail.getBicycleArea())&& !"0".equals(houseDetail.getBicycleArea())) {
				txtBikeArea.setText(StringFormatUtils.trimTrailingZeros(houseDetail.getBicycleArea()));
			} else {
				txtBikeArea.setText("无");
			}
			txtHouseAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getHouseappend()));
			txtHomeAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getHomeappend()));
			txtCharacter.setText(StringFormatUtils.emptyToDash(houseDetail.getCharacter()));
			findViewById(R.id.llay_12).setVisibility(View.GONE);
		} else if (houseSort == 2) {

			txt1Plain.setText("楼层：");
			txt2Plain.setText("状态：");
			txt3Plain.setText("月租金：");
			txt4Plain.setText("物业费：");
			txt8Plain.setText("车位情况：");
			txt9Plain.setText("商铺类型：");
			txt10Plain.setText("商铺特性：");
			txt11Plain.setText("客流人群：");
			txtRoomType.setText(houseDetail.getLayer());
			// Status 2 and 3 have fixed texts; any other status shows the open-for-business text
			// followed by the business sector in parentheses.
			if (houseDetail.getHouseStatus() == 2) {
				txtLayer.setText("新铺");
			} else if (houseDetail.getHouseStatus() == 3) {
				txtLayer.setText("空铺");
			} else {
				txtLayer.setText("营业中(" + houseDetail.getBusinessSector() + ")");
			}
			txtFace.setText(houseDetail.getRentPrice());
			txtDecoration.setText(houseDetail.getWyfPrice());

			txtBikeArea.setText(StringFormatUtils.emptyToDash(houseDetail.getCarbarnInfo()));
			txtHouseAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getShopType()));
			txtHomeAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getCharacter()));

			txtCharacter.setText(StringFormatUtils.emptyToDash(houseDetail.getPassenger()));
			txtIndustry.setText(StringFormatUtils.emptyToDash(houseDetail.getBusinessSectors()));
			llay5.setVisibility(View.GONE);
			llay6.setVisibility(View.GONE);
			llay7.setVisibility(View.GONE);
		} else if (houseSort == 3) {
			txt1Plain.setText("楼层：");
			txt2Plain.setText("得房率：");
			txt3Plain.setText("层高：");
			txt4Plain.setText("物业费：");
			txt5Plain.setText("租金收益：");
			txt8Plain.setText("车位情况：");
			txt9Plain.setText("写字楼类型：");
			txt10Plain.setText("写字楼特色：");
			txt11Plain.setText("房屋配套：");
			txt12Plain.setText("房屋朝向：");
			txtRoomType.setText(houseDetail.getLayer());
			txtLayer.setText(houseDetail.getBuildRate());
			// A missing height or "0" shows a dash; otherwise the unit is appended, so "3.5"
			// becomes "3.5米".
			if (!TextUtils.isEmpty(houseDetail.getHouseHigh()) && !houseDetail.getHouseHigh().equals("0")) {
				txtFace.setText(houseDetail.getHouseHigh() + "米");
			} else {
				txtFace.setText("——");
			}
			txtDecoration.setText(houseDetail.getWyfPrice());
			txtBuildingType.setText(houseDetail.getRentPrice());

			txtBikeArea.setText(StringFormatUtils.emptyToDash(houseDetail.getCarbarnInfo()));
			txtHouseAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getOfficeType()));
			txtHomeAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getCharacter()));

			txtCharacter.setText(StringFormatUtils.emptyToDash(houseDetail.getHouseappend()));
			txtIndustry.setText(StringFormatUtils.emptyToDash(houseDetail.getDirection()));
			llay6.setVisibility(View.GONE);
			llay7.setVisibility(View.GONE);
		} else {
			txt1Plain.setText("楼层：");
			txt2Plain.setText("房源类型：");
			txt3Plain.setText("层高：");

			txtRoomType.setText(houseDetail.getLayer());
			txtLayer.setText(houseDetail.getHouseuse());
			if (!TextUtils.isEmpty(houseDetail.getHouseHigh()) && !houseDetail.getHouseHigh().equals("0")) {
				txtFace.setText(houseDetail.getHouseHigh() + "米");
			} else {
				txtFace.setText("——");
			}
			llay4.setVisibility(View.GONE);
			llay5.setVisibility(View.GONE);
			llay6.setVisibility(View.GONE);
			llay7.setVisibility(View.GONE);
			llay8.setVisibility(View.GONE);
			llay9.setVisibility(View.GONE);
		}

		// 这里是详细的信息，如小区、描述和联系人等等
		txtCommunity.setText(houseDetail.getFloor());
		txtDistrict.setText(houseDetail.getAreaName());
		// "0年" is treated the same as a missing age and shows a dash.
		if (!TextUtils.isEmpty(houseDetail.getHouseage()) && !"0年".equals(houseDetail.getHouseage())) {
			txtBuildYear.setText(houseDetail.getHouseage());
		} else {
			txtBuildYear.setText("——");
		}
		txtAddress.setText(houseDetail.getAddress());
		txtDescription.setText(StringFormatUtils.emptyToDash(houseDetail.getExplain()));
		txtName.setText(StringFormatUtils.emptyToDash(houseDetail.getLinkman()));
		txtNumber.setText(StringFormatUtils.emptyToDash(houseDetail.getPhone()));

		// 如果名字和电话都为空则不显示
        if (TextUtils.isEmpty(houseDetail.getLinkman()) && TextUtils.isEmpty(houseDetail.getPhone())) {
            // INVISIBLE, not GONE, keeps the contact rows' space so the layout below them does not
            // shift.
            rlayLinkman.setVisibility(View.INVISIBLE);
            txtLinkmanPlain.setVisibility(View.INVISIBLE);
        } else {
			txtLinkmanPlain.setVisibility(View.VISIBLE);
            rlayLinkman.setVisibility(View.VISIBLE);
            // Without a phone number there is nothing to dial, so the call button is hidden
            // together with the number.
            if (TextUtils.isEmpty(houseDetail.getPhone())) {
                txtNumber.setVisibility(View.INVISIBLE);
				btnCall.setVisibility(View.INVISIBLE);
            } else {
                txtNumber.setVisibility(View.VISIBLE);
				btnCall.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(houseDetail.getLinkman())) {
                txtName.setVisibility(View.INVISIBLE);
            } else {
                txtName.setVisibility(View.VISIBLE);
            }
		}

		// 显示委托授权码和验证码
		if (!TextUtils.isEmpty(houseDetail.getEntrustCode())) {
			mRL_EntrustCode.setVisibility(View.VISIBLE);
			mTv_EntrustCodeContent.setText(houseDetail.getEntrustCode());
		} else {
			mRL_EntrustCode.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(houseDetail.getCheckCode())) {
			mRL_CheckCode.setVisibility(View.VISIBLE);
			mTv_CheckCodeContent.setText(houseDetail.getCheckCode());
		} else {
			mRL_CheckCode.setVisibility(View.GONE);
		}
		// 有二维码时才显示查看二维码
		if (TextUtils.isEmpty(houseDetail.getCheckQRCode())) {
			mTv_CheckQrCode.setVisibility(View.GONE);
		} else {
			mTv_CheckQrCode.setVisibility(View.VISIBLE);
		}


		// 三种未通过的提示信息（视频、验真、实拍）
		if (houseDetail.getVerifyLogClose() == 0 && !TextUtils.isEmpty(houseDetail.getVideoVerify())) {
			mRL_VideoNotPass.setVisibility(View.VISIBLE);
			mTv_VideoNotPass.setText("视频审核未通过：" + houseDetail.getVideoVerify());
		} else {
			mRL_VideoNotPass.setVisibility(View.GONE);
		}

		if (houseDetail.getValidateNotClose() == 0 && !TextUtils.isEmpty(houseDetail.getValidateNot())) {
			mRl_YanZhenNotPass.setVisibility(View.VISIBLE);
			mTv_YanZhenNotPass.setText("验真未通过：" + houseDetail.getValidateNot());
		} else {
			mRl_YanZhenNotPass.setVisibility(View.GONE);
		}

		// State -3 with the close flag at 0 shows the failure reason, or a bare failure text when
		// the reason is empty. States -1 and -2 show the in-review text with a clock icon and no
		// close button. Any other combination, including -3 after it was closed, hides the banner.
		if (houseDetail.getRealShotVerifyNotClose() == 0 && houseDetail.getRealShotVerifyState() == -3) {
			mRl_RealShotNotPass.setVisibility(View.VISIBLE);
			String realShotVerifyNot = houseDetail.getRealShotVerifyNot();
			String tips = TextUtils.isEmpty(realShotVerifyNot) ? "实拍未通过" : "实拍未通过：" + realShotVerifyNot;
			mTv_RealShotNotPass.setText(tips);
		} else if (houseDetail.getRealShotVerifyState() == -1 || houseDetail.getRealShotVerifyState() == -2) {
			mRl_RealShotNotPass.setVisibility(View.VISIBLE);
			mTv_RealShotNotPass.setText("实拍审核中");
			mIv_CloseRealShotNotPass.setVisibility(View.GONE);
			mIvRealShotNotice.setImageResource(R.drawable.ic_yellow_clock);
		} else {
			mRl_RealShotNotPass.setVisibility(View.GONE);
		}
		// Called last because the banner reads the same houseDetail and is rebuilt on every bind.
		setupBanner();
	}

	//设置了轮播图的相关逻辑，选中指定的展示模式，如全景、视频、图片等
	private void setupBanner() {
		// A new list on each call, so pages from an earlier load are dropped.
		bannerFragments = new ArrayList<>();
		String panoramaUrl = houseDetail.getPanoramaUrl();
		if (!TextUtils.isEmpty(panoramaUrl)) {
			// Panorama is added first, so when it exists it is always at index 0; the tab clicks
			// in onClick rely on this order.
			bannerFragments.add(PanoramaBannerFragment.newInstance(houseTitle, panoramaUrl, houseDetail.getTempletCoverImgUrl(), houseDetail.getShare3D()));
			mTv_PanoramaBannerTab.setVisibility(View.VISIBLE);
		} else {
			mTv_PanoramaBannerTab.setVisibility(View.GONE);
		}

		// A video page exists only when orderVideo is positive.
		if (houseDetail.getOrderVideo() > 0) {
			bannerFragments.add(VideoBannerFragment.newInstance(houseDetail.getVideoImgUrl(), houseDetail.getVideoKeyId()));
			mTv_VideoBannerTab.setVisibility(View.VISIBLE);
		} else {
			mTv_VideoBannerTab.setVisibility(View.GONE);
		}

		// Images come last, so when present they are always the final page.
		if (houseDetail.getPicList().size() > 0) {
			bannerFragments.add(ImageBannerFragment.newInstance(houseDetail.getPicList()));
			mTv_ImgBannerTab.setVisibility(View.VISIBLE);
		} else {
			mTv_ImgBannerTab.setVisibility(View.GONE);
		}

		// With no pages the pager is hidden, but an empty adapter is still set below.
		if(bannerFragments.size() == 0)
			mBannerViewPager.setVisibility(View.GONE);
		else{
			mBannerViewPager.setVisibility(View.VISIBLE);
			// Highlights the tab for whatever page ends up first; for example, with no panorama
			// and a video present, tab 1 is selected.
			Fragment currentF = bannerFragments.get(0);
			if (currentF instanceof VideoBannerFragment) {
				selectBannerTab(1);
			} else if (currentF instanceof ImageBannerFragment) {
				selectBannerTab(2);
			} else if (currentF instanceof PanoramaBannerFragment) {
				selectBannerTab(0);
			}
		}
		// Each call installs a fresh adapter over the new list; getItem and getCount read the
		// bannerFragments field, not a copy.
		mBannerViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int i) {
				return bannerFragments.get(i);
			}

			@Override
			public int getCount() {
				return bannerFragments.size();
			}

			@Override
			public int getItemPosition(Object object) {
				//把ViewPager设置为默认全部刷新
				return POSITION_NONE;
			}
		});
		// Keeps the tab highlight in step with swipes by checking the type of the page at the
		// newly selected index.
		mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				Fragment currentF = bannerFragments.get(i);
				if (currentF instanceof PanoramaBannerFragment) {
					selectBannerTab(0);
				} else if (currentF instanceof VideoBannerFragment) {
					selectBannerTab(1);
				} else if (currentF instanceof ImageBannerFragment) {
					selectBannerTab(2);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		//设置缓存
		mBannerViewPager.setOffscreenPageLimit(bannerFragments.size());
	}

	/**
	 * 0 selects the panorama tab, 1 video, 2 images: the chosen tab gets white text and the
	 * selected stroke, the others dark grey and the unselected stroke. Any other index changes
	 * nothing.
	 */
	private void selectBannerTab(int tabIndex) {
		switch (tabIndex) {
			case 0:
				mTv_PanoramaBannerTab.setTextColor(Color.WHITE);
				mTv_PanoramaBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_selected);
				mTv_VideoBannerTab.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_grey));
				mTv_VideoBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
				mTv_ImgBannerTab.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_grey));
				mTv_ImgBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
				break;
			case 1:
				mTv_PanoramaBannerTab.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_grey));
				mTv_PanoramaBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
				mTv_VideoBannerTab.setTextColor(Color.WHITE);
				mTv_VideoBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_selected);
				mTv_ImgBannerTab.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_grey));
				mTv_ImgBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
				break;
			case 2:
				mTv_PanoramaBannerTab.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_grey));
				mTv_PanoramaBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
				mTv_VideoBannerTab.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.dark_grey));
				mTv_VideoBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
				mTv_ImgBannerTab.setTextColor(Color.WHITE);
				mTv_ImgBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_selected);
				break;
			default:
				break;
		}
	}

	@Override
	public void onViewClick(View v) {
		// The base class handles the click first; the cases below add this screen's handling.
		super.onViewClick(v);
		switch (v.getId()) {
			// Dialing needs a loaded detail; before the first response the tap does nothing.
			case R.id.btn_call://拨打电话
				if (houseDetail != null) {
					DensityUtils.callPhone(this, houseDetail.getPhone(), "call_dial");
				}
				break;
			// This case reads houseDetail without a null check, so it relies on the detail having
			// loaded. The call and share buttons guard against a null detail.
			case R.id.btn_visit_record:
				// Hands the listing's map position, prices, floor and layout data to the
				// visit-record screen, with type 1 and the saleId as houseId.
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putInt("houseId", saleId);
				bundle.putDouble("bmapX", houseDetail.getMapX());
				bundle.putDouble("bmapY", houseDetail.getMapY());
				bundle.putDouble("salePrice", houseDetail.getSalePrice());
				bundle.putString("rentPrice", houseDetail.getRentPrice());
				bundle.putInt("floorId", houseDetail.getFloorId());
				bundle.putString("floorName", houseDetail.getFloor());
				bundle.putString("houseFrame", houseDetail.getHouseframe());
				bundle.putString("buildArea", houseDetail.getBuildarea());
				bundle.putString("layer", houseDetail.getLayer());
				bundle.putString("decorationDegree", houseDetail.getDecorationdegree());
				launchActivity(this, HouseVisitRecordActivity.class, bundle);
				break;
			case R.id.txt_share:
				if (houseDetail == null) {
					break;
				}
				// Final so the share-sheet callbacks can read the same data after this method
				// returns.
				final HouseSpreadData spreadData = new HouseSpreadData();
				spreadData.setSaleId(saleId);
				spreadData.setHouseUse(houseDetail.getHouseuse());
				spreadData.setDirection(houseDetail.getDirection());
				spreadData.setLayerFormat(houseDetail.getLayer());
				spreadData.setCharacter(houseDetail.getCharacter());
				spreadData.setTitle(houseDetail.getTitle());
				spreadData.setAveragePrice(houseDetail.getAverageprice());
				// The house price is turned into a String by concatenation.
				spreadData.setPrice(houseDetail.getHouseprice() + "");
				spreadData.setHouseFrame(houseDetail.getHouseframe());
				spreadData.setFloor(houseDetail.getFloor());
				// The area name here comes from the nested secondListMap, not from the top-level
				// getAreaName used in bindHouseDetail.
				spreadData.setAreaName(houseDetail.getSecondListMap().getAreaName());
                spreadData.setBuildArea(houseDetail.getBuildarea());
				// The share URL is copied only when a share object exists.
				if (houseDetail.getShare() != null) {
					spreadData.setmUrl(houseDetail.getShare().getmUrl());
				}
				spreadData.setDecorationDegree(houseDetail.getDecorationdegree());
				spreadData.setPopularize(popularized);
				// Only the image paths are passed on; with no pictures the list is empty.
				List<String> list = new ArrayList<>();
				if (houseDetail.getPicList() != null && houseDetail.getPicList().size() > 0) {
					for (HousePic pic : houseDetail.getPicList()) {
						list.add(pic.getPic());
					}
				}
				spreadData.setPicList(list);
				spreadData.setRentType(houseDetail.getRenttype() + "");
				spreadData.setAddress(houseDetail.getAddress());
				spreadData.setHouseSort(houseDetail.getHouseSort());
				ShareBottomSheetFrag bottomSheetFrag = new ShareBottomSheetFrag();
				bottomSheetFrag.show(getSupportFragmentManager(), "ShareBottomSheetFrag");
				bottomSheetFrag.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
					@Override
					public void shareToMoment() {
						// Started for a result so onActivityResult can set popularized when the
						// poster screen returns OK.
						Intent shareIntent = new Intent(SecondDetailActivity.this, ShareMomentPosterActivity.class);
						shareIntent.putExtra("extra_house_type", 1);    // hard code,二手房
						shareIntent.putExtra("extra_spared_house_data", spreadData);
						startActivityForResult(shareIntent, REQUEST_CODE_POSTER);
					}

					@Override
					public void shareToWechat() {
						// Started without a result, so sharing to a friend never changes
						// popularized.
						Intent shareIntent = new Intent(SecondDetailActivity.this, ShareWeChatFriendActivity.class);
						shareIntent.putExtra("extra_spared_house_data", spreadData);
						shareIntent.putExtra("extra_house_type", 1);    // hard code,二手房
						startActivity(shareIntent);
					}

					@Override
					public void copyLink() {
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						// Copies the share URL set on spreadData above under the label "M版链接",
						// then confirms with a toast.
						clipboardManager.setPrimaryClip(ClipData.newPlainText("M版链接", spreadData.getmUrl()));
						ToastUtils.showShort("链接已复制，去粘贴分享");

					}
				});

				break;
		}
	}

	@OnClick({R.id.second_detail_banner_tab_panorama_tv,
			R.id.second_detail_banner_tab_video_tv,
			R.id.second_detail_banner__tab_img_tv,
			R.id.second_yanzhen_notice_close_iv,//三种未通过的关闭按钮
			R.id.second_real_shot_notice_close_iv,//三种未通过的关闭按钮
			R.id.second_video_notice_close_iv,//三种未通过的关闭按钮
			R.id.check_code_qr_tv,//查看二维码的点击事件
			R.id.second_real_shot_pic_upload_rl,//图片上传失败的点击事件
	})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.second_detail_banner_tab_panorama_tv:
				// Panorama, when present, is always page 0.
				mBannerViewPager.setCurrentItem(0);
				break;
			case R.id.second_detail_banner_tab_video_tv:
				// This index mapping assumes the page order built in setupBanner: panorama, then
				// video, then images. When a panorama page is present the video page is at index 1;
				// otherwise index 0 is used.
				if (!bannerFragments.isEmpty() && bannerFragments.get(0) instanceof PanoramaBannerFragment) {
					mBannerViewPager.setCurrentItem(1);
				} else {
					mBannerViewPager.setCurrentItem(0);
				}
				EventBus.getDefault().post(BroadcastHelper.ACTION_HOUSE_DETAIL_BANNER_SET_DEFAULT);
				break;
			case R.id.second_detail_banner__tab_img_tv:
				// Images are always the last page, so the target index is size minus one: 3 pages
				// give 2, 2 give 1, 1 gives 0.
				int bannerSize = bannerFragments.size();
				if (bannerSize == 3) {
					mBannerViewPager.setCurrentItem(2);
				} else if (bannerSize == 2) {
					mBannerViewPager.setCurrentItem(1);
				} else {
					mBannerViewPager.setCurrentItem(0);
				}
				EventBus.getDefault().post(BroadcastHelper.ACTION_HOUSE_DETAIL_BANNER_SET_DEFAULT);
				break;
			case R.id.second_real_shot_notice_close_iv://实拍没有通过的关闭按钮的点击事件
				// Each close sends its type code, 2 real shot, 1 validation, 3 video, with the
				// matching id from houseDetail. The banner is hidden at once without waiting for
				// the reply.
				closeNoticeReason(2, houseDetail.getVerifyId());
				mRl_RealShotNotPass.setVisibility(View.GONE);
				break;
			case R.id.second_yanzhen_notice_close_iv://验真没有通过的关闭按钮的点击事件
				closeNoticeReason(1, houseDetail.getValidateId());
				mRl_YanZhenNotPass.setVisibility(View.GONE);
				break;
			case R.id.second_video_notice_close_iv://视频没有通过的关闭按钮的点击事件
				closeNoticeReason(3, houseDetail.getVideoId());
				mRL_VideoNotPass.setVisibility(View.GONE);
				break;
			case R.id.check_code_qr_tv://查看二维码的点击事件
				showCheckQrCode();
				break;
			case R.id.second_real_shot_pic_upload_rl://图片上传失败的点击事件
				// The saleId goes out as a String under "saleId".
				Intent intent = new Intent(this,SecondHouseUpdateActivity.class);
				intent.putExtra("saleId",saleId +"");
				intent.putExtra("type",1);//类型 1为二手房
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * 把查看的原因的提示的消息不提示关闭
	 */
	private void closeNoticeReason(int type, int id) {
		// The city is read again from local storage here rather than taken from the cityId field.
		LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
		ParamUtils params = ParamUtils.getInstance()
				.setURL("fcb/public/closeSaleRealNotReason.do")
				.setParam("city", instance.getInt(this, "city"))
				.setParam("reasonId", id)
				.setParam("type", type);
		ApiRequests.postParam(this, params, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, String response) {
				BaseParser baseParser = JsonUtils.getBaseParser(response);
				if (baseParser.getRet() == 1) {
					final FlagData data = JsonUtils.getBean(baseParser.getData(), FlagData.class);
					if (data != null) {
						// type is a parameter the anonymous callback captures; this works because
						// the method never reassigns it.
						if (type == 1) {
							mRl_YanZhenNotPass.setVisibility(View.GONE);
						} else if (type == 2) {
							mRl_RealShotNotPass.setVisibility(View.GONE);
						} else if (type == 3) {
							mRL_VideoNotPass.setVisibility(View.GONE);
						}
						Toast.makeText(SecondDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SecondDetailActivity.this, baseParser.getMsg(), Toast.LENGTH_SHORT).show();


				}
			}

			@Override
			public void onFailure(Context context, Throwable throwable) {

			}
		});
	}

	//显示验证码对应的二维码
	private void showCheckQrCode() {
		// The QR string goes to the dialog as its "checkQRCode" argument; the link that calls this
		// is visible only when that string is non-empty.
		CheckCodeDialogFragment checkCodeDialogFragment = new CheckCodeDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("checkQRCode",houseDetail.getCheckQRCode());
		checkCodeDialogFragment.setArguments(bundle);
		checkCodeDialogFragment.show(getSupportFragmentManager(), "CodeDialogFragment");
	}

	/**
	 * Requests the listing with city, user, houseSort and saleId, showing the loading dialog
	 * first. On ret 1 it parses houseDetail and binds it, then posts the list update if a refresh
	 * is pending. Any other ret is taken as a deleted listing and closes the screen.
	 */
	private void loadHouseDetail() {
		LoadingDialogHelper.getInstance().attach(this);
		ParamUtils params = ParamUtils.getInstance()
				.setURL("fcb/second/secondHouseDetail.do")
				.setParam("city", cityId)
				.setParam("userId", userId)
				.setParam("houseSort", houseSort)
				.setParam("saleId", saleId);
		ApiRequests.postParam(this, params, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, String s) {
				BaseParser baseParser = JsonUtils.getBaseParser(s);
				// An unparseable response only shows a toast; the screen stays open with whatever
				// was bound before.
				if (baseParser != null) {
					if (baseParser.getRet() == 1) {
						houseDetail = JsonUtils.getBean(baseParser.getData(), HouseDetail.class);
						if (houseDetail != null) {
							bindHouseDetail();
							// Only a load started by the refresh event posts the update. The flag
							// is cleared so a later load does not post again, and a failed reload
							// leaves it set until the next successful one.
							if (refreshPending) {
								RefreshHouseListItemData refreshData = new RefreshHouseListItemData();
								refreshData.setListType("refresh_house_type_edit");
								refreshData.setSecondHouse(houseDetail.getSecondListMap());
								EventBus.getDefault().post(refreshData);
								refreshPending = false;
							}
						}
					} else {
						ToastUtils.showShort("该房源已删除！");
						finish();
					}
				} else {
					ToastUtils.showShort("解析二手房详情失败");
				}
			}

			@Override
			public void onFailure(Context context, Throwable throwable) {
				ToastUtils.showShort("获取二手房详情失败");
			}
		});
	}

	/**
	 * ThreadMode.MAIN delivers the event on the main thread, so the view updates it triggers are
	 * allowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String action) {
		if (BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL.equals(action)) {
			loadHouseDetail();
			showPicUploadNotice();
			// The detail callback reads this flag only when the response is handled, so the flag
			// must be true by then for the reloaded listing to be posted to the list.
			refreshPending = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the poster screen counts; other request codes and results
		// are ignored.
		if (requestCode == REQUEST_CODE_POSTER && resultCode == RESULT_OK) {
			popularized = 1;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the GreenDAO manager that showPicUploadNotice used, before the base class tears
		// down.
		GreenDaoManager.getInstance().release();
		super.onDestroy();
	}
}
