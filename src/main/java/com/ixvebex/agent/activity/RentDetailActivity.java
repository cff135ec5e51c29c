/*
 * Shows one rental listing's details, with its video and image banner, contact row and share
 * actions. onCreate reads the listing id, sort and display state from the intent extras and the
 * city and user ids from local storage, then requests the detail and the promotion status. A
 * successful detail response is stored in houseDetail, and fillHouseDetail writes it into the
 * views, choosing one of four field layouts by houseSort before it builds the banner pager. Two
 * values are shared across callbacks: popularize is raised by the promotion check or a finished
 * share poster and copied into share data, and needRefresh links an EventBus refresh request to
 * the next successful load.
 */
package com.ixvebex.agent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.HouseDetail;
import com.ixvebex.agent.bean.HousePic;
import com.ixvebex.agent.bean.eventbusdata.RefreshHouseListItemData;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.fragment.ImageBannerFragment;
import com.ixvebex.agent.fragment.ShareBottomSheetFrag;
import com.ixvebex.agent.fragment.VideoBannerFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.StringFormatUtils;
import com.ixvebex.agent.widget.ActionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity built on FCBBaseActivity whose annotated view fields are filled by bindViews in
 * onCreate, so no field below may be touched before that call.
 */
public class RentDetailActivity extends FCBBaseActivity {

    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.av_house)
    ActionView avHouse;
    @BindView(R.id.flay_house)
    FrameLayout flayHouse;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    @BindView(R.id.txt_recommend)
    TextView txtRecommend;
    @BindView(R.id.txt_hurry)
    TextView txtHurry;
    @BindView(R.id.txt_new)
    TextView txtNew;
    @BindView(R.id.txt_no)
    TextView txtNo;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.txt_update)
    TextView txtUpdate;
    @BindView(R.id.txt_lease_price)
    TextView txtLeasePrice;
    @BindView(R.id.txt_lease_type)
    TextView txtLeaseType;
    @BindView(R.id.txt_lease_room)
    TextView txtLeaseRoom;
    @BindView(R.id.txt_room_type)
    TextView txtRoomType;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.txt_layer)
    TextView txtLayer;
    @BindView(R.id.txt_face)
    TextView txtFace;
    @BindView(R.id.txt_decoration)
    TextView txtDecoration;
    @BindView(R.id.txt_holds)
    TextView txtHolds;
    @BindView(R.id.txt_bike_area)
    TextView txtBikeArea;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_use)
    TextView txtUse;
    @BindView(R.id.txt_building_type)
    TextView txtBuildingType;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_house_append)
    TextView txtHouseAppend;
    @BindView(R.id.txt_home_append)
    TextView txtHomeAppend;
    @BindView(R.id.txt_character)
    TextView txtCharacter;
    @BindView(R.id.txt_community)
    TextView txtCommunity;
    @BindView(R.id.txt_district)
    TextView txtDistrict;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_industry)
    TextView txtIndustry;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.txt_transfer)
    TextView txtTransfer;
    @BindView(R.id.txt_linkman_plain)
    TextView txtLinkmanPlain;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.rlay_linkman)
    RelativeLayout rlayLinkman;
    /**
     * Numbered row containers that fillHouseDetail hides for shop, office and other sorts, so one
     * layout serves every listing kind.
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
    @BindView(R.id.llay_10)
    LinearLayout llay10;
    @BindView(R.id.llay_together)
    LinearLayout llayTogether;
    @BindView(R.id.llay_transfer)
    LinearLayout llayTransfer;
    @BindView(R.id.llay_lease_room)
    LinearLayout llayLeaseRoom;
    /**
     * Row label views that fillHouseDetail renames for sorts 2, 3 and others; for sort 1 they keep
     * the layout's own text, so the value views next to them read as residential fields.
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
    @BindView(R.id.txt_9_plain)
    TextView txt9Plain;
    @BindView(R.id.txt_10_plain)
    TextView txt10Plain;
    @BindView(R.id.txt_11_plain)
    TextView txt11Plain;
    @BindView(R.id.txt_12_plain)
    TextView txt12Plain;
    @BindView(R.id.txt_13_plain)
    TextView txt13Plain;
    /**
     * Listing sort from the extras, default 1. It picks the layout branch in fillHouseDetail, is
     * sent with the detail request and becomes the ActionView subtype.
     */
    private int houseSort = 1;
    /**
     * Listing id from the extras, 0 when absent; it is the key for the detail, promotion, visit
     * record and share requests.
     */
    private int leaseId = 0;
    /**
     * Set when a refresh event arrives; the next successful load posts the updated list item once
     * and then clears it.
     */
    private boolean needRefresh;
    /**
     * Intent extras, kept because initActionView reads term, state and leaseId from them after
     * onCreate has unpacked the other values.
     */
    private Bundle extras;
    private boolean showActionView = true;
    /**
     * Null until the first successful detail response; only the share branch checks for null
     * before use.
     */
    private HouseDetail houseDetail;

    /**
     * Both ids come from the UserInfo store in LocalDataUtils and go out as request parameters.
     */
    private int cityId;
    private int userId;
    /**
     * Either 0 or 1. It is only ever set to 1, by a positive count in checkPopularized or by a
     * RESULT_OK return from the share poster, and it is copied into the share data.
     */
    private int popularize;

    /**
     * Banner pager and its two tabs. The video tab stands for page 0 and the image tab for page 1
     * when both pages exist.
     */
    @BindView(R.id.rent_detail_view_pager)
    ViewPager mBannerViewPager;
    @BindView(R.id.rent_detail_banner_tab_video_tv)
    TextView mTv_VideoBannerTab;
    @BindView(R.id.rent_detail_banner__tab_img_tv)
    TextView mTv_ImgBannerTab;
    /**
     * Notice row for a rejected video, shown by fillHouseDetail and hidden once the close request
     * succeeds.
     */
    @BindView(R.id.rent_video_notice_not_pass_rl)
    RelativeLayout mRL_VideoNotPass;
    @BindView(R.id.rent_video_notice_not_pass_tv)
    TextView mTv_VideoNotPass;
    @BindView(R.id.rent_video_notice_close_iv)
    ImageView mIv_VideoNotPass;

    /**
     * Request code for the moment-poster screen; onActivityResult matches it to record a
     * promotion.
     */
    public static int REQUEST_SHARE_POSTER = 0x65;
    public static int REQUEST_CODE_SECONDARY = 0x66;

    /**
     * The order matters: views are bound before any is touched, extras and stored ids are read
     * before initActionView and the two requests use them, and both requests go out last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_detail);
        bindViews();
        extras = getIntent().getExtras();
        // A missing "houseSort" falls back to the residential layout, sort 1, and a missing
        // "leaseId" gives 0.
        houseSort = extras.getInt("houseSort", 1);
        leaseId = extras.getInt("leaseId");
        // The action bar is shown unless the caller passes false under this key.
        showActionView = extras.getBoolean("extra_is_show_action_view", true);
        LocalDataUtils utils = LocalDataUtils.getInstance(UserInfo.class);
        cityId = utils.getInt(this, "city");
        userId = utils.getInt(this, "userId");
        initActionView(extras.getString("title"));
        initBackButton();
        loadHouseDetail();
        // Independent of loadHouseDetail; it only sets popularize, which is read later when a
        // share is built.
        checkPopularized();
    }

    /**
     * 判断该房源是否被推广过
     */
    private void checkPopularized() {
        // Asks the promotion endpoint about this listing, with browseSortId 3 and the listing id
        // as numberId. Only ret 1 is acted on, and a failure is silently ignored, so popularize
        // keeps its current value.
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/discover/popularizeById.do")
                        .setParam("city", cityId)
                        .setParam("userId", userId)
                        .setParam("browseSortId", 3)
                        .setParam("numberId", leaseId), new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        if (parser != null && parser.getRet() == 1) {
                            try {
                                // The data string must be a JSON object; if it cannot be parsed,
                                // the stack trace is printed and popularize is left unchanged.
                                JSONObject jsonObject = new JSONObject(parser.getData());
                                // optInt gives 0 when "count" is absent, so a body such as
                                // {"count":2} sets popularize to 1, while {} or {"count":0} leaves
                                // it as it was.
                                int popularizeInt = jsonObject.optInt("count");
                                if (popularizeInt > 0) {
                                    popularize = 1;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {

                    }
                });
    }

    /**
     * Sets up the action bar from the extras: visibility, title, page and house type, hurry state,
     * selected id, subtype and an action state, and then fixes the banner frame height.
     */
    private void initActionView(String title) {
        if (showActionView) {
            avHouse.setVisibility(View.VISIBLE);
        } else {
            avHouse.setVisibility(View.GONE);
        }
        txtTitle.setText(title);
        avHouse.setPageType(ActionView.PageType.DETAIL)
                .setHouseType(ActionView.HouseType.RENT)
                .setHurryState(extras.getInt("term"))
                .setSelectedIds(extras.getInt("leaseId") + "")
                .setSubType(houseSort);
        // Extra "state" maps 1 to ADDED, 2 to WAIT and 3 to TRASH; any other value, including 0
        // when the extra is missing, gives COMPLAIN.
        if (extras.getInt("state") == 1) {
            avHouse.setActionState(ActionView.ActionState.ADDED);
        } else if (extras.getInt("state") == 2) {
            avHouse.setActionState(ActionView.ActionState.WAIT);
        } else if (extras.getInt("state") == 3) {
            avHouse.setActionState(ActionView.ActionState.TRASH);
        } else {
            avHouse.setActionState(ActionView.ActionState.COMPLAIN);
        }
        // Keeps the badges in step with actions taken from the bar. Titles are matched exactly: 急租
        // shows the hurry badge, 取消急租 hides it, 推荐 or 刷新 shows the recommend badge, and any other
        // title changes nothing.
        avHouse.setOnActionListener(new ActionView.ActionListener() {
            @Override
            public void onAction(String title) {
                if ("急租".equals(title)) {
                    txtHurry.setVisibility(View.VISIBLE);
                } else if ("取消急租".equals(title)) {
                    txtHurry.setVisibility(View.GONE);
                } else if ("推荐".equals(title) || "刷新".equals(title)) {
                    txtRecommend.setVisibility(View.VISIBLE);
                }
            }
        });

        // The frame gets a 16:9 height from integer arithmetic, so a 1080 px wide screen gives
        // 1080 * 9 / 16 = 607 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.getScreenWidth(this) * 9 / 16
        );
        flayHouse.setLayoutParams(params);
    }

    /**
     * Needs a non-null houseDetail. It fills the shared header, sets the badges, writes the
     * sort-specific fields into shared views with new labels, fills location and contact, sets the
     * video notice and builds the banner last.
     */
    private void fillHouseDetail() {
        txtHouseTitle.setText(houseDetail.getTitle());
        txtPublish.setText("发布：" + houseDetail.getAddtime());
        txtUpdate.setText("更新：" + houseDetail.getLastUpdate());
        txtNo.setText("NO." + houseDetail.getHouseNumber());
        txtLeasePrice.setText(houseDetail.getHouseprice());
        txtPayType.setText(houseDetail.getPaymentmethods());
        txtArea.setText(StringFormatUtils.trimTrailingZeros(houseDetail.getBuildarea()));
        txtLayer.setText(houseDetail.getLayer());

        // Each badge is set both ways because fillHouseDetail runs again on every reload, and a
        // badge left visible by an earlier load or by the action listener must be hidden when its
        // flag is not 1.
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
        // Residential listings use the layout's own labels. Age is "——" when empty or "0年", and
        // row llay_13, which has no bound field, is hidden through findViewById.
        if (houseSort == 1) {
            txtRoomType.setText(houseDetail.getHouseframe());
            txtFace.setText(houseDetail.getDirection());
            txtDecoration.setText(houseDetail.getDecorationdegree());
            txtUse.setText(houseDetail.getHouseuse());
            txtBuildingType.setText(houseDetail.getBuildingtype());
            if (TextUtils.isEmpty(houseDetail.getHouseage()) || "0年".equals(houseDetail.getHouseage())) {
                txtYear.setText("——");
            } else {
                txtYear.setText(houseDetail.getHouseage());
            }
            // Rent type 1 is a whole-unit lease, which hides the shared-room rows. Any other value
            // is a shared lease: the room and roommate rows are shown, and 0 roommates reads "--"
            // while 3 reads "3户".
            if (houseDetail.getRenttype() == 1) {
                txtLeaseType.setText("整租");
                llayLeaseRoom.setVisibility(View.GONE);
                llayTogether.setVisibility(View.GONE);
            } else {
                txtLeaseType.setText("合租");
                llayLeaseRoom.setVisibility(View.VISIBLE);
                llayTogether.setVisibility(View.VISIBLE);
                txtLeaseRoom.setText(houseDetail.getRentroom());
                if (houseDetail.getRoommates() == 0) {
                    txtHolds.setText("--");
                } else {
                    txtHolds.setText(houseDetail.getRoommates() + "户");
                }
                // Gender rule codes: 0 不限, 1 限男, 2 限女; any other value falls to 限夫妻.
                if (houseDetail.getRenttypesex() == 0) {
                    txtSex.setText("不限");
                } else if (houseDetail.getRenttypesex() == 1) {
                    txtSex.setText("限男");
                } else if (houseDetail.getRenttypesex() == 2) {
                    txtSex.setText("限女");
                } else {
                    txtSex.setText("限夫妻");
                }

            }
            // An empty value, "0㎡" or "0" all show 无. Any other value is shown after
            // StringFormatUtils.trimTrailingZeros.
            if (TextUtils.isEmpty(houseDetail.getBicycleArea()) || "0㎡".equals(houseDetail.getBicycleArea()) || "0".equals(houseDetail.getBicycleArea())) {
                txtBikeArea.setText("无");
            } else {
                txtBikeArea.setText(StringFormatUtils.trimTrailingZeros(houseDetail.getBicycleArea()));
            }
            txtHouseAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getHouseappend()));
            txtHomeAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getHomeappend()));
            txtCharacter.setText(StringFormatUtils.emptyToDash(houseDetail.getCharacter()));
            findViewById(R.id.llay_13).setVisibility(View.GONE);
        } else if (houseSort == 2) { // 商铺
            txt1Plain.setText("状态：");
            txt3Plain.setText("物业费：");
            txt4Plain.setText("年代：");
            txt9Plain.setText("车位情况：");
            txt10Plain.setText("商铺类型：");
            txt11Plain.setText("商铺特性：");
            txt12Plain.setText("客流人群：");


            // Status 2 reads 新铺 and 3 reads 空铺. Every other status reads 营业中 with the business
            // sector in parentheses, for example 营业中(X).
            if (houseDetail.getHouseStatus() == 2) {
                txtRoomType.setText("新铺");
            } else if (houseDetail.getHouseStatus() == 3) {
                txtRoomType.setText("空铺");
            } else {
                txtRoomType.setText("营业中(" + houseDetail.getBusinessSector() + ")");
            }
            txtFace.setText(houseDetail.getWyfPrice());
            if (TextUtils.isEmpty(houseDetail.getHouseage()) || "0年".equals(houseDetail.getHouseage())) {
                txtDecoration.setText("——");
            } else {
                txtDecoration.setText(houseDetail.getHouseage());
            }
            txtBikeArea.setText(StringFormatUtils.emptyToDash(houseDetail.getCarbarnInfo()));
            txtHouseAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getShopType()));
            txtHomeAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getCharacter()));
            txtCharacter.setText(StringFormatUtils.emptyToDash(houseDetail.getPassenger()));
            txtIndustry.setText(StringFormatUtils.emptyToDash(houseDetail.getBusinessSectors()));
            // Shops and offices hide rows 5 to 8 and the shared-room row and show the transfer fee
            // row, which only these two branches fill.
            llay5.setVisibility(View.GONE);
            llay6.setVisibility(View.GONE);
            llay7.setVisibility(View.GONE);
            llay8.setVisibility(View.GONE);
            llayTogether.setVisibility(View.GONE);
            llayTransfer.setVisibility(View.VISIBLE);
            txtTransfer.setText(StringFormatUtils.emptyToDash(houseDetail.getTransferFee()));
        } else if (houseSort == 3) { // 写字楼
            txt1Plain.setText("层高：");
            txt3Plain.setText("物业费：");
            txt4Plain.setText("年代：");
            txt9Plain.setText("车位情况：");
            txt10Plain.setText("写字楼类型：");
            txt11Plain.setText("写字楼特色：");
            txt12Plain.setText("房屋配套：");
            txt13Plain.setText("房屋朝向：");
            if (TextUtils.isEmpty(houseDetail.getHouseHigh()) || houseDetail.getHouseHigh().equals("0")) {
                txtRoomType.setText("——");
            } else {
                txtRoomType.setText(houseDetail.getHouseHigh() + "米");
            }
            txtFace.setText(houseDetail.getWyfPrice());
            if (TextUtils.isEmpty(houseDetail.getHouseage()) || "0年".equals(houseDetail.getHouseage())) {
                txtDecoration.setText("——");
            } else {
                txtDecoration.setText(houseDetail.getHouseage());
            }
            txtBikeArea.setText(StringFormatUtils.emptyToDash(houseDetail.getCarbarnInfo()));
            txtHouseAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getOfficeType()));
            txtHomeAppend.setText(StringFormatUtils.emptyToDash(houseDetail.getCharacter()));
            txtCharacter.setText(StringFormatUtils.emptyToDash(houseDetail.getHouseappend()));
            txtIndustry.setText(StringFormatUtils.emptyToDash(houseDetail.getDirection()));

            llay5.setVisibility(View.GONE);
            llay6.setVisibility(View.GONE);
            llay7.setVisibility(View.GONE);
            llay8.setVisibility(View.GONE);
            llayTogether.setVisibility(View.GONE);
            llayTransfer.setVisibility(View.VISIBLE);

            txtTransfer.setText(StringFormatUtils.emptyToDash(houseDetail.getTransferFee()));
        } else {
            txt1Plain.setText("房源类型：");
            txt3Plain.setText("层高：");
            txt4Plain.setText("年代：");
            txtRoomType.setText(houseDetail.getHouseuse());
            if (TextUtils.isEmpty(houseDetail.getHouseHigh()) || houseDetail.getHouseHigh().equals("0")) {
                txtFace.setText("——");
            } else {
                txtFace.setText(houseDetail.getHouseHigh() + "米");
            }
            if (TextUtils.isEmpty(houseDetail.getHouseage()) || "0年".equals(houseDetail.getHouseage())) {
                txtDecoration.setText("——");
            } else {
                txtDecoration.setText(houseDetail.getHouseage());
            }
            llay5.setVisibility(View.GONE);
            llay6.setVisibility(View.GONE);
            llay7.setVisibility(View.GONE);
            llay8.setVisibility(View.GONE);
            llayTogether.setVisibility(View.GONE);
            llay9.setVisibility(View.GONE);
            llay10.setVisibility(View.GONE);
        }
        // Location, description and contact fields are filled for every sort; empty description,
        // name or phone shows a dash through emptyToDash.
        txtCommunity.setText(houseDetail.getFloor());
        txtDistrict.setText(houseDetail.getAreaName());
        txtAddress.setText(houseDetail.getAddress());
        txtDescription.setText(StringFormatUtils.emptyToDash(houseDetail.getExplain()));
        txtName.setText(StringFormatUtils.emptyToDash(houseDetail.getLinkman()));
        txtNumber.setText(StringFormatUtils.emptyToDash(houseDetail.getPhone()));

        // INVISIBLE keeps the row's space in the layout. With no name and no phone the whole
        // contact row is hidden. Otherwise the phone and call button appear only with a phone, and
        // the name only with a name.
        if (TextUtils.isEmpty(houseDetail.getLinkman()) && TextUtils.isEmpty(houseDetail.getPhone())) {
            rlayLinkman.setVisibility(View.INVISIBLE);
            txtLinkmanPlain.setVisibility(View.INVISIBLE);
        } else {
            txtLinkmanPlain.setVisibility(View.VISIBLE);
            rlayLinkman.setVisibility(View.VISIBLE);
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
        // The rejection notice appears only when the server reports it not yet closed (0) and
        // gives a non-empty reason.
        if (houseDetail.getVerifyLogClose() == 0 && !TextUtils.isEmpty(houseDetail.getVideoVerify())) {
            mRL_VideoNotPass.setVisibility(View.VISIBLE);
            mTv_VideoNotPass.setText("视频未通过原因：" + houseDetail.getVideoVerify());
        } else {
            mRL_VideoNotPass.setVisibility(View.GONE);
        }
        // Built last so the pager reflects the freshly loaded detail.
        setupBanner();
    }

    // 设置Banner
    private void setupBanner() {
        // Pages are added in a fixed order: video first when getOrderVideo is positive, then
        // images when the picture list is non-empty. With both, the video is index 0 and the
        // images index 1, which the tab clicks rely on.
        final List<Fragment> banners = new ArrayList<>();
        if (houseDetail.getOrderVideo() > 0) {
            banners.add(VideoBannerFragment.newInstance(houseDetail.getVideoImgUrl(), houseDetail.getVideoKeyId()));
            mTv_VideoBannerTab.setVisibility(View.VISIBLE);
        } else {
            mTv_VideoBannerTab.setVisibility(View.GONE);
        }
        if (houseDetail.getPicList().size() > 0) {
            banners.add(ImageBannerFragment.newInstance(houseDetail.getPicList()));
            mTv_ImgBannerTab.setVisibility(View.VISIBLE);
        } else {
            mTv_ImgBannerTab.setVisibility(View.GONE);
        }

        // No pages hides the pager. One page highlights its own tab at once. With two pages no tab
        // is highlighted here; highlighting follows the page change listener.
        if (banners.size() == 0) {
            mBannerViewPager.setVisibility(View.GONE);
        } else if (banners.size() == 1) {
            mBannerViewPager.setVisibility(View.VISIBLE);
            if (banners.get(0) instanceof VideoBannerFragment) {
                switchBannerTab(true);
            } else if (banners.get(0) instanceof ImageBannerFragment) {
                switchBannerTab(false);
            }
        } else {
            mBannerViewPager.setVisibility(View.VISIBLE);
        }

        // The adapter serves the list built above. Returning POSITION_NONE tells the pager to
        // treat every page as changed, so its fragments are rebuilt whenever the data set is
        // reported changed.
        mBannerViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return banners.get(position);
            }

            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });

        // The only work here is in onPageSelected, which maps the selected index to the matching
        // tab.
        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // with both a video and an image page, the page index decides the highlighted tab
                if (mBannerViewPager.getOffscreenPageLimit() == 2) {
                    if (position == 0) {
                        switchBannerTab(true);
                    } else {
                        switchBannerTab(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the page count, so with two pages both stay alive and onPageSelected
        // sees 2. ViewPager raises any value below 1 to 1, so zero or one page never triggers tab
        // switching.
        mBannerViewPager.setOffscreenPageLimit(banners.size());
    }

    /**
     * The selected tab gets white text and the selected drawable, and the other tab dark grey text
     * and the unselected drawable.
     */
    private void switchBannerTab(boolean isVideoTab) {
        if (isVideoTab) {
            mTv_VideoBannerTab.setTextColor(Color.WHITE);
            mTv_VideoBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_selected);
            mTv_ImgBannerTab.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
            mTv_ImgBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
        } else {
            mTv_ImgBannerTab.setTextColor(Color.WHITE);
            mTv_ImgBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_selected);
            mTv_VideoBannerTab.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
            mTv_VideoBannerTab.setBackgroundResource(R.drawable.shape_stroke_banner_page_unselected);
        }
    }

    /**
     * The tab clicks jump to page 0 for video or page 1 for images and post the banner-default
     * string on EventBus. The close icon sends reason type 4 with the listing's video id.
     */
    @OnClick({R.id.rent_detail_banner_tab_video_tv, R.id.rent_detail_banner__tab_img_tv, R.id.rent_video_notice_close_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rent_detail_banner_tab_video_tv: {
                mBannerViewPager.setCurrentItem(0);
                EventBus.getDefault().post(BroadcastHelper.ACTION_HOUSE_DETAIL_BANNER_SET_DEFAULT);
                break;
            }
            case R.id.rent_detail_banner__tab_img_tv: {
                mBannerViewPager.setCurrentItem(1);
                EventBus.getDefault().post(BroadcastHelper.ACTION_HOUSE_DETAIL_BANNER_SET_DEFAULT);
                break;
            }
            case R.id.rent_video_notice_close_iv: {
                submitCloseReason(4, houseDetail.getVideoId());
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The base class dispatch runs first, then this switch handles the call, visit-record and
     * share views by id.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.btn_call:
                // Dials the listing's phone, passing the "call_dial" tag to
                // DensityUtils.dialPhone.
                DensityUtils.dialPhone(this, houseDetail.getPhone(), "call_dial");
                break;
            case R.id.btn_visit_record:
                // Visit records are opened with type 2 and this listing's id, map coordinates,
                // prices, community and layout fields.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("houseId", leaseId);
                bundle.putDouble("bmapX", houseDetail.getMapX());
                bundle.putDouble("bmapY", houseDetail.getMapY());

                bundle.putDouble("salePrice", houseDetail.getSalePrice());
                bundle.putString("rentPrice", houseDetail.getRentPrice());
                bundle.putInt("floorId", houseDetail.getFloorId());
                bundle.putString("floorName", houseDetail.getFloor());
                bundle.putString("houseFrame", houseDetail.getHouseframe());
                bundle.putString("buildArea", houseDetail.getBuildarea());
                bundle.putString("layer", houseDetail.getLayer()); // 楼层
                bundle.putString("decorationDegree", houseDetail.getDecorationdegree()); // 装修程度
                launchActivity(this, HouseVisitRecordActivity.class, bundle);
                break;
            // Sharing does nothing until the detail has loaded.
            case R.id.txt_share:
                if (houseDetail == null) {
                    break;
                }
                final HouseSpreadData bean = new HouseSpreadData();
                bean.setLeaseId(leaseId);
                bean.setHouseUse(houseDetail.getHouseuse());
                bean.setDirection(houseDetail.getDirection());
                bean.setLayerFormat(houseDetail.getLayer());
                bean.setCharacter(houseDetail.getCharacter());

                bean.setTitle(houseDetail.getTitle());
                bean.setAveragePrice(houseDetail.getAverageprice());
                // The price is joined with an empty string, so the bean always receives a String.
                bean.setPrice(houseDetail.getHouseprice() + "");
                bean.setHouseFrame(houseDetail.getHouseframe());
                bean.setFloor(houseDetail.getFloor());
                bean.setAreaName(houseDetail.getRentListMap().getAreaName());
                bean.setBuildArea(houseDetail.getBuildarea());
                // The share link is copied only when share data exists; otherwise the bean keeps
                // whatever URL it was built with.
                if (houseDetail.getShare() != null) {
                    bean.setmUrl(houseDetail.getShare().getmUrl());
                }
                bean.setDecorationDegree(houseDetail.getDecorationdegree());
                bean.setPopularize(popularize);
                // Picture objects are reduced to their URL strings; a null or empty list gives an
                // empty list, never null.
                List<String> picList = new ArrayList<>();
                if (houseDetail.getPicList() != null && houseDetail.getPicList().size() > 0) {
                    for (HousePic pic : houseDetail.getPicList()) {
                        picList.add(pic.getPic());
                    }
                }
                bean.setPicList(picList);
                // Uses the same rule as fillHouseDetail: rent type 1 is 整租 and every other value
                // 合租.
                bean.setRentType(houseDetail.getRenttype() == 1 ? "整租" : "合租");
                bean.setAddress(houseDetail.getAddress());
                bean.setHouseSort(houseDetail.getHouseSort());

                // The sheet offers three actions: a moment poster started for a result, a WeChat
                // friend share, and copying the link. Both activities receive the bean and house
                // type 2.
                final ShareBottomSheetFrag frag = new ShareBottomSheetFrag();
                frag.show(getSupportFragmentManager(), "ShareBottomSheetFrag");
                frag.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
                    @Override
                    public void shareToMoment() {
                        Intent intent = new Intent(RentDetailActivity.this, ShareMomentPosterActivity.class);
                        intent.putExtra("extra_house_type", 2);
                        intent.putExtra("extra_spared_house_data", bean);
                        // A RESULT_OK return under REQUEST_SHARE_POSTER sets popularize in
                        // onActivityResult, so later shares in this session carry it.
                        startActivityForResult(intent, REQUEST_SHARE_POSTER);
                    }

                    @Override
                    public void shareToWechat() {
                        Intent intent = new Intent(RentDetailActivity.this, ShareWeChatFriendActivity.class);
                        intent.putExtra("extra_spared_house_data", bean);
                        intent.putExtra("extra_house_type", 2);
                        startActivity(intent);
                    }

                    @Override
                    public void copyLink() {
                        ClipboardManager clip = (ClipboardManager) getSystemService
                                (Context.CLIPBOARD_SERVICE);
                        // Puts the bean's URL on the clipboard as plain text labelled M版链接 and
                        // then confirms with a short toast.
                        clip.setPrimaryClip(ClipData.newPlainText("M版链接", bean.getmUrl()));
                        ToastUtils.showShort("链接已复制，去粘贴分享");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and requests the detail by listing id, user, sort and city. Ret 1
     * stores and renders the bean. Any other ret means the listing is gone, so the screen shows a
     * toast and finishes. An unparsable response or a failed request only shows a toast.
     */
    private void loadHouseDetail() {
        LoadingDialogHelper.getInstance().show(this);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/rent/rentHouseDetail.do")
                .setParam("leaseId", leaseId)
                .setParam("userId", userId)
                .setParam("houseSort", houseSort)
                .setParam("city", cityId), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        houseDetail = JsonUtils.getBean(parser.getData(), HouseDetail.class);
                        fillHouseDetail();
                        // When a refresh event triggered this load, the list item is updated once
                        // through EventBus with type "refresh_house_type_edit" and the rent list
                        // map, and the flag is then cleared so later loads do not post it again.
                        if (needRefresh) {
                            RefreshHouseListItemData refreshData = new RefreshHouseListItemData();
                            refreshData.setListType("refresh_house_type_edit");
                            refreshData.setRentHouse(houseDetail.getRentListMap());
                            EventBus.getDefault().post(refreshData);
                            needRefresh = false;
                        }
                    } else {
                        ToastUtils.showShort("该房源已删除！");
                        finish();
                    }
                } else {
                    ToastUtils.showShort("解析租房详情失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("获取租房详情失败");
            }
        });
    }

    /**
     * Runs on the main thread. Only ACTION_REFRESH_RENT_HOUSE_DETAIL reloads the detail and marks
     * needRefresh; every other string, including the banner event this class posts, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (BroadcastHelper.ACTION_REFRESH_RENT_HOUSE_DETAIL.equals(event)) {
            loadHouseDetail();
            needRefresh = true;
        }
    }

    /**
     * 提交视频关闭原因描述
     */
    private void submitCloseReason(int states, int reasonId) {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL("fcb/public/closeSaleRealNotReason.do")
                        .setParam("city", localDataUtils.getInt(this, "city"))
                        .setParam("reasonId", reasonId)
                        .setParam("type", states)
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser baseParser = JsonUtils.getBaseParser(result);
                        if (baseParser == null) {
                            return;
                        }
                        if (baseParser.getRet() == 1) {
                            FlagData data = JsonUtils.getBean(baseParser.getData(), FlagData.class);
                            if (data != null) {
                                mRL_VideoNotPass.setVisibility(View.GONE);
                                Toast.makeText(RentDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RentDetailActivity.this, baseParser.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {

                    }
                });
    }

    /**
     * Only a successful return from the moment-poster screen marks the listing as promoted; other
     * request codes and cancelled results leave popularize alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHARE_POSTER && resultCode == RESULT_OK) {
            popularize = 1;
        }
    }
}
