/*
 * Binds a list of comment beans to rows of a review list, each row showing a title line, the
 * comment text, the date and a rating bar. The list is kept by reference and read on every call,
 * so after changing it the caller must call notifyDataSetChanged for the rows to follow.
 */
package com.ixvebex.agent.adapter.checkhouse;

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

public class EvaluateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<EvaluateBean.DataBean.CommentListBean> items;


    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * here.
     */
    public EvaluateAdapter(List<EvaluateBean.DataBean.CommentListBean> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id moves to another item when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // holder stored in its tag, so both paths reach the binding below with a filled holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluate, parent, false);
            //构造ViewHolder存储控件
            EvaluateViewHolder holder = new EvaluateViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.evaluateView = (TextView) convertView.findViewById(R.id.txt_evaluate);
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_pjDate);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rtb_comment);
            convertView.setTag(holder);//绑定ViewHolder对象
        }

        //进行对象的重复使用
        EvaluateViewHolder tag = (EvaluateViewHolder) convertView.getTag();

        tag.ratingBar.setProgress(items.get(position).getCommentScore());
        //加载数据
        tag.nameView.setText(items.get(position).getCommunity() + "-" + items.get(position).getSname());
        tag.evaluateView.setText(items.get(position).getComments() + "");
        tag.dateView.setText(items.get(position).getAddtime() + "");

        return convertView;
    }

    //存储视图成员对象
    public static class EvaluateViewHolder {
        /**
         * Private fields are still reachable from the adapter, since Java lets an enclosing class
         * use its nested class's private members.
         */
        private TextView nameView;
        private TextView evaluateView;
        private TextView dateView;
        private RatingBar ratingBar;
    }
}
