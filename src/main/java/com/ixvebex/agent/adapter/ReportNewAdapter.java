/*
 * Shows Report statistics in a RecyclerView, one row per report. The caller supplies the context
 * and list in the constructor and sets highlight, displayMode and saleMode. It can also attach the
 * row click listener borrowed from CustomerDetailHouseInfoAdapter. onBindViewHolder reads those
 * three flags on every bind. They choose which label names the row and whether the arrow shows,
 * and whether sale or lease counters fill the number columns. The flag setters do not refresh the
 * list, so a change shows after the next bind or after setReports.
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
import com.ixvebex.agent.bean.Report;
import com.ixvebex.agent.adapter.CustomerDetailHouseInfoAdapter.OnItemClickListener;

import java.util.List;

public class ReportNewAdapter extends RecyclerView.Adapter<ReportNewAdapter.ReportViewHolder> {

    /**
     * 上下文数据
     */
    private Context context = null;
    /**
     * 数据源
     */
    private List<Report> reports = null;
    /**
     * 是否高亮显示
     */
    private boolean highlight = false;
    /**
     * 出售模式
     */
    private int saleMode;
    /**
     * 展示模式
     */
    private int displayMode;

    /**
     * The listener type comes from CustomerDetailHouseInfoAdapter. It receives only the row
     * position captured when the row was bound.
     */
    private OnItemClickListener itemClickListener;


    /**
     * The list may be null, and getItemCount then reports no rows.
     */
    public ReportNewAdapter(Context context, List<Report> reports) {
        this.context = context;
        this.reports = reports;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_list, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        Report report = reports.get(position);
        // displayMode 1 labels the row with the shop name and always shows the arrow. Mode 2 uses
        // the person's name and shows the arrow only when highlight is on. Any other mode uses the
        // time, with no arrow. INVISIBLE keeps the arrow's space, so the columns stay aligned.
        if (highlight) {
            if (displayMode == 1) {
                holder.txtName.setText(report.getShopName());
                holder.txtArrow.setVisibility(View.VISIBLE);
            } else if (displayMode == 2) {
                holder.txtName.setText(report.getName());
                holder.txtArrow.setVisibility(View.VISIBLE);
            } else {
                holder.txtName.setText(report.getTime());
                holder.txtArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            if (displayMode == 1) {
                holder.txtName.setText(report.getShopName());
                holder.txtArrow.setVisibility(View.VISIBLE);
            } else if (displayMode == 2) {
                holder.txtName.setText(report.getName());
                holder.txtArrow.setVisibility(View.INVISIBLE);
            } else {
                holder.txtName.setText(report.getTime());
                holder.txtArrow.setVisibility(View.INVISIBLE);
            }
        }

        // saleMode 0 selects sale counters and shows the VR column. Any other value selects lease
        // counters and hides VR with GONE. The real-shot count uses the same getter in both
        // branches.
        if (saleMode == 0) {
            holder.txtVR.setVisibility(View.VISIBLE);
            // Concatenating with "" turns each count into a String, so the text is the number
            // itself.
            holder.txtVR.setText("" + report.getVrSaleToday());
            holder.txtHouseCount.setText("" + report.getSaleTotalEffect());
            holder.txtMorepic.setText("" + report.getRealShotToday());
            holder.txtVideo.setText("" + report.getVideoSaleToday());
            holder.txtIssue.setText("" + report.getTodaySaleAdd());
            holder.txtRefresh.setText("" + report.getTodaySaleUpdate());
            holder.txtClick.setText("" + report.getTodaySaleHits());
        } else {
            // In lease mode the hidden VR view keeps whatever text it had before.
            holder.txtVR.setVisibility(View.GONE);
            holder.txtHouseCount.setText("" + report.getLeaseTotalEffect());
            holder.txtMorepic.setText("" + report.getRealShotToday());
            holder.txtVideo.setText("" + report.getVideoLeaseToday());
            holder.txtIssue.setText("" + report.getTodayLeaseAdd());
            holder.txtRefresh.setText("" + report.getTodayLeaseUpdate());
            holder.txtClick.setText("" + report.getTodayLeaseHits());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Ids equal positions, so they follow the row index rather than the report it holds.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (reports == null) {
            return 0;
        }
        return reports.size();
    }

    /**
     * Replaces the list reference without copying it, then redraws all rows using the current flag
     * values.
     */
    public void setReports(List<Report> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    /**
     * The nine fields are filled by the generated ReportNewAdapter$ReportViewHolder_ViewBinding
     * when ButterKnife.bind runs in the constructor.
     */
    static class ReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_house_count)
        TextView txtHouseCount;
        @BindView(R.id.txt_morepic)
        TextView txtMorepic;
        @BindView(R.id.txt_issue)
        TextView txtIssue;
        @BindView(R.id.txt_refresh)
        TextView txtRefresh;
        @BindView(R.id.txt_click)
        TextView txtClick;
        @BindView(R.id.txt_arrow)
        TextView txtArrow;
        @BindView(R.id.txt_video)
        TextView txtVideo;
        @BindView(R.id.txt_vr)
        TextView txtVR;

        ReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
