/*
 * Loads and shows a full-screen AdMob interstitial. init parses the unit id and starts a load at
 * once. The load callback keeps the returned ad in admobInterstitial, and show uses that field.
 * Before displaying, show wires the full-screen events to the base handlers. That field is the
 * only state shared between loading and showing.
 */
package jp.co.evvatec.ad.android.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import jp.co.evvatec.ad.android.InterstitialAd;

public class AdMobInterstitialAd extends InterstitialAd {
    protected AdMobAdInformation admobInfo;
    /**
     * Null until a load succeeds. A failed load sets it back to null, so a later show reports a
     * display failure instead of showing.
     */
    protected com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial = null;

    public AdMobInterstitialAd(Activity inActivity) {
        super(inActivity);
    }


    public void init(String json_string) {
        super.init(json_string);

        admobInfo = new AdMobAdInformation();
        admobInfo.deserialize(json_string);

        // Loading starts as soon as the unit id is known, so an ad can be ready before the first
        // show.
        this.load();
    }

    public void load() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdMobInterstitialAd owner = this;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this.activity, this.admobInfo.unitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        admobInterstitial = interstitialAd;
                        owner.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobInterstitial = null;
                        // The message carries the SDK's numeric code, for example "AdMob Error
                        // code 3".
                        owner.onAdLoadFailed("AdMob Error code "+String.valueOf(loadAdError.getCode()));
                    }
                });
    }


    public void show() {
        if (admobInterstitial != null) {
            final AdMobInterstitialAd owner = this;
            // The callback is attached on every show, before show is called, so dismiss,
            // show-failure, display and click events all reach this object.
            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    owner.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    owner.onAdDisplayFailed(error.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    owner.onAdDisplay();
                }

                @Override
                public void onAdClicked() {
                    owner.onAdClicked();
                }
            });
            admobInterstitial.show(activity);
        } else {
            this.onAdDisplayFailed("[AdMob InterstitialAd] Ad not loaded.");
        }
    }

    /**
     * These lifecycle calls do nothing for this ad type.
     */
    public void hide() {}
    public void destroyAd() {}
    public void pauseAd() {}
    public void resumeAd() {}

}
