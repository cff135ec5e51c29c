/*
 * Lists company search results and reports taps by position. setCompanies replaces the list and
 * redraws every row. A registered IndexListener receives the tapped row's index, and the adapter
 * keeps no selection state of its own.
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
import com.ixvebex.agent.bean.CompanyData;
import com.ixvebex.agent.listener.IndexListener;

import java.util.List;

public class SearchCompanyAdapter extends RecyclerView.Adapter<SearchCompanyAdapter.SearchCompanyViewHolder> {

    private Context mContext;
    /**
     * May stay null, in which case taps are ignored.
     */
    private IndexListener itemClickListener;

    /**
     * Stays null until setCompanies is called, and getItemCount reports that as zero rows.
     */
    private List<CompanyData> mCompanies;

    public SearchCompanyAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(IndexListener listener) {
        itemClickListener = listener;
    }

    @Override
    public SearchCompanyViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        // Inflates from the stored context. The parent is passed with attachToRoot false, so
        // layout params come from the RecyclerView.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_search_company, viewGroup, false);
        return new SearchCompanyViewHolder(view);
    }

    static class SearchCompanyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_company_name_tv)
        TextView mTvName;

        public SearchCompanyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(SearchCompanyViewHolder holder, final int position) {
        final CompanyData companyData = mCompanies.get(position);
        holder.mTvName.setText(companyData.getCompany());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Passes the position captured at bind time, so the listener has to look the
                    // company up in the list given to setCompanies.
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
    }

    public void setCompanies(List<CompanyData> companies) {
        this.mCompanies = companies;
        // Rebinds every row, which also refreshes the positions the click listeners captured.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCompanies == null ? 0 : mCompanies.size();
    }
}
