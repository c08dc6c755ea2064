/*
 * Stand-in for the ad service's SDK, which is not to be had here: a full-screen interstitial, shown
 * over the given activity's content.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.StandInAd;

/**
 * Reports onAdShown right after show, clicks and closes through show's callbacks, and a null
 * activity as onAdRenderFail; onAdVideoComplete and onAdVideoSkipped are never called.
 */
public class MMFullScreenInterstitialAd extends StandInAd {
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null) {
            listener.onAdRenderFail(this, ERROR_NO_VIEW, "no activity");
            return;
        }
        show(activity.findViewById(android.R.id.content), () -> listener.onAdClicked(this), () -> listener.onAdClosed(this));
        listener.onAdShown(this);
    }

    public void onDestroy() {
        hide();
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }
}
