/*
 * Shows Chartboost interstitials at the "Default" location through the shared ChartboostAdManager.
 * init parses the credentials, builds a delegate that maps interstitial events onto the base class
 * callbacks, registers it, and starts caching an ad. show displays a cached ad or reports a
 * failure. pause, resume and destroy go through the manager, whose count is shared with other
 * Chartboost ads. hide and load do nothing.
 */
package jp.co.evvatec.ad.android.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import jp.co.evvatec.ad.android.InterstitialAd;

/**
 * Chartboostのインタースティシャル広告を表示するクラス.
 *
 */
public class ChartboostInterstitialAd extends InterstitialAd {

    /**
     * ChartboostのAppIdおよびSigneture情報.
     */
    protected ChartboostAdInformation chartboostInfo;

    protected ChartboostDelegate delegate;

    /**
     * 指定のコンテキストでインタースティシャル広告を初期化する.
     *
     * @param act
     *            親アクティビティ
     */
    public ChartboostInterstitialAd(final Activity act) {
        super(act);
    }

    /**
     * インタースティシャル広告を初期化する.
     *
     * @param data
     *            広告を表示するのに必要な情報をJSON文字列で指定する
     */
    @Override
    public void init(final String data) {
        chartboostInfo = new ChartboostAdInformation();
        chartboostInfo.deserialize(data);

        // The delegate must exist before registerDelegate runs. The manager's init must also come
        // before registerDelegate, because that init creates the delegate list.
        setupDelegate();
        ChartboostAdManager.getInstance().init(activity, chartboostInfo);
        ChartboostAdManager.getInstance().registerDelegate(delegate);

        // Because load is empty, caching starts here, and the later didCacheInterstitial callback
        // reports onAdLoaded.
        Chartboost.cacheInterstitial("Default");
    }

    /**
     * インタースティシャル広告を表示する.<br>
     * キャッシュ済みの広告がない場合は表示失敗を通知する.<br>
     *
     */
    @Override
    public void show() {
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
            // The next ad is requested right after this one is shown, so a later show can find one
            // cached. onAdDisplay fires when the show is requested, not on an SDK display event.
            Chartboost.cacheInterstitial("Default");
            onAdDisplay();
        } else {
            onAdDisplayFailed("[Chartboost Interstitial] No cached ads.");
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
     * Chartboost広告をポーズする.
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
        // Unregistering first stops this object's callbacks even when other Chartboost ads keep
        // the count above zero and the SDK alive.
        ChartboostAdManager.getInstance().unregisterDelegate(delegate);
        ChartboostAdManager.getInstance().destroy();
    }

    /**
     * Delegateを設定する.
     */
    private void setupDelegate() {
        final ChartboostInterstitialAd interstitialAd = this;

        delegate = new ChartboostDelegate() {

            @Override
            public boolean shouldRequestInterstitial(final String location) {
                super.shouldRequestInterstitial(location);
                return true;
            }

            @Override
            public void didCacheInterstitial(final String location) {
                super.didCacheInterstitial(location);
                interstitialAd.onAdLoaded();
            }

            @Override
            public void didFailToLoadInterstitial(final String location, final CBError.CBImpressionError error) {
                super.didFailToLoadInterstitial(location, error);
                // The failure message is the SDK error's toString text.
                interstitialAd.onAdLoadFailed(error.toString());
            }

            @Override
            public void didCloseInterstitial(final String location) {
                super.didCloseInterstitial(location);
                interstitialAd.onAdClosed();
            }

            @Override
            public void didClickInterstitial(final String location) {
                super.didClickInterstitial(location);
                interstitialAd.onAdClicked();
            }
        };
    }
}
