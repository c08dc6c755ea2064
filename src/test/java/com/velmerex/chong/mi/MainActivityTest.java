package com.velmerex.chong.mi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.velmerex.chong.mi.miad.MiAdUtil;
import com.velmerex.chong.mi.util.SPUtil;
import com.velmerex.chong.mi.util.StatusBarUtil;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startsAsANewProcess() throws IllegalAccessException {
        // MiAdUtil keeps its ads in static fields, which outlive one test's app.
        for (Field field : MiAdUtil.class.getDeclaredFields()) {
            // Only non-primitive statics are nulled, because setting null on a primitive field
            // throws; primitive statics keep their values from earlier tests.
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                // setAccessible lets the test write fields that MiAdUtil does not expose.
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    // Back in front (as after the reward video), onResume shows what has loaded meanwhile
    @Test
    public void startShowsTemplateBannerAndSplash() {
        start();
        resume();
        assertSame(activity.findViewById(R.id.fl_banner), shown("YOUR_BANNER_AD_ID").getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_container).getVisibility());
    }

    @Test
    public void templateBannerIsDestroyedOnExit() {
        start();
        ViewGroup banner = activity.findViewById(R.id.fl_banner);
        // start has already idled the looper, so the banner has loaded and been added without
        // another resume.
        assertEquals(1, banner.getChildCount());
        // Driving the activity to destroy runs onDestroy, whose destroyBannerAd takes the view
        // back out.
        controller.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialShowsOnTheActivityOnResume() {
        start();
        // setup's own onResume ran before the posted load answer, so nothing has been shown yet.
        assertNull(shown("YOUR_INTERSTITIAL_AD_ID"));
        resume();
        // The interstitial is attached to the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), shown("YOUR_INTERSTITIAL_AD_ID").getParent());
    }

    @Test
    public void rewardVideoTellsTheListenerFromLoadToReward() {
        start();
        assertTrue(logged("MainActivity onRewardVideoAdLoaded()"));
        // onAdShow already fires during start, because onRewardVideoAdLoaded shows the video at
        // once.
        assertTrue(logged("MainActivity onAdShow()"));
        ((ViewGroup) shown("YOUR_REWARD_VIDEO_AD_ID")).getChildAt(1).performClick();
        assertTrue(logged("MainActivity onRewardedVideoAdPlayClicked()"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MMRewardVideoAd.PLAY_TIME_MS));
        assertTrue(logged("MainActivity onRewardedVideoAdPlayEnd()"));
        assertTrue(logged("MainActivity onRewardVerify()"));
        closeShown("YOUR_REWARD_VIDEO_AD_ID");
        assertTrue(logged("MainActivity onAdClose()"));
    }

    @Test
    public void rewardVideoClosedBeforeItsEndGivesNoReward() {
        start();
        // Closing right after start, before any looper time passes, ends the video before its play
        // time.
        closeShown("YOUR_REWARD_VIDEO_AD_ID");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MMRewardVideoAd.PLAY_TIME_MS));
        assertTrue(logged("MainActivity onAdClose()"));
        assertFalse(logged("MainActivity onRewardedVideoAdPlayEnd()"));
        assertFalse(logged("MainActivity onRewardVerify()"));
    }

    @Test
    public void feedAdRendersOnResumeAndItsCloseHidesIt() throws InterruptedException {
        start();
        resume();
        assertEquals("Ad YOUR_FEED_AD_ID", ((TextView) activity.findViewById(R.id.feed_title)).getText().toString());
        assertEquals("Download", ((TextView) activity.findViewById(R.id.feed_cta)).getText().toString());
        assertRenderedThenClosed(R.id.feed_container, R.id.feed_large_image, R.id.feed_download,
                R.id.feed_close_left, R.id.feed_close_right);
    }

    @Test
    public void lateShowHidesTheFeedWhileItLoads() {
        start();
        resume();
        MiAdUtil.requestFeedAd(activity);
        // A fresh request hides the container at once, before the load answers.
        assertEquals(View.GONE, activity.findViewById(R.id.feed_container).getVisibility());
        idle();
        // Even after the load has answered, the ad stays hidden until a resume renders it.
        assertEquals(View.GONE, activity.findViewById(R.id.feed_container).getVisibility());
        resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feed_container).getVisibility());
    }

    @Test
    public void bannerFeedAdRendersOnResumeAndItsCloseHidesIt() throws InterruptedException {
        start();
        resume();
        assertEquals("Ad YOUR_BANNER_FEED_AD_ID", ((TextView) activity.findViewById(R.id.banner_feed_title)).getText().toString());
        assertEquals("A stand-in ad of the unit YOUR_BANNER_FEED_AD_ID",
                ((TextView) activity.findViewById(R.id.banner_feed_summary)).getText().toString());
        assertRenderedThenClosed(R.id.banner_feed_container, R.id.banner_feed_image, R.id.banner_feed_download,
                R.id.banner_feed_close_left, R.id.banner_feed_close_right);
    }

    @Test
    public void bannerFeedIsPaddedByTheNavigationBarOnlyForMain() {
        start();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Making the real height 100 px taller than the shown height lets hasNavigationBarShow
        // report a bar.
        shadowOf(display).setRealHeight(display.getHeight() + 100);
        resume();
        View container = activity.findViewById(R.id.banner_feed_container);
        assertEquals(StatusBarUtil.getNavigationBarHeight(activity),
                container.getPaddingBottom());
        // Rules out a device with no bar dimension, where both sides would be 0 and the check
        // above would pass for nothing.
        assertTrue(container.getPaddingBottom() > 0);
        // Rendering again with another tag resets the padding to 0.
        MiAdUtil.renderBannerFeedAd(activity, "other");
        assertEquals(0, container.getPaddingBottom());
    }

    @Test
    public void splashRendersOnLoadAndItsCloseHidesIt() throws InterruptedException {
        start();
        // No resume is needed here: the splash shows as soon as its load has answered during
        // start.
        assertRenderedThenClosed(R.id.splash_container, R.id.splash_image, R.id.splash_download,
                R.id.splash_close_left, R.id.splash_close_right);
    }

    @Test
    public void matrixAdRendersOnResumeAndItsCloseHidesIt() throws InterruptedException {
        start();
        resume();
        // The matrix has no GIF, so 0 skips that check.
        assertRenderedThenClosed(R.id.matrix_container, R.id.matrix_image, 0,
                R.id.matrix_close_left, R.id.matrix_close_right);
    }

    // The area gate hides the banner feed and matrix at once, and leaves the splash as it was
    @Test
    public void storedUserInTheLimitedAreaGatesTheSelfRenderedAds() {
        start();
        // Each pair trips one condition of the gate: "a|1" with "1" through limitarea, and "a|0"
        // with "0" through examine's second field.
        for (String[] limited : new String[][]{{"a|1", "1"}, {"a|0", "0"}}) {
            // The baseline user "a|1" with "0" is outside the limited area on both counts, so both
            // ads show.
            storeUser("a|1", "0");
            resume();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_feed_container).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.matrix_container).getVisibility());
            storeUser(limited[0], limited[1]);
            resume();
            assertEquals(View.GONE, activity.findViewById(R.id.banner_feed_container).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.matrix_container).getVisibility());
            // A fresh splash request while the gate is on still ends up visible.
            MiAdUtil.requestSplashFeedAd(activity);
            idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_container).getVisibility());
        }
    }

    @Test
    public void areaGateHidesTheFeedOnlyWithin40sOfItsLastDestroy() {
        start();
        // Robolectric's clock starts near 0; a device's is far past the 0L that stands for "never shown".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(41));
        View feed = activity.findViewById(R.id.feed_container);
        // limitarea "1" puts this user in the limited area, yet the feed shows, because it has not
        // been destroyed within the last 40 s.
        storeUser("a|1", "1");
        resume();
        assertEquals(View.VISIBLE, feed.getVisibility());
        MiAdUtil.destroyFeedAd();
        // Destroying the feed ad hides its container at once.
        assertEquals(View.GONE, feed.getVisibility());
        // The closed ad is gone; the window hides the next one.
        MiAdUtil.requestFeedAd(activity);
        // Each resume moves the clock by a few frames, so the 40 s edge is crossed with a margin.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(39));
        resume();
        // About 39 s after the destroy, inside the 40 s window, the limited user's feed stays
        // hidden.
        assertEquals(View.GONE, feed.getVisibility());
        storeUser("a|1", "0");
        resume();
        // A user outside the limited area sees the feed even inside the window.
        assertEquals(View.VISIBLE, feed.getVisibility());
        storeUser("a|1", "1");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Now about 41 s or more have passed since the destroy, which is beyond 40 s, so the
        // limited user sees the feed again.
        resume();
        assertEquals(View.VISIBLE, feed.getVisibility());
    }

    @Test
    public void offlineLoadsTellTheListenersAndLeaveEveryAdUnshown() {
        // Done before start, so every load that onCreate starts finds no network and is answered
        // with the no-network error.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        assertTrue(logged("MainActivity onRewardedVideoAdFailed()"));
        assertTrue(logged("MainActivity onLoadSplashFeedAdError()"));
        resume();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_banner)).getChildCount());
        assertNull(shown("YOUR_INTERSTITIAL_AD_ID"));
        // The reward video never loaded, so it was never shown.
        assertFalse(logged("MainActivity onAdShow()"));
        for (int container : new int[]{R.id.feed_container, R.id.banner_feed_container, R.id.splash_container, R.id.matrix_container}) {
            assertEquals(View.GONE, activity.findViewById(container).getVisibility());
        }
    }

    private void start() {
        // setup runs create, start, postCreate, resume and visible, so onResume has already run
        // once before any load answers.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A device's window manager tells the shown window that it is visible; Robolectric's doesn't.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Runs the load answers that onCreate's loads posted, so the ads that render on load
        // appear before start returns.
        idle();
    }

    private void resume() {
        // Pausing first makes this a real return to the front, so onResume runs again.
        controller.pause().resume();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static boolean logged(String message) {
        // Robolectric's ShadowLog records every Log call, including LogUtil's lines.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    private static void storeUser(String examine, String limitarea) {
        // The JSON is built by concatenation with no escaping, so the arguments must not contain
        // quotes.
        SPUtil.getInstance().putData("USER_ENTITY", "{\"examine\":\"" + examine + "\",\"limitarea\":\"" + limitarea + "\"}");
    }

    // The view that the stand-in SDK shows for an ad unit: its close button, then its title.
    private View shown(String adUnitId) {
        ArrayList<View> found = new ArrayList<>();
        // The search matches any view whose text contains the unit id, ignoring case, and the
        // first match wins; the banner's id is not part of the banner feed's id, so the two never
        // clash.
        activity.getWindow().getDecorView().findViewsWithText(found, adUnitId, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (View) found.get(0).getParent();
    }

    private void closeShown(String adUnitId) {
        ((ViewGroup) shown(adUnitId)).getChildAt(0).performClick();
    }

    // A self-rendered ad shows its image, its playing GIF (gif 0: none) and one close button of two,
    // and a click on that button hides it.
    private void assertRenderedThenClosed(int container, int image, int gif, int leftClose, int rightClose)
            throws InterruptedException {
        assertEquals(View.VISIBLE, activity.findViewById(container).getVisibility());
        View left = activity.findViewById(leftClose);
        View right = activity.findViewById(rightClose);
        // Exactly one of the two close buttons is visible, so their visibilities differ.
        assertNotEquals(left.getVisibility(), right.getVisibility());
        ImageView imageView = activity.findViewById(image);
        // The image counts as drawn once Glide has decoded it into a GlideDrawable.
        await(() -> imageView.getDrawable() instanceof GlideDrawable);
        if (gif != 0) {
            ImageView gifView = activity.findViewById(gif);
            await(() -> gifView.getDrawable() instanceof Animatable && ((Animatable) gifView.getDrawable()).isRunning());
        }
        (left.getVisibility() == View.VISIBLE ? left : right).performClick();
        assertEquals(View.GONE, activity.findViewById(container).getVisibility());
    }

    // Glide decodes on its own threads and hands the result to the main looper.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 500 times, about 5 s of real time: each sleep lets Glide's threads work, and
        // each looper step delivers their results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails when the condition still does not hold after the last try.
        assertTrue(done.getAsBoolean());
    }
}
