/*
 * Renders HouseSpreadData entries as rows showing a cover image, a title, a summary line, a price,
 * a spread button and a status label. setSpreadDataList hands in the entries and redraws every
 * row; until it is called the adapter reports zero rows. onBindViewHolder fills a row from the
 * entry at its position and wires two callbacks. The button reports the index and the entry to
 * OnItemClickListener, while a tap on the whole row reports only the index to IndexListener. If a
 * listener is unset, its clicks do nothing.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.listener.IndexListener;

import java.util.List;

public class SecondSpreadAdapter extends RecyclerView.Adapter<SecondSpreadAdapter.SecondSpreadViewHolder> {

    private Context context;
    private IndexListener itemClickListener;
    private OnItemClickListener listener;
    /**
     * The list is kept by reference, not copied. It stays null until setSpreadDataList is called.
     */
    private List<HouseSpreadData> spreadDataList;

    public SecondSpreadAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setIndexListener(IndexListener listener) {
        this.itemClickListener = listener;
    }

    public SecondSpreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_spread, parent, false);
        SecondSpreadViewHolder secondSpreadViewHolder = new SecondSpreadViewHolder(view);
        return secondSpreadViewHolder;
    }

    /**
     * spreadDataList is read without a null check. This is reached only when getItemCount is above
     * zero, which implies the list is set.
     */
    public void onBindViewHolder(final SecondSpreadViewHolder holder, final int position) {
        final HouseSpreadData bean = spreadDataList.get(position);
        // Only the first picture is shown. A null or empty picture list loads the default drawable
        // itself.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            Glide.with(context)
                    .load(bean.getPicList().get(0))
                    .placeholder(R.drawable.bg_gallery_default)
                    .into(holder.mIvImg);
        } else {
            Glide.with(context)
                    .load(R.drawable.bg_gallery_default)
                    .into(holder.mIvImg);
        }
        String floor = bean.getFloor();
        String areaName = bean.getAreaName();
        // String concatenation turns a null part into "null". For example, floor "A3" and area
        // "East" give "A3[East]".
        holder.mTvTitle.setText(floor + "[" + areaName + "]");

        String layout = bean.getHouseFrame();
        String floor2 = bean.getLayer();
        String area = bean.getBuildArea();
        StringBuilder content = new StringBuilder();
        content.append(layout);
        content.append(" | ");
        // Only the build area is blanked. A null layout or layer is appended as "null". For
        // example, "A", "90", "5" give "A | 90 | 5", and an empty area gives "A |  | 5".
        if (TextUtils.isEmpty(area)) {
            area = "";
        }
        content.append(area);
        content.append(" | ");
        content.append(floor2);
        holder.mTvContent.setText(content.toString());
        holder.mTvPrice.setText(bean.getAveragePrice());

        // position and bean are captured at bind time, so a click reports the row as it was when
        // last bound.
        holder.mBtnSpread.setOnClickListener(view -> onSpreadClicked(position, bean, view));
        // Only the value 1 shows the label. Any other value hides it with GONE, so it takes no
        // space.
        if (bean.getPopularize() == 1) {
            holder.mTvStatus.setVisibility(View.VISIBLE);
            // Centres the status label horizontally over the spread button once it is laid out.
            holder.mBtnSpread.post(new Runnable() {
                @Override
                public void run() {
                    // Both widths are read after layout. For example, a button 200 wide and a
                    // label 120 wide give a right margin of 40. The cast requires the label's
                    // parent to be a RelativeLayout.
                    int offset = (holder.mBtnSpread.getWidth() - holder.mTvStatus.getWidth()) / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mTvStatus.getLayoutParams();
                    layoutParams.rightMargin = offset;
                    holder.mTvStatus.setLayoutParams(layoutParams);
                }
            });
        } else {
            holder.mTvStatus.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setIndexListener called after
                // binding still takes effect.
                if (itemClickListener != null) {
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
    }

    /**
     * listener is read at click time, so a listener set after binding still receives clicks.
     */
    private void onSpreadClicked(int index, HouseSpreadData bean, View v) {
        if (null != listener) {
            listener.onItemClick(index, bean);
        }
    }

    /**
     * Passing null empties the list, because getItemCount then returns 0.
     */
    public void setSpreadDataList(List<HouseSpreadData> spreadDataList) {
        this.spreadDataList = spreadDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == spreadDataList ? 0 : spreadDataList.size();
    }


    static class SecondSpreadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_second_spread_pic_iv)
        ImageView mIvImg;
        @BindView(R.id.item_second_spread_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_second_spread_content_tv)
        TextView mTvContent;
        @BindView(R.id.item_second_spread_price_tv)
        TextView mTvPrice;
        @BindView(R.id.item_second_spread_spread_btn)
        Button mBtnSpread;
        @BindView(R.id.item_second_spread_spread_status_tv)
        TextView mTvStatus;

        SecondSpreadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * index is the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, HouseSpreadData bean);
    }

}
