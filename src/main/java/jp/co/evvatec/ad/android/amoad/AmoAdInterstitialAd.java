/*
 * Shows an AMoAd interstitial identified by the configured sid. init parses the sid, registers it
 * with the SDK, sets the button and panel images, then starts a load. The load listener reports
 * success or failure to the base handlers. show displays the cached ad and relays the close
 * listener's results. destroyAd closes the ad for that sid. Every SDK call here is static and
 * takes only the sid, so the sid is the sole link between this object and the SDK's ad.
 */
package jp.co.evvatec.ad.android.amoad;

import android.app.Activity;
import android.util.Log;

import com.amoad.AMoAdError;
import com.amoad.AdLoadListener;
import com.amoad.AdResult;

import jp.co.evvatec.ad.android.InterstitialAd;
import jp.co.evvatec.ad.android.util.AdUtility;

public class AmoAdInterstitialAd extends InterstitialAd {
    private AmoAdAdInformation amoadInfo;

    public AmoAdInterstitialAd(Activity activity) {
        super(activity);
    }


    public void init(String json_string) {
        super.init(json_string);

        amoadInfo = new AmoAdAdInformation();
        amoadInfo.deserialize(json_string);

        com.amoad.InterstitialAd.register(amoadInfo.sid);
        // Drawables are looked up by name in the app's resources through AdUtility. Each button
        // gets a normal and a highlighted image.
        com.amoad.InterstitialAd.setCloseButton(amoadInfo.sid,
                AdUtility.getResourceIdentifier(activity, "drawable", "amoad_close_btn"),
                AdUtility.getResourceIdentifier(activity, "drawable", "amoad_close_btn_h"));
        com.amoad.InterstitialAd.setLinkButton(amoadInfo.sid,
                AdUtility.getResourceIdentifier(activity, "drawable", "amoad_link_btn"),
                AdUtility.getResourceIdentifier(activity, "drawable", "amoad_link_btn_h"));
        com.amoad.InterstitialAd.setPortraitPanel(amoadInfo.sid,
                AdUtility.getResourceIdentifier(activity, "drawable", "amoad_panel")); //ボタンパネルの縦画像
        com.amoad.InterstitialAd.setLandscapePanel(amoadInfo.sid,
                AdUtility.getResourceIdentifier(activity, "drawable", "amoad_panel_l")); //ボタンパネルの横画像
        this.load();
    }

    public void load() {
        final AmoAdInterstitialAd owner = this;
        // Empty and Failure both become load failures with a prefixed message, for example "Empty:
        // " followed by the SDK's error text. Any result not listed in the switch is ignored.
        com.amoad.InterstitialAd.load(activity, amoadInfo.sid, new AdLoadListener() {
            @Override
            public void onLoaded(String sid, AdResult result, AMoAdError error) {
                switch (result) {
                    case Success: //取得成功時
                        owner.onAdLoaded();
                        break;
                    case Empty: //在庫なし
                        owner.onAdLoadFailed("Empty: " + error.getMessage());
                        break;
                    case Failure:
                        owner.onAdLoadFailed("Failed: " + error.getMessage());
                        break;
                }
            }
        });
    }


    /**
     * onAdDisplay is reported right after show is requested, not from a callback. Clicks and
     * closes arrive later through the close listener. Duplicated and Failure results reach the
     * owner as a display failure.
     */
    public void show() {
        final AmoAdInterstitialAd owner = this;
        // The cache is checked before showing. Without a loaded ad nothing is shown, and a "No
        // cache ads." display failure is reported.
        if (com.amoad.InterstitialAd.isLoaded(amoadInfo.sid)) {
            if (com.amoad.InterstitialAd.isLoaded(amoadInfo.sid)) {
                com.amoad.InterstitialAd.show(activity, amoadInfo.sid, new com.amoad.InterstitialAd.OnCloseListener() {
                    @Override
                    public void onClose(com.amoad.InterstitialAd.Result result) {

                        // Close and CloseFromApp both report a close. A click reports onAdClicked
                        // and does not report a close.
                        switch (result) {
                            case Click: //バナーをクリックしてリンク先に遷移
                                owner.onAdClicked();
                                break;
                            case Close: //Close,Backを押して遷移
                                owner.onAdClosed();
                                break;
                            case CloseFromApp: //アプリからCloseしたとき
                                owner.onAdClosed();
                                break;
                            case Duplicated:
                                Log.d("Ads", "[AmoAd Interstitial]Ad Show Failed.");
                                owner.onAdDisplayFailed("[AmoAd Interstitial]Ad Show Failed.");
                                break;
                            case Failure: //表示失敗
                                Log.d("Ads", "[AmoAd Interstitial]Ad Show Failed.");
                                owner.onAdDisplayFailed("[AmoAd Interstitial]Ad Show Failed.");
                                break;
                        }
                    }
                });
                owner.onAdDisplay();
            } else {
                owner.onAdDisplayFailed("[AmoAd Interstitial]No cache ads.");
            }
        } else {
            owner.onAdDisplayFailed("[AmoAd Interstitial]No cache ads.");
        }
    }

    /**
     * Hiding, pausing and resuming do nothing for this ad type.
     */
    public void hide() {
    }

    public void pauseAd() {
    }

    public void resumeAd() {
    }

    /**
     * Closes the SDK ad for this sid. It reads amoadInfo, so init must have run first.
     */
    public void destroyAd() {
        com.amoad.InterstitialAd.close(amoadInfo.sid);
    }

}
