/*
 * Stand-in for the nend ad SDK (an ad service): an interstitial video.
 */
package net.nend.android;

import android.content.Context;

public class NendAdInterstitialVideo extends NendAdVideo {
    public NendAdInterstitialVideo(Context context, int spotId, String apiKey) {
        super(spotId, apiKey);
    }

    private int fallbackSpotId;
    private String fallbackApiKey;

    /** Without a video for the spot, the full board of this spot is shown instead. */
    public void addFallbackFullboard(int spotId, String apiKey) {
        fallbackSpotId = spotId;
        fallbackApiKey = apiKey;
    }

    @Override
    boolean servable(int spot, String key) {
        return super.servable(spot, key) || super.servable(fallbackSpotId, fallbackApiKey);
    }

    public void setAdListener(NendAdVideoListener listener) {
        this.listener = listener;
    }
}
