/*
 * Connects a RentDetailActivity to its inflated layout. The constructor looks up each view by
 * resource id under source and stores it in the activity's fields. It also routes clicks on three
 * of them (the video banner tab, the image banner tab and the video notice close icon) to the
 * activity's onClick. unbind reverses this: it nulls every field the constructor set and detaches
 * those three listeners. It may run only once per binding. The layout must already be under source
 * when the constructor runs, because every lookup is required.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.ActionView;

/**
 * Butter Knife Unbinder for RentDetailActivity. Besides the target, it keeps its own references to
 * the three clickable views so unbind can still reach them after the target's fields are cleared.
 */
public class RentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind call is detected.
   */
  private RentDetailActivity target;

  /**
   * Same View as target.mTv_ImgBannerTab, held here so unbind can remove its listener after that
   * field is nulled.
   */
  private View imgBannerTabView;

  /**
   * Same View as target.mTv_VideoBannerTab, held for the same reason.
   */
  private View videoBannerTabView;

  /**
   * Same View as target.mIv_VideoNotPass, held so unbind can detach its listener.
   */
  private View videoNoticeCloseView;

  /**
   * Each findRequiredViewAsType call looks the id up under source and throws if no view has that
   * id or the view is not of the given class. The quoted text names the field in that error. A
   * layout lacking any one id therefore aborts the binding part-way, with the earlier fields
   * already assigned.
   */
  public RentDetailActivity_ViewBinding(final RentDetailActivity target, View source) {
    this.target = target;

    // Scratch variable used for the three views that both fill a field and receive a click
    // listener.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.avHouse = Utils.findRequiredViewAsType(source, R.id.av_house, "field 'avHouse'", ActionView.class);
    target.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
    target.txtPublish = Utils.findRequiredViewAsType(source, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
    target.txtLeasePrice = Utils.findRequiredViewAsType(source, R.id.txt_lease_price, "field 'txtLeasePrice'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.txtRoomType = Utils.findRequiredViewAsType(source, R.id.txt_room_type, "field 'txtRoomType'", TextView.class);
    target.txtLayer = Utils.findRequiredViewAsType(source, R.id.txt_layer, "field 'txtLayer'", TextView.class);
    target.txtFace = Utils.findRequiredViewAsType(source, R.id.txt_face, "field 'txtFace'", TextView.class);
    target.txtDecoration = Utils.findRequiredViewAsType(source, R.id.txt_decoration, "field 'txtDecoration'", TextView.class);
    target.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'txtUse'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtNo = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNo'", TextView.class);
    target.txtCommunity = Utils.findRequiredViewAsType(source, R.id.txt_community, "field 'txtCommunity'", TextView.class);
    target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txt_district, "field 'txtDistrict'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtTransfer = Utils.findRequiredViewAsType(source, R.id.txt_transfer, "field 'txtTransfer'", TextView.class);
    // Fields are typed to the classes given here, such as FrameLayout or RelativeLayout. If the
    // layout element changes class, the lookup fails at runtime rather than at compile time.
    target.flayHouse = Utils.findRequiredViewAsType(source, R.id.flay_house, "field 'flayHouse'", FrameLayout.class);
    target.txtLinkmanPlain = Utils.findRequiredViewAsType(source, R.id.txt_linkman_plain, "field 'txtLinkmanPlain'", TextView.class);
    target.rlayLinkman = Utils.findRequiredViewAsType(source, R.id.rlay_linkman, "field 'rlayLinkman'", RelativeLayout.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
    target.llayLeaseRoom = Utils.findRequiredViewAsType(source, R.id.llay_lease_room, "field 'llayLeaseRoom'", LinearLayout.class);
    target.llayTogether = Utils.findRequiredViewAsType(source, R.id.llay_together, "field 'llayTogether'", LinearLayout.class);
    target.llayTransfer = Utils.findRequiredViewAsType(source, R.id.llay_transfer, "field 'llayTransfer'", LinearLayout.class);
    target.txtLeaseType = Utils.findRequiredViewAsType(source, R.id.txt_lease_type, "field 'txtLeaseType'", TextView.class);
    target.txtLeaseRoom = Utils.findRequiredViewAsType(source, R.id.txt_lease_room, "field 'txtLeaseRoom'", TextView.class);
    target.txtHolds = Utils.findRequiredViewAsType(source, R.id.txt_holds, "field 'txtHolds'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtBuildingType = Utils.findRequiredViewAsType(source, R.id.txt_building_type, "field 'txtBuildingType'", TextView.class);
    target.txtHouseAppend = Utils.findRequiredViewAsType(source, R.id.txt_house_append, "field 'txtHouseAppend'", TextView.class);
    target.txtHomeAppend = Utils.findRequiredViewAsType(source, R.id.txt_home_append, "field 'txtHomeAppend'", TextView.class);
    target.txtCharacter = Utils.findRequiredViewAsType(source, R.id.txt_character, "field 'txtCharacter'", TextView.class);
    target.txtBikeArea = Utils.findRequiredViewAsType(source, R.id.txt_bike_area, "field 'txtBikeArea'", TextView.class);
    target.txt1Plain = Utils.findRequiredViewAsType(source, R.id.txt_1_plain, "field 'txt1Plain'", TextView.class);
    target.txt2Plain = Utils.findRequiredViewAsType(source, R.id.txt_2_plain, "field 'txt2Plain'", TextView.class);
    target.txt3Plain = Utils.findRequiredViewAsType(source, R.id.txt_3_plain, "field 'txt3Plain'", TextView.class);
    target.txt4Plain = Utils.findRequiredViewAsType(source, R.id.txt_4_plain, "field 'txt4Plain'", TextView.class);
    target.txt5Plain = Utils.findRequiredViewAsType(source, R.id.txt_5_plain, "field 'txt5Plain'", TextView.class);
    target.txt6Plain = Utils.findRequiredViewAsType(source, R.id.txt_6_plain, "field 'txt6Plain'", TextView.class);
    target.txt7Plain = Utils.findRequiredViewAsType(source, R.id.txt_7_plain, "field 'txt7Plain'", TextView.class);
    target.txt9Plain = Utils.findRequiredViewAsType(source, R.id.txt_9_plain, "field 'txt9Plain'", TextView.class);
    target.txt10Plain = Utils.findRequiredViewAsType(source, R.id.txt_10_plain, "field 'txt10Plain'", TextView.class);
    target.txt11Plain = Utils.findRequiredViewAsType(source, R.id.txt_11_plain, "field 'txt11Plain'", TextView.class);
    target.txt12Plain = Utils.findRequiredViewAsType(source, R.id.txt_12_plain, "field 'txt12Plain'", TextView.class);
    target.txt13Plain = Utils.findRequiredViewAsType(source, R.id.txt_13_plain, "field 'txt13Plain'", TextView.class);
    target.txtIndustry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'txtIndustry'", TextView.class);
    target.llay1 = Utils.findRequiredViewAsType(source, R.id.llay_1, "field 'llay1'", LinearLayout.class);
    target.llay2 = Utils.findRequiredViewAsType(source, R.id.llay_2, "field 'llay2'", LinearLayout.class);
    target.llay3 = Utils.findRequiredViewAsType(source, R.id.llay_3, "field 'llay3'", LinearLayout.class);
    target.llay4 = Utils.findRequiredViewAsType(source, R.id.llay_4, "field 'llay4'", LinearLayout.class);
    target.llay5 = Utils.findRequiredViewAsType(source, R.id.llay_5, "field 'llay5'", LinearLayout.class);
    target.llay6 = Utils.findRequiredViewAsType(source, R.id.llay_6, "field 'llay6'", LinearLayout.class);
    target.llay7 = Utils.findRequiredViewAsType(source, R.id.llay_7, "field 'llay7'", LinearLayout.class);
    target.llay8 = Utils.findRequiredViewAsType(source, R.id.llay_8, "field 'llay8'", LinearLayout.class);
    target.llay9 = Utils.findRequiredViewAsType(source, R.id.llay_9, "field 'llay9'", LinearLayout.class);
    target.llay10 = Utils.findRequiredViewAsType(source, R.id.llay_10, "field 'llay10'", LinearLayout.class);
    target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
    target.txtHurry = Utils.findRequiredViewAsType(source, R.id.txt_hurry, "field 'txtHurry'", TextView.class);
    target.txtNew = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'txtNew'", TextView.class);
    // The banner pager is bound without a listener; only the two tab labels below react to clicks.
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.rent_detail_view_pager, "field 'mBannerViewPager'", ViewPager.class);
    // Lookup and cast are split so the same View can be kept in videoBannerTabView and given a
    // listener. The message names both the field and onClick, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.rent_detail_banner_tab_video_tv, "field 'mTv_VideoBannerTab' and method 'onClick'");
    target.mTv_VideoBannerTab = Utils.castView(view, R.id.rent_detail_banner_tab_video_tv, "field 'mTv_VideoBannerTab'", TextView.class);
    videoBannerTabView = view;
    // DebouncingOnClickListener passes a click to doClick but ignores further clicks until its
    // reset runs on the main thread, so a fast double tap reaches onClick once. All three
    // listeners call the same onClick, which must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id contains a double underscore; the layout must declare it exactly so, or this required
    // lookup throws.
    view = Utils.findRequiredView(source, R.id.rent_detail_banner__tab_img_tv, "field 'mTv_ImgBannerTab' and method 'onClick'");
    target.mTv_ImgBannerTab = Utils.castView(view, R.id.rent_detail_banner__tab_img_tv, "field 'mTv_ImgBannerTab'", TextView.class);
    imgBannerTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The notice container and its text are plain lookups; only the close icon below gets a
    // listener.
    target.mRL_VideoNotPass = Utils.findRequiredViewAsType(source, R.id.rent_video_notice_not_pass_rl, "field 'mRL_VideoNotPass'", RelativeLayout.class);
    target.mTv_VideoNotPass = Utils.findRequiredViewAsType(source, R.id.rent_video_notice_not_pass_tv, "field 'mTv_VideoNotPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_video_notice_close_iv, "field 'mIv_VideoNotPass' and method 'onClick'");
    target.mIv_VideoNotPass = Utils.castView(view, R.id.rent_video_notice_close_iv, "field 'mIv_VideoNotPass'", ImageView.class);
    // Saved before the listener is attached, so unbind can always find the view that carries it.
    videoNoticeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second call throw IllegalStateException
   * instead of nulling fields again.
   */
  @Override
  public void unbind() {
    // Local copy keeps the activity reachable for the nulling below after the field is cleared.
    RentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, in the same order, so the activity stops
    // holding views of a layout it no longer shows.
    target.txtTitle = null;
    target.avHouse = null;
    target.txtHouseTitle = null;
    target.txtPublish = null;
    target.txtUpdate = null;
    target.txtLeasePrice = null;
    target.txtPayType = null;
    target.txtArea = null;
    target.txtRoomType = null;
    target.txtLayer = null;
    target.txtFace = null;
    target.txtDecoration = null;
    target.txtUse = null;
    target.txtYear = null;
    target.txtNo = null;
    target.txtCommunity = null;
    target.txtDistrict = null;
    target.txtAddress = null;
    target.txtDescription = null;
    target.txtName = null;
    target.txtNumber = null;
    target.txtTransfer = null;
    target.flayHouse = null;
    target.txtLinkmanPlain = null;
    target.rlayLinkman = null;
    target.btnCall = null;
    target.llayLeaseRoom = null;
    target.llayTogether = null;
    target.llayTransfer = null;
    target.txtLeaseType = null;
    target.txtLeaseRoom = null;
    target.txtHolds = null;
    target.txtSex = null;
    target.txtBuildingType = null;
    target.txtHouseAppend = null;
    target.txtHomeAppend = null;
    target.txtCharacter = null;
    target.txtBikeArea = null;
    target.txt1Plain = null;
    target.txt2Plain = null;
    target.txt3Plain = null;
    target.txt4Plain = null;
    target.txt5Plain = null;
    target.txt6Plain = null;
    target.txt7Plain = null;
    target.txt9Plain = null;
    target.txt10Plain = null;
    target.txt11Plain = null;
    target.txt12Plain = null;
    target.txt13Plain = null;
    target.txtIndustry = null;
    target.llay1 = null;
    target.llay2 = null;
    target.llay3 = null;
    target.llay4 = null;
    target.llay5 = null;
    target.llay6 = null;
    target.llay7 = null;
    target.llay8 = null;
    target.llay9 = null;
    target.llay10 = null;
    target.txtRecommend = null;
    target.txtHurry = null;
    target.txtNew = null;
    target.mBannerViewPager = null;
    target.mTv_VideoBannerTab = null;
    target.mTv_ImgBannerTab = null;
    target.mRL_VideoNotPass = null;
    target.mTv_VideoNotPass = null;
    target.mIv_VideoNotPass = null;

    // Listeners are removed through the saved views rather than the target's fields, which are
    // already null at this point. Removing them also drops each anonymous listener's reference to
    // the activity.
    videoBannerTabView.setOnClickListener(null);
    videoBannerTabView = null;
    imgBannerTabView.setOnClickListener(null);
    imgBannerTabView = null;
    videoNoticeCloseView.setOnClickListener(null);
    videoNoticeCloseView = null;
  }
}
