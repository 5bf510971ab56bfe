/*
 * Stand-in for the Five ad SDK (an ad service): a video reward's events.
 */
package com.elvovia.ad;

public interface FiveAdVideoRewardEventListener {
    void onViewError(FiveAdVideoReward ad, FiveAdErrorCode errorCode);

    void onClick(FiveAdVideoReward ad);

    void onFullScreenOpen(FiveAdVideoReward ad);

    void onFullScreenClose(FiveAdVideoReward ad);

    void onImpression(FiveAdVideoReward ad);

    void onPlay(FiveAdVideoReward ad);

    void onPause(FiveAdVideoReward ad);

    void onViewThrough(FiveAdVideoReward ad);

    void onReward(FiveAdVideoReward ad);
}
