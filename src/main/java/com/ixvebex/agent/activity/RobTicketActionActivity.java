/*
 * Hosts up to two coupon pages: a purchase page, shown when the stored unit price is positive, and
 * an energy-exchange page, shown when stored energy is positive and the Intent supplies a material
 * id. onCreate reads the Intent extras and stored values, then setupTabs builds the pages in that
 * order. It hides the tab strip unless both pages exist and opens the requested tab, limited to
 * the last page.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.BuyRobTicketFragment;
import com.ixvebex.agent.fragment.ExchangeRobTicketFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RobTicketActionActivity extends FCBBaseActivity {

    @BindView(R.id.activity_rob_ticket_action_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_rob_ticket_action_view_pager)
    ViewPager mViewPager;

    private String balanceText;

    private FragmentTabAdapter pagerAdapter;
    /**
     * currentTab is the requested page index. energy and price come from stored user data and
     * decide which pages appear.
     */
    private int currentTab, energy, price, materialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_ticket_aciton);
        bindViews();
        Intent intent = getIntent();
        balanceText = intent.getStringExtra("FcMoney");
        materialId = intent.getIntExtra("extra_material_id", 0);
        currentTab = intent.getIntExtra("extra_current_tab", 0);
        LocalDataUtils util = LocalDataUtils.getInstance(UserInfo.class);
        energy = util.getInt(this, "rob_coupon_energy");
        price = util.getInt(this, "rob_coupon_price");
        setupTabs();
        setTitleText("");
    }

    private void setupTabs() {
        List<Fragment> mFragments = new ArrayList<Fragment>();
        List<String> mTitles = new ArrayList<String>();
        if (price > 0) {
            mTitles.add("");
            mFragments.add(BuyRobTicketFragment.newInstance(balanceText));
        }
        if (energy > 0 && materialId != 0) {
            mTitles.add("能量分兑换抢客券");
            // This visibility can be undone below when the exchange page ends up as the only page.
            mTabLayout.setVisibility(View.VISIBLE);
            mFragments.add(ExchangeRobTicketFragment.newInstance(materialId));
        }
        if (mFragments.size() > 0) {
            if (mFragments.size() == 1) {
                mTabLayout.setVisibility(View.GONE);
            }
            pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), mFragments, mTitles);
            // Keeps every page in memory, so switching tabs does not recreate the fragments.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mViewPager.setAdapter(pagerAdapter);
            mTabLayout.setViewPager(mViewPager);
            if (mFragments.size() > 0) {
                // Limits the requested tab to the last page. For example, with only the exchange
                // page, a currentTab of 1 gives min(1, 0), which opens page 0.
                mViewPager.setCurrentItem(Math.min(currentTab, mFragments.size() - 1));
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

}
