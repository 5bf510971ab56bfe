/*
 * Stand-in for the AMoAd ad SDK (an ad service): a banner view; it loads a placeholder ad once a non-empty spot ID is set.
 */
package com.amoad;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.Placeholder;

public class AMoAdView extends FrameLayout {
    private String sid;
    private AdCallback callback;

    public AMoAdView(Context context) {
        super(context);
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void setSid(String sid) {
        this.sid = sid;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        if (Placeholder.isEmpty(sid)) {
            if (callback != null) callback.didFailToReceiveAdWithError();
            return;
        }
        removeAllViews();
        addView(Placeholder.view(getContext(), "AMoAd ad", Color.rgb(220, 40, 90), 320, 50));
        if (callback != null) callback.didReceiveAd();
    }

    public void startRotation() {
    }

    public void stopRotation() {
    }
}
