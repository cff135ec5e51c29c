/*
 * Shows a list of score history entries, each with a title, time, score and a remark that depends
 * on the entry's gain type, plus a date header that appears only where the date changes. The list
 * starts null, giving zero rows, until setEnergyDataList supplies one and refreshes every row.
 * onCreateViewHolder and onBindViewHolder hand off to public typed methods, so every holder is
 * expected to be a PowerScoreHistoryViewHolder.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.spread.EnergyData;

import java.util.List;

public class PowerScoreHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setEnergyDataList is called; held by reference as given.
     */
    private List<EnergyData> energyDataList;

    public PowerScoreHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    public PowerScoreHistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_power_score_history, parent, false);
        return new PowerScoreHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PowerScoreHistoryViewHolder) holder, position);
    }

    public void bindViewHolder(PowerScoreHistoryViewHolder holder, final int position) {

        final EnergyData energyData = energyDataList.get(position);

        int gainTypeId = energyData.getGainTypeId();
        int browseSortId = energyData.getBrowseSortId();

        holder.mTvTitle.setText(energyData.getTitle());
        // Name hidden and remark shown first because holders are recycled; the switch below
        // changes these only for types 1 and 3.
        holder.mTvName.setVisibility(View.GONE);
        holder.mTvRemark.setVisibility(View.VISIBLE);

        //与上一条日期相同时不再显示日期
        String dateTime = energyData.getDateTime();
        // For dates A, A, B the header shows on rows 0 and 2 and is hidden on row 1; the first row
        // always gets a header.
        if (position == 0) {
            holder.mLLDateTime.setVisibility(View.VISIBLE);
            holder.mTvDateTime.setText(dateTime);
        } else {
            String dateTimeBefore = energyDataList.get(position - 1).getDateTime();
            if (dateTimeBefore.equals(dateTime)) {
                holder.mLLDateTime.setVisibility(View.GONE);
            } else {
                holder.mLLDateTime.setVisibility(View.VISIBLE);
                holder.mTvDateTime.setText(dateTime);
            }
        }
        // Type 1 hides the remark, type 3 labels the remark as a source and shows the visitor's
        // WeChat name, and every other value, listed or not, shows the plain remark.
        switch (gainTypeId) {
            case 1:
                holder.mTvRemark.setVisibility(View.GONE);
                break;
            case 2:
                holder.mTvRemark.setText(energyData.getRemark());
                break;
            case 3:
                holder.mTvRemark.setText("来源：" + energyData.getRemark());
                holder.mTvName.setVisibility(View.VISIBLE);
                holder.mTvName.setText("微信名：" + energyData.getVisitorName());
                break;
            case 4:
                holder.mTvRemark.setText(energyData.getRemark());
                break;
            case 5:
                holder.mTvRemark.setText(energyData.getRemark());
                break;
            case 6:
                holder.mTvRemark.setText(energyData.getRemark());
                break;
            default:
                holder.mTvRemark.setText(energyData.getRemark());
                break;
        }
        // The score is always shown as a gain with a plus sign, so 10 becomes "+10".
        holder.mTvScore.setText("+" + energyData.getScore());
        holder.mTvTime.setText(energyData.getTime());


    }

    @Override
    public int getItemCount() {
        return energyDataList == null ? 0 : energyDataList.size();
    }


    /**
     * Replaces the list and refreshes all rows; passing null empties the view.
     */
    public void setEnergyDataList(List<EnergyData> energyDataList) {
        this.energyDataList = energyDataList;
        notifyDataSetChanged();
    }

    /**
     * Holds one history row's views, bound by ButterKnife from the annotated fields.
     */
    static class PowerScoreHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_power_score_history_date_time_ll)
        LinearLayout mLLDateTime;
        @BindView(R.id.view_power_score_history_date_time_tv)
        TextView mTvDateTime;

        @BindView(R.id.view_power_score_history_title_tv)
        TextView mTvTitle;

        @BindView(R.id.view_power_score_history_time_tv)
        TextView mTvTime;
        @BindView(R.id.view_power_score_history_score_tv)
        TextView mTvScore;

        @BindView(R.id.view_power_score_history_remark_tv)
        TextView mTvRemark;
        @BindView(R.id.view_power_score_history_visitor_name_tv)
        TextView mTvName;

        PowerScoreHistoryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
