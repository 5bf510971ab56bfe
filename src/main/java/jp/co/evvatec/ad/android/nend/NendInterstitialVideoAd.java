/*
 * Interstitial video adapter that wraps one NendAdInterstitialVideo per instance, built from the
 * primary spot and key, with the fallback pair registered as a full-board fallback. init creates
 * the video object, attaches a listener that forwards load, play-failure, shown, close and click
 * events to the base class, and starts the first load. show plays only a loaded ad, and each close
 * starts the next load.
 */
package jp.co.evvatec.ad.android.nend;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.InterstitialAd;

import net.nend.android.NendAdInterstitialVideo;
import net.nend.android.NendAdVideo;
import net.nend.android.NendAdVideoListener;

public class NendInterstitialVideoAd extends InterstitialAd
{
    protected NendAdInterstitialVideo instInstance;
    protected NendAdInformation nendInfo;

    public NendInterstitialVideoAd(Activity _activity)
    {
        super(_activity);
    }

    @Override
    public void init(String _jsonString)
    {
        super.init(_jsonString);

        nendInfo = new NendAdInformation();
        nendInfo.deserialize(_jsonString);

        instInstance = new NendAdInterstitialVideo(activity, nendInfo.spotId, nendInfo.apiKey);
        // The fallback spot and key come from fbSpotId and fbApiKey, so they are 0 and empty when
        // those keys are absent.
        instInstance.addFallbackFullboard(nendInfo.fallbackSpotId, nendInfo.fallbackApiKey);
        // Captured by the anonymous listener below; capture works because the variable is
        // effectively final, which Java 8 and later accept.
        NendInterstitialVideoAd owner = this;

        instInstance.setAdListener(new NendAdVideoListener()
        {
            @Override
            public void onLoaded(NendAdVideo _nendAdVideo)
            {
                owner.onAdLoaded();
            }

            @Override
            public void onFailedToLoad(NendAdVideo _nendAdVideo, int _i)
            {
                // The numeric error code is both logged and embedded in the failure reason.
                Log.d("NendAdSample", "errorCode:" + _i);
                owner.onAdLoadFailed("onFailedToLoad errorCode:" + _i);
            }

            @Override
            public void onFailedToPlay(NendAdVideo _nendAdVideo)
            {
                owner.onAdDisplayFailed("on Failed to Play...");
            }

            @Override
            public void onStarted(NendAdVideo _nendAdVideo)
            {

            }

            @Override
            public void onStopped(NendAdVideo _nendAdVideo)
            {

            }

            @Override
            public void onCompleted(NendAdVideo _nendAdVideo)
            {

            }

            @Override
            public void onShown(NendAdVideo _nendAdVideo)
            {
                owner.onAdDisplay();
            }

            @Override
            public void onClosed(NendAdVideo _nendAdVideo)
            {
                // Reloading before reporting the close means a load request is already running
                // when base-class listeners react to onAdClosed.
                owner.load();
                owner.onAdClosed();
            }

            @Override
            public void onAdClicked(NendAdVideo _nendAdVideo)
            {
                owner.onAdClicked();
            }

            @Override
            public void onInformationClicked(NendAdVideo _nendAdVideo)
            {

            }
        });

        load();
    }

    @Override
    public void load()
    {
        instInstance.loadAd();
    }

    @Override
    public void show()
    {
        // If no ad is loaded, for example before onLoaded or while the reload after a close is
        // still running, show reports onAdDisplayFailed instead of calling showAd.
        if (instInstance.isLoaded())
        {
            instInstance.showAd(activity);
        }
        else
        {
            onAdDisplayFailed("Ad Not Ready...");
        }
    }

    @Override
    public void hide()
    {

    }

    @Override
    public void pauseAd()
    {

    }

    @Override
    public void resumeAd()
    {

    }

    @Override
    public void destroyAd()
    {
        // instInstance stays assigned after the release.
        instInstance.releaseAd();
    }
}
