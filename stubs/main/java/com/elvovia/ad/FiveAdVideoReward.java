/*
 * Stand-in for the Five ad SDK (an ad service): a full-screen video reward; show plays a closable placeholder, and closing it means the video was watched to the end.
 */
package com.elvovia.ad;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

public class FiveAdVideoReward extends FiveAdSlot {
    private final Activity activity;
    private FiveAdVideoRewardEventListener listener;

    public FiveAdVideoReward(Activity activity, String slotId) {
        super(slotId);
        this.activity = activity;
    }

    public void setEventListener(FiveAdVideoRewardEventListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (state != FiveAdState.LOADED) return false;
        state = FiveAdState.SHOWING;
        Placeholder.show(activity, "Five video", Color.rgb(40, 40, 160), new Runnable() {
            @Override
            public void run() {
                state = FiveAdState.CLOSED;
                if (listener == null) return;
                listener.onViewThrough(FiveAdVideoReward.this);
                listener.onReward(FiveAdVideoReward.this);
                listener.onFullScreenClose(FiveAdVideoReward.this);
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
