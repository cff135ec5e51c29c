/*
 * Lists house viewing records. Each row shows the viewing date and text, the community, area and
 * price, the buyer's name and masked phone, an optional note and summary, and action buttons. The
 * buyer and seller buttons open a confirm dialog before dialing. The evaluate button opens an
 * evaluation screen for that viewing, and the deal button opens a deal screen with the house
 * fields and buyer contact. Which optional parts show is decided per row from the bean, and each
 * visibility is set in both branches so a recycled row never keeps the previous row's state.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.phone.PhoneCallHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DealActivity;
import com.ixvebex.agent.activity.EvaluateActivity;
import com.ixvebex.agent.bean.checktruehousing.TakeLookBean;

import java.util.List;

public class TakeLookAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Read on each bind and again by the evaluate and deal listeners at click time, so it must
     * stay in step with notifyDataSetChanged calls.
     */
    private List<TakeLookBean.DataBean.SellerSaleLookListBean> items;

    public TakeLookAdapter(List<TakeLookBean.DataBean.SellerSaleLookListBean> items, Context context) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per new row and kept in its tag; later binds of a
        // recycled row only read the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_info, parent, false);
            //构造ViewHolder存储控件
            LookViewHolder holder = new LookViewHolder();
            holder.lookDateView = (TextView) convertView.findViewById(R.id.txt_lookDate);
            holder.lookStrView = (TextView) convertView.findViewById(R.id.txt_lookStr);
            holder.communityView = (TextView) convertView.findViewById(R.id.txt_community);
            holder.buildAreaView = (TextView) convertView.findViewById(R.id.txt_buid_area);
            holder.buyNameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.briefLayout = (LinearLayout) convertView.findViewById(R.id.llay_abrief);
            holder.divider = convertView.findViewById(R.id.line1);
            holder.abriefView = (TextView) convertView.findViewById(R.id.txt_abrief);
            holder.lookInfoView = (TextView) convertView.findViewById(R.id.txt_lookInfo);
            holder.buyButton = (TextView) convertView.findViewById(R.id.txt_buy);
            holder.sellButton = (TextView) convertView.findViewById(R.id.txt_sell);
            holder.dealButton = (TextView) convertView.findViewById(R.id.txt_deal);
            holder.evaluateButton = (TextView) convertView.findViewById(R.id.txt_pj);
            convertView.setTag(holder);//绑定ViewHolder对象
        }
        //进行对象的重复使用
        LookViewHolder tag = (LookViewHolder) convertView.getTag();

        //加载数据
        tag.lookDateView.setText(items.get(position).getLookDate() + "");
        tag.lookStrView.setText(items.get(position).getLookStr() + "");

        tag.communityView.setText(items.get(position).getCommunity() + "");
        // Area and price are joined with a comma, e.g. "89" and "120" give "89,120".
        tag.buildAreaView.setText(items.get(position).getBuildArea() + "," + items.get(position).getPrice());

        tag.buyNameView.setText(items.get(position).getBuyName() + "");
        //买方客户名 没有则显示匿名用户
        final String buyName = items.get(position).getBuyName();
        // This replaces the text set just above: a null or empty name shows the fixed anonymous
        // label, otherwise the name itself.
        if (TextUtils.isEmpty(buyName)) {
            tag.buyNameView.setText("匿名用户");
        } else {
            tag.buyNameView.setText(buyName);
        }

        //带看备注
        String lookInfo = items.get(position).getLookInfo();
        // The note line is hidden for a null or empty note and shown with its text otherwise.
        if (TextUtils.isEmpty(lookInfo)) {
            tag.lookInfoView.setVisibility(View.GONE);
        } else {
            tag.lookInfoView.setVisibility(View.VISIBLE);
            tag.lookInfoView.setText(lookInfo);
        }

        //买方客户电话 用正则 替换中间4位数 没有则不显示
        final String buyMobile = items.get(position).getBuyMobile();
        if (TextUtils.isEmpty(buyMobile)) {
            tag.phoneView.setVisibility(View.GONE);
        } else {
            tag.phoneView.setVisibility(View.VISIBLE);
            // Keeps the first three and last four digits of an 11-digit run and hides the middle
            // four, e.g. 12345678901 becomes 123****8901. A number with no run of 11 digits
            // doesn't match and is shown unchanged.
            String result = buyMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tag.phoneView.setText(result);
        }

        //有摘要则显示,没有则不显示
        String aBrief = items.get(position).getABrief();
        // look is used only by the evaluate-button rule below.
        int look = items.get(position).getLook();


        // The summary block and its divider line are always hidden or shown together.
        if (TextUtils.isEmpty(aBrief)) {//如果为空则隐藏
            tag.briefLayout.setVisibility(View.GONE);
            tag.divider.setVisibility(View.GONE);
        } else {
            tag.briefLayout.setVisibility(View.VISIBLE);
            tag.divider.setVisibility(View.VISIBLE);
            tag.abriefView.setText(aBrief);
        }

        //成交的小房子显示
        if (items.get(position).getCheckage() == 1) {
            // A checkage of exactly 1 is the only value that shows the deal button.
            tag.dealButton.setVisibility(View.VISIBLE);//显示成交按钮
        } else {
            tag.dealButton.setVisibility(View.GONE);
        }

        //评价的小房子显示
        if (items.get(position).getIsComment() <= 0 && look == 1) {//未评价且已经带看
            // Both tests must pass: isComment zero or below and look exactly 1. For example,
            // isComment 1 with look 1 hides the button, and so does isComment 0 with look 0.
            tag.evaluateButton.setVisibility(View.VISIBLE);//则显示评价
        } else {
            tag.evaluateButton.setVisibility(View.GONE);
        }


        //点击出现弹窗,确认后拨打买方电话
        tag.buyButton.setOnClickListener(new View.OnClickListener() {
            // Uses buyMobile and buyName captured at bind time; the listener is replaced on each
            // bind, so a recycled row contacts its current buyer. A null or empty mobile only
            // shows a toast; otherwise the dialog shows the name and number, and dialing happens
            // only on the positive button.
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(buyMobile)) {
                    ToastUtils.showShort("暂无客户联系人！");
                } else {
                    MaterialDialogHelper.with(context)
                            .title("是否联系 " + buyName)
                            .content("拨打电话 " + buyMobile)
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    PhoneCallHelper.call(context, buyMobile, "call_phone");
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                // The negative button runs no action of its own.
                                @Override
                                public void onClick(DialogInterface dialog) {

                                }
                            }).build().show();
                }
            }
        });


        //点击出现弹窗,确认后拨打卖方电话
        final String sMobile = items.get(position).getSMobile();
        // Seller contact is captured at bind time like the buyer's, with the same empty-number
        // toast and confirm-then-dial flow.
        final String sName = items.get(position).getSName();
        tag.sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(sMobile)) {
                    ToastUtils.showShort("暂无卖方联系人！");
                } else {
                    MaterialDialogHelper.with(context)
                            .title("是否联系 " + sName)
                            .content("拨打电话 " + sMobile)
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    PhoneCallHelper.call(context, sMobile, "call_phone");
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {

                                }
                            }).build().show();
                }
            }
        });


        //评价点击进入下一个界面
        tag.evaluateButton.setOnClickListener(new View.OnClickListener() {
            // Reads the row from items by position at click time, not from values captured at
            // bind, so it uses the list as it stands when tapped. It passes the seller name,
            // community and viewing id as extras.
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, EvaluateActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("Name", items.get(position).getSName() + "");//卖家名字
                bundle.putString("Community", items.get(position).getCommunity());//楼盘名字
                bundle.putInt("LookId", items.get(position).getLookId());//查看ID

                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });


        //成交弹出的小界面
        tag.dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Sends the same house keys as the occupied-listing detail screen, without
                // isAgency, and adds buyer name and phone.
                Intent intent = new Intent(context, DealActivity.class);

                String saleId = items.get(position).getSaleId() + "";
                String pic = items.get(position).getPic();
                String price = items.get(position).getPrice();
                String houseFrame = items.get(position).getHouseFrame();
                int agencyLastCount = items.get(position).getAgencyLastCount();
                String floor = items.get(position).getFloor();
                String areaName = items.get(position).getAreaName();
                String buildArea = items.get(position).getBuildArea();
                int picCount = items.get(position).getPicCount();
                String layer = items.get(position).getLayer();
                String decorationDegree = items.get(position).getDecorationDegree();
                String saleAgency = items.get(position).getSaleAgency();
                String averagePrice = items.get(position).getAveragePrice();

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
                bundle.putString("saleAgency", saleAgency);
                bundle.putString("averagePrice", averagePrice);
                bundle.putString("name", items.get(position).getBuyName() == null ? "" : items.get(position).getBuyName());
                // A null buyer name or mobile is sent as an empty string.
                bundle.putString("phone", items.get(position).getBuyMobile() == null ? "" : items.get(position).getBuyMobile());

                intent.putExtras(bundle);

                context.startActivity(intent);

            }
        });

        return convertView;
    }

    //存储视图成员对象
    public static class LookViewHolder {
        /**
         * Private fields are still reachable from the adapter, since Java lets an enclosing class
         * use its nested class's private members.
         */
        private TextView lookDateView;
        private TextView lookStrView;
        private TextView communityView;
        private TextView buildAreaView;
        private TextView buyNameView;
        private TextView phoneView;
        private TextView abriefView;
        private TextView lookInfoView;
        //按钮
        private TextView buyButton;
        private TextView sellButton;
        private TextView dealButton;
        private TextView evaluateButton;
        /**
         * The divider is a plain View because only its visibility changes, always together with
         * briefLayout.
         */
        private View divider;
        private LinearLayout briefLayout;
    }
}
