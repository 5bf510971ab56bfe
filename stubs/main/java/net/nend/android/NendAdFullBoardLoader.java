/*
 * Stand-in for the nend ad SDK (an ad service): loads a full-board ad for a spot ID and a non-empty API key.
 */
package net.nend.android;

import android.content.Context;

import standin.Placeholder;

public class NendAdFullBoardLoader {
    public enum FullBoardAdError { INVALID_AD_SPACES, FAILED_AD_REQUEST, FAILED_DOWNLOAD_IMAGE }

    public interface Callback {
        void onSuccess(NendAdFullBoard ad);

        void onFailure(FullBoardAdError error);
    }

    private final int spotId;
    private final String apiKey;

    public NendAdFullBoardLoader(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void loadAd(final Callback callback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (spotId <= 0 || Placeholder.isEmpty(apiKey)) callback.onFailure(FullBoardAdError.FAILED_AD_REQUEST);
                else callback.onSuccess(new NendAdFullBoard());
            }
        });
    }
}
