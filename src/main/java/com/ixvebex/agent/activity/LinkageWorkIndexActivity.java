/*
 * Hosts two report pages in a ViewPager with a sliding tab strip: LinkageWorkFragment, shown under
 * the view-by-store tab, and LinkageWorkFloorFragment, under the view-by-property tab. Both
 * fragments receive this activity's intent extras.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.LinkageWorkFloorFragment;
import com.ixvebex.agent.fragment.LinkageWorkFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LinkageWorkIndexActivity extends FCBBaseActivity {


    @BindView(R.id.activity_linkeage_work_index_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_linkage_word_index_view_pager)
    ViewPager mViewPager;

    private FragmentTabAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_work_index);
        setTitleText("联动工作报表");
        ButterKnife.bind(this);
        setupViewPager();
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Titles are matched to fragments by index, so the two lists must stay in the same order.
        fragments.add(LinkageWorkFragment.newInstance(getIntent().getExtras()));
        fragments.add(LinkageWorkFloorFragment.newInstance(getIntent().getExtras()));
        List<String> titles = new ArrayList<>();
        titles.add("按门店查看");
        titles.add("按楼盘查看");
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        mTabLayout.setViewPager(mViewPager);
    }
}
