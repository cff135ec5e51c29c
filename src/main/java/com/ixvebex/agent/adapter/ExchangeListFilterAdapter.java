/*
 * Shows filter types as a single-choice list: the selected row's title is green and the others are
 * mid grey. A tap first reports the position to an optional IndexListener. It then moves the
 * selection and rebinds every row, so both the old and the new row recolour.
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
import com.ixvebex.agent.bean.ExchangeFilterTypeData;
import com.ixvebex.agent.listener.IndexListener;

import java.util.List;

public class ExchangeListFilterAdapter extends RecyclerView.Adapter<ExchangeListFilterAdapter.ExchangeListFilterViewHolder> {

    private Context context;
    private List<ExchangeFilterTypeData> data;
    private IndexListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any tap. setData does not reset it, so
     * after a new list the same index stays selected, or no row is highlighted if the list is
     * shorter.
     */
    private int selectedPosition;

    public ExchangeListFilterAdapter(Context context) {
        this.context = context;
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public ExchangeListFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_exchange_list_type, parent, false);
        return new ExchangeListFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExchangeListFilterViewHolder holder, final int position) {
        ExchangeFilterTypeData data = this.data.get(position);
        holder.mTvTypeTitle.setText(data.getTitle());
        // The colour is set in both branches because holders are reused across positions.
        if (selectedPosition == position) {
            holder.mTvTypeTitle.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.mTvTypeTitle.setTextColor(context.getResources().getColor(R.color.mid_grey));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onIndexChanged(position);
                }
                selectedPosition = position;
                // A full rebind is needed because both the previously selected row and this one
                // change colour.
                notifyDataSetChanged();
            }
        });
    }

    static class ExchangeListFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_filter_exchange_list_type_tv)
        TextView mTvTypeTitle;

        ExchangeListFilterViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs the matching binding class to fill mTvTypeTitle.
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<ExchangeFilterTypeData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero before setData, so the adapter can be attached while empty.
        return null == data ? 0 : data.size();
    }
}
