/*
 * Supplies one text row per HouseArea for a house-area condition list and shows one chosen row in
 * green. The caller picks a row with setItemChoiced, which stores the position and redraws the
 * list, and reads that row's low and high bounds back by position.
 */
package com.ixvebex.agent.adapter.condition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.condition.HouseArea;

import java.util.List;

/**
 * 房屋面积适配器
 *
 */

public class HouseAreaAdapter extends BaseAdapter {

    private Context context;
    private List<HouseArea> houseAreaList;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is green until another row
     * is chosen.
     */
    private int index;

    public HouseAreaAdapter(Context context, List<HouseArea> houseAreaList) {
        this.context = context;
        this.houseAreaList = houseAreaList;
    }

    @Override
    public int getCount() {
        return houseAreaList.size();
    }

    @Override
    public Object getItem(int position) {
        return houseAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView. Each row therefore
        // starts in the layout's own colour, and only the chosen row needs recolouring.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_condition, null);
        TextView txtConditionName = (TextView) convertView.findViewById(R.id.txt_condition_name);
        txtConditionName.setText(houseAreaList.get(position).getText());
        if (position == index) {
            txtConditionName.setTextColor(context.getResources().getColor(R.color.green));
        }
        return convertView;
    }

    public void setItemChoiced(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public String getHouseAreaLow(int position) {
        return houseAreaList.get(position).getLow();
    }

    public String getHouseAreaHigh(int position) {
        return houseAreaList.get(position).getHigh();
    }
}
