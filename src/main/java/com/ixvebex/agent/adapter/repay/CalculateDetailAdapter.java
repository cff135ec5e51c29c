/*
 * Shows a repayment schedule as a list of month rows grouped under sticky year headers. Each
 * YearDetail supplies both the row's monthly figures and the year for its header, so getHeaderId
 * and getHeaderView read the same item the row is built from. Rows and headers are each inflated
 * once, and their views are kept in a holder set as the view's tag.
 */
package com.ixvebex.agent.adapter.repay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.lib.widget.stickylistview.StickyListHeadersAdapter;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.calculator.YearDetail;

import java.util.List;

/**
 * Serves as a plain list adapter for the rows and as a StickyListHeadersAdapter for the headers.
 */
public class CalculateDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;

    private List<YearDetail> items;


    public CalculateDetailAdapter(Context context, List<YearDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View contextView, ViewGroup parent) {
        // The layout is inflated only when no view is recycled; otherwise the holder comes back
        // from the tag.
        DetailViewHolder holder = null;
        if (contextView == null) {
            holder = new DetailViewHolder();
            contextView = LayoutInflater.from(context).inflate(R.layout.item_calculate_detail_repay, parent, false);
            holder.monthView = (TextView) contextView.findViewById(R.id.txt_month);
            holder.monthRepayView = (TextView) contextView.findViewById(R.id.txt_month_repay);
            holder.monthPrincipalView = (TextView) contextView.findViewById(R.id.txt_month_repay_bj);
            holder.monthInterestView = (TextView) contextView.findViewById(R.id.txt_month_repay_lx);
            holder.leftView = (TextView) contextView.findViewById(R.id.txt_left);
            contextView.setTag(holder);
        } else {
            holder = (DetailViewHolder) contextView.getTag();
        }
        // Every row sets all five texts, so nothing stale is left over from a recycled row.
        holder.monthView.setText(items.get(position).getMonth());
        holder.monthRepayView.setText(items.get(position).getMonthPrice());
        holder.monthPrincipalView.setText(items.get(position).getMonthPrincipal());
        holder.monthInterestView.setText(items.get(position).getMonthInterest());
        holder.leftView.setText(items.get(position).getListPrice());

        return contextView;
    }


    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder = null;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // The header reuses the city choice header layout and fills only its txt_header text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_choice_header, parent, false);
            holder.yearView = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header text is the same year string the header id is hashed from, so rows that share
        // an id show the same title.
        holder.yearView.setText(items.get(position).getYear());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one header. The id is derived from the whole year string,
        // so each distinct year gets its own header.
        return items.get(position).getYear().hashCode();
    }


    /**
     * Inner, non-static holder classes, so they can only be created from an adapter instance.
     */
    class DetailViewHolder {
        TextView monthView;
        TextView monthRepayView;
        TextView monthPrincipalView;
        TextView monthInterestView;
        TextView leftView;
    }

    class HeaderViewHolder {
        TextView yearView;
    }


}
