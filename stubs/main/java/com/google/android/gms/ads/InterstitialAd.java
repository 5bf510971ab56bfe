/*
 * Stand-in for the Google Mobile Ads SDK (AdMob, an ad service): the old interstitial API; show opens a closable placeholder.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import standin.Placeholder;

/**
 * Never contacts AdMob: a posted load succeeds for any non-empty ad unit ID, and show opens a
 * closable placeholder, casting the constructor's context to Activity.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                loaded = !Placeholder.isEmpty(adUnitId);
                if (listener == null) return;
                if (loaded) listener.onAdLoaded();
                else listener.onAdFailedToLoad(LoadAdError.invalidRequest());
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onAdOpened();
        Placeholder.show((Activity) context, "AdMob interstitial", Color.rgb(66, 133, 244), new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
