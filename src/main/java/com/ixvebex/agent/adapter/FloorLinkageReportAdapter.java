/*
 * Shows one row per linkage report entry with its report, visit and deal counts, in one of two
 * layouts chosen by agentMode. In agent mode a row shows the agent's name and the shop name, or
 * the short name when the shop name is empty, and the main layout is made unclickable. Otherwise
 * the row names the floor and shows an arrow. setAgentMode does not notify, so it should be called
 * before setReports; only binding reads the flag. Taps report the row index to the item listener.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FloorLinkageReportData;
import com.ixvebex.agent.listener.IndexListener;

import java.util.List;

/**
 * 楼盘联动报备 适配器
 */

public class FloorLinkageReportAdapter extends RecyclerView.Adapter<FloorLinkageReportAdapter.FloorLinkageReportViewHolder> {

    private Context context;
    /**
     * 点击监听
     */
    private IndexListener itemClickListener;
    /**
     * 报备数据集合
     */
    private List<FloorLinkageReportData> reports;
    /**
     * agent模式
     */
    private boolean agentMode;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public FloorLinkageReportAdapter(Context context) {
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

    /**
     * 设置agent模式
     *
     * @param agentMode agent模式
     */
    public void setAgentMode(boolean agentMode) {
        this.agentMode = agentMode;
    }

    @Override
    public FloorLinkageReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_linkage_report, parent, false);
        return new FloorLinkageReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorLinkageReportViewHolder holder, final int position) {
        // Assumes reports is set; while it is null getItemCount returns zero, so no row binds.
        FloorLinkageReportData data = reports.get(position);
        // Appending an empty string turns the count into text, so setText receives a CharSequence
        // whatever type the getter returns.
        holder.mTvReport.setText(data.getReport() + "");
        holder.mTvLook.setText(data.getLook() + "");
        holder.mTvClose.setText(data.getClose() + "");
        // agent 模式：主布局不可点击，显示经纪人名
        if (agentMode) {
            holder.mLLMain.setClickable(false);
            // View.setForeground is available only from API 23, so on older devices the inflated
            // foreground stays in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mLLMain.setForeground(null);
            }

            holder.mLLArrow.setVisibility(View.GONE);
            holder.mLLAgentName.setVisibility(View.VISIBLE);
            holder.mTvAgentName.setText(data.getName());
            // TextUtils.isEmpty treats null and "" alike; a shop name of "" or null falls back to
            // the short name.
            if (TextUtils.isEmpty(data.getShopName())) {
                holder.mTvName.setText(data.getForShort());
            } else {
                holder.mTvName.setText(data.getShopName());
            }
        } else {
            // Visibility and text are set again here because a recycled holder may last have been
            // bound in agent mode.
            holder.mLLMain.setClickable(true);
            holder.mLLAgentName.setVisibility(View.GONE);
            holder.mTvName.setText(data.getFloor());
            holder.mLLArrow.setVisibility(View.VISIBLE);
        }
        // Attached in both modes; the index passed on is the position this holder was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
    }

    /**
     * 设置报备集合
     *
     * @param reports 报备集合
     */
    public void setReports(List<FloorLinkageReportData> reports) {
        // Keeps the caller's list reference and redraws every row; passing null empties the list.
        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (reports == null) {
            return 0;
        } else {
            return reports.size();
        }
    }

    /**
     * 楼盘联动报备 ViewHolder
     */
    static class FloorLinkageReportViewHolder extends RecyclerView.ViewHolder {
        // 楼盘名字
        @BindView(R.id.item_floor_linkage_name_tv)
        TextView mTvName;
        // 报备
        @BindView(R.id.item_floor_linkage_report_tv)
        TextView mTvReport;
        // 带看
        @BindView(R.id.item_floor_linkage_look_tv)
        TextView mTvLook;
        // 成交
        @BindView(R.id.item_floor_linkage_close_tv)
        TextView mTvClose;
        // 经纪人名 布局
        @BindView(R.id.item_floor_linkage_agent_name_ll)
        LinearLayout mLLAgentName;
        // 经纪人名
        @BindView(R.id.item_floor_linkage_agent_name_tv)
        TextView mTvAgentName;
        // 箭头 布局
        @BindView(R.id.item_floor_linkage_arrow_ll)
        LinearLayout mLLArrow;
        // 主布局
        @BindView(R.id.item_floor_linkage_main_ll)
        LinearLayout mLLMain;

        FloorLinkageReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
