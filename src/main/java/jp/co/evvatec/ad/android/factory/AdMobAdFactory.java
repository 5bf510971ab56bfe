/*
 * Static factory that turns an AdType into an AdMob ad object, with one method for view ads and
 * one for interstitials. A type a method does not handle is logged and answered with a dummy ad,
 * and any Exception raised while choosing or constructing also yields a dummy, so neither method
 * returns null.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.admob.AdMobBannerAd;
import jp.co.evvatec.ad.android.admob.AdMobInterstitialAd;
import jp.co.evvatec.ad.android.admob.AdMobVerticalBannerAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;

public class AdMobAdFactory {
	
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private AdMobAdFactory(){
		super();
	}

	public static ViewAd createViewAdInstance(Activity activity, AdType type){
		try{
			// A null type throws NullPointerException at this switch, and the catch turns it into
			// a DummyViewAd.
			switch (type) {
			case Banner:
				return new AdMobBannerAd(activity);
			case VerticalBanner:
				return new AdMobVerticalBannerAd(activity);
			default:
				Log.w("Ads", "[AdMob ViewAdFactroy] Illegal ad type were detected and ignore it.");
				return new DummyViewAd(activity);
			}
		}catch(Exception ex){
			Log.e("Ads", "[AdMobAdFactory] jar has not contains AdMob.");
			return new DummyViewAd(activity);
		}
	}

	public static InterstitialAd createInterstitialAdInstance(Activity activity, AdType type){
		try{
			switch (type) {
			case Interstitial:
				return new AdMobInterstitialAd(activity);
			default:
				Log.w("Ads", "[AdMob InterstitialAdFactory] Illegal ad type were detected and ignore it.");
				return new DummyInterstitialAd(activity);
			}
		}catch(Exception ex){
			Log.e("Ads", "[AdMobAdFactory] jar has not contains AdMob.");
			return new DummyInterstitialAd(activity);
		}
	}

}
