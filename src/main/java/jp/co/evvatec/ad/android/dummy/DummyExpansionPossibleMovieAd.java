/*
 * Does nothing for each ad call except show, which fires the display and close callbacks back to
 * back, so a caller waiting for the ad to end carries on at once.
 */
package jp.co.evvatec.ad.android.dummy;

import android.app.Activity;

import jp.co.evvatec.ad.android.ExpansionPossibleMovieAd;

public class DummyExpansionPossibleMovieAd extends ExpansionPossibleMovieAd {

    public DummyExpansionPossibleMovieAd(Activity activity) {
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
    	// Close comes after display, so listeners get the same order as with a real ad.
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
