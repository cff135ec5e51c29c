/*
 * Shows renewal packages as a RecyclerView list in which exactly one entry is marked checked. The
 * checked state lives on the ServiceMonthList objects themselves, so it survives rebinding and is
 * visible to whoever holds the list. A click reports the position to PackageSelectListener, then
 * clears every package, checks the clicked one and redraws the whole list. setPackages swaps in a
 * new list, replacing null or empty input with an empty list.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ServiceMonthList;

import java.util.ArrayList;
import java.util.List;

public class RenewPackageAdapter extends RecyclerView.Adapter<RenewPackageAdapter.PackageViewHolder> {

    private Context context;
    /**
     * Set only until the first bind, so the default selection is applied once and later rebinds do
     * not re-check position 0.
     */
    private boolean firstLoad = true;
    private List<ServiceMonthList> packages;

    public RenewPackageAdapter(Context context, List<ServiceMonthList> packages) {
        this.context = context;
        this.packages = packages;
    }

    private PackageSelectListener listener;

    public void setListener(PackageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_renew_package, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final PackageViewHolder holder, final int position) {
        final ServiceMonthList serviceMonth = packages.get(position);
        String price = serviceMonth.getPrice();
        String priceUnit = serviceMonth.getPriceUnit();
        String priceDay = serviceMonth.getPriceDay();
        // Price and unit share the first line and the per-day price goes on the second line.
        holder.priceText.setText(price + priceUnit + "\n" + priceDay);

        // The flag is cleared on the very first bind whatever the position is, so position 0 is
        // checked by default only when it is the first row bound.
        if (firstLoad) {
            if (position == 0) {
                serviceMonth.setChecked(true);
            }
            firstLoad = false;
        }

        if (serviceMonth.isChecked()) {
            holder.priceText.setBackgroundResource(R.drawable.ic_fb_selected);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.priceText.setBackgroundResource(R.drawable.ic_fb_nomal);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.black54));
        }

        holder.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the checked flags change, so during the callback the
                // model still shows the previous selection.
                if (listener != null) {
                    listener.onPackageSelected(position);
                }
                // Clearing every package before checking the clicked one keeps at most one package
                // selected.
                for (ServiceMonthList month : packages) {
                    month.setChecked(false);
                }
                serviceMonth.setChecked(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the adapter exist before data arrives.
        if (packages == null) {
            return 0;
        }
        return packages.size();
    }


    class PackageViewHolder extends RecyclerView.ViewHolder {

        TextView priceText;

        PackageViewHolder(View itemView) {
            super(itemView);

            priceText = itemView.findViewById(R.id.item_renew_package_tv);
        }
    }

    public interface PackageSelectListener {

        void onPackageSelected(int position);
    }

    public void setPackages(List<ServiceMonthList> packages) {
        // Null or empty input becomes a fresh empty list, so getItemCount and later binds never
        // see null.
        if (packages == null || packages.size() == 0) {
            this.packages = new ArrayList<>();
        } else {
            this.packages = packages;
        }
        notifyDataSetChanged();
    }
}
