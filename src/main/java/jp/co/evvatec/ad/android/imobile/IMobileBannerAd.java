/*
 * Wraps an i-mobile inline spot as a banner view. init parses the JSON config, adds a child layout
 * to the root layout, registers and starts the spot, shows it into that layout, then forwards SDK
 * callbacks to the base ad events. load and resumeAd restart the spot and pauseAd stops it, all
 * keyed by spot id, so init must run before any of them.
 */
package jp.co.evvatec.ad.android.imobile;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

public class IMobileBannerAd extends ViewAd {

	protected IMobileAdInformation imobileAdInfo;
	
	protected RelativeLayout adLayout;
	
	public IMobileBannerAd(Activity activity) {
		super(activity);
	}   
	
	@Override
	public void init(String initParam) {
		super.init(initParam);
		
		Log.d("Ads","IMobileBannerAd init");
		
		imobileAdInfo = new IMobileAdInformation();
		imobileAdInfo.deserialize(initParam);
		
		// The SDK draws into this child layout, which is added to rootLayout with the match-parent
		// layout params.
		adLayout = new RelativeLayout(activity);
		rootLayout.addView(adLayout, getMatchParentLayoutParam());
		
		ImobileSdkAd.registerSpotInline(activity, imobileAdInfo.publisherId, imobileAdInfo.mediaId, imobileAdInfo.spotId);
		
		ImobileSdkAd.start(imobileAdInfo.spotId);
		ImobileSdkAd.showAd(activity, imobileAdInfo.spotId, adLayout);
		
		final IMobileBannerAd _that = this;
		
		// The listener is set after showAd. Ready reports a load, click and close pass straight
		// through, and any failure counts as a load failure with the reason text.
		ImobileSdkAd.setImobileSdkAdListener(imobileAdInfo.spotId, new ImobileSdkAdListener(){

			@Override public void onAdReadyCompleted() {
				Log.d("Ads","IMobileBannerAd onAdReadyCompleted");
				_that.onAdLoaded();
			}
			@Override public void onAdShowCompleted() {
				Log.d("Ads","IMobileBannerAd onAdShowCompleted");
			}
			@Override public void onAdCliclkCompleted() {
				Log.d("Ads","IMobileBannerAd onAdCliclkCompleted");
				_that.onAdClicked();
			}
			@Override public void onAdCloseCompleted() {
				Log.d("Ads","IMobileBannerAd onAdCloseCompleted");
				_that.onAdClosed();
			}

			@Override public void onFailed(FailNotificationReason reason) {
				Log.d("Ads","IMobileBannerAd onFailed:" + reason.toString() );
				_that.onAdLoadFailed(reason.toString());
			}
			
		});
	}
	
	@Override
	public Vector2 getDefaultSize() {
		// 320x50 density-independent units scaled to pixels, e.g. 960x150 at density 3.
		return new Vector2(320 * displayMetrics.density, 50 * displayMetrics.density);
	}

	@Override
	public void load() {
		
		ImobileSdkAd.start(imobileAdInfo.spotId);
	}

	@Override
	public void pauseAd() {
		ImobileSdkAd.stop(imobileAdInfo.spotId);
	}

	@Override
	public void resumeAd() {
		ImobileSdkAd.start(imobileAdInfo.spotId);
	}

}
