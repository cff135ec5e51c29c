/*
 * Hosts the transaction records as swipeable pages. It builds fragments for recharge, package
 * consumption and other consumption. An invoice page is added when the stored agencyReceipt is
 * non-zero. The SlidingTabLayout is bound to the ViewPager, and the page given by the intent's
 * "type" is selected.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.TradeInfoFragment;
import com.ixvebex.agent.fragment.TradeInfoOtherFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TradeInfoActivity extends FCBBaseActivity {

    @BindView(R.id.activity_trade_info_tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.activity_trade_info_view_pager)
    ViewPager mViewPager;

    private FragmentTabAdapter pagerAdapter;
    private int tabType;
    private int agencyReceipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_info);
        ButterKnife.bind(this);
        setTitleText("房币交易记录");

        // tabType is a page index in titleList order: 0 recharge, 1 package, 2 other, and 3
        // invoices when that page exists. It defaults to 0.
        tabType = getIntent().getIntExtra("type", 0);
        agencyReceipt = LocalDataUtils.getInstance(UserInfo.class).getInt(this, "agencyReceipt");
        setupViewPager();
    }

    private void setupViewPager(){
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TradeInfoFragment.newInstance(0));
        fragments.add(TradeInfoFragment.newInstance(1));
        fragments.add(TradeInfoOtherFragment.newInstance());

        List<String> titleList = new ArrayList<>();
        titleList.add("房币充值");
        titleList.add("套餐消费");
        titleList.add("其他消费");

        // The invoice page is added last, so it takes index 3 only when agencyReceipt is non-zero.
        if (agencyReceipt != 0){
            fragments.add(TradeInfoFragment.newInstance(2));
            titleList.add("发票管理");
        }
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titleList);
        // The limit equals the page count, so every fragment stays alive while the user swipes
        // between tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(tabType);
    }
}
