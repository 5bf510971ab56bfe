/*
 * Stand-in for the nend ad SDK (an ad service): a rewarded video; a video watched to the end pays one reward.
 */
package net.nend.android;

import android.content.Context;

public class NendAdRewardedVideo extends NendAdVideo {
    public NendAdRewardedVideo(Context context, int spotId, String apiKey) {
        super(spotId, apiKey);
    }

    public void setAdListener(NendAdRewardedListener listener) {
        this.listener = listener;
    }

    @Override
    void completed() {
        ((NendAdRewardedListener) listener).onRewarded(this, new NendAdRewardItem("reward", 1));
    }
}
