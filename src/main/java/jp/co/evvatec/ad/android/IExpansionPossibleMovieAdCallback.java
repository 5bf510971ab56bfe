/*
 * Receives expansion and display-complete events from an ExpansionPossibleMovieAd.
 */
package jp.co.evvatec.ad.android;

public interface IExpansionPossibleMovieAdCallback {
    void onExpansionPossibleMovieAdDisplayComplete();

    void onExpandedMovie();
}
