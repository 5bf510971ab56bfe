/*
 * Maps an ad type to a nend implementation for three ad families: view ads, interstitial-style ads
 * and movie-reward ads. Each static method switches on the type and builds the matching nend class
 * with the activity. It falls back to that family's dummy when the type is not one it handles or
 * when an exception is thrown while building. The class holds no state and cannot be instantiated.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyMovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;
import jp.co.evvatec.ad.android.nend.NendBannerAd;
import jp.co.evvatec.ad.android.nend.NendFullBoardAd;
import jp.co.evvatec.ad.android.nend.NendInterstitialAd;
import jp.co.evvatec.ad.android.nend.NendInterstitialVideoAd;
import jp.co.evvatec.ad.android.nend.NendMovieRewardAd;
import jp.co.evvatec.ad.android.nend.NendNativeViewAd;
import jp.co.evvatec.ad.android.nend.NendVerticalBannerAd;

public class NendAdFactory {
    private NendAdFactory() {

    }

    /**
     * Banner, VerticalBanner and Native map to nend view ads. An Interstitial type passed here,
     * for example, logs a warning and returns a DummyViewAd.
     */
    public static ViewAd createViewAdInstance(Activity activity, AdType adType) {
        try {
            switch (adType) {
                case Banner:
                    return new NendBannerAd(activity);
                case VerticalBanner:
                    return new NendVerticalBannerAd(activity);
                case Native:
                    return new NendNativeViewAd(activity);
                default:
                    Log.w("Ads", "[Nend ViewAdFactroy] Illegal ad type were detected and ignore it.");
                    return new DummyViewAd(activity);
            }

        } catch (Exception e) {
            // An exception from a constructor, or a null adType, is logged and turned into a dummy
            // instead of reaching the caller.
            Log.e("Ads", "[NendAdFactory] jar has not contains Nend.");
            return new DummyViewAd(activity);
        }
    }

    /**
     * Interstitial, FullscreenAd and InterstitialVideo all return through the InterstitialAd type,
     * so a full-board ad and a video ad are driven through the same interface as a plain
     * interstitial.
     */
    public static InterstitialAd createInterstitialAdInstance(Activity activity, AdType adType) {
        try {
            switch (adType) {
                case Interstitial:
                    return new NendInterstitialAd(activity);
                case FullscreenAd:
                    return new NendFullBoardAd(activity);
                case InterstitialVideo:
                    return new NendInterstitialVideoAd(activity);
                default:
                    Log.w("Ads", "[Nend InterstitialAdFactory] Illegal ad type were detected and ignore it.");
                    return new DummyInterstitialAd(activity);
            }

        } catch (Exception e) {
            Log.e("Ads", "[NendAdFactory] jar has not contains Nend.");
            return new DummyInterstitialAd(activity);
        }
    }

    /**
     * Only MovieReward is accepted; every other type gets a DummyMovieRewardAd.
     */
    public static MovieRewardAd createMovieRewardAdInstance(Activity activity, AdType adType) {
        try {
            switch (adType) {
                case MovieReward:
                    return new NendMovieRewardAd(activity);
                default:
                    Log.w("Ads", "[Nend MovieRewardAdFactory] Illegal ad type were detected and ignore it.");
                    return new DummyMovieRewardAd(activity);
            }

        } catch (Exception e) {
            Log.e("Ads", "[NendAdFactory] jar has not contains Chartboost.");
            return new DummyMovieRewardAd(activity);
        }
    }
}
