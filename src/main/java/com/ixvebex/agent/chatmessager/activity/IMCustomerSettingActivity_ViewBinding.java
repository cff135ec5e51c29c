/*
 * Wires IMCustomerSettingActivity's view fields from a source view and sends clicks from five of
 * those views to its onClick. Each view it wires a click for is also kept in a field, so unbind
 * can detach that listener later. The constructor looks up every id as required and casts it to
 * its field's type. unbind clears the fields and listeners and may run only once.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import io.rong.imkit.widget.AsyncImageView;

public class IMCustomerSettingActivity_ViewBinding implements Unbinder {
  private IMCustomerSettingActivity target;

  /**
   * These references exist so unbind can remove the click listeners; the activity's own fields are
   * nulled separately.
   */
  private View remarkView;

  private View interestView;

  private View addCustomerManagerView;

  private View chatHistoryView;

  private View sendMessageView;

  public IMCustomerSettingActivity_ViewBinding(final IMCustomerSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view has a different
    // type, so a layout change fails at bind time.
    target.mIv_Avatar = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_avatar, "field 'mIv_Avatar'", AsyncImageView.class);
    target.mTv_ReMarkName = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_remark_name_tv, "field 'mTv_ReMarkName'", TextView.class);
    target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_name_tv, "field 'mTv_Name'", TextView.class);
    // The remark view is both a field and a click source, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.im_customer_setting_remark_tv, "field 'mTv_ReMark' and method 'onClick'");
    target.mTv_ReMark = Utils.castView(view, R.id.im_customer_setting_remark_tv, "field 'mTv_ReMark'", TextView.class);
    remarkView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after an earlier one, which
    // prevents, for example, two dialogs or two started activities from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_customer_setting_interest_rl, "field 'mRL_Interest' and method 'onClick'");
    target.mRL_Interest = Utils.castView(view, R.id.im_customer_setting_interest_rl, "field 'mRL_Interest'", RelativeLayout.class);
    interestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_customer_setting_add_custom_manager_rl, "field 'mRL_AddCustomerManager' and method 'onClick'");
    target.mRL_AddCustomerManager = Utils.castView(view, R.id.im_customer_setting_add_custom_manager_rl, "field 'mRL_AddCustomerManager'", RelativeLayout.class);
    addCustomerManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_customer_setting_history_rl, "field 'mRL_ChatHistory' and method 'onClick'");
    target.mRL_ChatHistory = Utils.castView(view, R.id.im_customer_setting_history_rl, "field 'mRL_ChatHistory'", RelativeLayout.class);
    chatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The block switch gets no listener here; the activity attaches its change listener once the
    // record has loaded.
    target.mSwitch_Block = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_block_switch, "field 'mSwitch_Block'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.im_customer_setting_send_message_ll, "field 'mLL_SendMessage' and method 'onClick'");
    target.mLL_SendMessage = Utils.castView(view, R.id.im_customer_setting_send_message_ll, "field 'mLL_SendMessage'", LinearLayout.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IMCustomerSettingActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_Avatar = null;
    target.mTv_ReMarkName = null;
    target.mTv_Name = null;
    target.mTv_ReMark = null;
    target.mRL_Interest = null;
    target.mRL_AddCustomerManager = null;
    target.mRL_ChatHistory = null;
    target.mSwitch_Block = null;
    target.mLL_SendMessage = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from
    // outliving the unbind.
    remarkView.setOnClickListener(null);
    remarkView = null;
    interestView.setOnClickListener(null);
    interestView = null;
    addCustomerManagerView.setOnClickListener(null);
    addCustomerManagerView = null;
    chatHistoryView.setOnClickListener(null);
    chatHistoryView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
