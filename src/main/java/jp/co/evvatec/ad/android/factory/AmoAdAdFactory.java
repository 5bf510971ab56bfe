/*
 * Maps an AdType to an AMoAd implementation: Banner, VerticalBanner and Native become view ads,
 * and Interstitial becomes an interstitial. Anything else, or any Exception while building the
 * object, ends in a DummyViewAd or DummyInterstitialAd with a log line.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.amoad.AmoAdBannerAd;
import jp.co.evvatec.ad.android.amoad.AmoAdInterstitialAd;
import jp.co.evvatec.ad.android.amoad.AmoAdNativeViewAd;
import jp.co.evvatec.ad.android.amoad.AmoAdVerticalBannerAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;

public class AmoAdAdFactory {
	
	/**
	 * Private constructor; the class only offers static methods.
	 */
	private AmoAdAdFactory(){
		super();
	}

	public static ViewAd createViewAdInstance(Activity activity, AdType type){
		try{
			// Example: type Interstitial reaches default here, is logged as illegal and gives a
			// DummyViewAd rather than an error.
			switch (type) {
			case Banner:
				return new AmoAdBannerAd(activity);
			case VerticalBanner:
				return new AmoAdVerticalBannerAd(activity);
			case Native:
				return new AmoAdNativeViewAd(activity);
			default:
				Log.w("Ads", "[AmoAd ViewAdFactroy] Illegal ad type were detected and ignore it.");
				return new DummyViewAd(activity);
			}
		}catch(Exception ex){
			Log.e("Ads", "[AmoAdAdFactory] jar has not contains AMoAd.");
			return new DummyViewAd(activity);
		}
	}

	public static InterstitialAd createInterstitialAdInstance(Activity activity, AdType type){
		try{
			// A null type throws NullPointerException at this switch; the catch returns a
			// DummyInterstitialAd.
			switch (type) {
			case Interstitial:
				return new AmoAdInterstitialAd(activity);
			default:
				Log.w("Ads", "[AMoAd InterstitialAdFactory] Illegal ad type were detected and ignore it.");
				return new DummyInterstitialAd(activity);
			}
		}catch(Exception ex){
			Log.e("Ads", "[AmoAdAdFactory] jar has not contains AMoAd.");
			return new DummyInterstitialAd(activity);
		}
	}

}
