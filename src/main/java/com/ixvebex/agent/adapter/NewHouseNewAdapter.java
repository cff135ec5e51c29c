/*
 * Shows new-house projects in a RecyclerView, with one item_newhouse_list row per
 * NewHouseSpreadData entry. setSpreadDataList supplies the list and refreshes everything; until it
 * is called the count is zero. For each row, bindViewHolder fills the image, title, address,
 * price, commission and badge, and wires three click targets. The spread button goes to an
 * optional OnSpreadClickListener. The submit button starts SubmitCustomerActivity and the row
 * itself starts FloorDetailActivity, each with the project's fields as extras.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FloorDetailActivity;
import com.ixvebex.agent.activity.SubmitCustomerActivity;
import com.ixvebex.agent.bean.spread.NewHouseSpreadData;

import java.util.List;

/**
 * 类描述:新房adapter
 */

public class NewHouseNewAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, to load images with Glide and to start both activities.
     */
    private Context context;
    private List<NewHouseSpreadData> spreadDataList;
    /**
     * Optional; spread clicks do nothing while it is null.
     */
    private OnSpreadClickListener listener;

    public void setListener(OnSpreadClickListener listener) {
        this.listener = listener;
    }

    public NewHouseNewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType has no effect on the result.
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns NewHouseViewHolder.
        bindViewHolder((NewHouseViewHolder)holder, position);
    }

    public NewHouseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newhouse_list, parent, false);
        return new NewHouseViewHolder(view);
    }

    public void bindViewHolder(NewHouseViewHolder holder, int position) {
        // position is below getItemCount, so the list is non-null here. data is final so the
        // listeners below capture this row's entry.
        final NewHouseSpreadData data = spreadDataList.get(position);

        // 加载图片 占位图
        Glide.with(context).load(data.getPhoto()).placeholder(R.drawable.bg_gallery_default).into(holder.mIvImg);

        // 标题
        holder.mTvTitle.setText(data.getFloor());

        // 地址
        if (TextUtils.isEmpty(data.getAddress())) {
            holder.mTvAddress.setVisibility(View.GONE);
            // The text is cleared too, so a reused holder does not keep the previous row's
            // address.
            holder.mTvAddress.setText("");
        } else {
            holder.mTvAddress.setVisibility(View.VISIBLE);
            // The address is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            holder.mTvAddress.setText(Html.fromHtml(data.getAddress()));
        }

        // 价格
        if (TextUtils.isEmpty(data.getPrice())) {
            // An empty price shows a fixed placeholder text instead of hiding the view.
            holder.mTvPrice.setText("售价待定");
        } else {
            holder.mTvPrice.setText(data.getPrice());
        }

        // 佣金
        if (TextUtils.isEmpty(data.getSaleMoney())) {
            holder.mTvCommission.setVisibility(View.GONE);
            holder.mTvCommission.setText("");
        } else {
            holder.mTvCommission.setVisibility(View.VISIBLE);
            // Two spaces are prepended, so "5000" becomes "  5000".
            holder.mTvCommission.setText("  " + data.getSaleMoney());
        }

        // 如果为false,置灰
        final boolean isFytEnabled = data.isFytEnabled();
        // When disabled, the submit button stays visible but greyed out. The spread button becomes
        // INVISIBLE rather than GONE, so it keeps its space in the row.
        holder.mBtnSubmit.setEnabled(isFytEnabled);
        if (isFytEnabled) {
            holder.mBtnSpread.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnSpread.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on every bind, so a recycled holder always acts on its current
        // row's data.
        holder.mBtnSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSpreadClicked(position, data, view);
            }
        });
        holder.mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClicked(data, view);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked(data, view);
            }
        });
        // 当popularize真为1  显示出那个标签
        if (data.getPopularize() == 1) {
            holder.mTvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mTvStatus.setVisibility(View.GONE);
        }
    }

    private void onSpreadClicked(int position, NewHouseSpreadData data, View view) {
        if (listener != null) {
            listener.onSpreadClick(position, data);
        }
    }

    private void onSubmitClicked(final NewHouseSpreadData data, View view) {
        // The project id and floor name travel inside a Bundle under the keys projectId and floor.
        Intent intent = new Intent(context, SubmitCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("projectId", data.getProjectId());
        bundle.putString("floor", data.getFloor());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void onItemClicked(final NewHouseSpreadData data, View view) {
        // Seven row fields are passed as separate extras, each under its own literal key.
        Intent intent = new Intent(context, FloorDetailActivity.class);
        intent.putExtra("projectId", data.getProjectId());
        intent.putExtra("isFytEnabled", data.isFytEnabled());
        intent.putExtra("extra_floor_id", data.getIssueId());
        intent.putExtra("extra_popularize", data.getPopularize());
        intent.putExtra("floorCity", data.getCity());
        intent.putExtra("site", data.getSite());
        intent.putExtra("url", data.getmUrl());
        context.startActivity(intent);
    }

    public void setSpreadDataList(List<NewHouseSpreadData> spreadDataList) {
        // The list is stored by reference, and notifyDataSetChanged redraws every row from it.
        this.spreadDataList = spreadDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list is null until setSpreadDataList is first called, which shows as an empty list.
        if (spreadDataList == null) {
            return 0;
        } else {
            return spreadDataList.size();
        }
    }

    /**
     * The fields are package-visible rather than private, so the binding class can assign them
     * directly.
     */
    static class NewHouseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_newhouse)
        ImageView mIvImg;
        @BindView(R.id.txt_title)
        TextView mTvTitle;
        @BindView(R.id.txt_address)
        TextView mTvAddress;
        @BindView(R.id.txt_price)
        TextView mTvPrice;
        @BindView(R.id.txt_commission)
        TextView mTvCommission;
        @BindView(R.id.btn_submit)
        Button mBtnSubmit;
        @BindView(R.id.btn_spread)
        Button mBtnSpread;
        @BindView(R.id.item_new_spread_spread_status_tv)
        TextView mTvStatus;

        NewHouseViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. This must happen before bindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the spread button, receiving the adapter position and that row's data.
     */
    public interface OnSpreadClickListener {
        void onSpreadClick(final int position, final NewHouseSpreadData data);
    }
}
