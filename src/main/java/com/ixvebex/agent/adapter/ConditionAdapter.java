/*
 * Lists area names for a condition picker and colours the row at selectedIndex green. Calling
 * setSelectedIndex stores the new index and triggers notifyDataSetChanged, so every row is rebuilt
 * with the new highlight.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ShareArea;

import java.util.List;

public class ConditionAdapter extends BaseAdapter {
	private Context context;
	private List<ShareArea> areas;
	/**
	 * Defaults to 0, so the first area is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex;

	public ConditionAdapter(Context context, List<ShareArea> areas) {
		super();
		this.context = context;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({"InflateParams", "ViewHolder"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call with no reuse, so a row never carries the green
		// colour over from another position.
		View view = LayoutInflater.from(context).inflate(R.layout.item_condition, null);
		TextView areaText = (TextView) view.findViewById(R.id.txt_condition_name);
		areaText.setText(areas.get(position).getAreaName());
		if (position == selectedIndex) {
			areaText.setTextColor(context.getResources().getColor(R.color.green));
		}
		return view;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}
}
