/*
 * Shows a counselor's applications as a RecyclerView list. Each row gives a floor, a time, the
 * remaining days and a coloured state label chosen from the apply flag. setData swaps in the list
 * and triggers a full rebind. getItemCount reports zero until then, so the adapter can be attached
 * before data arrives. Rows are inflated from item_counselor_my_apply, and ButterKnife connects
 * their views to the holder.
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
import com.ixvebex.agent.bean.CounselorMyApplyInfo;
import com.ixvebex.agent.util.ResourceUtils;

import java.util.List;

public class CounselorMyApplyAdapter extends RecyclerView.Adapter<CounselorMyApplyAdapter.CounselorMyApplyViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference. It is null until setData is first called.
     */
    private List<CounselorMyApplyInfo.MyApplyfloorListBean> dataList;

    public CounselorMyApplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CounselorMyApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_counselor_my_apply,
                parent, false);
        return new CounselorMyApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CounselorMyApplyViewHolder holder, int position) {
        // Needs a list set through setData; getItemCount keeps position inside its bounds.
        CounselorMyApplyInfo.MyApplyfloorListBean data = dataList.get(position);
        holder.txtName.setText(data.getFloor());
        holder.txtTime.setText(data.getTime());
        holder.txtLastDays.setText(data.getLastDays());
        // Flag 0 is expired, 1 is being promoted and 2 is expiring soon. Any other value leaves
        // the state label and the remaining-days visibility as the recycled row last had them.
        switch (data.getApplyFlag()) {
            //到期
            case 0:
                holder.txtState.setText("已到期");
                holder.txtState.setTextColor(ResourceUtils.getColor2(context, R.color.black54));
                // INVISIBLE rather than GONE keeps the remaining-days space reserved, so the row
                // layout does not shift.
                holder.txtLastDays.setVisibility(View.INVISIBLE);
                break;
            //推广中
            case 1:
                holder.txtState.setText("推广中");
                holder.txtState.setTextColor(ResourceUtils.getColor2(context, R.color.green));
                holder.txtLastDays.setVisibility(View.VISIBLE);
                break;
            //即将到期
            case 2:
                holder.txtState.setText("即将到期");
                holder.txtState.setTextColor(ResourceUtils.getColor2(context, R.color.orange));
                holder.txtLastDays.setTextColor(ResourceUtils.getColor2(context, R.color.orange));
                holder.txtLastDays.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<CounselorMyApplyInfo.MyApplyfloorListBean> dataList) {
        this.dataList = dataList;
        // Rebinds every visible row, because no per-item change information is given.
        notifyDataSetChanged();
    }

    static class CounselorMyApplyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields stay package-private so the binding class in the same package can assign
         * them.
         */
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_state)
        TextView txtState;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_lastdays)
        TextView txtLastDays;

        CounselorMyApplyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
