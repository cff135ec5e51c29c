/*
 * Displays cities grouped by first letter in a RecyclerView, with one header row per letter
 * followed by that letter's cities. setCityMap flattens a letter-to-cities map into one list and
 * inserts a CityInfo of type "head" before each group. getItemViewType maps each entry to 0
 * (header) or 1 (city), onCreateViewHolder inflates the matching row, and onBindViewHolder fills
 * it. Only city rows get a click handler, which forwards the tapped CityInfo to the listener.
 * Until setCityMap runs, the list is null and the item count is zero.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseCityAdapterNew extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds the flattened header and city entries. Each setCityMap call replaces it rather than
     * appending to it.
     */
    private List<CityInfo> cities;
    private OnCityClickListener listener;

    public ChooseCityAdapterNew(Context context) {
        this.context = context;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields 0 or 1, so one of the two cases below always assigns the
        // holder.
        RecyclerView.ViewHolder holder = null;

        // 根据不同的类型 返回不同的ViewHolder
        switch (viewType){
            case 0:
                holder = new ChooseCityHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_choice_title,null, false));
                break;
            case 1:
                holder = new ChooseCityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_choice, null, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes the flattened list, so headers and cities share one index space. For
        // example, a map with two cities under A and one under B puts A at 0, its cities at 1 and
        // 2, B at 3 and its city at 4.
        CityInfo cityInfo = cities.get(position);

        // 根据不同的类型加载数据源
        if(holder instanceof ChooseCityHeaderViewHolder) {
            ((ChooseCityHeaderViewHolder)holder).mTvLetter.setText(cityInfo.getCletter());
        }else if(holder instanceof ChooseCityViewHolder) {
            ChooseCityViewHolder viewholder = (ChooseCityViewHolder) holder;
            viewholder.mTvCityName.setText(cityInfo.getCityName());
            // A fresh listener is set on every bind, so a recycled row reports the city now bound
            // to it, not the one it first showed.
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onCityClick(cityInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public void setCityMap(Map<String , List<CityInfo>> cityMap){
        // Header order is whatever order the map's keySet yields; nothing here sorts the letters.
        cities = new ArrayList<>();

        // 将 Map组装成 List
        List<String>  keyList = new ArrayList<String>(cityMap.keySet());
        for(String letter : keyList){
            // 添加头部标签，存首字母
            CityInfo tfo = new CityInfo();
            tfo.setType("head");
            tfo.setCletter(letter);
            cities.add(tfo);

            // 添加列表数据，存城市
            List<CityInfo> itemList = cityMap.get(letter);
            // A letter whose list is null still gets its header, immediately followed by the next
            // header.
            if(itemList != null)
               cities.addAll(itemList);
        }

        // 通知刷新
        notifyDataSetChanged();
    }


    /**
     * 根据位置返回ItemViewType，在onCreateViewHolder中根据type实例化不同的ViewHolder
     * @param position 位置
     * @return 根据Position设置为不同的type值  0 label  1 city
     */
    @Override
    public int getItemViewType(int position) {

        // 根据各项属性的类型返回各自的 类型值
        CityInfo tfo = cities.get(position);
        // Only an entry whose type is exactly "head" is a header. Null, empty or any other type is
        // drawn as a city row.
        if(TextUtils.isEmpty(tfo.getType())){
            // city
            return 1;
        }else if("head".equals(tfo.getType())){
            // label
            return 0;
        }else {
            // city
            return 1;
        }

    }

    /**
     * Receives the CityInfo of the tapped city row; taps on header rows never reach it.
     */
    public interface OnCityClickListener{
        void onCityClick(CityInfo city);
    }

    /**
     * 城市行ViewHolder
     */
    static class ChooseCityViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_city_name)
        TextView mTvCityName;

        ChooseCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ChooseCityHeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_city_letter_tv)
        TextView mTvLetter;

        ChooseCityHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
