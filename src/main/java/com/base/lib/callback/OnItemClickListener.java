package com.base.lib.callback;

/**
 * 列表项点击回调，同 ListItemCallback
 */
public interface OnItemClickListener extends ListItemCallback {
}
