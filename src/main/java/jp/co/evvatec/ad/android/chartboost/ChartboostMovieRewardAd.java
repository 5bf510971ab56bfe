/*
 * Shows Chartboost rewarded videos at the "Default" location through the shared
 * ChartboostAdManager, following the same init, register and cache sequence as the interstitial
 * class. Its delegate turns rewarded video events into the base class callbacks: caching, load
 * failure, close, click and completion each trigger one. Dismiss, display and will-display events
 * are only logged. Pause, resume and destroy go through the manager's shared state, and hide and
 * load do nothing.
 */
package jp.co.evvatec.ad.android.chartboost;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import jp.co.evvatec.ad.android.MovieRewardAd;

/**
 * Chartboostの動画広告を表示するクラス.
 *
 */
public class ChartboostMovieRewardAd extends MovieRewardAd {

    /**
     * ChartboostのAppIdおよびSigneture情報.
     */
    protected ChartboostAdInformation chartboostInfo;

    protected ChartboostDelegate delegate;

    /**
     * 指定のコンテキストで動画広告を初期化する.
     *
     * @param act
     *            親アクティビティ
     */
    public ChartboostMovieRewardAd(final Activity act) {
        super(act);
    }

    /**
     * 動画広告を初期化する.
     *
     * @param data
     *            広告を表示するのに必要な情報をJSON文字列で指定する
     */
    @Override
    public void init(final String data) {
        chartboostInfo = new ChartboostAdInformation();
        chartboostInfo.deserialize(data);

        // setupDelegate has to run before registration, and the manager's init has to run before
        // registerDelegate because that init creates the delegate list.
        setupDelegate();
        ChartboostAdManager.getInstance().init(activity, chartboostInfo);
        ChartboostAdManager.getInstance().registerDelegate(delegate);

        // Because load is empty, this is the only place caching begins, and onAdLoaded arrives
        // later through didCacheRewardedVideo.
        Chartboost.cacheRewardedVideo("Default");
    }

    /**
     * 動画広告を表示する.<br>
     * キャッシュ済みの広告がない場合は表示失敗を通知する.<br>
     *
     */
    @Override
    public void show() {
        if (Chartboost.hasRewardedVideo("Default")) {
            // Here the next video is cached before the current one is shown, the reverse of the
            // interstitial's order. onAdDisplay fires once the show is requested.
            Chartboost.cacheRewardedVideo("Default");
            Chartboost.showRewardedVideo("Default");
            onAdDisplay();
        } else {
            onAdDisplayFailed("[Chartboost RewardedVideo] No cached ads.");
        }
    }
    

    /**
     * {@inheritDoc}
     */
    @Override
    public void hide() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void load() {
    }

    /**
     * Chartboost広告を一時停止する.
     */
    @Override
    public void pauseAd() {
        ChartboostAdManager.getInstance().pause();
    }

    /**
     * Chartboost広告を再開する.
     */
    @Override
    public void resumeAd() {
        ChartboostAdManager.getInstance().resume();
    }

    /**
     * リソースをクリーンアップする.
     */
    @Override
    public void destroyAd() {
        // Unregistering before destroy stops this object's callbacks even when other ads keep the
        // SDK running.
        ChartboostAdManager.getInstance().unregisterDelegate(delegate);
        ChartboostAdManager.getInstance().destroy();
    }

    /**
     * Delegateを設定する.
     */
    private void setupDelegate() {
        final ChartboostMovieRewardAd movieRewardAd = this;

        // Unlike the interstitial delegate, these overrides do not call the superclass methods.
        // Only the rewarded video events are overridden.
        delegate = new ChartboostDelegate() {
            @Override
            public boolean shouldDisplayRewardedVideo(final String location) {
                Log.d("Ads", "Chartboost Should display rewarded video at " + location + "?");
                return true;
            }
            
            @Override
            public void didCacheRewardedVideo(final String location) {
                Log.d("Ads", "Chartboost Did cache rewarded video " + location);
                movieRewardAd.onAdLoaded();
            }

            @Override
            public void didFailToLoadRewardedVideo(final String location, final CBError.CBImpressionError error) {
                // error.name() puts the error's enum constant name into both the log and the
                // message passed to onAdLoadFailed.
                String errStr = "Chartboost Rewarded Video failed to load at " + location + " with error: " + error.name();
                Log.d("Ads", errStr);
                movieRewardAd.onAdLoadFailed(errStr);
            }

            @Override
            public void didDismissRewardedVideo(final String location) {
                // Dismissal only logs. The closed state reaches the base class through
                // didCloseRewardedVideo instead.
                Log.d("Ads", "Chartboost Rewarded video dismissed at " + location);

            }

            @Override
            public void didCloseRewardedVideo(final String location) {
                Log.d("Ads", "Chartboost Rewarded video closed at " + location);
                movieRewardAd.onAdClosed();
            }

            @Override
            public void didClickRewardedVideo(final String location) {
                Log.d("Ads", "Chartboost Rewarded video clicked at " + location);
                movieRewardAd.onAdClicked();
            }

            @Override
            public void didCompleteRewardedVideo(final String location, final int reward) {
                Log.d("Ads", "Chartboost Rewarded video completed at " + location + "for reward: " + reward);
                // The reward amount is logged but not passed on. Completion alone is signalled
                // through onMovieRewardAdDisplayComplete.
                movieRewardAd.onMovieRewardAdDisplayComplete();
            }

            @Override
            public void didDisplayRewardedVideo(final String location) {
                // Logging only. onAdDisplay was already called from show.
                Log.d("Ads", "Chartboost Rewarded video displayed at " + location);
            }

            @Override
            public void willDisplayVideo(final String location) {
                Log.d("Ads", "Chartboost Will display rewarded video at " + location);
            }
        };
    }
}
