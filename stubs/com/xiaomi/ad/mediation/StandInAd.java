/*
 * Stand-in for the ad service's SDK, which is not to be had here: what its ads share. An ad's title
 * names its ad unit; a shown ad is a plain view whose click reports clicked and whose close button
 * takes it away and reports closed.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StandInAd {
    public static final int ERROR_NO_VIEW = 1002;

    protected final String title;
    private View shown;

    protected StandInAd(String adUnitId) {
        title = "Ad " + adUnitId;
    }

    protected void show(ViewGroup parent, Runnable clicked, Runnable closed) {
        Context context = parent.getContext();
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            hide();
            closed.run();
        });
        TextView body = new TextView(context);
        body.setText(title);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(Color.DKGRAY);
        body.setOnClickListener(v -> clicked.run());
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(close);
        view.addView(body, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shown = view;
    }

    protected void hide() {
        if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }
}
