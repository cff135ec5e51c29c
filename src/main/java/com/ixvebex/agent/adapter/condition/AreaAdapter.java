package com.ixvebex.agent.adapter.condition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.condition.Area;

import java.util.List;

/**
 * Area condition list; the selected row is shown in green.
 */
public class AreaAdapter extends BaseAdapter {

    private Context context;
    private List<Area> areaList;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public AreaAdapter(Context context, List<Area> areaList) {
        this.context = context;
        this.areaList = areaList;
    }

    @Override
    public int getCount() {
        return areaList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaList.get(position);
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
        txtConditionName.setText(areaList.get(position).getName());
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
