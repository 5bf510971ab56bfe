/*
 * Receives the display-complete event forwarded by a MovieRewardAd.
 */
package jp.co.evvatec.ad.android;

public interface IMovieRewardAdCallback {
    void onMovieRewardAdDisplayComplete();
}
