/*
 * Lists houses for sale with price, layout, commission share, remaining slots and a photo, and
 * lets the user pick one through a single-choice checkbox. The pick is kept in two places: the
 * checked flag on each bean, which drives the checkbox on redraw, and the adapter's selected sale
 * id and bean, which callers read through the getters. Tapping a checkbox unchecks every other
 * bean, toggles the tapped one and redraws the list. Tapping elsewhere on the row opens
 * TakelookDetailActivity with the house fields as extras.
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
import com.ixvebex.agent.bean.checktruehousing.AllHouseBean;

import java.util.List;

public class HouseListAdapter extends BaseAdapter {
    private List<AllHouseBean.DataBean.SellerSaleListBean> items;
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * One holder field is shared by all rows. Each getView call points it at the current row's
     * holder before binding, so it refers only to the row being bound.
     */
    private HouseViewHolder holder = null;
    /**
     * An empty string means nothing is selected; otherwise this holds the chosen bean's sale id as
     * text.
     */
    private String selectedSaleId = "";
    private AllHouseBean.DataBean.SellerSaleListBean selectedBean = null;

    public HouseListAdapter(List<AllHouseBean.DataBean.SellerSaleListBean> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public String getSelectedSaleId(){
        return selectedSaleId;
    }
    public AllHouseBean.DataBean.SellerSaleListBean getSelectedBean(){
        return selectedBean;
    }
    /**
     * These two clear only the adapter's record of the choice. The beans' checked flags stay as
     * they are until the next checkbox tap.
     */
    public void clearSelectedBean(){
        selectedBean = null;
    }
    public void clearSelectedSaleId(){
        selectedSaleId = "";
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
        // The row index doubles as the id, so an item's id changes when the list order changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when there is no recycled view; otherwise the holder comes
        // from the tag.
        if(convertView == null){
            holder = new HouseViewHolder();
            convertView = inflater.inflate(R.layout.item_all_house,parent,false);
            holder.title = (TextView)convertView.findViewById(R.id.txt_title);
            holder.houseType = (TextView)convertView.findViewById(R.id.txt_house_type);
            holder.totalPrice = (TextView)convertView.findViewById(R.id.txt_total_price);
            holder.floor = (TextView)convertView.findViewById(R.id.txt_house_floor);
            holder.commissionRate = (TextView)convertView.findViewById(R.id.txt_commission_rate);
            holder.perchCount = (TextView)convertView.findViewById(R.id.txt_perch_count);
            holder.imageCount = (TextView)convertView.findViewById(R.id.txt_image_count);

            holder.houseImage = (ImageView)convertView.findViewById(R.id.img_house);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_house);
            holder.agencyTag = (TextView)convertView.findViewById(R.id.txt_zw);
            convertView.setTag(holder);
        }else{
            holder = (HouseViewHolder)convertView.getTag();
        }

        final AllHouseBean.DataBean.SellerSaleListBean bean = items.get(position);
        holder.title.setText(bean.getFloor());
        holder.totalPrice.setText(bean.getPrice()+"");
        holder.imageCount.setText(bean.getPicCount()+"");

        // Shows the share left after the sale agency fraction, truncated to a whole percent. For
        // example, saleAgency "0.25" gives (1 - 0.25) * 100 = 75, so the label ends in 75%. A
        // value that is not a number makes parseDouble throw.
        holder.commissionRate.setText("可获佣金:" + (int)((1 - Double.parseDouble(bean.getSaleAgency())) * 100) + "%");
        holder.perchCount.setText("剩余" + bean.getAgencyLastCount() + "个占位");
        holder.houseType.setText(bean.getHouseFrame()+","+bean.getBuildArea());
        holder.floor.setText(bean.getLayer()+","+bean.getDecorationDegree());
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading)
                .loadImage(context, holder.houseImage, bean.getPic());
        // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
        // between agency and non-agency rows.
        if(bean.getIsAgency()>0){
            holder.agencyTag.setVisibility(View.VISIBLE);
        }else{
            holder.agencyTag.setVisibility(View.INVISIBLE);
        }
        // This is a plain click listener, so the setChecked call after it does not trigger it.
        // Only the user's tap runs this toggle.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking all other beans first keeps the choice single. The tapped bean is
                // left alone here, so its previous state decides the toggle below.
                for(int i=0;i<items.size();i++){
                    if(i!=position)
                        items.get(i).setChecked(false);
                }
                // Tapping the row that is already checked clears the selection. Tapping any other
                // row makes it the new selected bean and sale id.
                if(items.get(position).isChecked()){
                    items.get(position).setChecked(false);
                    clearSelectedSaleId();
                    clearSelectedBean();
                }else{
                    items.get(position).setChecked(true);
                    selectedSaleId = items.get(position).getSaleId()+"";
                    selectedBean = items.get(position);
                }

                // Redraws the visible rows so their checkboxes follow the flags just changed.
                notifyDataSetChanged();
            }
        });
        // Set on every bind because a recycled checkbox would otherwise still show the previous
        // row's state.
        holder.checkBox.setChecked(items.get(position).isChecked());

        // Uses the bean captured at bind time. The extras include isAgency, but not the buyer or
        // commission fields that the deal edit screen receives.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TakelookDetailActivity.class);
                String saleId = bean.getSaleId()+"";
                String imgUrl = bean.getPic();
                String totalPriceStr =bean.getPrice();
                String typeStr = bean.getHouseFrame();
                int lastCount = bean.getAgencyLastCount();
                String titleStr = bean.getFloor();
                String areaName = bean.getAreaName();
                String layoutStr = bean.getBuildArea();
                int picCount = bean.getPicCount();
                String floorStr = bean.getLayer();
                String decorateStr = bean.getDecorationDegree();
                String agencyFeeStr = bean.getSaleAgency();
                String priceStr =bean.getAveragePrice();
                int isMyAgency = bean.getIsAgency();

                Bundle bundle = new Bundle();
                bundle.putString("saleId",saleId);
                bundle.putString("pic",imgUrl);
                bundle.putString("houseFrame", typeStr);
                bundle.putString("price",totalPriceStr);
                bundle.putInt("isAgency",isMyAgency);
                bundle.putInt("agencyLastCount",lastCount);
                bundle.putString("floor",titleStr);
                bundle.putString("areaName",areaName);
                bundle.putString("buildArea",layoutStr);
                bundle.putInt("picCount",picCount);
                bundle.putString("layer",floorStr);
                bundle.putString("decorationDegree",decorateStr);
                bundle.putString("saleAgency",agencyFeeStr);
                bundle.putString("averagePrice",priceStr);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The fields are package-visible so getView can fill and read them directly.
     */
    static class HouseViewHolder{
        public TextView title;
        public TextView houseType;
        public TextView totalPrice;
        public TextView floor;
        public TextView commissionRate;
        public TextView perchCount;
        public TextView imageCount;
        public TextView agencyTag;
        public ImageView houseImage;
        public CheckBox checkBox;

    }



}
