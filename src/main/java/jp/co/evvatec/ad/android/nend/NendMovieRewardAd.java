/*
 * Rewarded video adapter around one NendAdRewardedVideo per instance. init parses the
 * configuration, creates the video object with the primary spot and key, attaches a listener that
 * maps nend events to the base MovieRewardAd hooks, and starts the first load. Each close starts a
 * new load, and show plays only an ad that reports itself loaded.
 */
package jp.co.evvatec.ad.android.nend;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.MovieRewardAd;

import net.nend.android.NendAdRewardItem;
import net.nend.android.NendAdRewardedListener;
import net.nend.android.NendAdRewardedVideo;
import net.nend.android.NendAdVideo;

public class NendMovieRewardAd extends MovieRewardAd
{
    protected NendAdRewardedVideo videoInstance;
    protected NendAdInformation nendInfo;

    public NendMovieRewardAd(Activity _activity)
    {
        super(_activity);
    }

    @Override
    public void init(String _jsonString)
    {
        super.init(_jsonString);

        nendInfo = new NendAdInformation();
        nendInfo.deserialize(_jsonString);

        // Final so the anonymous listener below can refer back to this adapter.
        final NendMovieRewardAd owner = this;
        videoInstance = new NendAdRewardedVideo(activity, nendInfo.spotId, nendInfo.apiKey);
        videoInstance.setAdListener(new NendAdRewardedListener()
        {
            @Override
            public void onRewarded(NendAdVideo nendAdVideo, NendAdRewardItem nendAdRewardItem)
            {
                // The reward item's currency name and amount are only logged; this callback
                // forwards nothing to the base class.
                Log.d("NendAd", "currencyName:"+ nendAdRewardItem.getCurrencyName());
                Log.d("NendAd", "currencyAmount:"+ nendAdRewardItem.getCurrencyAmount());
            }

            @Override
            public void onLoaded(NendAdVideo nendAdVideo)
            {
                Log.d("NendAd", "!!!!!! onLoaded");
                owner.onAdLoaded();
            }

            @Override
            public void onFailedToLoad(NendAdVideo nendAdVideo, int _i)
            {
                Log.d("NendAdSample", "errorCode:" + _i);
                owner.onAdLoadFailed("onFailedToLoad errorCode:" + _i);
            }

            @Override
            public void onFailedToPlay(NendAdVideo nendAdVideo)
            {
                owner.onAdDisplayFailed("on Failed to Play...");
            }

            @Override
            public void onStarted(NendAdVideo nendAdVideo)
            {

            }

            @Override
            public void onStopped(NendAdVideo nendAdVideo)
            {

            }

            @Override
            public void onCompleted(NendAdVideo nendAdVideo)
            {
                // Playback completion, not onRewarded, is what triggers
                // onMovieRewardAdDisplayComplete in the base class.
                owner.onMovieRewardAdDisplayComplete();
            }

            @Override
            public void onShown(NendAdVideo nendAdVideo)
            {
                owner.onAdDisplay();
            }

            @Override
            public void onClosed(NendAdVideo nendAdVideo)
            {
                // A new load is requested before listeners learn of the close, so a show right
                // after a close fails with "Ad Not Ready..." until onLoaded arrives.
                owner.load();
                owner.onAdClosed();
            }

            @Override
            public void onAdClicked(NendAdVideo nendAdVideo)
            {
                owner.onAdClicked();
            }

            @Override
            public void onInformationClicked(NendAdVideo nendAdVideo)
            {

            }
        });

        load();
    }

    @Override
    public void load()
    {
        // Logged on every load, including the automatic reload after each close.
        Log.i("EvvatecAd", "!!!!! Movie Reward Ad...");
        videoInstance.loadAd();
    }

    @Override
    public void show()
    {
        // Guards against showing before onLoaded; the failure goes through onAdDisplayFailed
        // rather than an exception.
        if (videoInstance.isLoaded())
        {
            videoInstance.showAd(activity);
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
        // Releases the nend video object; videoInstance itself stays assigned.
        videoInstance.releaseAd();
    }
}
