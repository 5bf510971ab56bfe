/*
 * Rectangular movie ad that loads and displays nothing; calling show at once invokes the display
 * callback and then the close callback.
 */
package jp.co.evvatec.ad.android.dummy;

import android.app.Activity;

import jp.co.evvatec.ad.android.RectMovieAd;

public class DummyRectMovieAd extends RectMovieAd {

    public DummyRectMovieAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(String publisherID) {
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
    	// No real ad: report it as displayed and closed right away
    	onAdDisplay();
    	// Because load is empty, show can be called at any time and still produces this pair of
    	// callbacks.
    	onAdClosed();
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
	}

}
