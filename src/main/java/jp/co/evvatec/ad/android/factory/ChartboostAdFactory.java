/*
 * Chartboost factory with three static methods keyed by AdType: Interstitial yields a Chartboost
 * interstitial, MovieReward a Chartboost movie reward ad, and no view ad type is supported. Each
 * method wraps its switch in a try block; a type outside its cases logs a warning, a caught
 * Exception logs an error, and both paths return the dummy of the requested kind.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.chartboost.ChartboostInterstitialAd;
import jp.co.evvatec.ad.android.chartboost.ChartboostMovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyMovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;

public class ChartboostAdFactory {
	
    /**
     * Private: no instances, only static calls.
     */
    private ChartboostAdFactory(){
        super();
    }
    
    public static ViewAd createViewAdInstance(Activity activity, AdType type){
        try{
            // No cases at all, so every type, Banner included, returns a DummyViewAd after the
            // warning.
            switch (type) {
            default:
                Log.w("Ads", "[Chartboost ViewAdFactroy] Illegal ad type were detected and ignore it.");
                return new DummyViewAd(activity);
            }
        }catch(Exception ex){
            Log.e("Ads", "[ChartboostAdFactory] jar has not contains Chartboost.");
            return new DummyViewAd(activity);
        }
    }

    public static InterstitialAd createInterstitialAdInstance(Activity activity, AdType type){
        try{
            // MovieReward is not matched here; it falls to default and returns a
            // DummyInterstitialAd.
            switch (type) {
            case Interstitial:
                return new ChartboostInterstitialAd(activity);
            default:
                Log.w("Ads", "[Chartboost InterstitialAdFactory] Illegal ad type were detected and ignore it.");
                return new DummyInterstitialAd(activity);
            }
        }catch(Exception ex){
            Log.e("Ads", "[ChartboostAdFactory] jar has not contains Chartboost.");
            return new DummyInterstitialAd(activity);
        }
    }

    public static MovieRewardAd createMovieRewardAdInstance(Activity activity, AdType type){
        try{
            // A null type throws at the switch and is caught, returning a DummyMovieRewardAd.
            switch (type) {
            case MovieReward:
                return new ChartboostMovieRewardAd(activity);
            default:
                Log.w("Ads", "[Chartboost MovieRewardAdFactory] Illegal ad type were detected and ignore it.");
                return new DummyMovieRewardAd(activity);
            }
        }catch(Exception ex){
            Log.e("Ads", "[ChartboostAdFactory] jar has not contains Chartboost.");
            return new DummyMovieRewardAd(activity);
        }
    }

}
