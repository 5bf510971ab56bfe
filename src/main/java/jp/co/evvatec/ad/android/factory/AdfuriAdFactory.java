/*
 * Builds Adfuri ad objects from an AdType: Interstitial gives an interstitial and MovieReward
 * gives a movie reward ad. Each method falls back to the matching dummy class, with a warning log
 * for a type it does not handle and an error log when an Exception escapes the try block, so
 * callers always receive a non-null object.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.evvatec.ad.android.adfuri.AdfuriInterstitialAd;
import jp.co.evvatec.ad.android.adfuri.AdfuriMovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyMovieRewardAd;

public class AdfuriAdFactory {
	
	/**
	 * Not instantiable; all access goes through the static methods.
	 */
	private AdfuriAdFactory(){
		super();
	}
	
	public static InterstitialAd createInterstitialAdInstance(Activity activity, AdType type){
        try{
            // Only Interstitial is handled; MovieReward passed here lands in default and gives a
            // DummyInterstitialAd.
            switch (type) {
            case Interstitial:
                return new AdfuriInterstitialAd(activity);
            default:
                Log.w("Ads", "[Adfuri InterstitialAdFactory] Illegal ad type were detected and ignore it.");
                return new DummyInterstitialAd(activity);
            }
        }catch(Exception ex){
            Log.e("Ads", "[AdfuriAdFactory] jar has not contains Chartboost.");
            return new DummyInterstitialAd(activity);
        }
	}

    public static MovieRewardAd createMovieRewardAdInstance(Activity activity, AdType type){
        try{
            // Switching on null throws NullPointerException, which is caught below, so a null type
            // also yields a DummyMovieRewardAd.
            switch (type) {
            case MovieReward:
                return new AdfuriMovieRewardAd(activity);
            default:
                Log.w("Ads", "[Adfuri MovieRewardAdFactory] Illegal ad type were detected and ignore it.");
                return new DummyMovieRewardAd(activity);
            }
        }catch(Exception ex){
            Log.e("Ads", "[AdfuriAdFactory] jar has not contains Chartboost.");
            return new DummyMovieRewardAd(activity);
        }
    }

}
