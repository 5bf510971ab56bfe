/*
 * Stand-in for the Google Mobile Ads SDK (AdMob, an ad service): the new interstitial API; a load for a non-empty ad unit ID gives an ad that shows once, as a closable placeholder.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.Placeholder;

/**
 * Loads nothing from AdMob: a posted load hands a fresh ad to the callback for any non-empty ad
 * unit ID, and each ad shows once as a closable placeholder, a second show reporting error code 3
 * instead.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(adUnitId)) {
                    loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit ID is empty."));
                } else {
                    loadCallback.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown."));
            return;
        }
        shown = true;
        Placeholder.show(activity, "AdMob interstitial", Color.rgb(66, 133, 244), new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
        if (callback != null) callback.onAdShowedFullScreenContent();
    }
}
