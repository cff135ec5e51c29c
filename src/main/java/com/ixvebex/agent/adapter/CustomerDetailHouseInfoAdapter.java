/*
 * Binds the house entries of a customer detail into a RecyclerView and reports item taps as
 * positions. The adapter itself is the click listener of every item view. onBindViewHolder stores
 * the position in the item view's tag, and onClick reads that tag back and forwards it to the
 * registered OnItemClickListener. refreshList replaces the data, turning null or empty input into
 * a fresh empty list, and redraws all items.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.UsersAgencyCrm;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailHouseInfoAdapter extends RecyclerView.Adapter<CustomerDetailHouseInfoAdapter.HouseInfoViewHolder> implements View.OnClickListener {
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener listener;
    private List<UsersAgencyCrm.HouseInfoList> mList;
    private Context context;

    public CustomerDetailHouseInfoAdapter(Context context, List<UsersAgencyCrm.HouseInfoList> houseInfoLists) {
        this.context = context;
        this.mList = houseInfoLists;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the Integer set in onBindViewHolder, unboxed here. It holds the position
            // from the view's most recent bind.
            int pos = (int) v.getTag();
            listener.onItemClick(pos);
        }
    }

    @Override
    public HouseInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_house_info, parent, false);
        // One shared listener serves every item; which item was hit comes from the view's tag, not
        // from the listener.
        view.setOnClickListener(this);
        return new HouseInfoViewHolder(view);
    }

    public class HouseInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_Floor;
        private TextView mTv_Frame;
        private TextView mTv_Decoration;
        private TextView mTv_Price;
        private TextView mTv_AveragePrice;

        public HouseInfoViewHolder(View itemView) {
            super(itemView);
            mTv_Floor = (TextView) itemView.findViewById(R.id.house_info_floor_tv);
            mTv_Frame = (TextView) itemView.findViewById(R.id.house_info_house_frame_tv);
            mTv_Decoration = (TextView) itemView.findViewById(R.id.house_info_decoration_tv);
            mTv_Price = (TextView) itemView.findViewById(R.id.house_info_houseprice_tv);
            mTv_AveragePrice = (TextView) itemView.findViewById(R.id.house_info_averageprice_tv);
        }
    }

    @Override
    public void onBindViewHolder(HouseInfoViewHolder holder, int position) {
        UsersAgencyCrm.HouseInfoList houseInfo = mList.get(position);
        // Set on each bind so a recycled view reports its current position rather than the one
        // from its earlier use.
        holder.itemView.setTag(position);
        // The text is floor, "-[", area and "]"; for example, floor "12" and area "East" give
        // "12-[East]".
        holder.mTv_Floor.setText(houseInfo.getFloor() + "-[" + houseInfo.getArea() + "]");
        // Joins frame and build area with a comma; the next line joins layer and decoration degree
        // the same way.
        holder.mTv_Frame.setText(houseInfo.getHouseFrame() + "," + houseInfo.getBuildArea());
        holder.mTv_Decoration.setText(houseInfo.getLayer() + "," + houseInfo.getDecorationDegree());
        holder.mTv_Price.setText(houseInfo.getHousePrice());
        holder.mTv_AveragePrice.setText(houseInfo.getAveragePrice());
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor counts as zero items, so onBindViewHolder is never
        // reached with it.
        return mList == null ? 0 : mList.size();
    }

    public void refreshList(List<UsersAgencyCrm.HouseInfoList> houseInfoLists) {
        // Normalising to a new empty list keeps mList non-null after any refresh.
        if (houseInfoLists == null || houseInfoLists.size() == 0) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = houseInfoLists;
        }
        notifyDataSetChanged();
    }

}
