/*
 * Adapts the shared Adfuri interstitial manager to the InterstitialAd lifecycle. init parses the
 * app id, takes a reference on the manager and requests a load. It also registers a listener that
 * logs every event, reports a failed play through onAdLoadFailed and reports a close through
 * onAdClosed. show plays only when the manager has an ad prepared; otherwise it reports a display
 * failure and asks for another load. destroyAd unregisters the listener and gives back the manager
 * reference.
 */
package jp.co.evvatec.ad.android.adfuri;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.InterstitialAd;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunInterListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;
import jp.tjkapp.adfurikunsdk.moviereward.InterData;

public class AdfuriInterstitialAd extends InterstitialAd {

	public AdfuriInterstitialAd(Activity activity) {
		super(activity);
	}

	// ---------------------------
	// Fields
	// ---------------------------

	protected AdfurikunInterListener delegate;
	/**
	 * Filled in init; appId keeps its initial value if the properties lack one.
	 */
	protected AdfuriAdInformation adfuriInfo;
	
	// ---------------------------
	// Initialize
	// ---------------------------
	
	@Override
	public void init(String adProperties) {
		Log.d("Ads", "AdDebug: AdfuriInterstitialAd init");
		
		adfuriInfo = new AdfuriAdInformation();
		adfuriInfo.deserialize(adProperties);
		
		// Only the first init across all instances uses this appId and activity; later calls just
		// add a reference.
		AdfuriInterstitialAdManager.getInstance().init(activity, adfuriInfo.appId);
		
		// Captured so the anonymous listener can reach this ad's own callbacks.
		final AdfuriInterstitialAd that = this;
		delegate = new AdfurikunInterListener() {

			/*
			 * 動画広告の準備が完了した時に呼び出される (Prepare successed for play interstitial.)
			 */
			@Override
			public void onPrepareSuccess(boolean isPrepared) {
				Log.d("Ads", "Adfuri Interstitial " + "動画広告の準備が完了しました。");
			}

			/*
			 * 動画広告の準備が失敗した時に呼び出される (Prepare failed for play interstitial.)
			 */
			@Override
			public void onPrepareFailure(AdfurikunMovieError adfurikunMovieError){
				Log.d("Ads", "Adfuri Interstitial " + "動画広告の準備に失敗しました。("
						+ adfurikunMovieError.getErrorCode() + ":" + adfurikunMovieError.getErrorMessage() + ")");
			}

			/*
			 * 動画広告の再生開始時に呼び出される (Called when start displaying a interstitial ad.)
			 */
			@Override
			public void onStartPlaying(InterData interData){
				Log.d("Ads", "Adfuri Interstitial " + "動画広告の再生を開始しました。("
						+ interData.getAdnetworkKey() + ":" + interData.getAdnetworkName() + ")");
			}

			/*
			 * 動画広告終了の状態に連動して呼ばれるイベント (Called when complete display a interstitial ad.)
			 */
			@Override
			public void onFinishedPlaying(InterData interData){
				Log.d("Ads", "Adfuri Interstitial " + "動画広告の再生が完了しました。("
						+ interData.getAdnetworkKey() + ":" + interData.getAdnetworkName() + ")");
			}

			/*
			 * 動画広告の再生が失敗した時に呼び出される (Play Failed for Display a interstitial ad.)
			 */
			@Override
			public void onFailedPlaying(InterData interData, AdfurikunMovieError adfurikunMovieError) {
				String errorMessage = "Adfuri Interstitial " + "動画広告の再生に失敗しました。(" + interData.getAdnetworkKey() + ":" + interData.getAdnetworkName() + ")";
				Log.d("Ads", errorMessage);
				// A failed play is reported as a load failure, not as a display failure.
				that.onAdLoadFailed(errorMessage);
			}

			/*
			 * 動画広告を閉じた時に呼ばれる (Close a interstitial ad.)
			 */
			@Override
			public void onAdClose(InterData interData){
				Log.d("Ads", "Adfuri Interstitial " + "動画広告を閉じました。("
						+ interData.getAdnetworkKey() + ":" + interData.getAdnetworkName() + ")");
				// After forwarding this close, the manager starts the next load itself.
				that.onAdClosed();
			}

			@Override
			public void onClick(InterData interData) {
			}

			@Override
			public void onStartShowing(InterData interData){
			}
		};

		// The load is requested before registering, so events the manager forwards before the
		// register call do not reach this listener.
		AdfuriInterstitialAdManager.getInstance().loadInterstitial();
		AdfuriInterstitialAdManager.getInstance().registerInterstitialDelegate(delegate);
	}

	// ---------------------------
	// Show Ad
	// ---------------------------

	@Override
	public void load() {
		// ロードが終わっているとみなす(Consider loading is over)
		onAdLoaded();
	}

	@Override
	public void show() {
		Log.d("Ads", "AdDebug: AdfuriInterstitialAd show");

		// False before the manager has its SDK object, or while no ad is ready.
		if (AdfuriInterstitialAdManager.getInstance().isPreparedInterstitial()) {
			AdfuriInterstitialAdManager.getInstance().showInterstitial();

			// Display is reported right after play is requested, not on the SDK's start event.
			this.onAdDisplay();
		} else {
			Log.d("Ads", "AdDebug: AdfuriInterstitialAd No cached ads.");

			onAdDisplayFailed("[Adfuri Interstitial] No cached ads.");

			// A fresh load is requested so that a later show can succeed.
			AdfuriInterstitialAdManager.getInstance().loadInterstitial();
		}
	}

	@Override
	public void hide() {
		// 挙動はない(no action)
	}

	@Override
	public void pauseAd() {
		AdfuriInterstitialAdManager.getInstance().pauseInterstitial();
	}

	@Override
	public void resumeAd() {
		AdfuriInterstitialAdManager.getInstance().resumeInterstitial();
	}

	@Override
	public void destroyAd() {
		// Unregistering first stops this listener from getting events while other ads still hold
		// the manager.
		AdfuriInterstitialAdManager.getInstance().unregisterInterstitialDelegate(delegate);
		// Drops one reference; the SDK object is destroyed only when no references remain.
		AdfuriInterstitialAdManager.getInstance().destroyInterstitial();
	}

}
