package com.base.lib.callback;

import android.content.Context;

public interface ProgressCallback {
	public void onSuccess(Context context, String value);

	public void onProcess(Context context, int progress);

	public void onFailure(Context context, Throwable t);
}
