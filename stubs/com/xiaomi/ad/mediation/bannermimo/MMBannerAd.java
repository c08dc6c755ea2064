/*
 * Stand-in for the ad service's SDK, which is not to be had here: a template banner, shown in the
 * container that its request named.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAd;

public class MMBannerAd extends StandInAd {
    private final ViewGroup container;

    MMBannerAd(String adUnitId, ViewGroup container) {
        super(adUnitId);
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        if (container == null) {
            listener.onAdRenderFail(ERROR_NO_VIEW, "no banner container");
            return;
        }
        show(container, listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }

    public void destroy() {
        hide();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
