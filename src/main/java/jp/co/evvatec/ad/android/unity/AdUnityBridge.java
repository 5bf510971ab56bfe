/*
 * Lets Unity drive an Ad from any thread: each lifecycle method posts the matching Ad call onto
 * the activity's UI thread, and registerCallback turns Ad events into UnitySendMessage calls on a
 * named game object. Subclasses add factory methods for their own ad kinds and keep their own
 * static instance, so each class's getInstance returns an object of that class.
 */
package jp.co.evvatec.ad.android.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import jp.co.evvatec.ad.android.Ad;
import jp.co.evvatec.ad.android.IAdCallback;
import jp.co.evvatec.ad.android.util.AdUtility;

public class AdUnityBridge {
	private static AdUnityBridge instance;

	public static AdUnityBridge getInstance() {
		if (instance == null) {
			instance = new AdUnityBridge();
		}
		return instance;
	}

	public static float getScreenScale(final Activity activity) {
		return AdUtility.getScreenScale(activity);
	}

	/**
	 * The parameter named instance hides the static field, so the Runnable calls the passed Ad,
	 * not this bridge.
	 */
	public void init(final Activity activity, final Ad instance,
			final String spotInfoJson) {
		// runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
		// queues it, so this method may return before init has run.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.init(spotInfoJson);
			}
		});
	}

	public void load(final Activity activity, final Ad instance) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.load();
			}
		});
	}

	public void show(final Activity activity, final Ad instance) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.show();
			}
		});
	}

	public void hide(final Activity activity, final Ad instance) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.hide();
			}
		});
	}

	public void pauseAd(final Activity activity, final Ad instance) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.pauseAd();
			}
		});
	}

	public void resumeAd(final Activity activity, final Ad instance) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.resumeAd();
			}
		});
	}

	public void destroyAd(final Activity activity, final Ad instance) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.destroyAd();
			}
		});
	}

	/**
	 * Each event becomes a UnitySendMessage to gameObjectName with a method name such as
	 * OnAdLoaded; events without data send an empty string, while the two failure events pass the
	 * error text.
	 */
	public void registerCallback(Ad ad, final String gameObjectName) {
		ad.registerCallback(new IAdCallback() {
			@Override
			public void onAdLoaded() {
				UnityPlayer.UnitySendMessage(gameObjectName, "OnAdLoaded", "");
			}

			@Override
			public void onAdClicked() {
				UnityPlayer.UnitySendMessage(gameObjectName, "OnAdClicked", "");
			}

			@Override
			public void onAdClosed() {
				UnityPlayer.UnitySendMessage(gameObjectName, "OnAdClosed", "");
			}

			@Override
			public void onAdLoadFailed(String errorString) {
				UnityPlayer.UnitySendMessage(gameObjectName, "OnAdLoadFailed",
						errorString);
			}

			@Override
			public void onAdDisplay() {
				UnityPlayer.UnitySendMessage(gameObjectName, "OnAdDisplay", "");
			}

			@Override
			public void onAdDisplayFailed( String errorString ) {
				UnityPlayer.UnitySendMessage(gameObjectName, "OnAdDisplayFailed", errorString);
			}
		});
	}
}
