/*
 * Shows two pages in a ViewPager with tabs, one backed by SeekBuyData records and one by
 * SeekRentData records. It offers an "all read" action that marks every stored record of the
 * current page as read. setupViewPager builds the adapter and keeps selectedTab in step through
 * both a tab listener and a page listener. The confirm callback reads selectedTab to pick which
 * DAO to update, then asks the adapter for the fragment now shown and refreshes it. The GreenDAO
 * manager is released when the activity is destroyed.
 */
package com.ixvebex.agent.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.helper.notice.MaterialDialogHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.SeekBuyData;
import com.ixvebex.agent.bean.SeekRentData;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.fragment.SeekBuyFragment;
import com.ixvebex.agent.fragment.SeekRentFragment;
import com.ixvebex.agent.greendao.DaoSession;
import com.ixvebex.agent.greendao.SeekBuyDataDao;
import com.ixvebex.agent.greendao.SeekRentDataDao;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SeekBuyRentActivity extends FCBBaseActivity {

    @BindView(R.id.seek_buy_rent_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.seek_buy_rent_all_read_tv)
    TextView mTv_AllRead;
    @BindView(R.id.seek_buy_rent_viewpager)
    ViewPager mViewPager;
    private SeekBuyRentPagerAdapter pagerAdapter;
    /**
     * Page index: 0 for the buy list and 1 for the rent list, following the order in which
     * setupViewPager adds fragments.
     */
    private int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_buy_rent);
        bindViews();
        initState();
        setTitleText("求购求租");
        // setupViewPager uses mViewPager and mTabLayout directly, so the views must already be
        // bound here.
        setupViewPager();
    }

    private void setupViewPager(){
        // Fragments and titles are read by the same position, so both lists must keep the same
        // order and length.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SeekBuyFragment.newInstance());
        fragments.add(SeekRentFragment.newInstance());

        List<String> titles = new ArrayList<>();
        titles.add("求购");
        titles.add("求租");

        pagerAdapter = new SeekBuyRentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // rebuild either fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab taps and swipes each write selectedTab, so either path leaves it matching the
        // visible page. For example, a swipe to the second page sets it to 1 in onPageSelected.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                selectedTab = i;
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.seek_buy_rent_all_read_tv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.seek_buy_rent_all_read_tv:
                // Data changes only on the positive button; the negative callback is empty.
                MaterialDialogHelper.with(this)
                        .title(R.string.tip)
                        .content("是否全部标记为已读")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                // Mark every entry of the visible tab as read, then refresh that page
                                DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession(SeekBuyRentActivity.this);
                                // Only 0 and 1 are handled, matching the two pages; any other
                                // value leaves the data unchanged.
                                if(selectedTab == 0){
                                    SeekBuyDataDao seekBuyDataDao = daoSession.getSeekBuyDataDao();
                                    // The query has no condition, so it loads every row, and rows
                                    // already read are updated again; each row is written by its
                                    // own update call.
                                    List<SeekBuyData> list = seekBuyDataDao.queryBuilder().list();
                                    for(SeekBuyData data : list){
                                        data.setIsRead(1);
                                        seekBuyDataDao.update(data);
                                    }
                                    // The cast relies on the primary page being the buy fragment
                                    // whenever selectedTab is 0, since both follow the same page.
                                    SeekBuyFragment fragment = (SeekBuyFragment) pagerAdapter.getCurrentFragment();
                                    fragment.refreshAdapter();
                                }else if(selectedTab == 1){
                                    SeekRentDataDao seekRentDataDao = daoSession.getSeekRentDataDao();
                                    List<SeekRentData> list = seekRentDataDao.queryBuilder().list();
                                    for(SeekRentData data : list){
                                        data.setIsRead(1);
                                        seekRentDataDao.update(data);
                                    }
                                    SeekRentFragment fragment = (SeekRentFragment) pagerAdapter.getCurrentFragment();
                                    fragment.refreshAdapter();
                                }
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared GreenDAO manager that the dialog callback got its session from.
        GreenDaoManager.getInstance().release();
    }

    private void initState() {
    }

    /**
     * Serves the fixed fragment list and also records which fragment the ViewPager last made
     * primary, so the activity can reach the visible page.
     */
    class SeekBuyRentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;
        private Fragment currentFragment;

        SeekBuyRentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this repeatedly, so the field is replaced only when the primary
            // fragment actually changes.
            if (getCurrentFragment() != object) {
                currentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Null until the ViewPager first calls setPrimaryItem.
         */
        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
