/*
 * Shows a four-tab floor comment screen. onCreate reads the starting tab from the intent, sets the
 * title and then builds the pager. The tab fragments and their titles are kept in two parallel
 * lists and passed to a FragmentTabAdapter, so each fragment's index matches its title's index.
 * The sliding tab layout is attached to the ViewPager only after the adapter is set, and then it
 * selects the requested tab. The search icon opens the search screen.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.fragment.FloorCommentAllListFragment;
import com.ixvebex.agent.fragment.FloorCommentListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区点评主界面
 */
public class FloorCommentMainActivity extends FCBBaseActivity {

    @BindView(R.id.community_main_sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.community_main_view_pager)
    ViewPager mViewPager;

    /**
     * Pairs the four fragments with their tab titles by list index.
     */
    private FragmentTabAdapter pagerAdapter;

    /**
     * Index of the tab selected at start, taken from "extra_current_tab" and defaulting to 0, the
     * "全部" tab. The tabs built here have indexes 0 to 3.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_comment_main);

        // Read before setupViewPager, because that method applies it through setCurrentTab.
        currentTab = getIntent().getIntExtra("extra_current_tab", 0);

        // setupViewPager, which reads mViewPager and mTabLayout, runs only after this call.
        bindViews();

        setTitleText("小区点评");

        setupViewPager();
    }

    private void setupViewPager() {
        // The order here must match the titles list below, because the adapter pairs the two lists
        // by position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FloorCommentAllListFragment.adjustTopBarPadding());
        // The three list tabs take arguments 1, 2 and 3, in the same order as the titles 热评, 我关注的
        // and 我点评过的.
        fragments.add(FloorCommentListFragment.newInstance(1));
        fragments.add(FloorCommentListFragment.newInstance(2));
        fragments.add(FloorCommentListFragment.newInstance(3));

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("热评");
        titles.add("我关注的");
        titles.add("我点评过的");

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);

        // The limit equals the fragment count of 4, so every page is kept alive while switching
        // tabs instead of being rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        // 设置滑动指示器数据
        mTabLayout.setViewPager(mViewPager);
        // Called after setViewPager, so the indicator and the pager both move to currentTab.
        mTabLayout.setCurrentTab(currentTab);
    }

    @Override
    public void bindViews() {
        // Only delegates to the base class.
        super.bindViews();
    }

    @Override
    @OnClick({R.id.community_main_search_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.community_main_search_iv:
                // Opens the search screen with no extras.
                startActivity(new Intent(FloorCommentMainActivity.this, FloorCommentSearchActivity.class));

                break;
        }
    }
}
