/*
 * Stand-in for the Google Mobile Ads SDK (AdMob, an ad service): a banner view; it loads a placeholder ad for a non-empty ad unit ID.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.Placeholder;

/**
 * Requests nothing from AdMob: a posted load draws a placeholder of the ad size, or reports an
 * invalid request when the ad unit ID is empty.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(adUnitId)) {
                    if (listener != null) listener.onAdFailedToLoad(LoadAdError.invalidRequest());
                    return;
                }
                removeAllViews();
                addView(Placeholder.view(getContext(), "AdMob ad", Color.rgb(66, 133, 244), adSize.getWidth(), adSize.getHeight()));
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
