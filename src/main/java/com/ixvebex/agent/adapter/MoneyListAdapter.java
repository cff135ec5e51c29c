/*
 * Lists commission entries. Each row shows the floor, the state with the time on the next line,
 * the customer name in green followed by the bring mode, and the sale money colored by state.
 * Settled entries show the amount in orange; other entries show it in blue, or a grey "--" when
 * the amount text is empty. Rows are recycled through a ViewHolder in the view tag.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.MoneyInfo;
import com.ixvebex.agent.util.ViewHelper;

import java.util.List;

// 佣金列表适配器
public class MoneyListAdapter extends BaseAdapter {

    private Context context;

    // 数据源
    private List<MoneyInfo.MoneyList> moneyList;

    public MoneyListAdapter(Context context, List<MoneyInfo.MoneyList> moneyList) {
        this.context = context;
        this.moneyList = moneyList;
    }

    @Override
    public int getCount() {
        return moneyList.size();
    }

    @Override
    public Object getItem(int position) {
        return moneyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_money_list, null);

            holder.floorView = (TextView) convertView.findViewById(R.id.txt_floor);
            holder.stateView = (TextView) convertView.findViewById(R.id.txt_state);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.moneyView = (TextView) convertView.findViewById(R.id.txt_money);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MoneyInfo.MoneyList money = moneyList.get(position);
        holder.floorView.setText(money.getFloor());
        // State and time share one view, separated by a newline.
        holder.stateView.setText(money.getState() + "\n" + money.getTime());

        String name = money.getCustomerName();
        String mode = money.getBringCustomerMode();
        // The amount is built by concatenation with an empty string, so profit is empty only when
        // getSaleMoney yields empty text.
        String profit = "" + money.getSaleMoney();

        // Only the customer name, from 0 to its length, is colored green; the "-" and the mode
        // keep the default color. Example: a three-character name colors characters 0 to 3 of the
        // combined text.
        ViewHelper.setTextWithColor(holder.nameView, 0, name.length(), Color.parseColor("#5BA71B"),
                name + "-" + mode);

        // "已结算" marks a settled entry, and its amount is shown in orange.
        if ("已结算".equals(money.getState())) {
            ViewHelper.setTextWithColor(holder.moneyView, 0, profit.length(), Color.parseColor
                    ("#EC6941"), profit);
        } else {
            if (TextUtils.isEmpty(profit)) {
                // The span length 2 covers the whole "--" text.
                ViewHelper.setTextWithColor(holder.moneyView, 0, 2, Color.parseColor("#757575"), "--");
            } else {
                ViewHelper.setTextWithColor(holder.moneyView, 0, profit.length(), Color.parseColor
                        ("#00B7EE"), profit);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView floorView;
        public TextView stateView;
        public TextView nameView;
        public TextView moneyView;
    }
}
