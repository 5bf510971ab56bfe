/*
 * Keeps a single shared manager, built on the first getInstance call, which the Polymo rectangle
 * movie ad hands its activity, container id and unit id through init.
 */
package jp.co.evvatec.ad.android.polymo;

import android.app.Activity;

import java.util.ArrayList;

public class PolymoRectMovieAdManager {
	private static PolymoRectMovieAdManager instance;

	public static PolymoRectMovieAdManager getInstance() {
		if (instance == null) {
			instance = new PolymoRectMovieAdManager();
		}
		return instance;
	}

	private ArrayList<String> unitIdList = new ArrayList<String>();
	private Activity activity;
	private int containerId;

	private boolean isMovieRewardRunning = false;

	private int movieRewardReferenceCount = 0;

	public void init(Activity activity, int containerId, String unitId) {
	}
}
