/*
 * Shows two swipeable tabs, a deposit-payment page and an "energy points exchange service fee"
 * page, joined to a SlidingTabLayout. onCreate sets the layout, binds the views, reads the intent
 * extras and then builds the pager, in that order, because the second fragment is given those
 * extras and the pager needs the bound views.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.ExchangeDepositFragment;
import com.ixvebex.agent.fragment.PayDesportFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PayDepositActionActivity extends FCBBaseActivity {

    @BindView(R.id.activity_pay_deposit_action_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_pay_deposit_action_view_pager)
    ViewPager mViewPager;
    private FragmentTabAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定UI
        setContentView(R.layout.activity_pay_deposit_aciton);
        // Has to run before setupViewPager, which uses mViewPager and mTabLayout.
        bindViews();
        // 读取传值
        readExtras();
        // 初始化UI
        setupViewPager();
        setTitleText("");
    }

    /**
     * Passed unchanged to ExchangeDepositFragment; it is null when the intent carries no extras.
     */
    private Bundle extras;

    private void readExtras() {
        extras = getIntent().getExtras();
    }

    /**
     * 初始化标签页
     */
    private void setupViewPager() {
        // 初始化界面内容
        List<Fragment> fragments = new ArrayList<>();
        // The fragment list and the titles list are matched by index, so the first title labels
        // the deposit page and the second labels the exchange page.
        fragments.add(PayDesportFragment.newInstance());
        fragments.add(ExchangeDepositFragment.newInstance(extras));
        //设置标题
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("能量分兑换服务费");
        // 加载数据
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // Keeps both pages alive while switching tabs, so neither fragment is rebuilt when the
        // user swipes back.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // Must be called after the adapter is set, because the tab layout reads its tab count and
        // titles from the pager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }
}
