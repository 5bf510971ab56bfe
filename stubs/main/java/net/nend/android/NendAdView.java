/*
 * Stand-in for the nend ad SDK (an ad service): a banner view; it loads a placeholder ad for a spot ID and a non-empty API key.
 */
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.Placeholder;

public class NendAdView extends FrameLayout {
    public enum NendError {
        INVALID_RESPONSE_TYPE("Invalid response type."),
        FAILED_AD_REQUEST("Failed to ad request.");

        private final String message;

        NendError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final int spotId;
    private final String apiKey;
    private NendAdListener listener;
    private NendError error;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void setListener(NendAdListener listener) {
        this.listener = listener;
    }

    public NendError getNendError() {
        return error;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (spotId <= 0 || Placeholder.isEmpty(apiKey)) {
                    error = NendError.FAILED_AD_REQUEST;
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

    public void pause() {
    }

    public void resume() {
    }
}
