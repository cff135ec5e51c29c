/*
 * Feeds a RecyclerView with personal house listings and inserts one advertisement row, showing the
 * daily remaining count, at adapter position 3 once the list holds at least three entries.
 * getItemCount and getItemViewType decide where that row sits, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder shifts positions past that row back onto list indices before
 * filling a listing row. Listing rows open a detail screen when tapped, a publish screen from the
 * publish button when the flag is 1, and a phone call from the call button. The list is held by
 * reference, and the setters for count, mode and listener do not refresh any rows themselves.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.PersonalDetailActivity;
import com.ixvebex.agent.activity.PersonalUpdateActivity;
import com.ixvebex.agent.bean.PersonalHouseBean;
import com.ixvebex.agent.util.ResourceUtils;

import java.util.List;

public class PersonalNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held as given, so the caller's later changes to this list show only after the adapter is
     * notified.
     */
    private List<PersonalHouseBean.PersonalHouseListBean> houseList;
    /**
     * Optional; while null, taps on the advertisement row's tips icon do nothing.
     */
    private OnRobTipsClickListener onRobTipsClickListener;
    /**
     * Written into the advertisement row as sets left per day; a new value shows only when that
     * row is next bound.
     */
    private int remainingCount;
    //为1时隐藏图片数
    private int mode;

    public PersonalNewAdapter(Context context, List<PersonalHouseBean.PersonalHouseListBean> mDataList) {
        this.context = context;
        this.houseList = mDataList;
    }

    public void setOnRobTipsClickListener(OnRobTipsClickListener listener) {
        this.onRobTipsClickListener = listener;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 comes only from getItemViewType for the advertisement slot; every other type
        // gets a listing row.
        if (viewType == 2) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_house_ad, parent, false);
            return new PersonHouseAdViewHolder(view1);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_list, parent, false);
        return new PersonalHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        // Dispatches on holder class rather than position; the advertisement branch formats
        // remainingCount, so 5 reads 剩余5套/天, and forwards icon taps to the listener.
        if (holderBase instanceof PersonalHouseViewHolder) {
            final PersonalHouseViewHolder holder = (PersonalHouseViewHolder) holderBase;
            //跳过第4个位置的广告位
            if (position >= 3) {
                // With five listings, adapter positions 4 and 5 map to list indices 3 and 4, while
                // positions 0 to 2 stay unchanged; position 3 never reaches here because it is the
                // advertisement row.
                position = position - 1;
            }
            // Final so the click listeners below capture this row's listing; they are replaced on
            // each bind because holders are recycled.
            final PersonalHouseBean.PersonalHouseListBean house = houseList.get(position);

            Glide.with(context).load(house.getHousePic())
                    .placeholder(R.drawable.bg_gallery_default)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ConvertUtils.dp2px(3f))).into(holder.imgHouse);
            //楼盘名
            StringBuilder title = new StringBuilder();
            if (!TextUtils.isEmpty(house.getFloor())) {
                title.append(house.getFloor());
            }
            //区域名
            if (!TextUtils.isEmpty(house.getAreaName())) {
                // For floor "A" and area "B" the title reads "A-[B]"; an empty floor leaves just
                // "-[B]", and an empty area leaves just "A".
                String areaName = "-[" + house.getAreaName() + "]";
                title.append(areaName);
            }
            holder.txtTitle.setText(title.toString());
            //总价
            String totalPrice = house.getPrice();
            holder.txtTotalPrice.setText(totalPrice);
            //均价
            holder.txtPrice.setText(house.getAveragePrice());
            //楼层装修拼接
            String houseBuild = "";
            if (!TextUtils.isEmpty(house.getLayer())) {
                houseBuild = house.getLayer();
                // The comma is added only when both parts exist, so layer "5" and decoration "D"
                // give "5,D", and either one alone appears without a comma.
                if (!TextUtils.isEmpty(house.getDecorationDegree())) {
                    houseBuild += ",";
                }

            }
            if (!TextUtils.isEmpty(house.getDecorationDegree())) {
                houseBuild += house.getDecorationDegree();
            }

            //户型面积拼接
            String houseArea = "";
            if (!TextUtils.isEmpty(house.getHouseFrame())) {
                houseArea = house.getHouseFrame();
                if (!TextUtils.isEmpty(house.getBuildArea())) {
                    houseArea += ",";
                }

            }
            if (!TextUtils.isEmpty(house.getBuildArea())) {
                houseArea += house.getBuildArea();
            }
            holder.txtHouseFloor.setText(houseBuild);
            holder.txtHouseType.setText(houseArea);
            holder.txtTime.setText(house.getAddTime());
            // Copied into a final local so the click listener uses the flag as it was at bind
            // time.
            final int robFlag = house.getRobFlag();
            // Flag 0 and flags -1 or -2 share the grey style, but only 0 swaps the label; every
            // other flag, including 1, gets the green style with the remaining look count.
            if (robFlag == 0) {
                //已发布
                holder.btnPublish.setText("已发布");
                holder.btnPublish.setTextColor(ResourceUtils.getColor2(context, R.color.grey_91));
                holder.btnPublish.setBackgroundResource(R.drawable.bg_rect_solid_grey_stroke_grey_radius3);
            } else if (robFlag == -1 || robFlag == -2) {
                //被抢或套数已用尽
                holder.btnPublish.setText("一键发布 剩" + house.getLookTimes());
                holder.btnPublish.setTextColor(ResourceUtils.getColor2(context, R.color.grey_91));
                holder.btnPublish.setBackgroundResource(R.drawable.bg_rect_solid_grey_stroke_grey_radius3);
            } else {
                holder.btnPublish.setText("一键发布 剩" + house.getLookTimes());
                holder.btnPublish.setTextColor(ResourceUtils.getColor2(context, R.color.green));
                holder.btnPublish.setBackgroundResource(R.drawable.bg_rect_solid_tran5_green_stroke_green_radius3);
            }

            // Every branch sets visibility explicitly because a recycled holder may still carry
            // the previous listing's state.
            if (mode == 1) {
                holder.mLLPicCount.setVisibility(View.GONE);
            } else {
                if (house.getPicCount() > 0) {
                    holder.mLLPicCount.setVisibility(View.VISIBLE);
                    // Appending an empty string turns the count into text, so setText is not
                    // handed an int that Android would read as a resource id.
                    holder.mTvPicCount.setText(house.getPicCount() + "");
                } else {
                    holder.mLLPicCount.setVisibility(View.GONE);
                }
            }
            holder.btnPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches on the flag captured at bind time; only 1 starts the publish
                    // screen, and any value other than -2, -1, 0 or 1 does nothing on tap.
                    switch (robFlag) {
                        case -2:
                            //抢楼盘全部使用完套数
                            ToastUtils.showShort("您的发布房源套数已用尽！");
                            break;
                        case -1:
                            //被抢
                            ToastUtils.showShort("该房源已被抢完！");
                            break;
                        case 0:
                            //已发布
                            ToastUtils.showShort("该房源您已发布！");
                            break;
                        case 1:
                            //一键发布
                            Bundle bundle = new Bundle();
                            bundle.putInt("saleId", house.getSaleId());
                            bundle.putInt("sourceType", house.getSourceType());
                            Intent intent = new Intent(context, PersonalUpdateActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                    }
                }
            });

            holder.btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty phone number is treated as a free or used-up package and
                    // shows a toast instead of dialing.
                    if (TextUtils.isEmpty(house.getPhone())) {
                        ToastUtils.showShort("您的套餐为免费套餐或者您的套餐已用尽，请确认套餐状态！");
                    } else {
                        //拨打电话
                        DensityUtils.callPhone(context, house.getPhone(), "call_dial");
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere else on the row opens the detail screen with the same
                    // saleId and sourceType extras as the publish screen.
                    Bundle bundle = new Bundle();
                    bundle.putInt("saleId", house.getSaleId());
                    bundle.putInt("sourceType", house.getSourceType());
                    Intent intent = new Intent(context, PersonalDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (holderBase instanceof PersonHouseAdViewHolder) {
            ((PersonHouseAdViewHolder) holderBase).mTvRobCountLast.setText(String.format("剩余%d套/天", remainingCount));
            ((PersonHouseAdViewHolder) holderBase).mIvRobTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the tap.
                    if (onRobTipsClickListener != null) {
                        onRobTipsClickListener.onRobTipsClick();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, so the advertisement row never appears on
        // its own.
        if (houseList == null || houseList.size() == 0) {
            return 0;
        }
        // Two listings give 2 rows and no advertisement; three or more add one row, so 5 listings
        // give 6.
        return houseList.size() < 3 ? houseList.size() : houseList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 is the advertisement only when the list has at least three entries, matching
        // the extra row counted in getItemCount; with exactly three it becomes the last row.
        return houseList.size() >= 3 ? (position == 3 ? 2 : 1) : 1;
    }

    static class PersonalHouseViewHolder extends RecyclerView.ViewHolder {

        //房源图
        @BindView(R.id.img_house)
        ImageView imgHouse;
        //房源标题
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_source)
        TextView txtSource;
        //房源户型+面积
        @BindView(R.id.txt_house_type)
        TextView txtHouseType;
        //总价
        @BindView(R.id.txt_total_price)
        TextView txtTotalPrice;
        //楼层 + 装修程度
        @BindView(R.id.txt_house_floor)
        TextView txtHouseFloor;
        //发布时间
        @BindView(R.id.txt_time)
        TextView txtTime;
        //均价
        @BindView(R.id.txt_price)
        TextView txtPrice;
        //拨打
        @BindView(R.id.btn_call)
        Button btnCall;
        //一键发布
        @BindView(R.id.btn_publish)
        Button btnPublish;

        @BindView(R.id.item_personal_list_pic_count_ll)
        LinearLayout mLLPicCount;
        @BindView(R.id.item_personal_list_pic_count_tv)
        TextView mTvPicCount;

        PersonalHouseViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    static class PersonHouseAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_personal_house_ad_rob_count_last_iv)
        ImageView mIvRobTips;
        @BindView(R.id.item_personal_house_ad_rob_count_last_tv)
        TextView mTvRobCountLast;

        public PersonHouseAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives taps on the advertisement row's tips icon; set through setOnRobTipsClickListener.
     */
    public interface OnRobTipsClickListener {
        void onRobTipsClick();
    }
}
