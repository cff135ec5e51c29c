/*
 * Shows closed deals as list rows, each with contract date, state, area, price, commission totals,
 * the buyer's name and phone and an optional confirmation note. getView binds one deal and
 * attaches four handlers. Buyer and seller buttons call the stored number after a confirmation
 * dialog. A deal button's label and target depend on the deal's operate code, and a row click
 * opens the deal detail screen. The deal button and row click look the deal up again by position
 * when clicked, while names, phone numbers and the operate code are captured at bind time.
 */
package com.ixvebex.agent.adapter.checktruehousing;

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

import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.helper.notice.NoticeHelper;
import com.base.lib.util.PhoneUtil;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DealActivity;
import com.ixvebex.agent.activity.DealDetailActivity;
import com.ixvebex.agent.bean.checktruehousing.DealInfoBean;

import java.util.List;

/**
 * 成交界面Adapter
 */

public class DealAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<DealInfoBean.DataBean.SellerSaleCloseListBean> dealListBean = null;//成交信息
    private Context context = null;

    /**
     * The list is held by reference; changes to it show only after notifyDataSetChanged.
     */
    public DealAdapter(List<DealInfoBean.DataBean.SellerSaleCloseListBean> dealListBean, Context context) {
        this.dealListBean = dealListBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dealListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return dealListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is local and is read back from the tag on both paths, so a fresh row and a
        // recycled row are bound the same way.
        DealViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_deal_info, parent, false);
            holder = new DealViewHolder();
            holder.pactDate = (TextView) convertView.findViewById(R.id.txt_lookDate);
            holder.stateStr = (TextView) convertView.findViewById(R.id.txt_lookStr);
            holder.community = (TextView) convertView.findViewById(R.id.txt_community);
            holder.buildArea = (TextView) convertView.findViewById(R.id.txt_buid_area);
            holder.buyName = (TextView) convertView.findViewById(R.id.txt_name);
            holder.buyPhone = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.brokerageSum = (TextView) convertView.findViewById(R.id.txt_brokerageSum);
            holder.brokerage = (TextView) convertView.findViewById(R.id.txt_brokerage);
            holder.buyButton = (TextView) convertView.findViewById(R.id.txt_buy);
            holder.sellButton = (TextView) convertView.findViewById(R.id.txt_sell);
            holder.dealButton = (TextView) convertView.findViewById(R.id.txt_deal);
            holder.confirmBriefLayout = (RelativeLayout) convertView.findViewById(R.id.llay_sconfirmbrief);
            holder.confirmBriefText = (TextView) convertView.findViewById(R.id.txt_sconfirmbrief);
            convertView.setTag(holder);
        }
        holder = (DealViewHolder) convertView.getTag();

        // Concatenating with an empty string turns a null value into the text "null" rather than
        // throwing. The community gets a trailing dash, and area and price are joined by a comma.
        holder.pactDate.setText(dealListBean.get(position).getPactDate() + "");
        holder.stateStr.setText(dealListBean.get(position).getStateStr() + "");
        holder.community.setText(dealListBean.get(position).getCommunity() + "-");
        holder.buildArea.setText(dealListBean.get(position).getBuildArea() + "," + dealListBean.get(position).getPrice());
        holder.brokerageSum.setText("总佣金：" + dealListBean.get(position).getBrokerageSum());
        holder.brokerage.setText("支付卖方：" + dealListBean.get(position).getBrokerage());

        // TextUtils.isEmpty is true for null as well as for "", so a missing note hides the whole
        // note layout with GONE, taking no space.
        if (TextUtils.isEmpty(dealListBean.get(position).getSConfirmBrief())) {
            holder.confirmBriefLayout.setVisibility(View.GONE);
        } else {
            holder.confirmBriefLayout.setVisibility(View.VISIBLE);
            holder.confirmBriefText.setText(dealListBean.get(position).getSConfirmBrief() + "");

        }

        // Captured as final for the click handlers below; each bind sets new listeners, so they
        // hold the values of the row last bound to this view.
        final String buyName = dealListBean.get(position).getBuyName();

        // An empty or null name shows an anonymous-user label instead.
        if (TextUtils.isEmpty(buyName)) {
            holder.buyName.setText("匿名用户");
        } else {
            holder.buyName.setText(buyName);
        }

        final String buyMobile = dealListBean.get(position).getBuyMobile();

        // Without a mobile number the phone text is hidden, and the buyer button below shows a
        // toast instead of offering a call.
        if (TextUtils.isEmpty(buyMobile)) {
            holder.buyPhone.setVisibility(View.GONE);
        } else {
            holder.buyPhone.setVisibility(View.VISIBLE);
            holder.buyPhone.setText(buyMobile);
        }


        // Calling goes through a confirmation dialog whose title and content carry the name and
        // number. Only the positive button calls PhoneUtil.call, and the negative listener does
        // nothing of its own.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(buyMobile)) {
                    NoticeHelper.showToast(context, "暂无客户联系人！");
                }else {

                    MaterialDialogHelper.with(context).setTitle("是否联系 " + buyName).setContent("拨打电话 " + buyMobile)
                            .setPositiveListener(new MaterialDialogHelper.DialogBtnListener() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    PhoneUtil.call(context, buyMobile, "call_phone");
                                }
                            }).setNegativeListener(new MaterialDialogHelper.DialogBtnListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {

                        }
                    }).build().show();
                }
            }
        });


        // The seller's contact is handled the same way as the buyer's, with its own toast when no
        // seller number exists.
        final String sMobile = dealListBean.get(position).getSMobile();
        final String sName = dealListBean.get(position).getSName();

        holder.sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(sMobile)) {

                    NoticeHelper.showToast(context, "暂无卖方联系人！");

                }else {
                    MaterialDialogHelper.with(context).setTitle("是否联系 " + sName).setContent("拨打电话 " + sMobile)
                            .setPositiveListener(new MaterialDialogHelper.DialogBtnListener() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    PhoneUtil.call(context, sMobile, "call_phone");
                                }
                            }).setNegativeListener(new MaterialDialogHelper.DialogBtnListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                        }
                    }).build().show();

                }

            }
        });

        // operate selects the deal button: 0 hides it, and 1 to 3 show it with a label for
        // confirming the order, editing the deal or paying the seller's commission. A value
        // outside 0 to 3 matches no case, so the button keeps the visibility and text left from
        // the view's previous row.
        final int operate = dealListBean.get(position).getOperate();


        switch (operate) {
            case 0:
                holder.dealButton.setVisibility(View.GONE);
                break;
            case 1:
                holder.dealButton.setVisibility(View.VISIBLE);
                holder.dealButton.setText("卖方已转成交，确认订单");
                break;
            case 2:
                holder.dealButton.setVisibility(View.VISIBLE);
                holder.dealButton.setText("修改成交信息");
                break;
            case 3:
                holder.dealButton.setVisibility(View.VISIBLE);
                holder.dealButton.setText("支付卖方佣金");
                break;
        }

        // The handler switches on the operate value captured at bind time; 0 has no case, which
        // matches the button being hidden for it.
        holder.dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (operate) {
                    case 1:
                        // Confirming opens the detail screen with type 1. Paying in case 3 opens
                        // the same screen with type 3, and the row click uses type 0, so the three
                        // entry points differ only in the type extra.
                        Intent intent = new Intent(context, DealDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("saleCloseId", dealListBean.get(position).getSaleCloseId());
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case 2:
                        // Editing opens the deal form with the listing fields, the buyer's
                        // contact, the total commission under BrokerageSum, type 1 and the close
                        // id. Its close-id key is SaleCloseId with a capital S, unlike the
                        // saleCloseId key sent to the detail screen, so the two keys are not
                        // interchangeable.
                        Intent intent2 = new Intent(context, DealActivity.class);
                        // Appending an empty string converts the id to a string, so the form
                        // receives it through putString.
                        String saleId = dealListBean.get(position).getSaleId() + "";
                        String pic = dealListBean.get(position).getPic();
                        String price = dealListBean.get(position).getPrice();
                        String houseFrame = dealListBean.get(position).getHouseFrame();
                        int agencyLastCount = dealListBean.get(position).getAgencyLastCount();
                        String floor = dealListBean.get(position).getFloor();
                        String areaName = dealListBean.get(position).getAreaName();
                        String buildArea = dealListBean.get(position).getBuildArea();
                        int picCount = dealListBean.get(position).getPicCount();
                        String layer = dealListBean.get(position).getLayer();
                        String fitment = dealListBean.get(position).getDecorationDegree();
                        String saleAgency = dealListBean.get(position).getSaleAgency();
                        String averagePrice = dealListBean.get(position).getAveragePrice();
                        String dealSum = dealListBean.get(position).getBrokerageSum();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("saleId", saleId);
                        bundle1.putString("pic", pic);
                        bundle1.putString("houseFrame", houseFrame);
                        bundle1.putString("price", price);
                        bundle1.putInt("agencyLastCount", agencyLastCount);
                        bundle1.putString("floor", floor);
                        bundle1.putString("areaName", areaName);
                        bundle1.putString("buildArea", buildArea);
                        bundle1.putInt("picCount", picCount);
                        bundle1.putString("layer", layer);
                        bundle1.putString("decorationDegree", fitment);
                        bundle1.putString("saleAgency", saleAgency);
                        bundle1.putString("averagePrice", averagePrice);
                        // A null buyer name or mobile is passed as an empty string.
                        bundle1.putString("name", buyName == null ? "" : buyName);
                        bundle1.putString("phone", buyMobile == null ? "" : buyMobile);
                        bundle1.putString("BrokerageSum", dealSum);
                        bundle1.putInt("type", 1);
                        bundle1.putInt("SaleCloseId", dealListBean.get(position).getSaleCloseId());
                        intent2.putExtras(bundle1);
                        context.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context, DealDetailActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("saleCloseId", dealListBean.get(position).getSaleCloseId());
                        bundle2.putInt("type", 3);
                        intent3.putExtras(bundle2);
                        context.startActivity(intent3);
                        break;
                }
            }
        });


        // Tapping elsewhere on the row opens the detail screen with type 0 for the deal at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DealDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("saleCloseId", dealListBean.get(position).getSaleCloseId());
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Its private fields are still reachable from DealAdapter because the holder is nested inside
     * it.
     */
    public static class DealViewHolder {
        private TextView pactDate;
        private TextView stateStr;
        private TextView community;
        private TextView buildArea;
        private TextView buyName;
        private TextView buyPhone;
        private TextView brokerageSum;
        private TextView brokerage;
        private TextView buyButton;
        private TextView sellButton;
        private TextView dealButton;
        private RelativeLayout confirmBriefLayout;
        private TextView confirmBriefText;
    }
}
