/*
 * Lists visit records with the date, contact, brief, floor number, community, house details,
 * price, and a pass or fail icon beside the name. Rows are reused through a holder kept in the row
 * tag. The price shows the sale figure when mode is 1 and the rent figure otherwise. Tapping the
 * phone icon places a call to the record's mobile through DensityUtils.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.util.DensityUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.visit.VisitRecordInfo;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.List;

public class VisitRecordAdapter extends BaseAdapter {

	private Context context;
	private List<VisitRecordInfo> records;
	/**
	 * Holder of the row currently being bound, overwritten on every getView call.
	 */
	private VisitRecordViewHolder holder;
	/**
	 * Set at construction: 1 selects sale pricing, and any other value selects rent pricing.
	 */
	private int mode;

	public VisitRecordAdapter(Context context, List<VisitRecordInfo> records, int mode) {
		this.context = context;
		this.records = records;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new VisitRecordViewHolder();
			// Inflated with no parent; the SuppressLint annotation silences the lint warning about
			// that.
			view = LayoutInflater.from(context).inflate(R.layout.item_visit_record, null);
			holder.dateTv = (TextView) view.findViewById(R.id.txt_date);
			holder.nameTv = (TextView) view.findViewById(R.id.txt_name);
			holder.phoneTv = (TextView) view.findViewById(R.id.txt_phone);
			holder.introTv = (TextView) view.findViewById(R.id.txt_intro);
			holder.numTv = (TextView) view.findViewById(R.id.txt_num);
			holder.communityTv = (TextView) view.findViewById(R.id.txt_community);
			holder.detailTv = (TextView) view.findViewById(R.id.txt_detail);
			holder.priceTv = (TextView) view.findViewById(R.id.txt_price);
			holder.phoneImg = (ImageView) view.findViewById(R.id.img_phone);
			view.setTag(holder);
		} else {
			holder = (VisitRecordViewHolder) view.getTag();
		}

		final VisitRecordInfo record = records.get(position);
		holder.dateTv.setText(record.getAddTime());
		holder.nameTv.setText(record.getName());
		holder.phoneTv.setText(record.getMobile());
		holder.introTv.setText(record.getBrief());
		// The floor id gets a prefix, so floor 12 shows as NO.12.
		holder.numTv.setText("NO." + record.getFloorId());
		holder.communityTv.setText(record.getFloorName());
		// Joined with full-width commas. Example: frame 3室2厅, area 89, layer 5/18 and decoration
		// 精装 give 3室2厅，89m²，5/18，精装.
		holder.detailTv.setText(record.getHouseFrame() + "，" + record.getBuildArea() + "m²，" + record.getLayer() + "，" + record.getDecorationDegree());
		// Sale prices go through StringFormatUtils.formatDouble and get 万元 appended. In any other
		// mode a rent of 3000 shows as 3000元/月.
		String price = mode == 1 ? StringFormatUtils.formatDouble(record.getSalePrice()) + "万元" : record.getRentPrice() + "元/月";
		holder.priceTv.setText(price);

		holder.phoneImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials the mobile of the record captured in this bind, so a recycled row calls
				// its current record.
				DensityUtils.callPhone(context, record.getMobile(), "call_dial");
			}
		});

		int status = record.getPass();
		// Pass value 0 gets the unpass icon and any other value the pass icon. The icon is set on
		// every bind so a recycled row does not keep an old one.
		if (status == 0) {
			holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_unpass, 0, 0, 0);
		} else {
			holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_pass, 0, 0, 0);
		}

		return view;
	}

	static class VisitRecordViewHolder {
		TextView dateTv;
		TextView nameTv;
		TextView phoneTv;
		TextView introTv;
		TextView numTv;
		TextView communityTv;
		TextView detailTv;
		TextView priceTv;
		ImageView phoneImg;
	}

}
