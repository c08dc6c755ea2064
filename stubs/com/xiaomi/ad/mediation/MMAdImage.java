/*
 * Stand-in for the ad service's SDK, which is not to be had here: an ad's image, a file in the app's cache.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
