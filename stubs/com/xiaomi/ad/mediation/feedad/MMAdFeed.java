/*
 * Stand-in for the ad service's SDK, which is not to be had here: the self-rendered ads' loader.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoader;

import java.util.Collections;
import java.util.List;

public class MMAdFeed extends StandInLoader {
    public MMAdFeed(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        answer(() -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(context, adUnitId, config))),
                listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> adList);

        void onFeedAdLoadError(MMAdError error);
    }
}
