/*
 * Full-board interstitial adapter in which init parses the configuration and also starts the load
 * request. The loaded NendAdFullBoard arrives in the loader callback, which stores it in mAd and
 * registers this object for show, dismiss and click events. show works only after that callback,
 * and the three board events update mIsShow and forward to the base display, close and click
 * hooks.
 */
package jp.co.evvatec.ad.android.nend;

import android.app.Activity;

import jp.co.evvatec.ad.android.InterstitialAd;

import net.nend.android.NendAdFullBoard;
import net.nend.android.NendAdFullBoardLoader;

public class NendFullBoardAd extends InterstitialAd implements NendAdFullBoard.FullBoardAdListener {
    private boolean mIsShow;
    protected NendAdInformation mNendAdInfo;
    /**
     * Kept from the constructor and used as the host activity for show, while the loader receives
     * the base activity field.
     */
    private Activity mMainActivity;
    private NendAdFullBoardLoader mAdLoader;
    private NendAdFullBoard mAd;

    /**
     * コンストラクタ
     *
     * @param _activity アクティビティ
     */
    public NendFullBoardAd(Activity _activity) {
        super(_activity);
        mMainActivity = _activity;
    }

    @Override
    public void init(String _jsonString) {
        super.init(_jsonString);

        mNendAdInfo = new NendAdInformation();
        mNendAdInfo.deserialize(_jsonString);

        mIsShow = false;
        mAdLoader = new NendAdFullBoardLoader(activity, mNendAdInfo.spotId, mNendAdInfo.apiKey);
        mAdLoader.loadAd(new NendAdFullBoardLoader.Callback() {
            @Override
            public void onSuccess(NendAdFullBoard _ad) {
                // Storing the ad here is what lets show proceed; until then show returns without
                // doing anything.
                NendFullBoardAd.this.mAd = _ad;
                NendFullBoardAd.this.mAd.setAdListener(NendFullBoardAd.this);

                onAdLoaded();
            }

            @Override
            public void onFailure(NendAdFullBoardLoader.FullBoardAdError error) {
                // Each of the three handled loader errors becomes a fixed failure message for the
                // base class.
                switch (error) {
                    case FAILED_AD_REQUEST:
                        onAdLoadFailed("FAILED_AD_REQUEST...");
                        break;
                    case FAILED_DOWNLOAD_IMAGE:
                        onAdLoadFailed("FAILED_DOWNLOAD_IMAGE...");
                        break;
                    case INVALID_AD_SPACES:
                        onAdLoadFailed("INVALID_AD_SPACES...");
                        break;
                }
            }
        });
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
        if (mAd == null) return;
        mAd.show(mMainActivity);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pauseAd() {
    }

    @Override
    public void resumeAd() {
    }

    @Override
    public void destroyAd() {
    }

    @Override
    public void onShowAd(NendAdFullBoard _board) {
        mIsShow = true;
        onAdDisplay();
    }

    @Override
    public void onDismissAd(NendAdFullBoard _board) {
        mIsShow = false;
        onAdClosed();
    }

    @Override
    public void onClickAd(NendAdFullBoard _board) {
        // A click clears the shown flag as well as reporting the click.
        mIsShow = false;
        onAdClicked();
    }

}
