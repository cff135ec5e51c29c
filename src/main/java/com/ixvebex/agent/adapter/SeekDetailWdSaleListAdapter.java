/*
 * Shows SeekBuyDetailData.WdSaleListBean entries as RecyclerView rows built from the
 * item_second_list layout. onCreateViewHolder inflates a row, and the ViewHolder constructor binds
 * its views and hides the checkbox and image count. onBindViewHolder then fills the texts from the
 * item at that position and loads its picture with Glide. Row clicks go to an optional
 * WdSaleItemClickListener registered through setListener. setItems swaps the backing list and
 * redraws every row.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.SeekBuyDetailData;

import java.util.ArrayList;
import java.util.List;

public class SeekDetailWdSaleListAdapter extends RecyclerView.Adapter<SeekDetailWdSaleListAdapter.ViewHolder> {

    /**
     * Context passed to Glide when row pictures are loaded.
     */
    private Context context;
    /**
     * Backing list. The constructor accepts null, in which case getItemCount reports zero until
     * setItems is called.
     */
    private List<SeekBuyDetailData.WdSaleListBean> items;
    private WdSaleItemClickListener listener;


    public SeekDetailWdSaleListAdapter(Context context, List<SeekBuyDetailData.WdSaleListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(WdSaleItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position comes from RecyclerView and must be a valid index into items.
        final SeekBuyDetailData.WdSaleListBean item = items.get(position);
        // Joins floor and area name, so floor "5" and area "East" give "5-[East]".
        holder.mTv_Title.setText(item.getFloor() + "-[" + item.getAreaName() + "]");
        // Appending "" turns the value into its string form, so the CharSequence overload of
        // setText is the one used.
        holder.mTv_TotalPrice.setText(item.getPrice() + "");
        holder.mTv_AveragePrice.setText(item.getAveragePrice() + "");
        holder.mTV_HouseType.setText(item.getHouseFrame() + "，" + item.getBuildArea());
        holder.mTv_Floor.setText(item.getLayer() + "，" + item.getDecorationDegree());
        // Update time and hit count are joined by a bare "|" with no spaces.
        holder.mTv_TimeInfo.setText(item.getUpdateTime() + "|" + item.getHits());
        // The same drawable is shown while the image loads and when loading fails.
        Glide.with(context).
                load(item.getPic()).
                error(R.drawable.bg_list_loading).
                placeholder(R.drawable.bg_list_loading).
                into(holder.mIv_House);

        // A new listener is attached on every bind and captures this bind's position and item. The
        // listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null list is replaced by an empty one, so later binds never see null.
     */
    public void setItems(List<SeekBuyDetailData.WdSaleListBean> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        // Every row is refreshed, because no information about which entries changed is available.
        notifyDataSetChanged();
    }

    public interface WdSaleItemClickListener {
        void onItemClick(int position, SeekBuyDetailData.WdSaleListBean item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_house)
        ImageView mIv_House;
        @BindView(R.id.txt_title)
        TextView mTv_Title;
        @BindView(R.id.cb_house)
        CheckBox mCb_House;
        @BindView(R.id.txt_house_type)
        TextView mTV_HouseType;
        @BindView(R.id.txt_house_floor)
        TextView mTv_Floor;
        @BindView(R.id.txt_total_price)
        TextView mTv_TotalPrice;
        @BindView(R.id.txt_price)
        TextView mTv_AveragePrice;
        @BindView(R.id.txt_time)
        TextView mTv_TimeInfo;
        @BindView(R.id.txt_image_count)
        TextView mTv_ImgCount;


        /**
         * Views must be bound before they are hidden, since the two setVisibility calls use the
         * bound fields.
         */
        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            mCb_House.setVisibility(View.GONE);
            mTv_ImgCount.setVisibility(View.GONE);
        }
    }
}
