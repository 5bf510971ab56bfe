/*
 * Adstir full-screen ad that never becomes loadable. init parses the config and passes the media
 * id and spot ids to the shared manager, then reports a load failure straight away. Every other
 * call on this class does nothing.
 */
package jp.co.evvatec.ad.android.adstir;

import android.app.Activity;

import jp.co.evvatec.ad.android.InterstitialAd;

public class AdstirFullscreenAd extends InterstitialAd {
    private AdstirAdInformation adstirAdInfo;

    public AdstirFullscreenAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(String json_string) {
        adstirAdInfo = new AdstirAdInformation();
        adstirAdInfo.deserialize(json_string);
        int spotId = adstirAdInfo.spotId;
        AdstirAdManager.getInstance().init(this.activity, adstirAdInfo.mediaId, adstirAdInfo.availableSpotIds);

        this.onAdLoadFailed("Adstir Fullscreen No Supported");
    }

    public void load() {

    }
    public void hide() {

    }
    public void show() {

    }
    public void pauseAd() {

    }
    public void resumeAd() {

    }
    public void destroyAd() {

    }
}
