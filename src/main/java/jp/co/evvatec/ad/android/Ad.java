/*
 * Base for every ad type. It holds the host Activity and one IAdCallback, and gives subclasses
 * protected onAd* methods that log each event and forward it to the callback. Subclasses supply
 * the lifecycle methods and show, hide and load.
 */
package jp.co.evvatec.ad.android;

import android.app.Activity;
import android.util.Log;

/* Ad スーパークラス */
public abstract class Ad {
    protected Activity activity = null;
    protected IAdCallback callback = null;

    public Ad(Activity activity) {
        this.activity = activity;
    }

    public abstract void init(String appId);

    public abstract void destroyAd();

    public abstract void pauseAd();

    public abstract void resumeAd();

    public Activity getActivity() {
        return activity;
    }

    public abstract void show();

    public abstract void hide();

    public abstract void load();

    /**
     * Unlike the other forwarders, this one logs before checking for a callback.
     */
    protected void onAdLoaded() {
        Log.d("Ads","Invoke onAdLoaded");
        // Each forwarder does nothing until registerCallback has stored a callback.
        if(callback == null) return;
        callback.onAdLoaded();
    }

    protected void onAdClicked() {
        if(callback == null) return;
        Log.d("Ads","Invoke onAdClicked");
        callback.onAdClicked();
    }

    protected void onAdClosed() {
        if(callback == null) return;
        Log.d("Ads","Invoke onAdClosed");
        callback.onAdClosed();
    }

    protected void onAdLoadFailed(String message) {
        if(callback == null) return;
        Log.d("Ads","Invoke onAdLoadFailed " + message);
        callback.onAdLoadFailed(message);
    }

    protected void onAdDisplay() {
        if (callback == null) return;
        Log.d("Ads", "Invoke onAdDisplay ");
        callback.onAdDisplay();
    }

    protected void onAdDisplayFailed(String message) {
        if (callback == null) return;
        Log.d("Ads", "Invoke onAdDisplayFailed " + message);
        callback.onAdDisplayFailed(message);
    }

    public void registerCallback(IAdCallback callback) {
        // Null is ignored, so this method can replace a registered callback but never clear it.
        if(callback == null) return;
        this.callback = callback;
    }
}
