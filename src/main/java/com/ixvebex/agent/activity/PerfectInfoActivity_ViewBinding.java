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
    private PerfectInfoActivity activity;

    private View rlayCityView;
    private View btnCodeView;
    private View rlayAreaView;
    private View btnConfirmView;
    private View perfectCompanyRlView;

    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity aActivity, View aSource) {
        activity = aActivity;
        // Fields
        aActivity.llayMobile = Utils.findRequiredViewAsType(aSource, R.id.llay_mobile, "field 'llayMobile'", LinearLayout.class);
        aActivity.mTvTitle = Utils.findRequiredViewAsType(aSource, R.id.perfect_title_tv, "field 'mTvTitle'", TextView.class);
        View viewRlayCity = Utils.findRequiredView(aSource, R.id.rlay_city, "field 'rlayCity' and method 'onViewClick'");
        aActivity.rlayCity = Utils.castView(viewRlayCity, R.id.rlay_city, "field 'rlayCity'", RelativeLayout.class);
        rlayCityView = viewRlayCity;
        viewRlayCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                aActivity.onViewClick(aView);
            }
        });
        aActivity.mEtSplitPhone = Utils.findRequiredViewAsType(aSource, R.id.edt_mobile, "field 'mEtSplitPhone'", SplitPhoneEditText.class);
        aActivity.edtCode = Utils.findRequiredViewAsType(aSource, R.id.edt_code, "field 'edtCode'", EditText.class);
        View viewBtnCode = Utils.findRequiredView(aSource, R.id.btn_code, "field 'btnCode' and method 'onViewClick'");
        aActivity.btnCode = Utils.castView(viewBtnCode, R.id.btn_code, "field 'btnCode'", TimerButton.class);
        btnCodeView = viewBtnCode;
        viewBtnCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                aActivity.onViewClick(aView);
            }
        });
        aActivity.edtRealName = Utils.findRequiredViewAsType(aSource, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
        aActivity.mTvCompany = Utils.findRequiredViewAsType(aSource, R.id.perfect_company_tv, "field 'mTvCompany'", TextView.class);
        aActivity.txtCity = Utils.findRequiredViewAsType(aSource, R.id.txt_city, "field 'txtCity'", TextView.class);
        aActivity.mIvCityArrow = Utils.findRequiredViewAsType(aSource, R.id.perfect_info_city_arrow_iv, "field 'mIvCityArrow'", ImageView.class);
        aActivity.txtArea = Utils.findRequiredViewAsType(aSource, R.id.txt_area, "field 'txtArea'", TextView.class);
        // Bind OnClickLister
        View viewRlayArea = Utils.findRequiredView(aSource, R.id.rlay_area, "method 'onViewClick'");
        rlayAreaView = viewRlayArea;
        viewRlayArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                aActivity.onViewClick(aView);
            }
        });
        View viewBtnConfirm = Utils.findRequiredView(aSource, R.id.btn_confirm, "method 'onViewClick'");
        btnConfirmView = viewBtnConfirm;
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                aActivity.onViewClick(aView);
            }
        });
        View viewPerfectCompanyRl = Utils.findRequiredView(aSource, R.id.perfect_company_rl, "method 'onViewClick'");
        perfectCompanyRlView = viewPerfectCompanyRl;
        viewPerfectCompanyRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                aActivity.onViewClick(aView);
            }
        });
    }

    @Override
    public void unbind() {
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
