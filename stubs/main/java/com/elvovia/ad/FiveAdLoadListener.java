/*
 * Stand-in for the Five ad SDK (an ad service): a load's listener.
 */
package com.elvovia.ad;

public interface FiveAdLoadListener {
    void onFiveAdLoad(FiveAdInterface ad);

    void onFiveAdLoadError(FiveAdInterface ad, FiveAdErrorCode errorCode);
}
