/*
 * Reward video events, from loading through showing, clicking, the end of play, reward
 * verification and closing, plus load and play failures.
 */
package com.velmerex.chong.mi.listener;

/**
 * 激励视频广告回调
 */
public interface OnRewardVideoAdListener {
    void onRewardVideoAdLoaded();

    void onRewardedVideoAdFailed();

    void onAdShow();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdPlayFailed();

    void onRewardedVideoAdPlayEnd();

    void onAdClose();

    void onRewardVerify();
}
