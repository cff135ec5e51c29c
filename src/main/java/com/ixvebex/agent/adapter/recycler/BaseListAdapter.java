/*
 * A generic RecyclerView adapter that inflates one layout for every row, passes each item to the
 * subclass's bindItem and forwards row taps and long presses by position to optional listeners.
 * The list stays null until setItems is called, which replaces it and redraws all rows.
 */
package com.ixvebex.agent.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

//RecyclerView 通用适配器，子类实现 bindItem 绑定数据
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<T> items;
    //确定到底使用何种布局的代码
    private int layoutResId;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    public BaseListAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    //创建ViewHolder
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return BaseViewHolder.create(this.context, layoutResId, viewGroup);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    //绑定
    public void bindItemViewHolder(BaseViewHolder holder, final int position) {
        bindItem(holder, items.get(position), position);
        holder.itemView.setOnClickListener((view) -> dispatchItemClick(position, view));
        holder.itemView.setOnLongClickListener((view) -> dispatchItemLongClick(position, view));
    }

    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    /**
     * Returns true even when no listener is set, so a long press is always consumed and does not
     * also fire a click.
     */
    private boolean dispatchItemLongClick(int position, View view) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(view, position);
        }
        return true;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public Context getContext() {
        return context;
    }

    //可变逻辑处理
    public abstract void bindItem(BaseViewHolder holder, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }
}
