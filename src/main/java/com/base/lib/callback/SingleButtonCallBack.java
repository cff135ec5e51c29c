package com.base.lib.callback;

public interface SingleButtonCallBack {

	public void onPositive();
}
