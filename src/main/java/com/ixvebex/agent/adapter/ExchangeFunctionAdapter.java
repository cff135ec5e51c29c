/*
 * Lists exchangeable functions in a RecyclerView. Each row shows an icon picked from the material
 * id, a title, and a score text whose leading part is coloured orange. Taps report the row
 * position to an optional PositionListener. Data arrives through setData, which triggers a full
 * rebind; until then the list is empty.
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

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FunctionData;
import com.ixvebex.agent.diff.PositionListener;

import java.util.List;

public class ExchangeFunctionAdapter extends RecyclerView.Adapter<ExchangeFunctionAdapter.ExchangeFunctionViewHolder> {

    private Context context;
    /**
     * Optional. Taps on rows do nothing while it is null.
     */
    private PositionListener listener;
    private List<FunctionData> data;

    public ExchangeFunctionAdapter(Context context) {
        this.context = context;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public ExchangeFunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_function, parent, false);
        return new ExchangeFunctionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExchangeFunctionViewHolder holder, final int position) {
        FunctionData data = this.data.get(position);

        // Material id to icon: 1 is the publish package, 2 the recommend package, 4 the community
        // consultant, 5 and 6 the house, 7 the phone check and 8 the customer ticket. Every other
        // id, such as 3, falls back to the publish-package icon, so the initial value is always
        // replaced.
        int materialId = data.getpMaterialId();
        int drawable = R.drawable.ic_exchange_yanzhen_house;
        if (1 == materialId) {
            drawable = R.drawable.ic_exchange_package_publish;
        } else if (2 == materialId) {
            drawable = R.drawable.ic_exchange_package_recommend;
        } else if (4 == materialId) {
            drawable = R.drawable.ic_exchange_community_consultant;
        } else if (5 == materialId || 6 == materialId) {
            drawable = R.drawable.ic_exchange_yanzhen_house;
        } else if (7 == materialId) {
            drawable = R.drawable.ic_exchange_check_phone;
        } else if (8 == materialId) {
            drawable = R.drawable.ic_exchange_rob_customer_ticket;
        } else {
            drawable = R.drawable.ic_exchange_package_publish;
        }

        Glide.with(context).load(drawable).into(holder.mIvImg);

        holder.mTvTitle.setText(data.getMaterialNameShow());
        String scoreShow = data.getScoreShow();
        // getScoreShow must be non-null here. Split with limit -1 keeps trailing empty strings, so
        // any text containing the character yields at least two parts: "120分" gives ["120", ""].
        if (scoreShow.contains("分")) {
            String[] scores = scoreShow.split("分", -1);
            if (scores.length > 1) {
                String score1 = scores[0] ;
                String score2 = scores[1] ;
                SpannableString spannableString = new SpannableString(scoreShow);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.orange));
                // Colours only the text before the first separator. For "50分起", score1 is "50", so
                // the span covers indices 0 to 2 and the rest keeps the view's own colour.
                spannableString.setSpan(colorSpan, 0, score1.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvScore.setText(spannableString);
            }
        } else {
            holder.mTvScore.setText(data.getScoreShow());
        }

        // The listener is set on every bind because holders are reused. The captured position is
        // the one this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onPositionChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before setData, so the adapter can be attached while empty.
        return null == data ? 0 : data.size();
    }

    public void setData(List<FunctionData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public static class ExchangeFunctionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_exchange_function_img_iv)
        ImageView mIvImg;
        @BindView(R.id.item_exchange_function_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_exchange_function_score_tv)
        TextView mTvScore;

        ExchangeFunctionViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs the matching binding class, which fills the three annotated
            // fields.
            ButterKnife.bind(this, view);
        }
    }
}
