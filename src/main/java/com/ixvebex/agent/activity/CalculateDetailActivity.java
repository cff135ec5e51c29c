/*
 * Shows the repayment details of a Mortgage passed in the intent under "mortgage". A segment tab
 * chooses between the BX figures (first tab, 等额本息) and the BJ figures (second tab, 等额本金). onCreate
 * builds the views and then binds the first tab. Each tab change rebinds the totals and gives the
 * list a new adapter with that tab's yearly rows. The "loan_style" extra picks which loan-term
 * text is shown.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.base.lib.widget.stickylistview.StickyListHeadersListView;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.repay.CalculateDetailAdapter;
import com.ixvebex.agent.bean.calculator.Mortgage;
import com.ixvebex.agent.bean.calculator.YearDetail;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * Calculator result detail list.
 */
public class CalculateDetailActivity extends FCBBaseActivity {
    private Mortgage mortgage;
    private Bundle extras;

    private TextView totalLoanText;
    private TextView totalInterestText;
    private TextView monthRepayText;
    private TextView monthLoanText;

    private StickyListHeadersListView repayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_detail);

        extras = getIntent().getExtras();
        initViews();
        // A missing mortgage closes the screen. With no extras at all, nothing is bound and the
        // fields stay as the layout sets them.
        if(extras != null){
            mortgage = extras.getParcelable("mortgage");
            if(mortgage == null){
                finish();
            }else{
                bindDetails(0, mortgage.getLoanMonthDetailListBX());
            }
        }
    }

    public void initViews()
    {
        setTitleText("贷款详情");

        SegmentTabLayout tabLayout = (SegmentTabLayout) findViewById(R.id.stl_loan);

        tabLayout.setTabData(new String[]{"等额本息", "等额本金"});
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps are ignored when no mortgage was loaded, because bindDetails reads from
                // it.
                if(mortgage == null){
                    return;
                }
                if(position == 0){
                    bindDetails(position, mortgage.getLoanMonthDetailListBX());
                }else{
                    bindDetails(position, mortgage.getLoanMonthDetailListBJ());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        totalLoanText = (TextView) findViewById(R.id.txt_loan_total);
        totalInterestText = (TextView) findViewById(R.id.txt_interest_total);
        monthRepayText = (TextView) findViewById(R.id.txt_repay_month);
        monthLoanText = (TextView) findViewById(R.id.txt_loan_month);

        repayList = (StickyListHeadersListView) findViewById(R.id.slv_repay);
    }

    /**
     * type 0 uses the BX interest and monthly figures, and any other value uses the BJ ones. list
     * holds the matching yearly rows and is wrapped in a new adapter on each call.
     */
    private void bindDetails(int type, List<YearDetail> list){
        totalLoanText.setText(mortgage.getAmount());

        if(type == 0) {
            totalInterestText.setText(mortgage.getInterestBX());
            monthRepayText.setText(mortgage.getAverageMonthBX());
        }else {
            totalInterestText.setText(mortgage.getInterestBJ());
            monthRepayText.setText(mortgage.getAverageMonthBJ());
        }

        // getInt returns 0 when the extra is absent, so a missing loan_style shows the SY term
        // text; any non-zero value shows the GJJ text.
        if(extras.getInt("loan_style") == 0)
            monthLoanText.setText(mortgage.getTimeStyleSY());
        else
            monthLoanText.setText(mortgage.getTimeStyleGJJ());

        repayList.setAdapter(new CalculateDetailAdapter(this, list));
    }
}
