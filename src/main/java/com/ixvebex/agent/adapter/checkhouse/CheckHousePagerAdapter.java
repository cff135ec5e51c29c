/*
 * Serves a fixed list of fragments as pager pages, and takes each page's title from the parallel
 * titles array at the same index.
 */
package com.ixvebex.agent.adapter.checkhouse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CheckHousePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;
    public CheckHousePagerAdapter(FragmentManager fm,String[] titles,List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public CharSequence  getPageTitle(int position) {

        // Positions run up to fragments.size() minus one, so titles needs at least as many entries
        // as fragments or this throws.
        return titles[position];
    }
}
