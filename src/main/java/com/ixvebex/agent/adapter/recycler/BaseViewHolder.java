/*
 * Wraps a row view and caches its child views by id, so repeated lookups while binding skip
 * findViewById.
 */
package com.ixvebex.agent.adapter.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View rootView;
    private Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.views = new SparseArray<>();
    }

    //创建ViewHolder
    public static BaseViewHolder create(Context context, int layoutId, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(context, itemView);
    }

    //获得对应的subview
    public <T extends View> T findView(int viewId) {
        // An id with no matching child stores null, which the next call treats as a miss, so
        // lookups for that id search the view tree again.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the result is assigned.
        return (T) view;
    }
}
