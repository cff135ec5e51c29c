/*
 * Shows visit records as list rows with date, name, mobile and brief text, a tap-to-call phone
 * icon, and a pass or not-pass icon beside the name. getView reuses the holder stored in a
 * recycled view's tag. It rebinds every field from the record at that position, including the call
 * listener.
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

import com.base.lib.utils.CommonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.visit.VisitRecordInfo;

import java.util.List;

public class HouseVisitRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<VisitRecordInfo> visitRecordList;

    /**
     * Holds whichever holder getView used last and is overwritten on every call, so it only has
     * meaning within a single getView.
     */
    private VisitRecordViewHolder mViewHolder;

    public HouseVisitRecordAdapter(Context context, List<VisitRecordInfo> visitRecordList) {
        this.context = context;
        this.visitRecordList = visitRecordList;
    }


    static class VisitRecordViewHolder {
        TextView dateText;
        TextView nameText;
        TextView phoneText;
        TextView introText;
        LinearLayout bottomLayout;
        ImageView phoneImage;
    }

    @Override
    public int getCount() {
        return visitRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return visitRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new VisitRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visit_record, null);
            mViewHolder.dateText = (TextView) convertView.findViewById(R.id.txt_date);
            mViewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            mViewHolder.phoneText = (TextView) convertView.findViewById(R.id.txt_phone);
            mViewHolder.introText = (TextView) convertView.findViewById(R.id.txt_intro);
            mViewHolder.phoneImage = (ImageView) convertView.findViewById(R.id.img_phone);
            mViewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.llay_bottom);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (VisitRecordViewHolder) convertView.getTag();
        }
        final VisitRecordInfo visitRecord = visitRecordList.get(position);
        mViewHolder.dateText.setText(visitRecord.getAddTime());
        mViewHolder.nameText.setText(visitRecord.getName());
        mViewHolder.phoneText.setText(visitRecord.getMobile());
        mViewHolder.introText.setText(visitRecord.getBrief());

        // Hidden on every bind, so this section never shows for any record.
        mViewHolder.bottomLayout.setVisibility(View.GONE);

        // A new listener per bind captures this record, so a recycled row dials its current
        // record's mobile.
        mViewHolder.phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.callPhone(context, visitRecord.getMobile(), "call_dial");
            }
        });

        // Only a pass value of exactly 0 gets the not-pass icon; every other value, including
        // negatives, gets the pass icon. The icon goes in the left slot, and the other three slots
        // are cleared.
        if (visitRecord.getPass() == 0) {
            mViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_unpass, 0, 0, 0);
        } else {
            mViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_pass, 0, 0, 0);
        }

        return convertView;
    }
}
