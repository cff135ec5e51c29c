/*
 * Shows a list of comments, one row per comment, with a rating bar, a community-and-name line, the
 * comment text and its date. Rows are recycled through a holder kept in the view's tag.
 */
package com.ixvebex.agent.adapter.checktruehousing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.EvaluateBean;

import java.util.List;

/**
 * 评价Adapter
 */

public class EvaluateAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<EvaluateBean.DataBean.CommentListBean> commentListBeen = null;//评论信息
    private Context context = null;

    /**
     * The list is held by reference, so getCount reflects later changes once notifyDataSetChanged
     * is called.
     */
    public EvaluateAdapter(List<EvaluateBean.DataBean.CommentListBean> commentListBeen, Context context) {
        this.commentListBeen = commentListBeen;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return commentListBeen.size();
    }

    @Override
    public Object getItem(int position) {

        return commentListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        EvaluateViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluate, parent, false);
            holder = new EvaluateViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.evaluateText = (TextView) convertView.findViewById(R.id.txt_evaluate);
            holder.evaluateDate = (TextView) convertView.findViewById(R.id.txt_pjDate);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rtb_comment);


            convertView.setTag(holder);
        }
        // The holder is read back from the tag on both the fresh path and the recycled path.
        holder = (EvaluateViewHolder) convertView.getTag();

        // The score is set as raw progress, not as a rating, so how many stars it fills depends on
        // the bar's max and step size from the layout.
        holder.ratingBar.setProgress(commentListBeen.get(position).getCommentScore());
        // Community and name are joined with a dash; a null part appears as the text "null".
        holder.name.setText(commentListBeen.get(position).getCommunity() + "-" + commentListBeen.get(position).getSname());
        holder.evaluateText.setText(commentListBeen.get(position).getComments() + "");
        holder.evaluateDate.setText(commentListBeen.get(position).getAddtime() + "");

        return convertView;
    }

    public static class EvaluateViewHolder {
        private TextView name;
        private TextView evaluateText;
        private TextView evaluateDate;
        private RatingBar ratingBar;
    }
}
