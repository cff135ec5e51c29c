/*
 * Lists entrusted listings and lets the user accept or refuse each one. Each row shows either sale
 * or rental pricing depending on getHouseType(), with numbers passed through
 * StringFormatUtils.trimTrailingZeros. Each row also loads the listing picture with a loading
 * placeholder. Accept and refuse taps go to the EntrustActionListener given to the constructor,
 * which may be null, in which case taps do nothing.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.helper.image.ImageLoadHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.entrust.Entrust;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.List;

/**
 * 委托信息列表适配器
 */
public class EntrustAdapter extends BaseAdapter {

    /**
     * Shared by all getView calls and valid only for the row being bound at that moment; each
     * row's own holder lives in its view's tag.
     */
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;

    private List<Entrust> entrusts = null;
    private Context context = null;

    private EntrustActionListener listener;

    public EntrustAdapter(Context context, List<Entrust> entrusts, EntrustActionListener listener) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.entrusts = entrusts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return entrusts.size();
    }

    @Override
    public Object getItem(int position) {
        return entrusts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, hence the suppressed lint warning. With no parent, the
            // item root's layout params are not applied at inflation.
            convertView = inflater.inflate(R.layout.item_entrust, null);

            viewHolder.houseText = (TextView) convertView.findViewById(R.id.txt_house);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.txt_house_type);

            viewHolder.totalPriceText = (TextView) convertView.findViewById(R.id.txt_total_price);
            viewHolder.floorText = (TextView) convertView.findViewById(R.id.txt_house_floor);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.txt_price);

            viewHolder.acceptText = (TextView) convertView.findViewById(R.id.txt_accept);
            viewHolder.refuseText = (TextView) convertView.findViewById(R.id.txt_refuse);

            viewHolder.houseImage = (ImageView) convertView.findViewById(R.id.img_house);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Entrust entrust = entrusts.get(position);

        // Type 1 is shown as a sale, with total price in 万 and price per square metre. Every other
        // type is treated as a rental, with a monthly price and the payment method.
        if (entrust.getHouseType() == 1) {
            viewHolder.houseText.setText("[出售]");
            viewHolder.totalPriceText.setText(StringFormatUtils.trimTrailingZeros(entrust.getPrice()) + "万");
            // The average price goes through String.valueOf first because the trimming helper is
            // given strings.
            String price = StringFormatUtils.trimTrailingZeros(String.valueOf(entrust.getAveragePrice()));
            viewHolder.priceText.setText(price + "元/m²");
        } else {
            viewHolder.houseText.setText("[出租]");
            viewHolder.totalPriceText.setText(StringFormatUtils.trimTrailingZeros(entrust.getPrice()) + "元/月");
            viewHolder.priceText.setText(entrust.getPaymentMethods());
        }

        viewHolder.titleText.setText(entrust.getFloor() + "-[" + entrust.getAreaName() + "]");
        viewHolder.typeText.setText(entrust.getHouseFrame() + "，" + StringFormatUtils.trimTrailingZeros(entrust.getBuildArea()) + "m²");
        viewHolder.floorText.setText(entrust.getLayer() + "，" + entrust.getDecorationDegree());
        viewHolder.timeText.setText(entrust.getEntrTime());

        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading).loadImage(context, viewHolder.houseImage, entrust.getFloorPic());

        // Listeners are set again on each bind so a recycled row's buttons act on the entry now
        // shown, through the final entrust captured above.
        viewHolder.acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Accept sends the sale id for type 1 and the lease id otherwise, together
                    // with the type, so the listener can tell which kind of id it got.
                    int houseId = entrust.getHouseType() == 1 ? entrust.getSaleId() : entrust.getLeaseId();
                    listener.onAccept(entrust.getHouseType(), houseId);
                }
            }
        });

        viewHolder.refuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Refuse identifies the entrustment itself rather than the listing.
                    listener.onRefuse(entrust.getEntrustId());
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        private TextView houseText;
        private TextView titleText;
        private TextView typeText;

        private TextView totalPriceText;
        private TextView floorText;
        private TextView priceText;
        private TextView timeText;

        private TextView refuseText;
        private TextView acceptText;

        private ImageView houseImage;
    }

    /**
     * Callbacks for the two row buttons; houseId is a sale id when houseType is 1 and a lease id
     * otherwise.
     */
    public interface EntrustActionListener {
        void onRefuse(int entrustId);

        void onAccept(int houseType, int houseId);
    }
}
