/*
 * Stand-in for the AMoAd ad SDK (an ad service): an interstitial load's listener.
 */
package com.amoad;

public interface AdLoadListener {
    void onLoaded(String sid, AdResult result, AMoAdError error);
}
