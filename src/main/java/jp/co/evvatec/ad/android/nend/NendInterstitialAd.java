/*
 * Interstitial adapter built on NendAdInterstitial's static API, which reports load results and
 * clicks by spot ID rather than per object. Each initialized instance is added to a shared static
 * pool, and the listeners look the instance up by spot ID before forwarding to onAdLoaded,
 * onAdLoadFailed, onAdClosed or onAdClicked. init adds the pool entry, starts a load and, on the
 * first call across all instances only, installs the shared completion listener. destroyAd takes
 * the instance back out of the pool.
 */
package jp.co.evvatec.ad.android.nend;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import jp.co.evvatec.ad.android.InterstitialAd;

import net.nend.android.NendAdInterstitial;

public class NendInterstitialAd extends InterstitialAd
{
    /**
     * Created lazily by getAdPool. Entries are added only in init after nendAdInfo is assigned, so
     * every pooled instance has its configuration.
     */
    private static ArrayList<NendInterstitialAd> adPool;
    private static boolean delegateInitialized = false;
    protected NendAdInformation nendAdInfo;

    /**
     * Creates the list on first use and returns that same list on later calls.
     */
    public static ArrayList<NendInterstitialAd> getAdPool()
    {
        if (adPool == null)
        {
            adPool = new ArrayList<NendInterstitialAd>();
        }
        return adPool;
    }

    /**
     * A linear search that returns the first pool entry with a matching spot ID. If two instances
     * share a spot ID, the one initialized first receives all callbacks. It returns null when
     * nothing matches, for example after destroyAd.
     */
    public static NendInterstitialAd getAdInstanceBySpotId(int _spotId)
    {
        ArrayList<NendInterstitialAd> _pool = getAdPool();
        for (int _i = 0; _i < _pool.size(); ++_i)
        {
            NendInterstitialAd _ad = _pool.get(_i);
            if (_ad.nendAdInfo.spotId == _spotId)
            {
                return _ad;
            }
        }
        return null;
    }

    /**
     * One static listener serves every instance; only the overload that carries a spot ID routes
     * results.
     */
    private static NendAdInterstitial.OnCompletionListenerSpot loadListener = new NendAdInterstitial.OnCompletionListenerSpot()
    {
        @Override
        public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode _status)
        {
        }

        @Override
        public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode _status, int _spotId)
        {
            NendInterstitialAd adInstance = NendInterstitialAd.getAdInstanceBySpotId(_spotId);
            if (adInstance == null)
            {
                Log.w("Ads", "[NendAdInterstitial] Not found interstitial ad.");
                return;
            }

            // SUCCESS maps to onAdLoaded; any other status becomes a failure message carrying the
            // status name.
            if (_status == NendAdInterstitial.NendAdInterstitialStatusCode.SUCCESS)
            {
                adInstance.onAdLoaded();
            }
            else
            {
                adInstance.onAdLoadFailed("NendAdInterstitial : " + _status.toString());
            }
        }
    };

    public NendInterstitialAd(Activity _activity)
    {
        super(_activity);
    }

    @Override
    public void init(String _jsonString)
    {
        super.init(_jsonString);

        nendAdInfo = new NendAdInformation();
        nendAdInfo.deserialize(_jsonString);

        getAdPool().add(this);

        load();

        // The static flag lets only the first init call setListener, since one listener serves the
        // whole pool.
        if (delegateInitialized == false)
        {
            delegateInitialized = true;
            NendAdInterstitial.setListener(loadListener);
        }
    }

    @Override
    public void load()
    {
        NendAdInterstitial.loadAd(activity, nendAdInfo.apiKey, nendAdInfo.spotId);
    }

    @Override
    public void show()
    {
        // The synchronous result of showAd decides display success below; the click listener
        // reports later what the user tapped.
        NendAdInterstitial.NendAdInterstitialShowResult result = NendAdInterstitial.showAd(
                activity,
                nendAdInfo.spotId,
                new NendAdInterstitial.OnClickListenerSpot() {
                    @Override
                    public void onClick(NendAdInterstitial.NendAdInterstitialClickType _type)
                    {

                    }

                    @Override
                    public void onClick(NendAdInterstitial.NendAdInterstitialClickType _type, int _spotid)
                    {
                        NendInterstitialAd adInstance = NendInterstitialAd.getAdInstanceBySpotId(_spotid);
                        if (adInstance == null)
                        {
                            Log.w("Ads", "[NendAdInterstitial] Not found interstitial ad.");
                            return;
                        }

                        // CLOSE and INFORMATION both report a close, DOWNLOAD reports a click, and
                        // other click types are ignored.
                        if (_type == NendAdInterstitial.NendAdInterstitialClickType.CLOSE)
                        {
                            Log.w("Ads", "[NendAdInterstitial] Closed.");
                            adInstance.onAdClosed();
                        }
                        else if (_type == NendAdInterstitial.NendAdInterstitialClickType.DOWNLOAD)
                        {
                            Log.w("Ads", "[NendAdInterstitial] DOWNLOAD.");
                            adInstance.onAdClicked();
                        }
                        else if (_type == NendAdInterstitial.NendAdInterstitialClickType.INFORMATION)
                        {
                            Log.w("Ads", "[NendAdInterstitial] INFORMATION.");
                            adInstance.onAdClosed();
                        }
                    }
                });

        switch (result)
        {
            case AD_SHOW_SUCCESS:
                Log.w("Ads", "[NendAdInterstitial] AD_SHOW_SUCCESS.");
                onAdDisplay();
                break;
            default:
                onAdDisplayFailed("[Nend Interstitial]Can not show interstitial. " + result.toString());
                break;
        }
    }

    @Override
    public void hide()
    {
        NendAdInterstitial.dismissAd();
        // onAdClosed is reported right after dismissAd, without waiting for the click listener.
        onAdClosed();
    }

    @Override
    public void pauseAd()
    {
    }

    @Override
    public void resumeAd()
    {
        Log.w("Ads", "[NendAdInterstitial] resumeAd.");
    }

    @Override
    public void destroyAd()
    {
        ArrayList<NendInterstitialAd> pool = getAdPool();
        int index = pool.indexOf(this);

        // indexOf gives -1 when the instance was never added or was already removed, so a repeated
        // destroyAd does nothing.
        if (index > -1)
            pool.remove(index);
    }

    @Override
    protected void onAdClosed()
    {
        super.onAdClosed();
    }
}
