/*
 * Shows place search results (PoiInfo entries) in a RecyclerView list, one row per entry with its
 * name and address. setKeyword stores the search text that onBindViewHolder colours inside each
 * name, and setLocations or clear change the data and trigger a full redraw. A row tap goes to the
 * OnLocationClickListener with the row's position and its entry. The row layout is shared with the
 * send-location list, and this list hides that layout's check box.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixvebex.agent.R;

import java.util.ArrayList;
import java.util.List;

public class IMSearchLocationAdapter extends RecyclerView.Adapter<IMSearchLocationAdapter.SearchLocationViewHolder> {

    private Context                 context;
    /**
     * Kept by reference, not copied, so clear() empties this same list object.
     */
    private List<PoiInfo>           locations;
    private String                  keyword;
    private OnLocationClickListener listener;

    public IMSearchLocationAdapter(Context context, List<PoiInfo> locations) {
        this.context = context;
        this.locations = locations;
    }

    public void setOnLocationClickListener(OnLocationClickListener listener) {
        this.listener = listener;
    }

    @Override public IMSearchLocationAdapter.SearchLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_im_send_location, parent, false);
        return new SearchLocationViewHolder(view);
    }

    @Override public void onBindViewHolder(SearchLocationViewHolder holder, final int position) {
        final PoiInfo poi = locations.get(position);
        // A null or empty keyword skips highlighting and names show plain; setKeyword alone does
        // not redraw rows already on screen.
        if (!TextUtils.isEmpty(keyword)) {
            String name = poi.name;
            if (name.contains(keyword)) {
                // Highlight the matched keyword inside the place name
                int start = name.indexOf(keyword);
                SpannableString spannableString = new SpannableString(name);
                // Only the first match is coloured: for the name "Central Park East" and the
                // keyword "Park", start is 8 and the span covers characters 8 to 12.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), start, start + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTv_Name.setText(spannableString);

            } else {
                holder.mTv_Name.setText(poi.name);
            }
        } else {
            holder.mTv_Name.setText(poi.name);
        }

        holder.mTv_Address.setText(poi.address);
        // A new listener is set on each bind because recycled rows still hold the one from their
        // previous item; it reports the position and entry from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onLocationClick(position, poi);
                }
            }
        });
    }

    public void setLocations(List<PoiInfo> locations) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (locations == null) {
            this.locations = new ArrayList<>();
        } else {
            this.locations = locations;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        locations.clear();
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        if (locations == null) { return 0; }
        return locations.size();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public interface OnLocationClickListener {
        void onLocationClick(int position, PoiInfo location);
    }

    class SearchLocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_im_send_location__tv) TextView   mTv_Name;
        @BindView(R.id.item_im_send_location_address_tv) TextView  mTv_Address;
        @BindView(R.id.item_im_send_location_check_cb) CheckBox mCb_Check;

        private SearchLocationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This list has no selection, so the shared layout's check box is hidden once, when
            // the holder is created.
            mCb_Check.setVisibility(View.GONE);
        }
    }
}
