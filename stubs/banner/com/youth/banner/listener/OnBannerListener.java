package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.x OnBannerListener: a tap on the picture at position.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
