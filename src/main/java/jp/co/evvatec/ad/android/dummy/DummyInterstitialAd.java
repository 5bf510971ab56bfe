/*
 * Interstitial with no network behind it: init, load, hide and the lifecycle hooks are empty, and
 * show only reports the ad as displayed and then closed.
 */
package jp.co.evvatec.ad.android.dummy;

import android.app.Activity;

import jp.co.evvatec.ad.android.InterstitialAd;

public class DummyInterstitialAd extends InterstitialAd {

    public DummyInterstitialAd(Activity activity) {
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
    	// Needs no earlier load, since nothing is fetched; display still comes before close, as
    	// with a real interstitial.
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
