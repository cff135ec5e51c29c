package com.base.lib.callback;

public interface DoubleButtonCallBack {
	public void onPositive();
	public void onCancel();
}
