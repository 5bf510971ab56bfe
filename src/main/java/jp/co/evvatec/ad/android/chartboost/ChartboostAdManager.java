/*
 * A single shared instance starts the Chartboost SDK once and tracks pause state and a reference
 * count for every Chartboost ad object. It installs one SDK delegate that forwards each callback
 * to a list of registered delegates. Callers must call init before registerDelegate, because init
 * creates that list. They must also match each init with one destroy, because the SDK is torn down
 * only when the count returns to zero.
 */
package jp.co.evvatec.ad.android.chartboost;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.util.ArrayList;

/**
 * Chartboost広告をを表示するためのヘルパークラス.
 *
 */
public class ChartboostAdManager {
    private static ChartboostAdManager instance;

    /**
     * The instance is created on the first call and returned on every later call, so the
     * interstitial and rewarded video classes share one startup state, delegate list and count.
     */
    static public ChartboostAdManager getInstance() {
        if (instance == null) {
            instance = new ChartboostAdManager();
        }
        return instance;
    }

    /** このクラスの初期化を実行済みの場合true. */
    private boolean isInitialized = false;

    /**
     * 広告イベントを受信するデリゲート.
     */
    private ArrayList<ChartboostDelegate> delegates;

    /** アクティビティ. */
    private Activity activity;

    /** {@link Chartboost#onPause(android.app.Activity)}が実行された場合false, {@link Chartboost#onResume(android.app.Activity)}が実行された場合true. */
    private boolean isRunning = false;

    /** リファレンスカウント. */
    private int referenceCount = 0;

    /**
     * Chartboost広告を使用する準備を行う.
     * @param activity Activity
     * @param info 広告識別キー
     */
    public void init(final Activity activity, final ChartboostAdInformation info) {
        // Only the first init after construction, or after a destroy that brings the count to
        // zero, starts the SDK. Later calls ignore their activity and ids and only raise the
        // count. For example, an interstitial init followed by a movie init leaves referenceCount
        // at 2, with the SDK started on the interstitial's appId.
        if (!isInitialized) {
            // Because the list is new on each restart, delegates left registered before a full
            // destroy no longer receive events.
            delegates = new ArrayList<ChartboostDelegate>();
            this.activity = activity;
            // Start is followed by the create and start lifecycle calls for the stored activity.
            // isRunning is set to true below to match, so the first pause call reaches the SDK.
            Chartboost.startWithAppId(activity, info.appId, info.appSignature);
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            isInitialized = true;
            isRunning = true;

            // This one SDK delegate passes each event to every registered delegate in registration
            // order. Each ad class's delegate overrides only the events it handles.
            Chartboost.setDelegate(new ChartboostDelegate() {

                @Override
                public boolean shouldRequestInterstitial(final String location) {
                    // The answers from registered delegates are discarded, and this method always
                    // returns true, so interstitial requests are never refused here.
                    super.shouldRequestInterstitial(location);
                    Log.d("Ads", "Chartboost shouldRequestInterstitial");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).shouldRequestInterstitial(location);
                    }
                    return true;
                }

                @Override
                public void didCacheInterstitial(final String location) {
                    super.didCacheInterstitial(location);
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didCacheInterstitial(location);
                    }
                }

                @Override
                public void didFailToLoadInterstitial(final String location, final CBError.CBImpressionError error) {
                    super.didFailToLoadInterstitial(location, error);
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didFailToLoadInterstitial(location, error);
                    }
                }

                @Override
                public void didCloseInterstitial(final String location) {
                    super.didCloseInterstitial(location);
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didCloseInterstitial(location);
                    }
                }

                @Override
                public void didClickInterstitial(final String location) {
                    super.didClickInterstitial(location);
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didClickInterstitial(location);
                    }
                }

                @Override
                public boolean shouldDisplayRewardedVideo(final String location) {
                    // As with interstitial requests, the registered delegates' answers are ignored
                    // and display is always allowed.
                    super.shouldDisplayRewardedVideo(location);
                    Log.d("Ads", "Chartboost shouldDisplayRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).shouldDisplayRewardedVideo(location);
                    }
                    return true;
                }

                @Override
                public void didCacheRewardedVideo(final String location) {
                    super.didCacheRewardedVideo(location);
                    Log.d("Ads", "Chartboost didCacheRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didCacheRewardedVideo(location);
                    }
                }

                @Override
                public void didFailToLoadRewardedVideo(final String location, final CBError.CBImpressionError error) {
                    super.didFailToLoadRewardedVideo(location, error);
                    Log.d("Ads", "Chartboost didFailToLoadRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didFailToLoadRewardedVideo(location, error);
                    }
                }

                @Override
                public void didDismissRewardedVideo(final String location) {
                    super.didDismissRewardedVideo(location);
                    Log.d("Ads", "Chartboost didDismissRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didDismissRewardedVideo(location);
                    }
                }

                @Override
                public void didCloseRewardedVideo(final String location) {
                    super.didCloseRewardedVideo(location);
                    Log.d("Ads", "Chartboost didCloseRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didCloseRewardedVideo(location);
                    }
                }

                @Override
                public void didClickRewardedVideo(final String location) {
                    super.didClickRewardedVideo(location);
                    Log.d("Ads", "Chartboost didClickRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didClickRewardedVideo(location);
                    }
                }

                @Override
                public void didCompleteRewardedVideo(final String location, final int reward) {
                    super.didCompleteRewardedVideo(location, reward);
                    Log.d("Ads", "Chartboost didCompleteRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didCompleteRewardedVideo(location, reward);
                    }
                }

                @Override
                public void didDisplayRewardedVideo(final String location) {
                    super.didDisplayRewardedVideo(location);
                    Log.d("Ads", "Chartboost didDisplayRewardedVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).didDisplayRewardedVideo(location);
                    }
                }

                @Override
                public void willDisplayVideo(final String location) {
                    super.willDisplayVideo(location);
                    Log.d("Ads", "Chartboost willDisplayVideo");
                    for (int i = 0; i < delegates.size(); i++) {
                        delegates.get(i).willDisplayVideo(location);
                    }
                }
            });
        }
        // The count rises on every call, including calls that skipped startup. This is why each
        // init needs exactly one matching destroy.
        referenceCount++;
    }

    /**
     * デリゲートを登録する.
     * @param delegate 広告イベントを受信するデリゲート
     */
    public void registerDelegate(final ChartboostDelegate delegate) {
        // Duplicates are not checked. A delegate registered twice receives each event twice, and
        // unregisterDelegate removes only the first copy.
        delegates.add(delegate);
    }

    /**
     * デリゲートを削除する.
     * @param delegate 広告イベントを受信するデリゲート
     */
    public void unregisterDelegate(final ChartboostDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Chartboost広告をポーズする.
     */
    public void pause() {
        // The flag lets several ad objects call pause while onPause reaches the SDK only once
        // until the next resume.
        if (isRunning) {
            isRunning = false;
            Chartboost.onPause(activity);
        }
    }

    /**
     * Chartboost広告を再開する.
     */
    public void resume() {
        // The same guard keeps repeated resume calls from calling onResume more than once.
        if (!isRunning) {
            isRunning = true;
            Chartboost.onResume(activity);
        }
    }

    /**
     * Chartboost広告を開放する.
     */
    public void destroy() {
        // The SDK is destroyed only when the count reaches exactly zero; a later init starts it
        // again.
        referenceCount--;
        // Example: after two inits, the first destroy leaves 1 and nothing is torn down. The
        // second leaves 0, so onDestroy runs for the stored activity and the next init starts the
        // SDK again.
        if (referenceCount == 0) {
            Chartboost.onDestroy(activity);
            isInitialized = false;
        }
    }
}
