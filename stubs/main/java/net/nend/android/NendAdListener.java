/*
 * Stand-in for the nend ad SDK (an ad service): a banner's listener.
 */
package net.nend.android;

public interface NendAdListener {
    void onReceiveAd(NendAdView view);

    void onFailedToReceiveAd(NendAdView view);

    void onClick(NendAdView view);

    void onDismissScreen(NendAdView view);
}
