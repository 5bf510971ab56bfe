/*
 * Movie reward ad that fetches nothing; every method is empty except show, which fires the display
 * and close callbacks in that order.
 */
package jp.co.evvatec.ad.android.dummy;

import android.app.Activity;

import jp.co.evvatec.ad.android.MovieRewardAd;

public class DummyMovieRewardAd extends MovieRewardAd {

    public DummyMovieRewardAd(Activity activity) {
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
    	// Both callbacks are invoked before show returns, with no load or wait in between.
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
