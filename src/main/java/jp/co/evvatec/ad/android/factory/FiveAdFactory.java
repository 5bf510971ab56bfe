/*
 * Builds Five-backed ad objects for each ad category and falls back to do-nothing dummy ads when
 * the requested type is not handled here or construction throws. Each method switches on the
 * AdType inside a try block. A null adType makes the enum switch throw NullPointerException, so it
 * also ends in the dummy branch with the error log. Callers always receive a non-null ad.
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
import jp.co.evvatec.ad.android.five.FiveInterstitialAd;
import jp.co.evvatec.ad.android.five.FiveMovieRewardAd;

public class FiveAdFactory {

    /**
     * Private constructor; the class only offers static factory methods.
     */
    private FiveAdFactory() {}

    public static ViewAd createViewAdInstance(final Activity activity, final AdType adType) {
        try {
            // No AdType has a Five view implementation, so every call reaches the default branch
            // and returns a DummyViewAd.
            switch (adType) {
                default:
                    Log.w("Ads",
                            "[Five ViewAdFactroy] Illegal ad type were detected and ignore it.");
                    return new DummyViewAd(activity);
            }
        } catch (Exception e) {
            Log.e("Ads", "[FiveAdFactory] jar has not contains Five.");
            return new DummyViewAd(activity);
        }
    }

    public static InterstitialAd createInterstitialAdInstance(final Activity activity, final AdType adType) {
        try {
            switch (adType) {
                // Interstitial and FullscreenAd both map to the same FiveInterstitialAd.
                case Interstitial:
                case FullscreenAd:
                    return new FiveInterstitialAd(activity);
                default:
                    Log.w("Ads",
                            "[Five InterstitialAdFactory] Illegal ad type were detected and ignore it.");
                    return new DummyInterstitialAd(activity);
            }
        } catch (Exception e) {
            Log.e("Ads", "[FiveAdFactory] jar has not contains Five.");
            return new DummyInterstitialAd(activity);
        }
    }

    public static MovieRewardAd createMovieRewardAdInstance(final Activity activity, final AdType adType) {
        try {
            switch (adType) {
                // Only MovieReward yields a FiveMovieRewardAd; every other type gets a
                // DummyMovieRewardAd.
                case MovieReward:
                    return new FiveMovieRewardAd(activity);
                default:
                    Log.w("Ads",
                            "[Five MovieRewardAdFactory] Illegal ad type were detected and ignore it.");
                    return new DummyMovieRewardAd(activity);
            }
        } catch (Exception e) {
            Log.e("Ads", "[FiveAdFactory] jar has not contains Five.");
            return new DummyMovieRewardAd(activity);
        }
    }
}
