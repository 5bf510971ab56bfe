/*
 * Stand-in for the Adfurikun ad SDK (an ad service): a movie reward's listener.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieRewardListener {
    void onPrepareSuccess(boolean isPrepared);

    void onPrepareFailure(AdfurikunMovieError error);

    void onStartPlaying(MovieRewardData data);

    void onFinishedPlaying(MovieRewardData data);

    void onFailedPlaying(MovieRewardData data, AdfurikunMovieError error);

    void onAdClose(MovieRewardData data);
}
