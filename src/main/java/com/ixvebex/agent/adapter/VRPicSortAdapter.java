/*
 * Shows one title per picture category in a plain list. Rows are reused through a holder kept in
 * each row's tag.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VRPicSortData;

import java.util.List;

public class VRPicSortAdapter extends BaseAdapter {

	private Context context;
	private List<VRPicSortData> sorts;

	public VRPicSortAdapter(Context context, List<VRPicSortData> sorts) {
		this.context = context;
		this.sorts = sorts;
	}

	@Override
	public int getCount() {
		return sorts.size();
	}

	@Override
	public Object getItem(int position) {
		return sorts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VRPicSortViewHolder vrPicSortViewHolder;
		if (view == null) {
			// Inflating with a null parent means the item root's layout width and height
			// attributes are not applied; the list attaches the row.
			view = LayoutInflater.from(context).inflate(R.layout.item_vr_house_pic_sort, null);
			vrPicSortViewHolder = new VRPicSortViewHolder();

			vrPicSortViewHolder.titleTv = (TextView) view.findViewById(R.id.item_vr_house_pic_sort_title_tv);

			view.setTag(vrPicSortViewHolder);
		}else{

			// A recycled row already carries its holder, so only the title text is replaced below.
			vrPicSortViewHolder = (VRPicSortViewHolder) view.getTag();
		}

		vrPicSortViewHolder.titleTv.setText(sorts.get(position).getVrPicSort());
		return view;
	}

	class VRPicSortViewHolder {
		TextView titleTv;
	}
}
