package com.base.lib.widget.numberprogress;

public interface OnProgressBarListener {
	void onProgressChange(int current, int max);

}
