/*
 * Shows a list of MaterialData as exchange cards in a RecyclerView, each with a name, a photo and
 * a score-per-unit line whose number is tinted orange. setMaterials replaces the backing list and
 * redraws every row, and getItemCount reports zero until it is called. RecyclerView's
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItem. A tap on
 * a card reports its position to the optional OnItemClickListener.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.MaterialData;

import java.util.List;

public class ExchangeMaterialThingAdapter extends RecyclerView.Adapter  {

    /**
     * The list is kept by reference as passed to setMaterials. It is null before that call, and
     * getItemCount treats null as empty.
     */
    private List<MaterialData>            materials;
    private OnItemClickListener listener;

    private Context context;

    public ExchangeMaterialThingAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }



    /**
     * The view is inflated with attachToRoot false so RecyclerView can attach it itself. viewType
     * is ignored because there is a single item kind.
     */
    public ExchangeGoogleThingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_google_thing, parent, false);
        return new ExchangeGoogleThingViewHolder(view);
    }

    public void bindItem(ExchangeGoogleThingViewHolder holder, final int position) {
        MaterialData data = materials.get(position);
        holder.mTvName.setText(data.getMaterialName());
        com.bumptech.glide.Glide.with(context).load(data.getPhotoUrl()).placeholder(R.drawable.bg_gallery_default).into(holder.mIvPhoto);
        // The text is the score followed by the unit. For example, score 120 and unit 件 give
        // 120分/件.
        String fenStr = data.getExchangeScore() + "分/" + data.getMaterialUnit();
        int fenNum = data.getExchangeScore();
        SpannableString ss = new SpannableString(fenStr);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.orange));
        // The span covers only the score digits. For 120 the length is 3, so characters 0 to 3
        // turn orange and 分/件 keep the default color.
        ss.setSpan(fcsRed, 0, String.valueOf(fenNum).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvTitle.setText(ss);
        // The listener receives the position captured at bind time. It is checked for null on each
        // tap, so it can be set after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setMaterials(List<MaterialData> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (materials == null) {
            return 0;
        }
        return materials.size();
    }


    static class ExchangeGoogleThingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_google_thing_img_iv)
        ImageView mIvPhoto;
        @BindView(R.id.item_google_thing_name_tv)
        TextView mTvName;
        @BindView(R.id.item_google_thing_exchange_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_google_thing_exchange_action_tv)
        TextView mTvAction;

        ExchangeGoogleThingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((ExchangeGoogleThingViewHolder) holder, position);
    }

}
