/*
 * Binds PerfectInfoActivity's views and click handling for ButterKnife. The constructor looks up
 * each required view by id in source, casts it and assigns it to the activity's field. It also
 * attaches a DebouncingOnClickListener to five clickable views, and all five forward to
 * onViewClick. Those five views are kept so that unbind can detach their listeners, then clear
 * every field and the activity reference.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.SplitPhoneEditText;
import com.ixvebex.agent.widget.TimerButton;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
     * already cleared.
     */
    private PerfectInfoActivity activity;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View rlayCityView;
    private View btnCodeView;
    private View rlayAreaView;
    private View btnConfirmView;
    private View perfectCompanyRlView;

    /**
     * Each findRequired call fails with its description string when the id is missing from source,
     * so a layout without one of these ids stops binding here.
     */
    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        activity = target;
        // Fields
        target.llayMobile = Utils.findRequiredViewAsType(source, R.id.llay_mobile, "field 'llayMobile'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.perfect_title_tv, "field 'mTvTitle'", TextView.class);
        // This view is both a field and a click target, so it is found once, then cast for the
        // field and given the listener.
        View viewRlayCity = Utils.findRequiredView(source, R.id.rlay_city, "field 'rlayCity' and method 'onViewClick'");
        target.rlayCity = Utils.castView(viewRlayCity, R.id.rlay_city, "field 'rlayCity'", RelativeLayout.class);
        rlayCityView = viewRlayCity;
        // The debouncing listener ignores a second click that arrives too soon, which keeps double
        // taps from starting two pickers or two requests.
        viewRlayCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.mEtSplitPhone = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'mEtSplitPhone'", SplitPhoneEditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        View viewBtnCode = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClick'");
        target.btnCode = Utils.castView(viewBtnCode, R.id.btn_code, "field 'btnCode'", TimerButton.class);
        btnCodeView = viewBtnCode;
        viewBtnCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.perfect_company_tv, "field 'mTvCompany'", TextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
        target.mIvCityArrow = Utils.findRequiredViewAsType(source, R.id.perfect_info_city_arrow_iv, "field 'mIvCityArrow'", ImageView.class);
        target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
        // Bind OnClickLister
        View viewRlayArea = Utils.findRequiredView(source, R.id.rlay_area, "method 'onViewClick'");
        rlayAreaView = viewRlayArea;
        viewRlayArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
        btnConfirmView = viewBtnConfirm;
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View viewPerfectCompanyRl = Utils.findRequiredView(source, R.id.perfect_company_rl, "method 'onViewClick'");
        perfectCompanyRlView = viewPerfectCompanyRl;
        viewPerfectCompanyRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws rather than clearing the fields again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity.llayMobile = null;
        activity.mTvTitle = null;
        activity.rlayCity = null;
        activity.mEtSplitPhone = null;
        activity.edtCode = null;
        activity.btnCode = null;
        activity.edtRealName = null;
        activity.mTvCompany = null;
        activity.txtCity = null;
        activity.mIvCityArrow = null;
        activity.txtArea = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        rlayCityView.setOnClickListener(null);
        rlayCityView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        rlayAreaView.setOnClickListener(null);
        rlayAreaView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        perfectCompanyRlView.setOnClickListener(null);
        perfectCompanyRlView = null;

        activity = null;
    }
}
