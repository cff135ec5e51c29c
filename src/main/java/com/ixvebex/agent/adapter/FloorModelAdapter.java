/*
 * Lists house model cards, one per Model, each showing the picture with a placeholder, the layout,
 * the use and the model number. The built area is formatted through StringFormatUtils.formatDouble
 * and shown with a square metre suffix. The host supplies the list through setModels, which
 * redraws everything, and learns which card was tapped by its index through the item listener. No
 * card appears until a list is set.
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

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.floor.Model;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.List;

/**
 * 楼盘户型适配器
 */

public class FloorModelAdapter extends RecyclerView.Adapter<FloorModelAdapter.FloorModelViewHolder> {

    private Context context;
    /**
     * 点击监听
     */
    private IndexListener itemClickListener;
    /**
     * 楼盘户型数据集合
     */
    private List<Model> models;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public FloorModelAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置点击监听
     *
     * @param itemClickListener 点击监听
     */
    public void setItemClickListener(IndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public FloorModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_floor_model, parent, false);
        return new FloorModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorModelViewHolder holder, final int position) {
        // Safe only because getItemCount reports zero while models is null, so binding never runs
        // before setModels.
        Model model = models.get(position);
        // 楼盘图片
        com.bumptech.glide.Glide.with(context).load(model.getPic()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.bg_gallery_default)).into(holder.mIvPic);
        // 户型
        holder.mTvHouseFrame.setText(model.getHouseFrame());
        // 房屋面积
        holder.mTvHouseArea.setText(String.format("建面：%sm²", "" + StringFormatUtils.formatDouble(model.getHouseArea())));
        // 楼盘用途
        holder.mTvFloorUse.setText(model.getFloorUse());
        // 户型号
        holder.mTvHouseNo.setText(model.getHouseNo() + "户型");
        // The listener is replaced on every bind, so a recycled card reports the index it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no cards rather than an error.
        if (models == null) {
            return 0;
        } else {
            return models.size();
        }
    }

    /**
     * 设置楼盘户型数据
     *
     * @param models 楼盘户型数据
     */
    public void setModels(List<Model> models) {
        // The list is kept by reference; later changes to it show only after this is called again
        // or another notify call is made.
        this.models = models;
        notifyDataSetChanged();
    }

    /**
     * 楼盘户型 ViewHolder
     */
    static class FloorModelViewHolder extends RecyclerView.ViewHolder {
        // 图片
        @BindView(R.id.item_floor_model_pic_iv)
        ImageView mIvPic;
        // 户型框架
        @BindView(R.id.item_floor_model_house_frame_tv)
        TextView mTvHouseFrame;
        // 面积
        @BindView(R.id.item_floor_model_house_area_tv)
        TextView mTvHouseArea;
        // 楼盘用途
        @BindView(R.id.item_floor_model_floor_use_tv)
        TextView mTvFloorUse;
        // 户型号
        @BindView(R.id.item_floor_model_house_no_tv)
        TextView mTvHouseNo;

        FloorModelViewHolder(View view) {
            super(view);
            // Binding in the constructor sets every view field before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }
}
