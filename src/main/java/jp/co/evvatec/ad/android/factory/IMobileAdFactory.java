/*
 * Builds i-mobile ads from an AdType: Banner, VerticalBanner and Native give view ads, while
 * Interstitial and FullscreenAd both give the same interstitial class. Types outside those cases,
 * and any Exception caught while building, produce a DummyViewAd or DummyInterstitialAd plus a log
 * entry.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;
import jp.co.evvatec.ad.android.imobile.IMobileBannerAd;
import jp.co.evvatec.ad.android.imobile.IMobileInterstitialAd;
import jp.co.evvatec.ad.android.imobile.IMobileNativeViewAd;
import jp.co.evvatec.ad.android.imobile.IMobileVerticalBannerAd;

public class IMobileAdFactory {
	
	/**
	 * Private constructor keeps the class static-only.
	 */
	private IMobileAdFactory(){
		super();
	}

	public static ViewAd createViewAdInstance(Activity activity, AdType type){
		try{
			// A null type throws NullPointerException here and is caught, returning a DummyViewAd.
			switch (type) {
			case Banner:
				return new IMobileBannerAd(activity);
			case VerticalBanner:
				return new IMobileVerticalBannerAd(activity);
			case Native:
				return new IMobileNativeViewAd(activity);
			default:
				Log.w("Ads", "[i-mobile ViewAdFactroy] Illegal ad type were detected and ignore it.");
				return new DummyViewAd(activity);
			}
		}catch(Exception ex){
			Log.e("Ads", "[IMobileAdFactory] jar has not contains i-mobile.");
			return new DummyViewAd(activity);
		}
	}

	public static InterstitialAd createInterstitialAdInstance(Activity activity, AdType type){
		try{
			switch (type) {
			case Interstitial:
				return new IMobileInterstitialAd(activity);
			// FullscreenAd shares the Interstitial branch's class, so both types create an
			// IMobileInterstitialAd the same way.
			case FullscreenAd:
				return new IMobileInterstitialAd(activity);
			default:
				// MovieReward, for example, ends here with a warning and a DummyInterstitialAd.
				Log.w("Ads", "[i-mobile InterstitialAdFactory] Illegal ad type were detected and ignore it.");
				return new DummyInterstitialAd(activity);
			}
		}catch(Exception ex){
			Log.e("Ads", "[IMobileAdFactory] jar has not contains i-mobile.");
			return new DummyInterstitialAd(activity);
		}
	}

}
