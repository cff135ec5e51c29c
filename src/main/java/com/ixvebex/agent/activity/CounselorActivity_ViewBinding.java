/*
 * Binds CounselorActivity's view fields to views found by id under the given source view, and
 * routes clicks on the buy-days text view to the activity's onClick. The constructor fills every
 * field at once and unbind reverses it, and the binding can be cleared only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class CounselorActivity_ViewBinding implements Unbinder {
  private CounselorActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View buyDaysView;

  public CounselorActivity_ViewBinding(final CounselorActivity target, View source) {
    this.target = target;

    View view;
    target.mTvFloorName = Utils.findRequiredViewAsType(source, R.id.activity_counselor_floor_name_tv, "field 'mTvFloorName'", TextView.class);
    // The buy-days view is both a field and a click target, so it is looked up once, cast for the
    // field, and also given the listener.
    view = Utils.findRequiredView(source, R.id.activity_counselor_buy_days_tv, "field 'mTvBuyDays' and method 'onClick'");
    target.mTvBuyDays = Utils.castView(view, R.id.activity_counselor_buy_days_tv, "field 'mTvBuyDays'", TextView.class);
    buyDaysView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // open the term picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.activity_counselor_price_tv, "field 'mTvPrice'", TextView.class);
    target.mTvDayTermTitle = Utils.findRequiredViewAsType(source, R.id.activity_counselor_day_term_title_tv, "field 'mTvDayTermTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTerm = Utils.findRequiredViewAsType(source, R.id.txt_term, "field 'txtTerm'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtFb = Utils.findRequiredViewAsType(source, R.id.text_Fb, "field 'txtFb'", TextView.class);
    target.imgWxChecked = Utils.findRequiredViewAsType(source, R.id.img_wx_checked, "field 'imgWxChecked'", ImageView.class);
    target.imgAliChecked = Utils.findRequiredViewAsType(source, R.id.img_ali_checked, "field 'imgAliChecked'", ImageView.class);
    target.imgBalChecked = Utils.findRequiredViewAsType(source, R.id.img_balance_checked, "field 'imgBalChecked'", ImageView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  public void unbind() {
    CounselorActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mTvFloorName = null;
    target.mTvBuyDays = null;
    target.mTvPrice = null;
    target.mTvDayTermTitle = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTerm = null;
    target.txtTime = null;
    target.txtFb = null;
    target.imgWxChecked = null;
    target.imgAliChecked = null;
    target.imgBalChecked = null;
    target.btnPay = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    buyDaysView.setOnClickListener(null);
    buyDaysView = null;
  }
}
