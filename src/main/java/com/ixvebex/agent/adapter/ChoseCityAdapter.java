/*
 * Backs a city picker list with letter headers: each row shows a city name, and a row also shows
 * its letter when it is the first row carrying that letter. getView asks getSectionForPosition for
 * the row's section, which is the char code of the first character of the city's letter. It then
 * asks getPositionForSection for the first index with that code, and the header is visible only
 * when the two match. updateListView swaps in a whole new list and asks the ListView to redraw.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.CityInfo;

import java.util.List;

public class ChoseCityAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The list is kept by reference as given. It must be non-null because getCount calls size() on
     * it directly.
     */
    private List<CityInfo> citylist = null;
    private Context mContext;

    public ChoseCityAdapter(Context context, List<CityInfo> list) {
        this.mContext = context;
        this.citylist = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<CityInfo> list) {
        this.citylist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.citylist.size();
    }

    @Override
    public Object getItem(int position) {
        return citylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static final class ChoseCityViewHolder {
        TextView cityNameText;
        TextView letterText;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoseCityViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChoseCityViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_choice, null);
            viewHolder.cityNameText = (TextView) convertView.findViewById(R.id.txt_city_name);
            viewHolder.letterText = (TextView) convertView.findViewById(R.id.txt_letter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChoseCityViewHolder) convertView.getTag();
        }
        CityInfo city = citylist.get(position);
        // With letters "A", "A", "B", row 1 gets section 65 and getPositionForSection(65) returns
        // 0, so row 1 hides its header while rows 0 and 2 show theirs.
        int section = getSectionForPosition(position);
        // show the letter header only on the first item of each letter group
        if (position == getPositionForSection(section)) {
            viewHolder.letterText.setVisibility(View.VISIBLE);
            viewHolder.letterText.setText(city.getCletter());
        } else {
            viewHolder.letterText.setVisibility(View.GONE);
        }
        viewHolder.cityNameText.setText(city.getCityName());

        return convertView;

    }


    @Override
    public int getPositionForSection(int section) {
        // The scan runs on every call, so a header appears only at the first occurrence of a
        // letter in the whole list. Letters must be grouped together for every group to get a
        // header. The method returns -1 when no city has that letter.
        for (int i = 0; i < citylist.size(); i++) {
            String l = citylist.get(i).getCletter();
            char firstChar = l.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;

    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each city's letter must be non-empty, since charAt(0) is read unconditionally.
        return citylist.get(position).getCletter().charAt(0);
    }

}
