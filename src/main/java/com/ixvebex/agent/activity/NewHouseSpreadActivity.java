/*
 * Shows new-house promotion as two swipeable tabs, each backed by its own fragment, under a
 * sliding tab strip. onCreate inflates the layout, binds views and builds the pager. The toolbar
 * search icon opens a text dialog. The entered keyword is kept in the activity and pushed only to
 * whichever fragment is currently visible.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.listener.TextListener;
import com.ixvebex.agent.fragment.LocalNewFloorFrag;
import com.ixvebex.agent.fragment.NationwideRetailFrag;
import com.ixvebex.agent.util.DialogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房推广------本地/全国两个模块
 */
public class NewHouseSpreadActivity extends FCBBaseActivity {

    @BindView(R.id.activity_new_house_spread_view_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_new_house_spread_view_pager)
    ViewPager mViewPager;

    private FragmentTabAdapter pagerAdapter;


    /**
     * Holds the last text entered in the search dialog and pre-fills the next dialog with it. It
     * is null until the first search.
     */
    private String searchKeyword;

    /*---------------------------------------------------------------------------------
    ---- 生命周期函数
    ---------------------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_spread);
        // Views exist only after setContentView, and setupViewPager uses mViewPager and
        // mTabLayout, so the order of these three calls matters.
        bindViews();

        setTitleText("新房推广");
        setupViewPager();
    }

    /*---------------------------------------------------------------------------------
    ---- 函数
    ---------------------------------------------------------------------------------*/
    private void setupViewPager() {
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(LocalNewFloorFrag.newInstance());
        // Fragment order sets tab order: index 0 is the local tab and index 1 is the nationwide
        // tab.
        mFragments.add(NationwideRetailFrag.adjustTopBarPadding());

        // Titles are matched to fragments by position, so this list must stay the same length and
        // order as mFragments.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("本地新盘");
        mTitles.add("全国分销");
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // With only two pages, a limit of 2 keeps both fragments alive. Switching tabs therefore
        // does not rebuild either one or lose its state.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so it is attached only after
        // setAdapter.
        mTabLayout.setViewPager(mViewPager);
    }

    /*---------------------------------------------------------------------------------
    ---- 事件
    ---------------------------------------------------------------------------------*/
    @OnClick({R.id.search_iv})
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.search_iv) {
            DialogUtils.showSearchDialogWithText(this, "楼盘名称", searchKeyword, new TextListener() {
                @Override
                public void onText(String text) {
                    searchKeyword = text;
                    // Only the fragment shown at submit time receives the keyword. The other tab
                    // keeps its old keyword until a later search is made while it is visible.
                    Fragment fragment = pagerAdapter.getCurrentFragment();
                    if (fragment instanceof LocalNewFloorFrag) {
                        ((LocalNewFloorFrag) fragment).setKeyword(text);
                    } else if (fragment instanceof NationwideRetailFrag) {
                        ((NationwideRetailFrag) fragment).setKeyword(text);
                    } else {
                        // This branch is reached if getCurrentFragment returns null or a fragment
                        // of another type. In that case the text is stored in searchKeyword but
                        // not applied.
                        Logger.e("NewHouseSpreadActivity search err");
                    }
                }
            });
        }

    }
}
