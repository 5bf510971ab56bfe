/*
 * Hosts a Google Mobile Ads banner of standard BANNER size in a RelativeLayout. createView builds
 * the AdView, attaches a listener and requests an ad. Every hide requests another, including the
 * hide that init makes right after createView, so initialisation issues two requests. Each loaded
 * ad triggers a 90-degree rotation on the UI thread, and the lifecycle methods pass pause, resume
 * and destroy to the AdView.
 */
package jp.co.evvatec.ad.verticalbanner;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobVerticalBannerAd extends VerticalBannerAd {
    private AdView mAdView;
    private String mUnitId;

    public AdmobVerticalBannerAd(Activity pActivity, String pUnitId) {
        super(pActivity);
        mUnitId = pUnitId;
    }

    @Override
    protected RelativeLayout createView() {
    	RelativeLayout _layout = new RelativeLayout(mActivity);
        mAdView = new AdView(mActivity);
        mAdView.setAdUnitId(mUnitId);
        mAdView.setAdSize(AdSize.BANNER);
        // mListener is a field initialiser and is already set here, because createView runs from
        // init after construction has finished.
        mAdView.setAdListener(mListener);
        _layout.addView(mAdView);
        RequestAds();
        return _layout;
    }

    @Override
    public void hide() {
        super.hide();
        // super.hide runs first, so the banner is already gone when the new request starts.
        RequestAds();
    }

    private void RequestAds() {
        AdRequest _adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(_adRequest);
    }

    @Override
    public void onPause() {
        mAdView.pause();
    }

    @Override
    public void onResume() {
        mAdView.resume();
    }

    @Override
    public void onDestroy() {
        onPause();
        mAdView.destroy();
    }

    /**
     * Only onAdLoaded changes the view; every other callback just logs.
     */
    private AdListener mListener = new AdListener() {
        @Override
        public void onAdClosed() {
            Log.d("AdManager", "[VerticalBanner][ADMOB] onAdClosed");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("AdManager", "[VerticalBanner][ADMOB] onAdLeftApplication");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("AdManager", "[VerticalBanner][ADMOB] onAdFailedToLoad");
        }

        @Override
        public void onAdLoaded() {
            // rotateView reapplies the 90-degree turn, pivot and scale to the AdView, which is the
            // layout's first child.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rotateView();
                }
            });
            Log.d("AdManager", "[VerticalBanner][ADMOB] onAdLoaded");
        }

        @Override
        public void onAdOpened() {
            Log.d("AdManager", "[VerticalBanner][ADMOB] onAdOpened");
        }
    };
}
