/*
 * Binds visitor records into a vertical timeline where each row shows when a visit happened, which
 * kind of shared item was visited, and its title and content. The short line above each row is
 * hidden on the first row and the line below is hidden on the last, so the timeline has no
 * dangling ends. After layout, the top line's height is adjusted to the measured height of the
 * time label. Visibilities are reset before the sort-id switch because holders are reused between
 * rows.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.adapter.recycler.BaseViewHolder;
import com.ixvebex.agent.bean.BrowserUserData;

public class BrowserUserAdapter extends BaseListAdapter<BrowserUserData> {

    public BrowserUserAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, BrowserUserData data, int position) {

        View item_one_line_view = holder.findView(R.id.view_top_one_view);
        View item_line_view = holder.findView(R.id.item_line_small_view);

        // INVISIBLE rather than GONE keeps each line's space in the layout while hiding it at the
        // two ends of the list.
        if(position == 0) {
            item_one_line_view.setVisibility(View.INVISIBLE);
        }else {
            item_one_line_view.setVisibility(View.VISIBLE);
        }
        if(position == getItemCount() -1) {
            item_line_view.setVisibility(View.INVISIBLE);
        } else {
            item_line_view.setVisibility(View.VISIBLE);
        }

        final TextView itemAddTime = ((TextView) holder.findView(R.id.item_browser_user_add_time_tv));
        itemAddTime.setText(data.getAddTime());
        // Posted so it runs after the label has been laid out; before layout getHeight() returns
        // 0, which the helper would treat as too short and skip.
        itemAddTime.post(()->{
            adjustLineHeight(itemAddTime, item_one_line_view);
        });
        TextView itemFrom = ((TextView) holder.findView(R.id.item_browser_user_from_tv));
        TextView itemTitle = ((TextView) holder.findView(R.id.item_browser_user_title_tv));
        TextView itemContent = ((TextView) holder.findView(R.id.item_browser_user_content_tv));
        // Reset on every bind, because a recycled holder may still have these hidden from an
        // earlier row's sort id.
        itemTitle.setVisibility(View.VISIBLE);
        itemContent.setVisibility(View.VISIBLE);

        LinearLayout contentLayout = (LinearLayout) holder.findView(R.id.item_browser_content_ll);
        contentLayout.setVisibility(View.VISIBLE);
        // The sort id picks the label and what to hide. Id 1 hides the title, id 4 and any unknown
        // id hide the whole content block, and id 5 hides the content line, while ids 2 and 3 show
        // everything. An unknown id also gets an empty label.
        switch (data.getBrowseSortId()) {

            case 1:
                itemFrom.setText("访问了你分享的【新房】");
                itemTitle.setVisibility(View.GONE);
                break;
            case 2:
                itemFrom.setText("访问了你分享的【二手房】");
                break;
            case 3:
                itemFrom.setText("访问了你分享的【租房】");
                break;
            case 4:
                itemFrom.setText("访问了你分享的【店铺】");
                contentLayout.setVisibility(View.GONE);
                break;
            case 5:
                itemContent.setVisibility(View.GONE);
                itemFrom.setText("访问了你分享的【软文】");
                break;
            default:
                itemFrom.setText("");
                contentLayout.setVisibility(View.GONE);
                break;
        }
        // Set for every sort id, even where the view was just hidden.
        itemTitle.setText(data.getTitle());
        itemContent.setText(data.getContent());
    }

    // Sets the top line's height to half the time label's height minus half of 12dp.
    private static void adjustLineHeight(TextView itemAddTime, View item_one_line_view) {
        // Integer division throughout. For example, a 45px label and ConvertUtils.dp2px(12f) of 12 give 22 - 6 =
        // 16px.
        int titleHeight = itemAddTime.getHeight();
        int dimension = ConvertUtils.dp2px(12f);
        LinearLayout.LayoutParams oneLayoutParams = (LinearLayout.LayoutParams) item_one_line_view.getLayoutParams();
        int i = titleHeight / 2 - dimension/2;
        // A label shorter than ConvertUtils.dp2px(12f) would give a negative height, so the line keeps its
        // current height.
        if(i < 0) {
            return;
        }
        oneLayoutParams.height = i;
        item_one_line_view.setLayoutParams(oneLayoutParams);
    }
}
