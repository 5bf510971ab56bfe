/*
 * Stand-in for the nend ad SDK (an ad service): a banner view; it loads a placeholder ad for a spot ID and a non-empty API key.
 */
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.Placeholder;

public class NendAdView extends FrameLayout {
    private final int spotId;
    private final String apiKey;
    private NendAdListener listener;
    private NendAdNativeClient.NendError error;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void setListener(NendAdListener listener) {
        this.listener = listener;
    }

    public NendAdNativeClient.NendError getNendError() {
        return error;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (spotId <= 0 || Placeholder.isEmpty(apiKey)) {
                    error = NendAdNativeClient.NendError.FAILED_AD_REQUEST;
                    if (listener != null) listener.onFailedToReceiveAd(NendAdView.this);
                    return;
                }
                error = null;
                removeAllViews();
                addView(Placeholder.view(getContext(), "nend ad", Color.rgb(0, 150, 110), 320, 50));
                if (listener != null) listener.onReceiveAd(NendAdView.this);
            }
        });
    }

    /**
     * Empty here; in the nend SDK, pause stops the banner's periodic reloading and resume starts
     * it again.
     */
    public void pause() {
    }

    public void resume() {
    }
}
