package com.ixvebex.agent.adapter.condition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;

/**
 * Condition list of plain texts; the selected row is shown in green.
 */
public class StringArrayAdapter extends BaseAdapter {

    private Context context;
    private String[] names;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public StringArrayAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_condition, null);
        TextView txtConditionName = (TextView) convertView.findViewById(R.id.txt_condition_name);
        txtConditionName.setText(names[position]);
        if (position == selectedPosition) {
            txtConditionName.setTextColor(context.getResources().getColor(R.color.green));
        }
        return convertView;
    }

    /**
     * Rebinds every row so the old selection loses its highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
