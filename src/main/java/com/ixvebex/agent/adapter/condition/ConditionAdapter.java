package com.ixvebex.agent.adapter.condition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;

import java.util.List;

/**
 * Condition list of options; each row shows the option's text, the selected one in green.
 */
public abstract class ConditionAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ConditionAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
        txtConditionName.setText(getText(list.get(position)));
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
