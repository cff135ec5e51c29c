/*
 * Shows ShareHouseListBean.DataBean.FjlSaleListBean entries as RecyclerView rows that reuse the
 * item_second_list layout. Each ViewHolder binds its views and hides the checkbox and image-count
 * views. onBindViewHolder fills the texts, loads the photo with Glide, and builds a time line in
 * which the part after the add time is coloured green. Clicks go to an optional
 * YanZhenItemClickListener set through setOnItemClickListener. context and items are fixed at
 * construction, since this class has no method to replace them.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.ixvebex.agent.bean.ShareHouseListBean;

import java.util.List;

public class SeekDetailYanZhenAdapter extends RecyclerView.Adapter<SeekDetailYanZhenAdapter.ViewHolder> {


    private Context context;
    private List<ShareHouseListBean.DataBean.FjlSaleListBean> items;
    private YanZhenItemClickListener listener;

    /**
     * Leaves context and items null. getItemCount then reports zero, and any binding needs a
     * non-null context for Glide and for the span colour.
     */
    public SeekDetailYanZhenAdapter() {
    }

    /**
     * items may be null, and getItemCount treats that as an empty list.
     */
    public SeekDetailYanZhenAdapter(Context context, List<ShareHouseListBean.DataBean.FjlSaleListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(YanZhenItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position must be a valid index into items.
        final ShareHouseListBean.DataBean.FjlSaleListBean item = items.get(position);
        holder.mTv_Title.setText(item.getTitle());
        holder.mTv_TotalPrice.setText(item.getPrice());
        holder.mTv_Price.setText(item.getAveragePrice());
        // House frame and build area are joined by a full-width comma.
        holder.mTV_HouseType.setText(item.getHouseFrame() + "，" + item.getBuildArea());
        holder.mTv_Floor.setText(item.getLayer() + "，" + item.getDecorationdegree());
        // getAddtime must not be null, because its length is read when the span is placed.
        String timeInfo = item.getAddtime() + " | 剩余" + item.getSpareAgencySeize() + "个占位";
        // everything after the add time and the separator is shown in green
        SpannableString spannableString = new SpannableString(timeInfo);
        // The span starts two characters past the add time. For a 10-character add time it covers
        // index 12 to the end, starting at the space after the bar, so the bar itself keeps the
        // default colour.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)),item.getAddtime().length()+2,timeInfo.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTv_TimeInfo.setText(spannableString);
        // The same drawable is shown as the placeholder and on error.
        Glide.with(context).
                load(item.getPhoto()).
                error(R.drawable.bg_list_loading).
                placeholder(R.drawable.bg_list_loading).
                into(holder.mIv_House);

        // A fresh listener is set on each bind with this bind's position and item. The listener
        // field is read only when the row is clicked.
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
        // A null list from either constructor counts as empty.
        return items == null ? 0 : items.size();
    }

    public interface YanZhenItemClickListener {
        void onItemClick(int position, ShareHouseListBean.DataBean.FjlSaleListBean item);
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
        TextView mTv_Price;
        @BindView(R.id.txt_time)
        TextView mTv_TimeInfo;
        @BindView(R.id.txt_image_count)
        TextView mTv_ImgCount;

        /**
         * The fields are bound first because hiding the checkbox and image count uses them.
         */
        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mCb_House.setVisibility(View.GONE);
            mTv_ImgCount.setVisibility(View.GONE);
        }
    }

}
