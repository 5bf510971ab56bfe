/*
 * Shows the i-mobile banner as a vertical strip. It uses a 50x320 default size and calls
 * rotate(90) after init and again each time an ad loads.
 */
package jp.co.evvatec.ad.android.imobile;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.util.Vector2;

public class IMobileVerticalBannerAd extends IMobileBannerAd {

	public IMobileVerticalBannerAd(Activity activity) {
		super(activity);
	}
	
	@Override
	public void init(String initParam) {
		super.init(initParam);
		
		Log.d("Ads","IMobileVerticalBannerAd init");
		
		updateViewFrame(position.x,position.y,size.x,size.y);
		rotate(90);
	}
	
	@Override
	public void updateViewFrame(float x, float y, float width, float height) {
		// applyTransform runs before every frame update, including the one made from init.
		applyTransform();
		
		super.updateViewFrame(x, y, width, height);
	}
	
	@Override
	public Vector2 getDefaultSize() {
		return new Vector2(50 * displayMetrics.density, 320 * displayMetrics.density);
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		
		rotate(90);
		
		Log.d("Ads","IMobileVerticalBannerAd onAdLoaded");
	}

}
