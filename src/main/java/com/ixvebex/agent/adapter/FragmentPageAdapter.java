/*
 * Supplies a fixed list of fragments to a state-saving ViewPager adapter by index, and records
 * which fragment the pager last made primary so callers can reach the visible page through
 * getCurrentFragment.
 */
package com.ixvebex.agent.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentPageAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
	private List<Fragment> fragments;
	private Fragment mCurrentFragment;

	public FragmentPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		super(fragmentManager);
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
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The reference changes only when a different fragment becomes primary, and it stays null
		// until the pager first calls this method.
		if (getCurrentFragment() != object) {
			// 将变量用于保存当前的Fragment对象
			mCurrentFragment = ((Fragment) object);
		}
		super.setPrimaryItem(container, position, object);
	}

	// 获取当前的Fragment对象
	public Fragment getCurrentFragment() {
		return mCurrentFragment;
	}
}
