/*
 * Creates movie reward ads for Unity from integer network and type indices, and forwards the
 * reward ad's display-complete event to a named Unity game object.
 */
package jp.co.evvatec.ad.android.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.IMovieRewardAdCallback;
import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.evvatec.ad.android.factory.MovieRewardAdFactory;

public class MovieRewardAdUnityBridge extends AdUnityBridge {
	private static MovieRewardAdUnityBridge instance;
	
	public static MovieRewardAdUnityBridge getInstance() {
		if( instance == null ) {
			instance = new MovieRewardAdUnityBridge();
		}
		return instance;
	}

	public MovieRewardAd createAdInstance(final Activity activity,
			final int networkIndex, final int typeIndex) {
		// Both numbers index values() by ordinal, so reordering the enum constants changes which
		// network or type a given number selects.
		return MovieRewardAdFactory.createInstance(activity, AdNetwork.values()[networkIndex], AdType.values()[typeIndex]);
	}

	/**
	 * Works alongside the inherited registerCallback, which covers load, click, close and display
	 * events; this adds only OnMovieRewardAdDisplayComplete, sent with an empty message.
	 */
	public void registerMovieRewardCallback(MovieRewardAd ad, final String gameObjectName) {
		ad.registerMovieRewardAdCallback( new IMovieRewardAdCallback() {
			@Override
			public void onMovieRewardAdDisplayComplete() {
				UnityPlayer.UnitySendMessage(gameObjectName, "OnMovieRewardAdDisplayComplete", "");
			}
		});
	}
}
