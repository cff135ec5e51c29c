/*
 * Binds the views of MyFragment's layout to the fragment's fields by resource id, and sends clicks
 * from thirteen of those views to the fragment's single onClick method through debouncing
 * listeners. The constructor does all lookups against the inflated root passed as source. Each
 * clickable view is also kept in a private field here so that unbind can detach its listener
 * later. unbind reverses the binding by clearing the fragment's fields and removing every
 * listener, and it may run only once.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields; setting it to null marks the bindings as
   * released, so a second unbind call throws.
   */
  private MyFragment target;

  /**
   * This field and the twelve View fields after it hold the clickable views. They exist only so
   * that unbind can remove the click listeners, since the listeners live on the views themselves.
   */
  private View rzxxRlView;

  private View rzxxLlView;

  private View commissionRlView;

  private View bankRlView;

  private View mainMobileRlView;

  private View fbRlView;

  private View tcRlView;

  private View fpRlView;

  private View qrcodeWxRlView;

  private View logoutBtnView;

  private View shareTvView;

  private View verifierIdRlView;

  private View resetPasswordRlView;

  /**
   * Plain fields are looked up and cast in a single call. Clickable views use two steps: a lookup,
   * then a type-checked cast, then the view is kept here and given a listener. The descriptive
   * string names the field, and the method where there is one, so that a failed lookup reports
   * what it was looking for.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // is not a TextView, so a layout change that drops an id breaks binding at once instead of
    // leaving a null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mLL_Main = Utils.findRequiredViewAsType(source, R.id.my_main_layout_ll, "field 'mLL_Main'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_sv, "field 'mScrollView'", ScrollView.class);
    target.mRoundIv_Photo = Utils.findRequiredViewAsType(source, R.id.my_photo_riv, "field 'mRoundIv_Photo'", RoundedImageView.class);
    target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'mTv_Name'", TextView.class);
    target.mLL_Level = Utils.findRequiredViewAsType(source, R.id.my_level_ll, "field 'mLL_Level'", LinearLayout.class);
    target.mTv_Score = Utils.findRequiredViewAsType(source, R.id.my_score_tv, "field 'mTv_Score'", TextView.class);
    target.mTv_MyCommission = Utils.findRequiredViewAsType(source, R.id.my_commission_tv, "field 'mTv_MyCommission'", TextView.class);
    target.mTv_MemberService = Utils.findRequiredViewAsType(source, R.id.my_member_service_tv, "field 'mTv_MemberService'", TextView.class);
    target.mTv_MemberDeadline = Utils.findRequiredViewAsType(source, R.id.my_member_deadline_tv, "field 'mTv_MemberDeadline'", TextView.class);
    target.mTv_BelongAgent = Utils.findRequiredViewAsType(source, R.id.my_belong_agent_tv, "field 'mTv_BelongAgent'", TextView.class);
    target.mTv_ServiceArea = Utils.findRequiredViewAsType(source, R.id.my_service_area_tv, "field 'mTv_ServiceArea'", TextView.class);
    target.mTv_Mobile = Utils.findRequiredViewAsType(source, R.id.my_mobile_tv, "field 'mTv_Mobile'", TextView.class);
    target.mTv_MainMobile = Utils.findRequiredViewAsType(source, R.id.my_main_mobile_tv, "field 'mTv_MainMobile'", TextView.class);
    target.mTv_MyFb = Utils.findRequiredViewAsType(source, R.id.my_fb_tv, "field 'mTv_MyFb'", TextView.class);
    target.mTv_Mail = Utils.findRequiredViewAsType(source, R.id.my_mail_tv, "field 'mTv_Mail'", TextView.class);
    // The raw View is kept so that the listener and the unbind bookkeeping do not depend on the
    // cast type. castView still checks that the view really is a RelativeLayout before assigning
    // the field.
    view = Utils.findRequiredView(source, R.id.my_rzxx_rl, "field 'mRL_RZXX' and method 'onClick'");
    target.mRL_RZXX = Utils.castView(view, R.id.my_rzxx_rl, "field 'mRL_RZXX'", RelativeLayout.class);
    rzxxRlView = view;
    // Butterknife's DebouncingOnClickListener ignores clicks that arrive in quick succession.
    // Every listener here passes the clicked view to the same target.onClick, so that method must
    // tell the sources apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RZXX entry binds both a RelativeLayout and a LinearLayout, and each of them is wired to
    // onClick separately.
    view = Utils.findRequiredView(source, R.id.my_rzxx_ll, "field 'mLL_RZXX' and method 'onClick'");
    target.mLL_RZXX = Utils.castView(view, R.id.my_rzxx_ll, "field 'mLL_RZXX'", LinearLayout.class);
    rzxxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_commission_rl, "field 'mRL_MyCommission' and method 'onClick'");
    target.mRL_MyCommission = Utils.castView(view, R.id.my_commission_rl, "field 'mRL_MyCommission'", RelativeLayout.class);
    commissionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_rl, "field 'mRL_Bank' and method 'onClick'");
    target.mRL_Bank = Utils.castView(view, R.id.my_bank_rl, "field 'mRL_Bank'", RelativeLayout.class);
    bankRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_main_mobile_rl, "field 'mRL_MainMobile' and method 'onClick'");
    target.mRL_MainMobile = Utils.castView(view, R.id.my_main_mobile_rl, "field 'mRL_MainMobile'", RelativeLayout.class);
    mainMobileRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow image is bound as a field only; it gets no listener.
    target.mIvMainMobileArrow = Utils.findRequiredViewAsType(source, R.id.img_main_mobile, "field 'mIvMainMobileArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_fb_rl, "field 'mRL_MyFb' and method 'onClick'");
    target.mRL_MyFb = Utils.castView(view, R.id.my_fb_rl, "field 'mRL_MyFb'", RelativeLayout.class);
    fbRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tc_rl, "field 'mRL_MyTc' and method 'onClick'");
    target.mRL_MyTc = Utils.castView(view, R.id.my_tc_rl, "field 'mRL_MyTc'", RelativeLayout.class);
    tcRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fp_rl, "field 'mRL_Invoice' and method 'onClick'");
    target.mRL_Invoice = Utils.castView(view, R.id.my_fp_rl, "field 'mRL_Invoice'", RelativeLayout.class);
    fpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_qrcode_wx_rl, "field 'mRL_QRCodeWx' and method 'onClick'");
    target.mRL_QRCodeWx = Utils.castView(view, R.id.my_qrcode_wx_rl, "field 'mRL_QRCodeWx'", RelativeLayout.class);
    qrcodeWxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields are bound between the clickable ones. No lookup depends on another, so
    // the order here carries no meaning.
    target.mTv_QRCodeStatus = Utils.findRequiredViewAsType(source, R.id.my_qrcode_status_tv, "field 'mTv_QRCodeStatus'", TextView.class);
    target.mIv_MyTC = Utils.findRequiredViewAsType(source, R.id.my_tc_iv, "field 'mIv_MyTC'", ImageView.class);
    // The logout button takes the same two-step path as the row layouts, with the cast checked
    // against Button.
    view = Utils.findRequiredView(source, R.id.my_logout_btn, "field 'mBtn_Logout' and method 'onClick'");
    target.mBtn_Logout = Utils.castView(view, R.id.my_logout_btn, "field 'mBtn_Logout'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share_tv, "field 'mTv_Share' and method 'onClick'");
    target.mTv_Share = Utils.castView(view, R.id.my_share_tv, "field 'mTv_Share'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv_Invoice = Utils.findRequiredViewAsType(source, R.id.my_fp_tv, "field 'mTv_Invoice'", TextView.class);
    // The swipe-refresh container is bound like any other field; its refresh listener, if any, is
    // not set here.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh_srll, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.view_top_bar, "field 'topBarView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_verifier_id_rl, "field 'mRl_VerifierId' and method 'onClick'");
    target.mRl_VerifierId = Utils.castView(view, R.id.my_verifier_id_rl, "field 'mRl_VerifierId'", RelativeLayout.class);
    verifierIdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv_VerifierIdStatus = Utils.findRequiredViewAsType(source, R.id.my_verifier_id_status_tv, "field 'mTv_VerifierIdStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_reset_password_rl, "field 'mRl_ResetPassword' and method 'onClick'");
    target.mRl_ResetPassword = Utils.castView(view, R.id.my_reset_password_rl, "field 'mRl_ResetPassword'", RelativeLayout.class);
    resetPasswordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is captured in a local and this.target is cleared before any other work, so a
   * repeated call fails fast with an IllegalStateException instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to views that are being destroyed.
    // Fragment code that reads these fields after unbind sees null.
    target.txtTitle = null;
    target.mLL_Main = null;
    target.mScrollView = null;
    target.mRoundIv_Photo = null;
    target.mTv_Name = null;
    target.mLL_Level = null;
    target.mTv_Score = null;
    target.mTv_MyCommission = null;
    target.mTv_MemberService = null;
    target.mTv_MemberDeadline = null;
    target.mTv_BelongAgent = null;
    target.mTv_ServiceArea = null;
    target.mTv_Mobile = null;
    target.mTv_MainMobile = null;
    target.mTv_MyFb = null;
    target.mTv_Mail = null;
    target.mRL_RZXX = null;
    target.mLL_RZXX = null;
    target.mRL_MyCommission = null;
    target.mRL_Bank = null;
    target.mRL_MainMobile = null;
    target.mIvMainMobileArrow = null;
    target.mRL_MyFb = null;
    target.mRL_MyTc = null;
    target.mRL_Invoice = null;
    target.mRL_QRCodeWx = null;
    target.mTv_QRCodeStatus = null;
    target.mIv_MyTC = null;
    target.mBtn_Logout = null;
    target.mTv_Share = null;
    target.mTv_Invoice = null;
    target.mSwipeRefresh = null;
    target.topBarView = null;
    target.mRl_VerifierId = null;
    target.mTv_VerifierIdStatus = null;
    target.mRl_ResetPassword = null;

    // Each listener captures target, so removing them stops the views from holding on to the
    // fragment. These calls cannot hit null, because the constructor assigned all thirteen views
    // or threw.
    rzxxRlView.setOnClickListener(null);
    rzxxRlView = null;
    rzxxLlView.setOnClickListener(null);
    rzxxLlView = null;
    commissionRlView.setOnClickListener(null);
    commissionRlView = null;
    bankRlView.setOnClickListener(null);
    bankRlView = null;
    mainMobileRlView.setOnClickListener(null);
    mainMobileRlView = null;
    fbRlView.setOnClickListener(null);
    fbRlView = null;
    tcRlView.setOnClickListener(null);
    tcRlView = null;
    fpRlView.setOnClickListener(null);
    fpRlView = null;
    qrcodeWxRlView.setOnClickListener(null);
    qrcodeWxRlView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    verifierIdRlView.setOnClickListener(null);
    verifierIdRlView = null;
    resetPasswordRlView.setOnClickListener(null);
    resetPasswordRlView = null;
  }
}
