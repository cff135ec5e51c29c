/*
 * Feeds a list view with one row per CityInfo, each row showing only its area text. Rows are
 * recycled through a ViewHolder kept in the view's tag, so the layout is inflated and its TextView
 * looked up once per row view, and later calls only rebind the text.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.CityInfo;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private Context context = null;
    private List<CityInfo> areas = null;

    public AreaAdapter(Context context, List<CityInfo> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list's order or size changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_chose_area, null);
            viewHolder.areaText = (TextView) convertView.findViewById(R.id.txt_area);
            // Keeping the holder in the tag is what lets the else branch skip findViewById on
            // recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.areaText.setText(areas.get(position).getArea());

        return convertView;
    }

    private static class ViewHolder {
        public TextView areaText;
    }
}
