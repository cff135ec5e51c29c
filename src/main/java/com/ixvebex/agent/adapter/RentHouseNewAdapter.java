/*
 * Binds rental listings to RecyclerView rows and tracks which listings the user has checked. Both
 * the listing list and the checked-id list are static, so the static helpers joinSelectedLeaseIds
 * and getSelectState read whatever the most recently constructed or updated adapter holds; the
 * constructor must run before them because it creates the id list. A full bind fills the row text,
 * badges, photo, checkbox and click handlers, while a bind with a Bundle payload only redraws the
 * video upload area from the listing's upload fields. That area keeps its state as a view tag:
 * TRUE while uploading, FALSE after a failure, null when hidden, and its click handler branches on
 * the tag.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.image.ImageLoadHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentHouseUpdateActivity;
import com.ixvebex.agent.activity.RentOfficePublishActivity;
import com.ixvebex.agent.activity.RentOtherPublishActivity;
import com.ixvebex.agent.activity.RentShopPublishActivity;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.rent.RentHouse;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.diff.RentHouseDiffCallback;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.DateUtils;
import com.ixvebex.agent.util.StringFormatUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RentHouseNewAdapter extends RecyclerView.Adapter<RentHouseNewAdapter.RentHouseViewHolder> {
    /**
     * Used for resources, image loading, starting activities and the upload database; it is
     * supplied once, by the constructor.
     */
    private Context context;
    /**
     * Static and shared by every instance: each constructor call and setHouses replaces it, while
     * updateHouses changes its contents in place. It holds the caller's own list object, not a
     * copy.
     */
    private static List<RentHouse> rentHouses;
    private boolean showHits = false;    // 显示点击数
    /**
     * Appended directly after the relative update time in the time line; it is read once in the
     * constructor, so a later change to the stored value is not seen until a new adapter is made.
     */
    private String commendName;     // 推荐源名称
    /**
     * Lease ids of checked rows as strings, without duplicates. Static like rentHouses, and
     * replaced with an empty list by every constructor call, which drops any earlier selection.
     */
    private static List<String> selectedLeaseIds;
    private OnItemClickListener itemClickListener;

    public RentHouseNewAdapter(Context context, List<RentHouse> rentHouses) {
        this.context = context;
        RentHouseNewAdapter.rentHouses = rentHouses;

        // Both settings are read once from the stored user info; a stored house_hit of exactly 1
        // turns the click count on, and any other value leaves it off.
        LocalDataUtils userInfo = LocalDataUtils.getInstance(UserInfo.class);
        // 判断是否显示点击量
        int houseHit = userInfo.getInt(context, "house_hit");
        if (houseHit == 1)
            showHits = true;
        // 获取推荐源名称
        commendName = userInfo.getString(context, "houseCommendName");
        // 所有被选中房源的id
        selectedLeaseIds = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The diff is computed against the old contents before they are replaced, so the callback sees
     * both lists. dispatchUpdatesTo then sends item-level inserts, removes, moves and changes,
     * including any payloads the callback returns, which onBindViewHolder expects as a Bundle. The
     * stored list is emptied and refilled afterwards rather than swapped, so the same list object
     * stays in use.
     */
    public void updateHouses(List<RentHouse> currentHouses) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RentHouseDiffCallback(rentHouses, currentHouses));
        // 将更新数据的操作直接交给RecyclerView
        diffResult.dispatchUpdatesTo(this);
        // 更新当前的过滤数据集合
        rentHouses.clear();
        rentHouses.addAll(currentHouses);
    }

    /**
     * 房源id拼接
     */
    public static String joinSelectedLeaseIds() {
        // Joins the ids with a comma between them and none at the ends: ["12", "40", "7"] gives
        // "12,40,7", a single id gives just that id, and no ids give a string with no characters.
        String ids = "";
        for (int i = 0; i < selectedLeaseIds.size(); i++) {
            ids = ids + selectedLeaseIds.get(i);
            if (i < selectedLeaseIds.size() - 1) {
                ids = ids + ",";
            }
        }
        return ids;
    }

    /**
     * Only empties the id list; the checked flag stored on each RentHouse and the checkboxes on
     * screen are left as they are.
     */
    public void clearSelection() {
        if (selectedLeaseIds != null)
            selectedLeaseIds.clear();
    }

    /**
     * 必须先循环遍历房源集合获取当前页全选、局部全选或者全不选，然后进行接下来的逻辑
     * 0：全选
     * 2：局部全选
     * 1：全不选
     */
    public static int getSelectState() {
        // Counts the selected ids that match a listing on the current list whose term is 1, then
        // compares that count with the whole selection. For example, with ids 5, 8 and 9 selected
        // and only 5 and 8 present with term 1, count is 2 and the method returns 2; if all three
        // matched, it would return 0. An empty selection leaves count at 0, which is tested first,
        // so it returns 1.
        int count = 0;
        for (int i = 0; i < rentHouses.size(); i++) {
            // 每循环遍历一个房源，必须循环遍历所有已经选中的房源id
            String currentLeaseId = rentHouses.get(i).getLeaseId() + "";
            for (int j = 0; j < selectedLeaseIds.size(); j++) {
                if (selectedLeaseIds.get(j).equals(currentLeaseId) && rentHouses.get(i).getTerm() == 1)
                    count++;
            }
        }
        if (count == 0)
            return 1;
        if (count == selectedLeaseIds.size())
            return 0;
        return 2;
    }

    @Override
    public RentHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Holds the widgets of one row. The fields are package-private so that the binding class in
     * the same package can assign them.
     */
    public static class RentHouseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;          // 房源标题
        @BindView(R.id.txt_house_type)
        TextView txtHouseType;      // 房源类型
        @BindView(R.id.txt_total_price)
        TextView txtTotalPrice;     // 房源总价
        @BindView(R.id.txt_house_floor)
        TextView txtHouseFloor;     // 房屋楼层
        @BindView(R.id.txt_no)
        TextView txtNo;             // 房源编号
        @BindView(R.id.txt_recommend)
        TextView txtRecommend;      // 房源推荐
        @BindView(R.id.txt_hurry)
        TextView txtHurry;          // 急租
        @BindView(R.id.txt_new)
        TextView txtNew;            // 新上
        @BindView(R.id.txt_time)
        TextView txtTime;           // 房源最后更新时间
        @BindView(R.id.txt_price)
        TextView txtPrice;          // 付款方式
        @BindView(R.id.txt_image_count)
        TextView txtImageCount;     // 房源照片
        @BindView(R.id.img_house)
        ImageView imgHouse;         // 房源图片
        @BindView(R.id.cb_house)
        CheckBox cbHouse;           // 房源选中
        @BindView(R.id.txt_real)
        TextView txtReal;           // 真房源
        @BindView(R.id.vr_iv)
        ImageView mIvVR;
        @BindView(R.id.video_play_iv)
        ImageView mIv_VideoPlay;
        @BindView(R.id.item_house_list_notice_not_pass_iv)
        ImageView mIv_NotPassNotice;
        @BindView(R.id.item_house_video_upload_progress_bar)
        ProgressBar mProgressBarVideoUpload;
        @BindView(R.id.item_video_upload_state_ll)
        LinearLayout mLL_VideoUploadState;
        @BindView(R.id.item_house_video_upload_state_tv)
        TextView mTv_VideoState;
        @BindView(R.id.item_house_video_upload_size_tv)
        TextView mTv_VideoUploadSize;
        @BindView(R.id.item_house_video_upload_compress_progress_bar)
        ProgressBar mProgressBarVideoCompress;


        public RentHouseViewHolder(View view) {
            super(view);
            // Fills every annotated field from the row view; a missing id in the layout fails
            // here, at the moment the holder is created.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Inflates the same row layout whatever viewType is. attachToRoot is false because
     * RecyclerView adds the row to the parent itself.
     */
    public RentHouseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_second_list, parent, false);
        return new RentHouseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RentHouseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the base class routes to the
        // two-argument onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);//传数据给ViewHolder
        } else {
            // Only the first payload is read, and it must be a Bundle. Each of its keys selects
            // one redraw of the upload area, applied in the Bundle's key order.
            Bundle bundle = (Bundle) payloads.get(0);
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals("video_second_diff_upload_size")) {
                    // 上传中
                    holder.mLL_VideoUploadState.setTag(Boolean.TRUE);
                    holder.mLL_VideoUploadState.setVisibility(View.VISIBLE);
                    holder.mProgressBarVideoCompress.setVisibility(View.GONE);
                    holder.mProgressBarVideoUpload.setVisibility(View.VISIBLE);
                    holder.mTv_VideoUploadSize.setVisibility(View.VISIBLE);
                    holder.mTv_VideoState.setVisibility(View.VISIBLE);
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                    // Switches back to the green bar, because a failed state leaves the orange one
                    // in place.
                    holder.mProgressBarVideoUpload.setProgressDrawable(
                            ContextCompat.getDrawable(context, R.drawable.custom_horizontal_upload_progress_bar_green));
                    SpannableString text = new SpannableString(
                            new StringBuilder().append("视频正在上传中，点击")
                                    .append("[取消上传]").toString());
                    // Only the trailing bracketed action text is coloured: the span starts at the
                    // length of the prefix and ends at the end of the full string.
                    text.setSpan(new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.green)), "视频正在上传中，点击".length(),
                            text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTv_VideoState.setText(text);
                    // 显示传递过来的视频上传进度
                    RentHouse rentHouse = rentHouses.get(position);
                    long uploadedVideoSize = rentHouse.getUploadVideoSize();
                    long totalVideoSize = rentHouse.getTotalVideoSize();
                    // Both sizes are shown in megabytes with two decimals; for example, 3145728
                    // bytes shows as 3.00.
                    String formatTotalVideoSizeText = String.format("%.2f",(totalVideoSize / 1024f / 1024f));
                    // The percentage is whole-number long division done before the cast. For
                    // 3145728 uploaded of 10485760, 314572800 / 10485760 = 30, so the bar shows 30
                    // and the text shows 3.00/10.00MB. The total must be non-zero here.
                    float formatUpProgress = (float)(100 * uploadedVideoSize / totalVideoSize);
                    holder.mProgressBarVideoUpload.setProgress((int)formatUpProgress);
                    String formatUploadedVideoSizeText = String.format("%.2f",(uploadedVideoSize / 1024f / 1024f));
                    holder.mTv_VideoUploadSize.setText(formatUploadedVideoSizeText + "/" + formatTotalVideoSizeText + "MB");
                } else if (key.equals("video_second_diff_compress_state")) {
                    // Compression in progress: the compression bar replaces the upload bar and the
                    // size text, and the tag is left as it was.
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                    holder.mLL_VideoUploadState.setVisibility(View.VISIBLE);
                    holder.mProgressBarVideoCompress.setVisibility(View.VISIBLE);
                    holder.mProgressBarVideoUpload.setVisibility(View.GONE);
                    holder.mTv_VideoUploadSize.setVisibility(View.GONE);
                    holder.mTv_VideoState.setVisibility(View.VISIBLE);
                    RentHouse rentHouse = rentHouses.get(position);
                    int uploadVideoCompressPercent = rentHouse.getUploadVideoCompressPercent();
                    // %1$d takes the percent value and %% prints a literal percent sign, so a
                    // value of 45 shows as the message followed by 45 %.
                    holder.mTv_VideoState.setText(String.format("视频转码中，请稍后...%1$d %%", uploadVideoCompressPercent));
                } else if (key.equals("video_second_diff_upload_cancel")) {
                    // Cancel hides the area but leaves its tag unchanged.
                    holder.mLL_VideoUploadState.setVisibility(View.GONE);
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                } else if (key.equals("video_second_diff_upload_failed")) {
                    // Gives the same look as a failed full bind, including the FALSE tag that
                    // makes the next tap retry.
                    showUploadFailed(holder);
                } else {
                    // Any other key hides the status area and clears its state, so a later tap on
                    // the area does nothing.
                    holder.mLL_VideoUploadState.setVisibility(View.GONE);
                    holder.mLL_VideoUploadState.setTag(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows. setHouses never stores null, but the constructor stores
        // whatever it is given.
        if (rentHouses == null) {
            return 0;
        } else {
            return rentHouses.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RentHouseViewHolder holder, final int position) {
        RentHouse rentHouse = rentHouses.get(position);
        // 真房源隐藏
        holder.txtReal.setVisibility(View.GONE);
        // The title is the floor value followed by the area name in square brackets, so the values
        // X and Y give X-[Y].
        holder.txtTitle.setText(rentHouse.getFloor() + "-[" + rentHouse.getAreaName() + "]");
        // 价格处理
        holder.txtTotalPrice.setText(rentHouse.getPrice() + "元/月");
        // 处理户型
        if (rentHouse.getHouseSort() == 1) {
            // Sort 1 shows layout plus area, then layer plus decoration. Sorts 2 and 3, and any
            // other value, show area then layer on the first line and a type-specific second line.
            holder.txtHouseType.setText(
                    rentHouse.getHouseFrame() + "，" + StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea()) + "m²");
            holder.txtHouseFloor.setText(
                    rentHouse.getLayer() + "，" + rentHouse.getDecorationDegree());
        } else if (rentHouse.getHouseSort() == 2) {
            // 面积，层数
            // 商铺状态
            holder.txtHouseType.setText(
                    StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea()) + "m²" + "，" + rentHouse.getLayer());
            holder.txtHouseFloor.setText(
                    "商铺，" + rentHouse.getHouseStatus());
        } else if (rentHouse.getHouseSort() == 3) {
            // 面积，所在层数
            // 写字楼类型
            holder.txtHouseType.setText(
                    StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea()) + "m²" + "，" + rentHouse.getLayer());
            // An empty office type leaves just the fixed label, with no trailing comma.
            if (TextUtils.isEmpty(rentHouse.getOfficeType())) {
                holder.txtHouseFloor.setText("写字楼");
            } else {
                holder.txtHouseFloor.setText("写字楼" + "，" + rentHouse.getOfficeType());
            }
        } else {
            // 面积，层数
            // 用途，层高（为空时不显示层高）
            holder.txtHouseType.setText(
                    StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea()) + "m²" + "，" + rentHouse.getLayer());
            // Without a ceiling height only the usage is shown; otherwise the height is added with
            // its unit.
            if (TextUtils.isEmpty(rentHouse.getHouseHigh())) {
                holder.txtHouseFloor.setText(rentHouse.getHouseuse());
            } else {
                holder.txtHouseFloor.setText(rentHouse.getHouseuse() + "，层高"
                        + rentHouse.getHouseHigh() + "米");
            }
        }
        // 房源发布时间与更新时间
        String updateTime;
        String updateDate = rentHouse.getUpdateTimeDate();
        String dateStr = rentHouse.getAddTimeDate();
        // The dated format needs both dates. If either is null or empty, the row falls back to the
        // raw update-time string.
        if (!TextUtils.isEmpty(updateDate) && !TextUtils.isEmpty(dateStr)) {
            String updateDuration = DateUtils.timeAgo(updateDate);
            // The add date is parsed by TimeUtils and printed again as year/month/day.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String uptHouseTime = com.blankj.utilcode.util.TimeUtils.millis2String(com.blankj.utilcode.util.TimeUtils.string2Millis(dateStr), simpleDateFormat);
            // The relative update duration is followed directly by commendName with no separator;
            // the click count is added only when showHits is on.
            if (showHits) {
                updateTime = uptHouseTime + "发布 | " + updateDuration + commendName + " | " + rentHouse.getHits() + "点击";
            } else {
                updateTime = uptHouseTime + "发布 | " + updateDuration + commendName;
            }
            holder.txtTime.setText(updateTime);
        } else {
            // 是否显示点击量
            if (showHits) {
                updateTime = rentHouse.getUpdateTime() + " | " + rentHouse.getHits() + "点击";
            } else {
                updateTime = rentHouse.getUpdateTime();
            }
            holder.txtTime.setText(updateTime);
        }
        // 房源付款方式
        holder.txtPrice.setText(rentHouse.getPaymentMethods());
        // 房源的照片数量
        holder.txtImageCount.setText(rentHouse.getPicCount() + "");
        // 显示逻辑：正常，只判断推荐，急租，新上
        if (rentHouse.getHouseCommend() == 1) {// 推荐
            // Each badge is shown only for a value of exactly 1 and hidden otherwise. Every branch
            // sets visibility explicitly, so a recycled row never keeps another listing's badge.
            holder.txtRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.txtRecommend.setVisibility(View.GONE);
        }
        if (rentHouse.getTerm() == 1) {// 急租
            holder.txtHurry.setVisibility(View.VISIBLE);
        } else {
            holder.txtHurry.setVisibility(View.GONE);
        }
        if (rentHouse.getNewhouse() == 1) {// 新上
            holder.txtNew.setVisibility(View.VISIBLE);
        } else {
            holder.txtNew.setVisibility(View.GONE);
        }
        if (rentHouse.getOrderVideo() > 0) {
            // The play icon shows for any positive video count.
            holder.mIv_VideoPlay.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_VideoPlay.setVisibility(View.GONE);
        }
        // The not-passed notice needs a non-empty verify message and a close flag of 0; the
        // failure state below may show it again.
        if (!TextUtils.isEmpty(rentHouse.getVideoVerify()) && rentHouse.getVerifyLogClose() == 0) {
            holder.mIv_NotPassNotice.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_NotPassNotice.setVisibility(View.GONE);
        }
        // 加载房源图片
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading)
                .loadImage(context, holder.imgHouse, rentHouse.getPic());
        // The VR icon is hidden for every row in this list.
        holder.mIvVR.setVisibility(View.GONE);
        // 选中状态监听
        holder.cbHouse.setOnCheckedChangeListener(null);
        holder.cbHouse.setChecked(rentHouse.isChecked());
        // The new listener keeps the listing's checked flag and the shared id list in step. The
        // contains check stops duplicate ids, and remove matches by string equality.
        holder.cbHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rentHouse.setChecked(isChecked);
                String leaseId = String.valueOf(rentHouse.getLeaseId());
                if (isChecked) {
                    if (!selectedLeaseIds.contains(leaseId)) {
                        selectedLeaseIds.add(leaseId);
                    }
                } else {
                    selectedLeaseIds.remove(leaseId);
                }
            }
        });


        // 跳已发布-修改房源
        holder.imgHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The lease id goes in as a String for sort 1 and as an int for the other sorts,
                // so each target activity must read the type it is given.
                if (rentHouse.getHouseSort() == 1) {//住宅跳转界面\编辑or查看
                    intent.setClass(context, RentHouseUpdateActivity.class);
                    bundle.putString("leaseId", rentHouse.getLeaseId() + "");
                } else if (rentHouse.getHouseSort() == 2) {//商铺跳转界面\编辑or查看
                    intent.setClass(context, RentShopPublishActivity.class);
                    bundle.putInt("leaseId", rentHouse.getLeaseId());
                } else if (rentHouse.getHouseSort() == 3) {//写字楼跳转界面\编辑or查看
                    intent.setClass(context, RentOfficePublishActivity.class);
                    bundle.putInt("leaseId", rentHouse.getLeaseId());
                } else {//其他跳转界面\编辑or查看
                    intent.setClass(context, RentOtherPublishActivity.class);
                    bundle.putInt("leaseId", rentHouse.getLeaseId());
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // layout; in that case the click is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (itemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    // Reports the holder's current adapter position, not the position from bind
                    // time.
                    itemClickListener.onItemClick(currentPosition);
                }
            }
        });

        // Every full bind sets the tag, so a recycled row does not keep the upload state of the
        // listing it showed before: failed rows get FALSE, and all others get null.
        if (rentHouse.isFailedVideoUpload()) {
            // 上传失败
            showUploadFailed(holder);
        } else {
            //隐藏状态布局
            holder.mLL_VideoUploadState.setVisibility(View.GONE);
            holder.mLL_VideoUploadState.setTag(null);
        }

        holder.mLL_VideoUploadState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Which branch runs depends on this row's own state, kept as the tag of its
                // status area.
                Object rowState = holder.mLL_VideoUploadState.getTag();
                // TRUE cancels by removing the queued task and FALSE retries. A null tag matches
                // neither check, so the tap does nothing.
                if (Boolean.TRUE.equals(rowState)) {
                    // 取消上传
                    UploadQueue.getInstance().removeTask(rentHouse.getLeaseId());
                } else if (Boolean.FALSE.equals(rowState)) {
                    // 隐藏上传状态UI
                    holder.mLL_VideoUploadState.setVisibility(View.GONE);
                    holder.mIv_NotPassNotice.setVisibility(View.GONE);
                    holder.mProgressBarVideoUpload.setProgressDrawable(
                            ContextCompat.getDrawable(context, R.drawable.custom_horizontal_upload_progress_bar_green));
                    // 查询数据库中保存的上传信息
                    VideoUploadInfoDao uploadInfoDao = GreenDaoManager.getInstance().getDaoSession(
                            context)
                            .getVideoUploadInfoDao();
                    // Looks up the saved upload records for this listing's id; the loop below
                    // checks the id again and acts on the first match only.
                    List<VideoUploadInfo> uploadInfos = uploadInfoDao.queryBuilder()
                            .where(VideoUploadInfoDao.Properties.HouseId.eq(rentHouse.getLeaseId()))
                            .list();
                    if (uploadInfos != null && uploadInfos.size() > 0) {
                        // 存在视频，重新加入上传队列
                        for (int index = 0; index < uploadInfos.size(); index++) {
                            VideoUploadInfo uploadInfo = uploadInfos.get(index);
                            if (uploadInfo.getHouseId() == rentHouse.getLeaseId()) {
                                // Any queued task for this listing is removed before a new one is
                                // added, so this path queues at most one task per listing. The
                                // record's flags are reset to unfinished, not failed and needing
                                // an access check before the record is handed to a task.
                                UploadQueue.getInstance().removeTask(rentHouse.getLeaseId());
                                uploadInfo.setNeedCheckUploadAccess(true);
                                uploadInfo.setFailed(false);
                                uploadInfo.setFinish(false);
                                // 查看文件是否存在，不存在直接清除数据库保存的文件信息，不重新上传
                                String videoFilePath = uploadInfo.getVideoFilePath();
                                // An empty path re-queues nothing and keeps the record. A path to
                                // a missing file deletes the record and shows a short toast
                                // instead of uploading.
                                if (!TextUtils.isEmpty(videoFilePath)) {
                                    File video = new File(videoFilePath);
                                    if (video.exists()) {
                                        VideoUploadTask videoUploadTask = new VideoUploadTask(
                                                context, uploadInfo);
                                        UploadQueue.getInstance().addTask(rentHouse.getLeaseId(), videoUploadTask);
                                    } else {
                                        uploadInfoDao.delete(uploadInfo);
                                        com.blankj.utilcode.util.ToastUtils.showShort("视频文件不存在");
                                    }
                                }
                                // Stops after the first matching record, even if the query
                                // returned several.
                                break;
                            }
                        }
                    } else {
                        // 直接开始上传
                        UploadQueue.getInstance().runTask(rentHouse.getLeaseId());
                    }
                }
            }
        });
    }

    /**
     * Switches a row to the failed look: orange bar, retry text and the not-passed notice. Both
     * the full bind and the failed payload use it, so the two give the same look.
     */
    private void showUploadFailed(RentHouseViewHolder realHolder) {
        // Marking this row as failed makes the next tap on its status area retry instead of cancel.
        realHolder.mLL_VideoUploadState.setTag(Boolean.FALSE);
        realHolder.mLL_VideoUploadState.setVisibility(View.VISIBLE);
        realHolder.mTv_VideoState.setVisibility(View.VISIBLE);
        realHolder.mIv_NotPassNotice.setVisibility(View.VISIBLE);
        realHolder.mProgressBarVideoUpload.setVisibility(View.VISIBLE);
        SpannableString text = new SpannableString(
                new StringBuilder().append("视频上传中断，点击").append("[继续上传]").toString());
        text.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.orange)), "视频上传中断，点击".length(),
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        realHolder.mTv_VideoState.setText(text);
        realHolder.mProgressBarVideoUpload.setProgressDrawable(
                ContextCompat.getDrawable(context, R.drawable.custom_horizontal_upload_progress_bar_orange));
    }

    /**
     * Replaces the static list reference rather than copying into it. null becomes a new empty
     * list, so getItemCount and the static helpers never see null afterwards. notifyDataSetChanged
     * then redraws every row, with no item animations.
     */
    public void setHouses(List<RentHouse> data) {
        if (data == null) {
            rentHouses = new ArrayList<RentHouse>();
        } else {
            rentHouses = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the row's adapter position at the time of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
