/*
 * Fills each row of a list of closed deals from its bean, showing buyer and seller contacts,
 * commissions, an optional special-terms note and an action button that depends on the deal's
 * operate value. A row is inflated once and its views are cached in a DealViewHolder stored as the
 * row's tag. Every later getView call rebinds the text and attaches fresh click listeners for the
 * current position. Tapping the buyer or seller button asks for confirmation before the number is
 * passed to DensityUtils.callPhone. The action button and the row itself start DealDetailActivity
 * or DealActivity, with extras keyed by sale close id and a type number.
 */
package com.ixvebex.agent.adapter.checkhouse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.lib.util.DensityUtils;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DealActivity;
import com.ixvebex.agent.activity.DealDetailActivity;
import com.ixvebex.agent.bean.checktruehousing.DealInfoBean;

import java.util.List;

/**
 * Holds the caller's list by reference, so edits to that list appear on the next redraw after
 * notifyDataSetChanged.
 */
public class DealAdapter extends BaseAdapter{
    private List<DealInfoBean.DataBean.SellerSaleCloseListBean> items;
    private Context context;
    /**
     * Created once from the constructor's context and reused to inflate every new row.
     */
    private LayoutInflater inflater;
    public DealAdapter(List<DealInfoBean.DataBean.SellerSaleCloseListBean> items,Context context){
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        // The row index doubles as the id, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available. Only then is the layout inflated
        // and its views looked up, so recycled rows skip the findViewById calls.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_deal_info,parent,false);
            DealViewHolder holder = new DealViewHolder();
            holder.lookDateView = (TextView)convertView.findViewById(R.id.txt_lookDate);
            holder.lookStrView = (TextView)convertView.findViewById(R.id.txt_lookStr);
            holder.communityView = (TextView)convertView.findViewById(R.id.txt_community);
            holder.buildAreaView = (TextView)convertView.findViewById(R.id.txt_buid_area);
            holder.nameView = (TextView)convertView.findViewById(R.id.txt_name);
            holder.phoneView = (TextView)convertView.findViewById(R.id.txt_phone);
            holder.brokerageSumView = (TextView)convertView.findViewById(R.id.txt_brokerageSum);
            holder.brokerageView = (TextView)convertView.findViewById(R.id.txt_brokerage);
            holder.buyView = (TextView)convertView.findViewById(R.id.txt_buy);
            holder.sellView = (TextView)convertView.findViewById(R.id.txt_sell);
            holder.dealView = (TextView)convertView.findViewById(R.id.txt_deal);
            //特殊约定情况
            holder.sConfirmBriefLayout = (RelativeLayout)convertView.findViewById(R.id.llay_sconfirmbrief);
            holder.sConfirmBriefView = (TextView)convertView.findViewById(R.id.txt_sconfirmbrief);
            convertView.setTag(holder);
        }
        // Read back from the tag in both cases, so a fresh row and a recycled row are bound by the
        // same code below.
        DealViewHolder holder = (DealViewHolder)convertView.getTag();

        holder.lookDateView.setText(items.get(position).getPactDate()+"");
        holder.lookStrView.setText(items.get(position).getStateStr()+"");
        holder.communityView.setText(items.get(position).getCommunity()+"-");
        holder.buildAreaView.setText(items.get(position).getBuildArea()+","+items.get(position).getPrice());
        holder.brokerageSumView.setText("总佣金："+items.get(position).getBrokerageSum());
        holder.brokerageView.setText("支付卖方："+items.get(position).getBrokerage());
        // The special-terms block is hidden for null or empty text and shown otherwise. Both
        // branches set visibility because a recycled row may still carry the other state.
        String sConfirmStr = items.get(position).getSConfirmBrief();
        if(TextUtils.isEmpty(sConfirmStr)){
            holder.sConfirmBriefLayout.setVisibility(View.GONE);
        }else{
            holder.sConfirmBriefLayout.setVisibility(View.VISIBLE);
            holder.sConfirmBriefView.setText(items.get(position).getSConfirmBrief()+"");
        }


        // Captured as a final so the click listeners below use this row's buyer. A null or empty
        // name is shown as the anonymous-user label.
        final String buyName = items.get(position).getBuyName();
        if(TextUtils.isEmpty(buyName)){
            holder.nameView.setText("匿名用户");
        }else{
            holder.nameView.setText(buyName);
        }
        // An empty number hides the phone field, and the buy button then shows a toast instead of
        // a dialog.
        final String buyMobile = items.get(position).getBuyMobile();
        if(TextUtils.isEmpty(buyMobile)){
            holder.phoneView.setVisibility(View.GONE);
        }else{
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText(buyMobile);
        }


        // Replaced on every bind, so the listener always uses the name and number of the row
        // currently shown in this view.
        holder.buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(buyMobile)){
                    ToastUtils.showShort("暂无客户联系人！");
                }else {
                    //拨打电话
                    MaterialDialogHelper.from(context).title("是否联系 "+buyName).content("拨打电话 "+buyMobile)
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    // Runs only after the user confirms in the dialog.
                                    DensityUtils.callPhone(context,buyMobile,"call_phone");
                                }
                            }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {

                        }
                    }).build().show();
                }
            }
        });


        // The seller contact is read at bind time and used like the buyer's. An empty number gives
        // a toast; otherwise a confirm dialog leads to the call.
        final String sMobile = items.get(position).getSMobile();
        final String sName = items.get(position).getSName();
        holder.sellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(sMobile)){
                    ToastUtils.showShort("暂无卖方联系人！");
                }else {
                    //拨打电话
                    MaterialDialogHelper.from(context).title("是否联系 "+sName).content("拨打电话 "+sMobile)
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    DensityUtils.callPhone(context,sMobile,"call_phone");
                                }
                            }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {

                        }
                    }).build().show();
                }
            }
        });

        // operate selects the action button. 0 hides it, 1 confirms an order the seller has turned
        // into a deal, 2 edits the deal info and 3 pays the seller's commission. The same value
        // picks the screen that opens on click.
        final int operate = items.get(position).getOperate();
        switch (operate){
            case 0:
                holder.dealView.setVisibility(View.GONE);
                break;
            case 1:
                holder.dealView.setVisibility(View.VISIBLE);
                holder.dealView.setText("卖方已转成交，确认订单");
                break;
            case 2:
                holder.dealView.setVisibility(View.VISIBLE);
                holder.dealView.setText("修改成交信息");
                break;
            case 3:
                holder.dealView.setVisibility(View.VISIBLE);
                holder.dealView.setText("支付卖方佣金");
                break;
        }
        // Case 0 needs no branch here because the button is hidden for it. Each branch reads the
        // item again at click time through the captured position.
        holder.dealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (operate){
                    case 1:
                        // Type 1 marks the confirm-order entry. The same screen is opened with
                        // type 3 from the payment button and with type 0 from a plain row tap.
                        Intent intent = new Intent(context, DealDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("saleCloseId",items.get(position).getSaleCloseId());
                        bundle.putInt("type",1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(context, DealActivity.class);
                        // Concatenating with an empty string turns the numeric sale id into a
                        // string extra.
                        String saleId = items.get(position).getSaleId()+"";
                        String imgUrl = items.get(position).getPic();
                        String totalPriceStr =  items.get(position).getPrice();
                        String typeStr = items.get(position).getHouseFrame();
                        int lastCount = items.get(position).getAgencyLastCount();
                        String titleStr = items.get(position).getFloor();
                        String areaName = items.get(position).getAreaName();
                        String layoutStr = items.get(position).getBuildArea();
                        int picCount = items.get(position).getPicCount();
                        String floorStr = items.get(position).getLayer();
                        String decorateStr = items.get(position).getDecorationDegree();
                        String agencyFeeStr = items.get(position).getSaleAgency();
                        String priceStr = items.get(position).getAveragePrice();
                        String brokerageSumStr = items.get(position).getBrokerageSum();

                        // Carries the same house fields as a listing tap, plus the buyer contact,
                        // the total commission, type 1 and the sale close id.
                        Bundle mbundle = new Bundle();
                        mbundle.putString("saleId",saleId);
                        mbundle.putString("pic",imgUrl);

                        mbundle.putString("houseFrame", typeStr);
                        mbundle.putString("price",totalPriceStr);
                        mbundle.putInt("agencyLastCount",lastCount);
                        mbundle.putString("floor",titleStr);
                        mbundle.putString("areaName",areaName);
                        mbundle.putString("buildArea",layoutStr);
                        mbundle.putInt("picCount",picCount);
                        mbundle.putString("layer",floorStr);
                        mbundle.putString("decorationDegree",decorateStr);
                        mbundle.putString("saleAgency",agencyFeeStr);
                        mbundle.putString("averagePrice",priceStr);
                        // A null name or number is passed as an empty string.
                        mbundle.putString("name",buyName==null?"":buyName);
                        mbundle.putString("phone",buyMobile==null?"":buyMobile);
                        mbundle.putString("BrokerageSum",brokerageSumStr);

                        mbundle.putInt("type",1);
                        // These keys are spelled SaleCloseId and BrokerageSum, with capitals. The
                        // detail screen is given saleCloseId, so whatever reads this bundle must
                        // match this exact spelling.
                        mbundle.putInt("SaleCloseId",items.get(position).getSaleCloseId());
                        intent1.putExtras(mbundle);
                        context.startActivity(intent1);

                        break;
                    case 3:
                        Intent intent2 = new Intent(context, DealDetailActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("saleCloseId",items.get(position).getSaleCloseId());
                        bundle1.putInt("type",3);
                        intent2.putExtras(bundle1);
                        context.startActivity(intent2);
                        break;
                }
            }
        });

        // A tap elsewhere on the row opens the detail screen with type 0. Like the buttons'
        // listeners, this one is set again on each bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DealDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("saleCloseId",items.get(position).getSaleCloseId());
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Caches a row's child views. Its fields are private, but DealAdapter can still reach them
     * because this is a nested class.
     */
    public static class DealViewHolder{
        private TextView lookDateView;
        private TextView lookStrView;
        private TextView communityView;
        private TextView buildAreaView;
        private TextView nameView;
        private TextView phoneView;
        private TextView brokerageSumView;
        private TextView brokerageView;
        private TextView buyView;
        private TextView sellView;
        private TextView dealView;
        /**
         * Shown or hidden as a whole, depending on whether the special-terms text is empty.
         */
        private RelativeLayout sConfirmBriefLayout;
        private TextView sConfirmBriefView;
    }
}
