/*
 * Shows second-hand property listings in a RecyclerView, with one row per listing. Each row
 * supports selection, opening an editor, dismissing a review notice and controlling a video
 * upload. bindItem fills a row from the listing data, the local database and user preferences.
 * bindPayload repaints only the video status area when a diff delivers a Bundle of change keys.
 * The list of listings and the list of selected sale ids are static, so every instance shares them
 * and the static query methods can read them without an adapter instance. Constructing an adapter
 * replaces both lists. Checkbox listeners record selections as sale-id strings, and the
 * getSelected methods match those strings against the current listings.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.SecondHouseUpdateActivity;
import com.ixvebex.agent.activity.SecondOfficePublishActivity;
import com.ixvebex.agent.activity.SecondOtherPublishActivity;
import com.ixvebex.agent.activity.SecondShopPublishActivity;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.second.SecondHouse;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.diff.SecondHouseDiffCallback;
import com.ixvebex.agent.greendao.DaoSession;
import com.ixvebex.agent.greendao.IndoorPicDao;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.DateUtils;
import com.ixvebex.agent.util.StringFormatUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：二手房新的列表适配器
 * 类 名：SecondHouseNewAdapter
 */
public class SecondHouseNewAdapter extends RecyclerView.Adapter<SecondHouseNewAdapter.SecondHouseViewHolder> {

    /**
     * Used to inflate resources, load images, start the editor activities and send the
     * close-notice request.
     */
    private Context context;

    /**
     * Static and shared by all instances. It holds the list object passed to the constructor or
     * setHouses, not a copy. It is null only if the constructor received null, which is why
     * getItemCount checks for null.
     */
    private static List<SecondHouse> houses;

    /**
     * Sale ids as strings, in the order they were checked, with no duplicates. Each new adapter
     * starts this list empty.
     */
    private static List<String> selectedSaleIds;

    /**
     * Starts at -1 until setPublishType is called. It is sent to the editor only for listings of
     * sort 1.
     */
    private int showType;

    /**
     * Text read from user preferences and appended after the relative update time in each row.
     */
    private String commendName;

    private OnItemClickListener onItemClickListener;

    /**
     * true：显示   false：不显示
     */
    private boolean isHits;

    /**
     * Session used during binding to look up locally stored indoor pictures for a listing.
     */
    private DaoSession mDaoSession;

    /**
     * These two flags belong to the adapter, not to a row. The row bound or updated last sets
     * them. The status-bar click of each row reads that row's own flags in its view holder.
     */
    private boolean isVideoUploading = false;

    private boolean isVideoUploadInterrupted = false;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SecondHouseNewAdapter(Context context, List<SecondHouse> houses) {

        // A value of 1 stored under house_hit turns on the click count in the time line. Any other
        // value leaves it off.
        this.showType = -1;
        this.isHits = false;

        this.context = context;

        // This overwrites the shared list for every instance, so the static query methods
        // afterwards read this adapter's data.
        SecondHouseNewAdapter.houses = houses;

        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);

        if (localDataUtils.getInt(context, "house_hit") == 1) {
            isHits = true;
        }

        commendName = localDataUtils.getString(context, "houseCommendName");

        // Each new adapter clears the selection, including ids checked in an earlier adapter.
        selectedSaleIds = new ArrayList<>();

        mDaoSession = GreenDaoManager.getInstance().getDaoSession(context);
    }

    public void setPublishType(int type) {
        this.showType = type;
    }

    /**
     * Every row uses the same layout. The type argument is not used.
     */
    public SecondHouseNewAdapter.SecondHouseViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_list, parent, false);
        return new SecondHouseNewAdapter.SecondHouseViewHolder(v);
    }

    /**
     * The diff is calculated while houses still holds the old rows, and the dispatched
     * notifications describe that change. The list is then changed in place, so the list object
     * the adapter was given ends up with data's contents.
     */
    public void updateHouses(List<SecondHouse> data) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SecondHouseDiffCallback(houses, data));
        diffResult.dispatchUpdatesTo(this);
        houses.clear();
        houses.addAll(data);
    }

    /**
     * Unlike updateHouses, this takes the given list itself and redraws every row. Null becomes a
     * new empty list, so the adapter never ends up with a null list from here.
     */
    public void setHouses(List<SecondHouse> data) {

        if (data == null) {
            houses = new ArrayList<>();
        } else {
            houses = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Besides the bound views, each holder keeps its own two video flags. The status-area click
     * listener reads these flags to choose between cancel and retry for its row.
     */
    public static class SecondHouseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;            //第几层 名称
        @BindView(R.id.txt_house_type)
        TextView txtHouseType;        //户型面积
        @BindView(R.id.txt_total_price)
        TextView txtTotalPrice;       //总价
        @BindView(R.id.txt_house_floor)
        TextView txtHouseFloor;       //朝向装修
        @BindView(R.id.txt_no)
        TextView txtNo;               //编号
        @BindView(R.id.txt_recommend)
        TextView txtRecommend;        //是否推荐
        @BindView(R.id.txt_hurry)
        TextView txtHurry;            //是否急售
        @BindView(R.id.txt_new)
        TextView txtNew;              //是否是新二手
        @BindView(R.id.txt_time)
        TextView txtTime;             //发布时间
        @BindView(R.id.txt_price)
        TextView txtPrice;            //均价
        @BindView(R.id.txt_image_count)
        TextView txtImageCount;       //图片数量
        @BindView(R.id.img_house)
        ImageView imgHouse;           //图片
        @BindView(R.id.cb_house)
        CheckBox cbHouse;             //选择框
        @BindView(R.id.rlay_validateNot)
        RelativeLayout rlayValidateNot;
        @BindView(R.id.txt_validateNot)
        TextView txtValidateNot;
        @BindView(R.id.btn_validate)
        ImageButton btnValidateNot;
        @BindView(R.id.rlay_realshotNot)
        RelativeLayout rlayRealShotNot;
        @BindView(R.id.txt_realshotNot)
        TextView txtRealShotNot;
        @BindView(R.id.btn_real_shot)
        ImageButton btnRealShotNot;
        @BindView(R.id.txt_real)
        TextView txtReal;             //实勘
        @BindView(R.id.txt_shot)
        TextView txtShot;             //实拍
        @BindView(R.id.vr_iv)
        ImageView mIv_VR;
        @BindView(R.id.video_play_iv)
        ImageView mIv_VideoPlay;                            // 视频播放图标
        @BindView(R.id.item_house_list_notice_not_pass_iv)
        ImageView mIv_NotPassNotice;                        // 未通过提示图标
        @BindView(R.id.item_house_video_upload_progress_bar)
        ProgressBar mProgressBarVideoUpload;                // 视频上传进度条
        @BindView(R.id.item_house_video_upload_compress_progress_bar)
        ProgressBar mProgressBarVideoCompress;              // 视频压缩进度条
        @BindView(R.id.item_video_upload_state_ll)
        LinearLayout mLL_VideoUploadState;                  // 视频上传状态布局
        @BindView(R.id.item_house_video_upload_size_tv)
        TextView mTv_VideoUploadSize;                       // 上传视频大小
        @BindView(R.id.item_house_video_upload_state_tv)
        TextView mTv_VideoState;                            // 视频状态文本

        /**
         * True while this row shows an upload in progress. A tap then cancels the queued task.
         */
        boolean isVideoUploading = false;

        /**
         * True while this row shows an interrupted upload. A tap then restarts the upload.
         */
        boolean isVideoUploadInterrupted = false;

        private SecondHouseViewHolder(View v) {
            super(v);
            // Fills the annotated fields from the row view. Any missing id fails here, when the
            // holder is created.
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void onBindViewHolder(SecondHouseViewHolder holder, int position, List<Object> payloads) {
        bindPayload(holder, position, payloads);
    }

    @Override
    public SecondHouseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(SecondHouseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * With no payloads, the base class calls the two-argument onBindViewHolder, which leads to a
     * full bindItem. Otherwise only the first payload is read, as a Bundle, and each of its keys
     * repaints the video status area. Keys the method does not know hide that area and clear the
     * flags.
     */
    public void bindPayload(SecondHouseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            // 全量刷新
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 仅对部分View进行更新
            Bundle bundle = (Bundle) payloads.get(0);
            for (String s : bundle.keySet()) {
                // Upload progress, from the byte counts of the listing. For example, 5242880 of
                // 20971520 bytes sets the bar to 25 and the text to 5.00/20.00MB.
                if (s.equals("video_second_diff_upload_size")) {
                    isVideoUploading = true;
                    isVideoUploadInterrupted = false;
                    holder.isVideoUploading = true;
                    holder.isVideoUploadInterrupted = false;

                    holder.mLL_VideoUploadState.setVisibility(View.VISIBLE);
                    holder.mProgressBarVideoCompress.setVisibility(View.GONE);
                    holder.mProgressBarVideoUpload.setVisibility(View.VISIBLE);
                    holder.mTv_VideoUploadSize.setVisibility(View.VISIBLE);
                    holder.mTv_VideoState.setVisibility(View.VISIBLE);
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                    holder.mProgressBarVideoUpload.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.custom_horizontal_upload_progress_bar_green));

                    String videoUploadStateText = "视频正在上传中，点击[取消上传]";
                    SpannableString spannableString = new SpannableString(videoUploadStateText);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.green));
                    // The green span starts right after the leading phrase, so only the bracketed
                    // action at the end is colored.
                    spannableString.setSpan(greenSpan, "视频正在上传中，点击".length(), videoUploadStateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTv_VideoState.setText(spannableString);

                    long uploadSize = houses.get(position).getUploadVideoSize();
                    long totalSize = houses.get(position).getTotalVideoSize();
                    float totalSizeMb = totalSize / (1024 * 1024f);
                    String totalSizeString = String.format("%.2f", totalSizeMb);
                    // With a total of 0 the progress bar keeps its previous value, and the total
                    // shows as 0.00, which avoids dividing by zero.
                    if (totalSize > 0) {
                        int percent = (int) (uploadSize * 100 / totalSize);
                        holder.mProgressBarVideoUpload.setProgress(percent);
                    }
                    float uploadSizeMb = uploadSize / (1024 * 1024f);
                    String uploadSizeString = String.format("%.2f", uploadSizeMb);

                    holder.mTv_VideoUploadSize.setText(uploadSizeString + "/" + totalSizeString + "MB");
                } else if (s.equals("video_second_diff_compress_state")) {
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                    holder.mLL_VideoUploadState.setVisibility(View.VISIBLE);
                    holder.mProgressBarVideoCompress.setVisibility(View.VISIBLE);
                    holder.mProgressBarVideoUpload.setVisibility(View.GONE);
                    holder.mTv_VideoUploadSize.setVisibility(View.GONE);
                    holder.mTv_VideoState.setVisibility(View.VISIBLE);
                    holder.mTv_VideoState.setText(String.format("视频转码中，请稍后...%1$d %%", houses.get(position).getUploadVideoCompressPercent()));
                } else if (s.equals("video_second_diff_upload_cancel")) {
                    holder.mLL_VideoUploadState.setVisibility(View.GONE);
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                } else if (s.equals("video_second_diff_upload_failed")) {
                    showUploadInterrupted(holder);
                } else {
                    // Any other key, such as a finished upload, hides the status area and returns
                    // the row to the state where a tap does nothing.
                    holder.mLL_VideoUploadState.setVisibility(View.GONE);
                    isVideoUploadInterrupted = false;
                    isVideoUploading = false;
                    holder.isVideoUploadInterrupted = false;
                    holder.isVideoUploading = false;
                }
            }
        }
    }

    /**
     * Rebuilds the whole row from houses at position, replacing the listeners a recycled holder
     * still carries. It also reads the local database for the notice icon and sets the video
     * status area from the stored failure flag.
     */
    public void bindItem(SecondHouseViewHolder holder, int position) {

        final SecondHouse house = houses.get(position);
        holder.txtTitle.setText(house.getFloor() + "-[" + house.getAreaName() + "]");
        holder.txtTotalPrice.setText(house.getPrice() + "万元");

        //楼别：1普通 2商铺 3写字楼
        if (house.getHouseSort() == 1) {
            // The build area passes through trimTrailingZeros before display.
            holder.txtHouseType.setText(house.getHouseFrame() + "，" + StringFormatUtils.trimTrailingZeros(house.getBuildArea()) + "m²");
            holder.txtHouseFloor.setText(house.getLayer() + "，" + house.getDecorationDegree());
        } else if (house.getHouseSort() == 2) {
            holder.txtHouseType.setText(StringFormatUtils.trimTrailingZeros(house.getBuildArea()) + "m²，" + house.getLayer());
            holder.txtHouseFloor.setText("商铺，" + house.getHouseStatus());
        } else if (house.getHouseSort() == 3) {
            holder.txtHouseType.setText(StringFormatUtils.trimTrailingZeros(house.getBuildArea()) + "m²，" + house.getLayer());
            if (TextUtils.isEmpty(house.getOfficeType())) {
                holder.txtHouseFloor.setText("写字楼");
            } else {
                holder.txtHouseFloor.setText("写字楼，" + house.getOfficeType());
            }

        } else {
            holder.txtHouseType.setText(StringFormatUtils.trimTrailingZeros(house.getBuildArea()) + "m²，" + house.getLayer());
            if (TextUtils.isEmpty(house.getHouseHigh())) {
                holder.txtHouseFloor.setText(house.getHouseuse());
            } else {
                holder.txtHouseFloor.setText(house.getHouseuse() + "，层高" + house.getHouseHigh() + "米");
            }
        }

        String updateTime = house.getUpdateTimeDate();
        String addTime = house.getAddTimeDate();
        // When both dates are present, the line reads, for example, 2020/05/01发布 | <relative
        // time><commendName> | 12点击. Otherwise it falls back to the raw update time, plus the
        // click count if enabled.
        if (!TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(addTime)) {
            String timeStr = DateUtils.timeAgo(updateTime);
            // The add time is parsed to milliseconds and printed again with a fixed year/month/day
            // pattern, so the date shows without the time of day.
            String publishTime = com.blankj.utilcode.util.TimeUtils.millis2String(com.blankj.utilcode.util.TimeUtils.string2Millis(addTime), new SimpleDateFormat("yyyy/MM/dd"));
            String viewTime;
            if (isHits) {
                viewTime = publishTime + "发布 | " + timeStr + commendName + " | " + house.getHits() + "点击";
            } else {
                viewTime = publishTime + "发布 | " + timeStr + commendName;
            }
            holder.txtTime.setText(viewTime);

        } else {
            if (isHits) {
                holder.txtTime.setText(house.getUpdateTime() + " | " + house.getHits() + "点击");
            } else {
                holder.txtTime.setText(house.getUpdateTime());
            }
        }

        holder.txtPrice.setText(house.getAveragePrice() + "元/m²");
        // The empty string turns the int count into text. Passing the int directly would select
        // the resource-id overload of setText.
        holder.txtImageCount.setText(house.getPicCount() + "");

        // Each badge below shows only when its field equals 1 (or is above 0 for the video count)
        // and is hidden otherwise, so a recycled row never keeps a badge from its previous
        // listing.
        if (house.getHouseCommend() == 1) {
            holder.txtRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.txtRecommend.setVisibility(View.GONE);
        }

        if (house.getTerm() == 1) {
            holder.txtHurry.setVisibility(View.VISIBLE);
        } else {
            holder.txtHurry.setVisibility(View.GONE);
        }

        if (house.getNewhouse() == 1) {
            holder.txtNew.setVisibility(View.VISIBLE);
        } else {
            holder.txtNew.setVisibility(View.GONE);
        }

        if (house.getValidateState() == 1) {
            holder.txtReal.setVisibility(View.VISIBLE);
        } else {
            holder.txtReal.setVisibility(View.GONE);
        }

        if (house.getRealShotVerifyState() == 1) {
            holder.txtShot.setVisibility(View.VISIBLE);
        } else {
            holder.txtShot.setVisibility(View.GONE);
        }

        if (house.getTemplet() == 1) {
            holder.mIv_VR.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_VR.setVisibility(View.GONE);
        }

        if (house.getOrderVideo() > 0) {
            holder.mIv_VideoPlay.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_VideoPlay.setVisibility(View.GONE);
        }

        // The default gallery drawable shows while loading and also when loading fails.
        Glide.with(context).load(house.getPic()).placeholder(R.drawable.bg_gallery_default).error(R.drawable.bg_gallery_default).into(holder.imgHouse);

        //checkbox选中事件
        holder.cbHouse.setOnCheckedChangeListener(null);
        holder.cbHouse.setChecked(house.isChecked());
        holder.cbHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            String saleid = "";

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The checked state is stored on the listing, so it survives scrolling and
                // rebinding. The sale id is also added to or removed from the shared selection
                // list.
                house.setChecked(isChecked);

                saleid = house.getSaleId() + "";

                if (isChecked) {
                    // The contains check keeps each id only once, even if the box fires twice for
                    // the same listing.
                    if (!selectedSaleIds.contains(saleid)) {
                        selectedSaleIds.add(saleid);
                    }
                } else {
                    selectedSaleIds.remove(saleid);
                }


            }
        });

        //房源图片点击 进入房源编辑详情页
        holder.imgHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // The sort picks the editor screen. Only sort 1 passes saleId as a String and also
                // passes the publish type. The other screens receive saleId as an int.
                if (house.getHouseSort() == 1) {
                    intent.setClass(context, SecondHouseUpdateActivity.class);
                    bundle.putString("saleId", "" + house.getSaleId());
                    bundle.putInt("type", showType);
                } else if (house.getHouseSort() == 2) {
                    intent.setClass(context, SecondShopPublishActivity.class);
                    bundle.putInt("saleId", house.getSaleId());
                } else if (house.getHouseSort() == 3) {
                    intent.setClass(context, SecondOfficePublishActivity.class);
                    bundle.putInt("saleId", house.getSaleId());
                } else {
                    intent.setClass(context, SecondOtherPublishActivity.class);
                    bundle.putInt("saleId", house.getSaleId());
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Both close-notice bars are hidden on every bind, so the close buttons set up below
        // cannot be reached from this method.
        holder.rlayRealShotNot.setVisibility(View.GONE);
        holder.rlayValidateNot.setVisibility(View.GONE);

        // 没有关闭的 审核不通过的提示
        if (!TextUtils.isEmpty(house.getVideoVerify()) && house.getVerifyLogClose() == 0) {
            holder.mIv_NotPassNotice.setVisibility(View.VISIBLE);
        } else if (house.getValidateState() == -3 && house.getValidateNotClose() == 0) {
            holder.mIv_NotPassNotice.setVisibility(View.VISIBLE);
        } else if (house.getRealShotVerifyState() == -3 && house.getRealShotVerifyNotClose() == 0) {
            holder.mIv_NotPassNotice.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_NotPassNotice.setVisibility(View.GONE);
            List<IndoorPic> indoorPicList = mDaoSession.queryBuilder(IndoorPic.class).where(IndoorPicDao.Properties.saleId.eq(house.getSaleId())).list();
            if (indoorPicList != null && indoorPicList.size() > 0) {
                holder.mIv_NotPassNotice.setVisibility(View.VISIBLE);
            }
        }

        //实勘不通过的关闭
        holder.btnRealShotNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int verifyLogId = house.getVerifyId();
                // Type 2 marks a real-shot notice and type 1, below, a validation notice. The id
                // sent differs too: verify id here, validate id there.
                submitCloseNotReason(verifyLogId, 2);
            }
        });

        //审核不通过的关闭
        holder.btnValidateNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int verifyLogId = house.getValidateId();
                submitCloseNotReason(verifyLogId, 1);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, so rows moved after
                // binding report their current place. A holder that is no longer placed reports
                // NO_POSITION and is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(currentPosition);
                }
            }
        });

        // A stored failure shows the interrupted state. Otherwise the status area is hidden and
        // this holder's flags are cleared, so a tap does nothing until a payload reports progress.
        if (house.isFailedVideoUpload()) {
            showUploadInterrupted(holder);
        } else {
            holder.mLL_VideoUploadState.setVisibility(View.GONE);
            holder.isVideoUploading = false;
            holder.isVideoUploadInterrupted = false;
        }

        // One tap target with three outcomes. While uploading, the queued task for this sale id is
        // removed. While interrupted, the row is reset to green and the upload restarts. In any
        // other state nothing happens.
        holder.mLL_VideoUploadState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.isVideoUploading) {
                    UploadQueue.getInstance().removeTask(house.getSaleId());
                } else if (holder.isVideoUploadInterrupted) {
                    holder.mLL_VideoUploadState.setVisibility(View.GONE);
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                    holder.mProgressBarVideoUpload.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.custom_horizontal_upload_progress_bar_green));

                    VideoUploadInfoDao videoUploadInfoDao = GreenDaoManager.getInstance().getDaoSession(context).getVideoUploadInfoDao();
                    List<VideoUploadInfo> videoUploadInfoList = videoUploadInfoDao.queryBuilder().where(VideoUploadInfoDao.Properties.HouseId.eq(house.getSaleId())).list();
                    // With no stored upload record, the queue is asked to run whatever task it
                    // holds for this sale id.
                    if (videoUploadInfoList == null || videoUploadInfoList.size() <= 0) {
                        UploadQueue.getInstance().runTask(house.getSaleId());
                    } else {
                        for (int i = 0; i < videoUploadInfoList.size(); i++) {
                            VideoUploadInfo videoUploadInfo = videoUploadInfoList.get(i);
                            // Only the first matching record is used. Its failed and finished
                            // flags are reset, and it is marked to check upload access again
                            // before a new task is built from it.
                            if (videoUploadInfo.getHouseId() == house.getSaleId()) {
                                UploadQueue.getInstance().removeTask(house.getSaleId());
                                videoUploadInfo.setNeedCheckUploadAccess(true);
                                videoUploadInfo.setFailed(false);
                                videoUploadInfo.setFinish(false);
                                String filePath = videoUploadInfo.getVideoFilePath();
                                if (!TextUtils.isEmpty(filePath)) {
                                    File file = new File(filePath);
                                    // A missing file ends the retry: the record is deleted so it
                                    // is not retried, and a toast says the video file does not
                                    // exist. An empty path skips both and leaves the record
                                    // updated.
                                    if (file.exists()) {
                                        VideoUploadTask videoUploadTask = new VideoUploadTask(context, videoUploadInfo);
                                        UploadQueue.getInstance().addTask(house.getSaleId(), videoUploadTask);
                                    } else {
                                        videoUploadInfoDao.delete(videoUploadInfo);
                                        ToastUtils.showShort("视频文件不存在");
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Used both by the failed-upload payload and by a full bind of a failed listing, so the two
     * paths show the same interrupted state.
     */
    private void showUploadInterrupted(SecondHouseViewHolder holder) {

        // This marks the adapter and the row as interrupted, so the next tap on this row's status
        // bar retries instead of cancelling. The progress bar keeps its last value and switches to
        // the orange drawable.
        isVideoUploading = false;
        isVideoUploadInterrupted = true;
        holder.isVideoUploading = false;
        holder.isVideoUploadInterrupted = true;

        holder.mLL_VideoUploadState.setVisibility(View.VISIBLE);
        holder.mTv_VideoState.setVisibility(View.VISIBLE);
        holder.mIv_NotPassNotice.setVisibility(View.VISIBLE);
        holder.mProgressBarVideoUpload.setVisibility(View.VISIBLE);
        holder.mProgressBarVideoCompress.setVisibility(View.GONE);

        // Same layout as the uploading text, but the span is orange and starts after the
        // interrupted phrase, so only the bracketed resume action is colored.
        String videoUploadStateText = "视频上传中断，点击[继续上传]";
        SpannableString spannableString = new SpannableString(videoUploadStateText);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.orange));
        spannableString.setSpan(greenSpan, "视频上传中断，点击".length(), videoUploadStateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTv_VideoState.setText(spannableString);

        holder.mProgressBarVideoUpload.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.custom_horizontal_upload_progress_bar_orange));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the constructor was given null and setHouses has not run since.
        return (houses != null) ? houses.size() : 0;
    }

    /**
     * 获取选中的房源
     */
    public static String getSelectedSaleIds() {
        // Joins the selected ids in check order with commas. For example, 12 and 34 give "12,34",
        // and no selection gives an empty string.
        String saleId = "";
        for (int i = 0; i < selectedSaleIds.size(); i++) {
            saleId += selectedSaleIds.get(i);
            if (i < selectedSaleIds.size() - 1) {
                saleId += ",";
            }
        }
        return saleId;
    }

    /*
    获取选中房源的房源类型
   */
    public static int getSelectedHouseSort() {
        // Walks the listings in list order and keeps the sort of the last selected one it finds.
        // It returns 0 when nothing is selected or no selected id matches a current listing.
        int htpye = 0;
        if (!EmptyUtils.isEmpty(houses)) {
            for (int i = 0; i < houses.size(); i++) {
                SecondHouse data = houses.get(i);
                String saleId = "" + data.getSaleId();
                for (int j = 0; j < selectedSaleIds.size(); j++) {
                    if (selectedSaleIds.get(j).equals(saleId)) {
                        htpye = data.getHouseSort();
                    }
                }
            }
        }
        return htpye;
    }

    /*
     获取选中项的审核状态
    */
    public static int getSelectedValidateState() {
        // Same scan as getSelectedHouseSort: the validation state of the last selected listing in
        // list order, or 0 when nothing matches.
        int state = 0;
        if (!EmptyUtils.isEmpty(houses)) {
            for (int i = 0; i < houses.size(); i++) {
                SecondHouse data = houses.get(i);
                String saleId = "" + data.getSaleId();
                for (int j = 0; j < selectedSaleIds.size(); j++) {
                    if (selectedSaleIds.get(j).equals(saleId)) {
                        state = data.getValidateState();
                    }
                }
            }
        }
        return state;
    }

    /**
     * Does the same as clearSelected, but can be called without an adapter instance. Either way,
     * checkbox states already stored on the listings are not changed.
     */
    public static void clearSelectedStatic() {
        if (selectedSaleIds != null) {
            selectedSaleIds.clear();
        }
    }

    public void clearSelected() {
        if (selectedSaleIds != null) {
            selectedSaleIds.clear();
        }
    }

    /**
     * 获取选中项的急售状态
     *
     * @return 1：选中项中没有急售 0：选中项全部急售 2：部分急售
     */
    public static int getSelectedHurryState() {
        // Counts the selected listings with term 1. For example, 3 selected with 1 hurried gives
        // 2, and 3 of 3 gives 0. Selected ids not found in the current listings can never count,
        // so the all-hurried result of 0 is not reached while any are selected.
        int count = 0;
        if (!EmptyUtils.isEmpty(houses)) {

            for (int i = 0; i < houses.size(); i++) {
                SecondHouse data = houses.get(i);
                String saleId = "" + data.getSaleId();
                for (int j = 0; j < selectedSaleIds.size(); j++) {
                    if (selectedSaleIds.get(j).equals(saleId)) {
                        if (data.getTerm() == 1) {
                            count++;
                        }
                    }
                }
            }
        }
        // Count 0 returns 1, including the case where nothing is selected.
        if (count == 0) {
            return 1;
        } else if (count == selectedSaleIds.size()) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Posts the city from user preferences, the notice id and its type to the close-notice
     * endpoint. Only a response whose ret is 1 sends the list-refresh broadcast, which lets the
     * hosting screen reload. A connection failure shows a toast, and any other ret value is
     * ignored.
     */
    private void submitCloseNotReason(int verifyLogId, int type) {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);

        ParamUtils params = ParamUtils.getInstance().setURL("fcb/public/closeSaleRealNotReason.do")
                .setParam("city", localDataUtils.getInt(context, "city"))
                .setParam("reasonId", verifyLogId)
                .setParam("type", type);
        ApiRequests.postParam(context, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                // The context here is the one the callback receives, which hides the adapter's
                // field of the same name.
                if (JsonUtils.getBaseParser(result).getRet() == 1) {
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

}
