/*
 * The one callback of the self-rendered splash: its load failed.
 */
package com.velmerex.chong.mi.listener;

/**
 * 自渲染splash广告回调
 */
public interface OnSplashFeedAdListener {
    void onLoadSplashFeedAdError();
}
