package com.base.lib.callback;

import android.view.View;

public interface ListItemCallback {
	public void onItemClick(View view, int pos);
}
