/*
 * View ad that shows nothing: init runs the base setup and then logs a warning, its default size
 * is 1x1 dp, and destroyAd is the only lifecycle hook that calls into the base class.
 */
package jp.co.evvatec.ad.android.dummy;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

public class DummyViewAd extends ViewAd {

    public DummyViewAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(String publisherID) {
    	super.init(publisherID);
        Log.w("Ads", "Dummy ad initialized.");
    }

    @Override
    public void load() {
    }

    @Override
    public Vector2 getDefaultSize() {
		// One dp on each side in pixels, for example 3.0 by 3.0 at density 3.
		return new Vector2(1 * displayMetrics.density, 1 * displayMetrics.density);
	}

    @Override
    public void show() {
    }

    @Override
    public void hide() {
	}

	@Override
    public void resumeAd() {
	}

	@Override
    public void pauseAd() {
	}

	@Override
    public void destroyAd() {
		// Unlike the other empty hooks, this one passes through to the base, so whatever teardown
		// the base does still runs.
		super.destroyAd();
	}

}
