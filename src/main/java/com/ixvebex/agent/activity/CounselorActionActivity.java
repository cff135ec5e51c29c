/*
 * Shows counselor payment in a ViewPager with a sliding tab strip. The payment fragment is always
 * present, and an exchange-with-points fragment is added only when "extra_material_id" is
 * non-zero. Both fragments get the intent extras. With one page the tab strip is hidden. The page
 * opened first comes from "extra_current_tab", which defaults to 0.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.CounselorBuyFragment;
import com.ixvebex.agent.fragment.ExchangeCounselorFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CounselorActionActivity extends FCBBaseActivity {
    @BindView(R.id.activity_counselor_action_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_counselor_action_view_pager)
    ViewPager mViewPager;


    private FragmentTabAdapter mViewPagerAdapter;
    private Bundle bundle;
    private int currentTab;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor_apply_action);
        bindViews();
        Intent intent = getIntent();
        bundle = intent.getExtras();
        // 初始化默认选项卡
        currentTab = intent.getIntExtra("extra_current_tab", 0);
        setupTabs();
        setTitleText("支付小区顾问");
    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        //支付小区顾问
        CounselorBuyFragment counselorBuyFragment = CounselorBuyFragment.newInstance(bundle);
        fragments.add(counselorBuyFragment);
        List<String> titles = new ArrayList<String>();
        titles.add("支付小区顾问");
        // A material id of 0 or none at all leaves a single payment page and hides the tab strip.
        if (getIntent().getIntExtra("extra_material_id", 0) != 0) {
            titles.add("能量分兑换小区顾问");
            mTabLayout.setVisibility(View.VISIBLE);
            //能量分兑换小区顾问
            ExchangeCounselorFragment exchangeCounselorFragment = ExchangeCounselorFragment.newInstance(bundle);
            fragments.add(exchangeCounselorFragment);

        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        mViewPagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // The offscreen limit equals the page count, so every page stays created while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mViewPagerAdapter);
        // SlidingTabLayout reads its tabs from the pager's adapter, so the adapter is set first.
        mTabLayout.setViewPager(mViewPager);
        //设置当前选项卡
        mViewPager.setCurrentItem(currentTab);
    }
}
