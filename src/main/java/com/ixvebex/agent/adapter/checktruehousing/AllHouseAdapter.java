/*
 * Binds a list of house listings to list rows and lets the user pick at most one of them with a
 * per-row checkbox. getView inflates or recycles a row, fills it from the bean at that position,
 * and wires two click handlers. The checkbox handler clears every other bean's checked flag,
 * toggles this one, records its sale id and bean in adapter fields, then redraws the list. The row
 * handler opens a detail screen with the listing's fields. The caller reads the current pick
 * through getSaleId and getSellerSaleListBean, and both are reset together when the pick is
 * undone.
 */
package com.ixvebex.agent.adapter.checktruehousing;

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
import com.ixvebex.agent.bean.checktruehousing.AllHouseBean;

import java.util.List;

/**
 * 所有房源Adapter
 */

public class AllHouseAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Reused across getView calls; it only holds the holder of the row currently being bound.
     */
    private AllHouseViewHolder holder = null;
    private List<AllHouseBean.DataBean.SellerSaleListBean> allHouseInfoList = null;//所有房源信息
    private Context context = null;
    /**
     * Sale id of the checked listing as a string, or an empty string when nothing is checked; the
     * checkbox handler keeps it in step with sellerSaleListBean.
     */
    private String saleId = "";
    /**
     * Bean of the checked listing, or null when nothing is checked.
     */
    private AllHouseBean.DataBean.SellerSaleListBean sellerSaleListBean = null;


    /**
     * The list is kept by reference: getCount and the click handlers read it live, so the caller
     * must call notifyDataSetChanged after changing it.
     */
    public AllHouseAdapter(List<AllHouseBean.DataBean.SellerSaleListBean> allHouseInfoList, Context context) {
        this.allHouseInfoList = allHouseInfoList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public String getSaleId() {
        return saleId;
    }

    public AllHouseBean.DataBean.SellerSaleListBean getSellerSaleListBean() {
        return sellerSaleListBean;
    }

    /**
     * Clears only the stored bean; the beans' checked flags are left as they are, so clearing the
     * checkbox as well means resetting the flag too.
     */
    public void clearBean() {
        sellerSaleListBean = null;
    }

    public void clearSaleId() {
        this.saleId = "";
    }

    @Override
    public int getCount() {
        return allHouseInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return allHouseInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row looks up its child views; a recycled row gets them back from
        // its tag, so every value set below overwrites what the previous item left in the view.
        if (convertView == null) {
            holder = new AllHouseViewHolder();
            convertView = inflater.inflate(R.layout.item_all_house, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.houseType = (TextView) convertView.findViewById(R.id.txt_house_type);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.txt_total_price);
            holder.houseFloor = (TextView) convertView.findViewById(R.id.txt_house_floor);
            holder.commissionRate = (TextView) convertView.findViewById(R.id.txt_commission_rate);
            holder.perchCount = (TextView) convertView.findViewById(R.id.txt_perch_count);
            holder.imageCount = (TextView) convertView.findViewById(R.id.txt_image_count);
            holder.houseImage = (ImageView) convertView.findViewById(R.id.img_house);
            holder.houseCheckBox = (CheckBox) convertView.findViewById(R.id.cb_house);
            holder.agencyLabel = (TextView) convertView.findViewById(R.id.txt_zw);

            convertView.setTag(holder);
        } else {
            holder = (AllHouseViewHolder) convertView.getTag();
        }

        final AllHouseBean.DataBean.SellerSaleListBean bean = allHouseInfoList.get(position);

        holder.title.setText(bean.getFloor());
        holder.totalPrice.setText(bean.getPrice() + "");
        holder.imageCount.setText(bean.getPicCount() + "");

        // getSaleAgency must be a decimal string, or parseDouble throws. The shown rate is the
        // complement of that fraction as a whole percent, truncated by the int cast: "0.25" gives
        // (1 - 0.25) * 100 = 75, shown as 75%.
        int percent = (int) ((1 - Double.parseDouble(bean.getSaleAgency())) * 100);
        holder.commissionRate.setText("可获佣金:" + percent + "%");

        holder.perchCount.setText("剩余" + bean.getAgencyLastCount() + "个占位");
        holder.houseType.setText(bean.getHouseFrame() + "," + bean.getBuildArea());
        holder.houseFloor.setText(bean.getLayer() + "," + bean.getDecorationDegree());
        // Both placeholder arguments use the same loading drawable.
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading,
                R.drawable.bg_list_loading).loadImage(context, holder.houseImage,
                bean.getPic());

        // A positive isAgency shows the label. Otherwise it is made INVISIBLE, which keeps its
        // space so the row layout does not shift.
        if (bean.getIsAgency() > 0) {
            holder.agencyLabel.setVisibility(View.VISIBLE);
        } else {
            holder.agencyLabel.setVisibility(View.INVISIBLE);
        }

        // This is a click listener rather than a checked-change listener, so the setChecked call
        // made during binding below fires no callback.
        holder.houseCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unchecking every other bean first keeps at most one listing selected across the
                // whole list.
                for (int i = 0; i < allHouseInfoList.size(); i++) {
                    if (i != position) {
                        allHouseInfoList.get(i).setChecked(false);
                    }
                }

                // A second tap on the already-checked listing undoes the pick and resets both
                // stored values; otherwise this listing becomes the pick.
                if (allHouseInfoList.get(position).isChecked()) {
                    allHouseInfoList.get(position).setChecked(false);
                    clearSaleId();
                    clearBean();
                } else {
                    allHouseInfoList.get(position).setChecked(true);
                    saleId = allHouseInfoList.get(position).getSaleId() + "";
                    sellerSaleListBean = allHouseInfoList.get(position);

                }

                // Redraws the visible rows so their checkboxes pick up the flags changed above.
                notifyDataSetChanged();
            }
        });

        // The checkbox is driven from the bean's flag on every bind, so a recycled row shows the
        // state of its new item.
        holder.houseCheckBox.setChecked(allHouseInfoList.get(position).isChecked());

        // The row click uses the bean captured at bind time and copies its fields into extras
        // under fixed string keys; agencyLastCount, picCount and isAgency go in as ints, the rest
        // as strings.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TakelookDetailActivity.class);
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
                String fitment = bean.getDecorationDegree();
                String saleAgency = bean.getSaleAgency();
                String averagePrice = bean.getAveragePrice();
                int isAgency = bean.getIsAgency();
                Bundle bundle = new Bundle();
                bundle.putString("saleId", saleId);
                bundle.putString("pic", pic);
                bundle.putString("houseFrame", houseFrame);
                bundle.putString("price", price);
                bundle.putInt("isAgency", isAgency);
                bundle.putInt("agencyLastCount", agencyLastCount);
                bundle.putString("floor", floor);
                bundle.putString("areaName", areaName);
                bundle.putString("buildArea", buildArea);
                bundle.putInt("picCount", picCount);
                bundle.putString("layer", layer);
                bundle.putString("decorationDegree", fitment);
                bundle.putString("saleAgency", saleAgency);
                bundle.putString("averagePrice", averagePrice);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds the child views of one row and is stored as the row's tag, so the lookups happen once
     * per inflated view.
     */
    static class AllHouseViewHolder {
        public TextView title;
        public TextView houseType;
        public TextView totalPrice;
        public TextView houseFloor;
        public TextView imageCount;
        public TextView commissionRate;
        public TextView perchCount;
        public TextView agencyLabel;
        public ImageView houseImage;
        public CheckBox houseCheckBox;

    }
}
