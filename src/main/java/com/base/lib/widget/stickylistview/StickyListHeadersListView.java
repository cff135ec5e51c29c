/*
 * A ListView that wraps any StickyListHeadersAdapter it is given in HeaderAdapter, so each row
 * becomes a vertical LinearLayout holding an optional header and the item view. A row gets a
 * header only when its header id differs from the row before, which marks the first item of each
 * group. Other adapters pass through unchanged.
 */
package com.base.lib.widget.stickylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：每组第一项上方显示 getHeaderView 给出的组头
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyListHeadersAdapter) {
            // Data changes still reach the list because the wrapper registers observers on the
            // given adapter, which must therefore also be a ListAdapter.
            adapter = new HeaderAdapter((StickyListHeadersAdapter) adapter);
        }
        super.setAdapter(adapter);
    }

    private static class HeaderAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter adapter;

        HeaderAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            ((ListAdapter) adapter).registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            ((ListAdapter) adapter).unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // Example: header ids 1, 1, 2 put a header on rows 0 and 2 only. Position 0 is tested
            // first, so position - 1 is never read for it.
            if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
                layout.addView(adapter.getHeaderView(position, null, layout));
            }
            layout.addView(adapter.getView(position, null, layout));
            return layout;
        }
    }
}
