/*
 * Feeds a RecyclerView with one row per HouseSpreadData for a promotion list. A caller builds it
 * with a Context, registers the two optional listeners and passes data through setHouses, which
 * redraws the list. For each row, onBindViewHolder fills the picture, title, summary and price
 * from one item, and it shows or hides the promoted badge. It wires the spread button to
 * SpreadClickListener and the whole row to IndexListener. Both callbacks receive the position
 * captured at bind time.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.listener.IndexListener;

import java.util.List;

public class RentSpreadAdapter extends RecyclerView.Adapter<RentSpreadAdapter.SecondSpreadViewHolder> {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据源
     */
    private List<HouseSpreadData> houses;
    /**
     * item 点击事件
     */
    private IndexListener itemClickListener;
    /**
     * 点击推广/取消推广 的回调
     */
    private SpreadClickListener spreadListener;

    /**
     * The data list starts as null, so the list shows no rows until setHouses is called.
     */
    public RentSpreadAdapter(Context context) {
        this.context = context;
    }

    public void setSpreadClickListener(SpreadClickListener listener) {
        this.spreadListener = listener;
    }

    public void setIndexListener(IndexListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public SecondSpreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_spread, parent, false);
        return new SecondSpreadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SecondSpreadViewHolder holder, int position) {
        HouseSpreadData houseData = houses.get(position);

        //设置图片
        if (houseData.getPicList() != null && houseData.getPicList().size() > 0) {
            Glide.with(this.context).load(houseData.getPicList().get(0)).placeholder(R.drawable.bg_gallery_default).into(holder.mIvImg);
        } else {
            Glide.with(this.context).load(R.drawable.bg_gallery_default).into(holder.mIvImg);
        }
        //标题
        String title = houseData.getFloor();
        String areaName = houseData.getAreaName();
        // Java string concatenation prints a null floor or area name as "null", for example
        // "5F[null]".
        holder.mTvTitle.setText(title + "[" + areaName + "]");
        //内容
        String houseFrame = houseData.getHouseFrame();
        String houseArea = houseData.getLayer();
        String houseType = houseData.getBuildArea();
        // Only the build-area part is guarded against null or empty. With frame "3室", build area
        // null and layer "6/18", the row reads "3室 |  | 6/18".
        if (TextUtils.isEmpty(houseType)) {
            houseType = "";
        }
        holder.mTvContent.setText(houseFrame + " | " + houseType + " | " + houseArea);
        //价格
        holder.mTvPrice.setText(houseData.getPrice());
        //推广按钮
        holder.mBtnSpread.setOnClickListener(v -> notifySpreadClicked(position, houseData, v));
        //设置推广状态的显示
        if (houseData.getPopularize() == 1) { //已推广 状态
            holder.mTvStatus.setVisibility(View.VISIBLE);

            // Posting delays the measurement until the button and badge have been laid out,
            // because before that both widths would be 0.
            holder.mBtnSpread.post(new Runnable() {
                @Override
                public void run() {
                    // Centres the badge over the button from the right edge. With a 200px button
                    // and an 80px badge, the right margin is (200 - 80) / 2 = 60. This cast
                    // requires the badge's parent in item_second_spread to be a RelativeLayout.
                    int width = (holder.mBtnSpread.getWidth() - holder.mTvStatus.getWidth()) / 2;
                    ViewGroup.LayoutParams layoutParams = holder.mTvStatus.getLayoutParams();
                    ((RelativeLayout.LayoutParams) layoutParams).rightMargin = width;
                    holder.mTvStatus.setLayoutParams(layoutParams);
                }
            });
        } else { //未推广 状态
            holder.mTvStatus.setVisibility(View.GONE);
        }

        //item 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
    }

    /**
     * The view argument is not passed on. Only the position and the data item reach the listener,
     * and nothing happens while no listener is set.
     */
    private void notifySpreadClicked(int position, HouseSpreadData houseData, View view) {
        if (spreadListener != null) {
            spreadListener.onSpreadClick(position, houseData);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty RecyclerView rather than an exception.
        if (houses == null) {
            return 0;
        }
        return houses.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, and redraws every row.
     */
    public void setHouses(List<HouseSpreadData> houses) {
        this.houses = houses;
        notifyDataSetChanged();
    }

    /**
     * Fields are assigned by the generated _ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class SecondSpreadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_second_spread_pic_iv)
        ImageView mIvImg;
        @BindView(R.id.item_second_spread_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_second_spread_content_tv)
        TextView mTvContent;
        @BindView(R.id.item_second_spread_price_tv)
        TextView mTvPrice;
        @BindView(R.id.item_second_spread_spread_btn)
        Button mBtnSpread;
        @BindView(R.id.item_second_spread_spread_status_tv)
        TextView mTvStatus;

        SecondSpreadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 推广/取消推广的点击事件
     */
    public interface SpreadClickListener {
        void onSpreadClick(int position, HouseSpreadData data);
    }
}
