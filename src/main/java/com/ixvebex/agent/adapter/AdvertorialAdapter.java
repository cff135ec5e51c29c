/*
 * Binds one article entry per row of a list built on BaseListAdapter: title, circle-cropped media
 * avatar, media name, add time, an optional photo, and a share-count line whose number is coloured
 * green. The share button forwards the row position to a ShareClickListener that the screen
 * registers through setListener. The adapter itself keeps no selection or other per-row state.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.adapter.recycler.BaseViewHolder;
import com.ixvebex.agent.bean.AdvertorialData;

public class AdvertorialAdapter extends BaseListAdapter<AdvertorialData> {

    private Context context;
    /**
     * Optional callback for the share button; while it is null, share clicks are ignored.
     */
    private ShareClickListener listener;

    public AdvertorialAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, AdvertorialData data, int position) {
        TextView titleTv = (TextView) holder.findView(R.id.item_advertorial_title_tv);
        titleTv.setText(data.getTitle());

        ImageView headView = (ImageView) holder.findView(R.id.item_advertorial_media_head_iv);
        Glide.with(context).load(data.getMediaHead())
                .circleCrop()
                .apply(new RequestOptions().placeholder(R.drawable.ic_house_poster_head_portrait))
                .into(headView);

        TextView nameTv = (TextView) holder.findView(R.id.item_advertorial_media_name_tv);
        nameTv.setText(data.getMediaName());

        TextView timeTv = (TextView) holder.findView(R.id.item_advertorial_add_time_tv);
        timeTv.setText(data.getAddTime());

        ImageView photoIv = (ImageView) holder.findView(R.id.item_advertorial_photo_iv);
        // A null or empty photo URL hides the image view entirely, so the row collapses instead of
        // showing only a placeholder.
        if (TextUtils.isEmpty(data.getPhoto())) {
            photoIv.setVisibility(View.GONE);
        } else {
            // Visibility is set again here because recycled holders may arrive with the view still
            // GONE from an earlier row that had no photo.
            photoIv.setVisibility(View.VISIBLE);

            // The corner radius is given as 3dp and converted to pixels, so the rounding looks the
            // same on every screen density.
            Glide.with(context).load(data.getPhoto())
                    .transform(new RoundedCorners(ConvertUtils.dp2px(3f)))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.bg_gallery_default))
                    .into(photoIv);
        }

        TextView shareCountTv = (TextView) holder.findView(R.id.item_advertorial_share_count_tv);
        int shareCount = data.getShareCount();
        // The number sits right after a two-character prefix, so the coloured range runs from
        // index 2 to 2 plus the digit count; for a shareCount of 12 the span covers indices 2 to
        // 4, exactly the two digits.
        SpannableString spanString = new SpannableString("已有" + shareCount + "人分享");
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), 2,  ("" +shareCount).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareCountTv.setText(spanString);

        TextView shareTv = (TextView) holder.findView(R.id.item_advertorial_share_tv);
        // The lambda captures the position passed to this bind call, so the listener receives the
        // index the row had when it was last bound.
        shareTv.setOnClickListener(view -> handleShareClick(position, view));
    }

    private void handleShareClick(final int position, View v) {
        if (listener != null) {
            listener.onShareClick(position);
        }
    }

    public interface ShareClickListener {

        void onShareClick(int position);
    }
}
