/*
 * Lists SeekRentDetailData.WdRentListBean entries as house rows using the item_second_list layout.
 * Each row shows a photo, a title, price, payment method, frame and area, floor and decoration,
 * and the update time with hit count. The list comes from the constructor or from setRentList; the
 * latter swaps a null list for an empty one and redraws all rows. Tapping a row passes its
 * bind-time position and entry to OnItemClickListener when one is set.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.SeekRentDetailData;

import java.util.ArrayList;
import java.util.List;

public class SeekDetailWdRentListAdapter extends RecyclerView.Adapter<SeekDetailWdRentListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    /**
     * This is held by reference. It may be null when passed to the constructor, and getItemCount
     * then reports 0.
     */
    private List<SeekRentDetailData.WdRentListBean> rentList;

    public SeekDetailWdRentListAdapter(Context context, List<SeekRentDetailData.WdRentListBean> rentList) {
        this.context = context;
        this.rentList = rentList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context, not the stored one. The stored context
        // is used only for Glide.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SeekRentDetailData.WdRentListBean bean = rentList.get(position);
        // For example, floor "A3" and area "East" give "A3-[East]". A null part shows as "null".
        holder.mTv_Title.setText(bean.getFloor() + "-[" + bean.getAreaName() + "]");
        holder.mTv_TotalPrice.setText(bean.getPrice());
        holder.mTv_PayMentMethod.setText(bean.getPaymentMethods());
        // The parts are joined with a full-width comma, unlike the " | " used for the time line.
        holder.mTV_HouseType.setText(bean.getHouseFrame() + "，" + bean.getBuildArea());
        holder.mTv_Floor.setText(bean.getLayer() + "，" + bean.getDecorationDegree());
        // For example, update time "T" and 12 hits give "T | 12点击".
        holder.mTv_TimeInfo.setText(bean.getUpdateTime() + " | " + bean.getHits() + "点击");
        // The same drawable is shown while loading and when loading fails, including when the
        // picture is null.
        Glide
                .with(context)
                .load(bean.getPic())
                .error(R.drawable.bg_list_loading)
                .placeholder(R.drawable.bg_list_loading)
                .into(holder.mIv_House);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the click happens, and position is the one captured
                // at bind time.
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == rentList ? 0 : rentList.size();
    }

    /**
     * After this call, rentList is never null.
     */
    public void setRentList(List<SeekRentDetailData.WdRentListBean> rentList) {
        if (null == rentList) {
            this.rentList = new ArrayList<>();
        } else {
            this.rentList = rentList;
        }
        notifyDataSetChanged();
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
        TextView mTv_PayMentMethod;
        @BindView(R.id.txt_time)
        TextView mTv_TimeInfo;
        @BindView(R.id.txt_image_count)
        TextView mTv_ImgCount;

        /**
         * The checkbox and image count are hidden once per holder. Binding never shows them again,
         * so every recycled row keeps them hidden.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mCb_House.setVisibility(View.GONE);
            mTv_ImgCount.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        /**
         * index is the position captured when the row was bound.
         */
        void onItemClick(int index, SeekRentDetailData.WdRentListBean bean);
    }
}
