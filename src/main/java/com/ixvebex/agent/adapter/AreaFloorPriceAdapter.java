/*
 * Shows a list of floor and price pairs in an AdapterView, one row per entry of the list passed to
 * the constructor. getView reuses convertView and keeps its two text views in a holder stored in
 * the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.price.AreaFloorPrice;

import java.util.List;

public class AreaFloorPriceAdapter extends BaseAdapter {
	private List<AreaFloorPrice.DataBean> areaFloors;
	private Context context;

	public AreaFloorPriceAdapter(List<AreaFloorPrice.DataBean> areaFloors, Context context) {
		super();
		this.areaFloors = areaFloors;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list is not null-checked, so the constructor must receive a non-null list.
		return areaFloors.size();
	}

	@Override
	public Object getItem(int position) {

		return areaFloors.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder();
			// Inflating with a null parent drops the root layout params from the row layout.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_list, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.txt_price);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		// Appending an empty string forces the CharSequence overload of setText, so a numeric
		// getter value is shown as text and not taken as a string resource id.
		holder.nameText.setText(areaFloors.get(position).getFloor() + "");
		holder.priceText.setText(areaFloors.get(position).getPrice() + "");
		return convertView;
	}

	static class SearchViewHolder {
		public TextView nameText;
		public TextView priceText;
	}
}
