package com.base.lib.callback;

import android.content.Context;

public interface RequestCallback {
	public void onSuccess(Context context, String value);

	public void onFailure(Context context, Throwable t);
}
