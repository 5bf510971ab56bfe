/*
 * Stand-in for the Five ad SDK (an ad service): a full-screen interstitial; show opens a closable placeholder.
 */
package com.elvovia.ad;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

/**
 * Shows a closable placeholder instead of a video ad; closing it counts as a full view, reported
 * before onFullScreenClose.
 */
public class FiveAdInterstitial extends FiveAdSlot {
    private final Activity activity;
    private FiveAdInterstitialEventListener listener;

    public FiveAdInterstitial(Activity activity, String slotId) {
        super(slotId);
        this.activity = activity;
    }

    public void setEventListener(FiveAdInterstitialEventListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (state != FiveAdState.LOADED) return false;
        state = FiveAdState.SHOWING;
        Placeholder.show(activity, "Five interstitial", Color.rgb(40, 40, 160), new Runnable() {
            @Override
            public void run() {
                state = FiveAdState.CLOSED;
                if (listener == null) return;
                listener.onViewThrough(FiveAdInterstitial.this);
                listener.onFullScreenClose(FiveAdInterstitial.this);
            }
        });
        if (listener != null) {
            listener.onFullScreenOpen(this);
            listener.onImpression(this);
            listener.onPlay(this);
        }
        return true;
    }
}
