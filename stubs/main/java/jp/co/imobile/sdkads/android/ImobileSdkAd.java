/*
 * Stand-in for the i-mobile ad SDK (an ad service): spots are registered and started; a started inline spot shows a placeholder in the given layout, a full-screen spot a closable placeholder. A spot registered with an empty ID fails with PARAM.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Keeps two static maps keyed by spot ID. Registering adds a spot as stopped only when
 * Placeholder.isEmpty rejects none of the three IDs; start, stop, startAll and stopAll change only
 * spots already present, so an unregistered spot never becomes ready. Every listener callback in
 * this class is made inside a Runnable posted through Placeholder, and isReady is checked only
 * when that Runnable runs. activityDestory empties both maps, so spots must be registered and
 * listeners set again after it.
 */
public class ImobileSdkAd {
    private static final Map<String, Boolean> spots = new HashMap<>();
    private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<>();
    private static final int COLOR = Color.rgb(230, 90, 40);

    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
        register(publisherId, mediaId, spotId);
    }

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
        register(publisherId, mediaId, spotId);
    }

    private static void register(String publisherId, String mediaId, String spotId) {
        if (!Placeholder.isEmpty(publisherId) && !Placeholder.isEmpty(mediaId) && !Placeholder.isEmpty(spotId)) {
            spots.put(spotId, false);
        }
    }

    public static void start(final String spotId) {
        if (spots.containsKey(spotId)) {
            spots.put(spotId, true);
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                ImobileSdkAdListener listener = listeners.get(spotId);
                if (listener == null) return;
                if (isReady(spotId)) listener.onAdReadyCompleted();
                else listener.onFailed(FailNotificationReason.PARAM);
            }
        });
    }

    public static void stop(String spotId) {
        if (spots.containsKey(spotId)) spots.put(spotId, false);
    }

    public static void startAll() {
        for (String spotId : spots.keySet()) spots.put(spotId, true);
    }

    public static void stopAll() {
        for (String spotId : spots.keySet()) spots.put(spotId, false);
    }

    public static void activityDestory() {
        spots.clear();
        listeners.clear();
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        listeners.put(spotId, listener);
    }

    static boolean isReady(String spotId) {
        return spotId != null && Boolean.TRUE.equals(spots.get(spotId));
    }

    public static void showAd(Activity activity, String spotId, ViewGroup layout) {
        showInline(activity, spotId, layout, null);
    }

    public static void showAd(Activity activity, String spotId, ViewGroup layout, ImobileIconParams params) {
        showInline(activity, spotId, layout, params);
    }

    private static void showInline(final Activity activity, final String spotId, final ViewGroup layout, final ImobileIconParams params) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                ImobileSdkAdListener listener = listeners.get(spotId);
                if (!isReady(spotId)) {
                    if (listener != null) listener.onFailed(FailNotificationReason.PARAM);
                    return;
                }
                layout.removeAllViews();
                if (params == null) {
                    layout.addView(Placeholder.view(activity, "i-mobile ad", COLOR, 320, 50));
                } else {
                    LinearLayout icons = new LinearLayout(activity);
                    icons.setOrientation(params.orientation == IconLayoutOrientation.PORTRAIT ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    for (int i = 0; i < params.iconNumber; i++) {
                        icons.addView(Placeholder.view(activity, "i-mobile", COLOR, params.iconSize, params.iconSize));
                    }
                    layout.addView(icons);
                }
                if (listener != null) listener.onAdShowCompleted();
            }
        });
    }

    public static void showAd(Activity activity, String spotId) {
        showAd(activity, spotId, listeners.get(spotId));
    }

    public static void getNativeAdData(final Activity activity, final String spotId, final ImobileSdkAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!isReady(spotId)) {
                    listener.onFailed(FailNotificationReason.PARAM);
                    return;
                }
                java.util.List<ImobileSdkAdsNativeAdData> ads = new java.util.ArrayList<>();
                ads.add(new ImobileSdkAdsNativeAdData("i-mobile native ad " + spotId, "An ad for spot " + spotId + ".", COLOR, listener));
                listener.onNativeAdDataReciveCompleted(ads);
            }
        });
    }

    public static void showAd(final Activity activity, final String spotId, final ImobileSdkAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!isReady(spotId)) {
                    if (listener != null) listener.onFailed(FailNotificationReason.AD_NOT_READY);
                    return;
                }
                Placeholder.show(activity, "i-mobile interstitial", COLOR, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdCloseCompleted();
                    }
                });
                if (listener != null) listener.onAdShowCompleted();
            }
        });
    }
}
