/*
 * Shows a user's exchange records in a RecyclerView: name, score, time and count, plus a state
 * label for every material type except 1. Unclaimed records also show a remark and a pickup
 * address that includes the salesman phone. That phone is read once from UserInfo storage when the
 * adapter is built. Tapping the state label reports the row position to an optional
 * ExchangeItemClickListener, and setData replaces the list and rebinds all rows.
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

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ExchangeData;

import java.util.List;

public class ExchangeHistoryAdapter extends RecyclerView.Adapter<ExchangeHistoryAdapter.ExchangeHistoryViewHolder> {

    private Context context;
    private ExchangeItemClickListener listener;
    private List<ExchangeData> data;
    /**
     * Read once in the constructor under the key salesman_phone. A later change in storage does
     * not show until a new adapter is created.
     */
    private String salesmanPhone;

    public ExchangeHistoryAdapter(Context context) {
        this.context = context;
        salesmanPhone = LocalDataUtils.getInstance(UserInfo.class).getString(context, "salesman_phone");
    }

    @Override
    public ExchangeHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_history, parent, false);
        return new ExchangeHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExchangeHistoryViewHolder holder, final int position) {
        ExchangeData data = this.data.get(position);
        holder.mTvName.setText(data.getMaterialName());
        int score = data.getScore();
        holder.mTvScore.setText(String.valueOf(score));
        holder.mTvAddTime.setText(data.getAddTime());

        // Tips and address start hidden on every bind, so a recycled row from an unclaimed record
        // does not keep showing them. Only type 1 turns them back on.
        holder.mTvTips.setVisibility(View.GONE);
        holder.mTvAddress.setVisibility(View.GONE);
        // Material type 1 has no state label; all other material types show it.
        if (1 == data.getMaterialType()) {
            holder.mTvType.setVisibility(View.GONE);
        } else {
            holder.mTvType.setVisibility(View.VISIBLE);
            // 类型 1：未领取，2：已领取，3：已失效
            int type = data.getType();
            if (1 == type) {
                holder.mTvType.setText("未领取");
                holder.mTvType.setClickable(true);
                holder.mTvType.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_green_radius5));
                holder.mTvType.setTextColor(context.getResources().getColor(R.color.white));
                holder.mTvTips.setVisibility(View.VISIBLE);
                holder.mTvAddress.setVisibility(View.VISIBLE);
                holder.mTvTips.setText(data.getRemark());
                // Joins the fixed pickup label, the record's address and the stored salesman phone
                // into one line.
                holder.mTvAddress.setText("领取地址：" + data.getAddress() + "。联系电话：" + salesmanPhone);
            } else if (2 == type) {
                // Claimed and expired records share the grey style and differ only in the label
                // text.
                holder.mTvType.setText("已领取");
                holder.mTvType.setClickable(false);
                holder.mTvType.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_light_gray_eee_radius5));
                holder.mTvType.setTextColor(context.getResources().getColor(R.color.mid_grey));
            } else if (3 == type) {
                holder.mTvType.setText("已失效");
                holder.mTvType.setClickable(false);
                holder.mTvType.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_light_gray_eee_radius5));
                holder.mTvType.setTextColor(context.getResources().getColor(R.color.mid_grey));
            }
        }

        holder.mTvCount.setText(data.getExchangeCount() + data.getMaterialUnit());

        // The click goes on the state label, not the whole row, and passes the position this row
        // was bound with.
        holder.mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setData, so binding never reads a null list.
        return null == data ? 0 : data.size();
    }

    public void setData(List<ExchangeData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(ExchangeItemClickListener listener) {
        this.listener = listener;
    }

    static class ExchangeHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so the binding class in the same package can assign them.
         */
        @BindView(R.id.item_exchange_history_name_tv)
        TextView mTvName;
        @BindView(R.id.item_exchange_history_exchange_count_tv)
        TextView mTvCount;
        @BindView(R.id.item_exchange_history_score_tv)
        TextView mTvScore;
        @BindView(R.id.item_exchange_history_add_time_tv)
        TextView mTvAddTime;
        @BindView(R.id.item_exchange_history_type_tv)
        TextView mTvType;
        @BindView(R.id.item_exchange_history_tips_tv)
        TextView mTvTips;
        @BindView(R.id.item_exchange_history_address_tv)
        TextView mTvAddress;

        public ExchangeHistoryViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the binding class from this holder's binary name plus
            // _ViewBinding and runs its constructor, which fills the annotated fields.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of a record whose state label was tapped.
     */
    public interface ExchangeItemClickListener{
        void onItemClick(int position);
    }
}
