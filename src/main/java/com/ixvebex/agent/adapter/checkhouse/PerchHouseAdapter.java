/*
 * Shows occupied house listings as rows with price, layout, commission share and remaining
 * occupancy days, and lets the user pick at most one row with its check box. Selection is held in
 * two places: each bean's checked flag drives what the boxes show, while selectedSaleId and
 * selectedBean record the pick for the host screen to read through the getters. A check-box click
 * rewrites the flags across the whole list and then redraws all rows. A click anywhere else on a
 * row opens a detail screen and passes that row's fields as extras.
 */
package com.ixvebex.agent.adapter.checkhouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.helper.image.ImageLoadHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.TakelookDetailActivity;
import com.ixvebex.agent.bean.checktruehousing.PerchHouseBean;

import java.util.List;

public class PerchHouseAdapter extends BaseAdapter {//占位房源通用适配器

    private LayoutInflater inflater = null;
    /**
     * Points at the holder of the row bound by the current getView call; it is reassigned on every
     * call, so it is only meaningful during that call.
     */
    private HouseViewHolder holder = null;
    /**
     * The empty string means nothing is selected; otherwise it holds the sale id of the single
     * checked row as text.
     */
    private String selectedSaleId = "";
    private PerchHouseBean.DataBean.SellerSaleAgencyListBean selectedBean = null;
    private List<PerchHouseBean.DataBean.SellerSaleAgencyListBean> items;
    private Context context;

    public PerchHouseAdapter(List<PerchHouseBean.DataBean.SellerSaleAgencyListBean> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public String getSelectedSaleId() {
        return selectedSaleId;
    }

    public PerchHouseBean.DataBean.SellerSaleAgencyListBean getSelectedBean() {
        return selectedBean;
    }

    /**
     * Clears only the recorded bean; the checked flags on the items are left as they are, so the
     * boxes keep their state until the next click or data change.
     */
    public void clearSelectedBean() {
        this.selectedBean = null;
    }

    /**
     * Resets the id to the empty no-selection value and, like clearSelectedBean, leaves item flags
     * untouched.
     */
    public void clearSelectedSaleId() {
        this.selectedSaleId = "";
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new HouseViewHolder();
            convertView = inflater.inflate(R.layout.item_all_house, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.houseTypeView = (TextView) convertView.findViewById(R.id.txt_house_type);
            holder.totalPriceView = (TextView) convertView.findViewById(R.id.txt_total_price);
            holder.houseFloorView = (TextView) convertView.findViewById(R.id.txt_house_floor);
            holder.commissionRateView = (TextView) convertView.findViewById(R.id.txt_commission_rate);
            holder.perchCountView = (TextView) convertView.findViewById(R.id.txt_perch_count);
            holder.imageCountView = (TextView) convertView.findViewById(R.id.txt_image_count);
            holder.houseImage = (ImageView) convertView.findViewById(R.id.img_house);
            holder.houseCheckBox = (CheckBox) convertView.findViewById(R.id.cb_house);

            convertView.setTag(holder);
        } else {
            holder = (HouseViewHolder) convertView.getTag();
        }

        //找到对应的数据
        final PerchHouseBean.DataBean.SellerSaleAgencyListBean bean = items.get(position);

        holder.titleView.setText(bean.getFloor());
        holder.totalPriceView.setText(bean.getPrice() + "");
        holder.imageCountView.setText(bean.getPicCount() + "");
        //显示的是获佣比例
        double rate = 1 - Double.parseDouble(bean.getSaleAgency());
        // rate is the complement of saleAgency parsed as a decimal, and the cast to int truncates
        // it to whole percent: for "0.25", 1 - 0.25 = 0.75, times 100 gives 75, shown as 75%.
        // saleAgency must be a numeric string, since parseDouble throws on null or non-numeric
        // text.
        holder.commissionRateView.setText("可获佣金:" + (int) (rate * 100) + "%");
        holder.perchCountView.setText("占位剩余" + bean.getAgencySurplus() + "天");
        holder.houseTypeView.setText(bean.getHouseFrame() + "," + bean.getBuildArea());
        holder.houseFloorView.setText(bean.getLayer() + "," + bean.getDecorationDegree());


        //加载照片
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading)
                .loadImage(context, holder.houseImage, bean.getPic());


        //点击框框时候的监听
        holder.houseCheckBox.setOnClickListener(new View.OnClickListener() {
            // Keeps the choice single: every other bean is unchecked first, then this bean's flag
            // is toggled. Turning it on records its sale id and bean, and turning it off clears
            // both. For example, with row 1 checked, clicking row 3 unchecks row 1 and checks row
            // 3; clicking row 3 again leaves no row checked.
            @Override
            public void onClick(View v) {
                //当此选择框选中时,其余都为false
                for (int i = 0; i < items.size(); i++) {
                    if (i != position) items.get(i).setChecked(false);//都设置为false
                }
                //判断是否在改变数据的时候有选中,如果有则原位置变为False,如果无则此位置变为True
                if (items.get(position).isChecked()) {//原位置为true
                    items.get(position).setChecked(false);//原位置置为false

                    PerchHouseAdapter.this.clearSelectedSaleId();
                    PerchHouseAdapter.this.clearSelectedBean();// 清除记录的信息

                } else {
                    //原位置为False,在此位置就置为True
                    items.get(position).setChecked(true);
                    selectedSaleId = items.get(position).getSaleId() + "";
                    selectedBean = items.get(position);//记录对象
                }
                // Needed because the other rows' boxes only change when they are rebound from
                // their beans' flags.
                notifyDataSetChanged();
            }
        });


        //设置状态为默认的ischecked
        holder.houseCheckBox.setChecked(items.get(position).isChecked());


        //给item添加监听
        convertView.setOnClickListener(new View.OnClickListener() {
            // Uses the bean captured at bind time; since the listener is replaced on each bind, a
            // recycled row always opens the item it currently shows.
            @Override
            public void onClick(View v) {
                //选中后进入下一个界面
                Intent intent = new Intent(context, TakelookDetailActivity.class);

                // saleId goes out as a string, while agencyLastCount and picCount go as ints.
                String saleId = bean.getSaleId() + "";
                String pic = bean.getPic();
                String price = bean.getPrice();
                String houseFrame = bean.getHouseFrame();
                int agencyLastCount = bean.getAgencyLastCount();
                String floor = bean.getFloor();
                String areaName = bean.getAreaName();
                String buildArea = bean.getBuildArea();
                int picCount = bean.getPicCount();
                String layer = bean.getLayer();
                String decorationDegree = bean.getDecorationDegree();
                String saleAgency = bean.getSaleAgency();
                String averagePrice = bean.getAveragePrice();

                Bundle bundle = new Bundle();
                bundle.putString("saleId", saleId);
                bundle.putString("pic", pic);
                bundle.putString("houseFrame", houseFrame);
                bundle.putString("price", price);
                bundle.putInt("agencyLastCount", agencyLastCount);
                bundle.putString("floor", floor);
                bundle.putString("areaName", areaName);
                bundle.putString("buildArea", buildArea);
                // isAgency is fixed at 1 for every row from this adapter; the deal screen opened
                // from TakeLookAdapter gets no such key.
                bundle.putInt("isAgency", 1);
                bundle.putInt("picCount", picCount);
                bundle.putString("layer", layer);
                bundle.putString("decorationDegree", decorationDegree);
                bundle.putString("saleAgency", saleAgency);
                bundle.putString("averagePrice", averagePrice);

                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });


        return convertView;
    }


    /**
     * Caches a row's child views in its tag so a recycled row skips findViewById on every bind.
     */
    static class HouseViewHolder {
        public TextView titleView;
        public TextView houseTypeView;
        public TextView houseFloorView;
        public TextView totalPriceView;
        public TextView commissionRateView;
        public TextView perchCountView;
        public ImageView houseImage;
        public CheckBox houseCheckBox;
        public TextView imageCountView;
    }
}
