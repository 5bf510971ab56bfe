/*
 * Base for rectangle movie ads: init does nothing, and a notifier registered here is called when a
 * subclass reports that display is complete.
 */
package jp.co.evvatec.ad.android;

import android.app.Activity;
import android.util.Log;

public abstract class RectMovieAd extends Ad {

	public RectMovieAd(Activity activity) {
		super(activity);
	}

	@Override
	public void init(String adProperties) {
	}
	
	protected IRectMovieAdCallback rectMovieAdcallback;

	// ---------------------------
	// Callback
	// ---------------------------

	protected void onRectMovieAdDisplayComplete() {
		// Both the inherited callback and a registered notifier must be set; otherwise the event
		// is dropped.
		if (callback == null || rectMovieAdcallback == null) return;
		
		Log.d("Ads", "Invoke onRectMovieAdDisplayComplete ");
		rectMovieAdcallback.onRectMovieAdDisplayComplete();
	}

	public void registerRectMovieAdCallback(IRectMovieAdCallback notifier) {
		// A null notifier keeps the current one.
		if (notifier == null) return;
		
		rectMovieAdcallback = notifier;
	}

}
