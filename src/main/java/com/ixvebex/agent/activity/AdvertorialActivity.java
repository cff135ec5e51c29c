/*
 * Shows two advertorial lists as swipeable tabs. Fragments built with arguments 1 and 2 are paired
 * by position with two titles, given to a FragmentTabAdapter, and the sliding tab layout follows
 * the pager.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.AdvertorialListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvertorialActivity extends FCBBaseActivity {

    @BindView(R.id.advertorial_sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.advertorial_view_pager)
    ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertorial);
        bindViews();
        setTitleText("软文推广");
        bindViews();
        initViewPager();
    }

    private void initViewPager() {

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AdvertorialListFragment.newInstance(1));
        fragments.add(AdvertorialListFragment.newInstance(2));

        // Titles match the fragments by index: the first title labels the fragment built with 1.
        List<String> titles = new ArrayList<>();
        titles.add("楼市动态");
        titles.add("家装资讯");

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // The offscreen limit equals the page count, so both list fragments stay alive when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

}
