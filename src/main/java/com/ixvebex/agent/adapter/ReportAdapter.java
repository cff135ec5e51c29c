/*
 * Fills rows of a listing report table from Report objects, reusing row views through a tag-held
 * holder. The constructor's type chooses the sale or the lease set of counters, mode chooses
 * whether the first column shows shop name, name or time, and the optional varargs only decide
 * whether mode 2 rows show an arrow. The VR counter is shown only for sale data.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Report;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private Context context = null;
    private List<Report> reports = null;
    private int type;
    private int mode;
    /**
     * Records only whether any extra argument was given; the values passed are never read.
     */
    private boolean hasExtra = false;

    /**
     * @param type    0售房 1租房
     * @param mode    1显示门店名 2显示名称 其他显示时间
     * @param extra   传入任意值时，mode 为 2 也显示箭头
     */
    public ReportAdapter(Context context, List<Report> reports, int type, int mode,
                         int... extra) {
        super();
        this.context = context;
        this.reports = reports;
        this.type = type;
        this.mode = mode;
        if (extra.length > 0) {
            hasExtra = true;
        } else {
            hasExtra = false;
        }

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
        ReportViewHolder holder;
        if (convertView == null) {
            holder = new ReportViewHolder();
            convertView = View.inflate(context, R.layout.item_report_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.houseCountText = (TextView) convertView.findViewById(R.id.txt_house_count);
            holder.morePicText = (TextView) convertView.findViewById(R.id.txt_morepic);
            holder.issueText = (TextView) convertView.findViewById(R.id.txt_issue);
            holder.refreshText = (TextView) convertView.findViewById(R.id.txt_refresh);
            holder.clickText = (TextView) convertView.findViewById(R.id.txt_click);
            holder.arrowText = (TextView) convertView.findViewById(R.id.txt_arrow);
            holder.videoText = (TextView) convertView.findViewById(R.id.txt_video);

            holder.vrText = (TextView) convertView.findViewById(R.id.txt_vr);

            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }
        // Every field of the row is set on each call, including arrow and VR visibility, so a
        // recycled row never keeps state from its previous position.
        Report report = reports.get(position);

        // With extra, modes 1 and 2 both show the arrow and any other mode shows time with no
        // arrow; without extra only mode 1 shows the arrow. For example mode 2 with one extra
        // argument shows the name with the arrow, while mode 2 with no extras shows the name
        // alone.
        if (hasExtra) {
            if (mode == 1) {
                holder.nameText.setText(report.getShopName());
                holder.arrowText.setVisibility(View.VISIBLE);
            } else if (mode == 2) {
                holder.nameText.setText(report.getName());
                holder.arrowText.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setText(report.getTime());
                holder.arrowText.setVisibility(View.GONE);
            }
        } else {
            if (mode == 1) {
                holder.nameText.setText(report.getShopName());
                holder.arrowText.setVisibility(View.VISIBLE);
            } else if (mode == 2) {
                holder.nameText.setText(report.getName());
                holder.arrowText.setVisibility(View.GONE);
            } else {
                holder.nameText.setText(report.getTime());
                holder.arrowText.setVisibility(View.GONE);
            }
        }
        // Type 0 is sale data; any other value is treated as lease data.
        if (type == 0) {
            holder.vrText.setVisibility(View.VISIBLE);
            // 售房数据
            holder.vrText.setText(report.getVrSaleToday() + "");
            holder.houseCountText.setText(report.getSaleTotalEffect() + "");
            holder.morePicText.setText(report.getRealShotToday() + "");
            holder.videoText.setText(report.getVideoSaleToday() + "");
            holder.issueText.setText(report.getTodaySaleAdd() + "");
            holder.refreshText.setText(report.getTodaySaleUpdate() + "");
            holder.clickText.setText(report.getTodaySaleHits() + "");
        } else {
            holder.vrText.setVisibility(View.GONE);
            // 租房数据
            holder.houseCountText.setText(report.getLeaseTotalEffect() + "");
            // The real-shot count comes from the same getter for both sale and lease.
            holder.morePicText.setText(report.getRealShotToday() + "");
            holder.videoText.setText(report.getVideoLeaseToday() + "");
            holder.issueText.setText(report.getTodayLeaseAdd() + "");
            holder.refreshText.setText(report.getTodayLeaseUpdate() + "");
            holder.clickText.setText(report.getTodayLeaseHits() + "");
        }

        return convertView;
    }

    public class ReportViewHolder {
        TextView nameText;
        TextView houseCountText;
        TextView morePicText;
        TextView issueText;
        TextView refreshText;
        TextView clickText;
        TextView arrowText;
        TextView videoText;
        TextView vrText;
    }
}
