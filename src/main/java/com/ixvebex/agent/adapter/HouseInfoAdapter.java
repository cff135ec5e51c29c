/*
 * Shows a customer's house entries in a RecyclerView and reports taps by position. The adapter
 * itself is the click listener for every item view: onBindViewHolder stores the row's position in
 * the view's tag, and onClick reads it back for the OnHouseClickListener. setHouses swaps in a new
 * list and redraws.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.UsersAgencyCrm;

import java.util.ArrayList;
import java.util.List;

public class HouseInfoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<UsersAgencyCrm.HouseInfoList> houses;
    private OnHouseClickListener listener;

    public HouseInfoAdapter(Context context, List<UsersAgencyCrm.HouseInfoList> houses) {
        this.context = context;
        this.houses = houses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_house_info, parent, false);
        // One listener instance serves all rows and is attached once when the view is created;
        // rows are told apart only by their tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        UsersAgencyCrm.HouseInfoList houseInfoList = houses.get(position);
        // Rewritten on each bind, so a recycled view reports the position it now shows rather than
        // the one it was first bound to.
        holder.itemView.setTag(position);
        // The floor reads "floor-[area]", and the price fields are shown as returned, without
        // formatting.
        viewHolder.floorText.setText(houseInfoList.getFloor() + "-[" + houseInfoList.getArea() + "]");
        viewHolder.frameText.setText(houseInfoList.getHouseFrame() + "," + houseInfoList.getBuildArea());
        viewHolder.decorationText.setText(houseInfoList.getLayer() + "," + houseInfoList.getDecorationDegree());
        viewHolder.priceText.setText(houseInfoList.getHousePrice());
        viewHolder.averagePriceText.setText(houseInfoList.getAveragePrice());

    }

    @Override
    public int getItemCount() {
        // The constructor accepts a null list, and this check keeps the count at 0 until setHouses
        // is called.
        if(houses == null) return 0;
        return houses.size();
    }

    public void setHouses(List<UsersAgencyCrm.HouseInfoList> houses) {
        // Null or empty input is replaced by a new empty list, so the field is never null after
        // this call.
        if(houses == null || houses.size() == 0) {
            this.houses = new ArrayList<>();
        } else {
            this.houses = houses;
        }
        notifyDataSetChanged();
    }

    public void setOnHouseClickListener(OnHouseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            listener.onItemClick(position);
        }
    }

    public interface OnHouseClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView floorText,frameText,decorationText,priceText,averagePriceText;

        public ViewHolder(View view) {
            super(view);
            floorText = (TextView) view.findViewById(R.id.house_info_floor_tv);
            frameText = (TextView) view.findViewById(R.id.house_info_house_frame_tv);
            decorationText = (TextView) view.findViewById(R.id.house_info_decoration_tv);
            priceText = (TextView) view.findViewById(R.id.house_info_houseprice_tv);
            averagePriceText = (TextView) view.findViewById(R.id.house_info_averageprice_tv);
        }
    }
}
