/*
 * Lists VR house records in a RecyclerView and advances a random-step upload progress for the
 * records still uploading. For each row, bindItem picks one of four looks from the record: no VR
 * id, uploading, upload failed, or finished. A finished row is shaped further by its pass flag,
 * use count and bind flag. The row's buttons forward to an OnHouseActionListener.
 * startProgressTimer runs a 500 ms Timer whose ticks switch to the UI thread, raise each uploading
 * record's progress and redraw that row. The timer stops once a tick finds no record uploading,
 * and mTimer and mFinishedCount are shared between these ticks and bindItem.
 */
package com.ixvebex.agent.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VRHouseData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VRHouseAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is the caller's list, not a copy, and the timer writes progress directly into its
     * records.
     */
    private List<VRHouseData> mHouses;
    private OnHouseActionListener mListener;

    /**
     * Null when no progress timer exists. Each startProgressTimer call replaces it, and it is
     * nulled when a tick or a bind finds every record finished.
     */
    private Timer mTimer;
    private List<Integer> mPendingIds = new ArrayList<>();
    /**
     * Counts the non-uploading records seen so far in the current tick. It is reset to 0 at the
     * start of each tick and whenever the timer is stopped.
     */
    private int mFinishedCount;

    public VRHouseAdapter(Context context, List<VRHouseData> houses) {
        mContext = context;
        mHouses = houses;
    }

    public void setListener(OnHouseActionListener listener) {
        mListener = listener;
    }

    // Advances the displayed upload progress every 500 ms until no item is uploading any more.
    public void startProgressTimer() {
        // Cancelling any running timer first keeps at most one timer ticking, so calling this
        // twice does not double the progress speed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new Timer();
        // With a delay of 0 the first tick runs at once, then every 500 ms. TimerTask runs on the
        // timer's own thread, so the work is posted to the UI thread, which requires mContext to
        // be an Activity; any other context fails the cast.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        if (mHouses == null || mHouses.size() <= 0) {
                            return;
                        }

                        int size = mHouses.size();
                        mFinishedCount = 0;
                        for (int i = 0; i < size; i++) {
                            VRHouseData house = mHouses.get(i);

                            if (house.isUploading()) {
                                int oldCount = house.getProgressCount();
                                Log.d("fsy", "old progress --- " + oldCount);
                                // Each step adds 0 to 11 percent and the result is capped at 99,
                                // so the timer never shows 100. For example, 95 plus 7 gives 102,
                                // which is stored as 99.
                                int random = new Random().nextInt(12);
                                Log.d("fsy", "random --- " + random);
                                int newCount = oldCount + random;
                                if (newCount >= 100) {
                                    newCount = 99;
                                }
                                Log.d("fsy", "progress --- " + newCount);
                                house.setProgressCount(newCount);
                                // Redraws only this row, which runs bindItem again to refresh the
                                // percentage and its label.
                                notifyItemChanged(i);
                            } else {
                                // The count can reach the list size only when every record is
                                // non-uploading, and then only at the last index, so this block
                                // runs at most once per tick.
                                mFinishedCount++;
                                if (mHouses != null && mHouses.size() > 0 && mFinishedCount == mHouses.size()) {
                                    // The full redraw shows every row in its finished look.
                                    // Nulling mTimer afterwards lets startProgressTimer and
                                    // bindItem see that no timer runs.
                                    notifyDataSetChanged();
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }
                                    mFinishedCount = 0;
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 500);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VRHouseViewHolder) holder, position);
    }

    public VRHouseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vr_house, parent, false);
        VRHouseViewHolder holder = new VRHouseViewHolder(v);
        return holder;
    }

    public void bindItem(VRHouseViewHolder holder, final int position) {

        final VRHouseData data = mHouses.get(position);

        // Stops the timer when the count left by the last tick equals the current list size, then
        // resets the count.
        if (mHouses.size() == mFinishedCount) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            mFinishedCount = 0;
        }

        holder.mTvTitle.setText(data.getTitle());
        holder.mTvDate.setText(data.getAddTime());
        // For example, a VR id of 27 is shown as NO.27.
        holder.mTvId.setText("NO." + data.getVrId());

        boolean isUploading = data.isUploading();
        boolean isFailed = data.isUploadFailed();
        // With a VR id of 0, this branch changes nothing except hiding the action row.
        if (data.getVrId() == 0) {
            holder.mLLAction.setVisibility(View.GONE);
        } else if (isUploading) {
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mLLAction.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_vr_house_bg).into(holder.mIvHouse);
            holder.mLLUploadProgress.setVisibility(View.VISIBLE);

            int count = data.getProgressCount();
            holder.mTvProgressCount.setText(count + "%");

            // Chooses the label by percentage. 0 gives the first string; 2–39 give the second;
            // 42–79 give the third; 92–99 give the fourth. Every other value, such as 1, 40 or 85,
            // falls back to the first string.
            String text = count == 0 ? "等待合成中" : count > 1 && count < 40 ? "正在上传中" : count > 41 && count < 80 ? "正在处理中" : count > 91 && count < 99.9 ? "正在合成中" : "等待合成中";
            holder.mTvLoading.setText(text);

            holder.mLLReUpload.setVisibility(View.GONE);

        } else if (isFailed) {
            holder.mIvDelete.setVisibility(View.VISIBLE);
            holder.mLLAction.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_vr_house_bg).into(holder.mIvHouse);
            holder.mLLUploadProgress.setVisibility(View.GONE);
            holder.mLLReUpload.setVisibility(View.VISIBLE);
        } else {
            holder.mLLReUpload.setVisibility(View.GONE);
            holder.mLLUploadProgress.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.VISIBLE);
            // Resetting the stored progress to 0 means a later upload of this record starts its
            // progress from zero.
            data.setProgressCount(0);

            // A pass value of 1 shows the action row. Any other value hides it and shows the
            // verification notice with the record's verify log appended.
            if (data.getPass() == 1) {
                holder.mLLAction.setVisibility(View.VISIBLE);
                holder.mLLHousePass.setVisibility(View.GONE);
            } else {
                holder.mLLAction.setVisibility(View.GONE);
                holder.mLLHousePass.setVisibility(View.VISIBLE);
                holder.mTvVerifyLog.setText("提示：审核不通过，" + data.getVerifyLog());
            }

            Glide.with(mContext)
                    .load(data.getCoverPic())
                    .placeholder(R.drawable.ic_vr_house_bg)
                    .error(R.drawable.ic_vr_house_bg)
                    .into(holder.mIvHouse);

            // This check runs after the pass flag, so at 5 or more uses the limit notice replaces
            // the actions even for a passed record.
            if (data.getVrUseTimes() >= 5) {
                holder.mLLAction.setVisibility(View.GONE);
                holder.mLLHousePass.setVisibility(View.VISIBLE);
                holder.mTvVerifyLog.setText("该VR全景绑定房源次数已达上限5次，不能再绑定房源。");
            }

            // An isBind of 1 offers checking the bound house with a green badge. Any other value
            // offers binding with a red badge.
            if (data.getIsBind() == 1) {
                holder.mTvBindState.setText("已绑定");
                holder.mTvBindState.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.mTvBindState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_green_radius5));
                holder.mLLCheckHouse.setVisibility(View.VISIBLE);
                holder.mLLBindHouse.setVisibility(View.GONE);
            } else {
                holder.mTvBindState.setText("未绑定");
                holder.mTvBindState.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.mTvBindState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_red_radius5));
                holder.mLLCheckHouse.setVisibility(View.GONE);
                holder.mLLBindHouse.setVisibility(View.VISIBLE);
            }


        }


        // Listeners are reattached on every bind, so each captures this bind's position and
        // record. A click does nothing while no listener is set.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteHouse(position, data);
                }
            }
        });

        holder.mIvHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onHouseClick(position, data);
                }
            }
        });

        holder.mLLCopyVRLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Only the record's VR url is passed here, not the position or the record.
                    mListener.onCopyLink(data.getVrUrl());
                }
            }
        });

        holder.mLLCheckHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCheckHouse(position, data);
                }
            }
        });

        holder.mLLBindHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBindHouse(position, data);
                }
            }
        });

        holder.mTvReUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReUpload(position, data);
                }
            }
        });
    }

    /**
     * Cancels the timer but leaves mTimer set. A later startProgressTimer or full-finish check
     * cancels it again, which a Timer allows, before nulling or replacing it.
     */
    public void stopProgressTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Appends the id, keeping any duplicates, and redraws every row.
     */
    public void addPendingId(int id) {
        mPendingIds.add(id);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (mHouses == null) {
            return 0;
        }
        return mHouses.size();
    }

    /**
     * Each id here must exist in item_vr_house. ButterKnife fills these fields in the constructor
     * through the matching _ViewBinding class.
     */
    static class VRHouseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_vr_house_bind_state_tv)
        TextView mTvBindState;
        @BindView(R.id.item_vr_house_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_vr_house_date_tv)
        TextView mTvDate;
        @BindView(R.id.item_vr_house_iv)
        ImageView mIvHouse;
        @BindView(R.id.item_vr_house_id_tv)
        TextView mTvId;
        @BindView(R.id.item_vr_house_progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.item_vr_house_progress_count_tv)
        TextView mTvProgressCount;
        @BindView(R.id.item_vr_house_loading_tv)
        TextView mTvLoading;
        @BindView(R.id.item_vr_house_delete_iv)
        ImageView mIvDelete;

        @BindView(R.id.item_vr_house_upload_ll)
        LinearLayout mLLUploadProgress;
        @BindView(R.id.item_vr_house_re_upload_ll)
        LinearLayout mLLReUpload;
        @BindView(R.id.item_vr_house_re_upload_tv)
        TextView mTvReUpload;
        @BindView(R.id.item_vr_house_pass_ll)
        LinearLayout mLLHousePass;
        @BindView(R.id.item_vr_house_verify_log_tv)
        TextView mTvVerifyLog;
        @BindView(R.id.item_vr_house_action_ll)
        LinearLayout mLLAction;
        @BindView(R.id.item_vr_house_copy_vr_link_ll)
        LinearLayout mLLCopyVRLink;
        @BindView(R.id.item_vr_house_bind_house_ll)
        LinearLayout mLLBindHouse;
        @BindView(R.id.item_vr_house_check_house_ll)
        LinearLayout mLLCheckHouse;

        VRHouseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the row buttons. Every method except onCopyLink receives the row position
     * captured at bind time together with the record.
     */
    public interface OnHouseActionListener {
        void onHouseClick(int position, VRHouseData data);

        void onCopyLink(String link);

        void onCheckHouse(int position, VRHouseData data);

        void onBindHouse(int position, VRHouseData data);

        void onDeleteHouse(int position, VRHouseData data);

        void onReUpload(int position, VRHouseData data);
    }
}
