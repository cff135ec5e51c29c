/*
 * Shows one personal house listing. onCreate reads saleId and sourceType from the intent extras,
 * initViews finds the views, and loadDetail posts those ids with the stored city and userId to the
 * detail endpoint. On a reply with ret 1 the parsed detail is kept in a field, and fillDetail
 * writes its texts, styles the publish button, rebuilds the dynamic rows and sets up the picture
 * banner. The call and publish buttons act on that stored detail, so before the first successful
 * load they do nothing, and a matching string event reloads the whole screen.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.HousePic;
import com.ixvebex.agent.bean.PersonalDetail;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.imageloader.GlideBannerImageLoader;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ResourceUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人房源详情
 */
public class PersonalDetailActivity extends FCBBaseActivity {

  private TextView titleText;
  private TextView shareText;
  private TextView houseTitleText;
  private TextView publishTimeText;
  private TextView sourceText;
  private TextView totalPriceText;
  private TextView houseFrameText;
  private TextView buildAreaText;
  private TextView priceText;
  private TextView layerText;
  private TextView decorationText;
  private TextView houseTypeText;
  private TextView propertyText;
  private TextView houseAgeText;
  private TextView faceText;
  private TextView areaNameText;
  private TextView noText;
  private TextView carbarnTypeText;
  private TextView houseAppendText;
  private TextView homeAppendText;
  private TextView floorText;
  private TextView explainText;
  private TextView dtText;
  private LinearLayout dynamicLayout;
  private TextView linkmanText;
  private TextView phoneText;
  private Button callButton;
  private Button publishButton;
  /**
   * These defaults apply only when the intent has no extras; with extras present, a missing key
   * reads as 0 from Bundle.getInt, so sourceType becomes 0, not 1.
   */
  private int saleId = 0;
  private int sourceType = 1;
  /**
   * Null until the first successful load; replaced on each reload and read by fillDetail,
   * initBanner and the click handler.
   */
  private PersonalDetail detail = null;
  private Banner banner;
  private FrameLayout houseFrame;
  private Bundle extras;
  /**
   * Holds the rows fillDetail inflated, so a reload can remove exactly those and leave other
   * children of dynamicLayout in place.
   */
  private final List<View> dynamicRows = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_detail);
    // Extras are read before initViews and loadDetail, because the request sends saleId and
    // sourceType.
    extras = getIntent().getExtras();
    if (extras != null) {
      saleId = extras.getInt("saleId");
      sourceType = extras.getInt("sourceType");
    }
    initViews();
    loadDetail();
  }

  public void initViews() {
    shareText = (TextView) findViewById(R.id.txt_share);
    titleText = (TextView) findViewById(R.id.txt_title);
    // The share action is hidden on this screen.
    shareText.setVisibility(View.GONE);
    houseTitleText = (TextView) findViewById(R.id.txt_house_title);
    publishTimeText = (TextView) findViewById(R.id.txt_publish);
    sourceText = (TextView) findViewById(R.id.txt_source);
    totalPriceText = (TextView) findViewById(R.id.txt_total_price);
    houseFrameText = (TextView) findViewById(R.id.txt_house_frame);
    buildAreaText = (TextView) findViewById(R.id.txt_build_area);
    priceText = (TextView) findViewById(R.id.txt_price);
    layerText = (TextView) findViewById(R.id.txt_layer);
    decorationText = (TextView) findViewById(R.id.txt_decorationDegree);
    houseTypeText = (TextView) findViewById(R.id.txt_house_type);
    faceText = (TextView) findViewById(R.id.txt_face);
    houseAgeText = (TextView) findViewById(R.id.txt_houseAge);
    propertyText = (TextView) findViewById(R.id.txt_property);
    noText = (TextView) findViewById(R.id.txt_no);
    areaNameText = (TextView) findViewById(R.id.txt_area_name);
    carbarnTypeText = (TextView) findViewById(R.id.txt_carbarntype);
    houseAppendText = (TextView) findViewById(R.id.txt_house_append);
    homeAppendText = (TextView) findViewById(R.id.txt_home_append);
    floorText = (TextView) findViewById(R.id.txt_floor);
    explainText = (TextView) findViewById(R.id.txt_explain);

    dynamicLayout = (LinearLayout) findViewById(R.id.llay_dynamic);
    dtText = (TextView) findViewById(R.id.txt_dt);
    linkmanText = (TextView) findViewById(R.id.txt_linkman);
    phoneText = (TextView) findViewById(R.id.txt_phone);
    callButton = (Button) findViewById(R.id.btn_call);
    publishButton = (Button) findViewById(R.id.btn_publish);
    // 图片区域按 16:9 显示
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      DensityUtils.getScreenWidth(this) * 9 / 16
    );
    // Height is width times 9 divided by 16 in integer math: a 1080 px wide screen gives 9720 / 16
    // = 607 px, with the fraction dropped.
    houseFrame = (FrameLayout) findViewById(R.id.flay_house);
    houseFrame.setLayoutParams(lp);
    banner = findViewById(R.id.personal_detail_banner);
    initBaseViews();
  }

  private void loadDetail() {
    LoadingDialogHelper.getInstance().show(PersonalDetailActivity.this);
    LocalDataUtils lu = LocalDataUtils.getInstance(UserInfo.class);
    // Sends city and userId read from the locally stored UserInfo together with this screen's
    // saleId and sourceType.
    ApiRequests.postParam(this, ParamUtils.getInstance()
      .setURL("fcb/personal/personalHouseDetail.do")
      .setParam("city", lu.getInt(this, "city"))
      .setParam("userId", lu.getInt(this, "userId"))
      .setParam("saleId", saleId)
      .setParam("sourceType", sourceType), new ResponseCallback() {
      @Override
      public void onSuccess(Context context, String string) {
        BaseParser parser = JsonUtils.getBaseParser(string);
        // Three outcomes: an unparseable reply shows a parse-failure toast, ret other than 1 shows
        // the server's message, and ret 1 stores the detail and fills the screen. A network
        // failure only shows a retry toast, so the views keep whatever they showed before.
        if (null != parser) {
          if (parser.getRet() == 1) {
            Log.e("sss", parser.getData());
            detail = JsonUtils.getBean(parser.getData(), PersonalDetail.class);
            // dtText is made INVISIBLE, keeping its space, when there are rob entries, and visible
            // when the list is null or empty.
            if (!EmptyUtils.isEmpty(detail.getHouseRobList())) {
              dtText.setVisibility(View.INVISIBLE);
            } else {
              dtText.setVisibility(View.VISIBLE);
            }
            fillDetail();
          } else {
            ToastUtils.showShort(parser.getMsg());
          }
        } else {
          ToastUtils.showShort("解析个人房源详情失败");
        }
      }

      @Override
      public void onFailure(Context context, Throwable throwable) {
        ToastUtils.showShort("服务器连接失败，请重试！");
      }
    });
  }

  /**
   * Runs only once a detail has been stored. Every text goes through setTextOrDash, so a missing
   * value shows a dash instead of an empty field; the rob rows and the banner are rebuilt on every
   * call, so a reload replaces rather than appends.
   */
  private void fillDetail() {
    if (null != detail) {
      setTextOrDash(titleText, detail.getFloor());
      setTextOrDash(houseTitleText, detail.getTitle());
      setTextOrDash(publishTimeText, detail.getAddTime());
      setTextOrDash(totalPriceText, detail.getHousePrice());
      setTextOrDash(houseFrameText, detail.getHouseFrame());
      setTextOrDash(buildAreaText, detail.getBuildArea());
      setTextOrDash(priceText, detail.getAveragePrice());
      setTextOrDash(layerText, detail.getLayer());
      setTextOrDash(decorationText, detail.getDecorationDegree());
      setTextOrDash(houseTypeText, detail.getHouseType());
      setTextOrDash(propertyText, detail.getProperty());
      setTextOrDash(houseAgeText, detail.getHouseAge());
      setTextOrDash(faceText, detail.getDirection());
      setTextOrDash(areaNameText, detail.getAreaName());
      // String concatenation turns a null house number into the text null instead of the dash.
      setTextOrDash(noText, detail.getHouseNumber() + "");
      setTextOrDash(carbarnTypeText, detail.getCarbarn());
      setTextOrDash(houseAppendText, detail.getHouseAppend());
      setTextOrDash(homeAppendText, detail.getHomeAppend());
      setTextOrDash(floorText, detail.getFloor());
      setTextOrDash(explainText, detail.getExplain());
      setTextOrDash(linkmanText, detail.getLinkman());
      setTextOrDash(phoneText, detail.getPhone());
      setTextOrDash(sourceText, detail.getDataSource());
      // Source type 2 gets the grey badge; every other value gets the orange one.
      if (detail.getSourceType() == 2) {
        sourceText.setBackgroundResource(R.drawable.bg_category_grey300);
      } else {
        sourceText.setBackgroundResource(R.drawable.shape_solid_orange_radius10);
      }
      // 0本人发布，-1被抢完，-2套数用尽，1可发布
      switch (detail.getRobFlag()) {
        case 0:
          publishButton.setText("已发布");
          publishButton.setTextColor(ResourceUtils.getColor2(this, R.color.black26));
          publishButton.setBackgroundResource(R.color.grey_200);
          break;
        default:
          publishButton.setText("一键发布 剩" + detail.getLookTimes());
          publishButton.setTextColor(ResourceUtils.getColor2(this, R.color.white));
          publishButton.setBackgroundResource(R.color.green);
          break;
        case -1:
        case -2:
          publishButton.setText("一键发布 剩" + detail.getLookTimes());
          publishButton.setTextColor(ResourceUtils.getColor2(this, R.color.black26));
          publishButton.setBackgroundResource(R.color.grey_200);
          break;
      }
      // One row per rob entry, appended to dynamicLayout after the previous rows are removed.
      for (View row : dynamicRows) {
        dynamicLayout.removeView(row);
      }
      dynamicRows.clear();
      for (int i = 0; i < detail.getHouseRobList().size(); i++) {
        // Inflating with a null parent means the row's root layout attributes are not applied;
        // addView then gives it default LinearLayout params.
        View view = LayoutInflater.from(this).inflate(R.layout.item_dynamic, null, false);
        TextView lookDate = view.findViewById(R.id.txt_lookDate);
        TextView lookInfo = view.findViewById(R.id.txt_lookInfo);
        // The + "" converts each value to a String, so a null shows as the text null.
        lookDate.setText(detail.getHouseRobList().get(i).getAddtime() + "");
        lookInfo.setText(detail.getHouseRobList().get(i).getName() + "");
        dynamicLayout.addView(view);
        dynamicRows.add(view);
      }
      initBanner();
    }
  }

  /**
   * A null or empty picture list hides the banner. Otherwise the picture URLs are copied in list
   * order into picUrls, which the click listener captures: tapping the picture at position 2 opens
   * GalleryActivity with position 2 and the full URL list. start() runs only after the loader,
   * images and listener are set.
   */
  private void initBanner() {
    final List<HousePic> list = detail.getPicList();
    if (EmptyUtils.isEmpty(list)) {
      banner.setVisibility(View.GONE);
    } else {
      banner.setVisibility(View.VISIBLE);
      banner.setImageLoader(new GlideBannerImageLoader());
      final ArrayList<String> picUrls = new ArrayList<>();
      for (HousePic info : list) {
        picUrls.add(info.getPic());
      }
      banner.setImages(picUrls);
      banner.setOnBannerListener(new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
          Bundle bundle = new Bundle();
          bundle.putInt("position", position);
          bundle.putStringArrayList("picUrls", picUrls);
          launchActivity(PersonalDetailActivity.this, GalleryActivity.class, bundle);
        }
      });
      banner.start();
    }
  }

  /**
   * 设置textView 没有值时显示 ——
   */
  private void setTextOrDash(TextView textView, String text) {
    if (TextUtils.isEmpty(text)) {
      textView.setText("——");
    } else {
      textView.setText(text);
    }
  }

  @Override
  public void onViewClick(View view) {
    // The base handler runs first for every click, then the two buttons here are handled by id.
    super.onViewClick(view);
    switch (view.getId()) {
      case R.id.btn_call:
        // Dialing needs a non-empty phone in the detail; an empty one shows a toast about the
        // package state instead.
        if (null != detail) {
          if (!TextUtils.isEmpty(detail.getPhone())) {
            DensityUtils.callPhone(this, detail.getPhone(), "call_dial");
          } else {
            ToastUtils.showShort("您的套餐为免费套餐或者您的套餐已用尽，请确认套餐状态！");
          }
        }
        break;
      case R.id.btn_publish:
        // Flags 0, -1 and -2 only explain why publishing is blocked; 1 opens
        // PersonalUpdateActivity with the saleId and sourceType taken from the loaded detail, not
        // from this screen's extras. Any other flag does nothing.
        if (detail != null) {
          switch (detail.getRobFlag()) {
            case 0:
              ToastUtils.showShort("该房源您已发布！");
              break;
            case -1:
              ToastUtils.showShort("该房源已被抢完！");
              break;
            case -2:
              ToastUtils.showShort("您的发布房源套数已用尽！");
              break;
            case 1:
              Bundle bundle = new Bundle();
              bundle.putInt("saleId", detail.getSaleId());
              bundle.putInt("sourceType", detail.getSourceType());
              Intent intent = new Intent(this, PersonalUpdateActivity.class);
              intent.putExtras(bundle);
              startActivity(intent);
              break;
          }
        }
        break;
    }
  }

  /**
   * EventBus delivers this on the main thread while this object is registered; only the
   * personal-detail refresh action triggers a reload, and other strings are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMsg(String msg) {
    if (BroadcastHelper.ACTION_PERSONAL_DETAIL_REFRESH.equals(msg)) {
      loadDetail();
    }
  }
}
