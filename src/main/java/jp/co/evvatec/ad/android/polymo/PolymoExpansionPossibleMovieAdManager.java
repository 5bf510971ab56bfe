/*
 * Holds one shared manager, created on the first getInstance call and reused after that; the
 * Polymo expansion movie ad passes it the activity, container id and unit id through init.
 */
package jp.co.evvatec.ad.android.polymo;

import android.app.Activity;

import java.util.ArrayList;

public class PolymoExpansionPossibleMovieAdManager {
	private static PolymoExpansionPossibleMovieAdManager instance;

	public static PolymoExpansionPossibleMovieAdManager getInstance() {
		if (instance == null) {
			instance = new PolymoExpansionPossibleMovieAdManager();
		}
		return instance;
	}

	private ArrayList<String> unitIdList = new ArrayList<String>();
	private Activity activity;

	private boolean isMovieRewardRunning = false;

	private int movieRewardReferenceCount = 0;

	public void init(Activity activity, int containerId, String unitId) {
	}
}
