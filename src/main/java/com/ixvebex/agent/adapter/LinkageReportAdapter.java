/*
 * Shows the rows of a linkage report, each with a name and three counts taken from report, look
 * and close. In mode 1 a row names the shop and shows an arrow; in any other mode it shows the
 * entry's name and hides the arrow. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.LinkageReport;

import java.util.List;

/**
 * 联动报表适配器
 */
public class LinkageReportAdapter extends BaseAdapter {

    private Context context = null;
    private List<LinkageReport> reports = null;

    // 为 1 时显示门店名称和箭头
    private int mode;

    public LinkageReportAdapter(Context context, List<LinkageReport> reports, int mode) {
        this.context = context;
        this.reports = reports;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation looks up the five child views; recycled rows take the holder from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_linkagereport_list, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.reportView = (TextView) convertView.findViewById(R.id.txt_bbs);
            holder.lookView = (TextView) convertView.findViewById(R.id.txt_dks);
            holder.closeView = (TextView) convertView.findViewById(R.id.txt_cjs);
            holder.arrowView = (TextView) convertView.findViewById(R.id.txt_arrow);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinkageReport report = reports.get(position);
        // Both branches set the text and the arrow visibility, so a recycled row never keeps the
        // other mode's state.
        if (mode == 1) {
            holder.nameView.setText(report.getShopName());
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setText(report.getName());
            holder.arrowView.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns each count into text before it is passed to
        // setText.
        holder.reportView.setText("" + report.getReport());
        holder.lookView.setText("" + report.getLook());
        holder.closeView.setText("" + report.getClose());

        return convertView;
    }

    /**
     * Caches the five views of one row.
     */
    public class ViewHolder {
        public TextView nameView;
        public TextView reportView;
        public TextView lookView;
        public TextView closeView;
        public TextView arrowView;
    }
}
