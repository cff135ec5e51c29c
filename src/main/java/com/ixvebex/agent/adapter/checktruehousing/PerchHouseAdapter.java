/*
 * Binds a list of sale listings to rows of item_all_house and lets the user pick at most one of
 * them through each row's check box. Each item's own checked flag holds the selection. The check
 * box handler rewrites those flags, records the picked item and its sale id in adapter fields, and
 * calls notifyDataSetChanged so that rebinding sets every visible box from its flag. Callers read
 * the pick through getSaleId and getSellerSaleListBean and reset it with clearSaleId and
 * clearBean. Tapping elsewhere on a row opens TakelookDetailActivity with that listing's fields.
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
import com.ixvebex.agent.bean.checktruehousing.PerchHouseBean;

import java.util.List;

public class PerchHouseAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the checked flags that the click handler changes in place
     * are also visible to whoever owns the list.
     */
    private List<PerchHouseBean.DataBean.SellerSaleAgencyListBean> allHouseInfoList = null;
    private LayoutInflater inflater = null;
    /**
     * Reassigned on every getView call to the holder of the row being bound at that moment;
     * neither click handler reads it.
     */
    private PerchHouseViewHolder holder = null;
    /**
     * Sale id of the checked item as text, or "" when nothing is checked; it is set and cleared
     * alongside sellerSaleListBean.
     */
    private String saleId = "";
    private Context context;
    private PerchHouseBean.DataBean.SellerSaleAgencyListBean sellerSaleListBean = null;

    public PerchHouseAdapter(List<PerchHouseBean.DataBean.SellerSaleAgencyListBean> allHouseInfoList, Context context) {
        this.allHouseInfoList = allHouseInfoList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Gives "" when no item is checked, otherwise the id as text from the last check, e.g. an id
     * of 1024 is returned as "1024".
     */
    public String getSaleId() {
        return saleId;
    }

    public PerchHouseBean.DataBean.SellerSaleAgencyListBean getSellerSaleListBean() {
        return sellerSaleListBean;
    }

    /**
     * Drops only the stored item; saleId and the items' checked flags are left as they are, so a
     * full reset also needs clearSaleId.
     */
    public void clearBean() {
        sellerSaleListBean = null;
    }


    public void clearSaleId() {
        saleId = "";
    }

    @Override
    public int getCount() {
        return allHouseInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return allHouseInfoList.get(i);
    }

    /**
     * The position itself serves as the id, so an id refers to whatever item occupies that index.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            holder = new PerchHouseViewHolder();
            convertView = inflater.inflate(R.layout.item_all_house, viewGroup, false);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.houseType = (TextView) convertView.findViewById(R.id.txt_house_type);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.txt_total_price);
            holder.houseFloor = (TextView) convertView.findViewById(R.id.txt_house_floor);
            holder.commissionRate = (TextView) convertView.findViewById(R.id.txt_commission_rate);
            holder.perchCount = (TextView) convertView.findViewById(R.id.txt_perch_count);
            holder.imageCount = (TextView) convertView.findViewById(R.id.txt_image_count);
            holder.houseImage = (ImageView) convertView.findViewById(R.id.img_house);
            holder.houseCheckBox = (CheckBox) convertView.findViewById(R.id.cb_house);
            convertView.setTag(holder);
        } else {
            holder = (PerchHouseViewHolder) convertView.getTag();
        }
        final PerchHouseBean.DataBean.SellerSaleAgencyListBean bean = allHouseInfoList.get(position);
        holder.title.setText(bean.getFloor());
        holder.totalPrice.setText(bean.getPrice() + "");
        holder.imageCount.setText(bean.getPicCount() + "");
        // getSaleAgency must parse as a double or parseDouble throws; the rate shown is the
        // remainder as a percentage truncated toward zero, e.g. "0.25" gives (1.0 - 0.25) * 100 =
        // 75 and the text "可获佣金:75%".
        holder.commissionRate.setText("可获佣金:" + ((int) ((1.0 - Double.parseDouble(bean.getSaleAgency())) * 100)) + "%");
        holder.perchCount.setText("占位剩余" + bean.getAgencySurplus() + "天");
        holder.houseType.setText(bean.getHouseFrame() + "," + bean.getBuildArea());
        holder.houseFloor.setText(bean.getLayer() + "," + bean.getDecorationDegree());
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading)
                .loadImage(context, holder.houseImage, bean.getPic());


        // Only one house can be checked at a time; clicking the checked one clears the selection
        holder.houseCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every other item first leaves at most one checked flag set, even if
                // several were set before the tap.
                for (int i = 0; i < allHouseInfoList.size(); i++) {
                    if (i != position) {
                        allHouseInfoList.get(i).setChecked(false);
                    }
                }
                // By the time onClick runs the CheckBox has already toggled itself, so the item's
                // stored flag decides: a set flag means this tap unchecks and clears the saved
                // selection.
                if (allHouseInfoList.get(position).isChecked()) {
                    allHouseInfoList.get(position).setChecked(false);
                    clearSaleId();
                    clearBean();
                } else {
                    allHouseInfoList.get(position).setChecked(true);
                    // Concatenation turns the numeric id into text; the item itself is kept so
                    // getSellerSaleListBean can hand back the whole record.
                    saleId = allHouseInfoList.get(position).getSaleId() + "";
                    sellerSaleListBean = allHouseInfoList.get(position);
                }
                // Rebinds every visible row so the boxes of rows unchecked in the loop above show
                // their new flags.
                notifyDataSetChanged();
            }
        });
        // setChecked does not fire the click listener, so this only syncs the box with the item's
        // flag, which recycled rows need because they may still show an earlier item's state.
        holder.houseCheckBox.setChecked(allHouseInfoList.get(position).isChecked());

        // Uses the bean captured at bind time, and isAgency is always put as 1 from this adapter.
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
     * Cached child views of one row, kept as the row view's tag so recycled rows skip the lookups.
     */
    static class PerchHouseViewHolder {
        public TextView title;
        public TextView houseType;
        public TextView totalPrice;
        public TextView houseFloor;
        public TextView imageCount;
        public TextView commissionRate;
        public TextView perchCount;
        public ImageView houseImage;
        public CheckBox houseCheckBox;
    }
}
