/*
 * Drives an i-mobile full-screen spot. init registers and starts the spot and installs a listener,
 * and show asks the SDK to display it. isShown is reset by show and set when the SDK reports a
 * completed display, and it gates the close event so onAdClosed fires once per display. load, hide
 * and the lifecycle hooks do nothing.
 */
package jp.co.evvatec.ad.android.imobile;

import android.app.Activity;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.evvatec.ad.android.InterstitialAd;

public class IMobileInterstitialAd extends InterstitialAd {

	protected IMobileAdInformation imobileInfo;
	
	private boolean isShown = false;
	
	public IMobileInterstitialAd(Activity activity) {
		super(activity);
	}
	
	@Override
	public void init(String initParam) {
		super.init(initParam);
		
		imobileInfo = new IMobileAdInformation();
		imobileInfo.deserialize(initParam);
		
		ImobileSdkAd.registerSpotFullScreen(activity, imobileInfo.publisherId, imobileInfo.mediaId, imobileInfo.spotId);
		ImobileSdkAd.start(imobileInfo.spotId);
		final IMobileInterstitialAd _that = this;
		
		ImobileSdkAd.setImobileSdkAdListener(imobileInfo.spotId, new ImobileSdkAdListener(){
			
			@Override public void onAdReadyCompleted() {
				_that.onAdLoaded();
			}
			@Override public void onAdShowCompleted() { 
				isShown = true;
				_that.onAdDisplay();
			}
			@Override public void onAdCliclkCompleted() {
				_that.onAdClicked();
			}
			@Override public void onAdCloseCompleted() {
				
				// A close report with no completed display since the last show or close is
				// dropped, so a repeated close does not raise onAdClosed twice.
				if ( isShown ) {
					_that.onAdClosed();
					isShown = false;
				}
				
			}

			@Override public void onFailed(FailNotificationReason reason) {
				
				// AD_NOT_READY is reported as a display failure rather than a load failure; every
				// other reason is a load failure.
				if (reason == FailNotificationReason.AD_NOT_READY) {
					_that.onAdDisplayFailed("[i-mobile Interstitial]Can not show interstitial. " + reason.toString());	
				} else {
					_that.onAdLoadFailed(reason.toString());
				}
				
				
			}
		});
	}
	
	@Override
	public void load() {
		 
	}

	@Override
	public void show() {
		
		isShown = false;
		ImobileSdkAd.showAd(activity, imobileInfo.spotId);
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pauseAd() {
		
	}

	@Override
	public void resumeAd() {
		
	}

	@Override
	public void destroyAd() {
		  
	}
	
}
