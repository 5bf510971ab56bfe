/*
 * Stand-in for the Adfurikun ad SDK (an ad service): a movie reward for an app ID.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;

public class AdfurikunMovieReward extends AdfurikunAd {
    /**
     * Every ad here reports this same fixed network key and name; the real SDK reports whichever
     * network served it.
     */
    private static final MovieRewardData DATA = new MovieRewardData("6000", "Adfurikun");
    private AdfurikunMovieRewardListener listener;

    public AdfurikunMovieReward(String appId, Activity activity, boolean autoLoad) {
        super(appId, activity);
    }

    public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
        this.listener = listener;
    }

    @Override
    void prepared(boolean success) {
        if (listener == null) return;
        if (success) listener.onPrepareSuccess(true);
        else listener.onPrepareFailure(new AdfurikunMovieError(1, "The app ID is empty."));
    }

    @Override
    void started() {
        if (listener != null) listener.onStartPlaying(DATA);
    }

    @Override
    void finished() {
        if (listener == null) return;
        listener.onFinishedPlaying(DATA);
        listener.onAdClose(DATA);
    }
}
