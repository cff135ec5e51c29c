/*
 * Lists communities to choose from, each row showing the floor name and an address. Rows are
 * recycled through a holder stored in the view's tag. The address gets the area name in square
 * brackets in front of it when one is present.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.floor.Floor;

import java.util.List;

public class FloorAdapter extends BaseAdapter {

    private List<Floor> floors = null;

    /**
     * Holds only the holder of the row currently being bound; each row's own holder is in its tag.
     */
    private ViewHolder viewHolder = null;

    private LayoutInflater inflater = null;

    public FloorAdapter(Context context, List<Floor> floors) {
        this.inflater = LayoutInflater.from(context);
        this.floors = floors;
    }

    @Override
    public int getCount() {
        return floors.size();
    }

    @Override
    public Object getItem(int position) {
        return floors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_community_choice, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_community_name);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.txt_community_address);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Floor floor = floors.get(position);
        viewHolder.nameText.setText(floor.getFloor());
        // With a null or empty area name the address is shown alone. Otherwise area "A" and
        // address "B" give "[A]B".
        String address = TextUtils.isEmpty(floor.getAreaName()) ? floor.getAddress() : "[" + floor.getAreaName() + "]" + floor.getAddress();
        viewHolder.addressText.setText(address);
        return convertView;
    }

    static class ViewHolder {
        public TextView nameText;
        public TextView addressText;
    }
}
