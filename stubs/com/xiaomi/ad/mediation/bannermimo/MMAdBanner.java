/*
 * Stand-in for the ad service's SDK, which is not to be had here: the template banner's loader.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends StandInLoader {
    public MMAdBanner(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        answer(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(adUnitId, config.bannerContainer))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> adList);

        void onBannerAdLoadError(MMAdError error);
    }
}
