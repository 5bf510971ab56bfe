/*
 * Stand-in for the AMoAd ad SDK (an ad service): a banner's callback.
 */
package com.amoad;

public interface AdCallback {
    void didReceiveAd();

    void didFailToReceiveAdWithError();

    void didReceiveEmptyAd();
}
