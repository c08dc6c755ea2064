/*
 * Tells whether a navigation bar takes up screen space, and looks up the bar's height in the
 * platform's dimension resources.
 */
package com.velmerex.chong.mi.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 状态栏与导航栏工具类
 */
public class StatusBarUtil {
    // A navigation bar shows when the app's part of the display is smaller than the whole display.
    public static boolean hasNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics shown = new DisplayMetrics();
        DisplayMetrics real = new DisplayMetrics();
        display.getMetrics(shown);
        // Real metrics cover the whole display, while getMetrics leaves out system bars; for
        // example, a real height of 2400 against 2300 shown gives true.
        display.getRealMetrics(real);
        // Widths are compared too, because a bar at the side shrinks the width rather than the
        // height.
        return real.heightPixels > shown.heightPixels || real.widthPixels > shown.widthPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the platform defines no such dimension, and then the height is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
