/*
 * Hosts five fragments in a ViewPager with a TabLayout above it. The pager adapter is built with
 * the titles and the fragments list before the list is filled. initFragments then adds the
 * fragments in the order of tabTitles and notifies the adapter, and only then is the adapter
 * attached to the pager and the tabs. onViewClick closes the screen for img1 and opens
 * SearchActivity for img2.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.checkhouse.CheckHousePagerAdapter;
import com.ixvebex.agent.fragment.checktruehousing.AllHouseFragment;
import com.ixvebex.agent.fragment.checktruehousing.DealFragment;
import com.ixvebex.agent.fragment.checktruehousing.EvaluateFragment;
import com.ixvebex.agent.fragment.checktruehousing.PerchFragment;
import com.ixvebex.agent.fragment.checktruehousing.TakeLookFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckTrueActivity extends FCBBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * This order must match the order initFragments adds fragments, since titles and pages are
     * paired by index.
     */
    private String[] tabTitles = new String[]{"全部房源", "我的占位", "我的带看", "我的成交", "我的评价"};
    private CheckHousePagerAdapter pagerAdapter;

    private AllHouseFragment allHouseFragment;// 全部房源
    private PerchFragment placeholderFragment;
    private TakeLookFragment viewingFragment;
    private DealFragment dealFragment;
    private EvaluateFragment reviewFragment;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checktrue);

        tabLayout = (TabLayout)findViewById(R.id.tlay_check_true);
        viewPager = (ViewPager)findViewById(R.id.vp_check_true);

        pagerAdapter = new CheckHousePagerAdapter(getSupportFragmentManager(),
                tabTitles, fragments);
        initFragments();
        // A limit of 5 is more than the four neighbours any page can have, so all five fragments
        // stay created while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's pages and titles and
        // follow page changes.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initFragments() {
        //全部房源
        allHouseFragment = new AllHouseFragment();
        fragments.add(allHouseFragment);
        //我的占位
        placeholderFragment = new PerchFragment();
        fragments.add(placeholderFragment);
        //我的带看
        viewingFragment = new TakeLookFragment();
        fragments.add(viewingFragment);
        //我的成交
        dealFragment = new DealFragment();
        //我的评价
        reviewFragment = new EvaluateFragment();

        // Adding deal before review keeps positions 3 and 4 in line with their titles.
        fragments.add(dealFragment);
        fragments.add(reviewFragment);
        pagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {

    }

    /*点击事件*/
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int i = v.getId();
        // img1 closes this screen and img2 opens SearchActivity; any other id gets only the base
        // class handling.
        if (i == R.id.img1) {
            finish();
        } else if (i == R.id.img2) {
            openActivity(this, SearchActivity.class, null);
        } else {
        }
    }
}
