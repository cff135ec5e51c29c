/*
 * Shows TradeInfo records as RecyclerView rows of four text views, choosing the wording by whether
 * a receipt sort string is present. Receipt rows show sort and amount, plus a status whose text
 * and colour depend on the receipt status. Other rows show the order id and read either as a
 * top-up or as a package purchase, depending on whether a package name is present. Rows appear
 * only after setItems is called, because items starts null.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.TradeInfo;

import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.TradeViewHolder>{

    /**
     * Stays null until setItems is called, and it is stored exactly as given.
     */
    private List<TradeInfo> items;
    private Context context;

    public TradeAdapter(Context context){
        this.context = context;
    }

    @Override
    public TradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; attachToRoot is false so
        // that RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_trade,parent,false);
        return new TradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TradeViewHolder holder, int position) {
        TradeInfo info = items.get(position);
        // Receipt branch. In this branch txt1 shows the sort string and the amount joined by " -
        // ".
        if(!TextUtils.isEmpty(info.getReceiptSortStr())){
            holder.txt1.setText(info.getReceiptSortStr() + " - " + info.getMoney());
            // Receipt status 1 gets one fixed text in red_light. Any other value gets a second
            // fixed text in green.
            if(info.getReceiptStatus() == 1) {
                holder.txt2.setText("申请中");
                holder.txt2.setTextColor(context.getResources().getColor(R.color.red_light));
            }else {
                holder.txt2.setText("已开票");
                holder.txt2.setTextColor(context.getResources().getColor(R.color.green));
            }
            // txt3 is cleared because holders are recycled, and non-receipt rows write the order
            // id into it.
            holder.txt3.setText("");
            holder.txt4.setText(info.getAddtime());

        }else {
            holder.txt3.setText(info.getOrderId());
            holder.txt4.setText(info.getAddtime());
            // An empty package name makes this a top-up row, where the amount is prefixed with
            // "+".
            if(TextUtils.isEmpty(info.getPackageName())){
                holder.txt2.setText("+" + info.getMoney());
                // The status is compared against a fixed text. On a match, txt1 gets the payment
                // name in an HTML font colour when a payment is present, and plain text otherwise.
                if("充值成功".equals(info.getStatus())){
                    if(TextUtils.isEmpty(info.getPayment())){
                        holder.txt1.setText(Html.fromHtml("充值房币"));
                    }else {
                        holder.txt1.setText(Html.fromHtml("充值房币<font color = '#5BA71B' > - " + info.getPayment() + "</font>"));
                    }
                    holder.txt2.setTextColor(context.getResources().getColor(R.color.red_light));
                }else {
                    // One specific status gets one font colour and any other status gets a
                    // different one. In both cases the amount is shown in light_gray.
                    if("等待付款".equals(info.getStatus())){
                        holder.txt1.setText(Html.fromHtml("充值房币<font color = '#FFA800' > - " + info.getStatus() + "</font>"));
                    }else {
                        holder.txt1.setText(Html.fromHtml("充值房币<font color = '#EC6941' > - " + info.getStatus() + "</font>"));
                    }
                    holder.txt2.setTextColor(context.getResources().getColor(R.color.light_gray));
                }
            }else {
                // Package row: the amount is prefixed with "-", and txt1 is the type followed
                // directly by the package name.
                holder.txt2.setText("-" + info.getMoney());
                holder.txt1.setText(info.getType() + info.getPackageName());
                holder.txt2.setTextColor(context.getResources().getColor(R.color.green));
            }
        }
    }

    public void setItems(List<TradeInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    static class TradeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_1)
        TextView txt1;
        @BindView(R.id.txt_2)
        TextView txt2;
        @BindView(R.id.txt_3)
        TextView txt3;
        @BindView(R.id.txt_4)
        TextView txt4;

        /**
         * Binding through ButterKnife fills the four TextView fields before any bind call uses
         * them.
         */
        TradeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
