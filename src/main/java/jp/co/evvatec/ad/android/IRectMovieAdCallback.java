/*
 * Listener for the display-complete event of a rect movie ad.
 */
package jp.co.evvatec.ad.android;

public interface IRectMovieAdCallback {
    void onRectMovieAdDisplayComplete();
}
