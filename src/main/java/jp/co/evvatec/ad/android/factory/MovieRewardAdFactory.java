/*
 * Picks the per-network factory for rewarded movie ads from AdNetwork and delegates to it with the
 * same activity and AdType. The networks routed here differ from the interstitial list. Any other
 * network, AdMob included, logs a warning and gets a DummyMovieRewardAd.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyMovieRewardAd;

public class MovieRewardAdFactory {

    private MovieRewardAdFactory() {}

    public static MovieRewardAd createInstance(final Activity activity,
            final AdNetwork adNetwork, final AdType adType) {
        // A null adNetwork throws NullPointerException from this switch, because nothing here
        // catches it.
        switch (adNetwork) {
            case Chartboost:
                return ChartboostAdFactory.createMovieRewardAdInstance(activity, adType);
            case Adfuri:
                return AdfuriAdFactory.createMovieRewardAdInstance(activity, adType);
            case CaReward:
                return CaRewardAdFactory.createMovieRewardAdInstance(activity, adType);
            case Maio:
                return MaioAdFactory.createMovieRewardAdInstance(activity, adType);
            case Five:
                return FiveAdFactory.createMovieRewardAdInstance(activity, adType);
            case Nend:
                return NendAdFactory.createMovieRewardAdInstance(activity, adType);
            default:
                Log.w("Ads",
                        "[MovieRewardAdFactory] Illegal ad netwotk were detected and ignore it.");
                return new DummyMovieRewardAd(activity);
        }
    }
}
