/*
 * Lists nearby places (PoiInfo entries) for picking a location to send, and marks one row as
 * selected with a visible, ticked check box. selectedPosition is the only selection state:
 * onBindViewHolder compares it with each row, and a row tap replaces it, redraws every row, then
 * tells the OnLocationSelectListener which entry was picked. setLocations swaps the list but
 * leaves the selection index unchanged.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.content.Context;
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

public class IMSendLocationAdapter extends RecyclerView.Adapter<IMSendLocationAdapter.SendLocationViewHolder> {

    private Context                 context;
    private List<PoiInfo>           locations;
    /**
     * Starts at 0, so the first row shows as selected before any tap. An index outside the list,
     * such as 5 in a three-item list, leaves no row ticked.
     */
    private int                     selectedPosition = 0;
    private OnLocationSelectListener listener;

    public IMSendLocationAdapter(Context context, List<PoiInfo> locations) {
        this.context = context;
        this.locations = locations;
    }

    public void setOnLocationSelectListener(OnLocationSelectListener listener) {
        this.listener = listener;
    }

    @Override public IMSendLocationAdapter.SendLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_im_send_location, parent, false);
        return new SendLocationViewHolder(view);
    }

    @Override public void onBindViewHolder(SendLocationViewHolder holder, final int position) {
        final PoiInfo poi = locations.get(position);
        holder.mTv_Name.setText(poi.name);
        holder.mTv_Address.setText(poi.address);
        // The check box is not clickable, so a tap passes through to the row's listener, which is
        // what moves the selection.
        holder.mCb_Check.setClickable(false);
        if (selectedPosition == position) {
            holder.mCb_Check.setVisibility(View.VISIBLE);
            holder.mCb_Check.setChecked(true);
        } else {
            holder.mCb_Check.setVisibility(View.GONE);
            holder.mCb_Check.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                selectedPosition = position;
                // A full redraw is needed so the previously selected row also rebinds and hides
                // its tick. With two rows, tapping row 1 turns row 0 off and row 1 on.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onLocationSelect(position, poi);
                }
            }
        });
    }

    /**
     * Only stores the index; rows already on screen update at the next redraw, such as the one
     * setLocations triggers.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setLocations(List<PoiInfo> locations) {
        if (locations == null) {
            this.locations = new ArrayList<>();
        } else {
            this.locations = locations;
        }
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        if (locations == null) { return 0; }
        return locations.size();
    }

    public interface OnLocationSelectListener {
        void onLocationSelect(int position, PoiInfo location);
    }

    class SendLocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_im_send_location__tv) TextView   mTv_Name;
        @BindView(R.id.item_im_send_location_address_tv) TextView  mTv_Address;
        @BindView(R.id.item_im_send_location_check_cb) CheckBox mCb_Check;

        private SendLocationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
