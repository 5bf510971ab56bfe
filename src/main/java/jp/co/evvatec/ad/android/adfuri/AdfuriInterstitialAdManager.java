/*
 * Shares one Adfuri interstitial SDK object among interstitial ads through a lazily created
 * singleton. The first init creates the object and installs one listener that logs each event and
 * forwards it to each delegate in list order. A close also starts the next load. Each init adds a
 * reference and each destroyInterstitial removes one, and the object is destroyed when the count
 * returns to zero. The next init after that starts over with a new object and an empty delegate
 * list.
 */
package jp.co.evvatec.ad.android.adfuri;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunInter;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunInterListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;
import jp.tjkapp.adfurikunsdk.moviereward.InterData;

public class AdfuriInterstitialAdManager {
	
	// ---------------------------
	// Singleton
	// ---------------------------

	private static AdfuriInterstitialAdManager instance;

	public static AdfuriInterstitialAdManager getInstance() {
		if (instance == null)
			instance = new AdfuriInterstitialAdManager();

		return instance;
	}
	
	// ---------------------------
	// Fields
	// ---------------------------

	private boolean isInitialized = false;
	private boolean isInterstitialRunning = false;
	/**
	 * Number of init calls not yet matched by destroyInterstitial.
	 */
	private int interstitialReferenceCount = 0;
	private AdfurikunInter mAdfuriInterstitialInstance;
	private ArrayList<AdfurikunInterListener> interstitialDelegates;
	private Activity activity;
	
	// ---------------------------
	// Initialize
	// ---------------------------

	public void init(final Activity activity, String appId) {
		// Later calls skip creation, so their activity and appId are not used.
		if (!isInitialized) {
			// Re-initializing makes a new list, which drops delegates left over from before the
			// last destroy.
			interstitialDelegates = new ArrayList<AdfurikunInterListener>();

			this.activity = activity;

			mAdfuriInterstitialInstance = new AdfurikunInter(appId, activity, true);

			isInitialized = true;
			isInterstitialRunning = true;

			mAdfuriInterstitialInstance.setAdfurikunInterListener(new AdfurikunInterListener() {
				@Override
				public void onPrepareSuccess(boolean isPrepared) {
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onPrepareSuccess");

					// The loop reads the size on each pass, so a delegate added during dispatch
					// also gets this event.
					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onPrepareSuccess(isPrepared);
					}
				}

				@Override
				public void onPrepareFailure(AdfurikunMovieError adfurikunMovieError){
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onPrepareFailure");

					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onPrepareFailure(adfurikunMovieError);
					}
				}

				@Override
				public void onStartPlaying(InterData interData){
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onStartPlaying");

					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onStartPlaying(interData);
					}
				}

				@Override
				public void onFinishedPlaying(InterData interData){
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onFinishedPlaying");

					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onFinishedPlaying(interData);
					}
				}

				@Override
				public void onFailedPlaying(InterData interData, AdfurikunMovieError adfurikunMovieError) {
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onFailedPlaying");

					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onFailedPlaying(interData, adfurikunMovieError);
					}
				}

				@Override
				public void onAdClose(InterData interData){
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onAdClose");

					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onAdClose(interData);
					}

					// The reload runs after the delegates have been told, so a later show can find
					// an ad ready.
					AdfuriInterstitialAdManager.this.loadInterstitial();
				}

				@Override
				public void onClick(InterData interData) {
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onClick");

					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onClick(interData);
					}
				}

				@Override
				public void onStartShowing(InterData interData){
					Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager onStartShowing");

					for (int i = 0; i < interstitialDelegates.size(); ++i) {
						interstitialDelegates.get(i).onStartShowing(interData);
					}
				}
			});
		}
		
		// Counted on every call, the first one included.
		interstitialReferenceCount++;
	}
	
	// ---------------------------
	// Notifier
	// ---------------------------

	public void registerInterstitialDelegate(AdfurikunInterListener notifier) {
		// Requires an earlier init, which creates the list; a listener added twice receives each
		// event twice.
		interstitialDelegates.add(notifier);
	}

	public void unregisterInterstitialDelegate(AdfurikunInterListener notifier) {
		// Removes only the first matching entry; a listener that is not in the list is ignored.
		interstitialDelegates.remove(notifier);
	}
	
	// ---------------------------
	// Load Interstitial Ad
	// ---------------------------

	public void loadInterstitial() {
		Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager load");
		// Requires that init has created the SDK object.
		mAdfuriInterstitialInstance.load();
	}
	
	public boolean isPreparedInterstitial() {
		// The null check makes this return false, rather than fail, before the first init.
		return (mAdfuriInterstitialInstance != null && mAdfuriInterstitialInstance.isPrepared());
	}

	public void showInterstitial() {
		Log.d("Ads", "AdDebug: AdfuriInterstitialAdManager Play");
		mAdfuriInterstitialInstance.play();
	}

	public void pauseInterstitial() {
	}

	public void resumeInterstitial() {
		// Passes the resume on to the SDK object.
		mAdfuriInterstitialInstance.onResume();
	}

	public void destroyInterstitial() {
		// Releasing the last reference destroys the SDK object, so a later init creates a new one.
		if (--interstitialReferenceCount == 0) {
			mAdfuriInterstitialInstance.onDestroy();
			isInitialized = false;
		}
	}

}
