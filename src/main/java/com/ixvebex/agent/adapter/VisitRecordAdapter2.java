/*
 * Lists visit records, each showing the date, name, mobile number and brief. A phone icon on each
 * row dials that record's mobile number through DensityUtils.callPhone. The name gets a leading
 * icon for passed or not passed, based on the record's pass value, and the bottom layout is always
 * hidden. The holder of the row being bound is kept in a field and also stored in each view's tag
 * for reuse.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.util.DensityUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.visit.VisitRecordInfo;

import java.util.List;

public class VisitRecordAdapter2 extends BaseAdapter {

    private Context context;
    // 列表数据
    private List<VisitRecordInfo> records;

    /**
     * This field is overwritten on every getView call, so it only refers to the row bound last.
     */
    private ViewHolder holder;

    public VisitRecordAdapter2(Context context, List<VisitRecordInfo> records) {
        this.context = context;
        this.records = records;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row looks up its child views; recycled rows take the holder from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visit_record, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_date);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.introView = (TextView) convertView.findViewById(R.id.txt_intro);
            holder.phoneImage = (ImageView) convertView.findViewById(R.id.img_phone);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.llay_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VisitRecordInfo info = records.get(position);
        holder.dateView.setText(info.getAddTime());
        holder.nameView.setText(info.getName());
        holder.phoneView.setText(info.getMobile());
        holder.introView.setText(info.getBrief());
        // The bottom section is hidden on every bind, so no row ever shows it.
        holder.bottomLayout.setVisibility(View.GONE);
        // A new listener is set on every bind and captures this record, so a recycled row dials
        // the number it now shows.
        holder.phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DensityUtils.callPhone(context, info.getMobile(),"call_dial");
            }
        });
        // A pass value of 0 gives the not-passed icon, and any other value gives the passed icon.
        // Setting the icon in both branches replaces the one left by a recycled row.
        if (info.getPass() == 0) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_unpass, 0, 0, 0);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_pass, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Holds the cached child views of one row.
     */
    static class ViewHolder {
        TextView dateView;
        TextView nameView;
        TextView phoneView;
        TextView introView;
        LinearLayout bottomLayout;
        ImageView phoneImage;
    }

}
