/*
 * Lists floors a user can apply to be counselor for, one row per FloorListBean. Each row shows
 * photo, name, sale and lease counts, and an apply button whose style and tap behaviour depend on
 * the bean's applyFlag. setFloors supplies the list and refreshes it, and setRemainingApplyTimes
 * sets the quota checked on each tap. Taps that pass the checks report the row position to the
 * OnApplyClickListener. The click handler reads remainingApplyTimes and listener when tapped, not
 * when bound, so changing either affects rows already on screen.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.image.ImageLoadHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.CounselorInfo;
import com.ixvebex.agent.util.ResourceUtils;

import java.util.List;

public class CounselorApplyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CounselorInfo.FloorListBean> floors;
    private String keyword;
    /**
     * Starts at 0, so until setRemainingApplyTimes passes a positive value, every tap on a flag 1
     * or 2 row shows the exhausted-quota toast instead of calling the listener.
     */
    private int remainingApplyTimes=0;
    private OnApplyClickListener listener;

    public void setOnApplyClickListener(OnApplyClickListener listener) {
        this.listener = listener;
    }

    public CounselorApplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is not used.
        return createApplyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CounselorApplyViewHolder.
        bindApplyViewHolder((CounselorApplyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return floors == null ? 0 : floors.size();
    }

    public CounselorApplyViewHolder createApplyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_community_counselor, parent, false);
        return new CounselorApplyViewHolder(view);
    }

    public void bindApplyViewHolder(final CounselorApplyViewHolder holder, final int position) {
        final CounselorInfo.FloorListBean floorBean = floors.get(position);
        ImageLoadHelper.getInstance()
                .setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading)
                .loadImage(context, holder.imgHouse, floorBean.getPic());
        holder.txtName.setText(floorBean.getFloor());
        // Counts are concatenated directly; for example, a sale count of 12 gives "出售：12套".
        holder.txtSaleCount.setText("出售："+floorBean.getSaleCount()+"套");
        holder.txtRentCount.setText("出租："+floorBean.getLeaseCount()+"套");
        // 0：不可申请   1：我要申请   2:预约申请   3：已申请
        final int applyFlag = floorBean.getApplyFlag();
        // Flags 1, 2 and 0 each get their own style. Any other value, 3 included, falls to the
        // last grey "applied" style. A flag outside 0 to 3 gets that style, but tapping it does
        // nothing, since the click switch below has no case for it.
        if(applyFlag==1){
            holder.llayApply.setBackgroundResource(R.drawable.shape_stroke_green_radius10);
            holder.txtApply.setText("我要申请");
            holder.txtApply.setTextColor(ResourceUtils.getColor2(context, R.color.green));
            // Rows are recycled, so every branch sets the time text's visibility explicitly. Only
            // flag 1 hides it; the others show getLastDays in the row's colour.
            holder.txtTime.setVisibility(View.GONE);
        }else if(applyFlag==2){
            holder.llayApply.setBackgroundResource(R.drawable.shape_stroke_orange_radius10);
            holder.txtApply.setText("预约申请");
            holder.txtApply.setTextColor(ResourceUtils.getColor2(context, R.color.orange));
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.txtTime.setTextColor(ResourceUtils.getColor2(context, R.color.orange));
            holder.txtTime.setText(floorBean.getLastDays());
        }else if(applyFlag==0){
            holder.llayApply.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
            holder.txtApply.setText("不可申请");
            holder.txtApply.setTextColor(ResourceUtils.getColor2(context, R.color.black54));
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.txtTime.setTextColor(ResourceUtils.getColor2(context, R.color.black54));
            holder.txtTime.setText(floorBean.getLastDays());
        }else {
            holder.llayApply.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
            holder.txtApply.setText("已申请");
            holder.txtApply.setTextColor(ResourceUtils.getColor2(context, R.color.black54));
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.txtTime.setTextColor(ResourceUtils.getColor2(context, R.color.black54));
            holder.txtTime.setText(floorBean.getLastDays());
        }
        // applyFlag and position are fixed at this bind.
        holder.llayApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (applyFlag){
                    case 1:
                        // Flags 1 and 2 behave the same: only a positive quota reaches the
                        // listener. The adapter never decrements the quota, so it changes only
                        // through setRemainingApplyTimes.
                        if(remainingApplyTimes>0){
                            if(listener!=null) {
                                listener.onApplyClick(position);
                            }
                        }else {
                            com.blankj.utilcode.util.ToastUtils.showShort("您的申请顾问次数已用尽！");
                        }
                        break;
                    case 2:
                        if(remainingApplyTimes>0){
                            if(listener!=null) {
                                listener.onApplyClick(position);
                            }
                        }else {
                            com.blankj.utilcode.util.ToastUtils.showShort("您的申请顾问次数已用尽！");
                        }
                        break;
                    // Flags 0 and 3 only show a toast and never call the listener.
                    case 0:
                        com.blankj.utilcode.util.ToastUtils.showShort("该房源您不可申请！");
                        break;
                    case 3:
                        com.blankj.utilcode.util.ToastUtils.showShort("该房源您已申请！");
                        break;
                }
            }
        });
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRemainingApplyTimes(int remainingApplyTimes) {
        this.remainingApplyTimes = remainingApplyTimes;
    }

    public void setFloors(List<CounselorInfo.FloorListBean> floors) {
        // Keeps the given list reference and redraws every row. Later changes to that list appear
        // only after another notify.
        this.floors = floors;
        notifyDataSetChanged();
    }

    static class CounselorApplyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_house)
        ImageView imgHouse;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_sale_count)
        TextView txtSaleCount;
        @BindView(R.id.txt_rent_count)
        TextView txtRentCount;
        @BindView(R.id.txt_apply)
        TextView txtApply;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.llay_apply)
        LinearLayout llayApply;

        CounselorApplyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of a row whose apply tap passed both the flag check and the
     * quota check.
     */
    public interface OnApplyClickListener{
        void onApplyClick(int position);
    }
}
