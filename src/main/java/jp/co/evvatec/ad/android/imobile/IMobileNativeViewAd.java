/*
 * Fills the native view's title, description and image from i-mobile native ad data. init
 * registers and starts an inline spot and sets the frame to the current size. load fetches the
 * data list, uses only its first entry and binds the click to the description view. Click, close
 * and failure callbacks go to the base events; pauseAd and destroyAd stop the spot and resumeAd
 * restarts it.
 */
package jp.co.evvatec.ad.android.imobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;

import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;
import jp.co.evvatec.ad.android.NativeViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

public class IMobileNativeViewAd extends NativeViewAd {
	protected IMobileAdInformation  imobileAdInfo;

	public IMobileNativeViewAd(Activity activity) {
		super(activity);
	}
	
	@Override
	public void init(String initParam) {
		super.init(initParam);
		 
		imobileAdInfo = new IMobileAdInformation();
		imobileAdInfo.deserialize(initParam);
		
		ImobileSdkAd.registerSpotInline(activity, imobileAdInfo.publisherId, imobileAdInfo.mediaId, imobileAdInfo.spotId);
		ImobileSdkAd.start(imobileAdInfo.spotId);
		
		// Places the ad frame at origin 0,0 with the size held after super.init.
		updateViewFrame(0, 0, size.x, size.y);
		
	}
	
	@Override
	public Vector2 getDefaultSize() {
		// 50 wide by 320 high in density-independent units, scaled to pixels; at density 2 that is
		// 100x640.
		return new Vector2(50 * displayMetrics.density, 320 * displayMetrics.density);
	}

	@Override
	public void load() {
		
		final IMobileNativeViewAd _that = this;
		ImobileSdkAd.getNativeAdData(activity, imobileAdInfo.spotId, new ImobileSdkAdListener(){
		    @Override
			public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDataList) {
		        // Loaded is reported before any view is filled; an empty list is a load failure.
		        if (nativeAdDataList.isEmpty()) {
		        	_that.onAdLoadFailed("[IMobile Native] No ads.");
		        	return;
		        }
		        _that.onAdLoaded();
		        
		        // 先頭の広告のみ表示する
		        for (ImobileSdkAdsNativeAdData nativeAdData : nativeAdDataList) {
		        	titleView.setText(nativeAdData.getTitle());
		        	descriptionView.setText(nativeAdData.getDescription());
		        	descriptionView.setGravity(Gravity.CENTER_VERTICAL);
		        	
		        	// The image arrives in its own callback, so the bitmap may be set after
		        	// onAdLoaded and after the text views are filled.
		        	nativeAdData.getAdImage( activity , new ImobileSdkAdListener(){
		        		@Override
						public void onNativeAdImageReciveCompleted(Bitmap adImageBitmap) {
		        			imageView.setImageBitmap(adImageBitmap);
		        		}
		        	});

		        	// Only the description view is registered for the ad's click handling; the
		        	// title and image are not.
		        	nativeAdData.setClickEvent(descriptionView);
		        	break;
		        }
		    }
		    @Override public void onAdCliclkCompleted() {
		    	_that.onAdClicked();
		    }
		    @Override public void onAdCloseCompleted() {
		    	_that.onAdClosed();
		    }
		    @Override public void onFailed(FailNotificationReason reason) {
		    	_that.onAdLoadFailed(reason.toString());
		    }
		});

	}


	@Override
	public void pauseAd() {
		ImobileSdkAd.stop(imobileAdInfo.spotId);
	}

	@Override
	public void resumeAd() {
		ImobileSdkAd.start(imobileAdInfo.spotId);
	}

	@Override
	public void destroyAd() {
		super.destroyAd();
		ImobileSdkAd.stop(imobileAdInfo.spotId);
	}
	

}
