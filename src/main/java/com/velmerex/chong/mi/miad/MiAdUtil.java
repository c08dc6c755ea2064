/*
 * Wraps the Xiaomi mediation ad SDK for a banner, a full-screen interstitial, a reward video and
 * four self-rendered feed placements: large feed, banner feed, splash feed and matrix. Each
 * placement runs in the same order. An init method builds the SDK object and calls onCreate. A
 * load or request method builds an MMAdConfig and keeps the first ad returned in a static field. A
 * show or render method binds listeners or registers views and fills them, and a destroy method
 * releases the ad and clears the field. All state is static and shared, and the single activity
 * field is overwritten by every init call. Feed renders need their set...Container method called
 * first, and most show and render paths read a stored UserEntity, which for the feeds can hide the
 * container instead of rendering.
 */
package com.velmerex.chong.mi.miad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.velmerex.chong.mi.R;
import com.velmerex.chong.mi.entity.UserEntity;
import com.velmerex.chong.mi.listener.OnRewardVideoAdListener;
import com.velmerex.chong.mi.listener.OnSplashFeedAdListener;
import com.velmerex.chong.mi.selfsign.GifImageView;
import com.velmerex.chong.mi.util.LogUtil;
import com.velmerex.chong.mi.util.SPUtil;
import com.velmerex.chong.mi.util.ScreenUtil;
import com.velmerex.chong.mi.util.StatusBarUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 小米广告工具类
 */
public class MiAdUtil {
    /**
     * Every init method overwrites this, so loads, shows and the banner feed's navigation-bar
     * check all use the activity passed to the most recent init of any placement, not necessarily
     * that placement's own.
     */
    private static Activity app;
    /**
     * Loader created by initInterstitialAd; the loaded ad below is set only by a non-null load
     * result and is cleared by destroyInterstitialAd, so showInterstitialAd sees either the latest
     * loaded ad or null.
     */
    private static MMAdFullScreenInterstitial mmAdFullScreenInterstitial;
    private static MMFullScreenInterstitialAd mmFullScreenInterstitialAd;
    private static MMAdRewardVideo mmAdRewardVideo;
    private static MMRewardVideoAd mmRewardVideoAd;
    /**
     * Set by initRewardAd and replaced by each later call; every forward of a load or playback
     * event checks it for null first, so a null listener just means events are only logged.
     */
    private static OnRewardVideoAdListener onRewardVideoAdListener;
    private static MMAdBanner mmAdBanner;
    private static MMBannerAd mmBannerAd;
    /**
     * Container handed to initBannerAd; it is passed to the SDK on every loadBannerAd, so the
     * value current at load time is the one used.
     */
    private static FrameLayout bannerFlContainer;
    /**
     * Each feed placement pairs an MMAdFeed loader with the single MMFeedAd kept from its last
     * successful load; a render uses whatever ad is stored at that moment, even if it was loaded
     * long before.
     */
    private static MMAdFeed mmAdFeed;
    private static MMAdFeed mmBannerAdFeed;
    private static MMFeedAd mmFeedAd;
    private static MMFeedAd mmBannerFeedAd;
    private static MMAdFeed mmSplashAdFeed;
    private static MMFeedAd mmSplashFeedAd;
    private static MMAdFeed mmMatrixAdFeed;
    private static MMFeedAd mmMatrixFeedAd;
    /**
     * The splash load-error callback invokes this without a null check, so initSplashFeedAd must
     * run before requestSplashFeedAd.
     */
    private static OnSplashFeedAdListener onSplashFeedAdListener;

    //自渲染
    private static ViewGroup mFeedAdViewContainer;
    /**
     * Filled by setFeedAdContainer; the content group is both the single click view and the
     * content view passed to registerView, and the call-to-action text view is the only creative
     * view.
     */
    private static ViewGroup mFeedAdContent;
    private static TextView mFeedCTAView;
    private static ImageView mFeedLeftClose;
    private static ImageView mFeedRightClose;
    private static ImageView mFeedIcon;
    private static TextView mFeedTitle;
    private static ImageView mFeedLogo;
    private static ImageView mFeedLargeImage;
    private static GifImageView mDownloadFeedAd;
    /**
     * When true, requestFeedAd hides the feed container before loading, so it stays hidden until
     * renderFeedAd finds an ad with an image.
     */
    private static boolean lateShow;

    //自渲染banner
    private static ViewGroup mBannerFeedAdViewContainer;
    /**
     * Filled by setBannerFeedAdContainer; the content group is the only click view, and the image,
     * title and description views receive the ad's data.
     */
    private static ViewGroup mBannerAdContent;
    private static ImageView mBannerFeedAdImageView;
    private static TextView mBannerFeedAdTitle;
    private static TextView mBannerFeedAdDesc;
    private static ImageView mBannerLargeLeftClose;
    private static ImageView mBannerLargeRightClose;
    private static GifImageView mBannerDownloadFeedAd;

    //自渲染splash
    private static ViewGroup mSplashFeedAdViewContainer;
    /**
     * Filled by setSplashFeedAdContainer; the whole splash container serves as the click view.
     */
    private static ImageView mSplashFeedAdImageView;
    private static ImageView mSplashLargeLeftClose;
    private static ImageView mSplashLargeRightClose;
    private static GifImageView mSplashDownloadFeedAd;

    //矩阵
    private static ViewGroup mMatrixFeedAdViewContainer;
    /**
     * Filled by setMatrixFeedContainer; unlike the other feed placements, the matrix has no
     * download GIF view.
     */
    private static ImageView mMatrixFeedAdImageView;
    private static ImageView mMatrixLargeLeftClose;
    private static ImageView mMatrixLargeRightClose;

    //banner
    public static void initBannerAd(Context context,
                                    Activity activity,
                                    FrameLayout container) {
        // Stores the activity and container that loadBannerAd later hands to the SDK; loadBannerAd
        // dereferences the loader created here, so this must run first.
        app = activity;
        bannerFlContainer = container;
        mmAdBanner = new MMAdBanner(context, "YOUR_BANNER_AD_ID");
        mmAdBanner.onCreate();
    }

    public static void loadBannerAd(Context context) {
        // The banner request asks for an image and a view both 90 high and as wide as the screen.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 90;
        mmAdConfig.imageWidth = ScreenUtil.getScreenWidth(context);
        mmAdConfig.viewHeight = 90;
        mmAdConfig.viewWidth = ScreenUtil.getScreenWidth(context);

        // The container and activity are read when load is called, so a later initBannerAd does
        // not change an in-flight request.
        mmAdConfig.setBannerContainer(bannerFlContainer);
        mmAdConfig.setBannerActivity(app);


        mmAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                LogUtil.i("banner广告 onBannerAdLoaded()");
                // Only the first ad is kept; a null or empty list leaves the previous banner ad in
                // place and shows nothing.
                if (adList != null && adList.size() > 0) {
                    LogUtil.i("banner广告 onBannerAdLoaded() list.size(): " + adList.size());
                    mmBannerAd = adList.get(0);

                    // The banner is shown as soon as it loads, unlike the interstitial and reward
                    // video, which wait for an explicit show call.
                    showBannerAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                LogUtil.i("banner广告 onBannerAdLoadError() error: " + mmAdError.toString());
            }
        });
    }

    public static void showBannerAd() {
        // The stored user entity is only logged here and does not decide whether the banner shows;
        // the regex "\\|" is needed because a bare | means alternation, and index 1 takes the
        // second field, so "a|b" gives "b".
        UserEntity userEntity = SPUtil.getInstance().getObjectData("USER_ENTITY", UserEntity.class);
        if (userEntity != null && userEntity.examine != null) {
            String examine = userEntity.examine;
            LogUtil.i("渲染自渲染大图广告 examine: " + examine);
            String examineSecondField = examine.split("\\|")[1];
            LogUtil.i("渲染自渲染大图广告 __examine: " + examineSecondField);
        }
        // Calling showBannerAd before a load has succeeded, or after destroyBannerAd, only logs
        // and returns.
        if (mmBannerAd == null) {
            LogUtil.i("横幅广告没有Loaded.");
            return;
        }
        // Any exception thrown by show is caught and printed, so a banner failure does not reach
        // the caller or the load callback that triggered it.
        try {
            mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdShow() {
                    LogUtil.i("banner广告 onAdShow()");
                }

                @Override
                public void onAdClicked() {
                    LogUtil.i("banner广告 onAdClicked()");
                }

                @Override
                public void onAdDismissed() {
                    LogUtil.i("banner广告 onAdDismissed()");
                }

                @Override
                public void onAdRenderFail(int code, String msg) {
                    LogUtil.i("banner广告 onAdRenderFail() code: " + code + ", msg: " + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void destroyBannerAd() {
        // Destroying clears the reference, so a later show waits for a new banner to load.
        if (null != mmBannerAd) {
            mmBannerAd.destroy();
            mmBannerAd = null;
        }
    }


    //插屏
    public static void initInterstitialAd(Context context, Activity activity) {
        app = activity;
        // Builds the interstitial loader; loadInterstitialAd dereferences it, so this must run
        // first.
        mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(context, "YOUR_INTERSTITIAL_AD_ID");
        mmAdFullScreenInterstitial.onCreate();
    }

    public static void loadInterstitialAd(Context context) {
        // The interstitial request asks for an image and a view both 600 high and as wide as the
        // screen.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 600;
        mmAdConfig.imageWidth = ScreenUtil.getScreenWidth(context);
        mmAdConfig.viewHeight = 600;
        mmAdConfig.viewWidth = ScreenUtil.getScreenWidth(context);

        // The activity is taken from the shared field at load time.
        mmAdConfig.setInsertActivity(app);

        mmAdFullScreenInterstitial.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                LogUtil.i("插屏广告 onFullScreenInterstitialAdLoadLoaded()");
                // A null result keeps any earlier interstitial, and nothing shows it
                // automatically; showInterstitialAd must be called.
                if (ad != null) {
                    mmFullScreenInterstitialAd = ad;
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                LogUtil.i("插屏广告 onFullScreenInterstitialAdLoadError() error: " + mmAdError.toString());
            }
        });
    }

    /**
     * 绑定 FullScreenAdInteractionListener 广告交互回调监听器并展示
     */
    public static void showInterstitialAd() {
        // As in showBannerAd, the stored examine value is only split and logged and does not gate
        // the interstitial.
        UserEntity userEntity = SPUtil.getInstance().getObjectData("USER_ENTITY", UserEntity.class);
        if (userEntity != null && userEntity.examine != null) {
            String examine = userEntity.examine;
            LogUtil.i("渲染自渲染大图广告 examine: " + examine);
            String examineSecondField = examine.split("\\|")[1];
            LogUtil.i("渲染自渲染大图广告 __examine: " + examineSecondField);
        }
        // Without a loaded interstitial the call logs and returns.
        if (mmFullScreenInterstitialAd == null) {
            LogUtil.i("插屏广告没有Loaded.");
            return;
        }
        // A fresh interaction listener is set on every show before showAd; all of its callbacks
        // only log.
        mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                LogUtil.i("插屏广告 onAdShown()");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                LogUtil.i("插屏广告 onAdClicked()");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                LogUtil.i("插屏广告 onAdVideoComplete()");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                LogUtil.i("插屏广告 onAdClose()");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                LogUtil.i("插屏广告 onAdVideoSkipped()");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
                LogUtil.i("插屏广告 onAdRenderFail()");
            }

        });

        // Shown on the shared activity, so if another placement's init ran after
        // initInterstitialAd, that later activity is used.
        mmFullScreenInterstitialAd.showAd(app);
    }

    public static void destroyInterstitialAd() {
        // The reference is cleared after onDestroy, just as it is for the banner.
        if (null != mmFullScreenInterstitialAd) {
            mmFullScreenInterstitialAd.onDestroy();
            mmFullScreenInterstitialAd = null;
        }
    }


    //激励视频
    public static void initRewardAd(Context context,
                                    Activity activity,
                                    OnRewardVideoAdListener listener) {
        app = activity;
        // A later initRewardAd replaces the listener, so events from a video already loaded go to
        // the newest listener.
        onRewardVideoAdListener = listener;
        mmAdRewardVideo = new MMAdRewardVideo(context, "YOUR_REWARD_VIDEO_AD_ID");
        mmAdRewardVideo.onCreate();
    }

    public static void loadRewardVideoAd(Context context) {
        // The reward video request sizes the image and view to the full screen height and width.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = ScreenUtil.getScreenHeight(context);
        mmAdConfig.imageWidth = ScreenUtil.getScreenWidth(context);
        mmAdConfig.viewHeight = ScreenUtil.getScreenHeight(context);
        mmAdConfig.viewWidth = ScreenUtil.getScreenWidth(context);

        // The reward count, name and user id are fixed values sent with every request.
        mmAdConfig.rewardCount = 1;
        mmAdConfig.rewardName = "金币";
        mmAdConfig.userId = "123456";

        mmAdConfig.setRewardVideoActivity(app);

        // load 接口回调各种状态
        mmAdRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                LogUtil.i("激励视频广告 onRewardVideoAdLoaded()");
                // A null ad keeps the previous one, yet the listener below is still told the ad
                // loaded.
                if (ad != null) {
                    mmRewardVideoAd = ad;
                }

                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onRewardVideoAdLoaded();
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                LogUtil.i("激励视频广告 onRewardVideoAdLoadError() error: " + mmAdError.toString());

                // A load failure reaches the caller as onRewardedVideoAdFailed.
                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onRewardedVideoAdFailed();
                }
            }
        });
    }

    //绑定 AdInteractionListener 广告交互回调监听器
    public static void showRewardVideoAd() {
        // Without a loaded reward video the call logs and returns, and the listener hears nothing.
        if (mmRewardVideoAd == null) {
            LogUtil.i("激励视频广告没有Loaded.");
            return;
        }
        // SDK events map one to one onto the listener: shown to onAdShow, clicked to
        // onRewardedVideoAdPlayClicked, error to onRewardedVideoAdPlayFailed, complete to
        // onRewardedVideoAdPlayEnd, closed to onAdClose, and reward to onRewardVerify; a skip is
        // only logged.
        mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                LogUtil.i("激励视频 onAdShown()");
                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                LogUtil.i("激励视频 onAdClicked()");

                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
                LogUtil.i("激励视频 onAdError() error: " + mmAdError.toString());

                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onRewardedVideoAdPlayFailed();
                }
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                LogUtil.i("激励视频 onAdVideoComplete()");

                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                LogUtil.i("激励视频 onAdClosed()");
                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onAdClose();
                }
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                LogUtil.i("激励视频 onAdReward()");
                if (null != onRewardVideoAdListener) {
                    onRewardVideoAdListener.onRewardVerify();
                }
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                LogUtil.i("激励视频 onAdVideoSkipped()");
            }
        });

        // Played on the shared activity from the most recent init of any placement.
        mmRewardVideoAd.showAd(app);
    }

    public static void destroyRewardVideoAd() {
        // The reference is cleared after destroy.
        if (null != mmRewardVideoAd) {
            mmRewardVideoAd.destroy();
            mmRewardVideoAd = null;
        }
    }

    //注册活动Feed广告实例
    public static void initFeedAd(Context context, Activity activity, boolean shouldLateShow) {
        app = activity;
        // Stored for requestFeedAd; it only affects whether the container is hidden before
        // loading.
        lateShow = shouldLateShow;
        mmAdFeed = new MMAdFeed(context, "YOUR_FEED_AD_ID");
        mmAdFeed.onCreate();
    }

    //注册活动Banner Feed广告实例
    public static void initBannerFeedAd(Context context, Activity activity) {
        app = activity;
        // Builds the banner feed loader used by requestBannerFeedAd, which dereferences it.
        mmBannerAdFeed = new MMAdFeed(context, "YOUR_BANNER_FEED_AD_ID");
        mmBannerAdFeed.onCreate();
    }

    //注册活动Splash Feed广告实例
    public static void initSplashFeedAd(Context context, Activity activity, OnSplashFeedAdListener listener) {
        app = activity;
        // Stores the splash listener before the loader exists, so the error path in
        // requestSplashFeedAd can reach it.
        onSplashFeedAdListener = listener;
        mmSplashAdFeed = new MMAdFeed(context, "YOUR_SPLASH_FEED_AD_ID");
        mmSplashAdFeed.onCreate();
    }

    //注册活动Matrix Feed广告实例
    public static void initMatrixFeedAd(Context context, Activity activity) {
        app = activity;
        // Builds the matrix feed loader used by requestMatrixFeedAd.
        mmMatrixAdFeed = new MMAdFeed(context, "YOUR_MATRIX_FEED_AD_ID");
        mmMatrixAdFeed.onCreate();
    }

    //设置自渲染布局
    public static void setFeedAdContainer(ViewGroup feedAdViewContainer,
                                          ViewGroup feedAdContent,
                                          TextView tvCallToAction,
                                          ImageView largeLeftClose,
                                          ImageView largeRightClose,
                                          ImageView feedIcon,
                                          TextView feedTitle,
                                          ImageView feedLogo,
                                          ImageView feedLargeImage,
                                          GifImageView downloadFeedAd) {
        // Only stores references; the request, render and destroy methods dereference these
        // without null checks, so this must be called before requestFeedAd when lateShow is set
        // and before any renderFeedAd.
        mFeedAdViewContainer = feedAdViewContainer;
        mFeedAdContent = feedAdContent;
        mFeedCTAView = tvCallToAction;
        mFeedLeftClose = largeLeftClose;
        mFeedRightClose = largeRightClose;
        mFeedIcon = feedIcon;
        mFeedTitle = feedTitle;
        mFeedLogo = feedLogo;
        mFeedLargeImage = feedLargeImage;
        mDownloadFeedAd = downloadFeedAd;
    }

    //设置Banner自渲染布局
    public static void setBannerFeedAdContainer(ViewGroup feedAdViewContainer,
                                                ViewGroup feedAdContent,
                                                ImageView feedIcon,
                                                TextView feedTitle,
                                                TextView feedSummary,
                                                ImageView largeLeftClose,
                                                ImageView largeRightClose,
                                                GifImageView downloadFeedAd) {
        // Only stores references; renderBannerFeedAd and destroyBannerFeedAd dereference them
        // without checks.
        mBannerFeedAdViewContainer = feedAdViewContainer;
        mBannerAdContent = feedAdContent;
        mBannerFeedAdImageView = feedIcon;
        mBannerFeedAdTitle = feedTitle;
        mBannerFeedAdDesc = feedSummary;
        mBannerLargeLeftClose = largeLeftClose;
        mBannerLargeRightClose = largeRightClose;
        mBannerDownloadFeedAd = downloadFeedAd;
    }

    //设置Splash自渲染布局
    public static void setSplashFeedAdContainer(ViewGroup feedAdViewContainer,
                                                ImageView feedIcon,
                                                ImageView largeLeftClose,
                                                ImageView largeRightClose,
                                                GifImageView downloadFeedAd) {
        // Only stores references; the splash render runs from the load callback, so these must be
        // set before requestSplashFeedAd.
        mSplashFeedAdViewContainer = feedAdViewContainer;
        mSplashFeedAdImageView = feedIcon;
        mSplashLargeLeftClose = largeLeftClose;
        mSplashLargeRightClose = largeRightClose;
        mSplashDownloadFeedAd = downloadFeedAd;
    }

    //设置Matrix自渲染布局
    public static void setMatrixFeedContainer(ViewGroup feedAdViewContainer,
                                              ImageView feedIcon,
                                              ImageView largeLeftClose,
                                              ImageView largeRightClose) {
        // Only stores references; renderMatrixFeedAd and destroyMatrixFeedAd dereference them.
        mMatrixFeedAdViewContainer = feedAdViewContainer;
        mMatrixFeedAdImageView = feedIcon;
        mMatrixLargeLeftClose = largeLeftClose;
        mMatrixLargeRightClose = largeRightClose;
    }

    //请求Feed广告效果，数据获取后回调
    public static void requestFeedAd(Context context) {
        MMAdConfig mmAdConfig = new MMAdConfig();

        // The feed image is requested square at screen width on both sides, for example 1080 by
        // 1080 on a 1080-wide screen; one ad is asked for.
        mmAdConfig.imageWidth = ScreenUtil.getScreenWidth(context);
        mmAdConfig.imageHeight = ScreenUtil.getScreenWidth(context);
        mmAdConfig.adCount = 1;

        mmAdConfig.setFeedActivity(app);

        // Hiding happens before the request, so the container stays hidden whether or not the load
        // succeeds.
        if (lateShow) {
            mFeedAdViewContainer.setVisibility(View.GONE);
        }

        mmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                LogUtil.i("自渲染大图广告 onFeedAdLoaded()");
                // Loading only stores the ad; renderFeedAd must be called separately, and if it
                // runs before this callback it logs and returns.
                if (adList != null && adList.size() > 0) {
                    LogUtil.i("自渲染大图广告 onFeedAdLoaded() list.size(): " + adList.size());
                    mmFeedAd = adList.get(0);
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                LogUtil.i("自渲染大图广告 onFeedAdLoadError() error: " + mmAdError.toString());
            }
        });
    }

    //banner
    //请求Banner Feed广告效果，数据获取后回调
    public static void requestBannerFeedAd(Context context) {
        MMAdConfig mmAdConfig = new MMAdConfig();

        mmAdConfig.imageWidth = ScreenUtil.getScreenWidth(context);
        // The banner feed image is requested screen-wide and 90 high.
        mmAdConfig.imageHeight = 90;
        mmAdConfig.adCount = 1;

        mmAdConfig.setFeedActivity(app);

        mmBannerAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                LogUtil.i("自渲染大图banner onFeedAdLoaded()");
                if (adList != null && adList.size() > 0) {
                    // Only stored; renderBannerFeedAd must be called separately to display it.
                    mmBannerFeedAd = adList.get(0);
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                LogUtil.i("自渲染大图banner onFeedAdLoadError() error: " + mmAdError.toString());
            }
        });
    }

    //splash
    //请求Splash Feed广告效果，数据获取后渲染
    public static void requestSplashFeedAd(Context context) {
        MMAdConfig mmAdConfig = new MMAdConfig();

        mmAdConfig.imageWidth = ScreenUtil.getScreenWidth(context);
        // The splash image is requested at the full screen size.
        mmAdConfig.imageHeight = ScreenUtil.getScreenHeight(context);
        mmAdConfig.adCount = 1;

        mmAdConfig.setFeedActivity(app);

        mmSplashAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                LogUtil.i("自渲染大图splash onFeedAdLoaded()");
                if (adList != null && adList.size() > 0) {
                    mmSplashFeedAd = adList.get(0);
                    // The splash renders as soon as it loads, using the context captured from this
                    // request call.
                    renderSplashFeedAd(context);
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                LogUtil.i("自渲染大图splash onFeedAdLoadError() error: " + mmAdError.toString());
                // A splash load error is the only feed failure passed to a listener; the other
                // feed errors are only logged.
                onSplashFeedAdListener.onLoadSplashFeedAdError();
            }
        });
    }

    //Matrix
    public static void requestMatrixFeedAd(Context context) {
        MMAdConfig mmAdConfig = new MMAdConfig();

        // The matrix image is requested at a fixed 100 by 100.
        mmAdConfig.imageWidth = 100;
        mmAdConfig.imageHeight = 100;
        mmAdConfig.adCount = 1;

        mmAdConfig.setFeedActivity(app);

        mmMatrixAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                LogUtil.i("矩阵广告 onFeedAdLoaded()");
                if (adList != null && adList.size() > 0) {
                    // Only stored; renderMatrixFeedAd must be called separately.
                    mmMatrixFeedAd = adList.get(0);
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                LogUtil.i("矩阵广告 onFeedAdLoadError() error: " + mmAdError.toString());
            }
        });
    }

    //渲染自渲染大图广告
    public static void renderFeedAd(Context context) {
        // The gate applies only when a user entity with examine exists; otherwise rendering
        // proceeds with no check.
        UserEntity userEntity = SPUtil.getInstance().getObjectData("USER_ENTITY", UserEntity.class);
        if (userEntity != null && userEntity.examine != null) {
            String examine = userEntity.examine;
            LogUtil.i("渲染自渲染大图广告 examine: " + examine);
            String examineSecondField = examine.split("\\|")[1];
            LogUtil.i("渲染自渲染大图广告 __examine: " + examineSecondField);
            // Limited when limitarea is "1" or the second '|' field of examine is "0".
            boolean isLimitedArea = userEntity.limitarea.equals("1") || examineSecondField.equals("0");
            // Elapsed time since CURRENT_SHOW_AD_TIME, which destroyFeedAd writes, is compared
            // with 40,000 ms; for example, destroyed at t and rendered at t+30,000 with limitarea
            // "1" hides the container, while t+50,000 renders, and a never-written key defaults to
            // 0 so the window has long passed.
            boolean isCurrentUserDurationShowingAd = System.currentTimeMillis() - (Long) SPUtil.getInstance().getData("CURRENT_SHOW_AD_TIME", 0L) <= 1000 * 40;
            // Both conditions must hold to hide, so an unlimited user always renders and a limited
            // user renders once 40 seconds have passed since the last visible ad was destroyed.
            if (isLimitedArea && isCurrentUserDurationShowingAd) {
                mFeedAdViewContainer.setVisibility(View.GONE);
                return;
            }
        }

        // The whole content group receives clicks, while only the call-to-action view is a
        // creative view.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mFeedAdContent);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mFeedCTAView);

        // Zero-sized layout params are passed to registerView as given.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        if (mmFeedAd == null) {
            LogUtil.i("自渲染大图广告没有Loaded.");
            return;
        }
        // Registration happens before the image check, so an ad without images is still registered
        // though its container is not made visible.
        mmFeedAd.registerView(
                context,
                mFeedAdViewContainer,
                mFeedAdContent,
                clickViews,
                creativeViews,
                layoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        LogUtil.i("自渲染大图广告 onAdShown()");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        LogUtil.i("自渲染大图广告 onAdClicked()");
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError mmAdError) {
                        LogUtil.i("自渲染大图广告 onAdError() error: " + mmAdError.toString());

                    }
                },
                null);

        // Only an ad with at least one image shows and fills the container; otherwise visibility
        // is left as is, hidden if lateShow hid it during the request.
        if (mmFeedAd.getImageList().size() > 0) {
            mFeedAdViewContainer.setVisibility(View.VISIBLE);

            // nextInt(10) + 1 yields 1 to 10; values 1 to 5 show the left close button and 6 to 10
            // the right one, so each side gets half the draws, for example 3 shows the left close.
            int random = new Random().nextInt(10) + 1;
            if (random <= 5) {
                mFeedLeftClose.setVisibility(View.VISIBLE);
                mFeedRightClose.setVisibility(View.GONE);
            } else {
                mFeedLeftClose.setVisibility(View.GONE);
                mFeedRightClose.setVisibility(View.VISIBLE);
            }

            mFeedTitle.setText(mmFeedAd.getTitle());

            // The call-to-action text is replaced only when non-empty, so otherwise the layout's
            // existing text stays.
            if (!TextUtils.isEmpty(mmFeedAd.getCTAText())) {
                mFeedCTAView.setText(mmFeedAd.getCTAText());
            }

            // Only the first image URL is loaded, through Glide, into the large image view.
            Glide.with(context).load(mmFeedAd.getImageList().get(0).getUrl()).into(mFeedLargeImage);

            // The download GIF is set and looped without end until the view is changed elsewhere.
            mDownloadFeedAd.setGifResource(R.mipmap.img_download_feed_ad);
            mDownloadFeedAd.play(GlideDrawable.LOOP_FOREVER);
        } else {
            LogUtil.i("自渲染大图广告 图片url为空");
        }
    }

    //banner
    //渲染自渲染大图广告
    public static void renderBannerFeedAd(Context context, String currentActivityDescription) {
        UserEntity userEntity = SPUtil.getInstance().getObjectData("USER_ENTITY", UserEntity.class);
        if (userEntity != null && userEntity.examine != null) {
            String examine = userEntity.examine;
            LogUtil.i("渲染自渲染大图广告 examine: " + examine);
            String examineSecondField = examine.split("\\|")[1];
            LogUtil.i("渲染自渲染大图广告 __examine: " + examineSecondField);
            // Unlike renderFeedAd there is no time window here: either condition hides the banner
            // feed container and returns.
            if (userEntity.limitarea.equals("1") || examineSecondField.equals("0")) {
                mBannerFeedAdViewContainer.setVisibility(View.GONE);
                return;
            }
        }

        List<View> clickViews = new ArrayList<>();
        // The content group is the only click view; registerView receives null for the content
        // view and for the creative views.
        clickViews.add(mBannerAdContent);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        if (mmBannerFeedAd == null) {
            LogUtil.i("自渲染大图banner 咩有广告Load");
            return;
        }
        mmBannerFeedAd.registerView(
                context,
                mBannerFeedAdViewContainer,
                null,
                clickViews,
                null,
                layoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        LogUtil.i("自渲染banner onAdShown()");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        LogUtil.i("自渲染banner onAdClicked()");
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError mmAdError) {
                        LogUtil.i("自渲染banner onAdError() mmAdError: " + mmAdError.toString());

                    }
                },
                null);

        // With no images the ad stays registered but the container keeps its current visibility.
        if (mmBannerFeedAd.getImageList().size() > 0) {
            mBannerFeedAdViewContainer.setVisibility(View.VISIBLE);
            // Bottom padding equals the navigation bar height only on the "main" screen while the
            // bar is showing; on other screens padding becomes all zero, and with no bar the
            // padding is not touched, so a value set earlier remains.
            if (StatusBarUtil.hasNavigationBarShow(app)) {
                mBannerFeedAdViewContainer.setPadding(0,0,0, currentActivityDescription.equals("main") ? StatusBarUtil.getNavigationBarHeight(context) : 0);
            }
            // Picks the left or right close button with equal odds, as in renderFeedAd.
            int random = new Random().nextInt(10) + 1;
            if (random <= 5) {
                mBannerLargeLeftClose.setVisibility(View.VISIBLE);
                mBannerLargeRightClose.setVisibility(View.GONE);
            } else {
                mBannerLargeLeftClose.setVisibility(View.GONE);
                mBannerLargeRightClose.setVisibility(View.VISIBLE);
            }

            mBannerFeedAdTitle.setText(mmBannerFeedAd.getTitle());

            // Title and description text are set directly, with no empty check, unlike the
            // call-to-action in renderFeedAd.
            mBannerFeedAdDesc.setText(mmBannerFeedAd.getDescription());

            Glide.with(context).load(mmBannerFeedAd.getImageList().get(0).getUrl()).into(mBannerFeedAdImageView);

            mBannerDownloadFeedAd.setGifResource(R.mipmap.img_download_feed_ad);
            mBannerDownloadFeedAd.play(GlideDrawable.LOOP_FOREVER);
        } else {
            LogUtil.i("自渲染大图广告 图片url为空");
        }
    }

    //splash
    //渲染自渲染大图广告
    public static void renderSplashFeedAd(Context context) {
        UserEntity userEntity = SPUtil.getInstance().getObjectData("USER_ENTITY", UserEntity.class);
        if (userEntity != null && userEntity.examine != null) {
            String examine = userEntity.examine;
            LogUtil.i("渲染自渲染大图广告 examine: " + examine);
            String examineSecondField = examine.split("\\|")[1];
            LogUtil.i("渲染自渲染大图广告 __examine: " + examineSecondField);
            // This gate returns without hiding the splash container, so its visibility stays as it
            // was.
            if (userEntity.limitarea.equals("1") || examineSecondField.equals("0")) {
                return;
            }
        }

        List<View> clickViews = new ArrayList<>();
        // The whole splash container serves as the click view.
        clickViews.add(mSplashFeedAdViewContainer);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        if (mmSplashFeedAd == null) {
            LogUtil.i("自渲染大图splash 没有广告Loaded");
            return;
        }
        mmSplashFeedAd.registerView(
                context,
                mSplashFeedAdViewContainer,
                null,
                clickViews,
                null,
                layoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        LogUtil.i("自渲染splash onAdShown()");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        LogUtil.i("自渲染splash onAdClicked()");
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError mmAdError) {
                        LogUtil.i("自渲染splash onAdError() error: " + mmAdError.toString());

                    }
                },
                null);

        // Without images the splash container is not made visible, and the splash listener is not
        // told.
        if (mmSplashFeedAd.getImageList().size() > 0) {
            mSplashFeedAdViewContainer.setVisibility(View.VISIBLE);

            int random = new Random().nextInt(10) + 1;
            if (random <= 5) {
                mSplashLargeLeftClose.setVisibility(View.VISIBLE);
                mSplashLargeRightClose.setVisibility(View.GONE);
            } else {
                mSplashLargeLeftClose.setVisibility(View.GONE);
                mSplashLargeRightClose.setVisibility(View.VISIBLE);
            }

            Glide.with(context).load(mmSplashFeedAd.getImageList().get(0).getUrl()).into(mSplashFeedAdImageView);

            mSplashDownloadFeedAd.setGifResource(R.mipmap.img_download_feed_ad);
            // The splash shows the same looping download GIF as the other feeds that have one.
            mSplashDownloadFeedAd.play(GlideDrawable.LOOP_FOREVER);
        } else {
            LogUtil.i("自渲染大图广告 图片url为空");
        }
    }

    //Matrix
    //渲染自渲染大图广告
    public static void renderMatrixFeedAd(Context context) {
        UserEntity userEntity = SPUtil.getInstance().getObjectData("USER_ENTITY", UserEntity.class);
        if (userEntity != null && userEntity.examine != null) {
            String examine = userEntity.examine;
            LogUtil.i("渲染自渲染大图广告 examine: " + examine);
            String examineSecondField = examine.split("\\|")[1];
            LogUtil.i("渲染自渲染大图广告 __examine: " + examineSecondField);
            // Either condition hides the matrix container and returns, with no time window.
            if (userEntity.limitarea.equals("1") || examineSecondField.equals("0")) {
                mMatrixFeedAdViewContainer.setVisibility(View.GONE);
                return;
            }
        }

        List<View> clickViews = new ArrayList<>();
        // The whole matrix container serves as the click view.
        clickViews.add(mMatrixFeedAdViewContainer);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        if (mmMatrixFeedAd == null) {
            LogUtil.i("矩阵广告 没有广告Loaded");
            return;
        }
        mmMatrixFeedAd.registerView(
                context,
                mMatrixFeedAdViewContainer,
                null,
                clickViews,
                null,
                layoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        LogUtil.i("矩阵广告 onAdShown()");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        LogUtil.i("矩阵广告 onAdClicked()");
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError mmAdError) {
                        LogUtil.i("矩阵广告 onAdError() error: " + mmAdError.toString());

                    }
                },
                null);

        // Without images the matrix container keeps its current visibility.
        if (mmMatrixFeedAd.getImageList().size() > 0) {
            mMatrixFeedAdViewContainer.setVisibility(View.VISIBLE);

            int random = new Random().nextInt(10) + 1;
            if (random <= 5) {
                mMatrixLargeLeftClose.setVisibility(View.VISIBLE);
                mMatrixLargeRightClose.setVisibility(View.GONE);
            } else {
                mMatrixLargeLeftClose.setVisibility(View.GONE);
                mMatrixLargeRightClose.setVisibility(View.VISIBLE);
            }

            // Only the image is filled; the matrix shows no title, description or GIF.
            Glide.with(context).load(mmMatrixFeedAd.getImageList().get(0).getUrl()).into(mMatrixFeedAdImageView);
        } else {
            LogUtil.i("自渲染大图广告 图片url为空");
        }
    }

    public static void destroyFeedAd() {
        // With no stored feed ad nothing happens, including no timestamp write and no change to
        // the container.
        if (null != mmFeedAd) {
            LogUtil.i("销毁自渲染");
            mmFeedAd.destroy();
            // The timestamp is written only if the ad was actually visible, which starts the
            // 40-second window that renderFeedAd checks for limited users; an ad already hidden,
            // for example by lateShow, does not reset it.
            if (mFeedAdViewContainer.getVisibility() == View.VISIBLE) {
                LogUtil.i("时间重置...===...===...");
                SPUtil.getInstance().putData("CURRENT_SHOW_AD_TIME", System.currentTimeMillis());
                mFeedAdViewContainer.setVisibility(View.GONE);
            }
            mmFeedAd = null;
        }
    }

    //banner
    public static void destroyBannerFeedAd() {
        // The banner feed container is hidden whenever a stored ad is destroyed, and no timestamp
        // is written.
        if (null != mmBannerFeedAd) {
            LogUtil.i("销毁自渲染banner");
            mmBannerFeedAd.destroy();
            mBannerFeedAdViewContainer.setVisibility(View.GONE);
            mmBannerFeedAd = null;
        }
    }

    //splash
    public static void destroySplashFeedAd() {
        // The splash container is hidden only when a splash ad was stored; with none stored,
        // visibility stays unchanged.
        if (null != mmSplashFeedAd) {
            LogUtil.i("销毁自渲染splash");
            mmSplashFeedAd.destroy();
            mSplashFeedAdViewContainer.setVisibility(View.GONE);
            mmSplashFeedAd = null;
        }
    }

    //Matrix
    public static void destroyMatrixFeedAd() {
        // This hides the matrix container after destroying the ad, and clears the reference.
        if (null != mmMatrixFeedAd) {
            LogUtil.i("销毁矩阵广告");
            mmMatrixFeedAd.destroy();
            mMatrixFeedAdViewContainer.setVisibility(View.GONE);
            mmMatrixFeedAd = null;
        }
    }
}
