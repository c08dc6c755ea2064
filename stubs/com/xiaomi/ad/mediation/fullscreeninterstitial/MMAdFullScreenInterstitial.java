/*
 * Stand-in for the ad service's SDK, which is not to be had here: the full-screen interstitial's loader.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoader;

/**
 * The config is ignored, and answer decides whether the listener gets a new ad or a load error.
 */
public class MMAdFullScreenInterstitial extends StandInLoader {
    public MMAdFullScreenInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        answer(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(adUnitId)),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
