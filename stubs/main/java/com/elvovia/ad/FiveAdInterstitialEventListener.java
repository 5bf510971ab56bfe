/*
 * Stand-in for the Five ad SDK (an ad service): an interstitial's events.
 */
package com.elvovia.ad;

public interface FiveAdInterstitialEventListener {
    void onViewError(FiveAdInterstitial ad, FiveAdErrorCode errorCode);

    void onClick(FiveAdInterstitial ad);

    void onFullScreenOpen(FiveAdInterstitial ad);

    void onFullScreenClose(FiveAdInterstitial ad);

    void onImpression(FiveAdInterstitial ad);

    void onPlay(FiveAdInterstitial ad);

    void onPause(FiveAdInterstitial ad);

    void onViewThrough(FiveAdInterstitial ad);
}
