/*
 * Stand-in for the Chartboost ad SDK (an ad service): a session starts with an app ID and signature; interstitials and rewarded videos are cached per location and shown as closable placeholders, reported to the delegate. onDestroy ends the session; without a started session, loads fail with SESSION_NOT_STARTED.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import standin.Placeholder;

/**
 * Shows placeholder ads, posted locally, instead of fetching Chartboost ads over the network, and
 * reports the delegate's callbacks in the order the code below fixes; a start with an empty app ID
 * or signature leaves no session.
 */
public class Chartboost {
    private static Activity activity;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();

    public static void startWithAppId(Activity host, String appId, String appSignature) {
        activity = !Placeholder.isEmpty(appId) && !Placeholder.isEmpty(appSignature) ? host : null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * This and the other lifecycle hooks do nothing in this stub, whereas the real SDK uses them
     * to follow the host activity.
     */
    public static void onCreate(Activity host) {
    }

    public static void onStart(Activity host) {
    }

    public static void onPause(Activity host) {
    }

    public static void onResume(Activity host) {
    }

    public static void onDestroy(Activity host) {
        activity = null;
        interstitials.clear();
        videos.clear();
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return videos.contains(location);
    }

    public static void cacheInterstitial(final String location) {
        cache(location, false, false);
    }

    public static void cacheRewardedVideo(final String location) {
        cache(location, true, false);
    }

    public static void showInterstitial(String location) {
        if (interstitials.contains(location)) show(location, false);
        else cache(location, false, true);
    }

    public static void showRewardedVideo(String location) {
        if (videos.contains(location)) show(location, true);
        else cache(location, true, true);
    }

    private static void cache(final String location, final boolean video, final boolean thenShow) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                ChartboostDelegate d = delegate != null ? delegate : new ChartboostDelegate() { };
                if (activity == null) {
                    if (video) d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                    else d.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                    return;
                }
                if (video) {
                    videos.add(location);
                    d.didCacheRewardedVideo(location);
                } else {
                    interstitials.add(location);
                    d.didCacheInterstitial(location);
                }
                if (thenShow) show(location, video);
            }
        });
    }

    private static void show(final String location, final boolean video) {
        final ChartboostDelegate d = delegate != null ? delegate : new ChartboostDelegate() { };
        if (video && !d.shouldDisplayRewardedVideo(location)) return;
        (video ? videos : interstitials).remove(location);
        if (video) d.willDisplayVideo(location);
        Placeholder.show(activity, video ? "Chartboost video" : "Chartboost interstitial", Color.rgb(60, 60, 60), new Runnable() {
            @Override
            public void run() {
                if (video) {
                    // The reward passed is fixed at 1 here, while the real SDK reports the amount
                    // set up for the app.
                    d.didCompleteRewardedVideo(location, 1);
                    d.didCloseRewardedVideo(location);
                    d.didDismissRewardedVideo(location);
                } else {
                    d.didCloseInterstitial(location);
                }
            }
        });
        if (video) d.didDisplayRewardedVideo(location);
    }
}
