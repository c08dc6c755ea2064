/*
 * Stand-in for the ad service's SDK, which is not to be had here: a reward video, shown over the given
 * activity's content. It plays for PLAY_TIME_MS, then reports complete and the reward; closed before
 * that, it reports skipped.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * A close counts as skipped only while playEnd is still pending; destroy cancels that pending end,
 * so no complete or reward follows, and a null activity is reported through onAdError.
 */
public class MMRewardVideoAd extends StandInAd {
    public static final long PLAY_TIME_MS = 15_000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;
    private Runnable playEnd;

    MMRewardVideoAd(String adUnitId) {
        super(adUnitId);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null) {
            listener.onAdError(this, new MMAdError(ERROR_NO_VIEW, "no activity"));
            return;
        }
        playEnd = () -> {
            playEnd = null;
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        };
        show(activity.findViewById(android.R.id.content), () -> listener.onAdClicked(this), () -> {
            if (playEnd != null) {
                stopPlaying();
                listener.onAdVideoSkipped(this);
            }
            listener.onAdClosed(this);
        });
        MAIN.postDelayed(playEnd, PLAY_TIME_MS);
        listener.onAdShown(this);
    }

    public void destroy() {
        stopPlaying();
        hide();
    }

    private void stopPlaying() {
        MAIN.removeCallbacks(playEnd);
        playEnd = null;
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
