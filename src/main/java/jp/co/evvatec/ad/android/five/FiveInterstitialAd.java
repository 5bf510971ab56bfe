/*
 * Wraps the Five SDK interstitial behind the library's InterstitialAd API and relays SDK callbacks
 * to the base-class hooks. init parses the ad settings, initialises the shared FiveAdManager with
 * the application id and starts the first load. Each load replaces the SDK object with a fresh one
 * bound to the spot id. show acts only on a loaded or errored ad and then always starts a new
 * load, so each SDK object is shown at most once. Pause, resume and hide only toggle loading on
 * the shared manager.
 */
package jp.co.evvatec.ad.android.five;

import android.app.Activity;
import android.util.Log;

import com.elvovia.ad.FiveAdErrorCode;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdInterstitial;
import com.elvovia.ad.FiveAdInterstitialEventListener;
import com.elvovia.ad.FiveAdLoadListener;
import com.elvovia.ad.FiveAdState;

import jp.co.evvatec.ad.android.InterstitialAd;

public class FiveInterstitialAd extends InterstitialAd implements FiveAdLoadListener,
        FiveAdInterstitialEventListener {

    /**
     * Replaced on every load; null after destroyAd.
     */
    protected FiveAdInterstitial fiveInterstitial;
    /**
     * Parsed in init; it must be set before load, because refleshAdInstance reads spotId from it.
     */
    protected FiveAdInformation fiveAdInfo;

    public FiveInterstitialAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(final String adInfo) {
        Log.d("Ads", "AdDebug: Five: FiveInterstitialAd init");
        fiveAdInfo = new FiveAdInformation();
        fiveAdInfo.deserialize(adInfo);
        FiveAdManager.getInstance().init(this.activity, fiveAdInfo.applicationId);
        load();
    }

    @Override
    public void load() {
        Log.d("Ads", "AdDebug: Five: FiveInterstitialAd load");
        refleshAdInstance();
        fiveInterstitial.loadAdAsync();
    }

    @Override
    public void show() {
        Log.d("Ads", "AdDebug: Five: FiveInterstitialAd show");
        // In any state other than LOADED or ERROR, such as a load still in progress, nothing is
        // reported to the listener, but a new load still starts below.
        if (fiveInterstitial.getState() == FiveAdState.LOADED) {
            if (!fiveInterstitial.show()) {
                onAdDisplayFailed("[FiveAd Interstitial] Show error.");
            } else {
                onAdDisplay();
            }
        } else if (fiveInterstitial.getState() == FiveAdState.ERROR) {
            onAdDisplayFailed("[FiveAd Interstitial] Show error. " + fiveInterstitial.getState().toString());
        }
        // Runs after every show attempt, dropping the current SDK object and loading the next ad
        // in advance.
        this.load();
    }

    @Override
    public void hide() {
        // Only stops loading through the shared manager; the displayed interstitial is not closed
        // here, and the SDK's close callback drives onAdClosed.
        FiveAdManager.getInstance().setLoadEnable(false);
    }

    @Override
    public void pauseAd() {
        FiveAdManager.getInstance().setLoadEnable(false);
    }

    @Override
    public void resumeAd() {
        FiveAdManager.getInstance().setLoadEnable(true);
    }

    @Override
    public void destroyAd() {
        fiveInterstitial = null;
    }

    private void refleshAdInstance() {
        fiveInterstitial = new FiveAdInterstitial(activity, fiveAdInfo.spotId);
        fiveInterstitial.setLoadListener(this);
        fiveInterstitial.setEventListener(this);
    }

    // FiveAdLoadListener
    @Override
    public void onFiveAdLoad(FiveAdInterface ad) {
        Log.d("Ads", "AdDebug: Five: FiveInterstitialAd onFiveAdLoad");
        this.onAdLoaded();
    }

    @Override
    public void onFiveAdLoadError(FiveAdInterface ad, FiveAdErrorCode code) {
        Log.d("Ads", "Five FiveInterstitialAd onFiveAdLoadError ErrorCode=" + code.toString());
        this.onAdLoadFailed(code.toString());
    }

    // FiveAdInterstitialEventListener
    @Override
    public void onClick(FiveAdInterstitial interstitial) {
        this.onAdClicked();
    }

    @Override
    public void onFullScreenClose(FiveAdInterstitial interstitial) {
        this.onAdClosed();
    }

    @Override
    public void onFullScreenOpen(FiveAdInterstitial interstitial) { }

    @Override
    public void onImpression(FiveAdInterstitial interstitial) { }

    @Override
    public void onPause(FiveAdInterstitial interstitial) { }

    @Override
    public void onPlay(FiveAdInterstitial interstitial) { }

    @Override
    public void onViewError(FiveAdInterstitial interstitial, FiveAdErrorCode code) {
        Log.d("Ads", "Five FiveInterstitialAd onViewError ErrorCode=" + code.toString());
        this.onAdDisplayFailed(code.toString());
    }

    @Override
    public void onViewThrough(FiveAdInterstitial interstitial) { }
}
