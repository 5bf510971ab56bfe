/*
 * Stand-in for the nend ad SDK (an ad service): a video ad for a spot; it loads for a spot ID and a non-empty API key, and showAd plays a closable placeholder: closing it means the video was watched to the end.
 */
package net.nend.android;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

public abstract class NendAdVideo {
    private final int spotId;
    private final String apiKey;
    private boolean loaded;
    NendAdVideoListener listener;

    NendAdVideo(int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                loaded = servable(spotId, apiKey);
                if (listener == null) return;
                if (loaded) listener.onLoaded(NendAdVideo.this);
                else listener.onFailedToLoad(NendAdVideo.this, 400);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            if (listener != null) listener.onFailedToPlay(this);
            return;
        }
        loaded = false;
        Placeholder.show(activity, "nend video", Color.rgb(0, 150, 110), new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onCompleted(NendAdVideo.this);
                completed();
                listener.onClosed(NendAdVideo.this);
            }
        });
        if (listener != null) {
            listener.onShown(this);
            listener.onStarted(this);
        }
    }

    boolean servable(int spot, String key) {
        return spot > 0 && !Placeholder.isEmpty(key);
    }

    void completed() {
    }

    public void releaseAd() {
        loaded = false;
    }
}
