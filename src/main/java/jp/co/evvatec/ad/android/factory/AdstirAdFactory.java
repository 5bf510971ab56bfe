/*
 * Creates Adstir ads by AdType. Only the interstitial method has a real case, FullscreenAd; the
 * view method has nothing but a default branch, so it returns a DummyViewAd for every type.
 * Fallbacks log a warning for unhandled types and an error when an Exception is caught.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.adstir.AdstirFullscreenAd;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;

public class AdstirAdFactory {
	
	private AdstirAdFactory(){
		super();
	}
	
	public static ViewAd createViewAdInstance(Activity activity, AdType type){
    	try{
    		switch (type) {
    		// A switch with only a default branch still dereferences type, so null throws and is
    		// caught, giving the same dummy.
    		default:
    			Log.w("Ads", "[Adstir ViewAdFactroy] Illegal ad type were detected and ignore it.");
    			return new DummyViewAd(activity);
    		}
    	}catch(Exception ex){
    		Log.e("Ads", "[AdstirAdFactory] jar has not contains Five.");
    		return new DummyViewAd(activity);
    	}
	}

	public static InterstitialAd createInterstitialAdInstance(Activity activity, AdType type){
    	try{
    		switch (type) {
    		case FullscreenAd:
    			return new AdstirFullscreenAd(activity);
    		default:
    			Log.w("Ads", "[Adstir InterstitialAdFactory] Illegal ad type were detected and ignore it.");
    			return new DummyInterstitialAd(activity);
    		}
    	}catch(Exception ex){
    		Log.e("Ads", "[AdstirAdFactory] jar has not contains Five.");
    		return new DummyInterstitialAd(activity);
    	}
	}

}
