/*
 * Runs seven ad kinds on one screen through MiAdUtil. For each kind, onCreate follows one order:
 * init it, hand it its views, then start its load or request. onResume shows the interstitial and
 * renders the feed, banner feed and matrix ads. onDestroy destroys all seven. The activity is the
 * listener for the reward video and the splash, and it shows the reward video as soon as it
 * reports loaded. The close buttons of the four self-rendered ads each destroy their own ad when
 * clicked.
 */
package com.velmerex.chong.mi;

import android.app.Activity;
import android.os.Bundle;

import com.velmerex.chong.mi.listener.OnRewardVideoAdListener;
import com.velmerex.chong.mi.listener.OnSplashFeedAdListener;
import com.velmerex.chong.mi.miad.MiAdUtil;
import com.velmerex.chong.mi.util.LogUtil;
import com.velmerex.chong.mi.util.SPUtil;

/**
 * 主页: creates every ad kind with its views and sets each loading
 */
public class MainActivity extends Activity implements OnRewardVideoAdListener, OnSplashFeedAdListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Placed before any ad call so that SPUtil is ready before anything reads it; its
        // preferences stay null until init, so an earlier putData or getData would throw.
        SPUtil.getInstance().init(getApplicationContext());

        MiAdUtil.initBannerAd(this, this, findViewById(R.id.fl_banner));
        MiAdUtil.loadBannerAd(this);

        MiAdUtil.initInterstitialAd(this, this);
        // Only loads the interstitial; it is shown from onResume, and the tests see it only after
        // a resume that comes once the load has answered.
        MiAdUtil.loadInterstitialAd(this);

        MiAdUtil.initRewardAd(this, this, this);
        // Only starts the load; onRewardVideoAdLoaded below shows the video, so it plays as soon
        // as it arrives.
        MiAdUtil.loadRewardVideoAd(this);

        MiAdUtil.initFeedAd(this, this, true);
        MiAdUtil.setFeedAdContainer(findViewById(R.id.feed_container), findViewById(R.id.feed_content),
                findViewById(R.id.feed_cta), findViewById(R.id.feed_close_left), findViewById(R.id.feed_close_right),
                findViewById(R.id.feed_icon), findViewById(R.id.feed_title), findViewById(R.id.feed_logo),
                findViewById(R.id.feed_large_image), findViewById(R.id.feed_download));
        // Loading does not draw the feed ad; renderFeedAd in onResume does, so a feed that loads
        // later waits for the next resume.
        MiAdUtil.requestFeedAd(this);
        // Either close button destroys the feed ad, and the tests check that this hides
        // feed_container.
        closeWith(MiAdUtil::destroyFeedAd, R.id.feed_close_left, R.id.feed_close_right);

        MiAdUtil.initBannerFeedAd(this, this);
        MiAdUtil.setBannerFeedAdContainer(findViewById(R.id.banner_feed_container), findViewById(R.id.banner_feed_content),
                findViewById(R.id.banner_feed_image), findViewById(R.id.banner_feed_title), findViewById(R.id.banner_feed_summary),
                findViewById(R.id.banner_feed_close_left), findViewById(R.id.banner_feed_close_right),
                findViewById(R.id.banner_feed_download));
        MiAdUtil.requestBannerFeedAd(this);
        closeWith(MiAdUtil::destroyBannerFeedAd, R.id.banner_feed_close_left, R.id.banner_feed_close_right);

        MiAdUtil.initSplashFeedAd(this, this, this);
        MiAdUtil.setSplashFeedAdContainer(findViewById(R.id.splash_container), findViewById(R.id.splash_image),
                findViewById(R.id.splash_close_left), findViewById(R.id.splash_close_right), findViewById(R.id.splash_download));
        // Unlike the feed, banner feed and matrix ads, the splash is not rendered in onResume; the
        // tests see it as soon as its load has answered.
        MiAdUtil.requestSplashFeedAd(this);
        closeWith(MiAdUtil::destroySplashFeedAd, R.id.splash_close_left, R.id.splash_close_right);

        MiAdUtil.initMatrixFeedAd(this, this);
        MiAdUtil.setMatrixFeedContainer(findViewById(R.id.matrix_container), findViewById(R.id.matrix_image),
                findViewById(R.id.matrix_close_left), findViewById(R.id.matrix_close_right));
        MiAdUtil.requestMatrixFeedAd(this);
        closeWith(MiAdUtil::destroyMatrixFeedAd, R.id.matrix_close_left, R.id.matrix_close_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so ads that loaded while the activity was away, for
        // example behind the reward video, are shown then.
        MiAdUtil.showInterstitialAd();
        MiAdUtil.renderFeedAd(this);
        // With the tag "main", the tests expect the navigation bar's height as bottom padding when
        // a bar shows; any other tag gives no padding.
        MiAdUtil.renderBannerFeedAd(this, "main");
        MiAdUtil.renderMatrixFeedAd(this);
    }

    @Override
    protected void onDestroy() {
        // Each ad is destroyed before super.onDestroy; the template banner's view leaves fl_banner
        // here.
        MiAdUtil.destroyBannerAd();
        MiAdUtil.destroyInterstitialAd();
        MiAdUtil.destroyRewardVideoAd();
        MiAdUtil.destroyFeedAd();
        MiAdUtil.destroyBannerFeedAd();
        MiAdUtil.destroySplashFeedAd();
        MiAdUtil.destroyMatrixFeedAd();
        super.onDestroy();
    }

    // A click on either close button destroys that ad.
    private void closeWith(Runnable destroy, int... closeIds) {
        for (int id : closeIds) {
            // Each id must exist in the layout, since findViewById gives null for a missing one;
            // every listener runs the same destroy.
            findViewById(id).setOnClickListener(v -> destroy.run());
        }
    }

    @Override
    public void onRewardVideoAdLoaded() {
        LogUtil.i("MainActivity onRewardVideoAdLoaded()");
        // Showing here, at the moment of loading, is what makes onAdShow follow at startup.
        MiAdUtil.showRewardVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailed() {
        // Only logs; the video is not shown, and no new load is started here.
        LogUtil.i("MainActivity onRewardedVideoAdFailed()");
    }

    @Override
    public void onAdShow() {
        LogUtil.i("MainActivity onAdShow()");
    }

    @Override
    public void onRewardedVideoAdPlayClicked() {
        LogUtil.i("MainActivity onRewardedVideoAdPlayClicked()");
    }

    @Override
    public void onRewardedVideoAdPlayFailed() {
        LogUtil.i("MainActivity onRewardedVideoAdPlayFailed()");
    }

    @Override
    public void onRewardedVideoAdPlayEnd() {
        LogUtil.i("MainActivity onRewardedVideoAdPlayEnd()");
    }

    @Override
    public void onAdClose() {
        LogUtil.i("MainActivity onAdClose()");
    }

    @Override
    public void onRewardVerify() {
        LogUtil.i("MainActivity onRewardVerify()");
    }

    @Override
    public void onLoadSplashFeedAdError() {
        // Only logs; the tests expect splash_container to stay hidden.
        LogUtil.i("MainActivity onLoadSplashFeedAdError()");
    }
}
