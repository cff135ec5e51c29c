/*
 * Pages through a ready-made list of views. Each page adds its stored view to the container and
 * removal detaches it, so the same view instances return when pages come back.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.base.lib.helper.data.EmptyUtils;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// Gives zero pages whenever EmptyUtils reports the list as empty.
		return EmptyUtils.isEmpty(views) ? 0 : views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container,  int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
