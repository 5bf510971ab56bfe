/*
 * Stand-in for the Adfurikun ad SDK (an ad service): an interstitial's listener.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunInterListener {
    void onPrepareSuccess(boolean isPrepared);

    void onPrepareFailure(AdfurikunMovieError error);

    void onStartShowing(InterData data);

    void onStartPlaying(InterData data);

    void onFinishedPlaying(InterData data);

    void onFailedPlaying(InterData data, AdfurikunMovieError error);

    void onAdClose(InterData data);

    void onClick(InterData data);
}
