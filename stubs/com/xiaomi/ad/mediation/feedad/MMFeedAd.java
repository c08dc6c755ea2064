/*
 * Stand-in for the ad service's SDK, which is not to be had here: a self-rendered ad. The app draws
 * it from the title, description, CTA text and its one image: a solid-colour PNG of the requested
 * size, written to the app's cache folder.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandInAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;

public class MMFeedAd extends StandInAd {
    private final String description;
    private final MMAdImage image;
    private List<View> clickViews = Collections.emptyList();

    MMFeedAd(Context context, String adUnitId, MMAdConfig config) {
        super(adUnitId);
        description = "A stand-in ad of the unit " + adUnitId;
        File file = new File(context.getCacheDir(), adUnitId + ".png");
        Bitmap bitmap = Bitmap.createBitmap(config.imageWidth, config.imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | adUnitId.hashCode());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        image = new MMAdImage(file.getPath());
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCTAText() {
        return "Download";
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    // Reports shown, and makes the click views report clicks. MiAdUtil passes null as the last
    // argument; the stand-in has no use for it.
    public void registerView(Context context, ViewGroup container, View content, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, Object unused) {
        if (container == null) {
            listener.onAdError(this, new MMAdError(ERROR_NO_VIEW, "no ad container"));
            return;
        }
        this.clickViews = clickViews;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }

    public void destroy() {
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
