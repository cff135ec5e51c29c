package com.ixvebex.agent.adapter.condition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.condition.Price;

import java.util.List;

/**
 * Price range condition list; the selected row is shown in green.
 */
public class PriceAdapter extends BaseAdapter {

    private Context context;
    private List<Price> priceList;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PriceAdapter(Context context, List<Price> priceList) {
        this.context = context;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return priceList.get(position);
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
        txtConditionName.setText(priceList.get(position).getText());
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
