package com.youth.banner.listener;

/**
 * Stand-in for Banner's OnBannerListener (not served): told which image was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
