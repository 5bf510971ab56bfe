/*
 * Wraps an AMoAdView configured with the given spot id inside a RelativeLayout. Each time the view
 * reports a received ad, the banner is turned 90 degrees again on the UI thread so the new content
 * keeps the vertical orientation; empty and failed results are only logged. Rotation start and
 * stop follow the activity lifecycle, and onDestroy only stops rotation.
 */
package jp.co.evvatec.ad.verticalbanner;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.amoad.AMoAdView;
import com.amoad.AdCallback;

public class AMoAdVerticalBannerAd extends VerticalBannerAd {
    private AMoAdView adView;
    private String spotId;

    public AMoAdVerticalBannerAd(Activity pActivity, String sid) {
        super(pActivity);
        spotId = sid;
    }

    @Override
    public void onPause() {
        adView.stopRotation();
    }

    @Override
    public void onResume() {
        adView.startRotation();
    }

    @Override
    public void onDestroy() {
        onPause();
    }

    @Override
    protected RelativeLayout createView() {
        RelativeLayout _layout = new RelativeLayout(mActivity);
        adView = new AMoAdView(mActivity);
        adView.setSid(spotId);
        _layout.addView(adView);
        adView.setCallback(new AdCallback() {
            @Override
            public void didReceiveEmptyAd() {
                Log.d("AdManager", "[VerticalBanner][AMOAD] didReceiveEmptyAd");
            }

            @Override
            public void didReceiveAd() {
                // runOnUiThread puts the view transform on the UI thread, whichever thread
                // delivers the callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateView();
                    }
                });
                Log.d("AdManager", "[VerticalBanner][AMOAD] onReceiveAd");
            }

            @Override
            public void didFailToReceiveAdWithError() {
                Log.d("AdManager", "[VerticalBanner][AMOAD] didFailToReceiveAdWithError");
            }
        });
        return _layout;
    }
}
