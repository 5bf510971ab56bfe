/*
 * Stand-in for the nend ad SDK (an ad service): a rewarded video's listener.
 */
package net.nend.android;

public interface NendAdRewardedListener extends NendAdVideoListener {
    void onRewarded(NendAdVideo ad, NendAdRewardItem item);
}
