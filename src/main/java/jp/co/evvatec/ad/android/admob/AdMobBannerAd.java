/*
 * Shows an AdMob banner inside the inherited root layout. init parses the unit id, creates the
 * AdView, adds it to rootLayout and forwards the SDK's listener events to the base class's onAd*
 * handlers. load then requests an ad. pauseAd, resumeAd and destroyAd pass straight through to the
 * AdView, so init must have run before any of them.
 */
package jp.co.evvatec.ad.android.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

public class AdMobBannerAd extends ViewAd {
    protected AdMobAdInformation admobAdInfo;
    protected AdView admobView;

    public AdMobBannerAd(Activity inActivity) {
        super(inActivity);
    }


    public void init(String json_string) {
        super.init(json_string);

        admobAdInfo = new AdMobAdInformation();
        admobAdInfo.deserialize(json_string);

        final AdMobBannerAd owner = this;
        admobView = new AdView(this.activity);
        admobView.setAdUnitId(admobAdInfo.unitId);
        admobView.setAdSize(AdSize.BANNER);
        rootLayout.addView(admobView);
        // onAdOpened counts as a display and impressions are ignored. A load failure reports its
        // numeric code, for example "AdMob Banner Error 3".
        admobView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                owner.onAdLoaded();
            }
            public void onAdClosed() {
                owner.onAdClosed();
            }
            public void onAdFailedToLoad(LoadAdError adError) {
                owner.onAdLoadFailed("AdMob Banner Error "+String.valueOf(adError.getCode()));
            }
            public void onAdClicked() {
                owner.onAdClicked();
            }
            public void onAdImpression() {
            }

            @Override
            public void onAdOpened() {
                owner.onAdDisplay();
            }
        });
    }
    public Vector2 getDefaultSize() {
        // Standard 320 by 50 banner scaled by the display density. At density 2.0 this gives 640
        // by 100.
        return new Vector2(320*displayMetrics.density,50*displayMetrics.density);
    }

    public void load() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobView.loadAd(adRequest);
    }

    public void pauseAd() {
        admobView.pause();
    }

    public void resumeAd() {
        admobView.resume();
    }

    public void destroyAd() {
        super.destroyAd();
        // The AdView is destroyed before the references are dropped. After this, load, pauseAd and
        // resumeAd must not be called.
        this.admobView.destroy();
        this.admobView = null;
        this.admobAdInfo = null;
    }
}
