/*
 * Lists second-hand houses as RecyclerView rows for binding to a VR house: cover image, name with
 * area, frame, area and layer info, and price. Holder views are bound by ButterKnife. The bind
 * button reports the row position to a BindActionListener, and nothing happens while no listener
 * is set.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.second.SecondHouse;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.List;

public class VRHouseBindAdapter extends RecyclerView.Adapter<VRHouseBindAdapter.VRHouseBindViewHolder> {

    private Context context;
    private List<SecondHouse> houses;

    public VRHouseBindAdapter(Context context, List<SecondHouse> houses) {
        this.context = context;
        this.houses = houses;
    }

    private BindActionListener listener;

    public void setListener(BindActionListener listener) {
        this.listener = listener;
    }

    @Override
    public VRHouseBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vr_house_bind, parent, false);
        return new VRHouseBindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VRHouseBindViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(VRHouseBindViewHolder holder, final int position) {
        SecondHouse house = houses.get(position);
        // The same loading drawable serves as placeholder and error image, so a failed load looks
        // like a still-loading row.
        Glide.with(context).load(house.getPic())
                .placeholder(R.drawable.bg_list_loading)
                .error(R.drawable.bg_list_loading)
                .into(holder.mIvCover);
        // The name line has the form floor-[area name].
        holder.mTvName.setText(house.getFloor() + "-["+ house.getAreaName()+"]");
        // Info joins house frame, build area after trimTrailingZeros with an m² suffix, and layer,
        // separated by full-width commas.
        holder.mTvInfo.setText(house.getHouseFrame()+"，"+ StringFormatUtils.trimTrailingZeros(house.getBuildArea())+"m²，"+house.getLayer());
        holder.mTvPrice.setText(house.getPrice() + "万");

        // The listener is re-assigned on each bind so the click reports this row's current
        // position.
        holder.mTvBindAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBindClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        if (houses == null) {
            return 0;
        }
        return houses.size();
    }

    public interface BindActionListener {

        void onBindClick(int position);
    }

    static class VRHouseBindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_vr_house_bind_img)
        ImageView mIvCover;
        @BindView(R.id.item_vr_house_bind_name_tv)
        TextView mTvName;
        @BindView(R.id.item_vr_house_bind_info_tv)
        TextView mTvInfo;
        @BindView(R.id.item_vr_house_bind_price_tv)
        TextView mTvPrice;
        @BindView(R.id.item_vr_house_bind_action_tv)
        TextView mTvBindAction;

        VRHouseBindViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
