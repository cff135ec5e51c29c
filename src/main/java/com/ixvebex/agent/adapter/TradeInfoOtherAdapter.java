/*
 * Shows trade records in a RecyclerView, one item_trade row per record. The caller supplies the
 * records through setData, which replaces the list and redraws every row. Until setData is called
 * the list is null and getItemCount reports zero rows. ButterKnife binds each holder's four text
 * views when the holder is created, and bindItem copies the record's type, amount, id and time
 * into them.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.TradeInfoOtherData;

import java.util.List;

public class TradeInfoOtherAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TradeInfoOtherData> mData;

    public TradeInfoOtherAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TradeInfoOtherViewHolder) holder, position);
    }

    public TradeInfoOtherViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_trade, parent, false);
        return new TradeInfoOtherViewHolder(v);
    }

    public void bindItem(TradeInfoOtherViewHolder holder, int position) {
        TradeInfoOtherData data = mData.get(position);
        holder.mTvType.setText(data.getConsumeType());
        // Every amount is shown with a minus sign prefixed as text and coloured green. For
        // example, a money value of 12.5 is shown as -12.5.
        holder.mTvMoney.setText("-" + data.getMoney());
        holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.green));
        // Concatenating with an empty string turns the id into text. If an int were passed to
        // setText directly, Android would read it as a string resource id.
        holder.mTvID.setText("" + data.getMoneyId());
        holder.mTvTime.setText(data.getAddTime());
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show only
     * after another notify call.
     */
    public void setData(List<TradeInfoOtherData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    static class TradeInfoOtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_1)
        TextView mTvType;
        @BindView(R.id.txt_2)
        TextView mTvMoney;
        @BindView(R.id.txt_3)
        TextView mTvID;
        @BindView(R.id.txt_4)
        TextView mTvTime;

        TradeInfoOtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
