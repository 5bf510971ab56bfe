/*
 * Routes an interstitial request to the per-network factory chosen by AdNetwork, passing the
 * activity and AdType through unchanged, and returns whatever that factory builds. Networks
 * without a case here get a DummyInterstitialAd after a warning.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;

public class InterstitialAdFactory {

    private InterstitialAdFactory() {}

    public static InterstitialAd createInstance(final Activity activity,
            final AdNetwork adNetwork, final AdType adType) {
        // There is no try block here, so a null adNetwork makes this switch throw
        // NullPointerException to the caller instead of falling back to a dummy.
        switch (adNetwork) {
            case AdMob:
                return AdMobAdFactory.createInterstitialAdInstance(activity, adType);
            case Chartboost:
                return ChartboostAdFactory.createInterstitialAdInstance(activity, adType);
            case Five:
                return FiveAdFactory.createInterstitialAdInstance(activity, adType);
            case AmoAd:
                return AmoAdAdFactory.createInterstitialAdInstance(activity, adType);
            case Adstir:
                return AdstirAdFactory.createInterstitialAdInstance(activity, adType);
            case Adfuri:
                return AdfuriAdFactory.createInterstitialAdInstance(activity, adType);
            case Nend:
                return NendAdFactory.createInterstitialAdInstance(activity, adType);
            case iMobile:
                return IMobileAdFactory.createInterstitialAdInstance(activity, adType);
            default:
                Log.w("Ads",
                        "[InterstitialAdFactory] Illegal ad netwotk were detected and ignore it.");
                return new DummyInterstitialAd(activity);
        }
    }
}
