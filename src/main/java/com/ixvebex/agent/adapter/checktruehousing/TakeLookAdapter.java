/*
 * Binds records that pair a buyer's viewing with the listing and the seller to rows of
 * item_look_info. For each row it fills the text views, hides the look info, the buyer phone and
 * the brief block when their text is empty, and shows the deal and evaluate actions only for
 * certain status values. The buy and sell actions open a confirmation dialog and then place a call
 * to the buyer's or seller's number. The evaluate and deal actions start EvaluateActivity or
 * DealActivity with the record's fields in a Bundle. Most handlers read the list again by position
 * when tapped, while the call actions use values captured during binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.helper.notice.NoticeHelper;
import com.base.lib.util.PhoneHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DealActivity;
import com.ixvebex.agent.activity.EvaluateActivity;
import com.ixvebex.agent.bean.checktruehousing.TakeLookBean;

import java.util.List;

public class TakeLookAdapter extends BaseAdapter {
    /**
     * Held by reference; the evaluate and deal handlers read it again at tap time through the
     * captured position, so they get whatever item sits at that index then.
     */
    private List<TakeLookBean.DataBean.SellerSaleLookListBean> lookListBeen;
    private Context context;
    private LayoutInflater inflater;

    public TakeLookAdapter(List<TakeLookBean.DataBean.SellerSaleLookListBean> lookListBeen, Context context) {
        this.lookListBeen = lookListBeen;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lookListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return lookListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TakeLookViewHolder holder;
        // Only a new row looks up its child views; after this branch the holder is taken from the
        // tag for new and recycled rows alike.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_info, parent, false);
            holder = new TakeLookViewHolder();
            holder.lookDate = (TextView) convertView.findViewById(R.id.txt_lookDate);
            holder.lookStr = (TextView) convertView.findViewById(R.id.txt_lookStr);
            holder.community = (TextView) convertView.findViewById(R.id.txt_community);
            holder.buildArea = (TextView) convertView.findViewById(R.id.txt_buid_area);
            holder.buyName = (TextView) convertView.findViewById(R.id.txt_name);
            holder.buyPhone = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.abriefLayout = (LinearLayout) convertView.findViewById(R.id.llay_abrief);
            holder.divider = convertView.findViewById(R.id.line1);
            holder.abrief = (TextView) convertView.findViewById(R.id.txt_abrief);
            holder.lookInfo = (TextView) convertView.findViewById(R.id.txt_lookInfo);
            holder.buyButton = (TextView) convertView.findViewById(R.id.txt_buy);
            holder.sellButton = (TextView) convertView.findViewById(R.id.txt_sell);
            holder.dealButton = (TextView) convertView.findViewById(R.id.txt_deal);
            holder.evaluateButton = (TextView) convertView.findViewById(R.id.txt_pj);
            convertView.setTag(holder);
        }

        holder = (TakeLookViewHolder) convertView.getTag();

        // String concatenation turns a null field into the text "null" instead of failing.
        holder.lookDate.setText(lookListBeen.get(position).getLookDate() + "");
        holder.lookStr.setText(lookListBeen.get(position).getLookStr() + "");
        holder.community.setText(lookListBeen.get(position).getCommunity() + "");
        // Area and price share one view joined by a comma, e.g. "89" and "150" show as "89,150".
        holder.buildArea.setText(lookListBeen.get(position).getBuildArea() + "," + lookListBeen.get(position).getPrice());
        holder.buyName.setText(lookListBeen.get(position).getBuyName() + "");
        final String buyName = lookListBeen.get(position).getBuyName();
        // The text set just above is replaced here; an empty or null buyer name is shown as
        // "匿名用户".
        if (TextUtils.isEmpty(buyName)) {
            holder.buyName.setText("匿名用户");
        } else {
            holder.buyName.setText(buyName);
        }


        final String lookInfo = lookListBeen.get(position).getLookInfo();

        // Each visibility branch sets both states, because a recycled row may still carry the
        // visibility left by an earlier item.
        if (TextUtils.isEmpty(lookInfo)) {
            holder.lookInfo.setVisibility(View.GONE);
        } else {
            holder.lookInfo.setVisibility(View.VISIBLE);
            holder.lookInfo.setText(lookInfo);
        }

        final String buyMobile = lookListBeen.get(position).getBuyMobile();
        if (TextUtils.isEmpty(buyMobile)) {
            holder.buyPhone.setVisibility(View.GONE);
        } else {
            holder.buyPhone.setVisibility(View.VISIBLE);
            // Mask the middle four digits of the buyer's mobile number
            String s = buyMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            // The pattern replaces every run of 3+4+4 digits, e.g. "12345678901" shows as
            // "123****8901"; text with no eleven digits in a row is shown unchanged.
            holder.buyPhone.setText(s);
        }

        String aBrief = lookListBeen.get(position).getABrief();
        // look is only used by the evaluate rule further down.
        int look = lookListBeen.get(position).getLook();

        // The divider follows the brief block, so both appear or vanish together.
        if (TextUtils.isEmpty(aBrief)) {
            holder.abriefLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.abriefLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);

            holder.abrief.setText(aBrief);
        }

        // The deal action is shown only when checkage is exactly 1.
        if (lookListBeen.get(position).getCheckage() == 1) {
            holder.dealButton.setVisibility(View.VISIBLE);
        } else {
            holder.dealButton.setVisibility(View.GONE);
        }

        // Evaluate needs both isComment at zero or below and look equal to 1; if either fails, it
        // is hidden.
        if (lookListBeen.get(position).getIsComment() <= 0 && look == 1) {
            holder.evaluateButton.setVisibility(View.VISIBLE);
        } else {
            holder.evaluateButton.setVisibility(View.GONE);
        }

        // buyName and buyMobile are the values captured at bind time, and the dialog shows the
        // full number, not the masked text in the row.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(buyMobile)) {
                    NoticeHelper.showToast(context, "暂无客户联系人！");
                } else {
                    MaterialDialogHelper.with(context).setTitle("是否联系 " + buyName).setContent("拨打电话 " + buyMobile)
                            .setPositiveListener(new MaterialDialogHelper.DialogBtnListener() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    PhoneHelper.call(context, buyMobile, "call_phone");
                                }
                            }).setNegativeListener(new MaterialDialogHelper.DialogBtnListener() {
                        // The body is empty, so declining the dialog does nothing in this code.
                        @Override
                        public void onClick(DialogInterface dialog) {

                        }
                    }).build().show();
                }
            }
        });

        // Seller contact values captured for the sell action; an empty number shows a toast
        // instead of the dialog, as with the buyer.
        final String sMobile = lookListBeen.get(position).getSMobile();
        final String sName = lookListBeen.get(position).getSName();

        holder.sellButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(sMobile)) {
                    NoticeHelper.showToast(context, "暂无卖方联系人！");
                } else {
                    MaterialDialogHelper.with(context).setTitle("是否联系 " + sName).setContent("拨打电话 " + sMobile)
                            .setPositiveListener(new MaterialDialogHelper.DialogBtnListener() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    PhoneHelper.call(context, sMobile, "call_phone");
                                }
                            }).setNegativeListener(new MaterialDialogHelper.DialogBtnListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {

                        }
                    }).build().show();
                }
            }
        });

        // The seller name goes under "Name" and a null one arrives as "null" through the
        // concatenation, while Community is passed as is and may be null.
        holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Name", lookListBeen.get(position).getSName() + "");

                bundle.putString("Community", lookListBeen.get(position).getCommunity());

                bundle.putInt("LookId", lookListBeen.get(position).getLookId());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        // Fields are read from the list when tapped. The keys match the detail Bundle in
        // PerchHouseAdapter, except that isAgency is absent and the buyer's name and phone are
        // added.
        holder.dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DealActivity.class);
                String saleId = lookListBeen.get(position).getSaleId() + "";
                String pic = lookListBeen.get(position).getPic();
                String price = lookListBeen.get(position).getPrice();
                String houseFrame = lookListBeen.get(position).getHouseFrame();
                int agencyLastCount = lookListBeen.get(position).getAgencyLastCount();
                String floor = lookListBeen.get(position).getFloor();
                String areaName = lookListBeen.get(position).getAreaName();
                String buildArea = lookListBeen.get(position).getBuildArea();

                int picCount = lookListBeen.get(position).getPicCount();
                String layer = lookListBeen.get(position).getLayer();
                String decorationDegree = lookListBeen.get(position).getDecorationDegree();
                String saleAgency = lookListBeen.get(position).getSaleAgency();
                String averagePrice = lookListBeen.get(position).getAveragePrice();
                Bundle bundle = new Bundle();
                bundle.putString("saleId", saleId);
                bundle.putString("pic", pic);
                bundle.putString("houseFrame", houseFrame);
                bundle.putString("price", price);
                bundle.putInt("agencyLastCount", agencyLastCount);
                bundle.putString("floor", floor);
                bundle.putString("areaName", areaName);
                bundle.putString("buildArea", buildArea);
                bundle.putInt("picCount", picCount);
                bundle.putString("layer", layer);
                bundle.putString("decorationDegree", decorationDegree);
                bundle.putString("saleAgency",saleAgency);
                bundle.putString("averagePrice",averagePrice);
                // The buyer name and phone go out unmasked. A null value is sent as an empty
                // string.
                bundle.putString("name", lookListBeen.get(position).getBuyName() == null ? "" : lookListBeen.get(position).getBuyName());
                bundle.putString("phone", lookListBeen.get(position).getBuyMobile() == null ? "" : lookListBeen.get(position).getBuyMobile());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag; getView can reach the private
     * fields because this class is nested in the adapter.
     */
    public static class TakeLookViewHolder {
        private TextView lookDate;
        private TextView lookStr;
        private TextView community;
        private TextView buildArea;
        private TextView buyName;
        private TextView buyPhone;
        private TextView abrief;
        private TextView lookInfo;
        private TextView buyButton;
        private TextView sellButton;
        private TextView dealButton;
        private TextView evaluateButton;
        private View divider;
        private LinearLayout abriefLayout;
    }
}
