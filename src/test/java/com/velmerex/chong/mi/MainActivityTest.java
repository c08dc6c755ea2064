package com.velmerex.chong.mi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velmerex.chong.mi.miad.MiAdUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startsAsANewProcess() throws IllegalAccessException {
        // MiAdUtil keeps its ads in static fields, which outlive one test's app.
        for (Field field : MiAdUtil.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    // J0; back in front (as after the reward video), onResume shows what has loaded meanwhile
    @Test
    public void startShowsTemplateBannerAndSplash() {
        start();
        resume();
        assertSame(activity.findViewById(R.id.fl_banner), shown("YOUR_BANNER_AD_ID").getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_container).getVisibility());
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A device's window manager tells the shown window that it is visible; Robolectric's doesn't.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
    }

    private void resume() {
        controller.pause().resume();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    // The view that the stand-in SDK shows for an ad unit: its close button, then its title.
    private View shown(String adUnitId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, adUnitId, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (View) found.get(0).getParent();
    }
}
