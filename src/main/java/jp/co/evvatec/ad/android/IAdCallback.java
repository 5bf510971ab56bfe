/*
 * Receives the load, click, close, display and failure events that an Ad forwards.
 */
package jp.co.evvatec.ad.android;

public interface IAdCallback {
    void onAdLoaded();
    void onAdClicked();
    void onAdClosed();

    void onAdLoadFailed(String errorMsg);

    void onAdDisplay();

    void onAdDisplayFailed(String errorMsg);
}
