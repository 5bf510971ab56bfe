/*
 * Stand-in for the nend ad SDK (an ad service): loads native ads for a spot ID and a non-empty API key.
 */
package net.nend.android;

import android.content.Context;

import standin.Placeholder;

public class NendAdNativeClient {
    public enum NendError {
        FAILED_AD_REQUEST("Failed to ad request.");

        private final String message;

        NendError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface Callback {
        void onSuccess(NendAdNative ad);

        void onFailure(NendError error);
    }

    private final int spotId;
    private final String apiKey;

    public NendAdNativeClient(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void loadAd(final Callback callback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                // No request goes out: a positive spot ID and a non-empty key always succeed, with
                // made-up title and text.
                if (spotId <= 0 || Placeholder.isEmpty(apiKey)) callback.onFailure(NendError.FAILED_AD_REQUEST);
                else callback.onSuccess(new NendAdNative("nend native ad " + spotId, "An ad for spot " + spotId + "."));
            }
        });
    }
}
