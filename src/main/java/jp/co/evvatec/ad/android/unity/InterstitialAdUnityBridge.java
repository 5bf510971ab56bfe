/*
 * Creates interstitial ads for Unity by turning integer indices into AdNetwork and AdType values
 * for the factory, and inherits the UI-thread lifecycle calls.
 */
package jp.co.evvatec.ad.android.unity;

import android.app.Activity;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.factory.InterstitialAdFactory;

public class InterstitialAdUnityBridge extends AdUnityBridge {
	private static InterstitialAdUnityBridge instance;

	public static InterstitialAdUnityBridge getInstance() {
		if (instance == null) {
			instance = new InterstitialAdUnityBridge();
		}
		return instance;
	}

	public InterstitialAd createAdInstance(final Activity activity,
			final int networkIndex, final int typeIndex) {
		// The indices are ordinal positions in values(), so 0 picks the first declared constant,
		// and an out-of-range index throws ArrayIndexOutOfBoundsException.
		return InterstitialAdFactory.createInstance(activity,
				AdNetwork.values()[networkIndex], AdType.values()[typeIndex]);
	}
}
