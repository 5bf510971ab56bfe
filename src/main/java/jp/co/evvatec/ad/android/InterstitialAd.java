/*
 * Interstitial ad base whose init only writes a debug log; subclasses supply the remaining
 * abstract methods.
 */
package jp.co.evvatec.ad.android;

import android.app.Activity;
import android.util.Log;

public abstract class InterstitialAd extends Ad {
    public InterstitialAd(Activity activity) {
        super(activity);
    }
    @Override
    public void init(String appId) {
        Log.d("Ads","AdDebug: InterstitialAd init");
    }
}
