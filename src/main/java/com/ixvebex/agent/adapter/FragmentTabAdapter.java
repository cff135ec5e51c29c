/*
 * Pages through a fixed list of fragments with matching titles. It remembers whichever fragment
 * the pager last made primary, so callers can reach the visible page.
 */
package com.ixvebex.agent.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentTabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	private List<String> titles;
	private Fragment currentFragment;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are indexed by the same position, so this list needs at least as many entries as
		// the fragment list.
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
		if (getCurrentFragment() != object) {
			// Updated before the superclass call. getCurrentFragment returns null until the pager
			// has set a primary item once.
			currentFragment = ((Fragment) object);
		}
		super.setPrimaryItem(container, position, object);
	}

	/**
	 * 获取到当前的Fragment
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

}
