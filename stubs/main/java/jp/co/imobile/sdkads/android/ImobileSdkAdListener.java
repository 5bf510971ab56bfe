/*
 * Stand-in for the i-mobile ad SDK (an ad service): a spot's listener.
 */
package jp.co.imobile.sdkads.android;

public abstract class ImobileSdkAdListener {
    public void onAdReadyCompleted() {
    }

    public void onAdShowCompleted() {
    }

    public void onAdCliclkCompleted() {
    }

    public void onAdCloseCompleted() {
    }

    public void onDismissAdScreen() {
    }

    public void onFailed(FailNotificationReason reason) {
    }

    public void onNativeAdDataReciveCompleted(java.util.List<ImobileSdkAdsNativeAdData> nativeAdDataList) {
    }

    public void onNativeAdImageReciveCompleted(android.graphics.Bitmap adImage) {
    }
}
