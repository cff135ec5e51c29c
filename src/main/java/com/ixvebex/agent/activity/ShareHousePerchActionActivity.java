/*
 * Offers two ways to pay a reservation fee as swipeable tabs: direct payment and an energy-points
 * exchange. Both fragments are built from this activity's intent extras, so the saleId and floorId
 * sent by ShareHouseDetailActivity reach each of them unchanged. onCreate sets the layout, binds
 * the tab layout and pager, builds the pager, then sets the title.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.ExchangeHousePerchFragment;
import com.ixvebex.agent.fragment.ShareHousePerchFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareHousePerchActionActivity extends FCBBaseActivity {
    @BindView(R.id.activity_pay_deposit_action_tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.activity_pay_deposit_action_view_pager)
    ViewPager mViewPager;

    private FragmentTabAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit_aciton);
        // initViewPager uses mTabLayout and mViewPager, so binding must come after setContentView
        // and before it.
        bindViews();
        initViewPager();
        setTitleText("支付占位费");
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShareHousePerchFragment.newInstance(getIntent().getExtras()));
        fragments.add(ExchangeHousePerchFragment.newInstance(getIntent().getExtras()));
        List<String> titles = new ArrayList<>();
        titles.add("支付占位费");
        titles.add("能量分兑换占位费");
        // Fragments and titles are paired by index, so their two lists must stay in the same
        // order.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        //viewPager加载adapter
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        //tabLayout关联viewPager
        mTabLayout.setViewPager(mViewPager);
    }
}
