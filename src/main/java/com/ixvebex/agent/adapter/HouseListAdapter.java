/*
 * Lists houses for sale. Each row shows a Glide-loaded picture, three lines with the room number,
 * layout and area, and a price whose total part is highlighted. Tapping a row opens
 * HouseDetailActivity with that house's saleId. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.HouseDetailActivity;
import com.ixvebex.agent.bean.SaleInfo;
import com.ixvebex.agent.util.ViewHelper;

import java.util.List;

// 房源列表适配器
public class HouseListAdapter extends BaseAdapter {

    private Context context;

    // 数据源
    private List<SaleInfo> houses;

    public HouseListAdapter(Context context, List<SaleInfo> houses) {
        this.context = context;
        this.houses = houses;
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_houses_list, null);

            holder.picView = (ImageView) convertView.findViewById(R.id.img_houses_pic);
            holder.infoView = (TextView) convertView.findViewById(R.id.txt_house_info);
            holder.priceView = (TextView) convertView.findViewById(R.id.txt_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SaleInfo house = houses.get(position);
        // The default gallery drawable shows both while the picture loads and when loading fails.
        Glide.with(context).load(house.getSalePic()).placeholder(R.drawable.bg_gallery_default).error(R.drawable
                .bg_gallery_default).into(holder.picView);

        String info = "房号：" + house.getSaleNo() + "\n" + house.getHouseFrame() + "\n" + "面积：" +
                house.getHouseArea();

        holder.infoView.setText(info);

        // When the total price is "暂无优惠", it is shown alone; otherwise the unit price follows on a
        // second line.
        String first = "暂无优惠".equals(house.getFccsTotalPrice()) ? house.getFccsTotalPrice() :

                house.getFccsTotalPrice() + "\n" + house.getFccsPrice();
        // Only the span from 0 to the total price's length is styled orange at size 16, so the
        // unit price line keeps the default style. Example: total "120" and price "9800" give
        // "120\n9800", with the first three characters styled.
        ViewHelper.setTextWithColorAndSize(holder.priceView, 0, house.getFccsTotalPrice().length(),
                Color.parseColor("#EB6100"), 16, first);

        // A new listener is set on every bind, capturing the final house, so a recycled row opens
        // the house it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到房源详情
                Intent intent = new Intent(context, HouseDetailActivity.class);
                intent.putExtra("saleId", house.getSaleId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the three views of one row.
     */
    public class ViewHolder {
        public ImageView picView;
        public TextView infoView;
        public TextView priceView;
    }
}
